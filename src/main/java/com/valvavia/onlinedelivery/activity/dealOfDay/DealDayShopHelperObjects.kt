/*
 * Gives the cart and product helpers of this package several object-scoped names, so different
 * screens can reach the same top-level function under the name they use. Each member is a single
 * call to one helper with its arguments passed on. Nullable database, picker and preference
 * arguments are unwrapped with !!, so null throws NullPointerException before the helper runs. The
 * objects hold no state. One helper often sits behind several names; for example, shopPresent is
 * reached through cartProductCount, getCartCount and getCartEntryCount.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts

// The cart helpers of DealDayShopHelpers.kt under the names the other screens call them by.
private typealias P = AllProductsDetails.AllProducts

/**
 * A null db throws here, before cartIsEmpty is reached.
 */
fun isCartEmpty(db: DatabaseHandler?): Boolean = cartIsEmpty(db!!)

/**
 * CartHelper and CartItemHelper differ only in the name of their item-count setter.
 */
object CartHelper {
    // The helper is called by its full package name because inside this object the short name
    // would resolve to this member itself and recurse forever.
    fun setVisibilityAndCheckEmpty(view: RelativeLayout, visibility: Int, list: ArrayList<OrderProducts>) = com.valvavia.onlinedelivery.activity.dealOfDay.setVisibilityAndCheckEmpty(view, visibility, list)
    fun setItemCountLabel(n: Int, sep: String, label: String, view: AppCompatTextView) = setTextFromParts(n, sep, label, view)
}

object CartItemHelper {
    fun setVisibilityAndCheckEmpty(view: RelativeLayout, visibility: Int, list: ArrayList<OrderProducts>) = com.valvavia.onlinedelivery.activity.dealOfDay.setVisibilityAndCheckEmpty(view, visibility, list)
    fun setItemCountText(n: Int, sep: String, label: String, view: AppCompatTextView) = setTextFromParts(n, sep, label, view)
}

/**
 * Follows the same null rule as the top-level isCartEmpty.
 */
object CartUtils {
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
}

