/*
 * Handles the buttons in a product's order bottom sheet. classId 0 writes the stored variation to
 * the local cart, either by raising the quantity of an existing row or by adding a new row. It
 * then sums the cart quantity into the number picker, refreshes the order status and swaps the add
 * layout for the picker. Cases 1 and 2 close the sheet and hand off to the activity's addon or
 * no-addon flow. Any other classId joins the selected addons and adds the product, asking first
 * when the cart already holds items. Variation ID, name and amount come from preferences under
 * Product_variation_* keys.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenCancelListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenProceedListener
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.travijuu.numberpicker.library.NumberPicker

class DealProductsDetailsOrderClickListener(
    private val dialog: BottomSheetDialog,
    private val details: DealProductsDetails,
    private val products: AllProductsDetails.AllProducts,
    private val picker: NumberPicker,
    private val layout: LinearLayout,
    private val classId: Int) : View.OnClickListener {


    /**
     * Takes the same arguments with dialog in fifth place and passes them on to the primary
     * constructor.
     */
    constructor(details: DealProductsDetails,
                products: AllProductsDetails.AllProducts,
                picker: NumberPicker,
                layout: LinearLayout,
                dialog: BottomSheetDialog,
                classId: Int) : this(dialog, details, products, picker, layout, classId)

    //---------------------------------------------------------------------------------------------

    override fun onClick(v: View?) {
        when (classId)
        {
            0 -> {
                // A nonzero count from countInCart for this product, shop and stored variation ID
                // takes the update path; zero adds a fresh row.
                if (DealDayShopActivityHelper.countInCart(
                        products,details.orderProductDatabase!!,
                        DealDayShopActivityHelper.getProductId(products),
                        DealDayShopActivityHelper.getShopId(products),
                        details.appPreferences!!.getInt("Product_variation_id").toString()) != 0)
                {
                    details.appPreferences!!.getStr("Product_variation_name")
                    val variationName = details.appPreferences!!.getStr("Product_variation_name")
                    // The new quantity is the row's stored noQuantity plus one; for example "2"
                    // becomes "3". parseInt throws if the stored text isn't numeric, and !! throws
                    // if it is null.
                    details.orderProductDatabase!!.updateToCartPriceFile(
                        OrderProducts(
                            DealDayShopActivityHelper.getProductId(products),
                            DealDayShopActivityHelper.getCategoryId(products),
                            DealDayShopActivityHelper.getShopId(products),
                            DealDayShopActivityHelper.getProductName(products),
                            details.appPreferences!!.getInt("Product_variation_amount").toString(),
                            details.appPreferences!!.getInt("Product_variation_amount").toString(),
                            (Integer.parseInt(details.orderProductDatabase!!.getRecipeQuantity(
                                DealDayShopActivityHelper.getCartProductKey(
                                    details.orderProductDatabase!!, products),
                                DealDayShopActivityHelper.getServiceId(products),
                                products.shopId!!.toString()).noQuantity!!) + 1).toString(),
                            details.appPreferences!!.getInt("Product_variation_id").toString(),
                            variationName,
                            DealDayShopActivityHelper.getServiceId(products),"0",
                            "0","","","","0"),
                        DealDayShopActivityHelper.getProductId(products),
                        details.appPreferences!!.getInt("Product_variation_id").toString())
                }
                else
                {
                    details.appPreferences!!.getStr("Product_variation_name")
                    val variationName = details.appPreferences!!.getStr("Product_variation_name")
                    // A new row starts at quantity "1"; the variation amount fills both price
                    // arguments, as on the update path.
                    details.orderProductDatabase!!.addToCartFile(
                        OrderProducts(
                            DealDayShopActivityHelper.getProductId(products),
                            DealDayShopActivityHelper.getCategoryId(products),
                            DealDayShopActivityHelper.getShopId(products),
                            DealDayShopActivityHelper.getProductName(products),
                            details.appPreferences!!.getInt("Product_variation_amount").toString(),
                            details.appPreferences!!.getInt("Product_variation_amount").toString(), "1",
                            details.appPreferences!!.getInt("Product_variation_id").toString(),
                            variationName,
                            DealDayShopActivityHelper.getServiceId(products),"0",
                            "0","","","","0")
                    )
                }


                // This is read after the write, so the rows include the change just made.
                val list = DealDayShopActivityHelper.getCartItems(
                    products, details.orderProductDatabase!!,
                    DealDayShopActivityHelper.getCartProductKey(
                        details.orderProductDatabase!!, products),
                    details.appPreferences!!.getInt("Product_variation_id").toString())

                var quantity = 0
                // Each row is folded through addQuantity into a running total that starts at 0,
                // and that total becomes the picker value.
                for (i in list.indices) { quantity = SplashActivityHelper.addQuantity(list[i], quantity) }

                picker.value = quantity

                // Called after the cart write, so it runs against the updated cart.
                details.getOrderStatus()
                // The quantity picker takes the place of the add layout once the product is in the
                // cart.
                picker.visibility = View.VISIBLE
                layout.visibility = View.GONE
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            // The sheet is dismissed before the activity starts the addon flow.
            1 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                details.LoadAddonsProducts(products,picker,layout)
            }
            2 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                details.addProductWithoutAddons(products,picker,layout)
            }
            else -> {
                // If no variation is stored (ID 0), nothing happens and the sheet stays open.
                if (SplashActivityHelper.getIntValue(details.appPreferences, "Product_variation_id") != 0) {
                    var addonAmount = ""
                    var addonName = ""
                    var addonId = ""
                    // addonsArray, addonsNameArray and addonsAmountArray are read at the same
                    // index, so the name and amount arrays must be at least as long as
                    // addonsArray. Every index except the last passes "," as the first concat
                    // argument.
                    if (! details.addonsArray.isEmpty()) {
                        for (i in details.addonsArray.indices) {
                            if (i == details.addonsArray.size - 1)
                            { addonName= DealDayShopActivityHelper.concat(addonName, details.addonsNameArray[i]); addonId= DealDayShopActivityHelper.concat(addonId, details.addonsArray[i]); addonAmount= DealDayShopActivityHelper.concat(addonAmount, details.addonsAmountArray[i]) }
                            else
                            { addonName= DealDayShopActivityHelper.concat(",", addonName, details.addonsNameArray[i]); addonId= DealDayShopActivityHelper.concat(",", addonId, details.addonsArray[i]); addonAmount= DealDayShopActivityHelper.concat(",", addonAmount, details.addonsAmountArray[i])  }
                        }
                    }
                    // With an empty cart, the product is added straight away without asking.
                    if (!DealDayShopActivityHelper.isCartEmpty(details.orderProductDatabase)) {
                        // getCartCount is checked with "0"; a nonzero result adds directly, and
                        // zero leads to the confirmation below.
                        if (DealDayShopActivityHelper.getCartCount(details.orderProductDatabase,products,"0") != 0)
                        {
                            details.addProductWithAddons(products, picker, layout, addonId, addonName, addonAmount)
                            dialog.dismissWithAnimation = true
                            dialog.dismiss()
                        }
                        else
                        {
                            // A separate plain Dialog asks for confirmation, and the bottom sheet
                            // stays open behind it. Cancel and Proceed each get both dialogs, so
                            // they can close the sheet, and Proceed also gets the joined addon
                            // strings to complete the add.
                            val dialog1 = Dialog(details)
                            SplashActivityHelper.configureDialog(Color.TRANSPARENT, SplashActivityHelper.getWindowOf(dialog1, Window.FEATURE_NO_TITLE), dialog1, R.layout.dialog_ques_screen).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val mNo = SplashActivityHelper.findDialogView(dialog1, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                            val mYes = dialog1.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val question = dialog1.findViewById<AppCompatTextView>(R.id.question1)
                            question.text = "Do you want to add the other shop products in your cart?"
                            mYes.text = "Proceed"; mNo.text = "Cancel"
                            mNo.setOnClickListener(HomeMainScreenCancelListener(dialog1, picker, layout,dialog, 1))
                            mYes.setOnClickListener(HomeMainScreenProceedListener(details, dialog1, products, picker, layout, addonId, addonName, addonAmount,dialog,1))
                            // If show() throws, the error is printed and the sheet stays open with
                            // no question shown.
                            try { dialog1.show() } catch (e:Exception) { e.printStackTrace() }
                        }
                    } else { details.addProductWithAddons(products, picker, layout, addonId, addonName,addonAmount)
                        dialog.dismissWithAnimation = true
                        dialog.dismiss() }
                }
            }
        }
    }
}
