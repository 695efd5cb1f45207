/*
 * Closes a prompt dialog and returns its product row to the not-yet-added state by hiding the
 * quantity picker and showing the add-to-bag button. Each classId branch, 0 through 4 and any
 * other value, runs the same three steps, so the id that callers pass (1 and 2 from the category
 * tap listener) does not change the result.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(
    private val dialog: Dialog,
    private val holder: InstaMartServicesActivity.CategoryProductAdapter.ViewHolder,
    private val classId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. Only the dialog and the holder captured at construction are
     * used.
     */
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                // The dialog is dismissed only while it is still showing, so a later tap on a
                // closed dialog just resets the row's views.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Hiding the picker and showing addToBag undoes the row's cart controls, because
                // the user declined to add the product.
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
            1 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
            2 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
            3 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
            4 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
            else -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                holder.numberPicker.visibility = View.GONE
                holder.addToBag.visibility = View.VISIBLE
            }
        }
    }
}
