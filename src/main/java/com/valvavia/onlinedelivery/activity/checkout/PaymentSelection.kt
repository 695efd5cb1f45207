/*
 * Lets the user pick a payment mode for the cart total passed in through Intent extras, then
 * places the order and reports the payment outcome to the server. onCreate reads the total,
 * requests the API key and the available payment modes, fills the store and delivery addresses
 * from stored preferences, and attaches click listeners to the option cards. startUploadProcess
 * routes a mode name to CashOnDeliveryOrder or proceedOrders. Both of those build a PlaceOrder
 * from the `WorkDatabase$1` preferences and enqueue it with a PlaceOrderCallback, which also
 * receives the processing dialog. Razorpay and Paytm results arrive through the listener overrides
 * and all end in paymentSuccessUpdate or paymentFailedUpdate. Both of those take the order ID and
 * the Razorpay order ID from preferences rather than from their arguments.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.valvavia.onlinedelivery.activity.checkout.PlaceOrderCallback as MetadataRepo
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.facebook.login.`LoginFragment$1`
import com.google.android.gms.tasks.OnCompleteListener
import com.valvavia.onlinedelivery.activity.checkout.RazorPayOrderCallback as Splitter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.order.PaymentTimer
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlaceOrder
import com.valvavia.onlinedelivery.model.payment.PaymentStatusInput
import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.activity.checkout.PlaceOrderCallback as OSTaskController
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener


@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class PaymentSelection : AppCompatActivity(), PaymentResultWithDataListener, PaytmPaymentTransactionCallback {
    /**
     * Cart total as an Int, read from the overall_total_amount extra. It stays 0 when the extra is
     * missing, and startUploadProcess will not place an order while it is null or 0.
     * getPaymentModeDetails also sends it as text.
     */
    var overallTotalAmount: Int? = 0
    var mLastClickTime = 0L
    /**
     * Request code checked in onActivityResult. Only results that carry 1000 are read for a STATUS
     * of TXN_SUCCESS or TXN_FAILURE.
     */
    val startTransaction = 1000
    lateinit var orderProductDatabase: DatabaseHandler
    lateinit var appPreferences: `WorkDatabase$1`
    var orderId: Int? = null
    var variable: String? = null
    var timer: String? = null
    /**
     * Firebase Messaging token, filled asynchronously in onCreate. It stays null until that task
     * succeeds, and whatever it holds at that moment is what startUploadProcess passes to
     * CashOnDeliveryOrder.
     */
    var token: String? = null

    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    lateinit var amount_change: AppCompatEditText

    lateinit var continueButton: AppCompatTextView

    lateinit var secondaryText1: AppCompatTextView
    lateinit var secondaryText2: AppCompatTextView
    lateinit var primaryText2: AppCompatTextView
    lateinit var primaryText1: AppCompatTextView

    lateinit var choice1layout: CardView
    lateinit var choice2layout: CardView
    lateinit var choice3layout: CardView
    lateinit var choice4layout: CardView
    lateinit var choice5layout: CardView
    lateinit var choice6layout: CardView
    lateinit var choice7layout: CardView

    lateinit var opt_text: AppCompatTextView
    lateinit var opt_checkbox: CheckBox

    /**
     * A single analytics Bundle created in onCreate and reused by every add_payment_info event.
     * Each use overwrites its payment_type entry.
     */
    lateinit var bundle: Bundle
    val WEBSITE = "DEFAULT"
    val CHANNEL_ID: String = "WAP"
    val INDUSTRY_TYPE_ID = "Retail"
    /**
     * Merchant ID and key, assigned from the paytmid and paytmkey preferences inside
     * startUploadProcess.
     */
    var MID: String? = null
    var CUST_ID: String? = null
    var MKEY: String? = null
    val host = "https://securegw.paytm.in/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(this.window, true)
        val window = this.window
        val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to run before setContentView. Android throws if a window feature is
        // requested after content has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_payment_selection_layout)
        try {
            // Only building and enqueueing this API key request sit inside the try.
            // PaytmKeyCallback handles the reply later, off this stack.
            val call = ApiUtils.apiService(this).getAPIKey()
            call!!.enqueue(PaytmKeyCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mainView = findViewById<View>(R.id.main)
        // Pads the root view by the system bar insets and returns CONSUMED, so child views do not
        // apply the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = insets.top, bottom = insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        orderProductDatabase = DatabaseHandler(this, 2)
        appPreferences = `WorkDatabase$1`(this, 6)
        // Preloads Razorpay checkout so that a later payment opens faster.
        Checkout.preload(this)
        val opt_layout = findViewById<LinearLayoutCompat>(R.id.opt_layout)
        opt_checkbox = findViewById(R.id.opt_checkbox)
        opt_text = findViewById(R.id.opt_text)
        bundle = Bundle()
        val title1 = findViewById<AppCompatTextView>(R.id.setup_title1)
        val title2 = findViewById<AppCompatTextView>(R.id.setup_title2)
        amount_change = findViewById(R.id.amount_change)
        secondaryText1 = findViewById(R.id.secondaryText1)
        secondaryText2 = findViewById(R.id.secondaryText2)
        primaryText2 = findViewById(R.id.primaryText2)
        primaryText1 = findViewById(R.id.primaryText1)

        choice1layout = findViewById(R.id.choice1layout)
        choice2layout = findViewById(R.id.choice2layout)
        choice3layout = findViewById(R.id.choice3layout)
        choice4layout = findViewById(R.id.choice4layout)
        choice5layout = findViewById(R.id.choice5layout)
        choice6layout = findViewById(R.id.choice6layout)
        choice7layout = findViewById(R.id.choice7layout)

        continueButton = findViewById(R.id.continue_button)

        // Every amount extra defaults to 0. A launch without overall_total_amount therefore shows
        // 0 as the total, which later blocks ordering.
        if (intent.extras != null) {
            val delivery_charges = intent.getIntExtra("delivery_charges", 0)
            val packing_charges = intent.getIntExtra("packing_charges", 0)
            val platform_fees = intent.getIntExtra("platform_fees", 0)
            val recipe_total_amount = intent.getIntExtra("recipe_total_amount", 0)
            overallTotalAmount = intent.getIntExtra("overall_total_amount", 0)
            val tax_amount = intent.getIntExtra("tax_amount", 0)
            val tip_charges = intent.getIntExtra("tip_charges", 0)
            val image_file_name = intent.getStringExtra("image_file")
            val image_status = intent.getStringExtra("image_status")

            val total_amount = findViewById<AppCompatTextView>(R.id.total)
            // The total reads as the amount_symbol string, a space and the number; a total of 250
            // ends in " 250".
            total_amount.text = resources.getString(R.string.amount_symbol) + " " + overallTotalAmount!!
        } else {
            showCustomToast(Toast(this),"Please check again with cart", this)
        }

        // All seven option cards start hidden here, before getPaymentModeDetails asks the server
        // which modes are available.
        choice3layout.visibility = View.GONE
        choice1layout.visibility = View.GONE
        choice2layout.visibility = View.GONE
        choice4layout.visibility = View.GONE
        choice5layout.visibility = View.GONE
        choice6layout.visibility = View.GONE
        choice7layout.visibility = View.GONE

        getPaymentModeDetails()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The token is stored only when the task succeeds with no exception and a non-null result.
        // Any other outcome leaves token unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful || task.exception != null) {
                return@OnCompleteListener
            } else {
                val mToken = task.result
                if (mToken != null) {
                    token = mToken
                }
            }
        })

        // A Delivery_Type of "0" shows the store address, the user address and the dash line
        // between them. Any other value, including a missing one, hides the second address and
        // shows only the store address.
        if (appPreferences.getStr("Delivery_Type").equals("0")) {
            primaryText1.setText(appPreferences.getStr("STORE_ADDRESS1"))
            secondaryText1.setText(appPreferences.getStr("STORE_ADDRESS2"))
            primaryText2.setText(appPreferences.getStr("USER_ADDRESS1"))
            secondaryText2.setText(appPreferences.getStr("USER_ADDRESS2"))
            findViewById<LinearLayout>(R.id.address_layout2).setVisibility(View.VISIBLE)
            findViewById<AppCompatImageView>(R.id.address_icon2).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.dash_line).setVisibility(View.VISIBLE)
        } else {
            findViewById<LinearLayout>(R.id.address_layout2).setVisibility(View.GONE)
            findViewById<AppCompatImageView>(R.id.address_icon2).setVisibility(View.GONE)
            findViewById<View>(R.id.dash_line).setVisibility(View.GONE)
            primaryText1.setText(appPreferences.getStr("STORE_ADDRESS1"))
            secondaryText1.setText(appPreferences.getStr("STORE_ADDRESS2"))
        }

        findViewById<View>(R.id.back_button).setOnClickListener(PaymentSelectionClickListener(this, 5))

        // Stores the no-contact choice as "1" or "0". proceedOrders and CashOnDeliveryOrder read
        // it back with toInt, so OPT has to hold a number before either of them runs.
        opt_checkbox.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                appPreferences.setStr("OPT", "1")
            } else {
                appPreferences.setStr("OPT", "0")
            }
        }

        // A tap selects an option; Continue places the selected one (PaymentSelectionClickListener).
        choice1layout.setOnClickListener(PaymentSelectionClickListener(this, 6))

        choice2layout.setOnClickListener(PaymentSelectionClickListener(this, 7))

        choice3layout.setOnClickListener(PaymentSelectionClickListener(this, 8))

        choice4layout.setOnClickListener(PaymentSelectionClickListener(this, 1))

        choice5layout.setOnClickListener(PaymentSelectionClickListener(this, 2))

        choice6layout.setOnClickListener(PaymentSelectionClickListener(this, 3))

        choice7layout.setOnClickListener(PaymentSelectionClickListener(this, 0))

        continueButton.setOnClickListener(PaymentSelectionClickListener(this, 4))
    }

    /**
     * Sends the user ID, the stored latitude and longitude and the total to the payment-mode
     * endpoint, and PaymentModeCallback handles the reply. String.valueOf turns a null value into
     * the text "null" instead of throwing, so a missing USER_LAT is sent as "null".
     */
    fun getPaymentModeDetails() {
        val paymentModeInput = PaymentModeInput()
        paymentModeInput.setUser_id(appPreferences.getInt("USERID"))
        paymentModeInput.setLatitude(java.lang.String.valueOf(appPreferences.getStr("USER_LAT")))
        paymentModeInput.setLongitude(java.lang.String.valueOf(appPreferences.getStr("USER_LONG")))
        paymentModeInput.setTotal_amount(java.lang.String.valueOf(overallTotalAmount))
        val call = ApiUtils.apiService(this).getPaymentStatus(paymentModeInput)
        call!!.enqueue(PaymentModeCallback(this))
    }

    /**
     * Finishes after the default back handling and plays a slide-in-left, slide-out-right
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left,
            com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right
        )
    }

    /**
     * Dispatches on the mode name. The Log.e call uses paymentType!!, so a null argument throws
     * there and never reaches the else arm.
     */
    fun startUploadProcess(paymentType: String?) {
        Log.e("Payment", paymentType!!)
        when (paymentType) {
            "Cash On Delivery" -> {
                bundle.putString("payment_type", "Cash On Delivery")
                mFirebaseAnalytics.logEvent("add_payment_info", bundle)
                appPreferences.setStr("TAKE_AWAY","0")
                // Guard: a null or 0 total hides the loading screen and shows a toast instead of
                // placing the order.
                if (overallTotalAmount != null && overallTotalAmount != 0) {
                    CashOnDeliveryOrder(token)
                } else {
                    findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                    showCustomToast(Toast(this),"Overall Total Amount is Empty", this)
                }
            }

            "RazorPay" -> {
                bundle.putString("payment_type", resources.getString(R.string.online_payment))
                mFirebaseAnalytics.logEvent("add_payment_info", bundle)
                appPreferences.setStr("TAKE_AWAY","0")
                if (overallTotalAmount != null && overallTotalAmount != 0) {
                    // paymentType is always "RazorPay" in this arm, so the inner when calls
                    // proceedOrders("RazorPay").
                    when (paymentType) {
                        "UPI" -> proceedOrders("UPI")
                        "Paytm" -> {
                            MID = appPreferences.getStr("paytmid")
                            MKEY = appPreferences.getStr("paytmkey")
                            proceedOrders("Paytm")
                        }
                        "RazorPay" -> proceedOrders("RazorPay")
                    }
                } else {
                    // Unlike the cash branch, this path shows the Continue button again rather
                    // than hiding the loading screen.
                    showCustomToast(Toast(this),"Overall Total Amount is Empty", this)
                    continueButton.setVisibility(View.VISIBLE)
                }
            }

            "UPI" -> {
                // UPI, Paytm, PayU, Stripe and Open Money as top-level names only hide the loading
                // screen and show "Coming Soon".
                findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Coming Soon", this)
            }
            "Paytm" -> {
                findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Coming Soon", this)
            }

            "PayU" -> {run {  findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Coming Soon", this)
            }
            }
            "Stripe" -> {
                findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Coming Soon", this)
            }
            "Open Money" -> {
                findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Coming Soon", this)
            }
            else -> {
                // Any other name, such as an empty string, hides the loading screen and asks the
                // user to select an option.
                findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.GONE)
                showCustomToast(Toast(this),"Select option", this)
            }
        }
    }


    /**
     * Logs a checkout event, shows a full-screen processing dialog, builds a PlaceOrder from
     * preferences and enqueues it. The callback receives the dialog, the preferences object, the
     * payment type and 14.
     */
    fun proceedOrders(payment_type : String?) {
        val userCredentials = `WorkDatabase$1`(this, 6)

        // fb_mobile_initiated_checkout is logged with the user's name and mobile number added to
        // params9.
        val fEvent = `LoginFragment$1`.newLogger(this)
        val params9: Bundle = `NetworkType$EnumUnboxingLocalUtility`.m("fb_mobile_payment",payment_type)
        `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils,params9, "fb_mobile_date", "fb_mobile_time")
        params9.putString("fb_mobile_user", userCredentials.getStr("USERNAME"))
        params9.putString("fb_mobile_user_mobile", userCredentials.getStr("USERMOBILE"))
        fEvent.logEvent("fb_mobile_initiated_checkout", params9);

    val bottomSheet = Dialog(this)
    bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The transparent background together with MATCH_PARENT makes the dialog cover the whole
    // screen with only its layout's own drawing. The cancel layout is hidden, so the dialog offers
    // no cancel control.
    bottomSheet.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    bottomSheet.setContentView(R.layout.dialog_order_placed_processing)
    bottomSheet.setCancelable(true)
    bottomSheet.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    bottomSheet.findViewById<RelativeLayout>(R.id.cancel_order_layout).visibility = View.GONE
    // show() sits in a try, so a failure to attach the dialog window is only logged and the order
    // request is still sent.
    try {
        bottomSheet.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
        var placeOrder = PlaceOrder()
        placeOrder.setUserId(userCredentials.getInt("USERID"))
        placeOrder.setFrom(0)
        // NOTE must be non-null because of the !! operator, and OPT must parse as an Int;
        // otherwise the method throws before any request is built.
        placeOrder.setInstructions(userCredentials.getStr("NOTE")!!.toString())
        placeOrder.setNoContactDelivery(userCredentials.getStr("OPT")!!.toInt())
        // A Wallet_Status of "1" sets the stored method ID for the chosen type plus Wallet_Pay
        // parsed as an Int, or 0 when Wallet_Pay is empty. A status of "0" sets the method and a
        // wallet amount of 0. An empty, null or other status leaves both fields unset. Example:
        // status "1", Wallet_Pay "40" and type RazorPay give the stored RazorPay int as the method
        // and 40 as the wallet amount.
        if(userCredentials.getStr("Wallet_Status") != ""){
            when (userCredentials.getStr("Wallet_Status")){
                "1" ->{
                    when (payment_type) {
                        "Cash On Delivery" -> {
                            placeOrder.setPaymentMethod(userCredentials.getInt("Cash On Delivery"))
                        }
                        "UPI" -> placeOrder.setPaymentMethod(userCredentials.getInt("UPI"))
                        "Paytm" -> placeOrder.setPaymentMethod(userCredentials.getInt("Paytm"))
                        "RazorPay" ->placeOrder.setPaymentMethod(userCredentials.getInt("RazorPay"))
                    }
                    if(userCredentials.getStr("Wallet_Pay") != ""){
                        placeOrder.setWallet_amount(userCredentials.getStr("Wallet_Pay")!!.toInt())
                    }else{
                        placeOrder.setWallet_amount(0)
                    }
                }
                "0" ->{
                    when (payment_type) {
                        "Cash On Delivery" -> {
                            placeOrder.setPaymentMethod(userCredentials.getInt("Cash On Delivery"))
                        }
                        "UPI" -> placeOrder.setPaymentMethod(userCredentials.getInt("UPI"))
                        "Paytm" -> placeOrder.setPaymentMethod(userCredentials.getInt("Paytm"))
                        "RazorPay" ->placeOrder.setPaymentMethod(userCredentials.getInt("RazorPay"))
                    }
                    placeOrder.setWallet_amount(0)
                }
            }
        }

        placeOrder.setHashId(userCredentials.getInt("HashID"))
        // The amount_change text is sent unchanged, so an empty field goes out as an empty string,
        // whereas CashOnDeliveryOrder sends "0" in that case.
        placeOrder.setDeliveryCashCharge(amount_change.getText().toString())
        val call = ApiUtils.apiService(this).placeOrder(placeOrder)
        // OSTaskController is PlaceOrderCallback under an import alias.
        call!!.enqueue(OSTaskController( bottomSheet,this, userCredentials, payment_type, 14))
    }

    /**
     * Follows the same steps as proceedOrders but always as Cash On Delivery. Its callback
     * receives the messaging token and 13 in place of a payment type.
     */
    fun CashOnDeliveryOrder(token: String?) {
        val userCredentials = `WorkDatabase$1`(this, 6)

        val fEvent = `LoginFragment$1`.newLogger(this)
        val params10: Bundle = `NetworkType$EnumUnboxingLocalUtility`.m("fb_mobile_payment","Cash On Delivery")
        `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils,params10, "fb_mobile_date", "fb_mobile_time")
        params10.putString("fb_mobile_user", userCredentials.getStr("USERNAME"))
        params10.putString("fb_mobile_user_mobile", userCredentials.getStr("USERMOBILE"))
        fEvent.logEvent("fb_mobile_initiated_checkout", params10);

        val bottomSheet = Dialog(this)
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheet.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheet.setContentView(R.layout.dialog_order_placed_processing)
        bottomSheet.setCancelable(true)
        bottomSheet.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        bottomSheet.findViewById<RelativeLayout>(R.id.cancel_order_layout).visibility = View.GONE
        try {
            bottomSheet.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var placeOrder = PlaceOrder()
        placeOrder.setUserId(userCredentials.getInt("USERID"))
        placeOrder.setFrom(0)
        placeOrder.setInstructions(userCredentials.getStr("NOTE")!!.toString())
        placeOrder.setNoContactDelivery(userCredentials.getStr("OPT")!!.toInt())
        placeOrder.setHashId(userCredentials.getInt("HashID"))
        // An empty field is sent as "0"; if the user typed 500, "500" is sent.
        if(java.lang.String.valueOf(amount_change.text).equals("")){
            placeOrder.setDeliveryCashCharge("0")
        }else{
            placeOrder.setDeliveryCashCharge(java.lang.String.valueOf(amount_change.text))
        }
        // Both wallet statuses choose the stored Cash On Delivery method, and only "1" adds
        // Wallet_Pay. String.valueOf turns a null status into "null", which matches neither
        // branch, so the method and wallet amount stay unset.
        if(!java.lang.String.valueOf(userCredentials.getStr("Wallet_Status")).equals("")){
            if(java.lang.String.valueOf(userCredentials.getStr("Wallet_Status")).equals("1")){
                placeOrder.setPaymentMethod(userCredentials.getInt("Cash On Delivery"))
                if(!java.lang.String.valueOf(userCredentials.getStr("Wallet_Pay")).equals("")){
                    placeOrder.setWallet_amount(userCredentials.getStr("Wallet_Pay")!!.toInt())
                }else{
                    placeOrder.setWallet_amount(0)
                }
            }else if(java.lang.String.valueOf(userCredentials.getStr("Wallet_Status")).equals("0")){
                placeOrder.setPaymentMethod(userCredentials.getInt("Cash On Delivery"))
                placeOrder.setWallet_amount(0)
            }
        }
        val call = ApiUtils.apiService(this).placeOrder(placeOrder)
        call!!.enqueue(MetadataRepo( bottomSheet,this, userCredentials, token, 13))
    }

    /**
     * Each Paytm callback reports a fixed failure text through paymentFailedUpdate. The try keeps
     * an exception thrown while building or enqueueing that request from escaping into the SDK.
     */
    @Override
    override fun someUIErrorOccurred() {
        try{
            paymentFailedUpdate("Some UI Error Occurred")
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    @Override
    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData?) {
        Log.e("Success", paymentData.toString())
        runOnUiThread { paymentSuccessUpdate(razorpayPaymentID) }
    }

    @Override
    public override fun onErrorProceed() {
        try{
            paymentFailedUpdate("OnError Proceed")
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPaymentError(errorCode: Int, errorDescription: String?, paymentData: PaymentData?) {
        Log.e("Failed", paymentData.toString())

        // Maps the Razorpay error code to the failed_msg text. For example, PAYMENT_CANCELED is
        // sent with status 0 as "Payment failed: User cancelled the payment", and an unknown code
        // becomes the generic message.
        val result = when (errorCode) {
            Checkout.NETWORK_ERROR -> {
                "Payment failed: There was a network error"
            }

            Checkout.PAYMENT_CANCELED -> {
                "Payment failed: User cancelled the payment"
            }

            Checkout.INVALID_OPTIONS -> {
                "Payment failed: An issue with options passed in"
            }

            Checkout.TLS_ERROR -> {
                "Payment failed: The device does not support TLS v1.1 or TLS v1.2"
            }

            else -> {
                "Payment failed due to error"
            }
        }
        try{
            paymentFailedUpdate(result.toString())
        }catch(e : Exception){
            e.printStackTrace()
        }
    }
    @Override
    public override fun networkNotAvailable() {
        try{
            paymentFailedUpdate("Network Not Available")
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    @Override
    public override fun onErrorLoadingWebPage(s: String, s1: String) {
        try{
            paymentFailedUpdate("on Error Loading WebPage")
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    @Override
    public override fun onTransactionResponse(responseBundle: Bundle?) {
        Log.e("checksum ", "Payment Transaction response $responseBundle")
        if(responseBundle.toString().length >0){
            var response = responseBundle.toString().replace("Bundle[", "")
            response   = response.replace("]", "")
            if(response.contains("TXN_SUCCESS")){
                runOnUiThread { paymentSuccessUpdate("") }
            }else if(response.contains("TXN_FAILURE")){
                paymentFailedUpdate(responseBundle!!.get("RESPMSG").toString())
            }
        }
    }

    @Override
    public override fun onTransactionCancel(errorMessage: String?) {
        Log.e("checksum", " transaction cancel ")
        try{
            paymentFailedUpdate("on Transaction Cancel")
        }catch(e : Exception){
            e.printStackTrace()
        }
    }
    /**
     * Starts a PaymentTimer, then posts status 1 with the stored order ID, the Razorpay order ID
     * and the given payment ID. Paytm paths pass "", and toString on a missing RAZORPAY_ORDER_ID
     * sends "null".
     */
    fun paymentSuccessUpdate(payment_id: String?){

        val paymentTimer = PaymentTimer(this,1)
        paymentTimer.start()

        val paymentStatusInput = PaymentStatusInput()
        paymentStatusInput.setOrderid(appPreferences.getInt("PickNEats_ORDER_ID"))
        paymentStatusInput.setUserId(appPreferences.getInt("USERID"))
        paymentStatusInput.setStatus(1)
        paymentStatusInput.setFailedMsg("Payment Success")
        paymentStatusInput.setRazorpayOrderId(appPreferences.getStr("RAZORPAY_ORDER_ID").toString())
        paymentStatusInput.setRazorPayId(payment_id)
        val call = ApiUtils.apiService(this).paymentStatusUpdate(paymentStatusInput)
        call!!.enqueue(PaymentStatusCallback(this, 5))
    }

    /**
     * Asks the server for a Razorpay order ID for this order and amount. RazorPayOrderCallback,
     * imported as Splitter, also receives the amount.
     */
    fun startRazorPayPayment(orderid : String?, amount : String?){
        val razorPayInput = RazorPayInput()
        razorPayInput.setOrderId(orderid)
        razorPayInput.setAmount(amount)
        val call = ApiUtils.apiService(this).generateOrderIdRazorPay(razorPayInput)
        call!!.enqueue(
            Splitter(27,this,amount)
        )
    }
    /**
     * Runs right after onCreate on first launch and again on every return to the foreground, so
     * the list of available modes is refreshed each time. A failure while building or enqueueing
     * the request is only logged.
     */
    override fun onResume() {
        super.onResume()
        try{
            getPaymentModeDetails()
        }catch(e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Shows the Continue button again so the user can retry, then posts status 0 with the message
     * and an empty payment ID for the stored order.
     */
    fun paymentFailedUpdate(failure_message : String){

        continueButton.setVisibility(View.VISIBLE)

        val paymentStatusInput = PaymentStatusInput()
        paymentStatusInput.setOrderid(appPreferences.getInt("PickNEats_ORDER_ID"))
        paymentStatusInput.setUserId(appPreferences.getInt("USERID"))
        paymentStatusInput.setStatus(0)
        paymentStatusInput.setFailedMsg(failure_message)
        paymentStatusInput.setRazorpayOrderId(appPreferences.getStr("RAZORPAY_ORDER_ID").toString())
        paymentStatusInput.setRazorPayId("")
        val call = ApiUtils.apiService(this).paymentStatusUpdate(paymentStatusInput)
        call!!.enqueue(PaymentStatusCallback(this, 13))
    }
    @Override
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == startTransaction && data != null ) {
            val bundle = data.extras
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    Log.e("Demo Kitchen User", key + " : " + if (bundle[key] != null) bundle[key] else "NULL")
                }
            }
            if(bundle != null){
                if(bundle?.get("STATUS").toString().equals("TXN_SUCCESS")){
                    runOnUiThread { paymentSuccessUpdate("") }
                }else if(bundle?.get("STATUS").toString().equals("TXN_FAILURE")){
                    try{
                        paymentFailedUpdate(bundle?.get("RESPMSG").toString())
                    }catch(e : Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Inflates custom_toast under the activity's custom_toast_layout_id view, which may be
         * null, and writes the message into its text view. The callers shown here pass a new Toast
         * on every call.
         */
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            // Inflate the custom toast layout
            val custom_layout = activity.layoutInflater.inflate(
                R.layout.custom_toast,
                (activity.findViewById<View>(R.id.custom_toast_layout_id) as ViewGroup?)
            )

            // Set the message for TextView
            custom_layout.findViewById<AppCompatTextView>(R.id.text).text = message

            // The toast sits at the bottom of the screen, offset 250 pixels upward.
            toast.apply {
                setGravity(Gravity.BOTTOM, 0, 250)
                `BarcodeFormat$EnumUnboxingLocalUtility`.m(toast, Toast.LENGTH_SHORT, custom_layout)
            }
        }
    }
}
