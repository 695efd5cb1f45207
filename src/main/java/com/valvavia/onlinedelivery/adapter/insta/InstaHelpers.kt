package com.valvavia.onlinedelivery.adapter.insta

import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * The mart product's cart keys and texts under the names the screens call them by; each name
 * reads the field of the OrderAddons slot its callers fill. Every helper object below carries the
 * whole set.
 */
interface InstaHelpers {
    fun productIdText(p: AllProducts) = p.productId.toString()
    fun productIdKey(db: DatabaseHandler?, p: AllProducts) = p.productId.toString()
    fun productIdKeyDelete(p: AllProducts) = p.productId.toString()
    fun productIdKeyUpdate(p: AllProducts) = p.productId.toString()
    fun shopIdText(p: AllProducts) = p.shopId.toString()
    fun shopIdTextDelete(p: AllProducts) = p.shopId.toString()
    fun shopIdTextUpdate(p: AllProducts) = p.shopId.toString()
    fun categoryIdText(p: AllProducts) = p.category!!.categoryId.toString()
    fun productNameText(p: AllProducts) = p.productName.toString()
    fun serviceIdObjectText(p: AllProducts) = p.service!!.serviceId.toString()
    fun serviceIdString(p: AllProducts) = p.service!!.serviceId.toString()
    fun variationIdText(v: AllProducts.ProductPriceVariation) = v.productVariationId.toString()
    fun variationPriceText(v: AllProducts.ProductPriceVariation) = v.productPrice.toString()
    fun priceVariationCount(p: AllProducts) = p.priceVariation.size
    fun productStatusOf(p: AllProducts): Int = p.productStatus!!
    fun productStatus(p: AllProducts): Int = p.productStatus!!

    // Rows of the product's shop in the cart with this pre-order id ("0": an instant order)
    fun isShopPresent(db: DatabaseHandler?, p: AllProducts, preOrderId: String) = db!!.shopPresent(p.shopId.toString(), preOrderId)
    fun cartProductCount(db: DatabaseHandler?, p: AllProducts, preOrderId: String) = isShopPresent(db, p, preOrderId)

    fun cartItemsFor(p: AllProducts, db: DatabaseHandler) = db.cartProduct(p.productId.toString())
    fun cartProducts(db: DatabaseHandler?, p: Any?) = db!!.cartProduct((p as AllProducts).productId.toString())
    fun cartProductItems(db: DatabaseHandler?, p: AllProducts) = db!!.cartProduct(p.productId.toString())
    fun cartPriceItems(p: AllProducts, db: DatabaseHandler?, productId: String, variationId: String) =
        db!!.cartPriceProduct(productId, variationId, p.service!!.serviceId.toString())

    // The third argument is the cast message of the caller's context; the text is passed through.
    fun concatText(context: Any?, text: String?, note: String) = text

    fun setVisibilityAndDescription(view: AppCompatTextView, visibility: Int, p: AllProducts) {
        view.visibility = visibility
        view.text = p.productDescription
    }

    fun couponAt(shop: GetNearByDetails1.GetNearBy, i: Int) = shop.shopCoupon!![i]

    // For example "Above ", "Rs", " " and 199 give "Above Rs 199".
    fun setJoinedText(a: String, b: String?, c: String, d: Any?, view: AppCompatTextView) {
        view.text = "$a$b$c$d"
    }
}

object FlashShopAdapterHelper : InstaHelpers
object FlashShopAdapterOutline0 : InstaHelpers
object ProductUtils : InstaHelpers
object CartItemsHelper : InstaHelpers

fun concatText(context: Any?, text: String?, note: String) = ProductUtils.concatText(context, text, note)
fun isShopPresent(db: DatabaseHandler?, p: AllProducts, preOrderId: String) = ProductUtils.isShopPresent(db, p, preOrderId)
fun productStatusOf(p: AllProducts) = ProductUtils.productStatusOf(p)
