/*
 * Recomputes the checkout total on CartListActivity once the coupon lookup for the cart finishes.
 * When the request fails or the response is unsuccessful, the coupon is removed from the screen
 * and the undiscounted total is shown. On success, the response's coupon is sorted into one of
 * three kinds: percentage, flat amount or free delivery. The discount is worked out and written to
 * appPreferences under "Coupon_Applied", "SELECT_COUPON_ID" and "SELECT_COUPON", and the views and
 * reward message are then refreshed from those stored values. Preferences and activity fields are
 * the shared state, so each discount must be stored before anything that reads it back.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.Presets
import com.valvavia.onlinedelivery.model.couponoffer.SingleCouponCodeDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for one coupon request. subTotalAmount is fixed when the callback is built, so
 * totals use the subtotal from request time. The delivery, packing, peak, tip, platform and tax
 * charges are read from the activity only when the response arrives.
 */
class CouponResponseCallback(private val subTotalAmount: Int, private val activity: CartListActivity) : Callback<SingleCouponCodeDetails> {


    /**
     * Runs when the call never produced a response. It hides every coupon view, restores the add
     * icon and shows a total without any coupon.
     */
    override fun onFailure(call: Call<SingleCouponCodeDetails>, t: Throwable) {
        val appPreferences =activity.appPreferences
        // The !! on these activity views throws if they have not been bound by the time the
        // callback fires.
        activity.couponPriceLayout!!.visibility = View.GONE
        activity.changeRedeemPoint!!.visibility = View.GONE
        activity.couponText!!.text = ""
        activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
        activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
        activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)

