package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.mart.AllProducts

// The cart calls of the store's home product list (SubCategoryProductAdapter), on the cart table.
// That list keys a product's rows by the id it passes, its shop and its service.

val DatabaseHandler.productsCount get() = allCartList().size

fun DatabaseHandler.getParticularProductMyOrder(id: String, shopId: String, serviceId: String) =
    getRecipeList(id, serviceId).filter { it.restaurantId == shopId }

fun DatabaseHandler.deleteParticularProductMyOrder(id: String, shopId: String, serviceId: String) =
    getParticularProductMyOrder(id, shopId, serviceId).forEach { deleteCart(it.cartId!!) }

/** The product's rows become one row of [value] units at [amount] each. */
fun DatabaseHandler.insertProductData(product: AllProducts, amount: Int, assignedQuantity: Int?, id: String, shopId: String, value: Int, activity: Activity) {
    val service = product.service!!.serviceId.toString()
    val variation = product.priceVariation[0]
    deleteParticularProductMyOrder(id, shopId, service)
    addToCartFile(OrderProducts(id, product.category?.categoryId.toString(), shopId, product.productName, "$amount", "$amount", "$value",
        variation.productVariationId.toString(), variation.productVariationName + " " + variation.productVariationUnitName, service,
        "0", "0", "", "", "", "0"))
}

fun DatabaseHandler.updateProductData(id: String, shopId: String, amount: Int, assignedQuantity: Int?, value: Int, serviceId: String) =
    getParticularProductMyOrder(id, shopId, serviceId).forEach { it.noQuantity = "$value"; updateToCartPriceFile(it, id, it.priceId!!) }
