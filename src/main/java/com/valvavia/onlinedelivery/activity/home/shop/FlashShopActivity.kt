/*
 * Shows the shops in one flash sale, plus a cart summary bar. onCreate reads the sale id and image
 * from the launching intent. If the network is up, it calls getPopularBrandsDetails to fetch the
 * shop list and getOrderStatus to total the stored cart. If not, it waits until the no-internet
 * dialog reports a connection and then makes the same two calls. The fetch puts open shops before
 * closed ones and hands them, with the sale id and image, to FlashShopAdapter. Tapping the cart
 * bar sends the current store's cart rows to CartActivity.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import cn.iwgang.countdownview.Utils
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.facebook.login.`LoginFragment$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity as CartActivity
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All view fields are bound in onCreate after setContentView, and the two loading methods write to
 * those views directly, so neither method may run before that binding.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class FlashShopActivity : AppCompatActivity() {

    /**
     * Opened in onCreate and read only by the cart-bar tap; getOrderStatus opens its own handler
     * instead.
     */
    lateinit var orderProductDatabase: DatabaseHandler
    /**
     * Supplies the home coordinates that getPopularBrandsDetails sends; onCreate assigns it before
     * the first fetch.
     */
    lateinit var appPreferences: `WorkDatabase$1`

    /**
     * The count and price texts in the cart summary bar are written only by getOrderStatus, which
     * also shows or hides the bar.
     */
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var viewCartIcon: LinearLayout
    lateinit var viewCartDialog: RelativeLayout
    lateinit var backButton: ImageView

    /**
     * Shown in place of the list when the request fails, returns an error status, or yields no
     * shop with a status.
     */
    lateinit var noItemStatus: RelativeLayout
    lateinit var brandsRecyclerview: RecyclerView

    /**
     * Time of the last accepted cart-bar tap on the elapsedRealtime clock, which keeps counting
     * through sleep, so the 1000 ms gap holds across screen-off.
     */
    var mLastClickTime: Long = 0

/**
 * Both sale values stay null when the intent carries no extras; they are passed on to the fetch
 * and to the adapter.
 */
