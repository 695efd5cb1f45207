/*
 * Click listener that dismisses its dialog when clicked, and does nothing if the dialog is already
 * hidden.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
