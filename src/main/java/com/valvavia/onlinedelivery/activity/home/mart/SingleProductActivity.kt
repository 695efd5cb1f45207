/*
 * Shows one shop product and keeps the local cart database in step with quantity changes, with a
 * cart bar that shows the item count and total. onCreate binds the views and logs an event. With a
 * network it requests the product and recomputes the cart bar; without one it builds a no-internet
 * dialog. The add, update and remove methods take the NumberPicker and layout to change as
 * parameters. They write rows through DatabaseHandler, re-sum the quantities into the picker and
 * call getOrderStatus. The variation choice passes through the Product_variation_* preferences,
 * and the add-on choice through three lists filled by AddonsAdapter.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.login.`LoginFragment$1`
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.android.material.textview.MaterialTextView
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetailsClickListener
import com.valvavia.onlinedelivery.activity.SplashHelper
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayHelper
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainInsetsListener
import com.valvavia.onlinedelivery.activity.home.HomeMainRepeatClickListener
import com.valvavia.onlinedelivery.activity.home.RewardsDialogClickListener
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.util.AppPreferences
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import retrofit2.Callback
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.activity.home.mart.`PaytmPGActivity$4`
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker

import java.io.IOException

import org.imaginativeworld.oopsnointernet.R as OopsR
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams","NotifyDataSetChanged", "RecyclerView"
)
/**
 * Cart quantities and totals are not tracked in fields; after each write they are read back from
 * DatabaseHandler, so the stored rows decide what the pickers and the cart bar show.
 */
open class SingleProductActivity : AppCompatActivity() {
    var mLastClickTime: Long = 0
    /**
     * Starts as "" and takes the "product_id" extra when the intent has extras.
     * getSingleProductDetails sends it along with the store id. An intent with extras but no
     * "product_id" entry sets it to null.
     */
    var product_id: String? = ""
    /**
     * Cart store for most methods here; addProductWithAddons and getOrderStatus each open their
     * own DatabaseHandler instead of using this one.
     */
    lateinit var orderProductDatabase: DatabaseHandler
    /**
     * Supplies the "STORE_ID" used by the product and coupon requests and the saved
     * "HOME_USER_LAT"/"HOME_USER_LONG" values. It also holds the Product_variation_* keys that
     * LoadAddonsProducts writes and addProductWithAddons reads back.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var viewCartIcon: LinearLayout
    lateinit var viewCartDialog: RelativeLayout
    lateinit var backButton: ImageView
    lateinit var product_img: GifImageView
    lateinit var product_name: MaterialTextView
    lateinit var variation_name: MaterialTextView
    lateinit var product_amount: MaterialTextView
    lateinit var demo_product_amount: MaterialTextView
    lateinit var demo_symbol: MaterialTextView
    lateinit var offer: MaterialTextView
    lateinit var action_container: LinearLayoutCompat
    lateinit var customizable: AppCompatTextView
    lateinit var add_to_bag: LinearLayout
    lateinit var number_picker: NumberPicker
    lateinit var out_of_stock: MaterialTextView
    lateinit var product_description: MaterialTextView
    lateinit var deal_layout: LinearLayoutCompat
    lateinit var product_recyclerview: RecyclerView
    lateinit var couponvalidityLayout: LinearLayout
    lateinit var extra_amount: AppCompatTextView
    lateinit var seekBar: SeekBar
    lateinit var coupon_code: AppCompatTextView
    lateinit var coupon_instructions: AppCompatTextView
    /**
     * These three lists run in parallel. AddonsAdapter adds an add-on's price, id and name to them
     * together when its box is checked and removes them when it is unchecked. LoadAddonsProducts
     * empties all three before it builds each add-on sheet.
     */
    val addonsAmountArray = ArrayList<Any>()
    val addonsArray = ArrayList<Any>()
    val addonsNameArray = ArrayList<Any>()
    /**
     * Holds the latest VariationSlotAdapter built by LoadAddonsProducts or
     * addProductWithoutAddons; it stays null until one of them shows a list of several variations.
     */
    var variationAdapter: VariationSlotAdapter? = null
    var activePreOrder_id = ""
    var activeMartOrder_id = ""

