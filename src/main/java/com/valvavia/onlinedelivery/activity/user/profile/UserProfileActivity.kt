/*
 * Shows the signed-in user's profile screen. It binds its views, then, when online and the stored
 * login flag is set, fetches user details and the order list through the ApiUtils service and
 * fills the views from the two asynchronous responses. getUserDetails caches user fields in the
 * `WorkDatabase$1` store held in appPreferences, toggles the subscription, free-delivery and
 * banner sections, sends OneSignal tags and geocodes a stored home location on a worker thread.
 * getOrderDetails filters orders by type, delivery type and status into a list adapter. The same
 * two fetches run again from onResume, a posted `WebViewManager$4` runnable is removed in
 * onDestroy, and back navigation always leads to HomeMainScreen.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.RewardsActivity
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.activity.order.OrderStatusDetails
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.activity.user.address.UserAddress
import com.valvavia.onlinedelivery.adapter.order.GetOrderDetailsAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetails
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetailsInput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.onesignal.OneSignal

import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import java.util.Locale

/**
 * Deprecated APIs used here include the no-argument Handler constructor,
 * setOnNavigationItemSelectedListener, overridePendingTransition, onBackPressed and Toast.view,
 * which is why DEPRECATION is suppressed for the whole class.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class UserProfileActivity : AppCompatActivity() {

    /**
     * These views are bound once in onCreate by findViewById and stay null until then. The !! uses
     * in click listeners and network callbacks therefore rely on onCreate having run first and on
     * the layout containing each id.
     */
    private var name:AppCompatTextView? = null
    private var email:AppCompatTextView? = null
    private var rewards_points:AppCompatTextView? = null
    private var logout_container: RelativeLayout? = null
    private var address_layout: RelativeLayout? = null
    private var rewards_layout: RelativeLayout? = null
    private var order_status_layout: RelativeLayout? = null
    private var notification_layout: RelativeLayout? = null
    private var mobile_number:AppCompatTextView? = null
    private var verify_now_button:AppCompatTextView? = null
    private var point_earned:AppCompatTextView? = null
    private var edit_profile_button:AppCompatTextView? = null
    /**
     * Key-value store read through getBool, getStr and getInt and written through the matching
     * setters. The keys used in this class include New_AppLogin, USERID, the USER* profile fields,
     * the coupon keys, the subscription keys and the link keys. It is assigned in onCreate before
     * any read.
     */
    private var appPreferences: `WorkDatabase$1`? = null
    private var back_button:ImageView? = null

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the activity, which is the main thread. Runnables posted to it therefore run on the UI
     * thread.
     */
    private val handler = Handler()
    /**
     * Holds only the most recently created instance. Each successful user-details response that
     * carries an expiry date replaces it, and onDestroy removes whatever instance is held at that
     * time.
     */
    private var runnable: `WebViewManager$4`? = null

    /**
     * Sets up the window, binds views and picks one of three paths: load data, redirect to the
     * login intro, or show the no-internet dialog. It then wires every click listener and sets the
     * cart badge on the home tab, whichever path was taken.
     */
    @Suppress("SDK_INT_COMPAT")
    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Called after enableEdgeToEdge, this sets the decor back to fitting system windows, so
        // the content is laid out clear of the status and navigation bars rather than under them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // With light status bars turned off, the status-bar icons are drawn light, which suits the
        // dark colorPrimaryDark background set just below.
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.isAppearanceLightStatusBars = false
        }
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to come before setContentView, because the window throws once content
        // has been added. Moving this line below setContentView would crash on launch.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_user_profile)

        name = findViewById(R.id.name)
        email = findViewById(R.id.email)
        rewards_points = findViewById(R.id.rewards_points)
        logout_container = findViewById(R.id.logout_container)
        address_layout = findViewById(R.id.address_layout)
        rewards_layout = findViewById(R.id.rewards_layout)
        mobile_number = findViewById(R.id.mobile_number)
        verify_now_button = findViewById(R.id.verify_now_button)
        point_earned = findViewById(R.id.point_earned)
        val point_earned_title = findViewById<AppCompatTextView>(R.id.point_earned_title)
        edit_profile_button = findViewById(R.id.edit_profile_button)
        order_status_layout = findViewById(R.id.order_status_layout)
        notification_layout = findViewById(R.id.notification_layout)
        appPreferences = `WorkDatabase$1`(this, 6)
        back_button = findViewById(R.id.back_button)
        val displayerAttachableView = findViewById<RelativeLayout>(R.id.displayerAttachableView)
        appPreferences = `WorkDatabase$1`(this, 6)


        //To make it edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            insets
        }

        // OneSignal is initialised here before getUserDetails can call setExternalUserId and
        // sendTag from its response callback.
        OneSignal.initWithContext(this)
        val i = intent
        // The only reader of this extra is the back_button listener, and both of its branches end
        // in onBackPressed.
        val activity = i.getStringExtra("activity")

        val appVersion = findViewById<AppCompatTextView>(R.id.app_version)
        appVersion.text = "Version - 1.4.7.36"

        // When offline, no request is made from onCreate, and the profile and order sections keep
        // whatever visibility the layout gives them. When online, the login flag decides between
        // fetching the data and redirecting.
        if (ApiUtils.hasNetwork(this)) {

            // If the login flag is not set, the intro screen opens and this activity finishes,
            // so it does not stay on the back stack.
            if (appPreferences!!.getBool("New_AppLogin")) {
                getUserDetails()
                getOrderDetails()
            } else {
                startActivity(Intent(this, LoginIntroScreen::class.java))
                finish()
                overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
        } else {
            // The builder is given this activity's lifecycle so the library can tie the dialog to
            // it. The texts below are the titles, messages and button labels the dialog shows for
            // the no-connection case and for the airplane-mode case.
            NoInternetDialogSignal.Builder(
                this, lifecycle
            ).apply {
                dialogProperties.apply {
                    // Receives the dialog's connection events, with this activity passed in as its
                    // context.
                    connectionCallback = ProfileConnectionCallback(this@UserProfileActivity)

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

        // A View keeps a single click listener, so the listener set on back_button further down
        // replaces this one.
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        notification_layout!!.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        // The link is opened only when the stored string is non-null, non-empty and not the
        // literal text "null". Otherwise the tap does nothing and shows no message.
        findViewById<RelativeLayout>(R.id.join_delivery_layout).setOnClickListener {
            val join_as_delivery_man_link = appPreferences!!.getStr("join_as_delivery_man_link")
            if (join_as_delivery_man_link != null && join_as_delivery_man_link != "" && join_as_delivery_man_link != "null") {
                val uri = Uri.parse(join_as_delivery_man_link)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
        }

        // Same checks as the delivery link but for the open_store_link key. The local variable
        // name is reused from the block above.
        findViewById<RelativeLayout>(R.id.open_store_layout).setOnClickListener {
            val join_as_delivery_man_link = appPreferences!!.getStr("open_store_link")
            if (join_as_delivery_man_link != null && join_as_delivery_man_link != "" && join_as_delivery_man_link != "null") {
                val uri = Uri.parse(join_as_delivery_man_link)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
            }
        }
        // Builds a new Dialog on every tap. No-title and the transparent background are applied
        // before content is set, so that only the rounded or shaped layout of dialog_call_screen
        // is visible. The full-width, wrap-height size is applied after setContentView.
        findViewById<RelativeLayout>(R.id.help_layout).setOnClickListener {
            val dialog = Dialog(this)
            // Window features must be requested before setContentView on the dialog, just as for
            // the activity window.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_call_screen)
            // setLayout is applied after the content view is set so the window size is not reset
            // by the dialog's own defaults. The dialog spans the screen width and is as tall as
            // its content.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            //Initializing the views of the dialog
            val whatsapp = dialog.findViewById<LinearLayout>(R.id.whatsapp)
            val call = dialog.findViewById<LinearLayout>(R.id.call)
            val facebook = dialog.findViewById<LinearLayout>(R.id.facebook)
            val instagram = dialog.findViewById<LinearLayout>(R.id.instagram)
            facebook.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                @Suppress("NAME_SHADOWING") val FACEBOOKL = appPreferences!!.getStr("FACEBOOK")
                if (FACEBOOKL != null && FACEBOOKL != "" && FACEBOOKL != "null") {
                    val uri = Uri.parse("https://www.facebook.com/$FACEBOOKL")
                    val likeIng = Intent(Intent.ACTION_VIEW, uri)
                    likeIng.setPackage("com.facebook.katana")
                    startActivity(likeIng)
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
            instagram.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                @Suppress("NAME_SHADOWING") val INSTAGRAML = appPreferences!!.getStr("INSTAGRAM")
                if (INSTAGRAML != null && INSTAGRAML != "" && INSTAGRAML != "null") {
                    val uri = Uri.parse("http://www.instagram.com/$INSTAGRAML")
                    val likeIng = Intent(Intent.ACTION_VIEW, uri)
                    likeIng.setPackage("com.instagram.android")
                    startActivity(likeIng)
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
            whatsapp.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                @Suppress("NAME_SHADOWING") val WHATSAPPL = appPreferences!!.getStr("WHATSAPP")
                if (WHATSAPPL != null && WHATSAPPL != "" && WHATSAPPL != "null") {
                    val url = "https://api.whatsapp.com/send?phone=$WHATSAPPL"
                    try {
                        val pm = this.packageManager
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                        overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        showCustomToast(Toast(this), "WhatsApp not installed in your device", this)
                    }
                }
            }
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed. The number comes from the same WHATSAPP key used
            // for the chat option. If the stored value is null, the string template produces
            // tel:null.
            call.setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val WHATSAPPL = appPreferences!!.getStr("WHATSAPP")
                try {
                    startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$WHATSAPPL")))
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Showing is wrapped so that an exception thrown at this point, such as one raised
            // while the activity window is going away, is logged instead of crashing.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Privacy, contact, terms and about all open the same AppDetails screen. Only the
        // App_Content extra differs: privacy_policy, contact_us, terms or about_us.
        findViewById<RelativeLayout>(R.id.privacy_layout).setOnClickListener {
            startActivity(
                Intent(this, AppDetails::class.java)
                    .putExtra("App_Content", "privacy_policy")
            )
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        findViewById<RelativeLayout>(R.id.contact_layout).setOnClickListener {
            startActivity(
                Intent(this, AppDetails::class.java)
                    .putExtra("App_Content", "contact_us")
            )
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        findViewById<RelativeLayout>(R.id.terms_layout).setOnClickListener {
            startActivity(Intent(this, AppDetails::class.java).putExtra("App_Content", "terms"))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        findViewById<RelativeLayout>(R.id.about_layout).setOnClickListener {
            startActivity(
                Intent(this, AppDetails::class.java)
                    .putExtra("App_Content", "about_us")
            )
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        // The order status row and the view_all link both open OrderStatusDetails with no extras.
        order_status_layout!!.setOnClickListener {
            startActivity(Intent(this, OrderStatusDetails::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        address_layout!!.setOnClickListener {
            startActivity(Intent(this, UserAddress::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        rewards_layout!!.setOnClickListener {
            startActivity(Intent(this, RewardsActivity::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        findViewById<LinearLayout>(R.id.view_all).setOnClickListener {
            startActivity(Intent(this, OrderStatusDetails::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }

        // Logout clears only the login flag and the three coupon keys; USERID and the cached USER*
        // values stay in the store. The activity finishes so back from the intro screen does not
        // return to this profile.
        logout_container!!.setOnClickListener {
            appPreferences!!.setBool("New_AppLogin", false)
            appPreferences!!.setInt("Coupon_Applied", 0)
            appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            appPreferences!!.setStr("SELECT_COUPON", "")
            startActivity(Intent(this, LoginIntroScreen::class.java))
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }

        // The activity extra tells the edit screen where it was opened from. This screen finishes,
        // so it is not left on the back stack beneath the edit screen.
        edit_profile_button!!.setOnClickListener {
            startActivity(Intent(this, EditProfileScreen::class.java).putExtra("activity", "UserProfileActivity"))
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }

        // Offline taps do nothing. When logged out, the user is sent to UserLogin with activity
        // set to HomeActivity and this screen finishes; when logged in, ReferralScreen opens on
        // top.
        findViewById<RelativeLayout>(R.id.referal_layout).setOnClickListener {
            if (ApiUtils.hasNetwork(this)) {
                if (appPreferences!!.getBool("New_AppLogin")) {
                    startActivity(Intent(this, ReferralScreen::class.java))
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                } else {
                    startActivity(Intent(this, UserLogin::class.java).putExtra("activity", "HomeActivity"))
                    finish()
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
        }
        // This listener replaces the one set earlier on the same view. Either branch ends in
        // onBackPressed, which opens HomeMainScreen.
        back_button!!.setOnClickListener {
            if (activity == "order_success") {
                onBackPressed()
            } else {
                onBackPressed()
            }
        }

        findViewById<LinearLayout>(R.id.wallet_layout).setOnClickListener {
            startActivity(Intent(this, UserWalletActivity::class.java))
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }

        // Clearing the background lets the parent layout's background show behind the bar.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).background = null
        // The home item opens HomeMainScreen and finishes this screen, while the profile item
        // opens the dialer with the stored WHATSAPP number. Exceptions from the dial attempt are
        // only logged.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.home -> {
                    startActivity(Intent(this, HomeMainScreen::class.java))
                    overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
                    finish()

                }

                R.id.profile -> {
                    try {
                        val WHATSAPPL = appPreferences!!.getStr("WHATSAPP")
                        startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$WHATSAPPL")))
                        overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }

            // Returning true for every id, including ones matched by no branch, tells the view to
            // show the tapped item as selected.
            true
        }
        findViewById<RelativeLayout>(R.id.subscription_layout).setOnClickListener {
            startActivity(
                Intent(this, SubscriptionScreen::class.java)
            )
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
        // The badge counts the rows returned by allCartList. With 3 rows the home tab shows a
        // visible badge reading 3; with 0 rows the badge is hidden. This runs once in onCreate and
        // is not refreshed in onResume.
        val orders = DatabaseHandler(this, 2).allCartList()
        Log.e("order1", "" + orders.size)
        val size = orders.size
        val badgeDrawable = findViewById<BottomNavigationView>(R.id.bottomNavigationView).getOrCreateBadge(R.id.home)
        if (size != 0) {
            badgeDrawable.isVisible = true
            badgeDrawable.number = size
        } else {
            badgeDrawable.isVisible = false
        }
    }

    /**
     * Sends the stored USERID to userDetailsAPI and handles the answer asynchronously. A
     * successful response shows the profile and logout views, caches the user's fields in
     * appPreferences and fills the views. Any other status, or a network failure, hides both views
     * and resets the coupon keys while leaving the login flag set. Retrofit on Android delivers
     * these callbacks on the main thread, which is why views are touched directly inside them.
     */
    private fun getUserDetails() {
        val userDetailsInput = UserDetailsInput()
        // USERID is stored as an int, and this request wants a string, so a stored 42 is sent as
        // "42".
        userDetailsInput.userId = appPreferences!!.getInt("USERID").toString()
        val getOrders = ApiUtils.apiService(this).userDetailsAPI(userDetailsInput)
        getOrders!!.enqueue(object : Callback<UserDetails> {
            override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
                if (response.isSuccessful) {
                    findViewById<RelativeLayout>(R.id.profile_layout).visibility = View.VISIBLE
                    logout_container!!.visibility = View.VISIBLE
                    appPreferences!!.setStr("USERNAME", response.body()!!.user!!.name)
                    appPreferences!!.setStr("USERMOBILE", response.body()!!.user!!.mobileNumber)
                    // Points are stored and shown only when the value is non-null and non-empty,
                    // so "120" is displayed as "120 Points". For a null or empty value, the
                    // earlier cached value and the view's current visibility are left as they are.
                    if (response.body()!!.user!!.reward_points != null) {
                        if (response.body()!!.user!!.reward_points != "") {
                            appPreferences!!.setStr(
                                "USERREWARDSPOINT",
                                response.body()!!.user!!.reward_points
                            )
                            rewards_points!!.text = (response.body()!!.user!!.reward_points + " Points")
                            rewards_points!!.visibility = View.VISIBLE
                        }

                    }

                    appPreferences!!.setStr(
                        "USERREFERRALCODE",
                        response.body()!!.user!!.referral_code
                    )
                    appPreferences!!.setStr("USEREMAIL", response.body()!!.user!!.email)
                    name!!.text = response.body()!!.user!!.name
                    mobile_number!!.text = response.body()!!.user!!.mobileNumber
                    email!!.text = response.body()!!.user!!.email

                    // The wallet value is stored as text and displayed after toFloat, so a wallet
                    // whose text is 150 appears as ₹ 150.0. A null wallet stores "0.0" and shows ₹
                    // 0.0.
                    if (response.body()!!.user!!.wallet != null) {
                        appPreferences!!.setStr(
                            "USERWALLET",
                            response.body()!!.user!!.wallet.toString()
                        )
                        point_earned!!.text = ("₹ " + response.body()!!.user!!.wallet.toString().toFloat())
                    } else {
                        appPreferences!!.setStr("USERWALLET", "0.0")
                        point_earned!!.text = "₹ 0.0"
                    }

                    // The subscription status block is shown only when subscription_id is
                    // non-null, non-empty and not "0". Each of the three failing cases hides it.
                    if (response.body()!!.user!!.subscription_id != null) {
                        if (response.body()!!.user!!.subscription_id != "") {
                            if (response.body()!!.user!!.subscription_id != "0") {
                                findViewById<LinearLayout>(R.id.subscription_status_layout).visibility = View.VISIBLE
                                if (response.body()!!.user!!.subscription_name != null) {
                                    if (response.body()!!.user!!.subscription_name != "") {
                                        val subscriptionTitle = findViewById<AppCompatTextView>(R.id.subscription_title)
                                        subscriptionTitle.text = response.body()!!.user!!.subscription_name
                                    }
                                }
                                val subscriptionExpiryDate =
                                    findViewById<AppCompatTextView>(R.id.subscription_expiry_date)
                                val subscriptionRenewal = findViewById<AppCompatTextView>(R.id.subscription_renewal)
                                subscriptionRenewal.setOnClickListener {
                                    startActivity(
                                        Intent(this@UserProfileActivity, SubscriptionScreen::class.java)
                                    )
                                    overridePendingTransition(
                                        R.anim.animate_slide_left_enter,
                                        R.anim.animate_slide_left_exit
                                    )
                                }
                                // With a non-empty expiry date, a `WebViewManager$4` is built from
                                // the expiry string and the expiry and renewal views. It is posted
                                // with zero delay, so it runs on the main looper after this
                                // callback returns. Without an expiry date, both views are hidden.
                                if (response.body()!!.user!!.subscription_free_delivery_expiry_date != null) {
                                    if (response.body()!!.user!!.subscription_free_delivery_expiry_date != "") {
                                        val expiry_date =
                                            response.body()!!.user!!.subscription_free_delivery_expiry_date
                                        runnable = `WebViewManager$4`(
                                            this@UserProfileActivity,
                                            expiry_date,
                                            subscriptionExpiryDate,
                                            subscriptionRenewal,
                                            13
                                        )
                                        try {
                                            handler.postDelayed(runnable!!, 0)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        subscriptionExpiryDate.visibility = View.GONE
                                        subscriptionRenewal.visibility = View.GONE
                                    }
                                } else {
                                    subscriptionExpiryDate.visibility = View.GONE
                                    subscriptionRenewal.visibility = View.GONE
                                }
                            } else {
                                findViewById<LinearLayout>(R.id.subscription_status_layout).visibility = View.GONE
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.subscription_status_layout).visibility = View.GONE
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.subscription_status_layout).visibility = View.GONE
                    }

                    // These keys are only written, never cleared. If a later response has no
                    // subscription, the values cached from an earlier response remain in the
                    // store.
                    if (response.body()!!.user!!.subscription_id != null) {
                        if (response.body()!!.user!!.subscription_id != "") {
                            appPreferences!!.setStr(
                                "subscription_id",
                                response.body()!!.user!!.subscription_id
                            )
                        }
                    }
                    if (response.body()!!.user!!.subscription_name != null) {
                        if (response.body()!!.user!!.subscription_name != "") {
                            appPreferences!!.setStr(
                                "subscription_name",
                                response.body()!!.user!!.subscription_name
                            )
                        }
                    }

                    // The count is shown as sent, and parsed only to choose the label. "3" gives
                    // "Free Deliveries - " and 3, while "1" or "0" gives "Free Delivery - ". A
                    // null or empty count hides the whole block.
                    if (response.body()!!.user!!.subscription_free_delivery_count != null) {
                        if (response.body()!!.user!!.subscription_free_delivery_count != "") {
                            appPreferences!!.setStr(
                                "subscription_free_delivery_count",
                                response.body()!!.user!!.subscription_free_delivery_count
                            )
                            findViewById<LinearLayout>(R.id.free_delivery_layout).visibility = View.VISIBLE
                            val subscriptionFreeDeliveryCount =
                                findViewById<AppCompatTextView>(R.id.delivery_count)
                            subscriptionFreeDeliveryCount.text =
                                response.body()!!.user!!.subscription_free_delivery_count.toString()
                            if (Integer.parseInt(response.body()!!.user!!.subscription_free_delivery_count!!) > 1) {
                                val freeDeliveryMessage =
                                    findViewById<AppCompatTextView>(R.id.delivery_count_text)
                                freeDeliveryMessage.text = "Free Deliveries - "
                            } else {
                                val freeDeliveryMessage =
                                    findViewById<AppCompatTextView>(R.id.delivery_count_text)
                                freeDeliveryMessage.text = "Free Delivery - "
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.free_delivery_layout).visibility = View.GONE
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.free_delivery_layout).visibility = View.GONE
                    }

                    // Every successful response sets this label to verified and makes it visible,
                    // whatever the response contains.
                    verify_now_button!!.text = "verified"
                    verify_now_button!!.setVisibility(View.VISIBLE)

                    val subscription_banner = appPreferences!!.getStr("subscription_banner").toString()
                    @Suppress("NAME_SHADOWING") val subscriptionBannerImg =
                        findViewById<GifImageView>(R.id.subscription_image)
                    findViewById<RelativeLayout>(R.id.subscription_banner_layout).visibility = View.VISIBLE
                    if (subscription_banner.contains("http://") || subscription_banner.contains("https://")) {
                        try {
                            // DiskCacheStrategy.DATA keeps the original downloaded bytes on disk,
                            // so a later load can decode the GIF or image without fetching it
                            // again. The same drawable serves as both placeholder and error image.
                            Glide.with(this@UserProfileActivity).load(subscription_banner)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(subscriptionBannerImg!!)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.subscription_banner_layout).visibility = View.GONE
                    }
                    // The listener is attached even when the banner layout is hidden. The network
                    // is checked again at tap time, because connectivity may have changed since
                    // the response arrived.
                    subscriptionBannerImg.setOnClickListener {
                        if (ApiUtils.hasNetwork(this@UserProfileActivity)) {
                            startActivity(Intent(this@UserProfileActivity, SubscriptionScreen::class.java))
                            overridePendingTransition(
                                R.anim.animate_slide_left_enter,
                                R.anim.animate_slide_left_exit
                            )
                        } else {
                            showCustomToast(
                                Toast(this@UserProfileActivity),
                                "Please check your Internet Connection", this@UserProfileActivity
                            )
                        }
                    }
                    // The referral code serves as the OneSignal external user id. Each tag below
                    // is sent only when its value is non-null, so empty strings are still sent.
                    if (response.body()!!.user!!.referral_code != null) {
                        OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                    }

                    if (response.body()!!.user!!.name != null) {
                        OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
                    }
                    if (response.body()!!.user!!.mobileNumber != null) {
                        OneSignal.sendTag("user_mobile_number", response.body()!!.user!!.mobileNumber.toString())
                    }
                    if (response.body()!!.user!!.email != null) {
                        OneSignal.sendTag("user_email", response.body()!!.user!!.email.toString())
                    }
                    // Location is geocoded only when name, email and mobile number are all
                    // non-empty and both HOME_USER_LAT and HOME_USER_LONG are stored and
                    // non-empty. A missing value anywhere skips the location tag entirely.
                    if (response.body()!!.user!!.name != null) {
                        if (response.body()!!.user!!.name != "") {
                            if (response.body()!!.user!!.email != null) {
                                if (response.body()!!.user!!.email != "") {
                                    if (response.body()!!.user!!.mobileNumber != null) {
                                        if (response.body()!!.user!!.mobileNumber != "") {

                                            if (appPreferences!!.getStr("HOME_USER_LAT") != null && appPreferences!!.getStr("HOME_USER_LAT") != "") {
                                                if (appPreferences!!.getStr("HOME_USER_LONG") != null && appPreferences!!.getStr("HOME_USER_LONG") != "") {
                                                    // Geocoder.getFromLocation blocks while it looks up
                                                    // the address, so it runs on a new worker thread.
                                                    // Running it on the main thread would stall the UI
                                                    // during the lookup. OneSignal.sendTag is called
                                                    // from this worker thread.
                                                    Thread {
                                                    try {
                                                        if (Geocoder.isPresent()) {
                                                            // on below line we are creating a variable for geocoder
                                                            // and passing our activity.
                                                            val geocoder = Geocoder(this@UserProfileActivity, Locale.getDefault())
                                                            // on below line we are creating a list of address
                                                            val addresses = geocoder.getFromLocation(
                                                                appPreferences!!.getStr("HOME_USER_LAT").toString().toDouble(),
                                                                appPreferences!!.getStr("HOME_USER_LONG").toString().toDouble(),
                                                                1
                                                            )
                                                            // on below line we are checking if the address is null or not.
                                                            if (addresses != null && addresses.isNotEmpty()) {
                                                                // on below line we are getting first
                                                                // object from our address list.
                                                                val address = addresses[0]
                                                                // When locality is present but subLocality is
                                                                // missing or blank, the tag is the locality alone. With
                                                                // both present, e.g. "Ward 5" and "Pune", the tag is
                                                                // "Ward 5 Pune".
                                                                if (address.locality != null && address.locality.isNotBlank() && address.locality.isNotEmpty()) {
                                                                    if (address.subLocality != null && address.subLocality.isNotBlank() && address.subLocality.isNotEmpty()) {
                                                                        OneSignal.sendTag("location", address.subLocality.toString() + " " + address.locality.toString())
                                                                    } else {
                                                                        OneSignal.sendTag("location", address.locality.toString())
                                                                    }
                                                                }

                                                            }
                                                        }
                                                    } catch (e: IOException) {
                                                        e.printStackTrace()
                                                    } catch (e: RuntimeException) {
                                                        e.printStackTrace()
                                                    } catch (e: java.lang.Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    }.start()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A non-success status does not clear New_AppLogin, so the user stays logged
                    // in. Only the profile block and logout row disappear, and the coupon
                    // selection is reset.
                    findViewById<RelativeLayout>(R.id.profile_layout).visibility = View.GONE
                    logout_container!!.visibility = View.GONE
                    appPreferences!!.setInt("Coupon_Applied", 0)
                    appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                    appPreferences!!.setStr("SELECT_COUPON", "")
                }

            }

            override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.profile_layout).visibility = View.GONE
                logout_container!!.visibility = View.GONE
                appPreferences!!.setInt("Coupon_Applied", 0)
                appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                appPreferences!!.setStr("SELECT_COUPON", "")
            }
        })
    }

    /**
     * Requests the user's orders and keeps the ones that pass these rules. With orderType 0 and
     * deliveryType 1, statuses 5, 0 and 1 are dropped. With orderType 0 and deliveryType 0 or 2,
     * and also with orderType 1, statuses 7, 0 and 1 are dropped. Orders with any other type, or
     * with a null orderType, deliveryType or orderStatus, are dropped too. For example, type 0,
     * delivery 1, status 3 is kept, while type 1, status 7 is not. The kept orders populate the
     * active order list.
     */
    private fun getOrderDetails() {
        val active_order_status_layout = findViewById<RelativeLayout>(R.id.active_order_status_layout)
        val active_order_list = findViewById<RecyclerView>(R.id.active_order_list)

        val getOrderNearest = GetOrderDetailsInput()
        // Unlike the user-details request, this input takes the USERID as an int.
        getOrderNearest.userId = appPreferences!!.getInt("USERID")

        // The try only covers building and enqueueing the call. Exceptions thrown later inside the
        // callbacks are not caught here.
        try {
            ApiUtils.apiService(this).getOrderDetails(getOrderNearest).enqueue(object : Callback<GetOrderDetails> {
                override fun onResponse(call: Call<GetOrderDetails>, response: Response<GetOrderDetails>) {
                    if (response.isSuccessful) {
                        val orderDetails = response.body()!!.getOrders
                        // Orders keep the order the server returned them in, because they are
                        // appended in a single pass.
                        val orList: MutableList<GetOrderDetails.GetOrder> = ArrayList()
                        var list: GetOrderDetails.GetOrder
                        if (!orderDetails.isNullOrEmpty()) {
                            for (remainingList in orderDetails) {
                                if (remainingList.orderType != null) {
                                    if (remainingList.orderType == 0) {
                                        if (remainingList.deliveryType != null) {
                                            if (remainingList.deliveryType == 1) {
                                                if (remainingList.orderStatus != null) {
                                                    if (!(remainingList.orderStatus == 5 || remainingList.orderStatus == 0 || remainingList.orderStatus == 1)) {
                                                        list = remainingList
                                                        orList.add(list)
                                                    }
                                                }
                                            } else if (remainingList.deliveryType == 0 || remainingList.deliveryType == 2) {
                                                if (remainingList.orderStatus != null) {
                                                    if (!(remainingList.orderStatus == 7 || remainingList.orderStatus == 0 || remainingList.orderStatus == 1)) {
                                                        list = remainingList
                                                        orList.add(list)
                                                    }
                                                }
                                            }
                                        }
                                    } else if (remainingList.orderType == 1) {
                                        if (remainingList.orderStatus != null) {
                                            if (!(remainingList.orderStatus == 7 || remainingList.orderStatus == 0 || remainingList.orderStatus == 1)) {
                                                list = remainingList
                                                orList.add(list)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (orList.isNotEmpty()) {
                            active_order_status_layout.visibility = View.VISIBLE
                            // Each response installs a new layout manager and a new adapter,
                            // replacing the previous list rather than updating it.
                            active_order_list.layoutManager = LinearLayoutManager(this@UserProfileActivity, RecyclerView.VERTICAL, false)
                            active_order_list.adapter =
                                GetOrderDetailsAdapter(this@UserProfileActivity, orList)
                        } else {
                            active_order_status_layout.visibility = View.GONE
                        }
                    } else {
                        active_order_status_layout.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<GetOrderDetails>, t: Throwable) {
                    active_order_status_layout.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Inflates custom_toast with the activity's custom_toast_layout_id view as parent, places
         * the toast at the bottom raised by 250 pixels, and sets it as a short toast. Toast.view
         * is deprecated, and from Android 11 custom toast views are not shown while the app is in
         * the background.
         */
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val inflater: LayoutInflater = activity.layoutInflater
            val layout: View = inflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.custom_toast_layout_id))
            val text: TextView = layout.findViewById(R.id.text)
            text.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }
    }

    /**
     * Removes the pending `WebViewManager$4` so it cannot run against views of a destroyed
     * activity. Only the instance currently held in runnable is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            runnable?.let { handler.removeCallbacks(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Runs every time the activity comes to the foreground, so the profile and orders are
     * refetched after returning from screens such as address or wallet. A logged-out user is sent
     * to the intro screen, but unlike onCreate this path does not finish the activity. When
     * offline, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (ApiUtils.hasNetwork(this)) {
                if (appPreferences!!.getBool("New_AppLogin")) {
                    getUserDetails()
                    getOrderDetails()
                } else {
                    startActivity(Intent(this, LoginIntroScreen::class.java))
                    overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back never simply pops this screen. It always starts HomeMainScreen and finishes, so the
     * screen below on the back stack is not shown. Both back_button listeners and the system back
     * press route through here.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, HomeMainScreen::class.java))
        finish()
        overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }
}
