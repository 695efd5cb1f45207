package com.valvavia.onlinedelivery.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.login.`LoginFragment$1`
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.zzg
import com.google.android.play.core.review.zzi
import com.google.common.base.Splitter
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.sessions.`FirebaseSessions$1$$ExternalSyntheticLambda0`
import com.google.firebase.tracing.`ComponentMonitor$$ExternalSyntheticLambda0`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.google.zxing.MultiFormatWriter
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityOutline1
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityOutline3
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.cusine.CuisineInput
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetailsInput
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByInput
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.spotlightres.SpotlightInput
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.valvavia.onlinedelivery.model.services.splash.ServicesInput
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.onesignal.OneSignal
import com.paytm.pgsdk.`PaytmPGActivity$4`
import com.paytm.pgsdk.PaytmUtility
import com.paytm.pgsdk.`PaytmWebView$4`
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker
import java.io.IOException
import kotlin.properties.NotNullVar
import me.relex.circleindicator.CircleIndicator2
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class HomeMainScreen : AppCompatActivity() {

  lateinit var appPreferences: `WorkDatabase$1`
  lateinit var orderProductDatabase: DatabaseHandler
  lateinit var addressText: AppCompatTextView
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
  var appUpdateManager: zzg? = null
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
  var mLastClickTime: Long = 0
  lateinit var brandsViewAll: LinearLayout
  lateinit var voting_layout: RelativeLayout
  lateinit var nearbyViewAll: LinearLayout
  lateinit var refresh_page: SwipeRefreshLayout
  lateinit var addressLayout: RelativeLayout
  lateinit var toolbar_layout: RelativeLayout
  lateinit var newsRecyclerview: DynamicHeightViewPager
  lateinit var pickDeliver: RelativeLayout
  var doubleBackToExitPressedOnce = false
  val mHandler = Handler()
  val mRunnable = HomeRunnable(this, 1)

  val activityResultLauncher = registerForActivityResult(FragmentManager.FragmentIntentSenderContract(3), `FirebaseSessions$1$$ExternalSyntheticLambda0`(29))

  val listener = InstallStateListener(this)

  val addonsArray: ArrayList<Any> = ArrayList()
  val addonsNameArray: ArrayList<Any> = ArrayList()
  val addonsAmountArray: ArrayList<Any> = ArrayList()

  // Spotlight Details
  fun GetSpotlightDetails() {
    val spotlightInput = SpotlightInput()
    spotlightInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    spotlightInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getSpotlightList(spotlightInput).enqueue(SpotlightDetailsCallback(this))
  }

  // Repeat Cart Dialog
  fun RepeatCartDialog(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout, position: Int) {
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
    val addonsProduct = orderProductDatabase.getRecipeAddonsPresent(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.productKey(products), products.service!!.serviceId.toString())
    val cartList: ArrayList<OrderProducts> = DealDayShopActivityOutline3.productCartList(orderProductDatabase, products)
    // Price names of the cart entries, comma separated and ending with a full stop
    var priceNames = ""
    for (index in 0 until cartList.size) {
      priceNames += if (index == cartList.size - 1) {
        cartList[index].priceName + "."
      } else {
        cartList[index].priceName + ","
      }
    }
    SplashActivityOutline1.setAddonsText(priceNames, " Addons - ", addonsProduct.addonName, question2)
    yesBtn.text = "Repeat"
    noBtn.text = "I'll Choose"
    noBtn.setOnClickListener(AddonsDialogClickListener(repeatDialog, this, products, mPicker, productAddCardView, 3))
    yesBtn.setOnClickListener(RepeatAddonsClickListener(repeatDialog, this, products, position, mPicker, productAddCardView, 0))
    try {
      repeatDialog.show()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Exclusive Shops
  fun getExclusiveShop() {
    layoutTitle3.visibility = View.GONE
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    getShopsListInput.userId = appPreferences.getInt("USERID")
    ApiUtils.apiService(this).getExclusiveShopList(getShopsListInput).enqueue(ExclusiveShopCallback(this))
  }

  // Flash Banner
  fun getFlashBanner() {
    val displayMetrics = DisplayMetrics()
    val screenHeight: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowMetrics = windowManager.currentWindowMetrics
      val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
      screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
    } else {
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      screenHeight = displayMetrics.heightPixels
    }
    val layoutParams = flash_recyclerview.layoutParams
    layoutParams.height = (screenHeight * 0.45).toInt()
    flash_recyclerview.layoutParams = layoutParams
    try {
      val shopInput = ShopInput()
      shopInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!.toString()
      shopInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!.toString()
      ApiUtils.apiService(this).getMultishopFlashBanner(shopInput).enqueue(`PaytmWebView$4`(this, 14))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Nearby Shops
  fun getNearbyDetails() {
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    getShopsListInput.userId = appPreferences.getInt("USERID")
    ApiUtils.apiService(this).getHomeNearByList(getShopsListInput).enqueue(NearbyDetailsCallback(this))
  }

  // Pre Order
  fun getPreOrderDetails() {
    val getShopsListInput = GetNearByInput()
    getShopsListInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    getShopsListInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getPreOrder(getShopsListInput).enqueue(PreOrderDetailsCallback(this))
  }

  // Services List
  fun getServicesList() {
    mRunnable.run()
    appPreferences.setStr("PickNEats_ORDER_ID", "")
    appPreferences.setStr("PickNEats_ORDER_STRING", "")
    val indicator = findViewById<CircleIndicator2>(R.id.indicator)
    val indicator1 = findViewById<CircleIndicator2>(R.id.indicator1)
    indicator2 = findViewById(R.id.indicator2)
    indicator3 = findViewById(R.id.indicator3)
    indicator4 = findViewById(R.id.indicator4)
    indicator5 = findViewById(R.id.indicator5)
    val servicesInput = ServicesInput()
    servicesInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!
    servicesInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!
    ApiUtils.apiService(this).getHomeServicesDetails(servicesInput).enqueue(ServicesListCallback(this))
  }

  // Voting Banner
  fun getVotingBanner() {
    try {
      val votingInput = RazorPayInput()
      votingInput.user_id = appPreferences.getInt("USERID")!!.toString()
      ApiUtils.apiService(this).getVotingBanners(votingInput).enqueue(VotingBannerCallback(this))
    } catch (e: Exception) {
      voting_layout.visibility = View.GONE
    }
  }

  // Update Product Without Addons
  fun updateProductWithoutAddons(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout, quantity: Int, actionEnum: ActionEnum) {
    if (orderProductDatabase.recipePresent(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.productKey(products), products.service!!.serviceId.toString()) != 0) {
      if (quantity == 0) {
        if (!products.priceVariation.isNullOrEmpty()) {
          if (DealDayShopActivityOutline3.variationType(products) == 1) {
            if (DealDayShopActivityOutline3.recipePriceCount(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.productKey(products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0])) != 0) {
              orderProductDatabase.deleteRecipePriceSelected(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0]), products.service!!.serviceId.toString())
              getOrderStatus()
              mPicker.visibility = View.GONE
              productAddCardView.visibility = View.VISIBLE
              return
            }
          } else {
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
              SplashActivityOutline1.setupDialogWindow(0, SplashActivityOutline1.requestDialogFeature(questionDialog, 1), questionDialog, R.layout.dialog_ques_screen, false).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
              val noBtn = questionDialog.findViewById<AppCompatTextView>(R.id.no_btn)
              val yesBtn = questionDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
              val question1 = questionDialog.findViewById<AppCompatTextView>(R.id.question1)
              val question2 = questionDialog.findViewById<AppCompatTextView>(R.id.question2)
              DealDayShopActivityOutline3.setQuestionTexts(question2, 0, "Multiple customized products added to your cart", question1, "Do you want edit this product in cart?")
              yesBtn.text = "Proceed"
              noBtn.text = "Cancel"
              noBtn.setOnClickListener(DismissClickListener(questionDialog, 16))
              yesBtn.setOnClickListener(ProceedClickListener(questionDialog, this, 1))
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
        val quantityText = quantity.toString()
        if (!products.priceVariation.isNullOrEmpty()) {
          if (DealDayShopActivityOutline3.variationType(products) == 1) {
            val orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
                DealDayShopActivityOutline3.productShopKey(products),
                DealDayShopActivityOutline3.productKey(products),
                DealDayShopActivityOutline3.productTypeKey(products),
                DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                quantityText,
                DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                    (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                } else {
                    ""
                },
                DealDayShopActivityOutline3.productSku(products),
                "0",
                "0",
                "",
                "",
                "",
                "0")
            orderProductDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), products.priceVariation[0].productVariationId!!.toString())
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
            if (actionEnum == ActionEnum.DECREMENT) {
              yesBtn.text = "Continue"
              noBtn.text = "I'll Choose"
            } else if (actionEnum == ActionEnum.INCREMENT) {
              yesBtn.text = "Repeat"
              noBtn.text = "I'll Choose"
            }
            noBtn.setOnClickListener(AddonsDialogClickListener(repeatDialog, this, products, mPicker, productAddCardView, 2))
            yesBtn.setOnClickListener(RepeatProductClickListener(repeatDialog, this, products, quantityText, mPicker, productAddCardView, 0))
            try {
              repeatDialog.show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
        productAddCardView.visibility = View.GONE
        mPicker.visibility = View.VISIBLE
      }
      return
    }
    productAddCardView.visibility = View.VISIBLE
    mPicker.visibility = View.GONE
  }

  // getOrderDetails
  fun GetOrderDetails() {
    val orderProductDatabase = DatabaseHandler(this, 2)
    val orderProductsItems = orderProductDatabase.allCartList()
    Log.e("order", orderProductsItems.size.toString())
    SetNotificationBadge(orderProductsItems.size)
    val activeOrdersRecyclerview = findViewById<RelativeLayout>(R.id.order_processing_layout)
    activeOrdersRecyclerview.visibility = View.GONE
    val activeOrdersShimmerRecyclerview = findViewById<DynamicHeightViewPager>(R.id.active_orders_recyclerview)
    if (appPreferences.getBool("New_AppLogin") == true) {
      val getProductsInput = GetOrderDetailsInput()
      getProductsInput.userId = appPreferences.getInt("USERID")
      try {
          ApiUtils.apiService(this).getActiveOrderDetails(getProductsInput).enqueue(GetOrderDetailsCallback(activeOrdersRecyclerview, this, activeOrdersShimmerRecyclerview))
      } catch (ignored: Exception) {
        ignored.printStackTrace()
      }
    }
  }

  // loadAddonsProducts
  fun LoadAddonsProducts(products: AllProductsDetails.AllProducts, textPicker: NumberPicker, productCardView: LinearLayout) {
    addonsArray.clear()
    addonsNameArray.clear()
    addonsAmountArray.clear()
    val bottomSheetDialogView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_addon_layout, null)
    val addOnsDialog = BottomSheetDialog(this@HomeMainScreen)
    addOnsDialog.setContentView(bottomSheetDialogView)
    addOnsDialog.setCancelable(true)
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
            val productsViewAdapter = AddonsAdapter(this, this@HomeMainScreen, products.addonContent)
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
    yesBtn!!.setOnClickListener(AddonsDialogClickListener(this, products, textPicker, productCardView, addOnsDialog, 0))
    try {
        addOnsDialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
  }

  // getorderstatus
  fun getOrderStatus() {
    val orderProductsItems = DatabaseHandler(this, 2).allCartList()
    Log.e("order", orderProductsItems.size.toString())
    SetNotificationBadge(orderProductsItems.size)
  }

  // Add Product Without Addons
  fun addProductWithoutAddons(products: AllProductsDetails.AllProducts, mPicker: NumberPicker, productAddCardView: LinearLayout) {
    mPicker.visibility = View.GONE
    productAddCardView.visibility = View.VISIBLE
    if (!products.priceVariation.isNullOrEmpty()) {
        if ((DealDayShopActivityOutline3.variationType(products) == 1)) {
            if ((DealDayShopActivityOutline3.recipePriceCount(products, orderProductDatabase, DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.productKey(products), DealDayShopActivityOutline3.variationKey(products.priceVariation[0])) == 0)) {
                val orderProductsAdapter: OrderProducts

                orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
                    products.category!!.categoryId!!.toString(),
                    DealDayShopActivityOutline3.productKey(products),
                    DealDayShopActivityOutline3.productTypeKey(products),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    "1",
                    DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                    if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                        (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                    } else {
                        ""
                    },
                    DealDayShopActivityOutline3.productSku(products),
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
                    DealDayShopActivityOutline3.productShopKey(products),
                    DealDayShopActivityOutline3.productKey(products),
                    DealDayShopActivityOutline3.productTypeKey(products),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    DealDayShopActivityOutline3.variationPrice(products.priceVariation[0]),
                    (orderProductDatabase.getRecipeQuantity(DealDayShopActivityOutline3.cartKey(orderProductDatabase, products), DealDayShopActivityOutline3.productSku(products), products.shopId!!.toString()).noQuantity!!.toInt() + 1).toString(),
                    DealDayShopActivityOutline3.variationKey(products.priceVariation[0]),
                    if ((products.priceVariation[0].productVariationName != null && products.priceVariation[0].productVariationUnitName != null && products.productName != null)) {
                        (products.priceVariation[0].productVariationName.toString() + " " + products.priceVariation[0].productVariationUnitName.toString())
                    } else {
                        ""
                    },
                    DealDayShopActivityOutline3.productSku(products),
                    "0",
                    "0",
                    "",
                    "",
                    "",
                    "0")
                orderProductDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), products.priceVariation[0].productVariationId!!.toString())
            }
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
            yesBtn!!.setOnClickListener(AddonsDialogClickListener(this, products, mPicker, productAddCardView, addOnsDialog, 1))
        }
    }
  }

  // AddToCartWithAddons
  fun addProductWithAddons(products: AllProductsDetails.AllProducts, productSlot: NumberPicker, productAddCardView: LinearLayout, productsList: String, mCartPreferables: String, addOnsType: String) {
    val ordersListDatabase = DatabaseHandler(this@HomeMainScreen, 2)
    productSlot.visibility = View.GONE
    productAddCardView.visibility = View.VISIBLE
    if ((ordersListDatabase.recipePriceAddonsPresent(DealDayShopActivityOutline3.productCode(products), DealDayShopActivityOutline3.productKey(products), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"), productsList, DealDayShopActivityOutline3.productSku(products)) != 0)) {
        appPreferences.getStr("Product_variation_name")
        val orderProductsAdapter = OrderProducts(DealDayShopActivityOutline3.productCode(products),
            DealDayShopActivityOutline3.productShopKey(products),
            DealDayShopActivityOutline3.productKey(products),
            DealDayShopActivityOutline3.productTypeKey(products),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            (ordersListDatabase.getRecipeQuantity(DealDayShopActivityOutline3.productCode(products), DealDayShopActivityOutline3.productKey(products), productsList, products.service!!.serviceId.toString()).noQuantity!!.toInt() + 1).toString(),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(appPreferences, "Product_variation_name"),
            DealDayShopActivityOutline3.addonsProductSku(products),
            "0",
            "1",
            productsList,
            mCartPreferables,
            addOnsType,
            "0")
        ordersListDatabase.updateToCartPriceFile(orderProductsAdapter, DealDayShopActivityOutline3.productCode(products), `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"), productsList)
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
            DealDayShopActivityOutline3.productShopKey(products),
            DealDayShopActivityOutline3.productKey(products),
            DealDayShopActivityOutline3.productTypeKey(products),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_amount"),
            "1",
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(appPreferences, "Product_variation_id"),
            `BarcodeFormat$EnumUnboxingLocalUtility`.`m$1`(appPreferences, "Product_variation_name"),
            DealDayShopActivityOutline3.addonsProductSku(products),
            "0",
            "1",
            productsList,
            mCartPreferables,
            addOnsType,
            "0")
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
    if (productsItemCount != 0) {
      val badge = bottomNavigationView.getOrCreateBadge()
      badge.setVisible(true)
      badge.setNumber(productsItemCount)
    } else {
      val badge = bottomNavigationView.getOrCreateBadge()
      badge.setVisible(false)
    }
  }

  // Update Location
  fun updateLocation() {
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

    if (appPreferences.getBool("New_AppLogin") == true) {
      val userDetailsInput = UserDetailsInput()
      userDetailsInput.userId = appPreferences.getInt("USERID").toString()
      val userDetailsCall = ApiUtils.apiService(this).userDetailsAPI(userDetailsInput)
      userDetailsCall!!.enqueue(UserDetailsCallback(this))
    } else {
      findViewById<RelativeLayout>(R.id.wallet_layout).visibility = View.GONE
      appPreferences.setInt("Coupon_Applied", 0)
      appPreferences.setInt("SELECT_COUPON_ID", 0)
      appPreferences.setStr("SELECT_COUPON", "")
    }
  }


  // Check Services
  fun checkAPIServices() {
    val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = conMgr.activeNetworkInfo
    if (activeNetwork != null) {
      if (activeNetwork.isConnected) {
        try {
            ApiUtils.apiService(this).getAPIKey()!!.enqueue(ApiKeyCallback(this))
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  // Location Updates
  fun loadCities() {
    if (appPreferences.getBool("HOME_USER_LOCATION_SELECT") == true) {
        if (SplashActivityOutline1.isPrefEmpty(appPreferences, "HOME_USER_LAT", "") || SplashActivityOutline1.isPrefEmpty(appPreferences, "HOME_USER_LONG", "")) {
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
    val homeProductViewAll = findViewById<View>(R.id.homeProduct_view_all)
    homeProductViewAll.setOnClickListener(ClickListener(this, 7))
    val recommendedHomeProductLayout = findViewById<RelativeLayout>(R.id.homeProductLayout)
    val recommendedProductsRecyclerview = findViewById<RecyclerView>(R.id.homeProduct_recyclerview)
    recommendedHomeProductLayout.visibility = View.GONE
    val getActiveProductsInput = CategoryInput()
    getActiveProductsInput.limit = 50.toString()
    getActiveProductsInput.latitude = appPreferences.getStr("HOME_USER_LAT")!!.toString()
    getActiveProductsInput.longitude = appPreferences.getStr("HOME_USER_LONG")!!.toString()
    val getActiveProductsResponse = ApiUtils.apiService(this).getRecProductsHomescreen(getActiveProductsInput)
    getActiveProductsResponse!!.enqueue(RecommendedProductsCallback(recommendedHomeProductLayout, recommendedProductsRecyclerview, this))
  }

  companion object {
      @JvmStatic
      fun showCustomToast(mToast: Toast, message: String, mActivity: Activity) {
          val inflater = mActivity.layoutInflater
          val layout = inflater.inflate(
              R.layout.custom_toast,
              mActivity.findViewById(R.id.custom_toast_layout_id)
          )

          // set a message
          val text = layout!!.findViewById<AppCompatTextView>(R.id.text)
          text.text = message

          // Toast...
          mToast.setGravity(Gravity.BOTTOM, 0, 250)
          mToast.duration = Toast.LENGTH_SHORT
          mToast.view = layout
          mToast.show()
      }
  }

  override fun onBackPressed() {
      if (doubleBackToExitPressedOnce) {
          if (!DealDayShopActivityOutline3.isCartEmpty(orderProductDatabase)) {
              orderProductDatabase.deleteAll()
              appPreferences.setInt("TIP_CHARGES", 0)
          }
          val intent = Intent(Intent.ACTION_MAIN)
          intent.addCategory(Intent.CATEGORY_HOME)
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          startActivity(intent)
          overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
          return
      }
      doubleBackToExitPressedOnce = true
      val toast = Toast(this@HomeMainScreen)
      val message = "Please click back again to close app"
      showCustomToast(toast, message, this)
      try {
          Handler().postDelayed(HomeRunnable(this, 0), 1500)
      } catch (e: Exception) {
          e.printStackTrace()
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      enableEdgeToEdge()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          getWindow().setDecorFitsSystemWindows(true)
      } else {
          WindowCompat.setDecorFitsSystemWindows(getWindow(), true)
      }
      WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).apply {
          isAppearanceLightStatusBars = false
      }
      getWindow().setNavigationBarColor(getColor(R.color.white))
      getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark))
      getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
      setContentView(R.layout.activity_home_screen)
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
      appPreferences = `WorkDatabase$1`(this, 6)
      val bannerBody = findViewById<ImageView>(R.id.banner_body)
      // Obtain the FirebaseAnalytics instance.
      val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
      mFirebaseAnalytics.logEvent("open_screen", null)
      //  FACEBOOK
      val logger = `LoginFragment$1`.newLogger(this)
      (logger.`this$0` as AppEventsLoggerImpl).logEvent("fb_mobile_home_screen", null)
      // Ask Notification Permission
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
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
      appPreferences.setInt("Selected_Popular_cat_position", 0)

      // FIREBASE
      try {
          FirebaseApp.initializeApp(this)
          val firebaseAppCheck = FirebaseAppCheck.getInstance()
          firebaseAppCheck.installAppCheckProviderFactory(
              PlayIntegrityAppCheckProviderFactory.getInstance(),
          )
          appUpdateManager = PaytmUtility.create(this)
          val appUpdateInfoTask = appUpdateManager!!.getAppUpdateInfo()
          appUpdateInfoTask.addOnSuccessListener(`InputConnectionCompat$$ExternalSyntheticLambda0`(AppUpdateListener(this, 0), 27))
          appUpdateManager!!.registerListener(listener)
          if (appPreferences.getBool("New_AppLogin") == true) {
              // In app review
              val context: Context = applicationContext ?: this
              val reviewManager = Splitter(zzi(context))
              val reviewInfoTask = reviewManager.requestReviewFlow()
              reviewInfoTask.addOnCompleteListener(`ComponentMonitor$$ExternalSyntheticLambda0`(9, reviewManager, this))
              // End in app review
          }
      } catch (e: Exception) {
          e.printStackTrace()
      }
      refresh_page.setOnRefreshListener(RefreshListener(this))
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
                  connectionCallback = `PaytmPGActivity$4`(this@HomeMainScreen, 14)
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
      addressLayout.setOnClickListener(ClickListener(this, 2))
      val pickupDropLayout = findViewById<LinearLayout>(R.id.pickup_drop_layout)
      pickupDropLayout.setOnClickListener(ClickListener(this, 3))
      val helpLine = findViewById<FloatingActionButton>(R.id.whatsapp1)
      helpLine.setOnClickListener(ClickListener(this, 4))
      val call = findViewById<FloatingActionButton>(R.id.call1)
      call.setOnClickListener(ClickListener(this, 5))
      val errorPage = findViewById<GifImageView>(R.id.votingImage)
      errorPage.setOnClickListener(ClickListener(this, 6))
      val exclusiveViewAll = findViewById<LinearLayout>(R.id.exclusive_view_all)
      exclusiveViewAll.setOnClickListener(ClickListener(this, 0))
      brandsViewAll.setOnClickListener(ClickListener(this, 8))
      nearbyViewAll.setOnClickListener(ClickListener(this, 9))
      // Coupon ViewAll
      couponViewAll.setOnClickListener(ClickListener(this, 10))
      popularBrandViewAll.setOnClickListener(ClickListener(this, 11))
      offerLayout.setOnClickListener(ClickListener(this, 12))
      searchButton.setOnClickListener(ClickListener(this, 1))
      // Bottom Navigation
      val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
      bottomNavigation.background = null
      // BottomNavigation
      val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
      bottomNavigationView.setOnNavigationItemSelectedListener(RefreshListener(this))
  }

  // IsOpenRecently
  fun isOpenRecently(): Boolean {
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
      Glide.get(this).clearMemory()
      mHandler.removeCallbacks(mRunnable)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // onResume
  override fun onResume() {
    super.onResume()
    try {
        GetOrderDetails()
      checkAPIServices()
      checkUserDetails()
    if (appUpdateManager != null) {
        val appUpdateInfoTask = appUpdateManager!!.getAppUpdateInfo()
      appUpdateInfoTask.addOnSuccessListener(`InputConnectionCompat$$ExternalSyntheticLambda0`(AppUpdateListener(this, 1), 28))
    }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
