/*
 * Click listener for the pickup-drop payment screen that dispatches on classId, fixed at
 * construction, to one of three kinds of action. Most ids record a payment type: they store its
 * name in selection.variable, show the continue button, check the matching radio and uncheck the
 * other six. Id 5 is the continue action. It debounces taps and shows the loading screen; with a
 * network it passes the stored type to startUploadProcess, and without one it hides the loading
 * screen and builds a no-internet dialog. Id 6 forwards to onBackPressed.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

/**
 * Each view action gets its own instance, and classId selects the branch. selection is the
 * activity whose fields variable, continueButton and mLastClickTime this listener reads and
 * writes.
 */
class PickupDropPaymentSelectionLambda3(private val selection: PickupDropPaymentSelection, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids map to radios as follows: 0 to choice7 (Open Money), 1 to choice3 (RazorPay), 2 to
        // choice4 (Paytm), 3 to choice5 (PayU), 4 to choice6 (Stripe) and 7 to choice1 (Cash On
        // Delivery). Any id not listed goes to choice2 (UPI).
        when(classId) {
            0 -> {
                // Each type branch writes all seven radios with exactly one set to true. After any
                // of these branches, the checked radio matches the string now in variable, so
                // adding an eighth option means adding its radio to every branch.
                selection.continueButton!!.visibility = View.VISIBLE
                // The string stored here is what the continue branch later hands to
                // startUploadProcess.
                selection.variable = "Open Money"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (true)
            }
            1 -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "RazorPay"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
            2 -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Paytm"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
            3 -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "PayU"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
            4 -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Stripe"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
            5 -> {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - selection.mLastClickTime >= 1000) {
                    // The timestamp is taken before the network check, so an offline tap also
                    // starts the window. For example, with the last accepted tap at 5000 ms, a tap
                    // at 5600 gives 600, which is under 1000, so it does nothing. A tap at 6000
                    // gives 1000, so it is accepted and the time resets to 6000.
                    selection.mLastClickTime = SystemClock.elapsedRealtime()
                    // Shown before the network check. The offline path and a missing payment type
                    // hide it again.
                    selection.findViewById<LinearLayout>(R.id.loading_screen)!!.visibility = LinearLayout.VISIBLE
                    // hasNetwork takes the activity as its context, and the upload path runs only
                    // when it returns true.
                    if (ApiUtils.hasNetwork(selection)) {
                        selection.continueButton!!.visibility = View.GONE
                        // variable is set by the type branches above. If it is still null, no
                        // upload starts and a toast asks for a payment type.
                        if (selection.variable != null) {
                            selection.startUploadProcess(selection.variable!!)
                        } else {
                            selection.findViewById<LinearLayout>(R.id.loading_screen)!!.visibility = LinearLayout.GONE
                            PickupDropPaymentSelection.showCustomToast(Toast(selection), "Please select Payment Type", selection)
                        }
                    } else {
                        // The loading screen shown above is hidden again, so an offline tap leaves
                        // the screen as it was apart from the dialog.
                        selection.findViewById<LinearLayout>(R.id.loading_screen)!!.visibility = LinearLayout.GONE
                        val noInternetDialogBuilder = NoInternetDialogSignal.Builder(
                                selection,
                                selection.lifecycle
                        )

                        // These texts and the Wi-Fi, mobile data and airplane-mode button options
                        // are set on the builder's dialogProperties before build, so the built
                        // dialog carries them.
                        with(noInternetDialogBuilder.dialogProperties) {
                            // The callback ignores its argument, so a change in connectivity
                            // triggers nothing in this listener.
                            connectionCallback = object : ConnectionCallback {
                                override fun hasActiveConnection(hasActiveConnection: Boolean) {
                                }
                            }
                            noInternetConnectionTitle = "No Internet"
                            noInternetConnectionMessage = "Check your Internet connection and try again"
                            showInternetOnButtons = true
                            pleaseTurnOnText = "Please turn on"
                            wifiOnButtonText = "Wifi"
                            mobileDataOnButtonText = "Mobile data"
                            onAirplaneModeTitle = "No Internet"
                            onAirplaneModeMessage = "You have turned on the airplane mode."
                            pleaseTurnOffText = "Please turn off"
                            airplaneModeOffButtonText = "Airplane mode"
                            showAirplaneModeOffButtons = true
                        }

                        // build creates the dialog from the builder. Nothing in this branch
                        // retries the upload, so continue has to be tapped again once online.
                        noInternetDialogBuilder.build()
                    }
                }
            }
            6 -> {
                // Delegates to the activity's onBackPressed, so any override there also applies to
                // this tap.
                selection.onBackPressed()
            }
            7 -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Cash On Delivery"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
            else -> {
                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "UPI"
                selection.findViewById<RadioButton>(R.id.choice1radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice2radio)!!.isChecked = (true)
                selection.findViewById<RadioButton>(R.id.choice3radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice4radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice5radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice6radio)!!.isChecked = (false)
                selection.findViewById<RadioButton>(R.id.choice7radio)!!.isChecked = (false)
            }
        }
    }
}
