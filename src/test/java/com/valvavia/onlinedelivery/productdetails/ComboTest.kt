package com.valvavia.onlinedelivery.productdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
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

/** J9: a shop's combos, and a combo added to the cart from its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComboTest {
    @Test
    fun comboGoesIntoTheCart() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        AppPreferences(app).setInt("STORE_ID", 1)
        val combos = Robolectric.buildActivity(AllComboProductDetails::class.java).setup().get()
        Session.idle()
        val row = Session.rows(combos.findViewById<RecyclerView>(R.id.combo_recyclerview)).single()
        assertEquals("Biryani Feast", row.findViewById<TextView>(R.id.product_name).text.toString())
        row.findViewById<View>(R.id.add_to_bag).performClick()
        Session.idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(3, Session.rows(sheet.findViewById(R.id.menu_recyclerview)).size)
        sheet.findViewById<View>(R.id.yes_btn).performClick()
        assertEquals(listOf("1" to "549"), DatabaseHandler(app, 2).allCartList().map { it.isCombo to it.recipeFixedPrice })
    }
}
