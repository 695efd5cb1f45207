package com.valvavia.onlinedelivery.appevents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.adapter.product.TextRowHolder
import com.valvavia.onlinedelivery.model.mart.BannerOutput
import com.valvavia.onlinedelivery.model.mart.SubCategoryDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The sub-categories of a grocery category (FlushStatistics' sub-category answer): a tap shows
 * that sub-category's products of category catId.
 */
class SubCategoryAdapter(val activity: ActivitySingleShopSubCategory, val cont: Context, val mData: ArrayList<SubCategoryDetails>, var selectedPosition: Int, val catId: String) :
    RecyclerView.Adapter<TextRowHolder>() {
    override fun getItemCount() = mData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        holder.bind(mData[position].sub_category_name, null)
        holder.itemView.setOnClickListener {
            selectedPosition = position
            activity.loadSubCategoryProducts(catId, mData[position].sub_category_id.toString())
        }
    }
}

/** The grocery category screen's top banners (get_shop_banners.php): shown when the shop has any. */
class SubCategoryBannerCallback(private val activity: ActivitySingleShopSubCategory, private val classId: Int) : Callback<BannerOutput> {
    override fun onResponse(call: Call<BannerOutput>, response: Response<BannerOutput>) {
        val banners = response.body()?.topBanner
        if (banners.isNullOrEmpty()) return onFailure(call, Throwable())
        activity.topBannerLayout!!.visibility = View.VISIBLE
        val list = activity.findViewById<RecyclerView>(R.id.topBannerRecyclerView)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = banners.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_banner, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(activity).load(banners[position].banner_image).into(holder.itemView as ImageView)
            }
        }
    }

    override fun onFailure(call: Call<BannerOutput>, t: Throwable) {
        activity.topBannerLayout!!.visibility = View.GONE
    }
}
