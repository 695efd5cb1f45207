/*
 * Gives the screens many names for one small set of helpers. The interface holds only default
 * methods, and nine empty objects implement it, so each object exposes the same set. Most methods
 * pass their arguments unchanged to SplashActivityHelpers. The toString names and styleDialog do a
 * little work of their own. No method keeps state, so the result never depends on which object or
 * alias a caller uses. Three top-level functions at the end offer a few of the same calls without
 * an object.
 */
package com.valvavia.onlinedelivery.activity

import android.app.Dialog
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers as H
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails

/**
 * The shared helpers of SplashActivityHelpers under the names the screens call them by. Every
 * helper object below carries the whole set.
 */
interface OutlineHelpers {
    /**
     * All four quantity names call the same helper with the same arguments, so they are
     * interchangeable. A change to how a count is added belongs in SplashActivityHelpers, where it
     * reaches every name at once.
     */
    fun addQuantity(products: OrderProducts, count: Int) = H.addQuantity(products, count)
    fun addCount(products: OrderProducts, count: Int) = H.addQuantity(products, count)
    fun addNoQuantity(products: OrderProducts, count: Int) = H.addQuantity(products, count)
    fun sumQuantity(products: OrderProducts, count: Int) = H.addQuantity(products, count)

    /**
     * Four names for one price read of an OrderProducts; none adds a conversion of its own.
     */
    fun itemPrice(products: OrderProducts) = H.parseFixedPrice(products)
    fun priceOf(products: OrderProducts) = H.parseFixedPrice(products)
    fun recipePriceOf(products: OrderProducts) = H.parseFixedPrice(products)
    fun getRecipeFixedPriceValue(products: OrderProducts) = H.parseFixedPrice(products)

    /**
     * Five names for one total helper. Price and total are passed on in the order given, and only
     * the helper decides how they combine.
     */
    fun addTotal(products: OrderProducts, price: Int, total: Int) = H.computeTotal(products, price, total)
    fun addAmount(products: OrderProducts, price: Int, total: Int) = H.computeTotal(products, price, total)
    fun addRecipeTotal(products: OrderProducts, price: Int, total: Int) = H.computeTotal(products, price, total)
    fun addItemTotal(products: OrderProducts, price: Int, total: Int) = H.computeTotal(products, price, total)
    fun sumAmount(products: OrderProducts, price: Int, total: Int) = H.computeTotal(products, price, total)

