package com.valvavia.onlinedelivery.search

import android.view.View
import android.widget.TextView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeRecommendedProductsActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J26: the recommended products near the delivery location; one is added in a chosen size and the cart bar counts it at that
 * size's price, and Repeat adds one more; another shop's product (with an add-on or without) asks first, Proceed replacing the cart and Cancel keeping it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecommendedTest {
    @Test
    fun recommended() {
        Session.start()
        val screen = Robolectric.buildActivity(HomeRecommendedProductsActivity::class.java).setup().get()
        idle()
        val names = rows(screen.findViewById(R.id.list_radio)).map { it.findViewById<TextView>(R.id.product_name).text.toString() }
        assertTrue(names.contains("Bananas") && !names.contains("Veg Meals"))
        rows(screen.findViewById(R.id.list_radio))[names.indexOf("Bananas")].findViewById<View>(R.id.add_to_bag).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val size = rows(sheet.findViewById(R.id.variation_recyclerview))[1]
        val price = size.findViewById<TextView>(R.id.variation_amount).text.toString()
        size.findViewById<View>(R.id.layout).performClick()
        sheet.findViewById<View>(R.id.yes_btn).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_cart_dialog).visibility)
        assertEquals("1 " + screen.getString(R.string.item_word), screen.findViewById<TextView>(R.id.no_of_items).text.toString())
        assertEquals(price, screen.getString(R.string.amount_symbol) + " " + screen.findViewById<TextView>(R.id.recipe_price).text)
        rows(screen.findViewById(R.id.list_radio))[names.indexOf("Bananas")].findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick() // Repeat
        assertEquals("2 items", screen.findViewById<TextView>(R.id.no_of_items).text.toString())

        fun add(name: String) = rows(screen.findViewById(R.id.list_radio))[names.indexOf(name)].findViewById<View>(R.id.add_to_bag).performClick()
        fun tap(id: Int, list: Int = 0, row: Int = 0) = ShadowDialog.getLatestDialog().run { if (list == 0) findViewById<View>(id) else rows(findViewById(list))[row].findViewById(id) }.performClick()
        fun cart() = DatabaseHandler(RuntimeEnvironment.getApplication(), 2).allCartList().map { "${it.recipeName} ${it.addonName} ${it.addonAmount}" }
        add("Paneer Tikka") // Spice Route's, the full plate with mint chutney: Proceed replaces the cart
        tap(R.id.layout, R.id.variation_recyclerview, 1); tap(R.id.addon_check, R.id.addons_recyclerview); tap(R.id.yes_btn); tap(R.id.yes_btn)
        assertEquals(listOf("Paneer Tikka Mint chutney 15") to "295", cart() to screen.findViewById<TextView>(R.id.recipe_price).text.toString())
        fun bag(name: String) = rows(screen.findViewById(R.id.list_radio))[names.indexOf(name)].findViewById<View>(R.id.add_to_bag).visibility
        assertEquals(View.VISIBLE, bag("Bananas")) // the emptied cart's rows show Add again
        add("Tomatoes"); tap(R.id.no_btn) // Green Basket's again: Cancel keeps the cart
        assertEquals(listOf("Paneer Tikka Mint chutney 15"), cart())
        add("Tomatoes"); tap(R.id.yes_btn) // Proceed, before a size is chosen
        assertEquals(listOf<String>() to View.VISIBLE, cart() to bag("Paneer Tikka"))
    }
}
