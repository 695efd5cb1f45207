/*
 * Lists the products of the popular categories of the shop saved under STORE_ID when the screen
 * opens, in the search screen's layout with its cart bar. Once a word is submitted, the search
 * screen's keyword query replaces that list. The nested adapters give the search screen's add-on
 * and variation lists this screen's holder types through holder().
 */
package com.valvavia.onlinedelivery.activity.home.mart.products

import android.view.View
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.ShopInput

/** The products of the store's popular categories, searchable like the store's search. */
class PopularProductActivity : SearchProductsActivity() {
    override fun loadProducts(keyword: String) {
        // Only an empty keyword, as onCreate's first call passes, loads the popular list; a
        // submitted word goes to the store search.
        if (keyword.isNotEmpty()) return super.loadProducts(keyword)
        val input = ShopInput()
        input.shop_id = appPreferences.getInt("STORE_ID").toString()
        // showList reads allProductsArrayList from the body, so a null body or list ends as an
        // empty grid with no_item_status shown.
        ApiUtils.apiService(this).getPopularCateoryProducts(input).showList { it?.allProductsArrayList }
    }

    class AddonsAdapter(mData: ArrayList<AllProducts.AddonsPriceVariation>) : SearchProductsActivity.AddonsAdapter(mData) {
        class ViewHolder(view: View) : SearchProductsActivity.AddonsAdapter.ViewHolder(view)

        override fun holder(view: View) = ViewHolder(view)
    }

    class VariationSlotAdapter(societyDetails: ArrayList<AllProducts.ProductPriceVariation>) : SearchProductsActivity.VariationSlotAdapter(societyDetails) {
        class MyViewHolder(view: View) : SearchProductsActivity.VariationSlotAdapter.MyViewHolder(view)

        override fun holder(view: View) = MyViewHolder(view)
    }
}
