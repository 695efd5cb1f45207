package com.valvavia.onlinedelivery.preorder

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.preorder.PreOrderShopActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J12: a pre-order's shops, a shop's pre-order products, and one of them in the cart for that pre-order, in place of another shop's cart only when asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreOrderTest {
    private fun names(list: RecyclerView) = Session.rows(list).map { it.findViewById<TextView>(R.id.product_name).text.toString() }

    /** The shops of pre-order 1, opened by a logged-out user. */
    private fun openShops(): PreOrderShopActivity {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        val shops = Robolectric.buildActivity(PreOrderShopActivity::class.java,
            Intent(app, PreOrderShopActivity::class.java).putExtra("pre_order_id", 1)).setup().get()
        Session.idle()
        return shops
    }

    @Test
    fun preOrderProductGoesToTheCart() {
        val shops = openShops()
        val app = RuntimeEnvironment.getApplication()
        val shopList = shops.findViewById<RecyclerView>(R.id.brands_recyclerview)
        assertEquals(listOf("Spice Route Kitchen", "Stone Oven Pizza"), names(shopList))

        Session.rows(shopList)[0].findViewById<View>(R.id.labeled).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AllPreOrderProductDetails::class.java.name, next.component!!.className)
        val products = Robolectric.buildActivity(AllPreOrderProductDetails::class.java, next).setup().get()
        Session.idle()
        val productList = products.findViewById<RecyclerView>(R.id.combo_recyclerview)
        assertEquals(listOf("Chicken Biryani", "Dal Makhani"), names(productList))

        // Dal Makhani has one price, so its add button puts it straight in the cart, once asked about the Apples there.
        DatabaseHandler(app, 2).addToCartFile(OrderProducts("202", "3", "2", "Apples", "180", "180", "1", "2021", "1 kg", "2", "0", "0", "", "", "", "0"))
        fun add(row: Int) = Session.rows(productList)[row].findViewById<View>(R.id.add_to_bag).performClick()
        fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        fun cart() = DatabaseHandler(app, 2).allCartList().map { it.recipeId + " " + it.preOrderId }
        add(1); tap(R.id.no_btn)
        assertEquals(listOf("202 0"), cart())
        add(1); tap(R.id.yes_btn)
        assertEquals(listOf("104 11"), cart())
        add(0) // the same pre-order's Chicken Biryani asks nothing: its size sheet opens
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById<View>(R.id.question1))
        products.findViewById<View>(R.id.restaurant_follows).performClick() // the pre-order policy
        assertEquals("https://example.com/policy", Session.page(shadowOf(products).nextStartedActivity))
    }

    /** Sizes of a pre-order product chosen one by one in its size sheet each keep their own count in the cart. */
    @Test
    fun eachSizeKeepsItsCount() {
        val shops = openShops()
        val app = RuntimeEnvironment.getApplication()
        Session.rows(shops.findViewById(R.id.brands_recyclerview))[0].findViewById<View>(R.id.labeled).performClick()
        val products = Robolectric.buildActivity(AllPreOrderProductDetails::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Session.idle()
        val productList = products.findViewById<RecyclerView>(R.id.combo_recyclerview)
        fun row() = Session.rows(productList)[0]
        fun choose(size: Int) = ShadowDialog.getLatestDialog().run {
            Session.rows(findViewById(R.id.variation_recyclerview))[size].findViewById<View>(R.id.layout).performClick()
            findViewById<View>(R.id.yes_btn).performClick()
        }
        row().findViewById<View>(R.id.add_to_bag).performClick(); choose(1) // Family
        for (size in listOf(1, 0, 1)) { // Family, Single, Family: each "+" asks to repeat, and "I'll Choose" opens the size sheet
            row().findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_btn).performClick()
            choose(size)
        }
        assertEquals(listOf("103 1031 x1", "103 1032 x3"),
            DatabaseHandler(app, 2).allCartList().map { it.recipeId + " " + it.priceId + " x" + it.noQuantity }.sorted())
    }
}
