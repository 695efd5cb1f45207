/*
 * Dismisses a bottom sheet when clicked. classId only decides how the sheet closes: case 1
 * dismisses only while it is showing, case 4 dismisses without setting animation, and all other
 * values turn on dismissWithAnimation first.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DealProductsDetailsDialogClickListener(
    private val dialog: BottomSheetDialog, private val classId: Int) : View.OnClickListener {


    //---------------------------------------------------------------------------------------------

    override fun onClick(v: View?) {
        when (classId)
        {
            0 -> {
                // dismissWithAnimation must be set before dismiss() so the sheet slides down
                // instead of vanishing.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            1 -> {
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            2 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            3 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            4 -> dialog.dismiss()
            else -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
        }
    }

}
