/*
 * Handles the confirm tap on a product or combo bottom sheet for several screens, and an integer
 * code given at construction chooses which screen's branch runs. For a single product it closes
 * the sheet and fetches that product's cart rows from the screen's orderProductDatabase. When
 * exactly one row exists it updates that row, totals the rows' quantities into the number picker
 * and shows the picker in place of the add layout; with several rows it only shows a prompt. For a
 * combo it adds at once when the cart is empty or shopPresent reports the shop, and otherwise
 * shows a prompt whose Proceed button is a second instance of this listener that clears the cart
 * and coupon preferences before adding. The three untyped arguments are cast differently in each
 * branch, so the code and the argument types must be chosen together.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityOutline1
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.products.HomeScreenProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.PopularProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.model.all_products.products.AllComboProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.travijuu.numberpicker.library.NumberPicker
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Stores everything a branch needs so onClick can run later without more arguments. classId picks
 * the branch and dialog is the bottom sheet that branches dismiss. arg1 to arg3 carry the screen,
 * the product or gate flag, and an extra value whose type depends on the branch. picker and layout
 * are the quantity control and the add layout that the single-product branches swap. The primary
 * constructor is private, so instances come only from the two secondary constructors, which fix
 * the order of the untyped arguments.
 */
class HomeMainContinueClickListener private constructor(
    private val classId: Int,
    private var dialog: BottomSheetDialog,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val picker: NumberPicker,
    private val layout: LinearLayout
) : View.OnClickListener {
    /**
     * Product form: arg1 is the screen, arg2 the product and arg3 the string that onClick later
     * passes to updateCart. Because arg3 is typed String here, this is the form that fits codes 0
     * to 9, 13, 15, 16 and the else branch, which all read arg3 as text. The flag comes last but
     * becomes classId; for example flag 6 with a FlashProductsDetails screen and an AllProducts
     * item sends the tap to the flash-products branch.
     */
    constructor(
        dialog: BottomSheetDialog,
        activity: AppCompatActivity,
        product: Serializable,
        cartId: String,
        picker: NumberPicker,
        layout: LinearLayout,
        flag: Int
    ) : this(flag, dialog, activity, product, cartId, picker, layout)

    /**
     * Combo form, which fits codes 10, 11, 12 and 14 because those branches cast arg3 to a combo.
     * For 10 and 12, arg1 is a Ref.BooleanRef gate and args2 is the screen. For 11 and 14, arg1 is
     * the screen and args2 is the prompt Dialog. Branches 10 and 12 build their Proceed listener
     * in this second shape and pass their own bottom sheet as dialog.
     */
    constructor(
        arg1: Any?,
        args2: Any?,
        combo: AllComboProductsDetails.ComboProducts,
        picker: NumberPicker,
        layout: LinearLayout,
        dialog: BottomSheetDialog,
        flag: Int
    ) : this(flag, dialog, arg1, args2, combo, picker, layout)

    /**
     * Runs one branch per tap and returns nothing. Every branch reads only the constructor values
     * and whatever it queries from the screen, so a second tap on the same instance repeats the
     * cart lookup against the cart's state at that moment.
     */
    override fun onClick(view: View?) {

        // classId selects which screen's handler this listener runs
        when(classId) {
            // Home screen product. The sheet is closed before any cart work, so every later exit
            // leaves it dismissed: the early return, a failed cast and the multi-row prompt.
            0 -> {
                // Makes dismiss slide the bottom sheet down instead of using the window's exit
                // animation.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                // If the code and the screen type do not match, the ClassCastException is thrown
                // here, after the sheet has already closed.
                val activity = arg1 as HomeMainScreen
                // Fetches this product's cart rows. The id goes through toInt and back to text, so
                // the lookup key is its integer form, and a null id fails on the !! before any
                // lookup.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                // No row means there is nothing to update, so the tap ends with the sheet closed
                // and the picker and layout unchanged.
                if (orderProducts.isEmpty()) {
                    return
                }
                // With exactly one row, that row's cartId is the target of the update. With two or
                // more rows, no row is updated and the prompt in the else block is shown instead.
                if (orderProducts.size == 1) {
                    // arg3 is the string passed to the product constructor; it goes to updateCart
                    // together with the single row's cartId.
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    // Fetched after updateCart, so these rows are read again from the database
                    // instead of reusing orderProducts.
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    // The running total starts at 0, so if cartProducts returns no rows the picker
                    // is set to 0.
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        // Each row is folded into the running total by sumQuantity, which receives
                        // the current total and returns the next one.
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // The picker shows the total built from every row returned by cartProducts,
                    // not only the row just updated.
                    picker.value = cartCount
                    // In this branch the screen's status refresh runs after the picker value is
                    // set but before the views are swapped.
                    activity.getOrderStatus()
                    // picker and layout are the views given at construction. After a single-row
                    // update the picker is made visible and the layout is hidden.
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    // This local dialog hides the bottom sheet field, so inside this else block
                    // every use of dialog, including those in the button lambdas, means the
                    // prompt.
                    val dialog = Dialog(activity)
                    // The helper prepares the prompt with FEATURE_NO_TITLE, Color.TRANSPARENT and
                    // the dialog_ques_screen layout, and the window it returns is sized to full
                    // width and to the height of its content.
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    // question1 and question2 are both views from dialog_ques_screen. Below,
                    // question2 is made visible with the multiple-products message and question1
                    // gets the edit question.
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    // The button labels are set here in code, so the prompt does not rely on the
                    // text in the layout.
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    // Both buttons only close the prompt. Proceed edits no cart row, so after this
                    // prompt the cart, the picker and the layout are as they were before the tap.
                    yes.setOnClickListener { dialog.dismiss() }
                    // If showing the prompt throws, the exception is printed and not rethrown, so
                    // the tap ends with only the bottom sheet closed.
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Deal-of-the-day product details. The flow is the same as the home branch: the lookup
            // uses the id from an AllProductsDetails item, and the refresh calls this screen's own
            // getOrderStatus.
            1 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as DealProductsDetails
                // This uses the same integer-form id key as the home branch, so both screens find
                // a product's rows the same way.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // The total is set before getOrderStatus, and the views are swapped after it,
                    // as in the home branch.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    // This prompt only informs the user. It has the same texts and the same two
                    // dismiss-only buttons as the home branch.
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Recommended products. The lookup and update match the home branch; the difference is
            // that getOrderStatus runs after the views are swapped.
            2 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as HomeRecommendedProductsActivity
                // arg2 must be an AllProductsDetails product, or the cast throws after the sheet
                // has closed.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // The picker is updated before getOrderStatus runs.
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                    // This is the last step here, so the status refresh runs after the picker is
                    // visible and the layout hidden. Branch 9 and the else branch use the same
                    // order.
                    activity.getOrderStatus()
                } else {
                    // This prompt for several rows is built the same way as in the home branch and
                    // changes nothing in the cart.
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Single-shop subcategory. arg2 is the mart AllProducts model, so the rows come from
            // FlashShopAdapterHelper.cartItemsFor instead of cartProduct with a product id.
            3 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as ActivitySingleShopSubCategory
                // cartItemsFor receives the product and the database directly, so no id conversion
                // happens in this listener for the mart branches.
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                // The single-row rule is the same as for the other product branches: only one
                // matching row is updated.
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    // Every mart branch counts with FlashShopAdapterHelper.cartProducts instead of
                    // DealDayShopActivityOutline3.cartProducts.
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // As in the other branches, the picker gets 0 if no rows come back after the
                    // update.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Mart services screen. It matches the subcategory branch step for step, with
            // InstaMartServicesActivity as the screen.
            4 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as InstaMartServicesActivity
                // The lookup takes the AllProducts item from arg2. A product from the
                // AllProductsDetails model here fails the cast after the sheet has closed.
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // arg3 must be a String here; the cast throws for any other type.
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Single product screen. It follows the same mart flow with SingleProductActivity as
            // the screen.
            5 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as SingleProductActivity
                // The rows are fetched the same way as in the other mart branches, so the empty
                // and multiple-row outcomes are the same.
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    // getOrderStatus runs before the views are swapped in this branch.
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Flash products details, using the mart flow with FlashProductsDetails as the screen.
            6 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as FlashProductsDetails
                // The mart lookup on one line; the product passed in must be an AllProducts item.
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(arg2 as AllProducts, activity.orderProductDatabase!!)
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // Unlike the other branches, arg3 is converted with toString instead of being
                    // cast. Any non-string value is therefore accepted in its text form, and a
                    // null arg3 becomes the text "null".
                    activity.orderProductDatabase!!.updateCart(arg3.toString(), orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // The picker gets the total returned by the sumQuantity loop over the rows
                    // fetched after the update.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Home screen products list. This is the mart flow with HomeScreenProductActivity as
            // the screen.
            7 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as HomeScreenProductActivity
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // The update goes to the cartId of the single row found by cartItemsFor.
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // The picker value is set before getOrderStatus, and the views are swapped
                    // after it.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Popular products. This is the mart flow with PopularProductActivity as the screen.
            8 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as PopularProductActivity
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // A failing cast or !! here throws with the sheet already closed and no row
                    // updated.
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    // With several rows, the prompt is shown and no row is updated.
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Search products screen. In this mart branch the status refresh comes after the view
            // swap, as in branch 2.
            9 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as SearchProductsActivity
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(
                    arg2 as AllProducts,
                    activity.orderProductDatabase!!
                )
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    // Same update call, split over two lines.
                    activity.orderProductDatabase!!
                        .updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                    // This refresh comes after the picker and layout have been swapped.
                    activity.getOrderStatus()
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Combo add for AllComboProductDetails. Unlike the product branches, the sheet is not
            // closed at the start; it closes only once a combo is added, or in code 11 after
            // Proceed.
            10 -> {
                // The gate is read on every tap, so changes made to the shared BooleanRef after
                // construction take effect. When its element is false the tap does nothing and the
                // bottom sheet stays open.
                if ((arg1 as Ref.BooleanRef).element) {
                    val activity = arg2 as AllComboProductDetails
                    // When isCartEmpty returns true the combo is added straight away, with no
                    // shop lookup. Only a false result leads to shopPresent and the possible
                    // prompt.
                    val cartEmpty = DealDayShopActivityOutline3.isCartEmpty(activity.orderProductDatabase)
                    // arg3 is the combo given to the combo constructor; it is read before the
                    // emptiness check because both paths need it.
                    val combo = arg3 as AllComboProductsDetails.ComboProducts
                    if (!cartEmpty) {
                        // The combo must contain at least one product, because the shop id is
                        // taken from its first item. shopPresent is called with that id and the
                        // string "0", and only a result of 0 leads to the prompt.
                        val present = activity.orderProductDatabase!!.shopPresent(combo.allProductsArrayList[0].shopId!!.toString(), "0")
                        // A nonzero result adds the combo at once. Unlike the product branches,
                        // the sheet is dismissed after the add, not before it.
                        if (present != 0) {
                            activity.addComboProductWithoutAddons(combo, picker, layout)
                            dialog.dismissWithAnimation = true
                            dialog.dismiss()
                        } else {
                            // This prompt is shown when the cart is not empty and shopPresent
                            // returns 0. The cart is left unchanged until the user presses
                            // Proceed.
                            val dialog = Dialog(activity)
                            // Uses setupDialogContent instead of setupDialogWindow, with no
                            // trailing flag; the window is still sized to full width and content
                            // height.
                            SplashActivityOutline1.setupDialogContent(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                                dialog, R.layout.dialog_ques_screen).setLayout(
                                    WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT)
                            // cancel is found through findDialogView and cast. question2 is never
                            // set in this prompt, so it keeps what the layout defines.
                            val cancel = SplashActivityOutline1.findDialogView(dialog, false, R.id.no_btn,
                                "findViewById(...)") as AppCompatTextView
                            val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                            val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                            question1.text = "Do you want to add the other shop products in your cart?"
                            yes.text = "Proceed"
                            cancel.text = "Cancel"
                            // Cancel closes only the prompt and leaves the bottom sheet open.
                            // Proceed gets a code 11 listener built with the prompt as its second
                            // argument and this.dialog, the bottom sheet field, as its dialog,
                            // because the bare name dialog here means the prompt.
                            cancel.setOnClickListener { dialog.dismiss() }
                            // clears the cart before adding the other shop's combo
                            yes.setOnClickListener(HomeMainContinueClickListener(activity, dialog, combo, picker, layout,
                                this.dialog, 11))
                            try {
                                // If show throws, the exception is printed and not rethrown, and
                                // the bottom sheet stays open.
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // When isCartEmpty reports an empty cart, the combo is added and the sheet
                        // closed afterwards, in the same order as the nonzero case.
                        activity.addComboProductWithoutAddons(combo, picker, layout)
                        dialog.dismissWithAnimation = true
                        dialog.dismiss()
                    }
                }

            }
            // Proceed from the other-shop prompt. The cart is emptied and TIP_CHARGES set to 0
            // before the combo is added, so no earlier rows remain when the combo is added. The
            // three coupon keys are reset only after addComboProductWithoutAddons returns.
            11 -> {
                val activity = arg1 as AllComboProductDetails
                // deleteAll is called with no shop filter, before anything else in this branch.
                activity.orderProductDatabase!!.deleteAll()
                activity.appPreferences!!.setInt("TIP_CHARGES", 0)
                // The prompt is dismissed only if it is still showing. The cast inside the
                // condition smart-casts arg2 to Dialog, so the second use needs no cast.
                if ((arg2 as Dialog).isShowing) arg2.dismiss()
                // The combo and the views come from the code 10 branch that built this listener,
                // so the add targets the same picker and layout as the original sheet.
                activity.addComboProductWithoutAddons(arg3 as AllComboProductsDetails.ComboProducts, picker, layout)
                // Any code in the add that reads these preference keys still sees their old
                // values, because they are reset only after it returns.
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
                // The bottom sheet passed in from code 10 closes last, after the cart and
                // preferences are set.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            // Combo add for AllServiceProductsDetails. It mirrors code 10, using
            // addComboProductWithoutAddonsService, and its Proceed button builds a code 14
            // listener.
            12 -> {
                // When the gate is false the tap does nothing and the sheet stays open.
                if ((arg1 as Ref.BooleanRef).element) {
                    val activity = arg2 as AllServiceProductsDetails
                    // Unlike code 10, this call has no comment of its own, but it works the same
                    // way: an empty cart skips the shop check.
                    val cartEmpty = DealDayShopActivityOutline3.isCartEmpty(activity.orderProductDatabase)
                    val combo = arg3 as AllComboProductsDetails.ComboProducts
                    if (!cartEmpty) {
                        // As in code 10, the combo must hold at least one product, and only a
                        // result of 0 from shopPresent leads to the prompt.
                        val present = activity.orderProductDatabase!!.shopPresent(combo.allProductsArrayList[0].shopId!!.toString(), "0")
                        if (present != 0) {
                            // A nonzero result adds the service combo, then closes the sheet.
                            activity.addComboProductWithoutAddonsService(combo, picker, layout)
                            dialog.dismissWithAnimation = true
                            dialog.dismiss()
                        } else {
                            val dialog = Dialog(activity)
                            SplashActivityOutline1.setupDialogContent(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                                dialog, R.layout.dialog_ques_screen).setLayout(
                                    WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT)
                            // As in code 10, only question1 is given text, and cancel is found
                            // through findDialogView.
                            val cancel = SplashActivityOutline1.findDialogView(dialog, false, R.id.no_btn,
                                "findViewById(...)") as AppCompatTextView
                            val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                            val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                            question1.text = "Do you want to add the other shop products in your cart?"
                            yes.text = "Proceed"
                            cancel.text = "Cancel"
                            // Cancel closes only the prompt. Proceed below passes this.dialog, the
                            // bottom sheet, so that code 14 can close it after clearing the cart.
                            cancel.setOnClickListener { dialog.dismiss() }
                            // clears the cart before adding the other shop's combo
                            yes.setOnClickListener(HomeMainContinueClickListener(activity, dialog, combo, picker, layout,
                                this.dialog, 14))
                            try {
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // When the cart is empty, the service combo is added without a shop check
                        // and the sheet closes afterwards.
                        activity.addComboProductWithoutAddonsService(combo, picker, layout)
                        dialog.dismissWithAnimation = true
                        dialog.dismiss()
                    }
                }

            }
            // Service product details, handled like the home branch with AllServiceProductsDetails
            // as the screen.
            13 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as AllServiceProductsDetails
                // The lookup uses the integer form of the AllProductsDetails id, as in codes 0, 1,
                // 2 and 16.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!
                        .updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // The picker value is set before getOrderStatus, and the views are swapped
                    // after it.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Proceed from the service prompt built in code 12. It runs the same steps in the same
            // order as code 11, but adds through the service method.
            14 -> {
                val activity = arg1 as AllServiceProductsDetails
                activity.orderProductDatabase!!.deleteAll()
                activity.appPreferences!!.setInt("TIP_CHARGES", 0)
                // The prompt is dismissed only if it is still showing, then the service combo is
                // added to the emptied cart.
                if ((arg2 as Dialog).isShowing) arg2.dismiss()
                activity.addComboProductWithoutAddonsService(arg3 as AllComboProductsDetails.ComboProducts, picker, layout)
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                // The coupon keys are reset after the add, as in code 11.
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }
            // Multishop flash products details, using the mart flow with
            // MultishopFlashProductsDetails as the screen.
            15 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as MultishopFlashProductsDetails
                // arg2 must be a mart AllProducts item, as in the other mart branches.
                val orderProducts = FlashShopAdapterHelper.cartItemsFor(arg2 as AllProducts, activity.orderProductDatabase!!)
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = FlashShopAdapterHelper.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    // The refresh comes after the picker value is set and before the views are
                    // swapped.
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            // Pre-order product details, handled like the home branch with
            // AllPreOrderProductDetails as the screen.
            16 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as AllPreOrderProductDetails
                // The id is converted to integer form before the lookup, as in the other
                // AllProductsDetails branches.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!
                        .updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    // With a single row, the picker shows the total from cartProducts after the
                    // update.
                    picker.value = cartCount
                    activity.getOrderStatus()
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
                    try {
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }
            else -> {
                // Every code not listed above, including negative values and values above 16, ends
                // up here. Such a code must come with a SearchRestaurantsProductsActivity, or the
                // cast below throws after the sheet has closed.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity = arg1 as SearchRestaurantsProductsActivity
                // The lookup uses the integer form of the AllProductsDetails id.
                val orderProducts = activity.orderProductDatabase!!.cartProduct((arg2 as AllProductsDetails.AllProducts).productId!!.toInt().toString())
                if (orderProducts.isEmpty()) {
                    return
                }
                if (orderProducts.size == 1) {
                    activity.orderProductDatabase!!.updateCart(arg3 as String, orderProducts[0].cartId!!)
                    val cartProduct = DealDayShopActivityOutline3.cartProducts(activity.orderProductDatabase, arg2)
                    var cartCount = 0
                    for (i in cartProduct.indices) {
                        cartCount = SplashActivityOutline1.sumQuantity(cartProduct[i], cartCount)
                    }
                    picker.value = cartCount
                    picker.visibility = View.VISIBLE
                    layout.visibility = View.GONE
                    // This screen refreshes through getOrderStatusFromSearch instead of
                    // getOrderStatus, and it is called after the picker and layout have been
                    // swapped.
                    activity.getOrderStatusFromSearch()
                } else {
                    val dialog = Dialog(activity)
                    SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.dialogWindow(dialog, Window.FEATURE_NO_TITLE),
                        dialog, R.layout.dialog_ques_screen, false).setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    val cancel: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yes: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    // This prompt has the same texts as the other product branches and changes
                    // nothing in the cart.
                    DealDayShopActivityOutline3.setDialogTexts(question2, View.VISIBLE, "Multiple customized products added to your cart"
                        , question1, "Do you want edit this product in cart?")
                    yes.text = "Proceed"
                    cancel.text = "Cancel"
                    cancel.setOnClickListener { dialog.dismiss() }
                    yes.setOnClickListener { dialog.dismiss() }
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
