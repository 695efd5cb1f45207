/*
 * Handles a tap on a button in the single-product screen's dialogs, and the classID given at
 * construction picks what the tap does. With classID 1 it dismisses the dialog and routes the
 * product: products that can't be bought show their message, products with addons go to the addon
 * loader, and a non-empty cart that fails the shop check opens a confirmation dialog. That
 * dialog's Proceed button is another instance of this listener with classID 3. Every other classID
 * empties the order database, resets tip and coupon preferences, and adds the product without
 * addons. All the work goes through the SingleProductActivity passed in, and its database,
 * preferences, number picker and add button are dereferenced with !!, so a null one throws on tap.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivity
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapter
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * The three-argument constructor leaves classID at its default, while the four-argument one sets
 * it, so which constructor is used decides which branch of onClick runs.
 */
class SingleProductDialogClickListener : View.OnClickListener {

    private var products: AllProducts? = null
    private var dialog: Dialog? = null

    /**
     * The default of 1 gives three-argument construction the routing branch rather than the
     * clear-and-add branch.
     */
    private var classID: Int = 1
    private var activity: SingleProductActivity? = null

    constructor(dialog: Dialog, products: AllProducts, mart: SingleProductActivity) {
        this.dialog = dialog
        this.products = products
        this.activity = mart
    }

    constructor(
        mart: SingleProductActivity,
        dialog: Dialog,
        products: AllProducts,
        classID: Int
    ) {
        this.activity = mart
        this.dialog = dialog
        this.products = products
        this.classID = classID
    }

    // Variant 1 adds the product to the cart; the other variants clear the cart first and then add it.
    override fun onClick(v: View?) {
        // Branches 0, 2, 3 and else run identical clear-and-add steps; only 1 differs.
        when (classID) {
            0 -> {
                // The database is emptied before the add, so the product added a few lines later
                // is the only item left in the cart.
                activity!!.orderProductDatabase!!.deleteAll()
                activity!!.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                activity!!.addProductWithoutAddons(products!!, activity!!.number_picker!!, activity!!.add_to_bag!!)
                // Coupon state is reset after the add, so no coupon chosen for the earlier cart
                // carries over to the new one.
                activity!!.appPreferences!!.setInt("Coupon_Applied", 0)
                activity!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity!!.appPreferences!!.setStr("SELECT_COUPON", "")
            }

            1 -> {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // Only a status of exactly 1 continues; any other value, including 0, shows the
                // product's message instead.
                if (products!!.productStatusOf == 1) {
                    // If addonContent is null, nothing happens after the dialog is dismissed:
                    // nothing is added and no message is shown.
                    if (products!!.addonContent != null) {
                        if (products!!.addonContent!!.size == 0) {
                            // An empty cart skips the shop check and adds at once.
                            if (!DealDayShopActivity.isCartEmpty(activity!!.orderProductDatabase)) {

                                // A non-zero result from isShopPresent adds directly; a result of
                                // 0 asks for confirmation first.
                                if (FlashShopAdapter.isShopPresent(
                                        activity!!.orderProductDatabase,
                                        products!!, "0"
                                    ) != 0
                                ) {
                                    activity!!.addProductWithoutAddons(
                                        products!!,
                                        activity!!.number_picker!!,
                                        activity!!.add_to_bag!!
                                    )
                                } else {
                                    // This local dialog shadows the field, which still refers to
                                    // the dialog that was just dismissed.
                                    val dialog = Dialog(activity!!)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setContentView(R.layout.dialog_ques_screen)
                                    dialog.window!!.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    // Made non-cancelable, so the user must leave through Cancel
                                    // or Proceed.
                                    dialog.setCancelable(false)
                                    val no = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                                    val yes = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                                    val question =
                                        dialog.findViewById<AppCompatTextView>(R.id.question1)
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    yes.text = "Proceed"
                                    no.text = "Cancel"
                                    // Cancel is handed to SingleProductDialogListener with code 7.
                                    no.setOnClickListener(
                                        SingleProductDialogListener(
                                            dialog,
                                            activity!!,
                                            7
                                        )
                                    )
                                    // Proceed reuses this class with classID 3, passing the new
                                    // dialog, so that branch dismisses it, clears the cart and
                                    // adds this product.
                                    yes.setOnClickListener(
                                        SingleProductDialogClickListener(
                                            activity!!,
                                            dialog,
                                            products!!,
                                            3
                                        )
                                    )
                                    // If show throws, the stack trace is printed, the tap ends and
                                    // nothing is added.
                                    try {
                                        dialog.show()
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                activity!!.addProductWithoutAddons(
                                    products!!,
                                    activity!!.number_picker!!,
                                    activity!!.add_to_bag!!
                                )
                            }
                        } else {
                            // Products with at least one addon go to LoadAddonsProducts without
                            // the shop check made for addon-free products.
                            activity!!.LoadAddonsProducts(
                                products!!,
                                activity!!.number_picker!!,
                                activity!!.add_to_bag!!
                            )
                        }
                    }
                } else {
                    // The string concatenation turns a null productMessage into the text "null"
                    // rather than throwing.
                    activity!!.showCustomToast(
                        Toast(activity!!),
                        "" + products!!.productMessage, activity!!
                    )
                }
            }

            // Same steps as branch 0: clear the cart, reset the tip, dismiss, add, then reset the
            // coupon.
            2 -> {
                activity!!.orderProductDatabase!!.deleteAll()
                activity!!.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                activity!!.addProductWithoutAddons(products!!, activity!!.number_picker!!, activity!!.add_to_bag!!)
                activity!!.appPreferences!!.setInt("Coupon_Applied", 0)
                activity!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity!!.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            // Reached from the Proceed button created in branch 1, so the earlier shop's items are
            // removed before this product is added.
            3 -> {
                activity!!.orderProductDatabase!!.deleteAll()
                activity!!.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                activity!!.addProductWithoutAddons(products!!, activity!!.number_picker!!, activity!!.add_to_bag!!)
                activity!!.appPreferences!!.setInt("Coupon_Applied", 0)
                activity!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity!!.appPreferences!!.setStr("SELECT_COUPON", "")
            }
            else -> {
                // Any classID other than 0 to 3 also clears the cart and adds the product.
                activity!!.orderProductDatabase!!.deleteAll()
                activity!!.appPreferences!!.setInt("TIP_CHARGES", 0)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                activity!!.addProductWithoutAddons(products!!, activity!!.number_picker!!, activity!!.add_to_bag!!)
                activity!!.appPreferences!!.setInt("Coupon_Applied", 0)
                activity!!.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity!!.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        }
    }
}
