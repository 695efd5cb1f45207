package com.valvavia.onlinedelivery.activity.home.productDetails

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

class AllComboProductDetailsOnCreateNearByCallback(
    val details: AllComboProductDetails,
    val shopImage: GifImageView?,
    val shopName: AppCompatTextView?,
    val shopDescription: AppCompatTextView?,
    val hotelRating: AppCompatTextView?,
    val shopAddress: AppCompatTextView?,
    val customView: View,
    val workingHrsLayout: LinearLayout?,
    val workingHrsRecyclerview: RecyclerView?,
    val serviceTiming: AppCompatTextView?,
    val mapView: AppMapView,
    val map: Ref.ObjectRef<in GoogleMap?>
) : Callback<GetNearByDetails> {

    override fun onResponse(call: Call<GetNearByDetails>, response: Response<GetNearByDetails>) {
        if (response.isSuccessful)
        {
            // A successful response is expected to carry a body; a null body throws here.
            val data = response.body()!!
            val nearByShops = data.getNearByArrayList
            if (nearByShops!=null) {
                val servicesDetails = details.servicesDetails
                // The same servicesDetails view is also made visible by the rating callback, so
                // either response can reveal it.
                servicesDetails!!.setVisibility(View.VISIBLE)
                try {

                    Glide.with(details)
                        .load(nearByShops.shopImage)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(shopImage!!)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                if (nearByShops.shopName != null && nearByShops.shopName != "") {
                    shopName!!.setText(nearByShops.shopName)
                }

                val description = nearByShops.shopDescription
                // An empty description hides the view instead of showing blank text.
                if ((description != null) && (nearByShops.shopDescription != "")) {
                    shopDescription!!.setVisibility(View.VISIBLE)
                    shopDescription.setText(nearByShops.shopDescription)
                } else shopDescription!!.setVisibility(View.GONE)

                if (nearByShops.shopRating != null) {
                    hotelRating!!.setText("" + nearByShops.shopRating)
                }
                if (nearByShops.shopAddress != null && nearByShops.shopAddress != ""){
                    shopAddress!!.setText(nearByShops.shopAddress)
                }

                //Free Delivery
                val delivery = customView.findViewById<AppCompatTextView>(R.id.free_delivery)
                // The badge shows only when the status is 1 and the message is non-empty. For
                // example, status 1 with message "" hides it, and status null or 0 also hides it.
                if (nearByShops.free_delivery_status != null) {
                    if (nearByShops.free_delivery_status != null && nearByShops.free_delivery_status == 1) {
                        delivery.visibility = View.VISIBLE
                        if (nearByShops.free_delivery_message != null && nearByShops.free_delivery_message != "") {
                            delivery.text = nearByShops.free_delivery_message
                        } else delivery.visibility = View.GONE
                    } else delivery.visibility = View.GONE
                } else delivery.visibility = View.GONE

                // A null timing array throws here and is not caught.
                val timingArray = nearByShops.timing_array!!
                if (timingArray.isNotEmpty()) {
                    workingHrsLayout!!.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                    workingHrsRecyclerview!!.layoutManager = layoutManager
                    workingHrsRecyclerview.adapter = TimingAdapter(details, timingArray)
                } else workingHrsLayout!!.visibility = View.GONE

                // The message is hidden first and shown again only for status 0 (primary colour)
                // or 1 (accent colour). Any other value, such as 2, leaves it hidden.
                serviceTiming!!.visibility = View.GONE
                // shop Status
                if (nearByShops.shopStatus != null) {
                    // A null status leaves details.shopStatus at its previous value.
                    details.shopStatus = nearByShops.shopStatus
                    if (nearByShops.shopStatus != null && nearByShops.shopStatus == 0) {
                        serviceTiming.visibility = View.VISIBLE
                        serviceTiming.text = nearByShops.shopMessage
                        serviceTiming.setTextColor(details.resources.getColor(R.color.colorPrimary))
                    } else if (nearByShops.shopStatus != null && nearByShops.shopStatus == 1) {
                        serviceTiming.visibility = View.VISIBLE
                        serviceTiming.text = nearByShops.shopMessage
                        serviceTiming.setTextColor(details.resources.getColor(R.color.colorAccent))
                    }
                }
                // end shop status

                mapView.getMapAsync { googleMap ->

                    map.element = googleMap
                    // map.element is set only inside this callback, so it keeps its earlier value
                    // until the map is ready, and anything reading it must allow for that delay.
                    // Zoom controls are turned on for the map.
                    googleMap.getUiSettings().setZoomControlsEnabled(true);

                }

            }
        }
    }

    override fun onFailure(call: Call<GetNearByDetails>, t: Throwable) {

    }

}
