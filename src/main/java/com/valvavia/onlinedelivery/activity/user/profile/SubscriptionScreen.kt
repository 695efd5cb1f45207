/*
 * Replaces the wallet screen's loading with a list of free-delivery plans fetched for the stored
 * user. A tap on a row sends that plan's id to be bought. The screen reuses the inherited frame,
 * row list and preferences.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.StatusMessageCallback
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.AddSubscription
import com.valvavia.onlinedelivery.model.user.SubscriptionsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The free-delivery plans (get_free_delivery_subscription); a tap buys that plan from the wallet
 * (apply_free_delivery_subscription) and shows the server's answer.
 */
class SubscriptionScreen : UserWalletActivity() {
    override fun load() {
        // The inherited balance header serves as the screen title here.
        amountText.text = "Free delivery subscription"
        ApiUtils.apiService(this).getSubscriptionList(userInput()).enqueue(object : Callback<SubscriptionsDetails> {
            override fun onResponse(call: Call<SubscriptionsDetails>, response: Response<SubscriptionsDetails>) {
                // A missing body yields no plans, so the no-data layout shows. Row i maps to
                // plans[i] because map keeps the order.
                val plans = response.body()?.subscriptionList.orEmpty()
                showRows(plans.map {
                    // For example, a plan named Gold at price 99 with active 1 reads "Gold
                    // <amount symbol> 99   (active)".
                    Pair(it.subscription_name + "   " + getString(R.string.amount_symbol) + " " + it.price + (if (it.active == 1) "   (active)" else ""), it.description)
                }) { subscribe(plans[it].subscription_id.toString()) }
            }

            override fun onFailure(call: Call<SubscriptionsDetails>, t: Throwable) = showRows(emptyList(), null)
        })
    }

    fun subscribe(subscriptionId: String) {
        val input = AddSubscription()
        input.user_id = appPreferences!!.getInt("USERID").toString()
        input.subscription_id = subscriptionId
        ApiUtils.apiService(this).applySubscription(input)
            .enqueue(StatusMessageCallback(this, "Subscription failed, please try again") { load() })
    }
}
