/*
 * Proceed-button handler that empties the cart before adding a product from another shop. The
 * click deletes every row in `adapter.orderProductDatabase` and sets `TIP_CHARGES` to 0. It then
 * dismisses the dialog and adds the product through `activity.addProductWithoutAddons`. Last, it
 * clears the coupon keys in `appPreferences`. Every `classId` branch runs these steps in the same
 * order.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * Built by `Lambda6` with the product waiting to be added and the row whose picker and add button
 * the activity updates.
 */
internal class InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter: InstaMartServicesActivity.TopSeliingProductAdapter, dialog: Dialog, activity: InstaMartServicesActivity, products: AllProducts, holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder, classId: Int) :View.OnClickListener {

    private val adapter: InstaMartServicesActivity.TopSeliingProductAdapter
    private val activity: InstaMartServicesActivity
    private val products: AllProducts
    private val holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder
    private val dialog: Dialog
    private val classId: Int
    override  fun onClick(v: View) {
        // The five branches are identical, so the ids 1 to 5 that callers pass all end in the same
        // steps.
        when (classId) {
            4 -> {
                // `orderProductDatabase!!` and `appPreferences!!` throw if the adapter's fields
                // are null. The delete runs before the add call below.
                adapter.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) dialog.dismiss()
                // Called after the cart is cleared and the tip reset, but before the coupon keys
                // are cleared.
                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                // These resets come after the add. If `addProductWithoutAddons` reads these keys,
                // it still sees the previous coupon values.
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                // `SELECT_COUPON_ID` and `SELECT_COUPON` are cleared together with
                // `Coupon_Applied`.
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            3 -> {
                adapter.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) dialog.dismiss()
                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            2 -> {
                adapter.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) dialog.dismiss()
                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            1 -> {
                adapter.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) dialog.dismiss()
                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            else -> {
                // The `else` branch is reached for any value other than 1 to 4, including the 5
                // that `Lambda6` passes.
                adapter.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) dialog.dismiss()
                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        }
    }

    /**
     * Stores each constructor argument. `products` is the instance `Lambda6` read from the
     * adapter's list at click time.
     */
    init {
        this.adapter = adapter
        this.dialog = dialog
        this.activity = activity
        this.products = products
        this.holder = holder
        this.classId = classId
    }
}
