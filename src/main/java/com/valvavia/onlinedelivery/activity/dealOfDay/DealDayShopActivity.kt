/*
 * Shows a vertical list of deal-of-the-day shops near the saved home location, plus a bar with the
 * cart's item count and total. onCreate styles the window, inflates the layout, binds the lateinit
 * views and logs a screen event. When the network is available, it then starts the asynchronous
 * shop request and computes the cart summary from the local cart table; offline, it builds a
 * no-internet dialog instead. The shop request puts open shops before closed ones and switches
 * between the list and an empty-state view. Both methods use the views bound in onCreate, so
 * neither may run before that binding.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.annotation.SuppressLint
import android.os.Bundle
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
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import cn.iwgang.countdownview.Utils
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.login.`LoginFragment$1`
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetailsClickListener
import com.valvavia.onlinedelivery.activity.SplashActivityOutline1
import com.valvavia.onlinedelivery.activity.home.shop.NearAllScrollListener
import com.valvavia.onlinedelivery.adapter.services.DealShopAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import com.valvavia.onlinedelivery.activity.dealOfDay.DealShopConnectionCallback as PaytmOrder
import java.util.ArrayList
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class DealDayShopActivity : AppCompatActivity() {
    var mLastClickTime =  0L
    /**
     * Set in onCreate with the same arguments that getOrderStatus passes to the handler it creates
     * for each summary.
     */
    var orderProductDatabase: DatabaseHandler? = null
    /**
     * Cart summary bar: getOrderStatus shows it when the cart has rows and hides it when the cart
     * has none.
     */
    lateinit var viewCartDialog : RelativeLayout
    lateinit var recipePrice : AppCompatTextView
    lateinit var noOfItems : AppCompatTextView
    lateinit var backButton : ImageView
    lateinit var viewCartIcon : LinearLayout
    /**
     * Empty-state view, shown when the shop request fails, is unsuccessful, or yields no shop with
     * a non-null status.
     */
    lateinit var noItemStatus : RelativeLayout
    lateinit var brandsRecyclerview : RecyclerView
    /**
     * Read with !! by getPopularBrandsDetails for the home coordinates, so onCreate must assign it
     * before that call.
     */
    var appPreferences: `WorkDatabase$1`? = null
    /**
     * Recomputes the cart summary from every row of the local cart table: the summed quantity goes
     * to noOfItems and the summed price to recipePrice. Rows whose quantity or fixed price is
     * blank are skipped. For a row with add-ons, each comma-separated add-on amount is added to
     * the unit price; for example, price 100, add-ons "10,5" and quantity 2 give a unit of 115,
     * which adds 2 to the count and 230 to the total.
     */
    @SuppressLint("SetTextI18n")
    fun getOrderStatus()
    {
        // Running sums over all rows; unitNPrice holds only the current add-on row's unit price.
        var totalRecipeCount =0
        var total =0
        var unitNPrice =0
        Log.e("Acme Eats User","Cart List Check")
        // The cart is queried anew on each call, so the summary reflects the table at that moment.
        val orderedCheck = DatabaseHandler(this, 2).allCartList()
        if (!orderedCheck.isEmpty()) {
            // Shows the cart bar; the list was just found non-empty, so the helper returns false
            // here and the row loop runs.
            if(!setVisibilityAndCheckEmpty(viewCartDialog, View.VISIBLE, orderedCheck))
            {
                for (carts in orderedCheck.indices){
                    if (orderedCheck[carts].noQuantity != "" && orderedCheck[carts].recipeFixedPrice != "")
                    {
                        if (orderedCheck[carts].addonAmount != "")
                        {
                            val addonsAmnt = orderedCheck[carts].addonAmount
                            try {
                                // A non-numeric add-on part throws before either running sum
                                // changes, so that row is left out. A non-numeric fixed price
                                // throws after the quantity was already counted. A null add-on
                                // text also reaches the catch through !!.
                                val addonsAmount = addonsAmnt!!.split(",")
                                var  addonsTotal =0
                                if (addonsAmount.isNotEmpty())
                                {
                                    for(add in addonsAmount.indices)
                                    {
                                        Log.e("ADDONS1", addonsAmount.toString())
                                        addonsTotal += addonsAmount[add].toInt()
                                    }
                                    Log.e("ADDONS", addonsTotal.toString())
                                }
                                totalRecipeCount += orderedCheck[carts].noQuantity!!.toInt()
                                // Add-ons are charged per unit, so they are multiplied by the
                                // quantity together with the fixed price.
                                unitNPrice = orderedCheck[carts].recipeFixedPrice!!.toInt() + addonsTotal
                                total += (unitNPrice* orderedCheck[carts].noQuantity!!.toInt())
                            }catch (e : Exception){
                                SplashActivityOutline1.logError(e, "exception ::: ")
                            }
                        }
                        else
                        {
                            // Rows without add-ons are handed to SplashActivityOutline1; its
                            // return values replace the running count and total.
                            totalRecipeCount = SplashActivityOutline1.addQuantity(orderedCheck[carts], totalRecipeCount)
                            val recipeNPrice1 = SplashActivityOutline1.recipePriceOf(orderedCheck[carts])
                            total = SplashActivityOutline1.addRecipeTotal(orderedCheck[carts], recipeNPrice1, total)
                        }
                    }
                }
            }
            // Only a count of exactly one uses the singular word; zero and counts above one use
            // the plural, e.g. "3" + " " + plural word.
            if (totalRecipeCount == 1){
                setTextFromParts(totalRecipeCount, " ", getString(R.string.item_word), noOfItems)
            }else {
                setTextFromParts(totalRecipeCount, " ", getString(R.string.items_word), noOfItems)
            }
            // The total is shown as a bare integer, with no currency or number formatting.
            recipePrice.text = ""+total
        } else {
            // An empty cart hides the bar and leaves the item and price texts as they were.
            viewCartDialog.visibility = View.GONE
        }
    }

    /**
     * Fetches deal-of-the-day shops for the saved home latitude and longitude and fills the list.
     * The call is enqueued, so this method returns at once and the callbacks update the views
     * later. The loading overlay shown here is hidden on each outcome: shops returned, none
     * returned, an unsuccessful status, or a transport failure.
     */
    fun getPopularBrandsDetails(){
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val cuisineInput = CuisineInput()
        cuisineInput.latitude =  appPreferences!!.getStr("HOME_USER_LAT")
        cuisineInput.longitude =  appPreferences!!.getStr("HOME_USER_LONG")
        val callApi = ApiUtils.apiService(this)
        val call: Call<GetNearByDetails1> = callApi.getDealOfTheDayShop(cuisineInput)
        call.enqueue(object : Callback<GetNearByDetails1> {
            override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
                if (response.isSuccessful) {
                    val nearByShopsDetails = response.body()
                    val nearByShop1 = nearByShopsDetails!!.getNearByArrayList
                    val openShop = ArrayList<GetNearByDetails1.GetNearBy>()
                    val closeShop = ArrayList<GetNearByDetails1.GetNearBy>()
                    // Status 1 counts as open, any other non-null status as closed, and shops with
                    // a null status are dropped. For statuses [1, 0, null, 1], the list becomes
                    // the two open shops followed by the closed one.
                    for(product in nearByShop1) {
                        if (product.shopStatus != null) {
                            if (product.shopStatus == 1) {
                                openShop.add(product)
                            } else {
                                closeShop.add(product)
                            }
                        }
                    }
                    // Closed shops go after the open ones, and each group keeps the server's
                    // order.
                    openShop.addAll(closeShop)
                    if (openShop.isNotEmpty()) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.GONE
                        brandsRecyclerview.visibility = View.VISIBLE
                        SplashActivityOutline1.setRecyclerLayout(brandsRecyclerview, LinearLayoutManager.VERTICAL,  false)
                        // If building the adapter throws, the stack trace is printed and the list
                        // stays visible without a new adapter.
                        try {
                            brandsRecyclerview.adapter =  DealShopAdapter(this@DealDayShopActivity, openShop)
                        } catch (exception: ArrayIndexOutOfBoundsException) {
                            exception.printStackTrace()
                        } catch (exception: NegativeArraySizeException) {
                            exception.printStackTrace()
                        } catch (exception: ArrayStoreException) {
                            exception.printStackTrace()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        brandsRecyclerview.visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                    }
                } else {
                    // An unsuccessful HTTP status is shown the same way as an empty result.
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            }

            // Network or conversion failures also end in the empty state; no retry is made.
            override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The window feature must be requested before setContentView, and the views must be bound
     * after it, because both fetch methods read those fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topbrand_res_layout)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), `FirebaseSessions$1$$ExternalSyntheticLambda0`(25))
        // Two instances are built with the same arguments: appPreferences serves the shop request,
        // and preferences serves the event parameters and the cart click listener.
        appPreferences = `WorkDatabase$1`(this@DealDayShopActivity, 6)
        val preferences = `WorkDatabase$1`(this@DealDayShopActivity, 6)

        //Event tracking in Facebook
        val logger = `LoginFragment$1`.newLogger(this@DealDayShopActivity)
        // Parameters for the screen event logged below, including the stored user name and mobile
        // number.
        val params = Bundle()
        `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils, params, "fb_mobile_date", "fb_mobile_time")
        params.putString("fb_mobile_user_name", preferences.getStr("USERNAME"))
        params.putString("fb_mobile_user_mobile", preferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_top_brand_layout", params)

        //Initialize XMl Items
        findViewById<AppCompatTextView>(R.id.title).text ="Deal Day Shop List";
        orderProductDatabase = DatabaseHandler(this, 2)
        val restaurantView = findViewById<AppCompatTextView>(R.id.restaurant_view)

        noOfItems = findViewById<AppCompatTextView>(R.id.no_of_items)
        recipePrice = findViewById<AppCompatTextView>(R.id.recipe_price)
        viewCartIcon = findViewById<LinearLayout>(R.id.view_cart_icon)
        viewCartDialog = findViewById<RelativeLayout>(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview= findViewById(R.id.brands_recyclerview)

        //Click Listeners
        backButton.setOnClickListener(AppDetailsClickListener(this, 6))

        //Check Internet Method
        if (ApiUtils.hasNetwork(this)) {
            // The shop list loads asynchronously, while the cart summary is computed immediately
            // from local data.
            getPopularBrandsDetails()
            getOrderStatus()
        } else {
            // Offline, neither the list nor the cart summary is filled; instead, a dialog builder
            // tied to this activity's lifecycle is built.
            NoInternetDialogSignal.Builder(
                this,
                lifecycle,
            ).apply {
                // Properties are assigned in three passes, and each assignment overwrites the one
                // before it. So only the last group of English texts takes effect, together with
                // the connectionCallback set in the second pass.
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
                    noInternetConnectionTitle = getString(org.imaginativeworld.oopsnointernet.R.string.default_title)
                    noInternetConnectionMessage = getString(org.imaginativeworld.oopsnointernet.R.string.default_message)
                    showInternetOnButtons = true
                    pleaseTurnOnText = getString(org.imaginativeworld.oopsnointernet.R.string.please_turn_on)
                    wifiOnButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.wifi)
                    mobileDataOnButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.mobile_data)
                    onAirplaneModeTitle = getString(org.imaginativeworld.oopsnointernet.R.string.default_title)
                    onAirplaneModeMessage = getString(org.imaginativeworld.oopsnointernet.R.string.default_airplane_mode_message)
                    pleaseTurnOffText = getString(org.imaginativeworld.oopsnointernet.R.string.please_turn_off)
                    airplaneModeOffButtonText = getString(org.imaginativeworld.oopsnointernet.R.string.airplane_mode)
                    showAirplaneModeOffButtons = true
                    connectionCallback = PaytmOrder(this@DealDayShopActivity, 8)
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
        // Added whether or not the network is available.
        brandsRecyclerview.addOnScrollListener(NearAllScrollListener(1))
        // The cart icon's click handler receives both this activity and the preferences instance.
        viewCartIcon.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(1, this@DealDayShopActivity, preferences))
    }
    companion object {
        /**
         * The caller must pass a non-null handler; a null one throws NullPointerException at !!.
         */
        fun isCartEmpty(database: DatabaseHandler?) = cartIsEmpty(database!!)
    }

    /**
     * finish is followed by a slide transition, so the screen leaves toward the right as the
     * previous one enters from the left.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
}
