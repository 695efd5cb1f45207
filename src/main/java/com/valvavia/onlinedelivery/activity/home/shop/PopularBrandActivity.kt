/*
 * Reuses the top-brands screen and overrides only its loading step. getTopBrandsDetails sets the
 * title, shows the loading view and asks the spotlight API about the user's home coordinates. It
 * then fills the list with the popular brands. An empty answer takes the same path as a failed
 * call, so a single branch hides the list and shows noItemStatus.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.services.HomeCardAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.spotlightres.GetSpotlightDetails
import com.valvavia.onlinedelivery.model.all_products.spotlightres.SpotlightInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home screen's popular brands in full: the top-brands screen and its cart bar, listing the
 * spotlight's popular brands instead. A tap opens the shop (SliderAdapterClickListener role 2).
 */
class PopularBrandActivity : TopBrandActivity() {

    override fun getTopBrandsDetails() {
        // The top-brands layout is relabelled for this list.
        findViewById<AppCompatTextView>(R.id.title).text = "Popular Brands"
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val input = SpotlightInput()
        // The coordinates are sent as the strings stored under HOME_USER_LAT and HOME_USER_LONG.
        input.latitude = appPreferences.getStr("HOME_USER_LAT")
        input.longitude = appPreferences.getStr("HOME_USER_LONG")
        ApiUtils.apiService(this).getSpotlightList(input).enqueue(object : Callback<GetSpotlightDetails> {
            override fun onResponse(call: Call<GetSpotlightDetails>, response: Response<GetSpotlightDetails>) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                val brands = response.body()?.spotlight?.popularBrands
                // A null body, a null spotlight and an empty brand list all go through onFailure,
                // so the loading view and the list are hidden in one place.
                if (brands.isNullOrEmpty()) return onFailure(call, Exception())
                noItemStatus.visibility = View.GONE
                brandsRecyclerview.visibility = View.VISIBLE
                // The layout manager is set on each successful answer, just before the adapter.
                brandsRecyclerview.layoutManager = LinearLayoutManager(this@PopularBrandActivity)
                brandsRecyclerview.adapter = PopularBrandsAdapter(this@PopularBrandActivity, brands)
            }

            override fun onFailure(call: Call<GetSpotlightDetails>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }

    inner class PopularBrandsAdapter(cont: Context, mData: ArrayList<GetSpotlightDetails.PopularBrands>) :
        HomeCardAdapter<GetSpotlightDetails.PopularBrands>(cont, mData, 2, R.layout.item_home_shop, { it.shopImage }, { it.shopName }, { it.shopDescription }) {
        // Gives code that holds only the adapter access to the enclosing activity.
        val outerActivity get() = this@PopularBrandActivity
    }
}
