/*
 * Handles each click on the payment selection screen. Each view gets its own listener, and the
 * classId given at construction picks the action. Most ids act as one option in a radio choice
 * that the code maintains by hand: they store a payment name in the activity's variable, check one
 * of seven radio buttons and uncheck the other six, and show the continue button. Id 4 sends the
 * stored name to startUploadProcess, or opens a no-internet dialog when there is no network, and
 * id 5 goes back. All state lives on the PaymentSelection activity, so id 4 can only start an
 * upload after a payment branch has stored a name.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils

import org.imaginativeworld.oopsnointernet.R.string
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

/**
 * classId never changes after construction and selects the branch in onClick. Any id not listed in
 * the when falls to the last branch.
 */
class PaymentSelectionClickListener(
    private val selection: PaymentSelection,
    private val classId: Int
) : View.OnClickListener {

    /**
     * Works only through selection, reading and writing its fields and views. The view argument is
     * never used.
     */
    override fun onClick(view: View) {

        when (classId) {

            // Branches 0, 1, 2, 3, 6, 7 and else differ only in the name they store, the radio
            // button they check and, for 6, the change field.
            0 -> {

                // Every selection branch sets all seven buttons, so after any such click exactly
                // one is checked. Ids map to buttons as 0 to choice7radio, 1 to choice4radio, 2 to
                // choice5radio, 3 to choice6radio, 6 to choice1radio, 7 to choice2radio and any
                // other id to choice3radio.
                selection.continueButton!!.visibility = View.VISIBLE
                // The string stored here is the value branch 4 later passes to startUploadProcess.
                selection.variable = "Open Money"
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                // change_layout is hidden in every branch except 6.
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = true

            }

            1 -> {

                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Paytm"
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }

            2 -> {

                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "PayU"
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }

            3 -> {

                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Stripe"
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }

            // mLastClickTime is held by the activity, so all listeners built for the same activity
            // share one debounce window.
            4 -> {

                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - selection.mLastClickTime < 1000) {
                } else {
                    // Example: a click at 5000 ms is accepted and stores 5000. A click at 5600
                    // gives 600, which is under 1000, so nothing happens. A click at 6100 gives
                    // 1100 and is accepted, because the stamp moves only when a click is accepted.
                    selection.mLastClickTime = SystemClock.elapsedRealtime()
                    // The loading screen is shown only for an accepted click.
                    selection.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE
                    // The activity is passed as the context for the network check, and the upload
                    // path runs only when the check returns true.
                    if (ApiUtils.hasNetwork(selection)) {
                        // Hiding continue before the upload starts keeps it from being pressed
                        // again while that call runs.
                        selection.continueButton!!.visibility = View.GONE
                        // variable is null when no payment name has been stored. In that case the
                        // loading screen is hidden again and a toast asks the user to choose a
                        // payment type.
                        selection.variable?.let {
                            selection.startUploadProcess(it)
                        } ?: run {
                            selection.findViewById<LinearLayout>(R.id.loading_screen).visibility =
                                View.GONE
                            // showCustomToast is called on the class, not on the instance, and is
                            // given a new Toast and the activity as context.
                            PaymentSelection.showCustomToast(Toast(selection),
                                "Please select Payment Type",
                                selection)
                        }
                    } else {

                        // Every value set in this block is written again by the arguments passed
                        // to NoInternetDialogSignal below, before the dialog is built.
                        val properties = DialogPropertiesSignal().apply {

                            noInternetConnectionTitle = ""

                            noInternetConnectionMessage = ""
                            showInternetOnButtons = false

                            pleaseTurnOnText = ""

                            wifiOnButtonText = ""

                            mobileDataOnButtonText = ""

                            onAirplaneModeTitle = ""

                            onAirplaneModeMessage = ""
                            pleaseTurnOffText = ""

                            airplaneModeOffButtonText = ""

                            showAirplaneModeOffButtons = false

                            connectionCallback = null
                        }
                        // Kotlin evaluates the arguments left to right. First the also block fills
                        // properties from the library's string resources, then lifecycle is read,
                        // and then the apply block overwrites every text with literal strings. The
                        // dialog therefore shows the literal texts and keeps the callback set in
                        // the also block.
                        NoInternetDialogSignal(
                            selection.also {

                                // also returns selection itself, so the dialog's first argument is
                                // the activity, and the block only changes properties as a side
                                // effect.
                                properties.noInternetConnectionTitle = it.getString(
                                    string.default_title
                                )

                                properties.noInternetConnectionMessage = it.getString(
                                    string.default_message
                                )
                                properties.showInternetOnButtons = true

                                properties.pleaseTurnOnText = it.getString(string.please_turn_on)

                                properties.wifiOnButtonText = it.getString(string.wifi)

                                properties.mobileDataOnButtonText = it.getString(
                                    string.mobile_data
                                )

                                properties.onAirplaneModeTitle = it.getString(
                                    string.default_title
                                )

                                properties.onAirplaneModeMessage = it.getString(
                                    string.default_airplane_mode_message
                                )
                                // This text is provided by default and resides in the string resource.
                                properties.pleaseTurnOffText = it.getString(
                                    string.please_turn_off
                                )

                                // This text is provided by default and resides in the string resource.
                                properties.airplaneModeOffButtonText = it.getString(
                                    string.airplane_mode
                                )

                                // The callback gets the activity and the id 9. It is the only
                                // field that the third argument leaves untouched.
                                properties.connectionCallback = ReconnectCallback(
                                    selection,
                                    9
                                )
                            }, selection.lifecycle, properties.apply {

                                // These literal texts are the final values, because this block
                                // runs after the resource block.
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

                                // This flag becomes true only here. Up to this point it keeps the
                                // false value set in the first block.
                                showAirplaneModeOffButtons = true
                            })
                    }
                }

            }

            5 -> {
                // Id 5 hands off to the activity's back handling and changes no selection state.
                selection.onBackPressed()
            }

            6 -> {

                selection.continueButton!!.visibility = View.VISIBLE
                selection.variable = "Cash On Delivery"
                // Only this branch shows change_layout, and it clears amount_change each time so
                // text typed for an earlier cash choice does not carry over.
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.VISIBLE
                selection.amount_change!!.setText("")
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }

            7 -> {

                selection.continueButton!!.visibility = View.VISIBLE
                // Same pattern as the other selection branches; only the name and the checked
                // button (choice2radio) differ.
                selection.variable = "UPI"
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }

            else -> {

                selection.continueButton!!.visibility = View.VISIBLE
                // Any id not matched above lands here, so an unlisted id selects this option and
                // checks choice3radio.
                selection.variable = "RazorPay"
                selection.findViewById<LinearLayout>(R.id.change_layout).visibility = View.GONE
                selection.findViewById<RadioButton>(R.id.choice1radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice2radio).isChecked= false
                selection.findViewById<RadioButton>(R.id.choice3radio).isChecked = true
                selection.findViewById<RadioButton>(R.id.choice4radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice5radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice6radio).isChecked = false
                selection.findViewById<RadioButton>(R.id.choice7radio).isChecked = false

            }
        }

    }
}