var flash_sale_id: String? = null
 var flash_sale_image: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        val decorFitsSystemWindows = WindowInsetsControllerCompat(window, window.decorView)
        // False means a dark status bar background, so the icons are drawn light over the dark
        // primary colour set below.
        decorFitsSystemWindows.isAppearanceLightStatusBars = false

        window.navigationBarColor = this.getColor(R.color.white)
        window.statusBarColor = this.getColor(R.color.colorPrimaryDark)
        // A window feature must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topbrand_res_layout)
        // With edge-to-edge drawing, the root is padded by the system bar insets so content clears
        // the status and navigation bars; returning insets leaves them unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // appPreferences feeds the fetch; the second instance, built with the same arguments,
        // feeds the event below and the cart-bar tap.
        appPreferences = `WorkDatabase$1`(this, 6)
        val preferences = `WorkDatabase$1`(this, 6)
        val appEventsLogger = `LoginFragment$1`.newLogger(this)
        val fbBundle = Bundle()
        // Formatting with Locale.US keeps the month abbreviation and the AM/PM marker in English
        // whatever the device language.
        val curDateFormat: String = SimpleDateFormat("dd-MMM-yy", Locale.US).format(Date())
        val curTimeFormat: String = SimpleDateFormat("hh:mm aa", Locale.US).format(Date())
        fbBundle.putString("fb_mobile_date", curDateFormat)
        fbBundle.putString("fb_mobile_time", curTimeFormat)
        fbBundle.putString("fb_mobile_user_name", preferences.getStr("USERNAME"))
        fbBundle.putString("fb_mobile_user_mobile", preferences.getStr("USERMOBILE"))
        // One event is logged each time this screen is created, carrying the date, the time, and
        // the stored user name and mobile.
        appEventsLogger.logEvent("fb_mobile_top_brand_layout", fbBundle)

        findViewById<AppCompatTextView>(R.id.title).text = "Flash Deals"
        orderProductDatabase = DatabaseHandler(this, 2)

        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)

        // The button goes through onBackPressed so it gets the same slide-out animation as the
        // system back action.
        backButton.setOnClickListener { onBackPressed() }

        if (intent.extras != null) {
            flash_sale_id = intent.getStringExtra("flash_sale_id")
            flash_sale_image = intent.getStringExtra("flash_sale_image")
        }

        // Each onCreate takes one path: load now, or let the dialog's callback load whenever it
        // reports an active connection.
        if (ApiUtils.hasNetwork(this)) {
                getPopularBrandsDetails(flash_sale_id, flash_sale_image)
                getOrderStatus()
        } else {
            val dialogProperties = DialogPropertiesSignal()
            // Reload the list once the connection is back
            dialogProperties.connectionCallback = object : ConnectionCallback {
                override fun hasActiveConnection(hasActiveConnection: Boolean) {
                    if (hasActiveConnection) {
                        getPopularBrandsDetails(flash_sale_id, flash_sale_image)
                        getOrderStatus()
                    }
                }
            }

            dialogProperties.noInternetConnectionTitle = "No Internet"
            dialogProperties.noInternetConnectionMessage = "Check your Internet connection and try again"
            dialogProperties.showInternetOnButtons = true
            dialogProperties.wifiOnButtonText = "Wifi"
            dialogProperties.mobileDataOnButtonText = "Mobile data"
            dialogProperties.onAirplaneModeTitle = "No Internet"
            dialogProperties.onAirplaneModeMessage =
                "You have turned on the airplane mode."
            dialogProperties.pleaseTurnOnText = "Please turn on"
            dialogProperties.pleaseTurnOffText = "Please turn off"
            dialogProperties.airplaneModeOffButtonText =
                "Airplane mode"
            dialogProperties.showAirplaneModeOffButtons = true
            // The dialog is bound to this activity's lifecycle; the instance itself is not stored.
            NoInternetDialogSignal(this, lifecycle, dialogProperties)
        }

        brandsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        viewCartIcon.setOnClickListener {

            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

                // Takes only the rows for the stored STORE_ID, whereas getOrderStatus totals every
                // cart row.
                val cartList: ArrayList<OrderProducts> =
                    orderProductDatabase.getCart(preferences.getInt("STORE_ID")!!)

                Log.e("cartList", cartList.size.toString())
                // An empty result does nothing: no navigation and no message.
                if (cartList.size > 0) {
                    val packageNames = this
                    Intent(
                        packageNames, CartActivity::class.java
                    ).apply {
                        // The list travels as a Serializable extra under the key cartlist_model.
                        val bundleColor = Bundle().apply {
                            putSerializable("cartlist_model", cartList)
                        }
                        this.putExtras(bundleColor)
                        (packageNames).startActivity(this)
                        (packageNames as Activity).overridePendingTransition(
                            AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit
                        )
                    }
                }
            }
    }

    /**
     * Rebuilds the cart bar from all stored rows. Each row adds its quantity to the item count,
     * and adds (fixed price + sum of add-on prices) × quantity to the total. For example, price
     * 120 with add-ons "10,5" and quantity 2 adds 2 items and (120+15)×2 = 270.
     */
    fun getOrderStatus() {

        Log.e("Sample App User", "Cart List Check")
        val cartArrayList: ArrayList<OrderProducts> = DatabaseHandler(this, 2).allCartList()
        if (cartArrayList.size > 0) {
            var totalPrice = 0
            var totalItems = 0

            viewCartDialog.visibility = View.VISIBLE
            if (cartArrayList.isNotEmpty()) {
                for (i in cartArrayList.indices) {
                    // A row with an empty quantity or an empty price is left out of both totals.
                    if (cartArrayList[i].noQuantity == "" || cartArrayList[i].recipeFixedPrice == "") {
                        continue
                    }
                    if (cartArrayList[i].addonAmount != "") {
                        // Add-on prices are stored as a comma-separated list
                        val prices = cartArrayList[i].addonAmount
                        var res = 0
                        // If an add-on or the quantity fails to parse, the whole row is skipped.
                        // If only the price fails, its quantity has already been counted but its
                        // price has not; for example, "10," yields an empty entry that cannot
                        // parse.
                        try {
                            val myList = prices!!.split(",")
                            if (myList.isNotEmpty()) {
                                for (j in myList.indices) {
                                    Log.e("ADDONS1", myList.toString())
                                    res += myList[j].toInt()
                                }
                                Log.e("ADDONS", res.toString())
                            }
                            totalItems += cartArrayList[i].noQuantity!!.toInt()
                            totalPrice += (cartArrayList[i].recipeFixedPrice!!.toInt()
                                .plus(res)) * (cartArrayList[i].noQuantity!!.toInt())
                        } catch (e: Exception) {
                            Log.e("exception ::: ", e.toString())
                        }
                    } else {
                        // This branch has no catch, so a non-numeric quantity or price here throws
                        // out of the method.
                        totalItems += cartArrayList[i].noQuantity!!.toInt()
                        totalPrice += (cartArrayList[i].recipeFixedPrice!!.toInt()) * (cartArrayList[i].noQuantity!!.toInt())
                    }
                }
            }

            // Exactly 1 gets the singular word; 0 and all larger counts get the plural.
            if (totalItems == 1) {
                noOfItems.text = totalItems.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems.text = totalItems.toString() + " " + getString(R.string.items_word)
            }
            // The total is shown as a bare integer, with no currency or decimal formatting.
            recipePrice.text = totalPrice.toString()
        } else {
            viewCartDialog.visibility = View.GONE
        }
    }
    /**
     * Shows the loading screen, then sends the home coordinates and the numeric sale id to
     * getMultishopFlash. The reply fills the list or shows the no-item view, and every reply and
     * failure branch hides the loading screen again.
     */
    fun getPopularBrandsDetails(flash_sale_id: String?, flash_sale_image: String?) {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val cuisineInput = CuisineInput()
        cuisineInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        cuisineInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        // A null or non-numeric sale id throws here, before any request is sent.
        cuisineInput.flash_sale_id = flash_sale_id!!.toInt()

        // Retrofit on Android runs the callbacks on the main thread, so they can touch the views
        // directly.
        ApiUtils.apiService(this).getMultishopFlash(cuisineInput)
            .enqueue(object : Callback<GetNearByDetails1> {
                override fun onResponse(
                    call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>
                ) {

                    if (response.isSuccessful) {
                        val body = response.body()
                        val nearbyArraylist = body!!.getNearByArrayList
                        // Open shops first, closed ones after
                        val openNearbyList: ArrayList<GetNearByDetails1.GetNearBy> = ArrayList()
                        val closeNearbyList: ArrayList<GetNearByDetails1.GetNearBy> = ArrayList()
                        // Shops with a null shopStatus are dropped. Status 1 counts as open and
                        // any other value as closed, so statuses [0, 1, null, 1] are shown in the
                        // order [1, 1, 0].
                        for (i in nearbyArraylist.indices) {
                            if (nearbyArraylist[i].shopStatus != null) {
                                if (nearbyArraylist[i].shopStatus != null && nearbyArraylist[i].shopStatus == 1) {
                                    openNearbyList.add(nearbyArraylist[i])
                                } else {
                                    closeNearbyList.add(nearbyArraylist[i])
                                }
                            }
                        }
                        // Closed shops go after the open ones, and each group keeps the order the
                        // server sent.
                        openNearbyList.addAll(closeNearbyList)
                        if (openNearbyList.isNotEmpty()) {
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                            noItemStatus.visibility = View.GONE
                            brandsRecyclerview.visibility = View.VISIBLE

                            brandsRecyclerview.layoutManager = LinearLayoutManager(
                                this@FlashShopActivity, LinearLayoutManager.VERTICAL, false
                            )
                            // An exception while building the adapter is only printed; the list
                            // then stays visible with no new adapter.
                            try {

                                val shopAdapter =
                                        FlashShopAdapter(
                                        this@FlashShopActivity,
                                        openNearbyList,
                                        flash_sale_id,
                                        flash_sale_image,
                                    )
                                brandsRecyclerview.adapter = shopAdapter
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
                            noItemStatus.visibility = View.VISIBLE
                            brandsRecyclerview.visibility = View.GONE
                        }
                    } else {
                        // A non-success HTTP status is shown the same way as an empty result.
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                        brandsRecyclerview.visibility = View.GONE
                    }
                }

                // A network or parsing failure ends in the same no-item state, with no retry.
                override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Handles both the system back action and the back button, and plays the slide-right exit
     * animation after the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right
        )
    }
}
