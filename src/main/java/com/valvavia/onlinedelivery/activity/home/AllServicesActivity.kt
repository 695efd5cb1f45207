/*
 * Shows a three-column grid of delivery services fetched from the server, together with a summary
 * bar for the local cart, and opens the search and cart screens on tap. onCreate binds the views
 * and logs an analytics event. When the network is up it calls getTopBrandsDetails and
 * getOrderStatus at once. Otherwise it builds a no-internet dialog whose connection callback makes
 * the same two calls once connectivity returns. getTopBrandsDetails posts the saved home
 * coordinates and appends a local Pick & Drop entry to the returned services. getOrderStatus
 * totals the cart rows, add-ons included, and writes the item count and price into the bar.
 */
package com.valvavia.onlinedelivery.activity.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.AppPreferences
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.facebook.appevents.AppEventsLogger
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.valvavia.onlinedelivery.adapter.services.HomeServicesAdapter1
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import org.imaginativeworld.oopsnointernet.R as OopsR
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Views are held in lateinit fields assigned in onCreate, so getTopBrandsDetails and
 * getOrderStatus must not run before onCreate has bound them, or the lateinit access throws.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class AllServicesActivity : AppCompatActivity() {
    /**
     * Key-value store read by getTopBrandsDetails for the home coordinates and the Pick & Drop
     * image, so it is assigned in onCreate before any request starts.
     */
    lateinit var appPreferences: AppPreferences
    lateinit var backButton: ImageView
    lateinit var listRadio : RecyclerView
    var couponLayout :LinearLayout? = null

    lateinit var orderProductDatabase: DatabaseHandler
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var viewCartIcon: LinearLayout
    lateinit var searchKeyword: SearchView
    lateinit var viewCartDialog: RelativeLayout
    /**
     * Elapsed-realtime stamp of the last accepted search tap, in milliseconds. It starts at 0, so
     * the first tap passes once the device has been up for more than a second.
     */
    var mLastClickTime: Long = 0

    private var orders = ArrayList<OrderProducts>()

    /**
     * The toolbar back button also routes here, so both close the screen with the same
     * slide-left-in, slide-right-out animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, true)
        // False keeps the status bar icons light against the dark primary colour set just below.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        
        // A window feature has to be requested before setContentView, or Android throws; that is
        // why this call comes first.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.service_activity_category_layout)

        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars, then returns the insets for child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        appPreferences = AppPreferences(this, 6)

        val appPreferences = AppPreferences(this, 6)
        // Sends an analytics event with the stored user name and mobile number, plus whatever
        // ApiUtils.putDateTimeStamps writes under the two date and time keys.
        val logger = AppEventsLogger.newLogger(this)
        val params = Bundle()
        ApiUtils.putDateTimeStamps(
                params,
                "fb_mobile_date",
                "fb_mobile_time"
            )
            params.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
            params.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
            logger.logEvent("fb_mobile_top_brand_layout", params)


        couponLayout = findViewById(R.id.coupon_layout)
        val recyclerView = findViewById<DynamicHeightViewPager>(R.id.coupon_recyclerview)

        orderProductDatabase = DatabaseHandler(this, 2)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        searchKeyword = findViewById(R.id.search_keyword)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        listRadio = findViewById(R.id.list_radio)

        val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTextView.text = "Services"

        val packageToolbarTextView = findViewById<TextView>(R.id.title)
        packageToolbarTextView.text = "All Services"
        backButton.setOnClickListener {
            onBackPressed()
        }

        // Online, the grid and cart bar load immediately and the coupon block is hidden. Offline,
        // nothing loads until the dialog's callback reports a connection.
        if (ApiUtils.hasNetwork(this)) {
            getTopBrandsDetails()
            getOrderStatus()
            couponLayout!!.visibility = RelativeLayout.GONE

        } else {
            val oopsLifecycle = lifecycle

            // Each dialog property is assigned several times; only the last value before the
            // dialog is built counts, so the literal English texts further down win over the
            // library string resources.
            val oopsProperties = DialogPropertiesSignal()
            oopsProperties.noInternetConnectionTitle =  ""
            oopsProperties.noInternetConnectionMessage =   ""
            oopsProperties.showInternetOnButtons =  false
            oopsProperties.pleaseTurnOnText =  ""
            oopsProperties.wifiOnButtonText =  ""
            oopsProperties.mobileDataOnButtonText =  ""


            oopsProperties.onAirplaneModeTitle =  ""
            oopsProperties.onAirplaneModeMessage =  ""
            oopsProperties.pleaseTurnOffText =  ""
            oopsProperties.airplaneModeOffButtonText =  ""
            oopsProperties.showAirplaneModeOffButtons =  false
            oopsProperties.connectionCallback = null

            oopsProperties.noInternetConnectionTitle = getString(OopsR.string.default_title)
            oopsProperties.noInternetConnectionMessage = getString(OopsR.string.default_message)
            oopsProperties.showInternetOnButtons = true
            oopsProperties.pleaseTurnOnText = getString(OopsR.string.please_turn_on)
            oopsProperties.wifiOnButtonText = getString(OopsR.string.wifi)
            oopsProperties.mobileDataOnButtonText = getString(OopsR.string.mobile_data)


            oopsProperties.onAirplaneModeTitle = getString(OopsR.string.default_title)
            oopsProperties.onAirplaneModeMessage = getString(OopsR.string.default_airplane_mode_message)
            oopsProperties.pleaseTurnOffText = getString(OopsR.string.please_turn_off)
            oopsProperties.airplaneModeOffButtonText = getString(OopsR.string.airplane_mode)
            oopsProperties.showAirplaneModeOffButtons = true

            // Reload the screen data once the connection comes back
            oopsProperties.connectionCallback = object : ConnectionCallback {
                // Only a restored connection triggers work. Each report of one refetches the
                // services, builds a fresh adapter and recounts the cart; a lost connection does
                // nothing.
                override fun hasActiveConnection(hasActiveConnection: Boolean) {
                    if (hasActiveConnection) {
                        getTopBrandsDetails()
                        getOrderStatus()
                    }
                }
            }
            oopsProperties.noInternetConnectionTitle = "No Internet"
            oopsProperties.noInternetConnectionMessage = "Check your Internet connection and try again"
            oopsProperties.showInternetOnButtons = true
            oopsProperties.pleaseTurnOnText = "Please turn on"
            oopsProperties.wifiOnButtonText = "Wifi"
            oopsProperties.mobileDataOnButtonText = "Mobile data"
            oopsProperties.onAirplaneModeTitle = "No Internet"
            oopsProperties.onAirplaneModeMessage = "You have turned on the airplane mode."
            oopsProperties.pleaseTurnOffText = "Please turn off"
            oopsProperties.airplaneModeOffButtonText = "Airplane mode"
            oopsProperties.showAirplaneModeOffButtons = true

            // The dialog receives the activity lifecycle together with the finished properties.
            NoInternetDialogSignal(
                this,
                oopsLifecycle,
                oopsProperties
            )
        }

        // Taps less than 1000 ms after the last accepted one are dropped, so a double tap opens
        // the search screen once.
        searchKeyword.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            // The search screen is started with the extra "activity" set to "SearchActivity".
            startActivity(Intent(this, SearchProductsActivity::class.java).putExtra("activity", "SearchActivity"))
            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
        }

        viewCartIcon.setOnClickListener {
            startActivity(Intent(this, CartActivity::class.java))
            overridePendingTransition(AnimR.anim.animate_slide_up_enter, AnimR.anim.animate_slide_up_exit)
        }
    }

    /**
     * Recomputes the cart bar from the local database on every call. A row counts only when both
     * its quantity and fixed price are non-empty. Example: quantity "2", price "100", add-ons
     * "10,20" gives add-ons 30 and cost 130, so count rises by 2 and total by 260. A row without
     * add-ons just adds price times quantity.
     */
    fun getOrderStatus() {
        Log.e("Acme Delivery User", "Cart List Check")
        // A new handler is opened on each call, so the bar reflects the cart as stored at that
        // moment.
        val getAllCartList = DatabaseHandler(this, 2).allCartList()
        var countQuantity = 0
        var totalPrice = 0
        var amountParameter : Int
        // An empty cart hides the whole bar and leaves its texts untouched.
        if (getAllCartList.isNotEmpty()) {
            viewCartDialog.visibility = View.VISIBLE
            if (getAllCartList.isNotEmpty()) {
                    for (element in getAllCartList.indices) {
                        if (getAllCartList[element].noQuantity != "" && getAllCartList[element].recipeFixedPrice != "") {
                            if(getAllCartList[element].addonAmount != ""){
                                // If any add-on part fails to parse, for example the empty middle
                                // piece of "10,,20", the catch logs it and the row adds neither
                                // quantity nor price, because both sums come after the add-on
                                // loop.
                                try {
                                    val addonds = getAllCartList[element].addonAmount!!
                                        .split(",")
                                    var addonsTotal =0
                                    if(addonds.isNotEmpty()){
                                        for(i in addonds.indices){
                                            Log.e("ADDONS1",addonds.toString())
                                            addonsTotal += addonds[i].toInt()
                                        }
                                        Log.e("ADDONS",addonsTotal.toString())
                                    }
                                    countQuantity += getAllCartList[element].noQuantity!!
                                        .toInt()
                                    val cost =  getAllCartList[element].recipeFixedPrice!!
                                        .toInt() +  addonsTotal
                                    totalPrice +=   cost * getAllCartList[element].noQuantity!!
                                        .toInt()

                                }
                                catch (e : Exception){
                                    Log.e("exception ::: ", e.toString())
                                }
                            }
                            else{
                                countQuantity += getAllCartList[element].noQuantity!!.toInt()
                                amountParameter = getAllCartList[element].recipeFixedPrice!!.toInt()
                                totalPrice += amountParameter * getAllCartList[element].noQuantity!!.toInt()
                            }
                        }
                    }
            }
            // Singular wording is used only for exactly one item; a count of 0, possible when
            // every row is skipped, takes the plural.
            if (countQuantity == 1) {
                noOfItems.text = countQuantity.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems.text = countQuantity.toString() + " " + getString(R.string.items_word)
            }
            // The total is shown as a bare integer, with no currency symbol or grouping.
            recipePrice.text = "" + totalPrice
        } else {
            viewCartDialog.visibility = View.GONE
        }
    }

    /**
     * Fetches the services for the saved home location and fills the grid. Both coordinate keys
     * must be stored: a missing value throws at the !! before any request is sent.
     */
    fun getTopBrandsDetails() {
        // The loading screen is shown while the request runs and hidden on every outcome below.
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val userInputs = ServicesInput()
        userInputs.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        userInputs.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        val apiService = ApiUtils.apiService(this@AllServicesActivity)

        // Retrofit runs the request off the main thread and delivers these callbacks on the main
        // thread, so they can touch views directly.
        apiService.getHomeServicesDetails(userInputs).enqueue(object : Callback<ServicesDetails> {

            override fun onResponse(call: Call<ServicesDetails>, response: Response<ServicesDetails>) {
                if (response.isSuccessful) {
                    // A successful response must carry a body with a non-null services object, or
                    // the !! throws inside the callback.
                    val hubDetails = response.body()!!.services!!
                    val vDetails = ArrayList<ServicesDetails.Services>()

                    for (element in hubDetails.service) {
                        vDetails.add(element)
                    }

                    // The Pick & Drop tile is built locally from the stored image key and added
                    // after the server's services, so it always appears last.
                    vDetails.add(
                        ServicesDetails().Services(
                            0,
                            "Pick & Drop",
                            appPreferences.getStr("PICKUPDROPIMAGE"),
                            1
                        )
                    )
                    if (vDetails.isNotEmpty()) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        // Three columns laid out vertically. For example, seven entries fill rows
                        // of 3, 3 and 1.
                        listRadio.layoutManager = GridLayoutManager(this@AllServicesActivity, 3, LinearLayoutManager.VERTICAL, false)

                        // A new adapter is created on every successful load, including each reload
                        // after the connection returns.
                        val hAdapter =  HomeServicesAdapter1( this@AllServicesActivity, vDetails)
                        listRadio.adapter = hAdapter

                    } else {
                        listRadio.visibility = View.GONE
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    }
                } else {
                    // A non-2xx response hides the grid and the loading screen and makes no retry.
                    listRadio.visibility = View.GONE
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                }
            }
            // A transport failure, such as a timeout or no route, is handled the same way as an
            // error response.
            override fun onFailure(call: Call<ServicesDetails>, t: Throwable) {
                listRadio.visibility = View.GONE
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
            }
        })
    }
}
