/*
 * Shows a vertical list of top-brand shops fetched from the home services endpoint, with a cart
 * summary bar built from the local cart database. onCreate sets up the window and views and logs a
 * screen event. It then calls getTopBrandsDetails and getOrderStatus at once when a network is
 * present, or from the no-internet dialog's callback once a connection returns.
 * getTopBrandsDetails orders the returned top picks with open shops first and closed shops after,
 * and hands that list to the inner TopBrandsAdapter. The adapter binds each shop's card and, for
 * open shops only, saves STORE_ID and opens the shop's product page with the shop's fields as
 * intent extras.
 */
package com.valvavia.onlinedelivery.activity.home.shop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails as HomeProductsActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.preference.AppPreferences
import kotlin.text.capitalize
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView"
)
/**
 * The class is open so getTopBrandsDetails can be overridden. The lateinit views below are
 * assigned in onCreate, so getTopBrandsDetails, getOrderStatus and the adapter must only run after
 * those findViewById calls.
 */
open class TopBrandActivity : AppCompatActivity() {
    /**
     * Read by getTopBrandsDetails for the saved home coordinates. The adapter keeps its own
     * separate instance.
     */
    lateinit var appPreferences: AppPreferences
    private lateinit var backButton: ImageView
    private lateinit var viewCartIcon: LinearLayout
    private lateinit var viewCartDialog: RelativeLayout
    /**
     * Shown instead of the list when the filtered result is empty, the response is unsuccessful or
     * the call fails.
     */
    lateinit var noItemStatus: RelativeLayout
    lateinit var brandsRecyclerview: RecyclerView
    /**
     * Time of the last accepted cart-icon tap, taken from SystemClock.elapsedRealtime. Taps within
     * 2000 ms of it are dropped.
     */
    var mLastClickTime: Long = 0
    lateinit var orderProductDatabase: DatabaseHandler
    /**
     * Filled by getOrderStatus with the summed cart quantity; recipePrice below gets the summed
     * total.
     */
    private lateinit var noOfItems: AppCompatTextView
    private lateinit var recipePrice: AppCompatTextView


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled first, and then setDecorFitsSystemWindows(true) makes the decor
        // fit the system windows again. The insets listener below also pads the root view by the
        // bar sizes.
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_topbrand_res_layout)
        // Pads the root R.id.main by the status and navigation bar insets and returns the insets
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        appPreferences = AppPreferences(this)
        val appReprefence = AppPreferences(this)
        // Logs one fb_mobile_top_brand_layout event per creation of this screen, carrying the
        // current date, the time and the saved USERNAME and USERMOBILE values.
        val logger = AppEventsLogger.newLogger(this)
        val fb_mobile_top_brand_layout = Bundle()
        fb_mobile_top_brand_layout.putString(
            "fb_mobile_date",
            ApiUtils.getCurrentDate()
        )
        fb_mobile_top_brand_layout.putString(
            "fb_mobile_time",
            ApiUtils.getCurrentTime()
        )
        fb_mobile_top_brand_layout.putString(
            "fb_mobile_user_name",
            appReprefence.getStr("USERNAME")
        )
        fb_mobile_top_brand_layout.putString(
            "fb_mobile_user_mobile",
            appReprefence.getStr("USERMOBILE")
        )
        logger.logEvent("fb_mobile_top_brand_layout", fb_mobile_top_brand_layout)
        findViewById<AppCompatTextView>(R.id.title).text = "Top Brands"
        orderProductDatabase = DatabaseHandler(this)
        val resView = findViewById<AppCompatTextView>(R.id.restaurant_view)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        backButton = findViewById(R.id.back_button)
        noItemStatus = findViewById(R.id.no_item_status)
        brandsRecyclerview = findViewById(R.id.brands_recyclerview)
        // Closes the screen with a left-to-right slide. onBackPressed uses the same animation
        // pair, so both exits look alike.
        backButton.setOnClickListener {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_in_left,
                R.anim.animate_slide_out_right
            )
        }
        // Both loads always run as a pair. Without a network at creation, neither the shop list
        // nor the cart bar is filled until the dialog's callback reports an active connection.
        if (ApiUtils.hasNetwork(this)) {
            getTopBrandsDetails()
            getOrderStatus()
        } else {
            // The dialog is bound to this activity's lifecycle. The strings below set its
            // no-internet and airplane-mode titles, messages and buttons.
            NoInternetDialogSignal.Builder(this, this.lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                getTopBrandsDetails()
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
        // Opens the cart and finishes this screen, so it is removed from the back stack. A second
        // tap 1500 ms after an accepted one is ignored, while one at 2500 ms is accepted.
        viewCartIcon.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            val intent = Intent(this, CartListActivity::class.java)
            startActivity(intent)
            overridePendingTransition(
                R.anim.animate_slide_in_right,
                R.anim.animate_slide_out_left
            )
            finish()
        }

    }
    /**
     * Shows the loading screen, posts the saved home latitude and longitude, and fills the list
     * from the response's topPicks. Each branch of the callback hides the loading screen again.
     * HOME_USER_LAT and HOME_USER_LONG must be saved, because a null from getStr throws here
     * before any request is sent.
     */
    open fun getTopBrandsDetails() {
        findViewById<View>(R.id.loading_screen).visibility = View.VISIBLE
        val servicesDetailsInput = ServicesInput()
        servicesDetailsInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
        servicesDetailsInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
        // Retrofit runs an enqueued call off the main thread and delivers its callbacks on
        // Android's main thread, which is why the callbacks can change views directly.
        ApiUtils.apiService(this)
            .getHomeServicesDetails(servicesDetailsInput)
            .enqueue(object : Callback<ServicesDetails?> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(
                    call: Call<ServicesDetails?>,
                    response: Response<ServicesDetails?>
                ) {
                    if (response.isSuccessful) {
                        // A successful response must carry a body with non-null services,
                        // otherwise these assertions throw inside the callback.
                        val servicesDetails = response.body()!!
                        val mData = servicesDetails.services!!.topPicks
                        val r = ArrayList<ServicesDetails.TopPicks>()  // CLOSED
                        val o = ArrayList<ServicesDetails.TopPicks>()  // OPEN
                        // Shops with a null shopStatus are dropped. Status 1 goes to the open list
                        // and any other value goes to the closed list. The closed list is then
                        // appended after the open one, and server order is kept within each group.
                        // For example, statuses 0, 1, null, 1 come out as the second, fourth, then
                        // first shop.
                        for (b in mData) {
                            if (b.shopStatus != null) {
                                if (b.shopStatus != null && b.shopStatus?.toInt() == 1) {
                                    o.add(b)
                                } else {
                                    r.add(b)
                                }
                            }
                        }
                        o.addAll(r)
                        // The no-items view is shown when nothing remains after the filter,
                        // including when every top pick lacks a status.
                        if (o.isNotEmpty()) {
                            findViewById<View>(R.id.loading_screen).visibility = View.GONE
                            noItemStatus.visibility = View.GONE
                            brandsRecyclerview.visibility = View.VISIBLE
                            // Each successful load sets a new layout manager and a new adapter,
                            // replacing any previous list.
                            brandsRecyclerview.layoutManager = LinearLayoutManager(
                                this@TopBrandActivity,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            // An exception while building or setting the adapter is only printed.
                            // By then the loading screen is hidden and the list view is visible.
                            try {
                                val adapter = TopBrandsAdapter(this@TopBrandActivity, o)
                                brandsRecyclerview.adapter = adapter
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
                        findViewById<View>(R.id.loading_screen).visibility = View.GONE
                        brandsRecyclerview.visibility = View.GONE
                        noItemStatus.visibility = View.VISIBLE
                    }
                }

                // Network or conversion failures end the same way as an unsuccessful response.
                override fun onFailure(call: Call<ServicesDetails?>, t: Throwable) {
                    findViewById<View>(R.id.loading_screen).visibility = View.GONE
                    brandsRecyclerview.visibility = View.GONE
                    noItemStatus.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Uses the same finish and slide animation as the back button.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    /**
     * Sums the local cart rows into an item count and a total price for the cart bar, or hides the
     * bar when the cart is empty. Rows whose noQuantity or recipeFixedPrice is an empty string are
     * skipped. Each other row adds its quantity plus (sum of add-on prices + fixed price) ×
     * quantity. For example, addonAmount "10,5", recipeFixedPrice "100" and noQuantity "2" add 2
     * items and (15 + 100) × 2 = 230.
     */
    private fun getOrderStatus() {
        Log.e("Demo Eats User", "Cart List Check")
        // Row values are strings and are parsed with toInt below.
        val cartItemList = DatabaseHandler(this).allCartList()
        if (cartItemList.isNotEmpty()) {
            var totalPrice = 0
            var quantity = 0
            viewCartDialog.visibility = View.VISIBLE
            for (i in cartItemList.indices) {
                if (cartItemList[i].noQuantity != "" && cartItemList[i].recipeFixedPrice != "") {
                    // addonAmount is a comma-separated list of whole numbers. If an add-on part
                    // fails to parse, the exception is logged and both sums skip that row, because
                    // they are updated only after the add-on loop.
                    if (cartItemList[i].addonAmount != "") {
                        val str1 = cartItemList[i].addonAmount
                        var addonPrices = 0
                        try {
                            val s = str1!!.split(",")
                            if (s.isNotEmpty()) {
                                for (element in s) {
                                    Log.e("ADDONS1", s.toString())
                                    addonPrices += element.toInt()
                                }
                                Log.e("ADDONS", addonPrices.toString())
                            }
                            quantity += cartItemList[i].noQuantity!!.toInt()
                            totalPrice += ((addonPrices + cartItemList[i].recipeFixedPrice!!.toInt()) * cartItemList[i].noQuantity!!.toInt())

                        } catch (e: Exception) {
                            Log.e("exception ::: ", "" + e.toString())
                        }
                    } else {
                        // A row without add-ons contributes fixed price × quantity. This branch
                        // has no try, so a non-numeric value here throws out of getOrderStatus.
                        quantity += cartItemList[i].noQuantity!!.toInt()
                        totalPrice +=
                            cartItemList[i].recipeFixedPrice!!.toInt() * cartItemList[i].noQuantity!!.toInt()
                    }
                }
            }
            // A total of exactly one uses the singular item_word string. Zero and every count
            // above one use items_word.
            if (quantity == 1) {
                noOfItems.text = "$quantity ${getString(R.string.item_word)}"
            } else {
                noOfItems.text = "$quantity ${getString(R.string.items_word)}"
            }
            // The total is set as plain integer text with no formatting applied.
            recipePrice.text = "${totalPrice}"
        } else {
            viewCartDialog.visibility = View.GONE
        }
    }

    /**
     * Binds each TopPicks entry into an item_service_nearyby_new card. It is an inner class, so
     * its click handler can call the activity's startActivity and overridePendingTransition
     * directly. mData is the open-then-closed list built in getTopBrandsDetails.
     */
    inner class TopBrandsAdapter(
        val cont: Context,
        val mData: ArrayList<ServicesDetails.TopPicks>,
    ) : RecyclerView.Adapter<TopBrandsAdapter.ViewHolder>() {
        /**
         * Created again on every bind from cont, and used by the click handler to save STORE_ID.
         */
        lateinit var appPreferences: AppPreferences
        val outerActivity get() = this@TopBrandActivity

        /**
         * Holds a card's views. onCreateViewHolder assigns every field before returning the
         * holder, so binding uses them without checks.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            lateinit var productImg: GifImageView
            lateinit var productName: AppCompatTextView
            lateinit var productDescription: AppCompatTextView
            lateinit var hotelRating: AppCompatTextView
            lateinit var deliveryTime: AppCompatTextView
            lateinit var cityName: AppCompatTextView
            lateinit var minOrder: AppCompatTextView
            lateinit var free_delivery: LinearLayout
            lateinit var exclusive_layout: LinearLayoutCompat
            lateinit var serviceTiming: AppCompatTextView
            lateinit var offer: AppCompatTextView
            lateinit var offer1: AppCompatTextView
            lateinit var offer_layout: LinearLayoutCompat
            lateinit var distance: AppCompatTextView
            lateinit var productOffer: AppCompatTextView
            /**
             * Shown together with close_layout for shops that are not open, and hidden together
             * with it for open ones.
             */
            lateinit var closed_layout1: View
            lateinit var brandLayout: LinearLayoutCompat
            lateinit var close_layout: LinearLayoutCompat
            lateinit var labeled: RelativeLayout

        }

        @SuppressLint("SetTextI18n", "RecyclerView", "SimpleDateFormat")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
            // itself.
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_service_nearyby_new, parent, false)
            val myViewHolder = ViewHolder(v)
            myViewHolder.productImg = v.findViewById(R.id.product_img)
            myViewHolder.productName = v.findViewById(R.id.product_name)
            myViewHolder.productDescription = v.findViewById(R.id.product_description)
            myViewHolder.hotelRating = v.findViewById(R.id.hotel_rating)
            myViewHolder.free_delivery = v.findViewById(R.id.free_delivery)
            myViewHolder.exclusive_layout = v.findViewById(R.id.exclusive_layout)
            myViewHolder.serviceTiming = v.findViewById(R.id.service_timing)
            myViewHolder.cityName = v.findViewById(R.id.city_name)
            myViewHolder.offer = v.findViewById(R.id.offer)
            myViewHolder.offer1 = v.findViewById(R.id.offer1)
            myViewHolder.offer_layout = v.findViewById(R.id.offer_layout)
            myViewHolder.productOffer = v.findViewById(R.id.product_offer)
            myViewHolder.deliveryTime = v.findViewById(R.id.delivery_time)
            myViewHolder.minOrder = v.findViewById(R.id.min_order)
            myViewHolder.distance = v.findViewById(R.id.distance)
            myViewHolder.closed_layout1 = v.findViewById(R.id.closed_layout1)
            myViewHolder.brandLayout = v.findViewById(R.id.brand_layout)
            myViewHolder.close_layout = v.findViewById(R.id.closed_layout)
            val minOrderLayout = v.findViewById<LinearLayoutCompat>(R.id.min_order_layout)
            myViewHolder.labeled = v.findViewById(R.id.labeled)
            return myViewHolder
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        /**
         * Nothing is bound for an entry whose shop_id is null. Most views change only in branches
         * whose data is present, so a null field leaves the matching view as it was from its last
         * bind.
         */
        @SuppressLint("NewApi")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            appPreferences = AppPreferences(cont)
            if (mData[position].shop_id != null) {
                // The name block also fills distance, preparation time and area, so all of these
                // need a non-null shop_name. area itself must be non-null here, or the assertion
                // throws.
                if (mData[position].shop_name != null) {
                    holder.productName.text =
                        "" + mData[position].shop_name?.capitalize()!!
                    holder.productName.isSelected = true
                    if (mData[position].shop_distance != null) {
                        holder.distance.text =
                            "" + mData[position].shop_distance?.lowercase()?.capitalize()!!
                    }
                    if (mData[position].shop_preparation_time != null) {
                        holder.deliveryTime.text =
                            "${mData[position].shop_preparation_time} Mins"
                    }
                    if (mData[position].area!!.area_name != null && mData[position].area!!.area_name != "") {
                        holder.cityName.text =
                            "" + mData[position].area!!.area_name?.capitalize()!!
                    }
                }
                // A null or empty description hides the view. Otherwise the text is capitalized
                // and its line breaks are removed before display.
                if (mData[position].shop_description != null && mData[position].shop_description != "") {
                    if (mData[position].shop_description?.isNotEmpty()!!) {
                        holder.productDescription.text =
                            mData[position].shop_description?.capitalize()?.replace("\n", "")
                        holder.productDescription.visibility = View.VISIBLE
                    } else {
                        holder.productDescription.visibility = View.GONE
                    }
                } else {
                    holder.productDescription.visibility = View.GONE
                }
                if (mData[position].shop_rating != null) {
                    holder.hotelRating.text =
                        "" + mData[position].shop_rating
                }
                // Only a value of 1 shows the exclusive badge; null or any other value hides it.
                if (mData[position].shop_exclusive != null && mData[position].shop_exclusive?.toInt() == 1) {
                    holder.exclusive_layout.visibility = View.VISIBLE
                } else {
                    holder.exclusive_layout.visibility = View.GONE
                }
                // A brand value of 1 shows the badge. Any other number makes it INVISIBLE, which
                // keeps its space in the row, while null leaves it as last bound.
                if (mData[position].shop_brand != null) {
                    if (mData[position].shop_brand?.toInt() == 1) {
                        holder.brandLayout.visibility = View.VISIBLE
                    } else {
                        holder.brandLayout.visibility = View.INVISIBLE
                    }
                }
                // Status 1 hides both closed overlays, and any other non-null status shows them.
                if (mData[position].shopStatus != null) {
                    if (mData[position].shopStatus?.toInt() == 1) {
                        holder.close_layout.visibility = View.GONE
                        holder.closed_layout1.visibility = View.GONE
                    } else {
                        holder.close_layout.visibility = View.VISIBLE
                        holder.closed_layout1.visibility = View.VISIBLE
                    }
                }
                // Only status 0 with a non-empty message shows the timing text, in red. Every
                // other case hides it.
                holder.serviceTiming.visibility = View.GONE
                if (mData[position].shopStatus != null) {
                    if (mData[position].shopStatus?.toInt() == 0) {
                        if (mData[position].shop_message != null && mData[position].shop_message != "") {
                            holder.serviceTiming.visibility = View.VISIBLE
                            holder.serviceTiming.text =
                                mData[position].shop_message?.capitalize()
                            holder.serviceTiming.setTextColor(cont.resources.getColor(R.color.red))
                        }
                    } else if (mData[position].shopStatus?.toInt() == 1) {
                        holder.serviceTiming.visibility = View.GONE
                    }
                }
                // minOrder gets the preparation time with a " Mins" suffix, the same text
                // deliveryTime shows.
                if (mData[position].shop_preparation_time != null) {
                    holder.minOrder.text =
                        mData[position].shop_preparation_time + " Mins"
                }
                if (mData[position].shop_image != null && mData[position].shop_image != "") {
                    if (mData[position].shop_image?.contains("http://") == true || mData[position].shop_image?.contains(
                            "https://"
                        ) == true
                    ) {
                        try {
                            Glide.with(cont).load(mData[position].shop_image.toString())
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading).into(holder.productImg)
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        holder.productImg.setImageResource(R.drawable.banner_loading)
                    }
                } else {
                    holder.productImg.setImageResource(R.drawable.banner_loading)
                }
                // Taps on shops whose status is not 1 do nothing, so closed shops cannot be opened
                // from this list.
                holder.labeled.setOnClickListener {
                    if (mData[position].shopStatus != null && mData[position].shopStatus?.toInt() == 1) {
                        // The shop page reads its shop from STORE_ID.
                        appPreferences.setInt("STORE_ID", mData[position].shop_id!!)
                        // The shop's fields are passed as extras for the product page. Unlike the
                        // cart icon, this does not finish the screen, so back returns to the list.
                        val intent = Intent(cont, HomeProductsActivity::class.java)
                        intent.putExtra("SHOP_ID", mData[position].shop_id)
                        intent.putExtra("SHOP_STATUS", mData[position].shopStatus)
                        intent.putExtra("SHOP_NAME", mData[position].shop_name)
                        intent.putExtra("SHOP_DISTANCE", mData[position].shop_distance)
                        intent.putExtra(
                            "SHOP_PREPARATION_TIME",
                            mData[position].shop_preparation_time
                        )
                        intent.putExtra("SHOP_OPENED_AT", mData[position].shopOpenedAt)
                        intent.putExtra("SHOP_CLOSED_AT", mData[position].shopClosedAt)
                        intent.putExtra(
                            "SHOP_AREA_NAME",
                            mData[position].area?.area_name
                        )
                        intent.putExtra("SHOP_ADDRESS", mData[position].shopAddress)
                        intent.putExtra("SHOP_RATING", mData[position].shop_rating)
                        intent.putExtra("EXCLUSIVE_STATUS", mData[position].shop_exclusive)
                        intent.putExtra("SHOP_BRAND", mData[position].shop_brand)
                        intent.putExtra("SHOP_MESSAGE", mData[position].shop_message)
                        intent.putExtra(
                            "FREE_DELIVERY_STATUS",
                            mData[position].free_delivery_status
                        )
                        intent.putExtra(
                            "SHIPPING_CHARGE_AMOUNT",
                            mData[position].shopShippingCharge
                        )
                        intent.putExtra(
                            "PACKAGING_CHARGE_AMOUNT",
                            mData[position].shopPackagingCharge
                        )
                        intent.putExtra(
                            "MINIMUM_ORDERING_AMOUNT",
                            mData[position].shopMinimumOrdering
                        )
                        intent.putExtra("SHOP_LATITUDE", mData[position].shopLatitude)
                        intent.putExtra("SHOP_LONGITUDE", mData[position].shopLongitude)
                        intent.putExtra(
                            "SHOP_DESCRIPTION",
                            mData[position].shop_description
                        )
                        intent.putExtra(
                            "SHOP_PAYMENTMETHOD",
                            mData[position].shopPaymentMethod
                        )
                        intent.putExtra("SHOP_IMAGE", mData[position].shop_image)
                        startActivity(intent)
                        overridePendingTransition(
                            R.anim.animate_slide_in_right,
                            R.anim.animate_slide_out_left
                        )
                    }
                }
                // Only a value of 1 shows the free-delivery badge; null or any other value hides
                // it.
                if (mData[position].free_delivery_status != null &&
                    mData[position].free_delivery_status?.toInt() == 1
                ) {
                    holder.free_delivery.visibility = View.VISIBLE
                } else {
                    holder.free_delivery.visibility = View.GONE
                }

                // Only the first coupon is shown. offer_layout is hidden in both branches, and
                // offer and offer1 carry the text instead.
                if (mData[position].shopCoupon != null && mData[position].shopCoupon?.isNotEmpty()!!) {
                    holder.offer_layout.visibility = View.GONE
                    holder.offer.visibility = View.VISIBLE
                    holder.offer1.visibility = View.VISIBLE
                    // A percentage of 0 means a flat discount. flatAmount 50 with
                    // minimumOrderingAmount 200 gives "<symbol> 50 OFF" and "Above <symbol> 200",
                    // where the symbol comes from amount_symbol. Any other percentage, such as 10,
                    // gives "10% OFF" with the same "Above" line.
                    if (mData[position].shopCoupon!![0].offerPercentage != null && mData[position].shopCoupon!![0].offerPercentage?.toInt() == 0) {
                        holder.offer.text = "${cont.resources.getString(R.string.amount_symbol)} ${
                            mData[position].shopCoupon!![0].flatAmount
                        } OFF"
                        holder.offer1.text = "Above " +
                            cont.resources.getString(R.string.amount_symbol) +
                            " " +
                            mData[position].shopCoupon!![0].minimumOrderingAmount
                    } else {
                        holder.offer.text = "${
                            mData[position].shopCoupon!![0].offerPercentage
                        }% OFF"
                        holder.offer1.text = "Above " +
                            cont.resources.getString(R.string.amount_symbol) +
                            " " +
                            mData[position].shopCoupon!![0].minimumOrderingAmount
                    }
                    holder.productOffer.text =
                        "" + mData[position].shopCoupon!![0].offerCouponDescription
                } else {
                    // With no coupons, productOffer is cleared and all three offer views are
                    // hidden.
                    holder.offer.visibility = View.GONE
                    holder.productOffer.text = ""
                    holder.offer_layout.visibility = View.GONE
                    holder.offer1.visibility = View.GONE
                }
            }
        }

    }

}
