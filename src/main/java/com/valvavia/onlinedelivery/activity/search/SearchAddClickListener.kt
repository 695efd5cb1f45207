package com.valvavia.onlinedelivery.activity.search

import android.view.View

/** The add button of a search product row: a product with add-ons opens the add-on sheet, any other goes into the cart. */
class SearchAddClickListener(
    private val activity: SearchRestaurantsProductsActivity,
    private val adapter: SearchRestaurantsProductsActivity.ServiceProductsAdapter,
    private val position: Int,
    private val holder: SearchRestaurantsProductsActivity.ServiceProductsAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val product = adapter.allProductsArrayList[position]
        if (product.addonContent.isNotEmpty()) activity.LoadAddonsProducts(product, holder.numberPicker, holder.addToBag)
        else activity.addProductWithoutAddons(product, holder.numberPicker, holder.addToBag)
    }
}
