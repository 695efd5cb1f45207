package com.valvavia.onlinedelivery.activity.home.mart.products

import android.content.Context
import android.view.View
import com.valvavia.onlinedelivery.activity.home.DialogDismissListener
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import com.valvavia.onlinedelivery.model.mart.ShopInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A mart shop's flash sale (extras flash_sale_id and flash_sale_image): the multi-shop flash
 * screen and its cart handling, listing the sale's products of the shop saved under STORE_ID in
 * one page.
 */
class FlashProductsDetails : MultishopFlashProductsDetails() {

    override fun getSubCatalogDetails(flash_sale_id: String) {
        val input = ShopInput()
        input.flash_sale_id = flash_sale_id
        input.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).getFlashBannerProducts(input).enqueue(object : Callback<AllProductsDetails1> {
            override fun onResponse(call: Call<AllProductsDetails1>, response: Response<AllProductsDetails1>) {
                hideShimmer()
                val products = response.body()?.allProductsArrayList
                if (products.isNullOrEmpty()) return onFailure(call, Exception())
                val adapter = ServiceProductsAdapter(this@FlashProductsDetails, this@FlashProductsDetails)
                productsRecyclerview!!.adapter = adapter
                adapter.updateAll(ArrayList<AllProducts?>(products), products.size, 0, 0)
            }

            override fun onFailure(call: Call<AllProductsDetails1>, t: Throwable) {
                hideShimmer()
                noServiceLayout!!.visibility = View.VISIBLE
            }
        })
    }

    // This screen's rows, under the type (and classId 3) the shared product listener has for it.
    class ServiceProductsAdapter(activity: FlashProductsDetails, context: Context) :
        MultishopFlashProductsDetails.ServiceProductsAdapter(activity, context, 3) {
        override fun holder(view: View) = ViewHolder(view)
        class ViewHolder(view: View) : MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder(view)
    }

    // The add-on and variation sheets are the multi-shop ones; these are the types the shared
    // listeners name for this screen.
    class AddonsAdapter(activity: FlashProductsDetails, data: ArrayList<AllProducts.AddonsPriceVariation>) :
        MultishopFlashProductsDetails.AddonsAdapter(activity, activity, data) {
        class ViewHolder(view: View) : MultishopFlashProductsDetails.AddonsAdapter.ViewHolder(view)
    }

    class VariationSlotAdapter(activity: FlashProductsDetails, list: ArrayList<AllProducts.ProductPriceVariation>) :
        MultishopFlashProductsDetails.VariationSlotAdapter(activity, list) {
        class MyViewHolder(view: View) : MultishopFlashProductsDetails.VariationSlotAdapter.MyViewHolder(view)
    }
}

// The cancel of this screen's prompts
typealias FlashProductsDetailsLambda8 = DialogDismissListener
