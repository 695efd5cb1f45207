/*
 * Handles OneSignal notifications that arrive while the app is in the foreground. It reads the
 * notification's additionalData fields. When the type is 1, it deletes stored notifications
 * selected by the same order id and adds a new News entry through DatabaseHandler, stamped with
 * the current local time. The notification is then completed with the same object so OneSignal
 * still displays it. Taps on a notification are ignored.
 */
package com.valvavia.onlinedelivery.utils

import android.util.Log
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.notification.News
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import java.text.SimpleDateFormat
import java.util.Date

class NotificationWillShowInForegroundHandler(val mApplication: MyApplication) :
    OneSignal.OSNotificationWillShowInForegroundHandler, OneSignal.OSNotificationOpenedHandler {
    override fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notification = notificationReceivedEvent.notification
        val jsonObject = notification.additionalData
        Log.e("Onesignal_AdditionalData", jsonObject.toString())
        try {
            val title = notification.title
            val message = notification.body
            // JSONObject.get throws JSONException for a missing key. Every key read here, down to
            // pre_order_id, must therefore be present, or the catch below skips storing anything.
            val orderIdFCM = jsonObject["order_id"]
            val notificationStatus = jsonObject["order_status"]
            val redirectType = jsonObject["type"]
            val shopId = jsonObject["shop_id"]
            val couponId = jsonObject["coupon_id"]
            val comboId = jsonObject["combo_id"]
            val linkURL = jsonObject["linkURL"]
            val scheduledRedirectId = jsonObject["pre_order_id"]
            // hh with a gives 12-hour time, so a quarter past two in the afternoon is written
            // 02:15 PM.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a")
            val datetime: String = simpleDateFormat.format(Date())

            // The type must parse as the integer 1. "1" is stored, "2" is skipped, and a
            // non-numeric value throws NumberFormatException, which the catch below absorbs.
            if (redirectType != null && redirectType != "" && redirectType.toString().toInt() == 1) {
                val db = DatabaseHandler(mApplication, 0)
                db.deleteNotificationSelected(orderIdFCM.toString())
                // The order id keys both the delete above and this new entry, whose fourth field
                // is always an empty string.
                db.addContact(
                    News(
                        title.toString(),
                        message.toString(),
                        orderIdFCM.toString(),
                        "",
                        datetime,
                        notificationStatus.toString(),
                        redirectType.toString()
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try, so a parse or database failure inside it still lets the
        // notification show.
        notificationReceivedEvent.complete(notification)
    }

    override fun notificationOpened(result: OSNotificationOpenedResult) {
    }

}
