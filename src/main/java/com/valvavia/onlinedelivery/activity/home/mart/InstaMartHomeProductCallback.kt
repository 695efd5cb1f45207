/*
 * Retrofit callback that shows the first home products, at most eleven, in
 * InstaMartServicesActivity. It makes product_layout visible first, then hides it again for an
 * HTTP error, a network failure or an empty product list. The kept products are passed to the
 * activity's inner SubCategoryProductAdapter on homescreen_product_recyclerview, using the layout
 * manager chosen by the shared helper.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.model.mart.AllHomeProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstaMartHomeProductCallback(
    private val activity: InstaMartServicesActivity
) : Callback<AllHomeProductsDetails> {

    override fun onResponse(
        call: Call<AllHomeProductsDetails>,
        response: Response<AllHomeProductsDetails>
    ) {
        if (response.isSuccessful) {
            activity.product_layout!!.visibility = View.VISIBLE
            // A successful response with a null body throws NullPointerException at the !!
            // operator.
            val marts =
                response.body()!!.allProductsArrayList
            val product_lists: ArrayList<AllProducts> = ArrayList()
            if (!marts.isEmpty()) {
                // Lists of 10 or fewer are copied whole, while longer lists keep indices 0 through
                // 10, so a list of 15 yields 11 products.
                if (marts.size <= 10) {
                    product_lists.addAll(marts)
                } else {
                    for (m in marts.indices) {
                        if (m <= 10) {
                            product_lists.add(marts[m])
                        }
                    }
                }
                if (!product_lists.isEmpty()) {
                    activity.homescreen_product_recyclerview!!.visibility = View.VISIBLE
                    SplashActivityHelper.setLayoutManager(
                        activity.homescreen_product_recyclerview,
                        1,
                        false
                    )

                    // Any exception while building or attaching the adapter is printed and
                    // swallowed, leaving the recycler view visible with whatever adapter it had
                    // before.
                    try {
                        // SubCategoryProductAdapter is an inner class, so it is created through
                        // the activity instance.
                        val subCategoriesVisibleAdapter: InstaMartServicesActivity.SubCategoryProductAdapter? =
                            activity.SubCategoryProductAdapter(
                                activity,
                                product_lists
                            )
                        activity.homescreen_product_recyclerview!!.adapter = subCategoriesVisibleAdapter
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: NegativeArraySizeException) {
                        e.printStackTrace()
                    } catch (e: ArrayStoreException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    activity.product_layout!!.visibility = View.GONE
                }
            } else {
                activity.product_layout!!.visibility = View.GONE
            }
        } else {
            activity.product_layout!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<AllHomeProductsDetails>, t: Throwable) {
        activity.product_layout!!.visibility = View.GONE
    }
}
