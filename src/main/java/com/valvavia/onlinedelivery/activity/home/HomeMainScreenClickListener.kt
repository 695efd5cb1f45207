/*
 * Handles taps inside a product bottom sheet on the home screen, choosing one of four actions by
 * the classId fixed at construction. Mode 1 adds one unit of the selected variation to the
 * screen's cart database, or raises the stored quantity of an existing entry, then shows the
 * recomputed total on the number picker. Mode 0 collects the screen's selected add-ons and either
 * adds the product at once or first asks for confirmation in a second dialog. Mode 2 and every
 * other value close the sheet and pass the product, picker and layout to a screen method.
 * Variation data are read from the screen's appPreferences, and cart state is read from its
 * orderProductDatabase, on every tap.
 */
package com.valvavia.onlinedelivery.activity.home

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
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.findDialogView
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.getIntPreference
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.requestDialogWindowFeature as requestDialogFeature
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.setupDialogWindow as setDialogContent
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.addQuantity as sumCartQuantity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.concatStrings
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getCartEntryCount
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getCartItemsFor
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getCartKey
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getCartQuantity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getServiceId
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getProductId
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getCategoryId
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getShopId
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.getProductName
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.isCartEmpty
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.joinWithSeparator
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.travijuu.numberpicker.library.NumberPicker

import kotlin.jvm.internal.Ref

/**
 * One instance is bound to one sheet and one product, and onClick never reassigns its fields, so
 * repeated taps repeat the same action against the current cart and preference state.
 */
class HomeMainScreenClickListener: View.OnClickListener {

    val screen: HomeMainScreen
    val picker: NumberPicker
    val products: AllProductsDetails.AllProducts
    val layout:LinearLayout
    /**
     * Selects the branch in onClick: 1, 0, 2, or any other value for the fallback.
     */
    val classId: Int
    /**
     * Bottom sheet that each branch dismisses with animation, except when mode 0 finds no
     * variation id or opens the confirmation dialog.
     */
    val dialog: BottomSheetDialog

    constructor( dialog:BottomSheetDialog,screen: HomeMainScreen, products: AllProductsDetails.AllProducts, picker: NumberPicker, layout:LinearLayout, classId:Int){
        this.classId = classId
        this.dialog = dialog
        this.screen = screen
        this.products = products
        this.picker = picker
        this.layout = layout
    }

