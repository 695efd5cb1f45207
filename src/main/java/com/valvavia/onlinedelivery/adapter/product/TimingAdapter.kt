/*
 * Binds each entry of a list of day and time pairs to one text row built by TextRowHolder, in list
 * order.
 */
package com.valvavia.onlinedelivery.adapter.product

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails

/** The shop's working hours in the shop sheet: one row per day. */
class TimingAdapter(val context: Context, val mData: List<GetNearByDetails.GetNearBy.TimeList?>) :
    RecyclerView.Adapter<TextRowHolder>() {
    override fun getItemCount() = mData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    /**
     * A null entry still gets its row: the safe calls hand bind a null day and a null time.
     */
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) = holder.bind(mData[position]?.day, mData[position]?.time)
}
