/*
 * Checks the flash-sale screens: the list of a sale's shops, one shop's products in the sale with
 * its countdown, and the cart rules inside a sale. The shops helper opens FlashShopActivity for a
 * sale id and waits for its answer. Tapping a shop row starts MultishopFlashProductsDetails, and
 * the test builds that activity from the started intent before reading it. Dialog taps always act
 * on the newest ShadowDialog, so each tap must follow the step that opens that dialog.
 */
package com.valvavia.onlinedelivery.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.home.shop.FlashShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalTime
import kotlin.math.abs

/** J11: a flash sale lists its shops, and a shop opens with its products in the sale and the time left; a product stops at the sale's maximum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlashSaleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Session.rows lays the list out first, so the names come from bound rows.
     */
    private fun names(list: RecyclerView) = Session.rows(list).map { it.findViewById<TextView>(R.id.product_name).text.toString() }
    /**
     * The image extra is left empty, and the helper idles so that the shop list is loaded on
     * return.
     */
    private fun shops(saleId: String) = Robolectric.buildActivity(FlashShopActivity::class.java,
        Intent(app, FlashShopActivity::class.java).putExtra("flash_sale_id", saleId).putExtra("flash_sale_image", "")).setup().get().also { Session.idle() }

    @Test
    fun saleShopShowsItsSaleProducts() {
        Session.start(0)
        val shopList = shops("1").findViewById<RecyclerView>(R.id.brands_recyclerview)
        assertEquals(listOf("Green Basket Mart"), names(shopList))

        Session.rows(shopList)[0].findViewById<View>(R.id.labeled).performClick()
        // Taken from the application's queue; the shop's row starts the details screen through it.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MultishopFlashProductsDetails::class.java.name, next.component!!.className)
        val sale = Robolectric.buildActivity(MultishopFlashProductsDetails::class.java, next).setup().get()
        Session.idle()
        assertEquals(listOf("Bananas", "Tomatoes", "Salted Chips"), names(sale.findViewById(R.id.products_recyclerview)))
        // the countdown shows the time left until the sale ends (23:59:59 in the stand-in's zone)
        val left = Duration.between(LocalTime.now(TestApp.zone), LocalTime.parse("23:59:59")).seconds
        // The text is read as hours:minutes:seconds, so "00:59:59" gives 0, 59 and 59.
        val shown = sale.findViewById<TextView>(R.id.countdownTextView).text.split(":").map { it.toLong() }
        // 0*3600 + 59*60 + 59 = 3599. The test allows less than a minute either way for the time
        // spent between building the screen and this check.
        assertTrue(abs(shown[0] * 3600 + shown[1] * 60 + shown[2] - left) < 60)

        // Bananas, 6 pcs, and Repeat, up to the sale's 2: the picker stops there, and so does the size sheet that "I'll Choose" opens
        val bananas = Session.rows(sale.findViewById(R.id.products_recyclerview))[0]
        fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Picks the first size, 6 pcs, and confirms. Its dialog must already be open.
        fun sixPcs() = Session.rows(ShadowDialog.getLatestDialog().findViewById(R.id.variation_recyclerview))[0].findViewById<View>(R.id.layout).performClick().also { tap(R.id.yes_btn) }
        // Finds increment, decrement and display inside the NumberPicker by their ids, not by
        // child position.
        fun picker(id: Int) = bananas.findViewById<View>(R.id.number_picker).findViewById<View>(id).performClick()
        bananas.findViewById<View>(R.id.add_to_bag).performClick(); sixPcs()
        // The + opens a prompt, and yes is Repeat, bringing the quantity to 2.
        picker(R.id.increment); tap(R.id.yes_btn) // Repeat
        assertEquals(listOf("2"), DatabaseHandler(app, 2).allCartList().map { it.noQuantity })
        // A further + at the sale's maximum must leave the picker showing 2, so no prompt is
        // answered here.
        picker(R.id.increment)
        assertEquals("2", bananas.findViewById<TextView>(R.id.display).text.toString())
        // The no button of the newest dialog, followed by 6 pcs again, must still leave the single
        // line at 2.
        picker(R.id.decrement); tap(R.id.no_btn); sixPcs()
        assertEquals(listOf("2"), DatabaseHandler(app, 2).allCartList().map { it.noQuantity })
    }

    /** Sweet Flash, two shops: another shop's product from its add-on sheet asks first; Cancel keeps the cart, Proceed replaces it. */
    @Test
    fun anotherShopIsAskedFirst() {
        // Sale 2 lists two shops, so the second shop's product triggers the other-shop prompt.
        Session.start(0)
        val shopList = shops("2").findViewById<RecyclerView>(R.id.brands_recyclerview)
        // Taps the named shop, builds its details from the started intent and waits for its
        // products. Each call consumes one started activity.
        fun open(shop: String) = Session.rows(shopList)[names(shopList).indexOf(shop)].findViewById<View>(R.id.labeled).performClick()
            .let { Robolectric.buildActivity(MultishopFlashProductsDetails::class.java, shadowOf(app).nextStartedActivity).setup().get() }.also { Session.idle() }
        fun add(sale: MultishopFlashProductsDetails) = Session.rows(sale.findViewById(R.id.products_recyclerview))[0].findViewById<View>(R.id.add_to_bag).performClick()
        // Always uses the first row of a list in the dialog.
        fun tap(id: Int, list: Int = 0) = ShadowDialog.getLatestDialog().run { if (list == 0) findViewById<View>(id) else Session.rows(findViewById(list))[0].findViewById(id) }.performClick()
        fun cart() = DatabaseHandler(app, 2).allCartList().map { it.recipeName }
        // Red Velvet Cake needs only one confirm, so the cart starts with one Bake House line.
        add(open("Bake House")); tap(R.id.yes_btn) // Red Velvet Cake
        val pizza = open("Stone Oven Pizza")
        // Size, first add-on, confirm, then no_btn on the prompt: the cake must remain.
        add(pizza); tap(R.id.layout, R.id.variation_recyclerview); tap(R.id.addon_check, R.id.addons_recyclerview); tap(R.id.yes_btn); tap(R.id.no_btn)
        assertEquals(listOf("Red Velvet Cake"), cart())
        // The same path ending in yes replaces the cake with the Margherita.
        add(pizza); tap(R.id.layout, R.id.variation_recyclerview); tap(R.id.addon_check, R.id.addons_recyclerview); tap(R.id.yes_btn); tap(R.id.yes_btn)
        assertEquals(listOf("Margherita"), cart())
    }
}
