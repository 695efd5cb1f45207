/*
 * Fills the home screen's spotlight sections from one response: popular brands, popular cuisines,
 * coupon offers and combos. Each section's title layout is shown only when its list ends up
 * non-empty. Brands are reordered so that status 1 comes first, brands without a status are
 * dropped, and the list is capped at ten. Combos are also capped at ten, and coupons are kept only
 * when their image is an http or https address. The coupon and combo rows snap one page at a time
 * with a dot indicator. An unsuccessful response hides the bottom and deal layouts instead, and a
 * failure changes nothing.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.valvavia.onlinedelivery.adapter.services.HomeComboAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeCouponOfferAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeCuisineAdapter
import com.valvavia.onlinedelivery.adapter.services.HomePopularBrandAdapter
import com.valvavia.onlinedelivery.model.all_products.spotlightres.GetSpotlightDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpotlightDetailsCallback(
    private val homeScreen: HomeMainScreen
) : Callback<GetSpotlightDetails> {
    override fun onResponse(call: Call<GetSpotlightDetails>, response: Response<GetSpotlightDetails>) {
        if (response.isSuccessful) {
            val spotlightDetails = response.body()!!
            val spotlight: GetSpotlightDetails.Spotlight = spotlightDetails.getSpotlight()!!
            val popularBrands = spotlight.getPopularBrands()
            val active = ArrayList<GetSpotlightDetails.PopularBrands>()
            val inactive = ArrayList<GetSpotlightDetails.PopularBrands>()
            for (popular in popularBrands) {
                // A brand with a null status appears in neither group, so it is never shown.
                if (popular.getShopStatus() == null) continue
                // Status 1 goes to the first group, and any other value goes to the second.
                if (popular.getShopStatus() == 1) active.add(popular) else inactive.add(popular)
            }
            // Appending keeps each group's original order. For example, statuses [0, 1, null, 1]
            // give brands 2, 4, 1 in that order.
            active.addAll(inactive)
            val selectedPopularBrands = ArrayList<GetSpotlightDetails.PopularBrands>()
            if (!active.isEmpty()) {
                // With 13 brands only the first ten of the merged list are kept, so brands from
                // the second group are the first to be cut.
                if (active.size <= 10) {
                    selectedPopularBrands.addAll(active)
                }else {
                    val length: Int = active.size
                    for (i in 0 until length){
                        if (i < 10){
                            selectedPopularBrands.add(active[i])
                        }
                    }
                }
                if (selectedPopularBrands.isNotEmpty()){
                    homeScreen.layoutTitle5!!.visibility = View.VISIBLE
                    try {
                        // Four or fewer brands sit in a single horizontal row, and five to ten are
                        // split over two rows. For example, 4 brands give 1 row and 10 brands give
                        // 2 rows.
                        if (selectedPopularBrands.isNotEmpty() && selectedPopularBrands.size < 5){
                            homeScreen.popularBrandRecyclerview!!.layoutManager = GridLayoutManager(homeScreen, 1, GridLayoutManager.HORIZONTAL, false)
                        }else{
                            homeScreen.popularBrandRecyclerview!!.layoutManager = GridLayoutManager(homeScreen, 2, GridLayoutManager.HORIZONTAL, false)
                        }
                        val adapter = HomePopularBrandAdapter(homeScreen,selectedPopularBrands)
                        homeScreen.popularBrandRecyclerview!!.adapter = adapter
                    }catch (arrayEx: ArrayIndexOutOfBoundsException) {
                        arrayEx.printStackTrace()
                    }catch (negEx: NegativeArraySizeException) {
                        negEx.printStackTrace()
                    }catch (storeEx: ArrayStoreException) {
                        storeEx.printStackTrace()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }else{
                    homeScreen.layoutTitle5!!.visibility = View.GONE
                }
            }else{
                homeScreen.layoutTitle5!!.visibility = View.GONE
            }
            val popularCuisines = spotlight.getPopularCuisines()
            if (popularCuisines != null && !popularCuisines.isEmpty()){
                homeScreen.layoutTitle4!!.visibility = View.VISIBLE
                // Up to four cuisines use a plain horizontal list, and more use a two-row
                // horizontal grid.
                if (popularCuisines.size <=4){
                    homeScreen.popularCuisineRecyclerview!!.layoutManager = LinearLayoutManager(homeScreen, LinearLayoutManager.HORIZONTAL, false)
                }else{
                    homeScreen.popularCuisineRecyclerview!!.layoutManager = GridLayoutManager(homeScreen, 2, GridLayoutManager.HORIZONTAL, false)
                }
                try {
                    val adapter2 = HomeCuisineAdapter(homeScreen, popularCuisines)
                    homeScreen.popularCuisineRecyclerview!!.adapter = adapter2
                }catch (arrayEx: ArrayIndexOutOfBoundsException) {
                    arrayEx.printStackTrace()
                }catch (negEx: NegativeArraySizeException) {
                    negEx.printStackTrace()
                }catch (storeEx: ArrayStoreException) {
                    storeEx.printStackTrace()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }else{
                homeScreen.layoutTitle4!!.visibility = View.GONE
            }
            val coupons: ArrayList<GetSpotlightDetails.Coupons> = spotlight.getCoupons()
            val filteredCouponOfferList = ArrayList<GetSpotlightDetails.Coupons>()
            for (couponOffer in coupons) {
                if (couponOffer.getCouponImage() != null && couponOffer.getCouponImage() != "" && (couponOffer.getCouponImage().toString().startsWith("http://") || couponOffer.getCouponImage().toString().startsWith("https://"))) {
                    filteredCouponOfferList.add(couponOffer)
                }
            }
            if (!filteredCouponOfferList.isEmpty()){
                homeScreen.layoutTitle1!!.visibility = View.VISIBLE
                homeScreen.offersRecyclerview!!.layoutManager = LinearLayoutManager(homeScreen, LinearLayoutManager.HORIZONTAL, false)
                val adapter3 = HomeCouponOfferAdapter(homeScreen, filteredCouponOfferList)
                homeScreen.offersRecyclerview!!.adapter = adapter3
                // One dot is created per coupon, with the first dot selected.
                homeScreen.indicator3!!.createIndicators(filteredCouponOfferList.size, 0)
                // SnapHelper.attachToRecyclerView throws if the view already has a fling listener.
                // Clearing it first lets a later response attach a new snap helper to the same
                // view.
                homeScreen.offersRecyclerview!!.onFlingListener = null
                val snapHelper5 = PagerSnapHelper()
                snapHelper5.attachToRecyclerView(homeScreen.offersRecyclerview!!)
                // The indicator follows the position that the snap helper settles on.
                homeScreen.indicator3!!.attachToRecyclerView(homeScreen.offersRecyclerview!!, snapHelper5)
                // The data observer keeps the dot count matched to the adapter if its items
                // change.
                adapter3.registerAdapterDataObserver(homeScreen.indicator3!!.adapterDataObserver)
            }else{
                homeScreen.layoutTitle1!!.visibility = View.GONE
            }
            val combos: ArrayList<GetSpotlightDetails.Combos>? = spotlight.getCombos()
            val filteredList = ArrayList<GetSpotlightDetails.Combos>()
            if (combos != null && !combos.isEmpty()) {
                // Combos are capped like brands: with more than ten, only the first ten are kept.
                if (combos.size <= 10) {
                    filteredList.addAll(combos)
                } else {
                    for (i in 0 until combos.size){
                        if (i < 10) {
                            filteredList.add(combos[i])
                        }
                    }
                }
                if (filteredList.isNotEmpty()){
                    homeScreen.combo_layout_title1!!.visibility = View.VISIBLE
                    homeScreen.combo_recyclerview!!.layoutManager = LinearLayoutManager(homeScreen, LinearLayoutManager.HORIZONTAL, false)
                    val adapter4 = HomeComboAdapter(homeScreen, filteredList)
                    homeScreen.combo_recyclerview!!.adapter = adapter4
                    homeScreen.indicator4!!.createIndicators(filteredList.size, 0)
                    // The fling listener is cleared for the same reason as in the coupon row.
                    homeScreen.combo_recyclerview!!.onFlingListener = null
                    val snapHelper4 = PagerSnapHelper()
                    snapHelper4.attachToRecyclerView(homeScreen.combo_recyclerview!!)
                    homeScreen.indicator4!!.attachToRecyclerView(homeScreen.combo_recyclerview!!, snapHelper4)
                    adapter4.registerAdapterDataObserver(homeScreen.indicator4!!.adapterDataObserver)
                }else{
                    homeScreen.combo_layout_title1!!.visibility = View.GONE
                }
            }else{
                homeScreen.combo_layout_title1!!.visibility = View.GONE
            }
        } else {
            // Only these two layouts are hidden here. The section titles keep whatever visibility
            // they had before.
            homeScreen.bottomLayout!!.visibility = View.GONE
            homeScreen.dealLayout!!.visibility = View.GONE
        }
    }
    /**
     * A failed request leaves every section as it was.
     */
    override fun onFailure(call: Call<GetSpotlightDetails>, t: Throwable) {
    }
}
