/*
 * Shows a vertical list of nearby shops fetched from the server, plus a cart summary bar built
 * from the local cart database. onCreate binds the views and logs an analytics event. If a network
 * is reported, it then starts two loads: getPopularBrandsDetails, an asynchronous request using
 * the saved location and user id, and getOrderStatus, which totals the cart rows. Otherwise it
 * shows a no-internet dialog. The response list is reordered so shops with shopStatus 1 come
 * first. appPreferences and every lateinit view must be assigned in onCreate before either load
 * runs.
 */
package com.valvavia.onlinedelivery.activity.home.shop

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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.login.`LoginFragment$1`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashHelper
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity as CartActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.CartItemHelper
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView"
)
class NearAllActivity : AppCompatActivity() {
    /**
     * Receives the cart total as a plain integer string, written by getOrderStatus.
     */
    lateinit var recipePrice: AppCompatTextView
    /**
     * Receives the item count followed by a singular or plural word.
     */
    lateinit var noOfItems: AppCompatTextView
    /**
     * Made visible when the request fails, returns a non-success code or yields no shops with a
     * status.
     */
    lateinit var noItemStatus: RelativeLayout
    /**
     * Time of the last accepted back tap on the elapsedRealtime clock, used to ignore taps less
     * than 1000 ms apart.
     */
    var mLastClickTime: Long = 0
    /**
     * Source of the stored location and user keys; must be assigned before getPopularBrandsDetails
     * reads it.
     */
    lateinit var appPreferences : `WorkDatabase$1`
    lateinit var orderProductDatabase : DatabaseHandler
    lateinit var viewCartIcon : LinearLayout
    /**
     * The cart bar; it is hidden when the cart has no rows.
     */
    lateinit var viewCartDialog : RelativeLayout
    lateinit var backButton : ImageView
    lateinit var brandsRecyclerview: RecyclerView
    /**
     * Sums quantity and price over every cart row that has a non-empty quantity and fixed price.
     * Rows with an addon string use (price + sum of addons) * quantity. Other rows are counted
     * through the SplashHelper helpers, whose returned running totals are assigned back.
     */
    fun getOrderStatus() {
        var quantity = 0
        var itemPrice = 0
        Log.e("Tasty Bites User", "Cart List Check")
        val productList = DatabaseHandler(this, 2).allCartList()
        if(productList.isNotEmpty()) {
            // When setVisibilityAndCheckEmpty returns true the totals loop is skipped, but the count and
            // price below are still written, as zero.
            if (!CartItemHelper.setVisibilityAndCheckEmpty(viewCartDialog, View.VISIBLE, productList)) {
                for (i in 0 until productList.size) {
                    // A row with an empty quantity or price adds nothing to either total.
                    if (productList[i].noQuantity!="" &&
                        productList[i].recipeFixedPrice!=""
                    ) {
                        if (productList[i].addonAmount!="") {
                            val addonList1 = productList[i].addonAmount
                            try{
                            // Each comma-separated part is parsed with toInt. A part like "x"
                            // throws, the catch below logs it, and the whole row is left out of
                            // both totals.
                            val addonList = addonList1!!.split(",")
                            var addonListAmount = 0
                            if(addonList.isNotEmpty()){
                                for (j in addonList.indices){
                                    Log.e("ADDONS1",addonList.toString())
                                    addonListAmount += addonList[j].toInt()
                                }
                                Log.e("ADDONS",addonListAmount.toString())
                            }
                            // This runs only after every addon part has parsed, so a failing row
                            // adds neither quantity nor price.
                            quantity += productList[i].noQuantity!!.toInt()
                            val totalCal =
                                (productList[i].recipeFixedPrice!!.toInt() + addonListAmount) * productList[i].noQuantity!!.toInt()
                            itemPrice += totalCal
                            }catch (e : java.lang.Exception){
                                SplashHelper.logException(e, "exception ::: ")
                            }
                        } else {
                            // Results are assigned back, so these helpers return the updated
                            // running totals.
                            quantity = SplashHelper.addNoQuantity(productList[i],quantity)
                            val itemPrice2 = SplashHelper.getRecipeFixedPriceValue(productList[i])
                            itemPrice = SplashHelper.addItemTotal(productList[i],itemPrice2,itemPrice)
                        }
                    }
                }
            }
            // Only a count of exactly 1 gets the singular word; 0 and 2 or more use the plural.
            if (quantity == 1){
                CartItemHelper.setItemCountText(quantity," ",getString(R.string.item_word), noOfItems)
            } else {
                CartItemHelper.setItemCountText(quantity," ",getString(R.string.items_word), noOfItems)
            }
            // Written without currency or decimal formatting.
            recipePrice.text = itemPrice.toString()
        } else {
            // An empty cart hides the bar, and the count and price views are left unchanged.
            viewCartDialog.visibility = View.GONE
        }
    }
    /**
     * Closes with a leftward slide, the reverse of the rightward slide used when opening the cart.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Together with the listener below, this keeps content clear of the status and navigation
        // bars after edge-to-edge is enabled.
        Utils.setDecorFitsSystemWindows(window, true)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor (R.color.colorPrimaryDark)//status bar change color
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topbrand_res_layout)
        // Pads the root view by the system bar insets and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        appPreferences = `WorkDatabase$1`(this, 6)
        val appPreferences = `WorkDatabase$1`(this, 6)
        val logger = `LoginFragment$1`.newLogger(this)
        // The bundle gets the stored user name and mobile number and is logged under the top brand
        // layout event name.
        val params = Bundle()
        params.apply { `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils, params,"fb_mobile_date","fb_mobile_time")
            putString("fb_mobile_user_name",appPreferences.getStr("USERNAME"))
            putString("fb_mobile_user_mobile",appPreferences.getStr("USERMOBILE"))}
        logger.logEvent( "fb_mobile_top_brand_layout", params)
        val title = "Nearby Restaurants for you"
        findViewById<AppCompatTextView>(R.id.title).text=title
        orderProductDatabase = DatabaseHandler(this, 2)
        val rest = findViewById<AppCompatTextView>(R.id.restaurant_view)
        val prod = findViewById<AppCompatTextView>(R.id.product_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        val lst = findViewById<RecyclerView>(R.id.list_radio)
        noItemStatus = findViewById(R.id.no_item_status)
        val noItem = findViewById<AppCompatTextView>(R.id.no)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)

        // Debounces back taps: a second tap within one second of the last accepted one returns
        // early.
        backButton.setOnClickListener {
            //Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            onBackPressed()
        }

        // Both the shop list and the cart totals load only when a network is reported. Otherwise
        // only the dialog is built, and its connection callback is empty, so regaining a
        // connection does not start either load here.
        if (ApiUtils.hasNetwork(this)) {
            getPopularBrandsDetails()
            getOrderStatus()
        } else {
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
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

        // The listener only calls the superclass and changes nothing on scroll.
        brandsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
                super.onScrolled(recyclerView, dX, dY)
            }
        })

        // Opens the cart screen with a rightward slide; it does not finish this activity.
        viewCartIcon.setOnClickListener {
            val intent = Intent(this, CartActivity::class.java)
            startActivity(intent)
            overridePendingTransition(anim.animate_slide_in_right, anim.animate_slide_out_left)
        }
    }

    /**
     * Shows the loading view and sends the stored latitude, longitude and user id. Retrofit
     * delivers the callbacks on the main thread, where they update the views. A missing stored
     * latitude or longitude throws NullPointerException from !! before any request is sent.
     */
    fun getPopularBrandsDetails() {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val input = GetNearByInput()
        val latitude = appPreferences.getStr("HOME_USER_LAT")!!
        input.latitude = latitude
        val longitude = appPreferences.getStr("HOME_USER_LONG")!!
        input.longitude = longitude
        val userId = appPreferences.getInt("USERID")
        input.userId = userId
        ApiUtils.apiService(this)
            .getHomeNearByList(input)
            .enqueue(object : Callback<GetNearByDetails1> {
                // Network or parsing failure: hides the loading view and the list and shows the
                // empty state.
                override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }

                override fun onResponse(
                    call: Call<GetNearByDetails1>,
                    response: Response<GetNearByDetails1>,
                ) {
                    if (response.isSuccessful) {
                        val getTopBrandListDetails = response.body()
                        // A successful response is assumed to carry a body; a null body throws
                        // here.
                        val filteredList = getTopBrandListDetails!!.getNearByArrayList
                        val finalLis = ArrayList<GetNearByDetails1.GetNearBy>()
                        val finalLis1 = ArrayList<GetNearByDetails1.GetNearBy>()
                        // Splits shops by status: 1 goes to finalLis and any other non-null value
                        // to finalLis1, while null is dropped. Example: statuses [0, 1, null, 1]
                        // end as [1, 1, 0] after the addAll below.
                        for (n in filteredList) {
                            if (n.shopStatus != null) {
                                if (n.shopStatus != null && n.shopStatus == 1) {
                                    finalLis.add(n)
                                } else {
                                    finalLis1.add(n)
                                }
                            }
                        }
                        finalLis.addAll(finalLis1)
                        // The list is empty when every shop had a null status or none were
                        // returned.
                        if (!finalLis.isEmpty()) {
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                            noItemStatus.visibility = View.GONE
                            // A vertical layout manager is set before the adapter is attached.
                            SplashHelper.setRecyclerLayout(brandsRecyclerview, LinearLayoutManager.VERTICAL, false)

                            try {
                                // If building or attaching the adapter throws, the exception is
                                // printed and the loading view stays hidden with no adapter set.
                                val topBrandsAdaptor = HomeNearByNewAdapter(this@NearAllActivity, finalLis)
                                brandsRecyclerview.adapter = topBrandsAdaptor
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
                        // A non-success HTTP code gets the same empty state as a failure.
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        brandsRecyclerview.visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                    }
                }
            })
    }

}
