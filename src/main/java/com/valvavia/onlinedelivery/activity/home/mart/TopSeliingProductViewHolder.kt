/*
 * Holds the views of one product row in the top-selling list. Every field is lateinit and none is
 * assigned here, so each must be set before it is read; reading an unset one throws
 * UninitializedPropertyAccessException. The click listeners swap the visibility of numberPicker
 * and addToBag.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.NumberPicker
import pl.droidsonroids.gif.GifImageView

open class TopSeliingProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var product_message: AppCompatTextView
    lateinit var productImg: GifImageView
    lateinit var productName: AppCompatTextView
    lateinit var productDescp: AppCompatTextView
    lateinit var demoProductAmount: AppCompatTextView
    lateinit var productAmount: AppCompatTextView
    lateinit var demoAmountSymbol: AppCompatTextView
    lateinit var amountSymbol: AppCompatTextView
    lateinit var addToBag: LinearLayout
    lateinit var offer: AppCompatTextView
    lateinit var customizable: AppCompatTextView
    lateinit var layout: LinearLayout
    lateinit var numberPicker: NumberPicker
    lateinit var actionContainer: LinearLayout
}
