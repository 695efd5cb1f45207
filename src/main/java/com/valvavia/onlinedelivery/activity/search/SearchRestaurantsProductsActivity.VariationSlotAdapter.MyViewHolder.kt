package com.valvavia.onlinedelivery.activity.search

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valvavia.onlinedelivery.R

    /**
     * Holds the radio button, name, amount and row layout of one variation row. They are looked up
     * once when the view is inflated.
     */
    internal class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: RadioButton
        val variation_name: AppCompatTextView
        val variation_amount: AppCompatTextView
        val layout: RelativeLayout

        init {
            button = view.findViewById(R.id.button)
            variation_name = view.findViewById(R.id.variation_name)
            variation_amount = view.findViewById(R.id.variation_amount)
            layout = view.findViewById(R.id.layout)
        }
    }
