/*
 * Click handler that closes the given dialog if it is still visible, then opens the combo product
 * details screen with a left-slide transition, passing no product data in the intent.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.content.Intent

import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.CategoryProductAdapter
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

class CategoryProductAdapterLambda10 (private val dialog: Dialog, private val adapter: CategoryProductAdapter, private val activity: InstaMartServicesActivity) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // The isShowing check means a dialog that is already closed is not dismissed again.
        if (dialog.isShowing)
            dialog.dismiss()
        adapter.cont.startActivity(Intent(adapter.cont, AllComboProductDetails::class.java))
        activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
    }
}
