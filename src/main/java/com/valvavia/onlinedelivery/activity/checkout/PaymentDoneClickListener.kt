/*
 * Finishes a checkout when the user taps the confirmation view. Every branch closes the dialog if
 * it is open, logs a "Checkout_Completed" analytics event, empties the order product store, writes
 * empty or zero values over the saved coupon, pickup, charge, note, upload and order-id entries,
 * then leaves the checkout screen. The listener uses only the checkout activity, dialog and
 * preference store passed to its constructor. Branches 0, 1 and 2 all end on the home screen and
 * differ only in the order of their first three steps. Any other classId opens the tracking map
 * with the order details.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.order.TrackMap

// classId picks the order-completion flow; the last one opens order tracking instead of home
internal class PaymentDoneClickListener(
    private val selection: PaymentSelection,
    private val dialog: Dialog,
    private val appPreferences: `WorkDatabase$1`,
    private val classId: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // classId is compared only with 0, 1 and 2, so every other value, negative ones included,
        // takes the else branch.
        when (classId) {
            0 -> {
                // The !! throws a NullPointerException if the activity's order product store is
                // null, and because this is the first step here, nothing else in the branch runs
                // in that case.
                selection.orderProductDatabase!!.deleteAll()
                // Checking isShowing means dismiss is called only on a dialog that is still open.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // logEvent gets null parameters, so the event carries only its name.
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                // Each reset writes an empty string or zero under its key. The two charge keys are
                // the exception and get the string "0".
                appPreferences.setStr("RAZORPAY_ORDER_ID", "")
                appPreferences.setInt("Coupon_Applied", 0)
                appPreferences.setInt("SELECT_COUPON_ID", 0)
                appPreferences.setStr("SELECT_COUPON", "")
                appPreferences.setStr("Image_Upload", "")
                appPreferences.setInt("PICKUPID", 0)
                appPreferences.setStr("PICKUPSHOP", "")
                appPreferences.setStr("PICKUPADDRESS", "")
                appPreferences.setStr("PICKUPMOBILE", "")
                appPreferences.setStr("PICKUPLATI", "")
                appPreferences.setStr("PICKUPALONG", "")
                appPreferences.setStr("Delivery_Charges", "0")
                appPreferences.setStr("Packing_Charges", "0")
                appPreferences.setStr("NOTE", "")
                appPreferences.setStr("Image_Upload", "")
                val intent = Intent(selection, HomeMainScreen::class.java)
                // startActivity runs before finish so the next screen is launched while this
                // activity still exists, and overridePendingTransition right after them applies
                // the slide animation to this change of screen.
                selection.startActivity(intent)
                selection.finish()
                selection.overridePendingTransition(
                    R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
                )
            }

            // This branch repeats branch 0 step for step, so a change to one has to be copied to
            // the other to keep them the same.
            1 -> {
                selection.orderProductDatabase!!.deleteAll()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                appPreferences.setStr("RAZORPAY_ORDER_ID", "")
                appPreferences.setInt("Coupon_Applied", 0)
                appPreferences.setInt("SELECT_COUPON_ID", 0)
                appPreferences.setStr("SELECT_COUPON", "")
                appPreferences.setStr("Image_Upload", "")
                appPreferences.setInt("PICKUPID", 0)
                appPreferences.setStr("PICKUPSHOP", "")
                appPreferences.setStr("PICKUPADDRESS", "")
                appPreferences.setStr("PICKUPMOBILE", "")
                appPreferences.setStr("PICKUPLATI", "")
                appPreferences.setStr("PICKUPALONG", "")
                appPreferences.setStr("Delivery_Charges", "0")
                appPreferences.setStr("Packing_Charges", "0")
                appPreferences.setStr("NOTE", "")
                appPreferences.setStr("Image_Upload", "")
                val intent = Intent(selection, HomeMainScreen::class.java)
                selection.startActivity(intent)
                selection.finish()
                selection.overridePendingTransition(
                    R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
                )
            }

            // Here the dialog is dismissed and the event logged before the product store is
            // emptied, so a null store throws only after those two steps have already run.
            2 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection.orderProductDatabase!!.deleteAll()
                appPreferences.setStr("RAZORPAY_ORDER_ID", "")
                appPreferences.setInt("Coupon_Applied", 0)
                appPreferences.setInt("SELECT_COUPON_ID", 0)
                appPreferences.setStr("SELECT_COUPON", "")
                appPreferences.setStr("Image_Upload", "")
                appPreferences.setInt("PICKUPID", 0)
                appPreferences.setStr("PICKUPSHOP", "")
                appPreferences.setStr("PICKUPADDRESS", "")
                appPreferences.setStr("PICKUPMOBILE", "")
                appPreferences.setStr("PICKUPLATI", "")
                appPreferences.setStr("PICKUPALONG", "")
                appPreferences.setStr("Delivery_Charges", "0")
                appPreferences.setStr("Packing_Charges", "0")
                appPreferences.setStr("NOTE", "")
                appPreferences.setStr("Image_Upload", "")
                val intent2 = Intent(selection, HomeMainScreen::class.java)
                selection.startActivity(intent2)
                selection.finish()
                selection.overridePendingTransition(
                    R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
                )
            }

            else -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection.orderProductDatabase!!.deleteAll()
                appPreferences.setStr("RAZORPAY_ORDER_ID", "")
                appPreferences.setInt("Coupon_Applied", 0)
                appPreferences.setInt("SELECT_COUPON_ID", 0)
                appPreferences.setStr("SELECT_COUPON", "")
                appPreferences.setStr("Image_Upload", "")
                appPreferences.setInt("PICKUPID", 0)
                appPreferences.setStr("PICKUPSHOP", "")
                appPreferences.setStr("PICKUPADDRESS", "")
                appPreferences.setStr("PICKUPMOBILE", "")
                appPreferences.setStr("PICKUPLATI", "")
                appPreferences.setStr("PICKUPALONG", "")
                appPreferences.setStr("Delivery_Charges", "0")
                appPreferences.setStr("Packing_Charges", "0")
                appPreferences.setStr("NOTE", "")
                appPreferences.setStr("Image_Upload", "")
                // The tracking screen receives the activity's orderId and timer as extras, plus
                // the literal "PaymentSelection" under the "activity" key.
                val intent3 = Intent(selection, TrackMap::class.java).putExtra(
                    "order_id", selection.orderId
                ).putExtra("timer", selection.timer).putExtra("activity", "PaymentSelection")
                selection.startActivity(intent3)
                // finish takes the checkout screen off the back stack, so pressing back from the
                // map does not return to it.
                selection.finish()
                selection.overridePendingTransition(
                    R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
                )
            }
        }
    }
}
