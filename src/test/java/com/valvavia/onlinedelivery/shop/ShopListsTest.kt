package com.valvavia.onlinedelivery.shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.TopBrandActivity
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J4: the top brands list shows the stand-in's top picks around the delivery location, open shops first; an open one opens its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopListsTest {
    @Test
    fun topPicksAreListedOpenFirst() {
        Session.start(0)
        val picks = Session.post("get_home_top_contents.php", """{"latitude":"12.9716","longitude":"77.5946"}""")
            .getAsJsonObject("services").getAsJsonArray("topPicks").map { it.asJsonObject }
        val (open, closed) = picks.partition { it["shopStatus"].asInt == 1 }
        val screen = Robolectric.buildActivity(TopBrandActivity::class.java).setup().get()
        Session.idle()
        val names = Session.rows(screen.findViewById<RecyclerView>(R.id.brands_recyclerview))
            .map { it.findViewById<TextView>(R.id.product_name).text.toString() }
        assertTrue(names.isNotEmpty())
        assertEquals((open + closed).map { it["shop_name"].asString }, names)
    }

    /** A tap on an open top brand opens its menu; a closed one stays shut. */
    @Test
    fun openTopBrandOpensItsMenu() {
        Session.start(0)
        val screen = Robolectric.buildActivity(TopBrandActivity::class.java).setup().get()
        Session.idle()
        val rows = Session.rows(screen.findViewById<RecyclerView>(R.id.brands_recyclerview))
        fun tap(name: String) = rows.first { it.findViewById<TextView>(R.id.product_name).text.toString() == name }.findViewById<View>(R.id.labeled).performClick()
        tap("Dosa Corner")
        assertNull(shadowOf(screen).nextStartedActivity)
        tap("Green Basket Mart")
        assertEquals(AllServiceProductsDetails::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(2, screen.appPreferences.getInt("STORE_ID"))
    }
}
