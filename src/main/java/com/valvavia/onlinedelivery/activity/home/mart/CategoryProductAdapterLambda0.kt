/*
 * Click handler for one product row that opens the single-product screen for the product at the
 * stored position, passing its category, sub-category and product ids as string extras, then
 * slides left.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Intent

import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.CategoryProductAdapter

class CategoryProductAdapterLambda0(private val adapter: CategoryProductAdapter, private val position: kotlin.Int, private val activity: InstaMartServicesActivity) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        adapter.cont.startActivity(
            Intent(adapter.cont, SingleProductActivity::class.java)
                .putExtra("cat_id", adapter.allProductsArrayList[position].category!!.categoryId.toString())
                .putExtra("sub_cat_id", adapter.allProductsArrayList[position].sub_category!!.sub_category_id.toString())
                .putExtra("product_id", adapter.allProductsArrayList[position].productId.toString()))
        activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
    }
}
