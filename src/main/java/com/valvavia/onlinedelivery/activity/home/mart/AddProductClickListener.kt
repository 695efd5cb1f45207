/*
 * Handles a click on a confirmation dialog by emptying the stored order, resetting the tip charge,
 * dismissing the dialog and handing the product to
 * ActivitySingleShopSubCategory.addProductWithoutAddons, then clearing the saved coupon selection.
 * The adapter supplies both the order database and the preferences store, while the holder
 * supplies the row's numberPicker and addToBag views. Every classId value, including ones outside
 * 0 to 4, runs the same steps in the same order.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.view.View

import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * adapter and holder are declared nullable, but onClick dereferences both with !!, so passing null
 * for either throws NullPointerException on the click; products is passed on without a check.
 */
class AddProductClickListener(val adapter: ActivitySingleShopSubCategory.TopSeliingProductAdapter?, val dialog: Dialog, val category: ActivitySingleShopSubCategory, val products: AllProducts?, val holder: ActivitySingleShopSubCategory.TopSeliingProductAdapter.ViewHolder?, val classId:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        // classId picks a branch, yet each of the five numbered branches and the else carry
        // identical statements, so any int gives the same result.
        when(classId){
            0 ->{
                // The order database is cleared before addProductWithoutAddons runs, so this
                // deleteAll cannot remove whatever that call stores afterwards.
                adapter!!.orderProductDatabase!!.deleteAll()
                // The tip charge is reset to 0 together with the emptied order.
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                // The isShowing check means a dialog that has already been closed is not dismissed
                // again.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The product and the holder's numberPicker and addToBag views go to the activity
                // together, so the activity receives the row that was clicked.
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                // Three coupon keys are reset after the add (applied flag 0, selected id 0,
                // selected name cleared), so a coupon chosen for the discarded order does not
                // carry over.
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")

            }
            1 ->{
                adapter!!.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")


            }
            2 ->{
                adapter!!.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")

            }
            3 ->{
                adapter!!.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")


            }
            4 ->{
                adapter!!.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")


            }
            else ->{
                // This else branch covers any classId outside 0 to 4, for example -1 or 7, and
                // repeats the same sequence.
                adapter!!.orderProductDatabase!!.deleteAll()
                adapter.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                category.addProductWithoutAddons(products, holder!!.numberPicker, holder.addToBag)
                adapter.appPreferences!!.setInt("Coupon_Applied", 0)
                adapter.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                adapter.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        }

    }
}
