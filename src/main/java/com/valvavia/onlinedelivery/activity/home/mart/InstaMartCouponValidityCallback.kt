/*
 * Retrofit callback that checks the first coupon offer against the cart subtotal and updates the
 * coupon progress section of InstaMartServicesActivity. When the subtotal reaches the helper's
 * required amount, it shows the coupon as eligible. Depending on free_delivery, offerPercentage
 * and flatAmount, it then stores the discount, coupon id and coupon value in appPreferences under
 * Coupon_Applied, SELECT_COUPON_ID and SELECT_COUPON. When the subtotal falls short, it shows the
 * missing amount and clears those keys. A disabled seek bar then shows progress toward the
 * required amount, while empty offers, a zero subtotal, an error response or a failure hide the
 * section.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.util.Log
import android.view.View
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstaMartCouponValidityCallback(
    private val activity: InstaMartServicesActivity,
    private val subtotal: String?
) : Callback<CouponCodeDetails> {

    override fun onResponse(
        call: Call<CouponCodeDetails>,
        response: Response<CouponCodeDetails>
    ) {
        // Retrofit on Android delivers callbacks on the main thread by default, which is why the
        // views can be updated directly here.
        if (response.isSuccessful) {
            val couponCodeDetails: CouponCodeDetails? = response.body()
            // Only the first offer in the list is evaluated, and any others are ignored.
            if (!response.body()!!.couponOfferArrayList.isEmpty()) {
                val singleShopOffer = couponCodeDetails!!.couponOfferArrayList[0]
                // A zero subtotal skips all of this and hides the section, leaving the stored
                // coupon keys untouched.
                if (subtotal!!.toInt() != 0) {
                    if (subtotal.toInt() >= SplashActivityHelper.getRequiredAmount(singleShopOffer)) {
                        activity.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                        SplashActivityHelper.setCouponText(
                            "Coupon Code : ",
                            singleShopOffer.offerCoupon,
                            activity.coupon_code!!
                        )
                        activity.coupon_instructions!!.visibility = View.GONE
                        // When free_delivery is null, nothing is written to preferences, so
                        // earlier stored values remain. A non-zero value takes the inner branch,
                        // where only 1 clears the three keys, and 0 leads to the percentage or
                        // flat discount below.
                        if (subtotal.toInt() != 0 && singleShopOffer.free_delivery != null) {
                            if (singleShopOffer.free_delivery == null || singleShopOffer.free_delivery != 0) {
                                if (singleShopOffer.free_delivery != null && singleShopOffer.free_delivery == 1
                                ) {
                                    if (subtotal.toInt() >= SplashActivityHelper.getRequiredAmount(
                                            singleShopOffer
                                        )
                                    ) {
                                        // Eligibility for a free-delivery coupon only resets these
                                        // keys, and no discount amount is stored in this branch.
                                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                }
                            } else {
                                // A non-zero offerPercentage selects a percentage discount;
                                // otherwise the else branch stores flatAmount as a fixed discount.
                                if (singleShopOffer.offerPercentage != null && singleShopOffer.offerPercentage != 0) {
                                    if (subtotal.toInt() >= SplashActivityHelper.getRequiredAmount(
                                            singleShopOffer
                                        )
                                    ) {
                                        // Example: a subtotal of 500 and an offerPercentage of 10
                                        // give 5.0 × 10 = 50.0. With a maximumDiscountAmount of
                                        // 40, the rounded 50 exceeds the cap, so 40 is stored; a
                                        // cap of 60 would store 50.
                                        val percentage_amount =
                                            (subtotal.toInt() / 100f).toDouble() * singleShopOffer.offerPercentage!!
                                        Log.e("percentage_amount", percentage_amount.toString())
                                        // The percentage discount is capped at the coupon's maximum discount amount
                                        if (Math.round(percentage_amount).toInt() <= singleShopOffer.maximumDiscountAmount!!) {
                                            // The stored amount is rounded to the nearest whole
                                            // unit, and the cap check above compares the same
                                            // rounded value.
                                            activity.appPreferences!!.setInt(
                                                "Coupon_Applied",
                                                Math.round(percentage_amount).toInt()
                                            )
                                            SplashActivityHelper.saveCouponId(
                                                activity.appPreferences,
                                                singleShopOffer,
                                                "SELECT_COUPON_ID"
                                            )
                                            SplashActivityHelper.saveCouponValue(
                                                activity.appPreferences,
                                                singleShopOffer,
                                                "SELECT_COUPON"
                                            )
                                        } else if (Math.round(percentage_amount).toInt() > singleShopOffer.maximumDiscountAmount!!) {
                                            activity.appPreferences!!.setInt(
                                                "Coupon_Applied",
                                                singleShopOffer.maximumDiscountAmount!!
                                            )
                                            SplashActivityHelper.saveCouponId(
                                                activity.appPreferences,
                                                singleShopOffer,
                                                "SELECT_COUPON_ID"
                                            )
                                            SplashActivityHelper.saveCouponValue(
                                                activity.appPreferences,
                                                singleShopOffer,
                                                "SELECT_COUPON"
                                            )
                                        }
                                    } else {
                                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                } else {
                                    if (subtotal.toInt() >= SplashActivityHelper.getRequiredAmount(
                                            singleShopOffer
                                        )
                                    ) {
                                        // flatAmount must be non-null here or !! throws, and the
                                        // value is stored as it is, without being compared to the
                                        // subtotal.
                                        activity.appPreferences!!.setInt(
                                            "Coupon_Applied", singleShopOffer.flatAmount!!
                                        )
                                        SplashActivityHelper.saveCouponId(
                                            activity.appPreferences,
                                            singleShopOffer,
                                            "SELECT_COUPON_ID"
                                        )
                                        SplashActivityHelper.saveCouponValue(
                                            activity.appPreferences,
                                            singleShopOffer,
                                            "SELECT_COUPON"
                                        )
                                    } else {
                                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                }
                            }
                        }
                    } else if (subtotal.toInt() < SplashActivityHelper.getRequiredAmount(
                            singleShopOffer
                        )
                    ) {
                        // The shortfall is computed from minimumOrderingAmount directly rather
                        // than from the helper's required amount. For example, a minimum of 300
                        // and a subtotal of 250 show the amount symbol followed by 50, with the
                        // instruction text made visible beside it.
                        val required_amount: Int =
                            (singleShopOffer.minimumOrderingAmount!! - subtotal.toInt())
                        activity.extra_amount!!.text =
                            activity.resources.getString(R.string.amount_symbol) + required_amount
                        activity.coupon_instructions!!.text = "more for eligibility to this coupon"
                        SplashActivityHelper.setCouponText(
                            "Coupon Code : ",
                            singleShopOffer.offerCoupon,
                            activity.coupon_code!!
                        )
                        activity.coupon_instructions!!.visibility = View.VISIBLE
                        // Falling short clears any previously stored coupon, so a cart that drops
                        // below the threshold loses its discount.
                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                        activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        activity.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                    activity.couponvalidityLayout!!.visibility = View.VISIBLE
                    // The bar is display-only: it is disabled, and its position is computed from
                    // the ratio below rather than set by the user.
                    activity.seekBar!!.isEnabled = false
                    // Progress is the subtotal divided by the required amount, with no clamping
                    // here. With a seek bar max of 100, a subtotal of 250 against 300 gives 0.833
                    // and position 83, while 600 against 300 gives 200, which SeekBar limits to
                    // its max.
                    val progress =
                        (subtotal.toInt()
                            .toFloat() / SplashActivityHelper.getRequiredAmount(singleShopOffer))
                    val seekbar_value: Int = (progress * activity.seekBar!!.max).toInt()
                    activity.seekBar!!.progress = seekbar_value

                    // Each response attaches a new listener, which replaces any earlier one on the
                    // seek bar.
                    activity.seekBar!!.setOnSeekBarChangeListener(CouponSeekBarListener(3))
                } else {
                    activity.couponvalidityLayout!!.visibility = View.GONE
                }
            } else {
                activity.couponvalidityLayout!!.visibility = View.GONE
            }
        } else {
            // HTTP errors and network failures only hide the section and leave the stored coupon
            // keys as they were.
            activity.couponvalidityLayout!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
        activity.couponvalidityLayout!!.visibility = View.GONE
    }
}
