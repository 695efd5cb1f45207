/*
 * Handles the result of a coupon lookup for the deal screen. It takes the first coupon returned
 * and compares the order subtotal with that coupon's minimum ordering amount. It then updates the
 * activity's coupon texts, its progress bar and the stored coupon preferences. An eligible order
 * gets a stored discount chosen by the free-delivery, percentage and flat-amount rules. An order
 * below the minimum has its shortfall shown and the stored coupon cleared. A failed call, an
 * unsuccessful response, an empty coupon list or a zero subtotal hides the coupon layout instead.
 * All state is shared through the DealProductsDetails instance, whose views and appPreferences
 * must be set before a response arrives.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.util.Log
import android.view.View
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * subtotal must be non-null and parse as an integer once a coupon comes back, because toInt throws
 * NumberFormatException otherwise.
 */
class CouponValidityCheck1(
    private val subtotal: String?,
    private val details: DealProductsDetails
) : Callback<CouponCodeDetails> {

    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
        // A network or parsing failure only hides the coupon section and leaves the stored
        // preferences untouched.
        details.couponvalidityLayout!!.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<CouponCodeDetails>,
        response: Response<CouponCodeDetails>
    ) {
        // Only a successful HTTP status is read, and any other status falls through to hiding the
        // coupon layout at the end.
        if (call.isExecuted && response.isSuccessful) {
            if (!response.body()!!.couponOfferArrayList.isEmpty()) {
                // Only the first coupon in the list is considered, and the rest are ignored.
                val code: CouponCodeDetails.CouponCode = response.body()!!.couponOfferArrayList[0]
                // A zero subtotal skips all texts and preferences and goes to the else branch
                // below, which hides the layout.
                if (subtotal!!.toInt() != 0) {
                    if (subtotal.toInt() >= code.minimumOrderingAmount!!) {
                        details.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                        details.coupon_code!!.text = "Coupon Code : " + code.offerCoupon
                        details.coupon_instructions!!.visibility = View.GONE
                        // When free_delivery is null, this eligible branch changes only the texts
                        // and leaves the previously stored coupon preferences as they were.
                        if (subtotal.toInt() != 0 && code.free_delivery != null) {
                            // Order matters here. A free_delivery value of 1 clears any stored
                            // discount. When it is 0, a nonzero percentage is used. The flat
                            // amount is used only when the percentage is 0 or missing.
                            if (code.free_delivery == null || code.free_delivery != 0) {
                                if (code.free_delivery != null && code.free_delivery == 1) {
                                    if (subtotal.toInt() >= code.minimumOrderingAmount!!) {
                                        details.appPreferences!!.setInt("Coupon_Applied", 0)
                                        details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        details.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                }
                            } else if (code.offerPercentage != null && code.offerPercentage != 0) {
                                if (subtotal.toInt() >= code.minimumOrderingAmount!!) {
                                    // Example: a subtotal of 450 and an offerPercentage of 10 give
                                    // 450 / 100f = 4.5, and 4.5 times 10 gives 45.0, which rounds
                                    // to 45.
                                    val percentage_amount =
                                        (subtotal.toInt() / 100.toFloat()).toDouble() * code.offerPercentage!!
                                    Log.e("percentage_amount", percentage_amount.toString())
                                    // The rounded amount is stored when it is within
                                    // maximumDiscountAmount. Otherwise the cap itself is stored,
                                    // so 45 against a cap of 40 stores 40.
                                    if (Math.round(percentage_amount).toInt() <= code.maximumDiscountAmount!!) {
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            Math.round(percentage_amount).toInt()
                                        )
                                        details.appPreferences!!.setInt("SELECT_COUPON_ID", code.id!!)
                                        details.appPreferences!!.setStr("SELECT_COUPON", code.offerCoupon)
                                    } else if (Math.round(percentage_amount).toInt() > code.maximumDiscountAmount!!) {
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            code.maximumDiscountAmount!!
                                        )
                                        details.appPreferences!!.setInt("SELECT_COUPON_ID", code.id!!)
                                        details.appPreferences!!.setStr("SELECT_COUPON", code.offerCoupon)
                                    }
                                } else {
                                    details.appPreferences!!.setInt("Coupon_Applied", 0)
                                    details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                    details.appPreferences!!.setStr("SELECT_COUPON", "")
                                }
                            } else if (subtotal.toInt() >= code.minimumOrderingAmount!!) {
                                details.appPreferences!!.setInt("Coupon_Applied", code.flatAmount!!)
                                details.appPreferences!!.setInt("SELECT_COUPON_ID", code.id!!)
                                details.appPreferences!!.setStr("SELECT_COUPON", code.offerCoupon)
                            } else {
                                details.appPreferences!!.setInt("Coupon_Applied", 0)
                                details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                details.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        }
                    } else if (subtotal.toInt() < code.minimumOrderingAmount!!) {
                        // The shortfall is shown after the currency symbol. For example, a minimum
                        // of 500 and a subtotal of 450 give 50.
                        val extraAmount: Int = code.minimumOrderingAmount!! - subtotal.toInt()
                        details.extra_amount!!.text =
                            (details.resources.getString(R.string.amount_symbol) + extraAmount)
                        details.coupon_instructions!!.text = "more for eligibility to this coupon"
                        details.coupon_code!!.text = "Coupon Code : " + code.offerCoupon
                        details.coupon_instructions!!.visibility = View.VISIBLE
                        // The three coupon preferences are reset to zero and empty, so no coupon
                        // stays recorded while the order is below the minimum.
                        details.appPreferences!!.setInt("Coupon_Applied", 0)
                        details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        details.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                    // Both the eligible branch and the below-minimum branch reach this point.
                    details.couponvalidityLayout!!.visibility = View.VISIBLE
                    // The bar is disabled, so it only displays progress and cannot be dragged.
                    details.seekBar!!.isEnabled = false
                    // Progress towards the coupon's minimum ordering amount
                    val speed = subtotal.toInt().toFloat() / code.minimumOrderingAmount!!.toFloat()
                    // Example: 450 / 500 gives 0.9, and with a max of 100 the progress is 90. A
                    // subtotal above the minimum gives a value past max, which the SeekBar limits
                    // to max.
                    val duration: Int = (speed * details.seekBar!!.max).toInt()
                    details.seekBar!!.progress = duration
                    details.seekBar!!.setOnSeekBarChangeListener(CouponSeekBarListener(1))
                } else {
                    details.couponvalidityLayout!!.visibility = View.GONE
                }
            } else {
                details.couponvalidityLayout!!.visibility = View.GONE
            }
        } else {
            details.couponvalidityLayout!!.visibility = View.GONE
        }
    }
}
