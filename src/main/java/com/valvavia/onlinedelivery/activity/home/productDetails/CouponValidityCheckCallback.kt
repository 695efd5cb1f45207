/*
 * Turns a coupon lookup response into the coupon panel on the product details screen, and into the
 * coupon choice stored in appPreferences. Only the first returned offer counts. The integer
 * subtotal is compared with CouponHelper.getRequiredAmount to pick one of two outcomes: an
 * eligible message with the discount worked out and saved, or an amount-still-needed message with
 * the saved choice cleared. Both outcomes then show the panel and set a read-only seek bar to the
 * subtotal's share of the required amount. An unsuccessful response, an empty offer list, a zero
 * subtotal or a failure hides the panel and writes no preferences.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.util.Log
import android.view.View
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.CouponHelper
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the subtotal and writes to the views and appPreferences held by the given
 * AllComboProductDetails. Past the empty-list check, every branch converts subtotal with toInt, so
 * it must be a non-null string that parses as an Int.
 */
class CouponValidityCheckCallback(private val subtotal: String?,private val details : AllComboProductDetails): Callback<CouponCodeDetails> {
    override fun onResponse(call: Call<CouponCodeDetails>, response: Response<CouponCodeDetails>) {
        if (response.isSuccessful) {
            // Only the first offer is evaluated. An empty list falls to the else branch, which
            // hides the coupon panel.
            if (response.body()!!.couponOfferArrayList.isNotEmpty()) {
                val result = response.body()!!.couponOfferArrayList[0]
                // A subtotal of 0 hides the panel. In that case no eligibility text, stored coupon
                // values or seek bar progress are set.
                if(subtotal!!.toInt() != 0) {
                    // On the eligible path the message, the coupon code and the hidden
                    // instructions are set first. Then the kind of discount decides what goes into
                    // Coupon_Applied, SELECT_COUPON_ID and SELECT_COUPON.
                    if (subtotal.toInt() >= CouponHelper.getRequiredAmount(result)) {
                        details.extra_amount!!.text =
                            "Hurray! You are eligible for this coupon"
                        CouponHelper.setCouponCodeText(
                            "Coupon Code : ",
                            result.offerCoupon,
                            details.coupon_code!!)
                        details.coupon_instructions!!.visibility = View.GONE

                        /* Free Delivery on Promo Code Offer */
                        if (subtotal.toInt() != 0 && result.free_delivery != null) {
                            // A free_delivery of 0 means a discount coupon. An offerPercentage of
                            // 0 or none then selects the flat amount, otherwise the percentage.
                            if (result.free_delivery == 0) {
                                /* Percentage Off on Promo Code Offer */
                                if (result.offerPercentage == null || result.offerPercentage == 0) {
                                    /* Flat Amount Off on Promo Code Offer */
                                    if (subtotal.toInt() >= CouponHelper.getRequiredAmount(result)) {
                                        // A flat discount stores flatAmount as the applied amount.
                                        // It also saves the coupon's id and value through
                                        // CouponHelper under SELECT_COUPON_ID and SELECT_COUPON.
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            result.flatAmount!!)
                                        CouponHelper.storeCouponId(
                                            details.appPreferences,
                                            result,
                                            "SELECT_COUPON_ID"
                                        )
                                        CouponHelper.storeCouponValue(
                                            details.appPreferences,
                                            result,
                                            "SELECT_COUPON"
                                        )
                                    } else {
                                        // Writes the same cleared state for all three keys that
                                        // the other clearing branches in this method write.
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            0
                                        )
                                        details.appPreferences!!.setInt(
                                            "SELECT_COUPON_ID",
                                            0
                                        )
                                        details.appPreferences!!.setStr(
                                            "SELECT_COUPON",
                                            ""
                                        )
                                    }
                                    /* Flat Amount Off on Promo Code Offer */
                                } else {
                                    /* Percentage Off on Promo Code Offer */
                                    if (subtotal.toInt() >= CouponHelper.getRequiredAmount(result)) {
                                        val subtotalInt = subtotal.toInt()
                                        // Dividing by 100f keeps the fraction. A subtotal of 599
                                        // at 5 percent gives 5.99 * 5 = 29.95, which rounds to 30
                                        // below.
                                        val percentage_amount =
                                            (subtotalInt / 100f).toDouble() * result.offerPercentage!!
                                        Log.e("percentage_amount", "" + percentage_amount)

                                        // The cap check uses the same rounded value that is
                                        // stored. 29.6 rounds to 30 and is stored as 30 against a
                                        // cap of 30.
                                        if (Math.round(percentage_amount).toInt() <= result.maximumDiscountAmount!!) {
                                            details.appPreferences!!.setInt(
                                                "Coupon_Applied",
                                                Math.round(percentage_amount).toInt()
                                            )
                                            CouponHelper.storeCouponId(
                                                details.appPreferences,
                                                result,
                                                "SELECT_COUPON_ID"
                                            )
                                            CouponHelper.storeCouponValue(
                                                details.appPreferences,
                                                result,
                                                "SELECT_COUPON"
                                            )
                                        } else if (Math.round(percentage_amount).toInt() > result.maximumDiscountAmount!!) {
                                            // The discount is capped here. With the 30 above and a
                                            // maximumDiscountAmount of 25, Coupon_Applied is set
                                            // to 25, while the id and value are saved as in the
                                            // uncapped case.
                                            details.appPreferences!!.setInt(
                                                "Coupon_Applied",
                                                result.maximumDiscountAmount!!
                                            )
                                            CouponHelper.storeCouponId(
                                                details.appPreferences,
                                                result,
                                                "SELECT_COUPON_ID"
                                            )
                                            CouponHelper.storeCouponValue(
                                                details.appPreferences,
                                                result,
                                                "SELECT_COUPON"
                                            )
                                        }

                                    } else {
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            0
                                        )
                                        details.appPreferences!!.setInt(
                                            "SELECT_COUPON_ID",
                                            0
                                        )
                                        details.appPreferences!!.setStr(
                                            "SELECT_COUPON",
                                            ""
                                        )
                                    }
                                }
                                /* Percentage Off on Promo Code Offer */
                            } else {
                                // A free delivery offer that the subtotal qualifies for stores an
                                // applied amount of 0 and clears the saved id and value instead of
                                // saving them.
                                if (result.free_delivery != null && result.free_delivery!! == 1) {
                                    /* Free Delivery on Promo Code Offer */
                                    if (subtotal.toInt() >= CouponHelper.getRequiredAmount(result)) {
                                        details.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                            0
                                        )
                                        details.appPreferences!!.setInt(
                                            "SELECT_COUPON_ID",
                                            0
                                        )
                                        details.appPreferences!!.setStr(
                                            "SELECT_COUPON",
                                            ""
                                        )
                                    }
                                    /* Free Delivery on Promo Code Offer */
                                }
                            }
                        }
                        /* Free Delivery on Promo Code Offer */
                    }

