/*
 * Turns the first coupon in a coupon response into a discount for the cart, measured against the
 * subtotal string given to the constructor. As the Retrofit callback, it writes the outcome to the
 * activity's `appPreferences` under `Coupon_Applied` (amount), `SELECT_COUPON_ID` and
 * `SELECT_COUPON`, or stores 0, 0 and "" when the coupon does not apply. It also fills the coupon
 * message views. It then asks the activity to fetch delivery charges and recommendations, and sets
 * a disabled seek bar to show progress toward the coupon's minimum. The subtotal is parsed with
 * `toInt()` at each use, so a null value or a non-numeric string throws instead of being skipped.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouponValidityCheckCallback(
    private val activity: CartListActivity,
    private val subtotal: String?
) : Callback<CouponCodeDetails> {

    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
        activity.couponvalidityLayout!!.visibility = View.GONE
    }

    override fun onResponse(call: Call<CouponCodeDetails>, response: Response<CouponCodeDetails>) {
        // Only the first entry of the list is ever used; a null or empty list hides the panel and
        // leaves stored coupon values untouched.
        if (!response.isSuccessful || response.body()!!.couponOfferArrayList == null || response.body()!!.couponOfferArrayList.isEmpty()) {
            activity.couponvalidityLayout!!.visibility = View.GONE
            return
        }

        // A zero subtotal hides the panel and returns before anything is stored or fetched.
        if (subtotal!!.toInt() == 0) {
            activity.couponvalidityLayout!!.visibility = View.GONE
            return
        }

        val couponDetail = response.body()!!.couponOfferArrayList[0]

        // Eligible when the subtotal reaches the minimum, e.g. subtotal 500 with minimum 500
        // qualifies.
        if (subtotal!!.toInt() >= couponDetail.minimumOrderingAmount!!) {
            activity.extra_amount!!.text = "Hurray! You are eligible for this coupon"
            activity.coupon_code!!.text = "Coupon Code : " + couponDetail.offerCoupon
            activity.coupon_instructions!!.visibility = View.GONE

            if (subtotal!!.toInt() != 0) {
                // Three coupon kinds are tried in order: `free_delivery` non-zero, then a non-zero
                // `offerPercentage`, otherwise `flatAmount`. A `free_delivery` value other than 0
                // or 1 clears the coupon.
                if (couponDetail.free_delivery != 0) {
                    if (couponDetail.free_delivery == 1) {
                        if (subtotal!!.toInt() >= couponDetail.minimumOrderingAmount!!) {
                            // The value used is the delivery charge the activity holds at this
                            // moment, before the delivery-charge request below runs. A zero charge
                            // clears the coupon, since there is nothing to waive.
                            if (activity.deliveryCharges != 0) {
                                // A free-delivery coupon is worth the current delivery charge
                                activity.appPreferences!!.setInt("Coupon_Applied", activity.deliveryCharges)
                                Log.e("delivery_charge", activity.deliveryCharges.toString() + "")
                                activity.appPreferences!!.setStr("SELECT_COUPON", couponDetail.offerCoupon)
                                activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponDetail.id!!)
                            } else {
                                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                activity.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        } else {
                            activity.appPreferences!!.setInt("Coupon_Applied", 0)
                            activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                            activity.appPreferences!!.setStr("SELECT_COUPON", "")
                        }
                    } else {
                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                } else if (couponDetail.offerPercentage != null && couponDetail.offerPercentage != 0) {
                    if (subtotal!!.toInt() >= couponDetail.minimumOrderingAmount!!) {
                        // Example: subtotal 450 gives p1 = 4.5, and with 10 percent perc = 45.0.
                        // That rounds to 45, which is stored if `maximumDiscountAmount` is at
                        // least 45; with a cap of 40, 40 is stored instead.
                        val p1 = (subtotal!!.toInt() / 100.0f).toDouble()
                        val perc = p1 * couponDetail.offerPercentage!!.toDouble()
                        Log.e("percentage_amount", perc.toString() + "")
                        if (Math.round(perc).toInt() <= couponDetail.maximumDiscountAmount!!) {
                            activity.appPreferences!!.setInt("Coupon_Applied", Math.round(perc).toInt())
                            activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponDetail.id!!)
                            activity.appPreferences!!.setStr("SELECT_COUPON", couponDetail.offerCoupon)
                        } else if (Math.round(perc).toInt() > couponDetail.maximumDiscountAmount!!) {
                            activity.appPreferences!!.setInt("Coupon_Applied", couponDetail.maximumDiscountAmount!!)
                            activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponDetail.id!!)
                            activity.appPreferences!!.setStr("SELECT_COUPON", couponDetail.offerCoupon)
                        }
                    } else {
                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                } else {
                    if (subtotal!!.toInt() >= couponDetail.minimumOrderingAmount!!) {
                        // The flat amount is stored as given, with no comparison against the
                        // subtotal.
                        activity.appPreferences!!.setInt("Coupon_Applied", couponDetail.flatAmount!!)
                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponDetail.id!!)
                        activity.appPreferences!!.setStr("SELECT_COUPON", couponDetail.offerCoupon)
                    } else {
                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                }
            } else {
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        } else {
            if (subtotal!!.toInt() < couponDetail.minimumOrderingAmount!!) {
                // Example: minimum 500 and subtotal 320 show the currency symbol followed by 180,
                // with the instruction text made visible.
                val remainingamount = couponDetail.minimumOrderingAmount!! - subtotal!!.toInt()
                activity.extra_amount!!.text = activity.resources.getString(R.string.amount_symbol) + remainingamount
                activity.coupon_instructions!!.text = "more for eligibility to this coupon"
                activity.coupon_code!!.text = "Coupon Code : " + couponDetail.offerCoupon
                activity.coupon_instructions!!.visibility = View.VISIBLE
            }
            // Below the minimum, any previously stored coupon is cleared.
            activity.appPreferences!!.setInt("Coupon_Applied", 0)
            activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            activity.appPreferences!!.setStr("SELECT_COUPON", "")
        }

        // Checks the activity's own `subTotalAmount`, not the `subtotal` string passed to this
        // callback, before re-requesting delivery charges and recommendations.
        if (activity.subTotalAmount != 0) {
            activity.getDeliveryCharges(activity.subTotalAmount)
            activity.getCartRecommended(activity.subTotalAmount)
        } else {
            // With no subtotal on the activity, both the coupon and recommendation sections are
            // hidden; execution still continues to the seek bar and shows the coupon panel at the
            // end.
            activity.couponvalidityLayout!!.visibility = View.GONE
            activity.recommended_layout!!.visibility = View.GONE
        }

        // Progress of the subtotal towards the coupon's minimum order amount
        activity.seekBar!!.isEnabled = false
        // Example: subtotal 320 against minimum 500 gives 0.64, so a max of 100 yields progress
        // 64. A subtotal above the minimum gives more than max, which `SeekBar` clamps to max.
        val per = subtotal!!.toInt().toFloat() / couponDetail.minimumOrderingAmount!!
        val your = (per * activity.seekBar!!.max).toInt()
        activity.seekBar!!.progress = your
        // The listener's handlers are empty; progress changes only through the assignment above,
        // and the bar is disabled for touch.
        activity.seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Reached on every path past the early returns, so the panel is shown after the
        // preferences and progress are set.
        activity.couponvalidityLayout!!.visibility = View.VISIBLE
    }
}
