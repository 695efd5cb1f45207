/*
 * Shows one order's details and a map with the user's saved location and a shop marker, and
 * refreshes the order's status and tracking every ten seconds while the screen is open. onCreate
 * binds the views and reads the order_id extra. It then fetches the status once, or waits for the
 * no-internet dialog to report a connection. Next it wires the buttons, asks for the map
 * asynchronously and starts mRunnable, which reposts itself through mHandler. getOrderStatus and
 * getOrderTracking only build a request and enqueue it with a callback object that receives the
 * views, and for tracking the shared coordinates holders, so the screen is filled when each answer
 * arrives. onDestroy stops the map view and the polling loop, then cancels cTimer.
 */
package com.valvavia.onlinedelivery.activity.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.activity.ImageActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetSingleOrderDetails
import com.valvavia.onlinedelivery.model.all_products.orderstatus.OrderStatus
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderInput
import com.pranavpandey.android.dynamic.toasts.DynamicToast

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call

/**
 * The activity keeps the order id, the map, its markers and the polling handler as fields, because
 * the click handlers, the map callback and the repeating runnable all reach them after onCreate
 * returns.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class TrackMap : AppCompatActivity() {

    /**
     * Elapsed-realtime stamp of the last accepted refund_policy click, used to drop repeat clicks
     * within one second.
     */
    private var mLastClickTime: Long = 0
    //orderId
    private var orderIdText: Int? = null

    //google mapView
    var mMap: GoogleMap? = null
    /**
     * MapView does not follow the activity lifecycle by itself, so onCreate forwards onCreate and
     * onResume to it and onDestroy forwards onDestroy.
     */
    private lateinit var mMapView: AppMapView
    /**
     * MarkerOptions hold the marker descriptions, while the Marker fields below hold what
     * mMap.addMarker returned for them.
     */
    var userMarker: MarkerOptions? = null
    var branchMarker: MarkerOptions? = null
    var driverMarker: MarkerOptions? = null
    var BranchMarker: Marker? = null
    var UserMarker: Marker? = null
    var DriverMaker: Marker? = null

    //status
    lateinit var dispatcher_layout: LinearLayout
    var order_dispatcher: ImageView? = null
    var dispatcher_text: AppCompatTextView? = null

    lateinit var shop_reached_layout: LinearLayout
    lateinit var order_shop_reached: ImageView
    lateinit var shop_reached_text: AppCompatTextView


    var cancelled_layout: LinearLayout? = null
    lateinit var pickup_layout: LinearLayout
    lateinit var free_layout: LinearLayout
    lateinit var free_name: AppCompatTextView
    lateinit var free_image: GifImageView
    lateinit var free_price: AppCompatTextView
    var order_placed: ImageView? = null
    lateinit var order_cancelled: ImageView
    private lateinit var order_accepted: ImageView
    private lateinit var order_processing: ImageView
    var order_ontheway: ImageView? = null
    lateinit var order_delivered: ImageView
    var placed_text: AppCompatTextView? = null
    lateinit var cancelled_text: AppCompatTextView
    private lateinit var accepted_text: AppCompatTextView
    var processing_text: AppCompatTextView? = null
    var ontheway_text: AppCompatTextView? = null
    lateinit var delivered_text: AppCompatTextView

    /**
     * Image file name appended to the image base URL when viewImage is tapped; if it is still
     * null, the !! there throws and the catch only logs it.
     */
    var image: String? = null
    var instructionLayout: LinearLayout? = null
    var instructionRecyclerview: RecyclerView? = null

    //preference
    private lateinit var appPreferences: AppPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException, so this line has to stay above the next one.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_order_details)
        val mainView: View = findViewById(R.id.main)
        // Pads the root by the system bar insets on the left, right and bottom but leaves the top
        // at 0, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            insets
        }

        mMapView = findViewById(R.id.mapView)
        // The saved state is passed on so the map can restore its camera, and onResume is called
        // at once so the map starts drawing without waiting for the activity's own onResume.
        mMapView.onCreate(savedInstanceState)
        mMapView.onResume()

        appPreferences = AppPreferences(this@TrackMap)

        DatabaseHandler(this@TrackMap)

        dispatcher_layout = findViewById(R.id.dispatcher_layout)
        order_dispatcher = findViewById(R.id.order_dispatcher)
        dispatcher_text = findViewById(R.id.dispatcher_text)

        shop_reached_layout = findViewById(R.id.shop_reached_layout)
        order_shop_reached = findViewById(R.id.order_shop_reached)
        shop_reached_text = findViewById(R.id.shop_reached_text)
        // The shop-reached step starts hidden, with the prepared icon and grey text.
        shop_reached_layout.visibility = View.GONE
        order_shop_reached.setImageResource(R.drawable.ic_status_prepared)
        shop_reached_text.setTextColor(resources.getColor(R.color.grey_color))

        val placedLayout: LinearLayout = findViewById(R.id.placed_layout)
        cancelled_layout = findViewById(R.id.cancelled_layout)
        val acceptedLayout: LinearLayout = findViewById(R.id.accepted_layout)
        val preparedLayout: LinearLayout = findViewById(R.id.prepared_layout)
        pickup_layout = findViewById(R.id.pickup_layout)
        val deliveredLayout: LinearLayout = findViewById(R.id.delivered_layout)
        free_layout = findViewById(R.id.free_layout)
        free_name = findViewById(R.id.product_name)
        free_image = findViewById(R.id.product_img)
        free_price = findViewById(R.id.product_amount)
        order_placed = findViewById(R.id.order_placed)
        order_cancelled = findViewById(R.id.order_cancelled)
        order_accepted = findViewById(R.id.order_accepted)
        order_processing = findViewById(R.id.order_processing)
        order_ontheway = findViewById(R.id.order_ontheway)
        order_delivered = findViewById(R.id.order_delivered)
        placed_text = findViewById(R.id.placed_text)
        cancelled_text = findViewById(R.id.cancelled_text)
        accepted_text = findViewById(R.id.accepted_text)
        processing_text = findViewById(R.id.processing_text)
        ontheway_text = findViewById(R.id.ontheway_text)
        delivered_text = findViewById(R.id.delivered_text)

        if (intent.extras != null) {
            // A missing order_id extra reads as 0; this first fetch still sends it, while
            // mRunnable skips ids of 0 or null.
            orderIdText = intent.getIntExtra("order_id", 0)
            if (ApiUtils.hasNetwork(this)) {
                getOrderStatus(orderIdText)
            } else {
                // The dialog is tied to the lifecycle, and its callback loads the status when a
                // connection is reported active, so an offline start still fills the screen later.
                NoInternetDialogSignal.Builder(this, lifecycle).apply {
                    dialogProperties.apply {
                        connectionCallback = object : ConnectionCallback {
                            override fun hasActiveConnection(hasActiveConnection: Boolean) {
                                if (hasActiveConnection) {
                                    getOrderStatus(orderIdText)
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
        }

        findViewById<View>(R.id.back_button).setOnClickListener {
            finish()
            // Same slide-out animation as onBackPressed, so both ways of leaving look the same.
            overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
        }

        findViewById<FloatingActionButton>(R.id.whatsapp1).setOnClickListener {

            try {
                // The stored number gets a leading plus, so a stored 123 gives the URL ending in
                // send?phone=+123; if no app can open the link, startActivity throws and the catch
                // logs it.
                val whatsApp = "+" + appPreferences.getString("WHATSAPP")
                val url = "https://api.whatsapp.com/send?phone=$whatsApp"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = url.toUri()
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        findViewById<LinearLayout>(R.id.viewImage).setOnClickListener {
            val u = appPreferences.getString("IMG_URL")
            val oldString = "postdecorimg"
            val newString = "classImage"
            // Swaps the postdecorimg folder in IMG_URL for classImage, so a base ending in
            // /postdecorimg/ becomes /classImage/. A null preference turns into the text "null"
            // through toString.
            val path: String = u.toString().replace(oldString, newString)
            try {
                // All spaces are removed from the file name, so "a b.jpg" becomes "ab.jpg" before
                // it is appended to the base path.
                val v1 = image!!.replace(" ", "")
                val fullPath = "$path$v1"
                val intent = Intent(this@TrackMap, ImageActivity::class.java)
                intent.putExtra("image_file", fullPath)
                startActivity(intent)
                // This screen is finished after ImageActivity starts, so back from it does
                // not return here.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<FloatingActionButton>(R.id.call1).setOnClickListener {
            try {
                // Without CALL_PHONE granted, this click only requests it with request code 1 and
                // places no call; a later click after granting dials the number from the
                // shop_number1 string directly through ACTION_CALL.
                if (ActivityCompat.checkSelfPermission(
                        this@TrackMap, Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this@TrackMap, arrayOf(Manifest.permission.CALL_PHONE), 1)
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = "tel:${applicationContext.getString(R.string.shop_number1)}".toUri()
                    startActivity(intent)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        findViewById<LinearLayout>(R.id.cancel_order_layout).setOnClickListener {
           // The cancel row never sends a cancel request; every tap only shows this error toast.
           DynamicToast.makeError(this@TrackMap,"Sorry you cannot cancel this order at this stage, please contact customer care",
                ContextCompat.getColor(this@TrackMap, R.color.white_smoke),
                    ContextCompat.getColor(this@TrackMap, R.color.textColorDarkBlue), Toast.LENGTH_LONG).show()
        }

        // Runs once the map is ready, which may be after the first mRunnable poll, so mMap can
        // still be null while the first answers arrive.
        mMapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                try {
                    mMap = googleMap
                    googleMap.uiSettings.isCompassEnabled = true
                    googleMap.uiSettings.isTiltGesturesEnabled = true
                    googleMap.uiSettings.isRotateGesturesEnabled = true
                    googleMap.uiSettings.isMyLocationButtonEnabled = true
                    // isMyLocationEnabled throws a SecurityException without a location
                    // permission, so the blue-dot layer is switched on only when the fine or the
                    // coarse permission is already granted.
                    if (ActivityCompat.checkSelfPermission(
                            this@TrackMap, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                            this@TrackMap, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        googleMap.isMyLocationEnabled = true
                    }

                    // Marker icons are drawn at 130 by 130 pixels. Scaling with filter false gives
                    // nearest-neighbour sampling.
                    val height = 130
                    val width = 130
                    var bitmap = BitmapFactory.decodeResource(this@TrackMap.resources, R.drawable.destination_pin)
                    var smallMarker = Bitmap.createScaledBitmap(bitmap!!, width, height, false)
                    // The user marker is placed at the LAT and LONG doubles stored in preferences.
                    userMarker = MarkerOptions().position(
                        LatLng(
                            appPreferences.getDouble("LAT"), appPreferences.getDouble("LONG")
                        )
                    ).title("You live here")
                        .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                    UserMarker = mMap!!.addMarker(userMarker!!)


                    // Either value of TWO_BRANCH produces the same shop marker at BRANCH_LAT and
                    // BRANCH_LONG.
                    if (appPreferences.getBoolean("TWO_BRANCH")) {

                        bitmap = BitmapFactory.decodeResource(
                            this@TrackMap.resources, R.drawable.shop
                        )
                        smallMarker = Bitmap.createScaledBitmap(bitmap!!, width, height, false)
                        branchMarker = MarkerOptions().position(
                            LatLng(
                                appPreferences.getDouble("BRANCH_LAT"), appPreferences.getDouble("BRANCH_LONG")
                            )
                        ).title("Branch")
                            .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                        BranchMarker = mMap!!.addMarker(branchMarker!!)
                    } else {
                        bitmap = BitmapFactory.decodeResource(
                            this@TrackMap.resources, R.drawable.shop
                        )
                        smallMarker = Bitmap.createScaledBitmap(bitmap!!, width, height, false)
                        branchMarker = MarkerOptions().position(
                            LatLng(
                                appPreferences.getDouble("BRANCH_LAT"), appPreferences.getDouble("BRANCH_LONG")
                            )
                        ).title("Branch").icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                        BranchMarker = mMap!!.addMarker(branchMarker!!)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The first run happens synchronously here, so when online the status is requested twice
        // at start, once above and once by this run. Later runs follow every ten seconds.
        mRunnable.run()

        findViewById<AppCompatTextView>(R.id.refund_policy).setOnClickListener {
            // Debounce example: with an accepted click at 5000 ms, a click at 5600 ms is dropped
            // (600 < 1000) and one at 6200 ms is accepted.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            startActivity(Intent(this@TrackMap,RefundActivity::class.java))
            overridePendingTransition(R.anim.animate_slide_in_right, R.anim.animate_slide_out_left)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing mRunnable stops the polling loop, since each run only schedules the next. If
        // the map view or the removal throws, the return skips the cTimer cancel below.
        try {
            mMapView.onDestroy()
            if (mHandler != null)
                try {
                    mHandler.removeCallbacks(mRunnable)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (cTimer != null) {
                cTimer!!.cancel()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only difftime assigns this, and it cancels any earlier timer first, so at most one
     * CountDownTimer from this class is running.
     */
    private var cTimer: CountDownTimer? = null
    /**
     * Parses both times as dd-MM-yyyy HH:mm:ss and returns end minus start in seconds only when
     * the gap rounds down to zero minutes; otherwise, or on a parse failure, it returns -1. With
     * both on the same day, start 10:00:00 and end 10:00:45 give 45 and a 15-second timer, while
     * end 10:02:00 gives -1. TimeUnit truncates toward zero, so an end 15 seconds before the start
     * gives -15 and a 75-second timer.
     */
    fun difftime(start_time: String, end_time: String?): Int {

        Log.e("======= start_time", " :: $start_time")
        Log.e("======= end_time", " :: $end_time")
        var sec = -1

        try {
            //milliseconds
            var different: Long = 0

            val firstDate: Date?
            val secondDate: Date?
            val format: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            firstDate = format.parse(start_time)
            secondDate = format.parse(end_time)

            different = secondDate!!.time - firstDate!!.time

            if (TimeUnit.MILLISECONDS.toHours(
                    different
                ) <= 24
            ) {
                if (TimeUnit.MILLISECONDS.toHours(different) == 0L) {
                    if (TimeUnit.MILLISECONDS.toMinutes(different) == 0L) {
                        sec = TimeUnit.MILLISECONDS.toSeconds(different).toInt()
                        Log.e("======= sec", " :: $sec")
                        if (cTimer != null) {
                            cTimer!!.cancel()
                        }
                        // Runs for the rest of the current minute, (60 - sec) seconds, ticking
                        // once a second.
                        cTimer = object : CountDownTimer(((60 - sec) * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {

                            }

                            override fun onFinish() {

                            }
                        }.start()
                    }
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return sec
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    /**
     * Created during construction on the main thread, so it posts to the main Looper and mRunnable
     * runs on the UI thread.
     */
    private val mHandler = Handler()
    /**
     * Polls both endpoints, then reschedules itself 10000 ms later. It keeps rescheduling even
     * when the id is null or 0, so the loop lasts until onDestroy removes it.
     */
    private val mRunnable: Runnable = Runnable {
        if (orderIdText != null && orderIdText != 0) {
            getOrderStatus(orderIdText)
            getOrderTracking(orderIdText)
        }
        try {
            mHandler.postDelayed(mRunnable, 10000)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * get order status
     * @param orderId order id
     */
    fun getOrderStatus(orderId: Int?) {
        // Each call shows the loading overlay and looks the views up again before handing them to
        // OrderStatusCallback, which fills them when the answer arrives.
        findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE

        val orderIdField: AppCompatTextView = findViewById(R.id.order_id)
        val dateTimeField: AppCompatTextView = findViewById(R.id.booking_date_time)

        val timerLayout: View = findViewById(R.id.cancel_order_layout)
        val timerField: View = findViewById(R.id.timer)
        val orderStatusLayout: View = findViewById(R.id.order_status_layout)
        val shopNameTxt: AppCompatTextView = findViewById(R.id.shop_name)
        val shopAddressTxt: AppCompatTextView = findViewById(R.id.shop_address)

        val orderRecyclerview: RecyclerView = findViewById(R.id.order_list)
        val combo_orderRecyclerview: RecyclerView = findViewById(R.id.combo_order_list)

        val textViewPayment: AppCompatTextView = findViewById(R.id.secondaryText)
        val subTotalField: AppCompatTextView = findViewById(R.id.sub_total)
        val packingCharges: AppCompatTextView = findViewById(R.id.packing)
        val deliveryCharges: AppCompatTextView = findViewById(R.id.delivery)
        val peakCharges: AppCompatTextView = findViewById(R.id.peak_charge)
        val platformFees: AppCompatTextView = findViewById(R.id.platformFees)
        val earnedRewardsPoint: AppCompatTextView = findViewById(R.id.earnedRewardsPointText)
        val couponField: AppCompatTextView = findViewById(R.id.coupon)
        var peakChargeLayout: View = findViewById(R.id.peak_charge)
        val totalTaxField: AppCompatTextView = findViewById(R.id.tax)
        val deliveryTips: AppCompatTextView = findViewById(R.id.delivery_tips)
        val paymentModeField: AppCompatTextView = findViewById(R.id.payment_mode)
        val totalAmountField: AppCompatTextView = findViewById(R.id.total_amount)

        val input = GetOrderInput()
        input.userId = appPreferences.getInt("USERID")
        // The id must be non-null here; this !! sits before the try, so a null id is not caught by
        // it.
        input.orderid = orderId!!

        try {
            // A null call from the service hits this !! inside the try, so it is only logged and
            // no request is sent.
            val call: Call<GetSingleOrderDetails> = ApiUtils.apiService(this).getOrderSingleDetails(input)!!
            call.enqueue(
                OrderStatusCallback(
                    this,
                    orderIdField,
                    dateTimeField,
                    shopNameTxt,
                    shopAddressTxt,
                    textViewPayment,
                    orderRecyclerview,
                    combo_orderRecyclerview,
                    subTotalField,
                    deliveryCharges,
                    packingCharges,
                    peakCharges,
                    platformFees,
                    totalTaxField,
                    earnedRewardsPoint,
                    couponField,
                    deliveryTips,
                    totalAmountField,
                    paymentModeField
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // The store, vehicle and user coordinates the tracking callback keeps between answers.
    private val coordinates = List(6) { Ref.ObjectRef<String?>() }

    fun getOrderTracking(orderId: Int?) {
        // These views are left null.
        var driverName: AppCompatTextView? = null
        var driverImg: CircleImageView? = null
        var driverCall:  ImageView? = null
        var driverWhatsapp: ImageView? = null

        var deliveryTimerField: AppCompatTextView? = null

        // Only the map container and the shared coordinate holders reach the callback, which
        // receives the same user and order id as getOrderStatus.
        val mapLayout: RelativeLayout = findViewById(R.id.map_layout)
        val input = GetOrderInput()
        input.userId = appPreferences.getInt("USERID")
        input.orderid = orderId!!
        try {
            val call: Call<OrderStatus> = ApiUtils.apiService(this@TrackMap).getOrderStatus(input)!!
            call.enqueue(
                TrackMapOrderTrackingCallback(this@TrackMap, mapLayout, coordinates[0], coordinates[1], coordinates[2], coordinates[3], coordinates[4], coordinates[5])
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the delivery timer row and schedules a CountdownTask at once and then every 1000 ms on
     * a new java.util.Timer, whose task runs on the Timer's own background thread. The task is
     * given its Timer, and each call starts another Timer.
     */
    fun runCountdownTimer(hour: Int, min: Int, sec: Int) {
        try {
            val deliveryTimer:  AppCompatTextView = findViewById(R.id.delivery_timer)
            val deliveryTimerLayout: LinearLayout = findViewById(R.id.delivery_timer_layout)
            deliveryTimerLayout.visibility = View.VISIBLE
            val timer = Timer()
            val hours: Int = hour
            val minutes: Int = min
            val seconds: Int = sec
            timer.schedule(CountdownTask(hours, minutes, seconds, timer, deliveryTimer), 0L, 1000L)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the drawable with the given name and scales it to the given width and a height of 120.
     */
    fun resizeMapIcons(width: Int, iconName: String): Bitmap {
        // getIdentifier returns 0 for an unknown name, so decodeResource gives null and the final
        // !! throws. For example, resizeMapIcons(80, "shop") returns an 80 by 120 bitmap of the
        // shop drawable.
        var imageBitmap: Bitmap?
        val imageBitmap1 = BitmapFactory.decodeResource(
            resources, resources.getIdentifier(
                iconName, "drawable", packageName
            )
        )
        imageBitmap = imageBitmap1?.let { Bitmap.createScaledBitmap(it, width, 120, false) }
        return imageBitmap!!
    }

    // Each step colours the text it is given, sets its own icon and hands on its own text.
    fun styleAcceptedStep(color: Int, text: AppCompatTextView, icon: Int) = styleStep(color, text, order_accepted, icon, accepted_text)
    /**
     * Steps can be chained because each returns its own label. For example, styleProcessingStep(c,
     * styleAcceptedStep(c, placed, i1), i2) colours accepted_text with the processing icon set.
     * processing_text must already be bound or this !! throws.
     */
    fun styleProcessingStep(color: Int, text: AppCompatTextView, icon: Int) = styleStep(color, text, order_processing, icon, processing_text!!)
    fun styleDeliveredStep(color: Int, text: AppCompatTextView, icon: Int) = styleStep(color, text, order_delivered, icon, delivered_text)
    /**
     * color is a colour resource id resolved through getColor, not an ARGB value.
     */
    private fun styleStep(color: Int, text: AppCompatTextView, image: ImageView, icon: Int, next: AppCompatTextView): AppCompatTextView {
        text.setTextColor(getColor(color))
        image.setImageResource(icon)
        return next
    }
}

/**
 * The argument is a colour resource id resolved through the view's own context, so it can be used
 * where no activity is at hand.
 */
fun AppCompatTextView.tintMapText(color: Int) = setTextColor(context.getColor(color))
