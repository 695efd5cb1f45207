package com.valvavia.onlinedelivery.activity.order

import androidx.appcompat.widget.AppCompatTextView
import java.util.Timer
import java.util.TimerTask

/**
 * Counts the delivery time down by one second per run and shows it as HH:MM:SS; at zero the timer
 * is cancelled.
 */
class CountdownTask(hours: Int, minutes: Int, seconds: Int, private val timer: Timer, private val textView: AppCompatTextView) : TimerTask() {
    private var left = hours * 3600 + minutes * 60 + seconds

    override fun run() {
        val text = String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        textView.post { textView.text = text }
        if (left-- <= 0) timer.cancel()
    }
}
