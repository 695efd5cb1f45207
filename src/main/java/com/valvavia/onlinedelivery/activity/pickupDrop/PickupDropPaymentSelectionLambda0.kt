/*
 * Deferred action for PickupDropPaymentSelection, chosen by classId. Ids 0 and 1 both overwrite
 * the stored RAZORPAY_ORDER_ID with an empty string and then call paymentSuccessUpdate with an
 * empty string. Any other id hides the continue button and tries to start the upload.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.valvavia.onlinedelivery.R

class PickupDropPaymentSelectionLambda0(private val selection: PickupDropPaymentSelection, private val classId: Int) : Runnable {
    override fun run() {
        when(classId) {
            0 -> {
                selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection.paymentSuccessUpdate("")
            }
            1 -> {
                selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection.paymentSuccessUpdate("")
            }
            else -> {
                selection.continueButton!!.visibility = View.GONE
                // Unlike the continue click, this path neither checks the network nor shows the
                // loading screen first.
                if(selection.variable != null){
                    selection.startUploadProcess(selection.variable!!)
                }else {
                    selection.findViewById<LinearLayout>(R.id.loading_screen)!!.visibility = LinearLayout.GONE
                    PickupDropPaymentSelection.showCustomToast(Toast(selection), "Please select Payment Type", selection)
                }
            }
        }
    }
}
