package com.valvavia.onlinedelivery.activity.home

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Pads a screen's root view by the system bars
class HomeMainInsetsListener(private val classId: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}

// The end of the in-app review flow; nothing follows it
class HomeMainScreenLambda3<T>(private val classId: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {}
}
