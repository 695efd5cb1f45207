/*
 * Shows the shops linked to one coupon, given as the "coupon_id" extra, together with a cart bar
 * that totals the items already saved in the local cart database. onCreate binds the views, logs
 * an analytics event and, when the network is up, runs getTopBrandsDetails and getOrderStatus.
 * When the network is down it builds a no-internet dialog whose callback runs the same two loads
 * once a connection comes back. getTopBrandsDetails sends the coupon id, the stored location and
 * the user id to the server and lists open shops first. getOrderStatus fills in the bar's item
 * count and price, and tapping the bar opens CartListActivity.
 */
package com.valvavia.onlinedelivery.activity.home.services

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
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import cn.iwgang.countdownview.Utils
import com.facebook.login.`LoginFragment$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.couponoffer.CouponOfferInput
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import org.imaginativeworld.oopsnointernet.R as NoInternetR
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView"
)
class CouponShopActivity : AppCompatActivity() {
    /**
     * Time of the last accepted cart-bar tap, in SystemClock.elapsedRealtime milliseconds; zero
     * means no tap yet, so the first tap always gets through.
     */
    var mLastClickTime = 0L
    lateinit var orderProductDatabase: DatabaseHandler

    private lateinit var noItemStatus: RelativeLayout
    private lateinit var noOfItems: AppCompatTextView
    private lateinit var recipePrice: AppCompatTextView
    private lateinit var viewCartIcon: LinearLayout
    private lateinit var backButton: ImageView
    private lateinit var viewCartDialog: RelativeLayout
    private lateinit var brandsRecyclerview: RecyclerView
    private var orderProductsList: ArrayList<OrderProducts> = arrayListOf()
    /**
     * Read by getTopBrandsDetails for the stored latitude, longitude and user id, so it must be
     * assigned before that call; onCreate does this before any load starts.
     */
    private lateinit var appPreferences : `WorkDatabase$1`

    /**
     * Closes the screen with a slide to the right, the reverse of the slide used when opening the
     * cart.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False asks for light status-bar icons, so they stay readable on the dark primary colour
        // set just below.
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)

        // Android only accepts window features before content is set, so this call has to stay
        // ahead of setContentView or it throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topbrand_res_layout)

        // Pads the root view by the system-bar insets so content does not sit under the status or
        // navigation bar after edge-to-edge. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        appPreferences = `WorkDatabase$1`(this, 6)

        /////////////////AppEvents/////////////////////
        val appPreferences1 = `WorkDatabase$1`(this, 6)
        val logger = `LoginFragment$1`.newLogger(this)
        val params1 = Bundle()
        ApiUtils.putDateTimeStamps(params1, "fb_mobile_date", "fb_mobile_time")
        params1.putString("fb_mobile_user_name", appPreferences1.getStr("USERNAME"))
        params1.putString("fb_mobile_user_mobile", appPreferences1.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_top_brand_layout", params1)

        findViewById<AppCompatTextView>(R.id.title).text = "Coupon Shops"
        orderProductDatabase = DatabaseHandler(this, 2)
        val restaurantView = findViewById<AppCompatTextView>(R.id.restaurant_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)

        backButton.setOnClickListener {
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
        }
        // Falls back to 0 when the extra is missing, and that value is still sent to the server.
        val couponId = intent.getIntExtra("coupon_id", 0)

        // Both loads need the views bound above. getTopBrandsDetails also needs appPreferences, so
        // this check stays after all the findViewById calls.
        if (ApiUtils.hasNetwork(this)){
            getTopBrandsDetails(couponId)
            getOrderStatus()
        }else{
            val noInternetDialog = NoInternetDialogSignal.Builder(
                this,
                lifecycle
            ).apply {
                dialogProperties.apply {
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

                    noInternetConnectionTitle = getString(NoInternetR.string.default_title)  // Optional
                    noInternetConnectionMessage = getString(NoInternetR.string.default_message) // Optional
                    showInternetOnButtons = true // Optional
                    pleaseTurnOnText = getString(NoInternetR.string.please_turn_on) // Optional
                    wifiOnButtonText = getString(NoInternetR.string.wifi) // Optional
                    mobileDataOnButtonText = getString(NoInternetR.string.mobile_data) // Optional

                    onAirplaneModeTitle = getString(NoInternetR.string.default_title)
                    onAirplaneModeMessage = getString(NoInternetR.string.default_airplane_mode_message)
                    pleaseTurnOffText = getString(NoInternetR.string.please_turn_off)
                    airplaneModeOffButtonText = getString(NoInternetR.string.airplane_mode)
                    showAirplaneModeOffButtons = true

                    // Reruns both loads when the dialog reports an active connection, so the list
                    // and the cart bar fill in without reopening the screen. The later assignments
                    // in this block override the earlier ones, and the values given last are the
                    // ones the built dialog uses.
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection){
                                getTopBrandsDetails(couponId)
                                getOrderStatus()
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
        brandsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        // Opens the cart only when online, and at most once per second.
        viewCartIcon.setOnClickListener {
            if (!ApiUtils.hasNetwork(this))
                return@setOnClickListener

            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            // elapsedRealtime counts from boot, so changing the wall clock cannot open or close
            // the one-second window.
            mLastClickTime = SystemClock.elapsedRealtime()
            val i = Intent(this, CartListActivity::class.java)
            // Tells CartListActivity which tab this screen came from.
            i.putExtra("NotSelectTab", "Home")
            startActivity(i)
            overridePendingTransition(
                AnimR.anim.animate_slide_in_right,
                AnimR.anim.animate_slide_out_left
            )
        }

    }

    /**-------------------------------------------------------------------------
     * *  method for cart status of the current order
     * *-----------------------------------------------------------------------*/
    fun getOrderStatus() {

        Log.e("Kumari Foodie User", "Cart List Check")
        // Reads the whole cart each time it is called, so the bar shows the current database
        // contents rather than a cached list.
        val orderList: List<OrderProducts> = DatabaseHandler(this, 2).allCartList()

        // An empty cart hides the bar entirely instead of showing zero items.
        if (orderList.isNotEmpty()) {
            var quantity = 0
            var recipeTotalAmount = 0

            viewCartDialog.visibility = View.VISIBLE
            if (orderList.isNotEmpty()) {
                var productAmount = 0

                for (i in orderList.indices) {

                    // Rows with an empty quantity or price add nothing to either total.
                    if (orderList[i].noQuantity != "" && orderList[i].recipeFixedPrice != "") {
                        if (orderList[i].addonAmount != ""){

                            val addonsAmountString = orderList[i].addonAmount
                            try {
                                // Add-on prices are stored as one comma-separated string. For
                                // example, "10,5" gives addonsTotalAmount 15.
                                val itemsListString = addonsAmountString!!.split(",")

                                var addonsTotalAmount = 0
                                if (itemsListString.isNotEmpty()) {
                                    for (i1 in itemsListString.indices) {
                                        Log.e("ADDONS1", itemsListString.toString())
                                        // A piece that is not an integer throws here and jumps to
                                        // the catch. The quantity line below then never runs, so
                                        // that row is left out of both the count and the price.
                                        val addonAmount = itemsListString[i1].toInt()
                                        addonsTotalAmount += addonAmount
                                    }
                                    Log.e("ADDONS",addonsTotalAmount.toString())
                                }


                                quantity += orderList[i].noQuantity!!.toInt()

                                // Add-ons are charged once per unit. Price "100", add-ons "10,5"
                                // and quantity "2" give (100 + 15) * 2 = 230.
                                productAmount =
                                    ((orderList[i].recipeFixedPrice!!.toInt() + addonsTotalAmount)*(orderList[i].noQuantity!!.toInt()))
                                recipeTotalAmount += productAmount
                            }catch (e: Exception){
                                Log.e("Exception", "exception ::: " + e.message)
                            }

                        }else{
                            // Rows without add-ons are charged price times quantity. Price 80 and
                            // quantity 3 give 240.
                            quantity += orderList[i].noQuantity!!.toInt()
                            val price = orderList[i].recipeFixedPrice!!.toInt()
                            productAmount = price * orderList[i].noQuantity!!.toInt()
                            recipeTotalAmount += productAmount
                        }
                    }
                }
            }

            // Only a total of exactly 1 takes the singular word; every other count takes the
            // plural.
            if (quantity == 1) {
                noOfItems.text = "$quantity " + getString(R.string.item_word)
            } else {
                noOfItems.text = "$quantity " + getString(R.string.items_word)
            }

            // Shown as a bare integer sum of the row amounts, with no currency or decimal
            // formatting.
            recipePrice.text = "" + recipeTotalAmount

        } else {

            // Hidden with GONE rather than INVISIBLE, so the bar takes no space when the cart is
            // empty.
            viewCartDialog.visibility = View.GONE
        }

    }



    /**-------------------------------------------------------------------------
     * *  method for getting top brands details
     * *-----------------------------------------------------------------------*/
    fun getTopBrandsDetails(couponId : Int) {
        val loadingScreen = findViewById<View>(R.id.loading_screen)
        // The loading screen stays up until one of the response branches below hides it. Every
        // outcome hides it: a non-empty list, an empty list, an error status or a failure.
        loadingScreen.visibility = View.VISIBLE

        val couponOfferInput = CouponOfferInput()
        // The !! calls throw if no home location has been stored, so that must be saved before
        // this screen opens.
        couponOfferInput.setLatitude(appPreferences.getStr("HOME_USER_LAT")!!)
        couponOfferInput.setLongitude(appPreferences.getStr("HOME_USER_LONG")!!)
        couponOfferInput.setCouponId(couponId)
        couponOfferInput.setUserId(appPreferences.getInt("USERID"))
        // Runs asynchronously through Retrofit's enqueue, and its callbacks come back on the main
        // thread on Android, which is why they can touch views directly.
        val getNearByDetailsCall: Call<GetNearByDetails1> = ApiUtils.apiService(this).getCouponShopDetails(couponOfferInput)
        getNearByDetailsCall.enqueue(object : Callback<GetNearByDetails1> {
            override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
                if (response.isSuccessful) {
                    assert(response.body() != null)

                    val getNearBy =
                        response.body()!!
                            .getNearByArrayList
                    val availableDatas: ArrayList<GetNearByDetails1.GetNearBy> =
                        arrayListOf()
                    val unAvailableDatas: ArrayList<GetNearByDetails1.GetNearBy> =
                        arrayListOf()
                    // Splits shops by status: status 1 goes to the first list, any other value to
                    // the second, and a null status drops the shop altogether. Each group keeps
                    // the server's order.
                    for (lists in getNearBy) {
                        if (lists.shopStatus != null) {
                            if (lists.shopStatus == 1) availableDatas.add(lists) else unAvailableDatas.add(
                                lists
                            )
                        }
                    }

                    // finalArrayList is the same list object as availableDatas, so addAll appends
                    // the closed shops after the open ones. For example, statuses [0, 1, null, 1]
                    // end up as the two status-1 shops followed by the status-0 shop.
                    val finalArrayList = availableDatas
                    finalArrayList.addAll(unAvailableDatas)
                    // A response whose shops all have a null status counts as empty here and shows
                    // the no-items view.
                    if (finalArrayList.isNotEmpty()) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.GONE
                        brandsRecyclerview.visibility = View.VISIBLE

                        // A new vertical LinearLayoutManager and adapter are set on every
                        // successful load, which replaces whatever the list showed before.
                        brandsRecyclerview.layoutManager =
                            LinearLayoutManager(brandsRecyclerview.context, RecyclerView.VERTICAL, false)
                        // Any exception from building the adapter is only printed. The list then
                        // stays visible with its previous adapter, or with none.
                        try {
                            val homeAllBrandsNewAdapter =
                                HomeNearByNewAdapter(
                                    this@CouponShopActivity,
                                    finalArrayList
                                )
                            brandsRecyclerview.adapter = homeAllBrandsNewAdapter
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: NegativeArraySizeException) {
                            e.printStackTrace()
                        } catch (e: ArrayStoreException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        brandsRecyclerview.visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                    }
                } else {
                    // A non-2xx response is shown the same way as an empty result.
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            }

            // Network or conversion failures also fall back to the no-items view. The call is not
            // retried, but the no-internet dialog callback can run it again.
            override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }


}
