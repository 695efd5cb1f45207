/*
 * Shows the signed-in user's orders in a list, fetched from the server using the stored user id.
 * onCreate sets up the window, logs analytics events and binds views. It then either fetches at
 * once or, with no network, builds a no-internet dialog whose connection callback fetches later.
 * getOrderDetails is the only path that loads data, and pull-to-refresh also runs it. Its
 * callbacks stop the refresh spinner and switch between the list and the error panel, and every
 * step that shows one of those two views hides the other.
 */
package com.valvavia.onlinedelivery.activity.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.order.GetOrderDetailsAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetails
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetailsInput

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class OrderStatusDetails : AppCompatActivity() {

    /**
     * Source of the user id sent with each order request, read under the "USERID" key.
     */
    private lateinit var appPreferences: `WorkDatabase$1`
    private lateinit var orderList: RecyclerView
    private lateinit var noOrderError: RelativeLayout
    /**
     * Its spinner runs from onCreate until a reply or failure arrives, and each callback turns it
     * off only if it is still running.
     */
    private lateinit var refreshPage: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_getorder_details)
        // Pads the root view by the system bar insets so edge-to-edge content is not drawn under
        // the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@OrderStatusDetails)
        firebaseAnalytics.logEvent("ORDER_STATUS_LIVE", null)
        val backButton = findViewById<ImageView>(R.id.back_button)
        orderList = findViewById(R.id.order_list)
        noOrderError = findViewById(R.id.no_order_error)
        refreshPage = findViewById(R.id.refresh_page)
        backButton.setOnClickListener { onBackPressed() }

        // Assigned before the first getOrderDetails call below, which reads the user id from it;
        // moving it later would throw an uninitialised-property error for the lateinit field.
        appPreferences = `WorkDatabase$1`(this, 6)

        val logger = AppEventsLogger.newLogger(this)
        logger.logEvent("fb_mobile_order_status")

        // Set before the network check, so the spinner also stays on while the no-internet dialog
        // waits; the first reply or failure clears it.
        refreshPage.isRefreshing = true
        if (ApiUtils.hasNetwork(this)) {
            getOrderDetails()
        } else {
            // With no network, this dialog is built instead of a fetch. The list is loaded once a
            // connection becomes active, or by a later pull-to-refresh.
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                // A false report does nothing, so the spinner keeps running until
                                // a later fetch ends.
                                getOrderDetails()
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


        // Each pull runs a fresh request; on success a new adapter replaces the old one rather
        // than updating it.
        refreshPage.setOnRefreshListener {
            getOrderDetails()
        }

        // This button leaves the screen instead of fetching again.
        val buttonRetry : View = findViewById(R.id.buttonRetry)
        buttonRetry.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Closes the activity with the library's slide-out animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }

    /**
     * Shows the list, builds a request carrying the stored user id and enqueues it. Retrofit
     * delivers the callbacks later, on Android's main thread, so they can change views directly.
     */
    private fun getOrderDetails() {
        // Clears an earlier error state so it does not linger while the new request is pending.
        noOrderError.visibility = View.GONE
        orderList.visibility = View.VISIBLE
        val getOrderDetailsInput = GetOrderDetailsInput()
        getOrderDetailsInput.userId = appPreferences.getInt("USERID")

        try {
            ApiUtils.apiService(this@OrderStatusDetails).getOrderDetails(getOrderDetailsInput)
                .enqueue(object : Callback<GetOrderDetails> {
                    override fun onResponse(call: Call<GetOrderDetails?>, response: Response<GetOrderDetails?>) {
                        // Any 2xx status counts as success; an empty order list then leads to the
                        // message panel, not the list.
                        if (response.isSuccessful) {
                            val getOrderDetails = response.body()!!
                            if (refreshPage.isRefreshing) {
                                refreshPage.isRefreshing = false
                            }
                            val orders = getOrderDetails.getOrders

                            if (orders.isNotEmpty()) {
                                noOrderError.visibility = View.GONE
                                orderList.visibility = View.VISIBLE
                                // false keeps items in top-to-bottom order.
                                orderList.layoutManager = LinearLayoutManager(this@OrderStatusDetails, LinearLayoutManager.VERTICAL, false)
                                val getOrderDetailsAdapter = GetOrderDetailsAdapter(this@OrderStatusDetails, orders)
                                orderList.adapter = getOrderDetailsAdapter
                            } else {
                                // No orders reuses the error panel with the
                                // order_delivery_status_error text as its title.
                                noOrderError.visibility = View.VISIBLE
                                orderList.visibility = View.GONE
                                val titleError: TextView = findViewById(R.id.failure_title)
                                titleError.text = "" + resources.getString(R.string.order_delivery_status_error)
                            }
                        } else {

                            // For a non-2xx reply the failure_title text is not set, so it keeps
                            // whatever it last held, such as the empty-list message from an
                            // earlier fetch.
                            if (refreshPage.isRefreshing) {
                                refreshPage.isRefreshing = false
                            }

                            noOrderError.visibility = View.VISIBLE
                            orderList.visibility = View.GONE
                        }
                    }

                    // Called when the request cannot be sent or its reply cannot be processed; the
                    // same error panel is shown.
                    override fun onFailure(call: Call<GetOrderDetails?>, t: Throwable) {
                        if (refreshPage.isRefreshing) {
                            refreshPage.isRefreshing = false
                        }

                        noOrderError.visibility = View.VISIBLE
                        orderList.visibility = View.GONE
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while building or enqueueing the call land here; problems
            // after enqueue reach onFailure instead.
            e.printStackTrace()
        }
    }
}
