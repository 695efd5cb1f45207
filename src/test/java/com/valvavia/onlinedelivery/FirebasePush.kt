package com.valvavia.onlinedelivery

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The device's part for push messages: Firebase Cloud Messaging's delivery, which hands a received
 * message's data to the app's MESSAGING_EVENT service as the Play services receiver does, the sound
 * player that plays its notification sound, and the notification shade, where a tap sends the latest
 * notification's content intent. AppLauncher's `push` and `notification` and PushMessageTest use it.
 */
object FirebasePush {
    private var sent = 0

    /** Delivers a data message, given as `key=value ...` (a value runs to the next `key=`). */
    @JvmStatic
    fun deliver(pairs: String) = deliver(pairs.trim().split(Regex("\\s+(?=[\\w.]+=)")).associate { it.substringBefore('=') to it.substringAfter('=') })

    @JvmStatic
    fun deliver(data: Map<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) } // the device plays every sound
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(event, 0).first().serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java), event).create().get()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "${++sent}")
        data.forEach { (key, value) -> message.putExtra(key, value) }
        val manager = app.getSystemService(NotificationManager::class.java)
        val before = latest(manager)?.notification
        service.handleIntent(message)
        service.onDestroy()
        val shown = latest(manager)?.notification?.takeIf { it !== before }
        println("== push delivered: $data" + (shown?.let { "; notification \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" shown" } ?: ""))
    }

    private fun latest(manager: NotificationManager) = manager.activeNotifications.maxByOrNull { it.postTime }

    /** Taps the latest notification in the shade: its content intent is sent and, if it cancels itself, it goes. */
    @JvmStatic
    fun openLatest(): Notification? {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val latest = latest(manager) ?: return null.also { println("== no notification in the shade") }
        println("== opening notification \"${latest.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}\"")
        latest.notification.contentIntent.send()
        if (latest.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(latest.tag, latest.id)
        return latest.notification
    }
}
