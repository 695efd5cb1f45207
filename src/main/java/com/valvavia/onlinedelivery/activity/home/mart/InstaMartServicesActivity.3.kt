package com.valvavia.onlinedelivery.activity.home.mart

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.couponoffer.OfferList
import com.valvavia.onlinedelivery.model.couponoffer.OfferListOutput
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOffersListOutput
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.BannerOutput
import com.valvavia.onlinedelivery.model.mart.PopularCategoryOutput
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesList
import com.valvavia.onlinedelivery.model.services.splash.ServicesOutput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsOutput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.onesignal.OneSignal
import com.smarteist.autoimageslider.SliderView
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker
import java.io.IOException
import java.util.ArrayList
import me.relex.circleindicator.CircleIndicator2
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n","SimpleDateFormat","DefaultLocale","InflateParams","NotifyDataSetChanged", "RecyclerView")
class InstaMartServicesActivity : AppCompatActivity() {

    var address: AppCompatTextView? = null
    var product_layout: RelativeLayout? = null
    var topBannerLayout: RelativeLayout? = null
    var topBannerRecyclerView: SliderView? = null
    var indicator1: CircleIndicator2? = null
    var middleBannerLayout: RelativeLayout? = null
    var middleBannerRecyclerView: SliderView? = null
    var delivery_mins: AppCompatTextView? = null
    var noOfItems: AppCompatTextView? = null
    var recipePrice: AppCompatTextView? = null
    var viewCartIcon: LinearLayout? = null
    var viewCartDialog: RelativeLayout? = null
    /**
     * Handler() with no Looper binds to the thread that creates the activity, the main thread.
     * onDestroy removes mRunnable from it.
     */
    val mHandler = Handler()
    /**
     * runOnUiThread lets this runnable be posted from any thread. On the main thread the call runs
     * immediately instead of being queued.
     */
    val mRunnable = Runnable {
        runOnUiThread {
            getOrderStatus()
        }
    }
    var gradientBg: LinearLayout? = null
    var recommended_recyclerview: RecyclerView? = null
    var homescreen_product_recyclerview: RecyclerView? = null
    var flash_recyclerview: RecyclerView? = null
    var topselling_recyclerview: RecyclerView? = null
    var category_recyclerview: RecyclerView? = null
    var popular_category_recyclerview: RecyclerView? = null
    var popular_cat_product_recyclerview: RecyclerView? = null
    var layoutTitle5: RelativeLayout? = null
    var layoutTitle1: RelativeLayout? = null
    var layoutTitle2: RelativeLayout? = null
    var layoutTitle3: RelativeLayout? = null
    var layoutTitle4: RelativeLayout? = null
    var appPreferences: `WorkDatabase$1`? = null
    var category_view_all: LinearLayout? = null
    var addressLayout: RelativeLayout? = null
    var couponLayout: LinearLayout? = null
    var couponRecyclerview: DynamicHeightViewPager? = null
    var couponvalidityLayout: LinearLayout? = null
    var extra_amount: AppCompatTextView? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    var seekBar: SeekBar? = null
    /**
     * Read by the addon sheet's Continue button; LoadAddonsProducts clears them on each open.
     */
    val addonsArray = ArrayList<String>()
    val addonsNameArray = ArrayList<String>()
    val addonsAmountArray = ArrayList<String>()
    var orderProductDatabase:DatabaseHandler?=null
    var Subproductadapter: SubCategoryProductAdapter?=null
    var popularproductadapter: CategoryProductAdapter?=null
    /**
     * Zero means no tap yet. The first tap is accepted unless the device booted less than a second
     * ago.
     */
    var mLastClickTime: Long = 0
    var toolbar_layout:RelativeLayout?=null
    var searchButton:RelativeLayout?=null
    var noServiceLayout:RelativeLayout?=null
    var refresh_page:SwipeRefreshLayout?=null

