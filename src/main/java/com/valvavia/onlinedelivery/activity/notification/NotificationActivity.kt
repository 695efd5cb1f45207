/*
 * Lists the notifications stored in the local Notify table. loadNotifications empties
 * notificationList, refills it newest first, sets a fresh NotificationAdapter and toggles the
 * empty-state view. The delete-all listener is built with role 20, this activity and the same
 * notificationList object. That list must therefore stay one instance and be refilled in place,
 * never reassigned.
 */
package com.valvavia.onlinedelivery.activity.notification

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.notification.NotificationAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.notification.News

/**
 * The notifications kept on the device, newest first. Remove-all asks before it clears them.
 */
class NotificationActivity : AppCompatActivity() {
    var mLastClickTime: Long = 0
    /**
     * Declared as val, so the list handed to the delete-all listener is the same object that
     * loadNotifications clears and refills.
     */
    val notificationList = ArrayList<News>()
    lateinit var notificationRecyclerview: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        notificationRecyclerview = findViewById(R.id.notification_recyclerview)
        notificationRecyclerview.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.delete_all).setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(20, this, notificationList))
        loadNotifications()
    }

    fun loadNotifications() {
        // Clearing first keeps a reload from adding every row a second time.
        notificationList.clear()
        DatabaseHandler(this, 0).readableDatabase
            .rawQuery("SELECT name, body, link, image, dateformat, status, type FROM Notify ORDER BY id DESC", null).use { c ->
                while (c.moveToNext()) notificationList.add(News(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)))
            }
        // Each load sets a new adapter instead of notifying the old one.
        notificationRecyclerview.adapter = NotificationAdapter(this, notificationList)
        // The empty-state view shows only when no row was read, and the list stays in place
        // underneath it.
        findViewById<View>(R.id.no_notification).visibility = if (notificationList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }
}
