/*
 * Sets up process-wide services when the app process starts. attachBaseContext installs MultiDex
 * first. onCreate then initializes the Facebook SDK and its logging, calls
 * FragmentAnim.initialize, starts MyFirebaseMessagingService and configures OneSignal. OneSignal
 * receives its context before its app id, and after that its subscription, in-app message,
 * location and handler settings. One NotificationWillShowInForegroundHandler instance built around
 * this Application receives foreground callbacks, and another receives opened callbacks.
 */
package com.valvavia.onlinedelivery.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.valvavia.onlinedelivery.utils.AppHelper as FragmentAnim
import androidx.multidex.MultiDex
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.zxing.aztec.AztecWriter
import com.valvavia.onlinedelivery.firebase.MyFirebaseMessagingService
import com.onesignal.OneSignal

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView"
)
class MyApplication : Application() {

    /**
     * The value handed to OneSignal.setAppId in onCreate.
     */
    val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Doing this in attachBaseContext puts the secondary dex files in place before onCreate
        // touches any SDK class.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The SDK is initialized before activateApp and before the logging behaviors are changed
        // below.
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this, null)

        // The debug-warning level is added only when debug info is already on, so turning on info
        // also turns on warnings.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        if (FacebookSdk.getLoggingBehaviors().contains(LoggingBehavior.GRAPH_API_DEBUG_INFO) && !FacebookSdk.getLoggingBehaviors().contains(
                LoggingBehavior.GRAPH_API_DEBUG_WARNING
            )
        ) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
        }

        FragmentAnim.initialize(this)

        // A failure to start the service is printed and swallowed, so the OneSignal setup below
        // still runs.
        try {
            startService(Intent(this, MyFirebaseMessagingService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Logs every level to logcat but raises no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal gets its context here, before the app id is set on the next line.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        OneSignal.unsubscribeWhenNotificationsAreDisabled(true)

        // In-app messages stay paused, so none are shown until something unpauses them.
        OneSignal.pauseInAppMessages(true)

        // Location is shared only when both the fine and coarse permissions are already granted.
        // This check runs once per process start, so a permission granted later has no effect here
        // until the next start.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            OneSignal.setLocationShared(true)
        }

        OneSignal.setInAppMessageLifecycleHandler(AztecWriter(27))
        OneSignal.setNotificationWillShowInForegroundHandler(
            NotificationWillShowInForegroundHandler(
                this
            )
        )
        // A second, separate handler instance is registered for opened notifications, and its
        // notificationOpened does nothing.
        OneSignal.setNotificationOpenedHandler(NotificationWillShowInForegroundHandler(this))
    }

}
