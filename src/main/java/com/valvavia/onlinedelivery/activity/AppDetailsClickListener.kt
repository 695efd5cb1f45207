package com.valvavia.onlinedelivery.activity

import android.app.Activity
import android.view.View

// Back button of the shop screens (classId 6, 10, 25): each goes back through its own onBackPressed.
class AppDetailsClickListener(private val activity: Activity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.onBackPressed()
}

typealias BackClickListener = AppDetailsClickListener
