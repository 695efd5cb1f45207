/*
 * Fills the home screen's nearby-shops section from a nearby response. Shops with status 1 come
 * first, other non-null statuses follow, and the whole list goes into a vertical RecyclerView.
 * Unlike the spotlight row there is no size cap or snapping, and only the section title is
 * toggled, being hidden when the call is unsuccessful or no shop remains.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NearbyDetailsCallback(private val screen: HomeMainScreen) : Callback<GetNearByDetails1> {

    override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
        if (response.isSuccessful) {
            val getNearByDetails = response.body() as GetNearByDetails1
            val getNearByArrayList = getNearByDetails.getNearByArrayList
            val activeList = ArrayList<GetNearByDetails1.GetNearBy>()
            val inactiveList = ArrayList<GetNearByDetails1.GetNearBy>()
            for (getNearByDetails1 in getNearByArrayList) {
                // A null status drops the shop entirely, so a response where every status is null
                // hides the title.
                if (getNearByDetails1.shopStatus != null) {
                    if (getNearByDetails1.shopStatus == null || getNearByDetails1.shopStatus != 1) {
                        inactiveList.add(getNearByDetails1)
                    } else {
                        activeList.add(getNearByDetails1)
                    }
                }
            }
            // Open shops lead and the rest follow in server order, so statuses [2, 1, 1] give [1,
            // 1, 2].
            activeList.addAll(inactiveList)
            if (activeList.isNotEmpty()) {
                try {
                    val newArrayList = ArrayList<GetNearByDetails1.GetNearBy>()
                    // The adapter gets its own copy, separate from the lists used for sorting
                    // above.
                    newArrayList.addAll(activeList)
                    if (newArrayList.isNotEmpty()) {
                        screen.layoutTitle6!!.visibility = View.VISIBLE
                        // Layout manager and adapter are replaced on each response rather than
                        // updated in place.
                        screen.nearbyRecyclerview!!.layoutManager = LinearLayoutManager(
                            screen,
                            LinearLayoutManager.VERTICAL, false
                        )
                        val home_best_rated_adapter =
                            HomeNearByNewAdapter(screen, newArrayList)
                        screen.nearbyRecyclerview!!.adapter =
                            home_best_rated_adapter
                    } else {
                        screen.layoutTitle6!!.visibility = View.GONE
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Failures while binding are only printed and leave the title in whatever
                    // state it had.
                    e.printStackTrace()
                } catch (e: NegativeArraySizeException) {
                    e.printStackTrace()
                } catch (e: ArrayStoreException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                screen.layoutTitle6!!.visibility = View.GONE
            }
        } else {
            screen.layoutTitle6!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
    }
}
