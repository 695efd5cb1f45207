/*
 * Fills the home screen's spotlight row from a nearby-shops response. Shops are split by status,
 * with open ones (status 1) put ahead of the rest, and the list is cut to its leading entries.
 * They are then shown in a horizontal RecyclerView that snaps one page at a time, with a dot
 * indicator kept in step. Each path with nothing to show hides both the spotlight layout and its
 * title, and all views are reached through the HomeMainScreen passed in.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.valvavia.onlinedelivery.adapter.services.HomeExclusiveShopAdapter
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExclusiveShopCallback(private val screen: HomeMainScreen) : Callback<GetNearByDetails1> {

    override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
        if (response.isSuccessful) {
            val getNearByDetails1 = response.body() as GetNearByDetails1
            val getNearByArrayList = getNearByDetails1.getNearByArrayList
            val activeList = ArrayList<GetNearByDetails1.GetNearBy>()
            val inactiveList = ArrayList<GetNearByDetails1.GetNearBy>()
            for (getNearBy in getNearByArrayList) {
                // Shops whose status is null fall into neither list and are dropped; any other
                // value but 1 counts as inactive.
                if (getNearBy.shopStatus != null) {
                    if (getNearBy.shopStatus == null || getNearBy.shopStatus != 1) {
                        inactiveList.add(getNearBy)
                    } else {
                        activeList.add(getNearBy)
                    }
                }
            }
            // Inactive shops go after active ones, each group keeping server order: statuses [0,
            // 1, 2, 1] become [1, 1, 0, 2].
            activeList.addAll(inactiveList)

            if (activeList.isNotEmpty()) {
                try {
                    val exclusiveShopNearByList = ArrayList<GetNearByDetails1.GetNearBy>()
                    // Short lists are shown whole; longer ones keep only their first entries by
                    // index.
                    if (activeList.size <= 10) {
                        exclusiveShopNearByList.addAll(activeList)
                    } else {
                        for (index in activeList.indices) {
                            if (index <= 10) {
                                exclusiveShopNearByList.add(activeList[index])
                            }
                        }
                    }
                    if (exclusiveShopNearByList.isNotEmpty()) {
                        screen.spotlightLayout!!.visibility = View.VISIBLE
                        screen.layoutTitle3!!.visibility = View.VISIBLE
                        // A new layout manager and adapter are set on each response, so a reload
                        // replaces the earlier contents.
                        screen.spotlightRecyclerview!!.layoutManager = LinearLayoutManager(
                            screen,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                        val home_exclusive_shop_adapter =
                            HomeExclusiveShopAdapter(screen, exclusiveShopNearByList)
                        screen.spotlightRecyclerview!!.adapter =
                            home_exclusive_shop_adapter
                        // The indicator is sized to the trimmed list and starts at position 0.
                        screen.indicator5!!.createIndicators(exclusiveShopNearByList.size, 0)
                        // SnapHelper.attachToRecyclerView throws if a fling listener is already
                        // set, so clearing it lets a later response attach a fresh
                        // PagerSnapHelper.
                        screen.spotlightRecyclerview!!.onFlingListener = null
                        val snapHelper = PagerSnapHelper()
                        snapHelper.attachToRecyclerView(screen.spotlightRecyclerview!!)
                        screen.indicator5!!.attachToRecyclerView(
                            screen.spotlightRecyclerview!!,
                            snapHelper
                        )
                        // Registering the indicator's observer keeps its dots in step if the
                        // adapter's data later changes.
                        home_exclusive_shop_adapter.registerAdapterDataObserver(screen.indicator5!!.adapterDataObserver)
                    } else {
                        screen.layoutTitle3!!.visibility = View.GONE
                        screen.spotlightLayout!!.visibility = View.GONE
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Any exception while building the row is only printed; views already made
                    // visible stay visible.
                    e.printStackTrace()
                } catch (e: NegativeArraySizeException) {
                    e.printStackTrace()
                } catch (e: ArrayStoreException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                screen.layoutTitle3!!.visibility = View.GONE
                screen.spotlightLayout!!.visibility = View.GONE
            }
        } else {
            screen.layoutTitle3!!.visibility = View.GONE
            screen.spotlightLayout!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
    }
}
