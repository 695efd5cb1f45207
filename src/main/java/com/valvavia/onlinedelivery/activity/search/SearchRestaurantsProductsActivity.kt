package com.valvavia.onlinedelivery.activity.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails.AllProducts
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
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener as WalletAdapterLambda0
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

    fun getSearchShopProductsList(keyword: String) {
        val input = productsInput(keyword)
        input.shopId = appPreferences!!.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).searchShopProductKeywords(input).enqueue(GetSearchShopProductsListCallback(this))
    }

    // The cart steps of a product row, as on the recommended products screen.
    // Offers to repeat the product already in the cart with its addons, or to choose again.
    fun RepeatCartDialog(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
        val alert = BottomSheetDialog(this@SearchRestaurantsProductsActivity)
        alert.setContentView(view)
        alert.setCancelable(true)
        // show() is guarded because it can throw when the activity's window is no longer valid; a
        // failure is only logged.
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
        if (all_products.productType != null) {
            // productType 0 shows the non-veg mark and 1 the veg mark; any other value keeps the
            // image from the layout.
            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                veg.setImageResource(R.drawable.nonveg)
            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                veg.setImageResource(R.drawable.veg)
            }
        }
        if (all_products.productName != null && all_products.productName != "") {
            // Only the first character is uppercased, e.g. "paneer tikka" becomes "Paneer tikka".
            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
        }
        if (all_products.productDescription != null && all_products.productDescription != "") {
            food_description.visibility = View.VISIBLE
            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
        } else {
            food_description.visibility = View.GONE
        }
        if (all_products.productImage != null && all_products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            // Load failures show banner_loading through error(). These catches cover only
            // exceptions thrown while the request is built.
            try {
                Glide.with(this@SearchRestaurantsProductsActivity)
                    .load(all_products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }
        val noBtn: AppCompatTextView = view.findViewById(R.id.no_btn)
        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
        val question1: AppCompatTextView = view.findViewById(R.id.question1)
        val question2: AppCompatTextView = view.findViewById(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE
        // The lookups are keyed by product and shop, as the cart rows are written.
        // service is dereferenced with !!, so a product without a service throws here.
        val addonsProduct = orderProductDatabase!!.getRecipeAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString())
        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
        var priceNames = ""
        for (index in cartItems.indices) {
            // Names are joined with commas and closed with a full stop, e.g. "Half" and "Full"
            // give "Half,Full.". No cart rows give "".
            priceNames += if (index == cartItems.size - 1) cartItems[index].priceName + "." else cartItems[index].priceName + ","
        }
        question2.text = priceNames + " Addons - " + addonsProduct.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        noBtn.setOnClickListener {
            alert.dismiss()
            LoadAddonsProducts(all_products, product_quantity_picker, recipeAdd)
        }
        yesBtn.setOnClickListener {
            alert.dismiss()
            // The picker takes the quantity the caller passed in; this handler writes no cart row.
            product_quantity_picker.value = quantity
            getOrderStatusFromSearch()
        }
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Applies a quantity change from the picker to a product that has no addons.
    fun updateProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int, actionEnum: ActionEnum) {
        // A non-zero result means the product is already in the cart for this service. Otherwise
        // the picker is hidden and the Add button is shown again.
        if (orderProductDatabase!!.recipePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
            // Zero means the item is being removed. With one variation its row is deleted
            // directly. With several, a row is deleted only when exactly one cart row exists. With
            // more rows the code cannot tell which one to drop, so the user is sent to the cart
            // instead.
            if (quantity == 0) {
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    if (all_products.priceVariation!!.size == 1) {
                        if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                            orderProductDatabase!!.deleteRecipePriceSelected(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                            getOrderStatusFromSearch()
                            product_quantity_picker.visibility = View.GONE
                            recipeAdd.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
                        if (cartItems.isNotEmpty()) {
                            if (cartItems.size == 1) {
                                orderProductDatabase!!.deleteCart(cartItems[0].cartId!!)
                                getOrderStatusFromSearch()
                                product_quantity_picker.visibility = View.GONE
                                recipeAdd.visibility = View.VISIBLE
                                return
                            }
                            val dialog = Dialog(this@SearchRestaurantsProductsActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
                            // The dialog is not cancelable, so it closes only through its two
                            // buttons.
                            dialog.setCancelable(false)
                            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val noBtn: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                            val yesBtn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                            val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                            val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                            question2.visibility = View.VISIBLE
                            question1.text = "Multiple customized products added to your cart"
                            question2.text = "Do you want edit this product in cart?"
                            yesBtn.text = "Proceed"
                            noBtn.text = "Cancel"
                            noBtn.setOnClickListener { dialog.dismiss() }
                            yesBtn.setOnClickListener {
                                dialog.dismiss()
                                startActivity(Intent(this, CartListActivity::class.java))
                            }
                            try {
                                dialog.show()
                                // Both outcomes return so the picker state is left untouched while
                                // the user decides.
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }
            } else {
                val recipeQuantity = quantity.toString()
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    var priceNames = ""
                    if (all_products.priceVariation!!.size == 1) {
                        // The name is the variation name plus its unit, e.g. "Half" and "Plate"
                        // give "Half Plate". If either part or the product name is null, it falls
                        // back to priceNames, which is still "" at this point.
                        val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else priceNames
                        // The picker value is written as the absolute quantity, replacing the
                        // stored count rather than adding to it.
                        orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), recipeQuantity, all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                        var count = 0
                        // The rows are re-read so the picker matches what is stored, e.g. rows of
                        // 2 and 3 show 5. A null or non-numeric quantity throws.
                        val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                        for (args in orderProductsList) {
                            count += args.noQuantity!!.toInt()
                        }
                        product_quantity_picker.value = count
                        getOrderStatusFromSearch()
                        product_quantity_picker.visibility = View.VISIBLE
                        recipeAdd.visibility = View.GONE
                    } else {
                        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
                        val alert = BottomSheetDialog(this@SearchRestaurantsProductsActivity)
                        alert.setContentView(view)
                        alert.setCancelable(true)
                        try {
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
                        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
                        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
                        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
                        if (all_products.productType != null) {
                            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                                veg.setImageResource(R.drawable.nonveg)
                            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                                veg.setImageResource(R.drawable.veg)
                            }
                        }
                        if (all_products.productName != null && all_products.productName != "") {
                            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
                        }
                        if (all_products.productDescription != null && all_products.productDescription != "") {
                            food_description.visibility = View.VISIBLE
                            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
                        } else {
                            food_description.visibility = View.GONE
                        }
                        if (all_products.productImage != null && all_products.productImage != "") {
                            shopImage.visibility = View.VISIBLE
                            try {
                                Glide.with(this@SearchRestaurantsProductsActivity)
                                    .load(all_products.productImage)
                                    .placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(shopImage)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            shopImage.visibility = View.GONE
                        }
                        val noBtn: AppCompatTextView = view.findViewById(R.id.no_btn)
                        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
                        val question1: AppCompatTextView = view.findViewById(R.id.question1)
                        val question2: AppCompatTextView = view.findViewById(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
                        for (index in cartItems.indices) {
                            priceNames += if (index == cartItems.size - 1) cartItems[index].priceName + "." else cartItems[index].priceName + ","
                        }
                        question2.text = priceNames
                        // Only DECREMENT and INCREMENT set button labels; any other action keeps
                        // the texts from the layout.
                        if (actionEnum == ActionEnum.DECREMENT) {
                            yesBtn.text = "Continue"
                            noBtn.text = "I'll Choose"
                        } else if (actionEnum == ActionEnum.INCREMENT) {
                            yesBtn.text = "Repeat"
                            noBtn.text = "I'll Choose"
                        }
                        noBtn.setOnClickListener {
                            alert.dismiss()
                            addProductWithoutAddons(all_products, product_quantity_picker, recipeAdd)
                        }
                        yesBtn.setOnClickListener {
                            alert.dismiss()
                            // Only the picker and the totals change here; this handler writes no
                            // cart row.
                            product_quantity_picker.value = recipeQuantity.toInt()
                            getOrderStatusFromSearch()
                        }
                        try {
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The sheet does not block, so this runs right after it is shown and keeps the
                // picker visible behind it.
                recipeAdd.visibility = View.GONE
                product_quantity_picker.visibility = View.VISIBLE
            }
            // Every path for a product already in the cart returns here, so the reset below
            // applies only to products that are not in the cart.
            return
        }
        recipeAdd.visibility = View.VISIBLE
        product_quantity_picker.visibility = View.GONE
    }

    /**
     * Opens the variation and addon sheet for a product. Confirming passes the chosen addons to
     * addProductWithAddons.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun LoadAddonsProducts(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        // The three lists are cleared for every new addon dialog so selections made for an earlier
        // product are not carried into this one.
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_addon_layout, null)
        val alert = BottomSheetDialog(this@SearchRestaurantsProductsActivity)
        alert.setContentView(view)
        alert.setCancelable(true)
        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
        val variation_layout: LinearLayout = view.findViewById(R.id.variation_layout)
        val variation_recyclerview: RecyclerView = view.findViewById(R.id.variation_recyclerview)
        val addons_layout: LinearLayout = view.findViewById(R.id.addons_layout)
        val addons_recyclerview: RecyclerView = view.findViewById(R.id.addons_recyclerview)
        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
        if (all_products.productType != null) {
            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                veg.setImageResource(R.drawable.nonveg)
            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                veg.setImageResource(R.drawable.veg)
            }
        }
        if (all_products.productName != null && all_products.productName != "") {
            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
        }
        if (all_products.productDescription != null && all_products.productDescription != "") {
            food_description.visibility = View.VISIBLE
            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
        } else {
            food_description.visibility = View.GONE
        }
        if (all_products.productImage != null && all_products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this@SearchRestaurantsProductsActivity)
                    .load(all_products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }

        try {
            // A null variation or addon list throws here and lands in the generic catch below.
            // Both sections then keep their layout defaults.
            if (all_products.priceVariation!!.isNotEmpty()) {
                if (all_products.priceVariation!!.size == 1) {
                    variation_layout.visibility = View.GONE
                    // With a single variation no selection list is shown, so its id, name and
                    // amount are written to preferences here. addProductWithAddons reads the
                    // variation only from these keys.
                    appPreferences!!.setInt("Product_variation_id", all_products.priceVariation!![0].productVariationId!!)
                    appPreferences!!.setStr("Product_variation_name", all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName)
                    appPreferences!!.setInt("Product_variation_amount", all_products.priceVariation!![0].productPrice!!)
                } else {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(this@SearchRestaurantsProductsActivity, LinearLayoutManager.VERTICAL, false)
                    variation_recyclerview.adapter = VariationSlotAdapter(this@SearchRestaurantsProductsActivity, all_products.priceVariation!!)
                }
            } else {
                variation_layout.visibility = View.GONE
            }
            if (all_products.addonContent!!.isNotEmpty()) {
                addons_layout.visibility = View.VISIBLE
                addons_recyclerview.layoutManager = LinearLayoutManager(this@SearchRestaurantsProductsActivity, LinearLayoutManager.VERTICAL, false)
                addons_recyclerview.adapter = AddonsAdapter(this@SearchRestaurantsProductsActivity, this@SearchRestaurantsProductsActivity, all_products.addonContent!!)
            } else {
                addons_layout.visibility = View.GONE
            }
        } catch (ae: ArrayIndexOutOfBoundsException) {
            ae.printStackTrace()
        } catch (ne: NegativeArraySizeException) {
            ne.printStackTrace()
        } catch (ase: ArrayStoreException) {
            ase.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        yesBtn.setOnClickListener {
            alert.dismiss()
            // The lists are joined in their current order, e.g. ids ["3", "7"] become "3,7". With
            // nothing chosen, each argument is "".
            addProductWithAddons(all_products, product_quantity_picker, recipeAdd, addonsArray.joinToString(","), addonsAmountArray.joinToString(","), addonsNameArray.joinToString(","))
        }
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one unit of the product with the variation held in preferences and the given
     * comma-joined addon ids, amounts and names. The picker is then resynced.
     */
    @SuppressLint("Range")
    fun addProductWithAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, addonId: String, addonsAmount: String, addonSettings: String) {
        val db = DatabaseHandler(this@SearchRestaurantsProductsActivity, 2)
        // The Add button is shown while the cart is updated, and both branches below switch back
        // to the picker.
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        val addonsPri = db.recipePriceAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId, all_products.service!!.serviceId.toString())
        // A non-zero result means a row already exists for this product, stored variation, addon
        // ids and service. That row's quantity is raised by one; otherwise a new row is inserted
        // with quantity 1.
        if (addonsPri != 0) {
            appPreferences!!.getStr("Product_variation_name")
            val recipeVaritionName: String = appPreferences!!.getStr("Product_variation_name").toString()
            val id_ = all_products.productId!!.toString()
            val shopId = all_products.shopId!!.toString()
            val productId = all_products.productId!!.toString()
            val categoryId = all_products.categoryId!!.toString()
            // The stored variation amount is written both as the key field and as the price field.
            val recipeKey = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipePrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val productIdKey = all_products.productId!!.toString()
            val productKey = all_products.shopId!!.toString()
            val serviceKey = all_products.service!!.serviceId.toString()
            val quantity = db.getRecipeQuantity(productIdKey, productKey, addonId, serviceKey).noQuantity!!
            // The stored quantity is text, so "2" becomes "3" here.
            val recipeQuantity = (quantity.toInt() + 1).toString()
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            db.updateToCartPriceFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonsAmount, addonSettings, "0"), all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId)
            var count = 0

            // The picker shows the total over every cart row of this variation. A plain row of 1
            // and an addon row of 2 therefore display 3.
            val orderProductsList = db.getCartItemsForVariation(all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), all_products.service!!.serviceId.toString())
            for (args in orderProductsList) {
                count += args.noQuantity!!.toInt()
            }
            product_quantity_picker.value = count
            getOrderStatusFromSearch()

            product_quantity_picker.visibility = View.VISIBLE
            recipeAdd.visibility = View.GONE
        } else {
            appPreferences!!.getStr("Product_variation_name")
            val recipeVaritionName: String = appPreferences!!.getStr("Product_variation_name").toString()
            val id_ = all_products.productId!!.toString()
            val shopId = all_products.shopId!!.toString()
            val productId = all_products.productId!!.toString()
            val categoryId = all_products.categoryId!!.toString()
            val recipeKey = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipePrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipeQuantity = "1"
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            db.addToCartFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonsAmount, addonSettings, "0"))
            var count = 0

            val orderProductsList = db.getCartItemsForVariation(all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), all_products.service!!.serviceId.toString())
            for (args in orderProductsList) {
                count += args.noQuantity!!.toInt()
            }
            product_quantity_picker.value = count
            getOrderStatusFromSearch()

            product_quantity_picker.visibility = View.VISIBLE
            recipeAdd.visibility = View.GONE
        }
    }

    /**
     * Adds one unit of a product with no addons. A single variation is written directly, and
     * several variations open a selection sheet first.
     */
    fun addProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        // With no variations nothing is written and the Add button stays visible.
        if (!all_products.priceVariation.isNullOrEmpty()) {
            if (all_products.priceVariation!!.size == 1) {
                // A non-zero result means the single variation is already in the cart. Its
                // quantity goes up by one instead of a second row being inserted.
                if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), (orderProductDatabase!!.getRecipeQuantity(all_products.productId!!.toString(), all_products.service!!.serviceId.toString(), all_products.shopId!!.toString()).noQuantity!!.toInt() + 1).toString(), all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                } else {
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    orderProductDatabase!!.addToCartFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), "1", all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"))
                }
                var count = 0

                // The picker is set from the summed quantity of all rows of this variation, not
                // from the increment alone.
                val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                for (args in orderProductsList) {
                    count += args.noQuantity!!.toInt()
                }
                product_quantity_picker.value = count
                getOrderStatusFromSearch()

                product_quantity_picker.visibility = View.VISIBLE
                recipeAdd.visibility = View.GONE
            } else {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialog_addon_layout, null)
                val alert = BottomSheetDialog(this@SearchRestaurantsProductsActivity)
                alert.setContentView(view)
                alert.setCancelable(true)
                // The sheet is shown first and filled afterwards, so its views update while it is
                // already on screen.
                try {
                    alert.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
                val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
                val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
                val variation_layout: LinearLayout = view.findViewById(R.id.variation_layout)
                val variation_recyclerview: RecyclerView = view.findViewById(R.id.variation_recyclerview)
                val addons_layout: LinearLayout = view.findViewById(R.id.addons_layout)
                val addons_recyclerview: RecyclerView = view.findViewById(R.id.addons_recyclerview)
                val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
                // This sheet reuses the addon layout but hides the addon section, leaving only the
                // variation list.
                addons_layout.visibility = View.GONE
                addons_recyclerview.visibility = View.GONE
                val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
                if (all_products.productType != null) {
                    if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                        veg.setImageResource(R.drawable.nonveg)
                    } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                        veg.setImageResource(R.drawable.veg)
                    }
                }
                if (all_products.productName != null && all_products.productName != "") {
                    food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
                }
                if (all_products.productDescription != null && all_products.productDescription != "") {
                    food_description.visibility = View.VISIBLE
                    food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
                } else {
                    food_description.visibility = View.GONE
                }
                if (all_products.productImage != null && all_products.productImage != "") {
                    shopImage.visibility = View.VISIBLE
                    try {
                        Glide.with(this@SearchRestaurantsProductsActivity)
                                .load(all_products.productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(shopImage)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    shopImage.visibility = View.GONE
                }
                if (all_products.priceVariation!!.isNotEmpty()) {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(this@SearchRestaurantsProductsActivity, LinearLayoutManager.VERTICAL, false)
                    variation_recyclerview.adapter = VariationSlotAdapter(this@SearchRestaurantsProductsActivity, all_products.priceVariation!!)
                } else {
                    variation_layout.visibility = View.GONE
                }
                yesBtn.setOnClickListener {
                    alert.dismiss()
                    // Empty addon strings store the chosen variation with no addons. The variation
                    // itself is read from the preference keys.
                    addProductWithAddons(all_products, product_quantity_picker, recipeAdd, "", "", "")
                }
            }
        }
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
                SearchAddClickListener(activity,
                    this, position,
                    genericViewHolder)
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
