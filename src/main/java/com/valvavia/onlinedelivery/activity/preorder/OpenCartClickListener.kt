/*
 * Closes the given dialog if it is still showing, then opens the cart screen from the pre-order
 * detail activity with the left slide animation. Both branches of classId run the same steps, so
 * any classId gives the same result.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity

class OpenCartClickListener(
    private val dialog: Dialog,
    private val details : AllPreOrderProductDetails,
    private val classId : Int
) : View.OnClickListener{


    override fun onClick(v: View?) {
        details.apply {
            when(classId){
                0 -> {
                    if (dialog.isShowing){
                        dialog.dismiss()
                    }
                    // this@apply is the detail activity, which serves as the Intent's context. The
                    // "activity" extra tells the cart screen which screen opened it.
                    startActivity(Intent(this@apply, CartListActivity::class.java).putExtra("activity", "AllProductActivity"))
                    overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                }

                else -> {
                    if (dialog.isShowing){
                        dialog.dismiss()
                    }
                    startActivity(Intent(this@apply, CartListActivity::class.java).putExtra("activity", "AllProductActivity"))
                    overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                }
            }
        }
    }
}
