/*
 * Runs the home screen of a delivery app. onCreate binds the layout's views into lateinit fields
 * and sets up analytics, notification permission, Firebase App Check, in-app update and in-app
 * review. When a network is present it calls loadCities, and the Retrofit callbacks it starts go
 * on to fill the home sections; every section request sends the saved HOME_USER_LAT and
 * HOME_USER_LONG. Cart edits go through a local DatabaseHandler and the helpers of
 * DealDayShopActivityOutline3, and each path that changes the cart ends in getOrderStatus, which
 * recounts the cart and redraws the bottom navigation badge. The nested adapters render
 * variations, add-ons and product rows and call back into the activity, so the activity's fields
 * must be bound before any adapter is attached.
 */
package com.valvavia.onlinedelivery.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.login.`LoginFragment$1`
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.tracing.`ComponentMonitor$$ExternalSyntheticLambda0`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.onesignal.OneSignal
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityOutline1
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.activity.home.HomeStatusCallback as MultiFormatWriter
import com.valvavia.onlinedelivery.activity.home.HomeStatusCallback as NotNullVar
import com.valvavia.onlinedelivery.adapter.services.bindCard
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetailsInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.spotlightres.SpotlightInput
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.mart.FlashBannerDetails
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.valvavia.onlinedelivery.utils.AppConstants
import com.valvavia.onlinedelivery.utils.AppPreferences
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import java.io.IOException
import java.util.Locale
import me.relex.circleindicator.CircleIndicator2
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class HomeMainScreen : AppCompatActivity() {

  /**
   * Preference store, built in onCreate with the argument 6. Every request method reads
   * HOME_USER_LAT and HOME_USER_LONG from it with !!, so those keys must hold values before any of
   * those methods runs.
   */
  lateinit var appPreferences: `WorkDatabase$1`
  /**
   * Cart database, opened in onCreate with the argument 2. GetOrderDetails, getOrderStatus and
   * addProductWithAddons open their own DatabaseHandler(this, 2) instead of using this field.
   */
  lateinit var orderProductDatabase: DatabaseHandler
  lateinit var addressText: AppCompatTextView
  /**
   * indicator2 to indicator5 are assigned in getServicesList, not in onCreate. Reading them before
   * getServicesList has run throws UninitializedPropertyAccessException.
   */
  lateinit var indicator2: CircleIndicator2
  lateinit var indicator3: CircleIndicator2
  lateinit var address: AppCompatTextView
  lateinit var offersRecyclerview: RecyclerView
  lateinit var votingImage: GifImageView
  lateinit var servicesRecyclerview: RecyclerView
  lateinit var brandsRecyclerview: RecyclerView
  lateinit var spotlightRecyclerview: RecyclerView
  lateinit var nearbyRecyclerview: RecyclerView
  lateinit var indicator4: CircleIndicator2
  lateinit var indicator5: CircleIndicator2
  lateinit var combo_layout_title1: RelativeLayout
  lateinit var combo_recyclerview: RecyclerView
  lateinit var popularCuisineRecyclerview: RecyclerView
  lateinit var appStoreLayout: LinearLayout
  lateinit var popularBrandRecyclerview: RecyclerView
  lateinit var flash_recyclerview: RecyclerView
  lateinit var searchButton: RelativeLayout
  lateinit var noServiceLayout: RelativeLayout
  lateinit var bannerLayout: LinearLayout
  lateinit var bottomLayout: LinearLayout
  /**
   * Stays null when the Firebase and update setup in onCreate throws before it is assigned, which
   * is why onResume and onDestroy check it for null.
   */
  var appUpdateManager: AppUpdateManager? = null
  lateinit var layoutTitle1: RelativeLayout
  lateinit var spotlightLayout: RelativeLayout
  lateinit var layoutTitle2: RelativeLayout
  lateinit var layoutTitle3: RelativeLayout
  lateinit var layoutTitle4: RelativeLayout
  lateinit var layoutTitle44: RelativeLayout
  lateinit var layoutTitle5: RelativeLayout
  lateinit var layoutTitle6: RelativeLayout
  lateinit var couponViewAll: AppCompatTextView
  lateinit var popularBrandViewAll: LinearLayout
  lateinit var dealLayout: RelativeLayout
  lateinit var offerLayout: RelativeLayout
  /**
   * Elapsed-realtime timestamp of the last tap that isOpenRecently accepted. Starting at 0 lets
   * the first check pass, because elapsedRealtime counts from boot.
   */
  var mLastClickTime: Long = 0
  lateinit var brandsViewAll: LinearLayout
  lateinit var voting_layout: RelativeLayout
  lateinit var nearbyViewAll: LinearLayout
  /**
   * Its refresh listener is the same HomeMainScreenNavigationListener type that handles the bottom
   * navigation.
   */
  lateinit var refresh_page: SwipeRefreshLayout
  lateinit var addressLayout: RelativeLayout
  lateinit var toolbar_layout: RelativeLayout
  /**
   * The news section uses the project's DynamicHeightViewPager, not a RecyclerView, despite the
   * field's name.
   */
  lateinit var newsRecyclerview: DynamicHeightViewPager
  lateinit var pickDeliver: RelativeLayout
  /**
   * onBackPressed sets this on the first press and posts HomeMainScreenRunnable(this, 0) to run
   * 1500 ms later. A press made while it is still true leaves the app for the launcher.
   */
  var doubleBackToExitPressedOnce = false
  /**
   * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
   * the main thread. onDestroy removes mRunnable from it.
   */
  val mHandler = Handler()
  /**
   * getServicesList runs this synchronously through run(). onDestroy also removes it from
   * mHandler, which clears any copy posted there.
   */
  val mRunnable = HomeMainScreenRunnable(this, 1)

  /**
   * Registered as a field initializer so that registration happens while the activity is being
   * created, as the Activity Result API requires. The empty callback means any result of the
   * launched intent sender is ignored.
   */
  val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

  /**
   * Reacts only to the DOWNLOADED install status; every other status is ignored. runOnUiThread
   * runs HomeMainScreenRunnable(this, 2) at once when already on the main thread and posts it
   * otherwise. onCreate registers this listener with appUpdateManager and onDestroy unregisters
   * it.
   */
  val listener = InstallStateUpdatedListener { if (it.installStatus() == InstallStatus.DOWNLOADED) runOnUiThread(HomeMainScreenRunnable(this, 2)) }

  /**
   * The three add-on lists are cleared at the start of every LoadAddonsProducts call, so choices
   * made for an earlier product do not carry into a new add-on dialog.
   */
  val addonsArray: ArrayList<Any> = ArrayList()
  val addonsNameArray: ArrayList<Any> = ArrayList()
  val addonsAmountArray: ArrayList<Any> = ArrayList()

  // Spotlight Details
  fun GetSpotlightDetails() {
    // Sends only the saved home coordinates. The reply arrives asynchronously in
    // SpotlightDetailsCallback, which Retrofit on Android calls on the main thread.
    val spotlightInput = SpotlightInput()
    spotlightInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    spotlightInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getSpotlightList(spotlightInput).enqueue(SpotlightDetailsCallback(this))
  }

  // Repeat Cart Dialog
  fun RepeatCartDialog(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout, position: Int) {
    // Builds a bottom sheet that asks whether to repeat an existing cart entry of this product.
    // The views are bound after the first show() call, so the sheet can appear before its texts
    // and image are filled in.
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val bottomSheetDialogView = inflater.inflate(R.layout.dialog_repeat_screen, null)
    val repeatDialog = BottomSheetDialog(this@HomeMainScreen)
    repeatDialog.setContentView(bottomSheetDialogView)
    repeatDialog.setCancelable(true)
    // show() is wrapped because it can throw once the activity window is gone. The failure is only
    // printed and the binding below continues.
    try {
      repeatDialog.show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    val productImage = bottomSheetDialogView.findViewById<GifImageView>(R.id.shop_image)
    val vegNon = bottomSheetDialogView.findViewById<AppCompatImageView>(R.id.veg_non)
    val productName = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.product_name)
    val productDescription = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.product_description)
    // productType 0 selects the non-veg icon and 1 selects the veg icon. A null or any other value
    // leaves the icon from the layout.
    if (products.productType != null && (products.productType == 0)) {
      vegNon.setImageResource(R.drawable.nonveg)
    } else if (products.productType != null && (products.productType == 1)) {
      vegNon.setImageResource(R.drawable.veg)
    }
    if (products.productName != null && products.productName != "") {
      DealDayShopActivityOutline3.bindProductName(products, productName)
    }
    if (products.productDescription != null && products.productDescription != "") {
      productDescription.visibility = View.VISIBLE
      // capitalize() upper-cases only the first character, so "fresh juice" becomes "Fresh juice".
      productDescription.text = products.productDescription!!.capitalize()
    } else {
      productDescription.visibility = View.GONE
    }
    // A null or empty image hides the image view. Otherwise Glide shows banner_loading while
    // loading and again on error.
    if (products.productImage != null && products.productImage != "") {
      productImage.visibility = View.VISIBLE
      try {
        Glide.with(this)
                .load(products.productImage)
                .placeholder(R.drawable.banner_loading)
                .error(R.drawable.banner_loading)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(productImage)
      } catch (e: IOException) {
        e.printStackTrace()
      } catch (e: IndexOutOfBoundsException) {
        e.printStackTrace()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      productImage.visibility = View.GONE
    }
    val noBtn = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.no_btn)
    val yesBtn = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
    val question1 = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.question1)
    val question2 = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.question2)
    question1.text = "You already added this product in cart."
    question2.visibility = View.VISIBLE
    // Looks up the cart entry by the product's cart key, shop key and service id, and feeds its
    // addonName into the add-ons line below. products.service!! throws when the product has no
    // service.
    val addonsProduct = orderProductDatabase.getRecipeAddonsPresent(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.shopKey(products), products.service!!.serviceId.toString())
    val cartList: ArrayList<OrderProducts> = DealDayShopActivityOutline3.productCartList(orderProductDatabase, products)
    // Price names of the cart entries, comma separated and ending with a full stop
    var priceNames = ""
    // Joins the price names of every cart entry for this product. For example, entries "Small" and
    // "Large" give "Small,Large.", and an empty cart list leaves the text empty.
    for (index in 0 until cartList.size) {
      priceNames += if (index == cartList.size - 1) {
        cartList[index].priceName + "."
      } else {
        cartList[index].priceName + ","
      }
    }
    // setAddonsText combines the price names with the add-ons label and the entry's addon name
    // into question2.
    SplashActivityOutline1.setAddonsText(priceNames, " Addons - ", addonsProduct.addonName, question2)
    yesBtn.text = "Repeat"
    noBtn.text = "I'll Choose"
    noBtn.setOnClickListener(HomeMainScreenClickListener(repeatDialog, this, products, mPicker, productAddCardView, 3))
    // "Repeat" goes to CartAddClickListener, which also gets the row position so it can act on
    // this exact product row.
    yesBtn.setOnClickListener(CartAddClickListener(repeatDialog, this, products, position, mPicker, productAddCardView, 0))
    // Second show() on a sheet that is already showing, made after all views are bound.
    try {
      repeatDialog.show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Exclusive Shops
  fun getExclusiveShop() {
    // The header is hidden before the request, so it stays hidden unless ExclusiveShopCallback
    // makes it visible again.
    layoutTitle3.visibility = View.GONE
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    // Unlike the spotlight and pre-order requests, this request also sends the saved USERID.
    getShopsListInput.userId = appPreferences.getInt("USERID")
    ApiUtils.apiService(this).getExclusiveShopList(getShopsListInput).enqueue(ExclusiveShopCallback(this))
  }

  // Flash Banner
  fun getFlashBanner() {
    // Works out the usable screen height so the flash banner list can be sized to a fixed share of
    // it.
    val displayMetrics = DisplayMetrics()
    val screenHeight: Int
    // On API 30 and later, the window bounds minus the system bar insets give the height. Older
    // releases fall back to defaultDisplay metrics, whose heightPixels already leaves out some
    // system decorations.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowMetrics = windowManager.currentWindowMetrics
      val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
      screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
    } else {
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      screenHeight = displayMetrics.heightPixels
    }
    val layoutParams = flash_recyclerview.layoutParams
    // The list takes 45% of that height. For example, a usable height of 2000 px gives 900 px, and
    // toInt() cuts off any fraction.
    layoutParams.height = (screenHeight * 0.45).toInt()
    flash_recyclerview.layoutParams = layoutParams
    // The try covers failures while building or enqueuing the request, such as a null coordinate
    // hitting !!. Network failures arrive in HomeFlashBannerCallback instead.
    try {
      val shopInput = ShopInput()
      shopInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!.toString()
      shopInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!.toString()
      ApiUtils.apiService(this).getMultishopFlashBanner(shopInput).enqueue(HomeFlashBannerCallback(this, 14))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Nearby Shops
  fun getNearbyDetails() {
    // Same request body as the exclusive-shop request (coordinates plus USERID), but sent to the
    // home nearby endpoint.
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    getShopsListInput.userId = appPreferences.getInt("USERID")
    ApiUtils.apiService(this).getHomeNearByList(getShopsListInput).enqueue(NearbyDetailsCallback(this))
  }

  // Pre Order
  fun getPreOrderDetails() {
    // Sends only the coordinates, with no user id.
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getPreOrder(getShopsListInput).enqueue(PreOrderDetailsCallback(this))
  }

  // Services List
  fun getServicesList() {
    // Runs mRunnable at once on the calling thread, not through mHandler.
    mRunnable.run()
    // Clears the stored PickNEats order id and order text every time the services list reloads.
    appPreferences.setStr("PickNEats_ORDER_ID", "")
    appPreferences.setStr("PickNEats_ORDER_STRING", "")
    val indicator = findViewById<CircleIndicator2>(R.id.indicator)
    val indicator1 = findViewById<CircleIndicator2>(R.id.indicator1)
    // The four indicator fields become usable only from here on.
    indicator2 = findViewById(R.id.indicator2)
    indicator3 = findViewById(R.id.indicator3)
    indicator4 = findViewById(R.id.indicator4)
    indicator5 = findViewById(R.id.indicator5)
    // ServicesListCallback receives the reply asynchronously on the main thread.
    val servicesInput = ServicesInput()
    servicesInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    servicesInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getHomeServicesDetails(servicesInput).enqueue(ServicesListCallback(this))
  }

  // Voting Banner
  fun getVotingBanner() {
    // An exception while building or enqueuing the request hides the voting section. Failures of
    // the request itself go to VotingBannerCallback instead.
    try {
      val votingInput = RazorPayInput()
      // The user id is sent as text.
      votingInput.user_id = appPreferences.getInt("USERID")!!.toString()
      ApiUtils.apiService(this).getVotingBanners(votingInput).enqueue(VotingBannerCallback(this))
    } catch (e: Exception) {
      voting_layout.visibility = View.GONE
    }
  }

  // Update Product Without Addons
  fun updateProductWithoutAddons(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout, quantity: Int, actionEnum: ActionEnum) {
    // Runs when the quantity picker changes. The whole body applies only when the product already
    // has a cart entry; otherwise the code skips to the end, which shows the add button and hides
    // the picker.
    if (orderProductDatabase.recipePresent(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.shopKey(products), products.service!!.serviceId.toString()) != 0) {
      // A quantity of 0 means the picker was stepped down to zero, so the entry is removed or the
      // user is asked what to do.
      if (quantity == 0) {
        if (!products.priceVariation.isNullOrEmpty()) {
          // With a single variation, that variation's entry is deleted if recipePriceCount finds
          // one, and the row goes back to the add button. When the count is 0, nothing is changed
          // and the method returns at the shared return below.
          if (DealDayShopActivityOutline3.variationCount(products) == 1) {
            if (DealDayShopActivityOutline3.recipePriceCount(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.shopKey(products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0])) != 0) {
              orderProductDatabase.deleteRecipePriceSelected(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0]), products.service!!.serviceId.toString())
              getOrderStatus()
              mPicker.visibility = View.GONE
              productAddCardView.visibility = View.VISIBLE
              return
            }
          } else {
            // With several variations, a single cart entry is deleted directly by its cartId. Two
            // or more entries open the confirmation dialog below instead.
            val cartList: ArrayList<OrderProducts> = DealDayShopActivityOutline3.productCartList(orderProductDatabase, products)
            if (cartList.isNotEmpty()) {
              if (cartList.size == 1) {
                orderProductDatabase.deleteCart(cartList[0].cartId!!)
                getOrderStatus()
                mPicker.visibility = View.GONE
                productAddCardView.visibility = View.VISIBLE
                return
              }
              // Several customized entries: ask before editing the cart
              val questionDialog = Dialog(this@HomeMainScreen)
              // setupDialogWindow takes the dialog after requestDialogFeature has removed its
              // title, applies the transparent background and the layout with cancelable set to
              // false, and the result is stretched to the full width.
              SplashActivityOutline1.setupDialogWindow(Color.TRANSPARENT, SplashActivityOutline1.requestDialogFeature(questionDialog, Window.FEATURE_NO_TITLE), questionDialog, R.layout.dialog_ques_screen, false).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
              val noBtn = questionDialog.findViewById<AppCompatTextView>(R.id.no_btn)
              val yesBtn = questionDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
              val question1 = questionDialog.findViewById<AppCompatTextView>(R.id.question1)
              val question2 = questionDialog.findViewById<AppCompatTextView>(R.id.question2)
              DealDayShopActivityOutline3.setQuestionTexts(question2, View.VISIBLE, "Multiple customized products added to your cart", question1, "Do you want edit this product in cart?")
              yesBtn.text = "Proceed"
              noBtn.text = "Cancel"
              // Cancel only dismisses the dialog (listener role 16), so the picker is left showing
              // zero.
              noBtn.setOnClickListener(DialogDismissListener(questionDialog, 16))
              // Proceed is handled by HomeProceedListener with role 1.
              yesBtn.setOnClickListener(HomeProceedListener(questionDialog, this, 1))
              try {
                questionDialog.show()
              } catch (e: Exception) {
                e.printStackTrace()
              }
              return
            }
          }
        }
      } else {
        // A non-zero quantity is written as text, because OrderProducts stores quantities as
        // strings.
        val quantityText = quantity.toString()
        if (!products.priceVariation.isNullOrEmpty()) {
          if (DealDayShopActivityOutline3.variationCount(products) == 1) {
            // Builds the replacement entry with the new quantity. The price goes into both price
            // fields, and the variation label is "name unit" only when the variation name, the
            // unit and the product name are all non-null; otherwise it is empty. The last six
            // fields are fixed at "0", "0", "", "", "", "0" for products without add-ons.
            val orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
                DealDayShopActivityOutline3.categoryKey(products),
                DealDayShopActivityOutline3.shopKey(products),
                DealDayShopActivityOutline3.productName(products),
                DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                quantityText,
                DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                    (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                } else {
                    ""
                },
                DealDayShopActivityOutline3.serviceKey(products),
                "0",
                "0",
                "",
                "",
                "",
                "0")
            // Overwrites the stored entry that matches this product code and variation id instead
            // of adding a row.
            orderProductDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), products.priceVariation[0].productVariationId!!.toString())
            val orderItems: ArrayList<OrderProducts> = DealDayShopActivityOutline3.cartItems(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0]))
            // Totals the quantities of the matching cart entries with sumQuantity. For example,
            // entries of 2 and 3 put 5 on the picker.
            var cartItemsCount = 0
            for (position in orderItems.indices) {
              cartItemsCount = SplashActivityOutline1.sumQuantity(orderItems[position], cartItemsCount)
            }
            mPicker.setValue(cartItemsCount)
            getOrderStatus()
            mPicker.visibility = View.VISIBLE
            productAddCardView.visibility = View.GONE
          } else {
            // With several variations, a non-zero change is not written here. It opens the repeat
            // sheet and leaves the choice to its buttons.
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bottomSheetDialogView = inflater.inflate(R.layout.dialog_repeat_screen, null)
            val repeatDialog = BottomSheetDialog(this@HomeMainScreen)
            repeatDialog.setContentView(bottomSheetDialogView)
            repeatDialog.setCancelable(true)
            try {
              repeatDialog.show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
            val productImage = bottomSheetDialogView.findViewById<GifImageView>(R.id.shop_image)
            val vegNon = bottomSheetDialogView.findViewById<AppCompatImageView>(R.id.veg_non)
            val productName = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.product_name)
            val productDescription = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.product_description)
            if (products.productType != null && (products.productType == 0)) {
              vegNon.setImageResource(R.drawable.nonveg)
            } else if (products.productType != null && (products.productType == 1)) {
              vegNon.setImageResource(R.drawable.veg)
            }
            if (products.productName != null && products.productName != "") {
              DealDayShopActivityOutline3.bindProductName(products, productName)
            }
            if (products.productDescription != null && products.productDescription != "") {
              productDescription.visibility = View.VISIBLE
              productDescription.text = products.productDescription!!.capitalize()
            } else {
              productDescription.visibility = View.GONE
            }
            if (products.productImage != null && products.productImage != "") {
              productImage.visibility = View.VISIBLE
              try {
                Glide.with(this)
                        .load(products.productImage)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(productImage)
              } catch (e: IOException) {
                e.printStackTrace()
              } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
              } catch (e: Exception) {
                e.printStackTrace()
              }
            } else {
              productImage.visibility = View.GONE
            }
            val noBtn = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.no_btn)
            val yesBtn = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
            val question1 = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.question1)
            val question2 = bottomSheetDialogView.findViewById<AppCompatTextView>(R.id.question2)
            question1.text = "You already added this product in cart."
            question2.visibility = View.VISIBLE
            // Same comma and full-stop joining as in RepeatCartDialog, but here the joined names
            // are the whole text of question2.
            val cartList: ArrayList<OrderProducts> = DealDayShopActivityOutline3.productCartList(orderProductDatabase, products)
            var priceNames = ""
            for (index in 0 until cartList.size) {
              priceNames += if (index == cartList.size - 1) {
                cartList[index].priceName + "."
              } else {
                cartList[index].priceName + ","
              }
            }
            question2.text = priceNames
            // Decrement labels the confirm button "Continue" and increment labels it "Repeat". Any
            // other action keeps the layout's own texts.
            if (actionEnum == ActionEnum.DECREMENT) {
              yesBtn.text = "Continue"
              noBtn.text = "I'll Choose"
            } else if (actionEnum == ActionEnum.INCREMENT) {
              yesBtn.text = "Repeat"
              noBtn.text = "I'll Choose"
            }
            noBtn.setOnClickListener(HomeMainScreenClickListener(repeatDialog, this, products, mPicker, productAddCardView, 2))
            // The confirm button gets the new quantity text, so the listener can apply the
            // picker's value.
            yesBtn.setOnClickListener(HomeMainContinueClickListener(repeatDialog, this, products, quantityText, mPicker, productAddCardView, 0))
            try {
              repeatDialog.show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
        // Every non-zero quantity ends here with the picker shown and the add button hidden,
        // including products with no variations at all.
        productAddCardView.visibility = View.GONE
        mPicker.visibility = View.VISIBLE
      }
      // This return is why the lines below run only for products that have no cart entry.
      return
    }
    productAddCardView.visibility = View.VISIBLE
    mPicker.visibility = View.GONE
  }

  // getOrderDetails
  fun GetOrderDetails() {
    // A local handler that shadows the orderProductDatabase field for the rest of this method.
    val orderProductDatabase = DatabaseHandler(this, 2)
    val orderProductsItems = orderProductDatabase.allCartList()
    // Logs the cart entry count at error level under the tag "order".
    Log.e("order", orderProductsItems.size.toString())
    SetNotificationBadge(orderProductsItems.size)
    val activeOrdersRecyclerview = findViewById<RelativeLayout>(R.id.order_processing_layout)
    // The active-order panel is hidden before the request. OrderDetailsCallback receives both the
    // panel and the pager, so it can decide what to show.
    activeOrdersRecyclerview.visibility = View.GONE
    val activeOrdersShimmerRecyclerview = findViewById<DynamicHeightViewPager>(R.id.active_orders_recyclerview)
    // Only a stored New_AppLogin of true sends the request. A false or null value skips it, and
    // the panel stays hidden.
    if (appPreferences.getBool("New_AppLogin") == true) {
      val getProductsInput = GetOrderDetailsInput()
      getProductsInput.userId = appPreferences.getInt("USERID")
      try {
          ApiUtils.apiService(this).getActiveOrderDetails(getProductsInput).enqueue(OrderDetailsCallback(activeOrdersRecyclerview, this, activeOrdersShimmerRecyclerview))
      } catch (ignored: Exception) {
        ignored.printStackTrace()
      }
    }
  }

  // loadAddonsProducts
  fun LoadAddonsProducts(products: AllProductsDetails.AllProducts, textPicker: NumberPicker, productCardView: LinearLayout) {
    // Resets the add-on selection lists before a new add-on dialog is built for this product.
    addonsArray.clear()
    addonsNameArray.clear()
    addonsAmountArray.clear()
    val bottomSheetDialogView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_addon_layout, null)
    val addOnsDialog = BottomSheetDialog(this@HomeMainScreen)
    addOnsDialog.setContentView(bottomSheetDialogView)
    addOnsDialog.setCancelable(true)
    // The views are looked up as nullable, so each later !! throws if the layout lacks that id.
    val vegNon = bottomSheetDialogView.findViewById<AppCompatImageView?>(R.id.veg_non)
    val productName = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.product_name)
    val productDescription = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.product_description)
    val productVariationLayout = bottomSheetDialogView.findViewById<LinearLayout?>(R.id.variation_layout)
    val productVariationRecyclerview = bottomSheetDialogView.findViewById<RecyclerView?>(R.id.variation_recyclerview)
    val addonsLayout = bottomSheetDialogView.findViewById<LinearLayout?>(R.id.addons_layout)
    val addonsRecyclerview = bottomSheetDialogView.findViewById<RecyclerView?>(R.id.addons_recyclerview)
    val yesBtn = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.yes_btn)
    val productImage = bottomSheetDialogView.findViewById<GifImageView?>(R.id.shop_image)
      if (products.productType != null && (products.productType == 0)) {
          vegNon!!.setImageResource(R.drawable.nonveg)
      } else if (products.productType != null && (products.productType == 1)) {
          vegNon!!.setImageResource(R.drawable.veg)
      }
      if (products.productName != null && products.productName != "") {
          DealDayShopActivityOutline3.bindProductName(products, productName)
      }
      if (products.productDescription != null && products.productDescription != "") {
          productDescription!!.visibility = View.VISIBLE
          productDescription.text = products.productDescription!!.capitalize()
      } else {
          productDescription!!.visibility = View.GONE
      }
      if (products.productImage != null && products.productImage != "") {
          productImage!!.visibility = View.VISIBLE
          try {
              Glide.with(this)
                      .load(products.productImage)
                      .placeholder(R.drawable.banner_loading)
                      .error(R.drawable.banner_loading)
                      .diskCacheStrategy(DiskCacheStrategy.DATA)
                      .into(productImage)
          } catch (e: IOException) {
              e.printStackTrace()
          } catch (e: IndexOutOfBoundsException) {
              e.printStackTrace()
          } catch (e: Exception) {
              e.printStackTrace()
          }
      } else {
          productImage!!.visibility = View.GONE
      }
    try {
        //  Variations
        if (products.priceVariation.isEmpty()) {
            productVariationLayout!!.visibility = View.GONE
        } else {
            if (products.priceVariation.size == 1) {
                productVariationLayout!!.visibility = View.GONE
                val productVariationId = products.priceVariation[0].productVariationId
                // Stores the single variation's id, its "name unit" label (for example "500 g")
                // and its price. The id and the amount go in with setInt.
                appPreferences.setInt("Product_variation_id", productVariationId!!)
                appPreferences.setStr("Product_variation_name", products.priceVariation[0].productVariationName + " " + products.priceVariation[0].productVariationUnitName)
                val productVariationAmount = products.priceVariation[0].productPrice
                appPreferences.setInt("Product_variation_amount", productVariationAmount!!)
            } else {
                // Check weather the product has a variation or not. If yes then show variation product sizes
                productVariationLayout!!.visibility = View.VISIBLE
                productVariationRecyclerview!!.layoutManager = LinearLayoutManager(this@HomeMainScreen, RecyclerView.VERTICAL, false)
                val variationsAdapter = VariationSlotAdapter(this@HomeMainScreen, products.priceVariation)
                productVariationRecyclerview.adapter = variationsAdapter
            }
        }
        //  Addons
        if (products.addonContent.isEmpty()) {
            addonsLayout!!.visibility = View.GONE
        } else {
            addonsLayout!!.visibility = View.VISIBLE
            addonsRecyclerview!!.layoutManager = LinearLayoutManager(this@HomeMainScreen, RecyclerView.VERTICAL, false)
            val productsViewAdapter = AddonsAdapter(this@HomeMainScreen, products.addonContent)
            addonsRecyclerview.adapter = productsViewAdapter
        }
    } catch (e: ArrayIndexOutOfBoundsException) {
        e.printStackTrace()
    } catch (e: NegativeArraySizeException) {
        e.printStackTrace()
    } catch (e: ArrayStoreException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // HomeMainScreenClickListener role 0 gets the dialog, so it can read the choices and close the
    // sheet.
    yesBtn!!.setOnClickListener(HomeMainScreenClickListener(this, products, textPicker, productCardView, addOnsDialog, 0))
    // Unlike the other dialogs, this one is shown only after every view is bound.
    try {
        addOnsDialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
  }

  // getorderstatus
  fun getOrderStatus() {
    // Opens a fresh cart handler and badges the number of cart entries, not the total quantity.
    // For example, entries with quantities 3 and 1 show a badge of 2.
    val orderProductsItems = DatabaseHandler(this, 2).allCartList()
    Log.e("order", orderProductsItems.size.toString())
    SetNotificationBadge(orderProductsItems.size)
  }

  // Add Product Without Addons
  fun addProductWithoutAddons(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout) {
    // Starts from the add-button state. Only the single-variation path below switches the row to
    // the picker.
    mPicker.visibility = View.GONE
    productAddCardView.visibility = View.VISIBLE
    // A null or empty variation list does nothing beyond that reset.
    if (!products.priceVariation.isNullOrEmpty()) {
        if ((DealDayShopActivityOutline3.variationCount(products) == 1)) {
            // recipePriceCount of 0 means this variation is not yet in the cart, so a new entry is
            // added with quantity "1".
            if ((DealDayShopActivityOutline3.recipePriceCount(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.shopKey(products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0])) == 0)) {
                val orderProductsAdapter: OrderProducts

                orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
                    products.category!!.categoryId!!.toString(),
                    DealDayShopActivityOutline3.shopKey(products),
                    DealDayShopActivityOutline3.productName(products),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    "1",
                    DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                    if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                        (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                    } else {
                        ""
                    },
                    DealDayShopActivityOutline3.serviceKey(products),
                    "0",
                    "0",
                    "",
                    "",
                    "",
                    "0")
                orderProductDatabase.addToCartFile(orderProductsAdapter)
            } else {
                val orderProductsAdapter: OrderProducts

                orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
                    DealDayShopActivityOutline3.categoryKey(products),
                    DealDayShopActivityOutline3.shopKey(products),
                    DealDayShopActivityOutline3.productName(products),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    (orderProductDatabase.getRecipeQuantity(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.serviceKey(products), products.shopId!!.toString()).noQuantity!!.toInt() + 1).toString(),
                    DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                    if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                        (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                    } else {
                        ""
                    },
                    DealDayShopActivityOutline3.serviceKey(products),
                    "0",
                    "0",
                    "",
                    "",
                    "",
                    "0")
                // Overwrites the matched entry for this product code and variation id.
                orderProductDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), products.priceVariation[0].productVariationId!!.toString())
            }
            // Recounts every matching entry so the picker shows the product's total quantity.
            val orderItems: ArrayList<OrderProducts> = DealDayShopActivityOutline3.cartItems(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0]))
            var cartItemsCount = 0
            for (position in orderItems.indices) {
                cartItemsCount = SplashActivityOutline1.sumQuantity(orderItems[position], cartItemsCount)
            }
            mPicker.setValue(cartItemsCount)
            getOrderStatus()
            mPicker.visibility = View.VISIBLE
            productAddCardView.visibility = View.GONE
        } else {
            //  ADDONS DIALOG CHECK
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bottomSheetDialogView = inflater.inflate(R.layout.dialog_addon_layout, null)
            val addOnsDialog = BottomSheetDialog(this@HomeMainScreen)
            addOnsDialog.setContentView(bottomSheetDialogView)
            addOnsDialog.setCancelable(true)
            try {
              addOnsDialog.show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
            // Icon
            val vegNon = bottomSheetDialogView.findViewById<AppCompatImageView?>(R.id.veg_non)
            val productName = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.product_name)
            val productDescription = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.product_description)
            val productVariationLayout = bottomSheetDialogView.findViewById<LinearLayout?>(R.id.variation_layout)
            val productVariationRecyclerview = bottomSheetDialogView.findViewById<RecyclerView?>(R.id.variation_recyclerview)
            val addonsLayout = bottomSheetDialogView.findViewById<LinearLayout?>(R.id.addons_layout)
            val addonsRecyclerview = bottomSheetDialogView.findViewById<RecyclerView?>(R.id.addons_recyclerview)
            val yesBtn = bottomSheetDialogView.findViewById<AppCompatTextView?>(R.id.yes_btn)
            // Addons
            addonsLayout!!.visibility = View.GONE
            addonsRecyclerview!!.visibility = View.GONE
            val productImage = bottomSheetDialogView.findViewById<GifImageView?>(R.id.shop_image)
              if (products.productType != null && (products.productType == 0)) {
                  vegNon!!.setImageResource(R.drawable.nonveg)
              } else if (products.productType != null && (products.productType == 1)) {
                  vegNon!!.setImageResource(R.drawable.veg)
              }
              if (products.productName != null && products.productName != "") {
                  DealDayShopActivityOutline3.bindProductName(products, productName)
              }
              if (products.productDescription != null && products.productDescription != "") {
                  productDescription!!.visibility = View.VISIBLE
                  // Unlike the other dialogs, the description is shown without capitalize().
                  productDescription.text = products.productDescription
              } else {
                  productDescription!!.visibility = View.GONE
              }
              if (products.productImage != null && products.productImage != "") {
                  productImage!!.visibility = View.VISIBLE
                  try {
                      Glide.with(this)
                              .load(products.productImage)
                              .placeholder(R.drawable.banner_loading)
                              .error(R.drawable.banner_loading)
                              .diskCacheStrategy(DiskCacheStrategy.DATA)
                              .into(productImage)
                  } catch (e: IOException) {
                      e.printStackTrace()
                  } catch (e: IndexOutOfBoundsException) {
                      e.printStackTrace()
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
              } else {
                  productImage!!.visibility = View.GONE
              }
              if (products.priceVariation.isEmpty()) {
                  productVariationLayout!!.visibility = View.GONE
              } else {
                  // Check weather the product has a variation or not. If yes then show variation product sizes
                  productVariationLayout!!.visibility = View.VISIBLE
                  productVariationRecyclerview!!.layoutManager = LinearLayoutManager(this@HomeMainScreen, RecyclerView.VERTICAL, false)
                  val variationsAdapter = VariationSlotAdapter(this@HomeMainScreen, products.priceVariation)
                  productVariationRecyclerview.adapter = variationsAdapter
              }
            // HomeMainScreenClickListener role 1 handles the chosen size for this no-add-on flow.
            yesBtn!!.setOnClickListener(HomeMainScreenClickListener(this, products, mPicker, productAddCardView, addOnsDialog, 1))
        }
    }
  }

  // AddToCartWithAddons
  fun addProductWithAddons(products: AllProductsDetails.AllProducts, productSlot: NumberPicker, productAddCardView: LinearLayout, productsList: String, mCartPreferables: String, addOnsType: String) {
    // Opens its own cart handler rather than using the orderProductDatabase field.
    val ordersListDatabase = DatabaseHandler(this@HomeMainScreen, 2)
    productSlot.visibility = View.GONE
    productAddCardView.visibility = View.VISIBLE
    // Looks for an entry that matches this product, shop, stored Product_variation_id, add-on list
    // productsList and service. A match has its quantity raised by one; otherwise a new entry is
    // added with quantity "1".
    if ((ordersListDatabase.recipePriceAddonsPresent(DealDayShopActivityOutline3.productCode(products), DealDayShopActivityOutline3.shopKey(products), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"), productsList, DealDayShopActivityOutline3.serviceKey(products)) != 0)) {
        appPreferences.getStr("Product_variation_name")
        // The amount, variation id and name all come from the preferences written when the
        // variation was chosen, so they must be stored before this method runs. The twelfth field
        // is "1" here and "0" on the paths without add-ons.
        val orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
            DealDayShopActivityOutline3.categoryKey(products),
            DealDayShopActivityOutline3.shopKey(products),
            DealDayShopActivityOutline3.productName(products),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            (ordersListDatabase.getRecipeQuantity(DealDayShopActivityOutline3.productCode(products), DealDayShopActivityOutline3.shopKey(products), productsList, products.service!!.serviceId.toString()).noQuantity!!.toInt() + 1).toString(),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(appPreferences, "Product_variation_name"),
            DealDayShopActivityOutline3.serviceKey(products),
            "0",
            "1",
            productsList,
            mCartPreferables,
            addOnsType,
            "0")
        // The add-on list is an extra key, so the same variation with different add-ons stays a
        // separate cart entry.
        ordersListDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"), productsList)
        // Totals every entry of this product and variation, whatever its add-ons, for the picker.
        val orderItems: ArrayList<OrderProducts> = DealDayShopActivityOutline3.cartItems(products, ordersListDatabase, DealDayShopActivityOutline3.productCode(products), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"))
        var cartItemsCount = 0
        for (position in orderItems.indices) {
            cartItemsCount = SplashActivityOutline1.sumQuantity(orderItems[position], cartItemsCount)
        }
        productSlot.setValue(cartItemsCount)
        getOrderStatus()
        productSlot.visibility = View.VISIBLE
        productAddCardView.visibility = View.GONE
    } else {
        appPreferences.getStr("Product_variation_name")
        val orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
            DealDayShopActivityOutline3.categoryKey(products),
            DealDayShopActivityOutline3.shopKey(products),
            DealDayShopActivityOutline3.productName(products),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            "1",
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(appPreferences, "Product_variation_name"),
            DealDayShopActivityOutline3.serviceKey(products),
            "0",
            "1",
            productsList,
            mCartPreferables,
            addOnsType,
            "0")
        // Inserts a new row rather than updating one.
        ordersListDatabase.addToCartFile(orderProductsAdapter)
        val orderItems: ArrayList<OrderProducts> = DealDayShopActivityOutline3.cartItems(products, ordersListDatabase, products.productId!!.toString(), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"))
        var cartItemsCount = 0
        for (position in orderItems.indices) {
            cartItemsCount = SplashActivityOutline1.sumQuantity(orderItems[position], cartItemsCount)
        }
        productSlot.setValue(cartItemsCount)
        getOrderStatus()
        productSlot.visibility = View.VISIBLE
        productAddCardView.visibility = View.GONE
    }
  }

  // Update Cart Badge On Bottom Navigation
  fun SetNotificationBadge(productsItemCount: Int) {
    val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    // A count of zero hides the badge instead of showing 0. getOrCreateBadge returns the existing
    // badge after the first call.
    if (productsItemCount != 0) {
      val badge = bottomNavigationView.getOrCreateBadge(R.id.cart)
      badge.setVisible(true)
      badge.setNumber(productsItemCount)
    } else {
      val badge = bottomNavigationView.getOrCreateBadge(R.id.cart)
      badge.setVisible(false)
    }
  }

  // Update Location
  fun updateLocation() {
    // Only a logged-in user (New_AppLogin true) sends the service id, coordinates and user id.
    // HomeStatusCallback, imported under the alias MultiFormatWriter, handles the reply with role
    // 26.
    if (appPreferences.getBool("New_AppLogin") == true) {
      val getShopsListInput = GetNearByInput()
      getShopsListInput.serviceId = appPreferences.getInt("SERVICE_ID")
      getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
      getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
      getShopsListInput.userId = appPreferences.getInt("USERID")
      ApiUtils.apiService(this).updateLocation(getShopsListInput).enqueue(MultiFormatWriter(26))
    }
  }

  // Check User Details
  fun checkUserDetails() {

    // When logged in, the profile is fetched and CheckUserDetailsCallback updates the wallet and
    // the stored profile.
    if (appPreferences.getBool("New_AppLogin") == true) {
      val userDetailsInput = UserDetailsInput()
      userDetailsInput.userId = appPreferences.getInt("USERID").toString()
      val userDetailsCall = ApiUtils.apiService(this).userDetailsAPI(userDetailsInput)
      userDetailsCall!!.enqueue(CheckUserDetailsCallback(this))
    } else {
      // When logged out, the wallet panel is hidden and the coupon state is reset: Coupon_Applied
      // 0, SELECT_COUPON_ID 0, SELECT_COUPON empty.
      findViewById<RelativeLayout>(R.id.wallet_layout).visibility = View.GONE
      appPreferences.setInt("Coupon_Applied", 0)
      appPreferences.setInt("SELECT_COUPON_ID", 0)
      appPreferences.setStr("SELECT_COUPON", "")
    }
  }


  // Check Services
  fun checkAPIServices() {
    // activeNetworkInfo is null when there is no network, and then nothing is sent. Both the null
    // check and the isConnected check must pass before the key request goes out.
    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = conMgr.activeNetworkInfo
    if (activeNetwork != null) {
      if (activeNetwork.isConnected) {
        try {
            // getAPIKey()!! and the enqueue are wrapped, so a null call is printed rather than
            // thrown.
            ApiUtils.apiService(this).getAPIKey()!!.enqueue(HomeMainScreenCheckApiServicesCallback(this))
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  // Location Updates
  fun loadCities() {
    // A home location must have been chosen and both saved coordinates must be non-empty before
    // the service-area check is sent.
    if (appPreferences.getBool("HOME_USER_LOCATION_SELECT") == true) {
        // equalsPref tests a stored key against a given value. If either coordinate matches the
        // empty value, the no-service state below is shown.
        if (SplashActivityOutline1.equalsPref(appPreferences, "HOME_USER_LAT", "") || SplashActivityOutline1.equalsPref(appPreferences, "HOME_USER_LONG", "")) {
            // Even with no usable location, the API key check and the location update still run
            // before the no-service layout replaces the loading screen.
            checkAPIServices()
            updateLocation()
            noServiceLayout.visibility = View.VISIBLE
            appStoreLayout.visibility = View.GONE
            val loadingScreen = findViewById<LinearLayout>(R.id.loading_screen)
            loadingScreen.visibility = View.GONE
        } else {
            val locationInput = CuisineInput()
            locationInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
            locationInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
            // HomeStatusCallback, imported under the alias NotNullVar, handles the service-area
            // reply with role 6.
            ApiUtils.apiService(this).checkLocationService(locationInput)!!.enqueue(NotNullVar(this, 6))
        }
    } else {
      checkAPIServices()
      updateLocation()
      noServiceLayout.visibility = View.VISIBLE
      appStoreLayout.visibility = View.GONE
      val loadingScreen = findViewById<LinearLayout>(R.id.loading_screen)
      loadingScreen.visibility = View.GONE
    }
  }

// Recommended Products
  fun getRecommendedHomeProducts() {
    // The view-all link is wired before the request, so it works even when the section never
    // appears.
    val homeProductViewAll = findViewById<View>(R.id.homeProduct_view_all)
    homeProductViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 7))
    val recommendedHomeProductLayout = findViewById<RelativeLayout>(R.id.homeProductLayout)
    val recommendedProductsRecyclerview = findViewById<RecyclerView>(R.id.homeProduct_recyclerview)
    // The section stays hidden until RecommendedHomeProductsCallback receives the layout and the
    // list.
    recommendedHomeProductLayout.visibility = View.GONE
    val getActiveProductsInput = CategoryInput()
    // The limit is sent as the text "50".
    getActiveProductsInput.limit = 50.toString()
    getActiveProductsInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!.toString()
    getActiveProductsInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!.toString()
    val getActiveProductsResponse = ApiUtils.apiService(this).getRecProductsHomescreen(getActiveProductsInput)
    getActiveProductsResponse!!.enqueue(RecommendedHomeProductsCallback(recommendedHomeProductLayout, recommendedProductsRecyclerview, this))
  }

  // The deal of the day banner opens the deal shops
  fun dealOfDayRedirection() = HomeMainScreenNavClickListener(this, 14).onClick(null)

  /**
   * Delegates to the handler's isCartEmpty.
   */
  fun isOrderProductDatabaseEmpty(database: DatabaseHandler) = database.isCartEmpty()

  /**
   * Flash sale banners, on the home screen and in the grocery store. A tap opens the sale through
   * the merged wallet listener: role 4 from the home screen, 11 from the store.
   */
  class HomeFlashBannerAdapter(val cont: Context, private val activity: AppCompatActivity, val NearByArrayList: ArrayList<FlashBannerDetails>) :
      RecyclerView.Adapter<HomeFlashBannerAdapter.ViewHolder>() {
      // One banner per flash-sale entry.
      override fun getItemCount() = NearByArrayList.size

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
          ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_flash, parent, false))

      override fun onBindViewHolder(holder: ViewHolder, position: Int) {
          // bindCard loads the entry's flash_sale_image into the card view. The two nulls fill its
          // last two parameters.
          bindCard(cont, holder.itemView, NearByArrayList[position].flash_sale_image, null, null)
          // The position and activity are captured at bind time, and the listener reads the entry
          // through this adapter.
          holder.itemView.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, activity, if (activity is HomeMainScreen) 4 else 11))
      }

      class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
          /**
           * Nullable, so a layout without countdownLottieView binds to null instead of throwing.
           */
          val countdownLottieView: LottieAnimationView? = view.findViewById(R.id.countdownLottieView)
      }
  }

  companion object {
      @JvmStatic
      fun showCustomToast(mToast: Toast, message: String, mActivity: Activity) {
          // Inflates custom_toast with the activity's custom_toast_layout_id view as parent. When
          // that view is not in the activity, the parent is null and layout parameters from the
          // layout root are not applied.
          val inflater = mActivity.layoutInflater
          val layout = inflater.inflate(
              R.layout.custom_toast,
              mActivity.findViewById(R.id.custom_toast_layout_id)
          )

          // set a message
          val text = layout!!.findViewById<AppCompatTextView>(R.id.text)
          // The message text goes into the text view with id text inside the inflated toast.
          text.text = message

          // Toast...
          mToast.setGravity(Gravity.BOTTOM, 0, 250)
          // The caller's Toast is reused as given: it shows at the bottom, 250 px up, for the
          // short duration, with the inflated layout as its view.
          mToast.duration = Toast.LENGTH_SHORT
          mToast.view = layout
          mToast.show()
      }
  }

  override fun onBackPressed() {
      // Second press while the flag is set: the cart is wiped and TIP_CHARGES reset to 0 before
      // the app goes to the launcher.
      if (doubleBackToExitPressedOnce) {
          // deleteAll runs only when the cart is not empty.
          if (!DealDayShopActivityOutline3.isCartEmpty(orderProductDatabase)) {
              orderProductDatabase.deleteAll()
              appPreferences.setInt("TIP_CHARGES", 0)
          }
          val intent = Intent(Intent.ACTION_MAIN)
          intent.addCategory(Intent.CATEGORY_HOME)
          // NEW_TASK with CLEAR_TASK starts the launcher home as a fresh task. This activity is
          // not finished here.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          startActivity(intent)
          // Uses the slide animations from the animatoolib resources.
          overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
          return
      }
      // First press: set the flag and show the custom toast.
      doubleBackToExitPressedOnce = true
      val toast = Toast(this@HomeMainScreen)
      val message = "Please click back again to close app"
      showCustomToast(toast, message, this)
      try {
          // A new Handler schedules HomeMainScreenRunnable(this, 0) for 1500 ms later. This
          // Handler is separate from mHandler.
          Handler().postDelayed(HomeMainScreenRunnable(this, 0), 1500)
      } catch (e: Exception) {
          e.printStackTrace()
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Edge-to-edge is turned on first; setDecorFitsSystemWindows(true) then makes the window fit
      // the system bars again. API 30 and later call the window directly, and older releases go
      // through WindowCompat.
      enableEdgeToEdge()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          getWindow().setDecorFitsSystemWindows(true)
      } else {
          WindowCompat.setDecorFitsSystemWindows(getWindow(), true)
      }
      WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).apply {
          // False gives light status bar icons on the dark status bar color set below.
          isAppearanceLightStatusBars = false
      }
      getWindow().setNavigationBarColor(getColor(R.color.white))
      getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark))
      // Window features must be requested before setContentView, which would otherwise throw
      // AndroidRuntimeException.
      getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
      setContentView(R.layout.activity_home_screen)
      // Pads the root view by the system bar insets on the left, right and bottom but not the top.
      // Returning CONSUMED stops the insets from reaching child views.
      ViewCompat.setOnApplyWindowInsetsListener(
          findViewById(R.id.main),
          fun(
              v: View,
              windowInsets: WindowInsetsCompat
          ): WindowInsetsCompat {
              val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
              v.setPadding(insets.left, 0, insets.right, insets.bottom)
              return WindowInsetsCompat.CONSUMED
          })
      // Must come before any call that reads preferences, including loadCities and the address
      // texts below.
      appPreferences = `WorkDatabase$1`(this, 6)
      val bannerBody = findViewById<ImageView>(R.id.banner_body)
      // Obtain the FirebaseAnalytics instance.
      val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
      // Logs an open_screen event with no parameters.
      mFirebaseAnalytics.logEvent("open_screen", null)
      //  FACEBOOK
      val logger = `LoginFragment$1`.newLogger(this)
      logger.logEvent("fb_mobile_home_screen", null)
      // Ask Notification Permission
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
          // The rationale and direct branches both send the same request with code 1001; no
          // rationale UI is shown.
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
              val permission = arrayOf(
                  Manifest.permission.POST_NOTIFICATIONS
              )
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  ActivityCompat.requestPermissions(this, permission, 1001)
              }
          } else {
              // Directly ask for the permission
              val permission = arrayOf(
                  Manifest.permission.POST_NOTIFICATIONS
              )
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  ActivityCompat.requestPermissions(this, permission, 1001)
              }
          }
      }
      noServiceLayout = findViewById(R.id.no_service_layout)
      appStoreLayout = findViewById(R.id.appStoreLayout1)
      refresh_page = findViewById(R.id.refresh_page)
      bannerLayout = findViewById(R.id.banner_layout_1)
      val bannerLayout2 = findViewById<LinearLayout>(R.id.banner_layout_2)
      bottomLayout = findViewById(R.id.banner_layout_3)
      address = findViewById(R.id.address)
      toolbar_layout = findViewById(R.id.toolbar_layout)
      brandsViewAll = findViewById(R.id.brands_view_all)
      nearbyViewAll = findViewById(R.id.nearby_view_all)
      couponViewAll = findViewById(R.id.coupon_viewall)
      popularBrandViewAll = findViewById(R.id.popular_brand_view_all)
      pickDeliver = findViewById(R.id.pick_deliver)
      voting_layout = findViewById(R.id.voting_layout)
      offerLayout = findViewById(R.id.offer_layout)
      addressLayout = findViewById(R.id.address_layout)
      addressText = findViewById(R.id.logo)
      // DatabaseHandler
      orderProductDatabase = DatabaseHandler(this, 2)
      offersRecyclerview = findViewById(R.id.offers_recyclerview)
      servicesRecyclerview = findViewById(R.id.services_recyclerview)
      brandsRecyclerview = findViewById(R.id.brands_recyclerview)
      spotlightRecyclerview = findViewById(R.id.spotlight_recyclerview)
      nearbyRecyclerview = findViewById(R.id.nearby_recyclerview)
      combo_recyclerview = findViewById(R.id.combo_recyclerview)
      popularCuisineRecyclerview = findViewById(R.id.popular_cusine_recyclerview)
      popularBrandRecyclerview = findViewById(R.id.popular_brand_recyclerview)
      flash_recyclerview = findViewById(R.id.flash_recyclerview)
      newsRecyclerview = findViewById(R.id.news_recyclerview)
      combo_layout_title1 = findViewById(R.id.combo_layout_title1)
      searchButton = findViewById(R.id.search_button)
      votingImage = findViewById(R.id.votingImage)
      val displayerAttachableView = findViewById<RelativeLayout>(R.id.displayerAttachableView)
      // OneSignal is initialized here, before CheckUserDetailsCallback sends tags and the external
      // user id.
      OneSignal.initWithContext(this)
      addressText.setText(appPreferences.getStr("HOME_USER_ADDRESS1"))
      address.setText(appPreferences.getStr("HOME_USER_ADDRESS2"))
      layoutTitle1 = findViewById(R.id.layout_title1)
      layoutTitle2 = findViewById(R.id.layout_title2)
      spotlightLayout = findViewById(R.id.spotlight_layout)
      layoutTitle3 = findViewById(R.id.layout_title3)
      layoutTitle4 = findViewById(R.id.layout_title4)
      layoutTitle44 = findViewById(R.id.layout_title44)
      layoutTitle5 = findViewById(R.id.layout_title5)
      layoutTitle6 = findViewById(R.id.layout_title6)
      dealLayout = findViewById(R.id.deal_layout)
      // Resets the selected popular category to the first one each time the screen is created.
      appPreferences.setInt("Selected_Popular_cat_position", 0)

      // FIREBASE
      try {
          FirebaseApp.initializeApp(this)
          val firebaseAppCheck = FirebaseAppCheck.getInstance()
          // Installs Play Integrity as the App Check provider for the default Firebase app.
          firebaseAppCheck.installAppCheckProviderFactory(
              PlayIntegrityAppCheckProviderFactory.getInstance(),
          )
          appUpdateManager = AppUpdateManagerFactory.create(this)
          val appUpdateInfoTask = appUpdateManager!!.getAppUpdateInfo()
          // The first update check uses HomeMainScreenUpdateHandler role 0; onResume uses role 1.
          appUpdateInfoTask.addOnSuccessListener(HomeMainScreenUpdateHandler(this, 0))
          appUpdateManager!!.registerListener(listener)
          if (appPreferences.getBool("New_AppLogin") == true) {
              // In app review
              val context: Context = applicationContext ?: this
              val reviewManager = ReviewManagerFactory.create(context)
              val reviewInfoTask = reviewManager.requestReviewFlow()
              // Only logged-in users get the review flow. The lambda receives the review manager
              // and this activity when requestReviewFlow completes.
              reviewInfoTask.addOnCompleteListener(`ComponentMonitor$$ExternalSyntheticLambda0`(9, reviewManager, this))
              // End in app review
          }
      } catch (e: Exception) {
          e.printStackTrace()
      }
      refresh_page.setOnRefreshListener(HomeMainScreenNavigationListener(this))
      // Online: show the loading screen and start loadCities, whose callback chain loads the
      // sections. Offline: nothing is loaded; a lifecycle-bound no-internet dialog appears, and
      // HomeConnectionCallback role 14 handles the connection change.
      if (ApiUtils.hasNetwork(this)) {
          val mProgressCard = findViewById<LinearLayout>(R.id.loading_screen)
          mProgressCard.visibility = View.VISIBLE
          loadCities()
      } else {
          NoInternetDialogSignal.Builder(
              this,
              lifecycle,
          ).apply {
              dialogProperties.apply {
                  connectionCallback = HomeConnectionCallback(this@HomeMainScreen, 14)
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
      // Each click target shares HomeMainScreenNavClickListener, and the number picks the
      // destination. Roles 0 to 12 are used here, 13 for the wallet, and 7 and 14 elsewhere in
      // this class.
      addressLayout.setOnClickListener(HomeMainScreenNavClickListener(this, 2))
      val pickupDropLayout = findViewById<LinearLayout>(R.id.pickup_drop_layout)
      pickupDropLayout.setOnClickListener(HomeMainScreenNavClickListener(this, 3))
      val helpLine = findViewById<FloatingActionButton>(R.id.whatsapp1)
      helpLine.setOnClickListener(HomeMainScreenNavClickListener(this, 4))
      val call = findViewById<FloatingActionButton>(R.id.call1)
      call.setOnClickListener(HomeMainScreenNavClickListener(this, 5))
      // errorPage is the same votingImage view already bound to the votingImage field.
      val errorPage = findViewById<GifImageView>(R.id.votingImage)
      errorPage.setOnClickListener(HomeMainScreenNavClickListener(this, 6))
      val exclusiveViewAll = findViewById<LinearLayout>(R.id.exclusive_view_all)
      exclusiveViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 0))
      brandsViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 8))
      nearbyViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 9))
      // Coupon ViewAll
      couponViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 10))
      popularBrandViewAll.setOnClickListener(HomeMainScreenNavClickListener(this, 11))
      offerLayout.setOnClickListener(HomeMainScreenNavClickListener(this, 12))
      searchButton.setOnClickListener(HomeMainScreenNavClickListener(this, 1))
      // Bottom Navigation
      val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
      // A null background lets whatever is behind the bottom bar show through.
      bottomNavigation.background = null
      // BottomNavigation
      val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
      // Bottom navigation selections go to the same listener type as pull-to-refresh.
      bottomNavigationView.setOnNavigationItemSelectedListener(HomeMainScreenNavigationListener(this))
  }

  // IsOpenRecently
  fun isOpenRecently(): Boolean {
    // Returns true for a call within 1000 ms of the last accepted one, without moving the
    // timestamp. For example, after a tap accepted at 5000 ms, a call at 5600 returns true, and
    // one at 6100 returns false and records 6100.
    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
      return true
    }
    mLastClickTime = SystemClock.elapsedRealtime()
    return false
  }

  // onDestroy
  override fun onDestroy() {
    super.onDestroy()
    try {
      // Frees Glide's memory cache. Being in the try, a failure here skips the two removals below.
      Glide.get(this).clearMemory()
      // Removes any pending mRunnable from mHandler.
      mHandler.removeCallbacks(mRunnable)
      // Unregisters the install listener so it no longer refers to this activity.
      appUpdateManager?.unregisterListener(listener)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // onResume
  override fun onResume() {
    super.onResume()
    try {
        // Runs after onCreate and on every return to the screen: refreshes active orders and the
        // badge, the API key check and the user profile.
        GetOrderDetails()
      checkAPIServices()
      checkUserDetails()
    // The second update check runs only if onCreate managed to create the update manager.
    if (appUpdateManager != null) {
        val appUpdateInfoTask = appUpdateManager!!.getAppUpdateInfo()
      appUpdateInfoTask.addOnSuccessListener(HomeMainScreenUpdateHandler(this, 1))
    }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }


    /**
     * Lists a product's price variations as radio rows. A tap stores the choice in preferences and
     * moves the single check mark.
     */
    class VariationSlotAdapter /*to list variations for products list */internal constructor(
        val mContext: HomeMainScreen,
        societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation> =
            societyDetails
        val context: HomeMainScreen
        /**
         * Rebuilt on every bind, with the argument 6.
         */
        var appPreferences: AppPreferences? = null
        /**
         * -1 means no row is checked until the user taps one.
         */
        var selectedPosition = -1

        init {
            context = mContext
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val myHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext, 6)

            // The name is set only when the variation name is non-null; otherwise the recycled
            // view keeps its previous text.
            if (societyDetails[position]!!.productVariationName != null) {
                val variation_name =
                    societyDetails[position]!!.productVariationName + " " +
                        societyDetails[position]!!.productVariationUnitName
                myHolder.variation_name.text = variation_name
            }
            // Shows the amount_symbol string, a space, then the price.
            if (societyDetails[position]!!.productPrice != null) {
                val mprice =
                    context.getResources().getString(R.string.amount_symbol) + " " +
                        societyDetails[position]!!.productPrice
                myHolder.variation_amount.text = mprice
            }
            // Only the row at selectedPosition is checked, so every rebind clears the other rows.
            val value = position == selectedPosition
            myHolder.button.isChecked = value
            // Each tap stores the variation under the Product_variation_* keys that the cart code
            // reads, and its other fields under SELECT_* keys. A null field is stored as the text
            // "null", because that is what toString() gives for null.
            myHolder.layout.setOnClickListener { _: View? ->
                appPreferences ?.setStr(
                    "Product_variation_amount",
                    societyDetails[position]!!.productPrice.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_QUANITY,
                    societyDetails[position]!!.productVariationQuantity.toString())
                appPreferences ?.setStr("Product_variation_id",
                    societyDetails[position]!!.productVariationId.toString())
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_UNIT_ID,
                    societyDetails[position]!!.productVariationUnitId.toString())
                appPreferences ?.setStr("Product_variation_name",
                    societyDetails[position]!!.productVariationName + " " + societyDetails[position]!!.productVariationUnitName)
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_UNIT_NAME,
                    societyDetails[position]!!.productVariationUnitName.toString())
                // This writes the same productPrice already stored under Product_variation_amount.
                appPreferences ?.setStr(AppConstants.SELECT_VARIATION_PRICE,
                    societyDetails[position]!!.productPrice.toString())
                // adapterPosition is read at tap time. notifyDataSetChanged then rebinds every
                // row, so after tapping row 2 with row 0 checked, only row 2 stays checked.
                selectedPosition = myHolder.adapterPosition
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return societyDetails.size
        }



        /**
         * Finds the name, amount, radio button and tappable header once per row view.
         */
        internal class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var variation_name: TextView
            var variation_amount: TextView
            var layout: LinearLayout
            var button: RadioButton

            init {
                variation_name = itemView.findViewById(R.id.variation_name)
                variation_amount = itemView.findViewById(R.id.variation_amount)
                button = itemView.findViewById(R.id.select_recycle_group_friend)
                layout = itemView.findViewById(R.id.header)
            }
        }


    }

    /**
     * Applies the profile reply to preferences, the wallet panel and OneSignal.
     */
    private class CheckUserDetailsCallback internal constructor(val screen: HomeMainScreen) : Callback<UserDetails> {
        /**
         * A failed request is treated like a logged-out user: wallet hidden and coupon state
         * reset.
         */
        override fun onFailure(call: Call<UserDetails>, t: Throwable) {
            val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
            mRelativeLayout.visibility = View.GONE
            screen.appPreferences!!.setInt("Coupon_Applied", 0)
            screen.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
            screen.appPreferences!!.setStr("SELECT_COUPON", "")
        }

        override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
            if (response.isSuccessful) {
                // body()!! and user!! throw on a successful reply without a body or user.
                screen.appPreferences!!.setStr("USERNAME", response.body()!!.user!!.name)
                screen.appPreferences!!.setStr("USERMOBILE",
                    response.body()!!.user!!.mobileNumber)
                screen.appPreferences!!.setStr("USERREFERRALCODE",
                    response.body()!!.user!!.referral_code)
                screen.appPreferences!!.setStr("USEREMAIL", response.body()!!.user!!.email)

                // A missing wallet is stored as "0.0".
                if (response.body()!!.user!!.wallet != null) {
                    screen.appPreferences!!.setStr("USERWALLET",
                        response.body()!!.user!!.wallet.toString())
                } else {
                    screen.appPreferences!!.setStr("USERWALLET", 0.0.toString())
                }

                // Subscription fields are written only when non-empty, so earlier stored values
                // remain when the reply leaves them out.
                if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "") {
                    screen.appPreferences!!.setStr("subscription_id",
                        response.body()!!.user!!.subscription_id)
                }

                if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "") {
                    screen.appPreferences!!.setStr("subscription_name",
                        response.body()!!.user!!.subscription_name)

                }

                if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "") {
                    screen.appPreferences!!.setStr("subscription_free_delivery_count",
                        response.body()!!.user!!.subscription_free_delivery_count)
                }

                val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                mRelativeLayout.visibility = View.VISIBLE

                // The wallet text parses the value as a float, so a wallet of 150 shows "₹ 150.0".
                // A missing wallet shows "₹ 0.0".
                if (response.body()!!.user!!.wallet != null) {
                    screen.appPreferences!!.setStr("USERWALLET",
                        response.body()!!.user!!.wallet.toString())
                    val mTextView = screen.findViewById<AppCompatTextView>(R.id.wallet_amount)
                    mTextView.text =
                        "₹ " + response.body()!!.user!!.wallet.toString().toFloat()
                } else {
                    screen.appPreferences!!.setStr("USERWALLET", 0.0.toString())
                    val mTextView = screen.findViewById<AppCompatTextView>(R.id.wallet_amount)
                    mTextView.text = "₹ 0.0"
                }

                // The wallet panel opens through HomeMainScreenNavClickListener role 13.
                screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                    .setOnClickListener(HomeMainScreenNavClickListener(screen, 13))

                if (response.body()!!.user!!.referral_code != null) {
                    // The referral code becomes the OneSignal external user id.
                    OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
                }
                // Each non-null profile field is sent as a separate OneSignal tag.
                if (response.body()!!.user!!.name != null) {
                    OneSignal.sendTag("user_name",
                        response.body()!!.user!!.name.toString())
                }
                if (response.body()!!.user!!.mobileNumber != null) {
                    OneSignal.sendTag("user_mobile_number",
                        response.body()!!.user!!.mobileNumber.toString())
                }
                if (response.body()!!.user!!.email != null) {
                    OneSignal.sendTag("user_email",
                        response.body()!!.user!!.email.toString())
                }
                // with a complete profile and a saved home location, tag the user's area
                if (response.body()!!.user!!.name != null &&
                    response.body()!!.user!!.name != "" && response.body()!!.user!!.email != null &&
                    response.body()!!.user!!.email != "" && response.body()!!
                        .user!!.mobileNumber != null && response.body()!!.user!!.mobileNumber != ""
                ) {
                    // Both saved coordinates must be non-null and non-empty before geocoding.
                    if (screen.appPreferences!!.getStr("HOME_USER_LAT") != null &&
                        screen.appPreferences!!.getStr("HOME_USER_LAT") != ""
                    ) {
                        if (screen.appPreferences!!.getStr("HOME_USER_LONG") != null &&
                            screen.appPreferences!!.getStr("HOME_USER_LONG") != ""
                        ) {
                            // Geocoder.getFromLocation blocks while it looks up the address, so it
                            // runs on a plain background thread.
                            Thread {
                            try {
                                if (Geocoder.isPresent()) {
                                    val geocoder = Geocoder(screen, Locale.getDefault())
                                    val addresses = geocoder.getFromLocation(screen.appPreferences!!.getStr(
                                        "HOME_USER_LAT").toString().toDouble(),
                                        screen.appPreferences!!.getStr(
                                            "HOME_USER_LONG").toString().toDouble(),
                                        1)
                                    if (addresses != null && addresses.isNotEmpty()) {
                                        val address = addresses[0]
                                        // A blank locality sends no tag. Otherwise the tag is
                                        // "subLocality locality" when a sub-locality exists, and
                                        // only the locality when it does not.
                                        when {
                                            address.locality != null && address.locality.isNotBlank() && address.locality.isNotEmpty() -> if (address.subLocality != null && address.subLocality.isNotBlank() && address.subLocality.isNotEmpty()) {
                                                OneSignal.sendTag("location",
                                                    address.subLocality.toString() + " " +
                                                            address.locality.toString())
                                            } else {
                                                OneSignal.sendTag("location",
                                                address.locality.toString())
                                            }
                                        }
                                    }
                                }
                            } catch (exp: IOException) {
                                exp.printStackTrace()
                            } catch (exp: RuntimeException) {
                                exp.printStackTrace()
                            } catch (exp: Exception) {
                                exp.printStackTrace()
                            }
                            }.start()
                        }
                    }
                }
            } else {
                // A non-successful HTTP status resets the wallet and coupon state, just like
                // onFailure.
                run {
                    val mRelativeLayout = screen.findViewById<RelativeLayout>(R.id.wallet_layout)
                    mRelativeLayout.visibility = View.GONE
                    screen.appPreferences!!.setInt("Coupon_Applied", 0)
                    screen.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                    screen.appPreferences!!.setStr("SELECT_COUPON", "")
                }
            }
        }
    }

    /**
     * Renders recommended product rows with price, discount, stock status and a picker that feeds
     * updateProductWithoutAddons.
     */
    class ServiceProductsAdapter(private val screen: HomeMainScreen, val cont: Context, val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Both are rebuilt on every bind, using the adapter's context.
         */
        var appPreferences: AppPreferences? = null
        var orderProductDatabase: DatabaseHandler? = null


        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val holder = holder as ViewHolder?
            val layoutInflater = cont
            appPreferences = AppPreferences(layoutInflater, 6)
            orderProductDatabase = DatabaseHandler(layoutInflater, 2)

            // productName!! throws for a product without a name.
            holder!!.productName.text = allProductsArrayList[i].productName!!.capitalize()
            // Marking the view selected lets a marquee-ellipsized TextView scroll.
            holder.productName.isSelected = true

            if (allProductsArrayList[i].shopName == null || allProductsArrayList[i].shopName == "") {
                // INVISIBLE rather than GONE keeps the row height the same when there is no shop
                // name.
                holder.productHotel.visibility = View.INVISIBLE
            } else {
                holder.productHotel.isSelected = true
                holder.productHotel.visibility = View.VISIBLE
                holder.productHotel.text = allProductsArrayList[i].shopName!!.capitalize()
            }

            holder.view_more.visibility = View.GONE

            // A listener is attached to view_more even though it is hidden just above.
            holder.view_more.setOnClickListener(AppDetailsClickListener(holder, 8))

            holder.bestSellerLayout.visibility = View.GONE

            if (allProductsArrayList[i].productType != null && allProductsArrayList[i].productType == 0) {
                holder.vegNonVeg.setImageResource(R.drawable.nonveg)
            } else if (allProductsArrayList[i].productType != null && allProductsArrayList[i].productType == 1) {
                holder.vegNonVeg.setImageResource(R.drawable.veg)
            }

            val addToBag = holder.addToBag
            val numberPicker = holder.numberPicker

            if (allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation!!.isEmpty()) {

                // Presence is checked with the first variation's variationId. The picker total
                // below then adds the quantities of every cart entry for the product id, so
                // entries of 2 and 1 show 3.
                var getCount = orderProductDatabase!!.recipePresent(allProductsArrayList[i].productId.toString() + "", allProductsArrayList[i].priceVariation!![0].variationId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString() + "")
                if (getCount != 0) {
                    addToBag.visibility = View.GONE
                    val orderProductsArrayList = orderProductDatabase!!.cartProduct(allProductsArrayList[i].productId!!.toString())
                    getCount = 0
                    for (index in orderProductsArrayList.indices) {
                        getCount += orderProductsArrayList[index].selectedQuantity!!.toInt()
                    }
                    numberPicker.value = getCount
                    numberPicker.visibility = View.VISIBLE
                } else {
                    numberPicker.visibility = View.GONE
                    addToBag.visibility = View.VISIBLE
                }
            }

            // The percentage off is 100 minus 100 times price over demo price. For example, price
            // 80 against 100 gives 80, shown as "20 % OFF".
            if (!allProductsArrayList[i].priceVariation!!.isEmpty() && allProductsArrayList[i].priceVariation!![0].demoProductPrice != null) {

                val diff = allProductsArrayList[i].priceVariation!![0].productPrice!!.toFloat() / allProductsArrayList[i].priceVariation!![0].demoProductPrice!!.toFloat()
                val d = 100f
                val a = d * diff

                // Values at or outside 0 and 100 hide the label. That covers a price above the
                // demo price and a demo price of 0, where float division gives infinity.
                if (a > 0f && a < 100f) {
                    val d1 = d - a
                    // A discount that rounds to 0, such as 99.7 against 100, hides the label.
                    if (Math.round(d1) != 0) {
                        holder.offer.visibility = View.VISIBLE
                        holder.offer.text = Math.round(d1).toString() + " % OFF"
                    } else {
                        holder.offer.visibility = View.GONE
                    }
                } else {
                    holder.offer.visibility = View.GONE
                }
            } else {
                holder.offer.visibility = View.GONE
            }

            if (allProductsArrayList[i].priceVariation!!.isNotEmpty()) {
                holder.productAmount.text = allProductsArrayList[i].priceVariation!![0].productPrice.toString().format()
                val demoAmount = allProductsArrayList[i].priceVariation!![0].demoProductPrice
                // A positive demo price shows it struck through with its symbol. Zero or null
                // hides both views.
                if (demoAmount != null && demoAmount > 0) {
                    holder.demoAmountSymbol.visibility = View.VISIBLE
                    holder.demoProductAmount.visibility = View.VISIBLE
                    holder.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation!![0].demoProductPrice!!
                    holder.demoProductAmount.paintFlags = holder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    holder.demoAmountSymbol.paintFlags = holder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else if (demoAmount != null && demoAmount == 0) {
                    holder.demoAmountSymbol.visibility = View.GONE
                    holder.demoProductAmount.visibility = View.GONE
                } else if (demoAmount == null) {
                    holder.demoAmountSymbol.visibility = View.GONE
                    holder.demoProductAmount.visibility = View.GONE
                }
            }

            // A new Dialog is created on every bind and handed to the add-button listener with
            // role 0.
            holder.addToBag.setOnClickListener(HomeMainScreenServiceProductsAdapterClickListener(Dialog(screen), this, i, screen, holder, 0))
            // Flash-sale products cap the quantity at their own maximum
            if (allProductsArrayList[i].flash_sale_status != null && (allProductsArrayList[i].flash_sale_status == 1)) {
                if (allProductsArrayList[i].flash_sale_status == null || allProductsArrayList[i].flash_sale_status == 0) {
                    appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                    numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
                } else {
                    // The flash maximum caps this row alone; the shared "Cart_Limit" stays for the
                    // other rows.
                    numberPicker.max = allProductsArrayList[i].flash_cart_maximum!!.toInt()
                }
            } else {
                appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
            }

            // The row index is captured at bind, and each picker change is passed with its value
            // and action to updateProductWithoutAddons.
            numberPicker.setValueChangedListener { value, action -> screen.updateProductWithoutAddons(allProductsArrayList[i], numberPicker, addToBag, value, action) }

            // Status 1 means the product can be ordered. The customizable label shows for more
            // than one variation, or for one variation with add-ons; products with no variations
            // leave the label unchanged.
            if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
                holder.actionContainer.visibility = View.VISIBLE
                if (allProductsArrayList[i].priceVariation!!.size > 1) {
                    holder.customizable.visibility = View.VISIBLE
                } else {
                    if (allProductsArrayList[i].priceVariation!!.size == 1) {
                        holder.customizable.visibility = if (allProductsArrayList[i].addonContent!!.isNotEmpty())
                            View.VISIBLE
                        else
                            View.INVISIBLE
                    }
                }

                // A product without an image shows the loading_sliding drawable instead of being
                // hidden.
                if ((allProductsArrayList[i].productImage == null) || (allProductsArrayList[i].productImage == "")) {
                    holder.productImg.setImageResource(R.drawable.loading_sliding)
                } else {
                    holder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(screen)
                                .load(allProductsArrayList[i].productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(holder.productImg)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    } catch (ex: IndexOutOfBoundsException) {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                holder.product_message.visibility = View.GONE

            } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {

                // Status 0 hides the actions but keeps their space, and shows the product's
                // message. Any other status leaves these views as the recycled row had them.
                holder.actionContainer.visibility = View.INVISIBLE
                val productImage = allProductsArrayList[i].productImage
                if ((productImage == null) || (productImage == "")) {
                    holder.productImg.visibility = View.GONE
                } else {
                    holder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(screen)
                                .load(allProductsArrayList[i].productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(holder.productImg)
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    } catch (ex: IndexOutOfBoundsException) {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                holder.product_message.text = allProductsArrayList[i].productMessage
                holder.product_message.visibility = View.VISIBLE
            }
        }

        /**
         * Finds every row view once, so bind only assigns values.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.item_home_rec_product, parent, false)
            val holder = ViewHolder(view)
            holder.bestSellerLayout = view.findViewById(R.id.best_seller_layout)
            holder.productImg = view.findViewById(R.id.product_img)
            holder.vegNonVeg = view.findViewById(R.id.veg_non_veg)
            holder.offer = view.findViewById(R.id.offer)
            holder.productName = view.findViewById(R.id.product_name)
            holder.productHotel = view.findViewById(R.id.product_description)
            holder.view_more = view.findViewById(R.id.view_more)
            holder.productAmount = view.findViewById(R.id.product_amount)
            holder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
            val amountSymbol: AppCompatTextView = view.findViewById(R.id.amount_symbol)
            holder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
            holder.actionContainer = view.findViewById(R.id.action_container)
            holder.addToBag = view.findViewById(R.id.add_to_bag)
            holder.numberPicker = view.findViewById(R.id.number_picker)
            holder.product_message = view.findViewById(R.id.product_message)
            holder.customizable = view.findViewById(R.id.customizable)
            return holder
        }

        // The row's views, found once in onCreateViewHolder
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            lateinit var bestSellerLayout: LinearLayout
            lateinit var productImg: GifImageView
            lateinit var vegNonVeg: ImageView
            lateinit var offer: AppCompatTextView
            lateinit var productName: AppCompatTextView
            lateinit var productHotel: AppCompatTextView
            lateinit var view_more: AppCompatTextView
            lateinit var productAmount: AppCompatTextView
            lateinit var demoProductAmount: AppCompatTextView
            lateinit var demoAmountSymbol: AppCompatTextView
            lateinit var actionContainer: LinearLayout
            lateinit var addToBag: LinearLayout
            lateinit var numberPicker: NumberPicker
            lateinit var product_message: AppCompatTextView
            lateinit var customizable: AppCompatTextView
        }
    }

    /**
     * Lists a product's add-ons as checkboxes with their prices. Check changes go to
     * AddonsCheckedChangeListener together with the home screen.
     */
    class AddonsAdapter(
        private val homeScreen: HomeMainScreen,
        val mData: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false)
            val holder = ViewHolder(view)
            // primaryText is looked up but not kept on the holder
            val primaryText: AppCompatTextView = view.findViewById(R.id.primaryText)
            holder.productAmount = view.findViewById(R.id.product_amount)
            holder.addonCheck = view.findViewById(R.id.addon_check)
            holder.addonLayout = view.findViewById(R.id.addon_layout)
            return holder
        }

        /**
         * The checkbox carries the add-on name. A new listener with this position and role 0
         * replaces the old one on each bind, and the checked state is not reset here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder: ViewHolder = holder as ViewHolder
            val data: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation> = mData
            val addonName: String = data[position]!!.getAddonName().toString()
            itemHolder.addonCheck!!.text = addonName
            val addonPrice: String = data[position]!!.getAddonPrice().toString()
            itemHolder.productAmount!!.text = addonPrice
            itemHolder.addonCheck!!.setOnCheckedChangeListener(AddonsCheckedChangeListener(position,0,homeScreen,this,itemHolder))
        }

        /**
         * Fields start null and are filled in onCreateViewHolder, so bind uses !! on them.
         */
        class ViewHolder(
            val layout: View,
            var productAmount: AppCompatTextView? = null,
            var addonCheck: CheckBox? = null,
            var addonLayout: RelativeLayout? = null,
        ) : RecyclerView.ViewHolder(layout)
    }
}
