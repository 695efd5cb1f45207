/*
 * Dismisses a dialog and then navigates from ActivitySingleShopSubCategory either to the cart
 * screen or to the combo product details, depending on classId. Values 0 to 3 open
 * CartListActivity and finish the current activity, so pressing back does not return to it. A
 * value of 4, or any other value, opens AllComboProductDetails and leaves the current activity on
 * the back stack. Each path applies the same slide-left transition afterwards.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.blogspot.atifsoftwares.animatoolib.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails

/**
 * The primary constructor takes its arguments in the order dialog, category, adapter, classId.
 */
class CartOrComboClickListener (val dialog: Dialog, val category: ActivitySingleShopSubCategory, val adapter: ActivitySingleShopSubCategory.TopSeliingProductAdapter, val classId: Int):View.OnClickListener{
    /**
     * The three-argument form takes adapter before category, swaps them into the primary order and
     * fixes classId at 4, so listeners built this way always open the combo details screen.
     */
    constructor(dialog: Dialog,
                adapter: ActivitySingleShopSubCategory.TopSeliingProductAdapter,
                category: ActivitySingleShopSubCategory) : this(dialog,category,adapter, 4)
    override fun onClick(v: View?) {
       // Branches 0 to 3 are identical; 4 and else reach the same destination and differ only in
       // which object starts the activity.
       when(classId){
           0 ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               val `in` = Intent(adapter.cont, CartListActivity::class.java)
                   .putExtra("activity", "AllProductActivity")
               // startActivity comes before finish, so the cart screen is launched while this
               // activity is still alive; finish then removes the shop activity from the back
               // stack.
               category.startActivity(`in`)
               category.finish()
               // overridePendingTransition is called right after startActivity and finish, the
               // point at which Android applies it to that switch; the slide animations come from
               // the imported animatoolib library's R, not from the app's resources.
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )
           }
           1 ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               val `in` = Intent(adapter.cont, CartListActivity::class.java)
                   .putExtra("activity", "AllProductActivity")
               category.startActivity(`in`)
               category.finish()
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )

           }
           2 ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               val `in` = Intent(adapter.cont, CartListActivity::class.java)
                   .putExtra("activity", "AllProductActivity")
               category.startActivity(`in`)
               category.finish()
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )


           }
           3 ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               val `in` = Intent(adapter.cont, CartListActivity::class.java)
                   .putExtra("activity", "AllProductActivity")
               category.startActivity(`in`)
               category.finish()
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )

           }
           4 ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               // This branch launches through adapter.cont instead of category and never calls
               // finish, so the shop activity stays beneath the combo screen.
               adapter.cont.startActivity(Intent(adapter.cont, AllComboProductDetails::class.java))
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )
           }
           else ->{
               if (dialog.isShowing) {
                   dialog.dismiss()
               }
               // Any classId other than 0 to 4, for example 5 or -1, lands here and opens the same
               // combo screen, started from category.
               val intent = Intent(adapter.cont, AllComboProductDetails::class.java)
               category.startActivity(intent)
               category.overridePendingTransition(
                   R.anim.animate_slide_left_enter,
                   R.anim.animate_slide_left_exit
               )
           }
       }
    }
}
