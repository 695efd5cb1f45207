/*
 * Handles a tap that adds the top-selling product at `position` to the cart, choosing between a
 * direct add, an add-ons flow, a confirmation dialog and an error toast. Each click first
 * dismisses the captured dialog, then reads the product's status from
 * `FlashShopAdapterOutline0.productStatusOf`; only status 1 goes on to the add logic. A product
 * with an empty add-on list is added through `activity.addProductWithoutAddons` when the cart is
 * empty or `isShopPresent` returns non-zero. Otherwise a Proceed/Cancel dialog is shown whose
 * buttons hand control to `Lambda8` and `Lambda7`. The two `classId` branches differ only in the
 * ids passed to those listeners.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterOutline0
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * Keeps the dialog, adapter, row position, activity and view holder from construction, and
 * `classId` picks the branch in `onClick`.
 */
internal class InstaMartServicesActivityTopSeliingProductAdapterLambda6(dialog: Dialog, adapter: InstaMartServicesActivity.TopSeliingProductAdapter, position: Int, activity: InstaMartServicesActivity, holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder, classId: Int) :View.OnClickListener {
    private val adapter: InstaMartServicesActivity.TopSeliingProductAdapter
    /**
     * Index into `adapter.allProductsArrayList`, read only when the click happens, so it must
     * still be a valid index of that list at that time.
     */
    private val position: Int
    private val activity: InstaMartServicesActivity
    private val holder: InstaMartServicesActivity.TopSeliingProductAdapter.ViewHolder
    private val dialog: Dialog
    private val classId: Int
    override  fun onClick(v: View) {
        // `classId` 0 takes this branch and any other value takes `else`. Both run the same steps;
        // only the ids given to `Lambda7`/`Lambda8` differ (4/5 here, 3/4 below).
        when (classId) {
            0 -> {
                // Runs on every path, including the toast path, and only dismisses when the dialog
                // is still showing.
                if (dialog.isShowing) dialog.dismiss()
                val productsArrayList: ArrayList<AllProducts> = adapter.allProductsArrayList
                // Status 1 leads to the add logic; any other value, for example 0, falls through
                // to the toast at the end of this branch.
                val status: Int = FlashShopAdapterOutline0.productStatusOf(productsArrayList.get(position))
                val cont: Context? = adapter.cont
                if (status == 1) {
                    // When the add-on content is null, no branch matches, so the click only
                    // dismisses the dialog and shows or adds nothing.
                    if (productsArrayList.get(position).getAddonContent() != null) {
                        val size: Int = productsArrayList.get(position).getAddonContent().size
                        // Zero add-ons means a direct add. Any positive count, for example 2, goes
                        // to `LoadAddonsProducts` instead.
                        if (size == 0) {
                            val products: AllProducts = productsArrayList.get(position)
                            // An empty cart skips the shop check and adds directly. A non-empty
                            // cart is checked with `isShopPresent` first.
                            if (!DealDayShopActivityOutline3.isCartEmpty(adapter.orderProductDatabase)) {
                                // A non-zero result adds straight away. Zero leads to the
                                // confirmation dialog, and the add waits for Proceed.
                                if (FlashShopAdapterOutline0.isShopPresent(adapter.orderProductDatabase, products, "0") != 0) {
                                    activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                                } else {
                                    // This local `dialog` hides the field of the same name. The
                                    // button listeners below get this new dialog, not the one
                                    // dismissed above.
                                    val dialog: Dialog = Dialog(cont)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setCanceledOnTouchOutside(false)
                                    val window: Window? = dialog.getWindow()
                                    // `window!!` asserts the dialog has a window, and the window
                                    // background is made transparent behind the inflated layout.
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setContentView(R.layout.dialog_ques_screen)
                                    // Set after `setContentView`, so the dialog spans the full
                                    // width and its height wraps the content.
                                    dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    val no_btn: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                                    val yes_btn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                                    question1.setText("Do you want to add the other shop products in your cart?")
                                    yes_btn.setText("Proceed")
                                    no_btn.setText("Cancel")
                                    // Cancel is handled by `Lambda7`, which dismisses this dialog,
                                    // hides `numberPicker` and shows `addToBag` again.
                                    no_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda7(dialog, holder, 4))
                                    // Proceed is handled by `Lambda8`, which clears the order
                                    // database and the tip and coupon preferences, then adds this
                                    // product.
                                    yes_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter, dialog, activity, products, holder, 5))
                                    // If `show` throws, the trace is printed and the click ends
                                    // with no dialog and no other feedback.
                                    try {
                                        dialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                            }
                        } else {
                            val products: AllProducts = productsArrayList.get(position)
                            // Products that have add-ons are passed whole to the activity together
                            // with the row's picker and add button.
                            activity.LoadAddonsProducts(products, holder.numberPicker, holder.addToBag)
                        }
                    }
                } else {
                    val toast: Toast = Toast(cont)
                    // `cont` is cast to `Activity` here, so the adapter's context must be an
                    // `Activity`; the cast throws if it is null or another context.
                    activity.showCustomToast(toast, FlashShopAdapterOutline0.concatText(cont, productsArrayList.get(position).getProductMessage(), "null cannot be cast to non-null type android.app.Activity"), cont as Activity)
                }
            }
            else -> {
                // Same steps as the `classId` 0 branch.
                if (dialog.isShowing) dialog.dismiss()
                val productsArrayList: ArrayList<AllProducts> = adapter.allProductsArrayList
                val status: Int = FlashShopAdapterOutline0.productStatusOf(productsArrayList.get(position))
                val cont: Context? = adapter.cont
                if (status == 1) {
                    if (productsArrayList.get(position).getAddonContent() != null) {
                        val size: Int = productsArrayList.get(position).getAddonContent().size
                        if (size == 0) {
                            val products: AllProducts = productsArrayList.get(position)
                            if (!DealDayShopActivityOutline3.isCartEmpty(adapter.orderProductDatabase)) {
                                if (FlashShopAdapterOutline0.isShopPresent(adapter.orderProductDatabase, products, "0") != 0) {
                                    activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                                } else {
                                    val dialog: Dialog = Dialog(cont)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setCanceledOnTouchOutside(false)
                                    val window: Window? = dialog.getWindow()
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setContentView(R.layout.dialog_ques_screen)
                                    dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    val no_btn: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                                    val yes_btn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                                    question1.setText("Do you want to add the other shop products in your cart?")
                                    yes_btn.setText("Proceed")
                                    no_btn.setText("Cancel")
                                    // This branch passes 3 to `Lambda7` and 4 to `Lambda8`. Every
                                    // branch of those classes behaves the same, so the ids do not
                                    // change the result.
                                    no_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda7(dialog, holder, 3))
                                    yes_btn.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter, dialog, activity, products, holder, 4))
                                    try {
                                        dialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                            }
                        } else {
                            val products: AllProducts = productsArrayList.get(position)
                            activity.LoadAddonsProducts(products, holder.numberPicker, holder.addToBag)
                        }
                    }
                } else {
                    val toast: Toast = Toast(cont)
                    // As above, `cont` must be an `Activity` for this cast to succeed.
                    activity.showCustomToast(toast, FlashShopAdapterOutline0.concatText(cont, productsArrayList.get(position).getProductMessage(), "null cannot be cast to non-null type android.app.Activity"), cont as Activity)
                }
            }
        }
    }

    /**
     * Copies every constructor argument into its matching field. No checks or defaults are
     * applied.
     */
    init {
        this.dialog = dialog
        this.adapter = adapter
        this.position = position
        this.activity = activity
        this.holder = holder
        this.classId = classId
    }
}