                    // This check is separate from the eligibility branch above, so exactly one of
                    // the two messages is shown for a non-zero subtotal.
                    if (subtotal.toInt() < CouponHelper.getRequiredAmount(result)) {

                        // The shortfall comes from minimumOrderingAmount, not from
                        // getRequiredAmount. With a minimum of 500 and a subtotal of 350, the text
                        // is the currency symbol followed by 150.
                        val amountLeft =
                            result.minimumOrderingAmount!!.toInt() - subtotal.toInt()
                        details.extra_amount!!.text =details.resources.getString(R.string.amount_symbol) + amountLeft
                        details.coupon_instructions!!.text = "more for eligibility to this coupon"
                        CouponHelper.setCouponCodeText(
                            "Coupon Code : ",
                            result.offerCoupon,
                            details.coupon_code!!)
                        details.coupon_instructions!!.visibility = View.VISIBLE
                        // Falling short clears all three stored coupon keys, so no previously
                        // saved discount stays applied.
                        details.appPreferences!!.setInt(
                            "Coupon_Applied",
                            0
                        )
                        details.appPreferences!!.setInt(
                            "SELECT_COUPON_ID",
                            0
                        )
                        details.appPreferences!!.setStr(
                            "SELECT_COUPON",
                            ""
                        )
                    }
                    // Shown in both the eligible case and the short-of-minimum case.
                    details.couponvalidityLayout!!.visibility = View.VISIBLE

                    // The seek bar only displays progress. Disabling it stops the user from
                    // dragging it.
                    details.seekBar!!.isEnabled = false
                    // Progress is the subtotal's fraction of the required amount. A subtotal of
                    // 250 against 500 gives 0.5, and with a max of 100 the bar is set to 50. A
                    // subtotal above the required amount gives a value past max, which SeekBar
                    // clamps to max.
                    val progress =
                        (subtotal.toInt().toFloat() / CouponHelper.getRequiredAmount(result))
                    val seekBarProgress = (progress * details.seekBar!!.max).toInt()
                    details.seekBar!!.progress = seekBarProgress

                    // A new CouponSeekBarListener is attached on every response, replacing any
                    // earlier one.
                    details.seekBar!!.setOnSeekBarChangeListener(CouponSeekBarListener(5))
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

    /**
     * A failed call only hides the panel and leaves the stored coupon preferences as they were.
     */
    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
        details.couponvalidityLayout!!.visibility = View.GONE
    }
}
