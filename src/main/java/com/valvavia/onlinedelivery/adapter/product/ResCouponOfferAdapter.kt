/*
 * Pages coupons in a ViewPager by inflating a TextRowHolder row for each page, adding it to the
 * container and returning that view as the page's key.
 */
package com.valvavia.onlinedelivery.adapter.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails

/** The shop's coupons as pages of the coupon pager; a tap opens the coupon sheet (SliderAdapterClickListener 15). */
class ResCouponOfferAdapter(val context: Context, val banners: ArrayList<GetNearByDetails.GetNearBy.Coupon>) : PagerAdapter() {
    override fun getCount() = banners.size
    /**
     * The identity check works because instantiateItem returns the page view itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = TextRowHolder(container)
        holder.bind(banners[position].offerCoupon, banners[position].offerCouponDescription)
        holder.itemView.setOnClickListener(SliderAdapterClickListener(this, position, 15))
        // The holder inflates without attaching, so the page must be added here.
        container.addView(holder.itemView)
        return holder.itemView
    }

    /**
     * Removes the same view that instantiateItem added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
