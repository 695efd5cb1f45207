/*
 * Receives the payment-mode list from a Retrofit call and shows or hides the matching option
 * layout on PickupDropPaymentSelection for each mode. Ids map to layouts as 1→choice1, 2→choice3,
 * 3→choice4, 4→choice2, and 5, 6 and 7 to the layouts with the same number. A paymentStatus of 1
 * makes the layout VISIBLE and 0 makes it GONE. When mode 1 or mode 2 is enabled, its id is also
 * saved in the selection's preferences. Unsuccessful responses and failures leave every layout as
 * it was.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.view.View
import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the selection activity so the callback can change its layouts and preferences directly
 * when the response arrives.
 */
class PaymentModeCallback(private val selection: PickupDropPaymentSelection) :
    Callback<PaymentModeDetails> {
    override fun onResponse(
        call: Call<PaymentModeDetails>,
        response: Response<PaymentModeDetails>
    ) {
        // A non-success HTTP status is ignored without any change. On success the body is assumed
        // non-null because of the !!.
        if (response.isSuccessful) {
            val postCategoryDetails = response.body()
            val post = postCategoryDetails!!.paymentModeArrayList
            // An empty list changes nothing. Entries are handled in list order, so if an id
            // appears twice, the last entry decides that layout.
            if (post.isNotEmpty()) {
                for (i in post.indices) {

                    // Each entry is tested against every id. For example, {id 3, status 0} hides
                    // choice4layout, while an id outside 1–7 or a status other than 0 or 1 matches
                    // no test.
                    if (post[i]!!.id == 3 && post[i]!!.paymentStatus == 0) {
                        selection.choice4layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 3 && post[i]!!.paymentStatus == 1) {
                        selection.choice4layout!!.visibility = View.VISIBLE
                    }
                    if (post[i]!!.id == 4 && post[i]!!.paymentStatus == 0) {
                        selection.choice2layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 4 && post[i]!!.paymentStatus == 1) {
                        selection.choice2layout!!.visibility = View.VISIBLE
                    }
                    if (post[i]!!.id == 2 && post[i]!!.paymentStatus == 0) {
                        selection.choice3layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 2 && post[i]!!.paymentStatus == 1) {
                        selection.choice3layout!!.visibility = View.VISIBLE
                        // This runs only when mode 2 is enabled and stores its id, 2, under
                        // "RazorPay". A later status of 0 hides the layout but leaves the stored
                        // value unchanged.
                        selection.appPreferences!!.setInt("RazorPay", post[i]!!.id!!)
                    }
                    if (post[i]!!.id == 1 && post[i]!!.paymentStatus == 0) {
                        selection.choice1layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 1 && post[i]!!.paymentStatus == 1) {
                        selection.choice1layout!!.visibility = View.VISIBLE
                        // When mode 1 is enabled, 1 is saved under "Cash On Delivery". The other
                        // modes write nothing to preferences.
                        selection.appPreferences!!.setInt(
                            "Cash On Delivery",
                            post[i]!!.id!!
                        )
                    }
                    if (post[i]!!.id == 5 && post[i]!!.paymentStatus == 0) {
                        selection.choice5layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 5 && post[i]!!.paymentStatus == 1) {
                        selection.choice5layout!!.visibility = View.VISIBLE

                    }
                    if (post[i]!!.id == 6 && post[i]!!.paymentStatus == 0) {
                        selection.choice6layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 6 && post[i]!!.paymentStatus == 1) {
                        selection.choice6layout!!.visibility = View.VISIBLE
                    }
                    if (post[i]!!.id == 7 && post[i]!!.paymentStatus == 0) {
                        selection.choice7layout!!.visibility = View.GONE
                    } else if (post[i]!!.id == 7 && post[i]!!.paymentStatus == 1) {
                        selection.choice7layout!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * A network or parsing failure leaves the layouts in the visibility they already had.
     */
    override fun onFailure(
        call: Call<PaymentModeDetails>,
        t: Throwable
    ) {
    }
}
