/*
 * Handles the all-products search response and shows the results in the activity's list. On a
 * successful response the products with status 1 are moved ahead of all others, with each group
 * keeping its response order, and the merged list is bound to a new vertical layout. An empty
 * result, a non-2xx response and a network failure all end the same way: the list and loading
 * screen are hidden and the empty-state view shows a fixed message. It reads and writes the
 * activity's view fields directly, so those views must be bound before the request is made.
 */
package com.valvavia.onlinedelivery.activity.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("Deprecation")
class GetSearchProductsListCallback(private val activity: SearchRestaurantsProductsActivity) :
    Callback<AllProductsDetails?> {

    override fun onResponse(
        call: Call<AllProductsDetails?>,
        response: Response<AllProductsDetails?>
    ) {
        if (response.isSuccessful) {
            // Only 2xx codes count as successful, and from here on the body and its product list
            // are taken as non-null.
            val getRestaurantsProducts: AllProductsDetails =
                response.body()!!

            val arrayList = getRestaurantsProducts.allProductsArrayList
            val nonAvaliableList: ArrayList<AllProductsDetails.AllProducts> =
                ArrayList()
            val avaliableList: ArrayList<AllProductsDetails.AllProducts> =
                ArrayList()
            // Available products (status 1) first, all others after them
            for (i in arrayList!!.indices) {

                // Example: statuses [1, 0, 1, 2] for products A, B, C, D give available [A, C] and
                // others [B, D], so the merged list reads A, C, B, D.
                if (arrayList[i].productStatus == 1) {
                    avaliableList.add(arrayList[i])
                } else {
                    nonAvaliableList.add(arrayList[i])
                }
            }

            try {
                // The adapter gets a single list, so the empty check below is true only when the
                // response held no products at all.
                avaliableList.addAll(nonAvaliableList)

                if (!avaliableList.isEmpty()) {

                    // The layout manager is also stored on the activity, where it replaces any
                    // from an earlier search.
                    activity.mLayoutManager = LinearLayoutManager(
                        activity,
                        RecyclerView.VERTICAL, false
                    )
                    activity.listRadio!!.layoutManager = activity.mLayoutManager
                    val adapter =
                        activity.ServiceProductsAdapter(activity, avaliableList)
                    activity.listRadio!!.adapter = adapter
                    activity.listRadio!!.visibility = View.VISIBLE
                    // In each branch exactly one of the list and the empty-state view ends up
                    // visible, and the loading screen is always hidden.
                    activity.loadingScreen!!.visibility = View.GONE
                    activity.noItemStatus!!.visibility = View.GONE

                } else {
                    activity.listRadio!!.visibility = View.GONE
                    activity.loadingScreen!!.visibility = View.GONE
                    activity.noItemStatus!!.visibility = View.VISIBLE
                    activity.no!!.text =
                        "No Search Products Available"
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Any exception thrown while binding is only logged, and the views keep whatever
                // visibility they had before.
                e.printStackTrace()
            } catch (e: NegativeArraySizeException) {
                e.printStackTrace()
            } catch (e: ArrayStoreException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A non-2xx response is shown the same way as an empty result.
            activity.listRadio!!.visibility = View.GONE
            activity.loadingScreen!!.visibility = View.GONE
            activity.noItemStatus!!.visibility = View.VISIBLE
            activity.no!!.text = "No Search Products Available"
        }
    }

    /**
     * Covers network errors and failures to build or parse the response; the throwable is neither
     * shown nor logged.
     */
    override fun onFailure(call: Call<AllProductsDetails?>, t: Throwable) {
        activity.listRadio!!.visibility = View.GONE
        activity.loadingScreen!!.visibility = View.GONE
        activity.noItemStatus!!.visibility = View.VISIBLE
        activity.no!!.text = "No Search Products Available"
    }
}
