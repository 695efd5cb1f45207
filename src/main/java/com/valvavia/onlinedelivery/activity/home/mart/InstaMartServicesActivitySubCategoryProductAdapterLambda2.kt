/*
 * Handles taps on a product row's add control in the sub-category list, and classId picks one of
 * two flows. Both flows debounce taps, then read the product at position from
 * adapter.allProductsArrayList. A product with comboStatus 1 first gets a combo dialog that hands
 * off to Lambda10 or a SubCategoryProductClickListener. Otherwise an available product without
 * addons goes to activity.addProductWithoutAddons, one with addons goes to
 * activity.LoadAddonsProducts, and an unavailable one gets a custom toast. Adding from another
 * shop into a non-empty cart first asks for confirmation, answered by Lambda7 or Lambda5 with flow
 * code 1 or 2.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterOutline0

/**
 * Captures what the click needs: the adapter for the product list, context and cart database; the
 * row's position and holder, whose numberPicker and addToBag views are passed on; and the activity
 * that performs the add.
 */
class InstaMartServicesActivitySubCategoryProductAdapterLambda2(val adapter: InstaMartServicesActivity.SubCategoryProductAdapter,
val position: Int,
val activity: InstaMartServicesActivity,
val holder: InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder,
val classId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // classId 0 is the plain flow. Any other value runs the second flow, which also requires
        // more than one price variation and a shopStatus of 1.
        when (classId) {

            0 -> {
                // prevent spam multi click
                if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) return
                // mLastClickTime lives on the adapter, so the 1000 ms window covers taps on every
                // row, not only this one. For example, a tap at 5000 ms stamps the time, a tap at
                // 5600 ms (600 < 1000) returns, and a tap at 6100 ms proceeds. The time is stamped
                // before any dialog is built, so a quick second tap cannot open a second dialog.
                adapter.mLastClickTime = SystemClock.elapsedRealtime()
                // add to cart
                if (adapter.allProductsArrayList!![position].comboStatus != null && adapter.allProductsArrayList!![position].comboStatus!!.toInt() == 1) {


                    // Combo products ask before adding. The dialog reuses the exit-screen layout
                    // with its texts replaced, and setCancelable(false) stops back presses and
                    // outside taps from closing it, so the user has to pick a button.
                    val dialog1 = Dialog(adapter.cont)
                    // requestWindowFeature has to run before setContentView, because Android
                    // rejects feature requests once the content is set.
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // A transparent window background lets the layout's own background show
                    // instead of the default dialog frame.
                    dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog1.setContentView(R.layout.dialog_exit_screen)
                    dialog1.setCancelable(false)
                    // Setting the size after setContentView makes the dialog span the full width,
                    // while its height follows the content.
                    dialog1.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                    val no = dialog1.findViewById<AppCompatTextView>(R.id.no_btn)
                    val yes = dialog1.findViewById<AppCompatTextView>(R.id.yes_btn)
                    val mainQuestion = dialog1.findViewById<AppCompatTextView>(R.id.question1)
                    val question = dialog1.findViewById<AppCompatTextView>(R.id.question2)

                    // The combo prompt uses both text lines, so question2 is made visible
                    // explicitly before its text is set.
                    question.visibility = View.VISIBLE
                    mainQuestion.text = "Combo Available"
                    yes.text = "View List"
                    no.text = "Add into cart"
                    question.text = "This product has combo product,Do you want to view the list of combo products?"



                    yes.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda10(dialog1, adapter, activity))

                    // The classId 0 flow adds through SubCategoryProductClickListener2, the other
                    // flow through SubCategoryProductClickListener3.
                    no.setOnClickListener(SubCategoryProductClickListener2(dialog1, adapter, position, activity, holder))

                    // show() can throw, for example when the host window is no longer valid. The
                    // exception is only printed, so in that case the tap ends with no visible
                    // effect.
                    try {
                        dialog1.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // This branch is reached only for non-combo products (comboStatus null or not
                    // 1). A product status other than 1 skips adding and shows the product's
                    // message in a toast.
                    if (FlashShopAdapterOutline0.productStatusOf(adapter.allProductsArrayList!![position]) == 1) {
                        // A null addonContent leaves the tap with no effect. An empty list adds
                        // the product directly, and a non-empty list opens the addon choices
                        // through LoadAddonsProducts.
                        if (adapter.allProductsArrayList!![position].addonContent != null) {
                            if (adapter.allProductsArrayList!![position].addonContent.size == 0) {
                                val products = adapter.allProductsArrayList!![position]
                                // an empty cart can take products from any shop
                                if (!DealDayShopActivityOutline3.isCartEmpty(adapter.orderProductDatabase)) {
                                    // With items already in the cart, a nonzero result from
                                    // isShopPresent for this product adds it right away. A zero
                                    // result opens the mixing-shops confirmation below.
                                    if (FlashShopAdapterOutline0.isShopPresent(adapter.orderProductDatabase, products, "0") != 0) {
                                        activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)

                                    } else {

                                        // Confirmation for mixing shops: Cancel goes to Lambda5
                                        // with code 1, which resets the row's views, and Proceed
                                        // goes to Lambda7 with code 1, which receives the product
                                        // to add.
                                        val dialog1 = Dialog(adapter.cont)
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                        dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        dialog1.setContentView(R.layout.dialog_ques_screen)
                                        dialog1.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                                        dialog1.setCancelable(false)

                                        val no = dialog1.findViewById<AppCompatTextView>(R.id.no_btn)
                                        val yes = dialog1.findViewById<View>(R.id.yes_btn) as androidx.appcompat.widget.AppCompatTextView
                                        val question1 = dialog1.findViewById<View>(R.id.question1) as androidx.appcompat.widget.AppCompatTextView
                                        question1.text = "Do you want to add the other shop products in your cart?"
                                        yes.text = "Proceed"
                                        no.text = "Cancel"

                                        no.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda5(dialog1, holder, 1))

                                        yes.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda7(adapter, dialog1, activity, products, holder, 1))

                                        try {
                                            dialog1.show()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }

                                } else {
                                    activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                                }
                            } else {

                                activity.LoadAddonsProducts(adapter.allProductsArrayList!![position], holder.numberPicker, holder.addToBag)
                            }
                        }
                    } else {
                        // The toast text comes from concatText over productMessage. adapter.cont
                        // is cast to Activity, so the adapter's context must be an Activity or the
                        // cast throws ClassCastException.
                        val toast = Toast(
                            adapter.cont
                        )
                        activity.showCustomToast(
                            toast, FlashShopAdapterOutline0.concatText(
                                adapter.cont,
                                adapter.allProductsArrayList!![position].productMessage,
                                "null cannot be cast to non-null type android.app.Activity"
                            ), adapter.cont as Activity
                        )
                    }
                }
            }

            else -> {
                // The second flow does nothing unless the product has more than one price
                // variation. A null list or a size of 1 ends the tap without even updating the
                // debounce time.
                if (adapter.allProductsArrayList!![position].priceVariation != null && adapter.allProductsArrayList!![position].priceVariation.size > 1) {
                    // prevent spam multi click
                    if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) return
                    adapter.mLastClickTime = SystemClock.elapsedRealtime()


                    // Unlike flow 0, the shop is checked first: a null shopStatus or any value
                    // other than 1 skips straight to a toast with shopMessage.
                    if (adapter.allProductsArrayList!![position].shopStatus != null && adapter.allProductsArrayList!![position].shopStatus!!.toInt() == 1) {
                        if (adapter.allProductsArrayList!![position].comboStatus != null && adapter.allProductsArrayList!![position].comboStatus!!.toInt() == 1) {


                            val dialog1 = Dialog(adapter.cont)
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog1.setContentView(R.layout.dialog_exit_screen)
                            dialog1.setCancelable(false)
                            dialog1.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                            val no = dialog1.findViewById<AppCompatTextView>(R.id.no_btn)
                            val yes = dialog1.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val mainQuestion = dialog1.findViewById<AppCompatTextView>(R.id.question1)
                            val question = dialog1.findViewById<AppCompatTextView>(R.id.question2)

                            question.visibility = View.VISIBLE
                            mainQuestion.text = "Combo Available"
                            yes.text = "View List"
                            no.text = "Add into cart"
                            question.text = "This product has combo product,Do you want to view the list of combo products?"




                            // Here Lambda10 is built through a different constructor, with
                            // activity before adapter and an extra 5.
                            yes.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda10(dialog1, activity, adapter, 5))

                            no.setOnClickListener(SubCategoryProductClickListener3(dialog1, adapter, position, activity, holder))

                            try {
                                dialog1.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            // These are the same availability, addon and cart checks as in flow 0.
                            // The only difference is that the confirmation listeners below receive
                            // code 2.
                            if (FlashShopAdapterOutline0.productStatusOf(adapter.allProductsArrayList!![position]) == 1) {
                                if (adapter.allProductsArrayList!![position].addonContent != null) {
                                    if (adapter.allProductsArrayList!![position].addonContent.size == 0) {
                                        val products = adapter.allProductsArrayList!![position]
                                        // an empty cart can take products from any shop
                                        if (!DealDayShopActivityOutline3.isCartEmpty(adapter.orderProductDatabase)) {
                                            if (FlashShopAdapterOutline0.isShopPresent(adapter.orderProductDatabase, products, "0") != 0) {
                                                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)

                                            } else {
                                                val dialog1 = Dialog(adapter.cont)
                                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                                dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                                dialog1.setContentView(R.layout.dialog_ques_screen)
                                                dialog1.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                                                dialog1.setCancelable(false)

                                                val no = dialog1.findViewById<AppCompatTextView>(R.id.no_btn)
                                                val yes = dialog1.findViewById<View>(R.id.yes_btn) as androidx.appcompat.widget.AppCompatTextView
                                                val question1 = dialog1.findViewById<View>(R.id.question1) as androidx.appcompat.widget.AppCompatTextView
                                                question1.text = "Do you want to add the other shop products in your cart?"
                                                yes.text = "Proceed"
                                                no.text = "Cancel"

                                                // Code 2 tags this confirmation as coming from the
                                                // second flow. Lambda5 performs the same reset for
                                                // every code.
                                                no.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda5(dialog1, holder, 2))

                                                yes.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda7(adapter, dialog1, activity, products, holder, 2))

                                                try {
                                                    dialog1.show()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }

                                            }

                                        } else {
                                            activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                                        }
                                    } else {

                                        activity.LoadAddonsProducts(adapter.allProductsArrayList!![position], holder.numberPicker, holder.addToBag)
                                    }
                                }
                            } else {
                                // The unavailable-product message for the second flow. It carries
                                // the same Activity cast precondition on adapter.cont as in flow
                                // 0.
                                val toast = Toast(adapter.cont)
                                activity.showCustomToast(
                                    toast, FlashShopAdapterOutline0.concatText(adapter.cont, adapter.allProductsArrayList!![position].productMessage, "null cannot be cast to non-null type android.app.Activity"), adapter.cont as Activity
                                )
                            }
                        }
                    } else {
                        // Reached when the shop is not open (shopStatus is not 1). The toast shows
                        // shopMessage, even for combo products.
                        val toast = Toast(adapter.cont)
                        activity.showCustomToast(
                            toast, FlashShopAdapterOutline0.concatText(adapter.cont, adapter.allProductsArrayList!![position].shopMessage, "null cannot be cast to non-null type android.app.Activity"), adapter.cont as Activity
                        )
                    }
                }
            }
        }
    }
}
