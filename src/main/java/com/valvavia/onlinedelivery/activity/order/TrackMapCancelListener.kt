package com.valvavia.onlinedelivery.activity.order

import android.app.Dialog
import android.view.View

/** The cancel button of the cart question dialogs: every classId closes the dialog. */
class TrackMapCancelListener(private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.isShowing) dialog.dismiss()
    }
}

typealias TrackMapClickListener = TrackMapCancelListener
