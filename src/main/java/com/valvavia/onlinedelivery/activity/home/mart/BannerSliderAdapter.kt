/*
 * Feeds the store's banner list into an auto-turning image slider. The slider takes its page count
 * from getCount, then onCreateViewHolder inflates one item layout per page, and onBindViewHolder
 * loads that position's image into it with Glide.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.mart.BannerOutput

/** The store's banner images in its auto-turning sliders. */
class BannerSliderAdapter(private val activity: Context, private val banners: ArrayList<BannerOutput.Banner>) :
    SliderViewAdapter<BannerSliderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : SliderViewAdapter.ViewHolder(view)

    override fun getCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mart_banner, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The root view of item_mart_banner must itself be an ImageView, or this cast throws. The
        // placeholder shows until the image loads.
        Glide.with(activity).load(banners[position].image).placeholder(R.drawable.banner_loading).into(viewHolder.itemView as ImageView)
    }
}
