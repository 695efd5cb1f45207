/*
 * Cancel-button handler for the confirmation dialog built in `Lambda6`. A click dismisses the
 * dialog if it is still showing, then puts the row back to its not-in-cart look by hiding
 * `numberPicker` and showing `addToBag`.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

/**
 * Holds the dialog to close and the row's view holder whose controls get reset.
 */
internal class InstaMartServicesActivityTopSeliingProductAdapterLambda7(dialog: Dialog, holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder, classId: Int) :View.OnClickListener {
    private val holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder
    private val dialog: Dialog
    private val classId: Int
    override  fun onClick(v: View) {
        // Every branch, including `else`, runs the same three steps, so any `classId` value gives
        // the same result.
        when (classId) {
            4 -> {
                if (dialog.isShowing) dialog.dismiss()
                // Nothing is written to the cart or preferences; only the visibility of the two
                // row views changes.
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            3 -> {
                if (dialog.isShowing) dialog.dismiss()
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            2 -> {
                if (dialog.isShowing) dialog.dismiss()
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            1 -> {
                if (dialog.isShowing) dialog.dismiss()
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
            else -> {
                if (dialog.isShowing) dialog.dismiss()
                holder.numberPicker.setVisibility(View.GONE)
                holder.addToBag.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Stores the dialog, holder and `classId` given at construction.
     */
    init {
        this.dialog = dialog
        this.holder = holder
        this.classId = classId
    }
}
