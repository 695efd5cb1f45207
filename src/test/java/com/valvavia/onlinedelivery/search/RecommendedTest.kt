package com.valvavia.onlinedelivery.search

import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeRecommendedProductsActivity
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J26: the recommended products near the delivery location; one is added in a chosen size and the cart bar counts it at that size's price. */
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
    }
}
