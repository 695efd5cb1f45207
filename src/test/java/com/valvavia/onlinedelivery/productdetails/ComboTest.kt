/*
 * Opens the combo list of shop 1 as a logged-out user and checks how its only combo reaches the
 * cart. openCombos builds AllComboProductDetails, requires exactly one row and taps its add
 * button, leaving the combo's sheet open for each test to answer. Cart rows are compared as name,
 * fixed price and quantity.
 */
package com.valvavia.onlinedelivery.productdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J9: a shop's combos; one goes into the cart from its sheet, in place of another shop's cart only when asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class ComboTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each cart row as name, fixed price and quantity, as in "Biryani Feast 549 x2".
     */
    private fun cart() = DatabaseHandler(app, 2).allCartList().map { "${it.recipeName} ${it.recipeFixedPrice} x${it.noQuantity}" }
    /**
     * Always answers the newest dialog, then idles so that the answer's work finishes.
     */
    private fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { Session.idle() }

    private fun openCombos(): Pair<AllComboProductDetails, View> {
        Session.start(0)
        AppPreferences(app).setInt("STORE_ID", 1)
        val combos = Robolectric.buildActivity(AllComboProductDetails::class.java).setup().get()
        Session.idle()
        // single() fails the test unless the shop lists exactly one combo.
        val row = Session.rows(combos.findViewById<RecyclerView>(R.id.combo_recyclerview)).single()
        row.findViewById<View>(R.id.add_to_bag).performClick()
        Session.idle()
        return combos to row
    }

    @Test
    fun comboGoesIntoTheCart() {
        val (combos, row) = openCombos()
        assertEquals("Biryani Feast", row.findViewById<TextView>(R.id.product_name).text.toString())
        // The open sheet lists the combo's dishes in menu_recyclerview, and their titles are
        // checked in order.
        val sheet = Session.rows(ShadowDialog.getLatestDialog().findViewById(R.id.menu_recyclerview))
        assertEquals(listOf("Chicken Biryani", "Paneer Tikka", "Dal Makhani"), sheet.map { it.findViewById<TextView>(R.id.row_title).text.toString() })
        tap(R.id.yes_btn)
        // Plus adds a second unit: the line becomes x2 and the shown total is 549 * 2 = 1098.
        row.findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        Session.idle()
        assertEquals(listOf("Biryani Feast 549 x2"), cart())
        assertEquals("1098", combos.findViewById<TextView>(R.id.recipe_price).text.toString())
    }

    @Test
    fun anotherShopsCartIsReplacedWhenAsked() {
        // The seeded line makes the cart non-empty before the combo's add button is tapped.
        DatabaseHandler(app, 2).addToCartFile(OrderProducts("201", "5", "2", "Bananas", "40", "40", "1", "2011", "1 kg", "2", "0", "0", "", "", "", "0"))
        openCombos()
        // This first yes confirms the combo sheet; the cart still holds only the seeded line,
        // because the replace question comes next.
        tap(R.id.yes_btn)
        assertEquals(listOf("Bananas 40 x1"), cart())
        // The second yes accepts the replacement and leaves the combo alone at quantity 1.
        tap(R.id.yes_btn)
        assertEquals(listOf("Biryani Feast 549 x1"), cart())
    }

    /** The info button opens the shop's sheet, with the address that get_shop.php sends. */
    @Test
    fun infoSheetShowsTheShop() {
        val (combos, _) = openCombos()
        // install runs before the info tap that opens the sheet holding the map.
        ShadowMapView.install()
        combos.findViewById<View>(R.id.info_button).performClick()
        Session.idle()
        assertEquals("80 Feet Road, Indiranagar", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.shop_address).text.toString())
    }
}
