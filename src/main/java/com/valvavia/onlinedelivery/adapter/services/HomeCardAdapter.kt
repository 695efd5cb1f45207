/*
 * Fills home-screen card rows from lists of any item type. bindCard puts an image, a name and a
 * description into a card view. HomeCardAdapter takes three functions that pull those values out
 * of an item, calls bindCard for each row, and then gives the row a SliderAdapterClickListener
 * carrying its classId. Each small subclass only fixes the item type, the classId, the card layout
 * and which item fields feed the image, name and description.
 */
package com.valvavia.onlinedelivery.adapter.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.HomeSliderAdapter
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.model.all_products.cusine.NewsDetails
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.all_products.spotlightres.GetSpotlightDetails
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

// Shows an item's image, name and description in the card views that the layout has
fun bindCard(cont: Context, view: View, image: String?, name: String?, description: String?) {
    // The text views are looked up as nullable, so a layout without a name or description view,
    // such as a banner card, just skips that text. A null value shows as empty text.
    view.findViewById<TextView?>(R.id.name)?.text = name
    view.findViewById<TextView?>(R.id.description)?.text = description
    // Text is set before the image load, so an exception from Glide, for example when the layout
    // has no image view, leaves the text in place and is only printed.
    try {
        // The loading drawable serves as both placeholder and error image, and DATA writes the
        // downloaded original to the disk cache before decoding.
        Glide.with(cont).load(image).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading)
            .diskCacheStrategy(DiskCacheStrategy.DATA).into(view.findViewById<ImageView>(R.id.image))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A home-screen row of cards. A tap on a card goes to SliderAdapterClickListener with this
 * adapter's classId, which reads cont, mData and appPreferences.
 */
open class HomeCardAdapter<T>(
    val cont: Context, val mData: ArrayList<T>, private val classId: Int, private val layout: Int,
    private val image: (T) -> String?, private val name: (T) -> String? = { null }, private val description: (T) -> String? = { null }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Built once when the adapter is created, not per row. It is a nullable var, so a caller may
    // replace or clear it.
    var appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(cont, 6)

    override fun getItemCount() = mData.size

    // viewType is not read: every row inflates the same card layout given to the constructor. The
    // parent only supplies layout params and is not attached to.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    // Every bind sets a new listener, replacing the one a recycled view had for its old position.
    // The position is fixed at bind time, so a list change needs a notify call that rebinds the
    // rows.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(cont, holder.itemView, image(mData[position]), name(mData[position]), description(mData[position]))
        holder.itemView.setOnClickListener(SliderAdapterClickListener(this, position, classId))
    }
}

/**
 * Open, with a default classId of 23, so a subclass can reuse the same tile layout and fields
 * under another id, as HomeServicesAdapter1 does with 24.
 */
open class HomeServicesAdapter(cont: Context, mData: ArrayList<ServicesDetails.Services>, classId: Int = 23) :
    HomeCardAdapter<ServicesDetails.Services>(cont, mData, classId, R.layout.item_home_service, { it.serviceImage }, { it.serviceName })

// The all-services grid: the same tiles, with their own click role
class HomeServicesAdapter1(cont: Context, mData: ArrayList<ServicesDetails.Services>) : HomeServicesAdapter(cont, mData, 24)

class HomeTopBrandsAdapter(cont: Context, mData: ArrayList<ServicesDetails.TopPicks>) :
    HomeCardAdapter<ServicesDetails.TopPicks>(cont, mData, 25, R.layout.item_home_shop, { it.shop_image }, { it.shop_name }, { it.shop_description })

class HomePopularBrandAdapter(cont: Context, mData: ArrayList<GetSpotlightDetails.PopularBrands>) :
    HomeCardAdapter<GetSpotlightDetails.PopularBrands>(cont, mData, 22, R.layout.item_home_shop, { it.shopImage }, { it.shopName }, { it.shopDescription })

class HomeCuisineAdapter(cont: Context, mData: ArrayList<GetSpotlightDetails.PopularCuisines>) :
    HomeCardAdapter<GetSpotlightDetails.PopularCuisines>(cont, mData, 19, R.layout.item_home_service, { it.cuisineImage }, { it.cuisineName })

/**
 * Coupons supply only an image; name and description keep their null defaults.
 */
class HomeCouponOfferAdapter(cont: Context, mData: ArrayList<GetSpotlightDetails.Coupons>) :
    HomeCardAdapter<GetSpotlightDetails.Coupons>(cont, mData, 18, R.layout.item_home_banner, { it.couponImage })

/**
 * Combo cards use the shop's name as their description line.
 */
class HomeComboAdapter(cont: Context, mData: ArrayList<GetSpotlightDetails.Combos>) :
    HomeCardAdapter<GetSpotlightDetails.Combos>(cont, mData, 17, R.layout.item_home_shop, { it.comboImage }, { it.comboName }, { it.shopName })

class HomeExclusiveShopAdapter(cont: Context, mData: ArrayList<GetNearByDetails1.GetNearBy>) :
    HomeCardAdapter<GetNearByDetails1.GetNearBy>(cont, mData, 20, R.layout.item_home_shop, { it.shopImage }, { it.shopName }, { it.shopDescription })

// The news pager; a news card has no tap action
class HomeNewsAdapter(cont: Context, banners: ArrayList<NewsDetails.News>) :
    HomeSliderAdapter<NewsDetails.News>(cont, banners, -1, R.layout.item_home_shop, { it.image }, { it.title }, { it.messages })
