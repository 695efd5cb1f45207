/*
 * Opens AllServiceProductsDetails for a chosen shop and checks what its menu shows and allows.
 * menu starts a logged-out session, saves the shop under STORE_ID, builds the activity and, after
 * idle, returns it with its product rows, so each test starts from the loaded list. Texts outside
 * the list are read from the window's decor view.
 */
package com.valvavia.onlinedelivery.productdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J5: a shop's menu (the shop saved under STORE_ID) shows the shop and its products, available ones first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class ShopMenuTest {
    private fun menu(shop: Int): Pair<AllServiceProductsDetails, List<View>> {
        Session.start(0)
        AppPreferences(RuntimeEnvironment.getApplication()).setInt("STORE_ID", shop)
        val menu = Robolectric.buildActivity(AllServiceProductsDetails::class.java).setup().get()
        Session.idle()
        return menu to Session.rows(menu.findViewById<RecyclerView>(R.id.combo_recyclerview))
    }

    /**
     * Reads a TextView's text as a String; if no view with this id exists under v, the call
     * throws.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun menuListsTheShopsProducts() {
        val (menu, rows) = menu(1)
        assertEquals("Spice Route Kitchen", text(menu.window.decorView, R.id.search_title))
        // List equality checks both the names and the order of all five rows.
        assertEquals(listOf("Paneer Tikka", "Chicken 65", "Chicken Biryani", "Dal Makhani", "Gulab Jamun"), rows.map { text(it, R.id.product_name) })
    }

    @Test
    fun aClosedShopsProductsStayOutOfTheCart() {
        // Shop 3's menu shows its opening time instead of its open hours.
        val (menu, rows) = menu(3)
        assertEquals("Opens at 6 PM", text(menu.window.decorView, R.id.service_timing))
        // The add tap on a closed shop's product is answered with a toast naming the shop, and the
        // cart database stays empty.
        rows[0].findViewById<View>(R.id.add_to_bag).performClick()
        assertTrue(DatabaseHandler(menu, 2).isCartEmpty())
        assertEquals("Dosa Corner is closed now", text(ShadowToast.getLatestToast().view!!, R.id.text))
    }

    /** The info button opens the shop's sheet: its details, over its map centred on the shop. */
    @Test
    fun infoSheetShowsTheShop() {
        val (menu, _) = menu(1)
        // The shadow is installed before the info tap builds the sheet and its map view.
        ShadowMapView.install()
        menu.findViewById<View>(R.id.info_button).performClick()
        Session.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("80 Feet Road, Indiranagar", text(sheet, R.id.shop_address))
        // isShown is true only if the map view and all of its parents are visible.
        assertTrue(sheet.findViewById<View>(R.id.mapView).isShown)
    }
}
