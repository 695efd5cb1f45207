/*
 * Binds the shops of a flash sale into RecyclerView cards, one row per entry of mData.
 * onCreateViewHolder inflates the card layout and looks up each child view once into the holder's
 * lateinit fields. onBindViewHolder then fills those views from the entry at the given position,
 * choosing text and visibility from nullable fields and numeric flags. Shop images load through
 * Glide. A tap on a card goes to a SliderAdapterClickListener built with this adapter and the row
 * position.
 */
package com.valvavia.onlinedelivery.adapter.insta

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
import pl.droidsonroids.gif.GifImageView
import java.io.IOException

/**
 * The adapter keeps mData by reference, so edits to that list show only after RecyclerView is
 * notified. flash_sale_id and flash_sale_image are public, so code handed the adapter, such as the
 * click listener, can read them.
 */
public class FlashShopAdapter(
    context: Context,
    public val mData: ArrayList<GetNearByDetails1.GetNearBy>,
    public val flash_sale_id: String,
    public val flash_sale_image: String?
) : RecyclerView.Adapter<FlashShopAdapter.ViewHolder>() {

    public val cont: Context = context

    /**
     * Stays null until the first row is bound, then is replaced by a new instance built from cont
     * and 6 on every bind.
     */
    public var appPreferences: `WorkDatabase$1`? = null

    public override fun getItemCount(): Int {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return mData.size
    }

    /**
     * Each step reads the entry at position and sets one group of views, so the order of the steps
     * does not matter except inside the coupon block.
     */
    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        appPreferences = `WorkDatabase$1`(cont, 6)

        // Name, distance, time and area are set only when shopName is present. Inside this block
        // area must be non-null, because it is dereferenced with !!.
        if (mData[position].shopName != null) {
            val name: String = mData[position].shopName!!.capitalize()
            holder.productName.setText("" + name)
            holder.productName.setSelected(true)
            if (mData[position].shopDistance != null) {
                // The text is lowercased and then capitalized, so "NEAR YOU" shows as "Near you".
                holder.distance.setText("" + mData[position].shopDistance!!.lowercase()
                    .capitalize())
            }
            if (mData[position].shopPreparationTime != null) {
                // A preparation time of "20" shows as "20 Mins"; minOrder below gets the same
                // text.
                holder.deliveryTime.text = mData[position].shopPreparationTime + " Mins"
            }
            if (mData[position].area!!.areaName != null && mData[position].area!!.areaName != "") {
                holder.cityName.setText("" + mData[position].area!!.areaName!!.capitalize())
            }
        }

        val description: String? = mData[position].shopDescription
        // The description is capitalized and its newlines are removed, so "hot\nmeals" shows as
        // "Hotmeals". A null or empty description hides the view.
        if (description != null && mData[position].shopDescription != "") {
            if (mData[position].shopDescription!!.length > 0) {
                holder.productDescription
                    .setText(mData[position].shopDescription!!.capitalize().replace("\n", ""))
                holder.productDescription.visibility = View.VISIBLE
            } else {
                holder.productDescription.visibility = View.GONE
            }
        } else {
            holder.productDescription.visibility = View.GONE
        }

        if (mData[position].shopRating != null) {
            // Prefixing with "" turns the numeric rating into a String for setText.
            val rating = "" + mData.get(position).shopRating
            holder.hotelRating.setText(rating)
        }
        if (mData[position].shopExclusive != null) {
            // Only the value 1 shows the exclusive badge; 0, any other value and null hide it.
            if (mData[position].shopExclusive == 1) {
                holder.exclusive_layout.visibility = View.VISIBLE
            } else {
                holder.exclusive_layout.visibility = View.GONE
            }
        } else {
            holder.exclusive_layout.visibility = View.GONE
        }
        if (mData[position].shopBrand != null) {
            // A value other than 1 uses INVISIBLE rather than GONE, so the brand badge keeps its
            // space in the card.
            if (mData[position].shopBrand == 1) {
                holder.brandLayout.visibility = View.VISIBLE
            } else {
                holder.brandLayout.visibility = View.INVISIBLE
            }
        }
        if (mData[position].shopStatus != null) {
            // Status 1 hides both closed overlays; any other non-null value shows them.
            if (mData[position].shopStatus == 1) {
                holder.close_layout.visibility = View.GONE
                holder.closed_layout1.visibility = View.GONE
            } else {
                holder.close_layout.visibility = View.VISIBLE
                holder.closed_layout1.visibility = View.VISIBLE
            }
        }

        if (mData[position].shopStatus != null) {
            // Status 0 shows a non-empty shopMessage in red, and status 1 hides the timing text.
            // Other values leave serviceTiming unchanged.
            if (mData[position].shopStatus == 0) {

                if (mData[position].shopMessage != null && mData[position].shopMessage != "") {
                    holder.serviceTiming.visibility = View.VISIBLE
                    holder.serviceTiming.setText(mData[position].shopMessage!!.capitalize())
                    holder.serviceTiming.setTextColor(cont.resources.getColor(R.color.red))
                }

            } else if (mData[position].shopStatus == 1) {
                holder.serviceTiming.visibility = View.GONE
            }
        }
        if (mData[position].shopPreparationTime != null) {
            holder.minOrder.text = mData[position].shopPreparationTime + " Mins"
        }

        val image: String? = mData[position].shopImage
        if (image != null && mData[position].shopImage != "" && (mData[position].shopImage!!.contains(
                "http://"
            ) || mData[position].shopImage!!.contains("https://"))
        ) {
            // Exceptions raised while starting the load are printed and swallowed, so the click
            // listener, badges and coupon below still bind.
            try {
                Glide.with(cont)
                    .load(mData[position].shopImage.toString())
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .into(holder.productImg)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.productImg.setImageResource(R.drawable.banner_loading)
        }

        // A tap opens this shop's products of the flash sale.
        holder.labeled.setOnClickListener(SliderAdapterClickListener(this, position, 7))

        if (mData[position].free_delivery_status != null) {
            // Only the value 1 shows the free delivery badge; every other value and null hide it.
            if (mData[position].free_delivery_status == 1) {
                holder.free_delivery.visibility = View.VISIBLE
            } else {
                holder.free_delivery.visibility = View.GONE
            }
        } else {
            holder.free_delivery.visibility = View.GONE
        }
        // offer_layout is hidden in both branches; offer1 is shown only when there is a coupon.
        if (mData[position].shopCoupon != null && !mData[position].shopCoupon!!.isEmpty()) {
            holder.offer_layout.visibility = View.GONE
            holder.offer.visibility = View.VISIBLE
            holder.offer1.visibility = View.VISIBLE

            // a missing percentage still takes the percentage branch
            if (mData[position].shopCoupon!![0]!!.offerPercentage != 0) {
                holder.offer.setText(
                    (mData[position].shopCoupon!![0]!!.offerPercentage.toString() + "% OFF"
                        )
                )
                holder.offer1.setText(
                    "Above " +
                    cont.resources.getString(R.string.amount_symbol) +
                    " " +
                    mData[position].shopCoupon!![0]!!.minimumOrderingAmount
                )
            } else {
                holder.offer.setText(
                    (cont.resources.getString(R.string.amount_symbol) + " " + mData[position].shopCoupon!![0]!!.flatAmount
                            + " OFF")
                )
                holder.offer1.setText(
                    "Above " +
                    cont.resources.getString(R.string.amount_symbol) +
                    " " +
                    mData[position].shopCoupon!![0]!!.minimumOrderingAmount
                )
            }


            // Prefixing with "" passes setText a String built from the coupon description.
            holder.productOffer.setText(
                "" + mData[position].shopCoupon!![0]!!.offerCouponDescription
            )
        } else {
            // Without a coupon the description text is cleared and all three offer views are
            // hidden, so a reused card shows no earlier offer.
            holder.offer.visibility = View.GONE
            holder.productOffer.text = ""
            holder.offer_layout.visibility = View.GONE
            holder.offer1.visibility = View.GONE
        }
    }


    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches it itself.
     * Every lateinit field of the holder is filled here, once per holder, before onBindViewHolder
     * can read it.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_service_nearyby_new, parent, false)
        val holder: ViewHolder = ViewHolder(view)
        holder.productImg = view.findViewById<GifImageView>(R.id.product_img)
        holder.productName = view.findViewById<AppCompatTextView>(R.id.product_name)
        holder.productDescription = view.findViewById<AppCompatTextView>(R.id.product_description)
        holder.hotelRating = view.findViewById<AppCompatTextView>(R.id.hotel_rating)
        holder.free_delivery = view.findViewById<LinearLayout>(R.id.free_delivery)
        holder.exclusive_layout = view.findViewById<LinearLayoutCompat>(R.id.exclusive_layout)
        holder.serviceTiming = view.findViewById<AppCompatTextView>(R.id.service_timing)
        holder.cityName = view.findViewById<AppCompatTextView>(R.id.city_name)
        holder.offer = view.findViewById<AppCompatTextView>(R.id.offer)
        holder.offer1 = view.findViewById<AppCompatTextView>(R.id.offer1)
        holder.offer_layout = view.findViewById<LinearLayoutCompat>(R.id.offer_layout)
        holder.productOffer = view.findViewById<AppCompatTextView>(R.id.product_offer)
        holder.deliveryTime = view.findViewById<AppCompatTextView>(R.id.delivery_time)
        holder.minOrder = view.findViewById<AppCompatTextView>(R.id.min_order)
        holder.distance = view.findViewById<AppCompatTextView>(R.id.distance)
        holder.closed_layout1 = view.findViewById<View>(R.id.closed_layout1)
        holder.brandLayout = view.findViewById<LinearLayoutCompat>(R.id.brand_layout)
        holder.close_layout = view.findViewById<LinearLayoutCompat>(R.id.closed_layout)
        holder.labeled = view.findViewById<RelativeLayout>(R.id.labeled)
        val min_order_layout: LinearLayoutCompat = view.findViewById<LinearLayoutCompat>(R.id.min_order_layout)
        return holder
    }

    /**
     * Holds the card's views. Its lateinit fields are assigned only in onCreateViewHolder, and
     * reading one on a holder built elsewhere throws UninitializedPropertyAccessException.
     */
    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var productImg: GifImageView
        lateinit var productName: AppCompatTextView
        lateinit var productDescription: AppCompatTextView
        lateinit var hotelRating: AppCompatTextView
        lateinit var free_delivery: LinearLayout
        lateinit var exclusive_layout: LinearLayoutCompat
        lateinit var serviceTiming: AppCompatTextView
        lateinit var cityName: AppCompatTextView
        lateinit var brandLayout: LinearLayoutCompat
        lateinit var offer: AppCompatTextView
        lateinit var offer1: AppCompatTextView
        lateinit var offer_layout: LinearLayoutCompat
        lateinit var productOffer: AppCompatTextView
        lateinit var deliveryTime: AppCompatTextView
        lateinit var minOrder: AppCompatTextView
        lateinit var distance: AppCompatTextView
        lateinit var closed_layout1: View
        lateinit var close_layout: LinearLayoutCompat
        lateinit var labeled: RelativeLayout
    }

    // The mart screens call the cart-key helpers through this class too.
    companion object : InstaHelpers
}
