/*
 * Handles the product-list reply for SingleProductActivity. It keeps the products that share the
 * shown product's category and sub-category, leaves out the shown product itself, and shows the
 * rest in product_recyclerview through TopSeliingProductAdapter. A failure, an unsuccessful reply,
 * an empty list or no match each hide both product_recyclerview and deal_layout.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * catId, subCatId and productId identify the product on screen and are compared as strings against
 * each entry of the reply.
 */
class ProductsListCallback(
    private val catId: String,
    private val subCatId: String,
    private val productId: String,
    private val activity: SingleProductActivity
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.product_recyclerview!!.visibility = View.GONE
        activity.deal_layout!!.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // The body is cast to AllProductsDetails1, and a null body throws NullPointerException
            // at this !!, outside the try below.
            val allProductsArrayList = (response.body() as AllProductsDetails1?)!!.allProductsArrayList
            // Only ArrayIndexOutOfBounds, NegativeArraySize and ArrayStore exceptions are caught,
            // and after one of them the views keep the visibility they had; a null
            // allProductsArrayList throws NullPointerException, which is not among them.
            try {
                if (allProductsArrayList!!.isNotEmpty()) {
                    if (allProductsArrayList.isNotEmpty()) {
                        // A fresh list is built for each response, so repeated replies do not pile
                        // up entries.
                        val topSellingProductList = ArrayList<AllProducts>()
                        for (i in allProductsArrayList.indices) {
                            // Ids are compared as strings via toString. A product with a null
                            // category or sub_category does not match and is skipped.
                            if (catId == allProductsArrayList[i].category?.categoryId?.toString() && subCatId == allProductsArrayList[i].sub_category?.sub_category_id?.toString() && productId != allProductsArrayList[i].productId.toString()) {
                                topSellingProductList.add(allProductsArrayList[i])
                            }
                        }
                        if (topSellingProductList.isNotEmpty()) {
                            activity.product_recyclerview!!.visibility = View.VISIBLE
                            activity.deal_layout!!.visibility = View.VISIBLE
                            // A staggered grid with one span in vertical orientation lays the
                            // matches out as a single column.
                            activity.product_recyclerview!!.layoutManager = StaggeredGridLayoutManager(
                                1,
                                LinearLayoutManager.VERTICAL
                            )
                            // The activity is passed as both of the adapter's first two arguments,
                            // and the matched list, in reply order, becomes the adapter's data.
                            val adapter = SingleProductActivity.TopSeliingProductAdapter(activity, activity, topSellingProductList)
                            activity.product_recyclerview!!.adapter = adapter
                        } else {
                            activity.product_recyclerview!!.visibility = View.GONE
                            activity.deal_layout!!.visibility = View.GONE
                        }
                    } else {
                        activity.product_recyclerview!!.visibility = View.GONE
                        activity.deal_layout!!.visibility = View.GONE
                    }
                } else {
                    activity.product_recyclerview!!.visibility = View.GONE
                    activity.deal_layout!!.visibility = View.GONE
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: NegativeArraySizeException) {
                e.printStackTrace()
            } catch (e: ArrayStoreException) {
                e.printStackTrace()
            }
        } else {
            activity.product_recyclerview!!.visibility = View.GONE
            activity.deal_layout!!.visibility = View.GONE
        }
    }
}
