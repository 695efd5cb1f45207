/*
 * Handles a click on a search result row by closing the given dialog if it is open, then hiding
 * that row's number picker and showing its add-to-bag button; classId 0, 1 and any other value all
 * run these same steps.
 */
package com.valvavia.onlinedelivery.activity.search

import android.app.Dialog
import android.view.View

/**
 * The dialog and the row's view holder are fixed when the listener is built.
 */
internal class ServiceShopProductsClickListener(
    private val dialog: Dialog,
    private val holder: SearchRestaurantsProductsActivity.ServiceShopProductsAdapter.ViewHolder,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // The dismiss call runs only while the dialog is showing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Setting the picker to GONE takes it out of the layout, so the add-to-bag button
                // can take its place.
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
