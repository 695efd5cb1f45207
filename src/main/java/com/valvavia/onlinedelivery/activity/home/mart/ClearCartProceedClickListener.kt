/*
 * Handles the Proceed button of the question dialog that TopSellingAddToCartClickListener builds
 * when the cart is not empty and isShopPresent returns 0 for the product. One click wipes the
 * order database, zeroes the tip and coupon preferences, closes that dialog and hands the product
 * to SingleProductActivity.addProductWithoutAddons along with the row's number picker and add
 * button. The adapter supplies both the database and the preferences, so both must be set on it
 * before the click. classId selects a branch, but every branch, else included, runs the same
 * steps, so any value gives the same result.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View
import com.valvavia.onlinedelivery.model.mart.AllProducts

// Empties the cart, resets tip and coupon state and adds the chosen product.
class ClearCartProceedClickListener(
    private val AccountFragmentAdapter: SingleProductActivity.TopSeliingProductAdapter,
    private val dialog: Dialog,
    private val activity: SingleProductActivity,
    private val products: AllProducts,
    private val holder: TopSeliingProductViewHolder,
    private val classId: Int
) : View.OnClickListener {
    /**
     * Each branch reads orderProductDatabase and appPreferences with !!, so a null database throws
     * NullPointerException before anything changes, while a null preferences object throws only
     * after deleteAll has already emptied the cart.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                // Clearing the cart before the add below is what leaves the chosen product as the
                // only item in it.
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                // The tip is zeroed together with the cart, so a tip set for the discarded cart is
                // not kept for the new one.
                MyPreferences.setInt("TIP_CHARGES",0)
                // The question dialog is closed before the add runs, not after it.
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                // The row's picker and add button are passed through so the activity can update
                // this row's controls for the added product.
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                // Coupon state is cleared after the add: the applied flag and the selected id go
                // to 0 and the selected name to an empty string, so no coupon chosen for the old
                // cart stays selected.
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
            1 -> {
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                MyPreferences.setInt("TIP_CHARGES",0)
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
            2 -> {
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                MyPreferences.setInt("TIP_CHARGES",0)
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
            3 -> {
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                MyPreferences.setInt("TIP_CHARGES",0)
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
            4 -> {
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                MyPreferences.setInt("TIP_CHARGES",0)
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
            else -> {
                // This branch runs for classId 5, which TopSellingAddToCartClickListener passes
                // from its else branch, and for any value outside 0 to 4; its steps match branch
                // 0.
                val ordersDatabase = AccountFragmentAdapter.orderProductDatabase
                ordersDatabase!!.deleteAll()
                val MyPreferences = AccountFragmentAdapter.appPreferences!!
                MyPreferences.setInt("TIP_CHARGES",0)
                if (dialog!!.isShowing()) {
                    dialog!!.dismiss()
                }
                activity.addProductWithoutAddons(products, holder!!.numberPicker, holder!!.addToBag)
                MyPreferences.setInt("Coupon_Applied", 0)
                MyPreferences.setInt("SELECT_COUPON_ID", 0)
                MyPreferences.setStr("SELECT_COUPON", "")
            }
        }
    }
}
