/*
 * Handles a tap on a button inside an already-built dialog by closing that dialog and moving to
 * another screen, chosen by the integer classId fixed at construction. A classId of 0, or any
 * value outside 0–4, opens AllComboProductDetails; 1 through 4 open CartListActivity with an
 * "activity" extra and finish the current SingleProductActivity. Every path dismisses the dialog
 * first, then starts the new screen, then sets a slide-left transition on activity. The adapter
 * supplies only the context used to build each Intent.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

internal class TopSellingComboClickListener: View.OnClickListener {
    private val dialog: Dialog
    private val activity: SingleProductActivity
    private val adapter:SingleProductActivity.TopSeliingProductAdapter
    /**
     * Picks the branch in onClick: 0 to 4 have their own branches, and every other value takes the
     * else branch.
     */
    private val classId:Int
    /**
     * Takes its arguments in the order dialog, adapter, activity, unlike the four-argument form,
     * and passes classId 5, which matches no numbered branch and so always takes the else path.
     */
    constructor(
        dialog: Dialog,
        adapter: SingleProductActivity.TopSeliingProductAdapter,
        activity: SingleProductActivity
    ): this(dialog, activity, adapter,5) {
    }

    constructor(
        dialog: Dialog,
        activity: SingleProductActivity,
        adapter: SingleProductActivity.TopSeliingProductAdapter,
        classId:Int
    ) {
        this.dialog = dialog
        this.activity = activity
        this.adapter = adapter
        this.classId=classId
    }
    /**
     * The clicked view is ignored, so the outcome depends only on classId.
     */
    override fun onClick(view: View?) {
        when(classId) {
            0->{
                // Each branch dismisses the dialog before the next screen starts, and only while
                // it is still showing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(
                        adapter.cont,
                        AllComboProductDetails::class.java
                    )
                )
                // overridePendingTransition applies to the startActivity call just made, so it has
                // to follow that call directly.
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
            // Branches 1 to 4 do the same thing: open the cart with "activity" set to
            // "AllProductActivity", then finish SingleProductActivity so Back from the cart does
            // not return here.
            1->{
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(adapter.cont, CartListActivity::class.java)
                        .putExtra("activity", "AllProductActivity")
                )
                activity.finish()
                // Called after finish so the slide animation covers both the cart opening and this
                // screen closing.
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
            2 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(
                        adapter.cont,
                        CartListActivity::class.java
                    ).putExtra(
                        "activity",
                        "AllProductActivity"
                    )
                )
                activity.finish()
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
            3 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(
                        adapter.cont,
                        CartListActivity::class.java
                    ).putExtra("activity", "AllProductActivity")
                )
                activity.finish()
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
            4 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.startActivity(
                    Intent(
                        adapter.cont,
                        CartListActivity::class.java
                    ).putExtra("activity", "AllProductActivity")
                )
                activity.finish()
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
            else->{
                // Reached for classId 5 from the three-argument constructor and any other
                // unmatched value. Here the screen is started through adapter.cont rather than
                // activity, while the transition is still set on activity.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                (adapter.cont).startActivity(
                    Intent(
                        adapter.cont,
                        AllComboProductDetails::class.java
                    )
                )
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
        }
    }
}
