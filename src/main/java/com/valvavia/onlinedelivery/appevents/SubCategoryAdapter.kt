/*
 * Shows one text row per sub-category name and, on a tap, asks the activity to load that
 * sub-category's products under the fixed catId.
 */
package com.valvavia.onlinedelivery.appevents

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.adapter.product.TextRowHolder
import com.valvavia.onlinedelivery.model.mart.SubCategoryDetails

/**
 * The sub-categories of a grocery category (FlushStatistics' sub-category answer): a tap shows
 * that sub-category's products of category catId.
 */
class SubCategoryAdapter(val activity: ActivitySingleShopSubCategory, val cont: Context, val mData: ArrayList<SubCategoryDetails>, var selectedPosition: Int, val catId: String) :
    RecyclerView.Adapter<TextRowHolder>() {
    override fun getItemCount() = mData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        // No second value is given, so each row shows the name only.
        holder.bind(mData[position].sub_category_name, null)
        holder.itemView.setOnClickListener {
            // Only the stored index changes: binding here does not read selectedPosition, and no
            // row is redrawn.
            selectedPosition = position
            activity.loadSubCategoryProducts(catId, mData[position].sub_category_id.toString())
        }
    }
}
