/*
 * Shows one shop's category grid, a rotating coupon pager and a cart summary bar, for the store id
 * saved under STORE_ID in AppPreferences. onCreate binds the views and logs a Facebook app event
 * with the user's stored name and mobile. Only if the network check passes does it start the two
 * Retrofit requests and read the local cart table; otherwise it shows a no-internet dialog. Both
 * request callbacks write straight into view fields bound in onCreate, so those fields must be
 * assigned before the calls go out. The coupon auto-scroll timer is shared state: getCouponList
 * replaces it and onDestroy cancels it.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.adapter.insta.HomeCouponAdapter
import com.valvavia.onlinedelivery.adapter.insta.SinglShopCategoryAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.category.CategoryDetails
import com.valvavia.onlinedelivery.model.mart.GetOffersList
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.valvavia.onlinedelivery.util.AppPreferences

import java.util.Timer
import java.util.TimerTask

import me.relex.circleindicator.CircleIndicator

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every lateinit view field below is assigned in onCreate, and reading one before that throws
 * UninitializedPropertyAccessException.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class AllCategoryActivity : AppCompatActivity() {

    lateinit var appPreferences: AppPreferences
    lateinit var couponRecyclerview: DynamicHeightViewPager
    lateinit var backButton: ImageView
    lateinit var searchKeyword: SearchView
    lateinit var couponLayout: LinearLayout
    lateinit var listRadio: RecyclerView
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap on the search box, and
     * is used to drop taps that come within one second of it.
     */
    var mLastClickTime = 0L
    /**
     * Drives the coupon auto-scroll. It stays null until a coupon list with more than one entry
     * arrives, and onDestroy sets it back to null.
     */
    private var couponTimer: Timer? = null
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var viewCartDialog: RelativeLayout
    lateinit var viewCartIcon: LinearLayout
    lateinit var orderProductDatabase: DatabaseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // False asks for light status bar icons, which suit the dark primary colour set as the
        // status bar colour below.
        windowInsetsController.isAppearanceLightStatusBars = false
        getWindow().navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView; requesting one afterwards
        // throws AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.service_activity_category_layout)
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        appPreferences = AppPreferences(this@AllCategoryActivity)
        val appPreferences = AppPreferences(this@AllCategoryActivity)
        val logger: AppEventsLogger = AppEventsLogger.newLogger(this@AllCategoryActivity)
        val params = Bundle()
        // The event params carry the stamp entries added by ApiUtils plus the stored user name and
        // mobile, and the event is logged once per onCreate.
        ApiUtils.putDateTimeStamps(params, "fb_mobile_date", "fb_mobile_time")
        params.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
        params.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_top_brand_layout", params)
        orderProductDatabase = DatabaseHandler(this@AllCategoryActivity)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        searchKeyword = findViewById(R.id.search_keyword)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        couponLayout = findViewById(R.id.coupon_layout)
        couponRecyclerview = findViewById(R.id.coupon_recyclerview)
        listRadio = findViewById(R.id.list_radio)
        // Routes through onBackPressed so the back button gets the same exit animation as the
        // system back action.
        backButton.setOnClickListener { onBackPressed() }
        // All three loaders run only when ApiUtils reports a network. The dialog's connection
        // callback is empty, so regaining a connection does not call them.
        if (ApiUtils.hasNetwork(this)) {
            getTopBrandsDetails()
            getOrderStatus()
            getCouponList()
        } else
            NoInternetDialogSignal.Builder(
                this,
                lifecycle
            ).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback { // Optional
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                        }
                    }
                    noInternetConnectionTitle = "No Internet"
                        // Optional
                    noInternetConnectionMessage =
                        "Check your Internet connection and try again"
                        // Optional
                    showInternetOnButtons = true     // Optional
                    pleaseTurnOnText = "Please turn on"            // Optional
                    wifiOnButtonText = "Wifi"                      // Optional
                    mobileDataOnButtonText = "Mobile data"         // Optional
                    onAirplaneModeTitle = "No Internet"
                        // Optional
                    onAirplaneModeMessage = "You have turned on the airplane mode."
                        // Optional
                    pleaseTurnOffText = "Please turn off"          // Optional
                    airplaneModeOffButtonText = "Airplane mode"    // Optional
                    showAirplaneModeOffButtons =
                        true  // Optional
                }
            }.build()
        searchKeyword.setOnClickListener {
            // The first tap passes because mLastClickTime starts at 0. After a tap at 10,000 ms, a
            // tap at 10,500 ms is ignored, since 500 is less than 1000.
            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                mLastClickTime = SystemClock.elapsedRealtime()
                startActivity(
                    Intent(
                        this@AllCategoryActivity,
                        SearchProductsActivity::class.java
                    ).putExtra("activity", "SearchActivity")
                )
                // Slides the search screen in from the right as this one leaves to the left.
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        }
        viewCartIcon.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(6, this@AllCategoryActivity, appPreferences))
    }

    /**
     * Runs the default back handling, calls finish, then applies the slide-out animation so the
     * screen leaves to the right.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    /**
     * Cancelling the timer stops any further posts of the coupon scroll runnable once the activity
     * is gone.
     */
    override fun onDestroy() {
        couponTimer?.cancel()
        couponTimer = null
        super.onDestroy()
    }

    /**
     * Requests the store's coupon offers and fills the pager with them. The coupon block is shown
     * on a successful response and hidden if the list is empty or the response is unsuccessful;
     * onFailure leaves its visibility unchanged.
     */
    fun getCouponList() {
        val storeListRequest = ShopInput()
        storeListRequest.shop_id = appPreferences.getInt("STORE_ID").toString()
        ApiUtils.apiService(this@AllCategoryActivity)
            .getCouponOfferList(storeListRequest)
            .enqueue(object : Callback<GetOffersList?> {
                override fun onResponse(
                    call: Call<GetOffersList?>,
                    response: Response<GetOffersList?>
                ) {
                    if (response.isSuccessful) {
                        val orderListRequest = response.body()!!
                        val arrayList = orderListRequest.offerList
                        couponLayout.visibility = View.VISIBLE
                        if (arrayList.isNotEmpty()) {
                            // Any exception while wiring the adapter, indicator or timer is
                            // printed, and the pager stays as far as it had been set up.
                            try {
                                val adapter = HomeCouponAdapter(this@AllCategoryActivity, arrayList)
                                couponRecyclerview.adapter = adapter
                                val indicatorView :CircleIndicator = findViewById(R.id.pagerindicator)
                                indicatorView.setViewPager(couponRecyclerview)
                                // Registering the indicator's observer keeps its dots in step with
                                // later changes to the adapter's data.
                                adapter.registerDataSetObserver(indicatorView.dataSetObserver)

                                // A single coupon needs no rotation, so no timer is created for
                                // it.
                                if (arrayList.size > 1) {
                                    // Auto-scrolls the coupon pager on a fixed schedule
                                    var currentPage = 0
                                    val handler = Handler()
                                    // currentPage lives in the closure and persists between runs.
                                    // With 3 coupons the runnable shows pages 0, 1 and 2; then
                                    // currentPage reaches 3 and wraps to 0, so the cycle repeats.
                                    val update = Runnable {
                                        if (currentPage == arrayList.size) {
                                            currentPage = 0
                                        }
                                        couponRecyclerview.setCurrentItem(
                                            currentPage++,
                                            true)
                                    }
                                    val timer = Timer()
                                    // Any earlier timer is cancelled before the new one is stored,
                                    // so repeated calls leave only one timer running.
                                    couponTimer?.cancel()
                                    couponTimer = timer
                                    val DELAY_MS: Long = 5000 // delay in milliseconds before task is to be executed
                                    val PERIOD_MS: Long = 30000 // time in milliseconds between successive task executions.
                                    // TimerTask runs on the Timer's background thread, so it only
                                    // posts to the Handler. The Handler was created in a Retrofit
                                    // Android callback on the main thread, so the page change runs
                                    // there. The first scroll comes after 5 s and then one every
                                    // 30 s.
                                    timer.schedule(object : TimerTask() {
                                        override fun run() {
                                            handler.post(update)
                                        }
                                    }, DELAY_MS, PERIOD_MS)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else
                            couponLayout.visibility = View.GONE
                    } else
                        couponLayout.visibility = View.GONE
                }

                // A network failure leaves the coupon block as it was.
                override fun onFailure(call: Call<GetOffersList?>, t: Throwable) {}
            })
    }

    /**
     * Sums the item count and price from the local cart table and shows the cart bar, or hides the
     * bar when the cart is empty. Rows with a blank quantity or blank fixed price are skipped.
     */
    fun getOrderStatus() {
        Log.e("Kumari Foodie User", "Cart List Check")
        val cartList = DatabaseHandler(this@AllCategoryActivity).allCartList()
        if (cartList.isNotEmpty()) {
            viewCartDialog.visibility = View.VISIBLE
            var itemsQuantity = 0
            var quantityProductPrice = 0
            for (i in cartList.indices) {
                if (cartList[i].noQuantity != "" && cartList[i].recipeFixedPrice != "") {
                    if (cartList[i].addonAmount != "") {
                        val addonAmount = cartList[i].addonAmount
                        try {
                            // For example, add-ons "10,20" give totalAddons 30. With a fixed price
                            // of 100 and a quantity of 2, the row adds 2 items and (100+30)*2 =
                            // 260 to the totals. A non-integer piece throws NumberFormatException,
                            // which is caught, and the whole row is left out because both sums
                            // come after the parsing loop.
                            val addonWithComma = addonAmount!!.split(",")
                            var totalAddons = 0
                            if (addonWithComma.isNotEmpty()) {
                                for (j in addonWithComma.indices) {
                                    Log.e("ADDONS1", addonWithComma.toString())
                                    totalAddons += addonWithComma[j].toInt()
                                }
                                Log.e("ADDONS", totalAddons.toString())
                            }
                            itemsQuantity += cartList[i].noQuantity!!.toInt()
                            quantityProductPrice += (cartList[i].recipeFixedPrice!!.toInt() + totalAddons) * cartList[i].noQuantity!!.toInt()
                        } catch (ex: Exception) {
                            Log.e("exception ::: ", ex.toString())
                        }
                    } else {
                        // With no add-ons the row adds fixed price times quantity; for example, a
                        // price of 50 and a quantity of 3 add 150.
                        itemsQuantity += cartList[i].noQuantity!!.toInt()
                        val fixedPrice = cartList[i].recipeFixedPrice!!.toInt()
                        quantityProductPrice += fixedPrice * cartList[i].noQuantity!!.toInt()
                    }
                }
            }
            // Exactly one item takes the singular word. Any other count takes the plural,
            // including 0, which happens when every row was skipped.
            if (itemsQuantity == 1)
                noOfItems.text = "$itemsQuantity " + getString(R.string.item_word)
            else
                noOfItems.text = "$itemsQuantity " + getString(R.string.items_word)
            // The total is shown as a bare integer with no currency or decimal formatting.
            recipePrice.text = "" + quantityProductPrice
        } else
            viewCartDialog.visibility = View.GONE
    }

    /**
     * Requests the store's categories and shows them in a grid. On an empty list, an unsuccessful
     * response or a failure, the grid is hidden. The loading screen is hidden on every path,
     * including before the request is sent.
     */
    fun getTopBrandsDetails() {
        findViewById<View>(R.id.loading_screen).visibility = View.GONE
        val storeListRequest = ShopInput()
        storeListRequest.shop_id = appPreferences.getInt("STORE_ID").toString()
        ApiUtils.apiService(this@AllCategoryActivity)
            .getSingleShopCateory(storeListRequest)
            .enqueue(object : Callback<CategoryDetails?> {
                override fun onResponse(
                    call: Call<CategoryDetails?>,
                    response: Response<CategoryDetails?>
                ) {

                    if (response.isSuccessful) {
                        val trainerListRequest = response.body()!!
                        val arrayList = trainerListRequest.categoryArrayList
                        if (arrayList.isNotEmpty()) {
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                            listRadio.visibility = View.VISIBLE
                            // Four columns, scrolling vertically and not reversed.
                            val layoutManager = GridLayoutManager(this@AllCategoryActivity, 4, GridLayoutManager.VERTICAL, false)
                            listRadio.layoutManager = layoutManager
                            val adapter = SinglShopCategoryAdapter(this@AllCategoryActivity, arrayList)
                            listRadio.adapter = adapter
                        } else {
                            listRadio.visibility = View.GONE
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        }
                    } else {
                        listRadio.visibility = View.GONE
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    }
                }

                // On a network failure the grid is hidden, so only the other sections of the
                // screen remain.
                override fun onFailure(
                    call: Call<CategoryDetails?>,
                    t: Throwable
                ) {
                    listRadio.visibility = View.GONE
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                }
            })
    }
}
