package com.valvavia.onlinedelivery.activity.home.mart.products

import android.app.Dialog
import android.view.View
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivityLambda5

/** Cancel of the store's product dialogs: only closes the dialog, whatever the classId. */
class FlashCancelListener(private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Proceed of "edit this product in cart" on the store's product lists: closes it, opens the cart. */
typealias FlashProceedListener = SingleProductActivityLambda5
typealias HomeScreenProceedListener = SingleProductActivityLambda5
typealias PopularProceedListener = SingleProductActivityLambda5
typealias SearchProceedListener = SingleProductActivityLambda5
