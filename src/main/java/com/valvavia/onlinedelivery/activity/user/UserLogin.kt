/*
 * Shows the mobile-number login screen, loads remote app settings into appPreferences and starts
 * the mobile-number check. onCreate sets up the window and views and fires a GetAPIKey request,
 * whose callback stores keys, links, limits and the terms text. It also asks Firebase Messaging
 * for the FCM token in the background. A login tap validates the number, hides the keyboard and
 * calls LoginDetails, which builds a device label and enqueues checkMobileNumber with a
 * LoginDetailsCallback. activityName, read from the launching intent, decides where back
 * navigation goes. The callback classes in this package read loginButton, appPreferences and
 * activityName directly.
 */
package com.valvavia.onlinedelivery.activity.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetAPIKey
import com.valvavia.onlinedelivery.model.user.mobilecheck.UserCheckMobileInput
import java.util.regex.Pattern
import kotlin.text.startsWith
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class UserLogin : AppCompatActivity() {
    /**
     * The FCM listener fills this in asynchronously. It stays null if that task fails or has not
     * finished yet, and then a login tap sends an empty token.
     */
    private var token: String? = null
    /**
     * Holds the ten digits as typed, without the "+91" prefix that is added only when LoginDetails
     * is called.
     */
    private var mobileText: String = ""
    lateinit var backButton: ImageView
    /**
     * lateinit, so any read before onCreate assigns it throws. It is set before the settings
     * request and the click listeners that write to it.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    lateinit var mobile: AppCompatEditText
    lateinit var loginButton: AppCompatButton
    /**
     * Set from the "activity" intent extra. It becomes null when extras exist without that key.
     * "HomeActivity" and "cartActivity" change back navigation.
     */
    var activityName: String? = ""
    companion object {
        /**
         * Upper-cases only the first character and leaves the rest as is. For example, "samsung"
         * gives "Samsung", "Pixel" is returned unchanged, and "" gives "".
         */
        private fun capitalize(s: String): String {
            if (s.isEmpty()) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                Character.toUpperCase(first) + s.substring(1)
            }
        }
        /**
         * Inflates the custom_toast layout, writes the message into its text view and shows it as
         * a short toast at the bottom, offset 250 px up. The caller supplies the Toast instance.
         */
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val inflater = activity.layoutInflater
            val layout: View = inflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.custom_toast_layout_id))
            val text = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }
    }
    /**
     * Disables the login button first, then builds and enqueues the request. An exception while
     * building or enqueueing is only printed. The mobile argument already carries the country
     * prefix.
     */
    fun LoginDetails (mobile: String, token: String) {
        loginButton.isEnabled = false
        try {
            val manufacturer: String = Build.MANUFACTURER
            val model: String = Build.MODEL
            val osVersion: String = Build.VERSION.RELEASE
            val brand: String = Build.BRAND
            val manufacturerBrand = model + " " + brand + " (" + osVersion + ")"
            // The manufacturer is prefixed unless the combined string already starts with it,
            // using a case-sensitive check. For example, manufacturer "samsung", model "SM-A515F",
            // brand "samsung" and release "13" give "SM-A515F samsung (13)". That does not start
            // with "samsung", so the label becomes "Samsung SM-A515F samsung (13)".
            val devices: String = if (manufacturerBrand.startsWith(manufacturer)) {
               capitalize(manufacturerBrand)
            } else {
                capitalize(manufacturer).toString() + " " + manufacturerBrand
            }
            Log.e("Sample Eats User", devices)
            val input = UserCheckMobileInput()
            input.mobileNumber = mobile
            input.fcmToken = token
            input.device = "$devices (version - 1.4.7.36)"
            val call = ApiUtils.apiService(this).checkMobileNumber(input)
            // enqueue returns at once. The reply goes to LoginDetailsCallback together with the
            // prefixed number.
            call!!.enqueue(LoginDetailsCallback(this, mobile))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * super.onBackPressed runs first. The branches then open PermissionScreen for "HomeActivity"
     * or CartListActivity for "cartActivity". Any other value only finishes with a slide-out
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (activityName == "HomeActivity") {
            val intent = Intent(this, PermissionScreen::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(
                anim.animate_slide_in_left,
                anim.animate_slide_out_right
            )
        } else if (activityName == "cartActivity") {
            val intent = Intent(this, CartListActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(
                anim.animate_slide_in_left,
                anim.animate_slide_out_right
            )
        } else {
            finish()
            overridePendingTransition(
                anim.animate_slide_in_left,
                anim.animate_slide_out_right
            )
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This is called after enableEdgeToEdge, so the decor view goes back to fitting the system
        // windows. The inset listener below also pads the root view.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true)
        val window = this.window
        // Both branches turn off light status-bar appearance, so icons draw light on the dark
        // status bar colour. On API 35 and newer the controller comes from WindowCompat, while
        // older versions build one directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.getInsetsController(
                window,
                window.decorView
            ).setAppearanceLightStatusBars(false)
        }
        else {
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = false
        }

        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_user_login)
        appPreferences = `WorkDatabase$1`(this, 6)
        // Pads the root view by the system-bar insets and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("login", null)
        if (intent.extras != null) {
            // activityName is only overwritten when extras exist. Without any extras it keeps its
            // initial "".
            activityName = intent.getStringExtra("activity")
        }
        mobile = findViewById(R.id.mobile)
        backButton = findViewById(R.id.back_button)
        loginButton = findViewById(R.id.login_button)
        val referral_code : AppCompatEditText= findViewById(R.id.referral_code)

        // The settings request runs while setup continues, so its reply may arrive after the user
        // has already tapped login.
        val apiKey = ApiUtils.apiService(this).getAPIKey()
        apiKey.enqueue(object : Callback<GetAPIKey?> {
            override fun onResponse(call: Call<GetAPIKey?>, response: Response<GetAPIKey?>) {
                // Everything below needs a successful status and a non-null contentList. Otherwise
                // no preference changes and the terms view keeps its layout text.
                if (response.isSuccessful && response.body()?.contentList != null) {
                    if (response.body()!!.contentList!!.UPIKey != null) {
                        if (response.body()!!.contentList!!.UPIKey != "") {
                            appPreferences.setStr("UPIPAYEE",response.body()!!.contentList!!.UPIKey)
                        }
                    }
                    // subscription_banner is written on every pass through this block: the server
                    // value when non-empty, otherwise "", which clears an older banner. The other
                    // keys are written only for non-empty values and otherwise keep their stored
                    // value.
                    if (response.body()!!.contentList!!.subscription_banner != null) {
                        if (response.body()!!.contentList!!.subscription_banner != "") {
                            appPreferences.setStr("subscription_banner",response.body()!!.contentList!!.subscription_banner)
                        } else {
                            appPreferences.setStr("subscription_banner", "")
                        }
                    } else {
                        appPreferences.setStr("subscription_banner", "")
                    }
                    if (response.body()!!.contentList!!.join_as_delivery_man_link != null) {
                        if (response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                            appPreferences.setStr("join_as_delivery_man_link",response.body()!!.contentList!!.join_as_delivery_man_link)
                        }
                    }
                    if (response.body()!!.contentList!!.open_store_link != null) {
                        if (response.body()!!.contentList!!.open_store_link != "") {
                            appPreferences.setStr("open_store_link",response.body()!!.contentList!!.open_store_link)
                        }
                    }
                    if (response.body()!!.contentList!!.upiMerchant != null) {
                        if (response.body()!!.contentList!!.upiMerchant != "") {
                            appPreferences.setStr("UPIPAYEECODE",response.body()!!.contentList!!.upiMerchant)
                        }
                    }
                    if (response.body()!!.contentList!!.mapKey != null) {
                        if (response.body()!!.contentList!!.mapKey != "") {
                            appPreferences.setStr("GoogleMapKey",response.body()!!.contentList!!.mapKey)
                        }
                    }
                    if (response.body()!!.contentList!!.merchantID != null) {
                        if (response.body()!!.contentList!!.merchantID != "") {
                            appPreferences.setStr("ProductionMerchantID",response.body()!!.contentList!!.merchantID)
                        }
                    }
                    if (response.body()!!.contentList!!.merchantKey != null) {
                        if (response.body()!!.contentList!!.merchantKey != "") {
                            appPreferences.setStr("ProductionMerchantKey",response.body()!!.contentList!!.merchantKey)
                        }
                    }
                    // Cart_Limit falls back to "25" when the field is null or empty, and a
                    // non-empty server value is stored as text without any numeric check.
                    if (response.body()!!.contentList!!.cartCount != null) {
                        if (response.body()!!.contentList!!.cartCount != "") {
                            appPreferences.setStr("Cart_Limit",response.body()!!.contentList!!.cartCount)
                        } else {
                            appPreferences.setStr("Cart_Limit","25")
                        }
                    } else {
                        appPreferences.setStr("Cart_Limit","25")

                    }
                    if (response.body()!!.contentList!!.minimum_wallet_order != null) {
                        if (response.body()!!.contentList!!.minimum_wallet_order != "") {
                            // The two wallet amounts go through toString before being stored,
                            // unlike the other fields, which are stored as received.
                            appPreferences.setStr("WALLETLimit",response.body()!!.contentList!!.minimum_wallet_order.toString())
                        }
                    }
                    if (response.body()!!.contentList!!.maximum_wallet_amount != null) {
                        if (response.body()!!.contentList!!.maximum_wallet_amount != "") {
                            appPreferences.setStr("MAXWALLETLimit",response.body()!!.contentList!!.maximum_wallet_amount.toString())
                        }
                    }
                    if (response.body()!!.contentList!!.whatsapp != null) {
                        if (response.body()!!.contentList!!.whatsapp != "") {
                            appPreferences.setStr("WHATSAPP",response.body()!!.contentList!!.whatsapp)
                        }
                    }
                    if (response.body()!!.contentList!!.facebook != null) {
                        if (response.body()!!.contentList!!.facebook != "") {
                            appPreferences.setStr("FACEBOOK",response.body()!!.contentList!!.facebook)
                        }
                    }

                    if (response.body()!!.contentList!!.instagram != null) {
                        if (response.body()!!.contentList!!.instagram != "") {
                            appPreferences.setStr("INSTAGRAM",response.body()!!.contentList!!.instagram)
                        }
                    }
                    if (response.body()!!.contentList!!.paytmid != null) {
                        if (response.body()!!.contentList!!.paytmid != "") {
                            appPreferences.setStr("paytmid",response.body()!!.contentList!!.paytmid)
                        }
                    }
                    if (response.body()!!.contentList!!.paytmkey != null) {
                        if (response.body()!!.contentList!!.paytmkey != "") {
                            appPreferences.setStr("paytmkey",response.body()!!.contentList!!.paytmkey)
                        }
                    }
                    if (response.body()!!.contentList!!.preOrderImage != null) {
                        if (response.body()!!.contentList!!.preOrderImage != "") {
                            appPreferences.setStr("PreOrderImage",response.body()!!.contentList!!.preOrderImage)
                        }
                    }
                    if (response.body()!!.contentList!!.dealOfTheDayBanner != null) {
                        if (response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                            appPreferences.setStr("DEAL_DAY",response.body()!!.contentList!!.dealOfTheDayBanner)
                        }
                    }
                    // The policy and terms URLs become the href targets of two anchors in a
                    // sentence ending with the app name. FROM_HTML_MODE_LEGACY parses that
                    // sentence into a Spanned.
                    val privacy_policy: String? = response.body()!!.contentList!!.privacyPolicy
                    val terms_conditions: String? = response.body()!!.contentList!!.termsConditions
                    val appName: String = resources.getString(R.string.app_name)
                    val result: Spanned = Html.fromHtml("<a href=$privacy_policy> Privacy Policy </a> and <a href=$terms_conditions> Terms & Conditions </a> of $appName", Html.FROM_HTML_MODE_LEGACY)
                    val terms = findViewById<AppCompatTextView>(R.id.terms)
                    terms.setText(result)
                    // LinkMovementMethod makes the anchors in the Spanned respond to taps. Without
                    // it the links render but cannot be opened.
                    terms.setMovementMethod(LinkMovementMethod.getInstance())
                }
            }

            // A failed settings request changes nothing, so previously stored preference values
            // stay in use.
            override fun onFailure(call: Call<GetAPIKey?>, t: Throwable) {
            }
        })

        // The on-screen back arrow always goes to LoginIntroScreen. The system back path in
        // onBackPressed depends on activityName instead.
        backButton.setOnClickListener {
            val intent = Intent(this,LoginIntroScreen::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(
                anim.animate_slide_left_enter,
                anim.animate_slide_left_exit
            )
        }
        // The token request completes later. A failed task returns early and leaves token null.
        val task = FirebaseMessaging.getInstance().token
        task.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            token = task.result
        }
        loginButton.setOnClickListener {
            // Each tap disables the button at once, and every validation failure re-enables it, so
            // only a number that passes leaves it disabled for LoginDetails.
            loginButton.isEnabled = false
            if (mobile.text.toString().isNotEmpty()) {
                val mob: String = mobile.text.toString()
                // matches tests the whole string, so input made only of letters is rejected, and
                // so is any input whose length is not exactly 10. For example, "9876543210" passes
                // and is sent as "+919876543210".
                val p: Pattern = Pattern.compile("[a-zA-Z]+")
                if (p.matcher(mob).matches() || mob.length != 10) {
                    loginButton.isEnabled = true
                    mobile.error = "Enter a valid mobile number"
                } else {
                    mobileText = mobile.text.toString()
                    // The keyboard is hidden only when some view has focus, because
                    // hideSoftInputFromWindow needs that view's window token.
                    val view = this.currentFocus
                    if (view != null) {
                        val imm =
                            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            view.windowToken,
                            0
                        )
                    }
                    // A null or empty token is replaced by "" so LoginDetails always gets a
                    // non-null string.
                    if (token != null && token != "") {
                        LoginDetails("+91$mobileText", token.toString())
                    } else {
                        LoginDetails("+91$mobileText", "")
                    }
                }
            } else {
                loginButton.isEnabled = true
                // An empty field re-enables the button and shows a prompt instead of an inline
                // field error.
                val toast = Toast(this)
                showCustomToast(toast,"Please enter your mobile number", this)
            }
        }
    }

}
