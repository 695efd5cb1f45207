/*
 * Drives the search screens against the server the tests start, comparing what they show with what
 * the same search request returns. Each test calls Session.start(0), which sets the delivery
 * location but signs no user in. It then builds an activity, types into its SearchView and waits
 * with Session.idle before reading the list's rows. The helpers read the results in two ways:
 * found asks the server directly, and opened takes the next activity started on the application
 * together with the STORE_ID that the tapped row saved. The cart is checked through
 * DatabaseHandler, and dialogs through the newest ShadowDialog.
 */
package com.valvavia.onlinedelivery.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J8: shops and products found by the words typed, open ones first; a result opens its shop or product. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun rows(screen: android.app.Activity, list: Int) = Session.rows(screen.findViewById<RecyclerView>(list))
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    /**
     * Each call takes the next started activity off the application's queue, so a second call sees
     * a later start, not this one again; the !! fails if that intent names no component.
     */
    private fun opened() = shadowOf(app).nextStartedActivity.component!!.className to AppPreferences(app).getInt("STORE_ID")
    /**
     * The server's list is reordered with open entries (status 1) first. partition keeps the order
     * inside each group, so statuses [0, 1, 1] for A, B, C give B, C, A. The coordinates match
     * those Session.start stores, so the results agree with the screen's own search.
     */
    private fun found(path: String, words: String, list: String, name: String, status: String) =
        Session.post(path, """{"keyword":"$words","latitude":"12.9716","longitude":"77.5946"}""").getAsJsonArray(list)
            .map { it.asJsonObject }.partition { it[status].asInt == 1 }.let { (a, b) -> (a + b).map { it[name].asString } }

    @Test
    fun shopsAndProductsByText() {
        Session.start(0)
        val screen = Robolectric.buildActivity(SearchRestaurantsProductsActivity::class.java, Intent(app, SearchRestaurantsProductsActivity::class.java)
            .putExtra("activity", "HomeActivity").putExtra("search_type", "0").putExtra("search_content", "")).setup().get()
        val words = screen.findViewById<SearchView>(R.id.search_keyword)
        // a search that finds nothing says so, and only until a later one finds something
        words.setQuery("zzz", false)
        // setQuery with submit false still runs the search here, and idle gives the answer two
        // seconds to arrive.
        Session.idle()
        assertTrue(screen.findViewById<View>(R.id.no).isShown)
        words.setQuery("south", false)
        Session.idle()
        assertFalse(screen.findViewById<View>(R.id.no).isShown)
        // The expected order is taken from the server and is also pinned to these two names, so a
        // change in either the data or the ordering shows up.
        val shops = found("search_shop.php", "south", "getNearByArrayList", "shopName", "shopStatus")
        assertEquals(listOf("Spice Route Kitchen", "Dosa Corner"), shops)
        val shopRows = rows(screen, R.id.list_radio)
        assertEquals(shops, shopRows.map { text(it, R.id.product_name) })
        // The second row is Dosa Corner by the assertion above. Its tap must save STORE_ID 3 and
        // open the shop's details.
        shopRows[1].findViewById<View>(R.id.labeled).performClick()
        assertEquals(AllServiceProductsDetails::class.java.name to 3, opened())

        // Switches the screen to product results; the next query is compared with
        // search_product.php, not search_shop.php.
        screen.findViewById<View>(R.id.product_view).performClick()
        words.setQuery("fr", false)
        Session.idle()
        val products = rows(screen, R.id.list_radio)
        assertEquals(found("search_product.php", "fr", "allProductsArrayList", "productName", "productStatus"), products.map { text(it, R.id.product_name) })
        // Farm Eggs are sold out: shown last, with their message and no add button.
        val eggs = products.last()
        assertEquals("Farm Eggs" to "Currently unavailable", text(eggs, R.id.product_name) to text(eggs, R.id.product_message))
        assertFalse(eggs.findViewById<View>(R.id.add_to_bag).isShown)

        // Chicken 65 adds with no sheet, so no dialog is tapped. The cart bar must then read one
        // item at exactly the row's own price.
        val chicken = products.first { text(it, R.id.product_name) == "Chicken 65" }
        chicken.findViewById<View>(R.id.add_to_bag).performClick()
        assertEquals("1 item" to text(chicken, R.id.product_amount), text(screen.window.decorView, R.id.no_of_items) to text(screen.window.decorView, R.id.recipe_price))
        // The title opens the product's details and must leave STORE_ID 1, which replaces the 3
        // saved by the shop tap.
        chicken.findViewById<View>(R.id.search_title).performClick()
        assertEquals(AllServiceProductsDetails::class.java.name to 1, opened())
    }

    @Test
    fun addOnsReachTheCartAndAnotherShopIsAskedFirst() {
        Session.start(0)
        // Built with no extras, unlike the test above.
        val screen = Robolectric.buildActivity(SearchRestaurantsProductsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.product_view).performClick()
        // single() fails unless the query leaves exactly one row, so each word must match one
        // product only.
        fun add(words: String) = screen.findViewById<SearchView>(R.id.search_keyword).setQuery(words, false).also { Session.idle() }
            .let { rows(screen, R.id.list_radio).single().findViewById<View>(R.id.add_to_bag).performClick() }
        // With list 0 it taps a view of the newest dialog itself. Otherwise it taps a view inside
        // row [row] of a list in that dialog.
        fun tap(id: Int, list: Int = 0, row: Int = 0) = ShadowDialog.getLatestDialog().run { if (list == 0) findViewById<View>(id) else Session.rows(findViewById(list))[row].findViewById(id) }.performClick()
        // With no add-on, name and amount come out as empty text, which is why Dal Makhani ends in
        // two spaces.
        fun cart() = DatabaseHandler(app, 2).allCartList().map { "${it.recipeName} ${it.addonName} ${it.addonAmount}" }
        add("marg") // Margherita Large with extra cheese
        // Chooses the second size, ticks the first add-on, then confirms. The cart bar total of
        // 434 includes the 60 add-on.
        tap(R.id.layout, R.id.variation_recyclerview, 1); tap(R.id.addon_check, R.id.addons_recyclerview); tap(R.id.yes_btn)
        assertEquals(listOf("Margherita Extra cheese 60") to "434", cart() to text(screen.window.decorView, R.id.recipe_price))
        add("biryani") // Spice Route's, with an add-on sheet: Cancel keeps the cart
        // Size sheet, confirm, then the other-shop prompt, where no_btn is Cancel.
        tap(R.id.layout, R.id.variation_recyclerview); tap(R.id.yes_btn); tap(R.id.no_btn)
        assertEquals(listOf("Margherita Extra cheese 60"), cart())
        add("dal") // Spice Route's, no add-ons: Proceed replaces the cart
        tap(R.id.yes_btn)
        assertEquals(listOf("Dal Makhani  "), cart())
        // The first yes answers the other-shop prompt and clears the Dal Makhani cart. The first
        // size and a second yes then add the 500 g tomatoes.
        add("tomatoes"); tap(R.id.yes_btn); tap(R.id.layout, R.id.variation_recyclerview); tap(R.id.yes_btn) // 500 g, then + and Repeat
        // Child 2 of the NumberPicker is its + button. The yes that follows is Repeat, so one line
        // with quantity 2 is expected, not two lines.
        rows(screen, R.id.list_radio).single().findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick(); tap(R.id.yes_btn)
        assertEquals(listOf("2") to "2 items", DatabaseHandler(app, 2).allCartList().map { it.noQuantity } to text(screen.window.decorView, R.id.no_of_items))
    }

    @Test
    fun storeSearchOpensTheProduct() {
        Session.start(0)
        // Set before the activity is built so that the store search looks in shop 2.
        AppPreferences(app).setInt("STORE_ID", 2)
        val screen = Robolectric.buildActivity(SearchProductsActivity::class.java,
            Intent(app, SearchProductsActivity::class.java).putExtra("activity", "SearchActivity")).setup().get()
        // Submitted (true) this time; the result list is product_recyclerview, not list_radio.
        screen.findViewById<SearchView>(R.id.search_keyword).setQuery("milk", true)
        Session.idle()
        val milk = rows(screen, R.id.product_recyclerview).single()
        assertEquals("Toned Milk", text(milk, R.id.product_name))
        milk.findViewById<View>(R.id.layout).performClick()
        // The product screen is built from the very intent the row started, so it shows what that
        // intent carries.
        val product = Robolectric.buildActivity(SingleProductActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Session.idle()
        assertEquals("Toned Milk", text(product.window.decorView, R.id.product_name))
    }
}
