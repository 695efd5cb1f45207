/*
 * Lets the user pick a payment option for a pickup-and-drop order, then places the order and
 * reports payment outcomes back to the server. Amounts arrive as intent extras in onCreate, while
 * addresses, ids and order fields are read from the `WorkDatabase$1` preferences store. Server
 * calls go through ApiUtils.apiService and finish in separate callback classes that receive this
 * activity. Card clicks and the continue button go through PickupDropPaymentSelectionLambda3 with
 * an integer selector, and startUploadProcess leads to proceedOrders for RazorPay. Results from
 * Razorpay, from Paytm's transaction callback and from a returned activity result end in
 * paymentSuccessUpdate or paymentFailedUpdate, which post a status for the stored order id.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.valvavia.onlinedelivery.activity.pickupDrop.PaytmChecksumCallback as EmojiProcessor
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.login.`LoginFragment$1`
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.order.TrackMapListener
import com.valvavia.onlinedelivery.activity.order.TrackMapDifftimeTimer
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlacePickupOrder
import com.valvavia.onlinedelivery.model.payment.PaymentStatusInput
import com.valvavia.onlinedelivery.model.payment_mode.PaymentModeInput
import com.valvavia.onlinedelivery.model.paytm.PaytmCheckSumInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.activity.pickupDrop.UpiPaymentRequest as OSInAppMessageRepository
import com.valvavia.onlinedelivery.activity.checkout.PaymentStatusCallback
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

/**
 * Screen activity that is also the Razorpay result listener and the Paytm transaction callback, so
 * both gateway SDKs report into the same pair of status-update methods.
 */
