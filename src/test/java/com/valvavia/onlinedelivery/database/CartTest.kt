/*
 * Drives one DatabaseHandler through a single scenario in which each step builds on the rows left
 * by the steps before it. The steps are two rows of one product at different prices, an update,
 * per-row and per-shop lookups, a delete and a full clear. Moving a step changes the counts the
 * later asserts expect.
 */
package com.valvavia.onlinedelivery.database

import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cart rules as the screens use them: add, repeat, quantity, lookups, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartTest {
    /**
     * Every row carries the same "3" that the test later passes to getCart and shopPresent. Only
     * the product, price and quantity differ between rows.
     */
    private fun row(product: String, price: String, qty: String) =
        OrderProducts(product, "7", "3", "Tea", "20", "20", qty, price, "Small", "1", "0", "0", "", "", "", "0")

    @Test
    fun cart() {
        val db = DatabaseHandler(RuntimeEnvironment.getApplication(), 2)
        db.addToCartFile(row("10", "100", "1"))
        db.addToCartFile(row("10", "101", "2"))
        assertEquals(1, db.recipePricePresent("10", "3", "100", "1"))
        db.updateToCartPriceFile(row("10", "100", "4"), "10", "100")
        // The two rows of product "10" now hold quantities 4 and 2, so the sum is 6.
        assertEquals(6, db.getRecipeList("10", "1").sumOf { it.noQuantity!!.toInt() })
        assertEquals("4", db.getRecipePriceList("10", "100", "1")[0].noQuantity)
        val second = db.getCart(3).first { it.priceId == "101" }
        db.updateCart("5", second.cartId!!)
        assertEquals("5", db.getRecipeQuantity("10", "1", "3").noQuantity)
        assertEquals(2, db.shopPresent("3", "0"))
        db.deleteCart(second.cartId!!)
        assertEquals(1, db.allCartList().size)
        assertEquals(0, db.shopPresent("4", "0"))
        db.deleteAll()
        assertEquals(true, db.isCartEmpty())
    }
}
