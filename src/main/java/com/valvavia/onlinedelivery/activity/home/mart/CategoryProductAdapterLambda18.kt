/*
 * Handles the add tap from a product dialog for one row of CategoryProductAdapter. After closing
 * that dialog, it acts only on products whose status is 1. A product with an empty addon list goes
 * straight into the cart, unless the cart already holds items and shopPresent returns 0 for this
 * product's shop; then a confirmation dialog asks first. A product with addons is handed to
 * LoadAddonsProducts. Any other status shows the product's message in a custom toast.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.CategoryProductAdapter
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.CategoryProductAdapter.ViewHolder as CategoryProductAdapterViewHolder

class CategoryProductAdapterLambda18(private val dialog: Dialog, private val adapter: CategoryProductAdapter, private val position:Int, private val activity: InstaMartServicesActivity, private val holder: CategoryProductAdapterViewHolder) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        val mPosition = position
        if (dialog.isShowing)
            dialog.dismiss()
        // Status 1 is the only value that leads to adding; any other status falls through to the
        // toast branch.
        if (adapter.allProductsArrayList[mPosition].productStatus == 1) {
            // A null addon list does nothing at all: no add, no addons screen and no toast.
            if (adapter.allProductsArrayList[mPosition].addonContent != null) {
                if (adapter.allProductsArrayList[mPosition].addonContent!!.size == 0) {
                    val products = adapter.allProductsArrayList[mPosition]
                    // An empty cart cannot hold another shop's items, so the product is added
                    // without asking.
                    if (!adapter.orderProductDatabase.isCartEmpty()) {
                        // A nonzero result from shopPresent for this shop id lets the add go
                        // ahead; zero brings up the confirmation.
                        if (adapter.orderProductDatabase.shopPresent(products.shopId.toString(), "0") != 0) {
                            activity.addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
                        } else {
                            val dialog1 = Dialog(adapter.cont)
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog1.setContentView(R.layout.dialog_ques_screen)
                            dialog1.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            // Not cancelable, so the user has to pick one of the two buttons to
                            // close it.
                            dialog1.setCancelable(false)
                            val NoButton = dialog1.findViewById(R.id.no_btn) as AppCompatTextView
                            val YesButton = dialog1.findViewById(R.id.yes_btn) as AppCompatTextView
                            val question = dialog1.findViewById(R.id.question1) as AppCompatTextView
                            question.text = "Do you want to add the other shop products in your cart?"
                            YesButton.text = "Proceed"
                            NoButton.text = "Cancel"
                            NoButton.setOnClickListener(DialogDismissClickListener(dialog1, holder, 0))
                            YesButton.setOnClickListener(InstaMartServicesActivityTopSeliingProductAdapterLambda8(adapter, dialog1, activity, products, holder, 0))
                            // show() is wrapped so an exception while showing the dialog is
                            // printed instead of crashing the click.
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
                    activity.LoadAddonsProducts(adapter.allProductsArrayList[mPosition], holder.numberPicker, holder.addToBag)
                }
            }

        } else {
            val toast = Toast(adapter.cont)
            val message = adapter.allProductsArrayList[mPosition].productMessage.toString()
            activity.showCustomToast(toast, message, adapter.cont as Activity)
        }
    }
}
