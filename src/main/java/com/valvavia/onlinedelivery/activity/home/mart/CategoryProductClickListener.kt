/*
 * Handles a tap on the add control of a product row in the category list of the mart screen,
 * choosing between a combo prompt, adding the product to the cart, loading its add-ons, or showing
 * a toast with the product's or shop's message. The classId chosen at construction selects the
 * path. Path 0 throttles every tap. Any other value acts only on products with more than one price
 * variation, and it also checks shopStatus before the product checks. The throttle time lives in
 * adapter.mLastClickTime, so taps on different rows of the same adapter share one 1000 ms window.
 * Dialog buttons get listeners from other classes, which receive the dialog, adapter, activity
 * and, where needed, the position or the product and the holder.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelper
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper

/**
 * The position indexes adapter.allProductsArrayList and is read only when the tap happens, so the
 * list must still hold that index then. The holder provides the numberPicker and addToBag views
 * that the cart calls update or reset.
 */
class CategoryProductClickListener(
    private val adapter: InstaMartServicesActivity.CategoryProductAdapter,
    private val position: Int,
    private val activity: InstaMartServicesActivity,
    private val holder: InstaMartServicesActivity.CategoryProductAdapter.ViewHolder,
    private val classId: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored. Every input comes from the constructor fields, so the same
     * instance always acts on the same row.
     */
    override fun onClick(v: View?) {
        when (classId) {
            // This is a throttle on elapsed time since boot, which wall-clock changes do not
            // affect. For example, if the last accepted tap was at 5000 ms, a tap at 5600 gives
            // 600 < 1000 and is ignored. A tap at 6200 gives 1200 and is accepted.
            0 -> if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                // Do nothing.
            } else {
                // The time is stored before any dialog or cart work, so a second quick tap while
                // this one is still opening a dialog is ignored.
                adapter.mLastClickTime = SystemClock.elapsedRealtime()

                // comboStatus is nullable. A null value or any value other than 1 falls through to
                // the status check below.
                if (adapter.allProductsArrayList[position].comboStatus != null
                        && adapter.allProductsArrayList[position].comboStatus == 1) {
                    // The dialog is built on adapter.cont, so that context must be able to host a
                    // window.
                    val dialog = Dialog(adapter.cont)
                    // The title bar is removed, the background is transparent, and the window is
                    // set to full width and content height.
                    SplashActivityHelper.configureDialog(Color.TRANSPARENT, SplashActivityHelper.dialogWindow(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_exit_screen, false)
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val no_btn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val yes_btn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                    val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                    // The combo prompt reuses the exit-screen layout. Its title, second question
                    // line and two button labels are overwritten for the combo case.
                    SplashActivityHelper.setComboLabels(question2, View.VISIBLE, question1, "Combo Available", yes_btn)
                    SplashActivityHelper.setButtonLabels(yes_btn, "View List", no_btn, "Add into cart")
                    question2.text = "This product has combo product,Do you want to view the list of combo products?"
                    // The View List listener gets the dialog, adapter and activity but not the
                    // position or holder.
                    yes_btn.setOnClickListener(CategoryProductAdapterLambda10(dialog, adapter, activity))
                    // The Add into cart listener gets the position and holder so it can carry on
                    // with this row's product.
                    no_btn.setOnClickListener(CategoryProductAdapterLambda18(dialog, adapter, position, activity, holder))
                    // If showing the dialog throws, the exception is only printed. The tap then
                    // has no visible effect, although mLastClickTime has already been updated.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (FlashShopAdapterHelper.productStatusOf(adapter.allProductsArrayList[position]) == 1) {
                    // When addonContent is null, nothing else happens for this tap: there is no
                    // cart change and no toast.
                    if (adapter.allProductsArrayList[position].addonContent != null) {
                        // An empty add-on list means the product can go straight to the cart. A
                        // non-empty list sends it to LoadAddonsProducts instead.
                        if (adapter.allProductsArrayList[position].addonContent!!.size == 0) {
                            // A shop check is needed only when the cart already holds items. An
                            // empty cart skips it and adds the product directly.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                // The cart already holds products of another shop: ask before adding this one.
                                if (FlashShopAdapterHelper.isShopPresent(adapter.orderProductDatabase, adapter.allProductsArrayList[position], "0") == 0) {
                                    val dialog = Dialog(adapter.cont)
                                    SplashActivityHelper.prepareDialog(Color.TRANSPARENT, SplashActivityHelper.dialogWindow(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_ques_screen)
                                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    // The cancel button is fetched through the helper and cast.
                                    // The cast throws if the view is not an AppCompatTextView.
                                    val no_btn = SplashActivityHelper.findDialogView(dialog, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                    val yes_btn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                                    val dialogMsg: AppCompatTextView = dialog.findViewById(R.id.question1)
                                    dialogMsg.text = "Do you want to add the other shop products in your cart?"
                                    yes_btn.text = "Proceed"
                                    no_btn.text = "Cancel"
                                    // Cancel closes the dialog and hides the number picker, then
                                    // shows the add-to-bag button again.
                                    no_btn.setOnClickListener(DialogDismissClickListener(dialog, holder, 1))
                                    // Proceed gets the product object itself rather than its
                                    // position, together with the holder and classId 1, so it can
                                    // finish the add once the user confirms.
                                    yes_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter, dialog, activity, adapter.allProductsArrayList[position], holder, 1))
                                    try {
                                        dialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                else
                                activity.addProductWithoutAddons(adapter.allProductsArrayList[position], holder.numberPicker, holder.addToBag)
                            } else {
                                // With an empty cart there is no other shop to conflict with, so
                                // the product is added without asking.
                                activity.addProductWithoutAddons(adapter.allProductsArrayList[position],
                                    holder.numberPicker, holder.addToBag)
                            }
                        } else {
                            // Products with add-ons go through the add-on flow, which also
                            // receives the row's picker and button.
                            activity.LoadAddonsProducts(adapter.allProductsArrayList[position], holder.numberPicker, holder.addToBag)
                        }
                    }
                } else {
                    // adapter.cont is cast to Activity for the custom toast, so the cast throws if
                    // that context is not an Activity.
                    val toast = Toast(adapter.cont)
                    val textMsg = FlashShopAdapterHelper.concatText(adapter.cont,
                        adapter.allProductsArrayList[position].productMessage, "null cannot be cast to non-null type android.app.Activity")
                    activity.showCustomToast(toast, textMsg, adapter.cont as Activity)
                }
            }
            else -> {
                // This path needs more than one price variation. With a null list, or one with 0
                // or 1 entries, the tap is ignored and mLastClickTime is left unchanged. The
                // throttle is checked only after this filter.
                if (adapter.allProductsArrayList[position].priceVariation != null
                        && adapter.allProductsArrayList[position].priceVariation!!.size > 1) {
                    if (SystemClock.elapsedRealtime() - adapter.mLastClickTime < 1000) {
                        // Do nothing.
                    } else {
                        adapter.mLastClickTime = SystemClock.elapsedRealtime()
                        // Only shopStatus 1 leads to the combo and product checks. Any other value
                        // shows the shop's message instead of the product's.
                        if (adapter.allProductsArrayList[position].shopStatus == 1) {
                            if (adapter.allProductsArrayList[position].comboStatus != null
                                    && adapter.allProductsArrayList[position].comboStatus == 1) {
                                val dialog = Dialog(adapter.cont)
                                SplashActivityHelper.configureDialog(Color.TRANSPARENT, SplashActivityHelper.dialogWindow(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_exit_screen, false)
                                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                val no_btn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                                val yes_btn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                                val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                                val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                                SplashActivityHelper.setComboLabels(question2, View.VISIBLE, question1, "Combo Available", yes_btn)
                                SplashActivityHelper.setButtonLabels(yes_btn, "View List", no_btn, "Add into cart")
                                question2.text = "This product has combo product,Do you want to view the list of combo products?"
                                // Same combo prompt as the classId 0 path, but "View List" goes
                                // through TopSeliingProductClickListener5's default branch.
                                yes_btn.setOnClickListener(TopSeliingProductClickListener5(dialog, activity, adapter, 5))
                                // The combo prompt's Add into cart button uses the same listener
                                // as in path 0.
                                no_btn.setOnClickListener(CategoryProductAdapterLambda18(dialog, adapter, position, activity, holder))
                                try {
                                    dialog.show()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (FlashShopAdapterHelper.productStatusOf(adapter.allProductsArrayList[position]) == 1) {

                                if (adapter.allProductsArrayList[position].addonContent != null) {
                                    if (adapter.allProductsArrayList[position].addonContent!!.size == 0) {
                                        if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {

                                            if (FlashShopAdapterHelper.isShopPresent(adapter.orderProductDatabase, adapter.allProductsArrayList[position], "0") == 0) {
                                                val dialog = Dialog(adapter.cont)
                                                SplashActivityHelper.prepareDialog(Color.TRANSPARENT, SplashActivityHelper.dialogWindow(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_ques_screen)
                                                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                                val no_btn = SplashActivityHelper.findDialogView(dialog, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                                val yes_btn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                                                val dialogMsg: AppCompatTextView = dialog.findViewById(R.id.question1)
                                                dialogMsg.text = "Do you want to add the other shop products in your cart?"
                                                yes_btn.text = "Proceed"
                                                no_btn.text = "Cancel"
                                                // This path passes classId 2 to the cancel listener
                                                // and to the proceed listener. Path 0 passes 1.
                                                no_btn.setOnClickListener(DialogDismissClickListener(dialog, holder, 2))
                                                yes_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter, dialog, activity, adapter.allProductsArrayList[position], holder, 2))
                                                try {
                                                    dialog.show()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                            else
                                            activity.addProductWithoutAddons(adapter.allProductsArrayList[position], holder.numberPicker,
                                                holder.addToBag)
                                        } else {
                                            // The cart is empty, so the product is added directly,
                                            // as in path 0.
                                            activity.addProductWithoutAddons(adapter.allProductsArrayList[position], holder.numberPicker,
                                                holder.addToBag)
                                        }
                                    } else {
                                        // This product has add-ons, so it is handed to the add-on
                                        // flow.
                                        activity.LoadAddonsProducts(adapter.allProductsArrayList[position], holder.numberPicker,
                                            holder.addToBag)
                                    }
                                }
                            } else {
                                // The shop is open but the product status is not 1, so the
                                // product's message is shown.
                                val toast = Toast(adapter.cont)
                                val textMsg = FlashShopAdapterHelper.concatText(adapter.cont,
                                    adapter.allProductsArrayList[position].productMessage, "null cannot be cast to non-null type android.app.Activity")
                                activity.showCustomToast(toast, textMsg, adapter.cont as Activity)
                            }
                        } else {
                            // The shop status is not 1, so the tap ends with the shop's message
                            // and skips every product check.
                            val toast = Toast(adapter.cont)
                            val textMsg = FlashShopAdapterHelper.concatText(adapter.cont,
                                adapter.allProductsArrayList[position].shopMessage, "null cannot be cast to non-null type android.app.Activity")
                            activity.showCustomToast(toast, textMsg, adapter.cont as Activity)
                        }
                    }
                }
            }
        }
    }
}
