/*
 * Runs the OTP entry screen for the mobile number passed in the USERMOBILE extra, and sends the
 * user on once a code is accepted. On create it registers an SmsReceiver, starts the SMS Retriever
 * and the SMS User Consent API, and starts a countdown timer. An SMS that comes back through the
 * consent prompt arrives in onActivityResult, which strips a known prefix and writes up to four
 * characters into the OTP view. The confirm button either checks a fixed code for listed debug
 * numbers and fetches user details itself, or hands server verification to
 * MobileVerificationCallback. The caller name in activityName picks where back navigation and a
 * finished login lead, and the resend link asks for a new OTP using a fresh FCM token and restarts
 * the timer.
 */
package com.valvavia.onlinedelivery.activity.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.valvavia.onlinedelivery.BuildConfig
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.order.TrackMapDifftimeTimer
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.model.user.mobileverify.UserMobileInput
import com.valvavia.onlinedelivery.receiver.SmsReceiver
import com.onesignal.OneSignal
import `in`.aabhasjindal.otptextview.OtpTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class OTPVerification : AppCompatActivity() {
    companion object {
        /**
         * Upper-cases only the first character and leaves the rest as it is. An empty string
         * returns empty, and a string that already starts upper-case comes back unchanged. For
         * example, "pizza" gives "Pizza" and "Pizza" stays "Pizza".
         */
        fun capitalize(str: String): String {
            if (str.isEmpty()) return ""
            val first = str[0]
            return if (Character.isUpperCase(first)) str else Character.toUpperCase(first).toString() + str.substring(1)
        }

        /**
         * Inflates custom_toast, puts the message in its text view and shows it briefly at the
         * bottom, offset 250 pixels up. The parent passed to inflate is looked up in the
         * activity's current layout and may be null.
         */
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layout: View = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                activity.findViewById(R.id.custom_toast_layout_id) as ViewGroup?
            )
            val text = layout.findViewById<AppCompatTextView>(R.id.text)
            text.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }
    }

    /**
     * These request codes are matched in onActivityResult, so the two values must stay different.
     */
    val CREDENTIAL_PICKER_REQUEST: Int = 1 // Set to an unused request code
    val SMS_CONSENT_REQUEST: Int = 2 // Set to an unused request code

    var otpView: OtpTextView? = null
    var confirmButton: AppCompatButton? = null
    var resendOtp: AppCompatTextView? = null
    var timerCountdown: AppCompatTextView? = null
    var backButton: ImageView? = null
    /**
     * Read from the USERMOBILE extra in onCreate. It is used for the debug-number check and is the
     * number sent when an OTP is resent.
     */
    var mobileNumber: String? = null
    var appPreferences: `WorkDatabase$1`? = null
    /**
     * Started in onCreate and replaced after each successful resend. Any running instance is
     * cancelled before it is replaced and again in onDestroy.
     */
    var cTimer: CountDownTimer?=null
    /**
     * Caller name from the "activity" extra. HomeActivity and cartActivity choose specific
     * screens; any other value, including null when the key is missing, takes the default branch.
     */
    var activityName: String? = ""

    init {
        var smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val smsRetrieverStatus: Status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                    when (smsRetrieverStatus.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            try {
                                // Get consent intent
                                val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)!!
                                try {
                                    // Only launch the consent prompt when it resolves to the Play services activity
                                    consentIntent.resolveActivity(packageManager).apply {
                                        if (packageName == "com.google.android.gms" &&
                                            className == "com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity"
                                        ) {
                                            run {
                                                consentIntent.apply {
                                                    // The URI permission grant flags are removed so the
                                                    // consent intent carries no read, write, persistable
                                                    // or prefix URI grants to the activity it opens.
                                                    removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                    removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                                    removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                                                    removeFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                                                    try {
                                                        // The chosen SMS is delivered back to
                                                        // onActivityResult under SMS_CONSENT_REQUEST.
                                                        startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only SMS_CONSENT_REQUEST with RESULT_OK does any work. A credential picker result returns
     * early, and every other request code or result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CREDENTIAL_PICKER_REQUEST ->
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        return
                    }
                    else -> {
                    }
                }

            SMS_CONSENT_REQUEST ->
                when (resultCode) {
                    Activity.RESULT_OK ->
                        // Get SMS message contents
                        data?.let {
                            val message = it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (message != null && message != "") {
                                // Only messages that contain this exact prefix are used. After the
                                // prefix is removed, the first four characters fill the view. For
                                // example, a remainder of "4821 thanks" sets "4821", and a shorter
                                // remainder such as "48" is used whole.
                                if (message.contains("Your login OTP to Signup for Example Eats Account is ")) {
                                    val prefixToRemove = "Your login OTP to Signup for Example Eats Account is "
                                    val modifiedMessage = message.replace(prefixToRemove, "")
                                    otpView!!.setOTP(modifiedMessage.substring(0,minOf(modifiedMessage.length, 4)))
                                }
                            }
                        }
                    else -> {
                    }
                }
        }
    }

    /**
     * super.onBackPressed runs first, then the caller name picks the next screen. HomeActivity
     * reopens PermissionScreen, cartActivity reopens CartListActivity, and any other value only
     * finishes. Every path uses the slide-in-left, slide-out-right transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (activityName=="HomeActivity")
        {
            startActivity(Intent(this@OTPVerification, PermissionScreen::class.java))
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
        }
        else if (activityName=="cartActivity")
        {
            startActivity(Intent(this@OTPVerification, CartListActivity::class.java))
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
        }
        else
        {
            finish()
            overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
        }
    }

    /**
     * Sets up the window and SMS listening, reads the extras, starts the countdown, and wires the
     * back, confirm and resend handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to be called before setContentView; Android throws if window content
        // has already been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_user_otp_verification_layout)
        // Pads the root view by the system bar insets so the content sits clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        startSMSListener()

        resendOtp = findViewById(R.id.resend_otp) as AppCompatTextView
        resendOtp!!.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        timerCountdown = findViewById(R.id.timer_countdown) as AppCompatTextView
        confirmButton = findViewById(R.id.confirm_button) as AppCompatButton
        // Without extras, mobileNumber stays null and activityName keeps "". With extras, a
        // missing key gives null.
        if (intent.extras != null) {
            mobileNumber = intent.getStringExtra("USERMOBILE")
            activityName = intent.getStringExtra("activity")
        }
        FirebaseAuth.getInstance()
        // A null sender lets SMS from any number qualify for the consent prompt.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
        // Built with this activity and the number 6. Its setBool, setStr and getInt calls below
        // read and write the login flags, the user id and the subscription fields.
        appPreferences = `WorkDatabase$1`(this@OTPVerification, 6)

        otpView = findViewById(R.id.otp_view) as OtpTextView
        backButton = findViewById(R.id.back_button) as ImageView
        // The link starts hidden. This class makes it visible again only when a resend's token
        // fetch or its network call fails.
        resendOtp!!.visibility = View.GONE

        if (cTimer!=null)
            cTimer!!.cancel()

        // Kept in cTimer so it can be cancelled on a resend and in onDestroy.
        cTimer = TrackMapDifftimeTimer(this@OTPVerification,6)
        cTimer!!.start()

        // Routes the same way as onBackPressed, but with the slide-left enter and exit animations.
        backButton!!.setOnClickListener {
            if (activityName=="HomeActivity")
            {
                startActivity(Intent(this@OTPVerification, PermissionScreen::class.java))
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
            else if (activityName=="cartActivity") {
                startActivity(Intent(this@OTPVerification, CartListActivity::class.java))
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            } else {
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        }
        // An empty OTP only shows the prompt toast. In debug builds, the three fixed test numbers
        // are checked against 1234 locally. Every other case sends the user id and OTP to
        // mobileNumberVerification.
        confirmButton!!.setOnClickListener {
            if (otpView!!.otp != null && otpView!!.otp.toString() != "") {
                if (BuildConfig.DEBUG && (mobileNumber == "+911234567890" || mobileNumber == "+911234567891" || mobileNumber == "+911234567892")) {
                    if (otpView!!.otp.toString() == "1234") {
                        showCustomToast(Toast(this@OTPVerification), "Verification Success", this)
                        // These flags are set before the details request, so they stay set even if
                        // that request fails. Its onFailure does nothing, and the screen stays
                        // open.
                        appPreferences!!.setBool("New_OTP_Verify", true)
                        appPreferences!!.setBool("New_AppLogin", true)
                        val obj = UserDetailsInput()
                        // The user id comes from the stored USERID value, not from the mobile
                        // number.
                        obj.setUserId(appPreferences!!.getInt("USERID").toString())
                        // The details request runs asynchronously; its callback picks the next
                        // screen and finishes this activity.
                        val call: Call<UserDetails> = ApiUtils.apiService(this@OTPVerification).userDetailsAPI(obj)
                        call.enqueue(object : Callback<UserDetails> {
                            override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
                                if (response.isSuccessful) {
                                    // Each OneSignal value is sent only when the field is
                                    // non-null, so an empty string is still sent.
                                    if (response.body()!!.user!!.referral_code != null)
                                        OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                                    if (response.body()!!.user!!.name != null)
                                        OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
                                    if (response.body()!!.user!!.mobileNumber != null)
                                        OneSignal.sendTag("user_mobile_number", response.body()!!.user!!.mobileNumber.toString())
                                    if (response.body()!!.user!!.email != null)
                                        OneSignal.sendTag("user_email", response.body()!!.user!!.email.toString())
                                    // A profile counts as complete only when both name and email
                                    // are non-empty. Otherwise, as with an unsuccessful response,
                                    // the user goes to EditProfileScreen with the caller name
                                    // passed on.
                                    if (response.body()!!.user!!.name != null && response.body()!!.user!!.name != "") {
                                        if (response.body()!!.user!!.email != null && response.body()!!.user!!.email != "") {
                                            appPreferences!!.setBool("New_OTP_Verify", true)
                                            appPreferences!!.setBool("New_AppFirst", true)
                                            // Each subscription field is stored only when
                                            // non-empty, so a value stored earlier is kept if the
                                            // server sends null or "".
                                            if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "")
                                                appPreferences!!.setStr("subscription_id", response.body()!!.user!!.subscription_id)
                                            if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "")
                                                appPreferences!!.setStr("subscription_name", response.body()!!.user!!.subscription_name)
                                            if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "")
                                                appPreferences!!.setStr("subscription_free_delivery_count", response.body()!!.user!!.subscription_free_delivery_count)

                                            // Only cartActivity leads back to the cart.
                                            // HomeActivity and any other caller go to
                                            // PermissionScreen.
                                            if (activityName=="HomeActivity")
                                            {
                                                startActivity(Intent(this@OTPVerification, PermissionScreen::class.java))
                                                finish()
                                                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                            }
                                            else if (activityName=="cartActivity")
                                            {
                                                startActivity(Intent(this@OTPVerification, CartListActivity::class.java))
                                                finish()
                                                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                            }
                                            else
                                            {
                                                startActivity(Intent(this@OTPVerification, PermissionScreen::class.java))
                                                finish()
                                                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                            }
                                        } else {
                                            startActivity(Intent(this@OTPVerification, EditProfileScreen::class.java).putExtra("activity", activityName))
                                            finish()
                                            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                        }
                                    } else {
                                        startActivity(Intent(this@OTPVerification, EditProfileScreen::class.java).putExtra("activity", activityName))
                                        finish()
                                        overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                    }
                                } else {
                                    startActivity(Intent(this@OTPVerification, EditProfileScreen::class.java).putExtra("activity", activityName))
                                    finish()
                                    overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                                }
                            }

                            override fun onFailure(call: Call<UserDetails>, t: Throwable) {

                            }
                        })
                    } else {
                        showCustomToast(
                            Toast(this@OTPVerification),
                            "Please enter the OTP from your registered mobile number", this
                        )
                    }
                } else {
                    // The server checks the OTP, and MobileVerificationCallback handles the
                    // result.
                    val obj1 = UserMobileInput()
                    obj1.setUserId(appPreferences!!.getInt("USERID").toString())
                    obj1.setOtp(otpView!!.otp.toString())
                    val call: Call<UserDetails> = ApiUtils.apiService(this).mobileNumberVerification(obj1)
                    call.enqueue(MobileVerificationCallback(this))
                }
            } else {
                showCustomToast(
                    Toast(this@OTPVerification),
                    "Please enter the OTP from your registered mobile number", this
                )
            }
        }

        // Fetches an FCM token, then posts the mobile number, token, OS, resend flag and API
        // version to mobileNumberVerification.
        resendOtp!!.setOnClickListener {
            try {
                // The token request is asynchronous. If the fetch fails, the link is shown again
                // and no server call is made.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        if (BuildConfig.DEBUG) {
                            Log.e("Fetching", "FCM registration token failed", task.exception)
                        }
                        resendOtp!!.visibility = View.VISIBLE
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    val obj = UserMobileInput()
                    obj.setMobileNumber(mobileNumber.toString())
                    obj.setFirebaseToken(token)
                    // Fixed values that every resend request carries.
                    obj.setOs("1")
                    obj.setResend("1")
                    obj.setVersion(ApiUtils.API_VERSION)
                    val call: Call<UserDetails> = ApiUtils.apiService(this).mobileNumberVerification(obj)
                    call.enqueue(object : Callback<UserDetails> {
                        @SuppressLint("SetTextI18n")
                        override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
                            if (response.isSuccessful) {
                                // RANDOMNUM is set to true whatever the status text says. The
                                // countdown restarts after any successful HTTP response.
                                if (response.body()!!.status.equals("Success")) {
                                    appPreferences!!.setBool("RANDOMNUM", true)
                                } else {
                                    appPreferences!!.setBool("RANDOMNUM", true)
                                }
                                if (cTimer!=null)
                                    cTimer!!.cancel()
                                cTimer = TrackMapDifftimeTimer(this@OTPVerification,6)
                                cTimer!!.start()
                            }
                        }

                        // A network failure shows the link again so the user can retry; the
                        // running timer is left alone.
                        override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                            resendOtp!!.visibility = View.VISIBLE
                        }
                    })
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs right after the token request is queued, before either callback can run.
            // So the link is always hidden first and only a failure makes it visible again.
            resendOtp!!.visibility = View.GONE
        }
    }

    /**
     * Cancels the timer and unregisters the receiver from startSMSListener. If that receiver was
     * never registered, unregisterReceiver throws, and the try block absorbs the exception.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (cTimer!=null)
                cTimer!!.cancel()
            if (smsReceiver!=null)
                unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set by startSMSListener and checked in onDestroy. It stays null if creating the SmsReceiver
     * throws.
     */
    var smsReceiver: SmsReceiver?= null

    /**
     * Registers an SmsReceiver for SMS_RETRIEVED_ACTION, gives it this activity as otpListener,
     * and starts the SMS Retriever. Any exception is printed and swallowed, so the screen still
     * works without automatic SMS reading.
     */
    fun startSMSListener() {
        try {
            smsReceiver = SmsReceiver()
            smsReceiver!!.otpListener = this

            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            registerReceiver(smsReceiver, intentFilter)

            val client: SmsRetrieverClient = SmsRetriever.getClient(this@OTPVerification)
            client.startSmsRetriever()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
