package com.valvavia.onlinedelivery.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.order.Orders
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J3: the home screen, opened as the location screen opens it, shows what the stand-in serves around the delivery location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val at = """{"latitude":"12.9716","longitude":"77.5946","userId":1}"""

    private fun home(): HomeMainScreen {
        AppPreferences(app).setBool("HOME_USER_LOCATION_SELECT", true)
        val home = Robolectric.buildActivity(HomeMainScreen::class.java, Intent(app, HomeMainScreen::class.java).putExtra("position", 1)).setup().get()
        Session.idle()
        return home
    }

    private fun texts(list: RecyclerView, id: Int) = Session.rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun homeShowsServicesShopsOrdersAndCart() {
        Session.start()
        Orders.place(false)
        DatabaseHandler(app, 2).addToCartFile(OrderProducts("101", "1", "1", "Paneer Tikka", "180", "180", "2", "1", "Full", "1", "0", "0", "", "", "", "0"))
        val home = home()

        val services = Session.post("get_home_top_contents.php", at)["services"].asJsonObject["service"].asJsonArray.map { it.asJsonObject["serviceName"].asString }
        assertEquals(services + "Pick & Drop", texts(home.servicesRecyclerview, R.id.name))
        val (open, closed) = Session.post("get_home_nearby_shops.php", at)["getNearByArrayList"].asJsonArray.map { it.asJsonObject }.partition { it["shopStatus"].asInt == 1 }
        assertEquals((open + closed).map { it["shopName"].asString }, texts(home.nearbyRecyclerview, R.id.product_name))
        val active = Session.post("active_order_status.php", at)["ordersArrayList"].asJsonArray.map { "Order " + it.asJsonObject["order_string"].asString }
        val pager = home.findViewById<android.view.ViewGroup>(R.id.active_orders_recyclerview)
        assertEquals(active, (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() })

        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(1, nav.getBadge(R.id.cart)!!.number)
        nav.selectedItemId = R.id.cart
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CartListActivity::class.java.name, next.component!!.className)
        assertEquals("Home", next.getStringExtra("activity"))
    }

    /** A location no shop reaches: the home shows the no-service layout instead of its sections. */
    @Test
    fun unservedLocationShowsNoService() {
        Session.start(0)
        AppPreferences(app).apply { setStr("HOME_USER_LAT", "28.6139"); setStr("HOME_USER_LONG", "77.2090") }
        val home = home()
        assertEquals(View.VISIBLE, home.noServiceLayout.visibility)
        assertEquals(View.GONE, home.appStoreLayout.visibility)
    }
}
