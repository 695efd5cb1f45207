/*
 * Caches one row's radio button, two text views and relative layout, found by id once when the
 * holder is built, so that an adapter can fill them on each bind.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valvavia.onlinedelivery.R

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * If an id is missing, or the view under it is of another type, the cast throws.
     */
    val button: RadioButton = itemView.findViewById<View>(R.id.button) as RadioButton
    val variation_name: AppCompatTextView = itemView.findViewById<View>(R.id.variation_name) as AppCompatTextView
    val variation_amount: AppCompatTextView = itemView.findViewById<View>(R.id.variation_amount) as AppCompatTextView
    val layout: RelativeLayout = itemView.findViewById<View>(R.id.layout) as RelativeLayout

}
