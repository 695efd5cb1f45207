/*
 * Fills the combo list on the product details screen from a combo products response. A non-empty
 * comboProducts list shows the combo layout, with a vertical RecyclerView backed by
 * RestaurantsComboAdapter. A null or empty list, an unsuccessful response or a failure hides the
 * combos and shows noServiceLayout.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.model.all_products.products.AllComboProductsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadComboCallback(private val details : AllComboProductDetails):
    Callback<AllComboProductsDetails> {
    override fun onResponse(
        call: Call<AllComboProductsDetails>,
        response: Response<AllComboProductsDetails>,
    ) {
        if (response.isSuccessful) {
            val combo_products_list = response.body()!!.comboProducts
            // A null list and an empty list are treated alike: both show the no-service layout.
            if (combo_products_list != null && combo_products_list.isNotEmpty()) {
                details.combo_layout!!.visibility = View.VISIBLE
                details.noServiceLayout!!.visibility = View.GONE
                // The layout manager and the adapter are replaced on every successful response, so
                // the list shows only the latest result.
                details.combo_recyclerview!!.layoutManager =
                    LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                val adapter = AllComboProductDetails.RestaurantsComboAdapter(details, details, combo_products_list)
                details.combo_recyclerview!!.adapter = adapter
            } else {
                details.combo_layout!!.visibility = View.GONE
                details.noServiceLayout!!.visibility = View.VISIBLE
            }
        } else {
            details.combo_layout!!.visibility = View.GONE
            details.noServiceLayout!!.visibility = View.VISIBLE
        }
    }

    override fun onFailure(call: Call<AllComboProductsDetails>, t: Throwable) {
        details.combo_layout!!.visibility = View.GONE
        details.noServiceLayout!!.visibility = View.VISIBLE
    }
}
