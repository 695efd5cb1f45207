package com.valvavia.onlinedelivery.activity.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityUtils
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopUtils
import com.valvavia.onlinedelivery.activity.home.AddonsCheckedChangeListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.HomeServiceProductsLambda2
import com.valvavia.onlinedelivery.activity.home.WalletAdapterLambda0
import com.valvavia.onlinedelivery.activity.home.WalletAdapterLambda2
import com.valvavia.onlinedelivery.database.AppPreferences
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.search.SearchProductsInput
import com.valvavia.onlinedelivery.model.all_products.search.SearchRestaurantsInput
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import java.io.IOException
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import pl.droidsonroids.gif.GifImageView

/**
 * Search: shops (restaurant tab) or products (product tab) near the home location as the keyword
 * is typed; with a "search_type" other than "0", the products of the shop STORE_ID. The cart bar
 * shows the cart's items and total and opens the cart.
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class SearchRestaurantsProductsActivity : AppCompatActivity() {
    var listRadio: RecyclerView? = null
    var loadingScreen: LinearLayout? = null
    var noItemStatus: RelativeLayout? = null
    var no: AppCompatTextView? = null
    var mLayoutManager: LinearLayoutManager? = null
    var orderProductDatabase: DatabaseHandler? = null
    var appPreferences: `WorkDatabase$1`? = null
    private var searchKeyword: SearchView? = null
    private var restaurantSearch = true
    val addonsArray = arrayListOf<String>()
    val addonsNameArray = arrayListOf<String>()
    val addonsAmountArray = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_search_layout)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        orderProductDatabase = DatabaseHandler(this, 2)
        appPreferences = `WorkDatabase$1`(this, 6)
        listRadio = findViewById(R.id.list_radio)
        loadingScreen = findViewById(R.id.loading_screen)
        noItemStatus = findViewById(R.id.no_item_status)
        no = findViewById(R.id.no)
        searchKeyword = findViewById(R.id.search_keyword)
        loadingScreen!!.visibility = View.GONE
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.restaurant_view).setOnClickListener {
            restaurantSearch = true
            search(searchKeyword!!.query.toString())
        }
        findViewById<View>(R.id.product_view).setOnClickListener {
            restaurantSearch = false
            search(searchKeyword!!.query.toString())
        }
        findViewById<View>(R.id.view_cart_icon).setOnClickListener {
            startActivity(Intent(this, CartListActivity::class.java))
            overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
        searchKeyword!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = true.also { search(query) }
            override fun onQueryTextChange(newText: String) = true.also { search(newText) }
        })
        searchKeyword!!.setQuery(intent.getStringExtra("search_content") ?: "", true)
        getOrderStatusFromSearch()
    }

    private fun search(keyword: String) {
        if (keyword.isEmpty()) return
        val shopSearch = intent.getStringExtra("search_type").let { it != null && it != "0" }
        if (!ApiUtils.hasNetwork(this)) {
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.connectionCallback = LoadProductListCallback(this@SearchRestaurantsProductsActivity, keyword, if (shopSearch) 1 else 0)
            }.build()
        } else if (shopSearch) {
            getSearchShopProductsList(keyword)
        } else if (restaurantSearch) {
            loadingScreen!!.visibility = View.VISIBLE
            val input = SearchRestaurantsInput()
            input.keyword = keyword
            input.latitude = appPreferences!!.getStr("HOME_USER_LAT")
            input.longitude = appPreferences!!.getStr("HOME_USER_LONG")
            ApiUtils.apiService(this).searchRestaurantKeywords(input).enqueue(GetSearchRestaurantListDetailsCallback(this))
        } else {
            getSearchProductsList(keyword)
        }
    }

    private fun productsInput(keyword: String) = SearchProductsInput().also {
        loadingScreen!!.visibility = View.VISIBLE
        it.keyword = keyword
        it.latitude = appPreferences!!.getStr("HOME_USER_LAT")
        it.longitude = appPreferences!!.getStr("HOME_USER_LONG")
    }

    fun getSearchProductsList(keyword: String) {
        ApiUtils.apiService(this).searchAllProductKeywords(productsInput(keyword)).enqueue(GetSearchProductsListCallback(this))
    }

    // The shop's rows use the same product adapter as the product search.
    fun getSearchShopProductsList(keyword: String) {
        val input = productsInput(keyword)
        input.shopId = appPreferences!!.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).searchShopProductKeywords(input).enqueue(GetSearchProductsListCallback(this))
    }

    fun getOrderStatus3() = getOrderStatusFromSearch()

    /** Shows the cart bar with the cart's item count and total (add-on amounts included), or hides it when empty. */
    fun getOrderStatusFromSearch() {
        val cart = orderProductDatabase!!.allCartList()
        var count = 0
        var total = 0
        for (item in cart) {
            val quantity = item.noQuantity!!.toInt()
            count += quantity
            total += (item.recipeFixedPrice!!.toInt() + item.addonAmount.orEmpty().split(",").sumOf { it.toIntOrNull() ?: 0 }) * quantity
        }
        findViewById<View>(R.id.view_cart_dialog).visibility = if (cart.isEmpty()) View.GONE else View.VISIBLE
        findViewById<AppCompatTextView>(R.id.no_of_items).text = "$count " + getString(if (count == 1) R.string.item_word else R.string.items_word)
        findViewById<AppCompatTextView>(R.id.recipe_price).text = "" + total
    }

    override fun onResume() {
        super.onResume()
        getOrderStatusFromSearch()
    }

    override fun onBackPressed() {
        if (intent.getStringExtra("activity") == "cartActivity") startActivity(Intent(this, CartListActivity::class.java))
        else startActivity(Intent(this, HomeMainScreen::class.java))
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }

    /** The add-ons of a product as check boxes, for the add-on sheet. */
    class AddonsAdapter(
        private val activity: SearchRestaurantsProductsActivity,
        private val context: Context,
        val mData: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>
    ) : RecyclerView.Adapter<AddonsAdapter.ViewHolder>() {
        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val addonCheck: CheckBox = v.findViewById(R.id.addon_check)
            val productAmount: AppCompatTextView = v.findViewById(R.id.product_amount)
        }

        override fun getItemCount() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_addons, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.addonCheck.text = mData[position].addonName
            holder.productAmount.text = mData[position].addonPrice.toString()
            holder.addonCheck.setOnCheckedChangeListener(AddonsCheckedChangeListener(position, 13, activity, this, holder))
        }
    }

    inner class ServiceProductsAdapter(
        val cont: Context,
        val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val activity = this@SearchRestaurantsProductsActivity

        lateinit var appPreferences: AppPreferences
        lateinit var orderProductDatabase: DatabaseHandler

        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_product, parent, false)
            return ViewHolder(view)
        }

        /**
         * Holders are recycled, so any view property not assigned on a given path keeps the value from
         * the row previously bound to this holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val genericViewHolder = holder as ViewHolder
            // initialize Shared preferences
            appPreferences = AppPreferences(cont, 6)

            orderProductDatabase = DatabaseHandler(cont, 2)

            // This null and empty check is what keeps the !! below from throwing.
            if (allProductsArrayList[position].productName != null && allProductsArrayList[position].productName != "") {
                val holderProductName = genericViewHolder.productName
                var fontProductName = allProductsArrayList[position].productName
                // capitalize upper-cases only the first character, e.g. "paneer tikka" becomes "Paneer
                // tikka". format is applied after that.
                fontProductName = fontProductName!!.capitalize()

                fontProductName = SplashActivityUtils.format(fontProductName)
                holderProductName.text = fontProductName
            }
            if (allProductsArrayList[position].shopName != null && allProductsArrayList[position].shopName != "") {
                val holderHotelName = genericViewHolder.search_title
                var fontProductName = allProductsArrayList[position].shopName
                fontProductName = fontProductName!!.capitalize()

                fontProductName = SplashActivityUtils.format(fontProductName)
                holderHotelName.text = fontProductName

                // click on the shop name and pass the details of the product
                holderHotelName.setOnClickListener(WalletAdapterLambda0(this, position, activity, 28))
            }
            if (allProductsArrayList[position].productDescription != null && allProductsArrayList[position].productDescription != "") {
                val holderProductDescription = genericViewHolder.productHotel
                holderProductDescription.isSelected = true
                holderProductDescription.visibility = View.VISIBLE
                var fontProductDescription = allProductsArrayList[position].productDescription
                fontProductDescription = fontProductDescription!!.capitalize()

                fontProductDescription =
                    SplashActivityUtils.format(fontProductDescription)
                holderProductDescription.text = fontProductDescription
            } else {
                genericViewHolder.productHotel.visibility = View.GONE
            }

            // The best-seller badge is always hidden in this list.
            genericViewHolder.bestSellerLayout.visibility = View.GONE

            // 0 maps to the non-veg mark and 1 to the veg mark. Null or any other value leaves the
            // image unchanged.
            if (allProductsArrayList[position].productType != null && allProductsArrayList[position].productType == 0) {
                genericViewHolder.vegNonVeg.setImageResource(R.drawable.nonveg)
            } else if (allProductsArrayList[position].productType != null && allProductsArrayList[position].productType == 1) {
                genericViewHolder.vegNonVeg.setImageResource(R.drawable.veg)
            }

            // Evaluated once per bind, before the variant lookup below.
            val cartCheck = DealDayShopUtils.checkCart(orderProductDatabase)

            // When cartCheck is true or there are no price variations, this block does not touch the
            // picker or the add button.
            if (!cartCheck && allProductsArrayList[position].priceVariation != null && !allProductsArrayList[position].priceVariation.isEmpty()) {

                // if the product is already in the cart, show the quantity picker instead of the add button
                val productId = DealDayShopUtils.productKey(allProductsArrayList[position])
                val productSize = DealDayShopUtils.variantKey(allProductsArrayList[position])
                // service must be non-null whenever this block runs, or the !! throws.
                val merchantId = allProductsArrayList[position].service!!.serviceId
                val cartQuantity = orderProductDatabase.recipePresent(productId, productSize, merchantId.toString())
                // Zero shows the add button. Any other value hides it and shows the picker.
                if (cartQuantity != 0) {
                    genericViewHolder.addToBag.visibility = View.GONE
                    val cartProductList =
                        orderProductDatabase.cartProduct(allProductsArrayList[position].productId!!.toString())
                    // The picker value is folded from every cart row returned for this productId, not
                    // only the variant looked up above.
                    var total_qty = 0
                    for (k in cartProductList.indices) {
                        total_qty = SplashActivityUtils.sumQuantity(cartProductList[k], total_qty)
                    }
                    genericViewHolder.numberPicker.value = total_qty
                    genericViewHolder.numberPicker.visibility = View.VISIBLE
                } else {
                    genericViewHolder.numberPicker.visibility = View.GONE
                    genericViewHolder.addToBag.visibility = View.VISIBLE
                }
            }


            if (!allProductsArrayList[position].priceVariation.isEmpty()) {

                // Formatting the price and showing the struck-through demo price when there is one

                val fontPrice = allProductsArrayList[position].priceVariation[0].productPrice

                genericViewHolder.productAmount.text = SplashActivityUtils.format(fontPrice)
                // A positive demo price is shown struck through. Zero or null hides both demo views.
                if (allProductsArrayList[position].priceVariation[0].demoProductPrice != null && allProductsArrayList[position].priceVariation[0].demoProductPrice!! > 0) {

                    genericViewHolder.demoAmountSymbol.visibility = View.VISIBLE
                    genericViewHolder.demoProductAmount.visibility = View.VISIBLE
                    genericViewHolder.demoProductAmount.text =
                        "" + allProductsArrayList[position].priceVariation[0].demoProductPrice

                    // Strike-through is OR-ed into the existing flags, so setting it again on a
                    // recycled holder has no further effect.
                    genericViewHolder.demoProductAmount.paintFlags = genericViewHolder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    genericViewHolder.demoAmountSymbol.paintFlags = genericViewHolder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                } else if (allProductsArrayList[position].priceVariation[0].demoProductPrice != null && allProductsArrayList[position].priceVariation[0].demoProductPrice == 0) {
                    genericViewHolder.demoAmountSymbol.visibility = View.GONE
                    genericViewHolder.demoProductAmount.visibility = View.GONE
                } else if (allProductsArrayList[position].priceVariation[0].demoProductPrice == null) {
                    genericViewHolder.demoAmountSymbol.visibility = View.GONE
                    genericViewHolder.demoProductAmount.visibility = View.GONE
                }

            }

            genericViewHolder.addToBag.setOnClickListener(
                WalletAdapterLambda2(activity,
                    this, position,
                    genericViewHolder, 16)
            )

            /*Cart Limit*/
            if (allProductsArrayList[position].flash_sale_status != null && (allProductsArrayList[position].flash_sale_status == 0 || allProductsArrayList[position].flash_sale_status != 1)) {
                DealDayShopUtils.resetCartLimit(appPreferences,
                    "Cart_Limit",
                    appPreferences,
                    "Cart_Limit")
                DealDayShopUtils.resetCartLimit(appPreferences,
                    "Cart_Limit",
                    genericViewHolder.numberPicker)

            } else if (allProductsArrayList[position].flash_sale_status != null && allProductsArrayList[position].flash_sale_status == 1) {

                if (allProductsArrayList[position].flash_sale_status != null && (allProductsArrayList[position].flash_sale_status == 0)) {
                    DealDayShopUtils.resetCartLimit(appPreferences,
                        "Cart_Limit",
                        appPreferences,
                        "Cart_Limit")
                    DealDayShopUtils.resetCartLimit(appPreferences,
                        "Cart_Limit",
                        genericViewHolder.numberPicker)
                } else {
                    val cartMax = allProductsArrayList[position].flash_cart_maximum
                    // Cart_Limit is one shared key, so every bind overwrites it with the limit of the
                    // row bound last. flash_cart_maximum must be non-null when flash_sale_status is 1,
                    // or the !! throws.
                    appPreferences.setStr("Cart_Limit", cartMax!!.toString())
                    genericViewHolder.numberPicker.max = allProductsArrayList[position].flash_cart_maximum!!.toInt()
                }
            } else {
                DealDayShopUtils.resetCartLimit(appPreferences,
                    "Cart_Limit",
                    appPreferences,
                    "Cart_Limit")
                DealDayShopUtils.resetCartLimit(appPreferences,
                    "Cart_Limit",
                    genericViewHolder.numberPicker)
            }

            //increase or decrease quantity button click
            genericViewHolder.numberPicker.setValueChangedListener(
                HomeServiceProductsLambda2(this, position, activity, genericViewHolder, 18)
            )

            //Product Status Service is Available
            if (allProductsArrayList[position].productStatus != null && allProductsArrayList[position].productStatus == 1) {
                genericViewHolder.product_message.visibility = View.GONE
                genericViewHolder.actionContainer.visibility = View.VISIBLE
                /*Customizable when there are several price variations or addons*/
                if (allProductsArrayList[position].priceVariation.size > 1) {
                    genericViewHolder.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[position].priceVariation.size == 1) {
                    if (allProductsArrayList[position].addonContent.size < 1) {
                        // INVISIBLE keeps the label's space, so rows stay aligned.
                        genericViewHolder.customizable.visibility = View.INVISIBLE
                    } else {
                        genericViewHolder.customizable.visibility = View.VISIBLE
                    }
                }
                /*Product Image Loading is Available*/
                if (allProductsArrayList[position].productImage != null && allProductsArrayList[position].productImage != "") {
                    genericViewHolder.productImg.visibility = View.VISIBLE

                    /*Try catch for Glide Image Loading*/
                    try {
                        // Glide.with(activity) ties the request to the activity lifecycle. Load
                        // failures show the error drawable rather than throwing, so the catches only
                        // see errors raised while starting the request.
                        Glide.with(activity).load(allProductsArrayList[position].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).into(genericViewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // No products Image
                    genericViewHolder.productImg.visibility = View.GONE
                }
            } else if (allProductsArrayList[position].productStatus != null && allProductsArrayList[position].productStatus == 0) {
                // For Clear or Unavailable products
                genericViewHolder.actionContainer.visibility = View.INVISIBLE
                genericViewHolder.product_message.text = allProductsArrayList[position].productMessage
                genericViewHolder.product_message.visibility = View.VISIBLE
                /*if Product Image is available*/
                if (allProductsArrayList[position].productImage != null && allProductsArrayList[position].productImage != "") {
                    genericViewHolder.productImg.visibility = View.VISIBLE
                    /*Try catch for Glide Image Loading*/
                    try {
                        Glide.with(activity).load(allProductsArrayList[position].productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(genericViewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // No products Image
                    genericViewHolder.productImg.visibility = View.GONE
                }
            }
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var actionContainer: LinearLayout
            var productImg: GifImageView
            var bestSellerLayout: LinearLayout
            var vegNonVeg: ImageView
            var productName: AppCompatTextView
            var productHotel: AppCompatTextView
            var search_title: AppCompatTextView
            var product_message: AppCompatTextView
            var productAmount: AppCompatTextView
            var amountSymbol: AppCompatTextView
            var demoProductAmount: AppCompatTextView
            var demoAmountSymbol: AppCompatTextView
            var customizable: AppCompatTextView
            var addToBag: LinearLayout
            var numberPicker: NumberPicker

            init {

                actionContainer = v.findViewById(R.id.action_container)
                bestSellerLayout = v.findViewById(R.id.best_seller_layout)
                productImg = v.findViewById(R.id.product_img)
                // vegNonVeg Image initialization
                vegNonVeg = v.findViewById(R.id.veg_non_veg)
                // Text View initialization
                productName = v.findViewById(R.id.product_name)
                // Text View initialization
                search_title = v.findViewById(R.id.search_title)
                // Text View initialization
                productHotel = v.findViewById(R.id.product_description)
                // Text View actual amount and initialization
                productAmount = v.findViewById(R.id.product_amount)
                // Text View demo amount and initialization
                demoProductAmount = v.findViewById(R.id.demo_product_amount)
                // Text View actual amount Symbol and initialization
                amountSymbol = v.findViewById(R.id.amount_symbol)
                // Text View demo amount Symbol and initialization
                demoAmountSymbol = v.findViewById(R.id.demo_amount_symbol)
                // AddToBag Layout and button Initialization
                addToBag = v.findViewById(R.id.add_to_bag)
                numberPicker = v.findViewById(R.id.number_picker)
                product_message = v.findViewById(R.id.product_message)
                customizable = v.findViewById(R.id.customizable)

            }
        }
    }

    /**
     * Lists the price variations of one product as single-choice rows; only one row is checked at a
     * time.
     */
    class VariationSlotAdapter(
        val mContext: SearchRestaurantsProductsActivity,
        val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {

        val context: SearchRestaurantsProductsActivity
        var appPreferences: `WorkDatabase$1`? = null
        /**
         * -1 means no variation is chosen yet, so every row starts unchecked.
         */
        var selectedPosition = -1

        init {
            context = mContext
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(context)
            val view: View =
                layoutInflater.inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int)
        {
            var viewHolder = holder as MyViewHolder
            appPreferences = `WorkDatabase$1`(mContext, 6)

            if(societyDetails[i].productVariationName!=null)
            {
                // The name and the unit name are joined with a space, e.g. "500" and "g" give "500 g".
                var varationName = societyDetails[i].productVariationName+" "+societyDetails[i].productVariationUnitName
                viewHolder.variation_name.setText(varationName)
            }
            if(societyDetails[i].productPrice!=null)
            {
                // The price is shown after the amount_symbol string and a space.
                viewHolder.variation_amount.setText(context.getResources().getString(R.string.amount_symbol)+" "+societyDetails[i].productPrice)
            }

            holder!!.button.isChecked = i == selectedPosition
            holder.layout.setOnClickListener(View.OnClickListener {
                // Rebinding the old row unchecks it and rebinding the new row checks it, so only these
                // two rows are redrawn.
                notifyItemChanged(selectedPosition)
                selectedPosition = i
                notifyItemChanged(selectedPosition)
            })
        }

        override fun getItemCount(): Int {
            var societyList = 0
            societyList = societyDetails.size
            return societyList
        }

        /**
         * Holds the radio button, name, amount and row layout of one variation row. They are looked up
         * once when the view is inflated.
         */
        internal class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton
            val variation_name: AppCompatTextView
            val variation_amount: AppCompatTextView
            val layout: RelativeLayout

            init {
                button = view.findViewById(R.id.button)
                variation_name = view.findViewById(R.id.variation_name)
                variation_amount = view.findViewById(R.id.variation_amount)
                layout = view.findViewById(R.id.layout)
            }
        }
    }
}
