package com.valvavia.onlinedelivery.notification

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.firebase.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J25: an order push is kept on the device and listed on the notification screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushMessageTest {
    @Test
    fun orderPushIsListed() {
        val push = RemoteMessage.Builder("app").addData("title", "Order accepted").addData("body", "Your order is being prepared")
            .addData("order_id", "7").addData("order_status", "1").addData("type", "1").build()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(push)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_recyclerview)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Order accepted", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.primaryText)).text.toString())
    }
}