object DealCartHelper {
    /**
     * The helper's result is typed as List<Any?>, so callers must cast its elements.
     */
    fun cartProductsOf(db: DatabaseHandler?, p: P): List<Any?> = cartProductsById(db!!, p)
    fun setDescriptionTexts(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
    /**
     * Fully qualified for the same reason as in CartHelper: the short name would call this member
     * itself.
     */
    fun updateCartItem(product: OrderProducts, db: DatabaseHandler, quantity: String) = com.valvavia.onlinedelivery.activity.dealOfDay.updateCartItem(product, db, quantity)
}

/**
 * Unlike most objects here, this one takes the mart AllProducts type, for both the price lookup
 * and the name.
 */
object DealDayHelper {
    /**
     * Uses the mart variant of the recipe-price helper, whereas
     * DealDayShopActivityHelper.countInCart takes P and uses the service variant.
     */
    fun isRecipePriceSelected(p: AllProducts, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForMartService(p, db!!, productId, shopId, variationId)
    fun setItemCountText(n: Int, sep: String, label: String, view: AppCompatTextView) = setTextFromParts(n, sep, label, view)
    fun setProductName(p: AllProducts, view: AppCompatTextView) = setCapitalizedMartName(p, view)
    fun setQuestionTexts(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
    fun setVisibilityAndCheckEmpty(view: RelativeLayout, visibility: Int, list: ArrayList<OrderProducts>) = com.valvavia.onlinedelivery.activity.dealOfDay.setVisibilityAndCheckEmpty(view, visibility, list)
}

/**
 * Several pairs of members reach the same helper; for example, cartProductCount and getCartCount
 * both call shopPresent with the same arguments.
 */
object DealDayShopActivityHelper {
    fun cartProductCount(db: DatabaseHandler?, p: P, status: String) = shopPresent(db!!, p, status)
    /**
     * The two concat overloads are told apart by argument count: two values go to joinTwo, and a
     * separator plus two values go to joinThree.
     */
    fun concat(a: Any?, b: Any?) = joinTwo(a, b)
    fun concat(sep: String, a: Any?, b: Any?) = joinThree(sep, a, b)
    fun countInCart(p: P, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForService(p, db!!, productId, shopId, variationId)
    fun getCartCount(db: DatabaseHandler?, p: P, status: String) = shopPresent(db!!, p, status)
    fun getCartItems(p: P, db: DatabaseHandler?, productId: String, variationId: String) = cartPriceProducts(p, db!!, productId, variationId)
    fun getCartProductKey(db: DatabaseHandler?, p: P) = productIdText(db!!, p)
    fun getCategoryId(p: P) = categoryIdText(p)
    fun getProductId(p: P) = productIdValue(p)
    fun getProductName(p: P) = productNameText(p)
    fun getServiceId(p: P) = serviceIdText(p)
    fun getShopId(p: P) = shopIdText(p)
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
}

/**
 * Each member calls the same helper as one member of DealDayShopActivityHelper, only under a
 * different name.
 */
object DealDayShopActivityHelpers {
    fun concatStrings(a: Any?, b: Any?) = joinTwo(a, b)
    fun joinWithSeparator(sep: String, a: Any?, b: Any?) = joinThree(sep, a, b)
    fun getCartEntryCount(db: DatabaseHandler?, p: P, status: String) = shopPresent(db!!, p, status)
    fun getCartItemsFor(p: P, db: DatabaseHandler?, productId: String, variationId: String) = cartPriceProducts(p, db!!, productId, variationId)
    fun getCartKey(db: DatabaseHandler?, p: P) = productIdText(db!!, p)
    fun getCartQuantity(p: P, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForService(p, db!!, productId, shopId, variationId)
    fun getCategoryId(p: P) = categoryIdText(p)
    fun getProductId(p: P) = productIdValue(p)
    fun getProductName(p: P) = productNameText(p)
    fun getServiceId(p: P) = serviceIdText(p)
    fun getShopId(p: P) = shopIdText(p)
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
}

/**
 * Mixes both product types: most members take P, but countInCart takes the mart AllProducts and
 * uses the mart helper.
 */
object DealDayShopActivityOutline3 {
    /**
     * Uses setCapitalizedName for P, while DealDayHelper.setProductName uses
     * setCapitalizedMartName for the mart type.
     */
    fun bindProductName(p: P, view: AppCompatTextView) = setCapitalizedName(p, view)
    fun cartItems(p: P, db: DatabaseHandler?, productId: String, variationId: String) = cartPriceProducts(p, db!!, productId, variationId)
    fun cartKey(db: DatabaseHandler?, p: P) = productIdText(db!!, p)
    /**
     * The untyped argument is cast to P, so null or any other type throws before the helper runs;
     * productCartList does the same lookup with a typed argument.
     */
    fun cartProducts(db: DatabaseHandler?, p: Any?) = cartProductsById(db!!, p as P)
    fun concatTwo(a: Any?, b: Any?) = joinTwo(a, b)
    fun concatWithSeparator(sep: String, a: Any?, b: Any?) = joinThree(sep, a, b)
    fun countInCart(p: AllProducts, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForMartService(p, db!!, productId, shopId, variationId)
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
    fun productCartList(db: DatabaseHandler?, p: P) = cartProductsById(db!!, p)
    fun productCode(p: P) = productIdValue(p)
    fun shopKey(p: P) = shopIdText(p)
    fun categoryKey(p: P) = categoryIdText(p)
    fun serviceKey(p: P) = serviceIdText(p)
    fun productName(p: P) = productNameText(p)
    fun recipePriceCount(p: P, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForService(p, db!!, productId, shopId, variationId)
    /**
     * setDialogTexts and setQuestionTexts pass identical arguments to the same helper.
     */
    fun setDialogTexts(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
    fun setQuestionTexts(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
    /**
     * variationKey, variationPrice and variationCount also appear in ProductCartHelper and call
     * the same helpers.
     */
    fun variationKey(v: AllProductsDetails.AllProducts.ProductPriceVariation) = productVariationIdText(v)
    fun variationPrice(v: AllProductsDetails.AllProducts.ProductPriceVariation) = productPriceText(v)
    fun variationCount(p: P) = priceVariationCount(p)
}

/**
 * A subset of the product id and shop id helpers, plus isCartEmpty.
 */
object DealDayShopActivityUtils {
    fun getProductId(p: P) = productIdValue(p)
    fun getShopId(p: P) = shopIdText(p)
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
}

object DealDayShopHelper {
    /**
     * A null picker throws; value and quantity are passed on in that order.
     */
    fun adjustPicker(picker: NumberPicker?, value: Int, quantity: Int) = setPickerValueSum(picker!!, value, quantity)
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
    /**
     * The flag may be null and is passed on unchanged, unlike the db and picker arguments.
     */
    fun recipeMatches(product: OrderProducts, flag: String?) = addonsEquals(product, flag)
    fun selectedPriceCount(p: AllProducts, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForMartService(p, db!!, productId, shopId, variationId)
    /**
     * The db parameter is non-null here, so no unwrap happens.
     */
    fun setCartQuantity(product: OrderProducts, db: DatabaseHandler, quantity: String) = updateCartItem(product, db, quantity)
    fun setDialogTexts(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
}

object DealDayShopUtils {
    fun isCartEmpty(db: DatabaseHandler?) = cartIsEmpty(db!!)
    fun productKey(p: P) = productIdValue(p)
    fun shopKey(p: P) = shopIdText(p)
    /**
     * The two resetCartLimit overloads differ by arity: four arguments forward to copyPreference
     * and three to setPickerMaxFromPreference. A null preferences argument throws in either.
     */
    fun resetCartLimit(from: AppPreferences?, fromKey: String, to: AppPreferences?, toKey: String) = copyPreference(from!!, fromKey, to!!, toKey)
    fun resetCartLimit(prefs: AppPreferences?, key: String, picker: NumberPicker) = setPickerMaxFromPreference(prefs!!, key, picker)
}

/**
 * The only object here that accepts a MutableList for the visibility helper.
 */
object ProductCartHelper {
    fun cartEntries(p: P, db: DatabaseHandler?, productId: String, variationId: String) = cartPriceProducts(p, db!!, productId, variationId)
    /**
     * The list is copied into a new ArrayList, so elements the helper adds or removes do not
     * change the caller's list.
     */
    fun setVisibilityAndCheckEmpty(view: RelativeLayout, visibility: Int, list: MutableList<OrderProducts>) = com.valvavia.onlinedelivery.activity.dealOfDay.setVisibilityAndCheckEmpty(view, visibility, ArrayList(list))
    fun countCartMatches(p: P, db: DatabaseHandler?, productId: String, shopId: String, variationId: String) = recipePricePresentForService(p, db!!, productId, shopId, variationId)
    fun productCartKey(db: DatabaseHandler?, p: P) = productIdText(db!!, p)
    fun productCartList(db: DatabaseHandler?, p: P) = cartProductsById(db!!, p)
    fun productCode(p: P) = productIdValue(p)
    fun shopKey(p: P) = shopIdText(p)
    fun serviceKey(p: P) = serviceIdText(p)
    fun productName(p: P) = productNameText(p)
    fun setDialogQuestions(v: AppCompatTextView, visibility: Int, text: String, v2: AppCompatTextView, text2: String) = setVisibilityAndTexts(v, visibility, text, v2, text2)
    fun setItemCountText(n: Int, sep: String, label: String, view: AppCompatTextView) = setTextFromParts(n, sep, label, view)
    fun setProductTitle(p: P, view: AppCompatTextView) = setCapitalizedName(p, view)
    fun variationKey(v: AllProductsDetails.AllProducts.ProductPriceVariation) = productVariationIdText(v)
    fun variationPrice(v: AllProductsDetails.AllProducts.ProductPriceVariation) = productPriceText(v)
    /**
     * Delegates to priceVariationCount, as DealDayShopActivityOutline3.variationCount does.
     */
    fun variationCount(p: P) = priceVariationCount(p)
}
