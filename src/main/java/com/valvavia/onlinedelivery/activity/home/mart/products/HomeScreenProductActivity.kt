package com.valvavia.onlinedelivery.activity.home.mart.products

import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.mart.ShopInput

/** All the store's home screen products, searchable like the store's search. */
class HomeScreenProductActivity : SearchProductsActivity() {
    override fun loadProducts(keyword: String) {
        if (keyword.isNotEmpty()) return super.loadProducts(keyword)
        val input = ShopInput()
        input.shop_id = appPreferences.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).getHomeScreenProducts(input).showList { it?.allProductsArrayList }
    }
}
