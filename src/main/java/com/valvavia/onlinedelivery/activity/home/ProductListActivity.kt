/*
 * Shows a vertical product list that comes either from a serialized "productList" intent extra or
 * from a searchServiceProducts request made with "productID". onCreate shows the loading view
 * first and then picks a source. A non-null list wins, and the id is used only when that list is
 * absent. Both sources end in the same view states: the list shown, or the no-item panel reading
 * "No Products Available", with loading hidden in both. Fetched products are reordered so that
 * those with productStatus 1 come first.
 */
package com.valvavia.onlinedelivery.activity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("NAME_SHADOWING", "RedundantSetter", "RedundantGetter")
/**
 * A product list, from a passed "productList" or fetched by "productID" (nothing opens it). It was
 * a second class of the name HomeRecommendedProductsActivity; the home screen's recommended
 * products are that class.
 */
class ProductListActivity : AppCompatActivity() {
    /**
     * Holds whatever list the intent carried, with unchecked element type, and is handed to
     * ServiceProductsAdapter as it is.
     */
    lateinit var productsArrayList: ArrayList<*>
    lateinit var listRadio: RecyclerView
    private var loadingScreen: RelativeLayout? = null
    private var noItemStatus: RelativeLayout? = null
    private var no: TextView? = null
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * The activity itself, passed as the adapter's context alongside this.
     */
    private val context: ProductListActivity =
        this

    var imageBaseUrl: String? = null
    /**
     * Assigned only on the productID path, so reading it after the list path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product_id: String

// <------------------------------------------ onCreate ------------------------------------------ >

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(context)
        setContentView(R.layout.home_recommended_products)


        imageBaseUrl = CommonData.IMAGE_BASE_URL
        loadingScreen = findViewById(R.id.loading_screen)
        noItemStatus = findViewById(R.id.no_item_status)
        listRadio = findViewById(R.id.list_radio)!!
        no = findViewById(R.id.no)

        // Loading stays visible until a branch below or the request callback replaces it.
        loadingScreen!!.visibility = View.VISIBLE


        // The extra is read twice, and this first read only tests for null. A non-null but empty
        // list shows the no-item panel and never falls back to productID.
        if ((intent.getSerializableExtra("productList") as ArrayList<*>?) != null) {
            productsArrayList = intent.getSerializableExtra("productList") as ArrayList<*>
            if (!productsArrayList.isEmpty()) {
                mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                listRadio!!.layoutManager = mLayoutManager
                val servicesProductsAdapter = ServiceProductsAdapter(this, context, productsArrayList)
                listRadio!!.adapter = servicesProductsAdapter
                listRadio!!.visibility = View.VISIBLE
                loadingScreen!!.visibility = View.GONE
                noItemStatus!!.visibility = View.GONE
            } else {
                listRadio!!.visibility = View.GONE
                loadingScreen!!.visibility = View.GONE
                noItemStatus!!.visibility = View.VISIBLE
                no!!.text = "No Products Available"
            }
        } else if (!intent.getStringExtra("productID").isNullOrEmpty()) {
            product_id = intent.getStringExtra("productID").toString()
            // The request is asynchronous, so the views are settled later in its callback, not
            // here.
            getSearchProductsList(product_id)
        }



    }

// <------------------------------------------ getSearchProductsList ------------------------------------------ >
    private fun getSearchProductsList(product_id: String) {

        val api = getRetrofit().create(ApiInterface::class.java)
        val call = api.searchServiceProducts(product_id)
        // Retrofit on Android delivers these callbacks on the main thread, so views are changed
        // directly.
        call.enqueue(object : Callback<AllProductsDetails> {
            override fun onResponse(
                call: Call<AllProductsDetails>,
                response: Response<AllProductsDetails>
            ) {
                if (response.isSuccessful) {
                    val categoryDetails = response.body()

                    val productsArrayList = categoryDetails?.allProductsArrayList
                    // A successful response whose body or list is null takes the same no-item
                    // state as an empty result.
                    if (productsArrayList == null) {
                        listRadio.visibility = View.GONE
                        loadingScreen!!.visibility = View.GONE
                        noItemStatus!!.visibility = View.VISIBLE
                        no!!.text = "No Products Available"
                        return
                    }

                    // Partitions the products while keeping their order within each group. For
                    // example, statuses [0,1,2,1] give priority [second, fourth] and other [first,
                    // third], and the merged list becomes [second, fourth, first, third].
                    val priority_products : ArrayList<AllProductsDetails.AllProducts> = ArrayList<AllProductsDetails.AllProducts>()
                    val otherProductStatus : ArrayList<AllProductsDetails.AllProducts> = ArrayList<AllProductsDetails.AllProducts>()

                    for (i in 0 until productsArrayList!!.size) {


                        val productStatus: Int? = productsArrayList[i].productStatus

                        // A null status counts as not priority.
                        if (productStatus != null && productStatus == 1) {
                            priority_products.add(productsArrayList[i])
                        } else {
                            otherProductStatus.add(productsArrayList[i])
                        }
                    }


                    try
                    {
                        // Appends the others after the priority products, so the adapter receives
                        // the merged list in that order.
                        priority_products.addAll(otherProductStatus)

                    // This is empty only when the server returned an empty list.
                    if (!priority_products.isEmpty()) {
                        mLayoutManager = LinearLayoutManager(this@ProductListActivity, RecyclerView.VERTICAL, false)
                        listRadio.layoutManager = mLayoutManager
                        val societyListAdapter = ServiceProductsAdapter(this@ProductListActivity, this@ProductListActivity, priority_products)
                        listRadio!!.adapter = societyListAdapter
                        listRadio!!.visibility = View.VISIBLE
                        loadingScreen!!.visibility = View.GONE
                        noItemStatus!!.visibility = View.GONE
                    } else {
                        listRadio!!.visibility = View.GONE
                        loadingScreen!!.visibility = View.GONE
                        noItemStatus!!.visibility = View.VISIBLE
                        no!!.text = "No Products Available"
                    }
                    } catch (exception: ArrayIndexOutOfBoundsException) {
                        exception.printStackTrace()
                    } catch (exception: NegativeArraySizeException) {
                        exception.printStackTrace()
                    } catch (exception: ArrayStoreException) {
                        exception.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else {
                    // A non-2xx response shows the same no-item panel and text as an empty list.
                    listRadio!!.visibility = View.GONE
                    loadingScreen!!.visibility = View.GONE
                    noItemStatus!!.visibility = View.VISIBLE
                    no!!.text = "No Products Available"
                }


            }

            // Network or conversion failures also end in the "No Products Available" panel, so the
            // user sees no difference from an empty result.
            override fun onFailure(call: Call<AllProductsDetails>, t: Throwable) {
                listRadio!!.visibility = View.GONE
                loadingScreen!!.visibility = View.GONE
                noItemStatus!!.visibility = View.VISIBLE
                no!!.text = "No Products Available"
            }
        })

    }
}
