/*
 * Runs when the add control of a top-selling product row is clicked. It first closes the dialog it
 * was given, then reads the product at position from the adapter's list and takes one of four
 * paths. It shows a toast with the product message when productStatusOf is not 1, calls
 * LoadAddonsProducts when the product has addons, and adds it directly when the cart is empty or
 * isShopPresent does not return 0. Otherwise it opens a Proceed/Cancel dialog whose buttons get
 * ClearCartProceedClickListener and DismissAndResetClickListener with the same adapter, row holder
 * and product.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.isCartEmpty
import com.valvavia.onlinedelivery.activity.findDialogView
import com.valvavia.onlinedelivery.activity.getDialogWindow
import com.valvavia.onlinedelivery.activity.setDialogLayout
import com.valvavia.onlinedelivery.adapter.insta.concatText
import com.valvavia.onlinedelivery.adapter.insta.isShopPresent
import com.valvavia.onlinedelivery.adapter.insta.productStatusOf

// Adds the product at the given position to the cart, asking first when the cart holds another shop's products.
class TopSellingAddToCartClickListener(
    private val dialog: Dialog,
    private val AccountFragmentAdapter: SingleProductActivity.TopSeliingProductAdapter,
    private val position: Int,
    private val activity: SingleProductActivity,
    private val holder: TopSeliingProductViewHolder,
    private val classId: Int
) : View.OnClickListener {

    /**
     * classId 0 passes 4 to the nested listeners and every other value passes 5; both nested
     * listeners run identical steps for 4 and 5, so the two branches end the same way.
     */
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // The incoming dialog is closed before any check, so it is gone even when the
                // product turns out unavailable and only a toast follows.
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
                // allProductsArrayList is read with !!, so a null list throws
                // NullPointerException, and a position outside the list throws
                // IndexOutOfBoundsException from get.
                val allProducts = AccountFragmentAdapter.allProductsArrayList
                // Only a status of exactly 1 lets the product be added; any other value goes to
                // the toast branch at the end.
                if (productStatusOf(allProducts!!.get(position)) == 1) {
                    // When addonContent is null, none of the inner branches runs and the click
                    // only closes the dialog.
                    if (allProducts.get(position).addonContent != null) {
                        // An empty addon list sends the product straight toward the cart; a
                        // non-empty one goes to LoadAddonsProducts instead.
                        if (allProducts.get(position).addonContent.size == 0) {
                            val products = allProducts.get(position)
                            // Example: with an empty cart the shop check is skipped and the
                            // product is added at once; with items in the cart and isShopPresent
                            // returning 0 for this product, the question dialog opens instead.
                            if (!isCartEmpty(AccountFragmentAdapter.orderProductDatabase)) {
                                if (isShopPresent(
                                        AccountFragmentAdapter.orderProductDatabase,
                                        products,
                                        "0"
                                    ) == 0
                                ) {
                                    // A new dialog is built on the adapter's context for each
                                    // click, and the two listeners below keep it so they can
                                    // dismiss it.
                                    val dialog_ques = Dialog(AccountFragmentAdapter.cont)
                                    val window =
                                        getDialogWindow(dialog_ques, Window.FEATURE_NO_TITLE)
                                    // setLayout on the returned value gives the dialog full width
                                    // and a height that wraps its content.
                                    setDialogLayout(Color.TRANSPARENT, window, dialog_ques, R.layout.dialog_ques_screen)
                                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    // Each lookup is cast to AppCompatTextView, so a view of
                                    // another type under no_btn, yes_btn or question1 throws
                                    // ClassCastException.
                                    val NO_QUES =
                                        findDialogView(dialog_ques, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                    val YES_QUES =
                                        dialog_ques.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    (dialog_ques.findViewById<View>(R.id.question1) as AppCompatTextView).setText(
                                        "Do you want to add the other shop products in your cart?"
                                    )
                                    YES_QUES.setText("Proceed")
                                    NO_QUES.setText("Cancel")
                                    // Cancel leaves the cart as it is and puts the row back to its
                                    // add button.
                                    NO_QUES.setOnClickListener(
                                        DismissAndResetClickListener(
                                            dialog_ques, holder, 4
                                        )
                                    )
                                    // Proceed empties the cart and resets tip and coupons before
                                    // adding this product, so until it is clicked the old cart
                                    // stays intact.
                                    YES_QUES.setOnClickListener(
                                        ClearCartProceedClickListener(
                                            AccountFragmentAdapter, dialog_ques, activity,
                                            products, holder, 4
                                        )
                                    )


                                    // An exception from show is printed and not rethrown, and
                                    // nothing else follows it in this click.
                                    try {
                                        dialog_ques.show()
                                    } catch (e: Exception){
                                    e.printStackTrace()
                                    }


                                } else {
                                    // A non-zero result from isShopPresent skips the question and
                                    // adds the product to the existing cart.
                                    activity.addProductWithoutAddons(
                                        products,
                                        holder.numberPicker,
                                        holder.addToBag
                                    )
                                }
                            } else {
                                activity.addProductWithoutAddons(
                                    products,
                                    holder.numberPicker,
                                    holder.addToBag
                                )
                            }
                        } else {
                            // Products with addons go to LoadAddonsProducts whatever the cart
                            // holds, so no shop check is made on this path.
                            activity.LoadAddonsProducts(
                                allProducts.get(position),
                                holder.numberPicker,
                                holder.addToBag
                            )
                        }
                    }
                } else {
                    // The toast text comes from concatText over the product's productMessage, and
                    // the context is cast to Activity, which throws ClassCastException when it is
                    // not one.
                    activity.showCustomToast(
                        Toast(AccountFragmentAdapter.cont),
                        concatText(
                            AccountFragmentAdapter.cont,
                            allProducts.get(position).productMessage,
                            "null cannot be cast to non-null type android.app.Activity"
                        ),
                        AccountFragmentAdapter.cont as Activity
                    )
                }
            }
            else -> {
                // Same flow as branch 0; only the classId handed to the nested listeners differs.
                if (dialog.isShowing()) {
                    dialog.dismiss()
                }
                val allProducts = AccountFragmentAdapter.allProductsArrayList
                if (productStatusOf(allProducts!!.get(position)) == 1) {
                    if (allProducts.get(position).addonContent != null) {
                        if (allProducts.get(position).addonContent.size == 0) {
                            val products = allProducts.get(position)
                            if (!isCartEmpty(AccountFragmentAdapter.orderProductDatabase)) {
                                if (isShopPresent(
                                        AccountFragmentAdapter.orderProductDatabase,
                                        products,
                                        "0"
                                    ) == 0
                                ) {
                                    val dialog_ques = Dialog(AccountFragmentAdapter.cont)
                                    val window =
                                        getDialogWindow(dialog_ques, Window.FEATURE_NO_TITLE)
                                    setDialogLayout(Color.TRANSPARENT, window, dialog_ques, R.layout.dialog_ques_screen)
                                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val NO_QUES =
                                        findDialogView(dialog_ques, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                    val YES_QUES =
                                        dialog_ques.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    (dialog_ques.findViewById<View>(R.id.question1) as AppCompatTextView).setText(
                                        "Do you want to add the other shop products in your cart?"
                                    )
                                    YES_QUES.setText("Proceed")
                                    NO_QUES.setText("Cancel")
                                    NO_QUES.setOnClickListener(
                                        DismissAndResetClickListener(
                                            dialog_ques, holder, 5
                                        )
                                    )
                                    YES_QUES.setOnClickListener(
                                        ClearCartProceedClickListener(
                                            AccountFragmentAdapter,
                                            dialog_ques,
                                            activity,
                                            products,
                                            holder,
                                            5
                                        )
                                    )


                                try {
                                    dialog_ques.show()
                                } catch (e: Exception){
                                    e.printStackTrace()
                                }


                                } else {
                                    activity.addProductWithoutAddons(
                                        products,
                                        holder.numberPicker,
                                        holder.addToBag
                                    )
                                }
                            } else {
                                activity.addProductWithoutAddons(
                                    products,
                                    holder.numberPicker,
                                    holder.addToBag
                                )
                            }
                        } else {
                            activity.LoadAddonsProducts(
                                allProducts.get(position),
                                holder.numberPicker,
                                holder.addToBag
                            )
                        }
                    }
                } else {
                    activity.showCustomToast(
                        Toast(AccountFragmentAdapter.cont),
                        concatText(
                            AccountFragmentAdapter.cont,
                            allProducts.get(position).productMessage,
                            "null cannot be cast to non-null type android.app.Activity"
                        ),
                        AccountFragmentAdapter.cont as Activity
                    )
                }
            }
        }
    }
}
