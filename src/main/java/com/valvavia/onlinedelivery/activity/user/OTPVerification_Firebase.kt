/*
 * Verifies a phone number by SMS code through Firebase phone authentication, then loads the user's
 * profile from the app's API to choose the next screen. onCreate builds one set of Firebase
 * callbacks, starts verification for the number passed in the intent and runs a 60-second
 * on-screen countdown. The confirm button joins the typed code with the stored verification id
 * into a credential and signs in, and the resend link restarts verification with the saved resend
 * token. Every success path (automatic completion, debug test numbers or manual sign-in) sets the
 * same two preference flags and calls checkEditProfile, which routes onward and finishes this
 * activity.
 */
package com.valvavia.onlinedelivery.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.valvavia.onlinedelivery.BuildConfig
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.preferences.AppPreferences
import com.onesignal.OneSignal
import `in`.aabhasjindal.otptextview.OtpTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import java.util.concurrent.TimeUnit

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView"
)
/**
 * Holds verification state across the callbacks: mVerificationId and mResendToken are filled only
 * by onCodeSent, and activityName, read from the launching intent, later picks the destination
 * once the profile has loaded.
 */
class OTPVerification_Firebase : AppCompatActivity() {
    private lateinit var appPreferences: AppPreferences
    private lateinit var otpView: OtpTextView
    private lateinit var resend_otp: AppCompatTextView
    private lateinit var timer_countdown: AppCompatTextView
    private lateinit var confirm_button: AppCompatButton
    /**
     * The single active countdown. Each start cancels the previous one first, and onDestroy
     * cancels it so ticks stop writing to views after the activity is gone.
     */
    private var cTimer: CountDownTimer? = null
    /**
     * Stays "" when the intent has no extras; checkEditProfile then matches neither named value
     * and falls through to PermissionScreen.
     */
    private var activityName: String? = ""

