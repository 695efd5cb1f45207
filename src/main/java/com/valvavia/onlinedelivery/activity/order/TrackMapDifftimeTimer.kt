package com.valvavia.onlinedelivery.activity.order

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import com.valvavia.onlinedelivery.activity.user.OTPVerification
import java.util.Locale

/**
 * One-minute countdown. classId 6: the OTP screen's resend wait, shown in seconds, after which the
 * resend link appears. Other ids (the pickup payment screen's 4) only count down.
 */
class TrackMapDifftimeTimer(private val activity: Activity, private val classId: Int) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        if (classId == 6) (activity as OTPVerification).timerCountdown!!.text = String.format(Locale.UK, "%02d", millisUntilFinished / 1000 % 60)
    }

    override fun onFinish() {
        if (classId == 6) {
            (activity as OTPVerification).timerCountdown!!.text = "0"
            activity.resendOtp!!.visibility = View.VISIBLE
        }
    }
}
