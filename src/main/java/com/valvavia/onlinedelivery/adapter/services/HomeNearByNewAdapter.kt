/*
 * Fills a RecyclerView list of nearby shops from a list of GetNearBy records, inflating one
 * item_service_nearyby_new row per record. onCreateViewHolder inflates the row and looks up its
 * child views once, keeping them in the ViewHolder's nullable fields. onBindViewHolder then reads
 * the record at the position and sets the row's texts and image, and the visibility of its badges,
 * closed overlays and coupon texts. Every method reads mData directly by position, so changes to
 * that list must be reported to the adapter before the next bind. Taps on the row's labeled
 * container are handed to SliderAdapterClickListener together with this adapter and the position.
 */
package com.valvavia.onlinedelivery.adapter.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1.GetNearBy
import pl.droidsonroids.gif.GifImageView
import java.io.IOException
import java.util.Locale

/**
 * mData keeps the caller's list reference, not a copy, so later changes the caller makes to that
 * list are seen here.
 */
class HomeNearByNewAdapter
    (context: Context, val mData: ArrayList<GetNearBy>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val cont: Context = context
    var appPreferences: `WorkDatabase$1`? = null
    // The lookups run once per inflated row, not once per bind. If the layout lacks one of these
    // ids, findViewById returns null and the matching !! in onBindViewHolder throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_nearyby_new, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.productImg = view.findViewById(R.id.product_img)
        viewHolder.productName = view.findViewById(R.id.product_name)
        viewHolder.productDescription = view.findViewById(R.id.product_description)
        viewHolder.hotelRating = view.findViewById(R.id.hotel_rating)
        viewHolder.free_delivery = view.findViewById(R.id.free_delivery)
        viewHolder.exclusive_layout = view.findViewById(R.id.exclusive_layout)
        viewHolder.serviceTiming = view.findViewById(R.id.service_timing)
        viewHolder.cityName = view.findViewById(R.id.city_name)
        viewHolder.offer = view.findViewById(R.id.offer)
        viewHolder.offer1 = view.findViewById(R.id.offer1)
        viewHolder.offer_layout = view.findViewById(R.id.offer_layout)
        viewHolder.productOffer = view.findViewById(R.id.product_offer)
        viewHolder.deliveryTime = view.findViewById(R.id.delivery_time)
        viewHolder.minOrder = view.findViewById(R.id.min_order)
        viewHolder.distance = view.findViewById(R.id.distance)
        viewHolder.closed_layout1 = view.findViewById(R.id.closed_layout1)
        viewHolder.brandLayout = view.findViewById(R.id.brand_layout)
        viewHolder.close_layout = view.findViewById(R.id.closed_layout)
        viewHolder.labeled = view.findViewById(R.id.labeled)
        val minOrderLayout: LinearLayoutCompat = view.findViewById(R.id.min_order_layout)
        return viewHolder
    }

    // RecyclerView asks for this only when stable ids are enabled. The id is the shop's shopId
    // widened to Long, and a record whose shopId is null throws a NullPointerException through the
    // !!.
    override fun getItemId(position: Int): Long {
        val model = mData[position]
        return model?.shopId!!.toLong()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // All fields stay null until onCreateViewHolder fills them, so a holder must come from that
    // method before it is bound.
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productName: AppCompatTextView? = null
        var productOffer: AppCompatTextView? = null
        var productDescription: AppCompatTextView? = null
        var productImg: GifImageView? = null
        var hotelRating: AppCompatTextView? = null
        var deliveryTime: AppCompatTextView? = null
        var distance: AppCompatTextView? = null
        var minOrder: AppCompatTextView? = null
        var offer: AppCompatTextView? = null
        var offer1: AppCompatTextView? = null
        var serviceTiming: AppCompatTextView? = null
        var offer_layout: LinearLayoutCompat? = null
        var cityName: AppCompatTextView? = null
        var free_delivery: LinearLayout? = null
        var close_layout: LinearLayoutCompat? = null
        var brandLayout: LinearLayoutCompat? = null
        var exclusive_layout: LinearLayoutCompat? = null
        var labeled: RelativeLayout? = null
        var closed_layout1: View? = null
    }

    // Rows are recycled, so a view skipped by a null check below keeps whatever text or visibility
    // it had from the record it showed before.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        appPreferences = `WorkDatabase$1`(cont, 6)
        val arraySize = mData.size
        // Distance, preparation time and city are only set when shopName is present, even if those
        // fields themselves are filled.
        if (mData[position]?.shopName != null) {
            val productName = mData[position]?.shopName?.capitalize()?.normalizeText()
            viewHolder.productName!!.text = productName
            viewHolder.productName!!.isSelected = true
            if (mData[position]?.shopDistance != null) {
                // The text is lowercased with Locale.ROOT, and then only its first character is
                // uppercased, so "NEAR BY" becomes "Near by".
                val distance =
                    mData[position]?.shopDistance?.lowercase(Locale.ROOT)?.capitalize()
                        ?.normalizeText()
                viewHolder.distance!!.text = distance
            }
            if (mData[position]?.shopPreparationTime != null) {
                // A preparation time of "20" is shown as "20 Mins".
                val time = mData[position]?.shopPreparationTime + " Mins"
                viewHolder.deliveryTime!!.text = time
            }
            // area is dereferenced with !!, so a record with a shopName but no area throws here.
            // An empty areaName leaves the city text unchanged.
            if (mData[position]?.area!!.areaName != null && mData[position]?.area!!.areaName != "") {
                val cityName = mData[position]?.area!!.areaName?.capitalize()?.normalizeText()
                viewHolder.cityName!!.text = cityName
            }

        }
        // A null or empty description hides the view. Newlines are removed without adding a space,
        // so "Fast\nFood" becomes "FastFood".
        if (mData[position]?.shopDescription != null && mData[position]?.shopDescription != "") {
            if (mData[position]?.shopDescription!!.length > 0) {
                val productDescription = mData[position]?.shopDescription!!.capitalize().replace("\n", "")
                viewHolder.productDescription!!.text = productDescription
                viewHolder.productDescription!!
                    .visibility = View.VISIBLE
            } else {
                viewHolder.productDescription!!
                    .visibility = View.GONE
            }
        } else {
            viewHolder.productDescription!!
                .visibility = View.GONE
        }
        if (mData[position]?.shopRating != null) {
            // The rating is shown as its toString form, so 4.5 is shown as "4.5".
            val rating = mData[position]?.shopRating.toString()
            viewHolder.hotelRating!!.text = rating
        }

        // Only the value 1 shows the exclusive badge. Any other value, and null, hide it with
        // GONE.
        if (mData[position]?.shopExclusive != null) {
            val brand = mData[position]?.shopExclusive
            if (brand == 1) {
                viewHolder.exclusive_layout!!
                    .visibility = View.VISIBLE
            } else {
                viewHolder.exclusive_layout!!
                    .visibility = View.GONE
            }
        } else {
            viewHolder.exclusive_layout!!
                .visibility = View.GONE
        }

        // Unlike the exclusive badge, a value other than 1 uses INVISIBLE, so the brand badge
        // keeps its space in the row. A null value leaves the badge as it was.
        if (mData[position]?.shopBrand != null) {
            val brand = mData[position]?.shopBrand
            if (brand == 1) {
                viewHolder.brandLayout!!
                    .visibility = View.VISIBLE
            } else {
                viewHolder.brandLayout!!
                    .visibility = View.INVISIBLE
            }
        }
        // Status 1 hides both closed overlays. Any other non-null value, such as 0 or 2, shows
        // both of them.
        if (mData[position]?.shopStatus != null) {
            val status = mData[position]?.shopStatus
            if (status == 1) {
                viewHolder.close_layout!!
                    .visibility = View.GONE
                viewHolder.closed_layout1!!
                    .visibility = View.GONE
            } else {
                viewHolder.close_layout!!
                    .visibility = View.VISIBLE
                viewHolder.closed_layout1!!
                    .visibility = View.VISIBLE
            }
        }
        // Status 0 with a non-empty message shows that message in red. Status 1 hides the timing
        // text. Any other status, or 0 with an empty message, leaves the timing view as it was.
        if (mData[position]?.shopStatus != null) {
            val status = mData[position]?.shopStatus
            when (status) {
                0 -> if (mData[position]?.shopMessage != null && mData[position]?.shopMessage != "") {
                    viewHolder.serviceTiming!!
                        .visibility = View.VISIBLE
                    val msg = mData[position]?.shopMessage!!.capitalize()
                    viewHolder.serviceTiming!!.text = msg
                    viewHolder.serviceTiming!!.setTextColor(cont.resources.getColor(R.color.red))
                }
                1 -> viewHolder.serviceTiming!!
                    .visibility = View.GONE
            }
        }

        // The minOrder view also shows the preparation time, so "20" is shown as "20 Mins" here
        // too.
        if (mData[position]?.shopPreparationTime != null) {
            val time = mData[position]?.shopPreparationTime + " Mins"
            viewHolder.minOrder!!.text = time
        }
        if (mData[position]?.shopImage != null && mData[position]?.shopImage != "") {
            if (mData[position]?.shopImage!!.contains("http://") ||
                mData[position]?.shopImage!!.contains("https://")
            ) {
                // Glide shows banner_loading while the image loads and again on failure. An
                // exception thrown while the request is being set up is only printed, and the
                // image view keeps its previous drawable.
                try {
                    Glide.with(cont).load(mData[position]?.shopImage)
                        ?.placeholder(R.drawable.banner_loading)
                        ?.error(R.drawable.banner_loading)?.into(viewHolder.productImg!!)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                viewHolder.productImg!!.setImageResource(R.drawable.banner_loading)
            }
        } else {
            viewHolder.productImg!!.setImageResource(R.drawable.banner_loading)
        }

        // The listener captures the position passed to this bind, so a tap reports that position
        // even if the list has changed since then without a rebind.
        viewHolder.labeled!!.setOnClickListener {
            mData[position]?.shopId?.let { it1 ->
                mData[position]?.shopName?.let { it2 ->
                    mData[position]?.shopImage?.let { it3 ->
                        (mData[position]!!.shopStatus) ?.let {
                            mData[position]?.shopMessage?.let { it4 ->
                                (mData[position]!!.tagIn) ?.let {
                                    (mData[position]!!.gstPercentage) ?.let {
                                        (mData[position]!!.gstStatus) ?.let {
                                            (mData[position]!!.shopBrand) ?.let {
                                                (mData[position]!!.shopExclusive) ?.let {
                                                    (mData[position]!!.shopRating) ?.let {
                                                        (mData[position]!!.free_delivery_status) ?.let {
                                                            (mData[position]!!.shopSchedule) ?.let {
                                                                (mData[position]!!.shopScheduleTimingStatus) ?.let {
                                                                    (mData[position]!!.shop_percentage_status) ?.let {
                                                                        (mData[position]!!.min_order_type) ?.let {
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The tap opens the shop
            SliderAdapterClickListener(this, position, 21).onClick(it)
        }
        // Only the value 1 shows the free-delivery badge. Any other value, and null, hide it.
        if (mData[position]?.free_delivery_status != null) {
            val status = mData[position]?.free_delivery_status
            if (status == 1) {
                viewHolder.free_delivery!!
                    .visibility = View.VISIBLE
            } else {
                viewHolder.free_delivery!!
                    .visibility = View.GONE
            }
        } else {
            viewHolder.free_delivery!!
                .visibility = View.GONE
        }

        // Only the first coupon in shopCoupon is shown. offer_layout is hidden whether or not a
        // coupon exists.
        val coupon = mData[position]?.shopCoupon
        if (coupon != null && !coupon.isEmpty()) {
            viewHolder.offer_layout!!
                .visibility = View.GONE
            viewHolder.offer!!
                .visibility = View.VISIBLE
            viewHolder.offer1!!.visibility = View.VISIBLE
            // A non-zero percentage is shown as a percent offer. For example, 25 with a
            // minimumOrderingAmount of 200 gives "25% OFF" and "Above", then the amount_symbol
            // string, then " 200".
            if (mData[position]!!.shopCoupon!![0].offerPercentage != 0) {
                var offer = "${mData[position]!!.shopCoupon!![0].offerPercentage}% OFF"
                viewHolder.offer!!.text = offer
                viewHolder.offer1!!.text = "Above ${
                    cont.resources.getString(
                        R.string.amount_symbol
                    )
                } ${mData[position]!!.shopCoupon!![0].minimumOrderingAmount}"
            } else {
                // A zero percentage switches to the flat form. For example, a flatAmount of 50
                // gives the amount_symbol string followed by " 50 OFF".
                val symbol = cont.resources.getString(R.string.amount_symbol)
                val flatAmount = "${mData[position]!!.shopCoupon!![0].flatAmount} OFF"
                viewHolder.offer!!.text = "$symbol $flatAmount"
                viewHolder.offer1!!.text = "Above ${
                    cont.resources.getString(R.string.amount_symbol)
                } ${mData[position]!!.shopCoupon!![0].minimumOrderingAmount}"
            }
            // If the first coupon has no offerCouponDescription, the safe calls give null and
            // productOffer is set to empty text.
            val offerDescription =
                mData[position]?.shopCoupon?.get(0)?.offerCouponDescription?.normalizeText()
            viewHolder.productOffer!!.text = offerDescription
        } else {
            // With no coupons, both offer texts are hidden and productOffer is cleared.
            viewHolder.offer!!.visibility = View.GONE
            viewHolder.productOffer!!.text = ""
            viewHolder.offer1!!.visibility = View.GONE
            viewHolder.offer_layout!!
                .visibility = View.GONE
        }
    }
}

// The text as shown (a coupon's "50% off" is no format pattern)
private fun String.normalizeText() = this
