/*
 * Handles the tap that moves a cart on toward checkout, from a dialog that offered that choice. It
 * closes the dialog, then weighs the saved address id, the minimum order from the delivery-charge
 * response and the activity's subtotal and overall total to pick one outcome: a toast, the
 * activity's own order check, or the pre-order payment screen with each charge passed as an extra.
 * With no saved address it either reloads addresses or sends the user to login and closes the
 * cart. Every value it reads lives in the activity, its preferences or the response; the listener
 * keeps no state beyond its constructor arguments.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.preorder.PreOrderPaymentSelection
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import retrofit2.Response

/**
 * Click listener for the cart's proceed action; classId only picks which branch of onClick runs,
 * and both branches apply the same checks and send the same extra keys and values to the payment
 * screen.
 */
class CartListProceedCartClickListener(
    private val dialog : Dialog,
    private val activity: CartListActivity,
    private val response: Response<DeliveryCharges>,
    private val classId : Int
) : View.OnClickListener {

    /**
     * The clicked view is never read, so a null view is harmless; every decision comes from the
     * activity, its preferences and the stored response.
     */
    override fun onClick(view: View?) {
        // Only 0 takes the first branch; any other id, such as 1 or -1, takes the else branch.
        when (classId) {
            0 -> {
                // Closing the dialog first means no outcome below, whether toast, new screen or
                // login, appears behind it; the isShowing check skips a dialog already closed.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.appPreferences!!.getInt("SELECT_ADDRESS_ID")
                // A stored address id of 0 counts as no address chosen and leads to the address or
                // login path at the end of this branch.
                if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0
                ) {
                    // The response body must be non-null here, since the !! throws otherwise; a
                    // null min means no minimum applies and the order goes straight to the total
                    // checks below.
                    if (response.body()!!.min != null) {
                        // Example: with min 200, a subtotal of 150 gets the toast naming 200 and
                        // goes no further, while 200 or 250 passes on to the total checks.
                        if (activity.subTotalAmount < response.body()!!.min!!) {
                            // The message joins the currency symbol from resources with the
                            // minimum taken from the response.
                            CartListActivity.showCustomToast(
                                Toast(activity),
                                "Minimum order to place within " + activity.resources.getString(R.string.amount_symbol) + " " + response.body()!!.min!!, activity
                            )
                        } else if (activity.subTotalAmount != 0 && activity.overallTotalAmount != 0) {
                            // Either PRE_ORDER equal to "0" or PRE_ORDER_Type equal to "1" sends
                            // the order to checkOrderDetails; a missing value compares unequal, so
                            // it falls through to the next test or to the payment screen.
                            if (activity.appPreferences!!.getString("PRE_ORDER") == "0"
                            ) {
                                activity.checkOrderDetails()
                            } else if (activity.appPreferences!!.getString("PRE_ORDER_Type") == "1"
                            ) {
                                activity.checkOrderDetails()
                            } else {
                                // Reached only when neither flag matches; the subtotal travels
                                // under the key recipe_total_amount, and these keys must match
                                // what the payment screen reads.
                                val pre = Intent(activity, PreOrderPaymentSelection::class.java)
                                pre.putExtra("delivery_charges", activity.deliveryCharges)
                                pre.putExtra("platform_fees", activity.platformFees)
                                pre.putExtra("packing_charges", activity.packingCharges)
                                pre.putExtra("tip_charges", activity.tipCharges)
                                pre.putExtra("peak_charge", activity.peakCharges)
                                pre.putExtra("recipe_total_amount", activity.subTotalAmount)
                                pre.putExtra("tax_amount", activity.taxPercentageAmount)
                                pre.putExtra("overall_total_amount", activity.overallTotalAmount)
                                activity.startActivity(pre)
                                // Called right after startActivity, so the slide animation applies
                                // to the move onto the payment screen.
                                activity.overridePendingTransition(
                                    anim.animate_slide_left_enter,
                                    anim.animate_slide_left_exit
                                )
                            }
                        } else CartListActivity.showCustomToast(
                            Toast(activity),
                            "Overall Total Amount is Empty", activity
                        )
                    } else {
                        // Without a minimum, only the two zero checks guard the order: a subtotal
                        // or overall total of 0 gives the empty-total toast.
                        if (activity.subTotalAmount != 0 && activity.overallTotalAmount != 0) {
                            // Same pre-order routing as the branch with a minimum: either flag
                            // match goes to checkOrderDetails, anything else opens the payment
                            // screen.
                            if (activity.appPreferences!!.getString("PRE_ORDER") == "0"
                            ) {
                                activity.checkOrderDetails()
                            } else if (activity.appPreferences!!.getString("PRE_ORDER_Type") == "1"
                            ) {
                                activity.checkOrderDetails()
                            } else {
                                val pre = Intent(activity, PreOrderPaymentSelection::class.java)
                                pre.putExtra("delivery_charges", activity.deliveryCharges)
                                pre.putExtra("platform_fees", activity.platformFees)
                                pre.putExtra("packing_charges", activity.packingCharges)
                                pre.putExtra("tip_charges", activity.tipCharges)
                                pre.putExtra("peak_charge", activity.peakCharges)
                                pre.putExtra("recipe_total_amount", activity.subTotalAmount)
                                pre.putExtra("tax_amount", activity.taxPercentageAmount)
                                pre.putExtra("overall_total_amount", activity.overallTotalAmount)
                                activity.startActivity(pre)
                                activity.overridePendingTransition(
                                    anim.animate_slide_left_enter,
                                    anim.animate_slide_left_exit
                                )
                            }
                        } else CartListActivity.showCustomToast(
                            Toast(activity),
                            "Overall Total Amount is Empty", activity
                        )
                    }
                } else {
                    // With New_AppLogin set, the cart stays open and the activity loads addresses
                    // itself, so no login screen is shown.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        activity.loadAddressDetails()
                    } else {
                        // The login screen is started with the value cartActivity under the key
                        // activity.
                        activity.startActivity(
                            Intent(activity, UserLogin::class.java).putExtra("activity","cartActivity")
                        )
                        // Finishing removes the cart from the back stack, so pressing back on the
                        // login screen does not return here.
                        activity.finish()
                        // Runs after finish so the slide animation covers leaving the cart for
                        // login.
                        activity.overridePendingTransition(
                            anim.animate_slide_left_enter,
                            anim.animate_slide_left_exit
                        )
                    }
                }
            }
            else -> {
                // Same dismissal as in the first branch, for the same reason.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.appPreferences!!.getInt("SELECT_ADDRESS_ID")
                // As above, an address id of 0 means no address is chosen.
                if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0
                ) {
                    if (response.body()!!.min != null) {
                        // The body must again be non-null; a subtotal under a non-null min stops
                        // with the toast.
                        if (activity.subTotalAmount < response.body()!!.min!!) {
                            CartListActivity.showCustomToast(
                                Toast(activity),
                                "Minimum order to place within " + activity.resources.getString(R.string.amount_symbol) + " " + response.body()!!.min!!, activity
                            )
                        } else if (activity.subTotalAmount != 0 && activity.overallTotalAmount != 0) {
                            // Same two pre-order flags, checked in the same order as in the first
                            // branch.
                            if (activity.appPreferences!!.getString("PRE_ORDER") == "0"
                            ) {
                                activity.checkOrderDetails()
                            } else if (activity.appPreferences!!.getString("PRE_ORDER_Type") == "1"
                            ) {
                                activity.checkOrderDetails()
                            } else {
                                // Extras are chained onto the Intent here; the keys and values
                                // match those of the first branch, only their order differs.
                                activity.startActivity(
                                    Intent(activity, PreOrderPaymentSelection::class.java)
                                        .putExtra("delivery_charges", activity.deliveryCharges)
                                        .putExtra("packing_charges", activity.packingCharges)
                                        .putExtra("tip_charges", activity.tipCharges)
                                        .putExtra("platform_fees", activity.platformFees)
                                        .putExtra("peak_charge", activity.peakCharges)
                                        .putExtra("recipe_total_amount", activity.subTotalAmount)
                                        .putExtra("tax_amount", activity.taxPercentageAmount)
                                        .putExtra(
                                            "overall_total_amount",
                                            activity.overallTotalAmount
                                        )
                                )
                                // Slide animation for the payment screen, applied after it starts.
                                activity.overridePendingTransition(
                                    anim.animate_slide_left_enter,
                                    anim.animate_slide_left_exit
                                )
                            }
                        } else CartListActivity.showCustomToast(
                            Toast(activity),
                            "Overall Total Amount is Empty", activity
                        )
                    } else {
                        // No minimum in the response, so only the zero checks on the two totals
                        // apply.
                        if (activity.subTotalAmount != 0 && activity.overallTotalAmount != 0) {
                            if (activity.appPreferences!!.getString("PRE_ORDER") == "0"
                            ) {
                                activity.checkOrderDetails()
                            } else if (activity.appPreferences!!.getString("PRE_ORDER_Type") == "1"
                            ) {
                                activity.checkOrderDetails()
                            } else {
                                // Same payment-screen launch and extras as the branch with a
                                // minimum.
                                activity.startActivity(
                                    Intent(activity, PreOrderPaymentSelection::class.java)
                                        .putExtra("delivery_charges", activity.deliveryCharges)
                                        .putExtra("packing_charges", activity.packingCharges)
                                        .putExtra("tip_charges", activity.tipCharges)
                                        .putExtra("platform_fees", activity.platformFees)
                                        .putExtra("peak_charge", activity.peakCharges)
                                        .putExtra("recipe_total_amount", activity.subTotalAmount)
                                        .putExtra("tax_amount", activity.taxPercentageAmount)
                                        .putExtra(
                                            "overall_total_amount",
                                            activity.overallTotalAmount
                                        )
                                )
                                // Animation call paired with the start just above.
                                activity.overridePendingTransition(
                                    anim.animate_slide_left_enter,
                                    anim.animate_slide_left_exit
                                )
                            }
                        } else CartListActivity.showCustomToast(
                            Toast(activity),
                            "Overall Total Amount is Empty", activity
                        )
                    }
                } else {
                    // Same address reload or login choice as in the first branch.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {
                        activity.loadAddressDetails()
                    } else {
                        activity.startActivity(
                            Intent(activity, UserLogin::class.java).putExtra("activity","cartActivity")
                        )
                        // The cart closes once login starts, keeping it off the back stack.
                        activity.finish()
                        activity.overridePendingTransition(
                            anim.animate_slide_left_enter,
                            anim.animate_slide_left_exit
                        )
                    }
                }
            }
        }
    }

}
