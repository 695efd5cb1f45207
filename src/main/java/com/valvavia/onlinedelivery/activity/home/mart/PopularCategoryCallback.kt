/*
 * Handles the Retrofit reply for the popular categories row of InstaMartServicesActivity. A
 * non-empty category list from the CategoryDetails body is shown in full in
 * popular_category_recyclerview, laid out horizontally and bound through PopularCategoryAdapter.
 * layoutTitle5 is made visible alongside it. The title and the list always change visibility
 * together.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularCategoryCallback(
    val activity: InstaMartServicesActivity) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            val output = response.body() as CategoryDetails?
            val catArrayList = output!!.categoryArrayList
            if (catArrayList.isNotEmpty()) {
                activity.layoutTitle5!!.visibility = View.VISIBLE
                activity.popular_category_recyclerview!!.visibility = View.VISIBLE
                activity.popular_category_recyclerview!!.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // An exception thrown while building this adapter is not caught here and
                // propagates out of onResponse.
                val adapter =
                    InstaMartServicesActivity.PopularCategoryAdapter(activity, activity, catArrayList)
                activity.popular_category_recyclerview!!.adapter = adapter
                return
            }
            // On an empty list, an error status or a failure, the title is hidden along with
            // popular_category_recyclerview.
            activity.layoutTitle5!!.visibility = View.GONE
            activity.popular_category_recyclerview!!.visibility = View.GONE
            return
        }
        activity.layoutTitle5!!.visibility = View.GONE
        activity.popular_category_recyclerview!!.visibility = View.GONE
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        activity.layoutTitle5!!.visibility = View.GONE
        activity.popular_category_recyclerview!!.visibility = View.GONE
    }

}
