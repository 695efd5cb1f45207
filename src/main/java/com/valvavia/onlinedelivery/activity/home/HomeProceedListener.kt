package com.valvavia.onlinedelivery.activity.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.requestDialogWindowFeature
import com.valvavia.onlinedelivery.activity.SplashActivityHelpers.setupDialogWindow
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityHelpers.isCartEmpty
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import java.io.Serializable
import kotlin.jvm.internal.Ref

// The names the product screens use for the listeners of this package that serve them
typealias HomeMainScreenProceedListener = HomeMainScreenProceedClickListener
typealias HomeMainScreenLambda45 = HomeMainScreenProceedClickListener
typealias HomeMainRepeatClickListener = CartAddClickListener
typealias ProceedClickListener = HomeMainContinueClickListener

/**
 * Proceed on "Multiple customized products added to your cart": closes the question and opens the
 * cart, where the product is edited. Back from the cart returns to the screen that asked.
 */
class HomeProceedListener(private val dialog: Dialog, private val activity: AppCompatActivity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        activity.startActivity(Intent(activity, CartListActivity::class.java))
        activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
    }
}

/**
 * Proceed on "Do you want to add the other shop products in your cart?" in the add-ons sheet:
 * empties the cart (with its tip and coupon) and adds the product with the chosen add-ons, which
 * come as text or as the Ref holding it. classId picks the screen: 0 home, 1 deal of the day,
 * 2 search, 3 recommended products, any other the grocery store.
 */
class HomeMainScreenProceedClickListener(
    private val activity: AppCompatActivity, private val dialog: Dialog, private val products: Serializable,
    private val picker: NumberPicker, private val layout: LinearLayout, private val addonsId: Any,
    private val addonsName: Any, private val addonsPrice: Any, private val sheet: BottomSheetDialog, private val classId: Int
) : View.OnClickListener {
    private fun text(value: Any) = (if (value is Ref.ObjectRef<*>) value.element else value) as String

    override fun onClick(v: View?) {
        DatabaseHandler(activity, 2).deleteAll()
        showAddButtons(layout)
        val appPreferences = `WorkDatabase$1`(activity, 6)
        appPreferences.setInt("TIP_CHARGES", 0)
        if (dialog.isShowing) dialog.dismiss()
        when (classId) {
            0 -> (activity as HomeMainScreen).addProductWithAddons(products as AllProductsDetails.AllProducts, picker, layout, text(addonsId), text(addonsName), text(addonsPrice))
            1 -> (activity as DealProductsDetails).addProductWithAddons(products as AllProductsDetails.AllProducts, picker, layout, text(addonsId), text(addonsName), text(addonsPrice))
            2 -> (activity as SearchRestaurantsProductsActivity).addProductWithAddons(products as AllProductsDetails.AllProducts, picker, layout, text(addonsId), text(addonsPrice), text(addonsName))
            3 -> (activity as HomeRecommendedProductsActivity).addProductWithAddons(products as AllProductsDetails.AllProducts, picker, layout, text(addonsId), text(addonsPrice), text(addonsName))
            else -> (activity as InstaMartServicesActivity).addProductWithAddons(products as AllProducts, picker, layout, text(addonsId), text(addonsName), text(addonsPrice))
        }
        appPreferences.setInt("Coupon_Applied", 0)
        appPreferences.setInt("SELECT_COUPON_ID", 0)
        appPreferences.setStr("SELECT_COUPON", "")
        sheet.dismissWithAnimation = true
        sheet.dismiss()
    }
}

/**
 * Proceed on "add the other shop products?" asked by a sheet's Yes: empties the cart (with its tip
 * and coupon) and presses Yes again, which now adds.
 */
class SheetProceedListener(private val activity: AppCompatActivity, private val dialog: Dialog, private val yes: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatabaseHandler(activity, 2).deleteAll()
        val appPreferences = `WorkDatabase$1`(activity, 6)
        appPreferences.setInt("TIP_CHARGES", 0)
        appPreferences.setInt("Coupon_Applied", 0)
        appPreferences.setInt("SELECT_COUPON_ID", 0)
        appPreferences.setStr("SELECT_COUPON", "")
        if (dialog.isShowing) dialog.dismiss()
        yes.performClick()
    }
}

// "View more" on a home product row: shows the whole description
class AppDetailsClickListener(private val holder: HomeMainScreen.ServiceProductsAdapter.ViewHolder, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.productHotel.maxLines = Int.MAX_VALUE
        v.visibility = View.GONE
    }
}

