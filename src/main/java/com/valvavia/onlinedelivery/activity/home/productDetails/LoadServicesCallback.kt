/*
 * Fills the shop header of an AllComboProductDetails screen from a nearby-shop API response,
 * acting as the Retrofit callback for that request. When a successful response carries a shop
 * object, it shows the details section, hides the products list, starts a combo-products request
 * for the shop's id (handled by LoadComboCallback), saves the id in preferences, then fills each
 * header view and hides those whose field is null or blank. Coupons are bound to a paged list with
 * a dot indicator, and when there are at least two, a timer advances the pages. An unsuccessful
 * response and a network failure both hide the details and show "Shop Details not available".
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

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
import kotlin.jvm.internal.Ref
import me.relex.circleindicator.CircleIndicator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * Holds no state of its own beyond the screen. Every view it changes is either a field of that
 * screen or looked up through its findViewById, so those fields must already be bound before the
 * request completes.
 */
class LoadServicesCallback(private val details: AllComboProductDetails) :
    Callback<GetNearByDetails> {
    override fun onResponse(call: Call<GetNearByDetails>, response: Response<GetNearByDetails>) {
        if (response.isSuccessful) {
            val responses = response.body()
            val nearByArrayList = responses!!.getNearByArrayList
            // When the response has no shop object, nothing on screen changes, because there is no
            // else branch here.
            if (nearByArrayList != null) {
                details.servicesDetails!!.visibility = View.VISIBLE
                val shopId = nearByArrayList.shopId!!
                details.productsRecyclerview!!.visibility = View.GONE
                val categoryInput = CategoryInput()
                categoryInput.shopId = shopId
                // The combo request is sent before the header is filled. Its result arrives
                // separately in LoadComboCallback on the same screen, so the two updates can land
                // in either order.
                val getCategoryList = ApiUtils.apiService(details).getComboProductApi(
                    categoryInput
                )
                getCategoryList!!.enqueue(LoadComboCallback(details))
                // Stores the shop id under "STORE_ID" so that later reads of that key see this
                // shop.
                details.appPreferences!!.setInt(
                    "STORE_ID", nearByArrayList.shopId!!
                )
                if (nearByArrayList.shopLicense != null) {
                    details.licenceLayout!!.visibility = View.VISIBLE
                    // The licence text is prefixed with a single space so it sits apart from
                    // whatever label precedes it in the layout.
                    details.licenceNumber!!.text = " " + nearByArrayList.shopLicense
                } else {
                    details.licenceLayout!!.visibility = View.GONE
                }
                // The blank branch only hides the view and never sets it back to VISIBLE, so a
                // shown name depends on the layout's default visibility. The description and
                // address blocks below follow the same pattern.
                if (nearByArrayList.shopName != null && nearByArrayList.shopName != "") {
                    (details.findViewById<View>(R.id.shop_name) as AppCompatTextView).text =
                        nearByArrayList.shopName
                } else {
                    (details.findViewById<View>(R.id.shop_name) as AppCompatTextView).visibility =
                        View.GONE
                }
                if (nearByArrayList.shopDescription != null && nearByArrayList.shopDescription != "") {
                    (details.findViewById<View>(R.id.shop_description) as AppCompatTextView).text =
                        nearByArrayList.shopDescription
                } else {
                    (details.findViewById<View>(R.id.shop_description) as AppCompatTextView).visibility =
                        View.GONE
                }
                // Unlike the blocks around it, the news layout is set explicitly in both branches,
                // so it is shown or hidden on every response.
                if (nearByArrayList.news_feed != null && nearByArrayList.news_feed != "") {
                    (details.findViewById<View>(R.id.news_layout) as LinearLayout).visibility =
                        View.VISIBLE
                    (details.findViewById<View>(R.id.news_feed) as AppCompatTextView).text =
                        nearByArrayList.news_feed
                } else {
                    (details.findViewById<View>(R.id.news_layout) as LinearLayout).visibility =
                        View.GONE
                }
                if (nearByArrayList.shopAddress != null && nearByArrayList.shopAddress != "") {
                    (details.findViewById<View>(R.id.shop_address) as AppCompatTextView).text =
                        nearByArrayList.shopAddress
                } else {
                    (details.findViewById<View>(R.id.shop_address) as AppCompatTextView).visibility =
                        View.GONE
                    // The address icon is hidden together with the address, so no icon is left
                    // next to an empty line.
                    details.findViewById<View>(R.id.address_icon2).visibility = View.GONE
                }
                // Four outcomes. A null status hides the label. Status 1 with a message shows that
                // message. Status 1 with a null or "" message is first made visible and then
                // hidden again. Any other number hides it.
                if (nearByArrayList.free_delivery_status != null) {
                    if (nearByArrayList.free_delivery_status == 1) {
                        (details.findViewById<View>(R.id.free_delivery) as AppCompatTextView).visibility =
                            View.VISIBLE
                        if (nearByArrayList.free_delivery_message != null && nearByArrayList.free_delivery_message != "") {
                            (details.findViewById<View>(R.id.free_delivery) as AppCompatTextView).text =
                                nearByArrayList.free_delivery_message
                        } else {
                            (details.findViewById<View>(R.id.free_delivery) as AppCompatTextView).visibility =
                                View.GONE
                        }
                    } else (details.findViewById<View>(R.id.free_delivery) as AppCompatTextView).visibility =
                        View.GONE
                } else {
                    (details.findViewById<View>(R.id.free_delivery) as AppCompatTextView).visibility =
                        View.GONE
                }
                try {
                    // placeholder(0) sets no placeholder image, and banner_loading is shown if
                    // loading fails. DATA caches the fetched source data on disk. Every catch only
                    // prints the stack trace, and since all the listed types are Exception
                    // subclasses, the final catch covers anything the earlier ones miss.
                    Glide.with(details).load(nearByArrayList.shopImage).placeholder(0)
                        .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(
                            details.shopImage!!
                        )
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (details.findViewById<View>(R.id.search_title) as AppCompatTextView).text =
                    nearByArrayList.shopName
                // search_title above is set even when the name is null, whereas serviceName is
                // only changed for a non-blank name and otherwise keeps its previous text.
                if (nearByArrayList.shopName != null && nearByArrayList.shopName != "") {
                    details.serviceName!!.text = nearByArrayList.shopName
                }
                if (nearByArrayList.shopDescription != null && nearByArrayList.shopDescription != "") {
                    details.serviceSpecial!!.visibility = View.VISIBLE
                    details.serviceSpecial!!.text = nearByArrayList.shopDescription
                } else {
                    details.serviceSpecial!!.visibility = View.GONE
                }
                // cityName keeps its previous text when the area name is null or blank.
                if (nearByArrayList.area!!.areaName != null && nearByArrayList.area!!.areaName != "") {
                    details.cityName!!.text = nearByArrayList.area!!.areaName
                }
                // serviceSpecial1 is hidden for every shop response.
                details.serviceSpecial1!!.visibility = View.GONE
                if (nearByArrayList.shopRating != null) {
                    // Concatenating with "" turns the rating into text, so a rating of 4.5 is
                    // shown as "4.5".
                    details.hotelRating!!.text = "" + nearByArrayList.shopRating
                }
                // For example, a value of 300 is shown as "300 for two".
                if (nearByArrayList.shopForTwo != null) {
                    (details.findViewById<View>(R.id.fortwo) as AppCompatTextView).text =
                        nearByArrayList.shopForTwo + " for two"
                }
                if (nearByArrayList.shopPreparationTime != null) {
                    // For example, a preparation time of 25 is shown as "25 mins".
                    details.deliveryTime!!.text =
                        nearByArrayList.shopPreparationTime.toString() + " mins"
                }
                if (nearByArrayList.shopDistance != null && nearByArrayList.shopDistance != "") {
                    (details.findViewById<View>(R.id.distance) as AppCompatTextView).text =
                        nearByArrayList.shopDistance
                }
                if (nearByArrayList.shopCoupon != null && !nearByArrayList.shopCoupon!!.isEmpty()) {
                    val couponArrayList = nearByArrayList.shopCoupon!!
                    details.couponLayout!!.visibility = View.VISIBLE
                    if (!couponArrayList.isEmpty()) {
                        try {
                            val couponOfferAdapter =
                                ResCouponOfferAdapter(details, couponArrayList)
                            // The adapter is set before the indicator is bound, and the indicator
                            // is also registered as an observer of the adapter, so its dots follow
                            // later changes to the coupon data.
                            details.couponRecyclerview!!.adapter = couponOfferAdapter
                            val indicator =
                                details.findViewById<View>(R.id.pagerindicator) as CircleIndicator
                            indicator.setViewPager(details.couponRecyclerview)
                            couponOfferAdapter.registerDataSetObserver(
                                indicator.dataSetObserver
                            )
                            if (couponArrayList.size > 1) {
                                // The lambda below reassigns this counter, so it needs a mutable
                                // holder that lives beyond this block rather than a local val.
                                val currentPage = Ref.IntRef()
                                // A Handler created without a Looper binds to the current thread's
                                // looper. Retrofit on Android runs this callback on the main
                                // thread, so Update runs there and is allowed to touch the views.
                                val handler = Handler()
                                val Update = Runnable {
                                    // The counter goes back to 0 once it reaches size. The
                                    // value is used and then incremented, so each tick advances by
                                    // one.
                                    if (currentPage.element >= couponArrayList.size) {
                                        currentPage.element = 0
                                    }
                                    details.couponRecyclerview!!.setCurrentItem(
                                        currentPage.element++,
                                        true
                                    )
                                }
                                // TimerTask runs on the Timer's own thread and must not touch
                                // views. It posts Update to the handler, and stops the timer once
                                // the screen is finishing or destroyed.
                                val timer = Timer() // This will create a new Thread
                                // The first tick comes after 5000 ms and later ticks every 30000
                                // ms. With 3 coupons, the pager moves to page 0 at 5 s, page 1 at
                                // 35 s, page 2 at 65 s and page 0 again at 95 s. The first tick
                                // therefore leaves the pager on the page it already shows.
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        // The finishing and destroyed flags are read on the timer
                                        // thread. Cancelling ends this timer's thread, so no more
                                        // posts reach a closed screen.
                                        if (details.isFinishing || details.isDestroyed) {
                                            timer.cancel()
                                            return
                                        }
                                        handler.post(Update)
                                    }
                                }, 5000, 30000)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        details.couponLayout!!.visibility = View.GONE
                    }
                } else {
                    details.couponLayout!!.visibility = View.GONE
                }
                // The timing line is reset to hidden first and is shown again only for status 0 or
                // 1. A null or other status leaves it hidden.
                details.serviceTiming!!.visibility = View.GONE
                // The status is copied onto the screen, including null, so other code on the
                // screen can read the shop's current state.
                details.shopStatus = nearByArrayList.shopStatus
                if (nearByArrayList.shopStatus != null) {
                    // Both known statuses show the shop's message. Status 0 colours it with
                    // colorPrimary and status 1 with colorAccent.
                    if (nearByArrayList.shopStatus == 0) {
                        details.serviceTiming!!.visibility = View.VISIBLE
                        details.serviceTiming!!.text = nearByArrayList.shopMessage
                        details.serviceTiming!!.setTextColor(
                            details.resources.getColor(R.color.colorPrimary)
                        )
                    } else if (nearByArrayList.shopStatus == 1) {
                        details.serviceTiming!!.visibility = View.VISIBLE
                        details.serviceTiming!!.text = nearByArrayList.shopMessage
                        details.serviceTiming!!.setTextColor(
                            details.resources.getColor(R.color.colorAccent)
                        )
                    }
                }
            }
        } else {
            // Reached for a non-2xx HTTP response. It shows the same fallback message as
            // onFailure.
            details.servicesDetails!!.visibility = View.GONE
            details.serviceTiming!!.visibility = View.VISIBLE
            details.serviceTiming!!.text = "Shop Details not available"
            details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorPrimary))
        }
    }

    /**
     * Retrofit calls this when no response arrives at all, for example on a network error. The
     * screen then looks exactly as it does after an unsuccessful response.
     */
    override fun onFailure(call: Call<GetNearByDetails>, t: Throwable) {
        details.servicesDetails!!.visibility = View.GONE
        details.serviceTiming!!.visibility = View.VISIBLE
        details.serviceTiming!!.text = "Shop Details not available"
        details.serviceTiming!!.setTextColor(details.resources.getColor(R.color.colorPrimary))
    }
}
