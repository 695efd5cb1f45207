package com.valvavia.onlinedelivery.activity.pickupDrop

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.paytm.PaytmCheckSumDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Shows the custom-tip button once the amount field holds text (classId 4: the pick-and-drop cart).
class TipAmountWatcher(private val activity: Activity, private val classId: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<View>(R.id.amount_button).visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

// The no-contact box stores OPT "1" or "0".
class OptCheckedListener(private val selection: PickupDropPaymentSelection, private val classId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) =
        selection.appPreferences.setStr("OPT", if (isChecked) "1" else "0")
}

// Reports the gateway's payment id as paid.
class PaymentSuccessRunnable(private val classId: Int, private val selection: PickupDropPaymentSelection, private val paymentId: String?) : Runnable {
    override fun run() = selection.paymentSuccessUpdate(paymentId)
}

// The Paytm SDK is not part of this build (only its callback stand-in), so a checksum cannot start a payment: it is reported as failed.
class PaytmChecksumCallback(private val orderId: String, private val selection: PickupDropPaymentSelection, private val amount: String, private val classId: Int) :
    Callback<PaytmCheckSumDetails> {
    override fun onResponse(call: Call<PaytmCheckSumDetails>, response: Response<PaytmCheckSumDetails>) = selection.onTransactionCancel(orderId)
    override fun onFailure(call: Call<PaytmCheckSumDetails>, t: Throwable) = selection.paymentFailedUpdate("Paytm not available")
}

// A UPI payment request: payee (dbHelper) and order reference (logger), names kept from the original build.
class UpiPaymentRequest(private val activity: Activity) {
    var htmlNetworkRequestAttemptCount = 0
    var dbHelper = ""
    var logger = ""
    fun build() = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=$dbHelper&tr=$logger")))
}

// The "no" button of a confirmation dialog.
class DismissListener(private val classId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
