/*
 * Shows the store's coupon offers and lets a logged-in user type a coupon code to check against
 * the cart. onCreate reads the subtotal and delivery charge from the intent, then loads the offer
 * list through getCouponList when a network is present, or shows a no-internet dialog instead. The
 * apply button sends the typed code to the server. The response handler turns the returned coupon
 * into a discount: a capped percentage, a flat amount, or the delivery charge. It writes that
 * discount to appPreferences under Coupon_Applied, SELECT_COUPON_ID and SELECT_COUPON, then
 * reopens CartListActivity. The rejection and failure branches reset those three keys to 0, 0 and
 * an empty string.
 */
package com.valvavia.onlinedelivery.activity.home.services

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import cn.iwgang.countdownview.Utils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.adapter.product.CouponOfferAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.couponoffer.SingleCouponCodeDetails
import com.valvavia.onlinedelivery.activity.checkout.ReconnectCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Single-screen activity that holds the parsed cart amounts in fields, so both getCouponList and
 * the apply-button callback read the same values that onCreate took from the intent.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class CouponOfferActivity : AppCompatActivity() {
    /**
     * Read and written only through getBool, getStr, getInt, setInt and setStr with string keys;
     * it is assigned in onCreate before getCouponList or the apply listener can touch it.
     */
    private lateinit var appPreferences: `WorkDatabase$1`
    private lateinit var couponOfferList: RecyclerView
    private lateinit var offerLayout: NestedScrollView
    private lateinit var couponText: AppCompatEditText
    private lateinit var noOfferStatus: RelativeLayout
    /**
     * Cart subtotal as text from the sub_total_amount extra. Every comparison parses it with
     * toInt, so it must hold whole-number text, and it is also handed to CouponOfferAdapter.
     */
    private var recipeAmount: String? = ""
    /**
     * Text of the delivery_charge extra; a free-delivery coupon uses its toInt value as the
     * discount stored in Coupon_Applied.
     */
    private var delivery_charge: String = ""
    private lateinit var applyButton: AppCompatTextView

    /**
     * Sets up the window, binds views, reads the intent amounts, logs analytics events, starts the
     * list request or shows the offline dialog, and wires the apply and back buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        //enabling content transitions
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Called after the requestFeature call above, because window features must be requested
        // before content is added.
        setContentView(R.layout.activity_coupon_offer)

        // Pads the root view by the system bar insets so content is not drawn under them; the top
        // inset also includes the display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            view.updatePadding(
                left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top,
                right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        appPreferences = `WorkDatabase$1`(this, 6)
        val appBack = findViewById<ImageView>(R.id.back_button)
        couponOfferList = findViewById(R.id.coupon_offer_list)
        offerLayout = findViewById(R.id.offer_layout)
        couponText = findViewById(R.id.coupon_text)
        applyButton = findViewById(R.id.apply_button)
        noOfferStatus = findViewById(R.id.no_offer_status)

        // Without extras both amount fields keep their empty defaults, and the later toInt parsing
        // depends on these values.
        if (intent.extras != null) {
            recipeAmount = intent.getStringExtra("sub_total_amount")
            delivery_charge = java.lang.String.valueOf(intent.getStringExtra("delivery_charge"))

        }
        // Logs a Firebase Analytics event with no parameters each time the screen is created.
        val logger = FirebaseAnalytics.getInstance(this)
        logger.logEvent("Coupon_Code_List", null)

        // The offer list is requested only when a network is present. Offline, the dialog is shown
        // and getCouponList is not called from here.
        if (ApiUtils.hasNetwork(this)) {
            getCouponList()
        } else {
            NoInternetDialogSignal(
                this,
                lifecycle,
                DialogPropertiesSignal().apply {
                    connectionCallback = ReconnectCallback(this@CouponOfferActivity, 16)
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

        // Logged-in users get a server check of the typed code. Everyone else gets a toast and is
        // sent to UserLogin, with the activity extra set to cartActivity.
        applyButton.setOnClickListener {
            if (appPreferences.getBool("New_AppLogin")) {
                // Empty or whitespace-only input sends no request and shows no message.
                if (!couponText.text!!.toString().isBlank()) {
                    if (couponText.text!!.toString().isNotEmpty()) {
                        // Sends an AppEventsLogger event carrying the typed code, the current date
                        // and time, and the stored user name and mobile.
                        val mLogger = AppEventsLogger.newLogger(this)
                        val mParams = Bundle()
                        mParams.putString("fb_coupon_code", couponText.text!!.toString())
                        mParams.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        mParams.putString("fb_mobile_user", appPreferences.getStr("USERNAME"))
                        mParams.putString("fb_mobile_user_mobile", appPreferences.getStr("USERMOBILE"))
                        mParams.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        mLogger.logEvent("fb_mobile_coupon_check", mParams)
                        // The typed code is saved before the request and read back for couponCode.
                        // Until the response arrives, SELECT_COUPON therefore holds an unverified
                        // code.
                        appPreferences.setStr("SELECT_COUPON", couponText.text!!.toString())
                        val couponDetail = ServiceCouponOfferInput()
                        couponDetail.userId = appPreferences.getInt("USERID")
                        couponDetail.shopId = appPreferences.getInt("STORE_ID")
                        couponDetail.couponCode = appPreferences.getStr("SELECT_COUPON")!!.toString()
                        // This check uses USER_LAT and USER_LONG, while getCouponList sends
                        // HOME_USER_LAT and HOME_USER_LONG.
                        couponDetail.latitude = appPreferences.getStr("USER_LAT")!!
                        couponDetail.longitude = appPreferences.getStr("USER_LONG")!!
                        val cart = ApiUtils.apiService(this)
                        // The request is asynchronous, so the activity may already be finishing
                        // when these callbacks run.
                        cart.getCouponCheckDetails(couponDetail).enqueue(object :
                            Callback<SingleCouponCodeDetails> {
                            override fun onResponse(
                                call: Call<SingleCouponCodeDetails>, response: Response<SingleCouponCodeDetails>) {
                                // A successful response carries one coupon object in
                                // couponOfferArrayList, which is read here as listRecipe.
                                if (response.isSuccessful) {
                                    val listRecipe = response.body()!!.couponOfferArrayList!!
                                    // When the subtotal is 0 or the response has no
                                    // free_delivery flag, no message is shown and the
                                    // stored coupon keys are cleared.
                                    if (recipeAmount!!.toInt() != 0 && listRecipe.free_delivery != null) {
                                        // A free_delivery of 0 means a discount coupon and 1 means
                                        // a free-delivery coupon. Any other value matches neither
                                        // branch, so nothing is stored, shown or reset.
                                        if (listRecipe.free_delivery == 0) {
                                            // An offerPercentage of 0 or none marks a flat-amount coupon,
                                            // handled in the else branch.
                                            if (listRecipe.offerPercentage != null && listRecipe.offerPercentage != 0) {
                                                // The minimum is inclusive: a subtotal equal to
                                                // minimumOrderingAmount qualifies.
                                                if (recipeAmount!!.toInt() >= listRecipe.minimumOrderingAmount!!) {
                                                    // Float division keeps the fraction: a subtotal of
                                                    // 999 gives 9.99 before multiplying. Example:
                                                    // subtotal 1200 at 15 percent gives 12.0 times 15,
                                                    // so 180.
                                                    val percentageAmount = (recipeAmount!!.toInt() / 100.0f).toDouble() * listRecipe.offerPercentage!!
                                                    Log.e("percentage_amount", percentageAmount.toString())
                                                    // The cap check uses the same rounded value
                                                    // that is stored below (45.5 becomes 46).
                                                    val discount = Math.round(percentageAmount).toInt()
                                                    // Within the cap the rounded percentage is stored.
                                                    // With maximumDiscountAmount 200, the 180 from a
                                                    // 1200 subtotal at 15 percent is stored unchanged.
                                                    if (discount <= listRecipe.maximumDiscountAmount!!) {
                                                        appPreferences.setInt("Coupon_Applied", Math.round(percentageAmount).toInt())
                                                        appPreferences.setInt("SELECT_COUPON_ID", listRecipe.offerId!!)
                                                        appPreferences.setStr("SELECT_COUPON", listRecipe.offerCoupon.toString())
                                                    } else if (discount > listRecipe.maximumDiscountAmount!!) {
                                                        // Over the cap the maximum itself is stored.
                                                        // Example: a 180 discount with maximumDiscountAmount
                                                        // 100 stores 100.
                                                        appPreferences.setInt("Coupon_Applied", listRecipe.maximumDiscountAmount!!)
                                                        appPreferences.setInt("SELECT_COUPON_ID", listRecipe.offerId!!)
                                                        appPreferences.setStr("SELECT_COUPON", listRecipe.offerCoupon.toString())
                                                    }
                                                    // The coupon keys are written before
                                                    // CartListActivity starts, so the cart can read
                                                    // them. Calling finish keeps this screen off the
                                                    // back stack, and overridePendingTransition after
                                                    // finish applies the left slide.
                                                    startActivity(
                                                        Intent(
                                                            this@CouponOfferActivity, CartListActivity::class.java)
                                                            .putExtra(
                                                                "activity", "CouponActivity"
                                                            )
                                                    )
                                                    finish()
                                                    overridePendingTransition(
                                                        R.anim.animate_slide_left_enter,
                                                        R.anim.animate_slide_left_exit)
                                                } else {
                                                    // Below the minimum, the field is cleared and shows
                                                    // an error naming the required amount, and the
                                                    // coupon keys are reset.
                                                    couponText.setText("")
                                                    couponText.clearFocus()
                                                    val rupee = resources.getString(R.string.amount_symbol)
                                                    couponText.error = "Coupon Not Available to cart,The minimum amount should be above $rupee ${listRecipe.minimumOrderingAmount!!}"
                                                    appPreferences.setInt("Coupon_Applied", 0)
                                                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                                                    appPreferences.setStr("SELECT_COUPON", "")
                                                }
                                            } else {
                                                // A flat coupon stores flatAmount as is, with no cap
                                                // check. Example: flatAmount 50, minimum 200 and
                                                // subtotal 300 store 50.
                                                if (recipeAmount!!.toInt() >= listRecipe.minimumOrderingAmount!!) {
                                                    appPreferences.setInt("Coupon_Applied", listRecipe.flatAmount!!)
                                                    appPreferences.setInt("SELECT_COUPON_ID", listRecipe.offerId!!)
                                                    appPreferences.setStr("SELECT_COUPON", listRecipe.offerCoupon.toString())
                                                    startActivity(
                                                        Intent(
                                                            this@CouponOfferActivity, CartListActivity::class.java)
                                                            .putExtra(
                                                                "activity", "CouponActivity"
                                                            )
                                                    )
                                                    finish()
                                                    overridePendingTransition(
                                                        R.anim.animate_slide_left_enter,
                                                        R.anim.animate_slide_left_exit)
                                                } else {
                                                    couponText.setText("")
                                                    couponText.clearFocus()
                                                    val rupee = resources.getString(R.string.amount_symbol)
                                                    couponText.error = "Coupon Not Available to cart,The minimum amount should be above $rupee ${listRecipe.minimumOrderingAmount!!}"
                                                    appPreferences.setInt("Coupon_Applied", 0)
                                                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                                                    appPreferences.setStr("SELECT_COUPON", "")
                                                }
                                            }
                                        } else if (listRecipe.free_delivery == 1) {
                                            // Free-delivery coupons also need the subtotal to
                                            // reach minimumOrderingAmount.
                                            if (recipeAmount!!.toInt() >= listRecipe.minimumOrderingAmount!!) {
                                                // A free-delivery coupon is refused when the
                                                // delivery charge is already 0. This branch shows a
                                                // toast and clears the stored coupon keys.
                                                if (delivery_charge.toInt() != 0) {
                                                    // The discount equals the delivery charge. Example:
                                                    // a charge of 40 stores Coupon_Applied as 40.
                                                    appPreferences.setInt("Coupon_Applied", delivery_charge.toInt())
                                                    Log.e("delivery_charge", delivery_charge.toString())
                                                    // This branch stores offerCoupon directly, while the
                                                    // discount branches store it through toString.
                                                    appPreferences.setStr("SELECT_COUPON", listRecipe.offerCoupon)
                                                    appPreferences.setInt("SELECT_COUPON_ID", listRecipe.offerId!!)
                                                    startActivity(
                                                        Intent(
                                                            this@CouponOfferActivity, CartListActivity::class.java)
                                                            .putExtra(
                                                                "activity", "CouponActivity"
                                                            )
                                                    )
                                                    finish()
                                                    overridePendingTransition(
                                                        R.anim.animate_slide_left_enter,
                                                        R.anim.animate_slide_left_exit)
                                                } else {
                                                    // A toast is used here instead of a field error, and
                                                    // the typed text stays in the field.
                                                    showCustomToast(Toast(this@CouponOfferActivity), "Coupon Invaild,Since no delivery charge available", this@CouponOfferActivity)
                                                    appPreferences.setInt("Coupon_Applied", 0)
                                                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                                                    appPreferences.setStr("SELECT_COUPON", "")

                                                }

                                            } else {
                                                // Same handling as the below-minimum case for
                                                // discount coupons: clear the field, show the
                                                // minimum, reset the keys.
                                                couponText.setText("")
                                                couponText.clearFocus()
                                                val rupee = resources.getString(R.string.amount_symbol)
                                                couponText.error = "Coupon Not Available to cart,The minimum amount should be above $rupee ${listRecipe.minimumOrderingAmount!!}"
                                                appPreferences.setInt("Coupon_Applied", 0)
                                                appPreferences.setInt("SELECT_COUPON_ID", 0)
                                                appPreferences.setStr("SELECT_COUPON", "")
                                            }

                                        }

                                    } else {
                                        // The typed text stays in the field, and no error is set.
                                        appPreferences.setInt("Coupon_Applied", 0)
                                        appPreferences.setInt("SELECT_COUPON_ID", 0)
                                        appPreferences.setStr("SELECT_COUPON", "")
                                    }

                                } else {
                                    // A non-success HTTP status shows the offer_invaild string
                                    // resource as a field error and resets the coupon keys.
                                    couponText.setText("")
                                    couponText.clearFocus()
                                    couponText.error = resources.getString(R.string.offer_invaild)
                                    appPreferences.setInt("Coupon_Applied", 0)
                                    appPreferences.setInt("SELECT_COUPON_ID", 0)
                                    appPreferences.setStr("SELECT_COUPON", "")
                                }
                            }

                            // A transport failure clears the field and the coupon keys without
                            // showing any message.
                            override fun onFailure(call: Call<SingleCouponCodeDetails>, t: Throwable) {
                                couponText.setText("")
                                couponText.clearFocus()
                                appPreferences.setInt("Coupon_Applied", 0)
                                appPreferences.setInt("SELECT_COUPON_ID", 0)
                                appPreferences.setStr("SELECT_COUPON", "")
                            }
                        })

                    }

                }

            } else {
                // The login screen opens with the activity extra set to cartActivity, and this
                // screen finishes.
                showCustomToast(Toast(this@CouponOfferActivity), "Please Login to proceed", this@CouponOfferActivity)
                startActivity(
                    Intent(this@CouponOfferActivity, UserLogin::class.java)
                        .putExtra("activity", "cartActivity")
                )
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )

            }
        }
        // Routed through onBackPressed, so the back arrow also reopens CartListActivity.
        appBack.setOnClickListener { onBackPressed() }

        // The page-view event reads the user name and mobile straight from the Prefs shared
        // preferences, defaulting to empty strings, rather than through appPreferences.
        val mLogger = AppEventsLogger.newLogger(this)
        val mParams = Bundle()
        mParams.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
        mParams.putString("fb_mobile_user", getSharedPreferences("Prefs", MODE_PRIVATE).getString(
            "USERNAME", ""))
        mParams.putString("fb_mobile_user_mobile", getSharedPreferences("Prefs", MODE_PRIVATE).getString(
            "USERMOBILE", ""))
        mParams.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
        mLogger.logEvent("fb_mobile_coupon_page_view", mParams)
    }

    /**
     * Requests the store's offers using the user id, store id and home coordinates. A non-empty
     * list is shown in the RecyclerView. On an error status or a failure, the no-offer view is
     * shown.
     */
    fun getCouponList() {
        val couponDetail = ServiceCouponOfferInput()
        couponDetail.userId = appPreferences.getInt("USERID")
        couponDetail.shopId = appPreferences.getInt("STORE_ID")
        couponDetail.latitude = appPreferences.getStr("HOME_USER_LAT")!!.toString()
        couponDetail.longitude = appPreferences.getStr("HOME_USER_LONG")!!.toString()
        val cart = ApiUtils.apiService(this)
        cart.getServiceCouponDetails(couponDetail).enqueue(object : Callback<CouponCodeDetails> {
            override fun onResponse(
                call: Call<CouponCodeDetails>,
                response: Response<CouponCodeDetails>
            ) {
                if (response.isSuccessful) {
                    val list = response.body()!!.couponOfferArrayList
                    // An empty list changes nothing, so the views keep whatever visibility the
                    // layout gives them.
                    if (list.isNotEmpty()) {
                        couponOfferList.layoutManager = LinearLayoutManager(this@CouponOfferActivity, LinearLayoutManager.VERTICAL, false)
                        // The adapter receives the subtotal and delivery charge read in onCreate,
                        // so the extras must be parsed before this request is made.
                        val viewAdapter = CouponOfferAdapter(
                            this@CouponOfferActivity,
                            list,
                            recipeAmount!!, delivery_charge)
                        couponOfferList.adapter = viewAdapter
                        offerLayout.visibility = View.VISIBLE
                        noOfferStatus.visibility = View.GONE
                    }
                } else {
                    try {
                        // The error body is parsed as JSON, and its message field, when non-empty,
                        // is shown in a toast. getString throws if the field is absent, and the
                        // catch below handles it.
                        val jsonObject = response.errorBody()!!.string()
                        val mJsonObject = JSONObject(jsonObject)
                        if (mJsonObject.getString("message") != null && mJsonObject.getString("message") != "") {
                            showCustomToast(Toast(this@CouponOfferActivity), mJsonObject.getString("message").toString(), this@CouponOfferActivity)
                        }

                    } catch (e: Exception) {
                        // Parse errors are only printed. The no-offer view below is shown either
                        // way.
                        e.printStackTrace()
                    }
                    offerLayout.visibility = View.GONE
                    noOfferStatus.visibility = View.VISIBLE
                }

            }

            // A network failure shows the no-offer view and gives no other feedback.
            override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
                offerLayout.visibility = View.GONE
                noOfferStatus.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Back always starts CartListActivity instead of popping the stack. It uses the reverse slide
     * animation of the forward transitions.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(this@CouponOfferActivity, CartListActivity::class.java)
                .putExtra("activity", "CouponActivity")
        )
        finish()
        overridePendingTransition(
            R.anim.animate_slide_in_left,
            R.anim.animate_slide_out_right
        )
    }

    companion object {
        /**
         * Inflates custom_toast, with the activity's custom_toast_layout_id view as the root, and
         * puts str into its text view. The caller's Toast is placed at the bottom, 250 pixels up,
         * for a short duration.
         */
        fun showCustomToast(
            
            crouton: Toast,
            str: String,
            mActivity: Activity
            
        ) {
            val mInflater = mActivity.layoutInflater
            val view: View = mInflater.inflate(
                R.layout.custom_toast,
                mActivity.findViewById(R.id.custom_toast_layout_id)
            )
            val textView = view.findViewById<AppCompatTextView>(R.id.text)
            textView.text = str
            crouton.setGravity(Gravity.BOTTOM, 0, 250)
            crouton.view = view
            crouton.duration = Toast.LENGTH_SHORT
            crouton.show()
        }
    }
}
