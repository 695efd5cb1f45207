// Stand-in for dynamic-toasts (which no registry serves): a toast drawn in the given text and background colours.
package com.pranavpandey.android.dynamic.toasts

import android.content.Context
import android.widget.TextView
import android.widget.Toast

object DynamicToast {

    @JvmStatic
    fun makeError(context: Context, text: CharSequence, tintColor: Int, backgroundColor: Int, duration: Int): Toast {
        val view = TextView(context)
        view.text = text
        view.setTextColor(tintColor)
        view.setBackgroundColor(backgroundColor)
        view.setPadding(32, 24, 32, 24)
        val toast = Toast(context)
        toast.view = view
        toast.duration = duration
        return toast
    }
}