    /**
     * finish runs first and overridePendingTransition follows it, so the slide-in-from-left /
     * slide-out-to-right pair becomes this activity's exit animation instead of the default one.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(
            AnimR.anim.animate_slide_in_left,
            AnimR.anim.animate_slide_out_right
        )
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(
            window,
            true
        )
        // false asks for light status-bar icons, which suit the dark colorPrimaryDark colour set
        // on the status bar just below.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to run before setContentView; the framework throws once content has
        // been set, so this call cannot move below the layout inflation.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.service_activity_single_product_screen)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), HomeMainInsetsListener(9))
        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        // The field must be assigned before getSingleProductDetails and getOrderStatus run further
        // down, because both read the store id and location through it.
        appPreferences = `WorkDatabase$1`(this, 6)
        val appPreferences = `WorkDatabase$1`(this, 6)
        // Each creation records the fb_mobile_top_brand_layout event, before the network check,
        // with the stored USERNAME and USERMOBILE values in the bundle.
        val logger = `LoginFragment$1`.newLogger(this@SingleProductActivity)
        val service = Bundle()
        `BarcodeFormat$EnumUnboxingLocalUtility`.m(
            ApiUtils,
            service,
            "fb_mobile_date",
            "fb_mobile_time"
        )
        service.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
        service.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_top_brand_layout", service)
        orderProductDatabase = DatabaseHandler(this)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.backButton)
        product_img = findViewById(R.id.product_img)
        product_name = findViewById(R.id.product_name)
        variation_name = findViewById(R.id.variation_name1)
        product_amount = findViewById(R.id.product_amount)
        demo_product_amount = findViewById(R.id.demo_product_amount)
        demo_symbol = findViewById(R.id.demo_symbol)
        offer = findViewById(R.id.offer)
        action_container = findViewById(R.id.action_container)
        customizable = findViewById(R.id.customize)
        add_to_bag = findViewById(R.id.add_to_bag)
        number_picker = findViewById(R.id.number_picker)
        out_of_stock = findViewById(R.id.out_of_stock)
        product_description = findViewById(R.id.product_description)
        deal_layout = findViewById(R.id.deal_layout)
        product_recyclerview = findViewById(R.id.product_recyclerview)
        backButton.setOnClickListener(AppDetailsClickListener(this, 10))
        // Extras are optional. Without them product_id keeps its "" default; with them it takes
        // the "product_id" extra, which can be null.
        if (intent.extras != null) {
            intent.getStringExtra("cat_id")
            product_id = intent.getStringExtra("product_id")
        }
        // internet check
        if (ApiUtils.hasNetwork(this)) {
            // Both requests start only when a network is reported. The product response is handled
            // later by SingleProductDetailsCallback. getOrderStatus rebuilds the cart bar from the
            // local rows at once and, when the cart is not empty, also asks for coupon details.
            getSingleProductDetails()
            getOrderStatus()
        } else {
            val lifecycle: Lifecycle = this.lifecycle
            val dialog = `BarcodeFormat$EnumUnboxingLocalUtility`.m(lifecycle, "lifecycle")
            // The dialog is configured in three passes, and each property keeps its last
            // assignment. The texts that stay are the literal English ones from the third block.
            // connectionCallback is set to null here and to `PaytmPGActivity$4` in the second
            // block, and the third block does not touch it.
            dialog.apply {
                noInternetConnectionTitle = ""
                noInternetConnectionMessage = ""
                showInternetOnButtons = false
                pleaseTurnOnText = ""
                wifiOnButtonText = ""
                mobileDataOnButtonText = ""
                onAirplaneModeTitle = ""
                onAirplaneModeMessage = ""
                pleaseTurnOffText = ""
                airplaneModeOffButtonText = ""
                showAirplaneModeOffButtons = false
                connectionCallback = null
            }
            dialog.apply {
                noInternetConnectionTitle = getString(OopsR.string.default_title)
                noInternetConnectionMessage = getString(OopsR.string.default_message)

                // Show buttons that make the user able to open
                // the Mobile Data settings or the WiFi settings.
                showInternetOnButtons = true
                pleaseTurnOnText = getString(OopsR.string.please_turn_on)
                wifiOnButtonText = getString(OopsR.string.wifi)
                mobileDataOnButtonText = getString(OopsR.string.mobile_data)
                onAirplaneModeTitle = getString(OopsR.string.default_title)
                onAirplaneModeMessage = getString(OopsR.string.default_airplane_mode_message)
                pleaseTurnOffText = getString(OopsR.string.please_turn_off)
                getString(OopsR.string.airplane_mode)
                // This is the only non-null connectionCallback assignment, built with this
                // activity and 17, so the dialog ends up with this callback.
                connectionCallback = `PaytmPGActivity$4`(this@SingleProductActivity, 17)
            }

            // This block comes last, so its texts replace both the empty strings and the library
            // string resources set above. showAirplaneModeOffButtons and airplaneModeOffButtonText
            // take their final values here.
            dialog.apply {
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
            // The library dialog is given the activity, its lifecycle and the configured
            // properties; nothing here keeps a reference to the created object.
            NoInternetDialogSignal(this, lifecycle, dialog)
        }
        // The cart-bar icon listener receives the preferences object created locally in onCreate,
        // and it is attached whether or not a network was found.
        viewCartIcon.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(7, this, appPreferences))
    }

    /*
    asks whether to repeat the product already in the cart or to choose its addons again
     */
    @SuppressLint("SetTextI18n")
    fun RepeatCartDialog(
        products: AllProducts,
        numberPickers: NumberPicker,
        out_of_stocks: LinearLayout,
        count: Int
    ) {
        // The bottom sheet is shown before its views are filled. Any exception from show is only
        // printed, so the rest of the setup still runs and show is tried again at the end.
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_repeat_screen, null)
        // setCancelable(true) lets the user dismiss the sheet with back or an outside tap, and
        // then neither button listener runs.
        val dialog1 = BottomSheetDialog(this)
        dialog1.setContentView(dialogView)
        dialog1.setCancelable(true)
        try {
            dialog1.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shopImage = dialogView.findViewById<GifImageView>(R.id.shop_image)
        val vegNonIcon = dialogView.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = dialogView.findViewById<AppCompatTextView>(R.id.product_name)
        val productDescription =
            dialogView.findViewById<AppCompatTextView>(R.id.product_description)
        // productType 0 picks the nonveg drawable and 1 picks the veg drawable. A null or any
        // other value leaves the layout's own image.
        if (products.productType != null) {
            if (products.productType == 0) {
                vegNonIcon.setImageResource(R.drawable.nonveg)
            } else if (products.productType == 1) {
                vegNonIcon.setImageResource(R.drawable.veg)
            }
        }
        // A blank name is skipped and the name view keeps its layout text. A blank description
        // hides the description view.
        if (products.productName != null && products.productName != "") {
            DealDayHelper.setProductName(products, productName)
        }
        if (products.productDescription != null && products.productDescription != "") {
            FlashShopAdapterHelper.setVisibilityAndDescription(productDescription, View.VISIBLE, products)
        } else {
            productDescription.visibility = View.GONE
        }
        // Glide loads the image asynchronously, using banner_loading as both placeholder and error
        // image, and DiskCacheStrategy.DATA keeps the downloaded source on disk. The catch blocks
        // only see exceptions thrown while the request is built; a failed load shows the error
        // drawable instead.
        if (products.productImage != null && products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this)
                    .load(products.productImage).placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (exception: IOException) {
                exception.printStackTrace()
            } catch (exception: java.lang.IndexOutOfBoundsException) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }
        val noBtn = dialogView.findViewById<AppCompatTextView>(R.id.no_btn)
        val yesBtn = dialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
        val question1 = dialogView.findViewById<AppCompatTextView>(R.id.question1)
        val question2 = dialogView.findViewById<AppCompatTextView>(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE
        // One cart row, matched by product key, shop id and service id, supplies the add-on text.
        // products.service must not be null, because the !! throws before the query runs.
        val recipeAddonsPresent = orderProductDatabase.getRecipeAddonsPresent(
            FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
            products.shopId.toString(),
            products.service!!.serviceId.toString()
        )
        val cartItems = FlashShopAdapterHelper.cartProductItems(orderProductDatabase, products)
        // Joins the priceName of each cart row for this product, with commas between them and a
        // period at the end. Rows "Small" and "Large" give "Small,Large.". An empty row list
        // leaves the text empty, so question2 then starts with " Addons - ".
        var priceNames = ""
        for (n in cartItems.indices) {
            priceNames += if (n == cartItems.size - 1) {
                cartItems[n].priceName + "."
            } else {
                cartItems[n].priceName + ","
            }
        }
        question2.text = priceNames + " Addons - " + recipeAddonsPresent.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        noBtn.setOnClickListener(
            SingleProductClickListener(
                dialog1,
                this,
                products,
                numberPickers,
                out_of_stocks,
                3
            )
        )
        yesBtn.setOnClickListener(
            HomeMainRepeatClickListener(
                dialog1,
                this,
                products,
                count,
                numberPickers,
                out_of_stocks,
                5
            )
        )
        try {
            dialog1.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates custom_toast, using the activity's custom_toast_layout_id view as parent, and
     * writes message into its text view. It then shows the result as a short toast at the bottom
     * of the screen, raised by 250 pixels.
     */
    fun showCustomToast(toast: Toast, message: String?, activity: Activity) {
        val layout = activity.layoutInflater.inflate(
            R.layout.custom_toast,
            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
        )
        layout.findViewById<AppCompatTextView>(R.id.text).text = message
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /**
     * Applies a new picker count to a product already in the cart. If no row matches by product
     * key, shop id and service id, the picker is hidden and out_of_stocks is shown. A count of 0
     * removes the product. Any other count rewrites the single variation's row, or, when there are
     * several variations, asks the user through a bottom sheet. action only changes that sheet's
     * button texts.
     */
    @SuppressLint("SetTextI18n")
    fun updateProductWithoutAddons(
        products: AllProducts,
        numberPickers: NumberPicker,
        out_of_stocks: LinearLayout,
        count: Int,
        action: ActionEnum
    ) {
        if (orderProductDatabase.recipePresent(
                FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
                products.shopId.toString(),
                products.service!!.serviceId.toString()
            ) != 0
        ) {
            if (count == 0) {
                // quantity went down to zero: remove the product from the cart
                if (products.priceVariation != null && !products.priceVariation.isEmpty()) {
                    // With one variation the row is deleted only if that variation is marked as
                    // selected. Otherwise nothing is removed, and control reaches the final return
                    // without changing any visibility.
                    if (products.priceVariation.size == 1) {
                        if (DealDayHelper.isRecipePriceSelected(
                                products, orderProductDatabase,
                                FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
                                products.shopId.toString(),
                                products.priceVariation[0].productVariationId.toString()
                            ) != 0
                        ) {
                            orderProductDatabase.deleteRecipePriceSelected(
                                FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
                                products.priceVariation[0].productVariationId.toString(),
                                products.service!!.serviceId.toString()
                            )
                            getOrderStatus()
                            numberPickers.visibility = View.GONE
                            out_of_stocks.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, a single cart row is deleted directly. With
                        // more rows none is chosen here: a Proceed/Cancel dialog is shown, and
                        // Proceed is handed to SingleProductActivityLambda5 with 0. An empty row
                        // list falls through with nothing changed.
                        val cartItems =
                            FlashShopAdapterHelper.cartProductItems(orderProductDatabase, products)
                        if (cartItems.isNotEmpty()) {
                            if (cartItems.size == 1) {
                                orderProductDatabase.deleteCart(cartItems[0].cartId!!)
                                getOrderStatus()
                                numberPickers.visibility = View.GONE
                                out_of_stocks.visibility = View.VISIBLE
                                return
                            }
                            val dialog = Dialog(this)
                            SplashHelper.setupDialogWindow(
                                Color.TRANSPARENT,
                                SplashHelper.requestFeature(dialog, Window.FEATURE_NO_TITLE),
                                dialog,
                                R.layout.dialog_ques_screen,
                                false
                            ).setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val noBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                            val yesBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                            val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                            DealDayHelper.setQuestionTexts(
                                question2,
                                View.VISIBLE,
                                "Multiple customized products added to your cart",
                                question1,
                                "Do you want edit this product in cart?"
                            )
                            yesBtn.text = "Proceed"
                            noBtn.text = "Cancel"
                            noBtn.setOnClickListener(RewardsDialogClickListener(dialog, 27))
                            yesBtn.setOnClickListener(SingleProductActivityLambda5(dialog, this, 0))
                            // The method returns whether show succeeds or fails, so the picker and
                            // layout keep their current visibility while the dialog is open.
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
                // quantity is the new picker count as text. With a single variation it is written
                // as the row's quantity; with several it is passed to the Continue/Repeat
                // listener.
                val quantity = count.toString()
                if (products.priceVariation != null && !products.priceVariation.isEmpty()) {
                    if (products.priceVariation.size == 1) {
                        // The stored variation label is "<variation name> <unit name>", so "500"
                        // and "g" give "500 g". It becomes "" when either part or the product name
                        // is null.
                        val name = if (products.priceVariation[0].productVariationName != null
                            && products.priceVariation[0].productVariationUnitName != null
                            && products.productName != null
                        ) {
                            products.priceVariation[0].productVariationName + " " +
                                    products.priceVariation[0].productVariationUnitName
                        } else {
                            ""
                        }
                        val orderProd = OrderProducts(
                            FlashShopAdapterHelper.productIdText(products),
                            FlashShopAdapterHelper.categoryIdText(products),
                            products.shopId.toString(),
                            FlashShopAdapterHelper.productNameText(products),
                            FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                            FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                            quantity,
                            products.priceVariation[0].productVariationId.toString(),
                            name,
                            FlashShopAdapterHelper.serviceIdObjectText(products),
                            "0",
                            "0",
                            "", "", "",
                            "0"
                        )
                        // The row for this product and variation is overwritten with the new
                        // quantity instead of being incremented, so the stored quantity equals the
                        // picker's count.
                        orderProductDatabase.updateToCartPriceFile(
                            orderProd, FlashShopAdapterHelper.productIdText(products),
                            products.priceVariation[0].productVariationId!!.toString()
                        )
                        // The picker value is read back from the database, accumulated over every
                        // cart row of this variation through SplashHelper.sumQuantity, instead of
                        // taking count as it is.
                        val cartMenuItems = FlashShopAdapterHelper.cartPriceItems(
                            products, orderProductDatabase,
                            FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
                            products.priceVariation[0].productVariationId.toString()
                        )
                        var countQty = 0
                        for (itemsList in cartMenuItems) {
                            countQty =
                                SplashHelper.sumQuantity(itemsList, countQty)
                        }
                        numberPickers.value = countQty
                        getOrderStatus()
                        numberPickers.visibility = View.VISIBLE
                        out_of_stocks.visibility = View.GONE
                    } else {
                        val inflater =
                            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_repeat_screen, null)
                        val dialog1 = BottomSheetDialog(this)
                        dialog1.setContentView(dialogView)
                        dialog1.setCancelable(true)
                        try {
                            dialog1.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val shopImage = dialogView.findViewById<GifImageView>(R.id.shop_image)
                        val vegNonIcon = dialogView.findViewById<AppCompatImageView>(R.id.veg_non)
                        val productName = dialogView.findViewById<AppCompatTextView>(R.id.product_name)
                        val productDescription =
                            dialogView.findViewById<AppCompatTextView>(R.id.product_description)
                        if (products.productType != null) {
                            if (products.productType == 0) {
                                vegNonIcon.setImageResource(R.drawable.nonveg)
                            } else if (products.productType == 1) {
                                vegNonIcon.setImageResource(R.drawable.veg)
                            }
                        }
                        if (products.productName != null && products.productName != "") {
                            DealDayHelper.setProductName(products, productName)
                        }
                        if (products.productDescription != null && products.productDescription != "") {
                            FlashShopAdapterHelper.setVisibilityAndDescription(productDescription, View.VISIBLE, products)
                        } else {
                            productDescription.visibility = View.GONE
                        }
                        if (products.productImage != null && products.productImage != "") {
                            shopImage.visibility = View.VISIBLE
                            try {
                                Glide.with(this)
                                    .load(products.productImage).placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(shopImage)
                            } catch (exception: IOException) {
                                exception.printStackTrace()
                            } catch (exception: java.lang.IndexOutOfBoundsException) {
                                exception.printStackTrace()
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        } else {
                            shopImage.visibility = View.GONE
                        }
                        val noBtn = dialogView.findViewById<AppCompatTextView>(R.id.no_btn)
                        val yesBtn = dialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
                        val question1 = dialogView.findViewById<AppCompatTextView>(R.id.question1)
                        val question2 = dialogView.findViewById<AppCompatTextView>(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartItems =
                            FlashShopAdapterHelper.cartProductItems(orderProductDatabase, products)
                        // Builds the same comma-joined, period-ended list of variation names as
                        // RepeatCartDialog, but without the add-on suffix.
                        var priceNames = ""
                        for (n in cartItems.indices) {
                            priceNames += if (n == cartItems.size - 1) {
                                cartItems[n].priceName + "."
                            } else {
                                cartItems[n].priceName + ","
                            }
                        }
                        question2.text = priceNames
                        // DECREMENT labels the confirm button Continue and INCREMENT labels it
                        // Repeat; any other action keeps the layout's own texts.
                        if (action == ActionEnum.DECREMENT) {
                            yesBtn.text = "Continue"
                            noBtn.text = "I'll Choose"
                        } else if (action == ActionEnum.INCREMENT) {
                            yesBtn.text = "Repeat"
                            noBtn.text = "I'll Choose"
                        }
                        noBtn.setOnClickListener(
                            SingleProductClickListener(
                                dialog1,
                                this,
                                products,
                                numberPickers,
                                out_of_stocks,
                                1
                            )
                        )
                        yesBtn.setOnClickListener(
                            HomeMainContinueClickListener(
                                dialog1,
                                this,
                                products,
                                quantity,
                                numberPickers,
                                out_of_stocks,
                                5
                            )
                        )
                        try {
                            dialog1.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // These lines also run after the bottom sheet is shown, and for products with a
                // null or empty variation list, so in all of these cases the picker stays visible.
                out_of_stocks.visibility = View.GONE
                numberPickers.visibility = View.VISIBLE
            }
            return
        }
        // Reached only when the product has no matching cart row. The picker is hidden and
        // out_of_stocks is shown, whatever count was passed.
        out_of_stocks.visibility = View.VISIBLE
        numberPickers.visibility = View.GONE
    }

    /**
     * Opens the add-on sheet for a product. The three add-on lists are emptied first, so choices
     * from an earlier sheet do not carry over. AddonsAdapter fills them as boxes are checked. The
     * confirm button passes the product, picker and layout to SingleProductClickListener with 2.
     */
    @SuppressLint("SetTextI18n")
    fun LoadAddonsProducts(
        products: AllProducts,
        numberPickers: NumberPicker,
        out_of_stocks: LinearLayout
    ) {
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_addon_layout, null)
        val dialog1 = BottomSheetDialog(this)
        dialog1.setContentView(dialogView)
        dialog1.setCancelable(true)
        val vegNonIcon = dialogView.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = dialogView.findViewById<AppCompatTextView>(R.id.product_name)
        val productDescription =
            dialogView.findViewById<AppCompatTextView>(R.id.product_description)
        val variation_layout = dialogView.findViewById<LinearLayout>(R.id.variation_layout)
        val variation_recyclerview =
            dialogView.findViewById<RecyclerView>(R.id.variation_recyclerview)
        val addons_layout = dialogView.findViewById<LinearLayout>(R.id.addons_layout)
        val addons_recyclerview = dialogView.findViewById<RecyclerView>(R.id.addons_recyclerview)
        val yesBtn = dialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
        val shopImage = dialogView.findViewById<GifImageView>(R.id.shop_image)
        if (products.productType != null) {
            if (products.productType == 0) {
                vegNonIcon.setImageResource(R.drawable.nonveg)
            } else if (products.productType == 1) {
                vegNonIcon.setImageResource(R.drawable.veg)
            }
        }
        if (products.productName != null && products.productName != "") {
            DealDayHelper.setProductName(products, productName)
        }
        if (products.productDescription != null && products.productDescription != "") {
            FlashShopAdapterHelper.setVisibilityAndDescription(productDescription, View.VISIBLE, products)
        } else {
            productDescription.visibility = View.GONE
        }
        if (products.productImage != null && products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this)
                    .load(products.productImage).placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (exception: IOException) {
                exception.printStackTrace()
            } catch (exception: java.lang.IndexOutOfBoundsException) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }

        // The variation setup and the add-on setup share one try block. An exception in the
        // variation part, such as a null productVariationId or productPrice reaching !!, therefore
        // also skips the add-on list, and only a stack trace is printed.
        try {
            /* Variation */
            if (!products.priceVariation.isEmpty()) {
                // A single variation needs no list. Its id, its "<name> <unit>" label and its
                // price go straight into the Product_variation_* preferences for
                // addProductWithAddons. With several variations this method does not write these
                // keys, so they keep whatever was stored before.
                if (products.priceVariation.size == 1) {
                    variation_layout.visibility = View.GONE
                    appPreferences.setInt(
                        "Product_variation_id",
                        products.priceVariation[0].productVariationId!!
                    )
                    appPreferences.setStr(
                        "Product_variation_name", products.priceVariation
                            .get(0).productVariationName
                                + " " + products.priceVariation
                            .get(0).productVariationUnitName
                    )
                    appPreferences.setInt(
                        "Product_variation_amount",
                        products.priceVariation[0].productPrice!!
                    )
                } else {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager =
                        LinearLayoutManager(
                            this,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    // The same adapter is assigned to variationAdapter and to the list, so code
                    // holding the activity can reach the current variation rows.
                    val cartAdapter = VariationSlotAdapter(this, products.priceVariation).also { variationAdapter = it }
                    variation_recyclerview.adapter = cartAdapter
                }
            } else {
                variation_layout.visibility = View.GONE
            }
            /* Addons */
            if (!products.addonContent.isEmpty()) {
                addons_layout.visibility = View.VISIBLE
                addons_recyclerview.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                val cartAdapter = AddonsAdapter(this, this, products.addonContent)
                addons_recyclerview.adapter = cartAdapter
            } else {
                addons_layout.visibility = View.GONE
            }
        } catch (ex: java.lang.ArrayIndexOutOfBoundsException) {
            ex.printStackTrace()
        } catch (ex: NegativeArraySizeException) {
            ex.printStackTrace()
        } catch (ex: ArrayStoreException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        yesBtn.setOnClickListener(
            SingleProductClickListener(
                this,
                products,
                numberPickers,
                out_of_stocks,
                dialog1,
                2
            )
        )
        // Unlike RepeatCartDialog, this sheet is shown once, after its views and lists are
        // prepared.
        try {
            dialog1.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one unit of the chosen variation with the given add-ons. result identifies the row
     * together with the product, shop, stored variation id and service, and result_id and
     * result_amount are stored with it. A matching row's quantity goes up by one; otherwise a new
     * row starts at 1. The Product_variation_* preferences must already hold the chosen variation.
     */
    @SuppressLint("SetTextI18n", "Range")
    fun addProductWithAddons(
        products: AllProducts,
        numberPicker: NumberPicker,
        out_of_stock: LinearLayout,
        result: String,
        result_id: String,
        result_amount: String
    ) {
        // This method works through its own handler instance, and getOrderStatus later reads the
        // totals through yet another new instance.
        val handler = DatabaseHandler(this)
        // The picker is hidden and out_of_stock shown while the write runs. Both branches undo
        // this at the end, so the hidden state remains only if an exception escapes.
        numberPicker.visibility = View.GONE
        out_of_stock.visibility = View.VISIBLE
        // the same variation with the same addons is already in the cart: raise its quantity
        if (handler.recipePriceAddonsPresent(FlashShopAdapterHelper.productIdText(products),
                products.shopId.toString(),
                appPreferences.getInt("Product_variation_id").toString(),
                result,
                FlashShopAdapterHelper.serviceIdObjectText(products)) != 0) {
            appPreferences.getStr("Product_variation_name")
            handler.updateToCartPriceFile(
                OrderProducts(
                    FlashShopAdapterHelper.productIdText(products),
                    FlashShopAdapterHelper.categoryIdText(products),
                    products.shopId.toString(),
                    FlashShopAdapterHelper.productNameText(products),
                    appPreferences.getInt("Product_variation_amount").toString(),
                    appPreferences.getInt("Product_variation_amount").toString(),
                    (handler.getRecipeQuantity(
                        FlashShopAdapterHelper.productIdText(products),
                        products.shopId.toString(),
                        result,
                        products.service!!.serviceId.toString()
                    ).noQuantity!!.toInt() + 1).toString(),
                    appPreferences.getInt("Product_variation_id").toString(),
                    appPreferences.getStr("Product_variation_name").toString(),
                    products.service?.serviceId.toString(),
                    "0",
                    "1",
                    result,
                    result_id,
                    result_amount,
                    "0"
                ),
                FlashShopAdapterHelper.productIdText(products),
                appPreferences.getInt("Product_variation_id").toString(),
                result
            )
            // Sums every cart row of this product and variation, across different add-on sets, so
            // the picker shows the total for the variation and not just this row's quantity.
            val cartMenuItems = FlashShopAdapterHelper.cartPriceItems(
                products,
                handler,
                FlashShopAdapterHelper.productIdText(products),
                appPreferences.getInt("Product_variation_id").toString()
            )
            var countQty = 0
            for (itemsList in cartMenuItems) {
                countQty =
                    SplashHelper.sumQuantity(itemsList, countQty)
            }
            numberPicker.value = countQty
            getOrderStatus()
            numberPicker.visibility = View.VISIBLE
            out_of_stock.visibility = View.GONE
        } else {
            appPreferences.getStr("Product_variation_name")
            // If no row matches, a new row starts at quantity 1, with the variation amount from
            // preferences in both price fields.
            handler.addToCartFile(
                OrderProducts(
                    FlashShopAdapterHelper.productIdText(products),
                    FlashShopAdapterHelper.categoryIdText(products),
                    products.shopId.toString(),
                    FlashShopAdapterHelper.productNameText(products),
                    appPreferences.getInt("Product_variation_amount").toString(),
                    appPreferences.getInt("Product_variation_amount").toString(),
                    1.toString(),
                    appPreferences.getInt("Product_variation_id").toString(),
                    appPreferences.getStr("Product_variation_name").toString(),
                    products.service?.serviceId.toString(),
                    "0",
                    "1",
                    result,
                    result_id,
                    result_amount,
                    "0"
                )
            )
            val cartMenuItems = FlashShopAdapterHelper.cartPriceItems(
                products,
                handler,
                products.productId!!.toString(),
                appPreferences.getInt("Product_variation_id").toString()
            )
            var countQty = 0
            for (itemsList in cartMenuItems) {
                countQty =
                    SplashHelper.sumQuantity(itemsList, countQty)
            }
            numberPicker.value = countQty
            getOrderStatus()
            numberPicker.visibility = View.VISIBLE
            out_of_stock.visibility = View.GONE
        }
    }

    /**
     * Adds one unit of a product without showing the add-on sheet. With exactly one variation it
     * raises that variation's row or creates it at 1, then re-sums the picker. With several it
     * opens a sheet that lists only the variations, whose confirm goes to
     * SingleProductClickListener with 0. A null or empty variation list leaves the picker hidden
     * and out_of_stocks shown.
     */
    @SuppressLint("NotifyDataSetChanged", "Range", "SetTextI18n")
    fun addProductWithoutAddons(
        products: AllProducts, numberPickers: NumberPicker,
        out_of_stocks: LinearLayout
    ) {
        numberPickers.visibility = View.GONE
        out_of_stocks.visibility = View.VISIBLE
        if (products.priceVariation != null && !products.priceVariation.isEmpty()) {
            if (products.priceVariation.size == 1) {
                // A non-zero result means a row for this variation exists, so its quantity is
                // raised; zero leads to a new row.
                if (DealDayHelper.isRecipePriceSelected(
                        products, orderProductDatabase, FlashShopAdapterHelper.productIdKey(
                            orderProductDatabase, products
                        ),
                        products.shopId.toString(),
                        products.priceVariation[0].productVariationId.toString()
                    ) != 0
                ) {
                    @SuppressLint("SetTextI18n") val name: String
                    name = if (products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null) {
                        products.priceVariation[0].productVariationName + " " +
                                products.priceVariation[0].productVariationUnitName
                    } else {
                        ""
                    }
                    @SuppressLint("SetTextI18n") val orderProd = OrderProducts(
                        FlashShopAdapterHelper.productIdText(products),
                        FlashShopAdapterHelper.categoryIdText(products),
                        products.shopId.toString(),
                        FlashShopAdapterHelper.productNameText(products),
                        FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                        FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                        (orderProductDatabase.getRecipeQuantity(
                            FlashShopAdapterHelper.productIdKey(
                                orderProductDatabase,
                                products
                            ), FlashShopAdapterHelper.serviceIdObjectText(products), products.shopId!!.toString()
                        ).noQuantity!!.toInt() + 1).toString(),
                        products.priceVariation[0].productVariationId.toString(),
                        name,
                        FlashShopAdapterHelper.serviceIdObjectText(products),
                        "0",
                        "0",
                        "", "", "",
                        "0"
                    )
                    orderProductDatabase.updateToCartPriceFile(
                        orderProd, products.productId.toString(),
                        products.priceVariation[0].productVariationId!!.toString()
                    )
                } else {
                    @SuppressLint("SetTextI18n") val name: String
                    name = if (products.priceVariation[0].productVariationName != null
                        && products.priceVariation[0].productVariationUnitName != null
                        && products.productName != null
                    ) {
                        products.priceVariation[0].productVariationName + " " +
                                products.priceVariation[0].productVariationUnitName
                    } else {
                        ""
                    }
                    // This branch reads the category id directly, so it throws if the product has
                    // no category or the category has no id.
                    val orderProd = OrderProducts(
                        FlashShopAdapterHelper.productIdText(products),
                        products.category!!.categoryId!!.toString(),
                        products.shopId.toString(),
                        FlashShopAdapterHelper.productNameText(products),
                        FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                        FlashShopAdapterHelper.variationPriceText(products.priceVariation[0]),
                        1.toString(),
                        products.priceVariation[0].productVariationId.toString(),
                        name,
                        FlashShopAdapterHelper.serviceIdObjectText(products),
                        "0",
                        "0",
                        "", "", "",
                        "0"
                    )
                    orderProductDatabase.addToCartFile(orderProd)
                }
                // Runs after both branches, so the picker shows the database total for this
                // variation whichever path wrote the row.
                val cartMenuItems = FlashShopAdapterHelper.cartPriceItems(
                    products, orderProductDatabase,
                    FlashShopAdapterHelper.productIdKey(orderProductDatabase, products),
                    products.priceVariation[0].productVariationId.toString()
                )
                var countQty = 0
                for (itemsList in cartMenuItems) {
                    countQty =
                        SplashHelper.sumQuantity(itemsList, countQty)
                }
                numberPickers.value = countQty
                getOrderStatus()
                numberPickers.visibility = View.VISIBLE
                out_of_stocks.visibility = View.GONE
            } else {
                // Several variations: only the variation list is offered. The add-on section is
                // hidden, so this path neither fills nor clears the three add-on lists.
                val inflater =
                    this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_addon_layout, null)
                val dialog1 = BottomSheetDialog(this)
                dialog1.setContentView(dialogView)
                dialog1.setCancelable(true)
                try {
                    dialog1.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val vegNonIcon = dialogView.findViewById<AppCompatImageView>(R.id.veg_non)
                val productName = dialogView.findViewById<AppCompatTextView>(R.id.product_name)
                val productDescription =
                    dialogView.findViewById<AppCompatTextView>(R.id.product_description)
                val variation_layout = dialogView.findViewById<LinearLayout>(R.id.variation_layout)
                val variation_recyclerview =
                    dialogView.findViewById<RecyclerView>(R.id.variation_recyclerview)
                val addons_layout = dialogView.findViewById<LinearLayout>(R.id.addons_layout)
                val addons_recyclerview =
                    dialogView.findViewById<RecyclerView>(R.id.addons_recyclerview)
                val yesBtn = dialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
                addons_layout.visibility = View.GONE
                addons_recyclerview.visibility = View.GONE
                val shopImage = dialogView.findViewById<GifImageView>(R.id.shop_image)
                if (products.productType != null) {
                    if (products.productType == 0) {
                        vegNonIcon.setImageResource(R.drawable.nonveg)
                    } else if (products.productType == 1) {
                        vegNonIcon.setImageResource(R.drawable.veg)
                    }
                }
                if (products.productName != null && products.productName != "") {
                    DealDayHelper.setProductName(products, productName)
                }
                if (products.productDescription != null && products.productDescription != "") {
                    FlashShopAdapterHelper.setVisibilityAndDescription(productDescription, View.VISIBLE, products)
                } else {
                    productDescription.visibility = View.GONE
                }
                if (products.productImage != null && products.productImage != "") {
                    shopImage.visibility = View.VISIBLE
                    try {
                        Glide.with(this)
                            .load(products.productImage).placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(shopImage)
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    } catch (exception: java.lang.IndexOutOfBoundsException) {
                        exception.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else {
                    shopImage.visibility = View.GONE
                }
                if (products.priceVariation != null && !products.priceVariation.isEmpty()) {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager =
                        LinearLayoutManager(
                            this,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    val cartAdapter = VariationSlotAdapter(this, products.priceVariation).also { variationAdapter = it }
                    variation_recyclerview.adapter = cartAdapter
                } else {
                    variation_layout.visibility = View.GONE
                }
                // Unlike LoadAddonsProducts, this sheet is shown before its views are filled, and
                // its confirm listener gets 0.
                yesBtn.setOnClickListener(
                    SingleProductClickListener(
                        this,
                        products,
                        numberPickers,
                        out_of_stocks,
                        dialog1,
                        0
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the cart bar from every stored row. It sums the quantities and totals, writes the
     * item count and total, then requests coupon details for the store and hands the total to
     * CouponValidityCallback. An empty cart hides both the coupon layout and the cart bar, and no
     * request is made.
     */
    fun getOrderStatus() {
        Log.e("Example Shop User", "Cart List Check")
        val cartMenuItems = DatabaseHandler(this).allCartList()
        if (cartMenuItems.isNotEmpty()) {
            var count = 0
            var totalRecipePrice = 0
            // The per-row sums run only when this helper returns false. When it returns true,
            // count and total stay 0 and are shown as such.
            if (!DealDayHelper.setVisibilityAndCheckEmpty(
                    viewCartDialog,
                    View.VISIBLE, cartMenuItems
                )
            ) {
                for (i in cartMenuItems.indices) {
                    // A row with an empty quantity or an empty fixed price is skipped and adds
                    // nothing to the count or the total.
                    if (cartMenuItems[i].noQuantity != "" && cartMenuItems[i].recipeFixedPrice != "") {
                        if (cartMenuItems[i].addonAmount != "") {
                            try {
                                // addonAmount is a comma-separated list of integer prices, and
                                // their sum is added to the unit price. Fixed price "100", add-ons
                                // "20,30" and quantity "2" give a unit price of 150, add 300 to
                                // the total and 2 to the count.
                                val listString: List<String> =
                                    cartMenuItems[i].addonAmount!!.split(",")
                                var priceAmount = 0
                                if (listString.isNotEmpty()) {
                                    for (n in listString.indices) {
                                        Log.e("ADDONS1", listString.toString())
                                        priceAmount += listString[n].toInt()
                                    }
                                    Log.e("ADDONS", priceAmount.toString())
                                }
                                count += cartMenuItems[i].noQuantity!!.toInt()
                                val fixAmount = cartMenuItems[i].recipeFixedPrice!!.toInt() + priceAmount
                                totalRecipePrice += fixAmount * cartMenuItems[i].noQuantity!!.toInt()
                            } catch (e1: Exception) {
                                // A parse failure skips the rest of the row. A bad add-on entry
                                // such as "20," splits into "20" and "" and drops the whole row. A
                                // bad fixed price fails after the count was already raised, so
                                // that row's quantity is counted but its price is not.
                                SplashHelper.logException(e1, "exception ::: ")
                            }
                        } else {
                            // Rows without add-ons get their quantity, unit price and running
                            // total through SplashHelper instead of the parsing above.
                            count = SplashHelper.sumQuantity(
                                cartMenuItems[i],
                                count
                            )
                            val fixAmount = SplashHelper.itemPrice(
                                cartMenuItems[i]
                            )
                            totalRecipePrice = SplashHelper.sumAmount(
                                cartMenuItems[i],
                                fixAmount,
                                totalRecipePrice
                            )
                        }
                    }
                }
            }
            // A count of exactly 1 uses the item_word string. Every other count, 0 included, uses
            // items_word.
            if (count == 1) {
                DealDayHelper.setItemCountText(
                    count, " ", getString(R.string.item_word),
                    noOfItems
                )
            } else {
                DealDayHelper.setItemCountText(
                    count, " ", getString(R.string.items_word),
                    noOfItems
                )
            }
            // The total is an Int built from toInt values and is shown without a symbol or
            // formatting; the same text goes to the coupon callback.
            recipePrice.text = "" + totalRecipePrice
            val amount = totalRecipePrice.toString()
            val couponOfferInput = ServiceCouponOfferInput()
            // The coupon request carries the store id and the saved home latitude and longitude;
            // the !! on either coordinate throws if the preference returns null.
            couponOfferInput.shopId = appPreferences.getInt("STORE_ID")
            couponOfferInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
            couponOfferInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!

            val call1 = ApiUtils.apiService(this).getServiceCouponDetails(couponOfferInput)
            // The response is handled asynchronously by CouponValidityCallback, which receives the
            // total as text. call1!! throws if apiService returns no call.
            call1!!.enqueue(CouponValidityCallback(amount, this) as Callback<CouponCodeDetails>)
        } else {
            couponvalidityLayout.visibility = View.GONE
            viewCartDialog.visibility = View.GONE
        }
    }

    /**
     * Shows the fixed "already in your cart" message through showCustomToast, with a new Toast
     * built for the given activity.
     */
    fun alreadyAddedToCart(activity: Activity) = showCustomToast(Toast(activity), "This product is already in your cart", activity)

    /**
     * Requests the product again and recomputes the cart bar. The product response arrives later
     * through its callback, so the cart bar is updated first.
     */
    fun reInitialize() {
        getSingleProductDetails()
        getOrderStatus()
    }

    /** A variation was picked: the cart bar is read again. */
    fun refreshCounter() = getOrderStatus()

    /*
    get single product details
     */
    fun getSingleProductDetails() {
        // The request pairs the stored STORE_ID with product_id. The !! throws if product_id was
        // set to null by an intent without that extra, and "" is sent as it is when the intent had
        // no extras.
        val shopInput = ShopInput()
        shopInput.shop_id = appPreferences.getInt("STORE_ID").toString()
        shopInput.product_id = product_id!!.toString()

        val call1 = ApiUtils.apiService(this).getSingleProducts(shopInput)
        // call1!! throws if apiService returns no call; otherwise SingleProductDetailsCallback
        // handles the response asynchronously.
        call1!!.enqueue(SingleProductDetailsCallback(this))
    }


    /**
     * Lists products with their price, a discount badge and a cart picker whose value is summed
     * from the cart database. Each click listener gets this adapter, the row index and the
     * activity. Row taps go to VotingActivityGetWalletAdapterClickListener with 14, the add button
     * and image to TopSellingItemClickListener with 0 and 1, and picker changes to
     * ValueChangedListener.
     */
    class TopSeliingProductAdapter(
        private val activity: SingleProductActivity,
        context: Context,
        val allProductsArrayList: ArrayList<AllProducts>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val cont = context
        var mLastClickTime: Long = 0
        /**
         * Both are created again on every bind from cont and stored here; they are null until the
         * first row is bound.
         */
        var appPreferences: AppPreferences? = null
        var orderProductDatabase: DatabaseHandler? = null


        override fun getItemCount(): Int {
            // The list must not be null; a null list throws as soon as the RecyclerView asks for
            // the count.
            return allProductsArrayList!!.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val viewHolder = holder as ViewHolder
            appPreferences = AppPreferences(cont)
            orderProductDatabase = DatabaseHandler(cont, 2)
            if (allProductsArrayList!![i].productName != null && allProductsArrayList[i].productName != "") {
                // capitalize upper-cases only the first character, so "rice" is shown as "Rice".
                val itemName = allProductsArrayList[i].productName!!.capitalize()
                viewHolder.productName.text = itemName
                viewHolder.productName.isSelected = true
            }
            viewHolder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, i, activity, 14))
            // The badge shows the share saved against the crossed-out price. A price of 80 against
            // a demo price of 100 gives 80, shown as "20 % OFF". A price at or above the demo
            // price, or a zero demo price (the Float division gives infinity or NaN), falls
            // outside 0 to 100 and hides the badge.
            if (allProductsArrayList[i].priceVariation.isNotEmpty() && allProductsArrayList[i].priceVariation[0].demoProductPrice != null) {
                val productPrice = allProductsArrayList[i].priceVariation[0].productPrice!!.toFloat()
                val itemDiscountPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice!!.toFloat()
                val offerInpercentage = (productPrice / itemDiscountPrice) * 100
                if (offerInpercentage > 0 && offerInpercentage < 100) {
                    viewHolder.offer.visibility = View.VISIBLE
                    viewHolder.offer.text = "${Math.round(100 - offerInpercentage)} % OFF"
                } else {
                    viewHolder.offer.visibility = View.GONE
                }
            } else {
                viewHolder.offer.visibility = View.GONE
            }
            // The picker and add button are switched by the cart; an empty one finds nothing.
            if (allProductsArrayList[i].priceVariation != null) {
                if (allProductsArrayList[i].priceVariation.isNotEmpty()) {
                    // A match needs the product id, the shop id and the service id. A null service
                    // throws.
                    if (orderProductDatabase!!.recipePresent(
                            allProductsArrayList[i].productId.toString(),
                            allProductsArrayList[i].shopId.toString(),
                            allProductsArrayList[i].service!!.serviceId.toString()
                        ) != 0
                    ) {
                        // The picker value is the sum of the quantities of every cart row with
                        // this product id, so rows of 1 and 2 give 3. A null or non-numeric
                        // quantity throws.
                        viewHolder.addToBag.visibility = View.GONE
                        var totalQuantity = 0
                        val orderProducts =
                            orderProductDatabase!!.getCartItems(allProductsArrayList[i].productId.toString())
                        for (j in orderProducts.indices)
                            totalQuantity += orderProducts[j].noQuantity!!.toInt()
                        viewHolder.numberPicker.value = totalQuantity
                        viewHolder.numberPicker.visibility = View.VISIBLE
                    } else {
                        viewHolder.numberPicker.visibility = View.GONE
                        viewHolder.addToBag.visibility = View.VISIBLE
                    }
                }

            }
            // The row shows the first variation's price. productDescp is filled with "<name>
            // <unit>" but kept hidden.
            if (allProductsArrayList[i].priceVariation.isNotEmpty()) {
                viewHolder.productAmount.text = "" + allProductsArrayList[i].priceVariation[0].productPrice
                viewHolder.productDescp.visibility = View.GONE
                viewHolder.productDescp.text =
                    "${allProductsArrayList[i].priceVariation[0].productVariationName} ${allProductsArrayList[i].priceVariation[0].productVariationUnitName}"
                val demoItemPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice
                // A positive demo price is shown with its symbol, and the strike-through flag is
                // OR-ed into the paint flags of both views. A zero or null demo price hides both
                // views.
                if (demoItemPrice != null) {
                    if (demoItemPrice > 0) {
                        viewHolder.demoAmountSymbol.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation[0].demoProductPrice
                        viewHolder.demoProductAmount.paintFlags =
                            viewHolder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        viewHolder.demoAmountSymbol.paintFlags =
                            viewHolder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null && allProductsArrayList[i].priceVariation[0].demoProductPrice == 0) {
                        viewHolder.demoAmountSymbol.visibility = View.GONE
                        viewHolder.demoProductAmount.visibility = View.GONE
                    }
                } else {
                    viewHolder.demoAmountSymbol.visibility = View.GONE
                    viewHolder.demoProductAmount.visibility = View.GONE
                }
            }
            viewHolder.addToBag.setOnClickListener(
                TopSellingItemClickListener(
                    this,
                    i,
                    activity,
                    viewHolder,
                    0
                )

            )
            // A running flash sale caps the cart at the product's flash maximum
            if (allProductsArrayList[i].flash_sale_status != null && (allProductsArrayList[i].flash_sale_status == 0 || allProductsArrayList[i].flash_sale_status == 1)) {
                // A running flash sale requires flash_cart_maximum; the !! throws if it is null.
                if (allProductsArrayList[i].flash_sale_status == 1) {
                    if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0) {
                        // "Cart_Limit" is a shared preference, not a per-product value, so a
                        // flash product caps only its own picker.
                        viewHolder.numberPicker.max = allProductsArrayList[i].flash_cart_maximum!!.toInt()
                    } else {
                        // Writing back the value just read changes nothing. The picker maximum becomes
                        // the stored limit. A non-numeric stored value throws in toInt.
                        appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                        viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
                    }
                } else {
                    // A flash_sale_status of 0 takes this path, and a null or any other status
                    // takes the outer else. Both use the shared "Cart_Limit" value, so only status
                    // 1 gets a per-product maximum.
                    appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                    viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
                }

            } else {
                appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
            }
            // A new ValueChangedListener with the current index is attached on each bind,
            // replacing the one set for the row's previous product.
            viewHolder.numberPicker.setValueChangedListener(
                ValueChangedListener(
                    this,
                    i,
                    activity,
                    viewHolder
                )
            )
            // With productStatus 1, the action area follows shopStatus (1 visible, 0 invisible).
            // The customize label shows for several variations, or for one variation with add-ons.
            // productStatus 0 keeps the action area invisible and shows productMessage. A null
            // status changes none of these views.
            if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
                if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 1) {
                    viewHolder.actionContainer.visibility = View.VISIBLE
                } else if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 0) {
                    viewHolder.actionContainer.visibility = View.INVISIBLE
                }
                if (allProductsArrayList[i].priceVariation.size > 1) {
                    viewHolder.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[i].priceVariation.size == 1) {
                    if (allProductsArrayList[i].addonContent.isNotEmpty()) {
                        viewHolder.customizable.visibility = View.VISIBLE
                    } else {
                        viewHolder.customizable.visibility = View.INVISIBLE
                    }
                }
                if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(activity)
                            .load(allProductsArrayList[i].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(viewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    viewHolder.productImg.visibility = View.GONE
                }
                viewHolder.product_message.visibility = View.GONE
            } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {
                viewHolder.actionContainer.visibility = View.INVISIBLE
                if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(activity)
                            .load(allProductsArrayList[i].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(viewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    viewHolder.productImg.visibility = View.GONE
                }
                viewHolder.product_message.text = allProductsArrayList[i].productMessage
                viewHolder.product_message.visibility = View.VISIBLE
            }
            // The image click is attached after the status branches, so rows with productStatus 0
            // also send image taps to TopSellingItemClickListener with 1.
            viewHolder.productImg
                .setOnClickListener(TopSellingItemClickListener(this, i, activity, viewHolder, 1))
        }

        /**
         * Each holder's views are found once here and stored on it, so onBindViewHolder only sets
         * values.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.productImg = view.findViewById(R.id.product_img)
            viewHolder.productName = view.findViewById(R.id.product_name)
            viewHolder.productDescp = view.findViewById(R.id.product_hotel)
            viewHolder.productAmount = view.findViewById(R.id.product_amount)
            viewHolder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
            viewHolder.amountSymbol = view.findViewById(R.id.amount_symbol)
            viewHolder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
            viewHolder.offer = view.findViewById(R.id.offer)
            viewHolder.actionContainer = view.findViewById(R.id.action_container)
            viewHolder.layout = view.findViewById(R.id.layout)
            viewHolder.addToBag = view.findViewById(R.id.add_to_bag)
            viewHolder.numberPicker = view.findViewById(R.id.number_picker)
            viewHolder.product_message = view.findViewById(R.id.product_message)
            viewHolder.customizable = view.findViewById(R.id.customizable)
            return viewHolder
        }

        class ViewHolder(view: View) : TopSeliingProductViewHolder(view)
    }

    /** The product's add-ons as check boxes; a checked one joins the activity's add-on lists. */
    class AddonsAdapter(private val activity: SingleProductActivity, act: SingleProductActivity, val mData: ArrayList<AllProducts.AddonsPriceVariation>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addonCheck: CheckBox = view.findViewById(R.id.addon_check)
            val productAmount: AppCompatTextView = view.findViewById(R.id.product_amount)
        }

        override fun getItemCount() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder as ViewHolder
            val addon = mData[position]
            row.addonCheck.text = addon.addonName
            // The add-on price is shown as the raw text from the model, without a currency symbol.
            row.productAmount.text = addon.addonPrice
            // The old listener is removed before isChecked is set, so restoring a recycled row's
            // state does not fire it and add or remove list entries a second time.
            row.addonCheck.setOnCheckedChangeListener(null)
            // A box is checked when its id, as text, is already in addonsArray, so selections are
            // restored when rows are recycled while scrolling.
            row.addonCheck.isChecked = activity.addonsArray.contains(addon.addonId.toString())
            row.addonCheck.setOnCheckedChangeListener { _, isChecked ->
                for ((list, value) in listOf(activity.addonsArray to addon.addonId, activity.addonsNameArray to addon.addonName, activity.addonsAmountArray to addon.addonPrice))
                    if (isChecked) list.add(value.toString()) else list.remove(value.toString())
            }
        }
    }

    /**
     * Radio rows for a product's price variations. The only row shown checked is the one at
     * selectedPosition. A click goes to VotingActivityGetWalletAdapterClickListener with 15, along
     * with this adapter, the position and the holder.
     */
    class VariationSlotAdapter(
        private val context: SingleProductActivity,
        val societyDetails: ArrayList<AllProducts.ProductPriceVariation>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * -1 matches no position, so every radio is unchecked until selectedPosition changes and
         * the rows are bound again.
         */
        var selectedPosition = -1 // No row selected
        /**
         * Created anew from the activity on every bind; null before the first bind.
         */
        var appPreferences : AppPreferences?= null
        override fun getItemCount(): Int {
            return societyDetails.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val myHolder = holder as MyViewHolder
            appPreferences = AppPreferences(context)

            // The name line is "<name> <unit>", and the price line is the amount_symbol string, a
            // space and the price. Each line is set only when its value is not null.
            if (societyDetails[position].productVariationName != null) {
                myHolder.variation_name.setText(societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName)
            }
            if (societyDetails[position].productPrice != null) {
                myHolder.variation_amount.setText(context.resources.getString(R.string.amount_symbol)+" "+societyDetails[position].productPrice)
            }
            // Every bind recomputes the check from selectedPosition, so changing it and rebinding
            // the affected rows moves the check.
            myHolder.button.isChecked = position == selectedPosition

            // The picked size is stored with its unit, for example "500 g".
            myHolder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, myHolder, 15))
        }

        /**
         * Finds its four views once in init and casts each to its widget type; a row layout
         * missing any of these ids throws at that cast.
         */
        class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var variation_name: TextView
            var variation_amount: TextView
            var layout: LinearLayout
            var button: RadioButton

            init {
                variation_name = itemView.findViewById<View>(R.id.variation_name) as TextView
                variation_amount = itemView.findViewById<View>(R.id.variation_amount) as TextView
                button = itemView.findViewById<View>(R.id.radioVariation) as RadioButton
                layout = itemView.findViewById<View>(R.id.LayoutRadioVariation) as LinearLayout
            }
        }
    }
}
