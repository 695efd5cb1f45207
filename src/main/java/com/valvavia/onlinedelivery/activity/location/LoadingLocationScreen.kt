/*
 * Runs the startup location step: it resets session preferences, picks a delivery location, and
 * then opens the home screen or the manual location picker. onCreate reads the "gps" extra. On the
 * GPS path it builds EasyWayLocation and GetLocationDetail, whose currentLocation callback feeds
 * loadAddressFromHelper. That method either saves default coordinates, fetches the user's saved
 * addresses over Retrofit, or reverse geocodes through fetchLocationfromGPS. Each finished path
 * writes the HOME_USER_* preferences, shows the address card and calls loadServices, which starts
 * the next activity and finishes this one. The "MAP_GPS" preference acts as a shared gate: GPS
 * callbacks are processed only while it is false. A separate 4 s timer routes the user on its own.
 */
package com.valvavia.onlinedelivery.activity.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.example.easywaylocation.EasyWayLocation
import com.example.easywaylocation.GetLocationDetail
import com.example.easywaylocation.Listener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.intro.IntroSliderActivity as IntroGuide
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen as IntroScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails as GetUserAddressOutput
import com.valvavia.onlinedelivery.model.user.address.UserAddressResult
import com.valvavia.onlinedelivery.preferences.AppPreferences

