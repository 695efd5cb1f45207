/*
 * Opens the single-product screen for the tapped top-selling product, then plays a left slide
 * transition. The category, sub-category and product ids are passed as string extras, read from
 * the adapter's list at the stored position.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R

/**
 * Both classId branches run identical steps, so classId has no effect on what a tap does.
 */
class TopSeliingProductClickListener3(
    private val adapter: InstaMartServicesActivity.TopSeliingProductAdapter,
    private val position: Int,
    private val activity: InstaMartServicesActivity,
    private val classId: Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        when(classId){
            0->{
                // category and sub_category are force-unwrapped, so a product missing either one
                // throws before the screen opens.
                adapter.cont.startActivity(
                    Intent(
                        adapter.cont, SingleProductActivity::class.java
                    ).putExtra("cat_id", adapter.allProductsArrayList[position].category!!.categoryId.toString())
                        .putExtra("sub_cat_id", adapter.allProductsArrayList[position].sub_category!!.sub_category_id.toString())
                        .putExtra("product_id", adapter.allProductsArrayList[position].productId.toString())
                )
                // Called right after startActivity so these slide animations replace the default
                // transition. The anim ids come from the imported animation library's R, not the
                // app's own R.
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            else->{
                adapter.cont.startActivity(
                    Intent(
                        adapter.cont, SingleProductActivity::class.java
                    ).putExtra("cat_id", adapter.allProductsArrayList[position].category!!.categoryId.toString())
                        .putExtra("sub_cat_id", adapter.allProductsArrayList[position].sub_category!!.sub_category_id.toString())
                        .putExtra("product_id", adapter.allProductsArrayList[position].productId.toString())
                )
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }
}
