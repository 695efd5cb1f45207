/*
 * Lists the instruction texts in one-line platform rows; a tap copies that row's text into the
 * activity's delivery_instructions field.
 */
package com.valvavia.onlinedelivery.adapter.services

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.delivery_instructions.InstructionsDetails

// The ready-made delivery instructions of the cart: a tap puts one into the instructions field
class InstructionAdapter(val cont: Activity, val mData: ArrayList<InstructionsDetails.Instructions>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = mData.size

    /**
     * simple_list_item_1 has a TextView as its root view, which the cast in onBindViewHolder
     * relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = mData[position].instruction
        holder.itemView.setOnClickListener {
            // The field is looked up in the activity on each tap, and its text is replaced, not
            // appended to. The activity must contain that view or the call throws.
            cont.findViewById<EditText>(R.id.delivery_instructions).setText(mData[position].instruction)
        }
    }
}
