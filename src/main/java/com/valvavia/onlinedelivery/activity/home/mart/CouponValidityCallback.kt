/*
 * Handles the server reply to a coupon check for SingleProductActivity. It reads only the first
 * offer returned and compares the order subtotal with that offer's minimum ordering amount. It
 * writes the resulting discount, offer id and code into the activity's appPreferences under
 * Coupon_Applied, SELECT_COUPON_ID and SELECT_COUPON. It then fills the activity's coupon text
 * views and turns a disabled seek bar into a gauge of progress toward the minimum. A failure, an
 * unsuccessful reply or an empty result only hides couponvalidityLayout and leaves the stored
 * preference values as they were.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * subtotal must hold a whole number as a string, because each use goes through toInt, which throws
 * NumberFormatException on anything else; a null subtotal fails at the !! in the first check.
 */
class CouponValidityCallback(
    private val subtotal: String?,
    private val activity: SingleProductActivity
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.couponvalidityLayout!!.visibility = View.GONE
    }

    /**
     * A successful body is cast to CouponCodeDetails, and only the first entry of
     * couponOfferArrayList is ever read.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // A zero subtotal or an empty offer list skips every preference write and falls to the
            // else below, which hides the coupon layout.
            if ((response.body() as CouponCodeDetails).couponOfferArrayList.isNotEmpty() && subtotal!!.toInt() != 0) {
                val couponCode = (response.body() as CouponCodeDetails).couponOfferArrayList[0]
                // Eligible branch: the minimum is met, so the screen shows the coupon, and what
                // gets stored depends on free_delivery; a free_delivery that is null or other than
                // 0 and 1 stores nothing here, so earlier values remain.
                if (subtotal.toInt() >= couponCode.minimumOrderingAmount!!) {
                    activity.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                    activity.coupon_code!!.text = "Coupon Code : " + couponCode.offerCoupon
                    activity.coupon_instructions!!.visibility = View.GONE
                    if (subtotal.toInt() != 0) {
                        // With free_delivery 0, an offerPercentage of 0 or none applies flatAmount. Any
                        // other offerPercentage applies a percentage discount capped at
                        // maximumDiscountAmount.
                        if (couponCode.free_delivery != null && couponCode.free_delivery == 0) {
                            if (couponCode.offerPercentage == null || couponCode.offerPercentage == 0) {
                                if (subtotal.toInt() >= couponCode.minimumOrderingAmount!!) {
                                    activity.appPreferences!!.setInt("Coupon_Applied", couponCode.flatAmount!!)
                                    activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponCode.offerId!!)
                                    activity.appPreferences!!.setStr("SELECT_COUPON", couponCode.offerCoupon)
                                } else {
                                    activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                    activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                    activity.appPreferences!!.setStr("SELECT_COUPON", "")
                                }
                            } else {
                                if (subtotal.toInt() >= couponCode.minimumOrderingAmount!!) {
                                    // Example: subtotal 450 and offerPercentage 10 give 450 / 100f
                                    // = 4.5, times 10 = 45.0, which rounds to 45.
                                    val percentage_amount = (subtotal.toInt() / 100.0f).toDouble() * couponCode.offerPercentage!!
                                    Log.e("percentage_amount", percentage_amount.toString())
                                    // A rounded percentage within maximumDiscountAmount is stored
                                    // as is; otherwise the cap is stored, so 45 with a cap of 40
                                    // sets Coupon_Applied to 40.
                                    if (Math.round(percentage_amount).toInt() <= couponCode.maximumDiscountAmount!!) {
                                        activity.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            Math.round(percentage_amount).toInt()
                                        )
                                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponCode.offerId!!)
                                        activity.appPreferences!!.setStr("SELECT_COUPON", couponCode.offerCoupon)
                                    } else if (Math.round(percentage_amount).toInt() > couponCode.maximumDiscountAmount!!) {
                                        activity.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            couponCode.maximumDiscountAmount!!
                                        )
                                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", couponCode.offerId!!)
                                        activity.appPreferences!!.setStr("SELECT_COUPON", couponCode.offerCoupon)
                                    }
                                } else {
                                    activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                    activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                    activity.appPreferences!!.setStr("SELECT_COUPON", "")
                                }
                            }
                        } else if (couponCode.free_delivery != null && couponCode.free_delivery == 1) {
                            if (subtotal.toInt() >= couponCode.minimumOrderingAmount!!) {
                                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                activity.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        }
                    }
                } else if (subtotal.toInt() < couponCode.minimumOrderingAmount!!) {
                    // Shortfall shown to the user: a minimum of 500 with subtotal 350 displays the
                    // amount symbol followed by 150, and the stored coupon is cleared since it
                    // cannot apply yet.
                    val extraeligibleamount = couponCode.minimumOrderingAmount!! - subtotal.toInt()
                    activity.extra_amount!!.text =
                        activity.resources.getString(R.string.amount_symbol) + extraeligibleamount
                    activity.coupon_instructions!!.text = "more for eligibility to this coupon"
                    activity.coupon_code!!.text = "Coupon Code : " + couponCode.offerCoupon
                    activity.coupon_instructions!!.visibility = View.VISIBLE
                    activity.appPreferences!!.setInt("Coupon_Applied", 0)
                    activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                    activity.appPreferences!!.setStr("SELECT_COUPON", "")
                }
                // Reached from both the eligible and the short branch, so the layout and gauge are
                // shown whenever an offer exists.
                activity.couponvalidityLayout!!.visibility = View.VISIBLE
                activity.seekBar!!.isEnabled = false
                // Progress is the subtotal's share of the minimum scaled to the bar's max: 300 of
                // 500 with max 100 gives 60, and subtotals above the minimum give more than max,
                // which ProgressBar clamps.
                val progress = (subtotal.toInt().toFloat() / couponCode.minimumOrderingAmount!!)
                val percent_complete = (progress * activity.seekBar!!.max).toInt()
                activity.seekBar!!.progress = percent_complete
                // The bar is disabled and its listener does nothing, so it serves only as a
                // display.
                activity.seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            } else {
                activity.couponvalidityLayout!!.visibility = View.GONE
            }
        } else {
            activity.couponvalidityLayout!!.visibility = View.GONE
        }
    }
}
