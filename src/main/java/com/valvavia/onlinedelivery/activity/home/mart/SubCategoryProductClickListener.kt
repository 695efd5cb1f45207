/*
 * Two click listeners that handle a tap on a product row of the sub-category list, and they differ
 * only in the integer (4 or 3) they pass to the confirm-dialog button listeners. Each one first
 * closes the dialog it was given. It then reads the product at its position from
 * adapter.allProductsArrayList. Products with status 1 and an empty addon list are added to the
 * cart through the activity, unless the cart already holds items and the check against the cart
 * database returns zero for this shop. In that case a Proceed/Cancel dialog decides. Products with
 * addons go to the activity's addon loader, and any status other than 1 shows the product's
 * message in a custom toast.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.onlinedelivery.R

/**
 * Holds the dialog to close, plus the adapter, position and view holder of the tapped row, so the
 * activity can update that row's numberPicker and addToBag views.
 */
class SubCategoryProductClickListener2(val dialog: Dialog, val adapter: InstaMartServicesActivity.SubCategoryProductAdapter, val position: Int, val activity: InstaMartServicesActivity, val holder: InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder):
    View.OnClickListener {
    override fun onClick(view: View) {
        // Closes the dialog this listener was given before any new dialog or toast appears, so the
        // two never stack.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        var allProducts = adapter.allProductsArrayList
        // Only status 1 counts as orderable; every other value goes to the toast branch at the
        // bottom.
        if (allProducts[position].productStatus==1){
            // When addonContent is null, neither add path runs, and the click only closes the
            // dialog.
            if (allProducts[position].addonContent !=null){
                // An empty addon list means the product can be added directly. A non-empty list
                // sends it to the addon loader below.
                if (allProducts[position].addonContent!!.size==0){
                    var itemProduct =allProducts[position]
                    // If the cart is empty, no shop check is needed and the product is added at
                    // once.
                    if (!adapter.orderProductDatabase!!.isCartEmpty()) {
                        // A non-zero count of cart rows from this product's shop adds it straight
                        // away; zero with a non-empty cart asks the user first.
                        if (adapter.orderProductDatabase!!.shopPresent(itemProduct.shopId.toString(), "0") != 0) {
                            // already added product in database
                            activity.addProductWithoutAddons(itemProduct, holder.numberPicker, holder.addToBag)
                        } else {
                            //already added product in database but with different shop,ask user to clear cart
                            var dialogShopProduct = Dialog(adapter.cont)
                            // Removes the title bar so only the dialog_ques_screen layout is
                            // drawn.
                            dialogShopProduct.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            // A transparent window background lets the layout's own background and
                            // shape show through.
                            dialogShopProduct.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialogShopProduct.setContentView(R.layout.dialog_ques_screen)
                            // The window size is set after setContentView, so the dialog fills the
                            // screen width and wraps its content height.
                            dialogShopProduct.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            // Because the dialog cannot be cancelled, back presses and outside
                            // taps do not close it, and the user must choose one of the two
                            // buttons.
                            dialogShopProduct.setCancelable(false)
                            var noButton =
                                dialogShopProduct.findViewById<View>(R.id.no_btn) as AppCompatTextView
                            var yesButton = dialogShopProduct.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                            val questionText =
                                dialogShopProduct.findViewById<View>(R.id.question1) as AppCompatTextView
                            questionText.text = "Do you want to add the other shop products in your cart?"
                            yesButton.text = "Proceed"
                            noButton.text = "Cancel"

                            // The Cancel listener receives the dialog, the row holder and the
                            // value 4.
                            noButton.setOnClickListener(
                                InstaMartServicesActivitySubCategoryProductAdapterLambda5(dialogShopProduct,holder,4)
                            )
                            // The Proceed listener receives the adapter, the dialog, the activity,
                            // the product and the row holder, with the same value 4 as the Cancel
                            // listener.
                            yesButton.setOnClickListener(
                                InstaMartServicesActivitySubCategoryProductAdapterLambda7(
                                    adapter,
                                    dialogShopProduct,
                                    activity,
                                    itemProduct,holder,4
                                )
                            )
                            // If show() throws, the stack trace is printed and the click ends with
                            // nothing added.
                            try {
                                dialogShopProduct.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        //first time adding product
                        activity.addProductWithoutAddons(itemProduct, holder.numberPicker, holder.addToBag)
                    }

                }else{
                    // Products with addons are handed to the activity along with this row's picker
                    // and bag views, so it can update them after the choice.
                    var mDialogInstamart=allProducts[position]
                    activity.LoadAddonsProducts(mDialogInstamart,holder.numberPicker,holder.addToBag)
                }
            }

        }else{
            // The toast is built on the adapter's context and handed to the activity, which fills
            // and shows it.
            val toast = Toast(adapter.cont)
            // productMessage must be non-null.
            val customMessage: String = allProducts!![position].productMessage!!
            // This cast requires adapter.cont to be an Activity instance, otherwise it throws
            // ClassCastException.
            val activityContext: Activity = adapter.cont as Activity
            activity.showCustomToast(toast, customMessage, activityContext)

        }

    }
}

/**
 * Same flow as SubCategoryProductClickListener2. The only difference is that it passes 3 instead
 * of 4 to both dialog button listeners.
 */
class SubCategoryProductClickListener3(val dialog: Dialog, val adapter: InstaMartServicesActivity.SubCategoryProductAdapter, val position: Int, val activity: InstaMartServicesActivity, val holder: InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder):
    View.OnClickListener {
    override fun onClick(view: View) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        var allProducts = adapter.allProductsArrayList
        if (allProducts[position].productStatus==1){
            if (allProducts[position].addonContent !=null){
                if (allProducts[position].addonContent!!.size==0){
                    var itemProduct =allProducts[position]
                    if (!adapter.orderProductDatabase!!.isCartEmpty()) {
                        // The string "0" passed with the shop id is the same as in the first
                        // listener. A zero result with a non-empty cart leads to the confirm
                        // dialog.
                        if (adapter.orderProductDatabase!!.shopPresent(itemProduct.shopId.toString(), "0") != 0) {
                            // already added product in database
                            activity.addProductWithoutAddons(itemProduct, holder.numberPicker, holder.addToBag)
                        } else {
                            //already added product in database but with different shop,ask user to clear cart
                            var dialogShopProduct = Dialog(adapter.cont)
                            dialogShopProduct.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialogShopProduct.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialogShopProduct.setContentView(R.layout.dialog_ques_screen)
                            dialogShopProduct.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            // The dialog is non-cancellable here as well, so it closes only
                            // through the Cancel or Proceed listeners.
                            dialogShopProduct.setCancelable(false)
                            var noButton =
                                dialogShopProduct.findViewById<View>(R.id.no_btn) as AppCompatTextView
                            var yesButton = dialogShopProduct.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                            val questionText =
                                dialogShopProduct.findViewById<View>(R.id.question1) as AppCompatTextView
                            questionText.text = "Do you want to add the other shop products in your cart?"
                            yesButton.text = "Proceed"
                            noButton.text = "Cancel"

                            // The Cancel listener gets the value 3, where the first listener
                            // passes 4.
                            noButton.setOnClickListener(
                                InstaMartServicesActivitySubCategoryProductAdapterLambda5(dialogShopProduct,holder,3)
                            )
                            // The Proceed listener gets the same value 3, so both buttons of this
                            // dialog share it.
                            yesButton.setOnClickListener(
                                InstaMartServicesActivitySubCategoryProductAdapterLambda7(
                                    adapter,
                                    dialogShopProduct,
                                    activity,
                                    itemProduct,holder,3
                                )
                            )
                            try {
                                dialogShopProduct.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        //first time adding product
                        activity.addProductWithoutAddons(itemProduct, holder.numberPicker, holder.addToBag)
                    }

                }else{
                    // The addon path takes the same arguments in both listeners. The integer that
                    // sets the two classes apart plays no part here.
                    var mDialogInstamart=allProducts[position]
                    activity.LoadAddonsProducts(mDialogInstamart,holder.numberPicker,holder.addToBag)
                }
            }

        }else{
            val toast = Toast(adapter.cont)
            // As in the first listener, a null productMessage throws NullPointerException at this
            // line, before any toast is shown.
            val customMessage: String = allProducts!![position].productMessage!!
            val activityContext: Activity = adapter.cont as Activity
            activity.showCustomToast(toast, customMessage, activityContext)

        }

    }
}
