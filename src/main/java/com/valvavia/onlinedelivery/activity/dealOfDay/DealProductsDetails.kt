/*
 * Shows one shop's deal-of-the-day products and keeps a local cart for them through
 * DatabaseHandler. onCreate binds the views, clears any chosen coupon and loads the shop, taken
 * from a link's shop_id or from STORE_ID, through loadShopList and loadServices; the reply goes to
 * LoadServicesCallback. Product rows come from ServiceProductsAdapter. Their add buttons and
 * number pickers lead into the add, repeat and update helpers, each of which writes cart rows and
 * then calls getOrderStatus to total the cart and ask for coupon details. The sheets share the
 * chosen variation through the Product_variation_* preferences, so these must be set before an add
 * button is pressed.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.util.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.clans.fab.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.CouponValidityCheck1 as CouponValidityCheck
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetailsClickListener as NavClick
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetailsFailureListener as FailureClick
import com.valvavia.onlinedelivery.activity.dealOfDay.ServicesCallback as LoadServicesCallback
import com.valvavia.onlinedelivery.activity.home.AddonsCheckedChangeListener
import com.valvavia.onlinedelivery.activity.home.CartAddClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterClickListener
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.mart.PreorderDateList
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker
import java.io.IOException
import java.util.ArrayList
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView
import vn.luongvo.widget.iosswitchview.SwitchView

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
open class DealProductsDetails : AppCompatActivity() {
    /**
     * Set in onCreate. Every method here that reads it uses !!, so none of them may run before
     * onCreate.
     */
    var appPreferences: AppPreferences? = null
    var servicesDetails: RelativeLayout? = null
    var mLastClickTime: Long = 0
    var shopImage: GifImageView? = null
    val Todaydate: String = ""
    var productsRecyclerview: RecyclerView? = null
    var labeledSwitch: vn.luongvo.widget.iosswitchview.SwitchView? = null
    var licenceNumber: androidx.appcompat.widget.AppCompatTextView? = null
    var licenceLayout: RelativeLayout? = null
    /**
     * Opened in onCreate with DatabaseHandler(this, 2). addProductWithAddons and getOrderStatus
     * each open their own handler with the same argument instead of using this field.
     */
    var orderProductDatabase: DatabaseHandler? = null
    var backButton: ImageView? = null
    var shopStatus: Int? = 0
    var recipePrice: androidx.appcompat.widget.AppCompatTextView? = null
    var noOfItems: androidx.appcompat.widget.AppCompatTextView? = null
    var viewCartIcon: LinearLayout? = null
    /**
     * getOrderStatus shows this cart bar while the cart has rows and hides it when the cart is
     * empty.
     */
    var viewCartDialog: RelativeLayout? = null

    var combo_layout: LinearLayout? = null
    var combo_recyclerview: RecyclerView? = null
    var serviceSpecial1: androidx.appcompat.widget.AppCompatTextView? = null
    var noServiceLayout: LinearLayout? = null
    var preorderLayout: LinearLayout? = null

    var couponLayout: LinearLayout? = null
    var couponRecyclerview: DynamicHeightViewPager? = null

    var preorderDateRecyclerview: RecyclerView? = null
    var serviceName: androidx.appcompat.widget.AppCompatTextView? = null
    var serviceTiming: androidx.appcompat.widget.AppCompatTextView? = null
    var hotelRating: androidx.appcompat.widget.AppCompatTextView? = null
    var deliveryTime: androidx.appcompat.widget.AppCompatTextView? = null
    var cityName: androidx.appcompat.widget.AppCompatTextView? = null
    var serviceSpecial: androidx.appcompat.widget.AppCompatTextView? = null
    /**
     * getOrderStatus hides this layout when the cart is empty. When the cart is not empty, the
     * layout's state is left to CouponValidityCheck.
     */
    var couponvalidityLayout: LinearLayout? = null
    var extra_amount: androidx.appcompat.widget.AppCompatTextView? = null
    var coupon_code: androidx.appcompat.widget.AppCompatTextView? = null
    var coupon_instructions: androidx.appcompat.widget.AppCompatTextView? = null
    var seekBar: SeekBar? = null

    /**
     * LoadAddonsProducts clears these lists each time it opens a sheet, so ticks from an earlier
     * product never reach the next one.
     */
    val addonsArray = ArrayList<Any>()
    val addonsNameArray = ArrayList<Any>()
    /**
     * The three lists reach the cart joined by commas (for example "5,7"), the form the cart
     * totals split, so the same choice always yields the same addon_ids key.
     */
    val addonsAmountArray = ArrayList<Any>()

    // Asks whether to repeat the product already in the cart or to choose the addons again
    private fun RepeatCartDialog(
        uniqueSingleMenu: AllProductsDetails.AllProducts,
        currentNoQuantity: NumberPicker,
        unique_addButton: LinearLayout,
        noQuantity: Int
    ) {
        // The layout is inflated with a null parent, so its own root becomes the sheet's content.
        // The repeat branch of updateProductWithoutAddons uses the same layout and fills it the
        // same way.
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_repeat_screen, null)
        val dialogFullScreen = BottomSheetDialog(this)
        dialogFullScreen.setContentView(alertLayout)
        dialogFullScreen.setCancelable(true)

        // show() is wrapped so that a failure to open the window is only logged. The views are
        // still looked up and bound afterwards.
        try {
            dialogFullScreen.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val shopImg: GifImageView = alertLayout.findViewById(R.id.shop_image)
        val veg: androidx.appcompat.widget.AppCompatImageView = alertLayout.findViewById(R.id.veg_non)
        val productName: androidx.appcompat.widget.AppCompatTextView =
            alertLayout.findViewById(R.id.product_name)
        val productDescription: androidx.appcompat.widget.AppCompatTextView =
            alertLayout.findViewById(R.id.product_description)

        // A productType of 0 shows the non-veg icon and 1 shows the veg icon. Null or any other
        // value leaves the image that the layout declares.
        if (uniqueSingleMenu.getProductType() != null && (uniqueSingleMenu.getProductType() == 0)) {
            veg.setImageResource(R.drawable.nonveg)
        } else if ((uniqueSingleMenu.getProductType() != null) && (uniqueSingleMenu.getProductType() == 1)) {
            veg.setImageResource(R.drawable.veg)
        }
        // A null or empty name leaves the layout's text unchanged. The description row is hidden
        // unless there is text to show.
        if (uniqueSingleMenu.getProductName() != null && uniqueSingleMenu.getProductName() != "") {
            productName.text = uniqueSingleMenu.getProductName()!!.capitalize()
        }
        if (uniqueSingleMenu.getProductDescription() != null && uniqueSingleMenu.getProductDescription() != "") {
            productDescription.visibility = View.VISIBLE
            productDescription.text =
                uniqueSingleMenu.getProductDescription()!!.capitalize()
        } else {
            productDescription.visibility = View.GONE
        }
        // Glide loads the image asynchronously. The same drawable is used as the placeholder and
        // on error, and DATA keeps the fetched source bytes in the disk cache. The catches only
        // log, so a load that throws while it is being set up leaves the view as it was.
        if (uniqueSingleMenu.getProductImage() != null && uniqueSingleMenu.getProductImage() != "") {
            shopImg.visibility = View.VISIBLE
            try {
                Glide.with(this)
                    .load(uniqueSingleMenu.getProductImage())
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImg)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImg.visibility = View.GONE
        }

        val no: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.no_btn)
        val yes: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.yes_btn)
        val question1: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.question1)
        val question2: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE

        // Looks up the addon record for this product, shop and service. Only its addon name is
        // used, on the question2 line below.
        val recipeAddons = orderProductDatabase!!.getRecipeAddonsPresent(
            uniqueSingleMenu.getProductId()!!.toString(),
            uniqueSingleMenu.getShopId().toString(),
            uniqueSingleMenu.getService()!!.getServiceId()!!.toString()
        )
        // Lists every cart row of this product in this service. The loop joins their price names
        // with commas and ends with a period, so rows "Half" and "Full" give "Half,Full.".
        val cartItems = orderProductDatabase!!.getRecipeList(
            uniqueSingleMenu.getProductId()!!.toString(),
            uniqueSingleMenu.getService()!!.getServiceId().toString()
        )
        var priceNames = ""
        for (i in cartItems.indices) {
            priceNames += if (i == cartItems.size - 1)
                cartItems[i].getPriceName() + "."
            else
                cartItems[i].getPriceName() + ","
        }
        // Example: rows "Half" and "Full" with the addon name "Cheese" read "Half,Full. Addons -
        // Cheese".
        question2.text = priceNames + " Addons - " + recipeAddons.getAddonName()
        yes.text = "Repeat"
        no.text = "I'll Choose"
        no.setOnClickListener {
            dialogFullScreen.dismiss()
            LoadAddonsProducts(uniqueSingleMenu, currentNoQuantity, unique_addButton)
        }
        // Repeat sets the product's cart row to the picker's new quantity (CartAddClickListener).
        yes.setOnClickListener(CartAddClickListener(dialogFullScreen, this, uniqueSingleMenu, noQuantity, currentNoQuantity, unique_addButton, repeatIds.first))

        try {
            dialogFullScreen.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for the pre-order dates of the shop in STORE_ID. PreorderDateCallback
     * receives the reply and this activity, so the dates arrive asynchronously after this returns.
     */
    fun getPreorderDetails() {
        val shopInput = ShopInput()
        shopInput.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
        ApiUtils.apiService(this).getPreorderDate(shopInput).enqueue(PreorderDateCallback(this))
    }

    /**
     * Handles a picker step on a product row, where noQuantity is the picker's new value. If the
     * product has no cart row, only the add button returns. At zero it removes the row when the
     * row is unambiguous. At any other value it writes the value directly when there is one
     * variation, and otherwise asks in the repeat sheet.
     */
    private fun updateProductWithoutAddons(
        uniqueSingleMenu: AllProductsDetails.AllProducts,
        currentNoQuantity: NumberPicker,
        unique_addButton: LinearLayout,
        noQuantity: Int,
        actionEnum: ActionEnum
    ) {
        // recipePresent keys on product, shop and service. If the result is 0, the code skips
        // straight to the lines at the end that show the add button again.
        if (orderProductDatabase!!.recipePresent(
                uniqueSingleMenu.getProductId()!!.toString(),
                uniqueSingleMenu.getShopId().toString(),
                uniqueSingleMenu.getService()!!.getServiceId().toString()
            ) != 0
        ) {
            // Zero means the user stepped the picker down from 1. If no row can be chosen, for
            // example when the single variation's row is missing, no branch returns early and the
            // views stay as they are.
            if (noQuantity == 0) {
                if (uniqueSingleMenu.getPriceVariation() != null &&
                    uniqueSingleMenu.getPriceVariation().isNotEmpty()
                ) {
                    // With one variation the row is keyed by product and that variation. Deleting
                    // it empties the product, so the add button returns and the cart bar is
                    // refreshed.
                    if (uniqueSingleMenu.getPriceVariation().size == 1) {
                        if (orderProductDatabase!!.recipePricePresent(
                                uniqueSingleMenu.getProductId()!!.toString(),
                                uniqueSingleMenu.getShopId().toString(),
                                uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                                uniqueSingleMenu.getService()!!.getServiceId().toString()
                            ) != 0
                        ) {
                            orderProductDatabase!!.deleteRecipePriceSelected(
                                uniqueSingleMenu.getProductId()!!.toString(),
                                uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                                uniqueSingleMenu.getService()!!.getServiceId().toString()
                            )
                            getOrderStatus()
                            currentNoQuantity.visibility = View.GONE
                            unique_addButton.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, a single cart row is deleted outright. Several
                        // rows are ambiguous, so a dialog is shown instead. Neither of its buttons
                        // changes a row: Proceed only closes it and refreshes the cart bar.
                        val cartItems = orderProductDatabase!!.getRecipeList(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getService()!!.getServiceId().toString()
                        )
                        if (!cartItems.isEmpty()) {
                            if (cartItems.size == 1) {
                                orderProductDatabase!!.deleteCart(cartItems[0].getCartId()!!)
                                getOrderStatus()
                                currentNoQuantity.visibility = View.GONE
                                unique_addButton.visibility = View.VISIBLE
                                return
                            }
                            // The dialog has no title, a transparent background and full width,
                            // and it cannot be cancelled, so only its two buttons close it.
                            val dialog = Dialog(this)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
                            dialog.setCancelable(false)
                            dialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val no: androidx.appcompat.widget.AppCompatTextView = dialog.findViewById(R.id.no_btn)
                            val yes: androidx.appcompat.widget.AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                            val question1: androidx.appcompat.widget.AppCompatTextView =
                                dialog.findViewById(R.id.question1)
                            val question2: androidx.appcompat.widget.AppCompatTextView =
                                dialog.findViewById(R.id.question2)
                            question2.visibility = View.VISIBLE
                            question1.text = "Multiple customized products added to your cart"
                            question2.text = "Do you want edit this product in cart?"
                            yes.text = "Proceed"
                            no.text = "Cancel"
                            no.setOnClickListener { dialog.dismiss() }
                            yes.setOnClickListener {
                                dialog.dismiss()
                                getOrderStatus()
                            }
                            try {
                                dialog.show()
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }
            } else {
                // The new picker value as a string. It is stored as the quantity in the
                // one-variation case and passed to HomeMainContinueClickListener in the repeat
                // case.
                val noQuantitys = noQuantity.toString()
                if (uniqueSingleMenu.getPriceVariation() != null &&
                    uniqueSingleMenu.getPriceVariation().isNotEmpty()
                ) {
                    // One variation: the picker's value overwrites the stored quantity. Stepping
                    // from 2 to 3 stores "3" rather than adding a new row.
                    if (uniqueSingleMenu.getPriceVariation().size == 1) {
                        // The variation name and unit joined by a space, so "1" and "kg" give "1
                        // kg". If either part or the product name is null, the result is "".
                        val addName: String =
                            if ((uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() != null) &&
                                (uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName() != null) &&
                                (uniqueSingleMenu.getProductName() != null)
                            )
                                uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() + " " +
                                        uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName()
                            else ""
                        // Both price arguments carry the variation price and the addon strings are
                        // empty, the same shape that addProductWithoutAddons writes. The row to
                        // update is chosen by product id and variation id.
                        orderProductDatabase!!.updateToCartPriceFile(
                            OrderProducts(
                                uniqueSingleMenu.getProductId()!!.toString(),
                                uniqueSingleMenu.getCategory()!!.getCategoryId()!!.toString(),
                                uniqueSingleMenu.getShopId().toString(),
                                uniqueSingleMenu.getProductName().toString(),
                                uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                                uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                                noQuantitys,
                                uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                                addName,
                                uniqueSingleMenu.getService()!!.getServiceId().toString(),
                                "0",
                                "0",
                                "",
                                "",
                                "",
                                "0"
                            ),
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationId()!!.toString()
                        )
                        // Reads back all rows of this variation and sums them, so the picker shows
                        // what is stored. Rows of 1 and 2 set it to 3.
                        val cartItems = orderProductDatabase!!.getRecipePriceList(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                            uniqueSingleMenu.getService()!!.getServiceId().toString()
                        )
                        var totalQuantity = 0
                        for (cartItem in cartItems) {
                            totalQuantity += cartItem.getNoQuantity()!!.toInt()
                        }
                        currentNoQuantity.value = totalQuantity
                        getOrderStatus()
                        currentNoQuantity.visibility = View.VISIBLE
                        unique_addButton.visibility = View.GONE
                    } else {
                        // Several variations: the step cannot be tied to one row, so the repeat
                        // sheet asks first. question2 lists only the price names here, without the
                        // addon part that RepeatCartDialog adds.
                        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val alertLayout = inflater.inflate(R.layout.dialog_repeat_screen, null)
                        val dialogFullScreen = BottomSheetDialog(this)
                        dialogFullScreen.setContentView(alertLayout)
                        dialogFullScreen.setCancelable(true)

                        try {
                            dialogFullScreen.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val shopImg: GifImageView = alertLayout.findViewById(R.id.shop_image)
                        val veg: androidx.appcompat.widget.AppCompatImageView = alertLayout.findViewById(R.id.veg_non)
                        val productName: androidx.appcompat.widget.AppCompatTextView =
                            alertLayout.findViewById(R.id.product_name)
                        val productDescription: androidx.appcompat.widget.AppCompatTextView =
                            alertLayout.findViewById(R.id.product_description)

                        if (uniqueSingleMenu.getProductType() != null && (uniqueSingleMenu.getProductType() == 0)) {
                            veg.setImageResource(R.drawable.nonveg)
                        } else if ((uniqueSingleMenu.getProductType() != null) && (uniqueSingleMenu.getProductType() == 1)) {
                            veg.setImageResource(R.drawable.veg)
                        }
                        if (uniqueSingleMenu.getProductName() != null && uniqueSingleMenu.getProductName() != "") {
                            productName.text = uniqueSingleMenu.getProductName()!!.capitalize()
                        }
                        if (uniqueSingleMenu.getProductDescription() != null && uniqueSingleMenu.getProductDescription() != "") {
                            productDescription.visibility = View.VISIBLE
                            productDescription.text =
                                uniqueSingleMenu.getProductDescription()!!.capitalize()
                        } else {
                            productDescription.visibility = View.GONE
                        }
                        if (uniqueSingleMenu.getProductImage() != null && uniqueSingleMenu.getProductImage() != "") {
                            shopImg.visibility = View.VISIBLE
                            try {
                                Glide.with(this)
                                    .load(uniqueSingleMenu.getProductImage())
                                    .placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(shopImg)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            shopImg.visibility = View.GONE
                        }

                        val no: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.no_btn)
                        val yes: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.yes_btn)
                        val question1: androidx.appcompat.widget.AppCompatTextView =
                            alertLayout.findViewById(R.id.question1)
                        val question2: androidx.appcompat.widget.AppCompatTextView =
                            alertLayout.findViewById(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartItems = orderProductDatabase!!.getRecipeList(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getService()!!.getServiceId().toString()
                        )
                        var priceNames = ""
                        for (i in cartItems.indices) {
                            priceNames += if (i == cartItems.size - 1)
                                cartItems[i].getPriceName() + "."
                            else
                                cartItems[i].getPriceName() + ","
                        }
                        question2.text = priceNames
                        // The button labels follow the step's direction: a decrement shows
                        // "Continue" and an increment shows "Repeat". Any other action keeps the
                        // layout's own texts.
                        if (actionEnum == ActionEnum.DECREMENT) {
                            yes.text = "Continue"
                            no.text = "I'll Choose"
                        } else if (actionEnum == ActionEnum.INCREMENT) {
                            yes.text = "Repeat"
                            no.text = "I'll Choose"
                        }
                        no.setOnClickListener {
                            dialogFullScreen.dismiss()
                            LoadAddonsProducts(uniqueSingleMenu, currentNoQuantity, unique_addButton)
                        }
                        // Yes sets the product's cart row to the picker's new value
                        // (HomeMainContinueClickListener).
                        yes.setOnClickListener(HomeMainContinueClickListener(dialogFullScreen, this, uniqueSingleMenu, noQuantitys, currentNoQuantity, unique_addButton, repeatIds.second))
                        try {
                            dialogFullScreen.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Every non-zero path ends with the picker shown and the add button hidden, even
                // while the repeat sheet is still open.
                unique_addButton.visibility = View.GONE
                currentNoQuantity.visibility = View.VISIBLE
            }
            // This return makes the last two lines, which bring back the add button, run only when
            // the product had no cart row.
            return
        }
        unique_addButton.visibility = View.VISIBLE
        currentNoQuantity.visibility = View.GONE
    }

    /**
     * Opens the sheet for choosing a variation and addons. It fills the header, stores the
     * variation in preferences when there is only one, lists the variations and addons otherwise,
     * and hands the add button to DealProductsDetailsOrderClickListener.
     */
    @SuppressLint("SetTextI18n")
    fun LoadAddonsProducts(
        uniqueSingleMenu: AllProductsDetails.AllProducts,
        currentNoQuantity: NumberPicker,
        unique_addButton: LinearLayout
    ) {
        // All three lists are cleared before the sheet opens, so the addon strings built for this
        // product start empty. A product without addons therefore ends up with "".
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()

        val dialogFullScreen: BottomSheetDialog

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_addon_layout, null)
        dialogFullScreen = BottomSheetDialog(this)
        dialogFullScreen.setContentView(alertLayout)
        dialogFullScreen.setCancelable(true)

        val veg: androidx.appcompat.widget.AppCompatImageView = alertLayout.findViewById(R.id.veg_non)
        val productName: androidx.appcompat.widget.AppCompatTextView =
            alertLayout.findViewById(R.id.product_name)
        val productDescription: androidx.appcompat.widget.AppCompatTextView =
            alertLayout.findViewById(R.id.product_description)
        val variationLayout: LinearLayout = alertLayout.findViewById(R.id.variation_layout)
        val variationRecyclerview: RecyclerView =
            alertLayout.findViewById(R.id.variation_recyclerview)
        val addonsLayout: LinearLayout = alertLayout.findViewById(R.id.addons_layout)
        val addonsRecyclerview: RecyclerView =
            alertLayout.findViewById(R.id.addons_recyclerview)
        val yes: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.yes_btn)
        val shopImg: GifImageView = alertLayout.findViewById(R.id.shop_image)

        if (uniqueSingleMenu.getProductType() != null && (uniqueSingleMenu.getProductType() == 0)) {
            veg.setImageResource(R.drawable.nonveg)
        } else if ((uniqueSingleMenu.getProductType() != null) && (uniqueSingleMenu.getProductType() == 1)) {
            veg.setImageResource(R.drawable.veg)
        }
        if (uniqueSingleMenu.getProductName() != null && uniqueSingleMenu.getProductName() != "") {
            productName.text = uniqueSingleMenu.getProductName()!!.capitalize()
        }
        if (uniqueSingleMenu.getProductDescription() != null && uniqueSingleMenu.getProductDescription() != "") {
            productDescription.visibility = View.VISIBLE
            productDescription.text =
                uniqueSingleMenu.getProductDescription()!!.capitalize()
        } else {
            productDescription.visibility = View.GONE
        }
        if (uniqueSingleMenu.getProductImage() != null && uniqueSingleMenu.getProductImage() != "") {
            shopImg.visibility = View.VISIBLE
            try {
                Glide.with(this)
                    .load(uniqueSingleMenu.getProductImage())
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImg)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImg.visibility = View.GONE
        }
        try {
            // Variation Section
            if (uniqueSingleMenu.getPriceVariation().isNotEmpty()) {
                // With one variation, nothing is listed. Its id, its "name unit" text and its
                // price go straight into the preferences that addProductWithAddons reads. With
                // several variations, nothing is written here, and the Product_variation_* values
                // have to be set before the add button is pressed.
                if (uniqueSingleMenu.getPriceVariation().size == 1) {
                    variationLayout.visibility = View.GONE
                    appPreferences!!.setInt(
                        "Product_variation_id",
                        uniqueSingleMenu.getPriceVariation().get(0).getProductVariationId()!!
                    )
                    appPreferences!!.setStr(
                        "Product_variation_name", uniqueSingleMenu.getPriceVariation()
                            .get(
                                0
                            ).getProductVariationName() + " " + uniqueSingleMenu.getPriceVariation().get(
                            0
                        ).getProductVariationUnitName()
                    )
                    appPreferences!!.setInt(
                        "Product_variation_amount",
                        uniqueSingleMenu.getPriceVariation().get(0).getProductPrice()!!
                    )
                } else {
                    // The variations come from variationAdapter, which a subclass may override. By
                    // default each row offers a radio button.
                    variationLayout.visibility = View.VISIBLE
                    variationRecyclerview.layoutManager = LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL, false
                    )

                    val viewAdapter = variationAdapter(uniqueSingleMenu.getPriceVariation())
                    variationRecyclerview.adapter = viewAdapter
                }
            } else {
                variationLayout.visibility = View.GONE
            }

            // Addons Section
            if (uniqueSingleMenu.getAddonContent().isNotEmpty()) {
                // The addon list is shown only when the product has addon content. Its rows come
                // from addonsAdapter.
                addonsLayout.visibility = View.VISIBLE
                addonsRecyclerview.layoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                )
                val viewAdapter = addonsAdapter(uniqueSingleMenu.getAddonContent())
                addonsRecyclerview.adapter = viewAdapter
            } else {
                addonsLayout.visibility = View.GONE
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // These catches only log. A failure part way through leaves the sheet partly filled,
            // but it is still shown with a working add button.
            e.printStackTrace()
        } catch (e: NegativeArraySizeException) {
            e.printStackTrace()
        } catch (e: ArrayStoreException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The product is saved with the chosen variation and addons (none gives ""); another
        // shop's cart is replaced only when asked.
        yes.setOnClickListener(DealProductsDetailsOrderClickListener(dialogFullScreen, this, uniqueSingleMenu, currentNoQuantity, unique_addButton, 3))

        try {
            dialogFullScreen.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one unit of the product using the variation stored in preferences and the given addon
     * strings. A row matches on product, shop, variation, addon_ids and service: a match has its
     * quantity raised by one, and otherwise a row with quantity "1" is inserted. The picker then
     * shows the sum over all rows of that variation.
     */
    fun addProductWithAddons(
        uniqueSingleMenu: AllProductsDetails.AllProducts,
        currentNoQuantity: NumberPicker,
        unique_addButton: LinearLayout,
        addon_ids: String,
        addon_name: String,
        addon_amount: String
    ) {
        // A separate handler opened with the same argument as orderProductDatabase. It is used for
        // every read and write in this method.
        val database = DatabaseHandler(this, 2)
        // The row starts out with its add button showing. Both branches switch it back to the
        // picker once the write and the re-read finish.
        currentNoQuantity.visibility = View.GONE
        unique_addButton.visibility = View.VISIBLE

        // Because addon_ids is part of the key, the same variation with addons "5,7" and with ""
        // gives two separate rows. Both still count toward the picker's total below.
        val recipeCounts = database.recipePriceAddonsPresent(
            uniqueSingleMenu.getProductId()!!.toString(),
            uniqueSingleMenu.getShopId().toString(),
            appPreferences!!.getInt("Product_variation_id").toString(),
            addon_ids,
            uniqueSingleMenu.getService()!!.getServiceId().toString()
        )

        if (recipeCounts != 0) {
            appPreferences!!.getStr("Product_variation_name")

            // The quantity is the stored value plus one, so "2" becomes "3". Integer.parseInt
            // throws if the stored quantity is not a number.
            database.updateToCartPriceFile(
                OrderProducts(
                    uniqueSingleMenu.getProductId()!!.toString(),
                    uniqueSingleMenu.getCategory()!!.getCategoryId()!!.toString(),
                    uniqueSingleMenu.getShopId().toString(),
                    uniqueSingleMenu.getProductName().toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(),
                    (Integer.parseInt(
                        database.getRecipeQuantity(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getShopId().toString(),
                            addon_ids,
                            uniqueSingleMenu.getService()!!.getServiceId().toString()
                        ).getNoQuantity()!!
                    ) + 1).toString(),
                    appPreferences!!.getInt("Product_variation_id").toString(),
                    appPreferences!!.getStr("Product_variation_name").toString(),
                    uniqueSingleMenu.getService()!!.getServiceId().toString(),
                    "0",
                    "1",
                    addon_ids,
                    addon_name,
                    addon_amount,
                    "0"
                ),
                uniqueSingleMenu.getProductId()!!.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                addon_ids
            )
            // The sum covers every row of this variation, whatever its addons. A row without
            // addons at 1 and a row with "5,7" at 2 make the picker show 3.
            val cartItems = database.getRecipePriceList(
                uniqueSingleMenu.getProductId()!!.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                uniqueSingleMenu.getService()!!.getServiceId().toString()
            )
            var noQuantity = 0
            for (cartItem in cartItems) {
                noQuantity += cartItem.getNoQuantity()!!.toInt()
            }
            currentNoQuantity.value = noQuantity
            getOrderStatus()
            currentNoQuantity.visibility = View.VISIBLE
            unique_addButton.visibility = View.GONE
        } else {
            appPreferences!!.getStr("Product_variation_name")
            // The first unit of this exact combination goes in with quantity "1" and the current
            // variation amount as both prices.
            database.addToCartFile(
                OrderProducts(
                    uniqueSingleMenu.getProductId()!!.toString(),
                    uniqueSingleMenu.getCategory()!!.getCategoryId()!!.toString(),
                    uniqueSingleMenu.getShopId().toString(),
                    uniqueSingleMenu.getProductName().toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(),
                    "1",
                    appPreferences!!.getInt("Product_variation_id").toString(),
                    appPreferences!!.getStr("Product_variation_name").toString(),
                    uniqueSingleMenu.getService()!!.getServiceId().toString(),
                    "0",
                    "1",
                    addon_ids,
                    addon_name,
                    addon_amount,
                    "0"
                )
            )
            val cartItems = database.getRecipePriceList(
                uniqueSingleMenu.getProductId()!!.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                uniqueSingleMenu.getService()!!.getServiceId().toString()
            )
            var noQuantity1 = 0
            for (cartItem in cartItems) {
                noQuantity1 += cartItem.getNoQuantity()!!.toInt()
            }
            currentNoQuantity.value = noQuantity1
            getOrderStatus()
            currentNoQuantity.visibility = View.VISIBLE
            unique_addButton.visibility = View.GONE
        }
    }

    /**
     * Adds one unit without addons. With one variation it updates or inserts that row directly.
     * With several, a variation-only sheet is shown and its Add button adds the variation picked there.
     */
    fun addProductWithoutAddons(
        uniqueSingleMenu: AllProductsDetails.AllProducts,
        currentNoQuantity: NumberPicker,
        unique_addButton: LinearLayout
    ) {
        // Before the cart is touched, the row shows its add button. The one-variation branch flips
        // it back to the picker, while the several-variation branch leaves it until the sheet's
        // button runs addProductWithAddons.
        currentNoQuantity.visibility = View.GONE
        unique_addButton.visibility = View.VISIBLE
        if (uniqueSingleMenu.getPriceVariation() != null &&
            uniqueSingleMenu.getPriceVariation().isNotEmpty()
        ) {
            if (uniqueSingleMenu.getPriceVariation().size == 1) {
                // Counts rows for this product, shop, variation and service. Any non-zero count
                // takes the update path and zero takes the insert path.
                val recipeCount = orderProductDatabase!!.recipePricePresent(
                    uniqueSingleMenu.getProductId()!!.toString(),
                    uniqueSingleMenu.getShopId().toString(),
                    uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                    uniqueSingleMenu.getService()!!.getServiceId()!!.toString()
                )
                if (recipeCount != 0) {
                    val addName: String =
                        if ((uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() != null) &&
                            (uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName() != null) &&
                            (uniqueSingleMenu.getProductName() != null)
                        )
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() + " " +
                                    uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName()
                        else ""
                    // Reads the current quantity and adds one, so "4" becomes "5". toInt throws if
                    // the stored quantity is not numeric.
                    val noQuantity: Int =
                        orderProductDatabase!!.getRecipeQuantity(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getService()!!.getServiceId().toString(),
                            uniqueSingleMenu.getShopId()!!.toString()
                        ).getNoQuantity()!!.toInt()
                    val noQuantitys = noQuantity.plus(1).toString()
                    orderProductDatabase!!.updateToCartPriceFile(
                        OrderProducts(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getCategory()!!.getCategoryId()!!.toString(),
                            uniqueSingleMenu.getShopId().toString(),
                            uniqueSingleMenu.getProductName().toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                            noQuantitys,
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                            addName,
                            uniqueSingleMenu.getService()!!.getServiceId().toString(),
                            "0",
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        ), uniqueSingleMenu.getProductId()!!.toString(),
                        uniqueSingleMenu.getPriceVariation()[0].getProductVariationId()!!.toString()
                    )
                } else {
                    val addName: String =
                        if ((uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() != null) &&
                            (uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName() != null) &&
                            (uniqueSingleMenu.getProductName() != null)
                        )
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationName() + " " +
                                    uniqueSingleMenu.getPriceVariation()[0].getProductVariationUnitName()
                        else ""
                    orderProductDatabase!!.addToCartFile(
                        OrderProducts(
                            uniqueSingleMenu.getProductId()!!.toString(),
                            uniqueSingleMenu.getCategory()!!.getCategoryId()!!.toString(),
                            uniqueSingleMenu.getShopId().toString(),
                            uniqueSingleMenu.getProductName().toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                            uniqueSingleMenu.getPriceVariation()[0].getProductPrice().toString(),
                            "1",
                            uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                            addName,
                            uniqueSingleMenu.getService()!!.getServiceId().toString(),
                            "0",
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        )
                    )
                }
                // Sums every row of this variation to set the picker, as the other add paths do.
                val cartItems = orderProductDatabase!!.getRecipePriceList(
                    uniqueSingleMenu.getProductId()!!.toString(),
                    uniqueSingleMenu.getPriceVariation()[0].getProductVariationId().toString(),
                    uniqueSingleMenu.getService()!!.getServiceId().toString()
                )
                var noQuantity = 0
                for (cartItem in cartItems) {
                    noQuantity += cartItem.getNoQuantity()!!.toInt()
                }

                currentNoQuantity.value = noQuantity
                getOrderStatus()

                currentNoQuantity.visibility = View.VISIBLE
                unique_addButton.visibility = View.GONE
            } else {
                // The sheet reuses the addon layout with the addon section hidden, so only the
                // variation list and the add button stay usable.
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val alertLayout = inflater.inflate(R.layout.dialog_addon_layout, null)
                val dialogFullScreen = BottomSheetDialog(this)
                dialogFullScreen.setContentView(alertLayout)
                dialogFullScreen.setCancelable(true)

                try {
                    dialogFullScreen.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val veg: androidx.appcompat.widget.AppCompatImageView = alertLayout.findViewById(R.id.veg_non)
                val productName: androidx.appcompat.widget.AppCompatTextView =
                    alertLayout.findViewById(R.id.product_name)
                val productDescription: androidx.appcompat.widget.AppCompatTextView =
                    alertLayout.findViewById(R.id.product_description)
                val variationLayout: LinearLayout = alertLayout.findViewById(R.id.variation_layout)
                val variationRecyclerview: RecyclerView =
                    alertLayout.findViewById(R.id.variation_recyclerview)
                val addonsLayout: LinearLayout = alertLayout.findViewById(R.id.addons_layout)
                val addonsRecyclerview: RecyclerView =
                    alertLayout.findViewById(R.id.addons_recyclerview)
                val yes: androidx.appcompat.widget.AppCompatTextView = alertLayout.findViewById(R.id.yes_btn)
                addonsLayout.visibility = View.GONE
                addonsRecyclerview.visibility = View.GONE
                val shopImg: GifImageView = alertLayout.findViewById(R.id.shop_image)

                if (uniqueSingleMenu.getProductType() != null && (uniqueSingleMenu.getProductType() == 0)
                ) {
                    veg.setImageResource(R.drawable.nonveg)
                } else if ((uniqueSingleMenu.getProductType() != null) && (uniqueSingleMenu.getProductType() == 1)
                ) {
                    veg.setImageResource(R.drawable.veg)
                }
                if (uniqueSingleMenu.getProductName() != null && uniqueSingleMenu.getProductName() != "") {
                    productName.text = uniqueSingleMenu.getProductName()!!.capitalize()
                }
                if (uniqueSingleMenu.getProductDescription() != null && uniqueSingleMenu.getProductDescription() != "") {
                    productDescription.visibility = View.VISIBLE
                    productDescription.text =
                        uniqueSingleMenu.getProductDescription()!!.capitalize()
                } else {
                    productDescription.visibility = View.GONE
                }
                if (uniqueSingleMenu.getProductImage() != null && uniqueSingleMenu.getProductImage() != "") {
                    shopImg.visibility = View.VISIBLE
                    try {
                        Glide.with(this)
                            .load(uniqueSingleMenu.getProductImage())
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(shopImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    shopImg.visibility = View.GONE
                }
                // Variation Section
                if (uniqueSingleMenu.getPriceVariation().isNotEmpty()) {
                    variationLayout.visibility = View.VISIBLE
                    variationRecyclerview.layoutManager = LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL, false
                    )
                    val viewAdapter = variationAdapter(uniqueSingleMenu.getPriceVariation())
                    variationRecyclerview.adapter = viewAdapter
                } else {
                    variationLayout.visibility = View.GONE
                }

                // The add button passes "" for all three addon strings. The row is therefore keyed
                // with empty addon ids, and its variation is the one stored in preferences.
                yes.setOnClickListener {
                    addProductWithAddons(uniqueSingleMenu, currentNoQuantity, unique_addButton, "", "", "")
                    dialogFullScreen.dismiss()
                }
            }
        }
    }

    /**
     * Totals the whole cart for the bar and then asks for coupon details with that total. An empty
     * cart hides both the bar and the coupon layout.
     */
    fun getOrderStatus() {
        Log.e("Acme Eats User", "Cart List Check")
        val cartItems = DatabaseHandler(this, 2).allCartList()
        if (!cartItems.isEmpty()) {
            var noOfItems = 0
            var price = 0
            viewCartDialog!!.visibility = View.VISIBLE
            if (!cartItems.isEmpty()) {
                for (cartItem in cartItems) {
                    // Rows whose quantity or fixed price is an empty string add neither items nor
                    // price.
                    if (!cartItem.getNoQuantity().equals("") &&
                        !cartItem.getRecipeFixedPrice().equals("")
                    ) {
                        // With addons, the price per unit is the fixed price plus each
                        // comma-separated addon amount. A fixed price of 100 with "20,30" at
                        // quantity 2 adds 2 items and (100 + 50) × 2 = 300.
                        if (!cartItem.getAddonAmount().equals("")) {
                            val addon = cartItem.getAddonAmount()
                            try {
                                var addons = 0
                                // split(",") on "20,30" gives ["20", "30"]. If any part is not a
                                // number, toInt throws before the item count is raised, so the
                                // catch skips the whole row.
                                val myList = addon!!.split(",")
                                if (!myList.isEmpty()) {
                                    for (i in myList.indices) {
                                        Log.e("ADDONS1", myList.toString())
                                        addons += myList[i].toInt()
                                    }
                                    Log.e("ADDONS", addons.toString())
                                }
                                noOfItems += cartItem.getNoQuantity()!!.toInt()
                                price += (cartItem.getRecipeFixedPrice()!!
                                    .toInt() + addons) * cartItem.getNoQuantity()!!
                                    .toInt()
                            } catch (e: java.lang.Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        } else {
                            // Without addons, the row adds quantity × fixed price. Here there is
                            // no catch, so a non-numeric value throws out of this method; onResume
                            // catches that.
                            noOfItems += cartItem.getNoQuantity()!!.toInt()
                            price += cartItem.getNoQuantity()!!
                                .toInt() * cartItem.getRecipeFixedPrice()!!.toInt()
                        }
                    }
                }
            }
            // Exactly one item takes the singular word, and any other count, including 0 from
            // all-skipped rows, takes the plural.
            if (noOfItems == 1) {
                this.noOfItems!!.text = noOfItems.toString() + " " + getString(R.string.item_word)
            } else {
                this.noOfItems!!.text = noOfItems.toString() + " " + getString(R.string.items_word)
            }
            // The total is shown as a plain integer with no currency formatting. The same value,
            // as a string, goes to the coupon check.
            recipePrice!!.text = "" + price
            val grand = price.toString()
            // The coupon request sends STORE_ID and the saved user coordinates. getStr(...)!!
            // throws if either coordinate is missing, so they must be saved before the cart has
            // rows.
            val serviceCouponOfferInput = ServiceCouponOfferInput()
            serviceCouponOfferInput.setShopId(appPreferences!!.getInt("STORE_ID"))
            serviceCouponOfferInput.setLatitude(appPreferences!!.getStr("HOME_USER_LAT")!!)
            serviceCouponOfferInput.setLongitude(appPreferences!!.getStr("HOME_USER_LONG")!!)
            val apiInterface = ApiUtils.apiService(this)
            apiInterface.getServiceCouponDetails(serviceCouponOfferInput)
                .enqueue(CouponValidityCheck(grand, this))
        } else {
            // An empty cart hides both the coupon layout and the cart bar, whatever coupon state
            // was shown before.
            couponvalidityLayout!!.visibility = View.GONE
            viewCartDialog!!.visibility = View.GONE
        }
    }

    /**
     * Hides the loading layout that loadServices shows.
     */
    fun hideShimmer() {
        val loading: LinearLayout = findViewById(R.id.loading_screen)
        loading.visibility = View.GONE
    }

    /**
     * Shows the loading layout and the product list, then asks the server for this shop's details.
     * LoadServicesCallback receives the reply.
     */
    fun loadServices(shop_id: Int) {
        val manufacturer = Build.MANUFACTURER
        // The device label is the model, the brand and the Android release. Manufacturer "abc"
        // with model "abc X1", brand "abc" and release "13" gives "abc X1 abc (13)". Because that
        // starts with the manufacturer, it is only capitalized, giving "Abc X1 abc (13)". In any
        // other case the capitalized manufacturer is put in front.
        val model = Build.MODEL + " " + Build.BRAND + " (" + Build.VERSION.RELEASE + ")"
        val android_version: String
        if (model.startsWith(manufacturer)) {
            android_version = model.capitalizeFirst()
        } else {
            android_version = manufacturer.capitalizeFirst() + " " + model
        }
        Log.e("Acme Eats User", android_version)
        productsRecyclerview!!.visibility = View.VISIBLE
        val loading: LinearLayout = findViewById(R.id.loading_screen)
        loading.visibility = View.VISIBLE
        shopImage = findViewById(R.id.shop_image)

        val getLocationInput: GetServicesInput = GetServicesInput()
        getLocationInput.setShopId(shop_id)
        getLocationInput.setLatitude(appPreferences!!.getStr("HOME_USER_LAT"))
        getLocationInput.setLongitude(appPreferences!!.getStr("HOME_USER_LONG"))
        // The user id and the device label go into the request only when New_AppLogin is true.
        // Otherwise only the shop and coordinates are sent.
        if (appPreferences!!.getBool("New_AppLogin")) {
            getLocationInput.setUserId(appPreferences!!.getInt("USERID").toString())
            getLocationInput.setDevice(android_version + " (version - 1.4.7.36)")
        }
        val apiInterface = ApiUtils.apiService(this)
        apiInterface.getSingleStoreDetails(getLocationInput).enqueue(LoadServicesCallback(this))
    }

    /**
     * With a network, the shop loads at once. Without one, a no-internet dialog is built, and its
     * callback loads the shop when a connection appears.
     */
    fun loadShopList(shop_id: Int) {
        if (ApiUtils.hasNetwork(this)) {
            // you are connected to internet!
            loadServices(shop_id)
        } else {
            val lifecycle = lifecycle
            // loaded keeps the shop from loading again if the callback reports an active
            // connection more than once.
            var loaded = false

            // The builder is tied to the activity's lifecycle, and build() creates the dialog with
            // the texts and buttons set below.
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        // Loads once, the first time the callback reports an active connection.
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection && !loaded) {
                                loaded = true
                                loadServices(shop_id)
                            }
                        }
                    }
                    noInternetConnectionTitle = "No Internet"
                    noInternetConnectionMessage = "Check your Internet connection and try again"
                    showInternetOnButtons = true
                    pleaseTurnOnText = "Please turn on"
                    wifiOnButtonText = "Wifi"
                    mobileDataOnButtonText = "Mobile data"
                    onAirplaneModeTitle = "No Internet"
                    onAirplaneModeMessage = "You have turned on the airplane mode."
                    pleaseTurnOffText = "Please turn off"
                    airplaneModeOffButtonText = "Airplane mode"
                    showAirplaneModeOffButtons = true
                }
            }.build()
        }
    }

    /**
     * The activity closes with a slide-in-left, slide-out-right animation from the animatoo
     * library.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
        )
    }

    /**
     * Sets up the window, binds views, clears the coupon choice, loads the shop from a link or
     * from STORE_ID, and wires up the toolbar and cart buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        window.navigationBarColor = getColor(R.color.white)
        window.setStatusBarColor(getColor(R.color.colorPrimaryDark))
        // requestFeature must come before setContentView, because the window throws if a feature
        // is requested after content has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_shop_page)
        // The listener sets the root's padding to zero and returns the insets unchanged, so they
        // still reach child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            v.updatePadding(
                0,
                0,
                0,
                0
            )
            insets
        }
        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        findViewById<View>(R.id.line).visibility = View.GONE
        val title123: androidx.appcompat.widget.AppCompatTextView = findViewById(R.id.title123)
        title123.text = "Deal Product List"
        appPreferences = AppPreferences(this)
        // Each creation starts with no coupon applied or selected, so getOrderStatus checks
        // coupons from a clean state.
        appPreferences!!.setInt("Coupon_Applied", 0)
        appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        appPreferences!!.setStr("SELECT_COUPON", "")
        val tabLayout = findViewById<View>(R.id.sliding_tabs) as TabLayout
        productsRecyclerview = findViewById<View>(R.id.products_recyclerview) as RecyclerView
        productsRecyclerview!!.visibility = View.GONE
        serviceTiming = findViewById<View>(R.id.service_timing) as androidx.appcompat.widget.AppCompatTextView
        licenceLayout = findViewById<View>(R.id.licence_layout) as RelativeLayout
        combo_layout = findViewById<View>(R.id.combo_layout) as LinearLayout
        combo_recyclerview = findViewById<View>(R.id.combo_recyclerview) as RecyclerView
        couponLayout = findViewById<View>(R.id.coupon_layout) as LinearLayout
        couponRecyclerview = findViewById<View>(R.id.coupon_recyclerview) as DynamicHeightViewPager
        preorderLayout = findViewById<View>(R.id.preorder_layout) as LinearLayout
        preorderDateRecyclerview =
            findViewById<View>(R.id.preorder_date_recyclerview) as RecyclerView
        serviceSpecial1 = findViewById<View>(R.id.service_special1) as androidx.appcompat.widget.AppCompatTextView
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        val DiningText: androidx.appcompat.widget.AppCompatTextView = findViewById(R.id.serviceText)
        noServiceLayout = findViewById<View>(R.id.no_service_layout) as LinearLayout
        val toolbarTitle: androidx.appcompat.widget.AppCompatTextView =
            findViewById(R.id.toolbar_title)
        licenceNumber =
            findViewById<View>(R.id.licence_number) as androidx.appcompat.widget.AppCompatTextView
        backButton = findViewById<View>(R.id.back_button) as ImageView
        serviceName =
            findViewById<View>(R.id.service_name) as androidx.appcompat.widget.AppCompatTextView
        hotelRating =
            findViewById<View>(R.id.hotel_rating) as androidx.appcompat.widget.AppCompatTextView
        deliveryTime =
            findViewById<View>(R.id.delivery_time) as androidx.appcompat.widget.AppCompatTextView
        val shopImg: GifImageView = findViewById(R.id.res_img)
        serviceSpecial =
            findViewById<View>(R.id.service_special) as androidx.appcompat.widget.AppCompatTextView
        cityName =
            findViewById<View>(R.id.city_name) as androidx.appcompat.widget.AppCompatTextView
        servicesDetails = findViewById<View>(R.id.services_details) as RelativeLayout
        servicesDetails!!.visibility = View.GONE
        noOfItems = findViewById<View>(R.id.no_of_items) as androidx.appcompat.widget.AppCompatTextView
        recipePrice =
            findViewById<View>(R.id.recipe_price) as androidx.appcompat.widget.AppCompatTextView
        viewCartIcon = findViewById<View>(R.id.view_cart_icon) as LinearLayout
        viewCartDialog = findViewById<View>(R.id.view_cart_dialog) as RelativeLayout
        backButton!!.setOnClickListener(NavClick(this, 3))
        // The handler is opened before the shop loads and before onResume calls getOrderStatus.
        // Adapter callbacks reach it through the add and update helpers.
        orderProductDatabase = DatabaseHandler(this, 2)
        (findViewById<View>(R.id.view_all) as LinearLayout).visibility = View.GONE
        val mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(this)
        // Opened by a link, the shop comes from the dynamic link's shop_id parameter, which is
        // also saved as STORE_ID. If no link is found, nothing is loaded. A missing or non-numeric
        // shop_id throws.
        if (this.intent.data != null) {
            Util.getDynamicLinks().getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData -> // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.link != null) {
                        var deepLink: Uri? = null
                        deepLink = pendingDynamicLinkData.link
                        appPreferences!!.setInt(
                            "STORE_ID",
                            deepLink!!.getQueryParameter("shop_id")!!.toInt()
                        )
                        loadShopList(deepLink.getQueryParameter("shop_id")!!.toInt())
                    }
                }.addOnFailureListener(FailureClick(this))
                .addOnCompleteListener { }
        } else {
            // Otherwise the screen loads the shop saved under STORE_ID.
            loadShopList(
                appPreferences!!.getInt("STORE_ID")
            )
        }
        labeledSwitch =
            findViewById<View>(R.id.filter) as vn.luongvo.widget.iosswitchview.SwitchView
        // The filter switch is hidden but still gets a DealProductsDetailsFailureListener as its
        // checked-change listener.
        labeledSwitch!!.visibility = View.GONE
        labeledSwitch!!.setOnCheckedChangeListener(FailureClick(this))
        (findViewById<View>(R.id.browse_menu) as androidx.appcompat.widget.AppCompatTextView).visibility =
            View.GONE
        (findViewById<View>(R.id.view_all) as LinearLayout).visibility = View.GONE
        val restaurantFollow: AppCompatButton = findViewById(R.id.restaurant_follows)
        restaurantFollow.setOnClickListener(NavClick(this, 4))
        val rating_button: androidx.appcompat.widget.AppCompatTextView = findViewById(R.id.rating_button)
        rating_button.paintFlags = rating_button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        rating_button.setOnClickListener(NavClick(this, 5))
        val info_button: AppCompatImageView = findViewById(R.id.info_button)
        info_button.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(2, this, savedInstanceState))
        (findViewById<View>(R.id.view_all) as LinearLayout).setOnClickListener(
            NavClick(
                this,
                0
            )
        )
        // Each DealProductsDetailsClickListener receives this activity and its own number from 0
        // to 5, one per view: view-all, change-home, cart icon, back, follow and rating.
        findViewById<View>(R.id.change_home_button).setOnClickListener(NavClick(this, 1))
        viewCartIcon!!.setOnClickListener(NavClick(this, 2))
    }

    /**
     * The cart bar is refreshed every time the screen returns. Any exception from getOrderStatus,
     * such as a non-numeric stored quantity, is only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            getOrderStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates custom_toast, sets its message and shows it near the bottom. The offset of 250 is
     * in pixels, so its height on screen depends on the display's density.
     */
    fun showCustomToast(toast: Toast, message: String, activity: Activity) {
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(
            R.layout.custom_toast,
            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
        )
        val text: androidx.appcompat.widget.AppCompatTextView = layout.findViewById(R.id.text)
        text.text = message
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /** The repeat sheets' classIds in CartAddClickListener and HomeMainContinueClickListener (10 and 13 on the menu). */
    open val repeatIds = 1 to 1
    /**
     * Deal products come from getDealOfTheDayProducts. Being open, this call and the adapter
     * factories below can be replaced by a subclass.
     */
    open fun productsCall(input: CategoryInput) = ApiUtils.apiService(this).getDealOfTheDayProducts(input)
    open fun productsAdapter(list: ArrayList<AllProductsDetails.AllProducts>) = ServiceProductsAdapter(this, this, list)
    open fun addonsAdapter(list: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>) = AddonsAdapter(this, this, list)
    open fun variationAdapter(list: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>) = VariationSlotAdapter(this, list)
    /**
     * The pre-order adapter receives the current STORE_ID as its hotel_id.
     */
    open fun dateAdapter(list: ArrayList<PreorderDateList>) = PreorderDateAdapter(this, this, list, appPreferences!!.getInt("STORE_ID"))

    /**
     * The shop's products. Add goes to HomeMainScreenServiceProductsAdapterClickListener (classId
     * 2 here, 5 on the shop menu); the picker edits the cart as the repeat and update helpers do.
     */
    open class ServiceProductsAdapter(val details: DealProductsDetails, val cont: Context, val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>, private val classId: Int = 2) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each adapter opens its own cart handler. It reads the rows for every product it binds.
        val orderProductDatabase = DatabaseHandler(cont, 2)
        open fun holder(view: View) = ViewHolder(view)
        override fun getItemCount() = allProductsArrayList.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            holder(LayoutInflater.from(cont).inflate(R.layout.item_combo_product, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ViewHolder
            val product = allProductsArrayList[position]
            h.productName.text = product.productName?.capitalize()
            // Here a productType of 0 shows non-veg, and anything else, null included, shows veg.
            // This differs from the sheets, which leave the icon unchanged for other values.
            h.vegNonVeg.setImageResource(if (product.productType == 0) R.drawable.nonveg else R.drawable.veg)
            if (product.priceVariation.isNotEmpty()) h.productAmount.text = cont.getString(R.string.amount_symbol) + " " + product.priceVariation[0].productPrice
            // The "customizable" label appears when there is more than one variation or any addon,
            // the cases that open a sheet instead of adding directly.
            h.customizable.visibility = if (product.priceVariation.size > 1 || product.addonContent.isNotEmpty()) View.VISIBLE else View.GONE
            Glide.with(cont).load(product.productImage).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).into(h.productImg)
            // The picker shows the product's cart quantity over all its rows.
            val rows = orderProductDatabase.cartProduct(product.productId.toString())
            h.numberPicker.value = rows.sumOf { it.noQuantity!!.toInt() }
            // A product with no cart rows shows only its add button, and a product with rows shows
            // only its picker.
            h.numberPicker.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
            h.addToBag.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            h.addToBag.setOnClickListener(HomeMainScreenServiceProductsAdapterClickListener(Dialog(cont), this, position, details, h, classId))
            h.numberPicker.setValueChangedListener { value, action ->
                if (product.addonContent.isNotEmpty() && action == ActionEnum.INCREMENT) {
                    // An increment on a product with addons is undone on the picker first.
                    // RepeatCartDialog then gets the attempted value, so stepping 2 to 3 leaves
                    // the picker at 2 and passes 3. Every other step goes to
                    // updateProductWithoutAddons with the new value.
                    h.numberPicker.value = value - 1
                    details.RepeatCartDialog(product, h.numberPicker, h.addToBag, value)
                } else details.updateProductWithoutAddons(product, h.numberPicker, h.addToBag, value, action)
            }
        }

        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val productImg: GifImageView = view.findViewById(R.id.product_img)
            val productName: AppCompatTextView = view.findViewById(R.id.product_name)
            val vegNonVeg: ImageView = view.findViewById(R.id.veg_non_veg)
            val productAmount: AppCompatTextView = view.findViewById(R.id.product_amount)
            val customizable: AppCompatTextView = view.findViewById(R.id.customizable)
            val addToBag: LinearLayout = view.findViewById(R.id.add_to_bag)
            val numberPicker: NumberPicker = view.findViewById(R.id.number_picker)
        }
    }

    /** The addons of the open sheet; a tick goes to AddonsCheckedChangeListener (2 here, 11 on the menu). */
    open class AddonsAdapter(val details: DealProductsDetails, val cont: Context, val mData: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>, private val classId: Int = 2) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        open fun holder(view: View) = ViewHolder(view)
        override fun getItemCount() = mData.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            holder(LayoutInflater.from(cont).inflate(R.layout.item_addons, parent, false))

        /**
         * Each checkbox gets an AddonsCheckedChangeListener with its position, this adapter's
         * classId, the activity, the adapter and the holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ViewHolder
            h.addonCheck.text = mData[position].addonName
            h.productAmount.text = cont.getString(R.string.amount_symbol) + " " + mData[position].addonPrice
            h.addonCheck.setOnCheckedChangeListener(AddonsCheckedChangeListener(position, classId, details, this, h))
        }

        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addonCheck: CheckBox = view.findViewById(R.id.addon_check)
            val productAmount: AppCompatTextView = view.findViewById(R.id.product_amount)
        }
    }

    /** The price variations of the open sheet; a tap goes to VotingActivityGetWalletAdapterClickListener (3 here, 20 on the menu). */
    open class VariationSlotAdapter(val context: DealProductsDetails, val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>, private val classId: Int = 3) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var appPreferences: AppPreferences? = AppPreferences(context, 6)
        /**
         * -1 means no row is selected, so the first bind shows every radio button unchecked.
         */
        var selectedPosition = -1
        open fun holder(view: View) = MyViewHolder(view)
        override fun getItemCount() = societyDetails.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            holder(LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as MyViewHolder
            h.variationName.text = societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName
            h.variationAmount.text = context.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice
            // The tick comes from selectedPosition on every bind, not from the view, so a recycled
            // row never keeps a tick that belongs to another position.
            h.button.isChecked = position == selectedPosition
            // Both the row and its radio button get the same kind of listener, so a tap on either
            // one is handled.
            h.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, h, classId))
            h.button.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, h, classId))
        }

        open class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val variationName: AppCompatTextView = view.findViewById(R.id.variation_name)
            val variationAmount: AppCompatTextView = view.findViewById(R.id.variation_amount)
            val button: RadioButton = view.findViewById(R.id.button)
            val layout: View = view.findViewById(R.id.layout)
        }
    }

    /**
     * Pre-order dates. Picking one asks first, because the change empties the cart: yes goes to
     * HomeMainScreenServiceProductsAdapterClickListener (1 here, 4 on the menu), no to classId 13
     * of Snackbar$$ExternalSyntheticLambda1.
     */
    open class PreorderDateAdapter(val details: DealProductsDetails, val cont: Context, val mData: ArrayList<PreorderDateList>, val hotel_id: Int, private val classId: Int = 1) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The row whose full_date equals the saved Preorder_date string is highlighted. The match
         * is plain string equality, so a different date format never matches.
         */
        var appPreferences: AppPreferences? = AppPreferences(cont, 6)
        var selectedPosition = -1
        open fun holder(view: View) = ViewHolder(view)
        override fun getItemCount() = mData.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            holder(LayoutInflater.from(cont).inflate(R.layout.item_date_list, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as ViewHolder
            h.DateText.text = mData[position].full_date
            val chosen = appPreferences!!.getStr("Preorder_date") == mData[position].full_date
            h.date_slot_layout.setBackgroundResource(if (chosen) R.drawable.yellow_background else R.drawable.red_border_btn1)
            // Picking a date always asks first, because the change clears the cart. Yes goes to
            // HomeMainScreenServiceProductsAdapterClickListener with the position, holder,
            // activity and classId.
            h.date_slot_layout.setOnClickListener {
                val dialog = Dialog(cont)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_ques_screen)
                dialog.findViewById<AppCompatTextView>(R.id.question1).text = "Changing the pre-order date clears your cart. Continue?"
                dialog.findViewById<AppCompatTextView>(R.id.yes_btn).setOnClickListener(HomeMainScreenServiceProductsAdapterClickListener(dialog, this, position, h, details, classId))
                dialog.findViewById<AppCompatTextView>(R.id.no_btn).setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(13, dialog, this))
                dialog.show()
            }
        }

        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val date_slot_layout: View = view.findViewById(R.id.layout)
            val DateText: AppCompatTextView = view.findViewById(R.id.timeText)
            val DayText: AppCompatTextView = view.findViewById(R.id.MrpText)
        }
    }

    companion object {
        @JvmStatic
        fun capitalize(s: String) = s.capitalizeFirst()
        @JvmStatic
        fun String.capitalizeFirst(): String {
            // Empty gives "", and a string that already starts upper-case is returned unchanged.
            // Otherwise only the first character is upper-cased, so "pizza" becomes "Pizza" and
            // "pIZZA" becomes "PIZZA".
            return if (isEmpty()) {
                ""
            } else if (this[0].isUpperCase()) {
                this
            } else {
                val firstChar = this[0].uppercaseChar()
                val remainingChars = this.substring(1)
                firstChar + remainingChars
            }
        }
    }
}
