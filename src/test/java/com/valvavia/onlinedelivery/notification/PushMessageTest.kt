package com.valvavia.onlinedelivery.notification

import android.app.NotificationManager
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.activity.notification.NotificationWebView
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.firebase.MyFirebaseMessagingService
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * J25: an order push is kept on the device, listed on the notification screen and opens the
 * order's tracking; a link push's notification opens, through the splash, its page in the web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageTest {
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("app").setData(data.toMap()).build()

    @Test
    fun pushesAreListedAndOpened() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        // the device plays the notification sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/${R.raw.round_pop_sound}")), ShadowMediaPlayer.MediaInfo(300, 0))
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(push("title" to "Order accepted", "body" to "Being prepared", "order_id" to "7", "order_status" to "1", "type" to "1"))
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val rows = Session.rows(list.findViewById(R.id.notification_recyclerview))
        assertEquals(listOf("Order accepted"), rows.map { it.findViewById<TextView>(R.id.primaryText).text.toString() })
        rows[0].performClick()
        val track = shadowOf(list).nextStartedActivity
        assertEquals(TrackMap::class.java.name to 7, track.component!!.className to track.getIntExtra("order_id", 0))

        val link = TestApp.server.baseUrl() + "img/news-2.png"
        service.onMessageReceived(push("title" to "Fresh mangoes", "body" to "Seasonal fruit", "linkURL" to link, "type" to "2"))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals("Fresh mangoes", shown.extras.getString("android.title"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        Session.idle()
        val web = Robolectric.buildActivity(NotificationWebView::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals(link, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
