package com.onesignal

import android.content.DialogInterface
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler

/**
 * App code under a name of the original build (OneSignal has no such class): the yes button of
 * the notification list's remove-all prompt (classId 2) deletes every kept notification and shows
 * the list anew.
 */
class `AlertDialogPrepromptForAndroidSettings$$ExternalSyntheticLambda0`(
    private val activity: NotificationActivity, private val classId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val db = DatabaseHandler(activity, 0)
        for (news in activity.notificationList) db.deleteNotificationSelected(news.title, news.link)
        activity.loadNotifications()
    }
}
