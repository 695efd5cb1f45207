/*
 * Handles dialog buttons that leave the product list. Each branch first dismisses the given dialog
 * if it is still showing, then either opens the combo list screen or opens the cart and finishes
 * the activity. classId picks the branch and is fixed at construction.
 * TopSeliingProductClickListener0 uses classId 0 through the four-argument constructor and 5
 * through the three-argument one.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

/**
 * The adapter's cont is the context for building every Intent, and the activity is used for finish
 * and the transition call.
 */
class TopSeliingProductClickListener5(
    private val dialog: Dialog,
    private val activity: InstaMartServicesActivity,
    private val adapter: InstaMartServicesActivity.TopSeliingProductAdapter,
    private val classId: Int
): View.OnClickListener{
    /**
     * The arguments come in a different order from the primary constructor. classId is set to 5,
     * which matches no numbered branch, so clicks go to the else branch.
     */
    constructor(
        dialog: Dialog,
        adapter: InstaMartServicesActivity.TopSeliingProductAdapter,
        activity: InstaMartServicesActivity
    ) : this(dialog,activity,adapter,5)

    override fun onClick(v: View?) {
        when(classId){
            0->{
                // The dialog is dismissed before leaving so it isn't left attached to the window
                // of the screen being left or finished.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // classId 0 starts the combo list from the activity, while the else branch starts
                // the same screen from adapter.cont.
                val viewAllCombo = Intent(adapter.cont, AllComboProductDetails::class.java)
                activity.startActivity(viewAllCombo)
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            1->{
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Branches 1 to 4 run identical steps: open the cart with the extra "activity" set
                // to "AllProductActivity".
                val viewProduct = Intent(adapter.cont, CartListActivity::class.java).putExtra(
                    "activity",
                    "AllProductActivity"
                )
                activity.startActivity(viewProduct)
                // finish removes this screen from the back stack, so going back from the cart
                // doesn't return here; the transition call after it still applies to this change.
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            2->{
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val viewProduct = Intent(adapter.cont, CartListActivity::class.java).putExtra(
                    "activity",
                    "AllProductActivity"
                )
                activity.startActivity(viewProduct)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            3->{
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val viewProduct = Intent(adapter.cont, CartListActivity::class.java).putExtra(
                    "activity",
                    "AllProductActivity"
                )
                activity.startActivity(viewProduct)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            4->{
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val viewProduct = Intent(adapter.cont, CartListActivity::class.java).putExtra(
                    "activity",
                    "AllProductActivity"
                )
                activity.startActivity(viewProduct)
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
            else->{
                // Reached by classId 5 from the three-argument constructor and by any other value
                // outside 0 to 4.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val viewAllCombo = Intent(adapter.cont, AllComboProductDetails::class.java)
                adapter.cont.startActivity(viewAllCombo)
                activity.overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }
}
