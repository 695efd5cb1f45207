/*
 * Binds each rating into the shared two-line row, with no click handling.
 */
package com.valvavia.onlinedelivery.adapter.product

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails

/** The shop's ratings in the rating sheet: name and stars, then the comment and its date. */
class RatingAdapter(val context: Context, val mData: List<RatingDetails.Rating>, val dialog: BottomSheetDialog?) :
    RecyclerView.Adapter<TextRowHolder>() {
    override fun getItemCount() = mData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val rating = mData[position]
        // A rating of 4 shows as the name, two spaces, then "4 ★". The comment and its date share
        // the second line, split by a newline.
        holder.bind("${rating.name}  ${rating.rating} \u2605", "${rating.comment}\n${rating.date}")
    }
}
