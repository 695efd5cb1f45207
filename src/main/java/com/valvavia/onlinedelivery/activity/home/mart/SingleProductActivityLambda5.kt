package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

/**
 * The buttons of the store's product dialogs. Each closes its dialog; then classId 5 ("View List"
 * of a combo) opens the shop's combos, 6 to 9 (Cancel of "other shop products") put the product
 * screen's picker back to the add button, and any other id (Proceed of "edit this product in cart")
 * opens the cart.
 */
class SingleProductActivityLambda5(private val dialog: Dialog, private val activity: Activity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        when (classId) {
            5 -> activity.startActivity(Intent(activity, AllComboProductDetails::class.java))
            6, 7, 8, 9 -> with(activity as SingleProductActivity) {
                number_picker.visibility = View.GONE
                add_to_bag.visibility = View.VISIBLE
            }
            else -> activity.startActivity(Intent(activity, CartListActivity::class.java).putExtra("activity", "AllProductActivity"))
        }
    }
}

typealias ProductDialogListener = SingleProductActivityLambda5
typealias SingleProductDialogListener = SingleProductActivityLambda5
typealias SingleProductProceedListener = SingleProductActivityLambda5
typealias InstaMartProceedListener = SingleProductActivityLambda5
typealias SubCategoryProceedListener = SingleProductActivityLambda5

/** "Add into cart" and "Proceed" of the product screen's dialogs: SingleProductDialogClickListener's roles. */
typealias ProductCartListener = SingleProductDialogClickListener
typealias SingleProductDetailsLambda4 = SingleProductDialogClickListener
