/*
 * Handles the Retrofit reply carrying flash banners and drives both the banner carousel and the
 * header styling of InstaMartServicesActivity. A successful reply first switches toolbar_layout
 * and gradientBg to the banner styling. When banners exist, flash_recyclerview gets a horizontal
 * layout, HomeFlashBannerAdapter, a PagerSnapHelper and a page indicator tied to that same snap
 * helper. In every other outcome, layoutTitle4 is hidden and the toolbar color and gradient
 * drawable go back to the plain header style. hasActiveConnection reruns getFlashBannerList when
 * connectivity returns, so this callback can bind the same views more than once.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen.HomeFlashBannerAdapter
import com.valvavia.onlinedelivery.model.mart.FlashBannerOutput
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MartServicesCallback(private val activity: InstaMartServicesActivity) : Callback<Any?>,
    ConnectionCallback {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            val output = response.body() as FlashBannerOutput?
            val bannerList = output!!.bannerList
            // This styling is set before the emptiness check so that a non-empty list keeps it;
            // the empty path below overwrites it.
            activity.toolbar_layout!!.setBackgroundColor(Color.parseColor("#33000000"))
            activity.gradientBg!!.setBackgroundResource(R.drawable.home_transparent_background)
            // A null bannerList throws at this !!, before any of the reset branches run.
            if (!bannerList!!.isEmpty()) {
                if (bannerList.isNotEmpty()) {
                    activity.layoutTitle4!!.visibility = View.VISIBLE
                    activity.flash_recyclerview!!.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    try {
                        val adapter = HomeFlashBannerAdapter(
                            activity,
                            activity,
                            bannerList
                        )
                        activity.flash_recyclerview!!.adapter = adapter
                        // Creates one indicator per banner with position 0 selected, so three
                        // banners give three dots with the first one active.
                        activity.indicator1!!.createIndicators(bannerList.size, 0)
                        // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                        // RecyclerView already has an OnFlingListener. Clearing it first lets a
                        // reload after reconnection attach a fresh PagerSnapHelper.
                        activity.flash_recyclerview!!.onFlingListener = null
                        val linearSnapHelper = PagerSnapHelper()
                        linearSnapHelper.attachToRecyclerView(activity.flash_recyclerview)
                        // The indicator receives the same RecyclerView and snap helper that
                        // control the paging.
                        activity.indicator1!!.attachToRecyclerView(
                            activity.flash_recyclerview!!,
                            linearSnapHelper
                        )
                        // Registering the indicator's observer on the adapter ties later adapter
                        // data changes to the indicator.
                        adapter.registerAdapterDataObserver(activity.indicator1!!.adapterDataObserver)
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: NegativeArraySizeException) {
                        e.printStackTrace()
                    } catch (e: ArrayStoreException) {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    return
                }
                activity.layoutTitle4!!.visibility = View.GONE
                activity.toolbar_layout!!.setBackgroundColor(Color.parseColor("#1968CE"))
                activity.gradientBg!!.setBackgroundResource(R.drawable.home_gradient_background)
                return
            }
            activity.layoutTitle4!!.visibility = View.GONE
            activity.toolbar_layout!!.setBackgroundColor(Color.parseColor("#1968CE"))
            activity.gradientBg!!.setBackgroundResource(R.drawable.home_gradient_background)
            return
        }
        activity.layoutTitle4!!.visibility = View.GONE
        activity.toolbar_layout!!.setBackgroundColor(Color.parseColor("#1968CE"))
        activity.gradientBg!!.setBackgroundResource(R.drawable.home_gradient_background)
    }

    /**
     * A network failure leaves the same state as an empty or error reply: the section is hidden
     * and the default header colors are restored.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.layoutTitle4!!.visibility = View.GONE
        activity.toolbar_layout!!.setBackgroundColor(Color.parseColor("#1968CE"))
        activity.gradientBg!!.setBackgroundResource(R.drawable.home_gradient_background)
    }

    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        // Reload the flash banners once the connection is back
        if (hasActiveConnection) {
            activity.runOnUiThread { activity.getFlashBannerList() }
        }
    }

}
