package com.valvavia.onlinedelivery.mart

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.checkout.CheckoutFlow
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** J6: the grocery store opened from its service tile, a category's sub-categories and products, and products put in the cart from the list and from the product screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class GroceryStoreTest {
    private fun app() = RuntimeEnvironment.getApplication()
    private fun texts(list: RecyclerView, id: Int) = Session.rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun categoryProductsGoToTheCart() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // what the home screen's Grocery tile keeps before it opens the store; STORE_ID still names a restaurant opened before
        AppPreferences(app).apply { setInt("SERVICE_ID", 2); setStr("SERVICE_NAME", "Grocery"); setStr("DEAL_SELECTED", "0"); setInt("STORE_ID", 1) }
        val store = Robolectric.buildActivity(InstaMartServicesActivity::class.java,
            Intent(app, InstaMartServicesActivity::class.java).putExtra("popular", false)).setup().get()
        Session.idle()
        val categories = store.findViewById<RecyclerView>(R.id.category_recyclerview)
        assertEquals(listOf("Fruits & Vegetables", "Dairy & Breakfast", "Snacks"), texts(categories, R.id.name))

        Session.rows(categories)[0].performClick()
        val sub = Robolectric.buildActivity(ActivitySingleShopSubCategory::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Session.idle()
        val subCategories = sub.findViewById<RecyclerView>(R.id.service_list)
        val products = sub.findViewById<RecyclerView>(R.id.product_recyclerview)
        assertEquals(listOf("Fresh Fruits", "Fresh Vegetables"), texts(subCategories, R.id.row_title))
        assertEquals(listOf("Bananas", "Apples", "Tomatoes"), texts(products, R.id.product_name))

        // Apples come in one pack, so the bag button puts them straight in the cart, even an empty one.
        Session.rows(products)[1].findViewById<View>(R.id.add_to_bag).performClick()
        val db = DatabaseHandler(app, 2)
        assertEquals(listOf("202"), db.allCartList().map { it.recipeId })
        assertEquals("1 item", sub.findViewById<TextView>(R.id.no_of_items).text.toString())
        // its image adds one more to the same line
        Session.rows(products)[1].findViewById<View>(R.id.product_img).performClick()
        assertEquals(listOf("202 Apples 180 2"), db.allCartList().map { "${it.recipeId} ${it.recipeName} ${it.recipePrice} ${it.noQuantity}" })
        // the Bananas' flash sale (2 a cart) caps their own picker, not the Apples'
        assertEquals(25, Session.rows(products)[1].findViewById<NumberPicker>(R.id.number_picker).max)

        Session.rows(subCategories)[1].performClick()
        Session.idle()
        assertEquals(listOf("Tomatoes"), texts(products, R.id.product_name))
        // Tomatoes come in two packs: the bag button opens the product screen, whose bag asks for the pack and stays there.
        Session.rows(products)[0].findViewById<View>(R.id.add_to_bag).performClick()
        assertEquals(listOf("202"), db.allCartList().map { it.recipeId })
        val product = Robolectric.buildActivity(SingleProductActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Session.idle()
        assertEquals("Tomatoes", product.findViewById<TextView>(R.id.product_name).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the bag takes no tap in the screen's first second
        product.findViewById<View>(R.id.add_to_bag).performClick()
        Session.rows(ShadowDialog.getLatestDialog().findViewById(R.id.variation_recyclerview))[1].findViewById<View>(R.id.LayoutRadioVariation).performClick() // 1 kg
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        // its picker asks to repeat the pack, named with its unit
        product.findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        assertEquals("1 kg.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.question2).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        assertEquals(listOf("202 1 kg 2", "203 1 kg 2"), db.allCartList().map { "${it.recipeId} ${it.priceName} ${it.noQuantity}" }.sorted())
    }

    /** The size picked on the store's size sheet is a plain cart row, which the checkout counts at that size's price; the store's poll, stopped while the store is covered, does not undo the cart's free-delivery coupon. */
    @Test
    fun pickedSizeReachesTheCheckout() {
        CheckoutFlow.loggedIn().apply { setInt("SERVICE_ID", 2); setStr("DEAL_SELECTED", "0"); setStr("Delivery_Type", "0") }
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DatabaseHandler(app(), 2).addToCartFile(OrderProducts("205", "4", "2", "Brown Bread", "45", "45", "3", "2051", "400 g", "2", "0", "0", "", "", "", "0"))
        val storeScreen = Robolectric.buildActivity(InstaMartServicesActivity::class.java, Intent(app(), InstaMartServicesActivity::class.java)).setup()
        val store = storeScreen.get()
        Session.idle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the store's lists take no tap in their first second
        Session.rows(store.findViewById(R.id.homescreen_product_recyclerview))[2].findViewById<View>(R.id.add_to_bag).performClick() // Tomatoes
        Session.rows(ShadowDialog.getLatestDialog().findViewById(R.id.variation_recyclerview))[1].findViewById<View>(R.id.layout).performClick() // 1 kg
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        Session.rows(store.findViewById(R.id.category_recyclerview))[0].performClick()
        storeScreen.pause()
        val sub = Robolectric.buildActivity(ActivitySingleShopSubCategory::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        storeScreen.stop()
        Session.idle()
        sub.findViewById<View>(R.id.view_cart_icon).performClick()
        val cart = Robolectric.buildActivity(CartListActivity::class.java, shadowOf(sub).nextStartedActivity).setup().get()
        CheckoutFlow.await { cart.totalPay!!.text.isNotEmpty() && cart.appPreferences!!.getInt("Coupon_Applied") > 0 } // FREEDEL
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // past the store's two-second poll
        CheckoutFlow.oneSecond()
        assertTrue(cart.appPreferences!!.getInt("Coupon_Applied") > 0)
        assertEquals(3 * 45 + 39, CheckoutFlow.checkout(cart).getIntExtra("recipe_total_amount", 0)) // the sale price of 1 kg
    }

    /** The product screen lists the other products of its sub-category; a tap on one's card opens that product. */
    @Test
    fun productCardOpensItsProduct() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).setInt("STORE_ID", 2)
        val bananas = Robolectric.buildActivity(SingleProductActivity::class.java,
            Intent(app, SingleProductActivity::class.java).putExtra("product_id", "201")).setup().get()
        Session.idle()
        val apples = Session.rows(bananas.findViewById(R.id.product_recyclerview)).single()
        assertEquals("Apples", apples.findViewById<TextView>(R.id.product_name).text.toString())
        apples.performClick()
        assertEquals("202", shadowOf(app).nextStartedActivity.getStringExtra("product_id"))
    }
}
