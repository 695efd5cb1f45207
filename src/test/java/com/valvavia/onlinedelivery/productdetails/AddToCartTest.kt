/*
 * Drives the menu of shop 1 and the store screen as a logged-out user, then reads the cart back
 * from DatabaseHandler. Each test taps add_to_bag or the number picker's plus on a row, answers
 * the sheet or dialog that opens, and compares the cart rows as strings. The helpers always act on
 * the latest dialog, so each answer must come after the dialog it means has opened; add, plus and
 * tap idle afterwards, while pick only selects inside the open sheet.
 */
package com.valvavia.onlinedelivery.productdetails

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** J7: adding to the cart from a shop's menu: sizes, add-ons, repeat, quantity, and one shop per cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddToCartTest {
    /**
     * Read through a getter each time, so it is the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each row becomes recipeId, priceName, addonName and xquantity; with no add-on, addonName is
     * empty and two spaces stand before the x, as in "103 Family pack  x1".
     */
    private fun cart() = DatabaseHandler(app, 2).allCartList().map { "${it.recipeId} ${it.priceName} ${it.addonName} x${it.noQuantity}" }
    /**
     * The most recently shown dialog; once a sheet is answered, this may be the follow-up question
     * rather than the sheet.
     */
    private fun sheet() = ShadowDialog.getLatestDialog()
    private fun tap(id: Int) = sheet().findViewById<View>(id).performClick().also { Session.idle() }
    /**
     * Clicks a view in one row of a list inside the open sheet, such as a size's layout or an
     * add-on's checkbox.
     */
    private fun pick(list: Int, row: Int, id: Int) = Session.rows(sheet().findViewById<RecyclerView>(list))[row].findViewById<View>(id).performClick()
    /**
     * Both are set in openMenu before each test; rows holds the row views captured once, and the
     * tests keep tapping these same views after the cart changes.
     */
    private lateinit var menu: AllServiceProductsDetails
    private lateinit var rows: List<View>

    @Before
    fun openMenu() {
        Session.start(0)
        // STORE_ID picks the shop whose products the menu loads, so it is set before the activity
        // is built.
        AppPreferences(app).setInt("STORE_ID", 1)
        menu = Robolectric.buildActivity(AllServiceProductsDetails::class.java).setup().get()
        Session.idle()
        rows = Session.rows(menu.findViewById<RecyclerView>(R.id.combo_recyclerview))
    }

    private fun add(row: Int) = rows[row].findViewById<View>(R.id.add_to_bag).performClick().also { Session.idle() }
    /**
     * Child 2 of the NumberPicker is taken to be its plus button, which depends on the library's
     * child order.
     */
    private fun plus(row: Int) = rows[row].findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick().also { Session.idle() }

    @Test
    fun sizesAddonsRepeatAndQuantity() {
        add(0) // Paneer Tikka: the Full size with mint chutney, then + and Repeat
        pick(R.id.variation_recyclerview, 1, R.id.layout); pick(R.id.addons_recyclerview, 0, R.id.addon_check)
        tap(R.id.yes_btn)
        // Repeat keeps the same size and add-on and raises that cart line to x2 rather than adding
        // a second line.
        plus(0); tap(R.id.yes_btn)
        add(2) // Chicken Biryani: the Family size and no add-on
        pick(R.id.variation_recyclerview, 1, R.id.layout); tap(R.id.yes_btn)
        add(1); plus(1) // Chicken 65, one size: straight in, then one more
        // List equality also checks order: lines appear as they were added, 101, then 103, then
        // 102.
        assertEquals(listOf("101 Full plate Mint chutney x2", "103 Family pack  x1", "102 Regular plate  x2"), cart())
        // The count is the sum of quantities, 2 + 1 + 2 = 5, not the three cart lines.
        assertEquals("5 items", menu.findViewById<TextView>(R.id.no_of_items).text.toString())
        // Each line's price with its add-on, times its count: (280 + 15) * 2 + 650 + 152 * 2 = 590
        // + 650 + 304 = 1544.
        assertEquals("${(280 + 15) * 2 + 650 + 152 * 2}", menu.findViewById<TextView>(R.id.recipe_price).text.toString())
    }

    @Test
    fun storeSheetAddsThePickedSizeAtItsPrice() {
        // The store screen reads SERVICE_ID and DEAL_SELECTED when it loads, so both are set
        // before it is built.
        AppPreferences(app).apply { setInt("SERVICE_ID", 2); setStr("DEAL_SELECTED", "0") }
        val store = Robolectric.buildActivity(InstaMartServicesActivity::class.java, Intent(app, InstaMartServicesActivity::class.java)).setup().get()
        Session.idle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the store's lists take no tap in their first second
        Session.rows(store.findViewById(R.id.recommended_recyclerview))[0].findViewById<View>(R.id.add_to_bag).performClick() // Bananas
        // The expected row is "12 pcs" followed by this text, while the cart row is built as
        // priceName, "₹ " and recipePrice; the shown price must therefore read "₹ " and then the
        // stored amount.
        val price = Session.rows(sheet().findViewById(R.id.variation_recyclerview))[1].findViewById<TextView>(R.id.variation_amount).text
        pick(R.id.variation_recyclerview, 1, R.id.layout); tap(R.id.yes_btn)
        assertEquals(listOf("12 pcs $price"), DatabaseHandler(app, 2).allCartList().map { "${it.priceName} ₹ ${it.recipePrice}" })
        // Plus on the same row asks whether to repeat; the Repeat answer raises the line's
        // quantity to 2.
        Session.rows(store.findViewById(R.id.recommended_recyclerview))[0].findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        tap(R.id.yes_btn) // Repeat
        assertEquals(listOf("2"), DatabaseHandler(app, 2).allCartList().map { it.noQuantity })
    }

    @Test
    fun anotherShopsCartIsReplacedOnlyWhenAsked() {
        // Seeded straight into the cart database before any tap, so every add in this test meets a
        // cart that already holds another item.
        val bananas = OrderProducts("201", "5", "2", "Bananas", "40", "40", "1", "2011", "1 kg", "2", "0", "0", "", "", "", "0")
        DatabaseHandler(app, 2).addToCartFile(bananas)
        add(3); tap(R.id.no_btn) // Dal Makhani: Cancel keeps the cart
        add(0); pick(R.id.variation_recyclerview, 0, R.id.layout); tap(R.id.yes_btn); tap(R.id.no_btn) // Paneer Tikka Half, from its add-on sheet
        // Neither refusal touches the seeded line: 1 kg is its size and its add-on name is empty.
        assertEquals(listOf("201 1 kg  x1"), cart())
        // Yes empties the cart and leaves Dal Makhani as its only line.
        add(3); tap(R.id.yes_btn)
        assertEquals(listOf("104 Regular bowl  x1"), cart())
        // The cart is reset to the seeded line, so the second replacement starts from the same
        // state as the first.
        DatabaseHandler(app, 2).run { deleteAll(); addToCartFile(bananas) }
        // For a sheet item, the first yes confirms size and add-on, and the second accepts
        // replacing the cart, so the question comes after the sheet.
        add(0); pick(R.id.variation_recyclerview, 0, R.id.layout); pick(R.id.addons_recyclerview, 0, R.id.addon_check); tap(R.id.yes_btn); tap(R.id.yes_btn)
        assertEquals(listOf("101 Half plate Mint chutney x1"), cart())
    }
}
