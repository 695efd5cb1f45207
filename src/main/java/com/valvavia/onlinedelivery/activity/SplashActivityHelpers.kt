/*
 * Gathers small stateless helpers that other screens call for preference reads and writes, number
 * parsing, dialog window setup and text or color styling of views. Several of them take a
 * CartListActivity for resources or toasts. Most of them apply !! to their nullable inputs, so a
 * null argument or stored value throws a NullPointerException instead of being skipped.
 * Conversions use toInt and toString directly, so a non-numeric string throws
 * NumberFormatException and a null becomes the text "null".
 */
package com.valvavia.onlinedelivery.activity

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails

internal object SplashActivityHelpers {
    fun getIntPreference(prefHelper: `WorkDatabase$1`?, key: String): Int = prefHelper!!.getInt(key)

    /**
     * Reads a string-stored number. For example, Cart_Limit, which SplashActivity stores as "25"
     * by default, would come back as 25, while an empty string throws NumberFormatException.
     */
    fun getParsedIntPreference(prefHelper: `WorkDatabase$1`?, key: String): Int =
        prefHelper!!.getStr(key)!!.toInt()

    fun parseFixedPrice(products: OrderProducts): Int = products.recipeFixedPrice!!.toInt()

    fun setCheckBoxBackground(checkBox: CheckBox?, activity: CartListActivity, resId: Int) {
        checkBox!!.background = activity.resources.getDrawable(resId)
    }

    fun addQuantity(products: OrderProducts, totalServices: Int): Int =
        products.noQuantity!!.toInt() + totalServices

    fun storeOfferId(
        prefHelper: `WorkDatabase$1`?,
        couponCodeItem: CouponCodeDetails.CouponCode,
        key: String
    ) {
        prefHelper!!.setInt(key, couponCodeItem.offerId!!)
    }

    /**
     * Example: noQuantity "3", recipeFixedPrice 40 and recipePackingCharges 5 give 3 * 40 + 5 =
     * 125. The packing charge is added once, not once per unit.
     */
    fun computeTotal(products: OrderProducts, recipeFixedPrice: Int, recipePackingCharges: Int): Int =
        products.noQuantity!!.toInt() * recipeFixedPrice + recipePackingCharges

    fun unboxMinimumOrderAmount(couponCodeItem: CouponCodeDetails.CouponCode): Int =
        couponCodeItem.minimumOrderingAmount!!

    /**
     * Makes the dialog cancelable or not, then looks up the view by resId. The key argument plays
     * no part in the result.
     */
    fun findDialogView(dialog: Dialog, isCancelable: Boolean, resId: Int, key: String): View {
        dialog.setCancelable(isCancelable)
        return dialog.findViewById(resId)
    }

    fun inflateLayout(
        parent: ViewGroup,
        inflater: String?,
        resId: Int,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): View = LayoutInflater.from(parent.context).inflate(resId, root, attachToRoot)

    /**
     * The background is set on the window passed in, while the value returned is the dialog's own
     * window, which must be non-null.
     */
    fun setupDialogWindow(
        transparent: Int,
        window: Window,
        dialog: Dialog,
        resId: Int
    ): Window {
        window.setBackgroundDrawable(ColorDrawable(transparent))
        dialog.setContentView(resId)
        return dialog.window!!
    }

    fun setupCancelableDialogWindow(
        transparent: Int,
        window: Window,
        dialog: Dialog,
        resId: Int,
        isCancelable: Boolean
    ): Window {
        window.setBackgroundDrawable(ColorDrawable(transparent))
        dialog.setContentView(resId)
        dialog.setCancelable(isCancelable)
        return dialog.window!!
    }

    /**
     * requestFeature must run before the dialog's content is set, so call this before
     * setupDialogWindow or setupCancelableDialogWindow.
     */
    fun requestDialogWindowFeature(dialog: Dialog, feature: Int): Window {
        dialog.window!!.requestFeature(feature)
        return dialog.window!!
    }

    fun integerToString(value: Int?): String = value.toString()

    /**
     * A null input gives the four-letter text "null", not an empty string. integerToString and
     * setTextSafe behave the same way.
     */
    fun nullSafeString(value: String?): String = value.toString()

    fun setCheckBoxTextColor(checkBox: CheckBox?, activity: CartListActivity, resId: Int) {
        checkBox!!.setTextColor(activity.resources.getColor(resId))
    }

    fun styleLayoutAndText(
        layout: LinearLayout,
        drawableResId: Int,
        context: Context,
        colorResId: Int,
        textView: AppCompatTextView
    ) {
        layout.setBackgroundResource(drawableResId)
        textView.setTextColor(context.getColor(colorResId))
    }

    fun setViewVisibilityAndText(
        view: AppCompatTextView?,
        visibility: Int,
        textView: AppCompatTextView?,
        stringValue: String,
        checkBox: AppCompatTextView?
    ) {
        view!!.visibility = visibility
        textView!!.text = stringValue
        // checkBox is only asserted non-null and is not changed, so a null value throws after the
        // visibility and text have already been set.
        checkBox!!
    }

    fun setTwoTexts(
        textView: AppCompatTextView,
        firstText: String,
        checkBox: AppCompatTextView?,
        secondText: String
    ) {
        textView.text = firstText
        checkBox!!.text = secondText
    }

    fun setLinearLayoutManager(recyclerView: RecyclerView?, orientation: Int, reverseLayout: Boolean) {
        recyclerView!!.layoutManager = LinearLayoutManager(recyclerView.context, orientation, reverseLayout)
    }

    fun storeOfferCoupon(
        prefHelper: `WorkDatabase$1`?,
        couponCodeItem: CouponCodeDetails.CouponCode,
        key: String
    ) {
        // If offerCoupon is null, the text "null" is stored under the key rather than an empty
        // string.
        prefHelper!!.setStr(key, couponCodeItem.offerCoupon.toString())
    }

    fun copyPreferenceToBundle(
        prefHelper: `WorkDatabase$1`?,
        prefKey: String,
        bundle: Bundle,
        bundleKey: String
    ) {
        // Copies whatever getStr returns, including null, into the bundle.
        bundle.putString(bundleKey, prefHelper!!.getStr(prefKey))
    }

    fun setTextFromPreference(prefHelper: `WorkDatabase$1`?, key: String, textView: AppCompatTextView) {
        textView.text = prefHelper!!.getStr(key)
    }

    fun showToast(context: CartListActivity, message: String, activity: CartListActivity) {
        CartListActivity.showCustomToast(Toast(context), message, activity)
    }

    fun storeServiceId(products: OrderProducts, prefHelper: `WorkDatabase$1`, key: String) {
        prefHelper.setInt(key, products.serviceId!!.toInt())
    }

    fun logException(e: Exception, tag: String) {
        Log.e(tag, e.message.toString())
    }

    fun setTextSafe(value: String?, textView: AppCompatTextView) {
        textView.text = value.toString()
    }

    fun setConcatenatedText(prefix: String, valueString: String?, textView: AppCompatTextView) {
        textView.text = prefix + valueString
    }

    /**
     * Nullable parts are joined as text, so ("a", null, "b") sets "anullb".
     */
    fun setTripleConcatenatedText(prefix: String?, middle: String?, suffix: String?, textView: AppCompatTextView) {
        textView.text = prefix + middle + suffix
    }

    /**
     * Comparison uses Kotlin ==, so a missing stored value is unequal to any non-null expected
     * string instead of throwing.
     */
    fun isPreferenceEqual(prefHelper: `WorkDatabase$1`?, key: String, expected: String): Boolean =
        prefHelper!!.getStr(key) == expected
}
