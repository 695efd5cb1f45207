/*
 * Shows one store category as a two-column product grid and keeps the cart bar and coupon strip in
 * step with the local cart database. onCreate requests the sub-categories and the products for
 * sub-category "0" at the same time, and each call to loadSubCategoryProducts installs a new
 * TopSeliingProductAdapter whose rows read cart quantities from DatabaseHandler when they are
 * bound. A row tap either opens a product page, for products with several variations or any
 * add-on, or adds one unit through increaseCartQuantity and addProductWithoutAddons, which write
 * the cart and then call getOrderStatus. getOrderStatus also runs on each resume. It asks for the
 * store's coupon offers, and CouponValidityCheckCallback fills the strip and stores the coupon
 * amount, id and code in AppPreferences. The string preference Cart_Limit is read by the rows, and
 * a value of "0" blocks adding with an alert.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.util.AppPreferences
import com.travijuu.numberpicker.library.NumberPicker
import pl.droidsonroids.gif.GifImageView
import java.io.IOException
import android.util.Log
import com.valvavia.onlinedelivery.activity.CouponHelper
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.valvavia.onlinedelivery.activity.home.askOtherShop
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.appevents.FlushStatistics
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.mart.SubCategoryOutput
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity

/**
 * One category of the store: its sub-categories and the products of the chosen one, with the cart
 * bar. Started with the category's "cat_id" and "cat_name".
 */