    /**
     * Six names that all forward the dialog and feature id unchanged to
     * requestDialogWindowFeature.
     */
    fun dialogWindow(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
    fun windowOf(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
    fun getWindowOf(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
    fun requestFeature(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
    fun requestDialogFeature(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
    fun dialogWindowOf(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)

    // Without the cancelable flag the dialog keeps its own.
    fun styleDialog(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null): Window =
        if (cancelable == null) H.setupDialogWindow(color, window, dialog, resId)
        else H.setupCancelableDialogWindow(color, window, dialog, resId, cancelable)
    /**
     * Each alias here goes through styleDialog, so the same rule holds for all of them. Leaving
     * cancelable out or passing null uses the plain window setup, while true or false uses the
     * cancelable variant.
     */
    fun dialogWindow(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun prepareDialog(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun prepareDialogWindow(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun setupWindow(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun setupDialogWindow(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun setupDialogContent(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun applyDialogLayout(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)
    fun configureDialog(color: Int, window: Window, dialog: Dialog, resId: Int, cancelable: Boolean? = null) =
        styleDialog(color, window, dialog, resId, cancelable)

    /**
     * Arguments keep their order. The top-level findDialogView below does the same for callers
     * that have no object.
     */
    fun findDialogView(dialog: Dialog, isCancelable: Boolean, resId: Int, key: String) =
        H.findDialogView(dialog, isCancelable, resId, key)

    /**
     * Both log names call one helper, so logError adds nothing of its own.
     */
    fun logException(e: Exception, tag: String) = H.logException(e, tag)
    fun logError(e: Exception, tag: String) = H.logException(e, tag)

    /**
     * Three names for one layout-manager helper; a null view is handed on as is.
     */
    fun setRecyclerLayout(view: RecyclerView?, orientation: Int, reverse: Boolean) =
        H.setLinearLayoutManager(view, orientation, reverse)
    fun setLayoutManager(view: RecyclerView?, orientation: Int, reverse: Boolean) =
        H.setLinearLayoutManager(view, orientation, reverse)
    fun setLayoutManagerOrientation(view: RecyclerView?, orientation: Int, reverse: Boolean) =
        H.setLinearLayoutManager(view, orientation, reverse)

    // Keys written with setInt.
    fun readInt(prefs: AppPreferences?, key: String) = H.getIntPreference(prefs, key)
    /**
     * Aliases of readInt that use the same helper.
     */
    fun getIntValue(prefs: AppPreferences?, key: String) = H.getIntPreference(prefs, key)
    fun preferenceIntOf(prefs: AppPreferences?, key: String) = H.getIntPreference(prefs, key)

    // Keys written with setStr (Cart_Limit, USERREWARDSPOINT).
    fun cartLimit(prefs: AppPreferences?, key: String) = H.getParsedIntPreference(prefs, key)
    /**
     * Alias of cartLimit: it uses the parsed-string helper, not the one behind readInt.
     */
    fun readIntPref(prefs: AppPreferences?, key: String) = H.getParsedIntPreference(prefs, key)

    fun equalsPref(prefs: AppPreferences?, key: String, expected: String) = H.isPreferenceEqual(prefs, key, expected)
    fun setTextFromPreference(prefs: AppPreferences?, key: String, view: AppCompatTextView) =
        H.setTextFromPreference(prefs, key, view)

    /**
     * These four use Kotlin's toString on a nullable value, so null becomes the text "null" and
     * not an empty string. For example, formatText(null) gives "null" and format(25) gives "25".
     */
    fun formatText(value: Any?) = value.toString()
    fun format(value: Any?) = value.toString()
    fun textOf(value: Any?) = value.toString()
    fun toText(value: Any?) = value.toString()
    /**
     * Goes through the helper instead of toString, so it is not an alias of the four names above.
     */
    fun integerToString(value: Int?) = H.integerToString(value)

    /**
     * setTextTo is overloaded by arity. One string goes to setTextSafe, while three strings go to
     * the concatenating helper, as setAddonsText does.
     */
    fun setTextTo(value: String?, view: AppCompatTextView) = H.setTextSafe(value, view)
    fun setTextTo(first: String?, middle: String?, last: String?, view: AppCompatTextView) =
        H.setTripleConcatenatedText(first, middle, last, view)
    fun setAddonsText(first: String?, middle: String?, last: String?, view: AppCompatTextView) =
        H.setTripleConcatenatedText(first, middle, last, view)

    /**
     * Three names for one label-plus-value helper, with the label first and the value second.
     */
    fun setCouponText(label: String, value: String?, view: AppCompatTextView) = H.setConcatenatedText(label, value, view)
    fun setCouponCodeText(label: String, value: String?, view: AppCompatTextView) = H.setConcatenatedText(label, value, view)
    fun setLabeledText(label: String, value: String?, view: AppCompatTextView) = H.setConcatenatedText(label, value, view)

    /**
     * Both names forward the views, visibility and text in the same order, and any of the three
     * views may be null.
     */
    fun setComboLabels(view: AppCompatTextView?, visibility: Int, title: AppCompatTextView?, text: String, other: AppCompatTextView?) =
        H.setViewVisibilityAndText(view, visibility, title, text, other)
    fun setTextAndVisibility(view: AppCompatTextView?, visibility: Int, title: AppCompatTextView?, text: String, other: AppCompatTextView?) =
        H.setViewVisibilityAndText(view, visibility, title, text, other)
    /**
     * Two names for one helper; only the second view may be null.
     */
    fun setButtonLabels(first: AppCompatTextView, firstText: String, second: AppCompatTextView?, secondText: String) =
        H.setTwoTexts(first, firstText, second, secondText)
    fun setTwoTexts(first: AppCompatTextView, firstText: String, second: AppCompatTextView?, secondText: String) =
        H.setTwoTexts(first, firstText, second, secondText)

    /**
     * Both context and activity are typed as CartListActivity, so only the cart screen can call
     * this.
     */
    fun showMessage(context: CartListActivity, message: String, activity: CartListActivity) =
        H.showToast(context, message, activity)

    fun getRequiredAmount(code: CouponCodeDetails.CouponCode) = H.unboxMinimumOrderAmount(code)
    /**
     * These two forward to storeOfferId, while the three names below forward to storeOfferCoupon.
     * So saveCouponId and saveCouponCode write through different helpers despite their alike
     * names.
     */
    fun saveCouponId(prefs: AppPreferences?, code: CouponCodeDetails.CouponCode, key: String) = H.storeOfferId(prefs, code, key)
    fun storeCouponId(prefs: AppPreferences?, code: CouponCodeDetails.CouponCode, key: String) = H.storeOfferId(prefs, code, key)
    fun saveCouponCode(prefs: AppPreferences?, code: CouponCodeDetails.CouponCode, key: String) = H.storeOfferCoupon(prefs, code, key)
    fun saveCouponValue(prefs: AppPreferences?, code: CouponCodeDetails.CouponCode, key: String) = H.storeOfferCoupon(prefs, code, key)
    fun storeCouponValue(prefs: AppPreferences?, code: CouponCodeDetails.CouponCode, key: String) = H.storeOfferCoupon(prefs, code, key)
}

/**
 * Each object has no members or state of its own and carries only the interface defaults. For
 * example, TextHelper.addCount and CouponHelper.addCount make the same call.
 */
object ActivityHelper : OutlineHelpers
object CartDialogHelper : OutlineHelpers
object CouponHelper : OutlineHelpers
object DialogUtils : OutlineHelpers
object SplashActivityHelper : OutlineHelpers
object SplashActivityOutline1 : OutlineHelpers
object SplashActivityUtils : OutlineHelpers
object SplashHelper : OutlineHelpers
object TextHelper : OutlineHelpers

/**
 * Top-level forms of three dialog helpers, for callers that import a function rather than an
 * object.
 */
fun findDialogView(dialog: Dialog, isCancelable: Boolean, resId: Int, key: String) =
    H.findDialogView(dialog, isCancelable, resId, key)
fun getDialogWindow(dialog: Dialog, feature: Int) = H.requestDialogWindowFeature(dialog, feature)
/**
 * Takes no cancelable flag and always uses the plain window setup, the same as styleDialog with
 * cancelable left null.
 */
fun setDialogLayout(color: Int, window: Window, dialog: Dialog, resId: Int) = H.setupDialogWindow(color, window, dialog, resId)
