/*
 * Handles the Cancel button of the same question dialog. It closes the dialog when it is showing,
 * sets the row's number picker to GONE and its add button to VISIBLE, and leaves the cart, tip and
 * coupon state untouched. Every classId branch does the same, so classId 4 and 5 from
 * TopSellingAddToCartClickListener behave alike.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

// Closes the dialog and shows the add button again instead of the number picker.
class DismissAndResetClickListener(
    private val dialog: Dialog?,
    private val holder: TopSeliingProductViewHolder,
    private val classId: Int
) : View.OnClickListener {
    /**
     * dialog is declared nullable, but each branch uses dialog!!, so a null dialog throws
     * NullPointerException before the row is reset.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            1 -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            2 -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            3 -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            4 -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            else -> {
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                holder!!.numberPicker.setVisibility(View.GONE)
                holder!!.addToBag.setVisibility(View.VISIBLE)
            }
        }
    }
}
