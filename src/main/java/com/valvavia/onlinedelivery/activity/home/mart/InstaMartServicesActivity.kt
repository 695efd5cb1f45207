/*
 * Runs the home screen for the one store whose id is kept under STORE_ID. It loads that store's
 * banners, delivery text, coupons, categories and product lists. It also keeps a bottom cart bar
 * in step with the local cart database. Product cards in the nested adapters send add, picker and
 * image taps back into the activity. Its add and update methods write cart rows through
 * DatabaseHandler, then call getOrderStatus to recount items, total the price and ask the server
 * about coupon validity. Products with several variations or add-ons go through bottom sheets: the
 * chosen variation moves through the Product_variation_* preference keys, and checked add-ons
 * collect in three parallel lists.
 */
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
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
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
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.mart.BannerOutput
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import com.valvavia.onlinedelivery.model.mart.FlashBannerOutput
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesList
import com.valvavia.onlinedelivery.model.services.splash.ServicesOutput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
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
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.CartAddClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.adapter.insta.HomeCouponAdapter
import com.valvavia.onlinedelivery.model.mart.GetOffersList
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.util.AppPreferences
import java.util.Locale
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n","SimpleDateFormat","DefaultLocale","InflateParams","NotifyDataSetChanged", "RecyclerView")
class InstaMartServicesActivity : AppCompatActivity() {

    /**
     * Shows the HOME_USER_ADDRESS2 preference. initialize sets it once, so a changed address
     * appears only when the screen is created again.
     */
    var address: AppCompatTextView? = null
    var product_layout: RelativeLayout? = null
    var topBannerLayout: RelativeLayout? = null
    /**
     * Top banner slider. loadBanner gives it an adapter and a starting page, and indicator1 below
     * gets one dot per top banner.
     */
    var topBannerRecyclerView: SliderView? = null
    var indicator1: CircleIndicator2? = null
    var middleBannerLayout: RelativeLayout? = null
    var middleBannerRecyclerView: SliderView? = null
    /**
     * Receives serviceSubTxt2 from getServicesList, or the text "0" when the service lookup has no
     * usable answer.
     */
    var delivery_mins: AppCompatTextView? = null
    /**
     * Item count label written by getOrderStatus, with a singular or plural word depending on
     * whether the count is exactly 1.
     */
    var noOfItems: AppCompatTextView? = null
    /**
     * Cart total written by getOrderStatus as a bare number, with add-on prices already included
     * per row.
     */
    var recipePrice: AppCompatTextView? = null
    var viewCartIcon: LinearLayout? = null
    /**
     * The bottom cart bar. getOrderStatus shows it while the local cart has any row and hides it
     * when the cart is empty.
     */
    var viewCartDialog: RelativeLayout? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it. The activity
     * is instantiated on the main thread, so mRunnable runs there and can touch views.
     */
    val mHandler = Handler()
    /**
     * The address and order-status poll, which reposts itself on mHandler every two seconds.
     */
    val mRunnable: Runnable = InstaMartServicesActivityLambda0(this, 0)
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
    /**
     * Preference store read for STORE_ID, SERVICE_ID, HOME_USER_LAT/LONG and the coupon and
     * variation keys. onCreate must assign it before initialize, which reads the address from it
     * through a non-null assertion.
     */
    var appPreferences: `WorkDatabase$1`? = null
    var category_view_all: LinearLayout? = null
    var addressLayout: RelativeLayout? = null
    var couponLayout: LinearLayout? = null
    /**
     * Pager that CouponListCallback fills with a HomeCouponAdapter when the store has offers.
     */
    var couponRecyclerview: DynamicHeightViewPager? = null
    /**
     * Coupon-progress block. getOrderStatus hides it whenever the cart is empty.
     */
    var couponvalidityLayout: LinearLayout? = null
    var extra_amount: AppCompatTextView? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    var seekBar: SeekBar? = null
    /**
     * Parallel lists of ids, names and prices of the add-ons currently checked in the add-on
     * sheet. AddonsAdapter appends to and removes from them through addAddonsProductItems and
     * RemoveAddonsProductItems. LoadAddonsProducts empties them each time it opens a sheet, so
     * checks from a previous product do not carry over.
     */
    val addonsArray = ArrayList<String>()
    val addonsNameArray = ArrayList<String>()
    val addonsAmountArray = ArrayList<String>()
    /**
     * Cart database handle created in initialize. getOrderStatus, addProductWithAddons and the
     * adapters open their own DatabaseHandler instances instead of reusing this one.
     */
    var orderProductDatabase:DatabaseHandler?=null
    var Subproductadapter: SubCategoryProductAdapter?=null
    /**
     * Replaced by each HomeCategoriesVisibleAdapter response, so it refers to the product adapter
     * of whichever category's request answered last.
     */
    var popularproductadapter: CategoryProductAdapter?=null
    /**
     * elapsedRealtime of the last tap that isOpenRecently accepted. It starts at 0, and rejected
     * taps do not move it.
     */
    var mLastClickTime: Long = 0
    var toolbar_layout:RelativeLayout?=null
    var searchButton:RelativeLayout?=null
    /**
     * Shown when getServicesList gets a null body or a status other than 1, and hidden at the
     * start of every lookup.
     */
    var noServiceLayout:RelativeLayout?=null
    /**
     * Swipe-to-refresh container. Its listener only stops the spinner and reloads nothing.
     */
    var refresh_page:SwipeRefreshLayout?=null

    /**
     * Builds a toast around the custom_toast layout with the given message and shows it at once,
     * so the toast passed in is configured and displayed in one call.
     */
    fun showCustomToast(toast: Toast, message: String?, activity: Activity) = toast.run {
            // inflate with a non-null root attaches the layout to that root and returns the root.
            // When the activity has no custom_toast_layout_id view, findViewById gives null and
            // the layout is returned unattached. In both cases the text view can be found inside
            // the result.
            val layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )

            // set a message
            val text: AppCompatTextView = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = message

