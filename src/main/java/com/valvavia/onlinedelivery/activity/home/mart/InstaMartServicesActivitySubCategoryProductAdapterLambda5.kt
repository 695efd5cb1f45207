/*
 * Closes a confirmation dialog and puts the product row back in its not-added state by hiding the
 * number picker and showing the add-to-bag view. classId selects a branch, but every branch,
 * including else, runs the same steps, so callers passing 1 or 2 get the same result.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

class InstaMartServicesActivitySubCategoryProductAdapterLambda5(val dialog1: Dialog,
val holder: InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder,
val classId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {

            0 -> {
                // The isShowing check keeps dismiss from acting on a dialog that has already
                // closed.
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                // Hiding the quantity picker and restoring the add button returns the row to how
                // it looks before any add, which matches a cancelled add.
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }

            1 -> {
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }

            2 -> {
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }

            3 -> {
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }

            4 -> {
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }

            else -> {
                if (dialog1.isShowing) {
                    dialog1.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
        }
    }
}
