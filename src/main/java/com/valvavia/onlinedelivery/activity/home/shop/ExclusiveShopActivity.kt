/*
 * Shows a vertical list of shops fetched from a server for the user's saved home coordinates, with
 * a status-1 group ahead of every other status, plus a cart summary bar built from the local cart
 * database. onCreate sets up edge-to-edge window insets, logs an analytics event, binds the views
 * and then loads both the shop list and the cart summary. It loads them straight away when online,
 * or otherwise waits until a no-internet dialog reports that a connection is back.
 * getTopBrandsDetails works asynchronously and switches between the loading screen, the list and
 * the empty-state view. getOrderStatus reads the cart synchronously and fills in the item count
 * and the total price. Both the back button and the system back key close the screen with a slide
 * animation.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.Utils
import com.facebook.appevents.AppEventsLogger
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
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
/**
 * The view fields are lateinit and are bound in onCreate, so getTopBrandsDetails and
 * getOrderStatus must not run before those findViewById calls or they throw
 * UninitializedPropertyAccessException.
 */
class ExclusiveShopActivity : AppCompatActivity() {
    lateinit var appPreferences: AppPreferences
    lateinit var orderProductDatabase: DatabaseHandler
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var viewCartIcon: LinearLayout
    lateinit var viewCartDialog: RelativeLayout
    lateinit var backButton: ImageView
    lateinit var noItemStatus: RelativeLayout
    lateinit var brandsRecyclerview: RecyclerView
    private val orderProducts: MutableList<OrderProducts> = mutableListOf()
    var mLastClickTime: Long = 0
    
    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // This gives the system back key the same slide-out exit as the on-screen back button; the
        // transition is set right after finish() so that it applies to this exit.
        overridePendingTransition(
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        Utils.setDecorFitsSystemWindows(window, true)
        // Setting light appearance to false gives light status bar icons, which stay readable on
        // the dark primary status bar color set below.
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.isAppearanceLightStatusBars = false
        }
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView; requesting one after content is
        // set makes Android throw an AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        setContentView(R.layout.activity_topbrand_res_layout)
        // Because the window is drawn edge to edge, the root view is padded by the system bar
        // insets so content stays clear of the status and navigation bars; the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The field must be set here because getTopBrandsDetails reads the home coordinates from
        // it.
        appPreferences = AppPreferences(this)

        //facebook events analytics
        val appPreferences = AppPreferences(this)
        val logger = AppEventsLogger.newLogger(this)
        val params = Bundle()
        // The event carries the current date and time plus the stored user name and mobile number,
        // all sent under the event name on the logEvent call.
        params.putString("fb_mobile_date", ApiUtils.getCurrentDate())
        params.putString("fb_mobile_time", ApiUtils.getCurrentTime())
        params.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
        params.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_top_brand_layout", params)

        val title: AppCompatTextView = findViewById(R.id.title)
        title.text = "Exclusive Shop List"
        orderProductDatabase = DatabaseHandler(this, 2)
        val edtSearch: AppCompatTextView = findViewById(R.id.restaurant_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)

        brandsRecyclerview = findViewById(R.id.brands_recyclerview)

        backButton.setOnClickListener {
            finish()
            overridePendingTransition(
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
                com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
            )
        }

