/*
 * Opens the deal shop list and taps the first row. The intent that tap started is handed to a
 * freshly built product screen, and the info button then opens the shop dialog. Each screen is
 * read only after Session.idle. The map shadow is installed just before the tap that opens the
 * dialog.
 */
package com.valvavia.onlinedelivery.dealofday

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J10: the deal-of-the-day shops near home, nearest first, and the picked shop's deal products at the deal price; its info button shows the shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class DealOfTheDayTest {
    /**
     * Reads one TextView's text from every row that Session.rows returns, in row order.
     */
    private fun texts(list: RecyclerView, id: Int) = Session.rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun dealShopsAndTheirProducts() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        val shops = Robolectric.buildActivity(DealDayShopActivity::class.java).setup().get()
        Session.idle()
        val shopList = shops.findViewById<RecyclerView>(R.id.brands_recyclerview)
        assertEquals(listOf("Spice Route Kitchen", "Bake House", "Stone Oven Pizza"), texts(shopList, R.id.product_name))
        // The first row is the nearest shop, Spice Route Kitchen.
        Session.rows(shopList)[0].findViewById<View>(R.id.labeled).performClick()
        // The tap starts the next screen on the application, so the intent comes from the
        // application's shadow. It is reused below so the picked shop's extras reach
        // DealProductsDetails.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DealProductsDetails::class.java.name, next.component!!.className)
        val deal = Robolectric.buildActivity(DealProductsDetails::class.java, next).setup().get()
        Session.idle()
        val products = deal.findViewById<RecyclerView>(R.id.combo_recyclerview)
        assertEquals(listOf("Chicken 65"), texts(products, R.id.product_name))
        // Integer arithmetic gives 190 * 80 / 100 = 152, so the row must read "₹ 152".
        assertEquals(listOf("₹ ${190 * 80 / 100}"), texts(products, R.id.product_amount)) // 20% off for the day
        ShadowMapView.install()
        deal.findViewById<View>(R.id.info_button).performClick()
        Session.idle()
        // The address is read from the latest dialog, which the info button's tap opened.
        assertEquals("80 Feet Road, Indiranagar", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.shop_address).text.toString())
    }
}