import java.io.IOException
import java.util.ArrayList

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity implements the EasyWayLocation Listener, so the library calls back into
 * currentLocation, locationOn and locationCancelled once location updates are running.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class LoadingLocationScreen : AppCompatActivity(), Listener {
    /**
     * Holds the latest fix passed in by the currentLocation callback. It is written only while
     * "MAP_GPS" is still false.
     */
    var currentLocation: Location? = null
    private var FullAddress = ArrayList<String>()
    /**
     * Assigned first thing in onCreate. Any callback that reads it before then throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var appPreferences: AppPreferences
    /**
     * Starts hidden and is shown together with the resolved address text. At the same moment
     * locationLoading is hidden, so exactly one of the two is visible after any finished path.
     */
    lateinit var addressLayout1: RelativeLayout
    lateinit var locationLoading: LinearLayout
    /**
     * Comes from the "gps" intent extra and defaults to false. It decides whether location objects
     * are built at all or a stored or default location is used.
     */
    private var GPS_STATUS = false
    /**
     * Stays null unless the GPS path created it. onResume and onPause null-check it, but
     * onActivityResult dereferences it with !!.
     */
    private var easyWayLocation: EasyWayLocation? = null
    /**
     * Created in the same places as easyWayLocation. currentLocation relies on that pairing when
     * it calls getAddress with !!.
     */
    private var getLocationDetail: GetLocationDetail? = null
    /**
     * Handles only request code 99. An empty grantResults array means the request was interrupted,
     * so nothing happens. Going further needs the first result granted and both fine and coarse
     * location granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 99) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Acts only while no location has been settled for this launch, that is, while
                    // "MAP_GPS" is false.
                    if (!appPreferences.getBool("MAP_GPS")) {
                        if (GPS_STATUS) {
                            // Builds the same request as onCreate. The interval is 1000 *
                            // 60.toLong(): the toLong binds to 60 first, and Int times Long gives
                            // the Long 60000 ms, one minute, at balanced power accuracy.
                            val locationRequest: LocationRequest = LocationRequest().apply {
                                interval = 1000 * 60.toLong()
                                priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                            }
                            easyWayLocation = EasyWayLocation(this, locationRequest, this)
                            getLocationDetail = GetLocationDetail(this, this)
                            // Starts the settings check straight away for the newly built objects,
                            // instead of waiting for the next onResume.
                            easyWayLocation!!.checkLocationSetting()
                        } else {
                            // Without the GPS extra, the home location is marked as not selected
                            // and loadServices(false) sends the user to SelectLocation.
                            appPreferences.setBool("HOME_USER_LOCATION_SELECT", false)
                            loadServices(false)
                            // Set after navigation has started, so any later location callback on
                            // this finishing instance is ignored.
                            appPreferences.setBool("MAP_GPS", true)
                        }
                    }
                } else {
                    startActivity(Intent(this, SelectLocation::class.java))
                    finish()
                    // Called right after startActivity and finish so that the slide-left animation
                    // applies to this transition.
                    overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            }
        }
    }

    /**
     * Runs for each fix the library delivers, but only while "MAP_GPS" is false. The fix is
     * resolved first by loadAddressFromHelper and then handed to getLocationDetail.getAddress.
     */
    override fun currentLocation(location: Location) {
        if (!appPreferences.getBool("MAP_GPS")) {
            currentLocation = location
            if (!appPreferences.getBool("MAP_GPS")) {
                // Every path except the saved-address lookup sets "MAP_GPS" to true before
                // returning. On that path the flag changes only in some branches and only after
                // the response, so a fix that arrives in between enters again.
                loadAddressFromHelper(location.latitude, location.longitude)
                getLocationDetail!!.getAddress(location.latitude, location.longitude)
            }
        }
    }

    /**
     * Only logs. Nothing waits on this callback, and the fix itself arrives through
     * currentLocation.
     */
    override fun locationOn() {
        Log.v("TAG", "Location is ON")
    }

    /**
     * Called when the user declines to turn location on. The runnable is built with this activity
     * and the value 1, and it runs synchronously on the calling thread rather than being posted.
     */
    override fun locationCancelled() {
        Log.v("TAG", "Location Cancelled")
        // Location stays off: the user picks a location by hand.
        LoadingLocationScreenRunnable(this, 1).run()
    }

    /**
     * Asks EasyWayLocation to check location settings again on every resume. On the GPS path this
     * is where updates first start after onCreate, since onCreate only builds the objects. Errors
     * are printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (easyWayLocation != null) {
                easyWayLocation!!.checkLocationSetting()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops location updates whenever the activity leaves the foreground. It pairs with the check
     * in onResume, which restarts them.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (easyWayLocation != null) {
                easyWayLocation!!.endUpdates()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window setup comes before setContentView. requestFeature in particular must be
        // called before content is set, or Android throws.
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false // Set to true if background is light
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        setContentView(R.layout.activity_location_select_bg)
        // Padding is not applied here. Because the insets are returned unconsumed, child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets ->
            // Return the insets
            insets
        }
        // Every launch resets session state. "MAP_GPS" goes to false so GPS callbacks are accepted
        // again, the home coordinates are cleared, and tip, coupon, deal and OPT selections return
        // to their empty values.
        appPreferences = AppPreferences(this)
        appPreferences.setBool("MAP_GPS", false)
        appPreferences.setInt("TIP_CHARGES", 0)
        appPreferences.setStr("OPT", "0")
        appPreferences.setBool("HOME_USER_LOCATION_SELECT", false)
        appPreferences.setStr("HOME_USER_LAT", "")
        appPreferences.setStr("HOME_USER_LONG", "")
        appPreferences.setInt("Coupon_Applied", 0)
        appPreferences.setInt("SELECT_COUPON_ID", 0)
        appPreferences.setStr("SELECT_COUPON", "")
        appPreferences.setBool("OPT_Checked", false)
        appPreferences.setStr("DEAL_SELECTED", "0")
        appPreferences.setInt("Coupon_Applied", 0)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logged on every creation, including each recreate() triggered by the no-internet dialog.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
        findViewById<View>(R.id.splash_screen)
        addressLayout1 = findViewById(R.id.address_layout1)
        addressLayout1.visibility = View.GONE
        locationLoading = findViewById(R.id.location_loading)
        locationLoading.visibility = View.VISIBLE
        val k = intent
        // Missing extra yields false, which selects the non-GPS branch below.
        GPS_STATUS = k.getBooleanExtra("gps", false)
        Log.e("GPS_STATUS", GPS_STATUS.toString())
        // Connectivity is checked before any location work. When offline, the dialog's callback
        // calls recreate(), which runs onCreate again from the top, preference reset included.
        if (ApiUtils.hasNetwork(this)) {
            if (GPS_STATUS) {
                // Only the request and listener objects are built here. Updates begin when
                // onResume calls checkLocationSetting.
                val locationRequest: LocationRequest = LocationRequest().apply {
                    interval = 1000 * 60.toLong()
                    priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                }
                easyWayLocation = EasyWayLocation(this, locationRequest, this)
                getLocationDetail = GetLocationDetail(this, this)
            } else {
                // Without GPS, "MAP_GPS" becomes true at once, so no GPS callback is processed. A
                // logged-in user ("New_AppLogin") is routed through loadAddressFromHelper(0.0,
                // 0.0), which hits its zero check and stores the default location; other users go
                // to SelectLocation.
                appPreferences.setBool("MAP_GPS", true)
                if (appPreferences.getBool("New_AppLogin")) {
                    loadAddressFromHelper(0.0, 0.0)
                } else {
                    startActivity(Intent(this, SelectLocation::class.java))
                    finish()
                    overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            }
        } else {
            // The dialog is tied to the activity lifecycle and carries its own retry: it recreates
            // the activity when a connection returns.
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                recreate()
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
        val spladh = findViewById<ImageView>(R.id.splash_logo)
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        // Starts retrieval of the messaging token; the completion listener is empty, so the result
        // is not used here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        // Notification channels exist only from API 26. Creating the same channel id again on a
        // later launch is accepted by the platform, so this can run every time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    "default_channel_id",
                    "Default Channel", NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        try {
            // Fires 4 s after onCreate unless this screen has already moved on. It routes on its
            // own: the guide if "IsGuideWasSeen" is empty, the intro if the user is not logged in,
            // otherwise a fresh copy of this screen.
            Handler().postDelayed({
                if (isFinishing) return@postDelayed
                val intent: Intent
                val guideWasSeen = appPreferences.getStr("IsGuideWasSeen")
                intent = if (guideWasSeen == "") {
                    Intent(
                        this@LoadingLocationScreen,
                        IntroGuide::class.java
                    )
                } else if (!appPreferences.getBool("New_AppLogin")) {
                    Intent(applicationContext, IntroScreen::class.java)
                } else {
                    Intent(applicationContext, LoadingLocationScreen::class.java)
                }
                startActivity(intent)
                finish()
                overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }, (1000 * 4).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The update check is queued and its result goes to AppUpdateCallback. If
            // building the call throws, that is only logged and startup continues.
            val updateAPI = ApiUtils.apiService(this).getAPIKey()
            // AppUpdateCallback receives this activity, so its result handling can act on the
            // screen if the screen is still alive.
            updateAPI.enqueue(AppUpdateCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the home location from a coordinate pair in one of three ways: defaults when either
     * value is exactly 0.0, the user's saved addresses when logged in, or reverse geocoding
     * otherwise. For example, the (0.0, 0.0) call from onCreate always takes the default route.
     */
    fun loadAddressFromHelper(latitude: Double, longitude: Double) {
        if (latitude == 0.0 || longitude == 0.0) {
            // The default route stores the default latitude and longitude string resources, a
            // fixed first address line and the default address resource. It then shows those
            // values on the card and goes home with loadServices(true).
            appPreferences.setBool("MAP_GPS", true)
            appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
            appPreferences.setStr("HOME_USER_LAT", resources.getString(R.string.default_latitude))
            appPreferences.setStr("HOME_USER_LONG", resources.getString(R.string.default_longitude))
            // If anything here throws, the error is printed and navigation does not happen; only
            // the 4 s timer moves the screen on.
            try {
                appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                appPreferences.setStr(
                    "HOME_USER_ADDRESS2",
                    resources.getString(R.string.default_address)
                )
                addressLayout1.visibility = View.VISIBLE
                locationLoading.visibility = View.GONE
                val primaryText = findViewById<TextView>(R.id.primaryText)
                primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                val secondaryText = findViewById<TextView>(R.id.secondaryText)
                secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                loadServices(true)
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            } catch (ignored: IndexOutOfBoundsException) {
                ignored.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Logged-in users get a server lookup of saved addresses for their stored USERID, and
        // everyone else goes to fetchLocationfromGPS. The lookup runs asynchronously, so this
        // method returns before any result is known.
        if (appPreferences.getBool("New_AppLogin") == true) {
            val userAddressInput = GetUserAddressInput()
            // The integer id is sent as its string form.
            userAddressInput.userId = appPreferences.getInt("USERID").toString()
            val serviceAreaReq = ApiUtils.apiService(this).getUserAddress(userAddressInput)
            serviceAreaReq.enqueue(object : Callback<GetUserAddressOutput?> {
                override fun onResponse(
                    call: Call<GetUserAddressOutput?>,
                    response: Response<GetUserAddressOutput?>
                ) {
                    // Only HTTP 200 reaches the saved-address logic. The body is dereferenced with
                    // !!, so a 200 response without a body throws inside the callback.
                    if (response.code() == 200) {
                        if (response.body()!!.isSuccess) {
                            // A successful response with an empty address list changes nothing and
                            // navigates nowhere.
                            if (response.body()!!.getuAddress().size > 0) {
                                // With exactly one saved address, its latitude and longitude
                                // become the home coordinates and the user goes home. The
                                // HOME_USER_ADDRESS1/2 strings and "MAP_GPS" are left as they
                                // were.
                                if (response.body()!!.getuAddress().size == 1) {
                                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                                    appPreferences.setStr(
                                        "HOME_USER_LAT",
                                        response.body()!!.getuAddress()[0].getuLat()
                                    )
                                    appPreferences.setStr(
                                        "HOME_USER_LONG",
                                        response.body()!!.getuAddress()[0].getuLong()
                                    )
                                    loadServices(true)
                                } else {
                                    // With two or more addresses, each becomes a "#"-joined string
                                    // of address1, address2, lat, long and a flag. The flag is 1
                                    // for the last entry and 0 for the rest, so three addresses
                                    // get flags 0, 0, 1.
                                    val ListLocalAddress = ArrayList<String>()
                                    val LightAddress =
                                        ArrayList<UserAddressResult>()
                                    for (i in response.body()!!.getuAddress()
                                        .indices) {
                                        if (i != response.body()!!.getuAddress().size - 1) {
                                            ListLocalAddress.add(response.body()!!.getuAddress()[i].getuAddress1() + "#" + response.body()!!.getuAddress()[i].getuAddress2() + "#" + response.body()!!.getuAddress()[i].getuLat() + "#" + response.body()!!.getuAddress()[i].getuLong() + "#0")
                                        } else {
                                            ListLocalAddress.add(response.body()!!.getuAddress()[i].getuAddress1() + "#" + response.body()!!.getuAddress()[i].getuAddress2() + "#" + response.body()!!.getuAddress()[i].getuLat() + "#" + response.body()!!.getuAddress()[i].getuLong() + "#1")
                                        }
                                        // Inside the same loop, the current coordinates are
                                        // geocoded on every pass. Each non-empty result adds an
                                        // "IS_CURRENT" entry whose first line comes from
                                        // FETCH_CURRENT_LOCATION and whose second line is the
                                        // joined address lines.
                                        val newEntity =
                                            UserAddressResult()
                                        val from =
                                            GetAddressMax(latitude, longitude, this@LoadingLocationScreen)
                                        if (from != null && from.isNotEmpty()) {
                                            val address = from[0]
                                            val sb = StringBuilder()
                                            // Address lines from 0 to maxAddressLineIndex are
                                            // joined with no separator. maxAddressLineIndex is -1
                                            // when the Address has no lines, which leaves the
                                            // range empty and the text "".
                                            for (ax in 0..address.maxAddressLineIndex) {
                                                sb.append(address.getAddressLine(ax))
                                            }
                                            val Finalize = sb.toString()
                                            newEntity.setuAddress1(
                                                FETCH_CURRENT_LOCATION(
                                                    latitude,
                                                    longitude
                                                )
                                            )
                                            newEntity.setuAddress2(Finalize)
                                            // While GPS is still live, the raw fix coordinates are
                                            // used; once "MAP_GPS" is true, the stored home
                                            // coordinates are used instead.
                                            if (appPreferences.getBool("MAP_GPS") == false) {
                                                newEntity.setuLat(latitude.toString())
                                                newEntity.setuLong(longitude.toString())
                                            } else {
                                                newEntity.setuLat(appPreferences.getStr("HOME_USER_LAT"))
                                                newEntity.setuLong(appPreferences.getStr("HOME_USER_LONG"))
                                            }
                                            newEntity.setuId("IS_CURRENT")
                                            LightAddress.add(newEntity)
                                        }
                                    }
                                    // Saved addresses come after the current-location entries. A
                                    // list longer than 11 is cut to its first 10: for example, 12
                                    // entries lose indices 10 and 11, while exactly 11 entries are
                                    // kept.
                                    LightAddress.addAll(response.body()!!.getuAddress())
                                    if (LightAddress.size > 11) {
                                        LightAddress.subList(10, LightAddress.size).clear()
                                    }
                                    loadServices(true)
                                }
                            }
                        } else {
                            // A 200 response that is not a success falls back to geocoding the
                            // given coordinates. With no result it stores the defaults; otherwise
                            // it stores the geocoded address. Either way it continues home.
                            try {
                                val from = GetAddressMax(latitude, longitude, this@LoadingLocationScreen)
                                if (from == null || from.isEmpty()) {
                                    appPreferences.setBool("MAP_GPS", true)
                                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                                    appPreferences.setStr(
                                        "HOME_USER_LAT",
                                        resources.getString(R.string.default_latitude)
                                    )
                                    appPreferences.setStr(
                                        "HOME_USER_LONG",
                                        resources.getString(R.string.default_longitude)
                                    )
                                    appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                                    appPreferences.setStr(
                                        "HOME_USER_ADDRESS2",
                                        resources.getString(R.string.default_address)
                                    )
                                    addressLayout1.visibility = View.VISIBLE
                                    locationLoading.visibility = View.GONE
                                    val primaryText = findViewById<TextView>(R.id.primaryText)
                                    primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                                    val secondaryText =
                                        findViewById<TextView>(R.id.secondaryText)
                                    secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                                    loadServices(true)
                                } else {
                                    val address = from[0]
                                    val sb = StringBuilder()
                                    for (ax in 0..address.maxAddressLineIndex) {
                                        sb.append(address.getAddressLine(ax))
                                    }
                                    val Finalize = sb.toString()
                                    Log.e("Carry", Finalize)
                                    appPreferences.setBool("MAP_GPS", true)
                                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                                    appPreferences.setStr("HOME_USER_LAT", latitude.toString())
                                    appPreferences.setStr("HOME_USER_LONG", longitude.toString())
                                    var GETADDRESS = ""
                                    // Builds the short title as "subLocality,locality". For
                                    // example, "North" and "Town" give "North,Town", a blank
                                    // subLocality with "Town" gives "Town", and "North" with no
                                    // locality gives "North,".
                                    GETADDRESS = if (address.subLocality != null && !address.subLocality
                                            .isBlank() && address.subLocality.isNotEmpty()
                                    ) {
                                        address.subLocality + "," + if (address.locality != null && !address.locality
                                                .isBlank() && address.locality.isNotEmpty()
                                        ) {
                                            address.locality
                                        } else {
                                            ""
                                        }
                                    } else {
                                        "" + if (address.locality != null && !address.locality
                                                .isBlank() && address.locality.isNotEmpty()
                                        ) {
                                            address.locality
                                        } else {
                                            ""
                                        }
                                    }
                                    // The short title and the full joined address are both
                                    // persisted before being shown, and the text views then read
                                    // them back from preferences.
                                    appPreferences.setStr("HOME_USER_ADDRESS1", GETADDRESS)
                                    appPreferences.setStr("HOME_USER_ADDRESS2", Finalize)
                                    addressLayout1.visibility = View.VISIBLE
                                    locationLoading.visibility = View.GONE
                                    val primaryText = findViewById<TextView>(R.id.primaryText)
                                    primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                                    val secondaryText =
                                        findViewById<TextView>(R.id.secondaryText)
                                    secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                                    Log.e("ServiceBug", "1")
                                    loadServices(true)
                                }
                            } catch (ignored: IOException) {
                                ignored.printStackTrace()
                            } catch (ignored: IndexOutOfBoundsException) {
                                ignored.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // A non-200 response takes the same geocode-or-default route as the
                        // unsuccessful 200 branch above.
                        try {
                            val from = GetAddressMax(latitude, longitude, this@LoadingLocationScreen)
                            if (from == null || from.isEmpty()) {
                                appPreferences.setBool("MAP_GPS", true)
                                appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                                appPreferences.setStr(
                                    "HOME_USER_LAT",
                                    resources.getString(R.string.default_latitude)
                                )
                                appPreferences.setStr(
                                    "HOME_USER_LONG",
                                    resources.getString(R.string.default_longitude)
                                )
                                appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                                appPreferences.setStr(
                                    "HOME_USER_ADDRESS2",
                                    resources.getString(R.string.default_address)
                                )
                                addressLayout1.visibility = View.VISIBLE
                                locationLoading.visibility = View.GONE
                                val primaryText = findViewById<TextView>(R.id.primaryText)
                                primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                                val secondaryText = findViewById<TextView>(R.id.secondaryText)
                                secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                                loadServices(true)
                            } else {
                                val address = from[0]
                                val sb = StringBuilder()
                                for (ax in 0..address.maxAddressLineIndex) {
                                    sb.append(address.getAddressLine(ax))
                                }
                                val Finalize = sb.toString()
                                Log.e("Carry", Finalize)
                                appPreferences.setBool("MAP_GPS", true)
                                appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                                appPreferences.setStr("HOME_USER_LAT", latitude.toString())
                                appPreferences.setStr("HOME_USER_LONG", longitude.toString())
                                var GETADDRESS = ""
                                GETADDRESS = if (address.subLocality != null && !address.subLocality
                                        .isBlank() && address.subLocality.isNotEmpty()
                                ) {
                                    address.subLocality + "," + if (address.locality != null && !address.locality
                                            .isBlank() && address.locality.isNotEmpty()
                                    ) {
                                        address.locality
                                    } else {
                                        ""
                                    }
                                } else {
                                    "" + if (address.locality != null && !address.locality
                                            .isBlank() && address.locality.isNotEmpty()
                                    ) {
                                        address.locality
                                    } else {
                                        ""
                                    }
                                }
                                appPreferences.setStr("HOME_USER_ADDRESS1", GETADDRESS)
                                appPreferences.setStr("HOME_USER_ADDRESS2", Finalize)
                                addressLayout1.visibility = View.VISIBLE
                                locationLoading.visibility = View.GONE
                                val primaryText = findViewById<TextView>(R.id.primaryText)
                                primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                                val secondaryText = findViewById<TextView>(R.id.secondaryText)
                                secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                                Log.e("ServiceBug", "2")
                                loadServices(true)
                            }
                        } catch (ignored: IOException) {
                            ignored.printStackTrace()
                        } catch (ignored: IndexOutOfBoundsException) {
                            ignored.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A transport failure is ignored, so the screen waits for the 4 s timer.
                override fun onFailure(call: Call<GetUserAddressOutput?>, t: Throwable) {}
            })
        } else {
            // Not logged in: the coordinates are resolved locally without any server call.
            fetchLocationfromGPS(latitude, longitude)
        }
    }

    /**
     * Reverse geocodes the coordinates and stores the outcome as the home location, then goes
     * home. The platform Geocoder is used when present; otherwise the key-based getFromLocation
     * overload is used with the stored "GoogleMapKey". When no key is stored, or a lookup finds
     * nothing, the defaults are written instead.
     */
    private fun fetchLocationfromGPS(latitude: Double, longitude: Double) {
        var from: List<Address>? = null
        try {
            if (Geocoder.isPresent()) {
                // maxResults is 1, so when the list is not empty, index 0 is its only entry. This
                // geocoding call runs on the calling thread.
                from = Geocoder(this@LoadingLocationScreen).getFromLocation(latitude, longitude, 1)
                // A null or empty result writes the default location exactly as in
                // loadAddressFromHelper's zero branch and then returns early.
                if (from == null || from.isEmpty()) {
                    appPreferences.setBool("MAP_GPS", true)
                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                    appPreferences.setStr(
                        "HOME_USER_LAT",
                        resources.getString(R.string.default_latitude)
                    )
                    appPreferences.setStr(
                        "HOME_USER_LONG",
                        resources.getString(R.string.default_longitude)
                    )
                    try {
                        appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                        appPreferences.setStr(
                            "HOME_USER_ADDRESS2",
                            resources.getString(R.string.default_address)
                        )
                        addressLayout1.visibility = View.VISIBLE
                        locationLoading.visibility = View.GONE
                        val primaryText = findViewById<TextView>(R.id.primaryText)
                        primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                        val secondaryText = findViewById<TextView>(R.id.secondaryText)
                        secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                        loadServices(true)
                    } catch (ignored: IOException) {
                        ignored.printStackTrace()
                    } catch (ignored: IndexOutOfBoundsException) {
                        ignored.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                // The !! cannot fail here, because the null case returned above.
                val address = from!![0]
                val sb = StringBuilder()
                for (ax in 0..address.maxAddressLineIndex) {
                    sb.append(address.getAddressLine(ax))
                }
                val Finalize = sb.toString()
                Log.e("Carry", Finalize)
                // "MAP_GPS" is set true alongside the coordinates, so any later GPS callback
                // leaves this stored location untouched.
                appPreferences.setBool("MAP_GPS", true)
                appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                appPreferences.setStr("HOME_USER_LAT", latitude.toString())
                appPreferences.setStr("HOME_USER_LONG", longitude.toString())
                var GETADDRESS = ""
                GETADDRESS = if (address.subLocality != null && !address.subLocality
                        .isBlank() && address.subLocality.isNotEmpty()
                ) {
                    address.subLocality + "," + if (address.locality != null && !address.locality
                            .isBlank() && address.locality.isNotEmpty()
                    ) {
                        address.locality
                    } else {
                        ""
                    }
                } else {
                    "" + if (address.locality != null && !address.locality
                            .isBlank() && address.locality.isNotEmpty()
                    ) {
                        address.locality
                    } else {
                        ""
                    }
                }
                appPreferences.setStr("HOME_USER_ADDRESS1", GETADDRESS)
                appPreferences.setStr("HOME_USER_ADDRESS2", Finalize)
                addressLayout1.visibility = View.VISIBLE
                locationLoading.visibility = View.GONE
                val primaryText = findViewById<TextView>(R.id.primaryText)
                primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                val secondaryText = findViewById<TextView>(R.id.secondaryText)
                secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                loadServices(true)
            } else {
                appPreferences.getStr("GoogleMapKey")
                if (appPreferences.getStr("GoogleMapKey").toString() != "") {
                    // No Geocoder on the device: reverse geocode with the stored map key
                    from = getFromLocation(
                        latitude, longitude,
                        appPreferences.getStr("GoogleMapKey").toString()
                    )
                    // The key-based lookup's empty result is handled the same way as the platform
                    // Geocoder's: defaults, then home.
                    if (from == null || from.isEmpty()) {
                        appPreferences.setBool("MAP_GPS", true)
                        appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                        appPreferences.setStr(
                            "HOME_USER_LAT",
                            resources.getString(R.string.default_latitude)
                        )
                        appPreferences.setStr(
                            "HOME_USER_LONG",
                            resources.getString(R.string.default_longitude)
                        )
                        try {
                            appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                            appPreferences.setStr(
                                "HOME_USER_ADDRESS2",
                                resources.getString(R.string.default_address)
                            )
                            addressLayout1.visibility = View.VISIBLE
                            locationLoading.visibility = View.GONE
                            val primaryText = findViewById<TextView>(R.id.primaryText)
                            primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                            val secondaryText = findViewById<TextView>(R.id.secondaryText)
                            secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                            loadServices(true)
                        } catch (ignored: IOException) {
                            ignored.printStackTrace()
                        } catch (ignored: IndexOutOfBoundsException) {
                            ignored.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return
                    }
                    val address = from[0]
                    val sb = StringBuilder()
                    for (ax in 0..address.maxAddressLineIndex) {
                        sb.append(address.getAddressLine(ax))
                    }
                    val Finalize = sb.toString()
                    Log.e("Carry", Finalize)
                    appPreferences.setBool("MAP_GPS", true)
                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                    appPreferences.setStr("HOME_USER_LAT", latitude.toString())
                    appPreferences.setStr("HOME_USER_LONG", longitude.toString())
                    var GETADDRESS = ""
                    GETADDRESS = if (address.subLocality != null && !address.subLocality
                            .isBlank() && address.subLocality.isNotEmpty()
                    ) {
                        address.subLocality + "," + if (address.locality != null && !address.locality
                                .isBlank() && address.locality.isNotEmpty()
                        ) {
                            address.locality
                        } else {
                            ""
                        }
                    } else {
                        "" + if (address.locality != null && !address.locality
                                .isBlank() && address.locality.isNotEmpty()
                        ) {
                            address.locality
                        } else {
                            ""
                        }
                    }
                    appPreferences.setStr("HOME_USER_ADDRESS1", GETADDRESS)
                    appPreferences.setStr("HOME_USER_ADDRESS2", Finalize)
                    addressLayout1.visibility = View.VISIBLE
                    locationLoading.visibility = View.GONE
                    val primaryText = findViewById<TextView>(R.id.primaryText)
                    primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                    val secondaryText = findViewById<TextView>(R.id.secondaryText)
                    secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                    loadServices(true)
                } else {
                    // No Geocoder and no stored key: there is nothing left to geocode with, so the
                    // defaults are used.
                    appPreferences.setBool("MAP_GPS", true)
                    appPreferences.setBool("HOME_USER_LOCATION_SELECT", true)
                    appPreferences.setStr(
                        "HOME_USER_LAT",
                        resources.getString(R.string.default_latitude)
                    )
                    appPreferences.setStr(
                        "HOME_USER_LONG",
                        resources.getString(R.string.default_longitude)
                    )
                    try {
                        appPreferences.setStr("HOME_USER_ADDRESS1", "Marthandam")
                        appPreferences.setStr(
                            "HOME_USER_ADDRESS2",
                            resources.getString(R.string.default_address)
                        )
                        addressLayout1.visibility = View.VISIBLE
                        locationLoading.visibility = View.GONE
                        val primaryText = findViewById<TextView>(R.id.primaryText)
                        primaryText.text = appPreferences.getStr("HOME_USER_ADDRESS1")
                        val secondaryText = findViewById<TextView>(R.id.secondaryText)
                        secondaryText.text = appPreferences.getStr("HOME_USER_ADDRESS2")
                        loadServices(true)
                    } catch (ignored: IOException) {
                        ignored.printStackTrace()
                    } catch (ignored: IndexOutOfBoundsException) {
                        ignored.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
        } catch (ignored: IOException) {
            ignored.printStackTrace()
        } catch (ignored: IndexOutOfBoundsException) {
            ignored.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * true opens HomeMainScreen with extra "position" = 1, and false opens SelectLocation. Both
     * finish this activity. When offline, the dialog's callback calls this method again with the
     * same flag once a connection returns, instead of recreating the activity.
     */
    fun loadServices(fromPlacesAPI: Boolean) {
        if (ApiUtils.hasNetwork(this)) {
            try {
                if (fromPlacesAPI) {
                    startActivity(Intent(this, HomeMainScreen::class.java)
                        .putExtra("position", 1))
                    finish()
                    overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                } else {
                    val intent = Intent(this, SelectLocation::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            } catch (ignored: Exception) {
                // A failure to start the next screen is only printed, so this activity stays open.
                ignored.printStackTrace()
            }
        } else {
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                loadServices(fromPlacesAPI)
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

    /**
     * Results for request code 5 are forwarded to EasyWayLocation with only the result code. The
     * !! assumes the GPS path has created the object.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5) {
            easyWayLocation!!.onActivityResult(resultCode)
        }
    }

    /**
     * Finishes with the slide-in-left and slide-out-right pair, the reverse of the slide-left used
     * for forward navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
}
