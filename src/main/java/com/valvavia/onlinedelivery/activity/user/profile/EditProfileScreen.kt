/*
 * Lets the user identified by the stored USERID fill in or change their name, email, referral code
 * and profile photo, then sends them on to the next screen. onCreate binds the views, pre-fills
 * them from a user-details request when the New_AppLogin flag is set, starts an asynchronous
 * push-token fetch and installs the Continue handler. The gallery picker returns its Uri through
 * onActivityResult into ConvertImage. Continue validates the fields and calls UploadImageToServer,
 * which saves the text fields first and, only after that succeeds, either uploads the picked photo
 * or re-reads the user details. On the re-read path the server record is copied into
 * appPreferences, OneSignal receives identity tags and activityName picks the next screen;
 * onBackPressed makes the same choice, but only after a fresh server check.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valvavia.onlinedelivery.utils.AppHelper as FragmentAnim
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePicker.Builder
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.onesignal.OneSignal

import java.io.IOException
import java.util.regex.Pattern

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView"
)

/**
 * State comes from two sources: view references bound in onCreate, and values filled
 * asynchronously (token, ConvertImage). The Continue handler and the network callbacks read both,
 * so their values depend on whether that async work has finished when they run.
 */
class EditProfileScreen : AppCompatActivity() {
    /**
     * nameText and emailText hold the field contents captured when Continue is tapped, not live
     * values.
     */
    private var nameText: String = ""
    private var emailText: String = ""
    /**
     * Firebase messaging token. It stays null until the fetch started in onCreate succeeds, and a
     * failed fetch leaves it null; either way an empty string is then sent as the token.
     */
    private var token: String? = null
    private lateinit var name: TextInputEditText
    /**
     * Must stay non-private, like appPreferences, referral_code_content and activityName:
     * UploadImageReferralCallback reads and updates them through its activity reference.
     */
    lateinit var referral: TextInputEditText
    /**
     * Container of the referral input. It starts hidden and is toggled by taps on
     * referral_code_content.
     */
    private lateinit var referral_code_layout: LinearLayout
    private lateinit var email: TextInputEditText
    private lateinit var profileImgLayout: LinearLayout
    private lateinit var mobile: TextInputEditText
    private lateinit var btnContinue: AppCompatButton
    private lateinit var backButton: ImageView
    private lateinit var profile: ImageView
    /**
     * Keyed store that holds the user id, profile fields, flags and subscription values; the
     * response handlers here and in UploadImageReferralCallback read and write it.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    private lateinit var title: AppCompatTextView
    private lateinit var title1: AppCompatTextView
    /**
     * Tappable prompt that shows or hides the referral input; it is hidden once the server reports
     * a used referral.
     */
    lateinit var referral_code_content: AppCompatTextView
    /**
     * Uri of the last successful pick; null until one succeeds. Its presence decides whether
     * UploadImageToServer uploads a photo or re-reads the user details.
     */
    private var ConvertImage: Uri? = null
    private val GALLERY_IMAGE_REQ_CODE = 102
    /**
     * Caller tag read from the "activity" extra. "HomeActivity" and "cartActivity" each select
     * their own next screen; any other value, including null, leads to UserProfileActivity.
     */
    var activityName: String? = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = (ContextCompat.getColor(this, R.color.white))
        window.statusBarColor = (ContextCompat.getColor(this, R.color.colorPrimaryDark))
        // Window features must be requested before setContentView or the framework throws, so this
        // call has to stay above the next line.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_user_edit)

        // Must be created before the New_AppLogin check and before any handler reads preferences.
        appPreferences = `WorkDatabase$1`(this, 6)

