/*
 * Click listener that closes the given dialog if it is still showing. It then opens the combo
 * products screen from the adapter's context, with a slide-left transition on the activity.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

/** "View List" of the combo prompt: closes it and opens the shop's combos. */
class InstaMartServicesActivitySubCategoryProductAdapterLambda10(
    val dialog: Dialog, val activity: InstaMartServicesActivity, val adapter: InstaMartServicesActivity.SubCategoryProductAdapter, val classId: Int
) : View.OnClickListener {
    /**
     * Takes the adapter before the activity and fixes classId at 0. onClick never reads classId.
     */
    constructor(dialog: Dialog, adapter: InstaMartServicesActivity.SubCategoryProductAdapter, activity: InstaMartServicesActivity) :
        this(dialog, activity, adapter, 0)

    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        adapter.cont.startActivity(Intent(adapter.cont, AllComboProductDetails::class.java))
        // Called right after startActivity, so the transition applies to that launch.
        activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
    }
}
