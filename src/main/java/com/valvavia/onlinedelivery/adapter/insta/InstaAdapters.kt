package com.valvavia.onlinedelivery.adapter.insta

import android.content.Context
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.HomeSliderAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeCardAdapter
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import com.valvavia.onlinedelivery.model.couponoffer.OfferList
import com.valvavia.onlinedelivery.model.mart.BannerOutput

// The grocery store's coupon pager; a tap opens the coupon sheet (SliderAdapterClickListener role 8).
class HomeCouponAdapter(context: Context, banners: ArrayList<OfferList>) :
    HomeSliderAdapter<OfferList>(context, banners, 8, R.layout.item_home_shop, { null }, { it.coupon_code }, { it.offer_coupon_description }) {
    val context get() = mContext
    val banners get() = mSliderItems
}

// The grocery store's categories; a tap opens the category (role 9).
class SinglShopCategoryAdapter(mContext: Context, mData: ArrayList<CategoryDetails.Category>) :
    HomeCardAdapter<CategoryDetails.Category>(mContext, mData, 9, R.layout.item_home_service, { null }, { it.categoryName }) {
    val mContext get() = cont
}

// The grocery store's top banners; a tap opens the banner's category (role 10).
class TopBannerAdapter(cont: Context, NearByArrayList: ArrayList<BannerOutput.Banner>) :
    HomeSliderAdapter<BannerOutput.Banner>(cont, NearByArrayList, 10, R.layout.item_home_banner, { it.image }) {
    val cont get() = mContext
    val NearByArrayList get() = mSliderItems
}
