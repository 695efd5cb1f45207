/*
 * Routes one click from a product or pre-order date dialog to the screen that owns it, choosing
 * among six cases by classId. In the product cases the dialog is dismissed and the tapped
 * product's status and add-ons are checked. Available products with add-ons go to the screen's
 * add-on loader, and those without go straight to the cart. The exception is a cart that already
 * holds items while the cart count for this product is zero: then a Cancel/Proceed question dialog
 * is built and its buttons are wired to separate listener objects. In the date cases the picked
 * date is stored in preferences, the tapped row is restyled, the cart database is emptied and the
 * screen reloads its order status and shop list. The untyped first and second values are cast
 * differently in each case, so every caller must pass the exact screen and view holder types that
 * its classId expects.
 */
package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.PreorderDateList

/**
 * Click handler shared by the product and pre-order date dialogs of several screens;
 * [classId] selects which screen and adapter it acts for.
 */
class HomeMainScreenServiceProductsAdapterClickListener(
    val dialog: Dialog,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val first: Any?,
    val second: Any?,
    val classId: Int,
) : View.OnClickListener {
    /**
     * Invoked by Android on the main thread for each tap; it returns nothing. All effects go
     * through the dialog, the adapter, preferences, the cart database and the objects held in
     * first and second.
     */
    override fun onClick(view: View) {
        // Values 0, 2, 3 and 5 handle a product tap and 1 and 4 a pre-order date tap. Any other
        // value, including negatives, falls to the multishop flash branch, so a wrong classId
        // fails only later, at that branch's casts.
        when (classId) {
            0 -> {
                // Every case closes the triggering dialog first. The dialog is therefore gone even
                // when nothing else happens, as with a product whose addonContent is null.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Shadows the constructor property with the concrete adapter type; the cast throws
                // ClassCastException if case 0 is given any other adapter.
                val adapter = adapter as HomeMainScreen.ServiceProductsAdapter
                val allProductsArrayList = adapter.allProductsArrayList
                // The !! throws if productStatus is null. Status 1 lets the product be added; any
                // other value, for example 0, goes to the toast at the end of this case, which
                // shows the product's own message.
                if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).productStatus!! == 1) {
                    // A null addonContent ends the handling here, after the dismiss: no add-on
                    // screen, no cart change and no message.
                    if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent != null) {
                        // Example: a product with three add-ons gives size 3, so the screen's
                        // add-on loader receives the product plus the row's number picker and
                        // add-to-bag view. Size 0 takes the direct-add path below.
                        if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent.size != 0) {
                            (first as HomeMainScreen).LoadAddonsProducts(
                                allProductsArrayList[position] as AllProductsDetails.AllProducts,
                                (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).numberPicker,
                                (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).addToBag
                            )
                        } else {
                            // Read once, so the cart checks and both listeners created below all
                            // refer to the same product object.
                            val selectedProduct: AllProductsDetails.AllProducts =
                                allProductsArrayList[position] as AllProductsDetails.AllProducts
                            // An empty cart needs no confirmation, so the final else adds the
                            // product directly through the screen.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                // With items already in the cart, a non-zero count for this
                                // product, called with the fixed argument "0", lets the add go
                                // ahead at once; a count of zero opens the question dialog.
                                // Example: the cart holds two rows and the count is 0, so the
                                // dialog is shown; with a count of 1 the product is added
                                // immediately.
                                if (DealDayShopActivityHelper.cartProductCount(
                                        adapter.orderProductDatabase,
                                        selectedProduct,
                                        "0"
                                    ) != 0
                                ) {
                                    (first as HomeMainScreen).addProductWithoutAddons(
                                        selectedProduct,
                                        (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).numberPicker,
                                        (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).addToBag
                                    )
                                } else {
                                    // A new dialog is created on the adapter's context each time
                                    // the question is needed. It is not stored in a field, so
                                    // after this method returns only its button listeners hold a
                                    // reference to it.
                                    val dialog2 = Dialog(adapter.cont)
                                    // The question box spans the screen and grows with its text.
                                    SplashActivityHelper.setupWindow(
                                        Color.TRANSPARENT,
                                        SplashActivityHelper.windowOf(
                                            dialog2,
                                            Window.FEATURE_NO_TITLE
                                        ),
                                        dialog2,
                                        R.layout.dialog_ques_screen
                                    ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    // The No button is looked up through the helper, while the
                                    // other two views use findViewById. All three views are
                                    // force-cast to AppCompatTextView, so a missing id or a
                                    // different view type in the layout throws here.
                                    val cancel = SplashActivityHelper.findDialogView(
                                        dialog2,
                                        false,
                                        R.id.no_btn,
                                        "findViewById(...)"
                                    ) as AppCompatTextView
                                    // The Yes button becomes Proceed; the texts set below replace
                                    // whatever the layout declares for these three views.
                                    val doneOrder =
                                        dialog2.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    val question =
                                        dialog2.findViewById<View>(R.id.question1) as AppCompatTextView
                                    // The question, button labels and listeners are all set before
                                    // show(), so the dialog never appears with layout-default text
                                    // or with dead buttons.
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    doneOrder.text = "Proceed"
                                    cancel.text = "Cancel"
                                    // Cancel receives this dialog, the row holder and code 1, and
                                    // Proceed below receives code 2. The codes differ per case (0:
                                    // 1 and 2, 2: 3 and 3, 3: 1 and 1, 5: 2 and 2, fallback: 1 and
                                    // 1), so keep each pair with its case when editing.
                                    cancel.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterCancelListener(
                                            dialog2,
                                            second,
                                            1
                                        )
                                    )
                                    // Proceed receives the adapter, this dialog, the screen, the
                                    // chosen product and the holder. The screen is cast as
                                    // nullable, so a null first gets through this cast. On this
                                    // path the cart is not touched inside onClick; any further
                                    // action happens only when a button is tapped.
                                    doneOrder.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterProceedListener(
                                            adapter,
                                            dialog2, first as HomeMainScreen?,
                                            (selectedProduct), second, 2
                                        )
                                    )
                                    // Any exception from show() is only printed. The click then
                                    // ends with no question shown and the product not added.
                                    try {
                                        dialog2.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (first as HomeMainScreen).addProductWithoutAddons(
                                    (selectedProduct),
                                    (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).numberPicker,
                                    (second as HomeMainScreen.ServiceProductsAdapter.ViewHolder).addToBag
                                )
                            }
                        }
                    }
                } else {
                    // Case 0 calls HomeMainScreen's static toast helper and passes productMessage
                    // through textOf. The other product cases call the screen's own
                    // showCustomToast with "" + message, which turns a null message into the text
                    // "null".
                    HomeMainScreen.showCustomToast(
                        Toast(
                            first as HomeMainScreen
                        ),
                        SplashActivityHelper.textOf(
                            (allProductsArrayList[position] as AllProductsDetails.AllProducts).productMessage
                        ),
                        first
                    )
                }
            }

            // Pre-order date tap: the date is stored, the row is restyled, the cart is cleared and
            // the shop list is reloaded, in that order.
            1 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The cast throws unless the caller passed the DealProductsDetails date adapter.
                val adapter = adapter as DealProductsDetails.PreorderDateAdapter
                // Set first, so the adapter's selected row follows the tap even if a later step
                // throws.
                adapter.selectedPosition = position
                // Throws if the adapter holds no preferences object.
                val appPreferences = adapter.appPreferences!!
                val mData = adapter.mData
                // Writes the row's full_date under Change_Preorder_date; the check below reads
                // that key back before anything is copied to Preorder_date.
                appPreferences.setStr(
                    "Change_Preorder_date",
                    (mData[position] as PreorderDateList).full_date
                )
                appPreferences.getStr("Change_Preorder_date")
                // Preorder_date is updated and the row repainted only when the stored value is
                // non-empty. With an empty full_date both steps are skipped, but the cart is still
                // cleared below.
                if (appPreferences.getStr("Change_Preorder_date").toString() != "") {
                    appPreferences.setStr(
                        "Preorder_date", appPreferences.getStr(
                            "Change_Preorder_date"
                        ).toString()
                    )
                    // In the date cases first is the tapped row's view holder, not a screen as it
                    // is in the product cases.
                    val holder = first as DealProductsDetails.PreorderDateAdapter.ViewHolder
                    // Compares the Preorder_date value from preferences with this row's date. If
                    // they are equal, the row gets a yellow background with white date text;
                    // otherwise it gets the bordered background with black text.
                    if (appPreferences.getStr("Preorder_date") ==
                        (mData[position] as PreorderDateList).full_date
                    ) {
                        adapter.selectedPosition = position
                        holder.date_slot_layout.setBackgroundResource(
                            R.drawable.yellow_background
                        )
                        run {
                            run {
                                holder.DateText.setTextColor(
                                    adapter.cont.getColor(
                                        R.color.white
                                    )
                                )
                            }
                        }
                    } else {
                        // This style is applied only when the stored Preorder_date and the row's
                        // full_date compare unequal.
                        holder.date_slot_layout.setBackgroundResource(R.drawable.red_border_btn1)
                        run {
                            run {
                                holder.DateText.setTextColor(
                                    adapter.cont.getColor(
                                        R.color.black
                                    )
                                )
                            }
                        }
                    }
                }
                // Here second must be the DealProductsDetails screen, and its cart database must
                // not be null, or the !! throws. Every stored row is deleted, so a date change
                // empties the whole cart whether or not the preference step above ran.
                val orderProductDatabase = (second as DealProductsDetails).orderProductDatabase!!
                orderProductDatabase.deleteAll()
                // Called after the wipe, so the order status and the shop list, loaded for the
                // adapter's hotel_id, reflect the emptied cart.
                second.getOrderStatus()
                second.loadShopList(adapter.hotel_id)
            }

            // The same flow as case 0, for the DealProductsDetails product list; first is that
            // screen and second is the row's view holder.
            2 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The cast throws ClassCastException unless the caller passed DealProductsDetails'
                // product adapter.
                val adapter = adapter as DealProductsDetails.ServiceProductsAdapter
                val allProductsArrayList = adapter.allProductsArrayList
                // As in case 0, a null status throws and any status other than 1 leads to the
                // toast.
                if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).productStatus!! == 1) {
                    if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent != null) {
                        if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent.size != 0) {
                            (first as DealProductsDetails).LoadAddonsProducts(
                                allProductsArrayList[position] as AllProductsDetails.AllProducts,
                                (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                            )
                        } else {
                            val selectedProduct: AllProductsDetails.AllProducts =
                                allProductsArrayList[position] as AllProductsDetails.AllProducts
                            // The same empty-cart check and non-zero count rule as case 0, applied
                            // to this adapter's cart database.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                if (DealDayShopActivityHelper.cartProductCount(
                                        adapter.orderProductDatabase,
                                        selectedProduct,
                                        "0"
                                    ) != 0
                                ) {
                                    (first as DealProductsDetails).addProductWithoutAddons(
                                        selectedProduct,
                                        (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                        (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                    )
                                } else {
                                    // The question dialog is built on this adapter's context;
                                    // apart from the listener codes and the screen type, the setup
                                    // matches case 0.
                                    val dialog2 = Dialog(adapter.cont)
                                    SplashActivityHelper.setupWindow(
                                        Color.TRANSPARENT,
                                        SplashActivityHelper.windowOf(
                                            dialog2,
                                            Window.FEATURE_NO_TITLE
                                        ),
                                        dialog2,
                                        R.layout.dialog_ques_screen
                                    ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val cancel = SplashActivityHelper.findDialogView(
                                        dialog2,
                                        false,
                                        R.id.no_btn,
                                        "findViewById(...)"
                                    ) as AppCompatTextView
                                    val doneOrder =
                                        dialog2.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    val question =
                                        dialog2.findViewById<View>(R.id.question1) as AppCompatTextView
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    doneOrder.text = "Proceed"
                                    cancel.text = "Cancel"
                                    // In this case Cancel and Proceed both receive code 3.
                                    cancel.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterCancelListener(
                                            dialog2,
                                            second,
                                            3
                                        )
                                    )
                                    // The DealProductsDetails screen is cast as nullable here and
                                    // passed to Proceed with the product and holder.
                                    doneOrder.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterProceedListener(
                                            adapter,
                                            dialog2,
                                            first as DealProductsDetails?,
                                            selectedProduct,
                                            second,
                                            3
                                        )
                                    )
                                    // A failure to show is printed and the tap leaves the cart
                                    // unchanged.
                                    try {
                                        dialog2.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (first as DealProductsDetails).addProductWithoutAddons(
                                    selectedProduct,
                                    (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                    (second as DealProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                )
                            }
                        }
                    }
                } else {
                    (first as DealProductsDetails).showCustomToast(
                        Toast(first),
                        "" + (allProductsArrayList[position] as AllProductsDetails.AllProducts).productMessage, first
                    )
                }
            }

            // Flash products use the mart AllProducts model. Status is therefore read through
            // FlashShopAdapterHelper.productStatusOf rather than through a !! on the field, and
            // the cart count also comes from FlashShopAdapterHelper.
            3 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The cast throws unless the caller passed FlashProductsDetails' product adapter.
                val adapter = adapter as FlashProductsDetails.ServiceProductsAdapter
                val allProductsArrayList = adapter.allProductsArrayList
                // Status 1 allows the add here too; any other status shows the product message
                // through the flash screen.
                if (FlashShopAdapterHelper.productStatusOf(allProductsArrayList[position] as AllProducts) == 1) {
                    if ((allProductsArrayList[position] as AllProducts).addonContent != null) {
                        if ((allProductsArrayList[position] as AllProducts).addonContent.size != 0) {
                            (first as FlashProductsDetails).LoadAddonsProducts(
                                allProductsArrayList[position] as AllProducts,
                                (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                            )
                        } else {
                            val selectedProduct: AllProducts =
                                allProductsArrayList[position] as AllProducts
                            // The emptiness check still goes through DealDayShopActivityHelper,
                            // which receives this flash adapter's cart database.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                // The same "0" argument and the same rule apply: zero means ask
                                // first, non-zero means add at once.
                                if (FlashShopAdapterHelper.cartProductCount(
                                        adapter.orderProductDatabase,
                                        selectedProduct,
                                        "0"
                                    ) != 0
                                ) {
                                    (first as FlashProductsDetails).addProductWithoutAddons(
                                        selectedProduct,
                                        (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                        (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                    )
                                } else {
                                    // The question dialog has the same content as in the other
                                    // product cases.
                                    val dialog2 = Dialog(adapter.cont)
                                    SplashActivityHelper.setupWindow(
                                        Color.TRANSPARENT,
                                        SplashActivityHelper.windowOf(
                                            dialog2,
                                            Window.FEATURE_NO_TITLE
                                        ),
                                        dialog2,
                                        R.layout.dialog_ques_screen
                                    ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val cancel = SplashActivityHelper.findDialogView(
                                        dialog2,
                                        false,
                                        R.id.no_btn,
                                        "findViewById(...)"
                                    ) as AppCompatTextView
                                    val doneOrder =
                                        dialog2.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    val question =
                                        dialog2.findViewById<View>(R.id.question1) as AppCompatTextView
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    doneOrder.text = "Proceed"
                                    cancel.text = "Cancel"
                                    // Both listeners receive code 1 here, the same as in the
                                    // multishop fallback.
                                    cancel.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterCancelListener(
                                            dialog2,
                                            second,
                                            1
                                        )
                                    )
                                    // The flash screen is cast as nullable and handed to Proceed
                                    // together with the mart product.
                                    doneOrder.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterProceedListener(
                                            adapter,
                                            dialog2,
                                            first as FlashProductsDetails?,
                                            selectedProduct,
                                            second,
                                            1
                                        )
                                    )
                                    try {
                                        dialog2.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (first as FlashProductsDetails).addProductWithoutAddons(
                                    selectedProduct,
                                    (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                    (second as FlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                )
                            }
                        }
                    }
                } else {
                    (first as FlashProductsDetails).showCustomToast(
                        Toast(first),
                        "" + (allProductsArrayList[position] as AllProducts).productMessage,
                        (first)
                    )
                }
            }

            // The same steps as case 1, but first must be an AllServiceProductsDetails date row
            // holder and second an AllServiceProductsDetails screen. The row's day label is
            // restyled as well as the date.
            4 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val adapter = adapter as DealProductsDetails.PreorderDateAdapter
                adapter.selectedPosition = position
                // The !! throws if this adapter holds no preferences object.
                val appPreferences = adapter.appPreferences!!
                val mData = adapter.mData
                // As in case 1, the row's date is written under Change_Preorder_date and then read
                // back.
                appPreferences.setStr(
                    "Change_Preorder_date",
                    (mData[position] as PreorderDateList).full_date
                )
                appPreferences.getStr("Change_Preorder_date")
                // An empty stored value skips the copy to Preorder_date and the restyle, but not
                // the cart wipe below.
                if (appPreferences.getStr("Change_Preorder_date").toString() != "") {
                    appPreferences.setStr(
                        "Preorder_date", appPreferences.getStr(
                            "Change_Preorder_date"
                        ).toString()
                    )
                    // Unlike case 1, this holder has a DayText view, which is coloured together
                    // with DateText.
                    val holder = first as AllServiceProductsDetails.PreorderDateAdapter.ViewHolder
                    // Equal dates give the yellow background with white date and day text. Unequal
                    // dates give the border drawable with black date text and dark gray day text.
                    if (appPreferences.getStr("Preorder_date") ==
                        (mData[position] as PreorderDateList).full_date
                    ) {
                        adapter.selectedPosition = position
                        holder.date_slot_layout.setBackgroundResource(
                            R.drawable.yellow_background
                        )
                        holder.DateText.setTextColor(
                            adapter.cont.getColor(
                                R.color.white
                            )
                        )
                        holder.DayText.setTextColor(
                            adapter.cont.getColor(
                                R.color.white
                            )
                        )
                    } else {
                        holder.date_slot_layout.setBackgroundResource(R.drawable.red_border_btn1)
                        holder.DateText.setTextColor(
                            adapter.cont.getColor(
                                R.color.black
                            )
                        )
                        holder.DayText.setTextColor(
                            adapter.cont.getColor(
                                R.color.dark_gray
                            )
                        )
                    }
                }
                // The whole cart is deleted and the AllServiceProductsDetails screen reloads its
                // status and its shop list for the adapter's hotel_id. A null cart database throws
                // at the !!.
                val orderProductDatabase = (second as AllServiceProductsDetails).orderProductDatabase!!
                orderProductDatabase.deleteAll()
                second.getOrderStatus()
                second.loadShopList(adapter.hotel_id)
            }

            // Product tap on the AllServiceProductsDetails list, with the same checks and order as
            // case 0.
            5 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The cast throws unless the caller passed AllServiceProductsDetails' product
                // adapter.
                val adapter = adapter as AllServiceProductsDetails.ServiceProductsAdapter
                val allProductsArrayList = adapter.allProductsArrayList
                // A null productStatus throws, as in case 0; any status other than 1 shows the
                // toast.
                if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).productStatus!! == 1) {
                    if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent != null) {
                        if ((allProductsArrayList[position] as AllProductsDetails.AllProducts).addonContent.size != 0) {
                            (first as AllServiceProductsDetails).LoadAddonsProducts(
                                allProductsArrayList[position] as AllProductsDetails.AllProducts,
                                (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                            )
                        } else {
                            val selectedProduct: AllProductsDetails.AllProducts =
                                allProductsArrayList[position] as AllProductsDetails.AllProducts
                            // An empty cart skips the question and adds the product through the
                            // screen.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                if (DealDayShopActivityHelper.cartProductCount(
                                        adapter.orderProductDatabase,
                                        selectedProduct,
                                        "0"
                                    ) != 0
                                ) {
                                    (first as AllServiceProductsDetails).addProductWithoutAddons(
                                        selectedProduct,
                                        (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                        (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                    )
                                } else {
                                    // A new question dialog for this tap, set up the same way as
                                    // in case 0.
                                    val dialog2 = Dialog(adapter.cont)
                                    SplashActivityHelper.setupWindow(
                                        Color.TRANSPARENT,
                                        SplashActivityHelper.windowOf(
                                            dialog2,
                                            Window.FEATURE_NO_TITLE
                                        ),
                                        dialog2,
                                        R.layout.dialog_ques_screen
                                    ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val cancel = SplashActivityHelper.findDialogView(
                                        dialog2,
                                        false,
                                        R.id.no_btn,
                                        "findViewById(...)"
                                    ) as AppCompatTextView
                                    val doneOrder =
                                        dialog2.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    val question =
                                        dialog2.findViewById<View>(R.id.question1) as AppCompatTextView
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    doneOrder.text = "Proceed"
                                    cancel.text = "Cancel"
                                    // In this case Cancel and Proceed both receive code 2.
                                    cancel.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterCancelListener(
                                            dialog2,
                                            second,
                                            2
                                        )
                                    )
                                    // The AllServiceProductsDetails screen is cast as nullable and
                                    // given to Proceed with the selected product and the row
                                    // holder.
                                    doneOrder.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterProceedListener(
                                            adapter,
                                            dialog2,
                                            first as AllServiceProductsDetails?,
                                            selectedProduct,
                                            second,
                                            2
                                        )
                                    )
                                    // If show() throws, the error is printed and no question
                                    // appears.
                                    try {
                                        dialog2.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (first as AllServiceProductsDetails).addProductWithoutAddons(
                                    selectedProduct,
                                    (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                    (second as AllServiceProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                )
                            }
                        }
                    }
                } else {
                    (first as AllServiceProductsDetails).showCustomToast(
                        Toast(first),
                        "" + (allProductsArrayList[position] as AllProductsDetails.AllProducts).productMessage,
                        (first)
                    )
                }
            }

            else -> {
                // Fallback for every classId not matched above: a product tap on the multishop
                // flash list, handled like case 3.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // An unmatched classId that arrives with any other adapter type throws
                // ClassCastException here.
                val adapter = adapter as MultishopFlashProductsDetails.ServiceProductsAdapter
                val allProductsArrayList = adapter.allProductsArrayList
                // Status comes from FlashShopAdapterHelper because the item is the mart model; any
                // value other than 1 shows the product message.
                if (FlashShopAdapterHelper.productStatusOf(allProductsArrayList[position] as AllProducts) == 1) {
                    if ((allProductsArrayList[position] as AllProducts).addonContent != null) {
                        if ((allProductsArrayList[position] as AllProducts).addonContent.size != 0) {
                            (first as MultishopFlashProductsDetails).LoadAddonsProducts(
                                allProductsArrayList[position] as AllProducts,
                                (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                            )
                        } else {
                            val selectedProduct: AllProducts =
                                allProductsArrayList[position] as AllProducts
                            // Same cart checks as case 3: an empty cart means a direct add,
                            // otherwise the count decides whether to add at once or ask.
                            if (!DealDayShopActivityHelper.isCartEmpty(adapter.orderProductDatabase)) {
                                // A count of zero for this product with argument "0" leads to the
                                // question dialog; any non-zero count adds the product directly.
                                if (FlashShopAdapterHelper.cartProductCount(
                                        adapter.orderProductDatabase,
                                        selectedProduct,
                                        "0"
                                    ) != 0
                                ) {
                                    (first as MultishopFlashProductsDetails).addProductWithoutAddons(
                                        selectedProduct,
                                        (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                        (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                    )
                                } else {
                                    // The question dialog is built on the multishop adapter's
                                    // context, with the same texts as in the other product cases.
                                    val dialog2 = Dialog(adapter.cont)
                                    SplashActivityHelper.setupWindow(
                                        Color.TRANSPARENT,
                                        SplashActivityHelper.windowOf(
                                            dialog2,
                                            Window.FEATURE_NO_TITLE
                                        ),
                                        dialog2,
                                        R.layout.dialog_ques_screen
                                    ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val cancel = SplashActivityHelper.findDialogView(
                                        dialog2,
                                        false,
                                        R.id.no_btn,
                                        "findViewById(...)"
                                    ) as AppCompatTextView
                                    val doneOrder =
                                        dialog2.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                    val question =
                                        dialog2.findViewById<View>(R.id.question1) as AppCompatTextView
                                    question.text =
                                        "Do you want to add the other shop products in your cart?"
                                    doneOrder.text = "Proceed"
                                    cancel.text = "Cancel"
                                    // Cancel and Proceed both receive code 1 here, the same as in
                                    // case 3.
                                    cancel.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterCancelListener(
                                            dialog2,
                                            second,
                                            1
                                        )
                                    )
                                    // The multishop screen is cast as nullable and passed to
                                    // Proceed with the product and the row holder.
                                    doneOrder.setOnClickListener(
                                        HomeMainScreenServiceProductsAdapterProceedListener(
                                            adapter,
                                            dialog2,
                                            first as MultishopFlashProductsDetails?,
                                            selectedProduct,
                                            second,
                                            1
                                        )
                                    )
                                    // A failed show is only printed, leaving the cart as it was.
                                    try {
                                        dialog2.show()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                (first as MultishopFlashProductsDetails).addProductWithoutAddons(
                                    selectedProduct,
                                    (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).numberPicker,
                                    (second as MultishopFlashProductsDetails.ServiceProductsAdapter.ViewHolder).addToBag
                                )
                            }
                        }
                    }
                } else {
                    (first as MultishopFlashProductsDetails).showCustomToast(
                        Toast(first),
                        "" + (allProductsArrayList[position] as AllProducts).productMessage,
                        (first)
                    )
                }
            }
        }
    }
}
