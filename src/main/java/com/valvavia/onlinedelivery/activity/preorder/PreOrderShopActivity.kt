/*
 * Shows the shops for one pre-order and a cart summary bar. onCreate binds the views, logs a
 * screen event with the stored user name and mobile, and reads the pre-order id from the intent.
 * With a network it requests the shop list and totals the cart; without one it builds a
 * no-internet dialog that receives the same id. getPopularBrandsDetails fills the RecyclerView
 * from an asynchronous Retrofit callback, while getOrderStatus reads the local cart database
 * directly and writes the count and price into the lateinit label fields, so those fields must be
 * assigned in onCreate before either method runs.
 */
package com.valvavia.onlinedelivery.activity.preorder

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
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.valvavia.onlinedelivery.appevents.FlushStatistics
import com.facebook.login.`LoginFragment$1`
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.ActivityHelper
import com.valvavia.onlinedelivery.activity.BackClickListener
import com.valvavia.onlinedelivery.activity.dealOfDay.CartHelper
import com.valvavia.onlinedelivery.activity.home.shop.ScrollListener
import com.valvavia.onlinedelivery.activity.order.InsetsListener
import com.valvavia.onlinedelivery.adapter.services.PreOrderShopAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1

import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class PreOrderShopActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, but getOrderStatus opens its own DatabaseHandler with the same
     * arguments instead of using this field.
     */
    lateinit var orderProductDatabase: DatabaseHandler
    lateinit var recipePrice :AppCompatTextView
    lateinit var noOfItems : AppCompatTextView
    lateinit var viewCartIcon : LinearLayout
    lateinit var viewCartDialog : RelativeLayout
    lateinit var backButton : ImageView
    lateinit var brandsRecyclerview : RecyclerView
    lateinit var noItemStatus : RelativeLayout
    private val orderProductsModelList : MutableList<GetNearByDetails1.GetNearBy> = ArrayList()
    var mLastClickTime: Long = 0

    /**
     * Sums the quantities and line prices over every cart row and shows them in the cart bar. If
     * the cart list is empty, it only hides the bar and leaves the labels untouched.
     */
    fun getOrderStatus() {
        Log.e("Demo Delivery User","Cart List Check")
        val orderProductsList = DatabaseHandler(this, 2).allCartList()
        var finalTotal = 0
        var finalProductCount = 0
        if (orderProductsList.isNotEmpty()) {
            // While the cart is empty, the loop is skipped, but the count and price labels below
            // are still written, with zero.
            if (!CartHelper.setVisibilityAndCheckEmpty(viewCartDialog, View.VISIBLE, orderProductsList)){
                for (i in orderProductsList.indices) {
                    // Rows whose quantity or fixed price is an empty string add nothing to the
                    // count or the total.
                    if(orderProductsList[i].noQuantity !="" && orderProductsList[i].recipeFixedPrice !=""){
//                       AddOns Amount are available
                        if (orderProductsList[i].addonAmount != ""){
                            // The add-on string is treated as comma-separated whole numbers whose
                            // sum is added to the unit price before multiplying by the quantity.
                            try {
                                val addOns: String = orderProductsList[i].addonAmount!!
                                val valueSplit = addOns.split(",")
                                var addonsPrice = 0
                                if (valueSplit.isNotEmpty()) {
                                    for (j in valueSplit.indices) {
                                        Log.e("ADDONS1", valueSplit.toString())
                                        // A blank or non-numeric piece, such as the trailing piece
                                        // of "10,", throws NumberFormatException, which is caught
                                        // below. The item then adds neither count nor price.
                                        addonsPrice += Integer.parseInt(valueSplit[j])
                                    }
                                    Log.e("ADDONS", addonsPrice.toString())
                                }
                                // The count is added before the fixed price is parsed. If that
                                // parse fails, the quantity is counted but no price is added for
                                // the row.
                                finalProductCount += Integer.parseInt(orderProductsList[i].noQuantity!!)
                                val totalProductPrice =
                                    Integer.parseInt(orderProductsList[i].recipeFixedPrice!!) + addonsPrice
                                // For example, price "100", add-ons "10,5" and quantity "2" give
                                // 115 * 2 = 230 added to the total and 2 added to the count.
                                finalTotal += (totalProductPrice * Integer.parseInt(
                                    orderProductsList[i].noQuantity!!
                                ))
                            }catch (exception: Exception){
                                ActivityHelper.logException(exception, "exception ::: ")
                            }
                        }
//                      AddOns Amount are not available
                        else{
                            // Rows without add-ons go through the ActivityHelper methods. The
                            // running count and total are passed in, and the returned values
                            // replace them.
                            finalProductCount = ActivityHelper.addCount(orderProductsList[i], finalProductCount)
                            val individualAddonsPrice = ActivityHelper.itemPrice(orderProductsList[i])
                            finalTotal = ActivityHelper.addTotal(orderProductsList[i], individualAddonsPrice, finalTotal)
                        }
                    }
                }
            }
            // Exactly 1 uses the singular word; 0 and anything above 1 use the plural.
            if (finalProductCount == 1)
                CartHelper.setItemCountLabel(finalProductCount,
                    " ",
                    getString(R.string.item_word),
                    noOfItems)
            else
            CartHelper.setItemCountLabel(finalProductCount,
                " ",
                getString(R.string.items_word),
                noOfItems)

            // Shown as a bare integer sum, with no currency sign or decimals.
            recipePrice.text = "$finalTotal"
        } else {
            viewCartDialog.visibility = View.GONE
        }
    }


