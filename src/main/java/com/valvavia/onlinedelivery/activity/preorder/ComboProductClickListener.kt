package com.valvavia.onlinedelivery.activity.preorder

import android.content.Intent
import android.view.View
import com.valvavia.onlinedelivery.activity.ImageActivity
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterCancelListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterProceedListener
import com.valvavia.onlinedelivery.activity.home.askOtherShop
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

/**
 * Taps on a pre-order product row: classId 0 is the image, which opens it full screen; any other
 * value is the add button, which puts the product in the cart, after asking when the cart holds
 * products of another shop or pre-order.
 */
class ComboProductClickListener(
    private val adapter: AllPreOrderProductDetails.RestaurantsComboAdapter,
    private val position: Int,
    private val details: AllPreOrderProductDetails,
    private val holder: AllPreOrderProductDetails.RestaurantsComboAdapter.ViewHolder,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = adapter.mData[position] as AllProductsDetails.AllProducts
        when (classId) {
            0 -> details.startActivity(Intent(details, ImageActivity::class.java).putExtra("image_file", product.productImage))
            else -> if (!askOtherShop(details, product, product.preorderShopId.toString(), { HomeMainScreenServiceProductsAdapterCancelListener(it, holder, 1) },
                    { HomeMainScreenServiceProductsAdapterProceedListener(adapter, it, details, product, holder, 2) }))
                details.addProductWithoutAddons(product, holder.numberPicker, holder.addToBag)
        }
    }
}
