package com.valvavia.onlinedelivery.productdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.database.DatabaseHandler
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

/** J7: adding to the cart from a shop's menu, with a size and an add-on from the sheet, then by quantity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddToCartTest {
    @Test
    fun variationAddonAndQuantity() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).setInt("STORE_ID", 1)
        val cart = { DatabaseHandler(app, 2).allCartList() }
        val menu = Robolectric.buildActivity(AllServiceProductsDetails::class.java).setup().get()
        Session.idle()
        val rows = Session.rows(menu.findViewById<RecyclerView>(R.id.combo_recyclerview))
        // Paneer Tikka has two sizes and two add-ons, so its sheet asks for both.
        rows[0].findViewById<View>(R.id.add_to_bag).performClick()
        Session.idle()
        val sheet = ShadowDialog.getLatestDialog()
        Session.rows(sheet.findViewById(R.id.variation_recyclerview))[1].findViewById<View>(R.id.layout).performClick()
        Session.rows(sheet.findViewById(R.id.addons_recyclerview))[0].findViewById<View>(R.id.addon_check).performClick()
        sheet.findViewById<View>(R.id.yes_btn).performClick()
        assertEquals(listOf("1"), cart().map { it.isAddons })
        // Chicken 65 has one size and no add-ons: it goes in at once, and the picker's + adds one more.
        rows[1].findViewById<View>(R.id.add_to_bag).performClick()
        rows[1].findViewById<NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        assertEquals("2", cart().first { it.recipeId == "102" }.noQuantity)
        assertEquals("3 items", menu.findViewById<android.widget.TextView>(R.id.no_of_items).text.toString())
    }
}
