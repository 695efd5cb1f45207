package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.smarteist.autoimageslider.SliderView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.mart.BannerOutput
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

typealias `PaytmPGActivity$4` = MartScreenCallback

/**
 * Two roles: classId 15 fills the sub-category screen's top banners (none, or a failure, hides the
 * banner area); 17 reloads the single product and its cart bar once the connection is back.
 */
class MartScreenCallback(private val activity: AppCompatActivity, classId: Int) : Callback<BannerOutput>, ConnectionCallback {
    override fun onResponse(call: Call<BannerOutput>, response: Response<BannerOutput>) {
        val banners = response.body()?.takeIf { it.status == 1 }?.topBanner
        if (banners.isNullOrEmpty()) return onFailure(call, Throwable())
        activity.findViewById<SliderView>(R.id.topBannerRecyclerView).sliderAdapter = BannerSliderAdapter(activity, banners)
    }

    override fun onFailure(call: Call<BannerOutput>, t: Throwable) {
        (activity as ActivitySingleShopSubCategory).topBannerLayout!!.visibility = View.GONE
    }

    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) (activity as SingleProductActivity).run { getSingleProductDetails(); getOrderStatus() }
    }
}
