package com.valvavia.onlinedelivery.adapter.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.smarteist.autoimageslider.SliderViewAdapter
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.services.bindCard
import com.valvavia.onlinedelivery.model.GetPreOrder
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

/**
 * A home-screen pager of cards. A tap on a page goes to SliderAdapterClickListener with this
 * adapter's classId (none when it is negative), which reads mContext, mSliderItems and
 * appPreferences.
 */
open class HomeSliderAdapter<T>(
    val mContext: Context, val mSliderItems: ArrayList<T>, private val classId: Int, private val layout: Int,
    private val image: (T) -> String?, private val name: (T) -> String? = { null }, private val description: (T) -> String? = { null }
) : SliderViewAdapter<SliderViewAdapter.ViewHolder>() {
    var appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(mContext, 6)

    override fun getCount() = mSliderItems.size

    override fun onCreateViewHolder(parent: ViewGroup): SliderViewAdapter.ViewHolder =
        object : SliderViewAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(viewHolder: SliderViewAdapter.ViewHolder, position: Int) {
        val item = mSliderItems[position]
        bindCard(mContext, viewHolder.itemView, image(item), name(item), description(item))
        if (classId >= 0) viewHolder.itemView.setOnClickListener(SliderAdapterClickListener(this, position, classId))
    }
}

// The upper banner slider of the home screen
class SliderAdapter(context: Context, items: ArrayList<ServicesDetails.Banner>) :
    HomeSliderAdapter<ServicesDetails.Banner>(context, items, 0, R.layout.item_home_banner, { it.bannerImage })

// The middle banner slider of the home screen
class MiddleSliderAdapter(context: Context, items: ArrayList<ServicesDetails.Banner>) :
    HomeSliderAdapter<ServicesDetails.Banner>(context, items, 5, R.layout.item_home_banner, { it.bannerImage })

class PreOrderSliderAdapter(context: Context, items: ArrayList<GetPreOrder.PickCategory>) :
    HomeSliderAdapter<GetPreOrder.PickCategory>(context, items, 6, R.layout.item_home_banner, { it.preorder_image })

// The deal shop list hands its taps to the merged slider click listener
typealias SliderClickListener = SliderAdapterClickListener
