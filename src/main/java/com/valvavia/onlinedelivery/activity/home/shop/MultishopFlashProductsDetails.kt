/*
 * Shows the products of one flash sale in a two-column grid that pages in from the server, and
 * lets the user put them in a local cart held through DatabaseHandler. onCreate wires the views
 * and reads the sale id and banner from the intent. It then calls loadShopList, which either
 * requests a page through getSubCatalogDetails or waits behind a no-internet dialog; the scroll
 * listener raises pageNum and repeats that call. Each grid row's add button and quantity picker
 * route into this activity, where updateProductWithoutAddons, addProductWithoutAddons,
 * LoadAddonsProducts and addProductWithAddons write cart rows, and every cart write here is
 * followed by getOrderStatus to refresh the cart bar. The chosen price variation travels between
 * sheets through the appPreferences keys Product_variation_id, Product_variation_name and
 * Product_variation_amount, and ticked add-ons travel through the three addons lists.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.AddonsCheckedChangeListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenServiceProductsAdapterClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenSheetClickListener
import com.valvavia.onlinedelivery.activity.home.SheetProceedListener
import com.valvavia.onlinedelivery.activity.home.askOtherShop
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.activity.home.CartAddClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker

import java.io.IOException
import java.time.LocalDate

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The screen for one flash sale. Its fields are only usable after onCreate: the views,
 * appPreferences and orderProductDatabase are assigned there, and the cart methods dereference
 * them with !!, so calling those methods earlier throws.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
open class MultishopFlashProductsDetails : AppCompatActivity() {
    /**
     * The product grid. getSubCatalogDetails gives it a new ServiceProductsAdapter on every page-0
     * response and appends to the adapter it already holds for later pages.
     */
    var productsRecyclerview: RecyclerView? = null
    /**
     * String-keyed store created in onCreate as `WorkDatabase$1`(this, 6). Besides STORE_ID, the
     * home coordinates, coupon keys and user keys, it carries the variation chosen for the product
     * being added. addProductWithAddons reads that variation back, so it must be written before
     * that method runs.
     */
    var appPreferences: `WorkDatabase$1`? = null
    private var FlashBannerImg: GifImageView? = null
    /**
     * Two-column grid layout manager. The scroll listener reads itemCount and childCount from it
     * to decide when to request the next page.
     */
    private var mLayoutManager: GridLayoutManager? = null
    /**
     * Holds two different counts over time: the server's total from each product response, and the
     * layout manager's item count on every scroll. The scroll listener compares the second against
     * its threshold of 20.
     */
    private var totalItemCount = 0
    /**
     * Rows currently attached to the grid, taken on each scroll and passed to the adapter's
     * updateAll and addAll.
     */
    private var visibleItemCount = 0
    var mLastClickTime = (0).toLong()
    /**
     * Pagination guard. The scroll listener sets it true before asking for the next page, and a
     * non-empty 200 response sets it again from totalPages. This keeps scrolling from starting a
     * second request while one is pending.
     */
    private var isLoading = false
    /**
     * Zero-based page index, sent as ShopInput.page. Page 0 replaces the adapter and controls the
     * end and no-service layouts; higher pages only append rows or trim a trailing loading row.
     */
    private var pageNum = 0
    /**
     * Cart summary bar. getOrderStatus shows it when the cart holds any row and hides it when the
     * cart is empty.
     */
    private var viewCartDialog: RelativeLayout? = null
    /**
     * Unit count in the cart bar. getOrderStatus writes it with item_word for exactly one unit and
     * items_word otherwise.
     */
    private var noOfItems: AppCompatTextView? = null
    /**
     * Cart total in the cart bar, written by getOrderStatus as a bare number with no currency
     * symbol.
     */
    private var recipePrice: AppCompatTextView? = null
    /**
     * Adapter built for page 0. Later pages reach the same object through
     * productsRecyclerview.adapter rather than through this field.
     */
    private var serviceProductsAdapter: ServiceProductsAdapter? = null
    /**
     * Countdown digit views. Each non-empty product page resets all four to "0".
     */
    var dayText: TextView?=null
    var hourText: TextView?=null
    var minsText: TextView?=null
    var secText: TextView?=null
    /**
     * Cart database used by the add, update and repeat paths. It is assigned in onCreate before
     * the first product request. getOrderStatus and addProductWithAddons open their own
     * DatabaseHandler instead.
     */
    var orderProductDatabase: DatabaseHandler? = null
    var flash_title: AppCompatTextView?=null
    /**
     * Shown when the first page fails with a network error.
     */
    var noServiceLayout: LinearLayout? = null
    /**
     * timerLayout and endLayout swap when page 0 returns no products or a 404: the timer is hidden
     * and the end layout is shown.
     */
    var timerLayout: LinearLayout? = null
    var endLayout: LinearLayout? = null;
    var backButton: ImageView? = null
    var viewCartIcon: LinearLayout? = null
    /**
     * Sale id sent with every product request. It starts as "0" but is replaced from the intent
     * whenever the intent has any extras. getStringExtra gives null when the key is absent, and
     * loadShopList then sends the text "null".
     */
    private var flash_sale_id: String? = "0"
    /**
     * Banner image URL from the intent. When it is null or empty, onCreate skips the immediate
     * banner load.
     */
    private var flash_sale_image: String? = ""
    var countdownLottieView: LottieAnimationView?=null
    var countdownLay: LinearLayout?=null
    /**
     * Receives serviceDetails.flashTime as plain text on each non-empty product page.
     */
    var countdownTextView: AppCompatTextView?=null
    var flash_timer_status: String? = ""



    /**
     * Add-on selections for the product in the open add-on sheet: ids, names and amounts.
     * LoadAddonsProducts clears all three when its sheet opens, and its Yes button joins each list
     * with commas into the cart row. The row's id, name and amount strings therefore line up only
     * if position i of each list describes the same add-on. The add-on rows hand this activity to
     * AddonsCheckedChangeListener along with their position.
     */
    val addonsArray = ArrayList<Any>()
    val addonsNameArray = ArrayList<Any>()
    val addonsAmountArray = ArrayList<Any>()

    private fun RepeatCartDialog(
        products: AllProducts,
        picker: NumberPicker,
        layout: LinearLayout,
        quantity: Int
    ) {
        val mInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val repeatDialog = mInflater.inflate(R.layout.dialog_repeat_screen, null)
        // A bottom sheet built from dialog_repeat_screen. It is cancelable, so a swipe or an
        // outside tap closes it and leaves the cart unchanged.
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(repeatDialog)
        mBottomSheetDialog.setCancelable(true)
        try {
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shopImage = repeatDialog.findViewById<GifImageView>(R.id.shop_image)
        val veg_non = repeatDialog.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = repeatDialog.findViewById<AppCompatTextView>(R.id.product_name)
        val shopDescrip = repeatDialog.findViewById<AppCompatTextView>(R.id.product_description)

        // Set product logo icon
        if (products.productType != null) {
            // productType 0 shows the non-veg mark and 1 the veg mark. Any other value, or null,
            // leaves whatever image the layout gives veg_non.
            if (products.productType == 0) {
                veg_non.setImageResource(R.drawable.nonveg)
            } else if (products.productType == 1) {
                veg_non.setImageResource(R.drawable.veg)
            }
        }

        var priceNames = ""
        if (products.productName != null && products.productName != "") {
            productName.text = products.productName
        }

        // An empty or null description collapses its view instead of leaving a blank line in the
        // sheet.
        if (products.productDescription != null && products.productDescription != "") {
            shopDescrip.visibility = View.VISIBLE
            shopDescrip.text = products.productDescription
        } else {
            shopDescrip.visibility = View.GONE
        }

        // A failed image load shows banner_loading through Glide's error drawable. The catches
        // only cover exceptions thrown while the request is being built.
        if (products.productImage != null && products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this).load(products.productImage)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                        shopImage
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }

        val noBtn = repeatDialog.findViewById<AppCompatTextView>(R.id.no_btn)
        val yesBtn = repeatDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        val question1 = repeatDialog.findViewById<AppCompatTextView>(R.id.question1)
        val question2 = repeatDialog.findViewById<AppCompatTextView>(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE

        // Both lookups key on product, shop and service id. products.service must be non-null;
        // otherwise these !! calls throw after the sheet is already shown, and it stays
        // half-filled.
        val recipeAddonsPresent = orderProductDatabase!!.getRecipeAddonsPresent(
            products.productId.toString(),
            products.shopId.toString(),
            products.service!!.serviceId.toString()
        )
        val itemCartList = orderProductDatabase!!.getRecipeAddonsList(
            products.productId.toString(),
            products.shopId.toString(),
            products.service!!.serviceId.toString()
        )
        for (i in itemCartList.indices) {
            priceNames += if (i == itemCartList.size - 1) {
                itemCartList[i].priceName + "."
            } else {
                itemCartList[i].priceName + ","
            }
        }
        // The add-on part comes from the single record that getRecipeAddonsPresent returns, not
        // from every row listed before it.
        question2.text = priceNames + " Addons - " + recipeAddonsPresent.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        // Dismisses first so the repeat sheet does not stay under the new one. LoadAddonsProducts
        // also clears the shared add-on lists before the user picks again.
        noBtn.setOnClickListener {
            mBottomSheetDialog.dismiss()
            LoadAddonsProducts(products, picker, layout)
        }
        // Repeat sets the product's cart row to the picker's new value
        yesBtn.setOnClickListener(CartAddClickListener(mBottomSheetDialog, this, products, quantity, picker, layout, 11))
        try {
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reacts to a grid row's quantity picker. quantity is the picker's new value and actionEnum
     * says whether it went up or down. A product with no cart row just switches back to the add
     * button. At zero, a single-variation product loses that variation's rows and a
     * multi-variation product loses its only row, while several rows bring up a question dialog
     * and nothing is deleted. Above zero, a single-variation row is overwritten with the new
     * quantity, while several variations open a repeat sheet whose buttons decide the change.
     */
    private fun updateProductWithoutAddons(
        products: AllProducts,
        picker: NumberPicker,
        layout: LinearLayout,
        quantity: Int,
        actionEnum: ActionEnum
    ) {
        // recipePresent is non-zero when any cart row exists for this product, shop and service.
        // Zero skips to the end, which shows the add button again.
        if (orderProductDatabase!!.recipePresent(
                products.productId.toString(),
                products.shopId.toString(),
                products.service!!.serviceId.toString()
            ) != 0
        ) {
            if (quantity == 0) {
                // At zero, a product without variations reaches no deletion and returns with the
                // picker and the add button as they were.
                if (products.priceVariation != null && products.priceVariation!!.isNotEmpty()) {
                    if (products.priceVariation!!.size == 1) {
                        // Deletion only happens when a row for the first variation exists.
                        // Otherwise the method returns without touching the views.
                        if (orderProductDatabase!!.recipePriceSelected(
                                products.productId.toString(),
                                products.shopId.toString(),
                                products.priceVariation!![0].productVariationId.toString(),
                                products.service!!.serviceId.toString()
                            ) != 0
                        ) {
                            // Removes that variation's cart rows for this product and service. It
                            // then refreshes the cart bar and swaps the picker back to the add
                            // button, because the product is no longer in the cart.
                            orderProductDatabase!!.deleteRecipePriceSelected(
                                products.productId.toString(),
                                products.priceVariation!![0].productVariationId.toString(),
                                products.service!!.serviceId.toString()
                            )
                            getOrderStatus()
                            picker.visibility = View.GONE
                            layout.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, the outcome depends on how many cart rows the
                        // product has: one row is removed by its cartId, and several need the
                        // user's say.
                        val itemCartList = orderProductDatabase!!.getRecipeAddonsList(
                            products.productId.toString(),
                            products.shopId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        // An empty list means recipePresent found a row that this lookup does not
                        // return. Nothing changes, and the method returns.
                        if (itemCartList.isNotEmpty()) {
                            if (itemCartList.size == 1) {
                                orderProductDatabase!!.deleteCart(itemCartList[0].cartId!!)
                                getOrderStatus()
                                picker.visibility = View.GONE
                                layout.visibility = View.VISIBLE
                                return
                            }
                            // Several customised entries: ask before editing the cart
                            val dialog = Dialog(this)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
                            // Not cancelable, so only its two buttons close it, and both of them
                            // only dismiss.
                            dialog.setCancelable(false)
                            dialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val noBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                            val yesBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                            val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                            question2.visibility = View.VISIBLE
                            question1.text = "Multiple customized products added to your cart"
                            question2.text = "Do you want edit this product in cart?"
                            yesBtn.text = "Proceed"
                            noBtn.text = "Cancel"
                            noBtn.setOnClickListener { dialog.dismiss() }
                            yesBtn.setOnClickListener { dialog.dismiss() }
                            try {
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                val quantityText = quantity.toString()
                if (products.priceVariation != null && products.priceVariation!!.isNotEmpty()) {
                    var priceNames = ""
                    // One variation: the new value is written straight into its row with no
                    // prompt.
                    if (products.priceVariation!!.size == 1) {
                        // Variation label made of name and unit with a space, e.g. "1" and "kg"
                        // give "1 kg". When either part or the product name is null, it falls back
                        // to priceNames, which is still empty at this point.
                        val selectedVariation =
                            if (products.priceVariation!![0].productVariationName != null && products.priceVariation!![0].productVariationUnitName != null && products.productName != null) {
                                products.priceVariation!![0].productVariationName + " " + products.priceVariation!![0].productVariationUnitName
                            } else priceNames
                        // Overwrites rather than increments: the row matched by product id and
                        // variation id takes quantityText directly, so a picker moved from 3 to 2
                        // stores "2". The three empty strings sit where addProductWithAddons puts
                        // add-on ids, names and amounts.
                        orderProductDatabase!!.updateToCartPriceFile(
                            OrderProducts(
                                products.productId.toString(),
                                products.categoryId,
                                products.shopId.toString(),
                                products.productName.toString(),
                                products.priceVariation!![0].productPrice.toString(),
                                products.priceVariation!![0].productPrice.toString(),
                                quantityText,
                                products.priceVariation!![0].productVariationId.toString(),
                                selectedVariation,
                                products.service!!.serviceId.toString(),
                                "0",
                                "0",
                                "",
                                "",
                                "",
                                "0"
                            ),
                            products.productId.toString(),
                            products.priceVariation!![0].productVariationId!!.toString()
                        )
                        val variationQuantity = orderProductDatabase!!.getQuantityBasedOn(
                            products.productId.toString(),
                            products.priceVariation!![0].productVariationId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        // The sum covers every row of this variation in the service, so the picker
                        // can show more than quantity when other rows exist.
                        var itemQuantity = 0
                        for (i in variationQuantity.indices) {
                            itemQuantity += variationQuantity[i].noQuantity!!.toInt()
                        }
                        // The picker is set to the summed value, which can differ from the value
                        // that triggered this call.
                        picker.value = itemQuantity
                        getOrderStatus()
                        picker.visibility = View.VISIBLE
                        layout.visibility = View.GONE
                    } else {
                        // With several variations, nothing is written here. A sheet lists the
                        // product's add-on cart rows by priceName and lets the user decide.
                        val mInflater =
                            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val repeatDialog = mInflater.inflate(R.layout.dialog_repeat_screen, null)
                        val mBottomSheetDialog = BottomSheetDialog(this)
                        mBottomSheetDialog.setContentView(repeatDialog)
                        mBottomSheetDialog.setCancelable(true)
                        try {
                            mBottomSheetDialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val shopImage = repeatDialog.findViewById<GifImageView>(R.id.shop_image)
                        val veg_non = repeatDialog.findViewById<AppCompatImageView>(R.id.veg_non)
                        val productName = repeatDialog.findViewById<AppCompatTextView>(R.id.product_name)
                        val shopDescrip = repeatDialog.findViewById<AppCompatTextView>(R.id.product_description)

                        if (products.productType != null) {
                            if (products.productType == 0) {
                                veg_non.setImageResource(R.drawable.nonveg)
                            } else if (products.productType == 1) {
                                veg_non.setImageResource(R.drawable.veg)
                            }
                        }

                        if (products.productName != null && products.productName != "") {
                            productName.text = products.productName
                        }

                        if (products.productDescription != null && products.productDescription != "") {
                            shopDescrip.visibility = View.VISIBLE
                            shopDescrip.text = products.productDescription
                        } else {
                            shopDescrip.visibility = View.GONE
                        }

                        if (products.productImage != null && products.productImage != "") {
                            shopImage.visibility = View.VISIBLE
                            try {
                                Glide.with(this).load(products.productImage)
                                    .placeholder(R.drawable.progress_animation)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                                        shopImage
                                    )
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            shopImage.visibility = View.GONE
                        }

                        val noBtn = repeatDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                        val yesBtn = repeatDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                        val question1 = repeatDialog.findViewById<AppCompatTextView>(R.id.question1)
                        val question2 = repeatDialog.findViewById<AppCompatTextView>(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val itemCartList = orderProductDatabase!!.getRecipeAddonsList(
                            products.productId.toString(),
                            products.shopId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        for (i in itemCartList.indices) {
                            priceNames += if (i == itemCartList.size - 1) {
                                itemCartList[i].priceName + "."
                            } else {
                                itemCartList[i].priceName + ","
                            }
                        }
                        // Only the comma-joined price names with a closing period, e.g.
                        // "Small,Large.". Unlike RepeatCartDialog, no add-on line is appended.
                        question2.text = priceNames
                        // A decrement labels the yes button Continue, and an increment labels it
                        // Repeat. Any other action keeps the layout's own text.
                        if (actionEnum == ActionEnum.DECREMENT) {
                            yesBtn.text = "Continue"
                            noBtn.text = "I'll Choose"
                        } else if (actionEnum == ActionEnum.INCREMENT) {
                            yesBtn.text = "Repeat"
                            noBtn.text = "I'll Choose"
                        }
                        noBtn.setOnClickListener {
                            mBottomSheetDialog.dismiss()
                            addProductWithoutAddons(products, picker, layout)
                        }
                        // Yes sets the product's cart row to the picker's new value
                        yesBtn.setOnClickListener(HomeMainContinueClickListener(mBottomSheetDialog, this, products, quantity.toString(), picker, layout, 15))
                        try {
                            mBottomSheetDialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Above zero, the row keeps showing the picker whatever the sheet later decides. A
                // product without variations writes nothing, yet still ends up here.
                layout.visibility = View.GONE
                picker.visibility = View.VISIBLE
            }
            return
        }
        layout.visibility = View.VISIBLE
        picker.visibility = View.GONE
    }

    fun LoadAddonsProducts(
        products: AllProducts,
        picker: NumberPicker,
        layout: LinearLayout
    ) {
        // These lists are activity fields shared by every sheet. Clearing them here keeps add-ons
        // ticked for an earlier product out of this one.
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        // Inflate the dialog layout
        val mInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh sheet from dialog_addon_layout on each call. The same layout backs the
        // variation-only sheet in addProductWithoutAddons, where its add-on part is hidden.
        val addonDialog = mInflater.inflate(R.layout.dialog_addon_layout, null)
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(addonDialog)
        mBottomSheetDialog.setCancelable(true)

        // Find views from the dialog layout
        val veg_non = addonDialog.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = addonDialog.findViewById<AppCompatTextView>(R.id.product_name)
        val shopDescrip = addonDialog.findViewById<AppCompatTextView>(R.id.product_description)
        val variationLayout = addonDialog.findViewById<LinearLayout>(R.id.variation_layout)
        val variationRecyclerview = addonDialog.findViewById<RecyclerView>(R.id.variation_recyclerview)
        val addonsLayout = addonDialog.findViewById<LinearLayout>(R.id.addons_layout)
        val addonsRecyclerview = addonDialog.findViewById<RecyclerView>(R.id.addons_recyclerview)
        val yesButton = addonDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
        val shopImage = addonDialog.findViewById<GifImageView>(R.id.shop_image)

        // Set product logo icon
        if (products.productType != null) {
            if (products.productType == 0) {
                veg_non.setImageResource(R.drawable.nonveg)
            }
            if (products.productType == 1) {
                veg_non.setImageResource(R.drawable.veg)
            }
        }

        // Set product name and description
        if (products.productName != null && products.productName != "") {
            productName.text = products.productName
        }

        if (products.productDescription != null && products.productDescription != "") {
            shopDescrip.visibility = View.VISIBLE
            shopDescrip.text = products.productDescription
        } else {
            shopDescrip.visibility = View.GONE
        }

        // Set product image
        if (products.productImage != null && products.productImage != "") {

            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this).load(products.productImage)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                        shopImage
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }

        // Setup variation slots
        try {
            // Both lists are dereferenced with !!. A null list throws inside this try and lands in
            // the last catch, so the sheet still opens with whatever was set up before the throw,
            // e.g. variations but no add-on list.
            if (products.priceVariation!!.isNotEmpty()) {
                // One variation needs no choice, so it is written straight into appPreferences for
                // addProductWithAddons. With several variations nothing is written here, and the
                // stored id, name and amount keep their last values until something else replaces
                // them.
                if (products.priceVariation!!.size==1) {
                    variationLayout.visibility = View.GONE
                    appPreferences!!.setInt("Product_variation_id",products.priceVariation!![0].productVariationId!!)
                    // The label is name and unit joined by a space, e.g. "1" and "kg" give "1 kg".
                    appPreferences!!.setStr("Product_variation_name",products.priceVariation!![0].productVariationName+" "+products.priceVariation!![0].productVariationUnitName)
                    appPreferences!!.setInt("Product_variation_amount",products.priceVariation!![0].productPrice!!)
                }
                else{
                    // Several variations are listed as radio rows by VariationSlotAdapter, which
                    // starts with none checked.
                    variationLayout.visibility = View.VISIBLE
                    variationRecyclerview.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                    variationRecyclerview.adapter = VariationSlotAdapter(
                        this,
                        products.priceVariation!!
                    )
                }
            } else {
                variationLayout.visibility = View.GONE
            }
            if (products.addonContent!!.isNotEmpty()) {
                addonsLayout.visibility = View.VISIBLE
                addonsRecyclerview.layoutManager = LinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    false
                )
                addonsRecyclerview.adapter = AddonsAdapter(
                    this,
                    this,
                    products.addonContent!!

                )
            } else {
                // Products without add-ons hide the add-on section. Yes then takes the plain path,
                // because the lists were cleared when this sheet opened and no add-on rows exist
                // to tick.
                addonsLayout.visibility = View.GONE
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NegativeArraySizeException) {
            e.printStackTrace()
        } catch (e: ArrayStoreException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set click listener for Yes button
        yesButton.setOnClickListener {
            // A product of another shop than the cart's asks first; Cancel keeps the cart
            if (askOtherShop(this, products, { HomeMainScreenSheetClickListener(it, picker, layout, mBottomSheetDialog, 1) },
                    { SheetProceedListener(this, it, yesButton) })) return@setOnClickListener
            // The lists reach the cart joined by commas, so ["Cheese", "Mayo"] becomes "Cheese,Mayo",
            // the form the cart totals split.
            if (addonsArray.isNotEmpty()) {
                // The joined strings become the row's add-on name, id and amount fields. The id
                // string also takes part in deciding whether an existing row is incremented.
                addProductWithAddons(
                    products,
                    picker,
                    layout,
                    addonsNameArray.joinToString(","),
                    addonsArray.joinToString(","),
                    addonsAmountArray.joinToString(",")
                )
                mBottomSheetDialog.dismiss()
            } else {
                // With no add-on ticked, a single-variation product is added or incremented
                // directly, while a multi-variation product gets a second sheet from
                // addProductWithoutAddons.
                addProductWithoutAddons(products, picker, layout)
                mBottomSheetDialog.dismiss()
            }
        }

        // Show the bottom sheet dialog
        try {
            // Shown only after its content and the Yes handler are in place. If showing fails, the
            // error is logged and the sheet does not appear.
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one unit of the product in the variation stored under Product_variation_id, with
     * exactly these addon ids. A row matching product, shop, variation, addon ids and service is
     * incremented; otherwise a new row with quantity 1 is written.
     */
    private fun addProductWithAddons(
        products: AllProducts,
        picker: NumberPicker,
        layout: LinearLayout,
        addonsName: String?,
        addonsId: String,
        addonsAmount: String?
    ) {
        // Set quantity picker and layout
        val orderProductDatabase = DatabaseHandler(this)
        // Hides the picker until the new quantity is known. Both branches below show it again with
        // the summed value.
        picker.visibility = View.GONE
        layout.visibility = View.VISIBLE

        // Determine if recipe exists with addons
        @SuppressLint("Range") val isRecipePresent = orderProductDatabase.recipePriceAddonsPresent(
            products.productId.toString(),
            products.shopId.toString(),
            appPreferences!!.getInt("Product_variation_id").toString(),
            addonsId,
            products.service!!.serviceId.toString()
        )

        // Non-zero when the database finds a row for this product, shop, stored variation, add-on
        // id string and service.
        if (isRecipePresent != 0) {
            // Update existing product quantity with addons
            appPreferences!!.getStr("Product_variation_name")
            // The stored name becomes the row's variation label. toString turns a missing value
            // into the text "null".
            val selectedVariationName = appPreferences!!.getStr("Product_variation_name").toString()

            // Rewrites the matched row with its quantity plus one. For a flash-sale product
            // (flash_sale_status 1), the sum is capped at flash_cart_maximum: with a maximum of 3
            // and the row already at 3, 3 + 1 = 4 is cut back to 3, so the row stays at 3. Other
            // products cap at Int.MAX_VALUE. Both prices come from Product_variation_amount, not
            // from the product itself.
            orderProductDatabase.updateToCartPriceFile(
                OrderProducts(
                    products.productId.toString(),
                    products.categoryId,
                    products.shopId.toString(),
                    products.productName.toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(), // Base price
                    appPreferences!!.getInt("Product_variation_amount").toString(), // Variation price
                    // One more, but a flash-sale product stops at its own maximum
                    (orderProductDatabase.getRecipeQuantity(
                        products.productId.toString(),
                        products.shopId.toString(),
                        addonsId,
                        products.service!!.serviceId.toString()
                    ).noQuantity!!.toInt() + 1).coerceAtMost(if (products.flash_sale_status == 1) products.flash_cart_maximum!!.toInt() else Int.MAX_VALUE).toString(),
                    appPreferences!!.getInt("Product_variation_id").toString(),
                    selectedVariationName, // Name of the selected variation
                    products.service!!.serviceId.toString(),
                    "0",
                    "1",
                    addonsId,
                    addonsName,
                    addonsAmount,
                    "0"
                ),
                products.productId.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                addonsId
            )

            // Update picker quantity
            var itemQuantity = 0
            // The picker shows the sum over every row of this product and variation for the
            // service, so different addon combinations add up. Rows holding 2 and 1 show 3.
            val itemCartList = orderProductDatabase.getQuantityBasedOn(
                products.productId.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                products.service!!.serviceId.toString()
            )
            for (cartItem in itemCartList) {
                itemQuantity += cartItem.noQuantity!!.toInt()
            }
            picker.value = itemQuantity

            // Refreshes the cart bar after the write so its count and total include this unit.
            getOrderStatus()
            picker.visibility = View.VISIBLE
            layout.visibility = View.GONE
        } else {
            // Add new product to the cart with addons
            appPreferences!!.getStr("Product_variation_name")
            val selectedVariationName = appPreferences!!.getStr("Product_variation_name").toString()

            // A new combination is written with quantity "1" and the same stored variation fields,
            // carrying the add-on id, name and amount strings.
            orderProductDatabase.addToCartFile(
                OrderProducts(
                    products.productId.toString(),
                    products.categoryId,
                    products.shopId.toString(),
                    products.productName.toString(),
                    appPreferences!!.getInt("Product_variation_amount").toString(), // Base price
                    appPreferences!!.getInt("Product_variation_amount").toString(), // Variation price
                    "1",
                    appPreferences!!.getInt("Product_variation_id").toString(),
                    selectedVariationName, // Name of the selected variation
                    products.service!!.serviceId.toString(),
                    "0",
                    "1",
                    addonsId,
                    addonsName,
                    addonsAmount,
                    "0"
                )
            )

            // Update picker quantity
            val itemCartList = orderProductDatabase.getQuantityBasedOn(
                products.productId!!.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                products.service!!.serviceId.toString()
            )
            // Sums all rows of the product and stored variation, so adding a new add-on
            // combination beside an existing row of 2 shows 3.
            var itemQuantity = 0
            for (cartItem in itemCartList) {
                itemQuantity += cartItem.noQuantity!!.toInt()
            }
            picker.value = itemQuantity

            getOrderStatus()
            picker.visibility = View.VISIBLE
            layout.visibility = View.GONE
        }
    }


    /**
     * Adds one unit of a product without add-ons. With one variation, it increments the existing
     * row (capped for flash sales) or writes a new row with quantity 1, then sets the picker to
     * the summed quantity. With several variations, it opens a sheet that lists only the
     * variations, and that sheet's Yes adds through addProductWithAddons with empty add-on
     * strings. A product with no variations changes nothing and keeps showing its add button.
     */
    fun addProductWithoutAddons(products: AllProducts, picker: NumberPicker, layout: LinearLayout) {
        picker.visibility = View.GONE
        layout.visibility = View.VISIBLE

        if (products.priceVariation != null && products.priceVariation!!.isNotEmpty()) {
            if (products.priceVariation!!.size == 1) {

                val isRecipePresent = orderProductDatabase!!.recipePriceSelected(
                    products.productId.toString(),
                    products.shopId.toString(),
                    products.priceVariation!![0].productVariationId.toString(),
                    products.service!!.serviceId.toString()
                )

                // recipePriceSelected keys on product, shop, first variation and service. A
                // non-zero result means there is a row to increment.
                if (isRecipePresent != 0) {
                    val selectedVariation =
                        if (products.priceVariation!![0].productVariationName != null && products.priceVariation!![0].productVariationUnitName !=null  && products.productName != null) {
                        products.priceVariation!![0].productVariationName +" "+ products.priceVariation!![0].productVariationUnitName
                    } else ""
                    // The new quantity is the current one plus one, capped at flash_cart_maximum
                    // for flash-sale products; with a maximum of 2 and the row at 2, it stays at
                    // 2. The row stays matched by product id and variation id, with empty add-on
                    // fields.
                    orderProductDatabase!!.updateToCartPriceFile(
                        OrderProducts(
                            products.productId.toString(),
                            products.categoryId,
                            products.shopId.toString(),
                            products.productName.toString(),
                            products.priceVariation!![0].productPrice.toString(),
                            products.priceVariation!![0].productPrice.toString(),
                            (orderProductDatabase!!.getRecipeQuantity(
                                products.productId.toString(),
                                products.service!!.serviceId.toString(),
                                products.shopId!!.toString()
                            ).noQuantity!!.toInt() + 1).coerceAtMost(if (products.flash_sale_status == 1) products.flash_cart_maximum!!.toInt() else Int.MAX_VALUE).toString(),
                            products.priceVariation!![0].productVariationId.toString(),
                            selectedVariation,
                            products.service!!.serviceId.toString(),
                            "0",
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        ),
                        products.productId.toString(),
                        products.priceVariation!![0].productVariationId!!.toString()

                    )
                } else {
                    val selectedVariation =
                        if (products.priceVariation!![0].productVariationName != null && products.priceVariation!![0].productVariationUnitName !=null  && products.productName != null) {
                        products.priceVariation!![0].productVariationName +" "+ products.priceVariation!![0].productVariationUnitName
                    } else ""
                    // A new row takes its category id from products.category, so that object must
                    // be non-null here. The update branch uses products.categoryId instead.
                    orderProductDatabase!!.addToCartFile(
                        OrderProducts(
                            products.productId.toString(),
                            products.category!!.categoryId!!.toString(),
                            products.shopId.toString(),
                            products.productName.toString(),
                            products.priceVariation!![0].productPrice.toString(),
                            products.priceVariation!![0].productPrice.toString(),
                            "1",
                            products.priceVariation!![0].productVariationId.toString(),
                            selectedVariation,
                            products.service!!.serviceId.toString(),
                            "0",
                            "0",
                            "",
                            "",
                            "",
                            "0",
                        )
                    )
                }

                // The sum covers every row of this variation for the service, so the picker also
                // reflects rows written by the add-on path.
                val variationQuantity = orderProductDatabase!!.getQuantityBasedOn(
                    products.productId.toString(),
                    products.priceVariation!![0].productVariationId.toString(),
                    products.service!!.serviceId.toString()
                )
                var itemQuantity = 0
                for (i in variationQuantity.indices) {
                    itemQuantity += variationQuantity[i].noQuantity!!.toInt()
                }
                picker.value = itemQuantity

                getOrderStatus()
                picker.visibility = View.VISIBLE
                layout.visibility = View.GONE
            } else {
                // With several variations, a second sheet shows only the variation list, and its
                // add-on part is hidden below.
                val mInflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val addonDialog = mInflater.inflate(R.layout.dialog_addon_layout, null)
                val mBottomSheetDialog = BottomSheetDialog(
                    this
                )
                mBottomSheetDialog.setContentView(
                    addonDialog
                )
                mBottomSheetDialog.setCancelable(true)
                try {
                    mBottomSheetDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val veg_non =
                    addonDialog.findViewById<AppCompatImageView>(R.id.veg_non)
                val productName =
                    addonDialog.findViewById<AppCompatTextView>(R.id.product_name)
                val shopDescrip =
                    addonDialog.findViewById<AppCompatTextView>(R.id.product_description)
                val variationLayout = addonDialog.findViewById<LinearLayout>(R.id.variation_layout)
                val variationRecyclerview =
                    addonDialog.findViewById<RecyclerView>(R.id.variation_recyclerview)
                val addonsLayout = addonDialog.findViewById<LinearLayout>(R.id.addons_layout)
                val addonsRecyclerview =
                    addonDialog.findViewById<RecyclerView>(R.id.addons_recyclerview)
                val Yes_btn =
                    addonDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                addonsLayout.visibility = View.GONE
                addonsRecyclerview.visibility = View.GONE

                //Set product logo icon
                val shopImage =
                    addonDialog.findViewById<GifImageView>(R.id.shop_image)
                if (products.productType != null) {
                    if (products.productType == 0) {
                        veg_non.setImageResource(R.drawable.nonveg)
                    }
                    if (products.productType == 1) {
                        veg_non.setImageResource(R.drawable.veg)
                    }
                }

                //Set product name
                if (products.productName != null && products.productName != "") {

                    productName.text = products.productName
                }


                //Set product description
                if (products.productDescription != null && products.productDescription != "") {
                    shopDescrip.visibility = View.VISIBLE
                    shopDescrip.text = products.productDescription
                } else {
                    shopDescrip.visibility = View.GONE
                }


                //Set product image
                if (products.productImage != null && products.productImage != "") {
                    shopImage.visibility = View.VISIBLE
                    try {
                        Glide.with(this).load(products.productImage)


                            .placeholder(R.drawable.progress_animation)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                                shopImage
                            )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    shopImage.visibility = View.GONE
                }


                if (products.priceVariation!!.isNotEmpty()) {
                    variationLayout.visibility = View.VISIBLE
                    variationRecyclerview.layoutManager = LinearLayoutManager(
                        this,
                        RecyclerView.VERTICAL,
                        false
                    )
                    variationRecyclerview.adapter =
                        VariationSlotAdapter(this, products.priceVariation!!)

                } else {
                    variationLayout.visibility = View.GONE
                }
                // Yes adds with empty add-on id, name and amount, so the row is matched on the
                // variation stored in appPreferences and an empty add-on id. This path makes no
                // askOtherShop check before adding.
                Yes_btn.setOnClickListener(View.OnClickListener {
                    addProductWithAddons(products, picker, layout, "", "", "")
                    mBottomSheetDialog.dismiss()
                })
            }


        }
    }

    /**
     * Recomputes the cart bar from every cart row. Each row with a non-empty quantity and fixed
     * price adds its quantity to the count, and (fixed price + its add-on amounts) × quantity to
     * the total. For example, a row priced 100 with add-on amounts "20,30" and quantity 2 adds 2
     * items and (100 + 50) × 2 = 300. Rows with an empty quantity or price count for nothing.
     */
    fun getOrderStatus() {
        var orderAmount = 0
        var itemCount = 0
        Log.e(
            "Acme Delivery User","Cart List Check"
        )
        val itemCartList = DatabaseHandler(this@MultishopFlashProductsDetails).allCartList()
        if (!itemCartList.isEmpty()) {
            viewCartDialog!!.visibility = View.VISIBLE
            if (itemCartList.isNotEmpty()) {
                for (j in itemCartList.indices) {
                    if (itemCartList[j].noQuantity != "" && itemCartList[j].recipeFixedPrice != "") {
                        if (itemCartList[j].addonAmount != "") {
                            try {
                                var addonTotal=0;
                                // Add-on amounts are stored comma-joined, as LoadAddonsProducts
                                // writes them, and each piece must parse as an integer. One bad
                                // piece throws; because the count is added only after the add-ons
                                // are summed, the whole row is then left out of both count and
                                // total. Rows written with an empty amount, such as those from the
                                // variation-only sheet, take the plain branch below.
                                val values = itemCartList[j].addonAmount!!.split(",")
                                if (values.isNotEmpty()) {
                                    for (w in values.indices) {
                                        Log.e("ADDONS1", values.toString())
                                        addonTotal += values[w].toInt()
                                    }
                                    Log.e("ADDONS", addonTotal.toString())
                                }
                                itemCount += itemCartList[j].noQuantity!!.toInt()
                                orderAmount += (itemCartList[j].recipeFixedPrice!!.toInt()+addonTotal) * (itemCartList[j].noQuantity!!.toInt())
                            } catch (e: Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        } else {
                            // Rows without add-on amounts add quantity × fixed price, e.g. 3 × 40
                            // adds 120 to the total and 3 to the count.
                            itemCount += itemCartList[j].noQuantity!!.toInt()
                            orderAmount += (itemCartList[j].recipeFixedPrice!!.toInt()) * (itemCartList[j].noQuantity!!.toInt())
                        }
                    }
                }
            }
            // Exactly one unit uses item_word; zero or several use items_word.
            if (itemCount == 1) {
                noOfItems!!.text = itemCount.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems!!.text = itemCount.toString() + " " + getString(R.string.items_word)
            }
            recipePrice!!.text = "" + orderAmount

        } else {
            viewCartDialog!!.visibility = View.GONE
        }
    }

    /**
     * Requests page pageNum of the sale's products for the shop stored under STORE_ID and fills
     * the grid. The loading screen is shown here and hidden by hideShimmer in both callbacks. A
     * non-empty 200 sets the header, resets the countdown digits, and either replaces the adapter
     * (page 0) or appends to it. An empty page or a 404 ends the list, and any other status shows
     * the response message in the custom toast.
     */
    open fun getSubCatalogDetails(flash_sale_id: String) {
        productsRecyclerview!!.visibility = View.VISIBLE
        // The loading screen covers the grid until a callback calls hideShimmer.
        findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE
        val allshops = ShopInput()
        allshops.flash_sale_id = flash_sale_id
        // shop_id comes from STORE_ID, stored as an int and sent as text.
        allshops.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        allshops.page = pageNum


        ApiUtils.apiService(this).getMultishopFlashProducts(allshops)
            .enqueue(object :
                Callback<com.valvavia.onlinedelivery.model.mart.SubCategoryResponse?> {
                override fun onResponse(
                    call: Call<com.valvavia.onlinedelivery.model.mart.SubCategoryResponse?>,
                    response: Response<com.valvavia.onlinedelivery.model.mart.SubCategoryResponse?>
                ) {
                    hideShimmer()
                    if (response.code() == 200) {
                        if (!response.body()?.products?.isEmpty()!!) {
                            noServiceLayout!!.visibility = View.GONE
                            // Title and countdown text come from serviceDetails on every non-empty
                            // page, so later pages overwrite them with the same fields.
                            flash_title!!.text =(response.body()!!.serviceDetails.serviceName)
                            countdownTextView!!.text=(response.body()!!.serviceDetails.flashTime)
                            dayText!!.text="0"
                            hourText!!.text="0"
                            minsText!!.text="0"
                            secText!!.text="0"

                            // The header icon loads only for a non-empty logo URL. Otherwise
                            // shopping_icon keeps its layout image.
                            if (response.body()!!.serviceDetails.serviceDetailLogo != null && response.body()!!.serviceDetails.serviceDetailLogo != "") {
                                try {
                                    Glide.with(this@MultishopFlashProductsDetails).load(
                                        response.body()!!.serviceDetails.serviceDetailLogo


                                    )
                                        .placeholder(R.drawable.progress_animation)
                                        .error(R.drawable.banner_loading)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                                            findViewById<ImageView>(R.id.shopping_icon)
                                        )
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Server total, where an empty string becomes 0. The scroll listener
                            // overwrites it with the grid's item count on the next scroll.
                            totalItemCount =
                                if (response.body()!!.total != "") response.body()!!.total!!.toInt() else 0
                            // Paging stops once the response's page equals totalPages. With
                            // totalPages "3", pages 0, 1 and 2 leave the flag false and the next
                            // scroll asks for page 3, whose response sets it true. A null
                            // totalPages never equals pageNum, so scrolling keeps requesting.
                            isLoading = response.body()?.totalPages?.toInt() == pageNum
                            if (pageNum == 0) {

                                // Every page-0 response builds a new adapter, so reloading from
                                // page 0 replaces the old rows instead of adding to them.
                                serviceProductsAdapter = ServiceProductsAdapter(this@MultishopFlashProductsDetails, this@MultishopFlashProductsDetails)
                                productsRecyclerview!!.adapter = serviceProductsAdapter
                                (productsRecyclerview!!.adapter as ServiceProductsAdapter).updateAll(
                                    response.body()!!.products as MutableList<AllProducts?>,
                                    totalItemCount,
                                    pageNum,
                                    visibleItemCount
                                )
                            } else {
                                (productsRecyclerview!!.adapter as ServiceProductsAdapter).addAll(
                                    response.body()!!.products as MutableList<AllProducts?>,
                                    totalItemCount,
                                    pageNum,
                                    visibleItemCount
                                )
                            }

                        } else {
                            // Page 0 with no products means the sale has nothing to show, so the
                            // timer gives way to the end layout.
                            if (pageNum == 0) {
                                timerLayout!!.visibility = View.GONE
                                endLayout!!.visibility = View.VISIBLE
                            }
                            // On later pages, only a trailing loading row (null) is removed, and
                            // removeProgress leaves real product rows alone. On page 0, or without
                            // an adapter, the list is cleared instead.
                            if (productsRecyclerview!!.adapter != null && pageNum > 0) {
                                val removePosition =
                                    (productsRecyclerview!!.adapter as ServiceProductsAdapter?)!!.itemCount - 1
                                (productsRecyclerview!!.adapter as ServiceProductsAdapter?)!!.removeProgress(
                                    removePosition
                                )
                            } else {
                                (productsRecyclerview!!.adapter as ServiceProductsAdapter?)?.clear()
                            }
                        }
                    } else if (response.code() == 404) {
                        // A 404 is handled exactly like an empty product list.
                        if (pageNum == 0) {
                            timerLayout!!.visibility = View.GONE
                            endLayout!!.visibility = View.VISIBLE
                        }
                        if (productsRecyclerview!!.adapter != null && pageNum > 0) {
                            val removePosition =
                                (productsRecyclerview!!.adapter as ServiceProductsAdapter?)!!.itemCount - 1
                            (productsRecyclerview!!.adapter as ServiceProductsAdapter?)!!.removeProgress(
                                removePosition
                            )
                        } else {
                            (productsRecyclerview!!.adapter as ServiceProductsAdapter?)?.clear()
                        }
                    } else {
                        // Other status codes show response.message() in the custom toast, and the
                        // grid stays as it was.
                        showCustomToast(
                            Toast.makeText(
                                this@MultishopFlashProductsDetails,
                                response.message(),
                                Toast.LENGTH_SHORT
                            ), response.message(), this@MultishopFlashProductsDetails
                        )
                    }
                }

                // On a network failure, page 0 shows the no-service layout. Unless the call was
                // cancelled, the adapter is also emptied, which drops pages already shown.
                override fun onFailure(
                    call: Call<com.valvavia.onlinedelivery.model.mart.SubCategoryResponse?>,
                    t: Throwable
                ) {
                    hideShimmer()
                    if (pageNum == 0) {
                        noServiceLayout!!.visibility = View.VISIBLE
                    }
                    // A cancelled call leaves the rows in place.
                    if (!call.isCanceled) {
                        if (productsRecyclerview!!.adapter != null) {
                            (productsRecyclerview!!.adapter as ServiceProductsAdapter?)!!.clear()
                        }
                    }
                }

            })
    }

    /**
     * Hides the loading screen that getSubCatalogDetails shows. Both of its callbacks call this
     * first.
     */
    fun hideShimmer() {
        findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
    }

    /**
     * Loads the current page when the device has a network. Otherwise it builds a no-internet
     * dialog tied to this activity's lifecycle, whose callback calls loadShopList again once a
     * connection returns, retrying the same pageNum.
     */
    private fun loadShopList() {
        if (ApiUtils.hasNetwork(this)) {
            getSubCatalogDetails(flash_sale_id.toString())
        } else {

            val lifecycle = lifecycle
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                loadShopList()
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
     * Leaves the screen with a slide-out animation. The back and change-home buttons in onCreate
     * take the same route.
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
     * Sets up the window, views and stores, starts the banner and product requests, and installs
     * pagination. The window feature request comes before setContentView, as Android requires for
     * requestFeature.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // false keeps the status bar icons light against the dark colorPrimaryDark set just below.
        windowInsetsController.isAppearanceLightStatusBars = false

        window.navigationBarColor = this.getColor(R.color.white)
        window.statusBarColor = this.getColor(R.color.colorPrimaryDark);
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.service_flash_product_page)

        val mainView = findViewById<View>(R.id.main)
        // Pads the root view by the system bar insets so the content sits between the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Opening this screen clears any applied coupon: Coupon_Applied and SELECT_COUPON_ID go to
        // 0, and SELECT_COUPON becomes empty.
        appPreferences = `WorkDatabase$1`(this, 6)
        appPreferences!!.setInt("Coupon_Applied", 0)
        appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        appPreferences!!.setStr("SELECT_COUPON", "")
        productsRecyclerview = findViewById(R.id.products_recyclerview)
        // The pagination below counts through this layout manager.
        mLayoutManager = GridLayoutManager(this, 2)
        productsRecyclerview!!.layoutManager = mLayoutManager
        val noLicenceLayout = findViewById<RelativeLayout>(R.id.licence_layout)

        countdownLottieView = findViewById(R.id.countdownLottieView)
        countdownLay  = findViewById(R.id.countdownLay)
        countdownTextView = findViewById(R.id.countdownTextView)
        flash_title = findViewById(R.id.flash_title)
        FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        val serviceText = findViewById<AppCompatTextView>(R.id.serviceText)
        noServiceLayout = findViewById(R.id.no_service_layout)
        timerLayout = findViewById(R.id.timerLayout)
        endLayout = findViewById(R.id.endLayout)
        LocalDate.now().toString()
        backButton = findViewById(R.id.back_button)
        FlashBannerImg = findViewById(R.id.flash_banner_image)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)

        dayText = findViewById(R.id.days)
        hourText = findViewById(R.id.hour)
        minsText = findViewById(R.id.minute)
        secText = findViewById(R.id.second)

        if (intent.extras != null) {
            // Both extras replace the defaults only when the intent has extras at all, and a
            // missing key gives null.
            flash_sale_id = intent.getStringExtra("flash_sale_id")
            flash_sale_image = intent.getStringExtra("flash_sale_image")
        }
        // The intent's banner is loaded immediately; the banner request below may load it again.
        if (flash_sale_image != null && flash_sale_image != "") {

            try {
                Glide.with(this).load(
                    flash_sale_image.toString()

                ).placeholder(R.drawable.progress_animation)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                        FlashBannerImg!!
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The back button and change_home_button both leave through onBackPressed with the same
        // slide animation.
        backButton!!.setOnClickListener {
            onBackPressed()
            finish()
            overridePendingTransition(
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
            )
        }
        // Assigned before the first product request, so it exists by the time grid rows can call
        // the cart methods that use it with !!.
        orderProductDatabase = DatabaseHandler(
            this
        )
        // The try also covers the coordinate reads: a missing HOME_USER_LAT or HOME_USER_LONG
        // throws on !!, and the banner request is then skipped.
        try {
            //flash banner list
            val serviceCategoryInput = ShopInput()
            serviceCategoryInput.latitude = appPreferences!!.getStr("HOME_USER_LAT")!!.toString()
            serviceCategoryInput.longitude = appPreferences!!.getStr("HOME_USER_LONG")!!.toString()
            ApiUtils.apiService(this).getMultishopFlashBanner(
                serviceCategoryInput
            ).enqueue(object :
                Callback<com.valvavia.onlinedelivery.model.mart.FlashBannerOutput?> {
                override fun onResponse(
                    call: Call<com.valvavia.onlinedelivery.model.mart.FlashBannerOutput?>,
                    response: Response<com.valvavia.onlinedelivery.model.mart.FlashBannerOutput?>
                ) {
                    if (response.code() == 200) {
                        // A reload happens only for a 200 whose first banner has a non-empty
                        // flash_sale_image, and the reload uses this activity's flash_sale_image
                        // from the intent.
                        if (response.body()!!.bannerList != null) {
                            if (!response.body()!!.bannerList.isEmpty()) {
                                if (response.body()!!.bannerList[0].flash_sale_image != null && response.body()!!.bannerList[0].flash_sale_image != "") {

                                    try {
                                        Glide.with(this@MultishopFlashProductsDetails).load(
                                            flash_sale_image

                                        ).placeholder(R.drawable.progress_animation)
                                            .error(R.drawable.banner_loading)
                                            .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                                                FlashBannerImg!!
                                            )
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } catch (e: IndexOutOfBoundsException) {
                                        e.printStackTrace()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }

                // A failed banner request leaves the banner as the intent set it.
                override fun onFailure(
                    call: Call<com.valvavia.onlinedelivery.model.mart.FlashBannerOutput?>,
                    t: Throwable
                ) {

                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Opened from a link (intent data), products load only once the dynamic link is found.
        // The app's own screens open it with the sale in extras, and then they load straight away.
        if (intent.data != null) {
            // Products load only when the link resolves to data. A null result or a failure leaves
            // the grid empty and the loading screen hidden.
            FirebaseDynamicLinks.getInstance().getDynamicLink(
                intent
            )
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        loadShopList()
                    }
                }
                .addOnFailureListener { e -> }
                .addOnCompleteListener(
                    { task: Task<PendingDynamicLinkData?>? -> }
                )
        }
        else{
            loadShopList()
        }

        //Nearby shop Pagination
        productsRecyclerview!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = mLayoutManager!!.itemCount
                visibleItemCount = mLayoutManager!!.childCount
                // The next page is requested only at the bottom of the list and only once at least
                // 20 rows are present; with 18 rows, no further page is requested.
                if (!recyclerView.canScrollVertically(1) && totalItemCount >= 20) {
                    if (!isLoading) {
                        // Set before the request so further onScrolled calls do not ask for the
                        // same page again while it is pending.
                        isLoading = true
                        pageNum++
                        loadShopList()
                    }
                }
            }
        })


        // After a fresh login, the service id, coordinates and user id are sent to updateLocation,
        // and both callbacks ignore the result.
        if (appPreferences!!.getBool("New_AppLogin")) {
            val serviceCategoryInput = GetNearByInput()
            // Both coordinates must be stored when New_AppLogin is set, because they are read with
            // !! outside any try.
            serviceCategoryInput.serviceId = appPreferences!!.getInt("SERVICE_ID")
            serviceCategoryInput.latitude = appPreferences!!.getStr("HOME_USER_LAT")!!
            serviceCategoryInput.longitude = appPreferences!!.getStr("HOME_USER_LONG")!!
            serviceCategoryInput.userId = appPreferences!!.getInt("USERID")
            ApiUtils.apiService(this).updateLocation(
                serviceCategoryInput
            ).enqueue(object :
                Callback<StatusMessage?> {
                override fun onResponse(
                    call: Call<StatusMessage?>,
                    response: Response<StatusMessage?>
                ) {
                }

                override fun onFailure(
                    call: Call<StatusMessage?>,
                    t: Throwable
                ) {
                }
            })
        }

        findViewById<View>(R.id.change_home_button).setOnClickListener {
            onBackPressed()
            finish()

            overridePendingTransition(
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
            )
        }
        // Tapping the cart icon only hides the icon itself.
        viewCartIcon!!.setOnClickListener {
            viewCartIcon!!.visibility = View.GONE
        }
    }

    /**
     * Refreshes the cart bar whenever the screen returns, so cart changes made elsewhere show up.
     * A parse error in a cart row is logged rather than crashing.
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
     * Replaces the toast's view with the custom_toast layout carrying message, then shows it short
     * at the bottom, offset 250 pixels upward.
     */
    fun showCustomToast(toast: Toast, message: String, activity: Activity) {
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(
            R.layout.custom_toast,
            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
        )

        // set a message
        val text = layout.findViewById<AppCompatTextView>(R.id.text)
        text.text = message

        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /**
     * The sale's product rows, one page appended at a time. The add button goes to the shared
     * product listener with this screen's classId, and the picker to updateProductWithoutAddons.
     */
    open class ServiceProductsAdapter(val activity: MultishopFlashProductsDetails, context: Context, private val classId: Int = 6) :
        RecyclerView.Adapter<ServiceProductsAdapter.ViewHolder>() {
        val cont = context
        val allProductsArrayList = ArrayList<AllProducts?>()
        /**
         * A separate DatabaseHandler from the activity's. Here it is only read in
         * onBindViewHolder, to find how much of each product is in the cart.
         */
        var orderProductDatabase: DatabaseHandler? = DatabaseHandler(context, 2)
        // The add listener closes a dialog first; the rows have none open.
        private val noDialog = Dialog(context)

        /**
         * Clears the rows and appends list through addAll.
         */
        fun updateAll(list: MutableList<AllProducts?>, total: Int, page: Int, visible: Int) {
            allProductsArrayList.clear()
            addAll(list, total, page, visible)
        }

        /**
         * Appends the rows and redraws the whole list.
         */
        fun addAll(list: MutableList<AllProducts?>, total: Int, page: Int, visible: Int) {
            allProductsArrayList.addAll(list)
            notifyDataSetChanged()
        }

        // Drops the row at position when it is a loading row (null).
        fun removeProgress(position: Int) {
            if (position in allProductsArrayList.indices && allProductsArrayList[position] == null) {
                allProductsArrayList.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        /**
         * Empties the grid, e.g. after an empty first page or a failed request.
         */
        fun clear() {
            allProductsArrayList.clear()
            notifyDataSetChanged()
        }

        override fun getItemCount() = allProductsArrayList.size

        /**
         * Open so that subclasses can supply another holder type.
         */
        open fun holder(view: View) = ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holder(LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A null entry binds nothing, so a recycled holder keeps its earlier content.
            val products = allProductsArrayList[position] ?: return
            holder.productName.text = products.productName
            // Shows the first variation's price. With no variations, the text is set to null.
            holder.productAmount.text = products.priceVariation.firstOrNull()?.productPrice?.toString()
            Glide.with(cont).load(products.productImage).placeholder(R.drawable.banner_loading)
                .error(R.drawable.banner_loading).into(holder.productImg)
            // A product already in the cart shows its quantity on the picker instead of the add button.
            val inCart = orderProductDatabase!!.cartProduct(products.productId.toString())
            // The picker value is the summed quantity of every cart row for the product id, e.g.
            // rows of 2 and 1 show 3. The add button and the picker swap depending on whether any
            // row exists.
            holder.numberPicker.value = inCart.sumOf { it.noQuantity!!.toInt() }
            holder.numberPicker.visibility = if (inCart.isEmpty()) View.GONE else View.VISIBLE
            holder.addToBag.visibility = if (inCart.isEmpty()) View.VISIBLE else View.GONE
            // Flash-sale products cap the quantity at their own maximum
            if (products.flash_sale_status == 1) holder.numberPicker.max = products.flash_cart_maximum!!.toInt()
            // The position is captured at bind time and handed to the shared listener, together
            // with this adapter, the activity and the holder.
            holder.addToBag.setOnClickListener(HomeMainScreenServiceProductsAdapterClickListener(noDialog, this, position, activity, holder, classId))
            // Each picker change goes to updateProductWithoutAddons with the new value and
            // direction. The row's add button is passed as the layout the picker swaps with.
            holder.numberPicker.setValueChangedListener { value, action ->
                activity.updateProductWithoutAddons(products, holder.numberPicker, holder.addToBag, value, action)
            }
        }

        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val productImg: ImageView = view.findViewById(R.id.product_img)
            val productName: AppCompatTextView = view.findViewById(R.id.product_name)
            val productAmount: AppCompatTextView = view.findViewById(R.id.product_amount)
            val addToBag: LinearLayout = view.findViewById(R.id.add_to_bag)
            /**
             * Quantity picker that replaces add_to_bag once the product is in the cart.
             */
            val numberPicker: NumberPicker = view.findViewById(R.id.number_picker)
        }
    }

    // A product's add-ons in the add-on sheet; ticking one goes to the shared add-on listener.
    open class AddonsAdapter(
        val activity: MultishopFlashProductsDetails, act: MultishopFlashProductsDetails,
        val mData: ArrayList<AllProducts.AddonsPriceVariation>, private val classId: Int = 12
    ) : RecyclerView.Adapter<AddonsAdapter.ViewHolder>() {
        override fun getItemCount() = mData.size

        open fun holder(view: View) = ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holder(LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false))

        /**
         * The add-on name is the checkbox label and its price sits beside it. The listener
         * receives the position, classId, activity, this adapter and the holder.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.addonCheck.text = mData[position].addonName
            holder.productAmount.text = mData[position].addonPrice
            holder.addonCheck.setOnCheckedChangeListener(AddonsCheckedChangeListener(position, classId, activity, this, holder))
        }

        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addonCheck: CheckBox = view.findViewById(R.id.addon_check)
            val productAmount: AppCompatTextView = view.findViewById(R.id.product_amount)
        }
    }

    // A product's price variations in the add sheet; choosing one goes to the shared slot listener.
    open class VariationSlotAdapter(
        val mContext: MultishopFlashProductsDetails, val societyDetails: ArrayList<AllProducts.ProductPriceVariation>,
        private val classId: Int = 21
    ) : RecyclerView.Adapter<VariationSlotAdapter.MyViewHolder>() {
        /**
         * -1 means no variation is checked yet. Binding checks only the row whose position equals
         * this value.
         */
        var selectedPosition = -1
        /**
         * Its own store instance, built with the same arguments as the activity's appPreferences.
         */
        val appPreferences = `WorkDatabase$1`(mContext, 6)

        override fun getItemCount() = societyDetails.size

        open fun holder(view: View) = MyViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holder(LayoutInflater.from(mContext).inflate(R.layout.item_date_list, parent, false))

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The label is name and unit joined by a space, e.g. "1 kg", and the amount is
            // prefixed with the amount_symbol string.
            holder.variationName.text = societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName
            holder.variationAmount.text = mContext.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice
            holder.button.isChecked = position == selectedPosition
            // The whole row is clickable. Its listener receives this adapter, the position, the
            // holder and classId.
            holder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, holder, classId))
        }

        open class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton = view.findViewById(R.id.button)
            val variationName: AppCompatTextView = view.findViewById(R.id.variation_name)
            val variationAmount: AppCompatTextView = view.findViewById(R.id.variation_amount)
            val layout: View = view.findViewById(R.id.layout)
        }
    }
}
