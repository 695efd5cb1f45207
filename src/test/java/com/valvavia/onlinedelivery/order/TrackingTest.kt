/*
 * Follows one undelivered pick-and-drop order from the order list to its tracking map and on to
 * the refund policy page. The order is fetched with get_single_order.php after placing, so the
 * expected order_string comes from the server. Each screen is built from the intent the previous
 * one started, read with nextStartedActivity, which also checks what each tap launches. The maps
 * package is instrumented so that ShadowMapView applies to the map view.
 */
package com.valvavia.onlinedelivery.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.order.OrderStatusDetails
import com.valvavia.onlinedelivery.activity.order.RefundActivity
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.post
import com.valvavia.onlinedelivery.user.Session.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J18: the order list shows a new order with its status; its tracking screen shows the order, the map, the cancel offer of its first minute and the refund policy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class TrackingTest {
    @Test
    fun orderIsListedAndTracked() {
        Session.start()
        // install runs before TrackMap is built, so its map view uses the shadow.
        ShadowMapView.install()
        // delivered = false leaves the order unadvanced, so its row reads Placed.
        val id = Orders.place(delivered = false)
        val order = post("get_single_order.php", """{"userId":1,"orderid":$id}""")["getOrders"].asJsonObject
        val list = Robolectric.buildActivity(OrderStatusDetails::class.java).setup().get()
        idle()
        // Row 0 is expected to be the order just placed, so the newest order must come first in
        // the list.
        val row = rows(list.findViewById(R.id.order_list))[0]
        assertEquals(order["order_string"].asString, row.findViewById<TextView>(R.id.order_id).text.toString())
        assertEquals("Placed", row.findViewById<TextView>(R.id.order_status).text.toString())
        // isShown is false if the view or any of its parents is not visible.
        assertFalse(list.findViewById<View>(R.id.buttonRetry).isShown)
        row.performClick()
        // The row tap started TrackMap; that intent, with whatever the list put in it, builds the
        // tracking screen.
        val track = Robolectric.buildActivity(TrackMap::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        assertEquals(order["order_string"].asString, track.findViewById<TextView>(R.id.order_id).text.toString())
        assertEquals("Order Status (Pickup & Drop)", track.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(View.VISIBLE, track.findViewById<View>(R.id.map_layout).visibility)
        assertEquals(View.GONE, track.findViewById<View>(R.id.loading_screen).visibility)
        // placed less than a minute ago: it can still be cancelled
        assertEquals(View.VISIBLE, track.findViewById<View>(R.id.cancel_order_layout).visibility)
        assertFalse(track.findViewById<View>(R.id.delivery_timer).isShown) // no delivery countdown for this order
        // Runs main-looper tasks due within the next second before the refund policy is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        track.findViewById<View>(R.id.refund_policy).performClick()
        val refund = shadowOf(track).nextStartedActivity
        // component!! fails the test with a NullPointerException if the started intent names no
        // component.
        assertEquals(RefundActivity::class.java.name, refund.component!!.className)
        val policy = Robolectric.buildActivity(RefundActivity::class.java, refund).setup().get()
        // RefundActivity starts a page intent of its own during setup, and Session.page reads the
        // address that intent opens.
        assertEquals("https://example.com/refund-policy", Session.page(shadowOf(policy).nextStartedActivity))
    }
}
