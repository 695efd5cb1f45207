package com.valvavia.onlinedelivery.activity.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

/**
 * Lists the add-ons of one product. Every entry must be non-null by the time it is bound, or the
 * !! in binding throws.
 */
class AddonsAdapter(
    private val homeScreen: HomeMainScreen,
    val mData: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false)
        val holder = ViewHolder(view)
        // primaryText is looked up but not kept on the holder
        val primaryText: AppCompatTextView = view.findViewById(R.id.primaryText)
        holder.productAmount = view.findViewById(R.id.product_amount)
        holder.addonCheck = view.findViewById(R.id.addon_check)
        holder.addonLayout = view.findViewById(R.id.addon_layout)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only ever creates its own ViewHolder in onCreateViewHolder, so the cast
        // always holds.
        val itemHolder: ViewHolder = holder as ViewHolder
        val data: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation?> = mData
        val addonName: String = data[position]!!.getAddonName().toString()
        itemHolder.addonCheck!!.text = addonName
        val addonPrice: String = data[position]!!.getAddonPrice().toString()
        itemHolder.productAmount!!.text = addonPrice
        // Setting a listener replaces the one from an earlier bind, so a recycled checkbox reports
        // the position it is bound to now.
        itemHolder.addonCheck!!.setOnCheckedChangeListener(AddonCheckListener(position,0,homeScreen,this,itemHolder))
    }

    class ViewHolder(
        val layout: View,
        var productAmount: AppCompatTextView? = null,
        var addonCheck: CheckBox? = null,
        var addonLayout: RelativeLayout? = null,
    ) : RecyclerView.ViewHolder(layout)
}
