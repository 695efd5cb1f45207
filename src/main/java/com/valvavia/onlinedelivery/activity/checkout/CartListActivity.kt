/*
 * Runs the cart and checkout screen. It reads the cart rows from DatabaseHandler and asks the
 * server for shop details, delivery and packing charges, recommended products, a reward message,
 * pre-order dates and slots, and finally posts the order summary to generateHash. Most Retrofit
 * calls are enqueued with a callback object that is handed this activity. Almost every user choice
 * (tip, wallet, order type, delivery type) first writes a key through appPreferences and then
 * calls loadShopList, which reloads through the user-address request. onCreate must create
 * appPreferences and find the views before any other method runs, and onResume reloads again
 * through loadCart.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.valvavia.onlinedelivery.appevents.FlushStatistics
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.OrderCheckDetails
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryChargeInput
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.all_products.products.AllCartRecommendedProductsDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.mart.GetPreorderTimeList
import com.valvavia.onlinedelivery.model.mart.PreorderDateList
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import java.io.IOException
import java.time.LocalDate
import java.util.ArrayList
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView
import retrofit2.Callback

/**
 * DEPRECATION covers the older platform calls used below, such as onBackPressed, onActivityResult,
 * startActivityForResult, setOnNavigationItemSelectedListener, the window colour setters and
 * setting Toast.view directly.
 */
@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged",
    "RecyclerView" )
class CartListActivity : AppCompatActivity() {

    var instructionsText: String = ""
    var backButton: ImageView? = null
    var cartList: RecyclerView? = null
    var recommended_cart_list: RecyclerView? = null
    var addTips: AppCompatTextView? = null
    /**
     * Tip choices. onCreate fills their labels from Amount1, Amount2 and Amount3.
     * getDeliveryCharges highlights the one whose amount equals TIP_CHARGES; for example, a stored
     * 25 matches Amount2 and highlights twenty.
     */
    var ten: CheckBox? = null
    var twenty: CheckBox? = null
    var thirty: CheckBox? = null
    var other: CheckBox? = null
    /**
     * Every screen setting is read and written through this object under string keys. It is
     * created near the top of onCreate, and every method here dereferences it with !!, so nothing
     * may call them before that point.
     */
    var appPreferences: `WorkDatabase$1`? = null
    var amountButton: AppCompatTextView? = null
    var buttonContinue: AppCompatTextView? = null
    /**
     * Free-form tip entry inside otherAmountLayout. amountButton validates it and turns it into
     * tipCharges, and getDeliveryCharges pre-fills it when the stored tip matches none of the
     * three fixed amounts.
     */
    var amount: AppCompatEditText? = null
    var totalPay: AppCompatTextView? = null
    /**
     * Loader overlay. getRestaurantName shows it before the shop request. getDeliveryCharges hides
     * it, and so does the empty-cart branch of getRestaurantName.
     */
    var cartLoading: View? = null
    var container: RelativeLayout? = null
    var contentLayout: LinearLayout? = null
    var viewProductsButton: AppCompatButton? = null
    var couponText: AppCompatTextView? = null
    var couponLayout: RelativeLayout? = null
    var couponCost: AppCompatTextView? = null
    var subTotal: AppCompatTextView? = null
    var delivery: AppCompatTextView? = null
    var tip: AppCompatTextView? = null
    var total: AppCompatTextView? = null
    var changeRedeemPoint: AppCompatTextView? = null
    var mapLayout: RelativeLayout? = null
    var mapView: AppMapView? = null
    /**
     * Set only after mapView.onCreate has run in onCreate, so that onDestroy forwards pause and
     * destroy only to a map view that was actually started.
     */
    private var mapViewCreated = false
    var tipsAmtLayout: LinearLayout? = null
    var tipsOverallLayout: LinearLayout? = null
    var applyButton: LinearLayout? = null
    var wallet: AppCompatTextView? = null
    var walletSection: LinearLayout? = null
    var addToCartItemLayout: RelativeLayout? = null
    var addressLayout1: RelativeLayout? = null
    /**
     * Amount the user types to spend from the wallet. It is looked up late in onCreate, just
     * before its editor listener is set, and loadWalletCart reads it.
     */
    var wallet_amount: AppCompatEditText? = null


    var couponPriceLayout: RelativeLayout? = null
    var couponCostSymbol: AppCompatTextView? = null
    var hotelRating: AppCompatTextView? = null
    var serviceTiming: AppCompatTextView? = null
    var serviceName: AppCompatTextView? = null
    var upload_profile: RelativeLayout? = null
    var wallet_layout1: RelativeLayout? = null
    var serviceSpecial: AppCompatTextView? = null
    var cityName: AppCompatTextView? = null
    var servicesDetails: RelativeLayout? = null
    var profile: GifImageView? = null
    var optCheckbox: CheckBox? = null
    var optText: AppCompatTextView? = null
    var profileTitle: AppCompatTextView? = null
    var instantRadioButton: MaterialRadioButton? = null
    var preorderRadioButton: MaterialRadioButton? = null
    var packing: AppCompatTextView? = null
    var cartTitle3: AppCompatTextView? = null
    var platformFee: AppCompatTextView? = null
    var tax: AppCompatTextView? = null
    var deliveryTime: AppCompatTextView? = null
    var deliveryInstructions: AppCompatEditText? = null
    var radioButton1: RadioButton? = null
    var radioButton2: RadioButton? = null
    var image_view_line: View? = null
    var changeBtn: LinearLayout? = null
    var orderTypeLayout: LinearLayout? = null
    var delivery_type_layout: LinearLayout? = null
    var recommended_layout: LinearLayout? = null
    var TimeslotLayout: LinearLayout? = null
    var DateslotLayout: LinearLayout? = null
    var otherAmountLayout: LinearLayout? = null

    var preorderTimeRecyclerview: RecyclerView? = null
    var preorderDateRecyclerview: RecyclerView? = null
    var noTimeslotLayout: LinearLayout? = null
    var scrollView: NestedScrollView? = null
    var instructionLayout: LinearLayout? = null
    var instructionRecyclerview: RecyclerView? = null
    var pick_gallery: TextView? = null
    var viewKonfetti: KonfettiView? = null
    /**
     * elapsedRealtime of the last tap that isOpenRecently accepted. It starts at 0, so the first
     * tap passes whenever the device has been up for more than a second.
     */
    var mLastClickTime: Long = 0
    var couponvalidityLayout: LinearLayout? = null
    var seekBar: SeekBar? = null
    var extra_amount: AppCompatTextView? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    var secondaryText1: AppCompatTextView? = null


    val Todaydate: String = ""
    var activityName: String? = ""
    var mMap: GoogleMap? = null
    var taxPercentage: String = "0"
    val MY_PERMISSIONS_REQUEST_CAMERA: Int = 100
    /**
     * The image picker reports back under this code, and onActivityResult compares against the
     * literal 102. The two values must stay equal or picked images are ignored.
     */
    val GALLERY_IMAGE_REQ_CODE: Int = 102
    var imageNumber = 1
    /**
     * Whole-number amounts that checkOrderDetails sends exactly as they stand and buildDialog
     * displays. loadWalletCart also caps a wallet entry at Wallet_Pay plus overallTotalAmount.
     */
    var overallTotalAmount = 0
    var deliveryCharges = 0
    var platformFees = 0
    var taxPercentageAmount = 0
    /**
     * Current tip. It is set by the tip checkboxes, by amountButton, and by getDeliveryCharges
     * from the stored TIP_CHARGES, and it is sent as tip_amount.
     */
    var tipCharges = 0
    var peakCharges = 0
    var packingCharges = 0
    /**
     * Product subtotal. checkOrderDetails sends it as product_total, and proceedCart sends it as
     * the total for the delivery-charge request.
     */
    var subTotalAmount = 0
    var userLong: String? = null
    var userLat: String? = null
    var UserMarker: Marker? = null
    var userMarker: MarkerOptions? = null
    /**
     * fileUri is the image currently shown in profile. ConvertImage keeps the last non-null picked
     * uri, so a picker result without data falls back to the previous image.
     */
    var fileUri: Uri? = null
    var ConvertImage: Uri? = null
    var imageStatus: String? = null
    /**
     * When this is 1, the refund_policy link opens CcavenueWebviewActivity with the shop id. Any
     * other value, including the starting 0, opens WebviewActivity.
     */
    var shopStatus: Int? = 0

    private val gstArray: ArrayList<Any> = ArrayList()
    val addonsArray: ArrayList<Any> = ArrayList()
    val addonsNameArray: ArrayList<Any> = ArrayList()
    val addonsAmountArray: ArrayList<Any> = ArrayList()


    companion object {
        // Inflates custom_toast, puts the text into its text view and shows it as a short toast at
        // the bottom, lifted 250 pixels. The Toast passed in is changed and shown, so callers pass
        // a fresh Toast each time.
        @JvmStatic
        fun showCustomToast(toast: Toast, text: String, activity: Activity) {
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.custom_toast,
                activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))

