/*
 * Runs a single shop's combo page. onCreate binds views, creates the shared appPreferences and
 * orderProductDatabase fields and resets the stored coupon selection. When the intent has no
 * extras, it loads the STORE_ID shop through loadShopList, which waits for a connection before
 * loadServices sends the request to ServicesCallback. In a combo row, Add calls loadSingleCombo: a
 * bottom sheet is filled by SingleComboCallback, and its confirm button hands off to
 * HomeMainContinueClickListener. addComboProductWithoutAddons writes a combo row into the cart
 * database. getOrderStatus runs on resume, after each add and after each picker change; it totals
 * the cart and passes that total to the coupon request. onCreate must run before any listener or
 * adapter, since all of them reach the two shared fields through non-null assertions.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetailsLoadSingleComboCallback as SingleComboCallback
import com.valvavia.onlinedelivery.activity.home.productDetails.CouponValidityCheckCallback as CouponValidityCallback
import com.valvavia.onlinedelivery.activity.home.productDetails.LoadServicesCallback as ServicesCallback
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.all_products.products.AllComboProductsDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.travijuu.numberpicker.library.NumberPicker
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.adapter.product.TextRowHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * View references start as null and are bound in onCreate; shopImage is bound only when
 * loadServices runs.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class AllComboProductDetails : AppCompatActivity() {

    var backButton: ImageView? = null
    var recipePrice: AppCompatTextView? = null
    var noOfItems: AppCompatTextView? = null
    var serviceName: AppCompatTextView? = null
    var serviceSpecial: AppCompatTextView? = null
    var serviceTiming: AppCompatTextView? = null
    var hotelRating: AppCompatTextView? = null
    /**
     * Key-value store created in onCreate with the arguments (this, 6). Listeners read the shop
     * id, shop contact data and home coordinates from it, so it must be set before any click is
     * handled.
     */
    var appPreferences: `WorkDatabase$1`? = null
    var deliveryTime: AppCompatTextView? = null
    var noServiceLayout: LinearLayout? = null
    var cityName: AppCompatTextView? = null
    var servicesDetails: RelativeLayout? = null
    var viewCartDialog: RelativeLayout? = null
    var viewCartIcon: LinearLayout? = null
    var slidingTabs: TabLayout? = null
    var shopImage: GifImageView? = null
    var serviceSpecial1: AppCompatTextView? = null
    var productsRecyclerview: RecyclerView? = null
    var combo_recyclerview: RecyclerView? = null
    var labeledSwitch: SwitchView? = null
    /**
     * Cart database created in onCreate; both adapters and addComboProductWithoutAddons reach it
     * with !!, so they throw if they run before onCreate.
     */
    var orderProductDatabase: DatabaseHandler? = null
    var couponvalidityLayout: LinearLayout? = null
    var couponLayout: LinearLayout? = null
    var combo_layout: LinearLayout? = null
    var couponRecyclerview: DynamicHeightViewPager? = null
    var licenceLayout: RelativeLayout? = null
    var licenceNumber: AppCompatTextView? = null
    var extra_amount: AppCompatTextView? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    var seekBar: SeekBar? = null
    /**
     * Activity-level status, separate from the shopStatus constructor parameter of
     * ComboClickListener, which is the value the cart branch reads.
     */
    var shopStatus : Int? = 0

    companion object {
        // Upper-cases the first character unless it already is upper case.
        @JvmStatic
        fun capitalize(s: String): String {
            // Returning early keeps s[0] from throwing on an empty string.
            if (s.isEmpty()) {
                return ""
            }
            val first = s[0]
            if (Character.isUpperCase(first)) {
                return s
            }
            // Only the first character changes, so "delivery" becomes "Delivery" and "hELLO"
            // becomes "HELLO".
            return Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * Shared handler for several buttons, dispatched on view id. Each button gets its own instance
     * built with an int tag: back 3, follows 4, rating 1, change home 0 and cart 2. Only the cart
     * branch reads the tag.
     */
    private inner class ComboClickListener(private val singleShopPage: AllComboProductDetails, private val shopStatus: Int) :
            View.OnClickListener {
        override fun onClick(view: View) {


            when (view.id){

                R.id.back_button ->{
                    singleShopPage.onBackPressed()
                }
                R.id.view_cart_icon ->{
                    // ViewCart opens only for the instance built with 2; any other tag on this
                    // view does nothing.
                    when (shopStatus) {
                        2->{
                            val frag = ViewCart()
                            val ft = supportFragmentManager.beginTransaction()
                            // Replaces whatever fragment currently sits in R.id.frame; commit
                            // schedules the change rather than running it at once.
                            ft.replace(R.id.frame, frag)
                            ft.commit()
                        }
                    }
                }
                R.id.change_home_button ->{
                    // navigateChangeHome calls finish(), but finish does not end this method, so
                    // the address keys below are still cleared and Success_Address is still set to
                    // false.
                    navigateChangeHome()
                    appPreferences?.setBool("Success_Address", false)
                    appPreferences?.setStr("ADDRESSTYPEID", "")
                    appPreferences?.setStr("BUILDING", "")
                    appPreferences?.setStr("LANDMARK", "")
                    appPreferences?.setStr("ADDRESS", "")
                }
                R.id.restaurant_follows ->{
                    // The !! throws NullPointerException when appPreferences has not been created
                    // or getInt gives null.
                    ServicesRating().showDialog(singleShopPage, appPreferences?.getInt("STORE_ID")!!)
                }
                R.id.rating_button ->{
                    val intent = Intent(singleShopPage, ServiceReviews::class.java)
                    intent.putExtra("SERVICEID", appPreferences?.getInt("STORE_ID"))
                    startActivity(intent)
                }
            }
        }

    }
    /**
     * Builds a new info dialog on every click. It fills address, contact number, email and today's
     * opening time from appPreferences, and tapping the phone row opens the dialer.
     */
    @SuppressLint("InflateParams", "SetTextI18n", "UseSwitchCompatOrMaterialCode", "SimpleDateFormat", "DefaultLocale")
    private inner class InfoClickListener(private val i: Int, private val singleShopPage : AllComboProductDetails,
                                          private val savedInstanceState: Bundle?
    )
        : View.OnClickListener {

        override fun onClick(v: View) {

            val dialog = Dialog(singleShopPage)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.shop_information)
            val phoneNumber: LinearLayout = dialog.findViewById(R.id.phoneNumber)
            val shopAddress = dialog.findViewById<AppCompatTextView>(R.id.shop_address)
            val shopNumber = dialog.findViewById<AppCompatTextView>(R.id.shop_number)
            val shopTiming = dialog.findViewById<AppCompatTextView>(R.id.shop_timing)
            val shopEmail = dialog.findViewById<AppCompatTextView>(R.id.shop_email)
            shopAddress.text = appPreferences!!.getStr("SHOP_ADDRESS")
            var timings: String? = ""
            var temp = false
            // Scans indices 0 until Service_Day, comparing each SERVICE_TIMING<i> short day name
            // with today's. On a Tuesday, a stored SERVICE_TIMING2 of "Tue" makes timings
            // SERVICE_TIME2. A later match overwrites an earlier one. With Service_Day 0 nothing
            // matches and the shop shows as Closed.
            for (i in 0 until appPreferences!!.getInt("Service_Day")) {
                // Today's name comes from the default locale. Any name not listed maps to "Sun".
                if (appPreferences!!.getStr("SERVICE_TIMING" + i.toString() + "") == when (SimpleDateFormat("EEEE").format(
                        Date()
                    )) {
                        "Monday" -> {
                            "Mon"
                        }

                        "Tuesday" -> {
                            "Tue"
                        }

                        "Wednesday" -> {
                            "Wed"
                        }

                        "Thursday" -> {
                            "Thu"
                        }

                        "Friday" -> {
                            "Fri"
                        }

                        "Saturday" -> {
                            "Sat"
                        }

                        else -> {
                            "Sun"
                        }
                    }) {

                    // temp records that some stored day matched today; without a match, timings
                    // stays at its initial value.
                    temp = true
                    timings = appPreferences!!.getStr("SERVICE_TIME" + i + "")
                }


            }


            val firstChar: Any
            if (temp)
            {
                // A matched SERVICE_TIME must be non-empty, since get(0) on an empty char array
                // throws.
                firstChar = timings?.toCharArray()?.get(0)!!
            } else {
                timings = "Closed"
                firstChar = ""
            }



            // The no-match branch has just set timings to "Closed", so this comparison picks the
            // plain Closed text.
            if("Closed" == timings){
                @Suppress("DEPRECATION") shopTiming.text = (Html.fromHtml("Closed"))
            }else {

                // The first character is upper-cased and the rest lower-cased before HTML
                // rendering, so "OPEN 9AM" shows as "Open 9am". Any markup in the stored string is
                // interpreted.
                @Suppress("DEPRECATION") shopTiming.text= (
                        Html.fromHtml(capitalize(firstChar.toString()) +
                                timings!!.substring(1).lowercase(
                                    Locale.getDefault()
                                )
                        ))
            }


            shopNumber.text = appPreferences!!.getStr("SHOP_CONTACT")
            shopEmail.text = appPreferences!!.getStr("SHOP_EMAIL")


            phoneNumber.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", appPreferences!!.getStr("SHOP_CONTACT"), null)
                )
                startActivity(intent)
            }
            // The info layout carries a sliding_tabs view that this dialog does not use, so it is
            // hidden.
            val view = dialog.findViewById<View>(R.id.sliding_tabs)
            view.visibility= View.GONE
            dialog.show()
        }

    }

    /**
     * Shows a combo sheet and then asks the API for that combo. In RestaurantsComboAdapter, pBar
     * is the row's Add layout and noOfServicePerson is its picker; both are passed on to the
     * confirm listener.
     */
    fun loadSingleCombo(
        comboId: Int?,
        combo: AllComboProductsDetails.ComboProducts,
        pBar: LinearLayout,
        noOfServicePerson: NumberPicker,
    ) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_combo_screen, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        // A failure while showing the sheet is only printed, so the request and listener setup
        // below still run.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val comboShopImage: GifImageView = view.findViewById(R.id.shop_image)
        val shopName: AppCompatTextView = view.findViewById(R.id.shop_name)
        val comboPrice: AppCompatTextView = view.findViewById(R.id.combo_price)
        val menuRecyclerview: RecyclerView = view.findViewById(R.id.menu_recyclerview)
        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
        // Filled in by the combo response and read when the user confirms
        val hasAddons = Ref.BooleanRef()
        val categoryInput = CategoryInput()
        // comboId must be non-null here, or !! throws before any request is sent.
        categoryInput.comboId = comboId!!
        ApiUtils.apiService(this).getSingleComboProductApi(categoryInput)!!
            .enqueue(SingleComboCallback(this, comboShopImage, shopName, comboPrice, hasAddons, menuRecyclerview, dialog))
        // Once the combo has loaded, HomeMainContinueClickListener (10) adds it, asking first when
        // the cart holds another shop's products.
        yesBtn.setOnClickListener(HomeMainContinueClickListener(hasAddons, this, combo, noOfServicePerson, pBar, dialog, 10))
    }

    /**
     * Sends the shop-details request for storeId with the saved home coordinates; the response
     * goes to ServicesCallback.
     */
    fun loadServices(storeId: Int) {
        val manufacturer = Build.MANUFACTURER

        val model = Build.MODEL

        val brand = Build.BRAND

        val release = Build.VERSION.RELEASE

        // With manufacturer "maker", model "maker M1", brand "mk" and release "14", fullDeviceName
        // is "maker M1 mk (14)".
        val fullDeviceName = "$model $brand ($release)"

        var finalName = ""
        // The check is case-sensitive. In the example the name starts with "maker", so the result
        // is capitalize of the full name: "Maker M1 mk (14)". A model without the manufacturer
        // prefix gets the capitalized manufacturer put in front.
        finalName = if (fullDeviceName.startsWith(manufacturer!!)) {
            capitalize(fullDeviceName)
        } else {
            "${capitalize(manufacturer)} $fullDeviceName"
        }
        Log.e("Demo Delivery User", finalName)
        shopImage = findViewById(R.id.shop_image)
        val servicesInput = GetServicesInput()
        servicesInput.shopId = storeId
        servicesInput.latitude = appPreferences!!.getStr("HOME_USER_LAT")
        servicesInput.longitude = appPreferences!!.getStr("HOME_USER_LONG")

        // User id and device label are filled only when New_AppLogin is true; otherwise those
        // fields of GetServicesInput stay as constructed.
        if(appPreferences!!.getBool("New_AppLogin")) {
            servicesInput.userId = appPreferences!!.getInt("USERID").toString()
            servicesInput.device = "$finalName (version - 1.4.7.36)"

        }

        ApiUtils.apiService(this).getSingleStoreDetails(servicesInput)
            .enqueue(ServicesCallback(this))
    }

    /**
     * Loads the shop at once when ApiUtils.hasNetwork is true. Otherwise it builds the library's
     * no-internet dialog, whose connection callback repeats loadServices with the same storeId.
     */
    fun loadShopList(storeId: Int) {

        if (ApiUtils.hasNetwork(this)) {
            loadServices(storeId)
        } else {
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            // Reload the shop once the connection is back
                            if (hasActiveConnection) {
                                loadServices(storeId)
                            }
                        }
                    }
                    // The assignments from here to the end of the block set the titles, messages
                    // and button labels shown for the no-connection and airplane-mode states.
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
     * Ends the page with finish() rather than super, using a slide-in-left / slide-out-right
     * transition, the opposite direction of navigateChangeHome.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).apply {
            isAppearanceLightStatusBars = false
        }
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to come before setContentView, because Android throws once content
        // has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_shop_page)
        // Applies the left, right and bottom system-bar insets as margins on R.id.main and returns
        // the insets unchanged. The top margin is not touched.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v: View?, insets: WindowInsetsCompat? ->
            val statusBars =
                insets!!.getInsets(WindowInsetsCompat.Type.systemBars())

            val mlp = v!!.layoutParams as ViewGroup.MarginLayoutParams

            mlp.leftMargin = statusBars.left
            mlp.bottomMargin = statusBars.bottom
            mlp.rightMargin = statusBars.right

            insets
        }
        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        findViewById<View>(R.id.line).visibility = View.GONE
        // appPreferences must exist before the three resets below and before any listener runs.
        appPreferences = `WorkDatabase$1`(this@AllComboProductDetails,6)
        // Each time the page is created, the applied-coupon flag and the selected coupon id and
        // name are cleared.
        appPreferences!!.setInt("Coupon_Applied", 0)
        appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        appPreferences!!.setStr("SELECT_COUPON", "")
        slidingTabs = findViewById(R.id.sliding_tabs)
        productsRecyclerview = findViewById(R.id.products_recyclerview)
        // The product list, shop details and tabs start hidden on this page; services_details is
        // never made visible by anything shown here.
        productsRecyclerview!!.visibility = View.GONE
        serviceTiming = findViewById(R.id.service_timing)
        licenceLayout= findViewById(R.id.licence_layout)
        combo_layout = findViewById(R.id.combo_layout)
        combo_recyclerview = findViewById(R.id.combo_recyclerview)
        couponLayout = findViewById(R.id.coupon_layout)
        couponRecyclerview = findViewById(R.id.coupon_recyclerview)
        serviceSpecial1 = findViewById(R.id.service_special1)
        FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        @Suppress("UNUSED_VARIABLE") val serviceText: AppCompatTextView = findViewById(R.id.serviceText)
        noServiceLayout = findViewById(R.id.no_service_layout)
        @Suppress("UNUSED_VARIABLE") val toolbarTitle: AppCompatTextView = findViewById(R.id.toolbar_title)
        licenceNumber = findViewById(R.id.licence_number)
        backButton = findViewById(R.id.back_button)
        serviceName = findViewById(R.id.service_name)
        hotelRating = findViewById(R.id.hotel_rating)
        deliveryTime = findViewById(R.id.delivery_time)
        @Suppress("UNUSED_VARIABLE") val resImg: GifImageView = findViewById(R.id.res_img)
        serviceSpecial = findViewById(R.id.service_special)
        cityName = findViewById(R.id.city_name)
        servicesDetails = findViewById(R.id.services_details)
        servicesDetails!!.visibility = View.GONE
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)

        // The int passed to ComboClickListener only matters for the cart icon, where it must be 2.
        backButton!!.setOnClickListener(ComboClickListener(this, 3))
        orderProductDatabase = DatabaseHandler(this, 2)

        slidingTabs!!.visibility = View.GONE




        FirebaseAnalytics.getInstance(this)
        // When the intent carries extras, only the dynamic link is fetched and logged and the shop
        // is not loaded. The STORE_ID shop is loaded only when there are no extras.
        if (this.intent.extras != null) {
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(this.intent)
                .addOnSuccessListener(this@AllComboProductDetails) { pendingDynamicLinkData ->
                    if (pendingDynamicLinkData != null) {
                        Log.e("LINK1", "" + pendingDynamicLinkData.link)
                    }
                }.addOnFailureListener {
                }.addOnCompleteListener {

                }
        } else {
            if (this.intent.extras == null) {
                loadShopList(appPreferences?.getInt("STORE_ID")!!)
            }
        }
        labeledSwitch = findViewById(R.id.filter)
        labeledSwitch!!.visibility = View.GONE
        labeledSwitch!!.setOnCheckedChangeListener(ComboListener(this))

        val view : AppCompatTextView = findViewById(R.id.browse_menu)
        view.visibility = View.GONE
        val viewAll : LinearLayout = findViewById(R.id.view_all)
        viewAll.visibility = View.GONE

        val restaurantFolowes : AppCompatButton = findViewById(R.id.restaurant_follows)
        restaurantFolowes.setOnClickListener(ComboClickListener(this, 4))

        val ratingButton : AppCompatTextView = findViewById(R.id.rating_button)
        // OR-ing keeps the existing paint flags and adds the underline.
        ratingButton.paintFlags = ratingButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ratingButton.setOnClickListener(ComboClickListener(this, 1))

        val infoButton : AppCompatImageView = findViewById(R.id.info_button)
        infoButton.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(11, this, savedInstanceState))

        val changeHomeButton : View = findViewById(R.id.change_home_button)
        changeHomeButton.setOnClickListener(ComboClickListener(this, 0))
        // Built with 2, the value the cart branch checks before opening ViewCart.
        viewCartIcon!!.setOnClickListener(ComboClickListener(this, 2))


    }

    /**
     * Sets DEALS_ADDRESS to true and then, in either login state, finishes with a slide-in-right /
     * slide-out-left transition.
     */
    private fun navigateChangeHome() {
        appPreferences?.setBool("DEALS_ADDRESS", true)
        if(appPreferences?.getBool("New_AppLogin") == true) {
            finish()
            this.overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_right, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_left)
        }else {
            finish()
            this.overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_right, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_left)
        }
    }

    /**
     * Refreshes the cart bar and coupon check whenever the page returns to the foreground, so cart
     * changes made on other screens show up. Any exception is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            getOrderStatus()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Sums the cart into an item count and a price total and shows both in the cart bar. It then
     * sends the shop's coupon request together with that total. An empty cart hides the cart bar
     * and coupon layout instead.
     */
    fun getOrderStatus() {
        Log.e("Demo Delivery User","Cart List Check")

        val db = DatabaseHandler(this, 2)
        val sc = db.allCartList()


        if (sc.isNotEmpty()) {
            var addeditems = 0
            var addonsTotal = 0
            viewCartDialog!!.visibility = View.VISIBLE
            if (sc.isEmpty()) {
            } 
            else {
                for (i in sc.indices) {
                    // Rows with a blank quantity or fixed price add nothing to either count.
                    if (sc[i].noQuantity == "" || sc[i].recipeFixedPrice == "") {
                    } 
                    else {
                        if (sc[i].addonAmount == "") {
                        // These conversions sit outside any try, so a non-numeric quantity or
                        // price throws out of getOrderStatus. Only onResume catches that; the
                        // other callers do not.
                        addeditems += sc[i].noQuantity!!.toInt()
                        val fixedPrice = sc[i].recipeFixedPrice!!.toInt()
                        addonsTotal += fixedPrice * sc[i].noQuantity!!.toInt()
                        } 
                        else {
                            var idsr = 0
                            try {
                                // Addon amounts are stored as a comma-separated list of integers.
                                // A row with quantity "2", fixed price "100" and addons "20,30"
                                // gives idsr 50 + 100 = 150, adds 300 to the total and 2 to the
                                // items.
                                val separated: List<String> =
                                    sc[i].addonAmount!!.split(",")
                                if (separated.isNotEmpty()) {
                                    for (addon in separated) {
                                        Log.e("ADDONS1", separated.toString())
                                        // A non-numeric addon throws before the row's quantity is
                                        // counted, so the catch drops that row from both the item
                                        // count and the total.
                                        idsr += addon.toInt()
                                    }
                                    Log.e("ADDONS", idsr.toString())
                                }
                                addeditems += sc[i].noQuantity!!.toInt()
                                idsr += sc[i].recipeFixedPrice!!.toInt()
                                addonsTotal += idsr * sc[i].noQuantity!!.toInt()
                            }
                            catch (e: Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        }
                    }
                }
            }
            
            // Exactly one item takes the singular word; zero and every larger count take the
            // plural.
            if (addeditems == 1) {
                noOfItems!!.text = addeditems.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems!!.text = addeditems.toString() + " " + getString(R.string.items_word)
            }

            recipePrice!!.text = "$addonsTotal"
            // The total goes to CouponValidityCallback as a string. The shop id and home
            // coordinates come from appPreferences, and the !! on the coordinates throws when they
            // are missing.
            val totalamount = addonsTotal.toString()



            val serviceCouponOfferInput = ServiceCouponOfferInput()
            serviceCouponOfferInput.shopId=appPreferences!!.getInt("STORE_ID")
            serviceCouponOfferInput.latitude=appPreferences!!.getStr("HOME_USER_LAT")!!
            serviceCouponOfferInput.longitude=appPreferences!!.getStr("HOME_USER_LONG")!!
            ApiUtils.apiService(this)
                .getServiceCouponDetails(serviceCouponOfferInput).enqueue(CouponValidityCallback(totalamount, this))

        } 
        else {
            couponvalidityLayout!!.visibility = View.GONE
            viewCartDialog!!.visibility = View.GONE
        }
    }

    /**
     * Inflates custom_toast with the activity's custom_toast_layout_id view as parent, writes the
     * message and shows it briefly at the bottom, 250 pixels up.
     */
    fun showCustomToast(toast: Toast, message: String, activity: Activity) {
        val layout: View

        val inflater = activity.layoutInflater

        layout = inflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
        val text = layout.findViewById<AppCompatTextView>(R.id.text)
        text.text = message

        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = layout
        toast.show()
    }
    /**
     * Adds a combo straight to the cart. While it works, the picker is hidden behind the progress
     * view. Afterwards the picker shows the summed quantity of every cart row with this combo id,
     * so repeated adds are counted.
     */
    @Suppress("LocalVariableName")
    fun addComboProductWithoutAddons(
        combo: AllComboProductsDetails.ComboProducts,
        noOfServicePerson: NumberPicker,
        pBar: LinearLayout,
    ) {

        noOfServicePerson.visibility = View.GONE
        pBar.visibility = View.VISIBLE
        val mk = combo.allProductsArrayList

        var ids = ""
        var names = ""
        // Joins product ids and names with commas and ends each with a full stop: ids 5, 7, 9 give
        // "5,7,9.". With an empty product list both stay empty, and index 0 below throws.
        for (i in 0 until mk.size) {
            ids += if (i == mk.size - 1) {
                (mk[i] as AllComboProductsDetails.ComboProducts.AllProducts).productId
                    .toString() + "."

            } else {
                (mk[i] as AllComboProductsDetails.ComboProducts.AllProducts).productId
                    .toString() + ","

            }
            names += if (i == mk.size - 1) {
                (mk[i] as AllComboProductsDetails.ComboProducts.AllProducts).productName
                    .toString() + "."


            } else {
                (mk[i] as AllComboProductsDetails.ComboProducts.AllProducts).productName
                    .toString() + ","

            }
        }
        // The row stores comboPrice in both price fields and a quantity of "1". Shop id and
        // service id come from the combo's first product.
        orderProductDatabase!!.addToCartFile(
            OrderProducts(
                combo.comboId!!.toString(),
                "",
                (combo.allProductsArrayList[0] as AllComboProductsDetails.ComboProducts.AllProducts).shopId!!.toString(),
                combo.comboName!!.toString(),
                "" + combo.comboPrice + "",
                "" + combo.comboPrice + "",
                "1",
                ids, names, (combo.allProductsArrayList[0] as AllComboProductsDetails.ComboProducts.AllProducts).service!!.serviceId.toString(),
                "0",
                "0",
                "",
                "",
                "",
                "1"
            )
        )
        // Reads back all cart rows for this combo id; cart must be non-null, or !! throws.
        val cart = orderProductDatabase!!.cartComboProduct(combo.comboId!!.toString())
        val cartSize: Int = cart?.size!!
        var noQuantity = 0
        for (i in 0 until cartSize) {
            noQuantity += cart[i].noQuantity!!.toInt()

        }
        noOfServicePerson.value = noQuantity

        // Refreshes the cart bar before the picker is shown again.
        getOrderStatus()
        noOfServicePerson.visibility = View.VISIBLE
        pBar.visibility = View.GONE


    }

    /** The shop's combos: Add opens the combo sheet (loadSingleCombo); the picker sets the combo's cart quantity. */
    class RestaurantsComboAdapter(val details: AllComboProductDetails, val cont: Context, val mData: ArrayList<AllComboProductsDetails.ComboProducts>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = mData.size
        /**
         * An anonymous holder; every view lookup happens in onBindViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_combo_product, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            val combo = mData[position]
            val addToBag: LinearLayout = view.findViewById(R.id.add_to_bag)
            val picker: NumberPicker = view.findViewById(R.id.number_picker)
            view.findViewById<AppCompatTextView>(R.id.product_name).text = combo.comboName
            view.findViewById<AppCompatTextView>(R.id.product_amount).text = cont.getString(R.string.amount_symbol) + " " + combo.comboPrice
            view.findViewById<View>(R.id.customizable).visibility = View.GONE
            Glide.with(cont).load(combo.comboImage).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).into(view.findViewById<GifImageView>(R.id.product_img))
            // Queries the cart on every bind. The picker shows the summed quantity of this combo's
            // rows. With no rows, Add is shown instead of the picker.
            val rows = details.orderProductDatabase!!.cartComboProduct(combo.comboId.toString())
            picker.value = rows.sumOf { it.noQuantity!!.toInt() }
            picker.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
            addToBag.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            // The Add layout and picker are passed to loadSingleCombo so the confirm listener can
            // work on this row's views.
            addToBag.setOnClickListener { details.loadSingleCombo(combo.comboId, combo, addToBag, picker) }
            picker.setValueChangedListener { value, _ ->
                if (value == 0) {
                    details.orderProductDatabase!!.deleteComboCart(combo.comboId.toString())
                    picker.visibility = View.GONE
                    addToBag.visibility = View.VISIBLE
                } else details.orderProductDatabase!!.updateComboCart(value.toString(), combo.comboId.toString())
                details.getOrderStatus()
            }
        }
    }

    /** The products of the combo in the combo sheet. */
    class ComboMenuAdapter(val details: AllComboProductDetails, val cont: Context, val mData: ArrayList<AllComboProductsDetails.ComboProducts.AllProducts>, val dialog: BottomSheetDialog) :
        RecyclerView.Adapter<TextRowHolder>() {
        override fun getItemCount() = mData.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
        /**
         * Each row shows only the product name; the holder gets null as its second argument.
         */
        override fun onBindViewHolder(holder: TextRowHolder, position: Int) = holder.bind(mData[position].productName, null)
    }
}