@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView"
)
class PickupDropPaymentSelection : AppCompatActivity(), PaymentResultWithDataListener,
    PaytmPaymentTransactionCallback {

    /**
     * Charge components start at 0 and are replaced in onCreate from intent extras, each falling
     * back to 0 when its key is absent; proceedOrders dereferences them with !!, and nothing in
     * this class assigns null to them.
     */
    var deliveryCharges: Int? = 0
    var platformFees: Int? = 0
    var tip_charges: Int? = 0
    var peak_charges: Int? = 0
    var overallTotalAmount: Int? = 0
    var CUST_ID: String? = null
    /**
     * Request code compared in onActivityResult; only a result delivered under 1000 is parsed as a
     * status bundle.
     */
    val startTransaction = 1000
    /**
     * Fixed values copied into each PaytmCheckSumInput built by startPaytmPayment; host also
     * begins the callback URL built there.
     */
    val WEBSITE = "DEFAULT"
    val CHANNEL_ID = "WAP"
    val INDUSTRY_TYPE_ID = "Retail"
    val host = "https://securegw.paytm.in/"
    /**
     * Merchant id and key, assigned from the "paytmid" and "paytmkey" preferences;
     * startPaytmPayment needs both non-null, otherwise its !! throws inside the try and no
     * checksum request is sent.
     */
    var MID: String? = null
    var MKEY: String? = null
    var variable: String? = null
    var orderId: Int? = null
    var mLastClickTime: Long = 0
    /**
     * Shared analytics parameter bundle created in onCreate; startUploadProcess puts payment_type
     * into it before logging, and a later put replaces the earlier value instead of adding an
     * entry.
     */
    var bundle: Bundle? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var choice3layout: CardView? = null
    var choice2layout: CardView? = null
    var choice1layout: CardView? = null
    var choice4layout: CardView? = null
    var choice5layout: CardView? = null
    var choice6layout: CardView? = null
    var choice7layout: CardView? = null
    var continueButton: AppCompatTextView? = null
    var primaryText1: AppCompatTextView? = null
    var primaryText2: AppCompatTextView? = null
    var opt_checkbox: CheckBox? = null
    var opt_text: AppCompatTextView? = null
    var secondaryText1: AppCompatTextView? = null
    var secondaryText2: AppCompatTextView? = null
    var image: String? = null
    lateinit var orderProductDatabase: DatabaseHandler
    var timer: String? = null
    /**
     * Assigned in onCreate; getPaymentModeDetails, the status updates and the payment starters all
     * read it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    /**
     * Handles the result of an activity started with startTransaction. Every extra is logged
     * first; then the STATUS extra decides the outcome: "TXN_SUCCESS" posts
     * paymentSuccessUpdate("1") to the UI thread and "TXN_FAILURE" reports the RESPMSG text as the
     * reason. A missing STATUS becomes the string "null" through Kotlin's nullable toString, so it
     * matches neither branch and nothing is reported.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == startTransaction) {
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        Log.e(
                            "Tasty Bites User",
                            key + " : " + if (bundle[key] != null) bundle[key] else "NULL"
                        )
                    }
                }
                if (bundle != null) {
                    val status =
                        bundle.get("STATUS").toString()
                    if (status == "TXN_SUCCESS") {
                        runOnUiThread {
                            paymentSuccessUpdate(
                                1.toString()
                            )
                        }
                    } else if (status == "TXN_FAILURE") {
                        paymentFailedUpdate(bundle.get("RESPMSG").toString())
                    }
                }
            }
        }
    }

    /**
     * Closes the screen with a slide-in-left, slide-out-right transition;
     * overridePendingTransition follows finish so the animation applies to this exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }

    /**
     * Sets up the window, starts the merchant-key request, binds views, reads amounts, hides every
     * payment card, requests the available modes and wires the listeners, in that order.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature has to come before setContentView; requesting a window feature after
        // content is set throws an AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_payment_selection_layout)
        // Failures while creating or enqueueing the key call are printed and do not stop the
        // screen from loading; a null call from getAPIKey lands here as a NullPointerException
        // from !!.
        try {
            val paymentCall = ApiUtils.apiService(this).getAPIKey()
            paymentCall!!.enqueue(GetPaytmKeyCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mainLayout = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainLayout,
            TrackMapListener(15)
        )

        orderProductDatabase = DatabaseHandler(this, 2)
        appPreferences = `WorkDatabase$1`(this, 6)
        // Lets Razorpay load its checkout resources ahead of time, before any payment sheet is
        // opened.
        Checkout.preload(this)

        // Declaration & Initialization
        val continueLayout = findViewById<LinearLayoutCompat>(R.id.opt_layout)
        opt_checkbox = findViewById(R.id.opt_checkbox)
        opt_text = findViewById(R.id.opt_text)
        bundle = Bundle()
        val toolbar_title1 = findViewById<AppCompatTextView>(R.id.setup_title1)
        val toolbar_title2 = findViewById<AppCompatTextView>(R.id.setup_title2)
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

        // Amounts come only from the launching intent; e.g. overall_total_amount 250 sets
        // overallTotalAmount to 250 and the total view shows the amount_symbol string, a space,
        // then 250. Extras that exist but lack a key still give 0 for that field, and with no
        // extras at all a toast asks the user to check the cart.
        if (intent.extras != null) {
            deliveryCharges = intent.getIntExtra("delivery_charges", 0)
            platformFees = intent.getIntExtra("platform_fees", 0)
            tip_charges = intent.getIntExtra("tip_charges", 0)
            peak_charges = intent.getIntExtra("peak_charges", 0)
            overallTotalAmount = intent.getIntExtra("overall_total_amount", 0)
            image = intent.getStringExtra("image_file")

            val amountText = findViewById<AppCompatTextView>(R.id.total)
            amountText.text =
                resources.getString(R.string.amount_symbol) + " " + overallTotalAmount!!
        } else {
            showCustomToast(Toast(this), "Please check again with cart", this)
        }
        // All seven payment cards start hidden; getPaymentModeDetails then asks the server which
        // modes apply, with the reply handled by PaymentModeCallback.
        choice3layout!!.visibility = View.GONE
        choice1layout!!.visibility = View.GONE
        choice2layout!!.visibility = View.GONE
        choice4layout!!.visibility = View.GONE
        choice5layout!!.visibility = View.GONE
        choice6layout!!.visibility = View.GONE
        choice7layout!!.visibility = View.GONE
        getPaymentModeDetails()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(TrackMapListener(this, 16))

        // The pickup block shows the saved shop name and address and the drop block the two saved
        // user address lines; proceedOrders later sends these same preference keys as the pickup
        // and delivery locations.
        val getPickupShopNAME = appPreferences.getStr("PICKUPSHOP")
        val getPickupAddress = appPreferences.getStr("PICKUPADDRESS")
        primaryText1!!.text = getPickupShopNAME
        secondaryText1!!.text = getPickupAddress
        val displayText = appPreferences.getStr("USER_ADDRESS1")
        val displaySubText = appPreferences.getStr("USER_ADDRESS2")
        primaryText2!!.text = displayText
        secondaryText2!!.text = displaySubText

        // On clicks event
        findViewById<View>(R.id.back_button).setOnClickListener(
            PickupDropPaymentSelectionLambda3(
                this,
                6
            )
        )

        opt_checkbox!!.setOnCheckedChangeListener(OptCheckedListener(this, 2))

        // Each card and the continue button share one listener class, told apart by the integer
        // passed with this activity: the back button uses 6, the cards 7, 8, 1, 2, 3, 4 and 0, and
        // continue uses 5.
        choice1layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 7))
        choice2layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 8))
        choice3layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 1))
        choice4layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 2))
        choice5layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 3))
        choice6layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 4))
        choice7layout!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 0))

        continueButton!!.setOnClickListener(PickupDropPaymentSelectionLambda3(this, 5))
    }

    /**
     * onResume also runs right after onCreate on first display, so the payment-mode request is
     * sent twice when the screen opens and again each time the user returns; unlike the call in
     * onCreate, an exception here is caught and printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            getPaymentModeDetails()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Razorpay failure callback: the SDK code is mapped to a readable reason, e.g.
     * Checkout.PAYMENT_CANCELED gives "Payment failed: User cancelled the payment", and any
     * unlisted code gives the generic message; the reason is then posted as a failed status.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        Log.e("failure_message", paymentData.toString())
        var err: String? = null
        err = when (code) {
            Checkout.NETWORK_ERROR -> "Payment failed: There was a network error"
            Checkout.INVALID_OPTIONS -> "Payment failed: An issue with options passed in"
            Checkout.TLS_ERROR -> "Payment failed: The device does not support TLS v1.1 or TLS v1.2"
            Checkout.PAYMENT_CANCELED -> "Payment failed: User cancelled the payment"
            else -> "Payment failed due to error"
        }
        paymentFailedUpdate(err!!)
    }

    /**
     * Razorpay success callback; the payment id goes to PaymentSuccessRunnable with selector 17 on
     * the UI thread rather than straight to paymentSuccessUpdate.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        Log.e("Success", "" + paymentData)
        runOnUiThread(
            PaymentSuccessRunnable(
                17,
                this,
                paymentId
            )
        )
    }

    /**
     * This and the Paytm SDK error callbacks that follow each turn their event into a fixed
     * failure message for paymentFailedUpdate; the message and url arguments of
     * onErrorLoadingWebPage are not forwarded.
     */
    override fun networkNotAvailable() {
        paymentFailedUpdate("Network Not Available")
    }

    override fun onErrorLoadingWebPage(message: String, url: String) {
        paymentFailedUpdate("on Error Loading WebPage")
    }

    override fun onErrorProceed() {
        paymentFailedUpdate("OnError Proceed")
    }

    override fun onTransactionCancel(message: String?) {
        Log.e("checksum ", "  transaction cancel ")
        paymentFailedUpdate("on Transaction Cancel")
    }

    /**
     * Paytm's final response is matched as text: the bundle's string form loses its "Bundle["
     * prefix and every "]", then is searched for "TXN_SUCCESS" or "TXN_FAILURE". A null bundle
     * prints as "null", which is non-empty but contains neither marker, so nothing is reported;
     * any other status is ignored as well.
     */
    override fun onTransactionResponse(bundle: Bundle?) {
        Log.e("checksum ", "Payment Transaction response " + bundle)
        if (bundle.toString().isNotEmpty()) {
            val result = bundle.toString().replace("Bundle[", "").replace("]", "")
            if (result.contains("TXN_SUCCESS")) {
                runOnUiThread { paymentSuccessUpdate(1.toString()) }
            } else if (result.contains("TXN_FAILURE")) {
                paymentFailedUpdate(bundle!!["RESPMSG"].toString())
            }
        }
    }

    override fun someUIErrorOccurred() {
        paymentFailedUpdate("Some UI Error Occurred")
    }

    /**
     * Sends user id, saved coordinates and the total to the payment-mode endpoint. Each value
     * becomes text through toString, so a missing coordinate or a null total is sent as the
     * literal "null"; a total of 250 is sent as "250".
     */
    fun getPaymentModeDetails() {
        val input = PaymentModeInput().also {
            it.user_id = appPreferences.getInt("USERID")
            it.latitude = appPreferences.getStr("USER_LAT").toString()
            it.longitude = appPreferences.getStr("USER_LONG").toString()
            it.total_amount = overallTotalAmount.toString()
        }
        val paymentCall = ApiUtils.apiService(this).getPaymentStatus(input)
        paymentCall!!.enqueue(PaymentModeCallback(this))
    }

    /**
     * Posts status 0 for the order id stored under PickNEats_ORDER_ID with the given reason and an
     * empty Razorpay payment id; PaymentStatusCallback gets selector 18 here, while the success
     * path passes 25.
     */
    fun paymentFailedUpdate(failure_message: String) {
        val input = PaymentStatusInput().also {
            it.orderid = appPreferences.getInt("PickNEats_ORDER_ID")
            it.userId = appPreferences.getInt("USERID")
            it.status = 0
            it.failedMsg = failure_message
            it.razorpayOrderId = appPreferences.getStr("RAZORPAY_ORDER_ID").toString()
            it.razorPayId = ""
        }
        val paymentAPI = ApiUtils.apiService(this).paymentStatusUpdate(input)
        paymentAPI!!.enqueue(PaymentStatusCallback(this,18))
    }

    /**
     * Starts a TrackMapDifftimeTimer, then posts status 1 with "Payment Success", the stored
     * Razorpay order id and the given payment id. The local timer hides the String field named
     * timer, which stays unchanged.
     */
    fun paymentSuccessUpdate(payment_id: String?) {
        val timer = TrackMapDifftimeTimer(this, 4)
        timer.start()
        val input = PaymentStatusInput().also {
            it.orderid = appPreferences.getInt("PickNEats_ORDER_ID")
            it.userId = appPreferences.getInt("USERID")
            it.status = 1
            it.failedMsg = "Payment Success"
            it.razorpayOrderId = appPreferences.getStr("RAZORPAY_ORDER_ID").toString()
            it.razorPayId = payment_id
        }
        val paymentAPI = ApiUtils.apiService(this).paymentStatusUpdate(input)
        paymentAPI!!.enqueue(PaymentStatusCallback(this,25))
    }

    /**
     * Places the pickup-and-drop order: logs an initiated-checkout event with mode, date, time and
     * user details, shows a full-screen processing dialog, builds PlacePickupOrder from saved
     * preferences and the charge fields, and enqueues it. PickupDropProceedOrdersCallback receives
     * the dialog, the preferences object and the mode to continue from the server reply.
     */
    fun proceedOrders(paymentMode: String) {
        // A separate preferences object built with the same arguments as appPreferences; this is
        // the instance handed on to the order callback.
        val workDatabase = `WorkDatabase$1`(this, 6)
        val logger = `LoginFragment$1`.newLogger(this)
        val params = Bundle()
        params.apply {
            putString("fb_mobile_payment", paymentMode)
            putString("fb_mobile_date", ApiUtils.getCurrentDate())
            putString("fb_mobile_time", ApiUtils.getCurrentTime())
            putString("fb_mobile_user", workDatabase.getStr("USERNAME"))
            putString("fb_mobile_user_mobile", workDatabase.getStr("USERMOBILE"))
        }
        logger.logEvent("fb_mobile_initiated_checkout", params)
        // requestWindowFeature must precede setContentView, so the no-title request comes first;
        // the transparent background and match-parent size make the dialog cover the screen, and
        // the cancel-order area is hidden in this flow.
        val loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(R.layout.dialog_order_placed_processing)
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            findViewById<RelativeLayout>(R.id.cancel_order_layout).visibility = View.GONE
        }
        // A failure to show the dialog is printed, and the order is still built and sent.
        try {
            loadingDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every string field uses !!, so a preference key that returns null throws
        // NullPointerException here, with the dialog already showing and before any request
        // leaves; OPT must also hold digits, e.g. "1", or toInt throws NumberFormatException.
        val input =
            PlacePickupOrder().also {
                it.userId = workDatabase.getInt("USERID")
                it.categoryId = workDatabase.getInt("PICKUPCATEGORY")
                it.from = 0
                it.peakCharges = peak_charges!!
                it.deliveryTip = tip_charges!!
                it.platform_fees = platformFees!!
                it.deliveryCharge = deliveryCharges!!
                it.totalAmount = overallTotalAmount!!
                it.items = workDatabase.getStr("PICKUPITEMS")!!.toString()
                it.images = workDatabase.getStr("Image_Upload")!!.toString()
                it.instructions = workDatabase.getStr("NOTE")!!.toString()
                it.noContactDelivery =
                    workDatabase.getStr("OPT")!!.toInt()
                it.deliveryType = 2
                // The mode name doubles as the preference key holding its numeric method id, e.g.
                // "RazorPay" reads getInt("RazorPay"); any other name leaves paymentMethod at its
                // default.
                when (paymentMode) {
                    "UPI" -> it.paymentMethod = workDatabase.getInt("UPI")
                    "Paytm" -> it.paymentMethod = workDatabase.getInt("Paytm")
                    "Cash On Delivery" -> it.paymentMethod =
                        workDatabase.getInt("Cash On Delivery")

                    "RazorPay" -> it.paymentMethod = workDatabase.getInt("RazorPay")
                }
                // Location is an inner class, so a separate PlacePickupOrder instance is created
                // just to construct it; inside each block the inner it shadows the order's it.
                it.pickupLocation = PlacePickupOrder().Location().also {
                    it.id = workDatabase.getInt("PICKUPID")
                    it.name = workDatabase.getStr("PICKUPSHOP")!!.toString()
                    it.address = workDatabase.getStr("PICKUPADDRESS")!!.toString()
                    it.mobileNumber = workDatabase.getStr("PICKUPMOBILE")!!.toString()
                    it.latitude = workDatabase.getStr("PICKUPLATI")!!.toString()
                    it.longitude = workDatabase.getStr("PICKUPALONG")!!.toString()
                }
                it.deliveryLocation = PlacePickupOrder().Location().also {
                    it.id = workDatabase.getInt("SELECT_ADDRESS_ID")
                    it.name = workDatabase.getStr("USER_ADDRESS1")!!.toString()
                    it.address = workDatabase.getStr("USER_ADDRESS2")!!.toString()
                    it.mobileNumber = workDatabase.getStr("DELIVERYMOBILE")!!.toString()
                    it.latitude = workDatabase.getStr("USER_LAT")!!.toString()
                    it.longitude = workDatabase.getStr("USER_LONG")!!.toString()
                }
            }
        val processApi = ApiUtils.apiService(this).placePickupOrder(input)
        processApi!!.enqueue(PickupDropProceedOrdersCallback(loadingDialog, this, workDatabase, paymentMode))
    }

    /**
     * Builds the Paytm checksum request from the merchant fields, the user id as customer id and
     * the given order and amount, and hands the reply to EmojiProcessor with the order id, amount
     * and selector 25. If MID or MKEY is still null, the !! throws inside the try, the error is
     * printed and no request is sent.
     */
    fun startPaytmPayment(orderId: String, amount: String) {
        CUST_ID = appPreferences.getInt("USERID").toString()
        try {
            val input = PaytmCheckSumInput().also {
                it.MID = MID!!
                it.MKEY = MKEY!!
                it.ORDER_ID = orderId
                it.CHANNEL_ID = CHANNEL_ID
                it.WEBSITE = WEBSITE
                it.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID
                it.CUST_ID = CUST_ID
                it.TXN_AMOUNT = amount
                // The callback URL is host followed by the callback path, with the order id as the
                // ORDER_ID query value.
                it.CALLBACK_URL = host + "theia/paytmCallback?ORDER_ID=" + orderId
            }
            val checksumCall = ApiUtils.apiService(this).generateToken(input)
            checksumCall!!.enqueue(EmojiProcessor(orderId, this, amount, 25))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startUPIPayment(orderId: String, amount: String) {
        val repository = OSInAppMessageRepository(this)
        repository.htmlNetworkRequestAttemptCount = 4
        repository.dbHelper = appPreferences.getStr("UPIPAYEE")!!
        val payeeCode = appPreferences.getStr("UPIPAYEECODE")!!
        repository.logger = orderId
        val description = resources.getString(R.string.app_name) + " " + orderId
        val upiAmount = amount.toDouble().toString()
        try {
            repository.build()
            // Always fails here; the error is only logged
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for a Razorpay order, sending the mid argument as orderId together with the
     * amount; PickupDropRazorPayCallback continues with the same amount.
     */
    fun startRazorPayPayment(mid: String, amount: String) {
        val input = RazorPayInput().also {
            it.orderId = mid
            it.amount = amount
        }
        val razorPayCall = ApiUtils.apiService(this).generateOrderIdRazorPay(input)
        razorPayCall!!.enqueue(PickupDropRazorPayCallback(this, amount))
    }

    /**
     * Dispatches on the chosen mode name. RazorPay logs add_payment_info with the online-payment
     * type, then either rejects an empty total with a toast and shows the continue button again,
     * or calls proceedOrders("RazorPay").
     */
    fun startUploadProcess(paymentMode: String) {
        Log.e("Payment", paymentMode)
        when (paymentMode) {
            "RazorPay" -> {
                bundle!!.putString(
                    "payment_type",
                    resources.getString(R.string.online_payment)
                )
                mFirebaseAnalytics!!.logEvent("add_payment_info", bundle)
                // Zero counts as empty too: an intent without overall_total_amount leaves the
                // total at 0 and lands in this branch.
                if (overallTotalAmount == null || overallTotalAmount == 0) {
                    showCustomToast(
                        Toast(this),
                        "Overall Total Amount is Empty",
                        this
                    )
                    continueButton!!.visibility = View.VISIBLE
                } else {
                    when (paymentMode) {
                        "UPI" -> proceedOrders("UPI")
                        "Paytm" -> {
                            MID = appPreferences.getStr("paytmid")
                            MKEY = appPreferences.getStr("paytmkey")
                            proceedOrders("Paytm")
                        }

                        "RazorPay" -> proceedOrders("RazorPay")
                    }
                }
            }

            "PayU", "Paytm", "UPI", "Stripe", "Open Money" -> {
                // For PayU, Paytm, UPI, Stripe and Open Money the loading screen is hidden and a
                // Coming Soon toast is shown, and this method places no order.
                val loading_screen = findViewById<LinearLayout>(R.id.loading_screen)
                loading_screen.visibility = View.GONE
                showCustomToast(
                    Toast(this),
                    "Coming Soon",
                    this
                )
            }

            else -> {
                // Any other name, including an empty one, hides the loading screen and asks the
                // user to select an option.
                val loading_screen = findViewById<LinearLayout>(R.id.loading_screen)
                loading_screen.visibility = View.GONE
                showCustomToast(Toast(this), "Select option", this)
            }
        }
    }

    companion object {
        /**
         * Shows a short toast with the custom_toast layout at the bottom, 250 pixels up. When the
         * activity has a view with custom_toast_layout_id, LayoutInflater attaches the new layout
         * to it and returns that parent, so the text view is searched from there; otherwise the
         * unattached inflated layout is used.
         */
        fun showCustomToast(toast: Toast, title: String, context: Activity) {
            val toastView = run {
                val inflater: LayoutInflater = context.layoutInflater
                val inflatedView: View =
                    inflater.inflate(
                        R.layout.custom_toast,
                        context.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
                    )
                inflatedView.findViewById<AppCompatTextView>(R.id.text).text = title
                inflatedView
            }
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            // Setting a custom view goes through the deprecated Toast.view setter, hence the
            // suppression.
            @Suppress("DEPRECATION")
            toast.view = toastView
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }
}
