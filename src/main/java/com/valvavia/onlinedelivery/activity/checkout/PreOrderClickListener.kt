/*
 * Handles a button in a dialog. It closes the dialog if it is showing. When the cart totals are
 * non-zero, it then either calls checkOrderDetails or opens PreOrderPaymentSelection with the
 * charge breakdown as extras. The classId 0 branch and the branch for any other classId run the
 * same steps.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.valvavia.onlinedelivery.activity.preorder.PreOrderPaymentSelection

/**
 * Dismisses the dialog and continues to order checking or to pre-order payment selection.
 */
internal class PreOrderClickListener(private val classId : Int, private val dialog: Dialog,private val activity: CartListActivity) : View.OnClickListener {
    /**
     * The clicked view v is not used; the outcome depends only on classId, the cart amounts and
     * the preferences.
     */
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                // The isShowing check skips dismiss when the dialog is already closed.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Both amounts must be non-zero. Example: a subTotalAmount of 250 with an
                // overallTotalAmount of 0 gives the "Overall Total Amount is Empty" toast and no
                // navigation.
                if (activity .subTotalAmount != 0 && activity .overallTotalAmount != 0) {
                    // PRE_ORDER is checked first. Example: PRE_ORDER "0" goes to checkOrderDetails
                    // whatever PRE_ORDER_Type holds, while PRE_ORDER "1" with PRE_ORDER_Type "2"
                    // opens payment selection.
                    if (activity.appPreferences!!.getStr("PRE_ORDER") == "0") {
                        activity.checkOrderDetails()
                    }
                   else if (activity.appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                        activity.checkOrderDetails()
                    }
                    else {
                        // The extras carry each charge from the activity's fields under the keys
                        // the payment screen reads. The cart is not finished here, so Back returns
                        // to it.
                        activity.startActivity( Intent(activity, PreOrderPaymentSelection::class.java)
                                .putExtra("delivery_charges", activity .deliveryCharges)
                                .putExtra("packing_charges", activity .packingCharges)
                                .putExtra("platform_fees", activity .platformFees)
                                .putExtra("tip_charges", activity .tipCharges)
                                .putExtra("peak_charge", activity .peakCharges)
                                .putExtra("recipe_total_amount", activity .subTotalAmount)
                                .putExtra("tax_amount", activity . taxPercentageAmount)
                                .putExtra("overall_total_amount", activity .overallTotalAmount))
                        // The slide-left pair is applied right after startActivity so that it
                        // replaces the default transition.
                        activity
                            .overridePendingTransition(
                                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit)
                    }
                } else {
                    CartListActivity.showCustomToast(Toast(activity),"Overall Total Amount is Empty", activity)
                }
            }
            else-> {
                // From here on, the steps match the classId 0 branch above.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The same zero-amount guard applies here.
                if (activity .subTotalAmount != 0 && activity .overallTotalAmount != 0) {
                    // The same order applies: PRE_ORDER "0" comes first, then PRE_ORDER_Type "1",
                    // and payment selection otherwise.
                    if (activity.appPreferences!!.getStr("PRE_ORDER") == "0") {
                        activity.checkOrderDetails()
                    }
                    else if (activity.appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                        activity.checkOrderDetails()
                    }
                    else { activity.startActivity(Intent(activity, PreOrderPaymentSelection::class.java)
                            .putExtra("delivery_charges", activity .deliveryCharges)
                            .putExtra("packing_charges", activity .packingCharges)
                            .putExtra("platform_fees", activity .platformFees)
                            .putExtra("tip_charges", activity .tipCharges)
                            .putExtra("peak_charge", activity .peakCharges)
                            .putExtra("recipe_total_amount", activity . subTotalAmount)
                            .putExtra("tax_amount", activity . taxPercentageAmount)
                            .putExtra("overall_total_amount", activity . overallTotalAmount))
                        activity.overridePendingTransition(
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_enter,
                            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_left_exit)
                    }
                }
                else {
                    // The same toast is shown when either total is zero.
                    CartListActivity.showCustomToast(Toast(activity),"Overall Total Amount is Empty", activity)
                }
            }
        }
    }
}