            val textView = view.findViewById<AppCompatTextView>(R.id.text)
            textView.text = text
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }

        @JvmStatic
        fun capitalize(s: String): String {
            return if (s.isEmpty()) ""
            else {
                val first = s[0]
                if (Character.isUpperCase(first)) s else {
                    val c = Character.toUpperCase(first)
                    val end = s.substring(1)
                    c + end
                }
            }
        }
    }

    /**
     * Shows the coupon code in a title-less, full-width dialog that cannot be cancelled by back or
     * an outside tap, so the close icon is the only way out. If show throws, the error is only
     * printed.
     */
    fun CouponDialog(coupon: String) {
        val dialog = Dialog(this)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_coupon_success)
        dialog.setCancelable(false)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val close = dialog.findViewById<AppCompatImageView>(R.id.close)
        dialog.findViewById<AppCompatTextView>(R.id.coupon).text = coupon
        close.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * STORE_ID and the total are put into the request only when they are non-zero, so a zero
     * leaves that CategoryInput field at its default. CartRecommendedCallback receives the
     * response.
     */
    fun getCartRecommended(totalAmount: Int) {
        val input = CategoryInput()
        if (appPreferences!!.getInt("STORE_ID") != 0) {
            input.shopId = appPreferences!!.getInt("STORE_ID")
        }
        if (totalAmount != 0) {
            input.totalAmount = totalAmount
        }
        val call = ApiUtils.apiService(this).getCartRecommendedProductsAPI(input)
        call!!.enqueue(CartRecommendedCallback(this))
    }

    /**
     * Hides the loader, restores the tip highlight and requests delivery and packing charges.
     * The delivery-charge role of FlushStatistics receives the same totalAmount.
     */
    fun getDeliveryCharges(totalAmount: Int) {
        cartLoading!!.visibility = View.GONE
        // Highlight the tip option that matches the stored tip amount
        if (appPreferences!!.getInt("TIP_CHARGES") != 0) {
            tipCharges = appPreferences!!.getInt("TIP_CHARGES")
            val storedTip = appPreferences!!.getInt("TIP_CHARGES")
            // The Amount keys hold strings, so each is parsed before comparing. The checks run in
            // order Amount1, Amount2, Amount3; with onCreate's values 15, 25 and 40, a stored 40
            // reaches the third branch.
            if (storedTip == appPreferences!!.getStr("Amount1")!!.toInt()) {
                // Only backgrounds and text colours change here and isChecked is untouched, so
                // none of the tip checkbox listeners fire and no second loadShopList is started
                // from this method.
                ten!!.background = ContextCompat.getDrawable(this, R.drawable.filter_select)
                ten!!.setTextColor(ContextCompat.getColor(this, R.color.white))
                twenty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                twenty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                thirty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                thirty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                other!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                other!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else if (storedTip == appPreferences!!.getStr("Amount2")!!.toInt()) {
                twenty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_select)
                twenty!!.setTextColor(ContextCompat.getColor(this, R.color.white))
                ten!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                ten!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                thirty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                thirty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                other!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                other!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else if (storedTip == appPreferences!!.getStr("Amount3")!!.toInt()) {
                thirty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_select)
                thirty!!.setTextColor(ContextCompat.getColor(this, R.color.white))
                ten!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                ten!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                twenty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                twenty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                other!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                other!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else {
                // Any other non-zero tip, for example 30, opens the custom box pre-filled with
                // "30" and highlights other as the selected choice.
                otherAmountLayout!!.visibility = View.VISIBLE
                amount!!.setText(appPreferences!!.getInt("TIP_CHARGES").toString())
                other!!.background = ContextCompat.getDrawable(this, R.drawable.filter_select)
                other!!.setTextColor(ContextCompat.getColor(this, R.color.white))
                ten!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                ten!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                twenty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                twenty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
                thirty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
                thirty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        } else if (appPreferences!!.getInt("TIP_CHARGES") == 0) {
            // With no tip stored, all four choices are drawn unselected.
            other!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
            other!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            ten!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
            ten!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            twenty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
            twenty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
            thirty!!.background = ContextCompat.getDrawable(this, R.drawable.filter_unselect)
            thirty!!.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        val params = DeliveryChargeInput()
        // Request for delivery and packing charges, built from the stored delivery type, shop,
        // user, location and pre-order id plus the totalAmount passed in. The getStr values carry
        // !!, so USER_LAT, USER_LONG and PRE_ORDER must already be set.
        params.deliveryType = appPreferences!!.getStr("Delivery_Type")
        params.shopId = appPreferences!!.getInt("STORE_ID")
        params.user_id = appPreferences!!.getInt("USERID")
        params.userLatitude = appPreferences!!.getStr("USER_LAT")!!
        params.userLongitude = appPreferences!!.getStr("USER_LONG")!!
        params.total = totalAmount.toString()
        params.preOrder = appPreferences!!.getStr("PRE_ORDER")!!
        // An empty Wallet_Pay is sent as "0"; otherwise the stored text goes as it is.
        if ("${appPreferences!!.getStr("Wallet_Pay")}" != "") {
            params.wallet_amount = appPreferences!!.getStr("Wallet_Pay")!!
        } else {
            params.wallet_amount = "0"
        }
        val call = ApiUtils.apiService(this).getDeliveryPackingCharges(params)
        call!!.enqueue(FlushStatistics(this, totalAmount, 12) as Callback<DeliveryCharges>)
    }

    /**
     * Asks for the time slots of the date held in Preorder_date. PreorderDateAdapter stores the
     * tapped date before calling this, and PreorderTimeslotCallback receives the slots.
     */
    fun getPreorderTimeslotDetails() {
        val params = ShopInput()
        params.date = appPreferences!!.getStr("Preorder_date")!!
        ApiUtils.apiService(this).getPreorderTimeslot(params).enqueue(PreorderTimeslotCallback(this))
    }

    /**
     * Sends shop id, total and user id as strings. The reward text view is looked up here and
     * handed straight to RewardPointsMessageCallback, which is the only thing this callback is
     * given.
     */
    fun loadRewardPointMessage(totalAmount: Int) {
        val rewardText = findViewById<AppCompatTextView>(R.id.earnedRewardsPointText)
        val params = RazorPayInput()
        params.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        params.total_amount = totalAmount.toString()
        params.user_id = appPreferences!!.getInt("USERID").toString()
        val call = ApiUtils.apiService(this).getRewardPointsMessage(params)
        call!!.enqueue(RewardPointsMessageCallback(rewardText))
    }

    /**
     * Rebuilds the order summary from the local cart table and the charge fields, then asks the
     * server for a hash through ProceedCartCallback1. The charge fields are sent as they stand, so
     * they must already hold the current amounts.
     */
    fun checkOrderDetails() {
        val cartListArray: MutableList<OrderCheckDetails.Products> = ArrayList()
        val comboCartArray: MutableList<OrderCheckDetails.Combos> = ArrayList()
        cartListArray.clear()
        comboCartArray.clear()
        var addonsTotal = 0
        // Reads the whole cart table. A row with isCombo "1" becomes a combo of recipe id and
        // quantity, a row with "0" becomes a product, and a row with any other flag is left out.
        val cartList = DatabaseHandler(this@CartListActivity).allCartList()
        run {
            if (cartList.isNotEmpty()) {
                for (index in cartList.indices) {
                    if (cartList[index]?.isCombo == "1") {
                        comboCartArray.add(OrderCheckDetails().Combos(
                            Integer.parseInt(cartList[index]!!.recipeId!!),
                            Integer.parseInt(cartList[index]!!.noQuantity!!)))
                    } else if (cartList[index]?.isCombo == "0") {
                        // Products with an empty quantity or an empty fixed price are skipped
                        // entirely.
                        if (cartList[index]?.noQuantity != "") {
                            if (cartList[index]?.recipeFixedPrice != "") {
                                // addonId and addonAmount are parallel comma-separated lists, one
                                // entry per add-on.
                                if (cartList[index]?.addonId != "") {
                                    val addonIds = cartList[index]?.addonId
                                    val addonPrice = cartList[index]?.addonAmount
                                    val addonsArrayParents: MutableList<OrderCheckDetails.Products.SelectedAddons> =
                                        ArrayList()
                                    try {
                                        val splitAddonIds = addonIds!!.split(",")
                                        val splitAddonPrice = addonPrice!!.split(",")
                                        if (splitAddonIds.isNotEmpty()) {
                                            addonsArrayParents.clear()
                                            // The loop runs over the price entries and uses the
                                            // same index into the id list. Each add-on adds
                                            // quantity × price to addonsTotal; for example,
                                            // quantity 2 with ids "5,9" and prices "20,10" adds
                                            // 2×20 + 2×10 = 60 and selects add-ons 5 and 9.
                                            for (j in splitAddonPrice.indices) {
                                                if (splitAddonIds[j] != null) {
                                                    addonsTotal = Integer.parseInt(
                                                        cartList[index]?.noQuantity!!) * Integer.parseInt(
                                                        splitAddonPrice[j]) + addonsTotal
                                                    addonsArrayParents.add(
                                                        OrderCheckDetails().Products().SelectedAddons(Integer.parseInt(
                                                            splitAddonIds[j])))
                                                }
                                            }
                                            // The product is added only after all its add-ons have
                                            // been read. A parse or index failure in this row is
                                            // caught and logged, and the row is left out.
                                            cartListArray.add(OrderCheckDetails().Products(
                                                Integer.parseInt(cartList[index]?.recipeId!!),
                                                Integer.parseInt(cartList[index]?.priceId!!),
                                                addonsArrayParents,
                                                Integer.parseInt(cartList[index]?.noQuantity!!)))
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                        Log.e("exception ::: ", "${e.message}")
                                    }
                                } else {
                                    // A product without add-ons is sent with an empty add-on list.
                                    val addonsArrayParents: MutableList<OrderCheckDetails.Products.SelectedAddons> =
                                        ArrayList()
                                    addonsArrayParents.clear()
                                    cartListArray.add(OrderCheckDetails().Products(
                                        Integer.parseInt(cartList[index]?.recipeId!!),
                                        Integer.parseInt(cartList[index]?.priceId!!),
                                        addonsArrayParents,
                                        Integer.parseInt(cartList[index]?.noQuantity!!)))
                                }
                            }
                        }
                    }
                }
            }
        }
        val params = OrderCheckDetails()
        params.user_id = appPreferences!!.getInt("USERID")
        params.shop_id = appPreferences!!.getInt("STORE_ID")
        params.address_id = appPreferences!!.getInt("SELECT_ADDRESS_ID")
        params.combos = comboCartArray
        params.products = cartListArray
        params.addon_total = addonsTotal
        params.product_total = subTotalAmount
        params.order_total = overallTotalAmount
        params.coupon_id = appPreferences!!.getInt("SELECT_COUPON_ID")
        params.coupon_discount = appPreferences!!.getInt("Coupon_Applied")
        params.delivery_charge = deliveryCharges
        params.packing_charge = packingCharges
        params.platform_fees = platformFees
        params.tax_amount = taxPercentageAmount
        params.tip_amount = tipCharges
        params.peak_charge = peakCharges
        params.delivery_date = appPreferences!!.getStr("Preorder_date")!!
        params.delivery_time = appPreferences!!.getStr("Time_Slot")!!
        params.shop_free_product = appPreferences!!.getInt("SELECTFREEPRODUCTS")
        // A "1" in PRE_ORDER_Type or in PRE_ORDER sends delivery_type 2. PRE_ORDER holds a cart
        // row's pre-order id, so a stored "3" does not count, and the parsed Delivery_Type is sent
        // instead.
        if (appPreferences!!.getStr("PRE_ORDER_Type") != null && appPreferences!!.getStr("PRE_ORDER_Type") != ""
            && appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
            params.delivery_type = 2
        } else if (appPreferences!!.getStr("PRE_ORDER") != null && appPreferences!!.getStr("PRE_ORDER") != ""
            && appPreferences!!.getStr("PRE_ORDER") == "1") {
            params.delivery_type = 2
        } else {
            params.delivery_type = appPreferences!!.getStr("Delivery_Type")!!.toInt()
        }
        // When Wallet_Status is "1", Wallet_Pay is parsed as an Int, or 0 if empty. When it is
        // "0", 0 is sent. An empty status leaves wallet_amount at the OrderCheckDetails default.
        if ("${appPreferences!!.getStr("Wallet_Status")}" != "") {
            if ("${appPreferences!!.getStr("Wallet_Status")}" == "1") {
                if ("${appPreferences!!.getStr("Wallet_Pay")}" != "") {
                    params.wallet_amount = appPreferences!!.getStr("Wallet_Pay")!!.toInt()
                } else {
                    params.wallet_amount = 0
                }
            } else if ("${appPreferences!!.getStr("Wallet_Status")}" == "0") {
                params.wallet_amount = 0
            }
        }
        val call = ApiUtils.apiService(this@CartListActivity).generateHash(params)
        // The hash response goes to ProceedCartCallback1 with role 1, which is also used with role
        // 0 by proceedCart.
        call!!.enqueue(ProceedCartCallback1(1, this@CartListActivity))
    }

    /**
     * Asks for the shop's pre-order dates. The same ProceedCartCallback2 class handles them with
     * role 1, while proceedCart uses role 0 for instant-delivery charges.
     */
    fun getPreorderDetails() {
        val getPreorderParams = ShopInput()
        getPreorderParams.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        val getPreorderCall = ApiUtils.apiService(this@CartListActivity).getPreorderDate(getPreorderParams)
        getPreorderCall.enqueue(ProceedCartCallback2(1, this@CartListActivity))
    }

    /**
     * Builds a device label. For example, manufacturer "maker", model "M1", brand "brand" and
     * release "13" give "M1 brand (13)"; that does not start with "maker", so the label becomes
     * "Maker M1 brand (13)".
     */
    fun getRestaurantName() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val brand = Build.BRAND
        val version = Build.VERSION.RELEASE
        val fullModel = "$model $brand ($version)"
        val final: String = if (fullModel.startsWith(manufacturer)) {
            capitalize(fullModel)
        } else {
            capitalize(manufacturer) + " " + fullModel
        }
        Log.e("Acme Eats User", final)
        // PRE_ORDER is reset and then overwritten by each row whose preOrderId is not "0", so the
        // last such row wins. For example, rows "0", "4", "7" leave "7".
        appPreferences!!.setStr("PRE_ORDER", "0")
        cartLoading!!.visibility = View.VISIBLE
        val cartList = DatabaseHandler(this@CartListActivity).allCartList()
        val totalCartCount = cartList.size
        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.bottomNavigationView)
        // The cart badge shows the row count and is hidden for an empty cart.
        val cartBadge = bottomNavigationView.getOrCreateBadge(R.id.cart)
        if (totalCartCount != 0) {
            cartBadge.isVisible = true
            cartBadge.number = totalCartCount
        } else {
            cartBadge.isVisible = false
        }
        if (cartList.isNotEmpty()) {
            for (i in cartList.indices) {
                if (cartList[i]?.preOrderId != "0") {
                    appPreferences!!.setStr("PRE_ORDER", cartList[i]?.preOrderId)
                }
            }
            val ivShop = findViewById<GifImageView>(R.id.shop_image)
            // These views are looked up here instead of in onCreate, so their fields stay null
            // until a non-empty cart has been loaded once.
            serviceTiming = findViewById(R.id.service_timing)
            hotelRating = findViewById(R.id.hotel_rating)
            deliveryTime = findViewById(R.id.delivery_time)
            servicesDetails = findViewById<RelativeLayout>(R.id.services_details)
            servicesDetails!!.visibility = View.VISIBLE
            val restaurantsList = GetServicesInput()
            // The shop is taken from the first cart row, and its restaurantId must parse as an
            // Int.
            restaurantsList.shopId = cartList[0]?.restaurantId!!.toInt()
            restaurantsList.latitude = appPreferences!!.getStr("HOME_USER_LAT")
            restaurantsList.longitude = appPreferences!!.getStr("HOME_USER_LONG")
            // User id and device label are added only after a login.
            if (appPreferences!!.getBool("New_AppLogin")) {
                restaurantsList.userId =
                    appPreferences!!.getInt("USERID").toString()
                restaurantsList.device = final + " (version - 1.4.7.36)"
            }
            val call = ApiUtils.apiService(this@CartListActivity).getSingleStoreDetails(restaurantsList)
            call.enqueue(CartListActivityRestaurantNameCallback(this, cartList, ivShop))
            // The return keeps the empty-cart layout below from running when the cart has rows.
            return
        }
        // Empty cart: the tip is reset to 0 so the next cart starts without one, the loader and
        // cart body are hidden, and the empty-cart and bottom layouts are shown.
        appPreferences?.setInt("TIP_CHARGES", 0)
        cartLoading!!.visibility = View.GONE
        addToCartItemLayout!!.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.no_cart_layout)!!.visibility = View.VISIBLE
        container!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_container)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loading_screen)!!.visibility = View.GONE
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus.
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    // Guards against repeated taps within one second
    fun isOpenRecently(): Boolean {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return true
        }
        // Only an accepted tap moves the timestamp, so ignored taps do not extend the window. For
        // example, taps at 5000 and 5600 ms: the second is ignored, and a tap at 6100 ms passes
        // because 6100 − 5000 ≥ 1000.
        mLastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * Requests the user's addresses for the address picker through UserAddressLoadCallback. Only
     * errors thrown while building and enqueuing are caught here.
     */
    fun loadAddressDetails() {
        try {
            val params = GetUserAddressInput()
            params.userId = appPreferences!!.getInt("USERID").toString()
            ApiUtils.apiService(this).getUserAddress(params).enqueue(UserAddressLoadCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The reload path for the cart. It hides wallet_layout1 and requests the user's addresses, and
     * UserAddressCallback receives them. The same request is used by loadAddressDetails, but with
     * a different callback.
     */
    fun loadCart() {
        try {
            wallet_layout1!!.visibility = View.GONE
            val params = GetUserAddressInput()
            params.userId = appPreferences!!.getInt("USERID").toString()
            ApiUtils.apiService(this).getUserAddress(params).enqueue(UserAddressCallback(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadShopList() {
        // With a network, this goes straight to loadCart. Without one, it only builds the
        // no-internet dialog bound to this lifecycle, and NoInternetConnectionCallback is handed
        // this activity.
        if (ApiUtils.hasNetwork(this)) {
            loadCart()
            return
        }
        NoInternetDialogSignal.Builder(this, lifecycle).apply {
            dialogProperties.apply {
                connectionCallback = NoInternetConnectionCallback(this@CartListActivity)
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

    fun loadWalletCart() {
        // A blank or whitespace-only entry skips to the end, which clears wallet use and reloads.
        if (wallet_amount!!.text.toString() != "" && wallet_amount!!.text.toString().isNotEmpty() && wallet_amount!!.text.toString()
                .isNotBlank()) {
            // An entry that does not parse as a number fails the balance check, and a missing or
            // non-numeric USERWALLET or WALLETLimit counts as 0.
            if ((wallet_amount!!.text.toString().toFloatOrNull() ?: Float.MAX_VALUE) <= (appPreferences!!.getStr("USERWALLET")?.toFloatOrNull() ?: 0f)) {
                // Second check: the entry must not exceed WALLETLimit. For example, with
                // USERWALLET "300" and WALLETLimit "100", 150 passes the balance check but fails
                // here and shows the maximum-amount toast.
                if (wallet_amount!!.text.toString().toFloat() <= (appPreferences!!.getStr("WALLETLimit")?.toFloatOrNull() ?: 0f)) {
                    // An entry of 0 switches wallet use off instead of storing a zero payment.
                    if (wallet_amount!!.text.toString().toFloat() == 0.0f) {
                        appPreferences!!.setStr("Wallet_Pay", "0")
                        appPreferences!!.setStr("Wallet_Status", "0")
                        hideKeyboard()
                        loadShopList()
                        return
                    }
                    // Cap at the amount already paid from the wallet plus the current order total.
                    // For example, Wallet_Pay "50" and overallTotalAmount 200 reject 260 and
                    // accept 240. onCreate stores "0" in Wallet_Pay, so it parses.
                    if (wallet_amount!!.text.toString().toFloat() >
                        "${appPreferences!!.getStr("Wallet_Pay")}".toFloat() + overallTotalAmount.toFloat()) {
                        showCustomToast(Toast(this),
                            "Minimum amount should be less than or equal to Rs." +
                                    ("${appPreferences!!.getStr("Wallet_Pay")}".toFloat() + overallTotalAmount.toFloat()),
                            this@CartListActivity)
                        return
                    }
                    // The entry is stored as typed, and Wallet_Status "1" makes checkOrderDetails
                    // send it.
                    appPreferences!!.setStr("Wallet_Pay", wallet_amount!!.text.toString())
                    appPreferences!!.setStr("Wallet_Status", "1")
                    hideKeyboard()
                    loadShopList()
                    return
                }
                showCustomToast(Toast(this),
                    "Maximum amount allowed for this order from wallet is ${
                        resources.getString(R.string.amount_symbol)
                    }${appPreferences!!.getStr("WALLETLimit")}",
                    this@CartListActivity)
                return
            }
            showCustomToast(Toast(this),
                "Minimum amount should be less than or equal to Rs.${appPreferences!!.getStr("USERWALLET")}",
                this@CartListActivity)
            return
        }
        // Empty entry: wallet use is switched off and the cart reloads.
        appPreferences!!.setStr("Wallet_Pay", "0")
        appPreferences!!.setStr("Wallet_Status", "0")
        loadShopList()
        hideKeyboard()
    }

    @SuppressLint("InflateParams")
    fun buildDialog(): AlertDialog {

        val builder = AlertDialog.Builder(this).create()
        val view: View = LayoutInflater.from(this).inflate(R.layout.popup_tax_layout, null)
        val window = builder.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = layoutParams
        builder.setView(view)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        val rg: LinearLayout = view.findViewById(R.id.standard_delivery)
        val rgSurge: LinearLayout = view.findViewById(R.id.surge_delivery)
        rg.visibility = View.VISIBLE
        rgSurge.visibility = View.GONE
        val chooseTax: AppCompatTextView = view.findViewById(R.id.standard_content)
        chooseTax.text = "Standard Fees\nfor 5 Km"
        val chooseAmount: AppCompatTextView = view.findViewById(R.id.delivery_amount)
        chooseAmount.text = "${resources.getString(R.string.amount_symbol)} $deliveryCharges"

        val chooseSurgeTax: AppCompatTextView = view.findViewById(R.id.surge_content)
        chooseSurgeTax.text = "Surge Fees\nfor 5 Km"
        val amountSurgeTax: AppCompatTextView = view.findViewById(R.id.surge_amount)
        amountSurgeTax.text = "${resources.getString(R.string.amount_symbol)} $deliveryCharges"

        val chooseTaxAmount: AppCompatTextView = view.findViewById(R.id.tax_amount)
        chooseTaxAmount.text =
            "${resources.getString(R.string.amount_symbol)} $taxPercentageAmount"

        return builder
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("requestCode", requestCode.toString())
        Log.e("resultCode", resultCode.toString())
        // Only the picker code is handled. The result code is not checked, so a cancelled pick
        // with no data falls back to ConvertImage and keeps the previous image on screen.
        if (requestCode == 102) {
            try {
                val selectedUri: Uri? = data?.data
                fileUri = selectedUri ?: ConvertImage
                imageNumber++
                if (selectedUri != null) {
                    ConvertImage = selectedUri
                }
                // If an image has ever been picked, the preview and the change link are shown.
                // Otherwise the upload prompt is shown.
                if (ConvertImage != null) {
                    profile!!.visibility = View.VISIBLE
                    pick_gallery!!.visibility = View.VISIBLE
                    upload_profile!!.visibility = View.GONE
                    Glide.with(this)
                        .load(fileUri)
                        .transform(CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(profile!!)
                    return
                }
                profile!!.visibility = View.GONE
                pick_gallery!!.visibility = View.GONE
                upload_profile!!.visibility = View.VISIBLE
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        // A fragment on the back stack, such as the coupon list added by applyButton, is popped
        // first and the screen stays open.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        super.onBackPressed()
        // super.onBackPressed has already finished this activity, so this only decides which
        // screen starts next. For example, "Search" opens the search screen. A null or unknown
        // name just plays the slide animation.
        when (activityName) {
            "AllProductActivity" -> {
                startActivity(Intent(this, AllServiceProductsDetails::class.java))
                finish()
                overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
                return
            }
            "Search" -> {
                startActivity(Intent(this, SearchRestaurantsProductsActivity::class.java))
                finish()
                overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
                return
            }
            "Home" -> {
                startActivity(Intent(this, HomeMainScreen::class.java))
                finish()
                overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
                return
            }
            "Profile" -> {
                startActivity(Intent(this, UserProfileActivity::class.java))
                finish()
                overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
                return
            }
        }
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }

    @SuppressLint("RecyclerView", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The decor still fits system windows, and the insets listener pads the main layout by the
        // status and navigation bar sizes.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        // requestFeature must run before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_cart_page)
        val mainLayout = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Created before any other step here, because every later call reads it.
        appPreferences = `WorkDatabase$1`(this@CartListActivity, 6)
        val toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbar_title)
        if (intent.extras != null) {
            // The "activity" extra says where the user came from. It drives back navigation, the
            // home tab and changeRedeemPoint, and remove_product passes it on when it restarts the
            // screen.
            activityName = intent.getStringExtra("activity")
        }
        couponText = findViewById(R.id.coupon_text)
        instructionLayout = findViewById(R.id.instruction_layout)
        cartLoading = findViewById(R.id.cart_loading)
        container = findViewById(R.id.container)
        contentLayout = findViewById(R.id.content_layout)
        couponCostSymbol = findViewById(R.id.coupon_cost_symbol)
        backButton = findViewById(R.id.back_button)
        optCheckbox = findViewById(R.id.opt_checkbox)
        optText = findViewById(R.id.opt_text)
        cartList = findViewById(R.id.cart_list)
        recommended_cart_list = findViewById(R.id.recommended_cart_list)
        orderTypeLayout = findViewById(R.id.order_type_layout)
        delivery_type_layout = findViewById(R.id.delivery_type_layout)
        instantRadioButton = findViewById(R.id.instant_radio_button)
        preorderRadioButton = findViewById(R.id.preorder_radio_button)
        recommended_layout = findViewById(R.id.recommended_layout)
        recommended_layout!!.visibility = View.GONE
        deliveryInstructions = findViewById(R.id.delivery_instructions)
        otherAmountLayout = findViewById(R.id.other_amount_layout)
        otherAmountLayout!!.visibility = View.GONE
        scrollView = findViewById(R.id.scrollView)
        amount = findViewById(R.id.amount)
        instructionRecyclerview = findViewById(R.id.instruction_recyclerview)
        TimeslotLayout = findViewById(R.id.TimeslotLayout)
        preorderTimeRecyclerview = findViewById(R.id.preorderTimeRecyclerview)
        noTimeslotLayout = findViewById(R.id.noTimeslotLayout)
        DateslotLayout = findViewById(R.id.DateslotLayout)
        preorderDateRecyclerview = findViewById(R.id.preorderDateRecyclerview)
        val noDateslotLayout = findViewById<LinearLayout>(R.id.noDateslotLayout)
        val walletSymbol = findViewById<AppCompatTextView>(R.id.wallet_symbol)
        // The leading "- " shows the wallet amount as a deduction.
        walletSymbol!!.text = "- " + getString(R.string.amount_symbol)
        wallet = findViewById(R.id.wallet)
        wallet_layout1 = findViewById(R.id.wallet_layout1)
        walletSection = findViewById(R.id.wallet_section)
        viewProductsButton = findViewById(R.id.view_products_button)
        addToCartItemLayout = findViewById(R.id.add_to_cart_item_layout)
        couponLayout = findViewById(R.id.coupon_layout)
        couponCost = findViewById(R.id.coupon_cost)
        couponPriceLayout = findViewById(R.id.coupon_price_layout)
        changeRedeemPoint = findViewById(R.id.change_redeem_point)
        subTotal = findViewById(R.id.sub_total)
        delivery = findViewById(R.id.delivery)
        packing = findViewById(R.id.paking)
        platformFee = findViewById(R.id.platformFee)
        tax = findViewById(R.id.tax)
        tip = findViewById(R.id.tip)
        addTips = findViewById(R.id.add_tiips)
        addressLayout1 = findViewById(R.id.address_layout1)
        mapLayout = findViewById(R.id.map_layout)
        mapView = findViewById(R.id.mapView)
        tipsOverallLayout = findViewById(R.id.tips_overall_layout)
        total = findViewById(R.id.total)
        totalPay = findViewById(R.id.total_bill)
        tipsAmtLayout =
            findViewById(R.id.tips_amt_layout)
        applyButton = findViewById(R.id.apply_coupon_redeem)
        buttonContinue = findViewById(R.id.buttonContinue)
        serviceName = findViewById(R.id.service_name)
        val restaurantImage = findViewById<GifImageView>(R.id.res_img)
        serviceSpecial = findViewById(R.id.service_special)
        ten = findViewById(R.id.ten)
        twenty = findViewById(R.id.twenty)
        thirty = findViewById(R.id.thirty)
        other = findViewById(R.id.other_pay)
        amountButton = findViewById(R.id.amount_button)
        cityName = findViewById(R.id.city_name)
        cartTitle3 = findViewById(R.id.cartTitle3)
        radioButton1 = findViewById(R.id.radio_button1)
        radioButton2 = findViewById(R.id.radio_button2)
        image_view_line = findViewById(R.id.image_view_line)
        profileTitle = findViewById(R.id.profileTitle)
        upload_profile = findViewById(R.id.upload_profile)
        profile = findViewById(R.id.profile)
        pick_gallery = findViewById(R.id.pick_gallery)
        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        viewKonfetti = findViewById(R.id.viewKonfetti)
        FirebaseAnalytics.getInstance(this).logEvent("view_cart", null)
        secondaryText1 = findViewById(R.id.secondaryText)
        changeBtn = findViewById(R.id.change_btn)


        backButton!!.setOnClickListener { onBackPressed() }
        // The three fixed tip amounts are written on every creation, overwriting earlier values,
        // before the labels and getDeliveryCharges read them.
        appPreferences!!.setStr("Amount1", "15")
        appPreferences!!.setStr("Amount2", "25")
        appPreferences!!.setStr("Amount3", "40")
        // Any free-product choice from an earlier visit is cleared.
        appPreferences!!.setInt("SELECTFREEPRODUCTS", 0)
        appPreferences!!.setStr("SELECTFREEPRODUCTSNAME", "")
        appPreferences!!.setStr("SELECTFREEPRODUCTSIMAGE", "")

        ten!!.text =
            "${resources.getString(R.string.amount_symbol)} ${appPreferences!!.getStr("Amount1")!!}"
        twenty!!.text =
            "${resources.getString(R.string.amount_symbol)} ${appPreferences!!.getStr("Amount2")!!}"
        thirty!!.text =
            "${resources.getString(R.string.amount_symbol)} ${appPreferences!!.getStr("Amount3")!!}"
        // Wallet use starts off on every creation, before the first reload.
        appPreferences!!.setStr("Wallet_Pay", "0")
        appPreferences!!.setStr("Wallet_Status", "0")
        loadShopList()
        // LocalDate.toString gives yyyy-MM-dd, so Preorder_date counts as today only when stored
        // in that exact format. A today date marks an instant order with PRE_ORDER_Type "0".
        val today = LocalDate.now()
        if ("$today" == "${appPreferences!!.getStr("Preorder_date")}") {
            if (appPreferences!!.getBool("New_AppLogin")) {
                orderTypeLayout!!.visibility = View.VISIBLE
            }
            cartTitle3!!.text = "Your Cart"
            appPreferences!!.setStr("PRE_ORDER_Type", "0")
        } else {
            // Any other non-empty date makes this a pre-order with delivery type "0" and the
            // delivery-type choice hidden. The dates are requested only after a login.
            if ("${appPreferences!!.getStr("Preorder_date")}" != "") {
                if (appPreferences!!.getBool("New_AppLogin")) {
                    orderTypeLayout!!.visibility = View.VISIBLE
                    preorderRadioButton!!.isChecked = true
                }
                delivery_type_layout!!.visibility = View.GONE
                appPreferences!!.setStr("PRE_ORDER_Type", "1")
                preorderRadioButton!!.isChecked = true
                cartTitle3!!.text = "Your Cart (PreOrder)"
                appPreferences!!.setStr("Delivery_Type", "0")
                if (appPreferences!!.getBool("New_AppLogin")) {
                    getPreorderDetails()
                }
            } else {
                // No stored date: instant title. PRE_ORDER_Type keeps whatever was stored.
                if (appPreferences!!.getBool("New_AppLogin")) {
                    orderTypeLayout!!.visibility = View.VISIBLE
                }
                cartTitle3!!.text = "Your Cart"
            }
        }
        // With a coupon selected, the stored order type is applied here as well as in the block
        // after it, so both blocks run on the same values.
        if (appPreferences!!.getStr("SELECT_COUPON") != null && appPreferences!!.getStr("SELECT_COUPON") != ""
        ) {
            if (appPreferences!!.getStr("PRE_ORDER_Type") != null && appPreferences!!.getStr("PRE_ORDER_Type") != ""
            ) {
                if (appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                    preorderRadioButton!!.isChecked = true
                    cartTitle3!!.text = "Your Cart (pre-order)"
                    buttonContinue!!.text = "Proceed"
                    appPreferences!!.setStr("PRE_ORDER_Type", "1")
                    appPreferences!!.setStr("Delivery_Type", "0")
                    delivery_type_layout!!.visibility = View.GONE
                    if (appPreferences!!.getBool("New_AppLogin")) {
                        getPreorderDetails()
                    }
                } else if (appPreferences!!.getStr("PRE_ORDER_Type") == "0") {
                    instantRadioButton!!.isChecked = true
                    cartTitle3!!.text = "Your Cart"
                    appPreferences!!.setStr("PRE_ORDER_Type", "0")
                    if (appPreferences!!.getStr("Delivery_Type") != null && appPreferences!!.getStr("Delivery_Type") != ""
                    ) {
                        if (appPreferences!!.getStr("Delivery_Type") == "0") {
                            radioButton1!!.isChecked = true
                        } else if (appPreferences!!.getStr("Delivery_Type") == "1") {
                            radioButton2!!.isChecked = true
                        }
                    } else {
                        radioButton1!!.isChecked = true
                        radioButton2!!.isChecked = false
                        appPreferences!!.setStr("Delivery_Type", "0")
                    }
                    buttonContinue!!.text = "Select Delivery Type"
                    delivery_type_layout!!.visibility = View.VISIBLE
                    DateslotLayout!!.visibility = View.GONE
                    TimeslotLayout!!.visibility = View.GONE
                    appPreferences!!.setStr("Preorder_date", "")
                    appPreferences!!.setStr("Time_Slot", "")
                }
            }
        }
        // Applies the stored order type whether or not a coupon is selected. For a pre-order with
        // a login, this calls getPreorderDetails again even if an earlier block already did.
        if (appPreferences!!.getStr("PRE_ORDER_Type") != null && appPreferences!!.getStr("PRE_ORDER_Type") != ""
        ) {
            if (appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                preorderRadioButton!!.isChecked = true
                cartTitle3!!.text = "Your Cart (pre-order)"
                buttonContinue!!.text = "Proceed"
                appPreferences!!.setStr("PRE_ORDER_Type", "1")
                appPreferences!!.setStr("Delivery_Type", "0")
                delivery_type_layout!!.visibility = View.GONE
                if (appPreferences!!.getBool("New_AppLogin")) {
                    getPreorderDetails()
                }
            } else if (appPreferences!!.getStr("PRE_ORDER_Type") == "0") {
                instantRadioButton!!.isChecked = true
                cartTitle3!!.text = "Your Cart"
                appPreferences!!.setStr("PRE_ORDER_Type", "0")
                if (appPreferences!!.getStr("Delivery_Type") != null && appPreferences!!.getStr("Delivery_Type") != ""
                ) {
                    if (appPreferences!!.getStr("Delivery_Type") == "0") {
                        radioButton1!!.isChecked = true
                    } else if (appPreferences!!.getStr("Delivery_Type") == "1") {
                        radioButton2!!.isChecked = true
                    }
                } else {
                    radioButton1!!.isChecked = true
                    radioButton2!!.isChecked = false
                    appPreferences!!.setStr("Delivery_Type", "0")
                }
                buttonContinue!!.text = "Select Delivery Type"
                delivery_type_layout!!.visibility = View.VISIBLE
                DateslotLayout!!.visibility = View.GONE
                TimeslotLayout!!.visibility = View.GONE
                appPreferences!!.setStr("Preorder_date", "")
                appPreferences!!.setStr("Time_Slot", "")
            }
        }
        preorderRadioButton!!.setOnClickListener {
            appPreferences!!.setStr("PRE_ORDER_Type", "1")
            appPreferences!!.setStr("Delivery_Type", "0")
            buttonContinue!!.text = "Proceed"
            cartTitle3!!.text = "Your Cart (pre-order)"
            loadShopList()
            // Role 12 hides the delivery types and lists the shop's pre-order dates.
            CartListClickListener(12, this).onClick(it)
        }
        // Switching to instant clears the pre-order date and slot before the reload, so
        // checkOrderDetails then sends them empty.
        instantRadioButton!!.setOnClickListener {
            appPreferences!!.setStr("PRE_ORDER_Type", "0")
            cartTitle3!!.text = "Your Cart"
            appPreferences!!.setStr("Preorder_date", "")
            appPreferences!!.setStr("Time_Slot", "")
            if (appPreferences!!.getStr("Delivery_Type") != null && appPreferences!!.getStr("Delivery_Type") != ""
            ) {
                if (appPreferences!!.getStr("Delivery_Type") == "0") {
                    radioButton1!!.isChecked = true
                } else if (appPreferences!!.getStr("Delivery_Type") == "1") {
                    radioButton2!!.isChecked = true
                }
            } else {
                radioButton1!!.isChecked = true
                radioButton2!!.isChecked = false
                appPreferences!!.setStr("Delivery_Type", "0")
            }
            buttonContinue!!.text = "Select Delivery Type"
            delivery_type_layout!!.visibility = View.VISIBLE
            DateslotLayout!!.visibility = View.GONE
            TimeslotLayout!!.visibility = View.GONE
            loadShopList()
        }
        val getApiKeyCall = ApiUtils.apiService(this@CartListActivity).getAPIKey()
        // The API key response goes to CartListApiKeyCallback.
        getApiKeyCall!!.enqueue(CartListApiKeyCallback(this))
        // OPT mirrors OPT_Checked as "1" or "0", and the listener below keeps both keys and the
        // hint text in step.
        optCheckbox!!.isChecked = appPreferences!!.getBool("OPT_Checked")
        if (!appPreferences!!.getBool("OPT_Checked")) {
            appPreferences!!.setStr("OPT", "0")
            optText!!.text = "Our delivery person will call to confirm." +
                    "Please ensure that your address has all the required details"
        } else {
            appPreferences!!.setStr("OPT", "1")
            optText!!.text = "Our delivery person will call you (or ring your doorbell) once the order is placed at your door. (Not applicable for COD)"
        }
        optCheckbox!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appPreferences!!.setStr("OPT", "1")
                optText!!.text = "Our delivery person will call you (or ring your doorbell) once the order is placed at your door. (Not applicable for COD)"
            } else {
                appPreferences!!.setStr("OPT", "0")
                optText!!.text = "Our delivery person will call to confirm." +
                        "Please ensure that your address has all the required details"
            }
            appPreferences!!.setBool("OPT_Checked", isChecked)
        }
        changeBtn!!.setOnClickListener {
            loadAddressDetails()
        }
        viewProductsButton!!.setOnClickListener {
            // Without a login, this button does nothing.
            if (appPreferences!!.getBool("New_AppLogin")) {
                startActivity(Intent(this@CartListActivity,
                    AllServiceProductsDetails::class.java).putExtra("activity1",
                    "Details").putExtra("tag", "home"))
                finish()
                overridePendingTransition(anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit)
            }
        }
        deliveryInstructions!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The total row, the taxes label and the text label all open the same breakdown dialog.
        findViewById<LinearLayout>(R.id.total_layout).setOnClickListener {
            buildDialog().show()
        }

        // Scrolling hides the keyboard; CartNavigationListener labels the total at the top and bottom.
        val cartNavigation = CartNavigationListener(this)
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, x, y, oldX, oldY ->
            hideKeyboard()
            cartNavigation.onScrollChange(v, x, y, oldX, oldY)
        })

        // Both branches finish this screen after starting the web page.
        findViewById<AppCompatTextView>(R.id.refund_policy).setOnClickListener {
            if (shopStatus == 1) {
                startActivity(Intent(this@CartListActivity,
                    com.valvavia.onlinedelivery.activity.others.CcavenueWebviewActivity::class.java)
                    .putExtra("activity", "cartActivity")
                    .putExtra("shop_id", appPreferences!!.getInt("STORE_ID")))
                finish()
                overridePendingTransition(anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit)
            } else {
                startActivity(Intent(this@CartListActivity,
                    com.valvavia.onlinedelivery.activity.others.WebviewActivity::class.java)
                    .putExtra("activity", "cartActivity"))
                finish()
                overridePendingTransition(anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit)
            }
        }

        addTips!!.setOnClickListener {
            // Debounced toggle of the tip choices.
            if (!isOpenRecently()) {
                if (tipsOverallLayout!!.visibility == View.VISIBLE) {
                    tipsOverallLayout!!.visibility = View.GONE
                } else {
                    tipsOverallLayout!!.visibility = View.VISIBLE
                }
            }
        }
        ten!!.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                twenty!!.isChecked = false
                thirty!!.isChecked = false
                other!!.isChecked = false
                tipCharges = appPreferences!!.getStr("Amount1")!!.toInt()
                appPreferences!!.setInt("TIP_CHARGES", tipCharges)
                otherAmountLayout!!.visibility = View.GONE
                loadShopList()
            }
        }
        twenty!!.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ten!!.isChecked = false
                thirty!!.isChecked = false
                other!!.isChecked = false
                tipCharges = appPreferences!!.getStr("Amount2")!!.toInt()
                appPreferences!!.setInt("TIP_CHARGES", tipCharges)
                otherAmountLayout!!.visibility = View.GONE
                loadShopList()
            }
        }
        thirty!!.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ten!!.isChecked = false
                twenty!!.isChecked = false
                other!!.isChecked = false
                tipCharges = appPreferences!!.getStr("Amount3")!!.toInt()
                appPreferences!!.setInt("TIP_CHARGES", tipCharges)
                otherAmountLayout!!.visibility = View.GONE
                loadShopList()
            }
        }
        other!!.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                ten!!.isChecked = false
                twenty!!.isChecked = false
                thirty!!.isChecked = false
                otherAmountLayout!!.visibility = View.VISIBLE
                amountButton!!.visibility = View.VISIBLE
            }
        }
        amountButton!!.setOnClickListener {
            // trim with it <= ' ' drops spaces and control characters. A decimal such as "1.5"
            // counts as its whole part. Zero or negative amounts are rejected with a minimum of 1.
            if (amount!!.text.toString().trim { it <= ' ' } == "") {
                amount!!.error = "Please enter tip amount"
            } else if (amount!!.text.toString().trim { it <= ' ' }.toFloat().toInt() <= 0) {
                amount!!.error = "Minimum amount should be ${
                    resources.getString(R.string.amount_symbol)
                } " + 1
            } else {
                hideKeyboard()
                tipCharges = amount!!.text.toString().trim { it <= ' ' }.toFloat().toInt()
                appPreferences!!.setInt("TIP_CHARGES", tipCharges)
                loadShopList()
            }
        }
        // Starts hidden. The watcher below shows it whenever the box holds non-blank text.
        amountButton!!.visibility = View.GONE
        amount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                amountButton!!.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        })

        findViewById<AppCompatTextView>(R.id.remove_product).setOnClickListener {
            // Restarts this screen with the same "activity" extra so back navigation keeps its
            // target.
            if (!isOpenRecently()) {
                startActivity(Intent(this@CartListActivity, CartListActivity::class.java)
                    .putExtra("activity", activityName))
                finish()
                overridePendingTransition(anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit)
            }
        }
        applyButton!!.setOnClickListener {
            // Shows the fragment container with a fade-in and adds the coupon list on the back
            // stack, which onBackPressed pops before leaving.
            if (!isOpenRecently()) {
                val containerFragment21 =
                    findViewById<View>(R.id.container_fragment21) as FrameLayout
                containerFragment21.visibility = View.VISIBLE
                containerFragment21.requestFocus(View.FOCUS_UP)
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.repeatMode = Animation.REVERSE
                containerFragment21.startAnimation(alphaAnimation)
                supportFragmentManager.beginTransaction()
                    .add(R.id.container_fragment21, AvailableCouponFragment())
                    .setReorderingAllowed(true)
                    .addToBackStack("")
                    .commit()
            }
        }
        // The coupon row opens the coupon list.
        couponLayout!!.setOnClickListener(CartListClickListener(3, this))
        changeRedeemPoint!!.setOnClickListener {
            // Goes to the screen the user came from, marked with the "cartActivity" extra, and
            // finishes this one.
            if (activityName == "Profile") {
                startActivity(Intent(this@CartListActivity, UserProfileActivity::class.java)
                    .putExtra("activity", "cartActivity"))
            } else if (activityName == "Search") {
                startActivity(Intent(this@CartListActivity,
                    SearchRestaurantsProductsActivity::class.java)
                    .putExtra("activity", "cartActivity")
                    .putExtra("tag", "search"))
            } else {
                startActivity(Intent(this@CartListActivity, HomeMainScreen::class.java)
                    .putExtra("activity", "cartActivity"))
            }
            finish()
            overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
        findViewById<LinearLayout>(R.id.buttonContinue1)!!.setOnClickListener(CartListClickListener(5, this))
        // The wallet entry section starts hidden until the wallet checkbox is ticked.
        val walletLayout = findViewById<RelativeLayout>(R.id.wallet_layout)
        walletLayout.visibility = View.GONE
        findViewById<CheckBox>(R.id.wallet_checkbox).setOnCheckedChangeListener { buttonView, _ ->
            if (!buttonView.isChecked) {
                walletLayout.visibility = View.GONE
                appPreferences!!.setStr("Wallet_Pay", "0")
                appPreferences!!.setStr("Wallet_Status", "0")
                buttonContinue!!.text = "Confirm & Pay"
                loadShopList()
            } else {
                loadCart()
                walletLayout.visibility = View.VISIBLE
                if (appPreferences!!.getStr("USERWALLET") != null && appPreferences!!.getStr("USERWALLET") != ""
                ) {
                    wallet!!.text = "${resources.getString(R.string.amount_symbol)} ${
                        appPreferences!!.getStr("USERWALLET")}"
                } else {
                    appPreferences!!.setStr("Wallet_Pay", "0")
                    appPreferences!!.setStr("Wallet_Status", "0")
                    loadShopList()
                }
            }
        }
        findViewById<AppCompatTextView>(R.id.submit_wallet).setOnClickListener {
            loadWalletCart()
        }
        wallet_amount = findViewById(R.id.wallet_amount)
        // Done on the keyboard submits the amount. Returning false leaves the action unconsumed,
        // so the default handling still runs.
        wallet_amount!!.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loadWalletCart()
            }
            false
        })
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).background = null
        // Returning true marks home or search as selected. Account and Cart go to CartNavigationListener.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Home returns to where the user came from. Profile gets no "activity" extra,
                // while Search gets the same extras as changeRedeemPoint.
                R.id.home -> {
                    if (activityName == "Profile") {
                        startActivity(Intent(this@CartListActivity, UserProfileActivity::class.java))
                    } else if (activityName == "Search") {
                        startActivity(Intent(this@CartListActivity,
                            SearchRestaurantsProductsActivity::class.java)
                            .putExtra("activity", "cartActivity")
                            .putExtra("tag", "search"))
                    } else {
                        startActivity(Intent(this@CartListActivity, HomeMainScreen::class.java))
                    }
                    finish()
                    overridePendingTransition(anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit)
                    true
                }
                R.id.search -> {
                    startActivity(Intent(this@CartListActivity,
                        SearchRestaurantsProductsActivity::class.java)
                        .putExtra("activity", "cartActivity"))
                    finish()
                    overridePendingTransition(anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit)
                    true
                }
                else -> cartNavigation.onNavigationItemSelected(item)
            }
        }
        findViewById<AppCompatTextView>(R.id.taxes_layout).setOnClickListener {
            buildDialog().show()
        }
        findViewById<AppCompatTextView>(R.id.text).setOnClickListener {
            buildDialog().show()
        }
        // The initial check is handled before DeliveryTypeListener is attached, so this state is
        // applied directly here.
        if (radioButton1!!.isChecked) {
            appPreferences!!.setStr("Delivery_Type", "0")
            findViewById<LinearLayout>(R.id.opt_layout).visibility = View.VISIBLE
        }
        // radio_button1 stores "0" and shows the call options. radio_button2 stores "1", which
        // proceedCart treats as self pickup, and hides them (DeliveryTypeListener).
        findViewById<RadioGroup>(R.id.delivery_type)
            .setOnCheckedChangeListener(DeliveryTypeListener(this))
        upload_profile!!.setOnClickListener {
            // If write storage is not granted, both storage permissions are asked under code 101,
            // and onRequestPermissionsResult starts the picker once granted.
            if (ContextCompat.checkSelfPermission(this@CartListActivity,
                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@CartListActivity,
                    arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"),
                    101)
            } else {
                ImagePicker.with(this@CartListActivity)
                    .crop()
                    .compress(1024)
                    .setImageProviderInterceptor { }
                    .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                    .start(GALLERY_IMAGE_REQ_CODE)
            }
        }
        // The change link picks again without a permission check.
        pick_gallery!!.setOnClickListener {
            ImagePicker.with(this@CartListActivity)
                .crop()
                .compress(1024)
                .setImageProviderInterceptor { }
                .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                .start(GALLERY_IMAGE_REQ_CODE)
        }

        // The map view is started only after a login and once a delivery type is stored. Its
        // lifecycle is forwarded by hand, and mMap stays null until getMapAsync calls back.
        if (appPreferences!!.getBool("New_AppLogin")) {
            if (appPreferences!!.getStr("Delivery_Type") != null && appPreferences!!.getStr("Delivery_Type") != ""
            ) {
                mapView!!.onCreate(savedInstanceState)
                mapViewCreated = true
                mapView!!.onResume()
                mapView!!.getMapAsync { googleMap -> mMap = googleMap }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Under the camera code, the system content chooser is opened whatever the grant result,
        // and it reports under the same picker code.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_IMAGE_REQ_CODE)
            return
        }
        // Code 101 starts the picker only if the first result and write storage are both granted.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .setImageProviderInterceptor { }
                .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                .start(GALLERY_IMAGE_REQ_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Reloads on every resume, including the first after onCreate, and without the network
            // check that loadShopList does.
            loadCart()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // mapView is paused and destroyed only if onCreate started it.
        if (mapViewCreated) {
            mapView!!.onPause()
            mapView!!.onDestroy()
        }
        super.onDestroy()
    }

    // Validates the order type, date, slot and address before continuing to checkout
    fun proceedCart() {
        // A finishing activity does nothing, so no dialog is shown on a window that is going away.
        if (!isFinishing) {
            try {
                // Without a login, checkout does nothing.
                if (!appPreferences!!.getBool("New_AppLogin")) {
                    return
                }
                // Delivery_Type "0": a preorder needs a date, a slot and a selected address,
                // checked in that order. A missing date or slot shows its own toast, and a missing
                // address opens the address list. Charges then go through ProceedCartCallback1.
                if (appPreferences!!.getStr("Delivery_Type") == "0") {
                    if (appPreferences!!.getStr("PRE_ORDER_Type") != null && appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                        if (appPreferences!!.getStr("Preorder_date") != null && appPreferences!!.getStr("Preorder_date") != "") {
                            if (appPreferences!!.getStr("Time_Slot") != null && appPreferences!!.getStr("Time_Slot") != "") {
                                if (appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0) {
                                    val params = DeliveryChargeInput()
                                    params.deliveryType = appPreferences!!.getStr("Delivery_Type")
                                    params.userLatitude = appPreferences!!.getStr("USER_LAT")!!
                                    params.userLongitude = appPreferences!!.getStr("USER_LONG")!!
                                    if ("${appPreferences!!.getStr("Wallet_Pay")}" != "") {
                                        params.wallet_amount = appPreferences!!.getStr("Wallet_Pay")!!
                                    } else {
                                        params.wallet_amount = "0"
                                    }
                                    params.user_id = appPreferences!!.getInt("USERID")
                                    params.shopId = appPreferences!!.getInt("STORE_ID")
                                    // proceedCart sends subTotalAmount as the total, while
                                    // getDeliveryCharges sends the amount passed to it.
                                    params.total = subTotalAmount.toString()
                                    params.preOrder = appPreferences!!.getStr("PRE_ORDER")!!
                                    val getDeliveryChargesCall =
                                        ApiUtils.apiService(this@CartListActivity).getDeliveryPackingCharges(params)
                                    getDeliveryChargesCall!!.enqueue(ProceedCartCallback1(0,
                                        this@CartListActivity))
                                    return
                                }
                                if (appPreferences!!.getBool("New_AppLogin")) {
                                    loadAddressDetails()
                                    return
                                }
                                startActivity(Intent(this@CartListActivity, UserLogin::class.java)
                                    .putExtra("activity", "cartActivity"))
                                finish()
                                overridePendingTransition(anim.animate_slide_left_enter,
                                    anim.animate_slide_left_exit)
                                return
                            }
                            showCustomToast(Toast(this),
                                "Please select delivery timeslot to continue",
                                this@CartListActivity)
                            return
                        }
                        showCustomToast(Toast(this),
                            "Please select delivery date to continue",
                            this@CartListActivity)
                        return
                    }
                    // An instant delivery needs only a selected address. Its charges come back
                    // through ProceedCartCallback2.
                    if (appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0) {
                        val params = DeliveryChargeInput()
                        params.deliveryType = appPreferences!!.getStr("Delivery_Type")
                        params.userLatitude = appPreferences!!.getStr("USER_LAT")!!
                        params.userLongitude = appPreferences!!.getStr("USER_LONG")!!
                        if ("${appPreferences!!.getStr("Wallet_Pay")}" != "") {
                            params.wallet_amount = appPreferences!!.getStr("Wallet_Pay")!!
                        } else {
                            params.wallet_amount = "0"
                        }
                        params.user_id = appPreferences!!.getInt("USERID")
                        params.shopId = appPreferences!!.getInt("STORE_ID")
                        params.total = subTotalAmount.toString()
                        params.preOrder = appPreferences!!.getStr("PRE_ORDER")!!
                        val getDeliveryChargesCall =
                            ApiUtils.apiService(this@CartListActivity).getDeliveryPackingCharges(params)
                        getDeliveryChargesCall!!.enqueue(ProceedCartCallback2(0,
                            this@CartListActivity))
                        return
                    }
                    if (appPreferences!!.getBool("New_AppLogin")) {
                        loadAddressDetails()
                        return
                    }
                    startActivity(Intent(this@CartListActivity, UserLogin::class.java)
                        .putExtra("activity", "cartActivity"))
                    finish()
                    overridePendingTransition(anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit)
                    return
                }
                // Any Delivery_Type other than "0" or "1" returns without feedback.
                if (appPreferences!!.getStr("Delivery_Type") != "1") {
                    return
                }
                // Self pickup: a preorder still needs a date and slot, then shows the same
                // confirmation as an instant pickup. OK goes on through PreOrderClickListener and
                // Cancel only closes the dialog.
                if (appPreferences!!.getStr("PRE_ORDER_Type") != null && appPreferences!!.getStr("PRE_ORDER_Type") == "1") {
                    if (appPreferences!!.getStr("Preorder_date") != null && appPreferences!!.getStr("Preorder_date") != "") {
                        if (appPreferences!!.getStr("Time_Slot") != null && appPreferences!!.getStr("Time_Slot") != "") {
                            val dialog = Dialog(this)
                            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_exit_screen)
                            dialog.setCancelable(false)
                            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                            val noButton = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                            val yesButton = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                            val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                            val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                            question2!!.visibility = View.VISIBLE
                            question1!!.text = "Self Pickup"
                            yesButton!!.text = "OK"
                            noButton!!.text = "Cancel"
                            question2.text = "You have chosen Self pickup Option,Please ensure you reach the shop within preparation time to collect your order.Please press OK to confirm"
                            // Role 0 of PreOrderClickListener serves the pre-order pickup, and
                            // role 1 serves the instant pickup below. Each is given the dialog.
                            yesButton.setOnClickListener(PreOrderClickListener(0, dialog, this))
                            noButton.setOnClickListener { dialog.dismiss() }
                            try {
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                        showCustomToast(Toast(this),
                            "Please select delivery timeslot to continue",
                            this@CartListActivity)
                        return
                    }
                    showCustomToast(Toast(this),
                        "Please select delivery date to continue",
                        this@CartListActivity)
                    return
                }
                val dialog = Dialog(this)
                dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.dialog_exit_screen)
                dialog.setCancelable(false)
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                val noButton = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                val yesButton = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)
                val question2 = dialog.findViewById<AppCompatTextView>(R.id.question2)
                question2!!.visibility = View.VISIBLE
                question1!!.text = "Self Pickup"
                yesButton!!.text = "OK"
                noButton!!.text = "Cancel"
                question2.text = "You have chosen Self pickup Option,Please ensure you reach the shop within preparation time to collect your order.Please press OK to confirm"
                yesButton.setOnClickListener(PreOrderClickListener(1, dialog, this))
                noButton.setOnClickListener { dialog.dismiss() }
                try {
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // The cart rows; the remove icon asks before the row is deleted.
    class CartProductsAdapter(val cont: CartListActivity, val activity: CartListActivity, val lapAllProducts: ArrayList<OrderProducts>) :
        RecyclerView.Adapter<CartProductsAdapter.ViewHolder>() {
        // What the pre-order screen's add-on update (AddToCartClickListener) uses of the cart list
        val mContext get() = cont
        /**
         * Own DatabaseHandler and Firebase handles for the row actions. The analytics getter
         * fetches the instance on each access.
         */
        var orderProductDatabase: DatabaseHandler? = DatabaseHandler(cont, 2)
        var bundle: Bundle? = Bundle()
        val mFirebaseAnalytics: FirebaseAnalytics? get() = FirebaseAnalytics.getInstance(cont)
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: AppCompatTextView = view.findViewById(R.id.product_name)
            val addons: AppCompatTextView = view.findViewById(R.id.addons_name)
            val quantity: AppCompatTextView = view.findViewById(R.id.quantity)
            val price: AppCompatTextView = view.findViewById(R.id.price)
            val remove: View = view.findViewById(R.id.remove)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_cart_product, parent, false))

        override fun getItemCount() = lapAllProducts.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val product = lapAllProducts[position]
            holder.name.text = product.recipeName
            holder.addons.text = product.addonName
            holder.quantity.text = "x ${product.noQuantity}"
            holder.price.text = "${cont.getString(R.string.amount_symbol)} ${product.recipeFixedPrice}"
            // The listener gets this adapter and the position as bound, so a later list change
            // without a rebind leaves it pointing at the old index.
            holder.remove.setOnClickListener(VotingActivityGetWalletAdapterClickListener(activity, this, position, 1))
        }
    }

    // The shop's free products for this total; a tap picks one.
    inner class ServiceProductsAdapter(val cont: CartListActivity, val allProductsArrayList: ArrayList<AllCartRecommendedProductsDetails.AllProducts>) :
        RecyclerView.Adapter<ServiceProductsAdapter.ViewHolder>() {
        /**
         * Own appPreferences instance built the same way as the activity's.
         */
        var appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(cont, 6)

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: AppCompatTextView = view.findViewById(R.id.product_name)
            val image: ImageView = view.findViewById(R.id.product_img)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_free_product, parent, false))

        override fun getItemCount() = allProductsArrayList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.name.text = allProductsArrayList[position].productName
            // Glide shows banner_loading when the image fails to load.
            Glide.with(cont).load(allProductsArrayList[position].productImage).error(R.drawable.banner_loading).into(holder.image)
            // Role 2 of VotingActivityGetWalletAdapterClickListener handles the tap, given this
            // adapter, the position and the activity.
            holder.itemView.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, cont, 2))
        }
    }

    // The pre-order dates; a tap stores the date and loads its time slots.
    class PreorderDateAdapter(val cont: CartListActivity, val activity: CartListActivity, val mData: ArrayList<PreorderDateList>) :
        RecyclerView.Adapter<PreorderDateAdapter.ViewHolder>() {
        var appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(cont, 6)
        /**
         * -1 means no date is checked. After a tap, every row rebinds, so only the tapped date
         * shows as checked.
         */
        var selectedPosition = -1

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: AppCompatRadioButton = view.findViewById(R.id.button)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_date_list, parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.button.text = mData[position].full_date
            holder.button.isChecked = position == selectedPosition
            // The date is stored and the old slot cleared before the slots are requested, because
            // getPreorderTimeslotDetails reads Preorder_date.
            holder.button.setOnClickListener {
                selectedPosition = position
                appPreferences!!.setStr("Preorder_date", mData[position].full_date)
                appPreferences!!.setStr("Time_Slot", "")
                notifyDataSetChanged()
                activity.getPreorderTimeslotDetails()
            }
        }
    }

    // The time slots of the chosen date; SliderAdapterClickListener stores the tapped one.
    class PreorderTimesoltAdapter(val cont: CartListActivity, val mData: ArrayList<GetPreorderTimeList.TimeList>) :
        RecyclerView.Adapter<PreorderTimesoltAdapter.ViewHolder>() {
        var appPreferences: `WorkDatabase$1`? = `WorkDatabase$1`(cont, 6)
        /**
         * -1 means no slot is checked until a bind sees a matching position.
         */
        var selectedPosition = -1

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: AppCompatRadioButton = view.findViewById(R.id.button)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_date_list, parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Shown as "intime - outtime".
            holder.button.text = mData[position].intime + " - " + mData[position].outtime
            holder.button.isChecked = position == selectedPosition
            holder.button.setOnClickListener(SliderAdapterClickListener(this, position, 1))
        }
    }
}
