/*
 * Shows either a stored free-product choice or a list of recommended products on the cart screen,
 * acting as the Retrofit callback for the recommendation request. It reads the free-product choice
 * from the activity's `appPreferences` (an int flag plus a name and an image path) and, only when
 * that flag is zero, uses the response's product list. Every path works by switching visibility of
 * two activity sections: `recommended_layout` and the `selected_free_products` layout. A network
 * failure, an unsuccessful response or an empty list leaves both sections hidden.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllCartRecommendedProductsDetails
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class CartRecommendedCallback(
    private val activity: CartListActivity
) : Callback<AllCartRecommendedProductsDetails> {

    /**
     * Network or conversion failure: both sections are hidden so neither remains on screen from an
     * earlier call.
     */
    override fun onFailure(call: Call<AllCartRecommendedProductsDetails>, t: Throwable) {
        activity.recommended_layout!!.visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.selected_free_products)!!.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<AllCartRecommendedProductsDetails>,
        response: Response<AllCartRecommendedProductsDetails>
    ) {
        // A non-2xx HTTP status is handled exactly like a failure, and the body is never read.
        if (!response.isSuccessful) {
            activity.recommended_layout!!.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.selected_free_products)!!.visibility = View.GONE
            return
        }

        activity.appPreferences!!.getInt("SELECTFREEPRODUCTS")

        // A selected free product is shown instead of the recommendations
        val hasFreeProduct = activity.appPreferences!!.getInt("SELECTFREEPRODUCTS") != 0
        // Any non-zero value counts as a chosen free product; in this branch the response body is
        // not looked at at all.
        if (hasFreeProduct) {
            activity.recommended_layout!!.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.selected_free_products)!!.visibility = View.VISIBLE

            // When no name is stored, the text view is left with whatever text it already had.
            if (activity.appPreferences!!.getStr("SELECTFREEPRODUCTSNAME") != null) {
                val productName: AppCompatTextView = activity.findViewById(R.id.product_name1)
                var productnames = activity.appPreferences!!.getStr("SELECTFREEPRODUCTSNAME").toString()
                productnames = productnames.capitalize()
                productName.setText(productnames)
            }

            // `findViewById` here has no `!!`, so a missing view fails at the assignment to a
            // non-null type.
            val gifImageView: GifImageView = activity.findViewById(R.id.product_img1)
            // A null or empty stored path hides the image view rather than asking Glide to load
            // nothing.
            if (activity.appPreferences!!.getStr("SELECTFREEPRODUCTSIMAGE") != null
                && activity.appPreferences!!.getStr("SELECTFREEPRODUCTSIMAGE") != ""
            ) {
                gifImageView.visibility = View.VISIBLE
                try {
                    // Glide loads in the background; `placeholder(null)` shows nothing meanwhile,
                    // a failed load shows `banner_loading`, and `DATA` keeps the fetched source
                    // bytes in the disk cache. The catches only cover exceptions thrown while
                    // building the request.
                    Glide.with(activity).load(activity.appPreferences!!.getStr("SELECTFREEPRODUCTSIMAGE"))
                        .placeholder(null)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(gifImageView)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                gifImageView.visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.selected_free_products)!!.visibility = View.GONE
            // `body()!!` assumes a successful response always carries a body; an empty product
            // list falls through to hiding both sections.
            if (response.body()!!.allProductsArrayList.isNotEmpty()) {
                try {
                    activity.recommended_layout!!.visibility = View.VISIBLE
                    // The adapter is given the activity and the response's list as is.
                    val mAllRecommendedProductsAdapter = activity.ServiceProductsAdapter(
                        activity, response.body()!!.allProductsArrayList
                    )
                    // Horizontal, not reversed, so products scroll left to right in list order.
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    activity.recommended_cart_list!!.visibility = View.VISIBLE
                    activity.recommended_cart_list!!.layoutManager = layoutManager
                    activity.recommended_cart_list!!.adapter = mAllRecommendedProductsAdapter
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Hides `selected_free_products` a second time; it was already hidden at the start
                // of this branch.
                activity.recommended_layout!!.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.selected_free_products)!!.visibility = View.GONE
            }
        }
    }
}
