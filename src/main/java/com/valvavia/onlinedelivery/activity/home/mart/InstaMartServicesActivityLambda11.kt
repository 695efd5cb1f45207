/*
 * Click listener on a product bottom sheet that carries the sheet, the activity, the product, a
 * NumberPicker and the add layout, and picks its action by classId. Cases 0 and 1 close the sheet
 * and pass the product to the activity's add-on or plain add path. Case 2 writes the chosen
 * variation, read from the Product_variation_* preferences, into orderProductDatabase. It then
 * shows the summed cart quantity in the picker and swaps the layout for it. Any other classId
 * joins the selected addons and either adds the product at once or asks first in a dialog when the
 * cart belongs to another shop.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityOutline1
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenLambda44
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenLambda45
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterOutline0
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.travijuu.numberpicker.library.NumberPicker
import kotlin.jvm.internal.Ref

class InstaMartServicesActivityLambda11 : View.OnClickListener {
    /**
     * Chooses the onClick branch: 0, 1 and 2 each have their own path, and every other value falls
     * to the addon path.
     */
    val classId: Int
    val dialog: BottomSheetDialog
    val activity: InstaMartServicesActivity
    val products: AllProducts
    val picker: NumberPicker
    val layout: LinearLayout

    constructor(bottomSheetDialog: BottomSheetDialog, instaMartServicesActivity: InstaMartServicesActivity, allProducts: AllProducts, numberPicker: NumberPicker, linearLayout: LinearLayout, classId: Int) {
        this.classId = classId
        this.dialog = bottomSheetDialog
        this.activity = instaMartServicesActivity
        this.products = allProducts
        this.picker = numberPicker
        this.layout = linearLayout
    }

    /**
     * Sets the same six fields as the other constructor; only the argument order differs.
     */
    constructor(instaMartServicesActivity: InstaMartServicesActivity, allProducts: AllProducts, numberPicker: NumberPicker, linearLayout: LinearLayout, bottomSheetDialog: BottomSheetDialog, classId: Int) {
        this.classId = classId
        this.activity = instaMartServicesActivity
        this.products = allProducts
        this.picker = numberPicker
        this.layout = linearLayout
        this.dialog = bottomSheetDialog
    }

    override fun onClick(view: View) {
        val instaMartServicesActivity = this.activity
        when (this.classId) {
            0 -> {
                // The flag is set before dismiss() so that the sheet closes with its animation.
                this.dialog.dismissWithAnimation = true
                this.dialog.dismiss()
                // The sheet is closed before the activity takes over the addon loading for this
                // product, picker and layout.
                instaMartServicesActivity.LoadAddonsProducts(this.products, this.picker, this.layout)
            }
            1 -> {
                this.dialog.dismissWithAnimation = true
                this.dialog.dismiss()
                instaMartServicesActivity.addProductWithoutAddons(this.products, this.picker, this.layout)
            }
            2 -> {
                val orderProductDatabase = instaMartServicesActivity.orderProductDatabase!!
                val allProducts = this.products
                // A non-zero count for this product, shop and variation id takes the update path;
                // zero adds a new cart row.
                if (DealDayShopActivityOutline3.countInCart(allProducts, orderProductDatabase, FlashShopAdapterOutline0.productIdText(allProducts), FlashShopAdapterOutline0.shopIdText(allProducts), `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_id")) != 0) {
                    instaMartServicesActivity.appPreferences!!.getStr("Product_variation_name")
                    val variationName = `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(instaMartServicesActivity.appPreferences, "Product_variation_name")
                    val productId = FlashShopAdapterOutline0.productIdText(allProducts)
                    val categoryId = FlashShopAdapterOutline0.categoryIdText(allProducts)
                    val shopIdText = FlashShopAdapterOutline0.shopIdText(allProducts)
                    val productName = FlashShopAdapterOutline0.productNameText(allProducts)
                    val variationAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_amount")
                    val variationPrice = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_amount")
                    val quantityDatabase = instaMartServicesActivity.orderProductDatabase
                    val recipeKey = FlashShopAdapterOutline0.productIdKey(quantityDatabase, allProducts)
                    val serviceId = FlashShopAdapterOutline0.serviceIdObjectText(allProducts)
                    // The stored quantity is looked up by the product key, service id and shop id
                    // string. Example: a stored "2" gives quantity "3" below, and a string that is
                    // not a number makes toInt throw.
                    val noQuantity = quantityDatabase!!.getRecipeQuantity(recipeKey, serviceId, allProducts.shopId!!.toString()).noQuantity!!
                    // One more than the quantity already in the cart
                    val quantity = (noQuantity.toInt() + 1).toString()
                    val variationId = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_id")
                    val serviceIdString = FlashShopAdapterOutline0.serviceIdString(allProducts)
                    // Same field layout as the new-row path below, except for the quantity and the
                    // fixed trailing "0", "0", "", "", "", "0" values.
                    val orderProducts = OrderProducts(productId, categoryId, shopIdText, productName, variationAmount, variationPrice, quantity, variationId, variationName, serviceIdString, "0", "0", "", "", "", "0")
                    // The update is keyed by the product id text and by the variation id read as
                    // an int and turned back into a string.
                    orderProductDatabase.updateToCartPriceFile(orderProducts, FlashShopAdapterOutline0.productIdText(allProducts), instaMartServicesActivity.appPreferences!!.getInt("Product_variation_id").toString())
                } else {
                    instaMartServicesActivity.appPreferences!!.getStr("Product_variation_name")
                    val variationName = `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(instaMartServicesActivity.appPreferences, "Product_variation_name")
                    val productId = FlashShopAdapterOutline0.productIdText(allProducts)
                    val categoryId = FlashShopAdapterOutline0.categoryIdText(allProducts)
                    val shopIdText = FlashShopAdapterOutline0.shopIdText(allProducts)
                    val productName = FlashShopAdapterOutline0.productNameText(allProducts)
                    val variationAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_amount")
                    val variationPrice = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_amount")
                    val variationId = `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_id")
                    val serviceIdString = FlashShopAdapterOutline0.serviceIdString(allProducts)
                    // A new cart row always starts at quantity "1".
                    orderProductDatabase.addToCartFile(OrderProducts(productId, categoryId, shopIdText, productName, variationAmount, variationPrice, "1", variationId, variationName, serviceIdString, "0", "0", "", "", "", "0"))
                }
                val orderProductDatabase2 = instaMartServicesActivity.orderProductDatabase
                // The cart is read back after either write, so the picker shows stored state.
                // totalQuantity starts at 0 and is passed through sumQuantity once per returned
                // item; an empty list leaves the picker at 0.
                val cartItems = FlashShopAdapterOutline0.cartPriceItems(allProducts, orderProductDatabase2, FlashShopAdapterOutline0.productIdKey(orderProductDatabase2, allProducts), `BarcodeFormat$EnumUnboxingLocalUtility`.m(instaMartServicesActivity.appPreferences, "Product_variation_id"))
                var totalQuantity = 0
                for (item in cartItems) {
                    totalQuantity = SplashActivityOutline1.sumQuantity(item, totalQuantity)
                }
                this.picker.setValue(totalQuantity)
                // Called after the database write, so the status request sees the updated cart.
                instaMartServicesActivity.getOrderStatus()
                // The quantity picker takes the place of the add layout.
                this.picker.setVisibility(View.VISIBLE)
                this.layout.setVisibility(View.GONE)
                // The sheet closes only after the picker and layout have been switched.
                this.dialog.dismissWithAnimation = true
                this.dialog.dismiss()
            }
            else -> {
                // Nothing happens, and the sheet stays open, unless the Product_variation_id
                // preference is non-zero.
                if (SplashActivityOutline1.preferenceIntOf(instaMartServicesActivity.appPreferences, "Product_variation_id") != 0) {
                    // The strings are held in Ref.ObjectRef boxes because the same boxes are
                    // passed to HomeMainScreenLambda45 below, which then reads the fully joined
                    // values.
                    val addonIds = Ref.ObjectRef<String>()
                    addonIds.element = ""
                    val addonNames = Ref.ObjectRef<String>()
                    addonNames.element = ""
                    val addonAmounts = Ref.ObjectRef<String>()
                    addonAmounts.element = ""
                    val arrayList = instaMartServicesActivity.addonsArray
                    if (!arrayList.isEmpty()) {
                        val size = arrayList.size
                        // Join the selected addons into comma separated lists
                        for (index in 0 until size) {
                            // lastIndex is recomputed on each pass from the current size of
                            // addonsArray.
                            val lastIndex = arrayList.size - 1
                            val addonsAmountArray = instaMartServicesActivity.addonsAmountArray
                            val addonsNameArray = instaMartServicesActivity.addonsNameArray
                            if (index == lastIndex) {
                                addonNames.element = DealDayShopActivityOutline3.concatTwo(addonNames.element, addonsNameArray[index])
                                addonIds.element = DealDayShopActivityOutline3.concatTwo(addonIds.element, arrayList[index])
                                addonAmounts.element = DealDayShopActivityOutline3.concatTwo(addonAmounts.element, addonsAmountArray[index])
                            } else {
                                addonNames.element = DealDayShopActivityOutline3.concatWithSeparator(",", addonNames.element, addonsNameArray[index])
                                addonIds.element = DealDayShopActivityOutline3.concatWithSeparator(",", addonIds.element, arrayList[index])
                                addonAmounts.element = DealDayShopActivityOutline3.concatWithSeparator(",", addonAmounts.element, addonsAmountArray[index])
                            }
                        }
                    }
                    val cartEmpty = DealDayShopActivityOutline3.isCartEmpty(instaMartServicesActivity.orderProductDatabase)
                    val allProducts2 = this.products
                    val bottomSheetDialog = this.dialog
                    val numberPicker = this.picker
                    val linearLayout = this.layout
                    // With an empty cart there is no shop conflict, so the product and the joined
                    // addon strings are added straight away and the sheet closes.
                    if (cartEmpty) {
                        instaMartServicesActivity.addProductWithAddons(allProducts2, numberPicker, linearLayout, addonIds.element, addonNames.element, addonAmounts.element)
                        bottomSheetDialog.dismissWithAnimation = true
                        bottomSheetDialog.dismiss()
                        return
                    }
                    // A non-zero result from isShopPresent also adds directly. Only when neither
                    // this check nor the empty-cart check succeeds does the code fall through to
                    // the confirmation dialog.
                    if (FlashShopAdapterOutline0.isShopPresent(instaMartServicesActivity.orderProductDatabase, allProducts2, "0") != 0) {
                        instaMartServicesActivity.addProductWithAddons(allProducts2, numberPicker, linearLayout, addonIds.element, addonNames.element, addonAmounts.element)
                        bottomSheetDialog.dismissWithAnimation = true
                        bottomSheetDialog.dismiss()
                        return
                    }
                    // The cart holds products of another shop: ask before adding
                    val dialog = Dialog(instaMartServicesActivity)
                    // The dialog has no title and a transparent background, and it is sized to
                    // full width and content height.
                    SplashActivityOutline1.applyDialogLayout(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_ques_screen).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val appCompatTextView = SplashActivityOutline1.findDialogView(dialog, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                    val appCompatTextView2: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val appCompatTextView3: AppCompatTextView = dialog.findViewById(R.id.question1)
                    appCompatTextView3.setText("Do you want to add the other shop products in your cart?")
                    appCompatTextView2.setText("Proceed")
                    appCompatTextView.setText("Cancel")
                    // This branch adds nothing by itself. Cancel is handed the dialog, picker,
                    // layout and sheet, and Proceed also gets the activity, the product and the
                    // three addon boxes, all with id 4.
                    appCompatTextView.setOnClickListener(HomeMainScreenLambda44(dialog, numberPicker, linearLayout, bottomSheetDialog, 4))
                    appCompatTextView2.setOnClickListener(HomeMainScreenLambda45(instaMartServicesActivity, dialog, allProducts2, numberPicker, linearLayout, addonIds, addonNames, addonAmounts, bottomSheetDialog, 4))
                    // If the dialog cannot be shown, the exception is printed instead of escaping
                    // the click handler.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
