package com.valvavia.onlinedelivery.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.shop.FlashShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J11: a flash sale lists its shops, and a shop opens with its products in the sale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlashSaleTest {
    private fun names(list: RecyclerView) = Session.rows(list).map { it.findViewById<TextView>(R.id.product_name).text.toString() }

    @Test
    fun saleShopShowsItsSaleProducts() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        val shops = Robolectric.buildActivity(FlashShopActivity::class.java,
            Intent(app, FlashShopActivity::class.java).putExtra("flash_sale_id", "1").putExtra("flash_sale_image", "")).setup().get()
        Session.idle()
        val shopList = shops.findViewById<RecyclerView>(R.id.brands_recyclerview)
        assertEquals(listOf("Green Basket Mart"), names(shopList))

        Session.rows(shopList)[0].findViewById<View>(R.id.labeled).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MultishopFlashProductsDetails::class.java.name, next.component!!.className)
        val sale = Robolectric.buildActivity(MultishopFlashProductsDetails::class.java, next).setup().get()
        Session.idle()
        assertEquals(listOf("Bananas", "Tomatoes", "Salted Chips"), names(sale.findViewById(R.id.products_recyclerview)))
    }
}
