/*
 * Handles the click on a dialog button shown over the PaymentSelection screen. The integer classId
 * picks the follow-up: start an online payment, place a cash-on-delivery order, or finish checkout
 * by clearing the cart and saved checkout preferences and then leaving for the home screen or the
 * order tracking map. The listener reads and writes the activity's public fields directly (its
 * database, preferences, analytics, totals and ids), so those must be set before the click
 * arrives. Every branch dismisses the dialog if it is still showing.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.order.TrackMap

class ProceedOrdersClickListener : View.OnClickListener {
    val dialog: Dialog
    val selection : PaymentSelection
    /**
     * Chooses the branch in onClick: 1 starts a payment, 0 or 2 place a cash-on-delivery order, 3
     * and 4 go home, and any other value opens the tracking map.
     */
    val classId: Int

    /**
     * The two-argument form always sets classId to 1, so a listener built this way can only run
     * the payment branch. Its argument order is the reverse of the other constructor's.
     */
    constructor(selection: PaymentSelection,  dialog: Dialog){
        classId = 1
        this.selection = selection
        this.dialog = dialog
    }

    /**
     * Takes the dialog first, which keeps this signature apart from the two-argument one. Any
     * classId is accepted, and values outside 0 to 4 fall into the tracking-map branch.
     */
    constructor(dialog: Dialog, selection: PaymentSelection, classId: Int){
        this.selection = selection
        this.dialog = dialog
        this.classId = classId
    }
    override fun onClick(v: View) {
        when (classId) {
            1 -> {
                // Local order products are deleted before the payment starts. The payment receives
                // the order id stored under that preference key and the total as text, so a total
                // of 250 is passed as "250".
                selection.orderProductDatabase!!.deleteAll()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.startRazorPayPayment(selection.appPreferences!!.getStr(
                    "PickNEats_ORDER_ID"
                ), selection.overallTotalAmount.toString())
            }
            0, 2 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // A null or zero total stops the order and shows a toast instead. For example, a
                // total of 0 places nothing, while 120 calls CashOnDeliveryOrder with the
                // activity's token.
                if (selection.overallTotalAmount != null && selection.overallTotalAmount != 0) {
                    selection.CashOnDeliveryOrder(selection.token)
                } else {
                    PaymentSelection.showCustomToast(Toast(selection), "Overall Total Amount is Empty", selection)
                }
            }
            3 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.orderProductDatabase!!.deleteAll()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Branches 3 and 4 run the same reset, only in a slightly different order.
                // Afterwards the coupon and pickup keys hold 0 or an empty string, and the two
                // charge keys hold "0", so the next checkout starts with no coupon, pickup or
                // extra charges.
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection.appPreferences!!.setInt("Coupon_Applied", 0)
                selection.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection.appPreferences!!.setStr("SELECT_COUPON", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                selection.appPreferences!!.setInt("PICKUPID", 0)
                selection.appPreferences!!.setStr("PICKUPSHOP", "")
                selection.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection.appPreferences!!.setStr("PICKUPLATI", "")
                selection.appPreferences!!.setStr("PICKUPALONG", "")
                selection.appPreferences!!.setStr("Delivery_Charges", "0")
                selection.appPreferences!!.setStr("Packing_Charges", "0")
                selection.appPreferences!!.setStr("NOTE", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                // Finishing right after startActivity removes the payment screen from the back
                // stack. overridePendingTransition is called right after finish so the slide
                // animation applies to this transition.
                selection.startActivity(Intent(selection, HomeMainScreen::class.java))
                selection.finish()
                selection.overridePendingTransition(R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            4 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection.orderProductDatabase!!.deleteAll()
                selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection.appPreferences!!.setInt("Coupon_Applied", 0)
                selection.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection.appPreferences!!.setStr("SELECT_COUPON", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                selection.appPreferences!!.setInt("PICKUPID", 0)
                selection.appPreferences!!.setStr("PICKUPSHOP", "")
                selection.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection.appPreferences!!.setStr("PICKUPLATI", "")
                selection.appPreferences!!.setStr("PICKUPALONG", "")
                selection.appPreferences!!.setStr("Delivery_Charges", "0")
                selection.appPreferences!!.setStr("Packing_Charges", "0")
                selection.appPreferences!!.setStr("NOTE", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                selection.startActivity(Intent(selection, HomeMainScreen::class.java))
                selection.finish()
                selection.overridePendingTransition(R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            else -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The fallback branch logs the same event and performs the same reset as branches
                // 3 and 4. It differs only in where it sends the user afterwards.
                selection.mFirebaseAnalytics!!.logEvent("Checkout_Completed", null)
                selection.orderProductDatabase!!.deleteAll()
                selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", "")
                selection.appPreferences!!.setInt("Coupon_Applied", 0)
                selection.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                selection.appPreferences!!.setStr("SELECT_COUPON", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                selection.appPreferences!!.setInt("PICKUPID", 0)
                selection.appPreferences!!.setStr("PICKUPSHOP", "")
                selection.appPreferences!!.setStr("PICKUPADDRESS", "")
                selection.appPreferences!!.setStr("PICKUPMOBILE", "")
                selection.appPreferences!!.setStr("PICKUPLATI", "")
                selection.appPreferences!!.setStr("PICKUPALONG", "")
                selection.appPreferences!!.setStr("Delivery_Charges", "0")
                selection.appPreferences!!.setStr("Packing_Charges", "0")
                selection.appPreferences!!.setStr("NOTE", "")
                selection.appPreferences!!.setStr("Image_Upload", "")
                // TrackMap receives the order id, the timer, and the literal "PaymentSelection"
                // under "activity", which identifies the screen the user came from.
                selection.startActivity(
                    Intent(selection, TrackMap::class.java)
                        .putExtra("order_id", selection.orderId)
                        .putExtra("timer", selection.timer).putExtra(
                            "activity",
                            "PaymentSelection"
                        )
                )
                selection.finish()
                selection.overridePendingTransition(R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }


}
