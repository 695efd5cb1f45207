/*
 * Serves two callback roles from one class: a Play Services task listener for HomeMainScreen and a
 * number-picker listener for SingleProductActivity. The two untyped constructor slots carry
 * whatever that role needs: a ReviewManager and the screen for the first, an AllProducts item and
 * the activity for the second. valueChanged runs a fixed ladder of checks: shop open status, cart
 * limit, product status, add-on count, stored add-ons and cart rows. Each end of that ladder shows
 * a toast, writes through the activity's orderProductDatabase and then calls getOrderStatus and
 * swaps number_picker and add_to_bag, or opens a Proceed/Cancel dialog whose buttons go to other
 * listener classes. The activity's picker, button, preferences and database are shared state read
 * and changed in place, so they must be set before the picker fires.
 */
package com.google.firebase.tracing

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopHelper
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenLambda3
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivityLambda5
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductDetailsLambda4
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetailsLambda8
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * App code under a name of the original build: the review-flow listener of HomeMainScreen and the
 * quantity listener of SingleProductActivity's product picker. The library lambdas that the original
 * build merged into this class are in ComponentMonitorLibraryLambdas.kt. The types of `f$0` and
 * `f$1` depend on the role, so an id paired with the wrong values fails with ClassCastException.
 */
class `ComponentMonitor$$ExternalSyntheticLambda0`(
        @JvmField val `$r8$classId`: Int,
        @JvmField val `f$0`: Any?,
        @JvmField val `f$1`: Any?,
) : OnCompleteListener<ReviewInfo>,
        ValueChangedListener {

    /**
     * The review flow of HomeMainScreen (`f$1`): once the review request (`f$0` is the
     * ReviewManager) succeeds, the review manager shows it over the screen, and the same listener is
     * attached when the flow ends.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request ends here with no retry and no message. task.result is read only inside
        // the success branch because reading the result of a failed Play Services task throws
        // rather than returning null. HomeMainScreenLambda3(1) is attached to the Task that
        // launchReviewFlow returns, so it fires when the launched flow finishes, not when this
        // request does.
        if (task.isSuccessful) {
            (`f$0` as ReviewManager).launchReviewFlow(`f$1` as HomeMainScreen, task.result)
                .addOnCompleteListener(HomeMainScreenLambda3(1))
        }
    }


    // Reacts to a quantity change of the product's number picker.
    override fun valueChanged(value: Int, action: ActionEnum?) {


        // Both casts run before any check, and the method never reads the class id, so this
        // listener must be built with the product in f$0 and the activity in f$1.
        val obj = `f$0` as AllProducts
        val shopStatus = obj.shopStatus
        // The !! on the activity's number_picker, add_to_bag, appPreferences and
        // orderProductDatabase below means a null field throws NullPointerException from inside
        // the picker callback.
        val mContext = `f$1` as SingleProductActivity

        // The checks run from the outside in: shop status, cart limit, product status, then
        // add-ons. Each failing outer check ends in a toast and leaves the cart unchanged.
        if (shopStatus != null) {
            if (shopStatus == 1) {
                // The cart-limit check comes before every cart write. When the new value is over
                // the limit, the picker is put back by parsing the stored Cart_Limit string, so a
                // missing value throws NullPointerException and a non-numeric one throws
                // NumberFormatException. For example, if cartLimit yields 5 and Cart_Limit holds
                // "5", a step from 5 to 6 puts the picker back at 5, shows the limit toast and
                // writes nothing.
                if (value > SplashActivityHelper.cartLimit(mContext.appPreferences, "Cart_Limit")) {
                    mContext.number_picker!!.value = Integer.parseInt(mContext.appPreferences!!.getStr(
                        "Cart_Limit")!!)
                    mContext.showCustomToast(Toast(mContext),
                        "Maximum limit exceed", mContext)

                } else {
                    // Only product status 1 lets the change reach the cart. Any other status falls
                    // through to the productMessage toast near the end.
                    if (FlashShopAdapterHelper.productStatusOf(obj) == 1) {
                        // With a null add-on list, the method ends here with no toast, no dialog
                        // and no cart change.
                        if (obj.getAddonContent() != null) {
                            // An empty add-on list goes to updateProductWithoutAddons, unless the
                            // cart already holds items and the shop check below fails.
                            if (obj.getAddonContent().size == 0) {
                                // An empty cart can't clash with another shop, so the update runs
                                // without asking. action!! throws if the picker reports a null
                                // action.
                                if (DealDayShopHelper.isCartEmpty(mContext.orderProductDatabase)) {
                                    mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                        mContext.add_to_bag!!, value, action!!)
                                } else {
                                    // A nonzero result from isShopPresent for this product lets
                                    // the update go ahead. Zero leads to the confirmation dialog
                                    // below instead of a write.
                                    if (FlashShopAdapterHelper.isShopPresent(mContext.orderProductDatabase, obj, "0") != 0) {
                                        mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                            mContext.add_to_bag!!, value, action!!)
                                    } else {
                                        // No cart change happens on this path, and the picker
                                        // keeps the value the widget set. Proceed is handed the
                                        // activity, the dialog and the product, and Cancel gets
                                        // the dialog and the activity.
                                        val dialogQuantity2 = Dialog(mContext)
                                        val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                        SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen).setLayout(-1, -2)

                                        // Cancel is fetched through findDialogView and cast, and
                                        // the other two views through findViewById. A failed cast
                                        // throws here, before any text is set.
                                        val dialogYesNo = SplashActivityHelper.findDialogView(dialogQuantity2, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                        val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                        val dialogQues = dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                        dialogQues.text = "Do you want to add the other shop products in your cart?"
                                        dialogYesBtn.text = "Proceed"
                                        dialogYesNo.text = "Cancel"
                                        dialogYesNo.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,8))
                                        dialogYesBtn.setOnClickListener(SingleProductDetailsLambda4(mContext,dialogQuantity2,obj,4))

                                        // A failure inside show() only prints the stack trace, and
                                        // the listener still returns normally. The dialog then
                                        // never appears, and no cart change follows from this
                                        // step.
                                        try {
                                            dialogQuantity2.show()

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            } else if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {
                                // Exactly one add-on entry is handled in this block. Two or more
                                // entries go to the stored-add-on check in the else branch further
                                // down.
                                if (obj.getAddonContent().size == 1) {
                                    // On an increment, the picker is first stepped back to value -
                                    // 1, while RepeatCartDialog still gets the requested value.
                                    // For example, a step from 2 to 3 leaves the picker at 2 and
                                    // passes 3. An action that is neither INCREMENT nor DECREMENT
                                    // does nothing.
                                    if (action == ActionEnum.INCREMENT) {
                                        mContext.number_picker!!.value = value - 1
                                        mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                            mContext.add_to_bag!!, value)

                                    } else if (action == ActionEnum.DECREMENT) {
                                        // adjustPicker runs on every decrement, before the zero
                                        // check, so it touches the picker whether or not the step
                                        // reaches zero.
                                        DealDayShopHelper.adjustPicker(mContext.number_picker, value, 1)

                                        // Reaching zero removes the product from the cart instead
                                        // of storing a quantity of 0.
                                        if (value == 0) {
                                            // A null or empty price-variation list ends the zero
                                            // case with no cart change.
                                            if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {
                                                // With exactly one price variation, the row is
                                                // looked up by product key, shop id and that
                                                // variation's id. It is deleted only when
                                                // selectedPriceCount finds it; on a miss, the picker
                                                // and button stay as they are.
                                                if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                    if (DealDayShopHelper.selectedPriceCount(obj, mContext.orderProductDatabase, FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0))) != 0) {
                                                        // The delete is keyed by product key, variation id
                                                        // and service id. getService()!! throws if the
                                                        // product has no service.
                                                        mContext.orderProductDatabase!!.deleteRecipePriceSelected(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0)), obj.getService()!!.getServiceId().toString())
                                                        mContext.getOrderStatus()
                                                        // Hiding the picker and showing add_to_bag puts the
                                                        // screen back into its not-in-cart state once the
                                                        // row is gone.
                                                        mContext.number_picker!!.visibility = View.GONE
                                                        mContext.add_to_bag!!.visibility = View.VISIBLE
                                                    }
                                                } else {
                                               // With several price variations, the product may sit
                                               // in the cart as several rows. No rows means nothing
                                               // to remove, one row is deleted by its cart id, and
                                               // two or more open a dialog, since the listener has
                                               // no way to choose among them.
                                               val     mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                    if (!mAddToCart.isEmpty()) {
                                                        if (mAddToCart.size == 1) {
                                                            // getCartId()!! throws if the single row has no cart
                                                            // id, and the delete doesn't run.
                                                            mContext.orderProductDatabase!!.deleteCart(mAddToCart[0].getCartId()!!)
                                                            mContext.getOrderStatus()
                                                            mContext.number_picker!!.visibility = View.GONE
                                                            mContext.add_to_bag!!.visibility = View.VISIBLE
                                                        } else {
                                                            // The cart isn't changed on this path. Cancel is
                                                            // given the dialog, and Proceed is given the dialog
                                                            // and the activity.
                                                            val dialogQuantity2 = Dialog(mContext)
                                                            val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                            SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                            val dialogYesNo =dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                            val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                            val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                            val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                            // setDialogTexts fills both question views: the
                                                            // notice that several customized rows exist, and the
                                                            // question about editing this product.
                                                            DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                            dialogYesBtn.text = "Proceed"
                                                            dialogYesNo.text = "Cancel"

                                                            dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2, 5))
                                                            dialogYesBtn.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,10))

                                                            try {
                                                                dialogQuantity2.show()

                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        } else {

                                            // A nonzero decrement changes the cart in place only
                                            // when the product has exactly one row. Several rows
                                            // lead to the same edit dialog as the zero case, and
                                            // no rows leave everything as it is.
                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                            if (!mAddToCart.isEmpty()) {
                                                if (mAddToCart.size == 1) {
                                                    // The new quantity is stored as a string, then the
                                                    // rows are read again so the picker shows what the
                                                    // database holds rather than the raw picker value.
                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                    // Total quantity of this product over its cart rows
                                                    var realSizeCount = 0
                                                    // Each row is folded into the running total through
                                                    // addQuantity, starting from 0, and the picker is
                                                    // then set to that total.
                                                    for (i in mAddToCart1.indices) {
                                                        realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)
                                                    }
                                                    mContext.number_picker!!.value = realSizeCount
                                                    mContext.getOrderStatus()
                                                    // The product stays in the cart here, so the picker
                                                    // stays visible and add_to_bag stays hidden.
                                                    mContext.number_picker!!.visibility = View.VISIBLE
                                                    mContext.add_to_bag!!.visibility = View.GONE
                                                } else {
                                                    // This is the same edit prompt as the zero case,
                                                    // wired to listener instances built with their own
                                                    // ids.
                                                    val dialogQuantity2 = Dialog(mContext)
                                                    val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                    SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                    val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                    val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                    val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                    val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                    DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                    mYes.text = "Proceed"
                                                    dialogYesNo.text = "Cancel"

                                                    dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,6))
                                                    mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,11))

                                                    try {
                                                        dialogQuantity2.show()

                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // With more than one add-on entry, the database is asked
                                    // whether this product, by product key, shop id and service
                                    // id, already has add-ons stored. recipeMatches against "1"
                                    // and then "0" picks the branch, and any other result leaves
                                    // the change unhandled.
                                    val recipeAvailable = mContext.orderProductDatabase!!.getRecipeAddonsPresent(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), obj.getService()!!.getServiceId().toString())
                                    if (DealDayShopHelper.recipeMatches(recipeAvailable, "1")) {
                                        // An increment steps the picker back to value - 1 before
                                        // anything else. With a null or empty price-variation
                                        // list, that step-back is the only effect.
                                        if (action == ActionEnum.INCREMENT) {
                                            mContext.number_picker!!.value = value - 1
                                            if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {

                                                // Both variation-count branches run the same checks
                                                // on the add-on list and the cart rows.
                                                if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                    if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {

                                                        if (obj.getAddonContent().size == 1) {
                                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                            if (!mAddToCart.isEmpty()) {
                                                                if (mAddToCart.size == 1) {
                                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                                        var realSizeCount = 0
                                                                        for (i in mAddToCart1.indices) {
                                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)

                                                                        }
                                                                        mContext.number_picker!!.value = realSizeCount
                                                                        mContext.getOrderStatus()
                                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                                }
                                                            }

                                                        } else {
                                                            // RepeatCartDialog gets the requested value while
                                                            // the picker shows value - 1.
                                                            mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                                                mContext.add_to_bag!!, value)
                                                        }
                                                    }
                                                } else {
                                                    if (obj.getAddonContent() != null && !obj.getAddonContent().isEmpty()) {
                                                        if (obj.getAddonContent().size == 1) {
                                                            val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                            if (!mAddToCart.isEmpty()) {
                                                                if (mAddToCart.size == 1) {
                                                                    DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                                        var realSizeCount = 0
                                                                        for (i in mAddToCart1.indices) {
                                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)
                                                                        }
                                                                        mContext.number_picker!!.value = realSizeCount
                                                                        mContext.getOrderStatus()
                                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                                }
                                                            }


                                                        } else {
                                                            mContext.RepeatCartDialog(obj, mContext.number_picker!!,
                                                                mContext.add_to_bag!!, value)
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (action == ActionEnum.DECREMENT) {
                                            DealDayShopHelper.adjustPicker(mContext.number_picker, value, 1)

                                            if (value == 0) {
                                                if (obj.getPriceVariation() != null && !obj.getPriceVariation().isEmpty()) {

                                                    if (FlashShopAdapterHelper.priceVariationCount(obj) == 1) {
                                                        // The product is removed only when a stored row
                                                        // matches the single variation. Otherwise the zero
                                                        // step leaves the cart and the views as they are.
                                                        if (DealDayShopHelper.selectedPriceCount(obj, mContext.orderProductDatabase, FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.shopIdText(obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0))) != 0) {
                                                            mContext.orderProductDatabase!!.deleteRecipePriceSelected(FlashShopAdapterHelper.productIdKey(mContext.orderProductDatabase, obj), FlashShopAdapterHelper.variationIdText(obj.getPriceVariation().get(0)), obj.getService()!!.getServiceId().toString())
                                                            mContext.getOrderStatus()
                                                            mContext.number_picker!!.visibility = View.GONE
                                                            mContext.add_to_bag!!.visibility = View.VISIBLE
                                                        }

                                                    } else {
                                                   // Several variations are handled as before: no rows
                                                   // does nothing, one row is deleted by its cart id,
                                                   // and more than one opens the edit dialog.
                                                   val mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                        if (!mAddToCart.isEmpty()) {
                                                            if (mAddToCart.size == 1) {
                                                                mContext.orderProductDatabase!!.deleteCart(mAddToCart[0].getCartId()!!)
                                                                mContext.getOrderStatus()
                                                                mContext.number_picker!!.visibility = View.GONE
                                                                mContext.add_to_bag!!.visibility = View.VISIBLE
                                                            } else {
                                                                // Cancel and Proceed are given this dialog, and
                                                                // Proceed also gets the activity. The cart isn't
                                                                // touched before one of them runs.
                                                                val dialogQuantity2 = Dialog(mContext)
                                                                val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                                SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                                val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                                val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                                val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                                val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                                DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                                mYes.text = "Proceed"
                                                                dialogYesNo.text = "Cancel"

                                                                dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,3))
                                                                mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,3))

                                                                try {
                                                                    dialogQuantity2.show()

                                                                } catch (e: Exception) {
                                                                    e.printStackTrace()
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            } else {

                                           // For a nonzero decrement with one cart row, the stored
                                           // quantity is replaced by value and the picker is reset
                                           // to the re-read total.
                                           val     mAddToCart: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                if (!mAddToCart.isEmpty()) {
                                                    if (mAddToCart.size == 1) {
                                                        DealDayShopHelper.setCartQuantity(mAddToCart[0], mContext.orderProductDatabase!!, value.toString())
                            val mAddToCart1: List<OrderProducts> = FlashShopAdapterHelper.cartProducts(mContext.orderProductDatabase, obj)
                                                        // The total starts at 0 and takes each re-read row
                                                        // through addQuantity, so the picker shows the
                                                        // stored count.
                                                        var realSizeCount = 0
                                                                                                         for (i in mAddToCart1.indices) {
                                                            realSizeCount = SplashActivityHelper.addQuantity(mAddToCart1[i], realSizeCount)

                                                        }
                                                        mContext.number_picker!!.value = realSizeCount
                                                        mContext.getOrderStatus()
                                                        mContext.number_picker!!.visibility = View.VISIBLE
                                                        mContext.add_to_bag!!.visibility = View.GONE
                                                    } else {
                                                        // Several rows for this product lead to the edit
                                                        // prompt rather than a guessed update.
                                                        val dialogQuantity2 = Dialog(mContext)
                                                        val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                        SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen, false).setLayout(-1, -2)

                                                        val  dialogYesNo  = dialogQuantity2.findViewById<AppCompatTextView>(R.id.no_btn)
                                                        val mYes  =dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                        val dialogQues =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                        val dialogExtraProd =dialogQuantity2.findViewById<AppCompatTextView>(R.id.question2)

                                                        DealDayShopHelper.setDialogTexts(dialogExtraProd, 0, "Multiple customized products added to your cart", dialogQues, "Do you want edit this product in cart?")

                                                        mYes.text = "Proceed"
                                                        dialogYesNo.text = "Cancel"

                                                        dialogYesNo.setOnClickListener(FlashProductsDetailsLambda8(dialogQuantity2,4))
                                                        mYes.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,4))

                                                        try {
                                                            dialogQuantity2.show()

                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A "0" result treats the product as one without add-ons.
                                        // The same empty-cart and shop checks as earlier decide
                                        // between a direct updateProductWithoutAddons and the
                                        // other-shop dialog.
                                        if (DealDayShopHelper.recipeMatches(recipeAvailable, "0")) {
                                            if (DealDayShopHelper.isCartEmpty(mContext.orderProductDatabase)) {
                                                mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                                    mContext.add_to_bag!!, value, action!!)
                                            } else {
                                                // A nonzero isShopPresent result lets the update run
                                                // without a prompt.
                                                if (FlashShopAdapterHelper.isShopPresent(mContext.orderProductDatabase, obj, "0") != 0) {
                                                    mContext.updateProductWithoutAddons(obj, mContext.number_picker!!,
                                                        mContext.add_to_bag!!, value, action!!)
                                                } else {
                                                    // Proceed here gets the activity, the dialog and the
                                                    // product, as in the add-on-free branch, but with a
                                                    // different listener id. The cart isn't changed on
                                                    // this path.
                                                    val dialogQuantity2 = Dialog(mContext)
                                                    val window2 = SplashActivityHelper.dialogWindow(dialogQuantity2, 1)
                                                    SplashActivityHelper.styleDialog(0, window2, dialogQuantity2, R.layout.dialog_ques_screen).setLayout(-1, -2)

                                                    val dialogYesNo = SplashActivityHelper.findDialogView(dialogQuantity2, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                                    val dialogYesBtn = dialogQuantity2.findViewById<AppCompatTextView>(R.id.yes_btn)
                                                    val dialogQues = dialogQuantity2.findViewById<AppCompatTextView>(R.id.question1)
                                                    dialogQues.text = "Do you want to add the other shop products in your cart?"
                                                    dialogYesBtn.text = "Proceed"
                                                    dialogYesNo.text = "Cancel"
                                                    dialogYesNo.setOnClickListener(SingleProductActivityLambda5(dialogQuantity2,mContext,9))
                                                    dialogYesBtn.setOnClickListener(SingleProductDetailsLambda4(mContext,dialogQuantity2,obj,0))

                                                    // As with the other prompts, a failure to show is
                                                    // printed and swallowed.
                                                    try {
                                                        dialogQuantity2.show()

                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    } else {

                        // The message is joined to an empty string, so a null productMessage shows
                        // as the text "null" instead of throwing.
                        mContext.showCustomToast(
                            Toast(mContext),
                            "" + obj.productMessage,
                            mContext)

                    }


                }

            } else {

                // A known shop status other than 1 shows shopMessage. The !! throws
                // NullPointerException if the message is null.
                mContext.showCustomToast(
                    Toast(mContext),
                    obj.shopMessage!!,
                    mContext)

            }


        }else{
            // A null shopStatus gets the same toast as a closed shop, with the same null check on
            // shopMessage.
            mContext.showCustomToast(
                Toast(mContext),
                obj.shopMessage!!,
                mContext)
        }
    }

}
