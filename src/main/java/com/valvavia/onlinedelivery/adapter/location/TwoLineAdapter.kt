/*
 * Base list adapter in which each subclass supplies the two texts for an item and the click
 * listener for a position. Binding inflates item_two_line rows and wires both in.
 */
package com.valvavia.onlinedelivery.adapter.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R

/**
 * Rows of two lines (item_two_line) for the location and notification lists; each list says what
 * its rows show and which listener a tap goes to.
 */
abstract class TwoLineAdapter<T>(val mData: List<T>) : RecyclerView.Adapter<TwoLineAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val primaryText: AppCompatTextView = view.findViewById(R.id.primaryText)
        val secondaryText: AppCompatTextView = view.findViewById(R.id.secondaryText)
    }

    /**
     * Subclasses return (primary, secondary); either may be null.
     */
    abstract fun lines(item: T): Pair<String?, String?>
    abstract fun listener(position: Int): View.OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_two_line, parent, false))

    /**
     * Counts mData, so the rows are fixed by the list given to the constructor.
     */
    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (first, second) = lines(mData[position])
        holder.primaryText.text = first
        holder.secondaryText.text = second
        // A new listener is built on each bind and receives the current position.
        holder.itemView.setOnClickListener(listener(position))
    }
}