    /**
     * Takes the same values as the first constructor with the dialog moved to fifth place; both
     * assign every field, so either argument order yields the same listener.
     */
    constructor(screen: HomeMainScreen, products: AllProductsDetails.AllProducts, picker: NumberPicker, layout: LinearLayout,dialog:BottomSheetDialog, classId:Int){
        this.classId = classId
        this.screen = screen
        this.products = products
        this.picker = picker
        this.layout = layout
        this.dialog = dialog
    }
    override fun onClick(view: View?) {
            when (classId) {

                1 -> {
                    // Throws a NullPointerException if the screen has no cart database yet.
                    val orderProductDatabase = screen.orderProductDatabase!!
                    // A non-zero cart quantity for this product, shop and variation means an entry
                    // already exists, so it is updated; zero means a new entry is inserted in the
                    // else branch.
                    if (getCartQuantity(
                            products,
                            orderProductDatabase,
                            getProductId(products),
                            getShopId(products),
                            `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_id")
                        ) != 0
                    ) {

                        screen.appPreferences!!.getStr("Product_variation_name")
                        val variationName = `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(screen.appPreferences, "Product_variation_name")
                        val cartDatabase = screen.orderProductDatabase!!
                        val productId = getProductId(products)
                        val categoryId = getCategoryId(products)
                        val restaurantId = getShopId(products)
                        val productName = getProductName(products)
                        val variationAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_amount")
                        val variationOfferAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_amount")
                        val recipeDatabase = screen.orderProductDatabase
                        // The cart key and the service id together pick the stored row whose
                        // noQuantity is read next.
                        val cartKey = getCartKey(recipeDatabase, products)
                        val recipeKey = getServiceId(products)
                        val shopId = products.shopId!!
                        // noQuantity must be present and numeric: null throws a
                        // NullPointerException and a non-numeric string makes toInt throw
                        // NumberFormatException, in both cases before the cart is written.
                        val noQuantity = recipeDatabase!!.getRecipeQuantity(cartKey, recipeKey, shopId.toString()).noQuantity!!
                        // One more of this variation than already in the cart
                        val newQuantity = (noQuantity.toInt() + 1).toString()
                        val variationId = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_id")
                        val serviceId = getServiceId(products)
                        // With a stored noQuantity of "2" this record carries "3"; the fixed
                        // trailing fields are filled in the same order as in the insert branch.
                        val orderProduct = OrderProducts(
                            productId,
                            categoryId,
                            restaurantId,
                            productName,
                            variationAmount,
                            variationOfferAmount,
                            newQuantity,
                            variationId,
                            variationName,
                            serviceId,
                            "0",
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        )
                        val updateProductId = getProductId(products)
                        // The row is matched by product id and by the variation id read as an Int
                        // preference, so only the currently selected variation is updated.
                        cartDatabase.updateToCartPriceFile(
                            orderProduct,
                            updateProductId,
                            screen.appPreferences!!.getInt("Product_variation_id").toString()
                        )
                    } else {

                        screen.appPreferences!!.getStr("Product_variation_name")
                        val variationName = `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(screen.appPreferences, "Product_variation_name")
                        val cartDatabase = screen.orderProductDatabase!!
                        val productId = getProductId(products)
                        val categoryId = getCategoryId(products)
                        val restaurantId = getShopId(products)
                        val productName = getProductName(products)
                        val variationAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_amount")
                        val variationOfferAmount = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_amount")
                        val variationId = `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_id")
                        val serviceId = getServiceId(products)
                        // A first add always stores quantity "1".
                        cartDatabase.addToCartFile(
                            OrderProducts(
                                productId,
                                categoryId,
                                restaurantId,
                                productName,
                                variationAmount,
                                variationOfferAmount,
                                "1",
                                variationId,
                                variationName,
                                serviceId,
                                "0",
                                "0",
                                "",
                                "",
                                "",
                                "0")
                        )
                    }

                    // Reads back the cart items for this product and variation after the write, so
                    // the picker shows the stored total rather than a local count.
                    val cartItemsDatabase = screen.orderProductDatabase
                    val cartData = getCartItemsFor(
                        products, cartItemsDatabase, getCartKey(
                            cartItemsDatabase, products
                        ),
                        `BarcodeFormat$EnumUnboxingLocalUtility`.m(screen.appPreferences, "Product_variation_id")
                    )
                    var total = 0
                    // Each entry is folded into the running total through sumCartQuantity starting
                    // from 0; if no entries come back, the picker is set to 0.
                    for (i in cartData.indices) { total = sumCartQuantity(cartData[i], total) }
                    picker.value = total
                    // Runs after the cart write so the screen works with the new cart contents.
                    screen.getOrderStatus()
                    // The picker is shown and the add layout hidden, so the product now shows its
                    // quantity control.
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE

                    dialog.dismissWithAnimation = true
                    dialog.dismiss()
                }
                0 -> {
                    // When the variation id preference is 0, nothing happens on this tap and the
                    // sheet stays open.
                    if (getIntPreference(screen.appPreferences, "Product_variation_id") != 0) {

                        // Selected add-ons joined into comma-separated ids, names and prices
                        val addonsId = Ref.ObjectRef<String>()
                        // Ref holders are used instead of plain local vars so the same holder
                        // objects can be passed to the Proceed listener below.
                        addonsId.element = ""
                        val addonsName = Ref.ObjectRef<String>()
                        addonsName.element = ""
                        val addonsPrice = Ref.ObjectRef<String>()
                        addonsPrice.element = ""
                        screen.apply {
                            if (!addonsArray.isEmpty()) {
                                // addonsNameArray and addonsAmountArray must have at least as many
                                // entries as addonsArray, because all three are indexed by the
                                // same i; an empty addonsArray leaves all three strings empty.
                                for (i in addonsArray.indices) {
                                    // The last add-on goes through concatStrings and every earlier
                                    // one through joinWithSeparator with ",", so no separator is
                                    // added after the last entry.
                                    if (i == addonsArray.size - 1) {
                                        addonsName.element = concatStrings(addonsName.element, addonsNameArray[i])
                                        addonsId.element = concatStrings(addonsId.element, addonsArray[i])
                                        addonsPrice.element = concatStrings(addonsPrice.element, addonsAmountArray[i])
                                    } else {

                                        addonsName.element = joinWithSeparator(",", addonsName.element, addonsNameArray[i])
                                        addonsId.element = joinWithSeparator(",", addonsId.element, addonsArray[i])
                                        addonsPrice.element = joinWithSeparator( ",",addonsPrice.element, addonsAmountArray[i])
                                    }
                                }
                            }

                            // An empty cart skips the check below and goes straight to the add in
                            // the else branch.
                            if(!isCartEmpty(screen.orderProductDatabase)) {
                                // A non-zero entry count for this product with "0" lets the add go
                                // ahead without asking; a count of 0 leads to the confirmation
                                // dialog.
                                if (getCartEntryCount(screen.orderProductDatabase, products, "0") != 0) {
                                    addProductWithAddons(products, picker, layout, addonsId.element, addonsName.element, addonsPrice.element)
                                    dialog.dismissWithAnimation = true
                                    dialog.dismiss()
                                } else {

                                    // Ask before adding products of another shop to the cart
                                    val mDialog = Dialog(screen)
                                    // Builds the confirmation dialog with no title bar, a
                                    // transparent window background and the question layout, sized
                                    // to full width and content height.
                                    setDialogContent(Color.TRANSPARENT, requestDialogFeature(mDialog, Window.FEATURE_NO_TITLE), mDialog, R.layout.dialog_ques_screen)
                                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val btnNo = findDialogView(mDialog, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                    val btnYes: AppCompatTextView = mDialog.findViewById(R.id.yes_btn)
                                    val question: AppCompatTextView = mDialog.findViewById(R.id.question1)

                                    question.text = "Do you want to add the other shop products in your cart?"
                                    btnYes.text = "Proceed"
                                    btnNo.text = "Cancel"

                                    // Cancel and Proceed each receive both dialogs together with
                                    // the picker and layout, so closing the dialogs and any cart
                                    // change on that path are handled by those listeners rather
                                    // than here.
                                    btnNo.setOnClickListener(HomeMainScreenSheetClickListener(mDialog,picker,layout,dialog, 0))
                                    // Proceed gets the add-on Ref holders themselves, together
                                    // with the product and screen, so it has the same ids, names
                                    // and prices built above.
                                    btnYes.setOnClickListener( HomeMainScreenProceedClickListener(screen,mDialog,products,picker,layout,addonsId,addonsName,addonsPrice, dialog,0))
                                    // If show fails, the exception is only printed, and the sheet
                                    // stays open because this path does not dismiss it.
                                    try {
                                        mDialog.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {

                                // With an empty cart no confirmation is asked, and the product is
                                // added with its joined add-ons.
                                addProductWithAddons(products, picker, layout, addonsId.element, addonsName.element, addonsPrice.element)
                                dialog.dismissWithAnimation = true
                                dialog.dismiss()
                            }
                        }

                    }
                }
                2 -> {
                    // Here the sheet is closed before the screen method runs, whereas modes 0 and
                    // 1 dismiss only after the cart has been written.
                    dialog.dismissWithAnimation = true
                    dialog.dismiss()
                    screen.addProductWithoutAddons(products, picker, layout)
                }
                else -> {
                    // Fallback for any classId other than 0, 1 or 2: the sheet is closed and the
                    // screen's LoadAddonsProducts runs with the same product, picker and layout.
                    dialog.dismissWithAnimation = true
                    dialog.dismiss()
                    screen.LoadAddonsProducts(products, picker, layout)
                }
            }
        }
}