class ActivitySingleShopSubCategory : AppCompatActivity() {
    /**
     * Created in onCreate. Every use dereferences it with !!, CouponValidityCheckCallback
     * included, so it must be set before any request is enqueued.
     */
    var appPreferences: AppPreferences? = null
    /**
     * The activity's own cart database handle, used by addProductWithoutAddons. Each product row
     * opens a separate DatabaseHandler(cont, 2) when it is bound.
     */
    var orderProductDatabase: DatabaseHandler? = null
    /**
     * Read once from the intent and sent as category_id with both requests started in onCreate.
     */
    var cat_id: String? = null
    var serviceList: RecyclerView? = null
    var overallserviceListLayout: View? = null
    var noServiceLayout: View? = null
    var topBannerLayout: View? = null
    /**
     * The coupon strip. CouponValidityCheckCallback shows it only for a non-zero subtotal with at
     * least one coupon in a successful reply. getOrderStatus hides it for a zero total, and the
     * callback hides it on every other outcome.
     */
    var couponvalidityLayout: View? = null
    /**
     * The strip's texts. extra_amount holds either the eligible message or the currency symbol
     * with the missing amount. coupon_instructions is shown only in the second case, and
     * coupon_code shows the first coupon's code in both.
     */
    var extra_amount: AppCompatTextView? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    /**
     * A disabled progress bar whose position is the subtotal's share of the coupon's required
     * amount, scaled to the bar's max.
     */
    var seekBar: SeekBar? = null
    /**
     * Declared lateinit and assigned in onCreate before any request goes out, because the product
     * callback sets its adapter and increaseCartQuantity casts that adapter to
     * TopSeliingProductAdapter.
     */
    lateinit var productList: RecyclerView
    val addonsArray = ArrayList<String>()
    val addonsNameArray = ArrayList<String>()
    val addonsAmountArray = ArrayList<String>()
    /**
     * Written with marker text, alongside the upper-cased product name in shopProductsName,
     * whenever a row opens the product page or AddOnsProductView.
     */
    var replaceProduct = ""
    var replaceVariationPage = ""
    var shopProductsName = ""
    /**
     * The picker value recorded after a change while Cart_Limit is not "0".
     */
    var numberPickerValue = 0
    /**
     * Set back to false just before a row opens AddOnsProductView.
     */
    var isVariationPage = false
    /**
     * The last cart limit alert from dialogAlert. popUpOpen reads whether it is showing, and the
     * row handlers check popUpOpen first, so taps are ignored while the alert is up.
     */
    private var alertDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_shop_sub_category)
        appPreferences = AppPreferences(this)
        orderProductDatabase = DatabaseHandler(this)
        cat_id = intent.getStringExtra("cat_id")
        findViewById<TextView>(R.id.toolbar_title).text = intent.getStringExtra("cat_name")
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        serviceList = findViewById(R.id.service_list)
        overallserviceListLayout = findViewById(R.id.overall_service_list_layout)
        noServiceLayout = findViewById(R.id.no_service_layout)
        topBannerLayout = findViewById(R.id.topBannerLayout)
        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)
        productList = findViewById(R.id.product_recyclerview)
        productList.layoutManager = GridLayoutManager(this, 2)
        findViewById<View>(R.id.view_cart_icon).setOnClickListener { startActivity(Intent(this, CartListActivity::class.java).putExtra("activity", "SearchActivity")) }
        val input = ShopInput()
        // The store id is stored as an int and turned into text for ShopInput.
        // ServiceCouponOfferInput in getOrderStatus takes the int directly.
        input.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        input.category_id = cat_id
        // Sub-categories are fetched by store and category. The reply goes to FlushStatistics,
        // created with this activity and cast to the callback type the call expects.
        ApiUtils.apiService(this).getSubCategoryApi(input).enqueue(FlushStatistics(this, 0, 14) as Callback<SubCategoryOutput>)
        // Both enqueue calls run asynchronously, so the product grid and the sub-category list can
        // arrive in either order.
        loadSubCategoryProducts(cat_id.toString(), "0")
    }

    /**
     * onResume runs after onCreate and on every return from the cart or a product page. The cart
     * bar and coupon strip are therefore rebuilt from the current cart each time the screen shows.
     */
    override fun onResume() {
        super.onResume()
        getOrderStatus()
    }

    /**
     * Called on both outcomes of the product request, so the loading screen never stays up after
     * the request ends. Nothing in this class makes it visible again, so later loads run without
     * it.
     */
    fun hideShimmer() {
        findViewById<View>(R.id.loading_screen).visibility = View.GONE
    }

    /** Shows the category's products of one sub-category, or of all of them for "0". */
    fun loadSubCategoryProducts(catId: String, subCatId: String) {
        val input = ShopInput()
        input.shop_id = appPreferences!!.getInt("STORE_ID").toString()
        input.category_id = catId
        input.sub_category_id = subCatId
        // Retrofit treats an HTTP error as a response with a null body. The elvis below turns that
        // into an empty list, so the grid is emptied rather than left unchanged.
        ApiUtils.apiService(this).getSingleShopProducts(input).enqueue(object : Callback<AllProductsDetails1> {
            override fun onResponse(call: Call<AllProductsDetails1>, response: Response<AllProductsDetails1>) {
                hideShimmer()
                // Each load installs a new adapter, which replaces the previous sub-category's
                // rows and their click handlers.
                productList.adapter = TopSeliingProductAdapter(this@ActivitySingleShopSubCategory, response.body()?.allProductsArrayList ?: ArrayList())
            }

            override fun onFailure(call: Call<AllProductsDetails1>, t: Throwable) = hideShimmer()
        })
    }

    /** The cart bar, and the coupon strip for a cart that is not empty. */
    fun getOrderStatus() {
        // The returned total is taken as the cart subtotal. Zero hides the coupon strip and skips
        // the request. Any other value reaches the callback as text and is parsed back there with
        // toInt.
        val total = showCartBar()
        if (total == 0) {
            couponvalidityLayout!!.visibility = View.GONE
            return
        }
        val input = ServiceCouponOfferInput()
        input.shopId = appPreferences!!.getInt("STORE_ID")
        // Offers are requested by store id and the saved home latitude and longitude, both read as
        // strings.
        input.latitude = appPreferences!!.getStr("HOME_USER_LAT")
        input.longitude = appPreferences!!.getStr("HOME_USER_LONG")
        // The callback keeps this activity so it can reach the strip's views and appPreferences.
        ApiUtils.apiService(this).getServiceCouponDetails(input).enqueue(CouponValidityCheckCallback(total.toString(), this))
    }

    /** Adds one unit of the product's only variation to the cart and shows the picker. */
    fun addProductWithoutAddons(products: AllProducts?, numberPicker: NumberPicker, addToBag: LinearLayout) {
        // The product, its service and its category must be non-null, and priceVariation needs at
        // least one entry, or these !! and index reads throw. The row handlers check the list
        // before the call chain reaches here.
        val product = products!!
        val variation = product.priceVariation[0]
        val service = product.service!!.serviceId.toString()
        val db = orderProductDatabase!!
        // The cart rows existing for this product, its first variation and its service decide
        // between an insert and an update.
        val rows = db.cartPriceItems(product.productId.toString(), variation.productVariationId.toString(), service)
        // The new quantity is the first row's quantity plus one. A row holding 2 gives "3", and no
        // row gives "1". The first variation's price fills both price fields.
        val line = OrderProducts(product.productId.toString(), product.category!!.categoryId.toString(),
            product.shopId.toString(), product.productName, variation.productPrice.toString(), variation.productPrice.toString(),
            ((rows.firstOrNull()?.noQuantity?.toInt() ?: 0) + 1).toString(),
            variation.productVariationId.toString(), variation.productVariationName + " " + variation.productVariationUnitName, service,
            "0", "0", "", "", "", "0")
        // Insert when no row matched; otherwise overwrite the row found by product id and
        // variation id.
        if (rows.isEmpty()) db.addToCartFile(line)
        else db.updateToCartPriceFile(line, product.productId.toString(), variation.productVariationId.toString())
        // The picker is set from a fresh read that sums every matching row, so it shows what the
        // database holds after the write. For example, rows of 1 and 3 show 4.
        numberPicker.value = db.cartPriceItems(product.productId.toString(), variation.productVariationId.toString(), service).sumOf { it.noQuantity!!.toInt() }
        numberPicker.visibility = View.VISIBLE
        addToBag.visibility = View.GONE
        // Refreshes the cart bar and checks coupon eligibility again for the new total.
        getOrderStatus()
    }

    /**
     * Adds the product. A combo product first offers its combos; with another shop's products in
     * the cart the user is asked first, and Proceed (AddProductClickListener, classId from) empties
     * the cart before adding.
     */
    fun increaseCartQuantity(list: ArrayList<AllProducts>, position: Int, from: Int, holder: TopSeliingProductAdapter.ViewHolder, preferences: AppPreferences, db: DatabaseHandler, combo: Boolean = list[position].comboStatus == 1) {
        // combo defaults from the row's comboStatus, so callers leave it out. The combo dialog's
        // "Add into cart" button passes false to reach the plain add path below.
        val products = list[position]
        // Row handlers call this, and by then productList holds the adapter set by
        // loadSubCategoryProducts.
        val adapter = productList.adapter as TopSeliingProductAdapter
        if (!combo) {
            // askOtherShop gets factories for the cancel and Proceed listeners of its dialog. A
            // false result adds the unit at once; a true result leaves the add to those listeners.
            // from is 0 from the add button and 1 from the product image.
            if (!askOtherShop(this, products, { dialog -> View.OnClickListener { dialog.dismiss() } },
                    { dialog -> AddProductClickListener(adapter, dialog, this, products, holder, from) }))
                addProductWithoutAddons(products, holder.numberPicker, holder.addToBag)
            return
        }
        // Combo products get a two-button dialog built on the exit-screen layout, with its title,
        // question and buttons relabelled.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_exit_screen)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Not cancelable, so back presses and outside taps do nothing, and one of the two buttons
        // must close it.
        dialog.setCancelable(false)
        dialog.findViewById<AppCompatTextView>(R.id.question1).text = "Combo Available"
        val question = dialog.findViewById<AppCompatTextView>(R.id.question2)
        question.visibility = View.VISIBLE
        question.text = "This product has combo product,Do you want to view the list of combo products?"
        dialog.findViewById<AppCompatTextView>(R.id.yes_btn).apply { text = "View List"; setOnClickListener(CartOrComboClickListener(dialog, adapter, this@ActivitySingleShopSubCategory)) }
        dialog.findViewById<AppCompatTextView>(R.id.no_btn).apply {
            text = "Add into cart"
            // Add into cart dismisses the dialog and calls back with combo false. That call takes
            // the non-combo branch, including the other-shop check, so the recursion stops after
            // one level.
            setOnClickListener { dialog.dismiss(); increaseCartQuantity(list, position, from, holder, preferences, db, false) }
        }
        dialog.show()
    }

    /** True while the cart limit alert is showing. */
    fun popUpOpen(preferences: AppPreferences) = alertDialog?.isShowing == true

    /**
     * Each call shows a new alert and keeps only the newest in alertDialog. OK has no listener, so
     * it only dismisses the alert, after which popUpOpen is false again.
     */
    fun dialogAlert(holder: TopSeliingProductAdapter.ViewHolder) {
        alertDialog = AlertDialog.Builder(this).setMessage("You have reached the cart limit").setPositiveButton("OK", null).show()
    }

    /**
     * Builds the product page intent with the category, sub-category and product ids as strings. A
     * product without a category or sub_category throws here through !!.
     */
    fun shopIntent(position: Int, category: ActivitySingleShopSubCategory, list: ArrayList<AllProducts>): Intent =
        Intent(category, SingleProductActivity::class.java).putExtra("cat_id", list[position].category!!.categoryId.toString())
            .putExtra("sub_cat_id", list[position].sub_category!!.sub_category_id.toString()).putExtra("product_id", list[position].productId.toString())

    /**
     * Must run right after startActivity so the slide animation applies to that transition. Every
     * product-opening path in the adapter calls it in that order.
     */
    fun runCustomTransitionAnimation() = overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)

    /** A product's add-ons as check boxes, the rows of the store's product lists. */
    class AddonsAdapter(mData: ArrayList<AllProducts.AddonsPriceVariation>) : SearchProductsActivity.AddonsAdapter(mData) {
        // The holder type of this subclass. Binding and the rest of the adapter come from
        // SearchProductsActivity.AddonsAdapter.
        class ViewHolder(view: View) : SearchProductsActivity.AddonsAdapter.ViewHolder(view)

        // Overrides the base holder factory so rows get this subclass's ViewHolder.
        override fun holder(view: View) = ViewHolder(view)
    }

    /**
     * A radio-button list of a product's price variations. Each row shows the name with its unit,
     * and the price after the currency symbol. A row is checked on bind only when its index equals
     * selectedPosition. Taps go to VotingActivityGetWalletAdapterClickListener with this adapter,
     * the index and the holder.
     */
    class VariationSlotAdapter(
        val mContext: ActivitySingleShopSubCategory,
        val societyDetails: ArrayList< AllProducts.ProductPriceVariation> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var appPreferences: AppPreferences? = null
        val context: ActivitySingleShopSubCategory = mContext
        var selectedPosition = -1 // Init to an invalid index

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rowView: View =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(rowView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var myViewHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext)
            // Name and price are filled only when non-null, so a null field leaves the text that a
            // recycled row last showed.
            if (societyDetails[position].productVariationName != null) {
                val str1 = societyDetails[position].productVariationName.toString()
                val str2 = societyDetails[position].productVariationUnitName.toString()
                val str = str1 + " " + str2
                myViewHolder.variation_name.text = str
            }
            if (societyDetails[position].productPrice != null) {
                val str =
                    context.resources.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice.toString()
                myViewHolder.variation_amount.text = str
            }

            // Set on every bind, so recycled rows drop a stale check. With selectedPosition at -1,
            // no row is checked.
            myViewHolder.button.isChecked = position == selectedPosition

            myViewHolder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, myViewHolder, 10))

        }

        override fun getItemCount(): Int {
            return societyDetails.size
        }
        /**
         * Widgets from item_date_list, looked up once for each created row.
         */
        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton =
                view.findViewById(R.id.button)
            val variation_name: AppCompatTextView =
                view.findViewById(R.id.variation_name)
            val variation_amount: AppCompatTextView =
                view.findViewById(R.id.variation_amount)
            val layout: RelativeLayout = view.findViewById(R.id.layout)
        }
    }




    /**
     * An inner class, so row handlers can reach the activity's state and methods. Each bind
     * rebuilds the row from its product and the cart database. Every listener captures the bound
     * position, so the list must not change without a rebind.
     */
    inner class TopSeliingProductAdapter(
        val cont: Context,
        val allProductsArrayList: ArrayList<AllProducts>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var appPreferences: AppPreferences? = null
        var orderProductDatabase: DatabaseHandler? = null
        var mLastClickTime: Long = 0

        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holderTopSelling = holder as ViewHolder
            // Both handles are recreated on each bind and shared by every row's listeners, which
            // use whichever handle was created last.
            appPreferences = AppPreferences(cont)
            orderProductDatabase = DatabaseHandler(cont, 2)

            if (allProductsArrayList[position].productName != null &&
                "" != allProductsArrayList[position].productName
            ) {
                // capitalize upper-cases only the first letter. A null or empty name leaves the
                // text as it was.
                val productName = "" + allProductsArrayList[position].productName!!.capitalize()
                holderTopSelling.productName.text = productName
                holderTopSelling.productName.isSelected = true
            }

            // The enclosing activity, passed to shopIntent and Glide and used for the transition
            // animation.
            val category = this@ActivitySingleShopSubCategory

            // item click listeners
            holderTopSelling.layout.setOnClickListener {
                mLastClickTime = SystemClock.elapsedRealtime()

                // Taps are ignored while the cart limit alert is showing.
                if (popUpOpen(appPreferences!!)) {
                    // do nothing
                } else {
                    // The activity fields record the tapped product before its page opens.
                    replaceProduct = "replaceProduct"
                    shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                    val intent = shopIntent(position, category, allProductsArrayList)
                    startActivity(cont, intent, null)
                    category.runCustomTransitionAnimation()
                }
            }

            holderTopSelling.productImg.setOnClickListener {
                mLastClickTime = SystemClock.elapsedRealtime()

                if (allProductsArrayList[position].priceVariation.isEmpty()) {
                    //do nothing
                } else {
                    if (popUpOpen(appPreferences!!)) {
                        // do nothing
                    } else {
                        var getPriceVariation = allProductsArrayList[position].priceVariation
                        var getAddOnsVariation = allProductsArrayList[position].addonContent
                        if (getPriceVariation.size > 1 || getAddOnsVariation.isNotEmpty()) {
                            replaceProduct = "replaceProduct"
                            shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                            val intent = shopIntent(position, category, allProductsArrayList)
                            startActivity(cont, intent, null)
                            category.runCustomTransitionAnimation()
                        }
                    }
                }
            }

            if (!allProductsArrayList[position].priceVariation.isEmpty() && allProductsArrayList[position].priceVariation[0].demoProductPrice != null) {
                val productPrice: Int? = allProductsArrayList[position].priceVariation[0].productPrice
                val demoProductPrice = allProductsArrayList[position].priceVariation[0].demoProductPrice
                // The price must be non-null here, because the !! operator throws otherwise; a
                // missing demo price hides the offer. Only the first variation is used. For
                // example, a price of 80 against a demo price of 100 gives 80, shown as "20 % OFF".
                val percent = ((productPrice!!.toFloat() / demoProductPrice!!.toFloat()) * 100)
                // Only a ratio strictly between 0 and 100 shows a badge. Price 100 against demo
                // 100 gives 100 and hides it. A price of 0 gives 0. A demo price of 0 gives
                // Infinity or NaN. All of these hide the badge.
                if (percent > 0 && percent < 100) {
                    holderTopSelling.offer.visibility = View.VISIBLE
                    // The discount is rounded. Price 70 against demo 90 gives 77.8, so 22.2 rounds
                    // to "22 % OFF".
                    holderTopSelling.offer.text = "" + (Math.round(100 - percent)) + " % OFF"
                } else {
                    holderTopSelling.offer.visibility = View.GONE
                }
            } else {
                holderTopSelling.offer.visibility = View.GONE
            }

            // This check matches on product, shop and service. An empty cart finds nothing, so a
            // recycled row gets its add button back.
            if (allProductsArrayList[position].priceVariation != null && !allProductsArrayList[position].priceVariation.isEmpty()) {
                val checkProductPresentWithProductId = orderProductDatabase!!.recipePresent(
                    "" + allProductsArrayList[position].productId, "" + allProductsArrayList[position].shopId, allProductsArrayList[position].service!!.serviceId.toString())

                // A non-zero result means the product is in the cart, so the add button gives way
                // to the picker.
                if (checkProductPresentWithProductId != 0 ) {
                    holderTopSelling.addToBag.visibility = View.GONE
                    // Quantities are summed over every row that getCartItems returns for this
                    // product id, so variations add up. For example, rows of 2 and 1 show 3.
                    val cartItems = orderProductDatabase!!.getCartItems("" + allProductsArrayList[position].productId)
                    var sumQ: Int = 0
                    for (i in 0 until cartItems.size) {
                        sumQ += cartItems[i].noQuantity!!.toInt()
                    }
                    holderTopSelling.numberPicker.value = sumQ
                    holderTopSelling.numberPicker.visibility = View.VISIBLE
                }
                else {
                    // Not in the cart: reset a recycled row to the add button.
                    holderTopSelling.numberPicker.visibility = View.GONE
                    holderTopSelling.addToBag.visibility = View.VISIBLE
                }
            }

            // Price and description come from the first variation only. The description text is
            // set, but the view stays hidden.
            if (!allProductsArrayList[position].priceVariation.isEmpty()) {
                val productPrice: Int? = allProductsArrayList[position].priceVariation[0].productPrice
                val demoProductPrice = allProductsArrayList[position].priceVariation[0].demoProductPrice
                val productVariationName = allProductsArrayList[position].priceVariation[0].productVariationName
                val productVariationUnitName = allProductsArrayList[position].priceVariation[0].productVariationUnitName

                holderTopSelling.productAmount.text = "" + productPrice
                holderTopSelling.productDescp.visibility = View.GONE

                holderTopSelling.productDescp.text = productVariationName + " " + productVariationUnitName

                // A positive demo price shows struck through beside the price. A demo price of 0
                // or null hides it.
                if (demoProductPrice != null && demoProductPrice > 0) {
                    holderTopSelling.demoAmountSymbol.visibility = View.VISIBLE
                    holderTopSelling.demoProductAmount.visibility = View.VISIBLE
                    holderTopSelling.demoProductAmount.text = ""+ allProductsArrayList[position].priceVariation[0].demoProductPrice
                    // The flag is OR-ed in, so binding again keeps the strike-through without
                    // stacking it.
                    holderTopSelling.demoProductAmount.paintFlags = holderTopSelling.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    holderTopSelling.demoAmountSymbol.paintFlags = holderTopSelling.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else if (demoProductPrice != null && demoProductPrice == 0) {
                    holderTopSelling.demoAmountSymbol.visibility = View.GONE
                    holderTopSelling.demoProductAmount.visibility = View.GONE
                }
                else if (demoProductPrice == null) {
                    holderTopSelling.demoAmountSymbol.visibility = View.GONE
                    holderTopSelling.demoProductAmount.visibility = View.GONE
                }
            }

            // add to bag click listener
            holderTopSelling.addToBag.setOnClickListener {
                // Add button: taps are ignored while the limit alert shows or when the product has
                // no variation.
                if (popUpOpen(appPreferences!!)) {
                    // do nothing
                } else {
                    if (allProductsArrayList[position].priceVariation.isEmpty()) {
                        //do nothing
                    } else {
                        if (popUpOpen(appPreferences!!)) {
                            // do nothing
                        } else {
                            var getPriceVariation = allProductsArrayList[position].priceVariation
                            var getAddOnsVariation = allProductsArrayList[position].addonContent
                            // Several variations or any add-on need a choice first, so the product
                            // page opens instead of adding.
                            if (getPriceVariation.size > 1 || getAddOnsVariation.isNotEmpty()) {
                                replaceProduct = "replaceProduct"
                                shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                                val intent = shopIntent(position, category, allProductsArrayList)
                                startActivity(cont, intent, null)
                                category.runCustomTransitionAnimation()
                            } else {
                                // A Cart_Limit of "0" blocks adding and shows the limit alert
                                // below.
                                if (appPreferences!!.getStr("Cart_Limit") != "0") {
                                    // With an empty cart, the unit goes straight to
                                    // increaseCartQuantity. Otherwise the cart is checked for this
                                    // product under shop id "0" and the row's service.
                                    val checkCart: Boolean  = orderProductDatabase!!.isCartEmpty()

                                    if (!checkCart) {
                                        val checkExist =  orderProductDatabase!!.recipePresent("" + allProductsArrayList[position].productId,""+0,
                                            allProductsArrayList[position].service!!.serviceId.toString()
                                        )

                                        // A match sends the user to AddOnsProductView for this
                                        // product. No match adds the unit through
                                        // increaseCartQuantity.
                                        if (checkExist != 0) {
                                            val isCartEmptyOneToReg: Boolean =
                                                orderProductDatabase!!.isCartEmpty()
                                            isVariationPage = false
                                            if (!isCartEmptyOneToReg) {
                                                shopProductsName = allProductsArrayList[position].productName!!.uppercase(
                                                )
                                                replaceVariationPage = "replaceVariationPage"

                                                // The tapped product and index are handed to
                                                // AddOnsProductView. Every value is passed as a
                                                // string, with the variation index and add-on total
                                                // both at "0".
                                                val intent = Intent(
                                                    cont,
                                                    AddOnsProductView::class.java
                                                )
                                                // The products are not parcelable, so the page gets
                                                // the tapped product's id.
                                                try {
                                                    intent.putExtra(
                                                        "product_id",
                                                        allProductsArrayList[position].productId.toString()
                                                    )
                                                } catch (e: ClassCastException) {
                                                    e.message
                                                }

                                                intent.putExtra("position", "" + position)
                                                intent.putExtra("BackButton", "")
                                                intent.putExtra(
                                                    "variation_position",
                                                    "" + 0
                                                )
                                                intent.putExtra("addOns_total", "" + 0)
                                                intent.putExtra("call", "second")
                                                startActivity(cont, intent, null)
                                                category.runCustomTransitionAnimation()
                                            } else {


                                                increaseCartQuantity(
                                                        allProductsArrayList, position, 0, holderTopSelling, appPreferences!!, orderProductDatabase!!
                                                    )

                                            }
                                        } else {

                                             increaseCartQuantity(
                                                    allProductsArrayList,
                                                    position,
                                                    0,
                                                    holderTopSelling,
                                                    appPreferences!!, orderProductDatabase!!
                                                )
                                        }
                                    } else increaseCartQuantity(allProductsArrayList, position, 0, holderTopSelling, appPreferences!!, orderProductDatabase!!)
                                } else {
                                    // Reached only when Cart_Limit is "0".
                                    dialogAlert(holderTopSelling)
                                }
                            }
                        }
                    }
                }
            }

            // Cart_Limit is a single shared preference. A flash-sale row (status 1) caps its own
            // picker at its flash_cart_maximum and leaves the stored limit to the other rows; a
            // status 0 row or a null status writes back the stored value unchanged.
            if (allProductsArrayList[position].flash_sale_status != null && allProductsArrayList[position].flash_sale_status == 0 || allProductsArrayList[position].flash_sale_status != null &&
                allProductsArrayList[position].flash_sale_status == 1) {

                if (allProductsArrayList[position].flash_sale_status != null && allProductsArrayList[position].flash_sale_status == 0) {
                    appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit")!!)
                    // Cart_Limit must be stored and hold a whole number, or !! or toInt throws
                    // while binding. A stored "10" caps the picker at 10.
                    holderTopSelling.numberPicker.max = appPreferences!!.getStr("Cart_Limit")!!.toInt()
                } else if (allProductsArrayList[position].flash_sale_status != null && allProductsArrayList[position].flash_sale_status == 1) {
                    holderTopSelling.numberPicker.max = allProductsArrayList[position].flash_cart_maximum!!.toInt()
                }
            } else {
                appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit")!!)
                holderTopSelling.numberPicker.max = appPreferences!!.getStr("Cart_Limit")!!.toInt()
            }


            // Any picker change while Cart_Limit is not "0" opens the product page, unless the
            // limit alert shows, and then records the new value. A limit of "0" shows the alert
            // instead.
            holderTopSelling.numberPicker.setValueChangedListener { _, _ ->
                if (appPreferences!!.getStr("Cart_Limit") != "0") {
                    if (popUpOpen(appPreferences!!)) {
                        // do nothing
                    } else {
                        replaceProduct = "replaceProduct"
                        shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                        val intent = shopIntent(position, category, allProductsArrayList)
                        startActivity(cont, intent, null)
                        category.runCustomTransitionAnimation()
                    }
                    numberPickerValue = holderTopSelling.numberPicker.value
                } else {
                    dialogAlert(holderTopSelling)
                }
            }

            // Status 1 shows the add controls as the shop status allows. Status 0 hides them and
            // shows productMessage. Null or any other value changes neither.
            val productStatus: Int? = allProductsArrayList[position].productStatus
            // DATA writes the downloaded image to the disk cache before decoding, rather than
            // resized copies.
            val dataCacheStrategy = DiskCacheStrategy.DATA

            if (productStatus != null && productStatus == 1) {
                val shopStatus: Int? = allProductsArrayList[position].shopStatus
                // Shop status 1 shows the add controls. Status 0 hides them with INVISIBLE, which
                // keeps the row's layout. Null leaves them as they were.
                if (shopStatus != null && shopStatus == 1) {
                    holderTopSelling.actionContainer.visibility = View.VISIBLE
                } else if (shopStatus != null && shopStatus == 0) {
                    holderTopSelling.actionContainer.visibility = View.INVISIBLE
                }

                // The customizable label marks the products that open a page instead of adding
                // directly: more than one variation, or one variation with add-ons.
                if (allProductsArrayList[position].priceVariation.size > 1) {
                    holderTopSelling.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[position].priceVariation.size == 1) {
                    if (allProductsArrayList[position].addonContent.isNotEmpty()) {
                        holderTopSelling.customizable.visibility = View.VISIBLE
                    } else {
                        holderTopSelling.customizable.visibility = View.INVISIBLE
                    }
                }

                if (allProductsArrayList[position].productImage != null && "" !=
                    allProductsArrayList[position].productImage
                ) {
                    holderTopSelling.productImg.visibility = View.VISIBLE
                    try {
                        // Glide.with the activity ties the load to the activity's lifecycle. The
                        // loading banner serves as both the placeholder and the error image.
                        Glide.with(category)
                            .load(allProductsArrayList[position].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(dataCacheStrategy)
                            .into(holderTopSelling.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holderTopSelling.productImg.visibility = View.GONE
                }

                // The product message shows only for status 0.
                holderTopSelling.product_message.visibility = View.GONE
            } else if (productStatus != null && productStatus == 0) {
                // Status 0 hides the add controls whatever the shop status is.
                holderTopSelling.actionContainer.visibility = View.INVISIBLE
                if (allProductsArrayList[position].productImage != null && "" !=
                    allProductsArrayList[position].productImage
                ) {
                    holderTopSelling.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(category)
                            .load(allProductsArrayList[position].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(dataCacheStrategy)
                            .into(holderTopSelling.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holderTopSelling.productImg.visibility = View.GONE
                }
                holderTopSelling.product_message.text =
                    allProductsArrayList[position].productMessage
                holderTopSelling.product_message.visibility = View.VISIBLE
            }

            // product image click listener
            holderTopSelling.productImg.setOnClickListener {
                // Image taps act only for status-1 products with a variation. Several variations
                // or any add-on open the product page. A single plain variation is added when the
                // shop status is 1 or null.
                if (popUpOpen(appPreferences!!)) {
                    // do nothing
                } else {
                    if (allProductsArrayList[position].productStatus != null && (allProductsArrayList[position].productStatus == 1)) {
                        if (allProductsArrayList[position].shopStatus != null && (allProductsArrayList[position].shopStatus == 1)) {
                            if (allProductsArrayList[position].priceVariation.isEmpty()) {
                                //do nothing
                            } else if (allProductsArrayList[position].priceVariation.size > 1) {
                                replaceProduct = "replaceProduct"
                                shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                                val intent = shopIntent(position, category, allProductsArrayList)
                                startActivity(cont, intent, null)
                                category.runCustomTransitionAnimation()
                            } else {
                                if(allProductsArrayList[position].addonContent.isNotEmpty()) {
                                    replaceProduct = "replaceProduct"
                                    shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                                    val intent = shopIntent(position, category, allProductsArrayList)
                                    startActivity(cont, intent, null)
                                    category.runCustomTransitionAnimation()
                                } else {

                                     // from is 1 here to mark the image as the source; the add
                                     // button passes 0.
                                     increaseCartQuantity(allProductsArrayList, position, 1, holderTopSelling, appPreferences!!, orderProductDatabase!!)

                                }
                            }
                        } else if (allProductsArrayList[position].priceVariation.isEmpty()) {
                            //do nothing
                        } else if (allProductsArrayList[position].priceVariation.size > 1) {
                            replaceProduct = "replaceProduct"
                            shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                            val intent = shopIntent(position, category, allProductsArrayList)
                            startActivity(cont, intent, null)
                            category.runCustomTransitionAnimation()
                        }
                        else {
                            if(allProductsArrayList[position].addonContent.isNotEmpty()) {
                                replaceProduct = "replaceProduct"
                                shopProductsName = allProductsArrayList[position].productName!!.uppercase()
                                val intent = shopIntent(position, category, allProductsArrayList)
                                startActivity(cont, intent, null)
                                category.runCustomTransitionAnimation()
                            } else if (allProductsArrayList[position].shopStatus == null) {
                                // A closed shop (status 0) has its add controls hidden, so the
                                // image adds only while the shop status is unknown.
                                 increaseCartQuantity(allProductsArrayList, position, 1, holderTopSelling, appPreferences!!, orderProductDatabase!!)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Every lateinit widget of ViewHolder is assigned here before the holder is returned, so
         * binding can read all of them.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.service_item_subcat_product1, parent, false)
            // Call the view holder's constructor
            val viewHolderNewArrival = ViewHolder(view)
            // Store the widgets in the view holder
            viewHolderNewArrival.productImg = view.findViewById(R.id.product_img)
            viewHolderNewArrival.productName = view.findViewById(R.id.product_name)
            viewHolderNewArrival.productDescp = view.findViewById(R.id.product_hotel)
            viewHolderNewArrival.productAmount = view.findViewById(R.id.product_amount)
            viewHolderNewArrival.demoProductAmount = view.findViewById(R.id.demo_product_amount)
            val currencySymbol = view.findViewById<AppCompatTextView>(R.id.amount_symbol)
            viewHolderNewArrival.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
            viewHolderNewArrival.offer = view.findViewById(R.id.offer)
            viewHolderNewArrival.actionContainer = view.findViewById(R.id.action_container)
            viewHolderNewArrival.addToBag = view.findViewById(R.id.add_to_bag)
            viewHolderNewArrival.layout = view.findViewById(R.id.layout)
            viewHolderNewArrival.numberPicker = view.findViewById(R.id.number_picker)
            viewHolderNewArrival.product_message = view.findViewById(R.id.product_message)
            viewHolderNewArrival.customizable = view.findViewById(R.id.customizable)

            return viewHolderNewArrival
        }

        /**
         * Inner to the adapter. Its fields are lateinit and filled by onCreateViewHolder from
         * service_item_subcat_product1.
         */
        inner class ViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            lateinit var customizable: AppCompatTextView
            lateinit var layout: LinearLayout
            lateinit var addToBag: LinearLayout
            lateinit var demoAmountSymbol: AppCompatTextView
            lateinit var productImg: GifImageView
            lateinit var productName: AppCompatTextView
            lateinit var productDescp: AppCompatTextView
            lateinit var productAmount: AppCompatTextView
            lateinit var demoProductAmount: AppCompatTextView
            lateinit var product_message: AppCompatTextView
            lateinit var offer: AppCompatTextView
            lateinit var numberPicker: NumberPicker
            lateinit var actionContainer: LinearLayout
        }



    }


 /**
  * Fills the coupon strip from the first coupon in the reply. It stores the discount under
  * Coupon_Applied, with the coupon's id and code, in the activity's preferences. A failure, an
  * error reply, an empty list or a zero subtotal hides the strip. subtotal arrives as text and is
  * parsed with toInt at each use.
  */
 class CouponValidityCheckCallback (private val subtotal: String? , private val category : ActivitySingleShopSubCategory )  : Callback<CouponCodeDetails> {
    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
       // Network or parse failure: hide the strip and leave the stored coupon values as they were.
       category !!. couponvalidityLayout !!.visibility = View.GONE

    }

    override fun onResponse(call: Call<CouponCodeDetails>, response: Response<CouponCodeDetails>) {
        if (response.isSuccessful) {
            if (response.body()!!.couponOfferArrayList.isNotEmpty()) {
                // Only the first coupon is considered.
                val code = response.body()!!.couponOfferArrayList[0]
                if( subtotal!!.toInt()!=0) {
                    // Eligible when the subtotal reaches CouponHelper.getRequiredAmount. The strip
                    // says so and the instructions are hidden.
                    if (subtotal!!.toInt()  >= CouponHelper.getRequiredAmount(code)) {
                        category.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                        CouponHelper.setLabeledText("Coupon Code : ", code.offerCoupon,category.coupon_code!!)
                        category.coupon_instructions !!.visibility = View.GONE


                        // A null free_delivery updates only the text; the stored coupon values
                        // stay as they were.
                        if ( subtotal!!.toInt() != 0 && code.free_delivery != null) {
                            if (code.free_delivery == 0) {
                                // An offerPercentage of 0 or none marks a flat-amount coupon, so
                                // flatAmount is stored as the discount.
                                if (code.offerPercentage == null || code.offerPercentage == 0) {
                                    if (subtotal!!.toInt() >= CouponHelper.getRequiredAmount(code)) {
                                        // Flat coupon: flatAmount is stored as the discount, for
                                        // example 50 for a flat 50 off, with the coupon's id and
                                        // code.
                                        category.appPreferences!!.setInt(
                                            "Coupon_Applied",code.flatAmount !!)
                                        CouponHelper.saveCouponId(
                                            category.appPreferences, code,
                                            "SELECT_COUPON_ID")
                                        CouponHelper.saveCouponCode(
                                            category.appPreferences, code,
                                            "SELECT_COUPON")
                                    } else {
                                        category.appPreferences!!.setInt("Coupon_Applied", 0)
                                        category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        category.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                } else {
                                    if (subtotal!!.toInt() >= CouponHelper.getRequiredAmount(code)) {
                                        // Percent coupon: a subtotal of 450 gives 4.5 per percent,
                                        // so 10 % is 45.0, which rounds to 45. The discount is
                                        // then capped.
                                        val percentage = (subtotal!!.toInt()/100f).toDouble()
                                        val percentage_amount = percentage*code.offerPercentage!!
                                        Log.e("percentage_amount" , percentage_amount.toString())
                                        // At or below maximumDiscountAmount, the rounded amount is
                                        // stored. For example, 45 against a cap of 50 stores 45.
                                        if( Math.round(percentage_amount).toInt()<= code.maximumDiscountAmount !!){
                                            category.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                                Math.round(percentage_amount).toInt())
                                            CouponHelper.saveCouponId(
                                                category.appPreferences, code,
                                                "SELECT_COUPON_ID")
                                            CouponHelper.saveCouponCode(
                                                category.appPreferences, code,
                                                "SELECT_COUPON")
                                        }else if( Math.round(percentage_amount).toInt() > code.maximumDiscountAmount!!){
                                            category.appPreferences!!.setInt(
                                                "Coupon_Applied",code.maximumDiscountAmount !!)
                                            CouponHelper.saveCouponId(
                                                category.appPreferences, code,
                                                "SELECT_COUPON_ID")
                                            CouponHelper.saveCouponCode(
                                                category.appPreferences, code,
                                                "SELECT_COUPON")
                                        }

                                    } else {
                                        category.appPreferences!!.setInt("Coupon_Applied", 0)
                                        category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        category.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                }

                            } else if (code.free_delivery == 1) {
                                if (subtotal!!.toInt()  >= CouponHelper.getRequiredAmount(code)) {
                                    category.appPreferences!!.setInt("Coupon_Applied", 0)
                                    category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                    category.appPreferences!!.setStr("SELECT_COUPON", "")
                                }
                            }
                        }

                    } else if ( subtotal!!.toInt() < CouponHelper.getRequiredAmount(code)) {
                        // Not yet eligible: the strip shows the shortfall against
                        // minimumOrderingAmount. For example, a minimum of 300 and a subtotal of
                        // 250 show the symbol and 50.
                        val amount = code.minimumOrderingAmount !!- subtotal!!.toInt()
                        category.extra_amount!!.text =
                            category.resources.getString(R.string.amount_symbol) + amount
                        category.coupon_instructions!!.text = "more for eligibility to this coupon"
                        CouponHelper.setLabeledText("Coupon Code : ",code.offerCoupon,category.coupon_code!!)
                        category.coupon_instructions !!.visibility = View.VISIBLE
                        // The three coupon keys are cleared together whenever the subtotal falls
                        // short.
                        category.appPreferences!!.setInt("Coupon_Applied", 0)
                        category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                        category.appPreferences!!.setStr("SELECT_COUPON", "")
                    }
                    category.couponvalidityLayout !!.visibility = View.VISIBLE
                    // The bar only displays progress. It is disabled so the user cannot drag it.
                    category.seekBar !!.isEnabled = false


                    // Uses float division. A subtotal of 250 against 500 required, on a max of
                    // 100, gives 50. A subtotal past the requirement gives more than max, which
                    // the bar clamps to max.
                    val progress =  subtotal!!.toInt().toFloat() / CouponHelper.getRequiredAmount(code)
                    category.seekBar !!.progress = (progress * category.seekBar !!.max).toInt()
                    category.seekBar !!.setOnSeekBarChangeListener(CouponSeekBarListener(2))
                }else{
                    category.couponvalidityLayout !!.visibility= View.GONE
                }

            }
            else {
                category.couponvalidityLayout !!.visibility = View.GONE
            }
        }
        else{
            category.couponvalidityLayout !!.visibility = View.GONE
        }
    }
}
}
