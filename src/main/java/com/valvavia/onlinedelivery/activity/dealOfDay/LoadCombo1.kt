/*
 * Receives the product list for the deal screen's combo section and shows it in a vertical list.
 * The no-service layout is shown instead when the call fails, the status is unsuccessful or no
 * products come back. Products with productStatus 1 are moved to the front, and each group keeps
 * its original order. Every outcome first hides the shimmer placeholder through the activity.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadCombo1(private val details: DealProductsDetails) :
    Callback<AllProductsDetails> {
    override fun onFailure(call: Call<AllProductsDetails>, t: Throwable) {
        details.hideShimmer()
        details.noServiceLayout!!.visibility = View.VISIBLE
        details.combo_layout!!.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<AllProductsDetails>,
        response: Response<AllProductsDetails>
    ) {
        if (call.isExecuted && response.isSuccessful) {
            val allProducts: ArrayList<AllProductsDetails.AllProducts> =
                response.body()!!.allProductsArrayList
            var productsArrayList: ArrayList<AllProductsDetails.AllProducts> =
                ArrayList<AllProductsDetails.AllProducts>()
            val outOfStock: ArrayList<AllProductsDetails.AllProducts> =
                ArrayList<AllProductsDetails.AllProducts>()
            val size: Int = allProducts.size
            // Available products first, the rest after them
            for (i in 0 until size) {
                if (allProducts[i].productStatus != null && allProducts[i].productStatus == 1) {
                    productsArrayList.add(allProducts[i])
                } else {
                    outOfStock.add(allProducts[i])
                }
            }
            productsArrayList!!.addAll(outOfStock)
            // The split keeps every product, so this list is empty only when the server returned
            // no products.
            if (!productsArrayList!!.isEmpty()) {
                details.hideShimmer()
                details.combo_layout!!.visibility = View.VISIBLE
                details.noServiceLayout!!.visibility = View.GONE
                details.combo_recyclerview!!.setLayoutManager(
                    LinearLayoutManager(
                        details,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                )
                // The activity builds the adapter from the reordered list.
                val productsAdapter = details.productsAdapter(productsArrayList!!)
                details.combo_recyclerview!!.setAdapter(productsAdapter)
            } else {
                details.hideShimmer()
                details.noServiceLayout!!.visibility = View.VISIBLE
                details.combo_layout!!.visibility = View.GONE
            }
        } else {
            details.hideShimmer()
            details.noServiceLayout!!.visibility = View.VISIBLE
            details.combo_layout!!.visibility = View.GONE
        }
    }


}
