/*
 * Handles the shop-products search response in the same way as the all-products search, but binds
 * ServiceShopProductsAdapter instead. Products with status 1 are placed before all others, with
 * each group keeping its response order. The merged list is given to a new vertical layout
 * manager, which is also stored on the activity. Empty results, non-2xx responses and failures
 * show the empty-state view with a fixed message in place of the list.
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
class GetSearchShopProductsListCallback(private val activity: SearchRestaurantsProductsActivity) :
    Callback<AllProductsDetails?> {

    override fun onResponse(
        call: Call<AllProductsDetails?>,
        response: Response<AllProductsDetails?>
    ) {
        if (response.isSuccessful) {
            // After a 2xx response the body and its product list are taken as non-null.
            val getRestaurantsProducts: AllProductsDetails =
                response.body()!!

            val arrayList = getRestaurantsProducts.allProductsArrayList
            val nonAvaliableList: ArrayList<AllProductsDetails.AllProducts> = ArrayList()
            // Because its element type is nullable, the non-null other products can be appended to
            // this list, and it is the list handed to ServiceShopProductsAdapter.
            val avaliableList: ArrayList<AllProductsDetails.AllProducts?> = ArrayList()
            // Available products (status 1) first, all others after them
            for (i in arrayList!!.indices) {

                // Example: statuses [0, 1, 3] for products A, B, C give available [B] and others
                // [A, C], which merge as B, A, C.
                if (arrayList[i].productStatus == 1) {
                    avaliableList.add(arrayList[i])
                } else {
                    nonAvaliableList.add(arrayList[i])
                }
            }

            try {
                avaliableList.addAll(nonAvaliableList)

                // The list is empty only when the response contained no products.
                if (!avaliableList.isEmpty()) {

                    // It is stored on the activity, where it replaces any layout manager from an
                    // earlier search.
                    activity.mLayoutManager = LinearLayoutManager(activity,
                        RecyclerView.VERTICAL, false
                    )
                    activity.listRadio!!.layoutManager = activity.mLayoutManager
                    val adapter =
                        activity.ServiceShopProductsAdapter(activity, avaliableList)
                    activity.listRadio!!.adapter = adapter
                    activity.listRadio!!.visibility = View.VISIBLE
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
                // Errors while binding are only logged, and the views keep their previous
                // visibility.
                e.printStackTrace()
            } catch (e: NegativeArraySizeException) {
                e.printStackTrace()
            } catch (e: ArrayStoreException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A non-2xx response is shown like an empty result.
            activity.listRadio!!.visibility = View.GONE
            activity.loadingScreen!!.visibility = View.GONE
            activity.noItemStatus!!.visibility = View.VISIBLE
            activity.no!!.text = "No Search Products Available"
        }
    }

    /**
     * Covers network and parsing failures; the throwable is ignored.
     */
    override fun onFailure(call: Call<AllProductsDetails?>, t: Throwable) {
        activity.listRadio!!.visibility = View.GONE
        activity.loadingScreen!!.visibility = View.GONE
        activity.noItemStatus!!.visibility = View.VISIBLE
        activity.no!!.text = "No Search Products Available"
    }
}
