package com.valvavia.onlinedelivery.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import androidx.core.app.NotificationCompat

// The parts of one picture notification, kept so that the picture can be added once downloaded.
class BigPictureNotification(val context: Context) {
    var notificationBuilder: NotificationCompat.Builder? = null
    var bigPictureStyle: NotificationCompat.BigPictureStyle? = null
    var mp: MediaPlayer? = null
    var notification: Notification? = null
    var notificationManager: NotificationManager? = null
}
