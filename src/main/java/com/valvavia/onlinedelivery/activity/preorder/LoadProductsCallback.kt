/*
 * Loads the product list for the pre-order screen and switches between a combo list and a
 * no-service layout. A successful response with a non-empty allProductsArrayList shows
 * combo_layout, hides noServiceLayout and binds a vertical list to the screen's
 * RestaurantsComboAdapter. An empty or null list, an unsuccessful status or a failed call all show
 * noServiceLayout instead.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadProductsCallback(private val details: AllPreOrderProductDetails) : Callback<AllProductsDetails?> {
    override fun onResponse(
        call: Call<AllProductsDetails?>,
        response: Response<AllProductsDetails?>
    ) {
        if (response.isSuccessful) {
            // A successful response with no body throws here instead of showing the no-service
            // layout.
            val all_products_arrayList =
                response.body()!!.allProductsArrayList
            if (all_products_arrayList != null && !all_products_arrayList.isEmpty()) {
                details.combo_layout!!.visibility = View.VISIBLE
                details.noServiceLayout!!.visibility = View.GONE
                // The screen itself serves as the Context for the layout manager, and each
                // response that reaches here replaces the earlier manager and adapter.
                details.combo_recyclerview!!.layoutManager = LinearLayoutManager(
                    details, RecyclerView.VERTICAL, false
                )
                val comboAdapter =
                    details.RestaurantsComboAdapter(details, all_products_arrayList)
                details.combo_recyclerview!!.adapter =
                    comboAdapter
            } else {
                details.combo_layout!!.visibility = View.GONE
                details.noServiceLayout!!.visibility = View.VISIBLE
            }
        } else {
            details.combo_layout!!.visibility = View.GONE
            details.noServiceLayout!!.visibility = View.VISIBLE
        }
    }

    override fun onFailure(call: Call<AllProductsDetails?>, t: Throwable) {
        details.combo_layout!!.visibility = View.GONE
        details.noServiceLayout!!.visibility = View.VISIBLE
    }
}
