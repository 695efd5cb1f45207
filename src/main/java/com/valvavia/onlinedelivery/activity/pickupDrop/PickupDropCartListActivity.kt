/*
 * Shows the checkout page for a pickup-and-drop order: the pickup shop and drop address, the item
 * text and photo, delivery instructions, a tip picker and the bill, then passes the charges on to
 * PickupDropPaymentSelection. The delivery, platform, peak and total charges arrive as intent
 * extras in onCreate. The tip, the three tip presets and the call preference live in
 * appPreferences, and getRestaurantName reads them back to draw the page. Tip changes write
 * TIP_CHARGES and call loadShopList, which checks the network and reruns getRestaurantName to
 * redraw the tip row and total. onResume repeats that load and refreshes the cart badge from
 * DatabaseHandler.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.checkout.CartListTextWatcher
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.adapter.services.InstructionAdapter
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.delivery_instructions.InstructionsDetails


import org.imaginativeworld.oopsnointernet.R as NoInternetR
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

/**
 * Keeps its charges as whole-number fields so getRestaurantName can add them directly. All views
 * are bound once in onCreate through lateinit fields, so no method that touches them may run
 * before onCreate has looked them up; onCreate calls loadShopList only after every binding is
 * done.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class PickupDropCartListActivity : AppCompatActivity() {
    /**
     * The bill total. It starts as the overall_total_amount extra and is recomputed in
     * getRestaurantName only for a logged-in user; the continue button will not move on while it
     * is 0.
     */
    private var overallTotalAmount = 0
    /**
     * Platform fee from the platform_fees extra; its bill row is hidden when it is 0.
     */
    private var platformFees = 0
    /**
     * Delivery fee from the delivery_charges extra; the fee dialog shows it as both the standard
     * and the surge price.
     */
    private var deliveryCharges = 0
    /**
     * Currently selected tip. The tip checkboxes and the custom amount button set it, and
     * getRestaurantName reloads it from TIP_CHARGES whenever that stored value is nonzero.
     */
    private var tipCharges = 0
    /**
     * Peak fee from the peak_charges extra; its row and description show only when it is nonzero.
     */
    private var peakCharges = 0
    /**
     * Picture URI string from the image_file extra. Glide loads it and it is passed on to payment;
     * null or empty hides the picture.
     */
    private var image: String? = null
    /**
     * Copy of the delivery instructions, taken when the continue button is pressed.
     */
    private var instructionsText = ""
    /**
     * Caller tag from the activity extra; onBackPressed uses it to choose where back leads.
     */
    private var activityName: String? = ""
    /**
     * Peak fee description from the peak_comment extra, shown only when peakCharges is nonzero and
     * the user is logged in.
     */
    private var peakComments: String? = ""
    private lateinit var noCartLayout: RelativeLayout
    private lateinit var addToCartItemLayout: RelativeLayout
    private lateinit var viewProductsButton: AppCompatButton
    private lateinit var backButton: ImageView
    /**
     * Preference store shared across pages. Here it holds TIP_CHARGES, the Amount1 to Amount3 tip
     * presets, OPT and OPT_Checked, NOTE, New_AppLogin and the pickup and drop text.
     */
    private lateinit var appPreferences: `WorkDatabase$1`
    /**
     * Free-text delivery instructions, copied to NOTE on continue when not empty.
     */
    private lateinit var deliveryInstructions: AppCompatEditText
    private lateinit var scrollView: NestedScrollView
    /**
     * Label inside the continue button: Proceed to Pay for a logged-in user, otherwise Login.
     */
    private lateinit var buttonContinue: AppCompatTextView
    /**
     * Call preference checkbox; its state is stored as OPT_Checked, with OPT mirroring it as "0"
     * or "1".
     */
    private lateinit var optCheckbox: CheckBox
    private lateinit var optText: AppCompatTextView
    private lateinit var delivery: AppCompatTextView
    private lateinit var tip: AppCompatTextView
    /**
     * Prompt shown instead of the tip amount row while the tip is 0.
     */
    private lateinit var addTips: AppCompatTextView
    private lateinit var total: AppCompatTextView
    private lateinit var totalPay: AppCompatTextView
    /**
     * Bill row holding the tip amount; visible only while the tip is nonzero.
     */
    private lateinit var tipsAmtLayout: LinearLayout
    /**
     * Tip checkbox labelled with the Amount1 preset.
     */
    private lateinit var ten: CheckBox
    /**
     * Tip checkbox labelled with the Amount2 preset.
     */
    private lateinit var twenty: CheckBox
    /**
     * Tip checkbox labelled with the Amount3 preset.
     */
    private lateinit var thirty: CheckBox
    /**
     * Tip checkbox that reveals otherAmountLayout for a typed amount instead of setting a tip
     * itself.
     */
    private lateinit var other: CheckBox
    /**
     * Applies the typed tip; it starts hidden in onCreate.
     */
    private lateinit var amountButton: AppCompatTextView
    /**
     * Holds the typed tip field; shown only while the other option is chosen or a stored custom
     * tip is restored.
     */
    private lateinit var otherAmountLayout: LinearLayout
    /**
     * Typed tip amount, read as a whole number by amountButton.
     */
    private lateinit var amount: AppCompatEditText
    private lateinit var secondaryText1: AppCompatTextView
    private lateinit var secondaryText2: AppCompatTextView
    private lateinit var primaryText2: AppCompatTextView
    private lateinit var primaryText1: AppCompatTextView
    /**
     * Holds the instruction list; shown only when the instruction request returns a non-empty
     * list.
     */
    private lateinit var instructionLayout: LinearLayout
    /**
     * Loading indicator that getRestaurantName shows at its start and hides again.
     */
    private lateinit var cartLoading: View
    private lateinit var instructionRecyclerview: RecyclerView
    /**
     * elapsedRealtime of the last tap that isOpenRecently let through; 0 at start, so the first
     * tap always passes.
     */
    private var mLastClickTime: Long = 0

    /**
     * Inflates custom_toast, places the message in its text view and shows it centred at the
     * bottom, offset 250 pixels upward, for the short duration. Callers create a new Toast for
     * each message.
     */
    private fun showCustomToast(toast: Toast, textMessage: String, activity: Activity) {
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(
            R.layout.custom_toast,
            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
        )
        val textView = layout.findViewById<TextView>(R.id.text)
        textView.text = textMessage
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()

    }

    /**
     * Mark a tip option as selected or unselected
     */
    private fun CheckBox.setCheckBoxBackground(context: Context, drawableRes: Int) {
        // Replaces the whole background drawable: filter_select marks the chosen tip option and
        // filter_unselect the others.
        background = ContextCompat.getDrawable(context, drawableRes)
    }

    private fun CheckBox.setCheckBoxTextColor(context: Context, colorRes: Int) {
        // Chosen options get white text and the rest black, paired with the backgrounds above.
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Build dialog to show tax details to the user
     */
    private fun buildDialog(): AlertDialog {
        // Builds the dialog without showing it; the tax label click shows it. Only the standard
        // delivery row is visible, and the tax line always reads 0.
        val infoDialog = AlertDialog.Builder(this).create()
        val dialogView = LayoutInflater.from(this).inflate(R.layout.popup_tax_layout, null)
        val window = infoDialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        // Masks with the inverse of FLAG_DIM_BEHIND so only that flag is cleared; the page behind
        // stays undimmed and all other window flags are kept.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        infoDialog.setView(dialogView)
        infoDialog.setCancelable(true)
        infoDialog.setCanceledOnTouchOutside(true)
        val standardView = dialogView.findViewById<LinearLayout>(R.id.standard_delivery)
        val surgeView = dialogView.findViewById<LinearLayout>(R.id.surge_delivery)
        standardView.visibility = View.VISIBLE
        surgeView.visibility = View.GONE
        val standardContentValue = dialogView.findViewById<AppCompatTextView>(R.id.standard_content)
        standardContentValue.text = "Standard Fees\nfor 5 Km"
        val standardPriceValue = dialogView.findViewById<AppCompatTextView>(R.id.delivery_amount)
        // Standard and surge prices both read deliveryCharges; with 40 each shows the amount
        // symbol, a space and 40.
        standardPriceValue.text = this.resources.getString(R.string.amount_symbol) + " " + this.deliveryCharges
        val surgeContentValue = dialogView.findViewById<AppCompatTextView>(R.id.surge_content)
        surgeContentValue.text = "Surge Fees\nfor 5 Km"
        val surgePriceValue = dialogView.findViewById<AppCompatTextView>(R.id.surge_amount)
        surgePriceValue.text = this.resources.getString(R.string.amount_symbol) + " " + this.deliveryCharges
        val taxPriceValue = dialogView.findViewById<AppCompatTextView>(R.id.tax_amount)
        // Tax is a fixed 0 here rather than a computed value.
        taxPriceValue.text = this.resources.getString(R.string.amount_symbol) + " " + 0
        return infoDialog
    }

    /**
     * Load the delivery instructions and show the pickup items, tip and bill details to the user.
     */
    private fun getRestaurantName() {
        // Shows the loader while the page is filled. The instruction request below is
        // asynchronous, so everything after enqueue runs at once on the current field values, and
        // the loader is hidden again before any response arrives.
        cartLoading.visibility = View.VISIBLE
        val apiService = ApiUtils.apiService(this)
        val call: Call<InstructionsDetails> = apiService.getInstructionsList()
        // Only instructionLayout depends on the response: a successful status with a non-empty
        // list shows it, while an error status, an empty list or a network failure hides it.
        call.enqueue(
            object : Callback<InstructionsDetails> {
                override fun onResponse(call: Call<InstructionsDetails>, response: Response<InstructionsDetails>) {
                    if (response.isSuccessful) {
                        val productResponse = response.body()!!
                        instructionLayout.visibility = View.VISIBLE
                        val instructionList: ArrayList<InstructionsDetails.Instructions> = productResponse.instructionlist
                        if (instructionList.isNotEmpty()) {
                            // A new vertical layout manager and adapter are set on each successful
                            // load, since this method reruns after every tip change.
                            instructionRecyclerview.layoutManager =
                                LinearLayoutManager(this@PickupDropCartListActivity, RecyclerView.VERTICAL, false)
                            try {
                                val adapter = InstructionAdapter(this@PickupDropCartListActivity, instructionList)
                                instructionRecyclerview.adapter = adapter
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: NegativeArraySizeException) {
                                e.printStackTrace()
                            } catch (e: ArrayStoreException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            instructionLayout.visibility = View.GONE
                        }
                    } else {
                        instructionLayout.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<InstructionsDetails>, t: Throwable) {
                    instructionLayout.visibility = View.GONE
                }

            }
        )
        val tvContentValue = findViewById<AppCompatTextView>(R.id.item_content)
        appPreferences.getStr("PICKUPITEMS")
        // Pickup item text comes from PICKUPITEMS; an empty value hides the text view.
        if (appPreferences.getStr("PICKUPITEMS").toString() != "") {
            tvContentValue.visibility = View.VISIBLE
            tvContentValue.text = appPreferences.getStr("PICKUPITEMS").toString()
        } else {
            tvContentValue.visibility = View.GONE
        }
        val ivContentValue = findViewById<AppCompatImageView>(R.id.image_select)
        // Both null and empty image values skip Glide and hide the picture.
        if (image != null && image != "") {
            ivContentValue.visibility = View.VISIBLE
            try {
                // The same banner_loading drawable stands in while loading and on error. The DATA
                // strategy keeps the original fetched data on disk, so reloads after tip changes
                // can reuse it.
                Glide.with(this).load(Uri.parse(image)).placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(ivContentValue)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ivContentValue.visibility = View.GONE
        }
        // Shows the cart content and hides the empty-cart layout on every call, whatever the
        // instruction request returns.
        cartLoading.visibility = View.GONE
        addToCartItemLayout.visibility = View.VISIBLE
        noCartLayout.visibility = View.GONE
        cartLoading.visibility = View.GONE
        // Restores the highlighted tip from TIP_CHARGES by comparing it with the presets in order.
        // With presets 15, 25 and 40, a stored 25 fails the Amount1 test, matches Amount2 and
        // highlights twenty. A stored 60 matches none and is treated as a custom tip.
        if (appPreferences.getInt("TIP_CHARGES") != 0) {
            tipCharges = appPreferences.getInt("TIP_CHARGES")
            val tip = appPreferences.getInt("TIP_CHARGES")
            val input = appPreferences.getStr("Amount1")!!.toString().toInt()
            if (tip == input) {
                ten.setCheckBoxBackground(this, R.drawable.filter_select)
                ten.setCheckBoxTextColor(this, R.color.white)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
                other.setCheckBoxTextColor(this, R.color.black)
            } else {
                val input1 = appPreferences.getStr("Amount2")!!.toString().toInt()
                if (tip == input1) {
                    twenty.setCheckBoxBackground(this, R.drawable.filter_select)
                    twenty.setCheckBoxTextColor(this, R.color.white)
                    ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                    ten.setCheckBoxTextColor(this, R.color.black)
                    thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                    thirty.setCheckBoxTextColor(this, R.color.black)
                    other.setCheckBoxBackground(this, R.drawable.filter_unselect)
                    other.setCheckBoxTextColor(this, R.color.black)
                } else {
                    val input2 = appPreferences.getStr("Amount3")!!.toString().toInt()
                    if (tip == input2) {
                        thirty.setCheckBoxBackground(this, R.drawable.filter_select)
                        thirty.setCheckBoxTextColor(this, R.color.white)
                        ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        ten.setCheckBoxTextColor(this, R.color.black)
                        twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        twenty.setCheckBoxTextColor(this, R.color.black)
                        other.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        other.setCheckBoxTextColor(this, R.color.black)
                    } else {
                        // A custom tip reopens the typed-amount row and puts the stored number
                        // back in it, so a tip of 60 shows "60" with other highlighted.
                        otherAmountLayout.visibility = View.VISIBLE
                        amount.setText(appPreferences.getInt("TIP_CHARGES").toString())
                        other.setCheckBoxBackground(this, R.drawable.filter_select)
                        other.setCheckBoxTextColor(this, R.color.white)
                        ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        ten.setCheckBoxTextColor(this, R.color.black)
                        twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        twenty.setCheckBoxTextColor(this, R.color.black)
                        thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                        thirty.setCheckBoxTextColor(this, R.color.black)
                    }
                }
            }
        } else if (appPreferences.getInt("TIP_CHARGES") == 0) {
            other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            other.setCheckBoxTextColor(this, R.color.black)
            ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
            ten.setCheckBoxTextColor(this, R.color.black)
            twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
            twenty.setCheckBoxTextColor(this, R.color.black)
            thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
            thirty.setCheckBoxTextColor(this, R.color.black)
        }
        // A tip of 0 shows the add-tips prompt and hides the tip row; any other value does the
        // reverse. The tip text is written in both cases.
        if (tipCharges == 0) {
            addTips.visibility = View.VISIBLE
            tip.text = (tipCharges).toString()
            tipsAmtLayout.visibility = View.GONE
        } else {
            addTips.visibility = View.GONE
            tipsAmtLayout.visibility = View.VISIBLE
            tip.text = (tipCharges).toString()
        }
        // Bill lines and the total are filled only when New_AppLogin is true. Otherwise the button
        // reads Login and the total fields and overallTotalAmount keep their earlier values.
        if (appPreferences.getBool("New_AppLogin")) {
            if (peakCharges == 0) {
                peakCharges = 0
            } else {
                val peakCommentsValue = findViewById<AppCompatTextView>(R.id.peak_charge_descp)
                peakCommentsValue.text = peakComments.toString()
                peakCharges = peakCharges
            }
            if (peakCharges == 0) {
                findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.peak_charge_layout).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.peak_charge).text = (peakCharges).toString()
            }
            if (platformFees == 0) {
                findViewById<RelativeLayout>(R.id.platform_charge_layout).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.platform_charge_layout).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.platform_charge).text = (platformFees).toString()
            }
            buttonContinue.text = "Proceed to Pay"
            delivery.text = "" + deliveryCharges
            // Sum of all four charges. For example, delivery 40, tip 25, platform 5 and peak 10
            // give 80, which is shown both with the amount symbol and as the bare number on the
            // bottom bar.
            overallTotalAmount = deliveryCharges + tipCharges + platformFees + peakCharges
            total.text = this.resources.getString(R.string.amount_symbol) + " " + overallTotalAmount
            totalPay.text = overallTotalAmount.toString()

        } else {
            buttonContinue.text = "Login"
        }
        // Reveals the bottom bar and removes the full-page loading screen once the synchronous
        // part of the load is done.
        val bottomContainer = findViewById<LinearLayout>(R.id.bottom_container)
        bottomContainer.visibility = View.VISIBLE
        val loadingScreen = findViewById<LinearLayout>(R.id.loading_screen)
        loadingScreen.visibility = View.GONE

    }

    /**
     * Returns true for a tap within 1000 ms of the last accepted one and does not move the stamp.
     * Taps at 5000 and 5600 ms return false and then true, and a tap at 6100 ms returns false and
     * records 6100, because only accepted taps update mLastClickTime.
     */
    private fun isOpenRecently(): Boolean {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * Check Internet Connection is available or not
     */
    private fun loadShopList() {
        //Check Internet Connection
        if (ApiUtils.hasNetwork(this)) {
            // With a network the page loads at once; without one a no-internet dialog is shown,
            // and its callback runs the same load when the connection returns.
            getRestaurantName()
        } else {
            // The dialog text is first taken from the library's string resources; the literal
            // strings assigned after the callback then replace them.
            val noInternetDialog = DialogPropertiesSignal().apply {
                this.noInternetConnectionTitle = getString(NoInternetR.string.default_title)
                this.noInternetConnectionMessage = getString(NoInternetR.string.default_message)
                this.showInternetOnButtons = true
                this.pleaseTurnOnText = getString(NoInternetR.string.please_turn_on)
                this.wifiOnButtonText = getString(NoInternetR.string.wifi)
                this.mobileDataOnButtonText = getString(NoInternetR.string.mobile_data)
                this.onAirplaneModeTitle = getString(NoInternetR.string.default_title)
                this.onAirplaneModeMessage = getString(NoInternetR.string.default_airplane_mode_message)
                this.pleaseTurnOffText = getString(NoInternetR.string.please_turn_off)
                this.airplaneModeOffButtonText = getString(NoInternetR.string.airplane_mode)
                this.showAirplaneModeOffButtons = true
                // Reload the page details once the connection is back
                this.connectionCallback = object : ConnectionCallback {
                    // A restored connection reruns getRestaurantName, posted to the UI thread
                    // because it touches views; a lost connection does nothing here.
                    override fun hasActiveConnection(hasActiveConnection: Boolean) {
                        if (hasActiveConnection) {
                            runOnUiThread { getRestaurantName() }
                        }
                    }
                }
                // These assignments come after the resource strings above, so these literal texts
                // are what the dialog shows.
                this.noInternetConnectionTitle = "No Internet"
                this.noInternetConnectionMessage =
                    "Check your Internet connection and try again"
                this.showInternetOnButtons = true
                this.pleaseTurnOnText = "Please turn on"
                this.wifiOnButtonText = "Wifi"
                this.mobileDataOnButtonText = "Mobile data"
                this.onAirplaneModeTitle = "No Internet"
                this.onAirplaneModeMessage =
                    "You have turned on the airplane mode."
                this.pleaseTurnOffText = "Please turn off"
                this.airplaneModeOffButtonText = "Airplane mode"
                this.showAirplaneModeOffButtons = true
            }
            // Creating the dialog with this activity and its lifecycle is the whole call; no
            // reference to it is kept here.
            NoInternetDialogSignal(this, lifecycle, noInternetDialog)
        }
    }

    /**
     * When the caller tag is AllProductActivity, back opens AllServiceProductsDetails before
     * closing this page; any other tag, including null, just closes it. Both paths use the same
     * slide-right transition. The toolbar back button calls this method too.
     */
    override fun onBackPressed() {
        if (activityName == "AllProductActivity") {
            startActivity(
                Intent(this, AllServiceProductsDetails::class.java)
            )
            finish()
            overridePendingTransition(
                AnimR.anim.animate_slide_in_left,
                AnimR.anim.animate_slide_out_right
            )
        }
        else {
            finish()
            overridePendingTransition(
                AnimR.anim.animate_slide_in_left,
                AnimR.anim.animate_slide_out_right
            )
        }
    }


    /**
     * Sets up the window before setContentView, binds views, reads the intent extras and the
     * stored preferences, starts the first load and then attaches listeners. Checkbox listeners
     * are attached after their initial state is set, so that setup does not fire them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        val windowInsetsController = WindowCompat.getInsetsController(
            window, window.decorView
        )

        // Show status bar icons
        windowInsetsController.isAppearanceLightStatusBars = false
        // Passing false keeps the status bar icons light, to suit the dark colorPrimaryDark status
        // bar colour set below.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        windowInsetsController.apply {
            // Status bar color
            window.statusBarColor = getColor(R.color.colorPrimaryDark)

        }

        // Must stay before setContentView, because a window refuses feature requests once its
        // content has been set.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_pickup_cart_page)

        // Pads the root view by the system bar insets so content clears the status and navigation
        // bars, and returns the insets so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }

        //Initialize AppPreferences module
        appPreferences = `WorkDatabase$1`(this, 6)
        // Clears any stored tip each time the page is created, so it always opens with no tip
        // chosen and getRestaurantName highlights nothing.
        appPreferences.setInt("TIP_CHARGES", 0)
        //Initialize views
        val toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbar_title)
        // Caller tag and peak fee details; a missing peak_charges extra gives 0, which hides the
        // peak row.
        if (intent.extras != null) {
            activityName = intent.getStringExtra("activity")
            peakCharges = intent.getIntExtra("peak_charges", 0)
            peakComments = intent.getStringExtra("peak_comment")
        }
        instructionLayout = findViewById(R.id.instruction_layout)
        cartLoading = findViewById(R.id.cart_loading)
        val contentContainer = findViewById<LinearLayout>(R.id.content_layout)
        val platformCharge = findViewById<AppCompatTextView>(R.id.platform_charge)
        backButton = findViewById(R.id.back_button)
        optCheckbox = findViewById(R.id.opt_checkbox)
        optText = findViewById(R.id.opt_text)
        val cartList = findViewById<RecyclerView>(R.id.cart_list)
        deliveryInstructions = findViewById(R.id.delivery_instructions)
        otherAmountLayout = findViewById(R.id.other_amount_layout)
        otherAmountLayout.visibility = View.GONE
        scrollView = findViewById(R.id.scrollView)
        amount = findViewById(R.id.amount)
        instructionRecyclerview = findViewById(R.id.instruction_recyclerview)
        val platformChargeLayout = findViewById<RelativeLayout>(R.id.platform_charge_layout)
        noCartLayout = findViewById(R.id.no_cart_layout)
        viewProductsButton = findViewById(R.id.view_products_button)
        addToCartItemLayout = findViewById(R.id.add_to_cart_item_layout)
        delivery = findViewById(R.id.delivery)
        val taxAmount = findViewById<AppCompatTextView>(R.id.tax)
        tip = findViewById(R.id.tip)
        addTips = findViewById(R.id.add_tiips)
        val tipsOveralllayout = findViewById<LinearLayout>(R.id.tips_overall_layout)
        total = findViewById(R.id.total)
        totalPay = findViewById(R.id.total_bill)
        tipsAmtLayout = findViewById(R.id.tips_amt_layout)
        buttonContinue = findViewById(R.id.buttonContinue)
        ten = findViewById(R.id.ten)
        twenty = findViewById(R.id.twenty)
        thirty = findViewById(R.id.thirty)
        other = findViewById(R.id.other_pay)
        amountButton = findViewById(R.id.amount_button)
        secondaryText1 = findViewById(R.id.secondaryText1)
        secondaryText2 = findViewById(R.id.secondaryText2)
        primaryText2 = findViewById(R.id.primaryText2)
        primaryText1 = findViewById(R.id.primaryText1)
        // Charges and the image URI. Missing integer extras default to 0, and a missing overall
        // total leaves the continue button inactive for users who are not logged in.
        if (intent.extras != null) {
            deliveryCharges = intent.getIntExtra("delivery_charges", 0)
            platformFees = intent.getIntExtra("platform_fees", 0)
            overallTotalAmount = intent.getIntExtra("overall_total_amount", 0)
            image = intent.getStringExtra("image_file")
        }
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logs the standard view-cart analytics event with no parameters each time the page is
        // created.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, null)
        /**
         * Starts back button functionality
         */
        backButton.setOnClickListener {
            onBackPressed()
        }
        // Pickup shop and address and the user's two address lines all come from appPreferences,
        // not from the intent.
        primaryText1.text = appPreferences.getStr("PICKUPSHOP")
        secondaryText1.text = appPreferences.getStr("PICKUPADDRESS")
        primaryText2.text = appPreferences.getStr("USER_ADDRESS1")
        secondaryText2.text = appPreferences.getStr("USER_ADDRESS2")

        // The three tip presets, 15, 25 and 40, are rewritten on every creation. Both the checkbox
        // labels and getRestaurantName's matching read them back from the store.
        appPreferences.setStr("Amount1", (15).toString())
        appPreferences.setStr("Amount2", (25).toString())
        appPreferences.setStr("Amount3", (40).toString())
        ten.text = this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr("Amount1")!!
        twenty.text = this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr("Amount2")!!
        thirty.text = this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr("Amount3")!!
        // Runs only after every view above is bound, because getRestaurantName writes to them.
        loadShopList()
        // Set before its listener is attached, so the listener does not fire; the OPT value and
        // the message are therefore written here by hand to match the stored choice.
        optCheckbox.isChecked = appPreferences.getBool("OPT_Checked")
        if (!appPreferences.getBool("OPT_Checked")) {
            appPreferences.setStr("OPT", "0")
            optText.text = "Our delivery person will call to confirm.Please ensure that your address has all the required details"
        } else {
            appPreferences.setStr("OPT", "1")
            optText.text = "Our delivery person will call you (or ring your doorbell) once the order is placed at your door. (Not applicable for COD)"
        }
        val menu = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        // Removes the bottom bar's own background so the layout behind it shows through.
        menu.background = null
        /**
         * Starts Bottom bar functionality
         */
        menu.setOnNavigationItemSelectedListener { menu ->
            when (menu.itemId) {
                // Every destination starts its page and then finishes this one. Search and account
                // first check the network and only show a toast when it is down.
                R.id.home -> {
                    val homePage = Intent(this, HomeMainScreen::class.java).putExtra("activity", "Home")
                    startActivity(homePage)
                    finish()
                    overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                }
                R.id.cart -> {
                    val cartPage = Intent(this, CartListActivity::class.java).putExtra("activity", "Home")
                    startActivity(cartPage)
                    finish()
                    overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                }

                R.id.search -> {
                    if (ApiUtils.hasNetwork(this)) {
                        val wishListPage = Intent(this, SearchRestaurantsProductsActivity::class.java).putExtra("activity", "Home").putExtra("search_type", "0").putExtra("search_content", "")
                        startActivity(wishListPage)
                        finish()
                        overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                    } else {
                        showCustomToast(Toast(this), "Please check your Internet Connection", this)
                    }
                }

                R.id.account -> {
                    if (ApiUtils.hasNetwork(this)) {
                        // Logged-in users go to their profile; others go to the login intro with a
                        // prompt toast.
                        if (appPreferences.getBool("New_AppLogin")) {
                            val homeScreen = Intent(this, UserProfileActivity::class.java).putExtra("activity", "Home")
                            startActivity(homeScreen)
                            finish()
                            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                        } else {
                            val intent = Intent(this, LoginIntroScreen::class.java).putExtra("activity", "Home")
                            startActivity(intent)
                            finish()
                            overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                            showCustomToast(Toast(this), "Please Login the account", this)
                        }
                    } else {
                        showCustomToast(Toast(this), "Please check your Internet Connection", this)
                    }
                }
            }
            // Returning true shows the tapped item as selected.
            true
        }
        /**
         * Save the delivery call preference
         */
        optCheckbox.setOnCheckedChangeListener { _, isSelected ->
            appPreferences.setBool("OPT_Checked", isSelected)
            // Keeps OPT as "0" or "1" in step with OPT_Checked and switches the message to match.
            if (!isSelected) {
                appPreferences.setStr("OPT", "0")
                optText.text = "Our delivery person will call to confirm.Please ensure that your address has all the required details"
            } else {
                appPreferences.setStr("OPT", "1")
                optText.text = "Our delivery person will call you (or ring your doorbell) once the order is placed at your door. (Not applicable for COD)"
            }
        }
        /**
         * Close this page when the user wants to view the products
         */
        viewProductsButton.setOnClickListener {
            // Closes this page with a left-slide transition; repeat taps within one second are
            // ignored.
            if (!isOpenRecently()) {
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        }
        deliveryInstructions.addTextChangedListener(CartListTextWatcher(1))
        val totalAmountLayout = findViewById<LinearLayout>(R.id.total_layout)
        totalAmountLayout.setOnClickListener {
            if (!isOpenRecently()) {
                // Posting defers the scroll until pending layout has run, so fullScroll reaches
                // the real bottom of the content.
                scrollView.post {
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }


        if (scrollView != null) {
            // When the page is scrolled back to the top, the total label is reset to To Pay.
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY == 0) {
                    val totalText = findViewById<AppCompatTextView>(R.id.total_symbol)
                    totalText.text = "To Pay"
                }
                if (scrollY == v.measuredHeight - v.getChildAt(0).measuredHeight) {
                    val totalText = findViewById<AppCompatTextView>(R.id.total_symbol)
                    totalText.text = "To Pay"
                }
            })
        }

        val refundPolicyHelp = findViewById<AppCompatTextView>(R.id.refund_policy)
        // Opens the refund text in AppDetails without finishing this page, so back returns here.
        refundPolicyHelp.setOnClickListener {
            if (!isOpenRecently()) {
                val helpSection = Intent(this, AppDetails::class.java).putExtra(
                    "App_Content",
                    "refund"
                )
                startActivity(helpSection)
                overridePendingTransition(
                    AnimR.anim.animate_slide_left_enter,
                    AnimR.anim.animate_slide_left_exit
                )
            }
        }
        /**
         * Refresh the tip amount labels
         */
        addTips.setOnClickListener {
            // Only refreshes the three preset labels from the stored Amount1 to Amount3 values; it
            // does not change the tip.
            ten.text = this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr(
                "Amount1"
            )!!
            twenty.text =
                this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr(
                    "Amount2"
                )!!
            thirty.text =
                this.resources.getString(R.string.amount_symbol) + " " + appPreferences.getStr(
                    "Amount3"
                )!!
        }
        // Unchecking sets the tip to 0 in both the field and TIP_CHARGES; checking hides the
        // typed-amount row and uses the Amount1 preset. Either way loadShopList then redraws the
        // tip row and total.
        ten.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                tipCharges = 0
                appPreferences.setInt("TIP_CHARGES", 0)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            } else {
                otherAmountLayout.visibility = View.GONE
                // Amount1 is 15 as written in onCreate, so checking this box makes tipCharges 15
                // and stores it.
                tipCharges = appPreferences.getStr("Amount1").toString().toInt()
                appPreferences.setInt("TIP_CHARGES", tipCharges)
                ten.setCheckBoxBackground(this, R.drawable.filter_select)
                ten.setCheckBoxTextColor(this, R.color.white)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            }
            // Runs on both paths, then the page reloads from the new TIP_CHARGES.
            other.setCheckBoxTextColor(this, R.color.black)
            loadShopList()
        }
        // Same flow as the Amount1 box, using the Amount2 preset.
        twenty.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                tipCharges = 0
                appPreferences.setInt("TIP_CHARGES", 0)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            } else {
                otherAmountLayout.visibility = View.GONE
                // Amount2 is 25 as written in onCreate, so the tip becomes 25.
                tipCharges = appPreferences.getStr("Amount2").toString().toInt()
                appPreferences.setInt("TIP_CHARGES", tipCharges)
                twenty.setCheckBoxBackground(this, R.drawable.filter_select)
                twenty.setCheckBoxTextColor(this, R.color.white)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            }
            other.setCheckBoxTextColor(this, R.color.black)
            loadShopList()
        }
        // Same flow as the Amount1 box, using the Amount3 preset.
        thirty.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                tipCharges = 0
                appPreferences.setInt("TIP_CHARGES", 0)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                thirty.setCheckBoxTextColor(this, R.color.black)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            } else {
                otherAmountLayout.visibility = View.GONE
                // Amount3 is 40 as written in onCreate, so the tip becomes 40.
                tipCharges = appPreferences.getStr("Amount3").toString().toInt()
                appPreferences.setInt("TIP_CHARGES", tipCharges)
                thirty.setCheckBoxBackground(this, R.drawable.filter_select)
                thirty.setCheckBoxTextColor(this, R.color.white)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
            }
            other.setCheckBoxTextColor(this, R.color.black)
            loadShopList()
        }
        // Unchecking sets the tip to 0, stores it and reloads the page. Checking only reveals the
        // typed-amount row and highlights this option; the tip itself changes only when
        // amountButton applies a typed value.
        other.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                tipCharges = 0
                appPreferences.setInt("TIP_CHARGES", 0)
                loadShopList()
                other.setCheckBoxBackground(this, R.drawable.filter_unselect)
                other.setCheckBoxTextColor(this, R.color.black)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
            } else {
                otherAmountLayout.visibility = View.VISIBLE
                other.setCheckBoxBackground(this, R.drawable.filter_select)
                other.setCheckBoxTextColor(this, R.color.white)
                ten.setCheckBoxBackground(this, R.drawable.filter_unselect)
                ten.setCheckBoxTextColor(this, R.color.black)
                twenty.setCheckBoxBackground(this, R.drawable.filter_unselect)
                twenty.setCheckBoxTextColor(this, R.color.black)
                thirty.setCheckBoxBackground(this, R.drawable.filter_unselect)
            }
            thirty.setCheckBoxTextColor(this, R.color.black)

        }
        // Applies a typed tip: hides the keyboard if a view has focus, accepts values up to 1000,
        // stores the value and reloads the page. An empty field shows a prompt instead.
        amountButton.setOnClickListener {
            if (!isOpenRecently()) {
                if (amount.text.toString().isNotEmpty()) {
                    val view = this.currentFocus
                    if (view != null) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    // 1000 itself is accepted; for example, 250 becomes the tip and is stored,
                    // while 1200 only shows a toast and leaves the tip as it was.
                    if (amount.text.toString().toInt() <= 1000) {
                        tipCharges = amount.text.toString().toInt()
                        appPreferences.setInt("TIP_CHARGES", tipCharges)
                        loadShopList()
                    } else {
                        showCustomToast(Toast(this), "Please enter the Amount below than 1000", this)
                    }
                } else {
                    showCustomToast(Toast(this), "Please enter the Amount", this)
                }
            }
        }
        // Hidden from the start.
        amountButton.visibility = View.GONE
        amount.addTextChangedListener(TipAmountWatcher(this, 4))
        /**
         * Continue to payment, or to login when the user is not logged in
         */
        val buttonContinue1 = findViewById<LinearLayout>(R.id.buttonContinue1)
        // Saves the instructions and then, for a logged-in user, opens payment with every charge;
        // otherwise it sends the user to login. Taps within one second of the last accepted one
        // are ignored.
        buttonContinue1.setOnClickListener {
            if (!isOpenRecently()) {
                instructionsText = deliveryInstructions.text.toString()
                // NOTE is written only when the field has text, so an earlier stored note stays
                // when the field is empty.
                if (instructionsText.isNotEmpty()) {
                    appPreferences.setStr("NOTE", instructionsText)
                }
                if (appPreferences.getBool("New_AppLogin")) {
                    if (!isFinishing) {
                        // A total of 0 blocks the move to payment, and nothing is shown to the
                        // user in that case.
                        if (overallTotalAmount != 0) {
                            // Passes each charge separately plus the total, so the payment page
                            // receives the same values shown here; the image travels as its string
                            // form.
                            val paymentSelection = Intent(this, PickupDropPaymentSelection::class.java).putExtra("delivery_charges", deliveryCharges).putExtra("tip_charges", tipCharges).putExtra("peak_charges", peakCharges).putExtra("platform_fees", platformFees).putExtra("image_file", image.toString()).putExtra("overall_total_amount", overallTotalAmount)
                            startActivity(paymentSelection)
                            finish()
                            overridePendingTransition(
                                AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit
                            )
                        }
                    }
                } else {
                    // Users who are not logged in get a toast and go to UserLogin tagged
                    // cartActivity, and this page is closed.
                    showCustomToast(Toast(this), "Please Login to proceed", this)
                    val loginScreen = Intent(
                        this, UserLogin::class.java
                    ).putExtra("activity", "cartActivity")
                    startActivity(loginScreen)
                    finish()
                    overridePendingTransition(
                        AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit
                    )
                }
            }
        }
        /**
         * Show the tax and fee details
         */
        findViewById<AppCompatTextView>(R.id.text).setOnClickListener {
            // Any failure while building or showing the fee dialog is caught and printed, so a tap
            // cannot crash the page.
            try {
                buildDialog().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Reloads the page on every return, so stored tip changes are reflected, and sets the cart
     * badge from the local cart list. Any failure in this block is caught and printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            loadShopList()
            val databaseHandler = DatabaseHandler(this, 2)
            val cartListView = databaseHandler.allCartList()
            val navView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
            val badge = navView.getOrCreateBadge(R.id.cart)
            // Badge shows the number of cart rows, so 3 rows show 3; an empty list hides the
            // badge.
            if (cartListView.size != 0) {
                badge.isVisible = true
                badge.number = cartListView.size
            } else {
                badge.isVisible = false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }
}
