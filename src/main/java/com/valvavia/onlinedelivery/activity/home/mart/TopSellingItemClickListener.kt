/*
 * Decides what a tap on a top-selling product row does, using the product at a fixed position in
 * the adapter's list. With classId 0 every tap is considered. With any other classId a tap is
 * acted on only when the product has more than one price variation and its shopStatus is 1. Both
 * paths begin with a one-second debounce stored on the adapter, then route the product: a combo
 * product gets a choice dialog; an available product is either added directly, sent to addon
 * loading, or held behind a confirmation dialog; an unavailable one shows its message as a toast.
 * The dialogs' button listeners receive classId 1 (5 for the combo button) from the first path and
 * 0 from the second.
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
 * position is captured when the listener is built, so at click time it reads whatever item is at
 * that index in allProductsArrayList. The !! assertions throw if that item is null.
 */
internal class TopSellingItemClickListener(
    private val adapter: SingleProductActivity.TopSeliingProductAdapter,
    private val position: Int,
    private val activity: SingleProductActivity,
    private val holder: SingleProductActivity.TopSeliingProductAdapter.ViewHolder,
    private val classId:Int
):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId){
            0->{
                // mLastClickTime lives on the adapter, so this debounce is shared by every
                // listener using that adapter. Example: the last accepted click was at 5000 ms; a
                // tap at 5600 gives 600 < 1000 and is dropped, while a tap at 6200 gives 1200, is
                // accepted and becomes the new mark.
                if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                    return
                } else {
                    adapter.mLastClickTime = SystemClock.elapsedRealtime()
                }
                // The combo check comes before productStatus, so a combo product gets the dialog
                // whatever its productStatus is.
                if (adapter.allProductsArrayList?.get(position)!!
                        .comboStatus == 1
                ) {
                    val exitDialog = Dialog(adapter.cont)
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val window = exitDialog.window
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    exitDialog.setContentView(R.layout.dialog_exit_screen)
                    // Because the dialog is not cancelable, Back and taps outside do not close it;
                    // it ends only through one of the two button listeners.
                    exitDialog.setCancelable(false)
                    // Called after setContentView so the dialog spans the full width and is only
                    // as tall as its content.
                    exitDialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val btndismiss = exitDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val btnproceed = exitDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    val question1 =
                        exitDialog.findViewById<AppCompatTextView>(R.id.question1)
                    val question2 =
                        exitDialog.findViewById<AppCompatTextView>(R.id.question2)
                    question2.visibility = View.VISIBLE
                    question1.text = "Combo Available"
                    btnproceed.text = "View List"
                    btndismiss.text = "Add into cart"
                    question2.text =
                        "This product has combo product,Do you want to view the list of combo products?"
                    // The three-argument constructor gives classId 5, so "View List" opens
                    // AllComboProductDetails through the combo listener's default branch.
                    btnproceed!!.setOnClickListener(
                        TopSellingComboClickListener(exitDialog,adapter,activity)
                    )
                    // "Add into cart" hands the same position and holder to
                    // TopSellingAddToCartClickListener with classId 1.
                    btndismiss!!.setOnClickListener(
                        TopSellingAddToCartClickListener(
                            exitDialog,
                            adapter,
                            position,
                            activity,
                            holder,
                            1)
                    )
                    // A failure in show is caught and only logged, so the tap then has no visible
                    // effect.
                    try {
                        exitDialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (adapter.allProductsArrayList[position].productStatus!! == 1) {
                    // When addonContent is null none of the inner branches run, and the tap does
                    // nothing beyond the debounce.
                    if (adapter.allProductsArrayList?.get(position)?.addonContent != null) {
                        if (adapter.allProductsArrayList?.get(position)?.addonContent?.size == 0) {
                            val model =
                                adapter.allProductsArrayList[position]
                            // The product is added at once when the cart is empty, or when
                            // shopPresent returns non-zero for this product's shopId with "0" as
                            // the second argument. Otherwise the user is asked first.
                            if (!adapter.orderProductDatabase!!.isCartEmpty()) {
                                if (adapter.orderProductDatabase!!.shopPresent(model.shopId.toString(),
                                        "0"
                                    )
                                    != 0
                                ) {
                                    activity.addProductWithoutAddons(
                                        model, holder.numberPicker,
                                        holder.addToBag
                                    )
                                } else {
                                    // Asks whether to add products from another shop. Cancel goes
                                    // to DismissAndResetClickListener and Proceed to
                                    // ClearCartProceedClickListener, both with classId 1 and the
                                    // same holder.
                                    val exitDialog = Dialog(adapter.cont)
                                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    val window = exitDialog.window
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    exitDialog.setContentView(R.layout.dialog_ques_screen)
                                    exitDialog.window!!.setLayout(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    exitDialog.setCancelable(false)
                                    val btndismiss =
                                        exitDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                                    val btnproceed =
                                        exitDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                                    val question =
                                        exitDialog.findViewById<AppCompatTextView>(R.id.question1)
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    btnproceed.text =
                                        "Proceed"
                                    btndismiss.text = "Cancel"
                                    btndismiss!!.setOnClickListener(
                                        DismissAndResetClickListener(exitDialog,holder,1)
                                    )
                                    btnproceed!!.setOnClickListener(
                                        ClearCartProceedClickListener(adapter,exitDialog,activity,
                                            model,holder,1)
                                    )
                                    try {
                                        exitDialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                activity.addProductWithoutAddons(
                                    model, holder.numberPicker,
                                    holder.addToBag
                                )
                            }
                        } else {
                            // A non-empty addon list sends the product to LoadAddonsProducts
                            // instead of adding it, whatever the cart holds.
                            val model =
                                adapter.allProductsArrayList[position]
                            activity.LoadAddonsProducts(
                                model, holder.numberPicker,
                                holder.addToBag
                            )
                        }
                    }
                } else {
                    // A new Toast is built for each tap and passed to showCustomToast.
                    // adapter.cont must be an Activity, or the cast throws ClassCastException.
                    val toast = Toast(adapter.cont)
                    activity.showCustomToast(
                        toast,
                        adapter.allProductsArrayList?.get(position)?.productMessage.toString(),
                        adapter.cont as Activity
                    )
                }
            }
            else->{
                // This path does nothing unless priceVariation has more than one entry; a null
                // list counts as 0. The debounce sits inside this check, so taps on items with one
                // variation or fewer never update mLastClickTime.
                if ((adapter.allProductsArrayList?.get(position)!!.priceVariation?.size?:0) > 1){
                    if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                        return
                    } else {
                        adapter.mLastClickTime = SystemClock.elapsedRealtime()
                    }
                    // A shopStatus other than 1 skips every product check and shows shopMessage
                    // instead.
                    if (adapter.allProductsArrayList?.get(position)!!.shopStatus==1) {
                        if (adapter.allProductsArrayList?.get(position)!!
                                .comboStatus == 1
                        ) {
                            val exitDialog = Dialog(adapter.cont)
                            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            val window = exitDialog.window
                            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            exitDialog.setContentView(R.layout.dialog_exit_screen)
                            exitDialog.setCancelable(false)
                            exitDialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val btndismiss = exitDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                            val btnproceed = exitDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val question1 =
                                exitDialog.findViewById<AppCompatTextView>(R.id.question1)
                            val question2 =
                                exitDialog.findViewById<AppCompatTextView>(R.id.question2)
                            question2.visibility = View.VISIBLE
                            question1.text = "Combo Available"
                            btnproceed.text = "View List"
                            btndismiss.text = "Add into cart"
                            question2.text =
                                "This product has combo product,Do you want to view the list of combo products?"
                            // classId 0 makes the combo listener open AllComboProductDetails
                            // through activity.startActivity rather than adapter.cont.
                            btnproceed!!.setOnClickListener(
                                TopSellingComboClickListener(exitDialog,activity,adapter,0)
                            )
                            // From here on the flow mirrors the classId 0 path, except that every
                            // nested listener gets classId 0 instead of 1.
                            btndismiss!!.setOnClickListener(
                                TopSellingAddToCartClickListener(
                                    exitDialog,
                                    adapter,
                                    position,
                                    activity,
                                    holder,
                                    0)
                            )
                            try {
                                exitDialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (adapter.allProductsArrayList[position].productStatus!! == 1) {
                            if (adapter.allProductsArrayList?.get(position)?.addonContent != null) {
                                if (adapter.allProductsArrayList?.get(position)?.addonContent?.size == 0) {
                                    val model =
                                        adapter.allProductsArrayList[position]
                                    // Same cart rule as the first path: add directly when the cart
                                    // is empty or shopPresent is non-zero, otherwise confirm.
                                    if (!adapter.orderProductDatabase!!.isCartEmpty()) {
                                        if (adapter.orderProductDatabase!!.shopPresent(model.shopId.toString(),
                                                "0"
                                            )
                                            != 0
                                        ) {
                                            activity
                                                .addProductWithoutAddons(
                                                    model,
                                                    holder.numberPicker,
                                                    holder.addToBag
                                                )
                                        } else {
                                            // Same confirmation dialog as the first path, with its
                                            // Cancel and Proceed listeners built with classId 0.
                                            val exitDialog = Dialog(adapter.cont)
                                            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            val window = exitDialog.window
                                            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            exitDialog.setContentView(R.layout.dialog_ques_screen)
                                            exitDialog.window!!.setLayout(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                            exitDialog.setCancelable(false)
                                            val btndismiss =
                                                exitDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                                            val btnproceed =
                                                exitDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                                            val question =
                                                exitDialog.findViewById<AppCompatTextView>(R.id.question1)
                                            question.text =
                                                "Do you want to add the other shop products in your cart?"
                                            btnproceed.text =
                                                "Proceed"
                                            btndismiss.text = "Cancel"
                                            btndismiss!!.setOnClickListener(
                                                DismissAndResetClickListener(exitDialog,holder,0)
                                            )
                                            btnproceed!!.setOnClickListener(
                                                ClearCartProceedClickListener(adapter,exitDialog,activity,model,holder,0)
                                            )
                                            try {
                                                exitDialog.show()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    } else {
                                        activity
                                            .addProductWithoutAddons(
                                                model,
                                                holder.numberPicker,
                                                holder.addToBag
                                            )
                                    }
                                } else {
                                    // Products with addons go to LoadAddonsProducts here too,
                                    // without the cart check.
                                    val model =
                                        adapter.allProductsArrayList[position]
                                    activity
                                        .LoadAddonsProducts(
                                            model,
                                            holder.numberPicker,
                                            holder.addToBag
                                        )
                                }
                            }
                        } else {
                            // Shown when the product is not a combo and its productStatus is not
                            // 1.
                            val toast = Toast(adapter.cont)
                            activity
                                .showCustomToast(
                                    toast,
                                    adapter.allProductsArrayList?.get(position)?.productMessage.toString(),
                                    adapter.cont as Activity
                                )
                        }
                    } else {
                        // Reached when the shop check fails, so the message comes from shopMessage
                        // rather than productMessage.
                        val toast = Toast(adapter.cont)
                        activity
                            .showCustomToast(
                                toast,
                                adapter.allProductsArrayList?.get(position)?.shopMessage.toString(),
                                adapter.cont as Activity
                            )
                    }
                }
            }
        }
    }
}
