package com.valvavia.onlinedelivery.activity.order

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * Pads a screen's root by the system bars (every classId). As a task listener (the pickup payment
 * screen's FCM token, 16; the dynamic link, 19) nothing is left to do when the task completes.
 */
class InsetsTaskListener<T>(private val activity: Activity?, private val classId: Int) : OnApplyWindowInsetsListener, OnCompleteListener<T> {
    constructor(classId: Int) : this(null, classId)

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onComplete(task: Task<T>) {}
}

typealias InsetsListener = InsetsTaskListener<Any?>
typealias TrackMapInsetsListener = InsetsTaskListener<PendingDynamicLinkData>
typealias TrackMapListener = InsetsTaskListener<String>