            // Gravity BOTTOM with a y offset of 250 pixels lifts the toast above the bottom edge;
            // the x offset is 0, so it stays centred horizontally.
            this.setGravity(Gravity.BOTTOM, 0, 250)
            this.duration = Toast.LENGTH_SHORT
            this.view = layout
            this.show()
        }

    /**
     * The default back handling already closes the screen. The explicit finish is followed by
     * overridePendingTransition, because that call only affects the transition of a finish or
     * startActivity made just before it; here it makes the exit slide toward the right.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            anim.animate_slide_in_left,
            anim.animate_slide_out_right
        )
    }

@SuppressLint("NotifyDataSetChanged", "RecyclerView")
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // setDecorFitsSystemWindows(true) runs after enableEdgeToEdge, so it is the setting in force.
    // The insets listener below still pads the main view by whatever system-bar insets it
    // receives.
    enableEdgeToEdge()
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = false // Light status bar icons on the dark status bar
    }
    // Navigation bar white and status bar colorPrimaryDark, matching the dark-bar icon choice set
    // just above.
    window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    // Window features must be requested before setContentView; Android throws if requestFeature
    // runs after content has been added.
    window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    setContentView(R.layout.service_activity_home_screen)
    // Pads the root view by the system-bar insets on every side. The insets are returned
    // unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
    }
    // Has to come before initialize, which reads HOME_USER_ADDRESS2 through appPreferences!!, and
    // before any network call, since every request body is built from stored keys.
    appPreferences = `WorkDatabase$1`(this, 6)
    initialize()
    // OneSignal is set up here, in onCreate, before onResume calls checkUserDetails, whose
    // callback sends OneSignal tags and the external user id.
    OneSignal.initWithContext(this)


    // Logs a parameterless open_screen event to Firebase Analytics and a home-screen event through
    // the Facebook logger each time the activity is created.
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    mFirebaseAnalytics.logEvent("open_screen", null)

    val mLogger = AppEventsLogger.newLogger(this)
    mLogger.logEvent("fb_mobile_home_screen", null)

    // Asks for notification permission whenever it is not granted. Both branches make the same
    // request with code 1001, so the rationale check does not change what happens.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            val REQUEST_PERMISSIONS = 1001
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_PERMISSIONS)
        } else {
            val REQUEST_PERMISSIONS = 1001
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_PERMISSIONS)
        }
    }

    // Initialises Firebase and installs the Play Integrity App Check provider. Any exception is
    // printed and the screen carries on without it.
    try {
        FirebaseApp.initializeApp(/*context=*/this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    // getOrderStatus runs here and again through onResume's mRunnable.run(). That call executes on
    // this thread at once rather than through mHandler, so the cart is read and the coupon request
    // sent twice on creation.
    getOrderStatus()
    // With a network, the loading screen is shown and all store requests are enqueued at once.
    // Retrofit answers them in any order on the main thread, and each callback fills only its own
    // section.
    if (ApiUtils.hasNetwork(this)) {
        val loading = findViewById<View>(R.id.loading_screen) as LinearLayout
        loading.visibility = View.VISIBLE
        loadBanner()
        getServicesList()
        couponList()
        getFlashBannerList()
        getProductList()
        // Category, home-screen product and popular-category lists are requested directly here,
        // each with a fresh shopInput() body for the current STORE_ID.
        ApiUtils.apiService(this).getSingleShopCateory(shopInput()).enqueue(InstaMartCategoryCallback(this))
        ApiUtils.apiService(this).getHomeScreenProducts(shopInput()).enqueue(InstaMartHomeProductCallback(this))
        ApiUtils.apiService(this).getPopularCateory(shopInput()).enqueue(PopularCategoryCallback(this) as Callback<CategoryDetails>)
    } else {
        // Offline path: the no-internet dialog is bound to this activity's lifecycle, and its
        // callback reruns the reload lambda on the UI thread once a connection reports active.
        val noInternetDialogSig =
            NoInternetDialogSignal.Builder(
                this, lifecycle
            ).apply {
                dialogProperties.apply {
                    // Regaining a connection reloads the banner, services and coupons.
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) runOnUiThread(InstaMartServicesActivityLambda0(this@InstaMartServicesActivity, 1))
                        }

                    }
                    // User-facing texts for the no-internet and airplane-mode states; both states
                    // offer buttons to turn the relevant setting on or off.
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


    // Pulling down clears the spinner at once and does not reload any section.
    refresh_page!!.setOnRefreshListener {
        refresh_page!!.isRefreshing = false
    }

    // These taps pass through the one-second guard first; the address tap does nothing more.
    addressLayout!!.setOnClickListener {
        isOpenRecently()
    }

    // Opens the full category list, but only when the tap passes the one-second guard.
    category_view_all!!.setOnClickListener {
        if (!isOpenRecently()) startActivity(Intent(this, AllCategoryActivity::class.java))
    }

    // Opens product search with the extra activity=SearchActivity, again behind the one-second
    // guard.
    searchButton!!.setOnClickListener {
        if (!isOpenRecently()) startActivity(Intent(this, SearchProductsActivity::class.java).putExtra("activity", "SearchActivity"))
    }

    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    // Clears the bottom bar's background. The listener returns true, which accepts the selection,
    // only when the tap is not within a second of the last accepted one; it starts no screen
    // itself.
    bottomNavigationView.background = null
    findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener {
        !isOpenRecently()
    }
    // The cart button and the cart bar icon (wired in initialize) both lead to openCart through
    // the same guard.
    findViewById<FloatingActionButton>(R.id.ic_cart).setOnClickListener {
        if (!isOpenRecently()) openCart()
    }
}

    /**
     * Debounce shared by every tap on this screen: it returns true and leaves mLastClickTime alone
     * when less than 1000 ms have passed since the last accepted tap, otherwise it stamps the time
     * and returns false. Example: a tap at 5000 ms is accepted, one at 5400 ms is refused (400 <
     * 1000), and one at 6100 ms is accepted (1100 is not below 1000).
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
        // The sheet is shown before its views are filled; the views belong to the sheet's content,
        // so the texts and images set below still appear in it.
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val shopImageView = view.findViewById<GifImageView>(R.id.shop_image)
        val vegNon = view.findViewById<AppCompatImageView>(R.id.veg_non)
        val productName = view.findViewById<AppCompatTextView>(R.id.product_name)
        val productDescription = view.findViewById<AppCompatTextView>(R.id.product_description)
        // productType 0 selects the non-veg mark and 1 the veg mark; any other number, or null,
        // leaves the image from the layout.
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
        // An empty or null image address hides the image view instead of showing the placeholder.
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
        // Joins the priceName of every cart row for this product, with commas between names and a
        // full stop after the last. For rows A, B, C it gives "A,B,C."; with no rows it stays
        // empty.
        var addonNames = ""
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
        // Repeat sets the product's cart row to the picker's new value
        yesBtn.setOnClickListener(CartAddClickListener(dialog, this, products, value, viewCartProductList, addToCartLayout, 4))
    }

    /**
     * Shows the popular category's entries through PopularCatProductCallback.
     */
    fun getPopularCatProduct(category: String) {
        // Sends the current STORE_ID to the popular-category endpoint and passes the requested
        // category to PopularCatProductCallback. Any exception while building the call is printed
        // and nothing is requested.
        try {
            val shop = ShopInput()
            shop.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
            ApiUtils.apiService(this).getPopularCateory(shop)
                .enqueue(PopularCatProductCallback(this, category) as Callback<CategoryDetails>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reacts to a product card's quantity picker. If the local cart has no row for the product,
     * the add button is shown again. A value of 0 removes the product when a single row can be
     * identified; any other value either sets the single variation's quantity or opens a sheet to
     * repeat or re-choose a customised product.
     */
    fun updateProductWithoutAddons(
        products: AllProducts,
        viewCartProductList: NumberPicker,
        addToCartLayout: LinearLayout,
        value: Int,
        action: ActionEnum
    ) {
        // recipePresent counts cart rows for this product, shop and service; 0 skips everything
        // and falls to the add-button reset at the end.
        if (orderProductDatabase!!.recipePresent(
                products.productId.toString(),
                products.shopId.toString(),
                products.service!!.serviceId.toString()
            ) != 0
        ) {
            // A picker at 0 means the user removed the last unit.
            if (value == 0) {
                if (products.priceVariation != null && products.priceVariation.isNotEmpty()) {
                    if (products.priceVariation.size == 1) {
                        // With one variation, the row for that variation is deleted only if it
                        // exists. The totals are recounted and the card flips back to its add
                        // button.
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
                        // With several variations, the product may have several cart rows, one per
                        // variation or add-on set, so deletion depends on how many there are.
                        val cartList = orderProductDatabase!!.cartRecipeItems(
                            products.productId.toString(),
                            products.shopId.toString(),
                            products.service!!.serviceId.toString()
                        )
                        if (cartList.isNotEmpty()) {
                            // A single row is unambiguous and is deleted by its cartId. Two or
                            // more rows lead to the question dialog below, and an empty list falls
                            // through without changing the card.
                            if (cartList.size == 1) {
                                orderProductDatabase!!.deleteCart(cartList[0].cartId!!)
                                getOrderStatus()
                                viewCartProductList.visibility = View.GONE
                                addToCartLayout.visibility = View.VISIBLE
                                return
                            }
                            // Cancel only closes this dialog; Proceed opens the cart to edit the product.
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
                            // Proceed is handled by TopSeliingProductClickListener5, built around
                            // a new TopSeliingProductAdapter over an empty list rather than any
                            // list shown on screen.
                            yesBtn.setOnClickListener(TopSeliingProductClickListener5(dialog, this, TopSeliingProductAdapter(this, this, ArrayList()), 1))
                            try {
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Returning here leaves the picker visible, since the product's rows
                            // stay in the cart until the user edits them.
                            return
                        }
                    }
                }
            } else {
                // A non-zero picker value becomes the stored quantity as a string.
                val quantity = value.toString()
                if (products.priceVariation != null && products.priceVariation.isNotEmpty()) {
                    if (products.priceVariation.size == 1) {
                        // The variation label joins name and unit with a space, for example "500"
                        // and "g" give "500 g". It is empty if the name, the unit or the product
                        // name is null.
                        val combineAmount =
                            if (products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)
                                products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                            else
                                ""
                        // Overwrites the row keyed by product id and variation id with the picker
                        // value itself, not an increment, so the cart quantity follows the picker.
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
                        // Rereads every cart row of this variation and sums their quantities into
                        // the picker, so it shows what the database holds. Rows of 2 and 1 set it
                        // to 3.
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
                        // A product with several variations and a non-zero value is not written
                        // directly. A bottom sheet asks whether to repeat the last choice or pick
                        // again.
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
                        // Lists the priceName of each of this product's cart rows,
                        // comma-separated, with a full stop after the last.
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
                        // Decrement labels the confirm button Continue and increment labels it
                        // Repeat; either way the other button reopens the add-on picker.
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
                        // Yes sets the product's cart row to the picker's new value
                        yesBtn.setOnClickListener(HomeMainContinueClickListener(dialog, this, products, value.toString(), viewCartProductList, addToCartLayout, 4))
                        try {
                            dialog.show()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Whatever the sheet leads to, the card keeps showing the picker while the product
                // has cart rows.
                addToCartLayout.visibility = View.GONE
                viewCartProductList.visibility = View.VISIBLE
            }
            return
        }
        // Reached only when recipePresent found no row: the card returns to its add button.
        addToCartLayout.visibility = View.VISIBLE
        viewCartProductList.visibility = View.GONE
    }

    /**
     * Opens the variation-and-add-on sheet for a product. A single variation is written straight
     * into the Product_variation_id, _name and _amount keys. Several variations get a
     * VariationSlotAdapter, and add-ons get an AddonsAdapter that fills the activity's add-on
     * lists as boxes are checked. Continue hands the product, the picker, the add button and the
     * sheet to InstaMartServicesActivityLambda11.
     */
    fun LoadAddonsProducts(products: AllProducts,viewCartProductList1: NumberPicker, addToCartLayout: LinearLayout){
        // Empties the three add-on lists so that only boxes checked in this sheet are collected.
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
                products.priceVariation.isNotEmpty() -> {
                    if (products.priceVariation.size == 1) {
                        variationLayout.visibility = View.GONE
                        // With exactly one variation there is nothing to choose, so its id, its
                        // "name unit" label and its price are stored at once under the keys that
                        // addProductWithAddons reads.
                        appPreferences!!.setInt(
                            "Product_variation_id",
                            products.priceVariation[0].productVariationId!!
                        )
                        appPreferences!!.setStr(
                            "Product_variation_name",
                            products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName
                        )
                        appPreferences!!.setInt(
                            "Product_variation_amount",
                            products.priceVariation[0].productPrice!!
                        )
                    } else {
                        // Several variations are listed for the user. Until a row is tapped, the
                        // Product_variation_* keys keep whatever values they held before.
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
                // The add-on list is shown only when the product has add-ons; otherwise its
                // section is hidden.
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
        // The addon lists are read at click time, comma-joined; another shop's cart is asked about
        // first.
        continueBtn.setOnClickListener(InstaMartServicesActivityLambda11(this, products, viewCartProductList1, addToCartLayout, dialog, 3))
        try {
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Adds one unit of a product with the chosen variation and add-on set. The variation comes
     * from the Product_variation_* keys, and addonAmountName, con and con1 describe the add-ons.
     * If a row for that exact combination already exists, its quantity goes up by one; otherwise a
     * new row with quantity 1 is written. The picker then shows the summed quantity of all rows of
     * that variation.
     */
    fun addProductWithAddons(
        products: AllProducts,
        viewCartProductList: NumberPicker, addToCartLayout: LinearLayout, addonAmountName: String, con:String, con1:String) {
        // Opens its own database handle rather than using orderProductDatabase.
        val myDb = DatabaseHandler(this@InstaMartServicesActivity, 2)
        // The card is first set to its add-button state; both branches switch back to the picker
        // once the write succeeds.
        viewCartProductList.visibility = View.GONE
        addToCartLayout.visibility = View.VISIBLE
        // The lookup key includes the stored variation id and the add-on string, so the same
        // variation with a different add-on set becomes a separate row.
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

            // Raises the stored quantity by one, for example "2" becomes "3". A missing row
            // quantity makes the non-null assertion throw.
            cartProductQuantity = (cartProductQuantity!!.toInt() + 1).toString()
            val variationId = appPreferences!!.getInt("Product_variation_id").toString()
            // The twelfth argument is "1" on these add-on rows and "0" on the rows written by the
            // add-on-free paths.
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


            // Sums every row of this variation, whatever its add-ons, so the card's picker shows
            // the product total. Rows of 3 and 1 set it to 4.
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
            // No matching row exists, so a new one is written with quantity 1 and the same
            // variation and add-on fields.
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
     * Handles the add button for a product without an add-on step. A single variation is added, or
     * its quantity raised by one, directly. Several variations open a sheet listing only the
     * variations, and a null or empty variation list leaves the card on its add button.
     */
    fun addProductWithoutAddons(products: AllProducts,viewCartProductList: NumberPicker, addToCartLayout: LinearLayout) {
        viewCartProductList.visibility = View.GONE
        addToCartLayout.visibility = View.VISIBLE
        if (products.priceVariation != null) {
            if (products.priceVariation.isNotEmpty()) {
                if (products.priceVariation.size == 1) {
                    // Non-zero when a row for this product, shop, variation and service already
                    // exists.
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
                        // This "0" is passed in the twelfth position of OrderProducts; the
                        // quantity that counts here is cartProductQuantity.
                        val quantity = "0"
                        var cartProductQuantity = orderProductDatabase!!.getRecipeQuantity(
                            products.productId.toString(),
                            products.service!!.serviceId.toString(),
                            products.shopId!!.toString()
                        )?.noQuantity

                        // Existing quantity plus one, for example "1" becomes "2"; a null quantity
                        // makes the assertion throw.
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
                        // No row yet, so a new one is added with quantity "1".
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
                    // After either write, the picker is set to the summed quantity of this
                    // variation's rows, and getOrderStatus refreshes the cart bar.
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
                    // Several variations: the add-on sheet layout is reused with its add-on
                    // section hidden, so only a variation can be chosen.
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
                    // Continue adds the picked variation as a plain line, without addons.
                    continueBtn.setOnClickListener(InstaMartServicesActivityLambda11(dialog, this, products, viewCartProductList, addToCartLayout, 2))
                }
            }
        }
    }

    /**
     * For a logged-in user, CheckUserDetailsCallback stores the user's details in appPreferences.
     * Otherwise it clears the applied-coupon keys.
     */
    fun checkUserDetails(){
        // New_AppLogin decides between refreshing the user's stored details and clearing the
        // applied-coupon keys.
        if (appPreferences!!.getBool("New_AppLogin")) {
            val users = UserDetailsInput()
            users.setUserId(appPreferences!!.getInt("USERID").toString())
            val call1 = ApiUtils.apiService(this).userDetailsAPI(users)
            call1.enqueue(CheckUserDetailsCallback(this))
        } else {
            appPreferences!!.setInt("Coupon_Applied", 0)
            appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            appPreferences!!.setStr("SELECT_COUPON","")
        }
    }

    /**
     * CouponListCallback shows the coupon carousel when the shop has offers and hides it otherwise.
     */
    fun couponList(){
        // Only the STORE_ID is sent; the offers that come back are for that store.
        val couponDetailsCheck = ShopInput()
        couponDetailsCheck.setShop_id(appPreferences!!.getInt("STORE_ID").toString())
        val callValidity = ApiUtils.apiService(this).getCouponOfferList(couponDetailsCheck)
        callValidity.enqueue(CouponListCallback(this))
    }

    /**
     * Recomputes the cart bar from every local cart row. For each row with a quantity and a fixed
     * price, it adds the quantity to the item count and adds price × quantity to the total. Any
     * comma-separated add-on prices are first added to the unit price. It then asks the coupon
     * endpoint about the store, the home coordinates and the total. Example: price 50, add-ons
     * "10,5", quantity 2 gives (50 + 15) × 2 = 130.
     */
    fun getOrderStatus() {
        Log.e("Example Eats User", "Cart List Check")
        // Reads the whole cart through a fresh handle each time, so the bar reflects every earlier
        // write.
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
                    // Rows with an empty quantity or empty fixed price add nothing to either the
                    // count or the total.
                    if (quantity != "" && item.recipeFixedPrice != "") {
                        if (item.addonAmount == "") {
                            cardPriceTotal += item.noQuantity!!.toInt()
                            val fixedPrice = item.recipeFixedPrice!!.toInt()
                            recipePriceSum += fixedPrice * item.noQuantity!!.toInt()
                        } else {
                            try {
                                var addonsCost = 0
                                // Splits the add-on prices on commas and sums them, for example
                                // "10,5" gives 15.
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
                                // The count is only increased after all add-on prices parse, so a
                                // row with a non-numeric add-on price is left out of both the
                                // count and the total.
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
            // Exactly one unit uses the singular word; 0 or 2 and more use the plural string.
            if (cardPriceTotal == 1) {
                noOfItems!!.text = cardPriceTotal.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems!!.text = cardPriceTotal.toString() + " " + getString(R.string.items_word)
            }

            recipePrice!!.text = "" + recipePriceSum
            // The coupon check sends the store id and the stored home latitude and longitude, and
            // hands the computed total to InstaMartCouponValidityCallback.
            val couponDetailsCheck = ServiceCouponOfferInput()
            couponDetailsCheck.setShopId(appPreferences!!.getInt("STORE_ID"))
            couponDetailsCheck.setLatitude(appPreferences!!.getStr("HOME_USER_LAT")!!)
            couponDetailsCheck.setLongitude(appPreferences!!.getStr("HOME_USER_LONG")!!)
            val callValidity = ApiUtils.apiService(this).getServiceCouponDetails(couponDetailsCheck)
            callValidity.enqueue(InstaMartCouponValidityCallback(this, recipePriceSum.toString()))
        } else {
            // An empty cart hides both the cart bar and the coupon block and sends no coupon
            // request.
            couponvalidityLayout!!.visibility = View.GONE
            viewCartDialog!!.visibility = View.GONE
            return
        }
    }

    /**
     * Requests the store's banners and fills the top slider, its indicator and the middle slider.
     * Both banner sections are shown up front and hidden again on a null body, a status other than
     * 1, or an exception while building the call. A failed call changes nothing, so the sections
     * stay visible.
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
                            // One indicator dot per top banner, with the first dot selected before
                            // the start page is set.
                            indicator1!!.createIndicators(
                                topBanners.size,
                                0
                            )
                            // Starts the top slider at Int.MAX_VALUE / 2, reduced modulo the
                            // banner count so the index is always a valid page. With 4 banners,
                            // 1073741823 % 4 = 3. With 3 banners it is 0. A single banner is
                            // pinned to 0. The modulo divides by topBanners.size, so it runs
                            // only when the response holds at least one top banner.
                            if (topBanners.isNotEmpty()) {
                                topBannerRecyclerView!!.currentPagePosition=
                                    (if (topBanners.size == 1) 0 else Int.MAX_VALUE / 2) % topBanners.size
                                indicator1!!.animatePageSelected(
                                    topBannerRecyclerView!!.currentPagePosition %
                                            topBanners.size
                                )
                            }

                            // The middle slider gets its adapter but no indicator or start
                            // position, so it opens on its default page.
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

                // A network failure leaves the banner sections as they were shown at the start.
                override fun onFailure(call: Call<BannerOutput?>, t: Throwable) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
            topBannerLayout!!.visibility = View.GONE
            middleBannerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Looks up the service for the stored home coordinates and SERVICE_ID and shows its delivery
     * text. It clears the two PickNEats order keys on every call. Status 1 hides the no-service
     * layout, while a null body or any other status shows it and sets the text to "0".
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
                        // Each service overwrites the same label, so with two services the second
                        // one's serviceSubTxt2 is what stays.
                        for (cat in serviceList) {
                            delivery_mins!!.text = cat.serviceSubTxt2
                        }
                    } else {
                        delivery_mins!!.text = "0"
                        noServiceLayout!!.visibility = View.VISIBLE
                    }
                } else {
                    delivery_mins!!.text = "0"
                    noServiceLayout!!.visibility = View.VISIBLE
                }
            }

            // A failed call leaves the label and the no-service layout as they were.
            override fun onFailure(call: Call<ServicesOutput?>, t: Throwable) {}
        })
    }


    /** Opens the cart and drops this screen, as the store's other ways to the cart do (its Back does not return here). */
    fun openCart() {
        startActivity(Intent(this, CartListActivity::class.java).putExtra("activity", "AllProductActivity"))
        finish()
    }

    /** The request body naming the store this screen shows. */
    fun shopInput() = ShopInput().apply { shop_id = appPreferences!!.getInt("STORE_ID").toString() }

    fun getFlashBannerList() {
        // Flash banners for the store, handled by MartServicesCallback through an unchecked cast
        // to the FlashBannerOutput callback type.
        ApiUtils.apiService(this).getFlashBanner(shopInput()).enqueue(MartServicesCallback(this) as Callback<FlashBannerOutput>)
    }

    fun getProductList() {
        // Recommended products for the store, handled by MartProductsCallback through an unchecked
        // cast.
        ApiUtils.apiService(this).getRecommendedProducts(shopInput()).enqueue(MartProductsCallback(this) as Callback<AllProductsDetails1>)
    }

    /**
     * Appends the checked add-on's id, name and price as strings, one entry per list.
     */
    fun addAddonsProductItems(addon: AllProducts.AddonsPriceVariation) {
        addonsArray.add(addon.addonId.toString())
        addonsNameArray.add(addon.addonName.toString())
        addonsAmountArray.add(addon.addonPrice.toString())
    }

    /**
     * Each list drops the first entry equal to the given string, independently of the other two.
     * With two checked add-ons both priced "10", unchecking either removes one "10" from the price
     * list.
     */
    fun RemoveAddonsProductItems(addon: AllProducts.AddonsPriceVariation) {
        addonsArray.remove(addon.addonId.toString())
        addonsNameArray.remove(addon.addonName.toString())
        addonsAmountArray.remove(addon.addonPrice.toString())
    }

    /**
     * Binds the views of service_activity_home_screen into the fields, wires the cart icon to
     * openCart, opens the cart database and shows the stored address. It must run after
     * setContentView and after appPreferences is assigned, and before any method that dereferences
     * these fields with !!.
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
        // The cart icon shares the one-second guard with every other tap on the screen.
        viewCartIcon!!.setOnClickListener {
            if (!isOpenRecently()) openCart()
        }
        category_view_all = findViewById(R.id.category_view_all)
        val nearby_view_all: LinearLayout = findViewById(R.id.nearby_view_all)
        val coupon_viewall: AppCompatTextView = findViewById(R.id.coupon_viewall)
        val popular_brand_view_all: LinearLayout = findViewById(R.id.popular_brand_view_all)
        addressLayout = findViewById(R.id.address_layout)
        // Database handle used by the activity's own cart methods.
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
        // Reads the address once; later changes to the preference are not picked up until the
        // activity is created again.
        address!!.text = appPreferences!!.getStr("HOME_USER_ADDRESS2")
    }

    /**
     * Removes any queued poll before running it, so only one chain of mRunnable is active. run()
     * executes immediately on this thread instead of waiting for the handler.
     */
    override fun onResume() {
        super.onResume()
        mHandler.removeCallbacks(mRunnable)
        mRunnable.run()
        try {
            // User details are re-requested on every return to the screen, and any exception while
            // building that request is printed.
            checkUserDetails()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /** Stops the poll while another screen covers the store; onResume runs it again. */
    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Frees Glide's memory cache and drops any queued poll when the screen is destroyed;
     * exceptions there are printed.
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


  /**
   * Product cards for a sub-category list. Each bind reads the cart to choose between the add
   * button and a quantity picker, shows price, discount and stock state, and wires taps: the card
   * opens the product screen, the add button and image go to the shared lambda, and the picker
   * inserts, updates or deletes cart rows before rebinding the whole list.
   */
  inner class SubCategoryProductAdapter(context: Context, val allProductsArrayList: kotlin.collections.ArrayList<com.valvavia.onlinedelivery.model.mart.AllProducts>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(
    ) {
    val cont: android.content.Context
    var orderProductDatabase: com.valvavia.onlinedelivery.database.DatabaseHandler? = null
    var appPreferences: com.valvavia.onlinedelivery.utils.`WorkDatabase$1`? = null
    var mLastClickTime: Long = 0
    override fun getItemCount(): Int {
      return allProductsArrayList.size
    }
  
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {
      val holder1 = holder as InstaMartServicesActivity.SubCategoryProductAdapter.ViewHolder
      // A new preference store and database handle are created on every bind and replace the
      // fields.
      appPreferences = `WorkDatabase$1`(cont, 6)
      orderProductDatabase = DatabaseHandler(cont, 2)
      if (allProductsArrayList[i].productName != null && allProductsArrayList[i].productName != "") {
        // capitalize upper-cases only the first character, for example "green tea" becomes "Green
        // tea".
        val genItemTitle = allProductsArrayList[i].productName!!.capitalize()
        holder1.productName.text = "" + genItemTitle
        holder1.productName.isSelected = true
      }
      val activity = this@InstaMartServicesActivity
      // Opens the product screen. The productId extra carries priceVariationId, and serviceId and
      // shop_name are added only when service and shopId are present.
      holder1.layout.setOnClickListener { v ->
        val intent = Intent(activity, ServiceItemProductionActivity::class.java)
        intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
        intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
        intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
        intent.putExtra("from", "products")
        if (allProductsArrayList[i].service != null) {
          intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
        }
        if (allProductsArrayList[i].shopId != null) {
          intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
        }
        intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
        activity.startActivity(intent)
      }
      // A view keeps only one click listener, so this one is replaced by the listener set under
      // Image click, which adds the item in place when it has several sizes.
      holder1.productImg.setOnClickListener { v ->
        val intent = Intent(activity, ServiceItemProductionActivity::class.java)
        intent.putExtra("productId", allProductsArrayList[i].priceVariationId.toString())
        intent.putExtra("shopId", allProductsArrayList[i].shopId.toString() + "")
        intent.putExtra("cart_status", allProductsArrayList[i].cart_status.toString() + "")
        intent.putExtra("from", "products")
        if (allProductsArrayList[i].service != null) {
          intent.putExtra("serviceId", allProductsArrayList[i].service!!.serviceId.toString() + "")
        }
        if (allProductsArrayList[i].shopId != null) {
          intent.putExtra("shop_name", allProductsArrayList[i].shopName!! + "")
        }
        intent.putExtra("product_quity_id", allProductsArrayList[i].productQuantity!!.id)
        activity.startActivity(intent)
      }

      //Label update
      if (!allProductsArrayList[i].priceVariation.isEmpty()) {
        // The label uses the first variation's price and struck-out price.
        val ogPrice = allProductsArrayList[i].priceVariation[0].productPrice
        val demoPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice
        // This ratio is the selling price as a percentage of the struck-out price, for example 80
        // / 100 * 100 = 80. If demoPrice is 0 or missing, float division gives Infinity or NaN,
        // which fails the range check and hides the label.
        val discount = ogPrice!!.toFloat() / (demoPrice ?: 0) * 100.toFloat()
        if (discount > 0 && discount < 100) {
          holder1.offer.visibility = View.VISIBLE
          // The label shows the remainder of the ratio: a ratio of 80 gives "20 % OFF", and 66.7
          // gives 33.3, rounded to 33.
          val text = (100 - discount).roundToInt().toString() + " % OFF"
          holder1.offer.text = text
        } else {
          holder1.offer.visibility = View.GONE
        }
      } else {
        holder1.offer.visibility = View.GONE
      }
      //Bag update
      val isCartEmpty = orderProductDatabase!!.productsCount == 0
      if (!isCartEmpty && allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
        // The cart lookup is keyed by priceVariationId, the same value the product screen receives
        // as productId.
        if (orderProductDatabase!!.recipePresent(
            allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString()) != 0) {
          holder1.addToBag.visibility = View.GONE
          val oblist = orderProductDatabase!!.getParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
            allProductsArrayList[i].service!!.serviceId.toString())
          var count = 0
          for (l in oblist.indices) {
            count = count + oblist[l].noQuantity!!.toInt()
          }
          // The picker shows the sum of the quantities of all this product's cart rows.
          holder1.numberPicker.value = count
          holder1.numberPicker.visibility = View.VISIBLE
        } else {
          holder1.numberPicker.visibility = View.GONE
          holder1.addToBag.visibility = View.VISIBLE
        }
      } else if (isCartEmpty) {
        holder1.numberPicker.visibility = View.GONE
        holder1.addToBag.visibility = View.VISIBLE
      }

      //PriceVariation update
      if (!allProductsArrayList[i].priceVariation.isEmpty()) {
        // The displayed price is the first variation's price. The "name unit" label is set on
        // productDescp, but that view stays hidden.
        val price = "" + allProductsArrayList[i].priceVariation[0].productPrice
        holder1.productAmount.text = price
        holder1.productDescp.visibility = View.GONE
        val uniteDetails = allProductsArrayList[i].priceVariation[0].productVariationName + " " + allProductsArrayList[i].priceVariation[0].productVariationUnitName
        holder1.productDescp.text = uniteDetails
        // A struck-out price above 0 is shown with strike-through on both the amount and its
        // symbol. Exactly 0 and null hide the whole struck-out block.
        if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null) {
          if (allProductsArrayList[i].priceVariation[0].demoProductPrice!! > 0) {
            holder1.demo_price_layout.visibility = View.VISIBLE
            holder1.demoAmountSymbol.visibility = View.VISIBLE
            holder1.demoProductAmount.visibility = View.VISIBLE
            holder1.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation[0].demoProductPrice
            holder1.demoProductAmount.paintFlags = holder1.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder1.demoAmountSymbol.paintFlags = holder1.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          } else if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null && allProductsArrayList[i].priceVariation[0].demoProductPrice == 0) {
            holder1.demo_price_layout.visibility = View.GONE
            holder1.demoAmountSymbol.visibility = View.GONE
            holder1.demoProductAmount.visibility = View.GONE
          }
        } else {
          holder1.demoAmountSymbol.visibility = View.GONE
          holder1.demoProductAmount.visibility = View.GONE
          holder1.demo_price_layout.visibility = View.GONE
        }
      }
      // The add button hands the adapter, the position, the activity and the row to the shared
      // lambda with selector 0; the image listener at the end uses selector 1.
      holder1.addToBag.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda2(this, i, activity, holder1, 0))

      // Flash sale items are limited to their own maximum, others keep the stored cart limit
      if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0 && allProductsArrayList[i].flash_sale_status == 1) {
        if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0) {
          holder1.numberPicker.setMax(allProductsArrayList[i].flash_cart_maximum!!.toInt())
        } else {
          appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit").toString())
          holder1.numberPicker.setMax(appPreferences!!.getStr("Cart_Limit").toString().toInt())
        }
      } else {
        appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit").toString())
        holder1.numberPicker.setMax(appPreferences!!.getStr("Cart_Limit").toString().toInt())
      }

      // Picker changes write the cart directly, keyed by priceVariationId and shop, and only for
      // products that have a price variation.
      holder1.numberPicker.setValueChangedListener { value, _ ->
        if (allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation.isEmpty()) {
          val amount = allProductsArrayList[i].priceVariation[0].productPrice!!
          val assignedQuantity = allProductsArrayList[i].productQuantity!!.assignedQuantity
          if (value != 0) {
            if (orderProductDatabase!!.recipePresent(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
                allProductsArrayList[i].service!!.serviceId.toString()) != 0) {
              val oblist = orderProductDatabase!!.getParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString() + "", allProductsArrayList[i].shopId.toString() + "",
                allProductsArrayList[i].service!!.serviceId.toString())
              var count = 0
              for (l in oblist.indices) {
                count = count + oblist[l].noQuantity!!.toInt()
              }
              // The picker value is compared with the stored total: above it the product is
              // inserted again, otherwise updateProductData sets the new value. Rows of 2 and 1
              // give count 3, so a picker at 4 inserts and a picker at 2 updates.
              if (value > count) {
                orderProductDatabase!!.insertProductData(allProductsArrayList[i], amount, assignedQuantity, allProductsArrayList[i].priceVariationId.toString(),
                  allProductsArrayList[i].shopId.toString(), value, activity)

              } else {
                orderProductDatabase!!.updateProductData(allProductsArrayList[i].priceVariationId.toString(), allProductsArrayList[i].shopId.toString() + "", amount, assignedQuantity, value,
                  allProductsArrayList[i].service!!.serviceId.toString())
              }
            } else {
              // Kotlin binds && tighter than ||, so this reads cart_status == 1 || (shopStatus ==
              // 1 && productStatus == 1). The next check still demands productStatus and
              // shopStatus other than 0, so cart_status 1 with productStatus 0 ends at the
              // out-of-stock toast.
              if (allProductsArrayList[i].cart_status != null && allProductsArrayList[i].cart_status == 1 || allProductsArrayList[i].shopStatus == 1 && allProductsArrayList[i].productStatus == 1) {
                if (allProductsArrayList[i].productStatus != 0 && allProductsArrayList[i].shopStatus != 0) {
                  orderProductDatabase!!.insertProductData(allProductsArrayList[i], amount, assignedQuantity, allProductsArrayList[i].priceVariationId.toString(),
                    allProductsArrayList[i].shopId.toString(), value, activity)
                } else Toast.makeText(activity, "OOH...! Out of Stock, Try Other Stuffs", Toast.LENGTH_SHORT).show()
              } else Toast.makeText(activity, "OOH...! Out of Stock, Try Other Stuffs", Toast.LENGTH_SHORT).show()
            }
          } else {
            // A picker at 0 deletes every row of this product for its shop and service.
            orderProductDatabase!!.deleteParticularProductMyOrder(allProductsArrayList[i].priceVariationId.toString(), allProductsArrayList[i].shopId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString())
          }
          // Rebinds every row, so each card's picker and add button are read back from the cart.
          notifyDataSetChanged()
        }
      }

      //Status update
      if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
        if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 1) {
          holder1.actionContainer.visibility = View.VISIBLE
        } else if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 0) {
          holder1.actionContainer.visibility = View.INVISIBLE
        }
        // The customizable tag appears when there is more than one variation, or one variation
        // with add-ons.
        if (allProductsArrayList[i].priceVariation.size > 1) {
          holder1.customizable.visibility = View.VISIBLE
        } else if (allProductsArrayList[i].priceVariation.size == 1) {
          if (!allProductsArrayList[i].addonContent.isEmpty()) {
            holder1.customizable.visibility = View.VISIBLE
          } else {
            holder1.customizable.visibility = View.INVISIBLE
          }
        }
        if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
          holder1.productImg.visibility = View.VISIBLE
          try {
            Glide.with(activity)
              .load(allProductsArrayList[i].productImage)
              .placeholder(R.drawable.banner_loading)
              .error(R.drawable.banner_loading)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(holder1.productImg)
          } catch (e1: IOException) {
            e1.printStackTrace()
          } catch (e2: IndexOutOfBoundsException) {
            e2.printStackTrace()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        } else {
          holder1.productImg.visibility = View.GONE
        }
        holder1.product_message!!.visibility = View.GONE
      } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {
        holder1.actionContainer.visibility = View.INVISIBLE
        if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
          holder1.productImg.visibility = View.VISIBLE
          try {
            Glide.with(activity)
              .load(allProductsArrayList[i].productImage)
              .placeholder(R.drawable.banner_loading)
              .error(R.drawable.banner_loading)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(holder1.productImg)
          } catch (e1: IOException) {
            e1.printStackTrace()
          } catch (e2: IndexOutOfBoundsException) {
            e2.printStackTrace()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        } else {
          holder1.productImg.visibility = View.GONE
        }
        holder1.product_message!!.text = allProductsArrayList[i].productMessage
        holder1.product_message!!.visibility = View.VISIBLE
      }

      //Image click
      holder1.productImg.setOnClickListener(InstaMartServicesActivitySubCategoryProductAdapterLambda2(this, i, activity, holder1, 1))
    }
  
    /**
     * Inflates service_item_cat_product and fills every lateinit view of the holder before it is
     * returned, so onBindViewHolder can use them without checks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.service_item_cat_product, parent, false)
      val viewHolder = ViewHolder(itemView)
      viewHolder.productImg = itemView.findViewById(R.id.product_img)
      viewHolder.productName = itemView.findViewById(R.id.product_name)
      viewHolder.productDescp = itemView.findViewById(R.id.product_hotel)
      viewHolder.productAmount  = itemView.findViewById(R.id.product_amount)
      viewHolder.demoProductAmount = itemView.findViewById(R.id.demo_product_amount)
      viewHolder.amountSymbol  = itemView.findViewById(R.id.amount_symbol)
      viewHolder.demoAmountSymbol = itemView.findViewById(R.id.demo_amount_symbol)
      viewHolder.demo_price_layout = itemView.findViewById(R.id.demo_price_layout)
      viewHolder.offer = itemView.findViewById(R.id.offer)
      viewHolder.actionContainer  = itemView.findViewById(R.id.action_container)
      viewHolder.layout  = itemView.findViewById(R.id.layout)
      viewHolder.addToBag  = itemView.findViewById(R.id.add_to_bag)
      viewHolder.numberPicker  = itemView.findViewById(R.id.number_picker)
      viewHolder.product_message = itemView.findViewById(R.id.product_message)
      viewHolder.customizable  = itemView.findViewById(R.id.customizable)
      return viewHolder
    }
  
    /**
     * Holder whose views are all assigned in onCreateViewHolder; reading one before that would
     * throw for an uninitialised lateinit.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      lateinit var productImg: GifImageView
      lateinit var productName: androidx.appcompat.widget.AppCompatTextView
      lateinit var productDescp: androidx.appcompat.widget.AppCompatTextView
      lateinit var productAmount: androidx.appcompat.widget.AppCompatTextView
      lateinit var demoProductAmount: androidx.appcompat.widget.AppCompatTextView
      lateinit var amountSymbol: androidx.appcompat.widget.AppCompatTextView
      lateinit var demoAmountSymbol:  androidx.appcompat.widget.AppCompatTextView
      lateinit var demo_price_layout: LinearLayout
      lateinit var offer: androidx.appcompat.widget.AppCompatTextView
      lateinit var actionContainer: LinearLayout
      lateinit var layout: LinearLayout
      lateinit var addToBag: LinearLayout
      lateinit var numberPicker: NumberPicker
      lateinit var product_message: androidx.appcompat.widget.AppCompatTextView
      lateinit var customizable: androidx.appcompat.widget.AppCompatTextView

    }
  
    init {
      cont = context
    }
  }


    /**
     * Radio-style list of a product's price variations, each row showing "name unit" and the
     * currency-prefixed price. selectedPosition decides which row is checked.
     */
    class VariationSlotAdapter(
        val mContext: InstaMartServicesActivity,
        val societyDetails: ArrayList<AllProducts.ProductPriceVariation>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val context = mContext
        var appPreferences: AppPreferences? = null
        /**
         * -1 matches no position, so no variation is checked until the user taps a row.
         */
        var selectedPosition = -1
        override fun getItemCount(): Int {
            return societyDetails.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val myViewHolder: MyViewHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext)
            if (societyDetails[position].productVariationName != null) {
                myViewHolder.variation_name.text =
                    societyDetails[position].productVariationName + " " +
                        societyDetails[position].productVariationUnitName
            }
            if (societyDetails[position].productPrice != null) {
                myViewHolder.variation_amount.text =
                    context.resources.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice
            }
            // Each bind sets the radio button from selectedPosition, so a rebind after a tap
            // unchecks every other row.
            val selected = position == selectedPosition
            myViewHolder.button.isChecked = selected
            // The position is captured at bind time. The shared listener (13) stores the chosen
            // variation under the Product_variation_* keys that the cart steps read, and rebinds
            // every row, so the previously selected row is unchecked.
            myViewHolder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, myViewHolder, 13))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

        /**
         * Row views are looked up once, when the holder is created.
         */
        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton = view.findViewById(R.id.button)
            val variation_name: AppCompatTextView = view.findViewById(R.id.variation_name)
            val variation_amount: AppCompatTextView = view.findViewById(R.id.variation_amount)
            val layout: RelativeLayout = view.findViewById(R.id.layout)

        }
    }

    /**
     * Lists the add-on price variations of one product; checking or unchecking a row reports that
     * row's add-on to the activity.
     */
    class AddonsAdapter(
        private val activity: InstaMartServicesActivity, act: InstaMartServicesActivity, data: ArrayList<AllProducts.AddonsPriceVariation>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        /**
         * The add-on rows, one per AddonsPriceVariation of the product.
         */
        val mData: ArrayList<AllProducts.AddonsPriceVariation> = data

        override fun getItemCount(): Int {
            return if (mData.isNotEmpty()) {
                mData.size
            } else 0
        }




        @SuppressLint("ResourceAsColor")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast always holds because onCreateViewHolder only creates ViewHolder.
            val mainHolder = holder as ViewHolder
            // Each row shows the add-on's name on its checkbox and its price beside it, both as
            // strings.
            val addonsData=mData[position]
            val addonName=addonsData.addonName.toString()
            mainHolder.addonCheck.text = addonName
            val addonPrice=addonsData.addonPrice.toString()
            mainHolder.productAmount.text=addonPrice

            // The listener is replaced on every bind, so a recycled checkbox reports the add-on of
            // the row it now shows. A checked row gets a grey background, and an unchecked row
            // gets white.
            mainHolder.addonCheck.setOnCheckedChangeListener{
              compoundButton, isChecked ->
                if(isChecked){
                    // The activity receives the add-on at this row of mData.
                    activity.addAddonsProductItems(addonsData)
                    mainHolder.addonCheck.setBackgroundResource(R.color.grey_60)

                }else{
                    activity.RemoveAddonsProductItems(addonsData)
                    mainHolder.addonCheck.setBackgroundColor(Color.WHITE)
                }
            }
        }

        /**
         * Inflates item_addons and keeps only the checkbox and the price view in the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false)
            val viewHolder = ViewHolder(view)
            val primaryText: AppCompatTextView = view.findViewById(R.id.primaryText)
            viewHolder.addonCheck=view.findViewById(R.id.addon_check)
            val addonLayout: RelativeLayout = view.findViewById(R.id.addon_layout)
            viewHolder.productAmount=view.findViewById(R.id.product_amount)

            return viewHolder
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            lateinit var addonCheck: CheckBox
            lateinit var productAmount: AppCompatTextView
        }
    }

    /**
     * The store's recommended products as cards. The add button and the image go to
     * TopSeliingProductClickListener0, the card to the product screen, the picker to the cart.
     */
    open class TopSeliingProductAdapter(val activity: InstaMartServicesActivity, val cont: Context, val allProductsArrayList: ArrayList<AllProducts>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One preference store and one cart database handle per adapter, shared by all its rows.
         */
        val appPreferences = `WorkDatabase$1`(cont, 6)
        val orderProductDatabase = DatabaseHandler(cont, 2)
        var mLastClickTime: Long = 0

        /**
         * Open so that CategoryProductAdapter's holder can extend it and reuse the same view
         * lookups.
         */
        open class ViewHolder(view: View) : TopSeliingProductViewHolder(view)

        override fun getItemCount() = allProductsArrayList.size

        /**
         * findViews is called on the new holder and its result is returned as the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false)).findViews()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder as ViewHolder
            // bindProduct receives the product at this position, this adapter's cart database and
            // the activity; the listeners are attached afterwards.
            row.bindProduct(allProductsArrayList[position], orderProductDatabase, activity)
            row.layout.setOnClickListener(TopSeliingProductClickListener3(this, position, activity, 0))
            row.addToBag.setOnClickListener(TopSeliingProductClickListener0(this, position, activity, row, 0))
            row.productImg.setOnClickListener(TopSeliingProductClickListener0(this, position, activity, row, 1))
            // The picker's new value and its direction go to updateProductWithoutAddons, together
            // with this row's picker and add button, so the activity can switch them.
            row.numberPicker.setValueChangedListener { value, action ->
                activity.updateProductWithoutAddons(allProductsArrayList[position], row.numberPicker, row.addToBag, value, action)
            }
        }
    }

    /**
     * The products of one popular category as cards, handled by the CategoryProduct listeners. Its
     * dialogs share the top-selling list's listeners, so it is one of those lists.
     */
    class CategoryProductAdapter(activity: InstaMartServicesActivity, allProductsArrayList: ArrayList<AllProducts>) :
        TopSeliingProductAdapter(activity, activity, allProductsArrayList) {
        /**
         * Subclass of the top-selling holder, so bindProduct and the shared views work unchanged.
         */
        class ViewHolder(view: View) : TopSeliingProductAdapter.ViewHolder(view)

        /**
         * Creates its own holder type, which is what the cast in onBindViewHolder expects.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false)).findViews()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder as ViewHolder
            row.bindProduct(allProductsArrayList[position], orderProductDatabase, activity)
            /**
             * Card, add button and image taps go to the CategoryProduct listener classes; the
             * picker uses the same activity method as the top-selling list.
             */
            row.layout.setOnClickListener(CategoryProductAdapterLambda0(this, position, activity))
            row.addToBag.setOnClickListener(CategoryProductClickListener(this, position, activity, row, 0))
            row.productImg.setOnClickListener(CategoryProductClickListener(this, position, activity, row, 1))
            row.numberPicker.setValueChangedListener { value, action ->
                activity.updateProductWithoutAddons(allProductsArrayList[position], row.numberPicker, row.addToBag, value, action)
            }
        }
    }

    /**
     * The store's popular categories by name; a tap shows that category's products, and the chosen
     * one is kept under Selected_Popular_cat_position.
     */
    class PopularCategoryAdapter(val mContext: InstaMartServicesActivity, val activity: InstaMartServicesActivity, val mData: ArrayList<CategoryDetails.Category>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The preference store is built once for the adapter.
         */
        val appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(mContext, 6)
        /**
         * The highlighted category index is read once, when the adapter is built; later changes to
         * the preference affect only a new adapter, unless the click listener changes this field.
         */
        var selectedItemPosition = appPreferences!!.getInt("Selected_Popular_cat_position")

        override fun getItemCount() = mData.size

        /**
         * Anonymous holder; the title view is looked up on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = holder.itemView.findViewById<AppCompatTextView>(R.id.row_title)
            name.text = mData[position].categoryName
            // Only the row whose position equals selectedItemPosition is marked selected.
            name.isSelected = position == selectedItemPosition
            // Row taps go to the shared listener with selector 12, which receives this adapter,
            // the position and the activity.
            holder.itemView.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, activity, 12))
        }
    }

    /** One row per category: its name and its products from get_popular_category_products. */
    class HomeCategoriesVisibleAdapter(val context: Context, val activity: InstaMartServicesActivity, val mData: ArrayList<CategoryDetails.Category>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mart_category_products, parent, false)) {}

        /**
         * Each bind, including a rebind after scrolling, sends a new products request for that
         * row's category and sets a horizontal layout on the row's inner list.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = mData[position].categoryName
            val products = holder.itemView.findViewById<RecyclerView>(R.id.product_recyclerview)
            products.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The body is the store's shopInput() with this row's category id added.
            val input = activity.shopInput().apply { category_id = mData[position].categoryId.toString() }
            ApiUtils.apiService(context).getPopularCateoryProducts(input).enqueue(object : Callback<AllProductsDetails1> {
                override fun onResponse(call: Call<AllProductsDetails1>, response: Response<AllProductsDetails1>) {
                    // A null body yields an empty list. The new adapter is also stored on the
                    // activity, replacing the one from any earlier response.
                    activity.popularproductadapter = CategoryProductAdapter(activity, response.body()?.allProductsArrayList ?: ArrayList())
                    products.adapter = activity.popularproductadapter
                }

                override fun onFailure(call: Call<AllProductsDetails1>, t: Throwable) {}
            })
        }
    }

    /**
     * Handles the user-details response. On success it copies the user's fields into preferences
     * and OneSignal, and starts a background reverse geocode for a location tag. An unsuccessful
     * response or a failed call clears the three applied-coupon keys instead.
     */
    class CheckUserDetailsCallback(private val activity: InstaMartServicesActivity) :
        Callback<UserDetails> {
        override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
            if (response.isSuccessful) {
                activity.appPreferences!!.setStr( "USERNAME", response.body()!!.user!!.name)
                activity.appPreferences!!.setStr( "USERMOBILE",response.body()!!.user!!.mobileNumber)
                activity.appPreferences!!.setStr(
                    "USERREFERRALCODE",
                    response.body()!!.user!!.referral_code
                )
                activity.appPreferences!!.setStr( "USEREMAIL", response.body()!!.user!!.email)
                // A null wallet is stored as "0.0", so USERWALLET always holds a string after a
                // successful response.
                if (response.body()!!.user!!.wallet != null) activity.appPreferences!!.setStr(
                    "USERWALLET",
                    response.body()!!.user!!.wallet.toString()
                ) else activity.appPreferences!!.setStr(
                    "USERWALLET",
                    "0.0"
                )

                // Subscription fields are written only when non-empty, so an empty value leaves
                // the previously stored one in place.
                if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "")
                    activity.appPreferences!!.setStr(
                        "subscription_id",
                        response.body()!!.user!!.subscription_id
                    )
                if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "")
                    activity.appPreferences!!.setStr(
                        "subscription_name",
                        response.body()!!.user!!.subscription_name
                    )
                if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "")
                    activity.appPreferences!!.setStr(
                        "subscription_free_delivery_count",
                        response.body()!!.user!!.subscription_free_delivery_count
                    )
                // The referral code, not the user id, becomes OneSignal's external user id. Name,
                // mobile and email are sent as tags whenever they are not null.
                if (response.body()!!.user!!.referral_code != null) OneSignal.setExternalUserId(
                    response.body()!!.user!!.referral_code.toString()
                )
                if (response.body()!!.user!!.name != null)
                    OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
                if (response.body()!!.user!!.mobileNumber != null)
                    OneSignal.sendTag(
                        "user_mobile_number",
                        response.body()!!.user!!.mobileNumber.toString()
                    )
                if (response.body()!!.user!!.email != null)
                    OneSignal.sendTag("user_email", response.body()!!.user!!.email.toString())
                // The location tag is attempted only when name, email and mobile are all non-empty
                // and both home coordinates are stored and non-empty.
                if (response.body()!!.user!!.name != null && response.body()!!.user!!.name != "" && response.body()!!.user!!.email != null && response.body()!!.user!!.email != "" && response.body()!!.user!!.mobileNumber != null && response.body()!!.user!!.mobileNumber != "") {
                    if (activity.appPreferences!!.getStr("HOME_USER_LAT") != null && activity.appPreferences!!.getStr(
                            "HOME_USER_LAT"
                        ) != "" && activity.appPreferences!!.getStr("HOME_USER_LONG") != null && activity.appPreferences!!.getStr(
                            "HOME_USER_LONG"
                        ) != ""
                    ) {
                        // Geocoder.getFromLocation blocks while it resolves the address, so it
                        // runs on a separate thread rather than the main thread.
                        Thread {
                        try {
                            if (Geocoder.isPresent()) {
                                val geocoder = Geocoder(activity, Locale.getDefault())
                                val geoAddresses = geocoder.getFromLocation(activity.appPreferences!!.getStr("HOME_USER_LAT").toString().toDouble(), activity.appPreferences!!.getStr("HOME_USER_LONG").toString().toDouble(), 1)
                                if (geoAddresses != null && geoAddresses.isNotEmpty()) {
                                    val getAddress: Address = geoAddresses[0]
                                    // A usable locality is tagged, preceded by its sub-locality when that is usable too
                                    if (getAddress.locality != null && !getAddress.locality.isBlank() && getAddress.locality.isNotEmpty()) {
                                        if (getAddress.subLocality != null && !getAddress.subLocality.isBlank() && getAddress.subLocality.isNotEmpty()) OneSignal.sendTag("location",getAddress.subLocality+" "+getAddress.locality)
                                        else OneSignal.sendTag("location",getAddress.locality.toString())
                                    }

                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        }.start()
                    }
                }

            } else {
                // An unsuccessful response is treated like a logged-out user: coupon applied flag,
                // selected coupon id and coupon text are reset.
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
            }
        }

        override fun onFailure(call: Call<UserDetails>, t: Throwable) {
            // A failed call resets the same three coupon keys.
            activity.appPreferences!!.setInt("Coupon_Applied", 0)
            activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            activity.appPreferences!!.setStr("SELECT_COUPON", "")
        }

    }

    /**
     * Fills the coupon pager from the store's offer list. It shows the coupon section only while
     * there is at least one offer.
     */
    class CouponListCallback(private val activity: InstaMartServicesActivity) :
        Callback<GetOffersList> {
        override fun onResponse(call: Call<GetOffersList>, response: Response<GetOffersList>) {
            if (response.isSuccessful) {
                val offerList = response.body()!!.offerList
                // The section is shown first and hidden again when the list is empty, or when the
                // response is not successful.
                activity.couponLayout!!.visibility = View.VISIBLE
                if (offerList.isNotEmpty()) {
                    val adapter = HomeCouponAdapter(
                        activity,
                        offerList
                    )
                    activity.couponRecyclerview!!.adapter = adapter
                } else activity.couponLayout!!.visibility = View.GONE
            } else activity.couponLayout!!.visibility = View.GONE
        }

        /**
         * A network failure leaves the coupon section in whatever state it already had.
         */
        override fun onFailure(call: Call<GetOffersList>, t: Throwable) {

        }

    }
}
