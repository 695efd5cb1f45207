/*
 * Lists the shops for one cuisine and shows a cart summary bar over the list. onCreate styles the
 * window, logs an event with the stored user name and mobile, and binds the views. It then reads
 * the cuisine id and title from the launching intent and either requests the shops through
 * getTopBrandsDetails or builds a no-internet dialog. getTopBrandsDetails shows open shops first
 * and closed shops after them, or shows the empty-state layout instead. onResume recomputes the
 * cart count and total from the local cart database, and the cart button stores the first cart
 * row's ids before opening CartListActivity.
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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.login.`LoginFragment$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1

import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView")
class CuisineActivity : AppCompatActivity() {

    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted cart tap; further taps
     * within 1000 ms of it are ignored.
     */
    var mLastClickTime: Long = 0
    /**
     * Key-value store read for the location and user fields of the request and written with
     * STORE_ID and SERVICE_ID. It is assigned in onCreate, so any use before that throws.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    /**
     * Used only by the cart click listener; getOrderStatus opens its own DatabaseHandler with the
     * same arguments.
     */
    lateinit var orderProductDatabase: DatabaseHandler
    lateinit var noOfItems: AppCompatTextView
    lateinit var recipePrice: AppCompatTextView
    lateinit var backButton: ImageView
    lateinit var viewCartIcon: LinearLayout
    /**
     * Cuisine id taken from the "cusine_id" extra, which defaults to 0. It stays 0 when the intent
     * has no extras, and that value is still sent by getTopBrandsDetails.
     */
    var id: Int? = 0
    lateinit var noItemStatus: RelativeLayout
    lateinit var brandsRecyclerview: RecyclerView
    lateinit var viewCartDialog: RelativeLayout

    /**
     * Walks every cart row and adds the quantity into sum and (fixed price + sum of addon parts) ×
     * quantity into total. For example, quantity "2", price "100" and addons "10,5" give text 15,
     * add 2 to sum and add (100+15)×2 = 230 to total. Rows whose quantity or price is an empty
     * string are skipped.
     */
    fun getOrderStatus() {//to show cart price and item count in cart
        Log.e("Sample Eats User", "Cart List Check")
        val orderProductsArrayList = DatabaseHandler(this, 2).allCartList()
        if (orderProductsArrayList.isNotEmpty()) {
            var unitPrice: Int
            var total = 0
            var sum = 0
            // The bar becomes visible as soon as the list has rows, even if every row is skipped,
            // in which case it reads 0 items and 0.
            viewCartDialog.visibility = View.VISIBLE//When item is added
            if (orderProductsArrayList.size > 0) {
                val count = orderProductsArrayList.size
                for (i in 0 until count) {
                    // to check recipe count and recipe price are not empty
                    if (orderProductsArrayList[i].noQuantity != "" && orderProductsArrayList[i].recipeFixedPrice != "") {
                        if (orderProductsArrayList[i].addonAmount != "") {// to check addon price is not empty
                            val addonAmount = orderProductsArrayList[i].addonAmount
                            // If an addon part or the quantity fails to parse, the catch leaves
                            // this row out of both counters. If only the price fails, the quantity
                            // has already been added to sum but nothing is added to total.
                            try {
                                // Splitting "5," gives ["5", ""], and the empty part throws in
                                // toInt, which lands in the catch below.
                                val separated = addonAmount!!.split(",")
                                var text = 0
                                if (separated.isNotEmpty()) {
                                    val name = separated.size
                                    for (k in 0 until name) {
                                        Log.e("ADDONS1", separated.toString())
                                        text += separated[k].toInt()
                                    }
                                    Log.e("ADDONS", text.toString())
                                }
                                sum += orderProductsArrayList[i].noQuantity!!.toInt()
                                total += (orderProductsArrayList[i].recipeFixedPrice!!.toInt() + text) *
                                        orderProductsArrayList[i].noQuantity!!.toInt()
                            } catch (e: Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        } else {
                            // This branch has no try, so a non-numeric quantity or price in a row
                            // without addons throws out of getOrderStatus.
                            sum += orderProductsArrayList[i].noQuantity!!.toInt()
                            unitPrice = orderProductsArrayList[i].recipeFixedPrice!!.toInt()
                            total += unitPrice * orderProductsArrayList[i].noQuantity!!.toInt()
                        }
                    }
                }
            }
            // Only a count of exactly 1 uses the singular word; both 0 and larger counts use the
            // plural.
            if (sum == 1) {
                noOfItems.text = sum.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems.text = sum.toString() + " " + getString(R.string.items_word)
            }
            // The total is shown as a bare integer, with no currency or decimal formatting.
            recipePrice.text = "" + total
        } else {
            // An empty cart hides the summary bar.
            viewCartDialog.isVisible = false
        }
    }

    /**
     * Shows the loading overlay and sends the request asynchronously; Retrofit on Android delivers
     * the callbacks on the main thread, which is why they can touch views. Every path through the
     * callbacks hides the overlay.
     */
    fun getTopBrandsDetails(cuisineId: Int?) {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val inputClass = CuisineInput()
        // A missing HOME_USER_LAT or HOME_USER_LONG throws here, before the request is sent, and
        // the loading overlay stays visible.
        inputClass.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        inputClass.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        inputClass.cuisineId = cuisineId
        inputClass.userId = appPreferences.getInt("USERID")
        // The count is sent as the string "0".
        inputClass.count = 0.toString()
        val mAPIService: Call<GetNearByDetails1> = ApiUtils.apiService(this).getTopCuisineDetails(inputClass)
        mAPIService.enqueue(object : retrofit2.Callback<GetNearByDetails1?> {
            override fun onResponse(
                call: Call<GetNearByDetails1?>,
                response: retrofit2.Response<GetNearByDetails1?>
            ) {
                if (response.isSuccessful) {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    // A successful response with no body throws a NullPointerException inside the
                    // callback.
                    val getRestaurantsTopBrandList: java.util.ArrayList<GetNearByDetails1.GetNearBy> = response.body()!!.getNearByArrayList
                    val openShops = ArrayList<GetNearByDetails1.GetNearBy>()
                    val closedShops = ArrayList<GetNearByDetails1.GetNearBy>()
                    // Status 1 counts as open and any other non-null value as closed; a store with
                    // a null status is dropped. For example, statuses [0, 1, null, 1] give open
                    // [1, 1] and closed [0].
                    for (store in getRestaurantsTopBrandList) {
                        if (store.shopStatus != null) {
                            if (store.shopStatus == 1) {
                                openShops.add(store)
                            } else {
                                closedShops.add(store)
                            }
                        }
                    }
                    // Appending the closed shops keeps the server order within each group, and
                    // openShops now holds the full list shown to the user.
                    openShops.addAll(closedShops)
                    if (openShops.isNotEmpty()) {
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        noItemStatus.visibility = View.GONE
                        brandsRecyclerview.visibility = View.VISIBLE
                        // A new layout manager is set on every call.
                        brandsRecyclerview.layoutManager =
                            LinearLayoutManager(this@CuisineActivity, RecyclerView.VERTICAL, false)
                        // If building the adapter throws, the stack trace is printed and the list
                        // stays visible with no adapter.
                        try {
                            val nearbyShopsView = HomeNearByNewAdapter(this@CuisineActivity, openShops)
                            brandsRecyclerview.adapter = nearbyShopsView
                        } catch (exception: ArrayIndexOutOfBoundsException) {
                            exception.printStackTrace()

                        } catch (exception: NegativeArraySizeException) {
                            exception.printStackTrace()
                        } catch (exception: ArrayStoreException) {
                            exception.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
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

            // Called for network errors and for failures while converting the response.
            override fun onFailure(call: Call<GetNearByDetails1?>, t: Throwable) {
                findViewById<View>(R.id.loading_screen).visibility = View.GONE
                brandsRecyclerview.visibility = View.GONE
                noItemStatus.visibility = View.VISIBLE
            }
        })

    }

    /**
     * Also reached from the back button. It finishes the activity and plays the slide-to-the-right
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }

    /**
     * The cart summary is refreshed only while a network is reported, even though it reads the
     * local database; offline, the bar keeps its previous state.
     */
    override fun onResume() {
        super.onResume()
        if (ApiUtils.hasNetwork(this)) {
            getOrderStatus()
        }
    }

    /**
     * Window styling and requestFeature come before setContentView, because Android rejects
     * feature requests made after the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        val window = window
        val decorView = window.decorView
        // The controller implementation is picked by API level inside WindowInsetsControllerCompat.
        val controller = WindowInsetsControllerCompat(window, decorView)
        val isLightStatusBar = false
        // Sets status bar icons to the non-light appearance, to sit against colorPrimaryDark.
        controller.isAppearanceLightStatusBars = isLightStatusBar
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)

        // Enables activity content transitions
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topcusine_layout)
        appPreferences = `WorkDatabase$1`(this, 6)
        // Pads the root view by the system bar insets and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        // Logs one event per screen creation, carrying the current date and time and the stored
        // user name and mobile; these may be null if they were never stored.
        val logger = `LoginFragment$1`.newLogger(this)
        val params = Bundle()
        params.putString("fb_mobile_date", ApiUtils.getCurrentDate())
        params.putString("fb_mobile_time", ApiUtils.getCurrentTime())
        params.putString("fb_mobile_user_name", appPreferences.getStr("USERNAME"))
        params.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_cusine_layout", params)

        orderProductDatabase = DatabaseHandler(this, 2)
        val restaurantViewBtn = findViewById<AppCompatTextView>(R.id.restaurant_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)
        backButton.setOnClickListener { onBackPressed() }
        // The title is set only when extras exist, and it is set to null if "cusine_name" is
        // absent.
        if (intent.extras != null) {
            id = intent.getIntExtra("cusine_id", 0)
            val categoryName: String? = intent.getStringExtra("cusine_name")
            findViewById<AppCompatTextView>(R.id.title).text = categoryName
        }
        // Offline, the shop list is not loaded; only the no-internet dialog is built. The cart
        // summary is loaded by onResume, which follows.
        if (ApiUtils.hasNetwork(this)) {
            getTopBrandsDetails(id)
        } else {
            // The builder is tied to this activity's lifecycle, and all dialog texts are fixed
            // English strings rather than resources.
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = ShopListConnectionCallback(this@CuisineActivity, 20)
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
        viewCartIcon.setOnClickListener {
            // Debounces repeated taps so that two quick taps cannot open the cart screen twice.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            val listOfOrderedItems = orderProductDatabase.allCartList()
            if (listOfOrderedItems.isNotEmpty()) {
                // Copies the first cart row's restaurant and service ids into preferences; a null
                // or non-numeric value throws here. An empty cart still opens the cart screen, but
                // leaves the stored ids unchanged.
                appPreferences.setInt("STORE_ID", listOfOrderedItems[0].restaurantId!!.toInt())
                appPreferences.setInt("SERVICE_ID", listOfOrderedItems[0].serviceId!!.toInt())
            }
            startActivity(Intent(this, CartListActivity::class.java).putExtra("activity","SearchActivity"))
            // Finishing here removes this screen from the back stack, so going back from the cart
            // does not return to it.
            finish()
            overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
    }

}
