package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * Proceed handler for the home product list's cart-replacement prompt: it empties the cart, resets
 * the tip, adds the product and clears the coupon selection. Every classId runs these steps.
 */
class InstaMartServicesActivitySubCategoryProductAdapterLambda7(
    val adapter: InstaMartServicesActivity.SubCategoryProductAdapter, val dialog: Dialog, val activity: InstaMartServicesActivity,
    val products: AllProducts, val holder: InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder, val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.orderProductDatabase!!.deleteAll()
        adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
        if (dialog.isShowing) dialog.dismiss()
        activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
        adapter.appPreferences!!.setInt("Coupon_Applied", 0)
        adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        adapter.appPreferences!!.setStr("SELECT_COUPON", "")
    }
}
