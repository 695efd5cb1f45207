package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valvavia.onlinedelivery.R

/**
 * Holds one variation row's radio button, name, amount and container. Views are found once at
 * construction, and casts throw on mismatched types.
 */
class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val button = view.findViewById<View>(R.id.button) as RadioButton
    val variation_name = view.findViewById<View>(R.id.variation_name) as AppCompatTextView
    val variation_amount = view.findViewById<View>(R.id.variation_amount) as AppCompatTextView
    val layout = view.findViewById<View>(R.id.layout) as RelativeLayout
}
