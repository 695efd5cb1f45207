package com.valvavia.onlinedelivery.activity.search

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity

/** "Proceed" of the search screen's cart question: closes the dialog and opens the cart to edit the product there. */
class SearchRestaurantsProceedListener(private val dialog: Dialog, private val activity: SearchRestaurantsProductsActivity, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.startActivity(Intent(activity, CartListActivity::class.java))
        activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
    }
}
