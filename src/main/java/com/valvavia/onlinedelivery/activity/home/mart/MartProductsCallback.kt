/*
 * Handles the Retrofit reply for the mart product list and fills the recommended row of
 * InstaMartServicesActivity. onResponse casts the body to AllProductsDetails1, puts products with
 * status 1 ahead of the rest, caps the list at ten, then picks a grid or a linear horizontal
 * layout before binding TopSeliingProductAdapter. layoutTitle1 is shown only when that binding
 * step is reached. Error statuses, failures and empty lists hide layoutTitle1. When connectivity
 * returns, hasActiveConnection calls getProductList again, so a new reply can land back here and
 * rebind the same views.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MartProductsCallback(private val activity: InstaMartServicesActivity) : Callback<Any?>,
    ConnectionCallback {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // The cast expects the converter to have produced AllProductsDetails1, and a
            // successful response with no body fails at the !! on the next line.
            val output = response.body() as AllProductsDetails1?
            val catArrayList = output!!.allProductsArrayList

//                filter catArrayList: in-stock products first
            val inStockList: ArrayList<AllProducts> = ArrayList()
            val outOfStockList: ArrayList<AllProducts> = ArrayList()
            // Products whose productStatus is null go into neither list and are dropped. Any value
            // other than 1 counts as out of stock, and order within each group follows the
            // response.
            for (allProducts in catArrayList) {
                if (allProducts.productStatus != null) {
                    val status: Int = allProducts.productStatus!!.toInt()
                    if (status == 1) {
                        inStockList.add(allProducts)
                    } else {
                        outOfStockList.add(allProducts)
                    }
                }
            }
            // Appending keeps in-stock items first. For example, 7 products with status 1, 3 with
            // status 0 and 2 with null give a 10-item list.
            inStockList.addAll(outOfStockList)
            val finalStockList: ArrayList<AllProducts> = ArrayList()
            if (inStockList.isNotEmpty()) {
                if (inStockList.size <= 10) {
                    finalStockList.addAll(inStockList)
                } else {
                    // Copies indexes 0 to 9 only, so 15 ordered products become the first 10.
                    for (i in inStockList.indices) {
                        if (i < 10) {
                            finalStockList.add(inStockList[i])
                        }
                    }
                }
                if (finalStockList.isNotEmpty()) {
                    activity.layoutTitle1!!.visibility = View.VISIBLE
                    // More than four items use a horizontal grid with two spans, which means two
                    // rows that scroll sideways; 10 items lay out as five columns of two. Four or
                    // fewer items stay in a single horizontal row.
                    if (finalStockList.size > 4) {
                        activity.recommended_recyclerview!!.layoutManager =
                            GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
                    } else {
                        val layoutManager = LinearLayoutManager(activity.applicationContext)
                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        activity.recommended_recyclerview!!.layoutManager = layoutManager
                    }
                    // Exceptions raised while building or setting the adapter are printed and
                    // swallowed, and layoutTitle1 stays visible in that case.
                    try {
                        val adapter = InstaMartServicesActivity.TopSeliingProductAdapter(
                            activity,
                            activity,
                            finalStockList
                        )
                        activity.recommended_recyclerview!!.adapter = adapter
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
                activity.layoutTitle1!!.visibility = View.GONE
                return
            }
            activity.layoutTitle1!!.visibility = View.GONE
            return
        }
        activity.layoutTitle1!!.visibility = View.GONE
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.layoutTitle1!!.visibility = View.GONE
    }

    /**
     * Nothing happens when the connection drops. Only a regained connection triggers the reload,
     * which runs on the UI thread.
     */
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) {
            activity.runOnUiThread { activity.getProductList() }
        }
    }

}