        // Pads the root view by the system bar insets so content sits clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        name = findViewById(R.id.name)
        email = findViewById(R.id.email)
        profileImgLayout = findViewById(R.id.profile_img_layout)
        mobile = findViewById(R.id.mobile)
        btnContinue = findViewById(R.id.buttonContinue)
        backButton = findViewById(R.id.back_button)
        profile = findViewById(R.id.profile)
        referral = findViewById(R.id.referral)
        title = findViewById(R.id.title)
        title1 = findViewById(R.id.title1)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logs the sign_up_method event with no parameters every time onCreate runs, including for
        // users who are only editing.
        firebaseAnalytics.logEvent("sign_up_method", null)
        // A missing extra yields null, which later falls through to the UserProfileActivity route.
        activityName = intent.getStringExtra("activity")
        // The back arrow goes through the overridden onBackPressed, so it also waits for a server
        // check instead of closing at once.
        backButton.setOnClickListener { v -> onBackPressed() }
        // Pre-fill runs only when New_AppLogin is set; otherwise titles and fields keep their
        // layout defaults.
        if (appPreferences.getBool("New_AppLogin")) {
            val userDetailsInput = UserDetailsInput()
            userDetailsInput.userId = appPreferences.getInt("USERID").toString()
            val userDetails = ApiUtils.apiService(this).userDetailsAPI(userDetailsInput)
            // Only a successful status is examined; onFailure is empty, so a network error leaves
            // the default titles and empty fields.
            userDetails!!.enqueue(object : Callback<UserDetails> {
                override fun onResponse(
                    call: Call<UserDetails>,
                    response: Response<UserDetails>
                ) {
                    if (response.isSuccessful) {
                        // The referral_code becomes the OneSignal external id, and name, mobile
                        // and email become tags. Each is sent only when non-null, so empty strings
                        // still go through.
                        if (response.body()!!.user!!.referral_code != null) {
                            OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                        }
                        if (response.body()!!.user!!.name != null) {
                            OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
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
                        // Three cases. If name and email are both non-empty, the profile is saved
                        // and shown for editing. If the name is null or empty, the sign-up titles
                        // appear and USERNAME is cleared. Otherwise the email is missing and
                        // USEREMAIL is cleared. Example: name "abcd" with email "" fails this
                        // test, passes the name check below, and lands in the last else.
                        if (response.body()!!.user!!.name != null && response.body()!!.user!!.name != "" && response.body()!!.user!!.email != null && response.body()!!.user!!.email != ""
                        ) {
                            appPreferences.setStr(
                                "USERNAME",
                                response.body()!!.user!!.name
                            )
                            appPreferences.setStr(
                                "USEREMAIL",
                                response.body()!!.user!!.email
                            )
                            appPreferences.setStr(
                                "USERMOBILE",
                                response.body()!!.user!!.mobileNumber
                            )
                            // A null wallet is stored as "0.0" rather than leaving USERWALLET
                            // unset.
                            if (response.body()!!.user!!.wallet != null) {
                                appPreferences.setStr(
                                    "USERWALLET",
                                    response.body()!!.user!!.wallet.toString()
                                )
                            } else {
                                appPreferences.setStr("USERWALLET", "0.0")
                            }
                            // New_AppFirst is set here only when the server reports both a name
                            // and an email.
                            appPreferences.setBool("New_AppFirst", true)
                            title.text = "Edit Profile"
                            title1.text = "Hi ${response.body()!!.user!!.name}\n\nWelcome Back!!"
                            // The fields are filled from the values just written, so they show
                            // what the server returned.
                            name.setText(appPreferences.getStr("USERNAME"))
                            email.setText(appPreferences.getStr("USEREMAIL"))

                            // Subscription values are written only when non-empty, so a blank
                            // field in the response leaves any previously stored value in place.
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

                            // A used referral code locks the input: the code is stored, the input
                            // is shown with it and made non-clickable and non-focusable, and the
                            // toggle prompt is hidden. With no code, the prompt is shown and the
                            // input hidden.
                            if (response.body()!!.user!!.used_referral != null && response.body()!!.user!!.used_referral != "") {
                                appPreferences.setStr(
                                    "USERREFERRALCODE",
                                    response.body()!!.user!!.used_referral
                                )
                                referral_code_content.visibility = View.GONE
                                (findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                                    View.VISIBLE
                                referral.isClickable = false
                                referral.isFocusable = false
                                referral.setText(response.body()!!.user!!.used_referral.toString())
                            } else {
                                referral_code_content.visibility = View.VISIBLE
                                (findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                                    View.GONE
                            }
                            mobile.setText(appPreferences.getStr("USERMOBILE"))
                            // Loads the server image URL into the avatar, with the loading
                            // drawable as placeholder and on error; DATA caching keeps the fetched
                            // source bytes on disk.
                            if (response.body()!!.user!!.image != null && response.body()!!.user!!.image != "") {
                                // The catches cover only exceptions thrown while the request is
                                // built; load failures at run time show the error drawable
                                // instead.
                                try {
                                    Glide.with(this@EditProfileScreen)
                                        .load(response.body()!!.user!!.image)
                                        .placeholder(R.drawable.banner_loading)
                                        .error(R.drawable.banner_loading)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .into(profile)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if (response.body()!!.user!!.name == null || response.body()!!.user!!.name == "") {
                            appPreferences.setStr(
                                "USERMOBILE",
                                response.body()!!.user!!.mobileNumber
                            )
                            mobile.setText(appPreferences.getStr("USERMOBILE"))
                            title.text = "Sign Up"
                            title1.text = "Add your details to Sign Up"
                            appPreferences.setStr("USERNAME", "")
                        } else {
                            appPreferences.setStr(
                                "USERMOBILE",
                                response.body()!!.user!!.mobileNumber
                            )
                            mobile.setText(appPreferences.getStr("USERMOBILE"))
                            title.text = "Sign Up"
                            title1.text = "Add your details to Sign Up"
                            appPreferences.setStr("USEREMAIL", "")
                        }
                    } else {
                        title.text = "Sign Up"
                        title1.text = "Add your details to Sign Up"
                        appPreferences.setStr("USERNAME", "")
                    }
                }

                override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                }
            })
        }
        referral_code_content = findViewById(R.id.referral_code_content)
        referral_code_layout = findViewById(R.id.referral_layout)
        // Hidden by default. A response reporting a used referral shows it again, and the prompt
        // below toggles it.
        referral_code_layout.visibility = View.GONE
        // Each tap flips the input between shown and hidden.
        referral_code_content.setOnClickListener {
            if (referral_code_layout.visibility == View.VISIBLE) {
                referral_code_layout.visibility = View.GONE
            } else {
                referral_code_layout.visibility = View.VISIBLE
            }
        }
        // The picker's outcome (success, error or cancel) comes back through onActivityResult,
        // which keeps the Uri for UploadImageToServer.
        profileImgLayout.setOnClickListener {
            Builder(this)
                .provider(ImageProvider.GALLERY) //User can only select image from Gallery
                .crop() //Crop image after choosing
                .compress(1024) //Maximum file size in KB
                .setImageProviderInterceptor { }
                .galleryMimeTypes(
                    arrayOf(
                        "image/png",
                        "image/jpg",
                        "image/jpeg"
                    )
                ) //Customize mime types to filter
                .start(GALLERY_IMAGE_REQ_CODE)
        }
        // Fetched asynchronously. Tapping Continue before this completes, or after a failed fetch,
        // sends an empty token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result
            }
        }
        // Reads the fields, hides the keyboard, validates name then email, and saves through
        // UploadImageToServer only when both pass.
        btnContinue.setOnClickListener {
            nameText = name.text.toString()
            emailText = email.text.toString()
            // Stays "" when the input is empty, so an empty used_referral is sent.
            var referralText = ""
            if (referral.text.toString().isNotEmpty()) {
                referralText = referral.text.toString()
            }

            // hide keyboard when press Button
            val view: View? = currentFocus
            // With no focused view, the keyboard step is skipped.
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            // The checks run in order and stop at the first failure, so only one field error shows
            // per tap. The name needs at least 4 characters, spaces included: "abc" fails and "ab
            // c" passes.
            if (nameText == "" || nameText.isBlank() || nameText.isEmpty() || nameText.length < 4) {
                name.error = "Please enter your full name with minimum 4 letter"
            } else if (emailText == "" || emailText.isBlank() || emailText.isEmpty() || !Pattern.compile(
                    "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
                ).matcher(
                    emailText
                ).matches()
            ) {
                email.error = "Please enter valid email address"
            } else if (token == null || token == "") {
                // Without a token the profile is still saved, with an empty token value.
                UploadImageToServer(
                    nameText,
                    mobile.text.toString(),
                    emailText,
                    "",
                    referralText
                )
            } else {
                UploadImageToServer(
                    nameText,
                    mobile.text.toString(),
                    emailText,
                    token.toString(),
                    referralText
                )
            }
        }
    }

    /**
     * The branch depends on resultCode alone, so every returning result lands here. RESULT_OK
     * keeps and previews the Uri, the picker's error code shows its message, and anything else
     * counts as a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val uri: Uri?
        when (resultCode) {
            Activity.RESULT_OK -> {
                uri = data?.data
                try {
                    // If data carries no Uri, !! throws inside the try and the generic catch
                    // prints it; ConvertImage keeps its earlier value because the assignment never
                    // completes.
                    ConvertImage = uri!!
                    Glide.with(this)
                        .load(ConvertImage)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(profile)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ImagePicker.RESULT_ERROR -> {
                // Shows the picker's error text, or "Unknown Error!" when the extra is absent.
                showCustomToast(Toast(this), data?.getStringExtra("extra.error") ?: "Unknown Error!", this)
            }

            else -> {
                showCustomToast(Toast(this), "Task Cancelled", this)
            }
        }
    }

    /**
     * super is not called, so the screen closes only once the server reports both a name and an
     * email. An unsuccessful response keeps the user here with no message, and a network failure
     * keeps the user here with a message.
     */
    override fun onBackPressed() {
        // Re-reads the profile from the server rather than checking the local fields, so typed but
        // unsaved edits do not count.
        val userDetailsInput = UserDetailsInput()
        userDetailsInput.userId = appPreferences.getInt("USERID").toString()
        val userDetails = ApiUtils.apiService(this).userDetailsAPI(userDetailsInput)
        userDetails!!.enqueue(object : Callback<UserDetails> {
            override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
                if (response.isSuccessful) {
                    // The name is checked first, so at most one field error appears per press and
                    // nothing else happens.
                    if (response.body()!!.user!!.name == null || response.body()!!.user!!.name == "") {
                        name.error = "Please enter the Full Name"
                    } else if (response.body()!!.user!!.email == null || response.body()!!.user!!.email == "") {
                        email.error = "Please enter the Email Address"
                    } else {
                        // Subscription values are refreshed before leaving, again only when
                        // non-empty.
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

                        // Same routing by activityName as the save path, but with the
                        // slide-in-left and slide-out-right transition; overridePendingTransition
                        // after finish applies it to this exit.
                        if (activityName == "HomeActivity") {
                            startActivity(Intent(this@EditProfileScreen, PermissionScreen::class.java))
                            finish()
                            overridePendingTransition(
                                anim.animate_slide_in_left,
                                anim.animate_slide_out_right
                            )
                        } else if (activityName == "cartActivity") {
                            startActivity(
                                Intent(
                                    this@EditProfileScreen,
                                    CartListActivity::class.java
                                )
                            )
                            finish()
                            overridePendingTransition(
                                anim.animate_slide_in_left,
                                anim.animate_slide_out_right
                            )
                        } else {
                            startActivity(
                                Intent(
                                    this@EditProfileScreen,
                                    UserProfileActivity::class.java
                                )
                            )
                            finish()
                            overridePendingTransition(
                                anim.animate_slide_in_left,
                                anim.animate_slide_out_right
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                showCustomToast(Toast(this@EditProfileScreen), "Please check your internet connection", this@EditProfileScreen)
            }
        })
    }

    /**
     * Saves the typed fields with updateUser. Then, on a successful status only, it either uploads
     * ConvertImage or re-reads the user details to refresh local state and leave.
     */
    private fun UploadImageToServer(
        name: String,
        mobile: String,
        email: String,
        token: String,
        usedReferral: String
    ) {
        val userDetailsInput = UserDetailsInput()
        // The user id comes from appPreferences, not from the form; the mobile value is whatever
        // the mobile field currently shows.
        userDetailsInput.userId = appPreferences.getInt("USERID").toString()
        userDetailsInput.name = name
        userDetailsInput.mobile_number = mobile
        userDetailsInput.used_referral = usedReferral
        userDetailsInput.email = email
        userDetailsInput.token = token
        val userDetails = ApiUtils.apiService(this).updateUser(userDetailsInput)
        userDetails!!.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The upload sends the user id as a text part and the picked file as the
                    // "image" part, named after the file.
                    val userId = appPreferences.getInt("USERID").toString()
                    val body: RequestBody = RequestBody.create("text/*".toMediaTypeOrNull(), userId)
                    if (ConvertImage != null) {
                        // FragmentAnim is the name AppHelper is imported under; getFile turns the
                        // picked Uri into the file that is uploaded.
                        val file = FragmentAnim.getFile(
                            this@EditProfileScreen,
                            ConvertImage!!
                        )
                        val reqFile: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                        val body1: MultipartBody.Part = MultipartBody.Part.createFormData(
                            "image",
                            file.name,
                            reqFile
                        )
                        val userDetails1 = ApiUtils.apiService(this@EditProfileScreen)
                            .updateUserDetails(body, body1)
                        // ImageUploadCallback, given this activity, handles the upload's response;
                        // this branch does not re-read the details itself.
                        userDetails1!!.enqueue(
                            ImageUploadCallback(this@EditProfileScreen)
                        )
                    } else {
                        // Without a picked image, the details are fetched again so local storage
                        // and OneSignal reflect what the server saved.
                        val userDetailsInput = UserDetailsInput()
                        userDetailsInput.userId = appPreferences.getInt("USERID").toString()
                        val userDetails1 =
                            ApiUtils.apiService(this@EditProfileScreen).userDetailsAPI(
                                userDetailsInput
                            )
                        userDetails1!!.enqueue(object : Callback<UserDetails> {
                            override fun onResponse(
                                call: Call<UserDetails>,
                                response: Response<UserDetails>
                            ) {
                                // Unlike the pre-fill, USERNAME, USERMOBILE and USEREMAIL are
                                // written from the response with no null or empty check.
                                if (response.isSuccessful) {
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
                                    appPreferences.setStr(
                                        "USERNAME",
                                        response.body()!!.user!!.name
                                    )
                                    if (response.body()!!.user!!.wallet != null) {
                                        appPreferences.setStr(
                                            "USERWALLET",
                                            response.body()!!.user!!.wallet.toString()
                                        )
                                    } else {
                                        appPreferences.setStr("USERWALLET", "0.0")
                                    }
                                    appPreferences.setStr(
                                        "USERMOBILE",
                                        response.body()!!.user!!.mobileNumber
                                    )
                                    appPreferences.setStr(
                                        "USEREMAIL",
                                        response.body()!!.user!!.email
                                    )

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

                                    // Both flags are set on every path that leaves after saving.
                                    appPreferences.setBool("New_OTP_Verify", true)
                                    appPreferences.setBool("New_AppFirst", true)

                                    // Same referral locking as in onCreate, plus isEnabled, which
                                    // is reset to true when no referral is reported.
                                    if (response.body()!!.user!!.used_referral != null && response.body()!!.user!!.used_referral != "") {
                                        appPreferences.setStr(
                                            "USERREFERRALCODE",
                                            response.body()!!.user!!.used_referral
                                        )
                                        referral_code_content.visibility = View.GONE
                                        (findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                                            View.VISIBLE
                                        referral.isClickable = false
                                        referral.isFocusable = false
                                        referral.isEnabled = false
                                        referral.setText(response.body()!!.user!!.used_referral.toString())
                                    } else {
                                        referral_code_content.visibility = View.VISIBLE
                                        referral.isEnabled = true
                                        (findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                                            View.GONE
                                    }

                                    // "HomeActivity" leads to PermissionScreen, "cartActivity" to
                                    // CartListActivity, and anything else to UserProfileActivity,
                                    // each using the slide-left transition.
                                    if (activityName == "HomeActivity") {
                                        startActivity(
                                            Intent(
                                                this@EditProfileScreen,
                                                PermissionScreen::class.java
                                            )
                                        )
                                        finish()
                                        overridePendingTransition(
                                            anim.animate_slide_left_enter,
                                            anim.animate_slide_left_exit
                                        )
                                    } else if (activityName == "cartActivity") {
                                        startActivity(
                                            Intent(
                                                this@EditProfileScreen,
                                                CartListActivity::class.java
                                            )
                                        )
                                        finish()
                                        overridePendingTransition(
                                            anim.animate_slide_left_enter,
                                            anim.animate_slide_left_exit
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@EditProfileScreen,
                                                UserProfileActivity::class.java
                                            )
                                        )
                                        finish()
                                        overridePendingTransition(
                                            anim.animate_slide_left_enter,
                                            anim.animate_slide_left_exit
                                        )
                                    }
                                }
                            }

                            // A failed re-read leaves the user on this screen with no message,
                            // even though the profile update itself already succeeded.
                            override fun onFailure(call: Call<UserDetails>, t: Throwable) {
                            }
                        })
                    }
                } else {
                    // An unsuccessful update keeps the user here and is reported.
                    showCustomToast(Toast(this@EditProfileScreen), "Unable to update profile, please try again", this@EditProfileScreen)
                }
            }

            // A network failure keeps the user here. It is logged, not shown.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e("ProfileApp User", t.toString())
            }
        })
    }

    companion object {
        /**
         * Shared message display for this activity; every caller passes a freshly built Toast.
         */
        fun showCustomToast(toast: Toast, s: String, mContext: EditProfileScreen) {
            val mLayoutInflater = mContext.layoutInflater
            val layoutView =
                mLayoutInflater.inflate(
                    R.layout.custom_toast,
                    mContext.findViewById(R.id.custom_toast_layout_id)
                )
            (layoutView.findViewById<View>(R.id.text) as AppCompatTextView).text = s

            // Shown at the bottom, 250 pixels above the edge, for LENGTH_SHORT, with the inflated
            // custom_toast view carrying the text s.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layoutView
            toast.show()
        }
    }
}
