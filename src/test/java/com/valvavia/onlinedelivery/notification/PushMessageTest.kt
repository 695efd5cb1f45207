/*
 * Delivers two data messages through FirebasePush.deliver. The order message is checked on the
 * notification list and through its tap. The link message's notification is opened and followed
 * through the splash to the web view. Each next screen is built from the intent the previous step
 * started.
 */
package com.valvavia.onlinedelivery.notification

import android.webkit.WebView
import android.widget.TextView
import com.valvavia.onlinedelivery.FirebasePush
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.activity.notification.NotificationWebView
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J25: an order push is kept on the device, listed on the notification screen and opens the
 * order's tracking; a link push's notification opens, through the splash, its page in the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageTest {
    @Test
    fun pushesAreListedAndOpened() {
        Session.start(0)
        // Every value is a string; type "1" marks an order message that carries an order_id.
        FirebasePush.deliver(mapOf("title" to "Order accepted", "body" to "Being prepared", "order_id" to "7", "order_status" to "1", "type" to "1"))
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val rows = Session.rows(list.findViewById(R.id.notification_recyclerview))
        assertEquals(listOf("Order accepted"), rows.map { it.findViewById<TextView>(R.id.primaryText).text.toString() })
        rows[0].performClick()
        val track = shadowOf(list).nextStartedActivity
        // Comparing pairs checks the class and the extra together. The order id is pushed as the
        // string "7" and leaves as the int extra 7.
        assertEquals(TrackMap::class.java.name to 7, track.component!!.className to track.getIntExtra("order_id", 0))

        val link = TestApp.server.baseUrl() + "img/news-2.png"
        FirebasePush.deliver(mapOf("title" to "Fresh mangoes", "body" to "Seasonal fruit", "linkURL" to link, "type" to "2"))
        // "android.title" is Notification.EXTRA_TITLE, so this checks the shown notification
        // carries the pushed title.
        assertEquals("Fresh mangoes", FirebasePush.openLatest()!!.extras.getString("android.title"))
        // Opening the notification starts the splash on the application, so its intent is read
        // from the application's shadow.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        Session.idle()
        val web = Robolectric.buildActivity(NotificationWebView::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The web view must have loaded exactly the pushed link.
        assertEquals(link, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
