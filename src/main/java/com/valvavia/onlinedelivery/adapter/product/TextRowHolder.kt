/*
 * Holds the title and text views of an item_text_row and fills both with bind, for recycler lists
 * and pager pages alike.
 */
package com.valvavia.onlinedelivery.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R

/** A two-line row (item_text_row) shared by the small lists of this package. */
class TextRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: AppCompatTextView = view.findViewById(R.id.row_title)
    val text: AppCompatTextView = view.findViewById(R.id.row_text)

    /**
     * Inflates without attaching to the parent, leaving that to the RecyclerView or the caller.
     */
    constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context).inflate(R.layout.item_text_row, parent, false))

    fun bind(title: String?, text: String?) {
        this.title.text = title
        this.text.text = text
    }
}
