package com.valvavia.onlinedelivery.activity.user.profile

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The profile's subscription expiry (classId 13): the last valid day (yyyy-MM-dd) with the days
 * left, or "Expired" once it has passed; the renewal link is shown either way.
 */
class SubscriptionExpiryRunnable(
    private val activity: UserProfileActivity,
    private val expiryDate: String?,
    private val expiryText: AppCompatTextView,
    private val renewal: AppCompatTextView,
    private val classId: Int
) : Runnable {
    override fun run() {
        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expiryDate))
        expiryText.text = if (days < 0) "Expired" else "Valid till $expiryDate ($days days left)"
        expiryText.visibility = View.VISIBLE
        renewal.visibility = View.VISIBLE
    }
}

// The name the profile screen uses (OneSignal has a class of that name, so the app class has its own).
typealias `WebViewManager$4` = SubscriptionExpiryRunnable
