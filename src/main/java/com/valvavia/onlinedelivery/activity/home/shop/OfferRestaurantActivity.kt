/*
 * Shows the offer shops for the user's saved home location, with a cart summary bar built from the
 * local cart database. onCreate sets up the window, logs an analytics event and binds the views.
 * With a network it then calls getCatalogDetails and getOrderStatus at once; without one it shows
 * a no-internet dialog whose callback runs the same two calls when a connection returns.
 * getCatalogDetails fetches offers asynchronously and fills the RecyclerView, listing shops whose
 * shopStatus is 1 first. getOrderStatus recomputes the item count and price total from cart rows,
 * and the cart icon copies ids from the first cart row into preferences before opening
 * CartListActivity.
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
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.couponoffer.CouponOfferInput
import com.valvavia.onlinedelivery.util.AppPreferences
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged","RecyclerView")
class OfferRestaurantActivity : AppCompatActivity() {
    private lateinit var appPreferences: AppPreferences
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted cart click; it is only updated
     * when a click gets through the 1000 ms debounce.
     */
    private var mLastClickTime: Long = 0
    /**
     * Cart summary bar; getOrderStatus shows it only when the cart database has at least one row.
     */
    private lateinit var viewCartDialog : RelativeLayout
    private lateinit var viewCartIcon: LinearLayout
    private lateinit var noOfItems: AppCompatTextView
    private lateinit var recipePrice : AppCompatTextView
    private lateinit var backButton : ImageView
    private lateinit var listRadio : RecyclerView
    /**
     * Empty state, shown when the offer request fails, returns an error code, or yields no shop
     * with a status.
     */
    private lateinit var noItemStatus : RelativeLayout
    /**
     * Used by the cart click handler; getOrderStatus opens its own DatabaseHandler instead of this
     * one.
     */
    private lateinit var orderProductDatabase: DatabaseHandler

    /**
     * Closes the screen with a slide-right animation; the toolbar back button also routes here.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(
            R.anim.animate_slide_in_left, R.anim.animate_slide_out_right
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView, or Android throws when content
        // has already been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        this.setContentView(R.layout.activity_offer_res_layout)
        this.appPreferences = AppPreferences(this)
        // Pads the root view by the system bar insets and returns the insets unchanged so children
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Sends an analytics event with the current date and time and the username and mobile
        // number stored in preferences.
        val logger: AppEventsLogger = AppEventsLogger.newLogger(this)
        val restaurantDetails = Bundle()
        restaurantDetails.putString("fb_mobile_date", ApiUtils.getCurrentDate())
        restaurantDetails.putString("fb_mobile_time", ApiUtils.getCurrentTime())
        restaurantDetails.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
        restaurantDetails.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_offer_restaurant_layout", restaurantDetails)
        orderProductDatabase = DatabaseHandler(this)
        val restaurantText = findViewById<AppCompatTextView>(R.id.restaurant_view)
        val productText = findViewById<AppCompatTextView>(R.id.product_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        listRadio = findViewById(R.id.list_radio)
        noItemStatus = findViewById(R.id.no_item_status)
        backButton.setOnClickListener {
            onBackPressed()
        }
        // Both loads need the network for the offer list, so they are deferred to the dialog
        // callback when offline.
        if (ApiUtils.hasNetwork(this)) {
            getCatalogDetails()
            getOrderStatus()
        } else {
            val lifecycle = this.lifecycle
            val builder = NoInternetDialogSignal.Builder(
                this,
                lifecycle
            )
            builder.apply {
                dialogProperties.apply {
                    // Reload the screen once the connection is back
                    connectionCallback = object : ConnectionCallback {
                        // Each report of an active connection reruns both loads, so the list and
                        // cart bar are rebuilt on every such call.
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                getCatalogDetails()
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
            }
            // The built dialog is not kept; it is configured with this activity's lifecycle.
            builder.build()
        }
        viewCartIcon.setOnClickListener {
            // Debounce: a click at 5000 ms after one accepted at 4400 ms differs by 600, which is
            // under 1000, so it is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            } else {
                mLastClickTime = SystemClock.elapsedRealtime()
                val checkCartCount: ArrayList<OrderProducts> = orderProductDatabase.allCartList()
                if (!checkCartCount.isEmpty()) {
                    // The cart is assumed to hold one store, so the first row's ids stand for the
                    // whole cart; the !! throws if either id on that row is null.
                    appPreferences.setInt(
                        "STORE_ID",
                        checkCartCount[0].restaurantId!!.toInt()
                    )
                    appPreferences.setInt("SERVICE_ID", checkCartCount[0].serviceId!!.toInt())
                }
                // The extra is "SearchActivity" regardless of this screen; finish then drops this
                // screen from the back stack.
                startActivity(
                    Intent(applicationContext, CartListActivity::class.java).putExtra(
                        "activity", "SearchActivity"
                    )
                )
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
    }

    /**
     * Shows the loading screen, builds the request from USERID and the saved home coordinates, and
     * enqueues it; the !! throws if either coordinate is missing from preferences.
     */
    private fun getCatalogDetails() {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        listRadio.visibility = View.VISIBLE
        val offerInput = CouponOfferInput()
        offerInput.userId = appPreferences.getInt("USERID")
        offerInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        offerInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        // Retrofit delivers these callbacks on the main thread on Android, so the views can be
        // updated directly.
        ApiUtils.apiService(this@OfferRestaurantActivity).getOfferDetails(offerInput).enqueue(object : Callback<GetNearByDetails1> {
            override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
                if (response.isSuccessful) {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    val nearBy = response.body()
                    // A null body becomes an empty list, which falls through to the empty state
                    // below.
                    val nearByList = nearBy?.getNearByArrayList ?: ArrayList()
                    val closeList = ArrayList<GetNearByDetails1.GetNearBy>()
                    val openList = ArrayList<GetNearByDetails1.GetNearBy>()
                    // Example: statuses [0, 1, null, 1] give closeList [second, fourth] and
                    // openList [first]; the null entry is dropped from the list entirely.
                    for (i in 0 until nearByList.size) {
                        if (nearByList[i].shopStatus!=null)
                        {
                            if (nearByList[i].shopStatus?.toInt() == 1) {
                                closeList.add(nearByList[i])
                            } else {
                                openList.add(nearByList[i])
                            }
                        }
                    }
                    // After this closeList holds the whole ordered list, status-1 shops first and
                    // the rest after, each group in response order.
                    closeList.addAll(openList)
                    try {
                        if (!closeList.isEmpty()) {
                            // A new layout manager and adapter are set on every successful
                            // response, so a reload after reconnecting replaces the previous list.
                            val layoutManager = LinearLayoutManager(
                                this@OfferRestaurantActivity, RecyclerView.VERTICAL, false)
                            listRadio.layoutManager = layoutManager
                            val shopCl = HomeNearByNewAdapter(this@OfferRestaurantActivity, closeList)
                            listRadio.adapter = shopCl
                            listRadio.visibility = View.VISIBLE
                            noItemStatus.visibility = View.GONE
                        } else {
                            // No shop had a status, so the empty state replaces the list.
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                            listRadio.visibility = View.GONE
                            noItemStatus.visibility = View.VISIBLE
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
                } else {
                    // A non-2xx response is treated the same as a network failure.
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    listRadio.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            }

            // Called for network errors or when the response cannot be converted; only the empty
            // state is shown.
            override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                listRadio.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Recomputes the cart bar from a fresh read of every cart row; it runs only from onCreate and
     * the reconnect callback, so the bar reflects the cart as of those calls.
     */
    private fun getOrderStatus() {
        Log.e("Sample Eats User","Cart List Check")
        var foodCount = 0
        var total = 0
        val dbHandler = DatabaseHandler(this)
        val cartList: ArrayList<OrderProducts> = dbHandler.allCartList()
        if (!cartList.isEmpty()) {
            viewCartDialog.visibility = View.VISIBLE
            if (cartList.size == 0) {
            } else {
                for (i in cartList.indices) {
                    // Rows with a blank quantity or blank fixed price add nothing to the count or
                    // the total.
                    if (cartList[i].noQuantity != "" && cartList[i].recipeFixedPrice != "") {
                        // Add-on amounts are comma-separated integers added to the unit price
                        // before multiplying by quantity.
                        if (cartList[i].addonAmount != "") {
                            val addOnAmount = cartList[i].addonAmount
                            var addOnTotal = 0
                            try {
                                // Example: quantity "2", fixed price "100", add-ons "10,20" give a
                                // unit of 130, adding 260 to total and 2 to foodCount.
                                val addOnItem = addOnAmount!!.split(",")
                                if (!addOnItem.isEmpty()) {
                                    for (j in addOnItem.indices) {
                                        Log.e("ADDONS1", addOnItem.toString())
                                        addOnTotal += addOnItem[j].toInt()
                                    }
                                    Log.e("ADDONS", addOnTotal.toString())
                                }
                                // The count is added only after every add-on parses; a non-integer
                                // add-on throws into the catch, so that row adds neither count nor
                                // price.
                                foodCount += cartList[i].noQuantity!!.toInt()
                                val quantityTotal: Int =
                                    addOnTotal + cartList[i].recipeFixedPrice!!.toInt()
                                total += (quantityTotal * cartList[i].noQuantity!!.toInt())
                            } catch (addonException: Exception) {
                                Log.e("exception ::: ", addonException.toString())
                            }
                        } else {
                            // Without add-ons the unit price is the fixed price alone, e.g.
                            // quantity 3 at 50 adds 150.
                            foodCount += cartList[i].noQuantity!!.toInt()
                            val unitPrice = cartList[i].recipeFixedPrice!!.toInt()
                            total += unitPrice * cartList[i].noQuantity!!.toInt()
                        }
                    }
                }
                // Exactly one item uses the singular word; every other count, including 0 when all
                // rows were skipped, uses the plural.
                if (foodCount == 1) {
                    noOfItems.text = foodCount.toString() + " " +
                        this@OfferRestaurantActivity.getString(R.string.item_word)
                } else {
                    noOfItems.text = foodCount.toString() + " " +
                        this@OfferRestaurantActivity.getString(R.string.items_word)
                }
                // The total is shown as a bare integer with no currency or decimal formatting.
                recipePrice.text = "" + total
            }
        } else {
            // An empty cart hides the bar, so the cart icon cannot be reached.
            viewCartDialog.visibility = View.GONE
        }
    }

}
