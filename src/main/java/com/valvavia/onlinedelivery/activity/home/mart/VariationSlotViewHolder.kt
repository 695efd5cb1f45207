package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R

/**
 * The row views are looked up once per holder, so binding a recycled row repeats no findViewById
 * calls.
 */
class VariationSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val button: RadioButton = view.findViewById(R.id.button)
    val variation_name: AppCompatTextView = view.findViewById(R.id.variation_name)
    val variation_amount: AppCompatTextView = view.findViewById(R.id.variation_amount)
    val layout: RelativeLayout = view.findViewById(R.id.layout)

}
