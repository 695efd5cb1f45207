/*
 * Handles the restaurant search response and shows the shops in the activity's list through
 * HomeNearByNewAdapter. Shops with status 1 are placed first and all other statuses follow, with
 * each group keeping its response order, while entries whose status is null are dropped. Empty
 * results, non-2xx responses and network failures all hide the list and loading screen and show
 * the empty-state view with the no-restaurants string resource. Unlike the product callbacks, this
 * one does not store its layout manager on the activity.
 */
package com.valvavia.onlinedelivery.activity.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("Deprecation")
class GetSearchRestaurantListDetailsCallback(private val activity: SearchRestaurantsProductsActivity) :
    Callback<GetNearByDetails1?> {

    override fun onResponse(
        call: Call<GetNearByDetails1?>,
        response: Response<GetNearByDetails1?>
    ) {
        if (response.isSuccessful) {
            val getTodayOrdersDetails = response.body()

            // For a 2xx response the body, its shop list and each entry in it are taken as
            // non-null.
            val arrayList = getTodayOrdersDetails!!.getNearByArrayList

            val avaliableList: ArrayList<GetNearByDetails1.GetNearBy> = ArrayList()
            val nonAvaliableList: ArrayList<GetNearByDetails1.GetNearBy> = ArrayList()

            // Open shops (status 1) first, other shops after them; shops without a status are left out
            for (listDetails in arrayList!!) {
                // Example: statuses [1, null, 0, 1] for shops A, B, C, D give the order A, D, C,
                // and B is dropped.
                if (listDetails!!.shopStatus != null) {
                    if (listDetails.shopStatus == 1) {
                        avaliableList.add(listDetails)
                    } else {
                        nonAvaliableList.add(listDetails)
                    }
                }
            }

            // The merge happens before the empty check, so a response in which every status is
            // null shows the empty state.
            avaliableList.addAll(nonAvaliableList)

            try {
                if (!avaliableList.isEmpty()) {
                    // A new layout manager is created on each response, replacing the one from any
                    // earlier search.
                    activity.listRadio!!.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)
                    val adapter =
                        HomeNearByNewAdapter(activity, avaliableList)
                    activity.listRadio!!.adapter = adapter
                    activity.listRadio!!.visibility = View.VISIBLE
                    activity.loadingScreen!!.visibility = View.GONE
                    activity.noItemStatus!!.visibility = View.GONE

                } else {
                    activity.listRadio!!.visibility = View.GONE
                    activity.loadingScreen!!.visibility = View.GONE
                    activity.noItemStatus!!.visibility = View.VISIBLE
                    activity.no!!.setText(R.string.no_resturants)
                }

            } catch (e: ArrayIndexOutOfBoundsException) {
                // Exceptions from building the adapter or updating the views are only logged, and
                // the views keep their previous visibility.
                e.printStackTrace()
            } catch (e: NegativeArraySizeException) {
                e.printStackTrace()
            } catch (e: ArrayStoreException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A non-2xx response is shown exactly like an empty result.
            activity.listRadio!!.visibility = View.GONE
            activity.loadingScreen!!.visibility = View.GONE
            activity.noItemStatus!!.visibility = View.VISIBLE
            activity.no!!.setText(R.string.no_resturants)
        }
    }

    /**
     * Covers network and conversion failures; the throwable is ignored.
     */
    override fun onFailure(call: Call<GetNearByDetails1?>, t: Throwable) {
        activity.listRadio!!.visibility = View.GONE
        activity.loadingScreen!!.visibility = View.GONE
        activity.noItemStatus!!.visibility = View.VISIBLE
        activity.no!!.setText(R.string.no_resturants)
    }

}
