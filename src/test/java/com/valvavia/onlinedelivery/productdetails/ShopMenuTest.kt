package com.valvavia.onlinedelivery.productdetails

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J5: a shop's menu shows the shop and all its products, available ones first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopMenuTest {
    @Test
    fun menuListsTheShopsProducts() {
        Session.start(0)
        AppPreferences(RuntimeEnvironment.getApplication()).setInt("STORE_ID", 1)
        val menu = Robolectric.buildActivity(AllServiceProductsDetails::class.java).setup().get()
        Session.idle()
        assertEquals("Spice Route Kitchen", menu.findViewById<TextView>(R.id.search_title).text.toString())
        assertEquals(listOf("Paneer Tikka", "Chicken 65", "Chicken Biryani", "Dal Makhani", "Gulab Jamun"),
            Session.rows(menu.findViewById<RecyclerView>(R.id.combo_recyclerview)).map { it.findViewById<TextView>(R.id.product_name).text.toString() })
    }
}
