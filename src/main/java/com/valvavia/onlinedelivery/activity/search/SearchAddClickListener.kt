package com.valvavia.onlinedelivery.activity.search

import android.view.View
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterCancelListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterProceedListener
import com.valvavia.onlinedelivery.activity.home.askOtherShop

/**
 * The add button of a search product row: a product with add-ons opens the add-on sheet; any other
 * goes into the cart, after asking when the cart holds another shop's products.
 */
class SearchAddClickListener(
    private val activity: SearchRestaurantsProductsActivity,
    private val adapter: SearchRestaurantsProductsActivity.ServiceProductsAdapter,
    private val position: Int,
    private val holder: SearchRestaurantsProductsActivity.ServiceProductsAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val product = adapter.allProductsArrayList[position]
        if (product.addonContent.isNotEmpty()) activity.LoadAddonsProducts(product, holder.numberPicker, holder.addToBag)
        else if (!askOtherShop(activity, product, "0", { HomeMainScreenServiceProductsAdapterCancelListener(it, holder, 1) },
                { HomeMainScreenServiceProductsAdapterProceedListener(adapter, it, activity, product, holder, 2) }))
            activity.addProductWithoutAddons(product, holder.numberPicker, holder.addToBag)
    }
}
