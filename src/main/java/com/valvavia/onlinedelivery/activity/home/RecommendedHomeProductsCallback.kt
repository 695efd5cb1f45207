/*
 * Fills a horizontal product row on the home screen from an all-products response, using the
 * layout and RecyclerView passed in. Products with status 1 are placed first and the list is cut
 * to its leading entries. A ServiceProductsAdapter from HomeMainScreen then shows them while the
 * screen's no-service layout is hidden. An unsuccessful or failed call, or an empty result, hides
 * the row's layout.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendedHomeProductsCallback(
    private val homeProductLayout: RelativeLayout,
    private val productsRecyclerview: RecyclerView?,
    private val screen: HomeMainScreen
) : Callback<AllProductsDetails> {

    override fun onResponse(call: Call<AllProductsDetails>, response: Response<AllProductsDetails>) {
        if (response.isSuccessful) {
            val productsDetails = response.body() as AllProductsDetails
            val allServiceArrayList = productsDetails.allProductsArrayList
            val othersArrayList: ArrayList<AllProductsDetails.AllProducts> = ArrayList()
            val serviceArrayList: ArrayList<AllProductsDetails.AllProducts> = ArrayList()
            for (i in allServiceArrayList.indices) {
                // Unlike the shop callbacks, a null status is kept here and grouped with the other
                // non-1 statuses rather than dropped.
                if (allServiceArrayList[i].productStatus == null || allServiceArrayList[i].productStatus != 1) {
                    othersArrayList.add(allServiceArrayList[i])
                } else {
                    serviceArrayList.add(allServiceArrayList[i])
                }
            }
            try {
                // Non-1 products go after status-1 ones, each group in server order: [null, 1, 0]
                // becomes [1, null, 0].
                serviceArrayList.addAll(othersArrayList)
                val newServiceArrayList: ArrayList<AllProductsDetails.AllProducts> = ArrayList()
                // Ten or fewer products are shown whole; longer lists keep only their first
                // entries by index.
                if (serviceArrayList.size <= 10) {
                    newServiceArrayList.addAll(serviceArrayList)
                } else {
                    for (i in serviceArrayList.indices) {
                        if (i <= 10) {
                            newServiceArrayList.add(serviceArrayList[i])
                        }
                    }
                }
                if (newServiceArrayList.isNotEmpty()) {
                    homeProductLayout.visibility = View.VISIBLE
                    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
                        screen,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    // The !! fails when no RecyclerView was passed; once it succeeds, Kotlin
                    // smart-casts the val so later uses need no further check.
                    productsRecyclerview!!.layoutManager = layoutManager
                    productsRecyclerview.visibility = View.VISIBLE
                    screen.noServiceLayout!!.visibility = View.GONE
                    val serviceProductAdapter: HomeMainScreen.ServiceProductsAdapter
                    serviceProductAdapter = HomeMainScreen.ServiceProductsAdapter(
                        screen, screen, newServiceArrayList
                    )
                    productsRecyclerview.adapter = serviceProductAdapter
                } else homeProductLayout.visibility =
                    View.GONE
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Exceptions here are only printed, so the layout may stay visible with a partly
                // set up list.
                e.printStackTrace()
            } catch (e: NegativeArraySizeException) {
                e.printStackTrace()
            } catch (e: ArrayStoreException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else homeProductLayout.visibility = View.GONE
    }

    override fun onFailure(call: Call<AllProductsDetails>, t: Throwable) {
        homeProductLayout.visibility = View.GONE
    }
}
