/*
 * Checks a subtotal against the coupon returned by a Retrofit request and shows the result on
 * screen and in stored preferences. onResponse takes the first coupon in the body and shows either
 * an eligibility message or the amount still missing. For an eligible order it writes the
 * discount, coupon id and coupon code under the "Coupon_Applied", "SELECT_COUPON_ID" and
 * "SELECT_COUPON" keys. It then fills a disabled seek bar with the share of the minimum order
 * reached. All views and preferences belong to the AllPreOrderProductDetails screen passed in, and
 * each failed or empty path only hides its coupon layout.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.onlinedelivery.AppPreferences
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * subtotal must be a whole-number string; a null value, or one such as "450.50", throws at the
 * first toInt call instead of reaching any view.
 */
class CouponValidityCallback(
    private val subtotal: String?,
    private val details: AllPreOrderProductDetails
) : Callback<CouponCodeDetails> {
    override fun onResponse(
        call: Call<CouponCodeDetails>,
        response: Response<CouponCodeDetails>
    ) {
        if (response.isSuccessful) {
            // A zero subtotal is handled like an empty coupon list: the coupon layout is hidden
            // and no preference is touched.
            if (response.body()!!.couponOfferArrayList.isNotEmpty() && subtotal!!.toInt() != 0) {
                // Only the first coupon of the list is considered; any others are ignored.
                val code: CouponCodeDetails.CouponCode =
                    response.body()!!.couponOfferArrayList[0]
                if (subtotal.toInt() >= getRequiredAmount(code)) {
                    details.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                    setLabeledText(
                        "Coupon Code : " , code.offerCoupon, details.coupon_code
                    )
                    details.coupon_instructions!!.visibility = View.GONE

                    // When free_delivery is null, none of the three preference keys is written, so
                    // values stored for an earlier coupon stay in place.
                    if (subtotal.toInt() != 0 && code.free_delivery != null) {
                        if (code.free_delivery == 0 && code.offerPercentage != 0) {
                            if (subtotal.toInt() >= getRequiredAmount(code)) {
                                // Perform Percentage Calculation
                                val percentage = (subtotal.toInt() / 100f).toDouble()
                                val percentage_amount =
                                    percentage * code.offerPercentage!!
                                Log.e(
                                    "percentage_amount",
                                    percentage_amount.toString()
                                )
                                // The rounded discount is stored as is when it does not exceed
                                // maximumDiscountAmount; otherwise the cap is stored, e.g. 45
                                // against a cap of 40 stores 40. Math.round on a Double returns a
                                // Long, hence toInt.
                                if (Math.round(percentage_amount).toInt() <= code.maximumDiscountAmount!!) {
                                    details.appPreferences!!.setInt(
                                        "Coupon_Applied",
                                        Math.round(percentage_amount).toInt()
                                    )
                                    setCouponIdPref(
                                        details.appPreferences,
                                        code,
                                        "SELECT_COUPON_ID"
                                    )
                                    setCouponPref(details.appPreferences, code, "SELECT_COUPON")
                                } else if (Math.round(percentage_amount).toInt() > code.maximumDiscountAmount!!) {
                                    details.appPreferences!!.setInt(
                                        "Coupon_Applied",
                                        code.maximumDiscountAmount!!
                                    )
                                    setCouponIdPref(
                                        details.appPreferences,
                                        code,
                                        "SELECT_COUPON_ID"
                                    )
                                    setCouponPref(details.appPreferences, code, "SELECT_COUPON")
                                }
                            } else {
                                details.appPreferences!!.setInt("Coupon_Applied", 0)
                                details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                details.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        } else if (code.free_delivery != null && code.free_delivery == 0 && code.offerPercentage == 0) {
                            if (subtotal.toInt() >= getRequiredAmount(code)) {
                                details.appPreferences!!.setInt(
                                    "Coupon_Applied",
                                    code.flatAmount!!
                                )
                                setCouponIdPref(details.appPreferences, code, "SELECT_COUPON_ID")
                                setCouponPref(details.appPreferences, code, "SELECT_COUPON")
                            } else {
                                details.appPreferences!!.setInt("Coupon_Applied", 0)
                                details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                details.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        } else if (code.free_delivery != null && code.free_delivery == 1) {
                            if (subtotal.toInt() >= getRequiredAmount(code)) {
                                details.appPreferences!!.setInt("Coupon_Applied", 0)
                                details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                details.appPreferences!!.setStr("SELECT_COUPON", "")
                            }
                        }
                    }
                } else if (subtotal.toInt() < getRequiredAmount(code)) {
                    // Amount still missing, e.g. minimum 500 and subtotal 350 shows the amount
                    // symbol followed by 150, with the instruction text after it.
                    val remaining_amount =
                        code.minimumOrderingAmount!! - subtotal.toInt()
                    details.extra_amount!!.text =
                        details.resources.getString(R.string.amount_symbol) + remaining_amount
                    details.coupon_instructions!!.text = "more for eligibility to this coupon"
                    setLabeledText(
                        "Coupon Code : " , code.offerCoupon, details.coupon_code

                    )
                    details.coupon_instructions!!.visibility = View.VISIBLE
                }
                // The seek bar only displays progress; it is disabled and gets a new listener on
                // each response that reaches here.
                details.seekBar!!.isEnabled = false
                details.couponvalidityLayout!!.visibility = View.VISIBLE
                // Fraction of the minimum order reached; with subtotal 350, minimum 500 and a max
                // of 100 the bar is set to 70. A minimum of 0 gives Infinity, which toInt turns
                // into Int.MAX_VALUE.
                val progress: Float = subtotal.toInt()
                    .toFloat() / getRequiredAmount(code)
                val seek_progress = progress * details.seekBar!!.max
                details.seekBar!!.progress = seek_progress.toInt()
                details.seekBar!!.setOnSeekBarChangeListener(
                    CouponSeekBarListener(
                        7
                    )
                )

            } else {
                details.couponvalidityLayout!!.visibility = View.GONE
            }
        } else {
            details.couponvalidityLayout!!.visibility = View.GONE
        }
    }

    /**
     * A network or conversion failure hides the coupon section and leaves the preferences
     * unchanged.
     */
    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
        details.couponvalidityLayout!!.visibility = View.GONE
    }

    // Minimum order amount the subtotal has to reach for the coupon
    private fun getRequiredAmount(code: CouponCodeDetails.CouponCode): Int {
        return code.minimumOrderingAmount!!
    }

    /**
     * A null value is concatenated as the text "null"; a null view throws.
     */
    private fun setLabeledText(label: String, value: String?, view: AppCompatTextView?) {
        view!!.text = label + value
    }

    /**
     * Stores the coupon id under key; throws if appPreferences or the id is null.
     */
    private fun setCouponIdPref(
        appPreferences: AppPreferences?,
        code: CouponCodeDetails.CouponCode,
        key: String
    ) {
        appPreferences!!.setInt(key, code.id!!)
    }

    /**
     * Stores the coupon code string under key.
     */
    private fun setCouponPref(
        appPreferences: AppPreferences?,
        code: CouponCodeDetails.CouponCode,
        key: String
    ) {
        appPreferences!!.setStr(key, code.offerCoupon)
    }
}
