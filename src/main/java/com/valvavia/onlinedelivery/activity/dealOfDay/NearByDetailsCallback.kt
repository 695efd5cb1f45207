/*
 * Fills a shop details screen from a nearby-shop Retrofit reply. On a successful reply with a shop
 * record, it reveals the host's services panel, loads the shop image and sets the name,
 * description, free-delivery banner, rating, address, opening hours and open/closed message. It
 * then asks the map view for its map. All views and the host DealProductsDetails come in through
 * the constructor. The callback writes shopStatus back onto the host and may start the host's
 * pre-order fetch, while failed calls change nothing.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.maps.GoogleMap
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.adapter.product.TimingAdapter
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import kotlin.jvm.internal.Ref
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * mapRef is only forwarded to the map-ready callback; its `in GoogleMap?` type lets a GoogleMap be
 * stored into it.
 */
class NearByDetailsCallback(
    private val details: DealProductsDetails,
    private val shopImage: GifImageView,
    private val shopName: AppCompatTextView,
    private val shopDescription: AppCompatTextView,
    private val customView: View,
    private val hotelRating: AppCompatTextView,
    private val shopAddress: AppCompatTextView,
    private val workingHrsLayout: LinearLayout,
    private val workingHrsRecyclerview: RecyclerView,
    private val serviceTiming: AppCompatTextView,
    private val mapView: AppMapView,
    private val mapRef: Ref.ObjectRef<in GoogleMap?>
) : Callback<GetNearByDetails> {
    @SuppressLint("CheckResult", "UseCompatLoadingForDrawables")
    override fun onResponse(
        call: Call<GetNearByDetails>,
        response: Response<GetNearByDetails>
    ) {
        // Non-2xx replies do nothing, so the views keep whatever they showed before.
        if (response.isSuccessful) {
            // The `!!` throws if a successful reply has no body.
            val body: GetNearByDetails = response.body()!!
            // getNearByArrayList holds a single GetNearBy record; when it is null, the method
            // returns before any view is touched.
            if (body.getNearByArrayList == null) {
                return
            }
            details.servicesDetails!!.visibility = View.VISIBLE
            val getNearBy: GetNearByDetails.GetNearBy = body.getNearByArrayList!!
            // Each catch only prints the stack trace, so a failed image load never stops the
            // remaining fields from being filled.
            try {
                Glide.with(details)
                    .load(getNearBy.shopImage)
                    .placeholder(null as Drawable?)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (e0: IOException) {
                e0.printStackTrace()
            } catch (e0: IndexOutOfBoundsException) {
                e0.printStackTrace()
            } catch (e0: Exception) {
                e0.printStackTrace()
            }
            if (getNearBy.pre_order_status != null) {
                val pre_order_status = getNearBy.pre_order_status
                if (pre_order_status != null) {
                    // Only a value of exactly 1 starts the host's pre-order details; 0 or any
                    // other value does nothing.
                    if (pre_order_status == 1) {
                        details.getPreorderDetails()
                    }
                }
            }
            // A null or empty name keeps the layout's existing text, and the address and rating
            // below work the same way, while an empty description is hidden instead.
            if (getNearBy.shopName != null && getNearBy.shopName != "") {
                shopName.text = getNearBy.shopName
            }
            if (getNearBy.shopDescription != null && getNearBy.shopDescription != "") {
                shopDescription.visibility = View.VISIBLE
                shopDescription.text = getNearBy.shopDescription
            } else {
                shopDescription.visibility = View.GONE
            }
            // The banner is looked up in customView on every reply.
            val free_delivery_textView =
                customView.findViewById<AppCompatTextView>(R.id.free_delivery)
            if (getNearBy.free_delivery_status != null) {
                val free_delivery_status = getNearBy.free_delivery_status
                // The banner stays visible only for status 1 with a non-empty message; status 1
                // with "" is set VISIBLE and then GONE.
                if (free_delivery_status != null && free_delivery_status == 1) {
                    free_delivery_textView.visibility = View.VISIBLE
                    if (getNearBy.free_delivery_message == null || getNearBy.free_delivery_message == "") {
                        free_delivery_textView.visibility = View.GONE
                    } else {
                        free_delivery_textView.text = getNearBy.free_delivery_message
                    }
                } else {
                    free_delivery_textView.visibility = View.GONE
                }
            } else {
                free_delivery_textView.visibility = View.GONE
            }
            if (getNearBy.shopRating != null) {
                // Prefixing "" turns the rating value into its string form.
                hotelRating.text = "" + getNearBy.shopRating
            }
            if (getNearBy.shopAddress != null && getNearBy.shopAddress != "") {
                shopAddress.text = getNearBy.shopAddress
            }
            // The `!!` throws if timing_array is null, and an empty list hides the whole
            // working-hours section.
            if (getNearBy.timing_array!!.isNotEmpty()) {
                workingHrsLayout.visibility = View.VISIBLE
                workingHrsRecyclerview.layoutManager =
                    LinearLayoutManager(details, LinearLayoutManager.VERTICAL, false)
                workingHrsRecyclerview.adapter =
                    TimingAdapter(details, getNearBy.timing_array as ArrayList<GetNearByDetails.GetNearBy.TimeList?>)
            } else {
                workingHrsLayout.visibility = View.GONE
            }
            // It is hidden first, so a null status or any value other than 0 or 1 leaves no
            // message on screen.
            serviceTiming.visibility = View.GONE
            if (getNearBy.shopStatus != null) {
                details.shopStatus = getNearBy.shopStatus
                val shopStatus = getNearBy.shopStatus
                // Status 0 shows shopMessage in colorPrimary and status 1 in colorAccent.
                if (shopStatus != null && shopStatus == 0) {
                    serviceTiming.visibility = View.VISIBLE
                    serviceTiming.text = getNearBy.shopMessage
                    serviceTiming.setTextColor(details.resources.getColor(R.color.colorPrimary))
                } else {
                    val shopStatus2 = getNearBy.shopStatus
                    if (shopStatus2 != null && shopStatus2 == 1) {
                        serviceTiming.visibility = View.VISIBLE
                        serviceTiming.text = getNearBy.shopMessage
                        serviceTiming.setTextColor(details.resources.getColor(R.color.colorAccent))
                    }
                }
            }
            // The map is requested last and receives the same shop record.
            mapView.getMapAsync(DealProductsMapReadyCallback(mapRef, getNearBy, 2, mapView))
        }
    }

    /**
     * Network and parse errors are dropped silently, and the screen stays as it was.
     */
    override fun onFailure(call: Call<GetNearByDetails>, t: Throwable) {}
}
