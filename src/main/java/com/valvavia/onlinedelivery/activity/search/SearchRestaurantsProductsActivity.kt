/*
 * Searches shops or products by keyword and lets the user put found products into the local cart
 * database. Typing in the SearchView calls search, which picks between an offline dialog, the
 * saved shop's products, the restaurant search and the product search; the replies go to callback
 * objects that are given this activity. The product rows send add taps and picker changes back
 * into addProductWithoutAddons, LoadAddonsProducts, updateProductWithoutAddons and
 * RepeatCartDialog. These share the three add-on lists and the Product_variation_* preferences,
 * which must be written before addProductWithAddons reads them. Most cart writes end in
 * getOrderStatusFromSearch, which redraws the cart bar.
 */
package com.valvavia.onlinedelivery.activity.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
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
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenProceedClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainScreenSheetClickListener
import com.valvavia.onlinedelivery.activity.home.HomeServiceProductsLambda2
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener as WalletAdapterLambda0
import com.valvavia.onlinedelivery.activity.home.askOtherShop
import com.valvavia.onlinedelivery.activity.home.CartAddClickListener
import com.valvavia.onlinedelivery.activity.home.HomeMainContinueClickListener
import com.valvavia.onlinedelivery.database.AppPreferences
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.search.SearchProductsInput
import com.valvavia.onlinedelivery.model.all_products.search.SearchRestaurantsInput
import com.valvavia.onlinedelivery.model.all_products.search.ShopCharges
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
    /**
     * The result list, loading view, empty state and message text are public and looked up once in
     * onCreate; of these, the search paths in this class only show loadingScreen.
     */
    var listRadio: RecyclerView? = null
    var loadingScreen: LinearLayout? = null
    var noItemStatus: RelativeLayout? = null
    var no: AppCompatTextView? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * Cart store opened in onCreate with the argument 2. The activity's own cart methods use it,
     * except addProductWithAddons, which opens its own handler with the same arguments. Inside the
     * two product adapters this name means the adapter's own field instead.
     */
    var orderProductDatabase: DatabaseHandler? = null
    /**
     * Preferences object of type `WorkDatabase$1`, built with 6 in onCreate. It holds the home
     * location (HOME_USER_LAT, HOME_USER_LONG), STORE_ID for a shop search, and the
     * Product_variation_id, _name and _amount of the product being customized.
     */
    var appPreferences: `WorkDatabase$1`? = null
    /**
     * Set in onCreate; the tab buttons read its current query to search again.
     */
    private var searchKeyword: SearchView? = null
    /**
     * true means the restaurant tab and false the product tab. It starts true, so the first search
     * looks for shops unless the search_type extra turns every search into a search of the saved
     * shop's products.
     */
    private var restaurantSearch = true
    /**
     * The ids, names and amounts of the add-ons picked in the add-on sheet, as three parallel
     * lists. LoadAddonsProducts clears all three when it opens, and its Yes joins each with
     * commas. An entry at index i must describe the same add-on in all three lists.
     */
    val addonsArray = arrayListOf<String>()
    val addonsNameArray = arrayListOf<String>()
    val addonsAmountArray = arrayListOf<String>()
    // The searched shop's charges and the cart's tax totals, read and written by the shop-products rows.
    var restaurantProducts: ShopCharges? = ShopCharges()
    /**
     * Inside the add loop of the shop dialog, totalVat and totalServiceTax are assigned once per
     * cart row. After the loop they hold the values of the last row, not a sum.
     */
    var restaurantBranchStatus: ShopCharges? = ShopCharges()

    /**
     * The setup runs in a fixed order: insets, stores, views, click handlers, then the query
     * listener. The listener must be in place before setQuery, because setQuery fires
     * onQueryTextChange and, with submit true, onQueryTextSubmit. An initial keyword can therefore
     * start search twice. The cart bar is filled last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_search_layout)
        // The root is padded by the status and navigation bar sizes so content stays clear of
        // them. The insets are returned as they came, so child views can still read them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Both stores must exist before setQuery below, because the first search already reads
        // appPreferences for the home location.
        orderProductDatabase = DatabaseHandler(this, 2)
        appPreferences = `WorkDatabase$1`(this, 6)
        listRadio = findViewById(R.id.list_radio)
        loadingScreen = findViewById(R.id.loading_screen)
        noItemStatus = findViewById(R.id.no_item_status)
        no = findViewById(R.id.no)
        searchKeyword = findViewById(R.id.search_keyword)
        // Hidden until a search starts. The restaurant branch of search and productsInput show it
        // again before each request.
        loadingScreen!!.visibility = View.GONE
        // The on-screen back goes through onBackPressed, so it takes the same route as the system
        // back key (cart or home screen, then finish).
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        // Each tab switches the mode and searches again with the text already typed. If the text
        // is empty, search returns at once and the list is left as it is.
        findViewById<View>(R.id.restaurant_view).setOnClickListener {
            restaurantSearch = true
            search(searchKeyword!!.query.toString())
        }
        findViewById<View>(R.id.product_view).setOnClickListener {
            restaurantSearch = false
            search(searchKeyword!!.query.toString())
        }
        // The cart opens without finishing this screen. Coming back runs onResume, which redraws
        // the cart bar from the database.
        findViewById<View>(R.id.view_cart_icon).setOnClickListener {
            startActivity(Intent(this, CartListActivity::class.java))
            overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
        // Both callbacks return true, which tells the SearchView the event was handled. Every
        // change of text, deletions included, starts a new search for the whole current text.
        searchKeyword!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String) = true.also { search(query) }
            override fun onQueryTextChange(newText: String) = true.also { search(newText) }
        })
        // A missing search_content becomes "", and an empty keyword starts no search. A given
        // keyword is submitted and searched at once.
        searchKeyword!!.setQuery(intent.getStringExtra("search_content") ?: "", true)
        // The cart bar is filled straight from the database, whether or not a search has run.
        getOrderStatusFromSearch()
    }

    /**
     * Chooses what to send from three inputs. The first is the search_type extra: anything other
     * than null or "0" means the saved shop's products. The others are the network state and
     * restaurantSearch. Example: search_type "5", online, goes to getSearchShopProductsList.
     * search_type null on the product tab goes to getSearchProductsList. Offline, no request is
     * sent.
     */
    private fun search(keyword: String) {
        // An empty keyword sends nothing, so the previous results stay on screen.
        if (keyword.isEmpty()) return
        // The extra is read on each call, so it fixes the mode for the activity's whole life, and
        // the tab buttons cannot override it.
        val shopSearch = intent.getStringExtra("search_type").let { it != null && it != "0" }
        if (!ApiUtils.hasNetwork(this)) {
            // Each offline search builds its own no-internet dialog, tied to this lifecycle. Its
            // callback gets the keyword typed at that moment and 1 for a shop search or 0
            // otherwise.
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.connectionCallback = LoadProductListCallback(this@SearchRestaurantsProductsActivity, keyword, if (shopSearch) 1 else 0)
            }.build()
        } else if (shopSearch) {
            getSearchShopProductsList(keyword)
        } else if (restaurantSearch) {
            // Restaurant mode shows the loading view, then sends the keyword with the stored home
            // latitude and longitude strings. The reply goes to
            // GetSearchRestaurantListDetailsCallback, which is given this activity.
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

    /**
     * Builds the body shared by both product searches. As a side effect it shows the loading view,
     * so each caller shows loading before it enqueues. The location comes from the same home keys
     * as the restaurant search.
     */
    private fun productsInput(keyword: String) = SearchProductsInput().also {
        loadingScreen!!.visibility = View.VISIBLE
        it.keyword = keyword
        it.latitude = appPreferences!!.getStr("HOME_USER_LAT")
        it.longitude = appPreferences!!.getStr("HOME_USER_LONG")
    }

    /**
     * Product search near the home location; the reply goes to GetSearchProductsListCallback.
     */
    fun getSearchProductsList(keyword: String) {
        ApiUtils.apiService(this).searchAllProductKeywords(productsInput(keyword)).enqueue(GetSearchProductsListCallback(this))
    }

    /**
     * The same body limited to one shop. STORE_ID is sent as text, so a stored 42 becomes "42".
     */
    fun getSearchShopProductsList(keyword: String) {
        val input = productsInput(keyword)
        input.shopId = appPreferences!!.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).searchShopProductKeywords(input).enqueue(GetSearchShopProductsListCallback(this))
    }

    // The cart steps of a product row, as on the recommended products screen.
    // Offers to repeat the product already in the cart with its addons, or to choose again.
    fun RepeatCartDialog(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int) {
        // The sheet is shown before its views are filled, and shown again at the end. Each show is
        // wrapped so that a failure, such as the activity going away, is only logged and the
        // method carries on.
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
        // Type 0 shows the non-veg icon and 1 the veg icon. Any other type, or null, leaves the
        // layout's icon.
        if (all_products.productType != null) {
            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                veg.setImageResource(R.drawable.nonveg)
            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                veg.setImageResource(R.drawable.veg)
            }
        }
        // Name and description get an upper-case first letter. An empty description hides its
        // view, while an empty name leaves the layout text.
        if (all_products.productName != null && all_products.productName != "") {
            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
        }
        if (all_products.productDescription != null && all_products.productDescription != "") {
            food_description.visibility = View.VISIBLE
            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
        } else {
            food_description.visibility = View.GONE
        }
        // The try only catches errors raised while the request is built. A failed download shows
        // banner_loading through error(), and a missing image hides the view.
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
        // The lookups are keyed by product and shop, as the cart rows are written.
        // service is dereferenced with !!, so a product without a service throws here.
        val addonsProduct = orderProductDatabase!!.getRecipeAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString())
        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
        // cartItems are all cart rows of this product in this service, across variations. Their
        // price names are joined with a comma between them and a full stop after the last, for
        // example "Half,Full.".
        var priceNames = ""
        for (index in cartItems.indices) {
            priceNames += if (index == cartItems.size - 1) cartItems[index].priceName + "." else cartItems[index].priceName + ","
        }
        // Gives text like "Half,Full. Addons - Cheese", with the add-on name taken from the row
        // that getRecipeAddonsPresent returns.
        question2.text = priceNames + " Addons - " + addonsProduct.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        noBtn.setOnClickListener {
            alert.dismiss()
            LoadAddonsProducts(all_products, product_quantity_picker, recipeAdd)
        }
        // Repeat sets the product's cart row to the picker's new value (search is the listener's last branch)
        yesBtn.setOnClickListener(CartAddClickListener(alert, this, all_products, quantity, product_quantity_picker, recipeAdd, 17))
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Applies a quantity change from the picker to a product that has no addons.
    fun updateProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int, actionEnum: ActionEnum) {
        // Acts on the cart state and the new quantity. If the product (by product, shop and
        // service) is not in the cart, only the add button comes back. With quantity 0, one
        // variation deletes that variation's row. With several variations, it deletes the only
        // cart row, or asks to edit in the cart when there are more rows. With a higher quantity,
        // one variation writes it to its row, and several variations ask to repeat or choose.
        if (orderProductDatabase!!.recipePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
            // A quantity of 0 removes the product.
            if (quantity == 0) {
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    if (all_products.priceVariation!!.size == 1) {
                        // The row is deleted only when that variation's row exists. If
                        // recipePricePresent returns 0, the code falls through to the final return
                        // and leaves the picker and add button as they were.
                        if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                            orderProductDatabase!!.deleteRecipePriceSelected(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                            // The cart bar is redrawn before the row swaps its picker back to the
                            // add button.
                            getOrderStatusFromSearch()
                            product_quantity_picker.visibility = View.GONE
                            recipeAdd.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, the cart rows of the product across all
                        // variations decide. One row is deleted by its cartId. No rows fall
                        // through to the final return. Several rows open the dialog below, because
                        // a zero would then apply to more than one row.
                        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
                        if (cartItems.isNotEmpty()) {
                            if (cartItems.size == 1) {
                                orderProductDatabase!!.deleteCart(cartItems[0].cartId!!)
                                getOrderStatusFromSearch()
                                product_quantity_picker.visibility = View.GONE
                                recipeAdd.visibility = View.VISIBLE
                                return
                            }
                            // The question dialog cannot be cancelled, so only its buttons close
                            // it. The row's picker is not reset here.
                            val dialog = Dialog(this@SearchRestaurantsProductsActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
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
                            // Proceed opens the cart without finishing this screen, so coming back
                            // runs onResume.
                            yesBtn.setOnClickListener {
                                dialog.dismiss()
                                startActivity(Intent(this, CartListActivity::class.java))
                            }
                            // Both branches return, so the method leaves without the visibility
                            // changes at its end.
                            try {
                                dialog.show()
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }
            } else {
                // The new picker value as text, for example 3 becomes "3".
                val recipeQuantity = quantity.toString()
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    var priceNames = ""
                    if (all_products.priceVariation!!.size == 1) {
                        // The variation label is the name plus the unit, for example "Half" and
                        // "Plate" give "Half Plate". If the name, unit or product name is null, it
                        // is priceNames, which is still "" here.
                        val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else priceNames
                        // Writes the same fields that addProductWithoutAddons writes. The
                        // difference is the quantity: here it is the picker's value, not the
                        // stored value plus one. The row is matched by product id and variation
                        // id.
                        orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), recipeQuantity, all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                        // The picker is set back from the database: the quantities of this
                        // variation's rows are summed, so rows of 2 and 1 show 3, whatever value
                        // was tapped.
                        var count = 0
                        val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                        for (args in orderProductsList) {
                            count += args.noQuantity!!.toInt()
                        }
                        product_quantity_picker.value = count
                        getOrderStatusFromSearch()
                        product_quantity_picker.visibility = View.VISIBLE
                        recipeAdd.visibility = View.GONE
                    } else {
                        // Several variations with a quantity above 0 open a repeat sheet. It is
                        // like RepeatCartDialog, but question2 lists only the price names.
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
                        // DECREMENT labels Yes "Continue" and INCREMENT labels it "Repeat". Any
                        // other action keeps the layout's labels.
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
                        // Yes sets the product's cart row to the picker's new value (search is the listener's last branch)
                        yesBtn.setOnClickListener(HomeMainContinueClickListener(alert, this, all_products, recipeQuantity, product_quantity_picker, recipeAdd, 17))
                        try {
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Reached after both variation branches, and also when priceVariation is null or
                // empty. In that last case nothing is written, but the picker is still shown and
                // the add button hidden.
                recipeAdd.visibility = View.GONE
                product_quantity_picker.visibility = View.VISIBLE
            }
            // Every path where the product is already in the cart ends here.
            return
        }
        // Not in the cart: the row shows the add button again, and the database is not touched.
        recipeAdd.visibility = View.VISIBLE
        product_quantity_picker.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun LoadAddonsProducts(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        // Clears the three add-on lists first, so picks from an earlier sheet do not carry over.
        // Then the sheet shows the product, a variation list only when there are several, and the
        // add-ons. A single variation is stored at once in the Product_variation_* preferences,
        // because no list is shown to pick it from.
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        // Unlike the other sheets in this class, this one is shown only at the end, after its
        // content and the Yes listener are set.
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
            // If priceVariation or addonContent is null, the !! throws. The generic catch below
            // then logs it, leaves the rest of the sections as the layout has them, and the sheet
            // still opens.
            if (all_products.priceVariation!!.isNotEmpty()) {
                if (all_products.priceVariation!!.size == 1) {
                    variation_layout.visibility = View.GONE
                    // For example id 12, name "Large", unit "Cup" and price 150 store 12, "Large
                    // Cup" and 150. addProductWithAddons reads these keys later.
                    appPreferences!!.setInt("Product_variation_id", all_products.priceVariation!![0].productVariationId!!)
                    appPreferences!!.setStr("Product_variation_name", all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName)
                    appPreferences!!.setInt("Product_variation_amount", all_products.priceVariation!![0].productPrice!!)
                } else {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(this@SearchRestaurantsProductsActivity, LinearLayoutManager.VERTICAL, false)
                    // The primary constructor starts selectedPosition at -1, so no variation
                    // counts as chosen until a row is tapped.
                    variation_recyclerview.adapter = VariationSlotAdapter(this@SearchRestaurantsProductsActivity, all_products.priceVariation!!)
                }
            } else {
                variation_layout.visibility = View.GONE
            }
            if (all_products.addonContent!!.isNotEmpty()) {
                addons_layout.visibility = View.VISIBLE
                addons_recyclerview.layoutManager = LinearLayoutManager(this@SearchRestaurantsProductsActivity, LinearLayoutManager.VERTICAL, false)
                // The activity is passed twice: as the owner the add-on rows report to, and as the
                // context that inflates them.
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

        // With a variation list and nothing tapped (-1), Yes does nothing. With one variation or
        // none, there is no adapter: the safe cast gives null, not -1, so the add goes on with the
        // stored preferences.
        yesBtn.setOnClickListener {
            if ((variation_recyclerview.adapter as? VariationSlotAdapter)?.selectedPosition == -1) return@setOnClickListener
            // The lists are joined in their current order, e.g. ids ["3", "7"] become "3,7". With
            // nothing chosen, each argument is "". Another shop's cart is replaced only when asked.
            val (ids, amounts, names) = listOf(addonsArray, addonsAmountArray, addonsNameArray).map { it.joinToString(",") }
            // When askOtherShop returns true, the add is left to the proceed listener built by the
            // second lambda, which receives the same joined strings. When it returns false, the
            // sheet closes and the product is added here at once.
            if (!askOtherShop(this, all_products, "0", { HomeMainScreenSheetClickListener(it, product_quantity_picker, recipeAdd, alert, 1) },
                    { HomeMainScreenProceedClickListener(this, it, all_products, product_quantity_picker, recipeAdd, ids, names, amounts, alert, 2) })) {
                alert.dismiss()
                // The argument order is ids, amounts, names, which fills addonId, addonsAmount and
                // addonSettings. The add-on names end up in addonSettings.
                addProductWithAddons(all_products, product_quantity_picker, recipeAdd, ids, amounts, names)
            }
        }
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("Range")
    fun addProductWithAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, addonId: String, addonsAmount: String, addonSettings: String) {
        // Adds one unit of the product in the variation stored under Product_variation_*, with the
        // given add-on set. A row with the same product, shop, variation, add-on ids and service
        // has its quantity raised by one. Otherwise a new row with quantity 1 is written.
        // Afterwards the picker shows the total over every row of that variation.
        val db = DatabaseHandler(this@SearchRestaurantsProductsActivity, 2)
        // The row shows the add button first and gets its picker back only at the end. If any !!
        // below throws, the row keeps the add button.
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        // The variation comes from preferences, so a single-variation sheet or a variation tap
        // must have stored it first. Example: variation 12 with addonId "3,7" finds only rows
        // holding exactly that pair.
        val addonsPri = db.recipePriceAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId, all_products.service!!.serviceId.toString())
        if (addonsPri != 0) {
            appPreferences!!.getStr("Product_variation_name")
            val recipeVaritionName: String = appPreferences!!.getStr("Product_variation_name").toString()
            val id_ = all_products.productId!!.toString()
            val shopId = all_products.shopId!!.toString()
            val productId = all_products.productId!!.toString()
            val categoryId = all_products.categoryId!!.toString()
            val recipeKey = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipePrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val productIdKey = all_products.productId!!.toString()
            val productKey = all_products.shopId!!.toString()
            val serviceKey = all_products.service!!.serviceId.toString()
            // The stored quantity is text. "2" becomes "3" for the update below.
            val quantity = db.getRecipeQuantity(productIdKey, productKey, addonId, serviceKey).noQuantity!!
            val recipeQuantity = (quantity.toInt() + 1).toString()
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            // The update is matched by product, variation and add-on ids. The flag written as "1"
            // here is "0" in the rows written without add-ons.
            db.updateToCartPriceFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonSettings, addonsAmount, "0"), all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId)
            var count = 0

            // The picker total counts every row of this variation, with or without add-ons. For
            // example a row of 2 with add-ons and 1 without show 3.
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
            // A new combination starts at one unit. It is stored with the same fields as the
            // update branch above.
            val recipeQuantity = "1"
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            db.addToCartFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonSettings, addonsAmount, "0"))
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

    fun addProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        // Adds one unit of a product picked without add-ons. With null or empty variations nothing
        // is written and the row keeps its add button. With one variation, the matching row is
        // raised by one or a new row starts at 1, and the picker shows the variation's total. With
        // several, a variation-only sheet opens, and its Yes goes through addProductWithAddons.
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        if (!all_products.priceVariation.isNullOrEmpty()) {
            if (all_products.priceVariation!!.size == 1) {
                // A row is looked up by product, shop, variation and service. A match is updated,
                // otherwise a row with quantity "1" is added.
                if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    // The new quantity is the stored one plus one, for example "2" becomes "3".
                    // This lookup passes product, service and shop, in that order.
                    orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), (orderProductDatabase!!.getRecipeQuantity(all_products.productId!!.toString(), all_products.service!!.serviceId.toString(), all_products.shopId!!.toString()).noQuantity!!.toInt() + 1).toString(), all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                } else {
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    orderProductDatabase!!.addToCartFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), "1", all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"))
                }
                var count = 0

                val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                for (args in orderProductsList) {
                    count += args.noQuantity!!.toInt()
                }
                product_quantity_picker.value = count
                getOrderStatusFromSearch()

                product_quantity_picker.visibility = View.VISIBLE
                recipeAdd.visibility = View.GONE
            } else {
                // Several variations open a sheet at once, and its add-on section is hidden. Until
                // Yes succeeds, the row shows the add button.
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialog_addon_layout, null)
                val alert = BottomSheetDialog(this@SearchRestaurantsProductsActivity)
                alert.setContentView(view)
                alert.setCancelable(true)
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
                    // This adapter starts at selectedPosition -1, and a tap stores the choice
                    // under the Product_variation_* keys.
                    variation_recyclerview.adapter = VariationSlotAdapter(this@SearchRestaurantsProductsActivity, all_products.priceVariation!!)
                } else {
                    variation_layout.visibility = View.GONE
                }
                yesBtn.setOnClickListener {
                    // The plain cast holds here: this branch runs only with more than one
                    // variation, so the adapter above is always set. Yes is ignored until a row is
                    // tapped.
                    if ((variation_recyclerview.adapter as VariationSlotAdapter).selectedPosition < 0) return@setOnClickListener
                    alert.dismiss()
                    // Empty strings stand for no add-ons. The chosen variation reaches
                    // addProductWithAddons only through the preferences that the tap wrote.
                    addProductWithAddons(all_products, product_quantity_picker, recipeAdd, "", "", "")
                }
            }
        }
    }

    /**
     * Another name for the cart-bar refresh, for callers that use it.
     */
    fun getOrderStatus3() = getOrderStatusFromSearch()

    // The helpers of the shop-products rows, under the names the rows call them by.
    fun clearCartLimit(key: String, prefs: AppPreferences) = DealDayShopUtils.resetCartLimit(prefs, key, prefs, key)
    /**
     * This one always uses the activity's preferences, not a store passed in as clearCartLimit's
     * is.
     */
    fun clearCartLimitPicker(key: String, picker: NumberPicker) = DealDayShopUtils.resetCartLimit(appPreferences, key, picker)
    /**
     * The owner of the add-on rows is always this activity, while the context that inflates them
     * can differ.
     */
    fun AddOnSlotsAdapter(context: Context, addons: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>) = AddonsAdapter(this, context, addons)
    // The cart rows keep the unit price, so a price step leaves it as it is.
    fun modifyFieldFloat(price: Float?, quantity: Int, add: Boolean, multiply: Boolean) = price!!
    // The tax (percent, or a fixed amount per item when type is "1") on quantity items at price.
    fun calculateVAT(vat: String?, price: Float?, type: String?, quantity: Int): Float {
        // A null or non-numeric rate counts as 0. Example: rate "5", type "0", price 200, quantity
        // 2 gives 200 × 5 / 100 × 2 = 20. Type "1" gives 5 × 2 = 10, and the price is not read
        // then.
        val rate = vat?.toFloatOrNull() ?: 0f
        return if (type == "1") rate * quantity else price!! * rate / 100 * quantity
    }

    /** Shows the cart bar with the cart's item count and total (add-on amounts included), or hides it when empty. */
    fun getOrderStatusFromSearch() {
        // Reads all cart rows on each call. Each row adds its quantity to the count, and adds
        // (fixed price plus its add-on amounts) × quantity to the total.
        val cart = orderProductDatabase!!.allCartList()
        var count = 0
        var total = 0
        for (item in cart) {
            val quantity = item.noQuantity!!.toInt()
            count += quantity
            // Add-on amounts are stored comma-joined. Price "100" with add-ons "20,15" and
            // quantity "2" gives (100 + 35) × 2 = 270. A part that is not a whole number counts as
            // 0.
            total += (item.recipeFixedPrice!!.toInt() + item.addonAmount.orEmpty().split(",").sumOf { it.toIntOrNull() ?: 0 }) * quantity
        }
        // An empty cart hides the bar, but its texts are still set below, to "0" and the plural
        // word.
        findViewById<View>(R.id.view_cart_dialog).visibility = if (cart.isEmpty()) View.GONE else View.VISIBLE
        // A count of exactly 1 takes item_word. Every other count, 0 included, takes items_word.
        findViewById<AppCompatTextView>(R.id.no_of_items).text = "$count " + getString(if (count == 1) R.string.item_word else R.string.items_word)
        // The total is written as a plain integer, with no currency sign or decimals.
        findViewById<AppCompatTextView>(R.id.recipe_price).text = "" + total
    }

    /**
     * Redraws the cart bar whenever the screen comes back, for example after the cart screen
     * changed the rows.
     */
    override fun onResume() {
        super.onResume()
        getOrderStatusFromSearch()
    }

    /**
     * The "activity" extra "cartActivity" leads back to the cart, and anything else to the home
     * screen. The search screen always finishes, so it is not kept behind the screen it opens.
     */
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

        /**
         * Each bind gives the check box a new AddonsCheckedChangeListener with this row's position
         * and 13, so a recycled row reports for the add-on it now shows.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.addonCheck.text = mData[position].addonName
            holder.productAmount.text = mData[position].addonPrice.toString()
            holder.addonCheck.setOnCheckedChangeListener(AddonsCheckedChangeListener(position, 13, activity, this, holder))
        }
    }

    /**
     * The rows of a product or keyword search. It is inner, so it can hand the activity to the add
     * and picker listeners. Each bind opens new preference and database objects into the lateinit
     * fields below, then sets texts, the veg icon, the cart state, the price, the listeners, the
     * cart limit and availability.
     */
    inner class ServiceProductsAdapter(
        val cont: Context,
        val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val activity = this@SearchRestaurantsProductsActivity

        /**
         * Set on every bind. Reading either before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appPreferences: AppPreferences
        lateinit var orderProductDatabase: DatabaseHandler

        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_product, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val genericViewHolder = holder as ViewHolder
            // initialize Shared preferences
            appPreferences = AppPreferences(cont, 6)

            orderProductDatabase = DatabaseHandler(cont, 2)

            if (allProductsArrayList[position].productName != null && allProductsArrayList[position].productName != "") {
                val holderProductName = genericViewHolder.productName
                var fontProductName = allProductsArrayList[position].productName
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

            // The best-seller badge is always hidden in search results.
            genericViewHolder.bestSellerLayout.visibility = View.GONE

            if (allProductsArrayList[position].productType != null && allProductsArrayList[position].productType == 0) {
                genericViewHolder.vegNonVeg.setImageResource(R.drawable.nonveg)
            } else if (allProductsArrayList[position].productType != null && allProductsArrayList[position].productType == 1) {
                genericViewHolder.vegNonVeg.setImageResource(R.drawable.veg)
            }

            // The cart state is read once per bind. With an empty cart the picker and add button
            // keep whatever a recycled row left.
            val cartEmpty = DealDayShopUtils.isCartEmpty(orderProductDatabase)

            // When cartEmpty is true or there are no price variations, this block does not touch the
            // picker or the add button.
            if (!cartEmpty && allProductsArrayList[position].priceVariation != null && !allProductsArrayList[position].priceVariation.isEmpty()) {

                // if the product is already in the cart, show the quantity picker instead of the add button
                val productId = DealDayShopUtils.productKey(allProductsArrayList[position])
                val shopKey = DealDayShopUtils.shopKey(allProductsArrayList[position])
                val merchantId = allProductsArrayList[position].service!!.serviceId
                val cartQuantity = orderProductDatabase.recipePresent(productId, shopKey, merchantId.toString())
                if (cartQuantity != 0) {
                    genericViewHolder.addToBag.visibility = View.GONE
                    // The total shown counts every cart row with this productId, summed by
                    // SplashActivityUtils.sumQuantity. For example variation rows of 1 and 2 show
                    // 3.
                    val cartProductList =
                        orderProductDatabase.cartProduct(allProductsArrayList[position].productId!!.toString())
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


            // Only the first variation's price and demo price are shown, whatever the row's other
            // variations are.
            if (!allProductsArrayList[position].priceVariation.isEmpty()) {

                // Formatting the price and showing the struck-through demo price when there is one

                val fontPrice = allProductsArrayList[position].priceVariation[0].productPrice

                genericViewHolder.productAmount.text = SplashActivityUtils.format(fontPrice)
                // A demo price above 0 is shown struck through. A demo price of 0 or null hides
                // it. A negative one matches no branch, so the views keep the state a recycled row
                // left.
                if (allProductsArrayList[position].priceVariation[0].demoProductPrice != null && allProductsArrayList[position].priceVariation[0].demoProductPrice!! > 0) {

                    genericViewHolder.demoAmountSymbol.visibility = View.VISIBLE
                    genericViewHolder.demoProductAmount.visibility = View.VISIBLE
                    genericViewHolder.demoProductAmount.text =
                        "" + allProductsArrayList[position].priceVariation[0].demoProductPrice

                    // OR-ing the flag keeps the other paint flags. No path in this bind clears it.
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

            // Each bind sets a new listener that carries this row's position.
            genericViewHolder.addToBag.setOnClickListener(
                SearchAddClickListener(activity,
                    this, position,
                    genericViewHolder)
            )

            /*Cart Limit*/
            if (allProductsArrayList[position].flash_sale_status != null && (allProductsArrayList[position].flash_sale_status == 0 || allProductsArrayList[position].flash_sale_status != 1)) {
                // A flash_sale_status of null, 0 or anything but 1 resets Cart_Limit in
                // preferences and on the picker. Only 1 reaches the inner branch. There the status
                // is 1, so the else runs and the picker's maximum becomes flash_cart_maximum, for
                // example "5" gives 5.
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
                    // Cart_Limit is one shared key, which a flash row leaves to the others.
                    // flash_cart_maximum must be non-null when flash_sale_status is 1, or the !!
                    // throws.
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
                // Status 1 shows the actions and hides the message. Status 0 makes the actions
                // invisible and shows productMessage. A null or other status runs neither branch,
                // so the row keeps its recycled state.
                genericViewHolder.product_message.visibility = View.GONE
                genericViewHolder.actionContainer.visibility = View.VISIBLE
                /*Customizable when there are several price variations or addons*/
                if (allProductsArrayList[position].priceVariation.size > 1) {
                    // "Customizable" shows for more than one variation, or for one variation with
                    // add-ons. INVISIBLE keeps its space, so the row layout does not shift.
                    genericViewHolder.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[position].priceVariation.size == 1) {
                    if (allProductsArrayList[position].addonContent.size < 1) {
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

        /**
         * Looks up every view once, when the holder is created; bind only reads these fields.
         */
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
     * The rows of one shop's product search. The add button opens a variation and add-on dialog
     * that writes through getAllProducts and viewProductRecipe. A picker change writes the new
     * value straight to the database through viewIsAvailable, instead of the cart steps of the
     * activity.
     */
    internal inner class ServiceShopProductsAdapter(
        adapterContext: Context,
        productArrayList: ArrayList<AllProductsDetails.AllProducts?>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigned in init from the constructor arguments.
         */
        val cont: Context
        val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts?>
        var orderProductDatabase: DatabaseHandler? = null
        var appPreferences: AppPreferences? = null
        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        /**
         * Each bind replaces the adapter-wide appPreferences and orderProductDatabase. Listeners
         * made by earlier binds read these fields when they run, so they use the instance of the
         * latest bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            appPreferences = AppPreferences(cont)
            // Shop details are hidden, because every row comes from the same shop.
            viewHolder.shop_details.visibility = View.GONE

            /*Database Initialising*/
            orderProductDatabase = DatabaseHandler(cont)
            if (allProductsArrayList[position]!!.productName != null && allProductsArrayList[position]!!.productName != "") {
                viewHolder.productName.text =
                    allProductsArrayList[position]!!.productName!!.capitalize()
                        .formatText()
            }
            if (allProductsArrayList[position]!!.productDescription != null
                && allProductsArrayList[position]!!.productDescription != ""
            ) {
                viewHolder.productHotel.isSelected = true
                viewHolder.productHotel.visibility = View.VISIBLE
                viewHolder.productHotel.formatTextInto(
                    allProductsArrayList[position]!!.productDescription!!.capitalize()
                )
            } else {
                viewHolder.productHotel.visibility = View.GONE
            }
            viewHolder.bestSellerLayout.visibility = View.GONE
            // Type 0 shows the non-veg icon and 1 the veg icon. A null type skips both and keeps
            // the previous image.
            if (allProductsArrayList[position]!!.productType != null) {
                if (allProductsArrayList[position]!!.productType == null
                    || allProductsArrayList[position]!!.productType == 0
                ) {
                    viewHolder.vegNonVeg.setImageResource(R.drawable.nonveg)
                } else if (allProductsArrayList[position]!!.productType == 1) {
                    viewHolder.vegNonVeg.setImageResource(R.drawable.veg)
                }
            }
            /*Cart Functionality*/
            val check: Boolean = orderProductDatabase!!.isCartEmpty
            val addToCart = viewHolder.addToBag
            val numberPicker = viewHolder.numberPicker
            var totalQuantity: Int
            // The same cart check as in ServiceProductsAdapter. A non-empty cart with variations
            // shows either the picker with the product's total or the add button.
            if (!check) {
                if (allProductsArrayList[position]!!.priceVariation != null) {
                    if (!allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                        // A nonzero count means the cart already holds this product under the same
                        // product id, shop id and service id.
                        val num: Int = orderProductDatabase!!.recipePresent(
                            allProductsArrayList[position]!!.productIdKey(),
                            allProductsArrayList[position]!!.shopIdKey(),
                            allProductsArrayList[position]!!.service!!.serviceId.toString()
                        )
                        if (num != 0) {
                            addToCart.visibility = View.GONE
                            val forCart = orderProductDatabase!!.cartProduct(
                                allProductsArrayList[position]!!.productId!!.toString()
                            )
                            totalQuantity = 0
                            for (i in forCart.indices) {
                                totalQuantity =
                                    forCart[i].sumQuantity(
                                        totalQuantity
                                    )
                            }
                            // The picker starts at the sum over every cart row with this
                            // productId.
                            numberPicker.value = totalQuantity
                            numberPicker.visibility = View.VISIBLE
                        } else {
                            numberPicker.visibility = View.GONE
                            addToCart.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The first variation gives the price. Demo prices above 0 are struck through, and 0
            // or null hide it.
            if (!allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                viewHolder.productAmount.text =
                    allProductsArrayList[position]!!.priceVariation[0]!!.productPrice
                        .formatText()
                if (allProductsArrayList[position]!!.priceVariation[0]!!.demoProductPrice != null) {
                    if (allProductsArrayList[position]!!.priceVariation[0]!!.demoProductPrice!! > 0) {
                        viewHolder.demoAmountSymbol.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.text = "" + allProductsArrayList[position]!!
                            .priceVariation[0]!!.demoProductPrice
                        viewHolder.demoProductAmount.paintFlags =
                            viewHolder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        viewHolder.demoAmountSymbol.paintFlags =
                            viewHolder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else if (allProductsArrayList[position]!!.priceVariation!![0]!!.demoProductPrice == 0) {
                        viewHolder.demoAmountSymbol.visibility = View.GONE
                        viewHolder.demoProductAmount.visibility = View.GONE
                    }
                } else {
                    viewHolder.demoAmountSymbol.visibility = View.GONE
                    viewHolder.demoProductAmount.visibility = View.GONE
                }
            }
            // The add button opens the choice dialog for this row, instead of going through the
            // activity's cart steps.
            addToCart.setOnClickListener { v: View? ->
                restaurantCategory_subCategoryWise(
                    position,
                    viewHolder
                )
            }
            // Only flash_sale_status 1 applies a limit. It caps the picker at flash_cart_maximum,
            // which must be non-null then. Any other status, or null, takes "Cart_Limit".
            if (allProductsArrayList[position]!!.flash_sale_status != null) {
                if (allProductsArrayList[position]!!.flash_sale_status == 0 || allProductsArrayList[position]!!.flash_sale_status == null) {
                    clearCartLimit("Cart_Limit", appPreferences!!)
                    clearCartLimitPicker("Cart_Limit", numberPicker!!)
                } else if (allProductsArrayList[position]!!.flash_sale_status == 1) {
                    if (allProductsArrayList[position]!!.flash_sale_status == null
                        || allProductsArrayList[position]!!.flash_sale_status == 0
                    ) {
                        clearCartLimit("Cart_Limit", appPreferences!!)
                        clearCartLimitPicker("Cart_Limit", numberPicker!!)
                    } else {
                        numberPicker!!.max = allProductsArrayList[position]!!.flash_cart_maximum!!
                    }
                } else {
                    clearCartLimit("Cart_Limit", appPreferences!!)
                    clearCartLimitPicker("Cart_Limit", numberPicker!!)
                }
            } else {
                clearCartLimit("Cart_Limit", appPreferences!!)
                clearCartLimitPicker("Cart_Limit", numberPicker!!)
            }
            // Each picker change writes the new value for this productId and shop id to the
            // database and hides the customizable label.
            numberPicker.setValueChangedListener { value, action ->
                orderProductDatabase!!.viewIsAvailable(
                    allProductsArrayList[position]!!.productId.toString(),
                    allProductsArrayList[position]!!.shopIdKey(),
                    value
                )!!
                viewHolder.customizable!!.visibility = View.INVISIBLE
            }
            // Like the other adapter, but placeholder(null) shows no image while loading, and the
            // message is hidden inside the status-1 branch.
            if (allProductsArrayList[position]!!.productStatus != null && allProductsArrayList[position]!!.productStatus == 1) {
                viewHolder.actionContainer.visibility = View.VISIBLE
                if (allProductsArrayList[position]!!.priceVariation.size > 1) {
                    viewHolder.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[position]!!.priceVariation.size == 1) {
                    if (allProductsArrayList[position]!!.addonContent.isNotEmpty()) {
                        viewHolder.customizable.visibility = View.VISIBLE
                    } else {
                        viewHolder.customizable.visibility = View.INVISIBLE
                    }
                }
                if (allProductsArrayList[position]!!.productImage != null && allProductsArrayList[position]!!.productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(this@SearchRestaurantsProductsActivity)
                            .load(allProductsArrayList[position]!!.productImage)
                            .placeholder(null)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(viewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    viewHolder.productImg.visibility = View.GONE
                }
                viewHolder.product_message!!.visibility = View.GONE
            } else if (allProductsArrayList[position]!!.productStatus != null && allProductsArrayList[position]!!.productStatus == 0) {
                viewHolder.actionContainer.visibility = View.INVISIBLE
                if (allProductsArrayList[position]!!.productImage != null && allProductsArrayList[position]!!.productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(this@SearchRestaurantsProductsActivity)
                            .load(allProductsArrayList[position]!!.productImage)
                            .placeholder(null)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(viewHolder.productImg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    viewHolder.productImg.visibility = View.GONE
                }
                viewHolder.product_message!!.text =
                    allProductsArrayList[position]!!.productMessage
                viewHolder.product_message.visibility = View.VISIBLE
            }
        }

        /**
         * All fields are lateinit and assigned in onCreateViewHolder. Reading one before that
         * throws.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            lateinit var bestSellerLayout: LinearLayout
            lateinit var productImg: GifImageView
            lateinit var vegNonVeg: ImageView
            lateinit var productName: AppCompatTextView
            lateinit var productHotel: AppCompatTextView
            lateinit var shop_details: LinearLayout
            lateinit var productAmount: AppCompatTextView
            lateinit var demoProductAmount: AppCompatTextView
            lateinit var demoAmountSymbol: AppCompatTextView
            lateinit var actionContainer: LinearLayout
            lateinit var addToBag: LinearLayout
            lateinit var numberPicker: NumberPicker
            lateinit var product_message: AppCompatTextView
            lateinit var customizable: AppCompatTextView
        }

        /**
         * Fills each holder field right after the holder is created, so bind can use them all.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_product, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.bestSellerLayout = view.findViewById(R.id.best_seller_layout)
            viewHolder.productImg = view.findViewById(R.id.product_img)
            viewHolder.vegNonVeg = view.findViewById(R.id.veg_non_veg)
            viewHolder.productName = view.findViewById(R.id.product_name)
            viewHolder.productHotel = view.findViewById(R.id.product_description)
            val search = view.findViewById<AppCompatTextView>(R.id.search_title)
            viewHolder.shop_details = view.findViewById(R.id.shop_details)
            viewHolder.productAmount = view.findViewById(R.id.product_amount)
            viewHolder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
            val amount_symbol = view.findViewById<AppCompatTextView>(R.id.amount_symbol)
            viewHolder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
            viewHolder.actionContainer = view.findViewById(R.id.action_container)
            viewHolder.addToBag = view.findViewById(R.id.add_to_bag)
            viewHolder.numberPicker = view.findViewById(R.id.number_picker)
            viewHolder.product_message = view.findViewById(R.id.product_message)
            viewHolder.customizable = view.findViewById(R.id.customizable)
            return viewHolder
        }

        /*
   *  Restaurant CategoryProductBase wise and SubCategory
   * */
        private fun restaurantCategory_subCategoryWise(position: Int, holder: ViewHolder) {
            // Opens a dialog that cannot be cancelled and has two modes. selectPrice switches to
            // price mode, which shows the variations and the add-to-cart button. addOnSelect
            // switches to add-on mode, which shows the add-ons and hides add-to-cart. Adding is
            // only possible in price mode, and only left or a successful add closes it.
            val dialog2 = Dialog(this@SearchRestaurantsProductsActivity)
            dialog2.setCancelable(false)
            dialog2.setContentView(R.layout.list_item_search_filter)
            val layout_footer = dialog2.findViewById<LinearLayout>(R.id.progress_layout)
            val selectPrice = dialog2.findViewById<AppCompatTextView>(R.id.select_price)
            val addOnSelect = dialog2.findViewById<AppCompatTextView>(R.id.add_on_select)
            val productAddOn = dialog2.findViewById<RecyclerView>(R.id.product_addOn)
            val productAddOnList = dialog2.findViewById<RecyclerView>(R.id.product_addOn_list)
            val productVariation = dialog2.findViewById<RecyclerView>(R.id.product_variation)
            val addToCart = dialog2.findViewById<LinearLayout>(R.id.add_to_cart_variation)
            val tvPrice = dialog2.findViewById<AppCompatTextView>(R.id.tv_price)
            val tvDemoPrice = dialog2.findViewById<AppCompatTextView>(R.id.tv_demo_price)
            val left = dialog2.findViewById<ImageView>(R.id.left)
            val headerTitle = dialog2.findViewById<AppCompatTextView>(R.id.header_title)
            headerTitle.text = "Choose Variation and Add-On"
            val productName = dialog2.findViewById<AppCompatTextView>(R.id.product_name)
            productName.text =
                allProductsArrayList[position]!!.productName!!.capitalize().formatText()
            val productImage = dialog2.findViewById<ImageView>(R.id.product_img)
            productImage.imageLoad(cont, allProductsArrayList[position]!!.productImage)
            left.setOnClickListener { v: View? -> dialog2.dismiss() }
            addToCart.setOnClickListener { v: View ->
                try {
                    // Any exception, including a ClassCastException when cont is not an Activity,
                    // is logged. The dialog then stays open and the row is unchanged.
                    val respectiveActivity =
                        cont as Activity
                    if (!respectiveActivity.isFinishing) {
                        val shopKey = allProductsArrayList[position]!!.shopIdKey()
                        val productKey = allProductsArrayList[position]!!.productIdKey()
                        val productId = allProductsArrayList[position]!!.productId.toString()
                        // One entry is built from the product, the picker's current value, the
                        // shop charges kept in restaurantProducts, and the shop and product keys.
                        val list = ArrayList<OrderProducts>()
                        list.add(
                            OrderProducts(
                                allProductsArrayList[position]!!.productId,
                                holder.numberPicker!!.value,
                                allProductsArrayList[position]!!.productName,
                                allProductsArrayList[position]!!.productImage,
                                "" + restaurantProducts!!.serviceTax,
                                "" + restaurantProducts!!.serviceTaxType,
                                restaurantProducts!!.serviceId,
                                restaurantProducts!!.service_charges,
                                shopKey,
                                productKey,
                                productId
                            )
                        )
                        val statusProduct = orderProductDatabase!!.getAllProducts(list)
                        // The unit price is always reset to the chosen variation's price before
                        // quantity is applied.
                        statusProduct!![position]!!.orderProductPrice =
                            allProductsArrayList[position]!!.priceVariation[(productVariation.adapter as? VariationSlotAdapter)?.selectedPosition ?: 0]!!.productPrice
                                .toFloat()
                        // Runs quantity + 1 times and logs the price each time under "AddFir".
                        // modifyFieldFloat returns the price unchanged, so quantity 2 gives three
                        // passes and the price stays 150.
                        repeat(
                            statusProduct!![position]!!.orderQuantity!! + 1
                        ) {
                            Log.v(
                                "AddFir",
                                "" + statusProduct[position]!!.orderProductPrice
                            )
                            modifyFieldFloat(
                                statusProduct[position]!!.orderProductPrice,
                                statusProduct[position]!!.orderQuantity!!,
                                false,
                                true
                            )
                                .also {
                                    statusProduct[position]!!.orderProductPrice =
                                        it
                                }
                        }
                        // Each row's VAT and service charge are computed by calculateVAT and
                        // assigned, not added. For example VAT "5" percent on 150 × 2 gives 15.
                        for (k in statusProduct.indices) {
                            restaurantBranchStatus!!.totalVat = calculateVAT(
                                statusProduct[k]!!.VAT,
                                statusProduct[k]!!.orderProductPrice,
                                statusProduct[k]!!.VAT_type,
                                statusProduct[k]!!.orderQuantity!!
                            )
                            restaurantBranchStatus!!.totalServiceTax =
                                calculateVAT(
                                    statusProduct[k]!!.service_charge,
                                    statusProduct[k]!!.orderProductPrice,
                                    statusProduct[k]!!.service_tax_type,
                                    statusProduct[k]!!.orderQuantity!!
                                )
                        }
                        // After saving, the row shows the picker set to 1, whatever quantity was
                        // stored, and the dialog closes.
                        orderProductDatabase!!.viewProductRecipe(statusProduct)
                        holder.addToBag.visibility = View.GONE
                        holder.numberPicker!!.value = 1
                        holder.numberPicker.visibility = View.VISIBLE
                        holder.customizable!!.visibility = View.INVISIBLE
                        dialog2.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Switches to price mode: variations if there are any, the footer, and add-to-cart are
            // shown, the add-ons hidden.
            selectPrice.setOnClickListener { v: View ->
                if (allProductsArrayList[position]!!.priceVariation != null
                    && !allProductsArrayList[position]!!.priceVariation.isEmpty()
                ) {
                    productVariation.visibility = View.VISIBLE
                }
                addToCart.visibility = View.VISIBLE
                layout_footer.visibility = View.VISIBLE
                productAddOn.visibility = View.GONE
                selectPrice.visibility = View.GONE
                addOnSelect.visibility = View.VISIBLE
            }
            // Switches to add-on mode: the add-ons if there are any; the add-to-cart, footer and
            // variations are hidden.
            addOnSelect.setOnClickListener { v: View ->
                if (allProductsArrayList[position]!!.addonContent != null
                    && !allProductsArrayList[position]!!.addonContent.isEmpty()
                ) {
                    productAddOn.visibility = View.VISIBLE
                }
                addToCart.visibility = View.GONE
                layout_footer.visibility = View.GONE
                productVariation.visibility = View.GONE
                selectPrice.visibility = View.VISIBLE
                addOnSelect.visibility = View.GONE
            }
            // When the dialog opens, both sections are shown if they have content.
            if (allProductsArrayList[position]!!.priceVariation != null && !allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                productVariation.visibility = View.VISIBLE
            }
            if (allProductsArrayList[position]!!.addonContent != null && !allProductsArrayList[position]!!.addonContent.isEmpty()) {
                productAddOn.visibility = View.VISIBLE
            }
            // Combined with the add-on branch below, the footer ends up visible only when the
            // product has both variations and add-ons.
            if ((allProductsArrayList[position]!!.priceVariation == null || allProductsArrayList[position]!!.priceVariation.isEmpty())
                && allProductsArrayList[position]!!.addonContent != null && !allProductsArrayList[position]!!.addonContent.isEmpty()
            ) {
                layout_footer.visibility = View.GONE
            } else {
                layout_footer.visibility = View.VISIBLE
            }
            //AddOn Section
            if (allProductsArrayList[position]!!.addonContent != null
                && !allProductsArrayList[position]!!.addonContent.isEmpty()
            ) {
                // The add-ons show as a two-column grid, served by AddonsAdapter through
                // AddOnSlotsAdapter.
                val layoutManagerA = GridLayoutManager(cont, 2)
                productAddOnList.animation = null
                productAddOnList.layoutManager = layoutManagerA
                productAddOnList.isNestedScrollingEnabled = false
                productAddOnList.itemAnimator = DefaultItemAnimator()
                val addOnSlotAdapter =
                    AddOnSlotsAdapter(cont, allProductsArrayList[position]!!.addonContent)
                productAddOnList.adapter = addOnSlotAdapter
                productAddOnList.visibility = View.VISIBLE
            } else {
                layout_footer.visibility = View.GONE
            }

            //Variation Section
            if (allProductsArrayList[position]!!.priceVariation != null && !allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                val layoutManager = GridLayoutManager(cont, 2)
                productVariation.layoutManager = layoutManager
                productVariation.animation = null
                productVariation.isNestedScrollingEnabled = false
                productVariation.itemAnimator = DefaultItemAnimator()
                // isQuickView of the first variation decides whether a variation tap hides the
                // demo price. tvPrice is set once below, and taps do not change it.
                val quickView = allProductsArrayList[position]!!.priceVariation[0]!!.isQuickView
                val variationSlotAdapter = VariationSlotAdapter(
                    cont,
                    allProductsArrayList[position]!!.priceVariation
                ) { view: View? ->
                    if (quickView) {
                        tvDemoPrice.visibility = View.GONE
                    }
                }
                productVariation.adapter = variationSlotAdapter
                productVariation.visibility = View.VISIBLE
                // The lambda constructor starts at position 0, so the dialog opens with the first
                // variation's price.
                val defaultPrice =
                    allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.productPrice
                tvPrice.text = defaultPrice.formatText()
                // A demo price above 0 is shown struck through; otherwise it is hidden.
                if (allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.demoProductPrice!! > 0) {
                    tvDemoPrice.visibility = View.VISIBLE
                    tvDemoPrice.text =
                        allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.demoProductPrice.toString()
                    tvDemoPrice.paintFlags =
                        tvDemoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tvDemoPrice.visibility = View.GONE
                }
            }
            // The background is set after show. On API 21 and later it comes through
            // ContextCompat, before that through Resources.getDrawable. A failure is only logged.
            dialog2.show()
            val sdk = Build.VERSION.SDK_INT
            try {
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog2.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@SearchRestaurantsProductsActivity,
                            R.drawable.boniva_popup
                        )
                    )
                } else {
                    dialog2.window!!.setBackgroundDrawable(
                        this@SearchRestaurantsProductsActivity.resources.getDrawable(
                            R.drawable.boniva_popup
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Stores the constructor arguments before any bind reads them.
         */
        init {
            cont = adapterContext
            allProductsArrayList = productArrayList
        }
    }

    /**
     * A single-choice list of a product's price variations, shown as radio rows. The primary
     * constructor starts at -1, meaning none picked, so the add-on sheets ignore Yes until a tap.
     * A tap redraws the old and new rows so only one radio stays checked.
     */
    class VariationSlotAdapter(
        val mContext: SearchRestaurantsProductsActivity,
        val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {

        val context: SearchRestaurantsProductsActivity
        var appPreferences: `WorkDatabase$1`? = null
        var selectedPosition = -1
        // Hears each choice; the shop-products rows pass it and read their price at selectedPosition
        // at once, so their list starts on the first variation.
        var onSelect: ((View?) -> Unit)? = null

        /**
         * The context is cast to this activity at once. Any other context throws
         * ClassCastException here.
         */
        constructor(mContext: Context, societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>, onSelect: (View?) -> Unit) :
            this(mContext as SearchRestaurantsProductsActivity, societyDetails) { this.onSelect = onSelect; selectedPosition = 0 }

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
            // The label is the name, a space and the unit, for example "Large Cup". The price row
            // is the amount_symbol string, a space and the price.
            var viewHolder = holder as MyViewHolder
            appPreferences = `WorkDatabase$1`(mContext, 6)

            if(societyDetails[i].productVariationName!=null)
            {
                var varationName = societyDetails[i].productVariationName+" "+societyDetails[i].productVariationUnitName
                viewHolder.variation_name.setText(varationName)
            }
            if(societyDetails[i].productPrice!=null)
            {
                viewHolder.variation_amount.setText(context.getResources().getString(R.string.amount_symbol)+" "+societyDetails[i].productPrice)
            }

            // The checked state is taken from selectedPosition on every bind, so recycled rows
            // follow the current choice.
            holder!!.button.isChecked = i == selectedPosition
            holder.layout.setOnClickListener(View.OnClickListener {
                // The old row is redrawn unchecked, the index i captured at this bind is stored,
                // and the new row is redrawn checked. The stored choice and onSelect follow.
                notifyItemChanged(selectedPosition)
                selectedPosition = i
                notifyItemChanged(selectedPosition)
                // The shared listener (29) stores the picked variation under the Product_variation_*
                // keys that the sheet's Yes reads.
                WalletAdapterLambda0(this, i, viewHolder, 29).onClick(it)
                onSelect?.invoke(it)
            })
        }

        /**
         * One row per variation.
         */
        override fun getItemCount(): Int {
            var societyList = 0
            societyList = societyDetails.size
            return societyList
        }

        /**
         * Looks up the radio, texts and tappable layout once per holder.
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
