/*
 * Fills the shop section of the DealProductsDetails activity from a nearby-shop reply and starts
 * the requests that depend on it. When the reply holds a shop object, the callback enqueues the
 * products call with LoadComboCallback, stores the shop id and may fetch pre-order details. It
 * then sets each text, image, coupon pager and status view, hiding most views whose field is null
 * or empty. An unsuccessful status or a failed call hides servicesDetails and shows a fixed
 * message in serviceTiming instead. Every view field of the activity is dereferenced with !!, so
 * each one must already be bound when a response arrives.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.LoadCombo1 as LoadComboCallback
import com.valvavia.onlinedelivery.adapter.product.ResCouponOfferAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput

import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import me.relex.circleindicator.CircleIndicator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServicesCallback(private val details: DealProductsDetails) : Callback<GetNearByDetails> {
    override fun onResponse(
        call: Call<GetNearByDetails>,
        response: Response<GetNearByDetails>
    ) {
        if (response.isSuccessful) {
            val getCartDetail = response.body()!!
            // Only a non-null shop object leads to view updates. A successful reply without one
            // leaves every view unchanged and shows no fallback message.
            if (getCartDetail.getNearByArrayList != null) {
                details.servicesDetails!!.visibility = View.VISIBLE
                val serviceList = getCartDetail.getNearByArrayList
                if (serviceList != null) {
                    // shopId is required. A shop without an id throws here, before any request is
                    // enqueued or any view is changed.
                    val storeId = serviceList.shopId!!
                    val categoryInput = CategoryInput()
                    categoryInput.shopId = storeId
                    val apiService = ApiUtils.apiService(details)
                    // The activity builds the products request from the shop id, and
                    // LoadComboCallback handles the reply. enqueue is asynchronous, so products
                    // may arrive before or after the shop views below are filled.
                    val dealCall = details.productsCall(categoryInput)
                    dealCall!!.enqueue(LoadComboCallback(details))
                    details.appPreferences!!.setInt("STORE_ID", serviceList.shopId!!)

                    // Pre-order details are fetched only when pre_order_status is exactly 1. A
                    // null status or any other value skips the call.
                    if (serviceList.pre_order_status != null) {
                        if (serviceList.pre_order_status != null && serviceList.pre_order_status == 1) {
                            details.getPreorderDetails()
                        }
                    }

                    // Any non-null licence, even an empty one, shows the licence row, and the
                    // number is written after a leading space. Null hides the row.
                    if (serviceList.shopLicense != null) {
                        details.licenceLayout!!.visibility = View.VISIBLE
                        details.licenceNumber!!.text =
                            " " + serviceList.shopLicense
                    } else {
                        details.licenceLayout!!.visibility = View.GONE
                    }

                    // Name, description, news and address follow the same rule. Null or an empty
                    // string hides the view, or the whole news row; otherwise the view's text is
                    // set.
                    if (serviceList.shopName != null && serviceList.shopName != "") {
                        details.findViewById<AppCompatTextView>(R.id.shop_name).text =
                            serviceList.shopName
                    } else {
                        details.findViewById<AppCompatTextView>(R.id.shop_name).visibility =
                            View.GONE
                    }

                    if (serviceList.shopDescription != null && serviceList.shopDescription != "") {
                        details.findViewById<AppCompatTextView>(R.id.shop_description).text =
                            serviceList.shopDescription
                    } else {
                        details.findViewById<AppCompatTextView>(R.id.shop_description).visibility =
                            View.GONE
                    }

                    if (serviceList.news_feed != null && serviceList.news_feed != "") {
                        details.findViewById<LinearLayout>(R.id.news_layout).visibility =
                            View.VISIBLE
                        details.findViewById<AppCompatTextView>(R.id.news_feed).text =
                            serviceList.news_feed
                    } else {
                        details.findViewById<LinearLayout>(R.id.news_layout).visibility = View.GONE
                    }

                    if (serviceList.shopAddress != null && serviceList.shopAddress != "") {
                        details.findViewById<AppCompatTextView>(R.id.shop_address).text =
                            serviceList.shopAddress
                    } else {
                        details.findViewById<AppCompatTextView>(R.id.shop_address).visibility =
                            View.GONE
                        // A missing address also hides its icon, address_icon2.
                        details.findViewById<View>(R.id.address_icon2).visibility = View.GONE
                    }

                    // The free-delivery label is shown only when free_delivery_status is 1 and
                    // free_delivery_message is non-empty. Status 1 with an empty message, status 0
                    // and a null status all leave it GONE.
                    val deliveryTxt = details.findViewById<AppCompatTextView>(R.id.free_delivery)
                    if (serviceList.free_delivery_status != null) {
                        if (serviceList.free_delivery_status != null && serviceList.free_delivery_status == 1) {
                            deliveryTxt.visibility = View.VISIBLE
                            if (serviceList.free_delivery_message != null && serviceList.free_delivery_message != "") {
                                deliveryTxt.text = serviceList.free_delivery_message
                            } else {
                                deliveryTxt.visibility = View.GONE
                            }
                        } else deliveryTxt.visibility = View.GONE
                    } else deliveryTxt.visibility = View.GONE

                    // Loads shopImage into the header image, with banner_loading as the error
                    // image, and caches the downloaded source data on disk. Exceptions thrown
                    // while the load starts are printed and ignored, so the views below are still
                    // filled.
                    try {
                        Glide.with(details).load(serviceList.shopImage)
                            .placeholder(0)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(details.shopImage!!)
                    } catch (exc: IOException) {
                        exc.printStackTrace()
                    } catch (exc: IndexOutOfBoundsException) {
                        exc.printStackTrace()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
                    // search_title is set without the null or empty check used for shop_name
                    // above.
                    details.findViewById<AppCompatTextView>(R.id.search_title).text =
                        serviceList.shopName

                    // serviceName keeps its previous text when the name is null or empty.
                    if (serviceList.shopName != null && serviceList.shopName != "") {
                        details.serviceName!!.text = serviceList.shopName
                    }

                    if (serviceList.shopDescription != null && serviceList.shopDescription != "") {
                        details.serviceSpecial!!.visibility = View.VISIBLE
                        details.serviceSpecial!!.text = serviceList.shopDescription
                    } else {
                        details.serviceSpecial!!.visibility = View.GONE
                    }

                    // area must be non-null or this line throws. Only the area name inside it is
                    // checked for null or empty.
                    if (serviceList.area!!.areaName != null && serviceList.area!!.areaName != "") {
                        details.cityName!!.text = serviceList.area!!.areaName
                    }
                    // serviceSpecial1 is hidden on every reply that reaches here, whatever the
                    // data.
                    details.serviceSpecial1!!.visibility = View.GONE
                    if (serviceList.shopRating != null) {
                        // The rating is shown as the value's own toString output. A null rating
                        // leaves the previous text.
                        details.hotelRating!!.text = serviceList.shopRating.toString() + ""
                    }

                    if (serviceList.shopForTwo != null) {
                        val foertTwo = details.findViewById<View>(R.id.fortwo) as AppCompatTextView
                        // For example, a value that prints as 300 becomes "300 for two".
                        foertTwo.text = serviceList.shopForTwo.toString() + " for two"
                    }
                    if (serviceList.shopPreparationTime != null) {
                        // For example, a preparation time that prints as 20 becomes "20 mins".
                        details.deliveryTime!!.text =
                            serviceList.shopPreparationTime!!.toString() + " mins"
                    }
                    if (serviceList.shopDistance != null && serviceList.shopDistance != "") {
                        details.findViewById<AppCompatTextView>(R.id.distance).text =
                            serviceList.shopDistance
                    }
                    // Coupons are paged in couponRecyclerview with a CircleIndicator below it. A
                    // null or empty list hides couponLayout.
                    if (serviceList.shopCoupon != null && !serviceList.shopCoupon!!.isEmpty()) {
                        val getCoupons: ArrayList<GetNearByDetails.GetNearBy.Coupon> =
                            serviceList.shopCoupon!!
                        details.couponLayout!!.visibility = View.VISIBLE
                        if (!getCoupons.isEmpty()) {
                            val adapter: PagerAdapter = ResCouponOfferAdapter(details, getCoupons)
                            details.couponRecyclerview!!.adapter = adapter
                            val tabs =
                                details.findViewById<CircleIndicator>(R.id.pagerindicator)
                            // The adapter is assigned before this call, so the indicator attaches
                            // to a pager that already has its pages. Registering the indicator's
                            // observer keeps its dots in step with adapter changes.
                            tabs.setViewPager(details.couponRecyclerview)
                            adapter.registerDataSetObserver(tabs.dataSetObserver)
                            // Auto-advance starts only with two or more coupons, because a single
                            // page has nothing to rotate to.
                            if (getCoupons.size > 1) {
                                try {
                                    // Auto-advance the coupon pager, wrapping around at the end
                                    var currentPage = 0
                                    // Handler() binds to the Looper of the thread running
                                    // onResponse. The Timer thread only posts update, so the pager
                                    // itself is changed on that looper thread.
                                    val handler = Handler()
                                    // Timer runs its tasks on its own background thread, which
                                    // keeps running until cancel is called.
                                    val timer = Timer()
                                    val update = Runnable {
                                        // Stops once the screen is closing or a later response
                                        // has replaced this pager adapter.
                                        if (details.isFinishing || details.isDestroyed ||
                                            details.couponRecyclerview!!.adapter !== adapter
                                        ) {
                                            // Cancelling the Timer ends its thread, so no further
                                            // ticks are posted for a closed screen or a replaced
                                            // adapter.
                                            timer.cancel()
                                            return@Runnable
                                        }
                                        // With 3 coupons, currentPage goes 0, 1, 2 and then
                                        // reaches 3, where it is reset, so the fourth tick shows
                                        // page 0 again.
                                        if (currentPage == getCoupons.size) {
                                            currentPage = 0
                                        }
                                        // The post-increment shows the current page and then
                                        // advances the counter. The first tick selects page 0,
                                        // which is already showing, so the first visible move
                                        // comes on the second tick.
                                        details.couponRecyclerview!!.setCurrentItem(currentPage++, true)
                                    }
                                    // Fixed-delay scheduling: the first tick fires 5000 ms after
                                    // this call and later ticks follow every 30000 ms. The pager
                                    // therefore first moves to page 1 at about 35 seconds.
                                    timer.schedule(object : TimerTask() {
                                        override fun run() {
                                            handler.post(update)
                                        }
                                    }, 5000, 30000)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            details.couponLayout!!.visibility = View.GONE
                        }
                    } else {
                        details.couponLayout!!.visibility = View.GONE
                    }
                    // serviceTiming is hidden first and shown again only for shopStatus 0 or 1, so
                    // null or any other value leaves it GONE.
                    details.serviceTiming!!.visibility = View.GONE
                    // The status is copied to the activity even when it is null.
                    details.shopStatus = serviceList.shopStatus
                    if (serviceList.shopStatus != null) {
                        if (serviceList.shopStatus == 0) {
                            // Both status values show shopMessage. Status 0 uses colorPrimary and
                            // status 1 uses colorAccent.
                            details.serviceTiming!!.visibility = View.VISIBLE
                            details.serviceTiming!!.text = serviceList.shopMessage
                            details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorPrimary))
                        } else if (serviceList.shopStatus != null && serviceList.shopStatus == 1) {
                            details.serviceTiming!!.visibility = View.VISIBLE
                            details.serviceTiming!!.text = serviceList.shopMessage
                            details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorAccent))
                        }
                    }
                }
            }
        } else {
            // A non-2xx reply hides the whole shop section and shows a fixed message in the
            // primary colour.
            details.servicesDetails!!.visibility = View.GONE
            details.serviceTiming!!.visibility = View.VISIBLE
            details.serviceTiming!!.text = "Shop Details not available"
            details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorPrimary))
        }
    }

    override fun onFailure(call: Call<GetNearByDetails>, t: Throwable) {
        // Network errors and unreadable bodies get the same fallback as a non-2xx reply.
        details.servicesDetails!!.visibility = View.GONE
        details.serviceTiming!!.visibility = View.VISIBLE
        details.serviceTiming!!.text = "Shop Details not available"
        details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorPrimary))
    }

}