//    PopularBrandsDetails API function
    fun getPopularBrandsDetails(preOrderId:Int){
        // The loading screen is shown before the request is sent. Each outcome below hides it
        // again.
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE

        // preOrderId is sent in the request body. It is 0 when the intent carried no extra.
        val cuisineInput = CuisineInput()
        cuisineInput.preorderId = preOrderId
        val call = ApiUtils.apiService(this).getPreOrderShop(cuisineInput)
        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // so the views can be changed directly inside them.
        call.enqueue(object : Callback<GetNearByDetails1> {
            override fun onResponse(call: Call<GetNearByDetails1>, response: Response<GetNearByDetails1>) {
                if (response.isSuccessful) {
                    val getNearByDetails = response.body()!!
                    val getNearByArrayList2 = getNearByDetails.getNearByArrayList

//                    status open list
                    val openShopList = ArrayList<GetNearByDetails1.GetNearBy>()
//                     status close list
                    val closeShopList = ArrayList<GetNearByDetails1.GetNearBy>()

                    // Shops without a status are left out of both lists
                    for (shops in getNearByArrayList2){
                        // Status 1 counts as open. Any other non-null value counts as closed.
                        if (shops.shopStatus != null) {
                            if (shops.shopStatus == 1) {
                                openShopList.add(shops)
                            } else {
                                closeShopList.add(shops)
                            }
                        }
                    }

                    // Appending the closed shops after the open ones lists open shops first and
                    // keeps the server order inside each group. For example, statuses [0, 1, null,
                    // 1] become [1, 1, 0].
                    openShopList.addAll(closeShopList)

                    // The list is also empty when every shop had a null status, so that case shows
                    // the no-item view as well.
                    if ( openShopList.isNotEmpty() ) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.GONE
                        ActivityHelper.setLayoutManagerOrientation(brandsRecyclerview, RecyclerView.VERTICAL, false)
                        try {
                            val topBrandsRestaurantsAdapter = PreOrderShopAdapter(this@PreOrderShopActivity, openShopList)
                            brandsRecyclerview.adapter = topBrandsRestaurantsAdapter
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
                    // An unsuccessful HTTP status is handled the same way as an empty shop list.
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            }
            // A network or parsing failure ends in the same no-item state.
            override fun onFailure(call: Call<GetNearByDetails1>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })
    }


    override fun onBackPressed() {
        // Called right after finish, so the slide animation applies to leaving this screen.
        finish()
        overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window,window.decorView).let{controller ->
            controller.isAppearanceLightStatusBars = false
            @Suppress("DEPRECATION")
            window.navigationBarColor = this.getColor(R.color.white)
            window.statusBarColor =this.getColor(R.color.colorPrimaryDark)
            // Android only accepts requestFeature before content is added, so this must stay ahead
            // of setContentView below, or the call throws.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        }
        setContentView(R.layout.activity_topbrand_res_layout)
        val baseLayout = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(baseLayout, InsetsListener(22))
        // Provides the stored USERNAME and USERMOBILE values for the event below, and is also
        // handed to the cart icon's click listener.
        val prefsReader = `WorkDatabase$1`(this@PreOrderShopActivity, 6)
        val logger = `LoginFragment$1`.newLogger(this)
        val events = Bundle()
        // Fills the event bundle through a helper that is passed the two key names for date and
        // time.
        `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils, events, "fb_mobile_date", "fb_mobile_time")
        events.putString("fb_mobile_user_name", prefsReader.getStr("USERNAME"))
        events.putString("fb_mobile_user_mobile", prefsReader.getStr("USERMOBILE"))
        // Logs one event per screen creation, carrying the bundle built above.
        logger.logEvent("fb_mobile_top_brand_layout", events)
        findViewById<AppCompatTextView>(R.id.title).text = "Pre Order Shop List"
        orderProductDatabase = DatabaseHandler(this, 2)
        val restaurantView = findViewById<AppCompatTextView>(R.id.restaurant_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)
        // The back button has its own listener, so it does not go through onBackPressed above.
        backButton.setOnClickListener(BackClickListener(this, 25))

        val bundle = intent
        // Defaults to 0 when the starter of this activity gave no "pre_order_id".
        val preOrderId  = bundle.getIntExtra("pre_order_id",0)

        // The cart totals are only computed when a network is present. Offline, the cart bar is
        // not updated here even though it reads only the local database.
        if (ApiUtils.hasNetwork(this@PreOrderShopActivity)) {
            getPopularBrandsDetails(preOrderId)
            getOrderStatus()
        } else {
            NoInternetDialogSignal.Builder(
                this,
                lifecycle
            ).apply {
                // Change defaults.
                dialogProperties.apply {
                    // The pre-order id is handed to the connection callback, so the dialog's
                    // handler has it when the connection returns.
                    connectionCallback = FlushStatistics(this@PreOrderShopActivity , preOrderId , 19)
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
        // The scroll listener is added in both the online and the offline case.
        brandsRecyclerview.addOnScrollListener(ScrollListener(7))
        // The cart icon's click listener receives this activity and the preference reader built
        // above.
        viewCartIcon.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(26, this@PreOrderShopActivity, prefsReader))
    }
}
