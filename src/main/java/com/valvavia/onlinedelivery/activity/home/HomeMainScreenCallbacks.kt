/*
 * Handles the answers that drive the home screen's loading: the location status check, the
 * no-internet dialog and the flash banner request. For the status check, a status of 1 starts
 * every section loader plus the news request, and any other result falls through to onFailure,
 * which shows the no-service layout instead. The flash banner answer sets up the banner
 * RecyclerView, its paging snap and the dot indicator, in that order. All three callbacks read and
 * change views held by HomeMainScreen.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.mart.FlashBannerOutput
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers of the home screen's status calls. classId 6 is the location check: where the service
 * runs, every home section is loaded; elsewhere the no-service layout shows. Any other classId is
 * the location update, whose answer shows nothing.
 */
class HomeStatusCallback(private val screen: HomeMainScreen?, private val classId: Int) : Callback<StatusMessage> {
    /**
     * The screen is null here, which only works for a classId other than 6, because the location
     * check dereferences screen with !!.
     */
    constructor(classId: Int) : this(null, classId)

    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        // Returning first for other classIds keeps the null screen from the one-argument
        // constructor from ever being dereferenced.
        if (classId != 6) return
        val screen = screen!!
        screen.refresh_page.isRefreshing = false
        // A successful response whose status is not 1 is treated the same as a network failure, by
        // calling onFailure.
        if (response.isSuccessful && response.body()!!.status == 1) {
            screen.noServiceLayout.visibility = View.GONE
            screen.appStoreLayout.visibility = View.VISIBLE
            screen.getServicesList()
            screen.GetSpotlightDetails()
            screen.getExclusiveShop()
            screen.getNearbyDetails()
            screen.getPreOrderDetails()
            screen.getFlashBanner()
            screen.getVotingBanner()
            screen.getRecommendedHomeProducts()
            screen.updateLocation()
            ApiUtils.apiService(screen).getNewsDetails().enqueue(NewsListCallback(screen))
        } else onFailure(call, Throwable())
    }

    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        if (classId != 6) return
        // The section loaders are not started on this path, so only the no-service layout is left
        // showing.
        screen!!.checkAPIServices()
        screen.updateLocation()
        screen.noServiceLayout.visibility = View.VISIBLE
        screen.appStoreLayout.visibility = View.GONE
        screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
    }
}

// The home screen's no-internet dialog: when the connection is back the home reloads
class HomeConnectionCallback(private val screen: HomeMainScreen, private val classId: Int) : ConnectionCallback {
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        // run() is called directly on the current thread rather than posted, so the reload starts
        // inside this callback.
        if (hasActiveConnection) HomeMainScreenRunnable(screen, 3).run()
    }
}

// Fills the home screen's flash sale banners, one page per sale
class HomeFlashBannerCallback(private val screen: HomeMainScreen, private val classId: Int) : Callback<FlashBannerOutput> {
    override fun onResponse(call: Call<FlashBannerOutput>, response: Response<FlashBannerOutput>) {
        val bannerList = response.body()?.bannerList
        // A null body and an empty list both hide the whole flash section.
        if (!response.isSuccessful || bannerList.isNullOrEmpty()) {
            screen.layoutTitle44.visibility = View.GONE
            return
        }
        screen.layoutTitle44.visibility = View.VISIBLE
        screen.flash_recyclerview.layoutManager = LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false)
        val adapter = HomeMainScreen.HomeFlashBannerAdapter(screen, screen, bannerList)
        screen.flash_recyclerview.adapter = adapter
        // There is one dot per banner, with the first dot selected; for example, three sales give
        // three dots with dot 0 active.
        screen.indicator2.createIndicators(bannerList.size, 0)
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so any listener from an earlier load is cleared first.
        screen.flash_recyclerview.onFlingListener = null
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(screen.flash_recyclerview)
        screen.indicator2.attachToRecyclerView(screen.flash_recyclerview, snapHelper)
        // Registering the observer keeps the number of dots in step if the adapter's data later
        // changes.
        adapter.registerAdapterDataObserver(screen.indicator2.adapterDataObserver)
    }

    override fun onFailure(call: Call<FlashBannerOutput>, t: Throwable) {
        screen.layoutTitle44.visibility = View.GONE
    }
}
