/*
 * Decides what a tap on a top-selling product row does, using the product record at the adapter's
 * position in allProductsArrayList. After a one-second tap guard kept in the adapter's
 * mLastClickTime, a combo product opens a dialog that can't be cancelled. A product with a status
 * of 1 is then added straight to the cart, sent through the add-on loader, or held behind a
 * question dialog when the cart holds another shop's items; any other status shows its message in
 * a custom toast. The adding itself and each dialog button's action are handed to the activity and
 * to separate listener classes, which get the same adapter, position, activity and holder.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R

/**
 * Click handler for a top-selling product row. classId 0 handles every product. Any other classId
 * acts only on products with more than one price variation, and checks the shop status first. Both
 * paths share the combo, add-on and shop-mixing flow but pass different classId values to
 * TopSeliingProductClickListener5 and the adapter's listeners 6 to 8.
 */
class TopSeliingProductClickListener0(
    private val adapter: InstaMartServicesActivity.TopSeliingProductAdapter,
    private val position: Int,
    private val activity: InstaMartServicesActivity,
    private val holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder,
    private val classId: Int
): View.OnClickListener{
/**
 * Branches on classId only. The position captured at construction indexes allProductsArrayList
 * directly at click time, so the list must still hold an item at that index when the row is
 * tapped.
 */
override fun onClick(v: View?) {
    when(classId){
        0->{
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                return@onClick
            }
            // Stored only after the guard passes, so the window runs from the last accepted tap.
            // With taps at 5000, 5600 and 6100 ms, the 5600 tap returns early and the 6100 tap
            // passes because 6100 - 5000 = 1100.
            adapter.mLastClickTime = SystemClock.elapsedRealtime()
            // The null check plus equality means only a comboStatus of exactly 1 opens the combo
            // dialog; null or any other number falls through to the status and add-on steps.
            if (adapter.allProductsArrayList[position].comboStatus != null && adapter.allProductsArrayList[position].comboStatus == 1) {
                val comboDialog = Dialog(adapter.cont)
                // Must come before setContentView, since Android rejects a window feature request
                // once content has been added.
                comboDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog background.
                comboDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                comboDialog.setContentView(R.layout.dialog_exit_screen)
                // Back presses and outside taps can't close it, so the dialog stays open until one
                // of its buttons' listeners acts.
                comboDialog.setCancelable(false)
                // Applied after setContentView so the dialog spans the screen width and wraps its
                // content height.
                comboDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                val comboNo =
                    comboDialog.findViewById<AppCompatTextView>(R.id.no_btn) as AppCompatTextView
                val comboYes =
                    comboDialog.findViewById<AppCompatTextView>(R.id.yes_btn) as AppCompatTextView
                val comboQuestiontitle =
                    comboDialog.findViewById<AppCompatTextView>(R.id.question1) as AppCompatTextView
                val comboQuestion =
                    comboDialog.findViewById<AppCompatTextView>(R.id.question2) as AppCompatTextView
                // question2 is set visible here so the longer combo explanation shows under the
                // title.
                comboQuestion.visibility = View.VISIBLE
                comboQuestiontitle.text = "Combo Available"
                comboYes.text = "View List"
                comboNo.text = "Add into cart"
                comboQuestion.text =
                    "This product has combo product,Do you want to view the list of combo products?"
                // The three-argument constructor gives TopSeliingProductClickListener5 classId 5,
                // which reaches its else branch: dismiss this dialog and open the combo list
                // through adapter.cont.
                comboYes.setOnClickListener(
                    TopSeliingProductClickListener5(
                        comboDialog,
                        adapter,
                        activity
                    )
                )
                // The adapter's listener 6 gets flag 1 on this path; the price-variation path
                // passes 0.
                comboNo.setOnClickListener(
                    InstaMartServicesActivityTopSeliingProductAdapterLambda6(
                        comboDialog,
                        adapter,
                        position,
                        activity,
                        holder,
                        1
                    )
                )
                // If show throws, the stack trace is printed and the click ends with no dialog on
                // screen.
                try {
                    comboDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // productStatus is force-unwrapped, so a null status throws here. Only a status of
                // 1 continues to the cart steps; any other value shows productMessage.
                if (adapter.allProductsArrayList[position].productStatus!! == 1) {
                    // When addonContent is null, neither the direct add nor the add-on loader
                    // runs, so the tap does nothing past the guard.
                    if (adapter.allProductsArrayList[position].addonContent != null) {
                        // An empty add-on list lets the product go to the cart directly; a
                        // non-empty one is handed to LoadAddonsProducts.
                        if (adapter.allProductsArrayList[position].addonContent!!.size == 0) {
                            val addproduct = adapter.allProductsArrayList[position]
                            // cart already holds products: check whether this product's shop is among them
                            if (!adapter.orderProductDatabase.isCartEmpty()) {
                                // shopPresent gets the shop id as a string and a fixed "0" second
                                // argument. Its Int result is only compared against 0 here, and
                                // any nonzero value counts as this shop already being in the cart.
                                val shopPresent = adapter.orderProductDatabase.shopPresent(addproduct.shopId.toString(), "0")
                                if (shopPresent!=0){
                                    activity.addProductWithoutAddons(
                                        addproduct,
                                        holder.numberPicker,
                                        holder.addToBag
                                    )
                                    return@onClick
                                } else {
                                    // The cart holds items but none from this shop, so the user is
                                    // asked before shops are mixed. This dialog uses
                                    // dialog_ques_screen rather than the combo layout.
                                    val dialog = Dialog(adapter.cont)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setContentView(R.layout.dialog_ques_screen)
                                    dialog.window!!.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                    dialog.setCancelable(false)
                                    val shopNo =
                                        dialog.findViewById<AppCompatTextView>(R.id.no_btn) as AppCompatTextView
                                    val shopYes =
                                        dialog.findViewById<AppCompatTextView>(R.id.yes_btn) as AppCompatTextView
                                    (dialog.findViewById<AppCompatTextView>(R.id.question1) as AppCompatTextView).text =
                                        "Do you want to add the other shop products in your cart?"
                                    shopYes.text = "Proceed"
                                    shopNo.text = "Cancel"
                                    // Cancel goes to the adapter's listener 7 with flag 2 and
                                    // Proceed to listener 8 with flag 3; the price-variation path
                                    // passes 0 to both.
                                    shopNo.setOnClickListener(
                                        InstaMartServicesActivityTopSeliingProductAdapterLambda7(
                                            dialog,
                                            holder,
                                            2
                                        )
                                    )
                                    shopYes.setOnClickListener(
                                        InstaMartServicesActivityTopSeliingProductAdapterLambda8(
                                            adapter,
                                            dialog,
                                            activity,
                                            addproduct,
                                            holder,
                                            3
                                        )
                                    )
                                    try {
                                        dialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                // An empty cart can't clash with any shop, so the product is added
                                // without asking.
                                activity.addProductWithoutAddons(
                                    addproduct,
                                    holder.numberPicker,
                                    holder.addToBag
                                )
                            }
                        } else {
                            val addProduct =
                                adapter.allProductsArrayList[position]
                            // Products with add-ons get the same number picker and add button as
                            // the direct add, so whichever route runs works on the same row
                            // controls.
                            activity.LoadAddonsProducts(
                                addProduct,
                                holder.numberPicker,
                                holder.addToBag
                            )
                        }
                    }
                } else {
                    // The Toast is only created here; its text and display are left to
                    // showCustomToast. adapter.cont is cast to Activity, which throws if the
                    // adapter's context is not one.
                    val toast = Toast(adapter.cont)
                    val msg: String = adapter.allProductsArrayList[position].productMessage.toString()
                    activity.showCustomToast(
                        toast,
                        msg,
                        adapter.cont as Activity
                    )
                }
            }
        }
        else->{
            // only products with several price variations, ignoring repeated taps within one second
            if (adapter.allProductsArrayList[position].priceVariation == null
                || adapter.allProductsArrayList[position].priceVariation!!.size <= 1
                || SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                return@onClick
            }
            // Every rejection above, including one or no price variation, returns before this
            // line, so only an accepted tap on a product with several price variations updates
            // mLastClickTime.
            adapter.mLastClickTime = SystemClock.elapsedRealtime()
            // Only this path checks shopStatus. Any value other than 1 shows shopMessage and stops
            // before the combo and cart steps.
            if (adapter.allProductsArrayList[position].shopStatus != 1) {
                val toast = Toast(adapter.cont)
                val msg: String = adapter.allProductsArrayList[position].shopMessage.toString()
                activity.showCustomToast(
                    toast,
                    msg,
                    adapter.cont as Activity
                )
            } else if (adapter.allProductsArrayList[position].comboStatus != null && adapter.allProductsArrayList[position].comboStatus == 1) {
                // Same combo dialog as on the classId 0 path; only the arguments passed to the
                // button listeners differ.
                val comboDialog = Dialog(adapter.cont)
                comboDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                comboDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                comboDialog.setContentView(R.layout.dialog_exit_screen)
                comboDialog.setCancelable(false)
                comboDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                val comboNo =
                    comboDialog.findViewById<AppCompatTextView>(R.id.no_btn) as AppCompatTextView
                val comboYes =
                    comboDialog.findViewById<AppCompatTextView>(R.id.yes_btn) as AppCompatTextView
                val comboQuestiontitle =
                    comboDialog.findViewById<AppCompatTextView>(R.id.question1) as AppCompatTextView
                val comboQuestion =
                    comboDialog.findViewById<AppCompatTextView>(R.id.question2) as AppCompatTextView
                comboQuestion.visibility = View.VISIBLE
                comboQuestiontitle.text = "Combo Available"
                comboYes.text = "View List"
                comboNo.text = "Add into cart"
                comboQuestion.text =
                    "This product has combo product,Do you want to view the list of combo products?"
                // The four-argument constructor with classId 0 makes
                // TopSeliingProductClickListener5 open the combo list through
                // activity.startActivity instead of adapter.cont.
                comboYes.setOnClickListener(
                    TopSeliingProductClickListener5(
                        comboDialog,
                        activity,
                        adapter,
                        0
                    )
                )
                // Listener 6 gets flag 0 here, where the classId 0 path passes 1.
                comboNo.setOnClickListener(
                    InstaMartServicesActivityTopSeliingProductAdapterLambda6(
                        comboDialog,
                        adapter,
                        position,
                        activity,
                        holder,
                        0
                    )
                )
                try {
                    comboDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // From here the steps match the classId 0 path. The only difference is that the
                // direct add below has no early return, and that changes nothing because no code
                // follows it.
                if (adapter.allProductsArrayList[position].productStatus!! == 1) {
                    if (adapter.allProductsArrayList[position].addonContent != null) {
                        if (adapter.allProductsArrayList[position].addonContent!!.size == 0) {
                            val addproduct = adapter.allProductsArrayList[position]
                            // cart already holds products: check whether this product's shop is among them
                            if (!adapter.orderProductDatabase.isCartEmpty()) {
                                // Same shop lookup as on the classId 0 path: a nonzero result
                                // means the cart already has items from this shop.
                                val shopPresent = adapter.orderProductDatabase.shopPresent(addproduct.shopId.toString(), "0")
                                if (shopPresent!=0){
                                    activity.addProductWithoutAddons(
                                        addproduct,
                                        holder.numberPicker,
                                        holder.addToBag
                                    )
                                } else {
                                    val dialog = Dialog(adapter.cont)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setContentView(R.layout.dialog_ques_screen)
                                    dialog.window!!.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                                    dialog.setCancelable(false)
                                    val shopNo =
                                        dialog.findViewById<AppCompatTextView>(R.id.no_btn) as AppCompatTextView
                                    val shopYes =
                                        dialog.findViewById<AppCompatTextView>(R.id.yes_btn) as AppCompatTextView
                                    (dialog.findViewById<AppCompatTextView>(R.id.question1) as AppCompatTextView).text =
                                        "Do you want to add the other shop products in your cart?"
                                    shopYes.text = "Proceed"
                                    shopNo.text = "Cancel"
                                    // Both shop-mixing buttons get flag 0 on this path, where the
                                    // classId 0 path passes 2 to Cancel and 3 to Proceed.
                                    shopNo.setOnClickListener(
                                        InstaMartServicesActivityTopSeliingProductAdapterLambda7(
                                            dialog,
                                            holder,
                                            0
                                        )
                                    )
                                    shopYes.setOnClickListener(
                                        InstaMartServicesActivityTopSeliingProductAdapterLambda8(
                                            adapter,
                                            dialog,
                                            activity,
                                            addproduct,
                                            holder,
                                            0
                                        )
                                    )
                                    // As on the other path, a failed show is only printed and not
                                    // rethrown.
                                    try {
                                        dialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                activity.addProductWithoutAddons(
                                    addproduct,
                                    holder.numberPicker,
                                    holder.addToBag
                                )
                            }
                        } else {
                            val addProduct =
                                adapter.allProductsArrayList[position]
                            // Products that have add-ons go to the add-on loader with this row's
                            // picker and add button.
                            activity.LoadAddonsProducts(
                                addProduct,
                                holder.numberPicker,
                                holder.addToBag
                            )
                        }
                    }
                } else {
                    // A status other than 1 shows productMessage in the custom toast, with the
                    // same Activity cast as on the classId 0 path.
                    val toast = Toast(adapter.cont)
                    val msg: String = adapter.allProductsArrayList[position].productMessage.toString()
                    activity.showCustomToast(
                        toast,
                        msg,
                        adapter.cont as Activity
                    )
                }
            }
        }
    }
}
}
