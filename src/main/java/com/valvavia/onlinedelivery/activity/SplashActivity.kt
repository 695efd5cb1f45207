/*
 * Shows the launch screen, then chooses the next screen. onCreate styles the window, resets
 * several stored order keys, sends an app-open analytics event and logs the app's signing hashes.
 * Once a network is available, either at once or later from the no-internet dialog's callback, it
 * calls setAlphaAnimation and getAppUpdateProcess back to back. setAlphaAnimation reads
 * notification extras from the launch intent and either opens the matching screen directly or
 * falls back to loadService1, which navigates after one second. getAppUpdateProcess fetches remote
 * settings asynchronously into appPreferences without holding up navigation, and splashHandler
 * lets onDestroy cancel the delayed navigation.
 */
package com.valvavia.onlinedelivery.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.services.CouponShopActivity
import com.valvavia.onlinedelivery.activity.intro.IntroSliderActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.notification.NotificationWebView
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.activity.preorder.PreOrderShopActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.json.AppSignatureHelper
import com.valvavia.onlinedelivery.model.GetAPIKey
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.imaginativeworld.oopsnointernet.R as OopsR
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lint suppressions apply to every member of this class, including the check that flags
 * activities acting as custom splash screens.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    /**
     * Created in onCreate with the argument 6 and read by every other method here through !!, so
     * any of them running before onCreate assigns it would throw a NullPointerException.
     */
    var appPreferences: `WorkDatabase$1`? = null

    /**
     * Set by loadService1 to the Handler that carries its delayed navigation, so that onDestroy
     * can remove that pending post.
     */
    private var splashHandler: Handler? = null

    override fun onDestroy() {
        // A null token removes every pending callback and message, so the one-second navigation
        // posted by loadService1 cannot start another activity after this one is destroyed.
        splashHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The transition override follows finish so the slide-left-in and slide-right-out
        // animations play for this exit instead of the default one.
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // enableEdgeToEdge turns decor fitting off; setting it back to true here makes the decor
        // fit inside the system bars again.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        val view: View = window.decorView
        val controller: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, view)
        // False keeps the status-bar icons light, drawn against the colorPrimaryDark bar color set
        // two lines below.
        controller.isAppearanceLightStatusBars = false
        // Assigned after enableEdgeToEdge, so these bar colors replace whatever colors that call
        // applied.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        // requestFeature throws once content has been added to the window, so it has to run before
        // setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_splash_screen)
        // An initialization failure is only printed, and startup carries on to the analytics
        // logger below.
        try {
            FacebookSdk.sdkInitialize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pads the root view by the system-bar insets and returns the insets unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Each run of onCreate writes these keys: both charges go to 0, the time, date and
        // preorder-date slots to empty strings, and PRE_ORDER_Type to "0".
        appPreferences = `WorkDatabase$1`(this, 6)
        appPreferences!!.setInt("TIP_CHARGES", 0)
        appPreferences!!.setInt("PICKUP_CHARGES", 0)
        appPreferences!!.setStr("Time_Slot", "")
        appPreferences!!.setStr("Date_Slot", "")
        appPreferences!!.setStr("Preorder_date", "")
        appPreferences!!.setStr("PRE_ORDER_Type", "0")

        // Logs one fb_mobile_app_open event carrying the current date and time plus whatever is
        // stored under USERNAME and USERMOBILE, which may be absent on a first launch.
        val logger: AppEventsLogger = AppEventsLogger.newLogger(this)
        val params = Bundle()
        params.putString("fb_mobile_date", ApiUtils.getCurrentDate())
        params.putString("fb_mobile_time", ApiUtils.getCurrentTime())
        params.putString("fb_mobile_user", appPreferences!!.getStr("USERNAME"))
        params.putString("fb_mobile_user_mobile", appPreferences!!.getStr("USERMOBILE"))
        logger.logEvent("fb_mobile_app_open", params)

        // get(0) needs at least one signature entry, and because this line sits outside the try
        // below, an exception here propagates out of onCreate.
        Log.v("KeyHash(AppSignature):", AppSignatureHelper(this).appSignatures.get(0))

        // Log the Base64 SHA hash of every signing certificate
        try {
            // GET_SIGNATURES makes getPackageInfo fill in the signing certificates. Only a missing
            // package and a missing digest algorithm are caught, so any other exception, such as
            // one from a null signatures array, leaves this try.
            val info: PackageInfo = packageManager.getPackageInfo(
                "com.valvavia.onlinedelivery",
                PackageManager.GET_SIGNATURES
            )
            for (signature: Signature in info.signatures!!) {
                // "SHA" names SHA-1 in the standard Java security providers. A new digest is
                // created for each certificate, so one log line equals one certificate's hash.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d(
                    "KeyHash(SHA):",
                    Base64.encodeToString(md.digest(), Base64.DEFAULT)
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Both branches end by calling setAlphaAnimation and then getAppUpdateProcess; without a
        // network, those calls wait until the dialog's callback reports a connection.
        if (ApiUtils.hasNetwork(this)) {
            setAlphaAnimation()
            getAppUpdateProcess()
        } else {
            // The dialog is bound to this activity's lifecycle. Inside apply, most properties are
            // assigned three times and the last assignment wins, so the English literals near the
            // end are what the dialog shows. connectionCallback keeps the object assigned in the
            // middle because nothing after it reassigns that property.
            NoInternetDialogSignal(this, lifecycle, DialogPropertiesSignal().apply {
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
                noInternetConnectionTitle = getString(OopsR.string.default_title)
                noInternetConnectionMessage = getString(OopsR.string.default_message)
                showInternetOnButtons = true
                pleaseTurnOnText = getString(OopsR.string.please_turn_on)
                wifiOnButtonText = getString(OopsR.string.wifi)
                mobileDataOnButtonText = getString(OopsR.string.mobile_data)
                onAirplaneModeTitle = getString(OopsR.string.default_title)
                onAirplaneModeMessage = getString(OopsR.string.default_airplane_mode_message)
                pleaseTurnOffText = getString(OopsR.string.please_turn_off)
                airplaneModeOffButtonText = getString(OopsR.string.airplane_mode)
                connectionCallback = object : ConnectionCallback {
                    // A false report does nothing, so the dialog stays up. runOnUiThread is needed
                    // because loadService1 builds its Handler on the calling thread's Looper and
                    // starts activities, and both need the main thread.
                    override fun hasActiveConnection(hasActiveConnection: Boolean) {
                        if (hasActiveConnection) {
                            runOnUiThread {
                                setAlphaAnimation()
                                getAppUpdateProcess()
                            }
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
            })
        }

    }

    /**
     * Requests the remote settings and, in onResponse, copies each field into appPreferences under
     * its own key. Navigation never waits for this call, so the next screen may start before these
     * values are written. The stored values then follow one of three rules. Most keys keep their
     * previous value when the field is null or empty. subscription_banner and minimum_points are
     * overwritten with an empty string. minimum_convertible_points falls back to "0" and
     * Cart_Limit falls back to "25".
     */
    fun getAppUpdateProcess() {
        try {
            // This try covers only building and enqueueing the call. onResponse runs later,
            // outside it.
            val call: Call<GetAPIKey> = ApiUtils.apiService(this).getAPIKey()!!
            call.enqueue(object : Callback<GetAPIKey> {
                override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
                    // Non-2xx responses, and successes without a body or contentList, are ignored
                    // and every stored value stays as it was.
                    if (response.isSuccessful && response.body()?.contentList != null) {
                        // Null and empty are both treated as absent, so a previously stored
                        // UPIPAYEE survives.
                        if (response.body()!!.contentList!!.UPIKey != null) {
                            if (response.body()!!.contentList!!.UPIKey != "") {
                                appPreferences!!.setStr(
                                    "UPIPAYEE",
                                    response.body()!!.contentList!!.UPIKey
                                )
                            }
                        }
                        // Unlike UPIKey, a missing banner clears the stored value to an empty
                        // string instead of keeping the old one.
                        if (response.body()!!.contentList!!.subscription_banner != null) {
                            if (response.body()!!.contentList!!.subscription_banner != "") {
                                appPreferences!!.setStr(
                                    "subscription_banner",
                                    response.body()!!.contentList!!.subscription_banner
                                )
                            } else {
                                appPreferences!!.setStr(
                                    "subscription_banner",
                                    ""
                                )
                            }
                        } else {
                            appPreferences!!.setStr(
                                "subscription_banner",
                                ""
                            )
                        }
                        if (response.body()!!.contentList!!.join_as_delivery_man_link != null) {
                            if (response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                                appPreferences!!.setStr(
                                    "join_as_delivery_man_link",
                                    response.body()!!.contentList!!.join_as_delivery_man_link
                                )
                            }
                        }

                        if (response.body()!!.contentList!!.open_store_link != null) {
                            if (response.body()!!.contentList!!.open_store_link != "") {
                                appPreferences!!.setStr(
                                    "open_store_link",
                                    response.body()!!.contentList!!.open_store_link
                                )
                            }
                        }

                        if (response.body()!!.contentList!!.upiMerchant != null) {
                            if (response.body()!!.contentList!!.upiMerchant != "") {
                                appPreferences!!.setStr(
                                    "UPIPAYEECODE",
                                    response.body()!!.contentList!!.upiMerchant
                                )
                            }
                        }

                        // Missing or empty values store "0", so readers always find a value here
                        // after any successful response with a contentList.
                        if (response.body()!!.contentList!!.minimum_convertible_points != null) {
                            if (response.body()!!.contentList!!.minimum_convertible_points != "") {
                                appPreferences!!.setStr(
                                    "minimum_convertible_points",
                                    response.body()!!.contentList!!.minimum_convertible_points
                                )
                            } else {
                                appPreferences!!.setStr(
                                    "minimum_convertible_points",
                                    "0"
                                )
                            }
                        } else {
                            appPreferences!!.setStr(
                                "minimum_convertible_points",
                                "0"
                            )
                        }

                        // Here a missing value clears the key to an empty string rather than to
                        // "0", so any code that parses it as a number has to handle the empty
                        // string.
                        if (response.body()!!.contentList!!.minimum_points != null) {
                            if (response.body()!!.contentList!!.minimum_points != "") {
                                appPreferences!!.setStr(
                                    "minimum_points",
                                    response.body()!!.contentList!!.minimum_points
                                )
                            } else {
                                appPreferences!!.setStr(
                                    "minimum_points",
                                    ""
                                )
                            }
                        } else {
                            appPreferences!!.setStr(
                                "minimum_points",
                                ""
                            )
                        }

                        if (response.body()!!.contentList!!.mapKey != null) {
                            if (response.body()!!.contentList!!.mapKey != "") {
                                appPreferences!!.setStr(
                                    "GoogleMapKey",
                                    response.body()!!.contentList!!.mapKey
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.merchantID != null) {
                            if (response.body()!!.contentList!!.merchantID != "") {
                                appPreferences!!.setStr(
                                    "ProductionMerchantID",
                                    response.body()!!.contentList!!.merchantID
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.merchantKey != null) {
                            if (response.body()!!.contentList!!.merchantKey != "") {
                                appPreferences!!.setStr(
                                    "ProductionMerchantKey",
                                    response.body()!!.contentList!!.merchantKey
                                )
                            }
                        }
                        // Example: cartCount "40" stores "40", while null or "" stores "25"; any
                        // other text, such as "abc", is stored unchanged.
                        if (response.body()!!.contentList!!.cartCount != null) {
                            if (response.body()!!.contentList!!.cartCount != "") {
                                appPreferences!!.setStr(
                                    "Cart_Limit",
                                    response.body()!!.contentList!!.cartCount
                                )
                            } else {
                                appPreferences!!.setStr(
                                    "Cart_Limit",
                                    "25"
                                )
                            }
                        } else {
                            appPreferences!!.setStr(
                                "Cart_Limit",
                                "25"
                            )
                        }
                        if (response.body()!!.contentList!!.whatsapp != null) {
                            if (response.body()!!.contentList!!.whatsapp != "") {
                                appPreferences!!.setStr(
                                    "WHATSAPP",
                                    response.body()!!.contentList!!.whatsapp
                                )
                            }
                        }
                        // The value is passed through toString before storing, unlike the other
                        // fields, which are passed as they are.
                        if (response.body()!!.contentList!!.minimum_wallet_order != null) {
                            if (response.body()!!.contentList!!.minimum_wallet_order != "") {
                                appPreferences!!.setStr(
                                    "WALLETLimit",
                                    response.body()!!.contentList!!.minimum_wallet_order.toString()
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.maximum_wallet_amount != null) {
                            if (response.body()!!.contentList!!.maximum_wallet_amount != "") {
                                appPreferences!!.setStr(
                                    "MAXWALLETLimit",
                                    response.body()!!.contentList!!.maximum_wallet_amount.toString()
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.facebook != null) {
                            if (response.body()!!.contentList!!.facebook != "") {
                                appPreferences!!.setStr(
                                    "FACEBOOK",
                                    response.body()!!.contentList!!.facebook
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.instagram != null) {
                            if (response.body()!!.contentList!!.instagram != "") {
                                appPreferences!!.setStr(
                                    "INSTAGRAM",
                                    response.body()!!.contentList!!.instagram
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.paytmid != null) {
                            if (response.body()!!.contentList!!.paytmid != "") {
                                appPreferences!!.setStr(
                                    "paytmid",
                                    response.body()!!.contentList!!.paytmid
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.paytmkey != null) {
                            if (response.body()!!.contentList!!.paytmkey != "") {
                                appPreferences!!.setStr(
                                    "paytmkey",
                                    response.body()!!.contentList!!.paytmkey
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.preOrderImage != null) {
                            if (response.body()!!.contentList!!.preOrderImage != "") {
                                appPreferences!!.setStr(
                                    "PreOrderImage",
                                    response.body()!!.contentList!!.preOrderImage
                                )
                            }
                        }
                        if (response.body()!!.contentList!!.dealOfTheDayBanner != null) {
                            if (response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                                appPreferences!!.setStr(
                                    "DEAL_DAY",
                                    response.body()!!.contentList!!.dealOfTheDayBanner
                                )
                            }
                        }
                    }
                }

                // A network or parsing failure is ignored: nothing is stored or retried, and
                // navigation goes ahead with whatever appPreferences already holds.
                override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper. The callers here reach it from
     * onCreate or through runOnUiThread, which are both on the main thread. splashHandler is
     * assigned before posting so that onDestroy can cancel the navigation during the one-second
     * wait.
     */
    fun loadService1() {
        try {
            val handler2 = Handler()
            splashHandler = handler2
            handler2.postDelayed({
                // False leads to IntroSliderActivity and true to PermissionScreen. Both paths
                // finish the splash, so pressing back on the next screen does not return here.
                if (!appPreferences!!.getBool("New_AppFirst")) {
                    val intent = Intent(this@SplashActivity, IntroSliderActivity::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(
                        AnimR.anim.animate_slide_left_enter,
                        AnimR.anim.animate_slide_left_exit
                    )
                } else {
                    val intent = Intent(this@SplashActivity, PermissionScreen::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(
                        AnimR.anim.animate_slide_left_enter,
                        AnimR.anim.animate_slide_left_exit
                    )
                }
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes on the launch intent's "type" extra. Types "1", "2", "5" and "6" pass their ID or URL
     * on as intent extras, while "3" and "4" store the shop ID under STORE_ID and open their
     * screen. Any missing extras, empty IDs, unknown types or exceptions end in loadService1.
     * Example: type "1" with order_id "57" opens TrackMap with the Int 57. With order_id "x7",
     * toInt throws NumberFormatException, and the catch at the end calls loadService1.
     */
    fun setAlphaAnimation() {
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras()!!.keySet().isNotEmpty()) {
                        // Writes every extra to the debug log, including IDs and URLs, before any
                        // routing happens.
                        for (key: String? in getIntent().getExtras()!!
                            .keySet()) {
                            Log.d(
                                "Sample Eats User",
                                "Key: " + key + " Value: " + getIntent().getExtras()!!
                                    .get(key)
                            )
                        }
                    }

                    // getString returns null when "type" holds a non-String value such as an Int.
                    // type.toString() then yields "null", which falls to the else branch.
                    val type: String? = getIntent().getExtras()!!.getString("type")

                    val order_status: String? = getIntent().getExtras()!!.getString("order_status")
                    val order_id: String? = getIntent().getExtras()!!.getString("order_id")
                    val shopId: String? = getIntent().getExtras()!!.getString("shop_id")
                    val couponId: String? = getIntent().getExtras()!!.getString("coupon_id")
                    val comboId: String? = getIntent().getExtras()!!.getString("combo_id")
                    val link_url: String? = getIntent().getExtras()!!.getString("linkURL")
                    val preOrderId: String? = getIntent().getExtras()!!.getString("pre_order_id")

                    if (getIntent().getExtras()!!.containsKey("type")) {
                        when (type.toString()) {
                            "0" -> {
                                loadService1()
                            }

                            "1" -> {
                                if (order_id == null || order_id == "") {
                                    loadService1()
                                } else {
                                    val intent: Intent = Intent(this, TrackMap::class.java)
                                        .putExtra(
                                            "order_id",
                                            order_id.toInt()
                                        )
                                        .putExtra("timer", "")
                                        .putExtra("activity", "SplashScreen")
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                }
                            }

                            "2" -> {
                                if (link_url == null || link_url == "") {
                                    loadService1()
                                } else if (link_url.startsWith(
                                        "https://",
                                        false
                                    ) || link_url.startsWith("http://", false)
                                ) {
                                    val intent: Intent = Intent(this, NotificationWebView::class.java)
                                        .putExtra(
                                            "linkUrl",
                                            link_url
                                        )
                                        .putExtra("App_Content", "SplashScreen")
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                } else {
                                    loadService1()
                                }
                            }

                            "3" -> {
                                if (shopId == null || shopId == "") {
                                    loadService1()
                                } else {
                                    appPreferences!!.setInt("STORE_ID", shopId.toInt())
                                    startActivity(Intent(this, AllServiceProductsDetails::class.java))
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                }
                            }

                            "4" -> {
                                if (shopId == null || shopId == "") {
                                    loadService1()
                                } else {
                                    appPreferences!!.setInt("STORE_ID", shopId.toInt())
                                    startActivity(Intent(this, AllComboProductDetails::class.java))
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                }
                            }

                            "5" -> {
                                if (couponId == null || couponId == "") {
                                    loadService1()
                                } else {
                                    val intent: Intent = Intent(this, CouponShopActivity::class.java)
                                    intent.putExtra("coupon_id", couponId.toInt())
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                }
                            }

                            "6" -> {
                                if (preOrderId == null || preOrderId == "") {
                                    loadService1()
                                } else {
                                    val intent: Intent = Intent(this, PreOrderShopActivity::class.java)
                                    intent.putExtra("pre_order_id", preOrderId.toInt())
                                    startActivity(intent)
                                    finish()
                                    overridePendingTransition(
                                        AnimR.anim.animate_slide_left_enter,
                                        AnimR.anim.animate_slide_left_exit
                                    )
                                }
                            }

                            else -> loadService1()
                        }
                    } else {
                        loadService1()
                    }
                } else {
                    loadService1()
                }
            } else {
                loadService1()
            }
        } catch (e: Exception) {
            // Any exception in the routing above, most often a NumberFormatException from toInt on
            // a non-numeric ID, falls back to the normal delayed navigation.
            loadService1()
        }
    }

}