// Cancel on "add the other shop products?" for a product row: the row keeps its add button
class HomeMainScreenServiceProductsAdapterCancelListener(private val dialog: Dialog, private val holder: Any?, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        val row = (holder as RecyclerView.ViewHolder).itemView
        row.findViewById<View>(R.id.number_picker).visibility = View.GONE
        row.findViewById<View>(R.id.add_to_bag).visibility = View.VISIBLE
    }
}

/**
 * Proceed on "add the other shop products?" for a product row: empties the cart (with its tip and
 * coupon) and adds the product through the row's screen.
 */
class HomeMainScreenServiceProductsAdapterProceedListener(
    private val adapter: Any, private val dialog: Dialog, private val screen: AppCompatActivity?,
    private val product: Any, private val holder: Any?, private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DatabaseHandler(screen!!, 2).deleteAll()
        val appPreferences = `WorkDatabase$1`(screen, 6)
        appPreferences.setInt("TIP_CHARGES", 0)
        if (dialog.isShowing) dialog.dismiss()
        val row = (holder as RecyclerView.ViewHolder).itemView
        showAddButtons(row)
        val picker = row.findViewById<NumberPicker>(R.id.number_picker)
        val bag = row.findViewById<LinearLayout>(R.id.add_to_bag)
        when (screen) {
            is HomeMainScreen -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
            is DealProductsDetails -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
            is AllServiceProductsDetails -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
            is FlashProductsDetails -> screen.addProductWithoutAddons(product as AllProducts, picker, bag)
            is MultishopFlashProductsDetails -> screen.addProductWithoutAddons(product as AllProducts, picker, bag)
            is SearchRestaurantsProductsActivity -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
            is HomeRecommendedProductsActivity -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
            is AllPreOrderProductDetails -> screen.addProductWithoutAddons(product as AllProductsDetails.AllProducts, picker, bag)
        }
        appPreferences.setInt("Coupon_Applied", 0)
        appPreferences.setInt("SELECT_COUPON_ID", 0)
        appPreferences.setStr("SELECT_COUPON", "")
    }
}

// The cart was emptied: the shown rows of the list that holds this view show their add button again
private fun showAddButtons(view: View) {
    var list = view.parent
    while (list != null && list !is RecyclerView) list = list.parent
    for (row in (list as? RecyclerView)?.children ?: return) {
        row.findViewById<View>(R.id.number_picker)?.visibility = View.GONE
        row.findViewById<View>(R.id.add_to_bag)?.visibility = View.VISIBLE
    }
}

/**
 * For the add buttons of the search, recommended and pre-order rows: when the cart holds products
 * but none of this product's shop (for [preOrderId], "0" when not pre-ordered), asks "Do you want
 * to add the other shop products in your cart?" with the given Cancel and Proceed listeners, and
 * returns true; otherwise returns false and the caller adds.
 */
fun askOtherShop(activity: AppCompatActivity, product: AllProductsDetails.AllProducts, preOrderId: String,
                 cancel: (Dialog) -> View.OnClickListener, proceed: (Dialog) -> View.OnClickListener): Boolean =
    askOtherShop(activity, product.shopId.toString(), preOrderId, cancel, proceed)

// The same question for a flash sale product of the grocery model
fun askOtherShop(activity: AppCompatActivity, product: AllProducts, cancel: (Dialog) -> View.OnClickListener, proceed: (Dialog) -> View.OnClickListener): Boolean =
    askOtherShop(activity, product.shopId.toString(), "0", cancel, proceed)

private fun askOtherShop(activity: AppCompatActivity, shopId: String, preOrderId: String,
                         cancel: (Dialog) -> View.OnClickListener, proceed: (Dialog) -> View.OnClickListener): Boolean {
    val cart = DatabaseHandler(activity, 2)
    if (isCartEmpty(cart) || cart.shopPresent(shopId, preOrderId) != 0) return false
    val dialog = Dialog(activity)
    setupDialogWindow(Color.TRANSPARENT, requestDialogWindowFeature(dialog, Window.FEATURE_NO_TITLE), dialog, R.layout.dialog_ques_screen).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.findViewById<AppCompatTextView>(R.id.question1).text = "Do you want to add the other shop products in your cart?"
    dialog.findViewById<AppCompatTextView>(R.id.yes_btn).apply { text = "Proceed"; setOnClickListener(proceed(dialog)) }
    dialog.findViewById<AppCompatTextView>(R.id.no_btn).apply { text = "Cancel"; setOnClickListener(cancel(dialog)) }
    try {
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return true
}
