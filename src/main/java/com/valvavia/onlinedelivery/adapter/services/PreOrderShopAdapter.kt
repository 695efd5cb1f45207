/*
 * Shows nearby shops as RecyclerView rows for a pre-order list. onCreateViewHolder inflates one
 * row layout and looks up each child view once, storing it in the nested ViewHolder's lateinit
 * fields. onBindViewHolder then reads the shop at the given position from mData and fills in those
 * views or shows and hides them. Rows are recycled, so many branches set both the shown and the
 * hidden state to keep a reused holder from showing the previous shop. Binding also attaches a
 * SliderAdapterClickListener built from this adapter and the row position.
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
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1

import java.io.IOException
import java.util.Locale

import pl.droidsonroids.gif.GifImageView

/**
 * The constructor stores mData as given and the adapter never changes it, so the row count and the
 * bound data follow whatever the list holds when RecyclerView asks for them.
 */
class PreOrderShopAdapter(context: Context, val mData: ArrayList<GetNearByDetails1.GetNearBy>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val cont: Context = context
    var appPreferences: `WorkDatabase$1`? = null

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        var holder = holder
        // The cast always succeeds, because onCreateViewHolder returns only this nested ViewHolder
        // type.
        holder = holder as ViewHolder
        appPreferences = `WorkDatabase$1`(cont, 6)
        // Name, distance, delivery time and city text are set only inside this branch, so a null
        // shopName leaves those four views unchanged.
        if (mData[i].shopName != null) {
            val strstore_name = "" + mData[i].shopName!!.capitalize()
            holder.productName.text = strstore_name
            holder.productName.isSelected = true
            // This clears the text first, so a recycled row shows no distance when shopDistance is
            // null.
            holder.distance.text = ""
            if (mData[i].shopDistance != null) {
                // The text is lowercased with Locale.ROOT before capitalize, which changes only
                // the first character; for example "ABC KM" becomes "abc km" and then "Abc km".
                val distancetext = "" + mData[i].shopDistance!!
                    .lowercase(Locale.ROOT).capitalize()
                holder.distance.text = distancetext
            }
            holder.deliveryTime.text = ""
            if (mData[i].shopPreparationTime != null) {
                // For example, a shopPreparationTime of 30 gives "30 Mins".
                val strdeliveryTime = "" + mData[i].shopPreparationTime + " Mins"
                holder.deliveryTime.text = strdeliveryTime
            }
            holder.cityName.text = ""
            // A null or empty areaName leaves cityName with the empty text set just above.
            if (mData[i].area!!.areaName != null) {
                if (mData[i].area!!.areaName != "") {
                    val strcityname = "" + mData[i].area!!
                        .areaName!!.capitalize()
                    holder.cityName.text = strcityname
                }
            }
        }
        val strproductDescription: String?
        strproductDescription = mData[i].shopDescription
        // The description is shown only when it is non-null and non-empty. Line breaks are
        // removed, not replaced, so "Fresh\nfood" becomes "Freshfood".
        if (strproductDescription != null && mData[i].shopDescription != "") {
            if (mData[i].shopDescription!!.length > 0) {
                holder.productDescription.text = mData[i].shopDescription!!.capitalize().replace("\n", "")
                holder.productDescription.visibility = View.VISIBLE
            } else {
                holder.productDescription.visibility = View.GONE
            }
        } else {
            holder.productDescription.visibility = View.GONE
        }
        // A null rating leaves the previous text in place; a rating of 4.5 shows "4.5".
        if (mData[i].shopRating != null) {
            val strhotelRating = "" + mData[i].shopRating
            holder.hotelRating.text = strhotelRating
        }
        // Only the value 1 shows the exclusive badge. Null, 0 or any other number hides it.
        if (mData[i]
                .shopExclusive != null
        ) {
            if (mData[i].shopExclusive
                != 1
            ) {
                holder.exclusive_layout.visibility = View.GONE
            } else {
                holder.exclusive_layout.visibility = View.VISIBLE
            }
        } else {
            holder.exclusive_layout.visibility = View.GONE
        }
        if (mData[i].shopBrand != null) {
            // Values other than 1 use INVISIBLE, which keeps the badge's space in the layout,
            // unlike the GONE used elsewhere. A null shopBrand leaves the visibility as it was.
            if (mData[i].shopBrand != 1) {
                holder.brandLayout.visibility = View.INVISIBLE
            } else {
                holder.brandLayout.visibility = View.VISIBLE
            }
        }
        if (mData[i].shopStatus != null) {
            // Any status other than 1 shows both closed overlays, and 1 hides them. A null status
            // leaves them as they were.
            if (mData[i].shopStatus != 1) {
                holder.close_layout.visibility = View.VISIBLE
                holder.closed_layout1.visibility = View.VISIBLE
            } else {
                holder.close_layout.visibility = View.GONE
                holder.closed_layout1.visibility = View.GONE
            }
        }
        if (mData[i].shopStatus != null) {
            // Only 0 and 1 are handled. With 0, the timing text is hidden unless shopMessage is
            // non-empty, in which case the message is shown in red. With 1, it is hidden. Any
            // other value leaves serviceTiming unchanged.
            when (mData[i].shopStatus) {
                0 -> {
                    holder.serviceTiming.visibility = View.GONE
                    if (mData[i].shopMessage != null) {
                        if (mData[i].shopMessage != "") {
                            holder.serviceTiming.visibility = View.VISIBLE
                            holder.serviceTiming.text =
                                mData[i].shopMessage!!.capitalize()
                            holder.serviceTiming.setTextColor(cont.resources.getColor(R.color.red))
                        }
                    }
                }

                1 -> {
                    holder.serviceTiming.visibility = View.GONE
                }
            }
        }
        if (mData[i].shopPreparationTime != null) {
            // This uses the same preparation-time text and " Mins" format as deliveryTime.
            holder.minOrder.text = "" + mData[i].shopPreparationTime + " Mins"
        }
        val strproductImg = mData[i].shopImage
        if (strproductImg != null && mData[i].shopImage != "") {
            if (mData[i].shopImage!!.contains("http://") || mData[i].shopImage!!
                    .contains("https://")
            ) {
                try {
                    // Glide shows banner_loading while loading and when the load fails. The catch
                    // blocks cover exceptions thrown while the request is being started, and each
                    // only prints the stack trace so binding goes on.
                    Glide.with(cont)
                        .load(mData[i].shopImage.toString())
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .into(holder.productImg)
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
                holder.productImg.setImageResource(R.drawable.banner_loading)
            }
        } else {
            holder.productImg.setImageResource(R.drawable.banner_loading)
        }
        // A tap opens the shop's pre-order products (the listener's default role).
        holder.labeled.setOnClickListener(SliderAdapterClickListener(this, i, 26))
        // Same rule as the exclusive badge: only the value 1 shows the free delivery view.
        if (mData[i].free_delivery_status != null) {
            if (mData[i].free_delivery_status != 1) {
                holder.free_delivery.visibility = View.GONE
            } else {
                holder.free_delivery.visibility = View.VISIBLE
            }
        } else {
            holder.free_delivery.visibility = View.GONE
        }
        // A null or empty coupon list hides all three offer views and clears productOffer. A
        // non-empty one still keeps offer_layout hidden.
        if (mData[i]
                .shopCoupon == null || mData[i].shopCoupon!!
                .isEmpty()
        ) {
            holder.offer.visibility = View.GONE
            holder.productOffer.text = ""
            holder.offer_layout.visibility = View.GONE
            holder.offer1.visibility = View.GONE
        } else {
            holder.offer_layout.visibility = View.GONE
            holder.offer.visibility = View.VISIBLE
            holder.offer1.visibility = View.VISIBLE
            // Only the first coupon is used. A non-zero offerPercentage wins: 20 with a minimum of
            // 199 gives "20% OFF" and "Above <symbol> 199". A percentage of 0 falls back to
            // flatAmount, so 50 gives "<symbol> 50 OFF".
            if (mData[i].shopCoupon!![0].offerPercentage != 0) {
                holder.offer.text =
                    "" + mData[i].shopCoupon!![0].offerPercentage + "% OFF"
                holder.offer1.text =
                    "Above " + cont.resources.getString(R.string.amount_symbol) + " " + mData[i].shopCoupon!![0].minimumOrderingAmount
            } else {
                holder.offer.text =
                    "" + cont.resources.getString(R.string.amount_symbol) + " " + mData[i].shopCoupon!![0].flatAmount + " OFF"
                holder.offer1.text =
                    "Above " + cont.resources.getString(R.string.amount_symbol) + " " + mData[i].shopCoupon!![0].minimumOrderingAmount
            }
            // Adding "" to a null offerCouponDescription produces the text "null".
            val stroffers = "" + mData[i].shopCoupon!![0].offerCouponDescription
            holder.productOffer.text = stroffers
        }
    }

    /**
     * Child views are looked up once here, so binding never repeats findViewById. attachToRoot is
     * false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_nearyby_new, parent, false)
        val viewHolder = ViewHolder(viewLayout)
        viewHolder.productImg = viewLayout.findViewById(R.id.product_img)
        viewHolder.productName = viewLayout.findViewById(R.id.product_name)
        viewHolder.productDescription = viewLayout.findViewById(R.id.product_description)
        viewHolder.hotelRating = viewLayout.findViewById(R.id.hotel_rating)
        viewHolder.free_delivery = viewLayout.findViewById(R.id.free_delivery)
        viewHolder.exclusive_layout = viewLayout.findViewById(R.id.exclusive_layout)
        viewHolder.serviceTiming = viewLayout.findViewById(R.id.service_timing)
        viewHolder.cityName = viewLayout.findViewById(R.id.city_name)
        viewHolder.offer = viewLayout.findViewById(R.id.offer)
        viewHolder.offer1 = viewLayout.findViewById(R.id.offer1)
        viewHolder.offer_layout = viewLayout.findViewById(R.id.offer_layout)
        viewHolder.productOffer = viewLayout.findViewById(R.id.product_offer)
        viewHolder.deliveryTime = viewLayout.findViewById(R.id.delivery_time)
        viewHolder.minOrder = viewLayout.findViewById(R.id.min_order)
        viewHolder.distance = viewLayout.findViewById(R.id.distance)
        viewHolder.closed_layout1 = viewLayout.findViewById(R.id.closed_layout1)
        viewHolder.brandLayout = viewLayout.findViewById(R.id.brand_layout)
        viewHolder.close_layout = viewLayout.findViewById(R.id.closed_layout)
        viewHolder.labeled = viewLayout.findViewById(R.id.labeled)
        val billLayout = viewLayout.findViewById<LinearLayoutCompat>(R.id.min_order_layout)
        return viewHolder
    }

    /**
     * Every field is lateinit and is filled only by onCreateViewHolder. Reading one before then
     * throws UninitializedPropertyAccessException.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        lateinit var productImg: GifImageView
        lateinit var productName: AppCompatTextView
        lateinit var productDescription: AppCompatTextView
        lateinit var hotelRating: AppCompatTextView
        lateinit var free_delivery: LinearLayout
        lateinit var exclusive_layout: LinearLayoutCompat
        lateinit var serviceTiming: AppCompatTextView
        lateinit var cityName: AppCompatTextView
        lateinit var offer: AppCompatTextView
        lateinit var offer1: AppCompatTextView
        lateinit var offer_layout: LinearLayoutCompat
        lateinit var productOffer: AppCompatTextView
        lateinit var deliveryTime: AppCompatTextView
        lateinit var minOrder: AppCompatTextView
        lateinit var distance: AppCompatTextView
        /**
         * This is typed as a plain View, since the adapter only changes its visibility.
         */
        lateinit var closed_layout1: View
        lateinit var brandLayout: LinearLayoutCompat
        lateinit var close_layout: LinearLayoutCompat
        lateinit var labeled: RelativeLayout
    }
}
