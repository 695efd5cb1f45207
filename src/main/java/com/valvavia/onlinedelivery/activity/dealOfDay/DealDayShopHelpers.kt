/*
 * Small top-level helpers: lookups that turn product, price and service fields into the string
 * keys DatabaseHandler methods take, text builders, and view and preference setters. Most ids pass
 * through toInt() before toString(), so the key is plain integer text. Each helper force-unwraps
 * the fields it reads, so a null field throws NullPointerException rather than falling back to a
 * default.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.travijuu.numberpicker.library.NumberPicker
import java.util.ArrayList

/**
 * The shop id is normalized to integer text before the lookup with the given status.
 */
fun shopPresent(
    handler: DatabaseHandler,
    products: AllProductsDetails.AllProducts,
    status: String
): Int = handler.shopPresent(products.shopId!!.toInt().toString(), status)

fun productVariationIdText(price: AllProductsDetails.AllProducts.ProductPriceVariation): String =
    price.productVariationId!!.toInt().toString()

fun shopIdText(products: AllProductsDetails.AllProducts): String =
    products.shopId!!.toInt().toString()

fun priceVariationCount(products: AllProductsDetails.AllProducts): Int =
    products.priceVariation!!.size

fun userName(userDetails: UserDetails): String? = userDetails.user!!.name

/**
 * Arguments reach recipePricePresent in the order status, product id, variation id, service id;
 * the service id is not passed through toInt().
 */
fun recipePricePresentForService(
    products: AllProductsDetails.AllProducts,
    handler: DatabaseHandler,
    status: String,
    productId: String,
    variationId: String
): Int = handler.recipePricePresent(
    status,
    productId,
    variationId,
    products.service!!.serviceId.toString()
)

fun recipePricePresentForMartService(
    products: AllProducts,
    handler: DatabaseHandler,
    status: String,
    productId: String,
    variationId: String
): Int = handler.recipePricePresent(
    status,
    productId,
    variationId,
    products.service!!.serviceId.toString()
)

fun productIdText(
    handler: DatabaseHandler,
    products: AllProductsDetails.AllProducts
): String = products.productId!!.toInt().toString()

fun productPriceText(price: AllProductsDetails.AllProducts.ProductPriceVariation): String =
    price.productPrice!!.toInt().toString()

fun serviceIdText(products: AllProductsDetails.AllProducts): String =
    products.service!!.serviceId.toString()

fun userEmail(userDetails: UserDetails): String? = userDetails.user!!.email

/**
 * Template text of null is "null", so joinTwo(null, 5) gives "null5".
 */
fun joinTwo(a: Any?, b: Any?): String = "$a$b"

/**
 * The suffix is the first parameter but comes last in the output: joinThree("x", 1, 2) returns
 * "12x".
 */
fun joinThree(suffix: String?, a: Any?, b: Any?): String = "$a$b$suffix"

fun cartProductsById(
    handler: DatabaseHandler,
    products: AllProductsDetails.AllProducts
): ArrayList<OrderProducts> =
    handler.cartProduct(products.productId!!.toInt().toString())

fun cartPriceProducts(
    products: AllProductsDetails.AllProducts,
    handler: DatabaseHandler,
    productId: String,
    variationId: String
): ArrayList<OrderProducts> = handler.cartPriceProduct(
    productId,
    variationId,
    products.service!!.serviceId.toString()
)

/**
 * For example, 2, " " and "items" set the text to "2 items".
 */
fun setTextFromParts(number: Int, separator: String, label: String, view: AppCompatTextView) {
    view.text = number.toString() + separator + label
}

fun setVisibilityAndTexts(
    view: AppCompatTextView,
    visibility: Int,
    primaryText: String,
    detailsView: AppCompatTextView,
    detailsText: String
) {
    view.visibility = visibility
    view.text = primaryText
    detailsView.text = detailsText
}

/**
 * A missing value under fromKey throws at !! before anything is written.
 */
fun copyPreference(from: `WorkDatabase$1`, fromKey: String, to: `WorkDatabase$1`, toKey: String) {
    to.setStr(toKey, from.getStr(fromKey)!!.toString())
}

/**
 * The stored text must parse as an Int, or toInt throws.
 */
fun setPickerMaxFromPreference(appPreferences: `WorkDatabase$1`, key: String, picker: NumberPicker) {
    picker.max = appPreferences.getStr(key)!!.toInt()
}

fun updateCartItem(
    product: OrderProducts,
    database: DatabaseHandler,
    quantityText: String
) {
    database.updateCart(quantityText, product.cartId!!)
}

fun setCapitalizedName(
    products: AllProductsDetails.AllProducts,
    view: AppCompatTextView
) {
    // capitalize changes only the first character: "veg roll" becomes "Veg roll".
    view.text = products.productName!!.capitalize()
}

fun setCapitalizedMartName(
    products: AllProducts,
    view: AppCompatTextView
) {
    view.text = products.productName!!.capitalize()
}

/**
 * The picker gets the sum, e.g. value 3 plus quantity 2 sets 5.
 */
fun setPickerValueSum(picker: NumberPicker, value: Int, quantity: Int) {
    picker.value = value + quantity
}

/**
 * The visibility is always applied first; the returned emptiness of the list is independent of it.
 */
fun setVisibilityAndCheckEmpty(
    dialog: RelativeLayout,
    visibility: Int,
    orderedCheck: ArrayList<OrderProducts>
): Boolean {
    dialog.visibility = visibility
    return orderedCheck.isEmpty()
}

fun cartIsEmpty(database: DatabaseHandler): Boolean = database.allCartList().isEmpty()

/**
 * Compares text forms, so the flag must match exactly, including case.
 */
fun addonsEquals(product: OrderProducts, flag: String?): Boolean =
    product.isAddons.toString() == flag

/**
 * Unlike serviceIdText, this passes the service id through toInt() first, so the result is plain
 * integer text.
 */
fun serviceIdValue(products: AllProductsDetails.AllProducts): String =
    products.service!!.serviceId!!.toInt().toString()

fun productNameText(products: AllProductsDetails.AllProducts): String =
    products.productName!!.toString()

fun categoryIdText(products: AllProductsDetails.AllProducts): String =
    products.category!!.categoryId.toString()

fun productIdValue(products: AllProductsDetails.AllProducts): String =
    products.productId!!.toInt().toString()