        // When online, the list and the cart summary load now. When offline, nothing loads until
        // the dialog's callback reports an active connection.
        if (ApiUtils.hasNetwork(this)) {
            getTopBrandsDetails()
            getOrderStatus()
        } else {
            NoInternetDialogSignal(
                this,
                lifecycle,
                DialogPropertiesSignal().apply {
                    // Reload the screen once the connection is back
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            // A false report does nothing, so the screen keeps whatever it shows
                            // until a true report arrives. Each true report reloads both parts.
                            if (hasActiveConnection) {
                                getTopBrandsDetails()
                                getOrderStatus()
                            }
                        }
                    }
                    noInternetConnectionTitle = "No Internet"
                    noInternetConnectionMessage =
                        "Check your Internet connection and try again"
                    showInternetOnButtons = true
                    pleaseTurnOnText = "Please turn on"
                    wifiOnButtonText = "Wifi"
                    mobileDataOnButtonText = "Mobile data"

                    onAirplaneModeTitle = "No Internet"
                    onAirplaneModeMessage = "You have turned on the airplane mode."
                    pleaseTurnOffText = "Please turn off"
                    airplaneModeOffButtonText = "Airplane mode"
                    showAirplaneModeOffButtons = true
                })
        }

        // The keyboard is hidden on every scroll state change, including the change back to idle.
        brandsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hide the keyboard while the list is scrolled
                val inputMethodManager = recyclerView.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        })

        // The cart screen receives the extra "fromtag" with the value "Cart Home".
        viewCartIcon.setOnClickListener{
            var intent_cart = Intent(this@ExclusiveShopActivity, CartListActivity::class.java)
            intent_cart.putExtra("fromtag","Cart Home")
            startActivity(intent_cart)
        }
    }

    /**
     * Shows the loading screen, posts the saved home latitude and longitude, and handles the reply
     * asynchronously. On Android, Retrofit delivers the callback on the main thread, so the views
     * can be changed there directly. If either preference is missing, the !! operators throw
     * before any request is sent.
     */
    fun getTopBrandsDetails() {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val topBrandsInput = GetNearByInput()
        topBrandsInput.setLatitude(appPreferences.getStr("HOME_USER_LAT")!!)
        topBrandsInput.setLongitude(appPreferences.getStr("HOME_USER_LONG")!!)

        val exclusiveShopApi = ApiUtils.apiService(this).getExclusiveShopList(topBrandsInput)
        exclusiveShopApi.enqueue(object : Callback<GetNearByDetails1?> {
            override fun onResponse(
                call: Call<GetNearByDetails1?>,
                response: Response<GetNearByDetails1?>
            ) {
                if (response.isSuccessful) {
                    val topBrandsDetails = response.body()
                    // A successful response is assumed to have a body.
                    val shopDetails = topBrandsDetails!!.getNearByArrayList
                    val activeDetails = ArrayList<GetNearByDetails1.GetNearBy>()
                    val inactiveDetails = ArrayList<GetNearByDetails1.GetNearBy>()
                    // Shops with status 1 go to the first group, any other non-null status goes to
                    // the second, and null status drops the shop. For example, statuses [0, 1,
                    // null, 1] become [1, 1, 0], and order is kept within each group.
                    for (getDetails in shopDetails) {
                        if (getDetails.shopStatus != null) {
                            if (getDetails.shopStatus == 1) 
                                activeDetails.add(getDetails) 
                              else 
                                inactiveDetails.add(getDetails)
                            
                        }
                    }
                    // activeDetails now holds every kept shop, with active shops first.
                    activeDetails.addAll(inactiveDetails)
                    // If no shop survives the filtering, or the list came back empty, the same
                    // empty state is shown as for a failed request.
                    if (activeDetails.isNotEmpty()) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.GONE
                        brandsRecyclerview.visibility = View.VISIBLE

                        // The layout manager and the adapter are replaced on every successful
                        // load, so a reload after reconnecting rebuilds the list.
                        brandsRecyclerview.layoutManager =
                            LinearLayoutManager(this@ExclusiveShopActivity, LinearLayoutManager.VERTICAL, false)

                        // If building or attaching the adapter throws, the exception is only
                        // printed. The list stays visible with its previous adapter, if any.
                        try {
                            val servicesAdapters =
                                HomeNearByNewAdapter(this@ExclusiveShopActivity, activeDetails)
                            brandsRecyclerview.adapter = servicesAdapters
                        } catch (ex: ArrayIndexOutOfBoundsException) {
                            ex.printStackTrace()
                        } catch (ex: NegativeArraySizeException) {
                            ex.printStackTrace()
                        } catch (ex: ArrayStoreException) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        brandsRecyclerview.visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                    }
                } else {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<GetNearByDetails1?>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Reads the whole cart through a new DatabaseHandler on the calling thread. An empty cart
     * hides the summary bar; otherwise the bar shows the summed quantity and price.
     */
    fun getOrderStatus() {
        Log.e("Demo Eats User", "Cart List Check")
        val orderList = DatabaseHandler(this, 2).allCartList()
        if (orderList.isEmpty()) {
            viewCartDialog.visibility = View.GONE
        } else {
            var totalQuantity = 0
            var totalAmount = 0
            viewCartDialog.visibility = View.VISIBLE
            if (orderList.isNotEmpty()) {
                for (i in orderList.indices) {
                    // Rows with an empty quantity or an empty fixed price are left out of both
                    // totals.
                    if (orderList[i].noQuantity != "" && orderList[i].recipeFixedPrice != "") {
                        // Addon amounts are comma-separated integers that are added to the unit
                        // price before multiplying by the quantity. For example, price "100",
                        // addons "20,30" and quantity "2" give addons 50, a unit price of 150, 300
                        // added to the amount and 2 added to the quantity.
                        if (orderList[i].addonAmount != "") {
                            // The addons are parsed before either total changes, so a non-integer
                            // addon such as "9.5" or " 30" is logged and the row is left out of
                            // both totals.
                            try {
                                val amount = orderList[i].addonAmount
                                val splits = amount?.split(",")
                                var multipleAddons = 0
                                if (splits!!.isNotEmpty()) {
                                    for (j in splits.indices) {
                                        Log.e("ADDONS1", splits.toString())
                                        multipleAddons += splits[j].toInt()
                                    }
                                    Log.e("ADDONS", multipleAddons.toString())
                                }
                                  
                                totalQuantity += orderList[i].noQuantity?.toInt()!!
                                var aa = orderList[i].recipeFixedPrice?.toInt()
                                    ?.plus(multipleAddons)
                                totalAmount += (aa.toString().toInt()
                                        * orderList[i].noQuantity?.toInt()!!)
                            } catch (ex: Exception) {
                                Log.e("exception ::: ", ex.toString())
                            }
                        } else {
                            totalQuantity += orderList[i].noQuantity!!.toInt()
                            val itemsPrice = orderList[i].recipeFixedPrice!!.toInt()
                            totalAmount += itemsPrice * orderList[i].noQuantity!!.toInt()
                        }
                    }
                }
            }

            // Only a total of exactly 1 uses the singular word. A total of 0, when every row was
            // skipped, uses the plural.
            if (totalQuantity == 1) {
                noOfItems.text = totalQuantity.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems.text = totalQuantity.toString() + " " + getString(R.string.items_word)
            }

            // The amount is shown as a bare integer, with no currency symbol or decimals.
            recipePrice.text = "$totalAmount"
        }
    }
}
