/*
 * Runs the store's product search. onCreate wires the layout, a two-column grid and the back, cart
 * and search controls, then loads once with an empty keyword. loadProducts builds the request and
 * passes it to showList, which puts a new ProductsAdapter on the grid for each answer, so a
 * subclass only overrides loadProducts to change the query. onResume refreshes the cart bar every
 * time the screen comes back. The add-on and variation adapters are open so subclasses can return
 * their own holder types through holder().
 */
package com.valvavia.onlinedelivery.activity.home.mart.products

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.TopSeliingProductViewHolder
import com.valvavia.onlinedelivery.activity.home.mart.bindProduct
import com.valvavia.onlinedelivery.activity.home.mart.findViews
import com.valvavia.onlinedelivery.activity.home.mart.showCartBar
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.search.SearchProductsInput
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The store's product search, with the cart bar. The words typed are sent to search_single_product
 * and the store's matching products are listed; a product opens the product screen.
 */
open class SearchProductsActivity : AppCompatActivity() {
    var mLastClickTime: Long = 0
    /**
     * Created in onCreate and read with !! when rows bind, so no row may bind before onCreate has
     * run.
     */
    var orderProductDatabase: DatabaseHandler? = null
    /**
     * Set in onCreate before the first loadProducts call, which reads STORE_ID from it;
     * subclasses' loadProducts rely on that order too.
     */
    lateinit var appPreferences: `WorkDatabase$1`
    val addonsArray = ArrayList<String>()
    val addonsNameArray = ArrayList<String>()
    val addonsAmountArray = ArrayList<String>()
    /**
     * Its adapter is replaced on every search answer rather than updated.
     */
    lateinit var productList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mart_products)
        appPreferences = `WorkDatabase$1`(this, 6)
        orderProductDatabase = DatabaseHandler(this)
        productList = findViewById(R.id.product_recyclerview)
        productList.layoutManager = GridLayoutManager(this, 2)
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        findViewById<View>(R.id.view_cart_icon).setOnClickListener {
            // The "activity" extra marks the cart as opened from this screen with the value
            // "SearchActivity".
            startActivity(Intent(this, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
        }
        findViewById<SearchView>(R.id.search_keyword).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView does not also run its
            // default search action.
            override fun onQueryTextSubmit(query: String): Boolean {
                loadProducts(query)
                return true
            }

            // Typing alone sends no query; only a submit does.
            override fun onQueryTextChange(newText: String) = false
        })
        // The first load uses an empty keyword, which subclasses take as the signal to load their
        // own list.
        loadProducts("")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so cart changes made in the cart or product screens show in the
        // bar on return.
        getOrderStatus()
    }

    /**
     * Sends the STORE_ID shop and the typed keyword, e.g. "milk", to the search call.
     */
    open fun loadProducts(keyword: String) {
        val input = SearchProductsInput()
        input.shopId = appPreferences.getInt("STORE_ID").toString()
        input.keyword = keyword
        ApiUtils.apiService(this).getSearchProducts(input).showList { it?.allProductsArrayList }
    }

    /** Lists the products the call answers; an empty answer shows no_item_status. */
    fun <T> Call<T>.showList(products: (T?) -> ArrayList<AllProducts>?) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A null body and a null list both become an empty list, so the adapter always gets a
            // non-null list.
            val list = products(response.body()) ?: ArrayList()
            findViewById<View>(R.id.no_item_status).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // A new adapter per answer means a later search replaces the earlier results instead
            // of adding to them.
            productList.adapter = ProductsAdapter(list)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // The list already on screen, if any, is left as it is; only no_item_status is shown.
            findViewById<View>(R.id.no_item_status).visibility = View.VISIBLE
        }
    })

    /**
     * Uses the showCartBar extension imported from the mart package.
     */
    fun getOrderStatus() = showCartBar()

    /** A product's add-ons as check boxes. */
    open class AddonsAdapter(val mData: ArrayList<AllProducts.AddonsPriceVariation>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val addonCheck: CheckBox = view.findViewById(R.id.addon_check)
        }

        // The hook subclasses override to inflate their own holder subtype.
        open fun holder(view: View): RecyclerView.ViewHolder = ViewHolder(view)

        override fun getItemCount() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holder(LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false))

        // Subclass holders extend ViewHolder, so this cast also holds for their rows.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).addonCheck.text = mData[position].addonName
        }
    }

    /** A product's variations as radio rows; the chosen one is the checked row. */
    open class VariationSlotAdapter(val societyDetails: ArrayList<AllProducts.ProductPriceVariation>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * -1 matches no position, so every row starts unchecked until selectedPosition is set.
         */
        var selectedPosition = -1
        var appPreferences: `WorkDatabase$1`? = null

        open class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton = view.findViewById(R.id.button)
        }

        open fun holder(view: View): RecyclerView.ViewHolder = MyViewHolder(view)

        override fun getItemCount() = societyDetails.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            appPreferences = `WorkDatabase$1`(parent.context, 6)
            return holder(LayoutInflater.from(parent.context).inflate(R.layout.item_date_list, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).button.text = societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName
            // Every bind re-reads selectedPosition, so a change only shows after the rows are
            // rebound.
            holder.button.isChecked = position == selectedPosition
        }
    }

    /**
     * Inner so it can reach the cart database and start activities from this screen.
     */
    inner class ProductsAdapter(private val products: ArrayList<AllProducts>) : RecyclerView.Adapter<TopSeliingProductViewHolder>() {
        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TopSeliingProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false)).findViews()

        override fun onBindViewHolder(holder: TopSeliingProductViewHolder, position: Int) {
            val product = products[position]
            holder.bindProduct(product, orderProductDatabase!!, this@SearchProductsActivity)
            // One listener serves both the row and the add button. A null category or sub_category
            // turns into the string "null" in the extras.
            val open = View.OnClickListener {
                startActivity(Intent(this@SearchProductsActivity, SingleProductActivity::class.java)
                    .putExtra("cat_id", product.category?.categoryId.toString())
                    .putExtra("sub_cat_id", product.sub_category?.sub_category_id.toString())
                    .putExtra("product_id", product.productId.toString()))
                // The product screen slides in from the left.
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
            holder.layout.setOnClickListener(open)
            // The add button opens the product screen, just like the row, instead of adding
            // anything itself.
            holder.addToBag.setOnClickListener(open)
        }
    }
}
