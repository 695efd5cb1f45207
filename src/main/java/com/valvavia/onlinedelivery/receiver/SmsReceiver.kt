/*
 * Acts only on a retrieved-SMS broadcast whose status is success. It starts that broadcast's
 * consent intent from the OTP screen, using the screen's own request code so the screen can match
 * the result.
 */
package com.valvavia.onlinedelivery.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.valvavia.onlinedelivery.activity.user.OTPVerification

// SMS Retriever broadcast: opens the consent prompt on the OTP screen, whose result fills in the OTP.
class SmsReceiver : BroadcastReceiver() {
    /**
     * This must be assigned before a matching broadcast arrives, because the !! below throws when
     * it is null.
     */
    var otpListener: OTPVerification? = null

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action && (extras.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode == CommonStatusCodes.SUCCESS) {
            // If the extras hold no consent intent, nothing is started.
            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let {
                otpListener!!.startActivityForResult(it, otpListener!!.SMS_CONSENT_REQUEST)
            }
        }
    }
}