    private var mobile_number: String? = null
    private lateinit var mAuth: FirebaseAuth
    /**
     * Set only by onCodeSent; the confirm button needs it to build a credential, so a manual entry
     * does nothing until a code has been sent.
     */
    private var mVerificationId: String? = null
    private lateinit var mCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * Null until the first onCodeSent, so the very first resend click starts a fresh verification
     * rather than a forced resend.
     */
    private var mResendToken: ForceResendingToken? = null // Force Resending Token from callbacks

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val window = window
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)

        setContentView(R.layout.activity_otp_firebase_layout)
        val mainLayout = findViewById<View>(R.id.main)
        // Pads the root layout by the system bar insets so content sits clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        appPreferences = AppPreferences(this)
        otpView = findViewById(R.id.otp_view)
        resend_otp = findViewById(R.id.resend_otp)
        timer_countdown = findViewById(R.id.timer_countdown)
        confirm_button = findViewById(R.id.confirm_button)
        mobile_number = intent.getStringExtra("USERMOBILE")
        mAuth = FirebaseAuth.getInstance()
        findViewById<View>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        // The same callbacks object is passed to both the initial request and every resend, so all
        // of their results arrive in these three handlers.
        mCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                Log.d("Demo Kitchen User", "onVerificationCompleted:$phoneAuthCredential")
                Toast.makeText(
                    applicationContext,
                    "Verification Completed",
                    Toast.LENGTH_SHORT
                ).show()
                // The flags are written before the profile lookup, so they remain set even if that
                // network call later fails.
                appPreferences.setBool("New_OTP_Verify", true)
                appPreferences.setBool("New_AppLogin", true)
                checkEditProfile()
            }

            // Shows a toast only; the screen stays open so the user can resend or go back.
            override fun onVerificationFailed(e: FirebaseException) {
                Toast.makeText(
                    applicationContext,
                    "Verification Failed",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onCodeSent(s: String, forceResendingToken: ForceResendingToken) {
                Toast.makeText(applicationContext, "Code Sent", Toast.LENGTH_SHORT).show()
                // Overwritten on every send, so after a resend only the newest id is used for
                // sign-in.
                mVerificationId = s
                mResendToken = forceResendingToken
            }
        }

        // Start phone number verification
        if (intent.extras != null) {
            activityName = intent.getStringExtra("activity")
            mobile_number = intent.getStringExtra("USERMOBILE")
            if (mobile_number != null) {
                // The one-minute Firebase timeout matches the 60 000 ms countdown started just
                // below.
                val options = PhoneAuthOptions.newBuilder(
                    FirebaseAuth.getInstance(FirebaseApp.getInstance())
                )
                    .setPhoneNumber(mobile_number!!)
                    .setTimeout(1L, TimeUnit.MINUTES)  // SMS auto-retrieval timeout
                    .setActivity(this)  // Activity (for callback binding)
                    .setCallbacks(mCallbacks)
                    .build()
                PhoneAuthProvider.verifyPhoneNumber(options)
                if (cTimer != null) {
                    cTimer!!.cancel()
                }
                // Counts down 60 000 ms in 1 000 ms ticks. For example, a tick with 42 500 ms left
                // gives time 42 and seconds 42, shown as "42"; a tick with 5 000 ms left shows
                // "05" because of the %02d padding.
                cTimer = object : CountDownTimer(1000 * 60, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val time = millisUntilFinished / 1000
                        val seconds = time % 60
                        timer_countdown.text = java.lang.String.format(Locale.UK,
                            "%02d",
                            seconds)
                    }

                    override fun onFinish() {
                        // Shows a plain "0" rather than "00". The resend link is not tied to the
                        // timer and stays clickable throughout.
                        timer_countdown.text = "0"
                    }
                }
                (cTimer as CountDownTimer).start()

            }
        }

        val back_button: ImageView = findViewById(R.id.back_button)
        back_button.setOnClickListener {
            onBackPressed()
        }

        confirm_button.setOnClickListener {
            if (otpView.otp.toString().isNotEmpty()) {
                if (!otpView.otp.toString().isBlank()) {
                    // BuildConfig.DEBUG is false in release builds, so every number takes the
                    // Firebase branch there.
                    if (BuildConfig.DEBUG && (mobile_number == "+911234567890" || mobile_number == "+911234567891" || mobile_number == "+911234567892")) {
                        // In debug builds, fixed test numbers accept a fixed code without contacting Firebase
                        if (otpView.otp.toString() == "123456") {
                            Toast.makeText(
                                this@OTPVerification_Firebase,
                                "Verification Success",
                                Toast.LENGTH_SHORT
                            ).show()
                            appPreferences.setBool("New_OTP_Verify", true)
                            appPreferences.setBool("New_AppLogin", true)
                            checkEditProfile()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                "Please enter the OTP from your registered mobile number",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // There is no else branch: with no verification id yet, the click produces
                        // no feedback.
                        if (mVerificationId != null) {
                            val credential = PhoneAuthProvider.getCredential(
                                mVerificationId!!,
                                otpView.otp.toString()
                            )
                            // The listener is registered with this activity, so the Task API drops
                            // it if the activity stops before sign-in finishes.
                            mAuth.signInWithCredential(credential)
                                .addOnCompleteListener(
                                    this@OTPVerification_Firebase
                                ) { task: Task<AuthResult?> ->
                                    if (task.isSuccessful) {
                                        Toast.makeText(
                                            this@OTPVerification_Firebase,
                                            "Verification Success",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        appPreferences.setBool("New_OTP_Verify", true)
                                        appPreferences.setBool("New_AppLogin", true)
                                        checkEditProfile()
                                    } else {
                                        // Any failed sign-in task lands here, including network
                                        // errors, not only a wrong code.
                                        Toast.makeText(
                                            applicationContext,
                                            "Incorrect OTP",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                        }
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Please enter the OTP from your registered mobile number",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    "Please enter the OTP from your registered mobile number",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // ORing the flag keeps the text view's existing paint flags and only adds the underline.
        resend_otp.paintFlags = resend_otp.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        resend_otp.setOnClickListener {
            val optionsBuilder = PhoneAuthOptions.newBuilder(
                FirebaseAuth.getInstance(FirebaseApp.getInstance())
            )
                .setPhoneNumber(mobile_number!!)
                .setTimeout(1L, TimeUnit.MINUTES)  // SMS auto-retrieval timeout
                .setActivity(this)  // Activity (for callback binding)
                .setCallbacks(mCallbacks)  // OnVerificationStateChangedCallbacks
            // Passing the saved token asks Firebase to resend within the same session. When no
            // token is saved, a new verification starts.
            mResendToken?.let { optionsBuilder.setForceResendingToken(it) } // ForceResendingToken from callbacks
            PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
            if (cTimer != null) {
                cTimer!!.cancel()
            }
            cTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val time = millisUntilFinished / 1000
                    val seconds = time % 60
                    timer_countdown.text = java.lang.String.format(Locale.UK, "%02d", seconds)

                }

                override fun onFinish() {
                    timer_countdown.text = "0"
                }
            }
            (cTimer as CountDownTimer).start()

        }

    }

    /**
     * Cancelling the timer is wrapped so that a failure there is only logged and cannot disrupt
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (cTimer != null) {
                cTimer!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the user's details for the USERID stored in preferences. A successful response with
     * a complete profile stores subscription data and opens the next screen. An incomplete profile
     * or a non-success HTTP status opens EditProfileScreen, and a network failure only shows a
     * toast.
     */
    private fun checkEditProfile() {
        val call: Call<UserDetails> = ApiUtils.apiService(this@OTPVerification_Firebase)
            .userDetailsAPI(UserDetailsInput().apply {
                userId = appPreferences.getInt("USERID").toString()
            })
        call.enqueue(object : Callback<UserDetails> {
            override fun onResponse(
                call: Call<UserDetails>,
                response: Response<UserDetails>
            ) {
                if (response.isSuccessful) {
                    // Links the push-notification identity to the referral code and tags the name,
                    // mobile number and email, skipping each field that is null.
                    if (response.body()!!.user!!.referral_code != null) {
                        OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                    }
                    if (response.body()!!.user!!.name != null) {
                        OneSignal.sendTag(
                            "user_name",
                            response.body()!!.user!!.name.toString()
                        )
                    }
                    if (response.body()!!.user!!.mobileNumber != null) {
                        OneSignal.sendTag(
                            "user_mobile_number",
                            response.body()!!.user!!.mobileNumber.toString()
                        )
                    }
                    if (response.body()!!.user!!.email != null) {
                        OneSignal.sendTag(
                            "user_email",
                            response.body()!!.user!!.email.toString()
                        )
                    }
                    // The profile counts as incomplete when either name or email is null or "".
                    // For example, a set name with email "" still goes to EditProfileScreen, and
                    // the original activityName is forwarded so that screen can continue the same
                    // route.
                    if (response.body()!!.user!!.name == null || response.body()!!.user!!.name == "" || response.body()!!.user!!.email == null || response.body()!!.user!!.email == "") {
                        startActivity(
                            Intent(this@OTPVerification_Firebase, EditProfileScreen::class.java)
                                .putExtra("activity", activityName)
                        )
                        finish()
                        // Each navigation here finishes this activity first, so back from the next
                        // screen does not return to the OTP entry.
                        overridePendingTransition(
                            R.anim.animate_slide_left_enter,
                            R.anim.animate_slide_left_exit
                        )
                    } else {
                        // New_AppFirst is set only on this complete-profile path, not on any of
                        // the verification success paths.
                        appPreferences.setBool("New_OTP_Verify", true)
                        appPreferences.setBool("New_AppFirst", true)
                        // Each subscription value is copied only when it is non-empty, so any
                        // value already stored under that key is kept when the response has none.
                        if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "") {
                            appPreferences.setStr(
                                "subscription_id",
                                response.body()!!.user!!.subscription_id
                            )
                        }

                        if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "") {
                            appPreferences.setStr(
                                "subscription_name",
                                response.body()!!.user!!.subscription_name
                            )
                        }

                        if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "") {
                            appPreferences.setStr(
                                "subscription_free_delivery_count",
                                response.body()!!.user!!.subscription_free_delivery_count
                            )
                        }
                        // Only "cartActivity" leads to the cart. "HomeActivity" and every other
                        // value, including "" and null, open PermissionScreen.
                        if (activityName == "HomeActivity") {
                            startActivity(
                                Intent(
                                    this@OTPVerification_Firebase,
                                    PermissionScreen::class.java
                                )
                            )
                            finish()
                            overridePendingTransition(
                                R.anim.animate_slide_left_enter,
                                R.anim.animate_slide_left_exit
                            )
                        } else if (activityName == "cartActivity") {
                            startActivity(
                                Intent(
                                    this@OTPVerification_Firebase,
                                    CartListActivity::class.java
                                )
                            )
                            finish()
                            overridePendingTransition(
                                R.anim.animate_slide_left_enter,
                                R.anim.animate_slide_left_exit
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this@OTPVerification_Firebase,
                                    PermissionScreen::class.java
                                )
                            )
                            finish()
                            overridePendingTransition(
                                R.anim.animate_slide_left_enter,
                                R.anim.animate_slide_left_exit
                            )
                        }
                    }
                } else {
                    // A non-success HTTP status is handled the same way as an incomplete profile.
                    startActivity(
                        Intent(this@OTPVerification_Firebase, EditProfileScreen::class.java)
                            .putExtra("activity", activityName)
                    )
                    finish()
                    overridePendingTransition(
                        R.anim.animate_slide_left_enter,
                        R.anim.animate_slide_left_exit
                    )
                }
            }

            // The user stays on this screen with the verification flags already set, and pressing
            // confirm again repeats the lookup.
            override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                Toast.makeText(
                    applicationContext,
                    "Unable to load your details. Please check your connection and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * System back and both back-button listeners all end here. They always open UserLogin and
     * finish this activity, whatever screen came before it.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@OTPVerification_Firebase, UserLogin::class.java))
        finish()
        overridePendingTransition(
            R.anim.animate_slide_in_left,
            R.anim.animate_slide_out_right
        )
    }
}