    companion object {
        @JvmStatic
        fun Toast.showCustomToast(message: String, activity: Activity) {
            // inflate(resource, root) attaches to and returns root when root is non-null. The
            // inflated layout itself comes back only when the lookup gives null.
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )

            // set a message
            val text: AppCompatTextView = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = message

            // The 250 y offset is in pixels, so the gap above the bottom varies with screen
            // density.
            this.setGravity(Gravity.BOTTOM, 0, 250)
            this.duration = Toast.LENGTH_SHORT
            this.view = layout
            this.show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // overridePendingTransition must follow finish() for the slide to apply to this exit.
        overridePendingTransition(
            anim.animate_slide_in_left,
            anim.animate_slide_out_right
        )
    }

@SuppressLint("NotifyDataSetChanged", "RecyclerView")
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    enableEdgeToEdge()
    // Setting decor-fits to true after enableEdgeToEdge makes the window fit the system bars
    // again. The insets listener below still pads R.id.main by the system bar sizes.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = false // Light status bar icons on the dark status bar
    }
    window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    // requestFeature has to come before setContentView. Calling it after content is added throws
    // an AndroidRuntimeException.
    window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    setContentView(R.layout.service_activity_home_screen)
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
    }
    // appPreferences must exist before initialize(), which reads HOME_USER_ADDRESS2 from it. It
    // must also exist before any request reads STORE_ID or the stored coordinates.
    appPreferences = `WorkDatabase$1`(this, 6)
    // initialize() fills the view fields that getOrderStatus and the listeners below dereference
    // with !!, so it must run first.
    initialize()
    OneSignal.initWithContext(this)


    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    mFirebaseAnalytics.logEvent("open_screen", null)

    val mLogger = AppEventsLogger.newLogger(this)
    mLogger.logEvent("fb_mobile_home_screen", null)

    // Both branches send the same request with code 1001, so a request is made whenever the
    // permission is not yet granted.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            val REQUEST_PERMISSIONS = 1001
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_PERMISSIONS)
        } else {
            val REQUEST_PERMISSIONS = 1001
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_PERMISSIONS)
        }
    }

    // App Check setup failures are only printed, and the screen keeps loading without it.
    try {
        FirebaseApp.initializeApp(/*context=*/this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    // getOrderStatus runs here and again through mRunnable.run(). That call executes on this
    // thread at once rather than through mHandler, so the cart is read and the coupon request sent
    // twice on creation.
    getOrderStatus()
    mRunnable.run()
    // Content requests start only when ApiUtils.hasNetwork reports a connection. Otherwise only
    // the no-internet dialog is built.
    if (ApiUtils.hasNetwork(this)) {
        val loading = findViewById<View>(R.id.loading_screen) as LinearLayout
        loading.visibility = View.VISIBLE
        loadBanner()
        getServicesList()
        couponList()
    } else {
        val noInternetDialogSig =
            NoInternetDialogSignal.Builder(
                this, lifecycle
            ).apply {
                dialogProperties.apply {
                    // The callback body is empty, so regaining a connection does not start
                    // loadBanner, getServicesList or couponList.
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {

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


    // Pull-to-refresh only clears the spinner; no data is reloaded.
    refresh_page!!.setOnRefreshListener {
        refresh_page!!.isRefreshing = false
    }

    // These taps only pass through the one-second guard; nothing else follows in this screen.
    addressLayout!!.setOnClickListener {
        isOpenRecently()
    }

    category_view_all!!.setOnClickListener {
        isOpenRecently()
    }

    searchButton!!.setOnClickListener {
        isOpenRecently()
    }

    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    bottomNavigationView.background = null
    // Accepts the selection only when the last accepted tap is at least one second old. A faster
    // tap is rejected and the selected item stays as it was.
    findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener {
        !isOpenRecently()
    }
    findViewById<FloatingActionButton>(R.id.ic_cart).setOnClickListener {
        isOpenRecently()
    }
}

    /**
     * Returns true when the last accepted tap was under 1000 ms ago. Only accepted taps move
     * mLastClickTime, so taps at 0, 600 and 1200 ms give false, true, false. elapsedRealtime is
     * monotonic and counts deep sleep, so wall-clock changes do not affect the window.
     */
    fun isOpenRecently(): Boolean {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    private fun RepeatCartDialog(products: AllProducts, viewCartProductList: NumberPicker, addToCartLayout: LinearLayout, value: Int) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
        // create the bottom sheet dialog
        val dialog = BottomSheetDialog(this@InstaMartServicesActivity)

        dialog.setContentView(view)
        dialog.setCancelable(true)
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val shopImageView = view.findViewById<GifImageView>(R.id.shop_image)
        val vegNon = view.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = view.findViewById<AppCompatTextView>(R.id.product_name)
        val productDescription = view.findViewById<AppCompatTextView>(R.id.product_description)
        // 0 shows the non-veg mark and 1 the veg mark. Any other value leaves the layout's default
        // image.
        if (products.productType != null) {
            when (products.productType!!.toInt()) {
                0 -> {
                    vegNon.setImageResource(R.drawable.nonveg)
                }
                1 -> {
                    vegNon.setImageResource(R.drawable.veg)
                }
            }
        }

        if (products.productName != null && products.productName != "") {
            productName.text = products.productName
        }
        if (products.productDescription != null && products.productDescription != "") {
            productDescription.visibility = View.VISIBLE
            productDescription.text = products.productDescription
        } else {
            productDescription.visibility = View.GONE
        }
        if (products.productImage != null && products.productImage != "") {
            shopImageView.visibility = View.VISIBLE
            try {
                Glide.with(this@InstaMartServicesActivity).load( products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImageView)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImageView.visibility = View.GONE
        }
        val noBtn = view.findViewById<AppCompatTextView>(R.id.no_btn)
        val yesBtn = view.findViewById<AppCompatTextView>(R.id.yes_btn)
        val question1 = view.findViewById<AppCompatTextView>(R.id.question1)
        val question2 = view.findViewById<AppCompatTextView>(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE
        // Both lookups need orderProductDatabase set and products.service non-null; the !! throws
        // otherwise.
        val recipeAddonsPresent = orderProductDatabase!!.getRecipeAddonsPresent(
            products.productId.toString(),
            products.shopId.toString(),
            products.service!!.serviceId.toString()
        )
        val cartList = orderProductDatabase!!.cartRecipeItems(
            products.productId.toString(),
            products.shopId.toString(),
            products.service!!.serviceId.toString()
        )
        var addonNames = ""
        // Joins price names with commas and ends with a full stop, so "Small" and "Large" give
        // "Small,Large.". An empty cart list leaves the text empty.
        for (i in cartList.indices) {
            addonNames += if (i == cartList.size - 1) cartList[i].priceName + "." else cartList[i].priceName + ","
        }
        question2.text = addonNames + " Addons - " + recipeAddonsPresent.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        noBtn.setOnClickListener {
            dialog.dismiss()
            LoadAddonsProducts(products, viewCartProductList, addToCartLayout)
        }
        yesBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Only toggles the product list's visibility from the response status. A failed call leaves it
     * unchanged.
     */
    private fun getPopularCatProduct(category: String) {
        try {
            val shop = ShopInput()
            shop.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
            ApiUtils.apiService(this).getPopularCateory(shop)
                .enqueue(object : Callback<PopularCategoryOutput?> {
                    override fun onResponse(
                        call: Call<PopularCategoryOutput?>,
                        response: Response<PopularCategoryOutput?>
                    ) {
                        if (response.body() != null && response.body()!!.status == 1) {
                            popular_cat_product_recyclerview!!.visibility = View.VISIBLE
                        } else {
                            popular_cat_product_recyclerview!!.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<PopularCategoryOutput?>, t: Throwable) {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs cart rows after the product's stepper changes. If the product is not in the cart, only
     * the add button is shown. At value 0, a single-variation line is deleted, a lone cart line is
     * deleted, and several lines raise a dialog instead. At a positive value, a single variation
     * is written with that quantity, and several variations open the repeat sheet.
     */
    private fun updateProductWithoutAddons(
        products: AllProducts,
        viewCartProductList: NumberPicker,
        addToCartLayout: LinearLayout,
        value: Int,
        action: ActionEnum
    ) {
        if (orderProductDatabase!!.recipePresent(
                products.productId.toString(),
                products.shopId.toString(),
                products.service!!.serviceId.toString()
            ) != 0
        ) {
            // Zero removes the line. When nothing below returns early, such as no matching
            // single-variation line or no variations, the views keep their current visibility.
            if (value == 0) {
                if (products.priceVariation != null && products.priceVariation.isNotEmpty()) {
                    if (products.priceVariation.size == 1) {
                        if (orderProductDatabase!!.RecipeListCheckExists(
                                products.productId.toString(),
                                products.shopId.toString(),
                                products.priceVariation[0].productVariationId.toString(),
                                products.service!!.serviceId.toString()
                            ) != 0
                        ) {
                            orderProductDatabase!!.deleteRecipePriceSelected(
                                products.productId.toString(),
                                products.priceVariation[0].productVariationId.toString(),
                                products.service!!.serviceId.toString()
                            )
                            getOrderStatus()
                            viewCartProductList.visibility = View.GONE
                            addToCartLayout.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        val cartList = orderProductDatabase!!.cartRecipeItems(
                            products.productId.toString(),
                            products.shopId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        // An empty cart list falls through with no change here.
                        if (cartList.isNotEmpty()) {
                            if (cartList.size == 1) {
                                orderProductDatabase!!.deleteCart(cartList[0].cartId!!)
                                getOrderStatus()
                                viewCartProductList.visibility = View.GONE
                                addToCartLayout.visibility = View.VISIBLE
                                return
                            }
                            // Both buttons only close this dialog, and the cart is left as it is.
                            val dialog = Dialog(this@InstaMartServicesActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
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
                            noBtn.setOnClickListener {
                                dialog.dismiss()
                            }
                            yesBtn.setOnClickListener {
                                dialog.dismiss()
                            }
                            try {
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            } else {
                val quantity = value.toString()
                if (products.priceVariation != null && products.priceVariation.isNotEmpty()) {
                    if (products.priceVariation.size == 1) {
                        // "500" and "g" give "500 g". A null name, unit or productName gives an
                        // empty label.
                        val combineAmount =
                            if (products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)
                                products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                            else
                                ""
                        // Price and MRP both take the variation's productPrice, and the quantity
                        // is the stepper value as text.
                        orderProductDatabase!!.updateToCartPriceFile(
                            OrderProducts(
                                products.productId.toString(),
                                products.category!!.categoryId.toString(),
                                products.shopId.toString(),
                                products.productName.toString(),
                                products.priceVariation[0].productPrice.toString(),
                                products.priceVariation[0].productPrice.toString(),
                                quantity,
                                products.priceVariation[0].productVariationId.toString(),
                                combineAmount,
                                products.service!!.serviceId.toString(),
                                "0",
                                "0",
                                "",
                                "",
                                "",
                                "0"
                            ),
                            products.productId.toString(),
                            products.priceVariation[0].productVariationId!!.toString()
                        )
                        val cartprice = orderProductDatabase!!.cartPriceItems(
                            products.productId.toString(),
                            products.priceVariation[0].productVariationId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        var cardPriceTotal = 0
                        for (cartCheck in cartprice) {
                            cardPriceTotal += cartCheck.noQuantity!!.toInt()
                        }
                        // The stepper shows the sum over all cart lines of this product and
                        // variation, not value. Lines of 2 and 3 show 5.
                        viewCartProductList.value = cardPriceTotal
                        getOrderStatus()
                        viewCartProductList.visibility = View.VISIBLE
                        addToCartLayout.visibility = View.GONE
                    } else {
                        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
                        // create the bottom sheet dialog
                        val dialog = BottomSheetDialog(this@InstaMartServicesActivity)

                        dialog.setContentView(view)
                        dialog.setCancelable(true)
                        try {
                            dialog.show()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        val shopImageView = view.findViewById<GifImageView>(R.id.shop_image)
                        val vegNon = view.findViewById<AppCompatImageView>(R.id.veg_non)
                        val productName = view.findViewById<AppCompatTextView>(R.id.product_name)
                        val productDescription =
                            view.findViewById<AppCompatTextView>(R.id.product_description)
                        if (products.productType != null) {
                            when (products.productType!!.toInt()) {
                                0 -> {
                                    vegNon.setImageResource(R.drawable.nonveg)
                                }
                                1 -> {
                                    vegNon.setImageResource(R.drawable.veg)
                                }
                            }
                        }

                        if (products.productName != null && products.productName != "") {
                            productName.text = products.productName
                        }
                        if (products.productDescription != null && products.productDescription != "") {
                            productDescription.visibility = View.VISIBLE
                            productDescription.text = products.productDescription
                        } else {
                            productDescription.visibility = View.GONE
                        }
                        if (products.productImage != null && products.productImage != "") {
                            shopImageView.visibility = View.VISIBLE
                            try {
                                Glide.with(this@InstaMartServicesActivity).load( products.productImage)
                                    .placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(shopImageView)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            shopImageView.visibility = View.GONE
                        }
                        val noBtn = view.findViewById<AppCompatTextView>(R.id.no_btn)
                        val yesBtn = view.findViewById<AppCompatTextView>(R.id.yes_btn)
                        val question1 = view.findViewById<AppCompatTextView>(R.id.question1)
                        val question2 = view.findViewById<AppCompatTextView>(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartList = orderProductDatabase!!.cartRecipeItems(
                            products.productId.toString(),
                            products.shopId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        var addonNames = ""
                        for (i in cartList.indices) {
                            addonNames += if (i == cartList.size - 1) cartList[i].priceName + "." else cartList[i].priceName + ","
                        }
                        question2.text = addonNames
                        // Only the button wording depends on the direction; both buttons behave
                        // the same either way.
                        if (action == ActionEnum.DECREMENT) {
                            yesBtn.text = "Continue"
                            noBtn.text = "I'll Choose"
                        } else if (action == ActionEnum.INCREMENT) {
                            yesBtn.text = "Repeat"
                            noBtn.text = "I'll Choose"
                        }
                        noBtn.setOnClickListener {
                            dialog.dismiss()
                            LoadAddonsProducts(products, viewCartProductList, addToCartLayout)
                        }
                        yesBtn.setOnClickListener {
                            dialog.dismiss()
                        }
                        try {
                            dialog.show()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // After the multi-variation sheet, the stepper stays visible although no row was
                // written.
                addToCartLayout.visibility = View.GONE
                viewCartProductList.visibility = View.VISIBLE
            }
            return
        }
        addToCartLayout.visibility = View.VISIBLE
        viewCartProductList.visibility = View.GONE
    }

    /**
     * Opens the variation and addon sheet. The three addon lists are class-wide and are cleared
     * first, so picks from an earlier sheet are not carried into this product.
     */
    fun LoadAddonsProducts(products: AllProducts,viewCartProductList1: NumberPicker, addToCartLayout: LinearLayout){
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_addon_layout, null)
        // create the bottom sheet dialog
        val dialog = BottomSheetDialog(this@InstaMartServicesActivity)

        dialog.setContentView(view)
        dialog.setCancelable(true)
        val vegNon = view.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = view.findViewById<AppCompatTextView>(R.id.product_name)
        val productDescription = view.findViewById<AppCompatTextView>(R.id.product_description)
        val variationLayout = view.findViewById<LinearLayout>(R.id.variation_layout)
        val variationRecyclerView = view.findViewById<RecyclerView>(R.id.variation_recyclerview)
        val addonsLayout = view.findViewById<LinearLayout>(R.id.addons_layout)
        val addonsRecyclerView = view.findViewById<RecyclerView>(R.id.addons_recyclerview)
        val continueBtn = view.findViewById<AppCompatTextView>(R.id.yes_btn)
        val shopImageView = view.findViewById<GifImageView>(R.id.shop_image)
        if (products.productType != null) {
            when (products.productType!!.toInt()) {
                0 -> {
                    vegNon.setImageResource(R.drawable.nonveg)
                }
                1 -> {
                    vegNon.setImageResource(R.drawable.veg)
                }
            }
        }

        if (products.productName != null && products.productName != "") {
            productName.text = products.productName
        }
        if (products.productDescription != null && products.productDescription != "") {
            productDescription.visibility = View.VISIBLE
            productDescription.text = products.productDescription
        } else {
            productDescription.visibility = View.GONE
        }
        if (products.productImage != null && products.productImage != "") {
            shopImageView.visibility = View.VISIBLE
            try {
                Glide.with(this@InstaMartServicesActivity).load( products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImageView)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImageView.visibility = View.GONE
        }

        try {
            when {
                // The !! on variation id or price throws on null. The catch below only logs, so
                // the sheet still opens with the keys unset.
                products.priceVariation.isNotEmpty() -> {
                    if (products.priceVariation.size == 1) {
                        variationLayout.visibility = View.GONE
                        // A single variation is stored straight away because no choice is shown.
                        // For several variations nothing here writes these keys, so
                        // addProductWithAddons reads whatever was last stored when Continue is
                        // pressed.
                        appPreferences!!.setInt(
                            "Product_variation_id",
                            products.priceVariation[0].productVariationId!!
                        )
                        // Unlike the cart paths, null parts are not guarded here and are joined as
                        // the text "null".
                        appPreferences!!.setStr(
                            "Product_variation_name",
                            products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                        )
                        appPreferences!!.setInt(
                            "Product_variation_amount",
                            products.priceVariation[0].productPrice!!
                        )
                    } else {
                        variationLayout.visibility = View.VISIBLE
                        variationRecyclerView.layoutManager =
                            LinearLayoutManager(this@InstaMartServicesActivity, LinearLayoutManager.VERTICAL, false)
                        variationRecyclerView.adapter =
                            VariationSlotAdapter(this@InstaMartServicesActivity, products.priceVariation)
                    }
                }
                else -> {
                    variationLayout.visibility = View.GONE
                }
            }
            when {
                products.addonContent.isNotEmpty() -> {
                    addonsLayout.visibility = View.VISIBLE
                    addonsRecyclerView.layoutManager =
                        LinearLayoutManager(this@InstaMartServicesActivity, LinearLayoutManager.VERTICAL, false)
                    addonsRecyclerView.adapter = AddonsAdapter(
                        this@InstaMartServicesActivity,
                        this@InstaMartServicesActivity,
                        products.addonContent
                    )
                }
                else -> {
                    addonsLayout.visibility = View.GONE
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NegativeArraySizeException) {
            e.printStackTrace()
        } catch (e: java.lang.ArrayStoreException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The addon lists are read at click time. Any entry routes to addProductWithAddons with
        // each list comma-joined; an empty list routes to addProductWithoutAddons.
        continueBtn.setOnClickListener {
            when {
                addonsArray.isNotEmpty() -> {
                    addProductWithAddons(
                        products,
                        viewCartProductList1,
                        addToCartLayout,
                        addonsArray.joinToString(","),
                        addonsNameArray.joinToString(","),
                        addonsAmountArray.joinToString(",")
                    )
                }
                else -> {
                    addProductWithoutAddons(products,viewCartProductList1, addToCartLayout)
                }
            }
            dialog.dismiss()
        }
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds one unit of the product with the variation stored in appPreferences and the given addon
     * key. A matching line gets quantity + 1; otherwise a new line with quantity 1 is written. The
     * stepper is hidden first and shown again once the row is written.
     */
    fun addProductWithAddons(
        products: AllProducts,
        viewCartProductList: NumberPicker, addToCartLayout: LinearLayout, addonAmountName: String, con:String, con1:String) {
        val myDb = DatabaseHandler(this@InstaMartServicesActivity, 2)
        viewCartProductList.visibility = View.GONE
        addToCartLayout.visibility = View.VISIBLE
        // A line matches only when product, shop, stored variation id, addonAmountName and service
        // all agree. The same variation with different addons is a separate line.
        if (myDb.recipePriceAddonsPresent(products.productId.toString(),products.shopId.toString(),appPreferences!!.getInt("Product_variation_id").toString(),addonAmountName,products.service!!.serviceId.toString()) != 0) {
            val combineAmount = appPreferences!!.getStr("Product_variation_name").toString()
            val productIntent = products.productId.toString()
            val categoryIntent = products.category!!.categoryId.toString()
            val shopIntent = products.shopId.toString()
            val productName = products.productName.toString()
            val productPrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val productMrp = appPreferences!!.getInt("Product_variation_amount").toString()
            var cartProductQuantity = myDb.getRecipeQuantity(
                products.productId.toString(),
                products.shopId.toString(),
                addonAmountName,
                products.service!!.serviceId.toString()
            )?.noQuantity

            // The !! throws if no quantity row comes back for this key.
            cartProductQuantity = (cartProductQuantity!!.toInt() + 1).toString()
            val variationId = appPreferences!!.getInt("Product_variation_id").toString()
            myDb.updateToCartPriceFile(
                OrderProducts(
                    productIntent,
                    categoryIntent,
                    shopIntent,
                    productName,
                    productPrice,
                    productMrp,
                    cartProductQuantity,
                    variationId,
                    combineAmount,
                    products.service!!.serviceId!!.toString(),
                    "0",
                    "1",
                    addonAmountName,
                    con,
                    con1,
                    "0"
                ),
                products.productId.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                addonAmountName
            )


            // The stepper total spans every addon combination of this variation. A plain line of 2
            // and an addon line of 1 show 3.
            val cartprice = myDb.cartPriceItems(
                products.productId.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                products.service!!.serviceId.toString()
            )
            var cardPriceTotal = 0
            for (cartCheck in cartprice) {
                cardPriceTotal += cartCheck.noQuantity!!.toInt()
            }
            viewCartProductList.value = cardPriceTotal
            getOrderStatus()
            viewCartProductList.visibility = View.VISIBLE
            addToCartLayout.visibility = View.GONE
        } else {
            val combineAmount = appPreferences!!.getStr("Product_variation_name").toString()
            val productIntent = products.productId.toString()
            val categoryIntent = products.category!!.categoryId.toString()
            val shopIntent = products.shopId.toString()
            val productName = products.productName.toString()
            val productPrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val productMrp = appPreferences!!.getInt("Product_variation_amount").toString()
            val quantity = "1"
            val variationId = appPreferences!!.getInt("Product_variation_id").toString()
            myDb.addToCartFile(
                OrderProducts(
                    productIntent,
                    categoryIntent,
                    shopIntent,
                    productName,
                    productPrice,
                    productMrp,
                    quantity,
                    variationId,
                    combineAmount,
                    products.service!!.serviceId!!.toString(),
                    "0",
                    "1",
                    addonAmountName,
                    con,
                    con1,
                    "0"
                )
            )

            val cartprice = myDb.cartPriceItems(
                products.productId!!.toString(),
                appPreferences!!.getInt("Product_variation_id").toString(),
                products.service!!.serviceId.toString()
            )
            var cardPriceTotal = 0
            for (cartCheck in cartprice) {
                cardPriceTotal += cartCheck.noQuantity!!.toInt()
            }
            viewCartProductList.value = cardPriceTotal
            getOrderStatus()
            viewCartProductList.visibility = View.VISIBLE
            addToCartLayout.visibility = View.GONE
        }
    }

    /**
     * Adds one unit without addons. A null or empty priceVariation leaves the add button showing
     * and does nothing else.
     */
    fun addProductWithoutAddons(products: AllProducts,viewCartProductList: NumberPicker, addToCartLayout: LinearLayout) {
        viewCartProductList.visibility = View.GONE
        addToCartLayout.visibility = View.VISIBLE
        if (products.priceVariation != null) {
            if (products.priceVariation.isNotEmpty()) {
                if (products.priceVariation.size == 1) {
                    val checkExist = orderProductDatabase!!.RecipeListCheckExists(
                        products.productId.toString(),
                        products.shopId.toString(),
                        products.priceVariation[0].productVariationId.toString(),
                        products.service!!.serviceId.toString()
                    )
                    if (checkExist != 0) {
                        var combineAmount = ""
                        combineAmount =
                            if (products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)
                                products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                            else
                                ""
                        val productIntent = products.productId.toString()

                        val categoryIntent = products.category!!.categoryId.toString()
                        val shopIntent = products.shopId.toString()
                        val productName = products.productName.toString()
                        val productPrice = products.priceVariation[0].productPrice.toString()
                        val productMrp = products.priceVariation[0].productPrice.toString()
                        val oriantAmount = "0"
                        // Here quantity is not the cart count. It fills the twelfth field, and
                        // cartProductQuantity below carries the count.
                        val quantity = "0"
                        var cartProductQuantity = orderProductDatabase!!.getRecipeQuantity(
                            products.productId.toString(),
                            products.service!!.serviceId.toString(),
                            products.shopId!!.toString()
                        )?.noQuantity

                        // An existing line goes up by one. The !! throws if the lookup returns no
                        // row.
                        cartProductQuantity = (cartProductQuantity!!.toInt() + 1).toString()
                        val productVariationName = ""
                        val productVariationId = ""
                        val productId = ""
                        val variationId = products.priceVariation[0].productVariationId.toString()
                        val serviceId = products.service!!.serviceId.toString()
                        val status = "0"
                        orderProductDatabase!!.updateToCartPriceFile(
                            OrderProducts(
                                productIntent,
                                categoryIntent,
                                shopIntent,
                                productName,
                                productPrice,
                                productMrp,
                                cartProductQuantity,
                                variationId,
                                combineAmount,
                                serviceId,
                                oriantAmount,
                                quantity,
                                productVariationName,
                                productVariationId,
                                productId,
                                status
                            ), products.productId.toString(),
                            products.priceVariation[0].productVariationId!!.toString()
                        )
                    } else {
                        var combineAmount = ""
                        combineAmount =
                            if (products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)
                                products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                            else
                                ""
                        val productIntent = products.productId.toString()

                        val categoryIntent = products.category!!.categoryId!!.toString()
                        val shopIntent = products.shopId.toString()
                        val productName = products.productName.toString()
                        val productPrice = products.priceVariation[0].productPrice.toString()
                        val productMrp = products.priceVariation[0].productPrice.toString()
                        val oriantAmount = "0"
                        // In this insert, quantity "1" is the cart count and the twelfth field is
                        // "0".
                        val quantity = "1"
                        val productVariationName = ""
                        val productVariationId = ""
                        val productId = ""
                        val variationId = products.priceVariation[0].productVariationId.toString()
                        val serviceId = products.service!!.serviceId.toString()
                        val status = "0"
                        orderProductDatabase!!.addToCartFile(
                            OrderProducts(
                                productIntent,
                                categoryIntent,
                                shopIntent,
                                productName,
                                productPrice,
                                productMrp,
                                quantity,
                                variationId,
                                combineAmount,
                                serviceId,
                                oriantAmount,
                                "0",
                                productVariationName,
                                productVariationId,
                                productId,
                                status
                            )
                        )
                    }
                    val cartprice = orderProductDatabase!!.cartPriceItems(
                        products.productId.toString(),
                        products.priceVariation[0].productVariationId.toString(),
                        products.service!!.serviceId.toString()
                    )
                    var cardPriceTotal = 0
                    for (cartCheck in cartprice) {
                        cardPriceTotal += cartCheck.noQuantity!!.toInt()
                    }
                    viewCartProductList.value = cardPriceTotal
                    getOrderStatus()
                    viewCartProductList.visibility = View.VISIBLE
                    addToCartLayout.visibility = View.GONE
                } else {
                    val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.dialog_addon_layout, null)
                    // create the bottom sheet dialog
                    val dialog = BottomSheetDialog(this@InstaMartServicesActivity)

                    dialog.setContentView(view)
                    dialog.setCancelable(true)
                    try {
                        dialog.show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val vegNon = view.findViewById<AppCompatImageView>(R.id.veg_non)
                    val productName = view.findViewById<AppCompatTextView>(R.id.product_name)
                    val productDescription =
                        view.findViewById<AppCompatTextView>(R.id.product_description)
                    val variationLayout = view.findViewById<LinearLayout>(R.id.variation_layout)
                    val variationRecyclerView =
                        view.findViewById<RecyclerView>(R.id.variation_recyclerview)
                    val addonsLayout = view.findViewById<LinearLayout>(R.id.addons_layout)
                    val addonsRecyclerView =
                        view.findViewById<RecyclerView>(R.id.addons_recyclerview)
                    val continueBtn = view.findViewById<AppCompatTextView>(R.id.yes_btn)
                    // Addons are hidden in this sheet, so only a variation can be chosen.
                    addonsLayout.visibility = View.GONE
                    addonsRecyclerView.visibility = View.GONE
                    val shopImageView = view.findViewById<GifImageView>(R.id.shop_image)
                    if (products.productType != null) {
                        when (products.productType!!.toInt()) {
                            0 -> {
                                vegNon.setImageResource(R.drawable.nonveg)
                            }
                            1 -> {
                                vegNon.setImageResource(R.drawable.veg)
                            }
                        }
                    }

                    if (products.productName != null && products.productName != "") {
                        productName.text = products.productName
                    }
                    if (products.productDescription != null && products.productDescription != "") {
                        productDescription.visibility = View.VISIBLE
                        productDescription.text = products.productDescription
                    } else {
                        productDescription.visibility = View.GONE
                    }
                    if (products.productImage != null && products.productImage != "") {
                        shopImageView.visibility = View.VISIBLE
                        try {
                            Glide.with(this@InstaMartServicesActivity).load( products.productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(shopImageView)

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        shopImageView.visibility = View.GONE
                    }
                    if (products.priceVariation.isNotEmpty()) {
                        variationLayout.visibility = View.VISIBLE
                        variationRecyclerView.layoutManager =
                            LinearLayoutManager(this@InstaMartServicesActivity, LinearLayoutManager.VERTICAL, false)
                        variationRecyclerView.adapter = VariationSlotAdapter(
                            this@InstaMartServicesActivity,
                            products.priceVariation
                        )
                    } else {
                        variationLayout.visibility = View.GONE
                    }
                    // Continue sends the pick through addProductWithAddons under the addon key
                    // ",," with empty name and amount lists. This keeps these lines apart from
                    // lines with real addons.
                    continueBtn.setOnClickListener {
                        var addonAmountName = ""
                        addonAmountName = ",,"
                        addProductWithAddons(products,viewCartProductList, addToCartLayout, addonAmountName, "","")
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * For a logged-in user, copies a non-empty name, email and mobile from the first returned user
     * into appPreferences. Otherwise it clears the applied-coupon keys.
     */
    fun checkUserDetails(){
        if (appPreferences!!.getBool("New_AppLogin")) {
            val users = UserDetailsInput()
            users.setUserId(appPreferences!!.getInt("USERID").toString())
            val call1 = ApiUtils.apiService(this).userDetailsAPI(users)
            call1.enqueue(object : Callback<UserDetailsOutput?> {
                override fun onResponse(
                    call: Call<UserDetailsOutput?>,
                    response: Response<UserDetailsOutput?>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.status == 1) {
                            // Assumes user holds at least one entry. userRevisedId is stored
                            // without the empty check used for the other fields.
                            val userList = response.body()!!.user!!
                            if (userList[0].userName != null && userList[0].userName != "") {
                                appPreferences!!.setStr(
                                    "insta_appName",
                                    userList[0].userName
                                )
                            }
                            if (userList[0].userEmail != null && userList[0].userEmail != "") {
                                appPreferences!!.setStr(
                                    "insta_app_email",
                                    userList[0].userEmail
                                )
                            }
                            if (userList[0].userMobile != null && userList[0].userMobile != "") {
                                appPreferences!!.setStr(
                                    "insta_app_mobile",
                                    userList[0].userMobile
                                )
                            }
                            appPreferences!!.setStr(
                                "HOME_COUPON_USERID",
                                userList[0].userRevisedId
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<UserDetailsOutput?>, t: Throwable) {

                }
            })
        } else {
            appPreferences!!.setInt("Coupon_Applied", 0)
            appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            appPreferences!!.setStr("SELECT_COUPON","")
        }
    }

    /**
     * Shows the coupon carousel when status is 1 and hides it otherwise. A failed call leaves it
     * as it was.
     */
    fun couponList(){
        val couponDetailsCheck = ShopInput()
        couponDetailsCheck.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
        val callValidity = ApiUtils.apiService(this).getCouponOfferList(couponDetailsCheck)
        callValidity.enqueue(object : Callback<OfferListOutput?> {
            override fun onResponse(call: Call<OfferListOutput?>, response: Response<OfferListOutput?>) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        couponLayout?.visibility = View.VISIBLE
                        val offerList: ArrayList<OfferList> = response.body()!!.offerList
                        couponRecyclerview!!.adapter =
                            CouponListSlider(
                                couponRecyclerview!!,
                                offerList
                            )
                    } else {
                        couponLayout?.visibility = View.GONE
                    }
                } else {
                    couponLayout?.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<OfferListOutput?>, t: Throwable) {}
        })
    }

    /**
     * Recomputes the cart bar from every stored cart line on each call, through its own
     * DatabaseHandler rather than orderProductDatabase. A non-empty cart also fires one
     * coupon-validity request per call.
     */
    fun getOrderStatus() {
        Log.e("Example Eats User", "Cart List Check")
        val myDb = DatabaseHandler(this@InstaMartServicesActivity, 2)
        val list = myDb.allCartList()
        if (list.isNotEmpty()) {
            var quantity: String?
            var recipePriceSum = 0
            var cardPriceTotal = 0
            viewCartDialog!!.visibility = View.VISIBLE
            if (list.isNotEmpty()) {
                for (item in list) {
                    quantity = item.noQuantity
                    // Lines with an empty quantity or an empty fixed price are skipped and add
                    // nothing to either total.
                    if (quantity != "" && item.recipeFixedPrice != "") {
                        // An empty addonAmount marks a plain line, counted at its fixed price.
                        // Price 40 and quantity 3 add 3 items and 120.
                        if (item.addonAmount == "") {
                            cardPriceTotal += item.noQuantity!!.toInt()
                            val fixedPrice = item.recipeFixedPrice!!.toInt()
                            recipePriceSum += fixedPrice * item.noQuantity!!.toInt()
                        } else {
                            // Addon amounts are a comma list added to the fixed price before
                            // multiplying by quantity. Fixed price 100, addons "20,15" and
                            // quantity 2 give (100 + 35) * 2 = 270. A part that is not an integer,
                            // such as an empty part from a trailing comma, throws before the count
                            // is updated. A null addonAmount throws on the !!. In either case the
                            // whole line is left out of both totals and only logged.
                            try {
                                var addonsCost = 0
                                val addonsAmountArray: List<String>? =
                                    item.addonAmount?.split(",")
                                if (addonsAmountArray!!.isNotEmpty()) {
                                    for (i in addonsAmountArray.indices) {
                                        Log.e(
                                            "ADDONS1",
                                            addonsAmountArray.toString()
                                        )
                                        addonsCost += addonsAmountArray[i].toInt()
                                    }
                                    Log.e("ADDONS", addonsCost.toString())
                                }
                                cardPriceTotal += item.noQuantity!!.toInt()
                                val sum =
                                    item.recipeFixedPrice!!.toInt() + addonsCost
                                val totalsum = sum * item.noQuantity!!.toInt()
                                recipePriceSum += totalsum
                            } catch (e: Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        }
                    }
                }
            }
            // cardPriceTotal is the sum of quantities, not the number of cart lines, so lines of 1
            // and 2 read "3 items". Only a total of exactly 1 uses the singular word.
            if (cardPriceTotal == 1) {
                noOfItems!!.text = cardPriceTotal.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems!!.text = cardPriceTotal.toString() + " " + getString(R.string.items_word)
            }

            // The integer sum is shown without a currency sign.
            recipePrice!!.text = "" + recipePriceSum
            val couponDetailsCheck = ServiceCouponOfferInput()
            couponDetailsCheck.setShopId(appPreferences!!.getInt("STORE_ID"))
            // The !! throws if getStr returns null for the stored latitude or longitude. The
            // totals above are already on screen by then.
            couponDetailsCheck.setLatitude(appPreferences!!.getStr("HOME_USER_LAT")!!)
            couponDetailsCheck.setLongitude(appPreferences!!.getStr("HOME_USER_LONG")!!)
            val callValidity = ApiUtils.apiService(this).getServiceCouponDetails(couponDetailsCheck)
            callValidity.enqueue(object : Callback<ServiceCouponOffersListOutput?> {
                override fun onResponse(
                    call: Call<ServiceCouponOffersListOutput?>,
                    response: Response<ServiceCouponOffersListOutput?>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.status == 1) {
                            couponvalidityLayout!!.visibility = View.VISIBLE
                        } else {
                            couponvalidityLayout!!.visibility = View.GONE
                        }
                    } else {
                        couponvalidityLayout!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<ServiceCouponOffersListOutput?>, t: Throwable) {}
            })
        } else {
            // An empty cart hides both the bar and the coupon strip without a network call.
            couponvalidityLayout!!.visibility = View.GONE
            viewCartDialog!!.visibility = View.GONE
            return
        }
    }

    /**
     * Banner layouts are shown before the request and hidden on a non-1 status or an empty body. A
     * network failure leaves them visible.
     */
    fun loadBanner(){
        topBannerLayout!!.visibility = View.VISIBLE
        middleBannerLayout!!.visibility = View.VISIBLE
        try {
            val shop = ShopInput()
            shop.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
            val call1 = ApiUtils.apiService(this@InstaMartServicesActivity).getShopBanners(shop)
            call1.enqueue(object : Callback<BannerOutput?> {
                override fun onResponse(
                    call: Call<BannerOutput?>,
                    response: Response<BannerOutput?>
                ) {
                    if (response.body() != null) {
                        if (response.body()!!.status == 1) {
                            topBannerLayout!!.visibility = View.VISIBLE
                            middleBannerLayout!!.visibility = View.VISIBLE
                            val topBanners = response.body()!!.topBanner!!
                            topBannerRecyclerView!!.sliderAdapter =
                                BannerSliderAdapter(
                                    this@InstaMartServicesActivity,
                                    topBanners
                                )
                            // Creates one dot per top banner with dot 0 selected; the real
                            // position is applied just below.
                            indicator1!!.createIndicators(
                                topBanners.size,
                                0
                            )
                            // Starts the top slider at Int.MAX_VALUE / 2, reduced modulo the
                            // banner count so the index is always a valid page. With 4 banners,
                            // 1073741823 % 4 = 3. With 3 banners it is 0. A single banner is
                            // pinned to 0. The modulo divides by topBanners.size, so this line
                            // depends on the response holding at least one top banner.
                            topBannerRecyclerView!!.currentPagePosition=
                                (if (topBanners.size == 1) 0 else Int.MAX_VALUE / 2) % topBanners.size
                            // Reduces the page position by the banner count again, so the
                            // indicator index stays within the 0..size-1 dots created above.
                            indicator1!!.animatePageSelected(
                                topBannerRecyclerView!!.currentPagePosition %
                                        topBanners.size
                            )

                            val middleBanners =
                                response.body()!!.middleBanner!!
                            middleBannerRecyclerView!!.sliderAdapter =
                                BannerSliderAdapter(
                                    this@InstaMartServicesActivity,
                                    middleBanners
                                )

                        } else {
                            topBannerLayout!!.visibility = View.GONE
                            middleBannerLayout!!.visibility = View.GONE
                        }
                    } else {
                        topBannerLayout!!.visibility = View.GONE
                        middleBannerLayout!!.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<BannerOutput?>, t: Throwable) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
            topBannerLayout!!.visibility = View.GONE
            middleBannerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Clears the stored order id and string before fetching the delivery time.
     */
    fun getServicesList() {
        noServiceLayout!!.visibility = View.GONE
        appPreferences!!.setStr("PickNEats_ORDER_ID", "")
        appPreferences!!.setStr("PickNEats_ORDER_STRING", "")
        val servicesLists = ServicesInput()
        servicesLists.setLatitude(appPreferences!!.getStr("HOME_USER_LAT")!!)
        servicesLists.setLongitude(appPreferences!!.getStr("HOME_USER_LONG")!!)
        servicesLists.setService_id(appPreferences!!.getInt("SERVICE_ID").toString())
        val call = ApiUtils.apiService(this).getDeliveryMins(servicesLists)
        call.enqueue(object : Callback<ServicesOutput?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<ServicesOutput?>,
                response: Response<ServicesOutput?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.status == 1) {
                        val serviceList: ArrayList<ServicesList> = response.body()!!.getServicesList()!!
                        noServiceLayout!!.visibility = View.GONE
                        // Each entry overwrites the text, so the last service's serviceSubTxt2 is
                        // shown. An empty list leaves the previous text.
                        for (cat in serviceList) {
                            delivery_mins!!.text = cat.serviceSubTxt2
                        }
                    } else {
                        // "0" stands in as the delivery time when the area has no service.
                        delivery_mins!!.text = "0"
                        noServiceLayout!!.visibility = View.VISIBLE
                    }
                } else {
                    delivery_mins!!.text = "0"
                    noServiceLayout!!.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<ServicesOutput?>, t: Throwable) {}
        })
    }


    /**
     * Binds the view fields. appPreferences must be set for the address line at the end.
     */
    private fun initialize(){
        delivery_mins = findViewById(R.id.delivery_mins)
        address = findViewById(R.id.address)
        topBannerLayout = findViewById(R.id.topBannerLayout)
        topBannerRecyclerView = findViewById(R.id.topBannerRecyclerView)
        indicator1 = findViewById(R.id.indicator1)
        middleBannerLayout = findViewById(R.id.middleBannerLayout)
        middleBannerRecyclerView = findViewById(R.id.middleBannerRecyclerView)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        gradientBg = findViewById(R.id.gradientBg)
        toolbar_layout = findViewById(R.id.toolbar_layout)
        layoutTitle5 = findViewById(R.id.layout_title5)
        layoutTitle1 = findViewById(R.id.layout_title1)
        layoutTitle2 = findViewById(R.id.layout_title2)
        layoutTitle3 = findViewById(R.id.layout_title3)
        layoutTitle4 = findViewById(R.id.layout_title4)
        product_layout = findViewById(R.id.product_layout)
        topselling_recyclerview = findViewById(R.id.topselling_recyclerview)
        category_recyclerview = findViewById(R.id.category_recyclerview)
        popular_category_recyclerview =
            findViewById(R.id.popular_category_recyclerview)
        popular_cat_product_recyclerview =
            findViewById(R.id.popular_cat_product_recyclerview)
        recommended_recyclerview = findViewById(R.id.recommended_recyclerview)
        homescreen_product_recyclerview =
            findViewById(R.id.homescreen_product_recyclerview)
        flash_recyclerview = findViewById(R.id.flash_recyclerview)

        couponLayout = findViewById(R.id.coupon_layout)
        couponRecyclerview = findViewById(R.id.coupon_recyclerview)
        viewCartIcon!!.setOnClickListener {
            isOpenRecently()
        }
        category_view_all = findViewById(R.id.category_view_all)
        val nearby_view_all: LinearLayout = findViewById(R.id.nearby_view_all)
        val coupon_viewall: AppCompatTextView = findViewById(R.id.coupon_viewall)
        val popular_brand_view_all: LinearLayout = findViewById(R.id.popular_brand_view_all)
        addressLayout = findViewById(R.id.address_layout)
        // Uses the same second argument, 2, as the handlers opened in getOrderStatus and
        // addProductWithAddons.
        orderProductDatabase = DatabaseHandler(this@InstaMartServicesActivity, 2)

        searchButton = findViewById(R.id.search_button)

        val displayerAttachableView: RelativeLayout = findViewById(R.id.displayerAttachableView)

        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        noServiceLayout = findViewById(R.id.no_service_layout)
        refresh_page = findViewById(R.id.refresh_page)
        address!!.text = appPreferences!!.getStr("HOME_USER_ADDRESS2")
    }

    override fun onResume() {
        super.onResume()
        try {
            // The try only covers starting the request. The Retrofit callbacks run later and are
            // not covered by it.
            checkUserDetails()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * Clears Glide's memory cache and drops any queued mRunnable, so it cannot reach views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Glide.get(this).clearMemory()
            mHandler.removeCallbacks(mRunnable)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
