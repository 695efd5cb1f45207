package com.valvavia.onlinedelivery.activity.order

import android.os.CountDownTimer
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection

/**
 * The payment screen's one-minute countdown after a successful payment (classId 1); it only
 * counts down.
 */
class PaymentTimer(private val activity: PaymentSelection, private val classId: Int) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {}
}
