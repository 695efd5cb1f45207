/*
 * Runs follow-up work for the payment selection screen, with classId choosing the action. Ids 0
 * and 1 do the same thing: they clear the stored order id and report success with an empty string.
 * Every other id repeats the upload step of the click listener's id 4, without its debounce,
 * network check or dialog.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.valvavia.onlinedelivery.R

class PaymentSelectionRunnable(
    private val selection: PaymentSelection,
    private val classId: Int
) : Runnable {

    override fun run() {

        when (classId) {

            0 -> {

                try {
                    // The !! on appPreferences throws inside the try, so a null there is also
                    // caught and printed.
                    selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                    selection.paymentSuccessUpdate("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            1 -> {

                try {
                    selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                    selection.paymentSuccessUpdate("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            else -> {

                selection.continueButton!!.visibility = View.GONE
                selection.variable?.let {
                    selection.startUploadProcess(it)
                } ?: run {
                    selection.findViewById<LinearLayout>(R.id.loading_screen).visibility =
                        View.GONE
                    PaymentSelection.showCustomToast(Toast(selection),
                        "Please select Payment Type",
                        selection)
                }
            }
        }

    }
}
