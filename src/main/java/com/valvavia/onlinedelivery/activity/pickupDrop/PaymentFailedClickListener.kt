/*
 * Handles a click on a payment-result dialog, and the branch it takes is fixed by classId when the
 * listener is built. Branch 0 closes the dialog and restarts payment on the
 * PickupDropPaymentSelection screen, using the order id stored in preferences and the screen's
 * current total. Every other branch closes the dialog, logs "Checkout_Completed", empties the
 * order product table and resets the stored coupon, charge and pickup-drop preference values. It
 * then swaps the selection screen for the home screen (classId 1 or 2) or for TrackMap (any other
 * value). The listener shares state only through the selection activity's fields and preferences,
 * and it launches the next screen before calling finish and setting the slide animation.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.order.TrackMap

class PaymentFailedClickListener : View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 retries payment, 1 and 2 reset and go home, and any other
     * value resets and opens the tracking map. The default of 0 never applies, because both
     * constructors assign it.
     */
    private var classId = 0
    private var dialog: Dialog? = null
    private var selection: PickupDropPaymentSelection? = null

    /**
     * Lets the caller pick any branch. For example, passing 0 gives the retry path and passing 5
     * gives the tracking-map path.
     */
    constructor(dialog: Dialog?, selection: PickupDropPaymentSelection?, classId: Int) {
        this.classId = classId
        this.dialog = dialog
        this.selection = selection
    }

    /**
     * Always sets classId to 1, so a listener built this way always resets and goes home. The
     * arguments come in the reverse order of the three-argument constructor, and Kotlin tells the
     * two apart by argument count and types.
     */
    constructor(selection: PickupDropPaymentSelection?, dialog: Dialog?) {
        classId = 1
        this.dialog = dialog
        this.selection = selection
    }

    /**
     * Both dialog and selection, and the selection members each branch reads, must be non-null
     * when the click arrives, because every access uses !!.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // The isShowing check means dismiss is called only on a dialog that is still on
                // screen.
                if (dialog!!.isShowing()) dialog!!.dismiss()
                // The retry reads the order id saved under "PickNEats_ORDER_ID" and passes the
                // total as text produced by toString. Nothing is cleared in this branch, so a
                // second try uses the same stored values.
                selection!!.startRazorPayPayment(
                    selection!!.appPreferences!!.getStr("PickNEats_ORDER_ID"),
                    selection!!.overallTotalAmount.toString()
                )
            }

            1 -> {
                // This branch empties the table before dismissing and logging, while branches 2
                // and else dismiss and log first. The preferences and table end in the same state
                // either way.
                selection!!.orderProductDatabase!!.deleteAll()
                if (dialog!!.isShowing()) dialog!!.dismiss()
                selection!!.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                // Each key is reset to an empty string or 0, except the two charge keys, which are
                // set to the text "0".
                selection!!.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection!!.appPreferences!!.setInt("Coupon_Applied", 0)
                selection!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection!!.appPreferences!!.setStr("SELECT_COUPON", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                // PICKUP & DROP
                selection!!.appPreferences!!.setInt("PICKUPID", 0)
                selection!!.appPreferences!!.setStr("PICKUPSHOP", "")
                selection!!.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection!!.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection!!.appPreferences!!.setStr("PICKUPLATI", "")
                selection!!.appPreferences!!.setStr("PICKUPALONG", "")
                selection!!.appPreferences!!.setStr("Delivery_Charges", "0")
                selection!!.appPreferences!!.setStr("Packing_Charges", "0")
                selection!!.appPreferences!!.setStr("NOTE", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                // The selection activity serves as the Context for the Intent, and the new screen
                // starts before that activity finishes.
                selection!!.startActivity(
                    Intent(
                        selection, HomeMainScreen::class.java
                    )
                )
                // Finishing removes the payment screen from the back stack, so Back from the next
                // screen does not return to it.
                selection!!.finish()
                // This is called after startActivity and finish so the slide-left animations apply
                // to this screen change.
                selection!!.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }

            // Leaves the same preferences, table state and destination as branch 1. Only the order
            // of the dismiss, log and delete calls differs.
            2 -> {
                if (dialog!!.isShowing()) dialog!!.dismiss()
                selection!!.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection!!.orderProductDatabase!!.deleteAll()
                selection!!.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection!!.appPreferences!!.setInt("Coupon_Applied", 0)
                selection!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection!!.appPreferences!!.setStr("SELECT_COUPON", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                // PICKUP & DROP
                selection!!.appPreferences!!.setInt("PICKUPID", 0)
                selection!!.appPreferences!!.setStr("PICKUPSHOP", "")
                selection!!.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection!!.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection!!.appPreferences!!.setStr("PICKUPLATI", "")
                selection!!.appPreferences!!.setStr("PICKUPALONG", "")
                selection!!.appPreferences!!.setStr("Delivery_Charges", "0")
                selection!!.appPreferences!!.setStr("Packing_Charges", "0")
                selection!!.appPreferences!!.setStr("NOTE", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                selection!!.startActivity(
                    Intent(
                        selection, HomeMainScreen::class.java
                    )
                )
                selection!!.finish()
                selection!!.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }

            else -> {
                // Catches every classId other than 0, 1 and 2, for example 3 or -1.
                if (dialog!!.isShowing()) dialog!!.dismiss()
                selection!!.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection!!.orderProductDatabase!!.deleteAll()
                selection!!.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection!!.appPreferences!!.setInt("Coupon_Applied", 0)
                selection!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection!!.appPreferences!!.setStr("SELECT_COUPON", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                // PICKUP & DROP
                selection!!.appPreferences!!.setInt("PICKUPID", 0)
                selection!!.appPreferences!!.setStr("PICKUPSHOP", "")
                selection!!.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection!!.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection!!.appPreferences!!.setStr("PICKUPLATI", "")
                selection!!.appPreferences!!.setStr("PICKUPALONG", "")
                selection!!.appPreferences!!.setStr("Delivery_Charges", "0")
                selection!!.appPreferences!!.setStr("Packing_Charges", "0")
                selection!!.appPreferences!!.setStr("NOTE", "")
                selection!!.appPreferences!!.setStr("Image_Upload", "")
                // TrackMap receives the order id and timer as they are in selection at click time,
                // plus the fixed tag "PaymentSelection" under "activity".
                selection!!.startActivity(
                    Intent(
                        selection, TrackMap::class.java
                    ).putExtra("order_id", selection!!.orderId)
                        .putExtra("timer", selection!!.timer)
                        .putExtra("activity", "PaymentSelection")
                )
                selection!!.finish()
                selection!!.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }
}