        // Undiscounted total is the subtotal plus all charges, minus the "Wallet_Pay" string
        // parsed as an Int. Example: 450 + 40 + 10 + 0 + 0 + 5 + 23 − 100 = 428. A non-numeric
        // "Wallet_Pay" makes toInt throw NumberFormatException.
        activity.overallTotalAmount = subTotalAmount + activity.deliveryCharges +activity. packingCharges+ activity.peakCharges+activity.tipCharges + activity.platformFees+activity.taxPercentageAmount - 
                appPreferences!!.getStr("Wallet_Pay").toString().toInt()
        activity. total!!.text = activity.resources.getString(R.string.amount_symbol) +" " +  activity.overallTotalAmount.toString()
        activity.totalPay!!.text = activity.overallTotalAmount.toString()
        // The reward message is recalculated from the same total that was just displayed.
        activity.loadRewardPointMessage(activity.overallTotalAmount)
    }

    /**
     * Handles an HTTP response. Which coupon branch runs is decided by free_delivery and
     * offerPercentage, and nothing happens on a successful response when the subtotal is 0.
     */
    override fun onResponse(call: Call<SingleCouponCodeDetails>, response: Response<SingleCouponCodeDetails>) {
        val subTotal = subTotalAmount
        val appPreferences = activity.appPreferences
        if (response.isSuccessful) {
            // The cast throws if a successful response carries a null body.
            val singleCouponResponse: SingleCouponCodeDetails = response.body() as SingleCouponCodeDetails
            // Despite its declared name, this field holds the single CouponCode the rest of the
            // method reads.
            val couponDetails: SingleCouponCodeDetails.CouponCode = singleCouponResponse.couponOfferArrayList!!
            // percentage discount coupon
            if (subTotal != 0 && couponDetails.free_delivery != null && couponDetails.free_delivery == 0 && (couponDetails.offerPercentage != null && couponDetails.offerPercentage != 0)) {
                // Minimum order check: a 450 subtotal passes a minimum of 450 but fails a minimum
                // of 451. The !! throws if the minimum is missing.
                if (subTotal >= couponDetails.minimumOrderingAmount!!) {
                    // Float division keeps fractional percentages. For example, 450 / 100.0 × 10 =
                    // 45.0.
                    val percentageAmount = subTotal / 100.0f * couponDetails.offerPercentage!!
                    Log.e("percentage_amount", "" + percentageAmount)

                    // the discount is capped at the coupon's maximum discount amount
                    if (percentageAmount.toInt() <= couponDetails.maximumDiscountAmount!!) {
                        // Rounding can push the value above the cap even when the truncated value
                        // is within it. With 30.6 and a cap of 30, toInt gives 30, which passes
                        // the check, round gives 31, and minOf brings it back to 30. With 45.0 and
                        // a cap of 100, the stored value is 45.
                        appPreferences!!.setInt("Coupon_Applied", minOf(Math.round(percentageAmount), couponDetails.maximumDiscountAmount!!))
                        appPreferences.setInt("SELECT_COUPON_ID", couponDetails.offerId!!)
                        appPreferences.setStr("SELECT_COUPON",
                            "" + couponDetails.offerCoupon)
                    } else if (percentageAmount.toInt() > couponDetails.maximumDiscountAmount!!) {
                        // A truncated amount above the cap stores the cap itself. With 45.0 and a
                        // cap of 30, 30 is stored.
                        appPreferences!!.setInt("Coupon_Applied", couponDetails.maximumDiscountAmount!!)
                        appPreferences.setInt("SELECT_COUPON_ID", couponDetails.offerId!!)
                        appPreferences.setStr("SELECT_COUPON",
                            "" + couponDetails.offerCoupon)
                    }
                    // Coupon_Applied is already written at this point, so the label and the total
                    // below both read the same discount.
                    activity.couponPriceLayout!!.visibility = View.VISIBLE
                    activity. changeRedeemPoint!!.visibility = View.VISIBLE
                    activity.couponCostSymbol!!.text = "- " + activity.getString(R.string.amount_symbol)
                    activity. couponCost!!.text = appPreferences!!.getInt("Coupon_Applied")
                        .toString() + ""
                    // Discounted total is subtotal plus charges, with tax rounded, minus
                    // Coupon_Applied. Example: 450 + 40 + 10 + 0 + 5 + 0 + 23 − 30 = 498.
                    activity.overallTotalAmount = subTotal +activity.deliveryCharges + activity.packingCharges + activity. tipCharges + activity.platformFees + activity.peakCharges + Math.round(activity.taxPercentageAmount.toFloat()) - 
                            appPreferences.getInt("Coupon_Applied")
                    // Wallet_Pay is taken off after the coupon. Continuing the example, 498 − 100
                    // = 398.
                    activity.overallTotalAmount = activity.overallTotalAmount - 
                            appPreferences.getStr("Wallet_Pay").toString().toInt()
                    activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " +  activity.overallTotalAmount.toString()

                    activity.loadRewardPointMessage(activity.overallTotalAmount)

                    activity.totalPay!!.text = activity.overallTotalAmount.toString()
                    activity. couponText!!.text = appPreferences.getStr("SELECT_COUPON").toString() + ""
                    activity.findViewById<View>(R.id.couponValidityCheckLayout).visibility = View.GONE
                    val offerText =activity.findViewById<AppCompatTextView>(R.id.offer_text)
                    // Confetti and the coupon dialog run only when offer_text was still hidden,
                    // meaning the coupon was not already shown as applied. Every reset path hides
                    // offer_text again, so the next successful apply celebrates again.
                    if (offerText.visibility == View.GONE) {
                         activity.viewKonfetti!!.start(Presets.festive())
                        activity.CouponDialog("" +  appPreferences.getStr("SELECT_COUPON"))
                    }
                    activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.VISIBLE
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.VISIBLE
                    // The saved-amount text uses the stored Coupon_Applied, so it matches the
                    // deduction shown in couponCost.
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).text = "You have saved " + activity.resources.getString(R.string.amount_symbol) + " " +  appPreferences.getInt("Coupon_Applied") + " on this order"
                    activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.ic_close)
                    // A coupon that brings the payable total to zero or below is taken back. The
                    // stored coupon keys are zeroed or emptied, the views are hidden and the total
                    // is rebuilt without the discount. For example, a 60 discount on a total of 50
                    // shows a toast and restores 50.
                    if ( activity.overallTotalAmount <= 0) {
                        CartListActivity.showCustomToast(Toast(activity), "Offer invalid for the order",activity)
                        activity.findViewById<AppCompatImageView>(R.id.content_image)
                            .setImageResource(R.drawable.small_add)
                        appPreferences.setInt("Coupon_Applied", 0)
                        appPreferences.setInt("SELECT_COUPON_ID", 0)
                        appPreferences.setStr("SELECT_COUPON", "")
                        activity.couponPriceLayout!!.visibility = View.GONE
                        activity. changeRedeemPoint!!.visibility = View.GONE
                        activity. couponText!!.text = ""
                        activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                        activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                        // Same undiscounted formula as in onFailure; only the Wallet_Pay amount is
                        // subtracted.
                        activity.overallTotalAmount = subTotal +activity. deliveryCharges + activity.packingCharges +activity. peakCharges + activity.platformFees + 
                                activity.tipCharges+activity. taxPercentageAmount - 
                                appPreferences.getStr("Wallet_Pay").toString().toInt()
                    }
                } else {
                    // Below the minimum order, the user is told the minimum, the stored coupon is
                    // cleared and the total is shown without a discount.
                    CartListActivity.showCustomToast(Toast(activity), "Coupon Not Available to cart,The minimum amount should be above " + activity.resources.getString(R.string.amount_symbol) + " " + couponDetails.minimumOrderingAmount, activity)
                    activity. findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
                    appPreferences!!.setInt("Coupon_Applied", 0)
                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                    appPreferences.setStr("SELECT_COUPON", "")
                    activity.couponText!!.text = ""
                    activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                    activity.couponPriceLayout!!.visibility = View.GONE
                    activity.changeRedeemPoint!!.visibility = View.GONE
                    activity.overallTotalAmount = subTotal + activity.deliveryCharges +activity. packingCharges + activity.peakCharges + activity.platformFees + 
                            activity.tipCharges + activity.taxPercentageAmount - 
                            appPreferences.getStr("Wallet_Pay").toString().toInt()
                }
                // Runs after every outcome of the percentage branch, so the displayed totals
                // always match the final overallTotalAmount, including after a rollback.
                activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " +  activity.overallTotalAmount.toString()
                activity. totalPay!!.text = activity.overallTotalAmount.toString()
                activity.loadRewardPointMessage(activity.overallTotalAmount)
            } else if (subTotal != 0 && couponDetails.free_delivery != null && couponDetails.free_delivery == 0) {
                // flat amount coupon
                if (subTotal >= couponDetails.minimumOrderingAmount!!) {
                    // Reached when free_delivery is 0 but offerPercentage is null or 0. The stored
                    // discount is the coupon's flat amount, used as it stands with no cap.
                    appPreferences!!.setInt("Coupon_Applied", couponDetails.flatAmount!!)
                    appPreferences.setInt("SELECT_COUPON_ID", couponDetails.offerId!!)
                    appPreferences.setStr("SELECT_COUPON",
                        "" + couponDetails.offerCoupon)
                    activity.couponPriceLayout!!.visibility = View.VISIBLE
                   activity. changeRedeemPoint!!.visibility = View.VISIBLE
                    activity.couponCostSymbol!!.text = "- " + activity. getString(R.string.amount_symbol)
                   activity. couponCost!!.text = appPreferences.getInt("Coupon_Applied")
                        .toString() + ""
                    // Same formula as the percentage case. With a flat amount of 50: 450 + 40 + 10
                    // + 0 + 5 + 0 + 23 − 50 = 478, and after a Wallet_Pay of 100 the total is 378.
                    activity.overallTotalAmount = subTotal + activity.deliveryCharges + activity.packingCharges + activity.peakCharges + activity.platformFees + 
                            activity.tipCharges + Math.round(activity.taxPercentageAmount.toFloat()) - appPreferences.getInt("Coupon_Applied")
                   activity. overallTotalAmount = activity.overallTotalAmount - 
                            appPreferences.getStr("Wallet_Pay").toString().toInt()
                    activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " + activity. overallTotalAmount.toString()
                    activity.totalPay!!.text = activity.overallTotalAmount.toString()
                    activity.couponText!!.text = appPreferences.getStr("SELECT_COUPON").toString() + ""
                    val offerText = activity.findViewById<AppCompatTextView>(R.id.offer_text)
                    // The same first-apply test as the percentage branch, so confetti and the
                    // dialog do not repeat while the offer text is already visible.
                    if (offerText.visibility == View.GONE) {
                        activity.viewKonfetti!!.start(Presets.festive())
                        activity.CouponDialog("" + appPreferences.getStr("SELECT_COUPON"))
                    }
                    activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.VISIBLE
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.VISIBLE
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).text = "You have saved " + activity.resources.getString(R.string.amount_symbol) + " " +  appPreferences.getInt("Coupon_Applied") + " on this order"
                    activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.ic_close)
                    // A flat amount that leaves nothing to pay is rolled back in the same way as
                    // the percentage case.
                    if ( activity.overallTotalAmount <= 0) {
                        CartListActivity.showCustomToast(Toast(activity), "Offer invaild for the order",activity)
                        activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
                        appPreferences.setInt("Coupon_Applied", 0)
                        appPreferences.setInt("SELECT_COUPON_ID", 0)
                        appPreferences.setStr("SELECT_COUPON", "")
                        activity.couponPriceLayout!!.visibility = View.GONE
                        activity.changeRedeemPoint!!.visibility = View.GONE
                        activity.couponText!!.text = ""
                        activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                        activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                        activity.overallTotalAmount = subTotal +activity.deliveryCharges + activity.packingCharges + activity.peakCharges + activity.platformFees + 
                                activity.tipCharges+ activity.taxPercentageAmount - 
                                appPreferences.getStr("Wallet_Pay").toString().toInt()
                    }
                } else {
                    // Below the minimum order, the flat coupon is cleared with the same toast and
                    // reset as the percentage branch.
                    CartListActivity.showCustomToast(Toast(activity), "Coupon Not Available to cart,The minimum amount should be above " + activity.resources.getString(R.string.amount_symbol) + " " + couponDetails.minimumOrderingAmount, activity)
                    activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
                    appPreferences!!.setInt("Coupon_Applied", 0)
                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                    appPreferences.setStr("SELECT_COUPON", "")
                    activity.couponPriceLayout!!.visibility = View.GONE
                    activity.changeRedeemPoint!!.visibility = View.GONE
                    activity.couponText!!.text = ""
                    activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                    activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                    activity.overallTotalAmount = subTotal+activity.deliveryCharges + activity.packingCharges+ activity.peakCharges+ 
                            activity.platformFees + activity.tipCharges+activity. taxPercentageAmount - 
                            appPreferences.getStr("Wallet_Pay").toString().toInt()
                }
                // Final display update for the flat branch, taken from whichever total the
                // branches above left.
                activity.total!!.text = (activity.resources.getString(R.string.amount_symbol)) + " " + activity.overallTotalAmount.toString()
                activity.totalPay!!.text =  activity.overallTotalAmount.toString()
                activity.loadRewardPointMessage(activity.overallTotalAmount)
            } else if (subTotal != 0) {
                // free delivery coupon: the discount equals the delivery charges
                if (couponDetails.free_delivery != null && couponDetails.free_delivery == 1) {
                    // Only free_delivery == 1 is handled here. Any other value, including null,
                    // changes nothing on the screen.
                    if (subTotal >= couponDetails.minimumOrderingAmount!!) {
                        // Only this branch relabels the coupon row title.
                        activity.findViewById<AppCompatTextView>(R.id.coupon_text_title).text = "Delivery Coupon Discount"
                        if (activity.deliveryCharges != 0) {
                            // The discount is the current delivery charge, so the delivery fee
                            // cancels out of the total. Both branches store the same value,
                            // because a charge of 0 stores 0.
                            appPreferences!!.setInt("Coupon_Applied", activity.deliveryCharges)
                        } else {
                            appPreferences!!.setInt("Coupon_Applied", 0)
                        }
                        activity.couponPriceLayout!!.visibility = View.VISIBLE
                        activity.changeRedeemPoint!!.visibility = View.VISIBLE
                        activity.couponCostSymbol!!.text = "- " + activity.getString(R.string.amount_symbol)
                        activity.couponCost!!.text = appPreferences.getInt("Coupon_Applied")
                            .toString() + ""
                        Log.e("delivery_charge2", "" +activity. deliveryCharges)
                        // Delivery is added and then subtracted again through Coupon_Applied.
                        // Example: 450 + 40 + 10 + 0 + 5 + 0 + 23 − 40 = 488.
                        activity.overallTotalAmount = subTotal + activity.deliveryCharges + activity.packingCharges + activity.tipCharges+activity. platformFees + activity.peakCharges + Math.round(activity.taxPercentageAmount.toFloat()) - 
                                appPreferences.getInt("Coupon_Applied")
                        activity.overallTotalAmount = activity.overallTotalAmount - 
                                appPreferences.getStr("Wallet_Pay").toString().toInt()
                        Log.e("overallTotalAmount", "" + activity.overallTotalAmount)
                        activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " + activity. overallTotalAmount.toString()
                        activity.totalPay!!.text = activity.overallTotalAmount.toString()
                        // This branch does not write SELECT_COUPON, so the text shows whatever
                        // value is already stored under that key.
                        activity. couponText!!.text = appPreferences.getStr("SELECT_COUPON").toString() + ""
                        activity.loadRewardPointMessage(activity.overallTotalAmount)
                        activity.findViewById<View>(R.id.couponValidityCheckLayout).visibility = View.GONE
                        val offerText = activity. findViewById<AppCompatTextView>(R.id.offer_text)
                        if (offerText.visibility == View.GONE) {
                            activity.viewKonfetti!!.start(Presets.festive())
                            activity.CouponDialog("" + appPreferences.getStr("SELECT_COUPON"))

                        }
                        activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.VISIBLE
                        activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.VISIBLE
                        activity.findViewById<AppCompatTextView>(R.id.offer_text).text = "You have saved " + activity.resources.getString(R.string.amount_symbol) + " " +  appPreferences.getInt("Coupon_Applied") + " on this order"
                        activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.ic_close)
                    } else {
                        // Below the minimum, this branch hides the coupon views and shows the
                        // undiscounted total. Unlike the other branches, it shows no toast and
                        // leaves the stored coupon keys as they are.
                        activity.couponPriceLayout!!.visibility = View.GONE
                        activity.changeRedeemPoint!!.visibility = View.GONE
                        activity.couponText!!.text = ""
                        activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                        activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                        activity.findViewById<AppCompatImageView>(R.id.content_image)
                            .setImageResource(R.drawable.small_add)
                        activity.overallTotalAmount = subTotal + activity.deliveryCharges + activity.packingCharges + activity.peakCharges + activity.platformFees + 
                                activity.tipCharges + activity.taxPercentageAmount - 
                                appPreferences!!.getStr("Wallet_Pay").toString().toInt()
                        activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount.toString()
                        activity.totalPay!!.text = activity.overallTotalAmount.toString()
                        activity.loadRewardPointMessage(activity.overallTotalAmount)
                    }
                }
            }
        } else {
            // Handles an unsuccessful HTTP status, such as an unknown coupon. It uses the same
            // reset and undiscounted total as onFailure, and stored preferences are left
            // untouched.
            activity.couponPriceLayout!!.visibility = View.GONE
            activity.changeRedeemPoint!!.visibility = View.GONE
            activity.couponText!!.text = ""
            activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
            activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
            activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
            activity.overallTotalAmount = subTotal + activity.deliveryCharges + activity.packingCharges + activity.peakCharges+ activity.tipCharges + activity.platformFees + 
                    activity.taxPercentageAmount  - 
                    appPreferences!!.getStr("Wallet_Pay").toString().toInt()
            activity.total!!.text = activity.resources.getString(R.string.amount_symbol) + " " + activity.overallTotalAmount.toString()
            activity.totalPay!!.text = activity.overallTotalAmount.toString()
            activity.loadRewardPointMessage(activity.overallTotalAmount)
        }
    }

}
