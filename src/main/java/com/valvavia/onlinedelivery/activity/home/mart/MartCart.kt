package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.mart.AllProducts

// The cart calls of the store's product lists and product screen, on the cart table. A product's
// rows are found by the id the caller keys it by, its shop and its service; the first variation is
// the one added.

val DatabaseHandler.productsCount get() = allCartList().size

fun isDatabaseNull(db: DatabaseHandler?) = db == null

fun DatabaseHandler.getParticularProductMyOrder(id: String, shopId: String, serviceId: String) =
    getRecipeList(id, serviceId).filter { it.restaurantId == shopId }

fun DatabaseHandler.deleteParticularProductMyOrder(id: String, shopId: String, serviceId: String) =
    getParticularProductMyOrder(id, shopId, serviceId).forEach { deleteCart(it.cartId!!) }

/** The product's rows become one row of [value] units at [amount] each. */
private fun DatabaseHandler.putProduct(product: AllProducts, amount: Int, id: String, shopId: String, value: Int) {
    val service = product.service!!.serviceId.toString()
    val variation = product.priceVariation[0]
    deleteParticularProductMyOrder(id, shopId, service)
    addToCartFile(OrderProducts(id, product.category?.categoryId.toString(), shopId, product.productName, "$amount", "$amount", "$value",
        variation.productVariationId.toString(), variation.productVariationName + " " + variation.productVariationUnitName, service,
        "0", "0", "", "", "", "0"))
}

fun DatabaseHandler.insertProductData(product: AllProducts, amount: Int, assignedQuantity: Int?, id: String, shopId: String, value: Int, activity: Activity) =
    putProduct(product, amount, id, shopId, value)

fun DatabaseHandler.updateProductData(id: String, shopId: String, amount: Int, assignedQuantity: Int?, value: Int, serviceId: String) =
    getParticularProductMyOrder(id, shopId, serviceId).forEach { it.noQuantity = "$value"; updateToCartPriceFile(it, id, it.priceId!!) }

fun DatabaseHandler.productIdKey(product: AllProducts) = product.productId.toString()

fun DatabaseHandler.shopIdText(product: AllProducts) = product.shopId.toString()

fun DatabaseHandler.cartProducts(product: AllProducts) =
    getParticularProductMyOrder(productIdKey(product), shopIdText(product), product.service!!.serviceId.toString())

fun DatabaseHandler.addToCartSingleProducts(product: AllProducts, quantity: String) =
    putProduct(product, product.priceVariation[0].productPrice!!, productIdKey(product), shopIdText(product), quantity.toInt())

fun DatabaseHandler.deleteSingleProductData(id: String, shopId: String, serviceId: String) = deleteParticularProductMyOrder(id, shopId, serviceId)

/** The product's pack is in the cart for another pre-order than [preOrderId], so the product screen's picker may not set its quantity. */
fun DatabaseHandler.productPresent(id: String, shopId: String, variationId: String, preOrderId: String, serviceId: String) =
    getRecipeAddonsList(id, shopId, serviceId).any { it.priceId == variationId && it.preOrderId != preOrderId }

fun DatabaseHandler.updateSingleProductsQuantity(quantity: String, id: String, shopId: String, variationId: String, serviceId: String) =
    updateProductData(id, shopId, 0, null, quantity.toInt(), serviceId)
