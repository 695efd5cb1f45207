/*
 * Retrofit callback that fills the category section of InstaMartServicesActivity from a
 * CategoryDetails response. It writes directly into the activity's nullable view fields, so those
 * views must be bound before the call is enqueued. Every path stops the pull-to-refresh spinner
 * and hides the loading screen. A non-empty list shows the title and a recycler view with a
 * SinglShopCategoryAdapter, while an HTTP error or a network failure hides the title and shows the
 * no-service layout.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.adapter.insta.SinglShopCategoryAdapter
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InstaMartCategoryCallback(
    private val activity: InstaMartServicesActivity
) : Callback<CategoryDetails> {

    override fun onResponse(call: Call<CategoryDetails>, response: Response<CategoryDetails>) {
        if (response.isSuccessful) {
            activity.refresh_page!!.isRefreshing = false
            val categoryDetails: CategoryDetails? = response.body()
            // A successful response with a null body throws NullPointerException here, before the
            // loading screen is hidden.
            val allcategoryarrayList: ArrayList<CategoryDetails.Category> =
                categoryDetails!!.categoryArrayList

            if (!allcategoryarrayList.isEmpty()) {
                activity.layoutTitle3!!.visibility = View.VISIBLE
                activity.category_recyclerview!!.visibility = View.VISIBLE

                // Five or more categories use a four-column vertical grid, and four or fewer use
                // the shared helper's layout; for example, 6 categories fill two grid rows of 4
                // and 2.
                if (allcategoryarrayList.size > 4) {
                    activity.category_recyclerview!!.layoutManager = GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false)
                } else {
                    SplashActivityHelper.setLayoutManager(
                        activity.category_recyclerview,
                        0,
                        false
                    );
                }

                val singlshopcategoryAdapter = SinglShopCategoryAdapter(activity, allcategoryarrayList)
                activity.category_recyclerview!!.adapter = singlshopcategoryAdapter
                activity.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE

            } else {
                // An empty list hides only the title and leaves the no-service layout untouched,
                // since that layout is shown only for error outcomes.
                activity.layoutTitle3!!.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
            }
        } else {
            activity.refresh_page!!.isRefreshing = false
            activity.layoutTitle3!!.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
            activity.noServiceLayout!!.visibility = View.VISIBLE
            activity.refresh_page!!.isRefreshing = false
        }
    }

    override fun onFailure(call: Call<CategoryDetails>, t: Throwable) {
        activity.refresh_page!!.isRefreshing = false
        activity.layoutTitle3!!.visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
        activity.noServiceLayout!!.visibility = View.VISIBLE
        activity.refresh_page!!.isRefreshing = false
    }
}
