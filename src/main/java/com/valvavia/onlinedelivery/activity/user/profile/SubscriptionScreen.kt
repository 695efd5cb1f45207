package com.valvavia.onlinedelivery.activity.user.profile

import android.widget.Toast
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ContestRegestrationActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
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
        amountText.text = appPreferences!!.getStr("subscription_name")
        ApiUtils.apiService(this).getSubscriptionList(userInput()).enqueue(object : Callback<SubscriptionsDetails> {
            override fun onResponse(call: Call<SubscriptionsDetails>, response: Response<SubscriptionsDetails>) {
                val plans = response.body()?.subscriptionList.orEmpty()
                showRows(plans.map {
                    Pair(it.subscription_name + "   " + getString(R.string.amount_symbol) + " " + it.price + (if (it.active == 1) "   (active)" else ""), it.description)
                }) { apply(plans[it].subscription_id.toString()) }
            }

            override fun onFailure(call: Call<SubscriptionsDetails>, t: Throwable) = showRows(emptyList(), null)
        })
    }

    fun apply(subscriptionId: String) {
        val input = AddSubscription()
        input.user_id = appPreferences!!.getInt("USERID").toString()
        input.subscription_id = subscriptionId
        ApiUtils.apiService(this).applySubscription(input).enqueue(object : Callback<StatusMessage> {
            override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
                val message = response.body()?.message
                if (!response.isSuccessful || message == null) return onFailure(call, Throwable())
                ContestRegestrationActivity.showCustomToast(Toast(this@SubscriptionScreen), message, this@SubscriptionScreen)
                load()
            }

            override fun onFailure(call: Call<StatusMessage>, t: Throwable) = ContestRegestrationActivity.showCustomToast(
                Toast(this@SubscriptionScreen), "Subscription failed, please try again", this@SubscriptionScreen)
        })
    }
}
