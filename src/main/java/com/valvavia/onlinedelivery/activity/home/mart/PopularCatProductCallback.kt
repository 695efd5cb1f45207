/*
 * Handles the Retrofit reply for categories and shows only the entries matching catId in
 * popular_cat_product_recyclerview. The body is cast to CategoryDetails, and its categories are
 * filtered by comparing categoryId and catId as strings. Matches are bound through
 * HomeCategoriesVisibleAdapter in a vertical list. Empty replies, replies with no match, error
 * statuses and failures all hide the list.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * catId is fixed for each instance, so each category lookup needs its own callback.
 */
class PopularCatProductCallback(
    val activity: InstaMartServicesActivity,
    private val catId: String
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            val output = response.body() as CategoryDetails?
            val catArrayList = output!!.categoryArrayList
            val categoryArrayList: ArrayList<CategoryDetails.Category> = ArrayList()
            if (catArrayList.isEmpty()) {
                activity.popular_cat_product_recyclerview!!.visibility = View.GONE
                return
            }
            val length: Int = catArrayList.size
            for (i in 0 until length) {
                // Both sides are turned into strings, so a numeric categoryId of 5 matches a catId
                // of "5". Every matching entry is kept, in response order.
                if (catArrayList[i].categoryId.toString() == catId.toString()) {
                    categoryArrayList.add(catArrayList[i])
                }
            }
            if (categoryArrayList.isNotEmpty()) {
                activity.popular_cat_product_recyclerview!!.visibility = View.VISIBLE
                activity.popular_cat_product_recyclerview!!.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // Adapter errors are printed and swallowed, and the list stays visible.
                try {
                    val adapter = InstaMartServicesActivity.HomeCategoriesVisibleAdapter(
                        activity,
                        activity,
                        categoryArrayList
                    )
                    activity.popular_cat_product_recyclerview!!.adapter = adapter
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
            activity.popular_cat_product_recyclerview!!.visibility = View.GONE
            return
        }
        activity.popular_cat_product_recyclerview!!.visibility = View.GONE
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.popular_cat_product_recyclerview!!.visibility = View.GONE
    }

}
