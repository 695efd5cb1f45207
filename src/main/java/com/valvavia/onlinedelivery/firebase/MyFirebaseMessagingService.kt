/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens SplashActivity. onMessageReceived reads the fields of a data payload and saves type 1
 * messages through DatabaseHandler. It copies every field into an Intent as string extras and
 * passes that Intent to one of the two static showNotificationMessage overloads. A message without
 * a data payload falls back to its notification title and body. Both overloads build the same
 * NotificationCompat notification on the "Sample Eats" channel, play the bundled pop sound through
 * a MediaPlayer and post under one fixed ID. The image overload also keeps its objects on a
 * BigPictureNotification and hands that object, with the image URL, to GetBitmapFromURL after
 * posting.
 */
package com.valvavia.onlinedelivery.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.notification.News
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class MyFirebaseMessagingService : FirebaseMessagingService() {


    companion object {
        /**
         * Log tag shared by onMessageReceived and onNewToken.
         */
        private const val TAG = "MyFirebaseMessagingService"

        /**
         * Posts a text notification whose inbox style repeats the title and message as its big
         * title and summary. Any exception while the sound, channel or notification is being built
         * is printed and swallowed, so the caller never learns whether anything was shown.
         */
        @JvmStatic
        fun showNotificationMessage(context: Context, title: String?, message: String?, notificationIntent: Intent?) {
            val notifyActivityIntent: Intent? = notificationIntent
            // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent
            // slot and overwrites its extras with the newest Intent. FLAG_ONE_SHOT lets that
            // PendingIntent fire only once.
            val pendingIntent = PendingIntent.getActivity(context, 0, notifyActivityIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val intent = NotificationCompat.Builder(context, "Sample Eats")
            val inboxStyle = NotificationCompat.InboxStyle()
            // The string template turns a null title into the text "null", and the replace strips
            // every backslash. For example, Order\'s ready becomes Order's ready.
            inboxStyle.setBigContentTitle("$title".replace("\\", ""))
            // Html.fromHtml renders markup, so the summary shows plain text: <b>Ready</b> becomes
            // Ready.
            inboxStyle.setSummaryText(Html.fromHtml("$message".replace("\\", "")).toString())
            try {
                val notificationSound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.round_pop_sound)
                // The pop sound is played here directly and is also set on the builder, the
                // notification and the channel. The completion listener frees the player after one
                // playback.
                val mediaPlayer: MediaPlayer = MediaPlayer.create(context, notificationSound)
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                    mediaPlayer.reset()
                }
                mediaPlayer.setOnCompletionListener { it.release() }
                mediaPlayer.start()
                intent.setSmallIcon(R.drawable.notify_icon)
                intent.setTicker("$title".replace("\\", ""))
                intent.setWhen(0)
                intent.setAutoCancel(true)
                intent.setSound(notificationSound)
                intent.setContentTitle("$title".replace("\\", ""))
                intent.setContentIntent(pendingIntent)
                intent.setStyle(inboxStyle)
                intent.setPriority(Notification.PRIORITY_MAX)
                intent.setContentText("$message".replace("\\", ""))
                intent.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                intent.setChannelId("Sample Eats")
                intent.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                intent.setDefaults(Notification.DEFAULT_SOUND)
                // Asks for a green LED that stays on 5000 ms and off 5000 ms.
                intent.setLights(Color.GREEN, 5000, 5000)
                intent.setOnlyAlertOnce(true)
                val notification: Notification = intent.build()
                // These assignments happen after build. defaults is replaced rather than combined,
                // so DEFAULT_SOUND from setDefaults gives way to vibrate plus lights, while the
                // custom sound stays in the sound field.
                notification.sound = notificationSound
                notification.defaults = Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created on every call. Android keeps the settings of a channel ID
                // that already exists, so changes to sound, lights or importance here do not reach
                // devices where "Sample Eats" was created before.
                val notificationChannel = NotificationChannel(
                    "Sample Eats",
                    "Sample Eats Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                val attributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.description = "Sample Eats Notification"
                // VISIBILITY_PRIVATE hides the notification content on a secure lock screen.
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationChannel.setSound(notificationSound, attributes)
                notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                notificationChannel.setShowBadge(false)
                notificationManager.createNotificationChannel(notificationChannel)
                // Both overloads use ID 1001, so each new push replaces whatever notification from
                // this service is showing instead of stacking.
                notificationManager.notify(1001, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This method will display an image inside the notification
        @JvmStatic
        fun showNotificationMessage(
            context: Context,
            title: String?,
            message: String?,
            imageUrl: String?,
            notificationIntent: Intent?,
        ) {
            // The holder collects the builder, style, MediaPlayer, manager and finished
            // notification, so that all of them can be passed to GetBitmapFromURL at the end.
            val holder = BigPictureNotification(context)
            val notifyActivityIntent: Intent? = notificationIntent
            val pendingIntent = PendingIntent.getActivity(context, 0, notifyActivityIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            holder.notificationBuilder = NotificationCompat.Builder(context, "Sample Eats")
            val style = NotificationCompat.BigPictureStyle()
            holder.bigPictureStyle = style
            style.setBigContentTitle("$title".replace("\\", ""))
            holder.bigPictureStyle!!.setSummaryText(
                Html.fromHtml("$message".replace("\\", "")).toString()
            )
            try {
                val notificationSound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.round_pop_sound)
                holder.mp = MediaPlayer.create(context, notificationSound)
                if (holder.mp!!.isPlaying) {
                    holder.mp!!.stop()
                    holder.mp!!.reset()
                }
                holder.mp!!.setOnCompletionListener { it.release() }
                holder.mp!!.start()
                val intent = holder.notificationBuilder!!
                intent.setSmallIcon(R.drawable.notify_icon)
                intent.setTicker("$title".replace("\\", ""))
                intent.setWhen(0)
                intent.setAutoCancel(true)
                intent.setSound(notificationSound)
                intent.setContentTitle("$title".replace("\\", ""))
                intent.setContentIntent(pendingIntent)
                intent.setStyle(holder.bigPictureStyle)
                intent.setPriority(Notification.PRIORITY_MAX)
                intent.setContentText("$message".replace("\\", ""))
                intent.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                intent.setChannelId("Sample Eats")
                intent.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                intent.setDefaults(Notification.DEFAULT_SOUND)
                intent.setLights(Color.GREEN, 5000, 5000)
                intent.setOnlyAlertOnce(true)
                holder.notification = intent.build()
                holder.notification!!.sound = notificationSound
                holder.notification!!.defaults = Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
                holder.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = NotificationChannel(
                    "Sample Eats",
                    "Sample Eats Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                val attributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.description = "Sample Eats Notification"
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationChannel.setSound(notificationSound, attributes)
                notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                notificationChannel.setShowBadge(false)
                holder.notificationManager?.createNotificationChannel(notificationChannel)
                holder.notificationManager!!.notify(1001, holder.notification)
                // Runs only after notify, and no picture is set on the style before that, so the
                // notification is first posted without an image. GetBitmapFromURL receives the
                // filled holder and the raw imageUrl.
                GetBitmapFromURL(holder, imageUrl).execute()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The data payload takes precedence: when the data map is non-empty, the notification block is
     * ignored even if the message carries one.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)

            val params = remoteMessage.data
            Log.e(TAG, "push data: $params")

            Log.e(TAG, "push data: " + params["title"])
            Log.e(TAG, "push data: " + params["body"])
            Log.e(TAG, "push data: " + params["order_id"])
            Log.e(TAG, "push data: " + params["order_status"])
            Log.e(TAG, "push data: " + params["type"])

            try {

                // Each key is read as String?, so an absent key gives null here.
                val title: String? = (params["title"] as String?)?.toString()
                val message: String? = (params["body"] as String?)?.toString()
                val imageUrl: String? = (params["image"] as String?)?.toString()
                val notifyID: String? = (params["order_id"] as String?)?.toString()
                val notifyStatus: String? = (params["order_status"] as String?)?.toString()
                val notifyType: String? = (params["type"] as String?)?.toString()
                val shopID: String? = (params["shop_id"] as String?)?.toString()
                val couponID: String? = (params["coupon_id"] as String?)?.toString()
                val comboID: String? = (params["combo_id"] as String?)?.toString()
                val linkURL: String? = (params["linkURL"] as String?)?.toString()
                val preOrderID: String? = (params["pre_order_id"] as String?)?.toString()

                var orderID = notifyID

                // Pattern is two-digit day, month and four-digit year, then 12-hour time with an
                // AM/PM marker, in the default locale and time zone. The same string is saved with
                // a stored entry and sent as an extra.
                val currentDateandTime =
                    SimpleDateFormat("dd/MM/yyyy hh:mm a").format(Date()).toString()

                // The type is compared as a number, so "1" and "01" both mark a message to be
                // stored.
                if (notifyType != null && notifyType.toInt() == 1) {
                    Log.e(TAG, "push data insert: $params")
                    val db = DatabaseHandler(this, 0)
                    // deleteNotificationSelected runs with the same order ID before addContact. A
                    // type 1 push without a title or body then fails at the !! after that delete,
                    // and the NullPointerException is caught below.
                    db.deleteNotificationSelected("$orderID")
                    db.addContact(
                        News(
                            title!!.toString(),
                            message!!.toString(),
                            "$orderID",
                            "",
                            currentDateandTime,
                            "$notifyStatus",
                            notifyType.toString()
                        )
                    )
                }

                val resultIntent = Intent(applicationContext, SplashActivity::class.java)
                // NEW_TASK lets the activity start from this service's context. CLEAR_TOP with
                // SINGLE_TOP brings back an existing SplashActivity instead of stacking another
                // one.
                val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                resultIntent.addFlags(flags)
                // Every extra is built with a string template, so a missing field arrives as the
                // text "null" rather than as an absent extra.
                resultIntent.putExtra("order_id", "$orderID")
                resultIntent.putExtra("title", "$title")
                resultIntent.putExtra("message", "$message")
                resultIntent.putExtra("currentDateandTime", currentDateandTime)
                resultIntent.putExtra("order_status", "$notifyStatus")
                resultIntent.putExtra("type", "$notifyType")
                resultIntent.putExtra("shop_id", "$shopID")
                resultIntent.putExtra("coupon_id", "$couponID")
                resultIntent.putExtra("combo_id", "$comboID")
                resultIntent.putExtra("linkURL", "$linkURL")
                resultIntent.putExtra("pre_order_id", "$preOrderID")

                // If the type is missing, no notification is posted at all. A type other than 1
                // uses the image overload only when image is non-empty. Type 1 always gets the
                // plain overload, because both inner branches make the same call.
                if(notifyType != null) {
                    if (notifyType.toInt() != 1) {
                        if (imageUrl == null || imageUrl == "") {
                            showNotificationMessage(applicationContext, title, message, resultIntent)
                        } else {
                            showNotificationMessage(applicationContext, title, message, imageUrl, resultIntent)
                        }
                    } else {
                        if (notifyType.toInt() == 1) {
                            showNotificationMessage(applicationContext, title, message, resultIntent)
                        } else {
                            showNotificationMessage(applicationContext, title, message, resultIntent)
                        }
                    }
                }

            } catch (e: NullPointerException) {
                // Only NullPointerException and IllegalStateException are caught here. A type 1
                // push missing its title or body ends here with nothing posted.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        } else {

            if (remoteMessage.notification != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)

                val notification = remoteMessage.notification!!
                // This Intent carries no extras or flags, and a null title or body is shown as
                // "null" through the templates.
                val resultIntent = Intent(applicationContext, SplashActivity::class.java)
                showNotificationMessage(applicationContext, "${notification.title}","${notification.body}", resultIntent)
            }
        }

    }

    override fun onNewToken(token: String) {
        // The refreshed token is only logged; nothing here saves it or sends it anywhere.
        Log.d(TAG, "Refreshed token: $token")
    }

}
