/*
 * Handles the confirm tap of a cart bottom sheet for one of thirteen product screens, choosing the
 * screen by classId. Each branch closes the sheet and casts the host activity and the product to
 * the types that screen uses. It then looks up the product's existing cart rows in the screen's
 * DatabaseHandler. With exactly one row, it updates that row through DealCartHelper.updateCartItem
 * with position as text, re-reads the rows, totals them into the NumberPicker, swaps the picker in
 * for the layout and asks the screen for its order status. With two or more rows it shows a
 * Cancel/Proceed question dialog instead, and with none it stops.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.CartDialogHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealCartHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.products.HomeScreenProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.PopularProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.adapter.insta.CartItemsHelper
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.travijuu.numberpicker.library.NumberPicker
import java.io.Serializable

/**
 * Click listener whose constructor values are captured once and read on every click. classId
 * decides how activity and product are cast. Branches 0, 1, 2 and 10, and every value outside 0 to
 * 11, expect AllProductsDetails.AllProducts. Branches 3 to 9 and 11 expect the mart AllProducts.
 * Each number expects one specific activity class. picker and layout are the two views whose
 * visibility is swapped when a single cart row is updated.
 */
class CartAddClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: AppCompatActivity,
    private val product: Serializable,
    private val position: Int,
    private val picker: NumberPicker,
    private val layout: LinearLayout,
    private val classId: Int
) : View.OnClickListener {

    /**
     * Runs one when branch per click, and every path in every branch ends in a return, so nothing
     * after the when runs. The bottom sheet is dismissed at the start of each branch, before any
     * cast or database read, so it closes even when the product has no cart rows or a later step
     * throws.
     */
    override fun onClick(view: View) {
        // Local copies of the constructor properties that refer to the same objects. Inner blocks
        // later redeclare activity, position and dialog under the same names with other types, so
        // inside those blocks the names no longer mean these values.
        val layoutView: LinearLayout = layout
        val picker: NumberPicker = picker
        val position: Int = position
        val product: Serializable = product
        val activity: AppCompatActivity = activity
        val dialog: BottomSheetDialog = dialog
        // classId selects the screen this listener was created for
        when (classId) {
            // classId 0: the host is HomeMainScreen and the product is an
            // AllProductsDetails.AllProducts, so existing rows are found by product id through
            // DatabaseHandler.cartProduct.
            0 -> {
                // Setting dismissWithAnimation before dismiss makes the BottomSheetDialog hide
                // with its own slide-down animation instead of the plain window exit.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                // Throws ClassCastException if this listener was built with classId 0 for any
                // other activity. The same pairing of number and activity type holds in every
                // branch.
                val screen: HomeMainScreen = activity as HomeMainScreen
                val orderProductDatabase: DatabaseHandler? = screen.orderProductDatabase
                val allProducts: AllProductsDetails.AllProducts = product as AllProductsDetails.AllProducts
                val productId: Int? = allProducts.productId
                // Both !! operators throw NullPointerException when the screen has no database or
                // the product has no id. The id is queried as its decimal text, so product 42 is
                // looked up as "42".
                val getCartItems: List<Any?> = orderProductDatabase!!.cartProduct(productId!!.toString())
                // An empty result goes to the else and returns. By then the sheet is already
                // closed, and neither the picker nor the layout changes.
                if (!getCartItems.isEmpty()) {
                    // Exactly one matching row: update it and show the picker. Two or more rows
                    // skip this block and reach the question dialog below.
                    if (getCartItems.size == 1) {
                        // Reads the same database property again instead of reusing the local. A
                        // null value would already have thrown at the lookup above.
                        val orderProductDatabase2: DatabaseHandler? = screen.orderProductDatabase
                        // This position shadows the Int field for the rest of the block.
                        // updateCartItem receives it as text, so 3 becomes "3".
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!,
                            position
                        )
                        // Rows are fetched again after updateCartItem, so the total is computed
                        // from the rows as they stand after the write rather than from
                        // getCartItems.
                        val cartProductsOf: List<Any?> = DealCartHelper.cartProductsOf(
                            screen.orderProductDatabase,
                            allProducts
                        )
                        val size2: Int = cartProductsOf.size
                        // quantity starts at 0 and is threaded through
                        // CartDialogHelper.addQuantity, which receives each row with the running
                        // value and returns the next one. With no rows returned, the loop is
                        // skipped and the picker is set to 0.
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            // If cartProductsOf returns more rows than the one just updated, all
                            // of them go into this total.
                            quantity =
                                CartDialogHelper.addQuantity(cartProductsOf[i2] as OrderProducts, quantity)
                        }
                        // The value is set before the picker is made visible, so it appears with
                        // the new total.
                        picker.setValue(quantity)
                        // The screen refreshes its own order status after the cart write.
                        screen.getOrderStatus()
                        // Shows the picker and hides layout. Both are the views passed in at
                        // construction, not views looked up here.
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // This Dialog shadows the bottom sheet named dialog. Everything below,
                    // including both button listeners, refers to the new question dialog, which
                    // uses the screen as its context.
                    val dialog = Dialog(screen)
                    // The dialog is built from dialog_ques_screen, full width and as tall as its
                    // content. The boolean before it varies between branches, false here.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The four views are looked up on the dialog after dialogWindow has set its
                    // content, so each id must exist in dialog_ques_screen for these non-null
                    // declarations to hold.
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    // The names are crossed: question2 holds the view with id question1 and
                    // question_1 holds id question2. setDescriptionTexts receives the id question2
                    // view first, with VISIBLE and the multiple-products text, then the id
                    // question1 view with the question text.
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    // Labels are set in code for yes_btn and no_btn, so whatever text the layout
                    // gives them is replaced.
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // The Cancel listener holds this question dialog and code 17. The code differs
                    // between branches and is passed through unchanged.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 17))
                    // Proceed gets the question dialog rather than the closed bottom sheet,
                    // together with the screen and 2, so both buttons hold the same dialog
                    // instance.
                    yesButton.setOnClickListener(HomeProceedListener(dialog,screen, 2))
                    // Both the try and the catch return. A failure in show() is only printed, and
                    // the click ends with no question dialog and the bottom sheet still closed.
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 1: same steps as branch 0 with DealProductsDetails as host. It differs in
            // passing true to dialogWindow and 11 to the Cancel listener.
            1 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                // Throws ClassCastException unless the host is a DealProductsDetails.
                val details: DealProductsDetails = activity as DealProductsDetails
                val orderProductDatabase: DatabaseHandler? = details.orderProductDatabase
                val allProducts: AllProductsDetails.AllProducts = product as AllProductsDetails.AllProducts
                val productId: Int? = allProducts.productId
                // Same id lookup as branch 0. A null database or productId throws here, before any
                // view changes.
                val getCartItems: List<Any?> = orderProductDatabase!!.cartProduct(productId!!.toString())
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = details.orderProductDatabase
                        // Shadowed as text for updateCartItem, for example 0 becomes "0".
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!,
                            position
                        )
                        // Re-read after the update. cartProductsOf receives the nullable database
                        // property directly, without the !! used for the write.
                        val cartProductsOf: List<Any?> = DealCartHelper.cartProductsOf(
                            details.orderProductDatabase,
                            allProducts
                        )
                        val size2: Int = cartProductsOf.size
                        // The running total over every row returned for this product begins at 0.
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(cartProductsOf[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus runs before the visibility swap here, as in branch 0.
                        // Branches 2, 9 and the fallback call their status method last.
                        details.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // Question dialog for two or more rows, built on the details screen as context
                    // and shadowing the bottom sheet.
                    val dialog = Dialog(details)
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    // Same crossed naming as branch 0: question2 is id question1 and question_1 is
                    // id question2.
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    noButton.setOnClickListener(DialogDismissListener(dialog, 11))
                    // Proceed goes to HomeProceedListener bound to this details screen.
                    yesButton.setOnClickListener(HomeProceedListener(dialog,details, 2))
                    // show() failures are printed and swallowed, and both paths return.
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    // No rows: the branch ends with the sheet closed and the views unchanged.
                    return
                }
            }
            // classId 2: HomeRecommendedProductsActivity as host, with the AllProductsDetails
            // product type and the id-based lookup.
            2 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                // Redeclares activity with the concrete type, shadowing the local copy. Every
                // later use in this branch, including the Proceed listener, gets this typed
                // reference.
                val activity: HomeRecommendedProductsActivity =
                    activity as HomeRecommendedProductsActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProductsDetails.AllProducts = product as AllProductsDetails.AllProducts
                val productId: Int? = allProducts.productId
                // !! applies to both the database and the id, and the id is queried as text.
                val getCartItems: List<Any?> = orderProductDatabase!!.cartProduct(productId!!.toString())
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        // Text form of position, for example 5 becomes "5", passed to
                        // updateCartItem.
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!,
                            position
                        )
                        // Fetched after the write, so the total matches the updated rows.
                        val cartProductsOf: List<Any?> = DealCartHelper.cartProductsOf(
                            activity.orderProductDatabase,
                            allProducts
                        )
                        val size2: Int = cartProductsOf.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(cartProductsOf[i2] as OrderProducts, quantity)
                        }
                        // The picker gets the summed quantity. If no rows come back, the sum stays
                        // 0.
                        picker.setValue(quantity)
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        // Unlike branches 0 and 1, getOrderStatus is called after the picker and
                        // layout have been swapped.
                        activity.getOrderStatus()
                        return
                    }
                    // Only this new dialog is shown and handed to both listeners. The bottom sheet
                    // is not touched again.
                    val dialog = Dialog(activity)
                    // Passes false, like branches 0, 6, 9, 10, 11 and the fallback. Branches 1, 3,
                    // 4, 5, 7 and 8 pass true.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 23 is used by no other branch.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 23))
                    // Proceed is handled by HomeProceedListener with 1, where branches
                    // 0 and 1 pass 2.
                    yesButton.setOnClickListener(HomeProceedListener(dialog, activity, 1))
                    // show() is wrapped so that an exception is only printed, and the method
                    // returns on both paths.
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 3: ActivitySingleShopSubCategory as host with the mart AllProducts. Rows are
            // found with CartItemsHelper.cartItemsFor on the whole product, so no productId is
            // read and only the database needs !!.
            3 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val category: ActivitySingleShopSubCategory =
                    activity as ActivitySingleShopSubCategory
                val orderProductDatabase: DatabaseHandler? = category.orderProductDatabase
                // Throws ClassCastException if the product is not a mart AllProducts, the type
                // that branches 3 to 9 and 11 require.
                val allProducts: AllProducts = product as AllProducts
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                // Empty: return with the sheet closed and the views unchanged.
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = category.orderProductDatabase
                        // position as text for updateCartItem, for example 12 becomes "12".
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        // After the write, CartItemsHelper.cartProducts re-reads this product's
                        // rows from the screen's nullable database property. The sum below comes
                        // from these rows, not from getCartItems.
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            category.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        // Starts at 0 and folds each row through addQuantity. If no rows come
                        // back, the picker shows 0.
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus is requested before the picker is shown.
                        category.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // Question dialog built on the category screen as context.
                    val dialog = Dialog(category)
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The ids come from dialog_ques_screen and must exist there.
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel uses DialogDismissListener here. Branches 4 and 5 do the same, each
                    // with its own code.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 4))
                    // Proceed passes 2 with the category screen and the question dialog.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,category, 2
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 4: InstaMartServicesActivity as host with the mart product, following the
            // same steps as branch 3.
            4 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                // The typed activity shadows the local copy for the rest of this branch.
                val activity: InstaMartServicesActivity = activity as InstaMartServicesActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                // Zero rows return at the else, one row is updated, and more rows bring up the
                // question dialog.
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        // Re-read after the update, so the total includes the written change.
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            activity.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        // The picker value is the fold of all re-read rows through addQuantity,
                        // starting from 0.
                        picker.setValue(quantity)
                        activity.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // This dialog takes over the name dialog from the bottom sheet for the rest of
                    // the branch.
                    val dialog = Dialog(activity)
                    // Passes true here, as branch 3 does.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    // setText and the text property set the same label. Branches use either form.
                    yesButton.setText("Proceed")
                    noButton.setText("Cancel")
                    // Cancel code 10 is unique among the branches.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 10))
                    // Proceed is handled by HomeProceedListener bound to this screen with 2.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                           activity,2
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 5: SingleProductActivity as host, with the mart product type and the
            // CartItemsHelper lookup.
            5 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity: SingleProductActivity = activity as SingleProductActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                // Only the !! on the database can throw here. The casts above have already
                // required the matching activity and product types.
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        // One row: it is updated with position as text.
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        // Rows are read again after the write so the total reflects it.
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            activity.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus comes before the visibility swap, as in most branches.
                        activity.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    val dialog = Dialog(activity)
                    // Passes true, as branches 1, 3, 4, 7 and 8 do.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT, CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_ques_screen, true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.setText("Proceed")
                    noButton.setText("Cancel")
                    // Cancel code 25 is shared with the fallback branch.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 25))
                    // Proceed is handled by HomeProceedListener with 1.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                            activity, 1
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 6: FlashProductsDetails as host with the mart product.
            6 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val details: FlashProductsDetails = activity as FlashProductsDetails
                val orderProductDatabase: DatabaseHandler? = details.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                // !! applies to the screen's database, and the lookup uses the product object
                // rather than an id.
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = details.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            details.orderProductDatabase, allProducts
                        )
                        // Totalled from the rows re-read after the update.
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        details.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // Question dialog built on the details screen as context.
                    val dialog = Dialog(details)
                    // Passes false, like branches 9 and 11. The other mart branches 3, 4, 5, 7 and
                    // 8 pass true.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.setText("Proceed")
                    noButton.setText("Cancel")
                    // Cancel uses DialogDismissListener. Branches 7, 8 and 9 do the same, each with
                    // its own code.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 8))
                    // Proceed passes 2, the same as branches 3 and 4.
                    yesButton.setOnClickListener(
                        HomeProceedListener(dialog,
                            details,
                            2
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 7: HomeScreenProductActivity as host with the mart product.
            7 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity: HomeScreenProductActivity = activity as HomeScreenProductActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                // Same lookup by product object as branches 3 to 6.
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            activity.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        // The picker value is set from the summed rows before getOrderStatus and
                        // the swap.
                        picker.setValue(quantity)
                        activity.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    val dialog = Dialog(activity)
                    // Passes true, like branches 3, 4, 5 and 8.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 13 is also used by branch 11.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 13))
                    // Proceed passes 1 here, while the mart branches 3, 4 and 6 pass 2.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                           activity, 1
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 8: PopularProductActivity as host with the mart product.
            8 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity: PopularProductActivity = activity as PopularProductActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                // Same three-way split on the row count as the other branches: none, exactly one,
                // or more.
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        // Rows are re-read after the update before being summed.
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            activity.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus comes before the visibility swap.
                        activity.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    val dialog = Dialog(activity)
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            true
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 20 is unique among the branches.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 20))
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                            activity, 1
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 9: SearchProductsActivity as host with the mart product.
            9 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity: SearchProductsActivity = activity as SearchProductsActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            activity.orderProductDatabase, allProducts
                        )
                        // Sum of all re-read rows, starting from 0.
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // Here the swap comes before getOrderStatus, as in branch 2.
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        activity.getOrderStatus()
                        return
                    }
                    val dialog = Dialog(activity)
                    // Passes false, as branches 6 and 11 do among the mart branches.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    // The names differ from the other branches but the binding is the same.
                    // question_1 is id question1 and question_2 is id question2, and
                    // setDescriptionTexts receives the id question2 view first.
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_2: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_2, View.VISIBLE, "Multiple customized products added to your cart", question_1,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 27 is unique among the branches.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 27))
                    // Proceed is handled by HomeProceedListener with 1.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                            activity, 1
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 10: AllServiceProductsDetails as host. It returns to the AllProductsDetails
            // product type and the id-based DatabaseHandler.cartProduct lookup used by branches 0
            // to 2.
            10 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val details: AllServiceProductsDetails = activity as AllServiceProductsDetails
                val orderProductDatabase: DatabaseHandler? = details.orderProductDatabase
                val allProducts: AllProductsDetails.AllProducts = product as AllProductsDetails.AllProducts
                val productId: Int? = allProducts.productId
                // Both the database and productId must be non-null. An id of 7 is queried as "7".
                val getCartItems: List<Any?> = orderProductDatabase!!.cartProduct(productId!!.toString())
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = details.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!,
                            position
                        )
                        // DealCartHelper.cartProductsOf, not CartItemsHelper, is used with this
                        // product type, as in branches 0 to 2.
                        val cartProductsOf: List<Any?> = DealCartHelper.cartProductsOf(
                            details.orderProductDatabase,
                            allProducts
                        )
                        val size2: Int = cartProductsOf.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(cartProductsOf[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus comes before the visibility swap.
                        details.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    // Question dialog built on the details screen as context.
                    val dialog = Dialog(details)
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel uses DialogDismissListener. Branch 11 and the fallback branch do the
                    // same, each with its own code.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 7))
                    // Proceed passes 2 with the details screen and the question dialog.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                            details, 2
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            // classId 11: MultishopFlashProductsDetails as host, with the mart product and the
            // CartItemsHelper lookup.
            11 -> {
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val details: MultishopFlashProductsDetails =
                    activity as MultishopFlashProductsDetails
                val orderProductDatabase: DatabaseHandler? = details.orderProductDatabase
                val allProducts: AllProducts = product as AllProducts
                val getCartItems: List<Any?> = CartItemsHelper.cartItemsFor(
                    allProducts, orderProductDatabase!!
                )
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = details.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!, position
                        )
                        // Rows are re-read after the write for the total.
                        val orderProductsINFn: List<Any?> = CartItemsHelper.cartProducts(
                            details.orderProductDatabase, allProducts
                        )
                        val size2: Int = orderProductsINFn.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(orderProductsINFn[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        // getOrderStatus comes before the visibility swap.
                        details.getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        return
                    }
                    val dialog = Dialog(details)
                    // Passes false, like branches 6 and 9.
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 13 is the same value branch 7 uses.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 13))
                    // Proceed passes 1 with the details screen.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                           details, 1
                        )
                    )
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
            else -> {
                // Fallback for any classId outside 0 to 11, negatives included. The host must be
                // SearchRestaurantsProductsActivity and the product an
                // AllProductsDetails.AllProducts, or the casts throw.
                dialog.dismissWithAnimation = true
                dialog.dismiss()
                val activity: SearchRestaurantsProductsActivity =
                    activity as SearchRestaurantsProductsActivity
                val orderProductDatabase: DatabaseHandler? = activity.orderProductDatabase
                val allProducts: AllProductsDetails.AllProducts = product as AllProductsDetails.AllProducts
                val productId: Int? = allProducts.productId
                // Id-based lookup. A null database or id throws after the sheet has closed but
                // before anything else changes.
                val getCartItems: List<Any?> = orderProductDatabase!!.cartProduct(productId!!.toString())
                if (!getCartItems.isEmpty()) {
                    if (getCartItems.size == 1) {
                        val orderProductDatabase2: DatabaseHandler? = activity.orderProductDatabase
                        val position: String = position.toString()
                        DealCartHelper.updateCartItem(
                            getCartItems[0] as OrderProducts,
                            orderProductDatabase2!!,
                            position
                        )
                        // Re-read with DealCartHelper.cartProductsOf after the write, matching
                        // this product type.
                        val cartProductsOf: List<Any?> = DealCartHelper.cartProductsOf(
                            activity.orderProductDatabase,
                            allProducts
                        )
                        val size2: Int = cartProductsOf.size
                        var quantity = 0
                        for (i2 in 0 until size2) {
                            quantity =
                                CartDialogHelper.addQuantity(cartProductsOf[i2] as OrderProducts, quantity)
                        }
                        picker.setValue(quantity)
                        picker.visibility = View.VISIBLE
                        layoutView.visibility = View.GONE
                        // Only this branch calls getOrderStatus3, and it calls it last, after the
                        // swap.
                        activity.getOrderStatus3()
                        return
                    }
                    // Question dialog built on the search screen as context.
                    val dialog = Dialog(activity)
                    CartDialogHelper
                        .dialogWindow(
                            Color.TRANSPARENT,
                            CartDialogHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                            dialog,
                            R.layout.dialog_ques_screen,
                            false
                        ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val noButton: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                    val yesButton: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                    val question2: AppCompatTextView = dialog.findViewById(R.id.question1)
                    val question_1: AppCompatTextView = dialog.findViewById(R.id.question2)
                    DealCartHelper.setDescriptionTexts(
                        question_1, View.VISIBLE, "Multiple customized products added to your cart", question2,
                        "Do you want edit this product in cart?"
                    )
                    yesButton.text = "Proceed"
                    noButton.text = "Cancel"
                    // Cancel code 25 is shared with branch 5.
                    noButton.setOnClickListener(DialogDismissListener(dialog, 25))
                    // Proceed passes 1 with the search screen and the question dialog.
                    yesButton.setOnClickListener(
                        HomeProceedListener(
                            dialog,
                           activity, 1
                        )
                    )
                    // A failure in show() is printed, and the method returns either way.
                    try {
                        dialog.show()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                } else {
                    return
                }
            }
        }
    }
}
