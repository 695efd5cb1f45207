/*
 * Fills the pre-order shop screen from a shop-details response. On a successful response with a
 * details object, it fills the shop header views of the AllPreOrderProductDetails activity and
 * starts a second request for the pre-order products. It also stores the returned shop id in
 * preferences and sets up a coupon pager that advances on a timer. On an unsuccessful response or
 * a network failure, it hides the details section and shows a fixed message in the timing view.
 * All state read or written belongs to the activity passed in, and Retrofit on Android delivers
 * these callbacks on the main thread, so the view updates run there.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.product.ResCouponOfferAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import me.relex.circleindicator.CircleIndicator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one enqueued shop-details call; the activity passed in supplies every view,
 * the preferences and the context for later requests.
 */
class AllPreOrderProductDetailsServicesCallback internal constructor(addServices: AllPreOrderProductDetails) :
    Callback<GetNearByDetails> {
    /**
     * Assigned in the init block at the end of the class.
     */
    private val addServices: AllPreOrderProductDetails

    /**
     * Only a successful response whose body holds a non-null getNearByArrayList updates the views;
     * a successful response with a null details object leaves the screen unchanged.
     */
    override fun onResponse(call: Call<GetNearByDetails>, response: Response<GetNearByDetails>) {
        if (response.isSuccessful) {
            val servicesDetails = response.body()
            val details = servicesDetails!!.getNearByArrayList
            if (details != null) {
                addServices.servicesDetails!!.visibility = View.VISIBLE
                // The product request is keyed by the pre-order shop id already stored in
                // preferences, not by the id in this response.
                val preStoreId =
                    addServices.appPreferences!!.getInt("PRE_STORE_ID")

                val categoryInput = CategoryInput()
                categoryInput.preorderShopId = preStoreId
                val preOrders =
                    ApiUtils.apiService(addServices).getPreOrderProducts(categoryInput)

                // The product list loads through LoadProductsCallback while the rest of this
                // method keeps filling the header, so the two finish in either order.
                preOrders.enqueue(LoadProductsCallback(addServices))
                // Overwrites STORE_ID with the server's shop id, which must be non-null here.
                addServices.appPreferences!!.setInt("STORE_ID", details.shopId!!)
                if (details.shopLicense != null) {
                    addServices.licenceLayout!!.visibility = View.VISIBLE
                    // The leading space separates the number from the label next to it.
                    addServices.licenceNumber!!.text = " " + details.shopLicense
                } else {
                    addServices.licenceLayout!!.visibility = View.GONE
                }
                // A null or empty name hides the view; the other branch only sets text, so
                // visibility is left as the layout defines it.
                if (details.shopName != null && details.shopName != "") {
                    addServices.findViewById<AppCompatTextView>(R.id.shop_name).text =
                        details.shopName
                } else {
                    addServices.findViewById<AppCompatTextView>(R.id.shop_name).visibility =
                        View.GONE
                }
                if (details.shopDescription != null && details.shopDescription != "") {
                    addServices.findViewById<AppCompatTextView>(R.id.shop_description).text =
                        details.shopDescription
                } else {
                    addServices.findViewById<AppCompatTextView>(R.id.shop_description).visibility =
                        View.GONE
                }
                // Unlike name and description, the news block is shown here explicitly, so the
                // layout may start with it hidden.
                if (details.news_feed != null && details.news_feed != "") {
                    addServices.findViewById<LinearLayout>(R.id.news_layout).visibility =
                        View.VISIBLE
                    addServices.findViewById<AppCompatTextView>(R.id.news_feed).text =
                        details.news_feed
                } else {
                    addServices.findViewById<LinearLayout>(R.id.news_layout).visibility =
                        View.GONE
                }
                if (details.shopAddress != null && details.shopAddress != "") {
                    addServices.findViewById<AppCompatTextView>(R.id.shop_address).text =
                        details.shopAddress
                } else {

                    // A missing address hides its icon as well, so no bare icon remains.
                    addServices.findViewById<AppCompatTextView>(R.id.shop_address).visibility =
                        View.GONE
                    addServices.findViewById<View>(R.id.address_icon2).visibility = View.GONE
                }
                // The banner shows only when the status is 1 and the message is non-empty. For
                // example, status 1 with an empty message is made visible and then hidden again;
                // null or any other status hides it.
                if (details.free_delivery_status != null) {
                    if (details.free_delivery_status == 1) {
                        addServices.findViewById<AppCompatTextView>(R.id.free_delivery).visibility =
                            View.VISIBLE
                        if (details.free_delivery_message != null && details.free_delivery_message != "") {
                            addServices.findViewById<AppCompatTextView>(R.id.free_delivery).text =
                                details.free_delivery_message
                        } else {

                            addServices.findViewById<AppCompatTextView>(R.id.free_delivery).visibility =
                                View.GONE


                        }
                    } else {
                        addServices.findViewById<AppCompatTextView>(R.id.free_delivery).visibility =
                            View.GONE


                    }
                } else {
                    addServices.findViewById<AppCompatTextView>(R.id.free_delivery).visibility =
                        View.GONE


                }



                try {

                    // Glide loads asynchronously, shows no placeholder, falls back to
                    // banner_loading on error and caches the original downloaded data on disk.
                    Glide.with(addServices).load(details.shopImage).placeholder(null)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA).into(
                            addServices.shopImage!!
                        )


                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set without a check, so a null or empty name leaves this title blank.
                addServices.findViewById<AppCompatTextView>(R.id.search_title)
                    .setText(details.shopName)
                if (details.shopName != null && details.shopName != "") {
                    addServices.serviceName!!.text = details.shopName!!
                }
                if (details.shopDescription != null && details.shopDescription != "") {
                    addServices.serviceSpecial!!.visibility = View.VISIBLE
                    addServices.serviceSpecial!!.text = details.shopDescription!!
                } else {
                    addServices.serviceSpecial!!.visibility = View.GONE
                }
                // The area object must be non-null; only its name is checked.
                if (details.area!!.areaName != null && details.area!!.areaName != "") {
                    addServices.cityName!!.text = details.area!!.areaName!!
                }

                // This view is always hidden on this path.
                addServices.serviceSpecial1!!.visibility = View.GONE
                if (details.shopRating != null) {
                    // Concatenating with an empty string turns the numeric rating into text.
                    addServices.hotelRating!!.text = "" + details.shopRating
                }
                if (details.shopForTwo != null) {
                    (addServices.findViewById<View>(R.id.fortwo) as AppCompatTextView).text =
                        details.shopForTwo.toString() + " for two"
                }
                if (details.shopPreparationTime != null) {
                    // For example, shopPreparationTime 25 is shown as "25 mins".
                    addServices.deliveryTime!!.text =
                        details.shopPreparationTime.toString() + " mins"
                }
                if (details.shopDistance != null) {
                    if (details.shopDistance != "") {
                        addServices.findViewById<AppCompatTextView>(R.id.distance).text =
                            details.shopDistance!!
                    }
                }

                // Any non-empty coupon list shows the coupon section; a null or empty list hides
                // it.
                if (details.shopCoupon != null && !details.shopCoupon!!.isEmpty()) {
                    val couponDetails: ArrayList<GetNearByDetails.GetNearBy.Coupon> = details.shopCoupon!!
                    addServices.couponLayout!!.visibility = View.VISIBLE
                    if (!couponDetails.isEmpty()) {
                        try {
                            val adapter1 = ResCouponOfferAdapter(addServices, couponDetails)
                            addServices.couponRecyclerview!!.adapter = adapter1
                            val pagerIndicator: CircleIndicator =
                                addServices.findViewById<View>(R.id.pagerindicator) as CircleIndicator
                            // The indicator is bound to couponRecyclerview, and the observer
                            // registered next keeps its dots in step if the adapter's data
                            // changes.
                            pagerIndicator.setViewPager(addServices.couponRecyclerview)
                            adapter1.registerDataSetObserver(pagerIndicator.dataSetObserver)
                            // With a single coupon there is nothing to rotate, so no timer is
                            // started.
                            if (couponDetails.size > 1) {
                                // Cycles through the coupon pages on a timer
                                var currentPage = 0
                                // Timer tasks run on a background thread that may not touch views,
                                // so page changes are posted to this Handler created on the main
                                // thread.
                                val handler = Handler()
                                // currentPage lives in the closure and wraps to 0 once it reaches
                                // the coupon count. With 3 coupons, the pages go 0, 1, 2, 0 and so
                                // on.
                                val update = Runnable {
                                    val totalSlides = couponDetails.size
                                    if (currentPage >= totalSlides) {
                                        currentPage = 0
                                    }
                                    addServices.couponRecyclerview!!.setCurrentItem(currentPage++, true)
                                }
                                val timer = Timer()
                                // The first tick comes 5 seconds after scheduling and then every
                                // 30 seconds.
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // Once the activity is finishing or destroyed, the timer
                                        // cancels itself instead of posting more page changes.
                                        if (addServices.isFinishing || addServices.isDestroyed) {
                                            timer.cancel()
                                            return
                                        }
                                        handler.post(update)
                                    }
                                }, 5 * 1000.toLong(), 30 * 1000.toLong())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        addServices.couponLayout!!.visibility = View.GONE
                    }
                } else {
                    addServices.couponLayout!!.visibility = View.GONE
                }
                // The timing view is hidden first and shown again only for status 0 or 1; any
                // other value leaves it hidden.
                addServices.serviceTiming!!.visibility = View.GONE
                details.shopStatus
                // Both statuses show the server's shopMessage, and only the colour differs: status
                // 0 uses colorPrimary and status 1 uses colorAccent.
                if (details.shopStatus != null && details.shopStatus == 0) {
                    addServices.serviceTiming!!.visibility = View.VISIBLE
                    addServices.serviceTiming!!.text = details.shopMessage
                    addServices.serviceTiming!!.setTextColor(addServices.resources.getColor(R.color.colorPrimary))
                } else if (details.shopStatus != null && details.shopStatus == 1) {
                    addServices.serviceTiming!!.visibility = View.VISIBLE
                    addServices.serviceTiming!!.text = details.shopMessage
                    addServices.serviceTiming!!.setTextColor(addServices.resources.getColor(R.color.colorAccent))
                }
            }
        } else {
            // A non-2xx response hides the whole details section and shows a fixed message in its
            // place.
            addServices.servicesDetails!!.visibility = View.GONE
            addServices.serviceTiming!!.visibility = View.VISIBLE
            addServices.serviceTiming!!.text = "Shop Details not available"
            addServices.serviceTiming!!.setTextColor(addServices.resources.getColor(R.color.colorPrimary))
        }
    }

    /**
     * A network or parsing failure gets the same fallback as an unsuccessful response.
     */
    override fun onFailure(call: Call<GetNearByDetails>, t: Throwable) {
        addServices.servicesDetails!!.visibility = View.GONE
        addServices.serviceTiming!!.visibility = View.VISIBLE
        addServices.serviceTiming!!.text = "Shop Details not available"
        addServices.serviceTiming!!.setTextColor(addServices.resources.getColor(R.color.colorPrimary))
    }

    /**
     * Runs when the object is constructed and stores the activity for both callbacks.
     */
    init {
        this.addServices = addServices
    }
}
