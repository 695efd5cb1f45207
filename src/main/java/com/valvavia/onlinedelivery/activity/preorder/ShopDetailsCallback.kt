/*
 * Fills a shop-details sheet from the reply to a nearby-shop details request. Retrofit calls
 * onResponse, which reads the shop record from the body and uses it to show the services section,
 * the shop image, the free-delivery note, the name, description, rating and address, the
 * working-hours list and a status message. Last, it asks the map view for its map through
 * DealProductsMapReadyCallback. The views come in through the constructor, and outer is the
 * context for Glide, the layout manager, the adapter and colour lookups. Failed calls change
 * nothing.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsMapReadyCallback
import com.valvavia.onlinedelivery.adapter.product.TimingAdapter
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails

import java.io.IOException

import kotlin.jvm.internal.Ref

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

    /**
     * The view fields are nullable, but each is unwrapped with !! where it is used, so a null view
     * throws in the branch that reaches it. The exception is shopImage, whose throw is caught
     * around the Glide call. map is not read here; it is handed on unchanged to the map-ready
     * callback.
     */
    class ShopDetailsCallback(
        private val outer: AllPreOrderProductDetails,
        private val shopImage: GifImageView?,
        private val customView: View,
        private val shopName: AppCompatTextView?,
        private val shopDescription: AppCompatTextView?,
        private val hotelRating: AppCompatTextView?,
        private val shopAddress: AppCompatTextView?,
        private val workingHrsLayout: LinearLayout?,
        private val workingHrsRecyclerView: RecyclerView?,
        private val serviceTiming: AppCompatTextView?,
        private val mapView: AppMapView,
        private val map: Ref.ObjectRef<Any?>
    ) : Callback<GetNearByDetails?> {
        override fun onResponse(
            call: Call<GetNearByDetails?>,
            response: Response<GetNearByDetails?>
        ) {

            // Non-2xx replies fall through, so every view keeps whatever it showed before.
            if (response.isSuccessful) {
                val getNearByDetails = response.body()
                // A successful reply with a null body throws here, before any view is touched.
                val mData = getNearByDetails!!.getNearByArrayList
                // If the record is null, nothing is updated, not even the services section.
                if (mData != null) {

                    // services Details
                    outer.servicesDetails!!.visibility = View.VISIBLE

                    // Shop Image
                    try {
                        // There is no placeholder while loading, and banner_loading is shown on
                        // error. DiskCacheStrategy.DATA caches the fetched source data. A null
                        // shopImage throws inside this try and is caught by the generic Exception
                        // clause below.
                        Glide.with(outer)
                            .load(mData.getShopImage())
                            .placeholder(null)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(shopImage!!)
                    } catch (e: IOException) {
                        // Each catch only prints the trace, so an image failure never stops the
                        // rest of the sheet from filling.
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Free Delivery Layout
                    val free_delivery_message =
                        customView.findViewById<AppCompatTextView?>(R.id.free_delivery)
                    // The note shows only when the status is 1 and the message is non-empty. For
                    // example, status 1 with "" is made visible and then hidden at once, while
                    // status 0 or null is hidden straight away.
                    if (mData.getFree_delivery_status() != null) {
                        if (mData.getFree_delivery_status() == 1) {
                            free_delivery_message!!.visibility = View.VISIBLE
                            if (mData.getFree_delivery_message() == null ||
                                mData.getFree_delivery_message() == ""
                            ) {
                                free_delivery_message.visibility = View.GONE
                            } else {
                                free_delivery_message.text =
                                    mData.getFree_delivery_message()
                            }
                        } else {
                            free_delivery_message!!.visibility = View.GONE
                        }
                    } else {
                        free_delivery_message!!.visibility = View.GONE
                    }

                    // Shop Name
                    if (mData.getShopName() == null || "" == mData.getShopName()) {} else {
                        shopName!!.text = mData.getShopName()
                    }

                    // Shop Description
                    if (mData.getShopDescription() == null ||
                        "" == mData.getShopDescription()
                    ) {
                        shopDescription!!.visibility = View.GONE
                    } else {
                        shopDescription!!.visibility = View.VISIBLE
                        shopDescription.text = mData.getShopDescription()
                    }

                    // Ratings
                    if (mData.getShopRating() != null) {
                        // Concatenating with "" turns the rating into its toString text.
                        hotelRating!!.text = "" + mData.getShopRating()
                    }

                    // Shop Address
                    if (mData.getShopAddress() == null || "" == mData.getShopAddress()) {} else {
                        shopAddress!!.text = mData.getShopAddress()
                    }

                    // Shop Timings/Working hrs layout
                    if (mData.timing_array!!.isEmpty()) {
                        workingHrsLayout!!.visibility = View.GONE
                    } else {
                        workingHrsLayout!!.visibility = View.VISIBLE
                        // A vertical, non-reversed list with one row per timing entry.
                        workingHrsRecyclerView!!.layoutManager =
                            LinearLayoutManager(outer, LinearLayoutManager.VERTICAL, false)
                        workingHrsRecyclerView.adapter =
                            TimingAdapter(
                                outer,
                                mData.timing_array!!
                            )
                    }

                    // Service TIMING/Message
                    serviceTiming!!.visibility = View.GONE
                    // The message starts hidden. Status 0 shows it in colorPrimary and status 1 in
                    // colorAccent. Any other status, or a null one, keeps it hidden. The inner
                    // null check repeats this outer one.
                    if (mData.getShopStatus() != null) {

                        // Show the shop message, coloured by shop status
                        if (mData.getShopStatus() != null) {
                            if (mData.getShopStatus() == 0) {
                                serviceTiming.visibility = View.VISIBLE
                                serviceTiming.text = mData.getShopMessage()
                                // The text can be null if the record has no shop message, while
                                // the view stays visible.
                                serviceTiming.setTextColor(
                                    outer.resources.getColor(R.color.colorPrimary)
                                )
                            } else if (mData.getShopStatus() == 1) {
                                serviceTiming.visibility = View.VISIBLE
                                serviceTiming.text = mData.getShopMessage()
                                serviceTiming.setTextColor(
                                    outer.resources.getColor(R.color.colorAccent)
                                )
                            }
                        }
                    }

                    // Shop location on the map
                    mapView.getMapAsync(
                        DealProductsMapReadyCallback(
                            map,
                            mData,
                            typeOfOperation = 3,
                            mapView
                        )
                    )
                }
            }
        }

        /**
         * Network and conversion failures are ignored, and the sheet is left as it was.
         */
        override fun onFailure(call: Call<GetNearByDetails?>, t: Throwable) {}
    }

// The pre-order info sheet's name for this callback
typealias AllPreOrderProductDetailsCallback = ShopDetailsCallback
