/*
 * Shows each stored News item as its title over its message and date. Taps go to the shared slider
 * click listener with role 12 and this adapter.
 */
package com.valvavia.onlinedelivery.adapter.notification

import android.app.Activity
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.adapter.location.TwoLineAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.notification.News
import com.valvavia.onlinedelivery.utils.AppPreferences

// The stored notifications; a tap opens what the notification links to.
class NotificationAdapter(val cont: Activity, mData: List<News>) : TwoLineAdapter<News>(mData) {
    var databaseHandler: DatabaseHandler? = DatabaseHandler(cont, 0)
    val appPreferences = AppPreferences(cont)

    /**
     * Because infix to binds looser than +, the second line is the message, a newline and the
     * date.
     */
    override fun lines(item: News) = item.title to item.messages + "\n" + item.dateformat
    override fun listener(position: Int) = SliderAdapterClickListener(this, position, 12)
}
