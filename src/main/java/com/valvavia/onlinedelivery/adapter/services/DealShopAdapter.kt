/*
 * Renders a list of nearby-shop records as RecyclerView cards, one card per element of mData.
 * onCreateViewHolder inflates the same row layout for every position, and ViewHolder looks up all
 * child views once per inflated row. onBindViewHolder then reads the record at the bound index and
 * fills text, visibility, the shop image, free-delivery and coupon badges, and a click listener on
 * the card container. The only adapter state besides the list is appPreferences, which each bind
 * replaces.
 */
package com.valvavia.onlinedelivery.adapter.services

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.AppPreferences
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.adapter.banner.SliderClickListener
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapterHelper
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails1
import pl.droidsonroids.gif.GifImageView
import java.io.IOException
import java.util.ArrayList

/**
 * mData is the single source for both getItemCount and binding, so the index passed to
 * onBindViewHolder must be valid for this list.
 */
class DealShopAdapter(val cont: Context, val mData: ArrayList<GetNearByDetails1.GetNearBy>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned to a new AppPreferences on every onBindViewHolder call; no other code in this
     * class reads it.
     */
    var appPreferences: AppPreferences? = null
    /**
     * Every id looked up here must exist in the item_service_nearyby_new layout, because each
     * property is declared non-null.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productImg: GifImageView = view.findViewById(R.id.product_img)
        var productName: AppCompatTextView = view.findViewById(R.id.product_name)
        var productDescription: AppCompatTextView = view.findViewById(R.id.product_description)
        var hotelRating: AppCompatTextView = view.findViewById(R.id.hotel_rating)

        var free_delivery: LinearLayout = view.findViewById(R.id.free_delivery)
        var exclusive_layout: LinearLayoutCompat = view.findViewById(R.id.exclusive_layout)
        var serviceTiming: AppCompatTextView = view.findViewById(R.id.service_timing)
        var cityName: AppCompatTextView = view.findViewById(R.id.city_name)

        var offer: AppCompatTextView = view.findViewById(R.id.offer)
        var offer1: AppCompatTextView = view.findViewById(R.id.offer1)
        var offer_layout: LinearLayoutCompat = view.findViewById(R.id.offer_layout)

        var productOffer: AppCompatTextView = view.findViewById(R.id.product_offer)

        var deliveryTime: AppCompatTextView = view.findViewById(R.id.delivery_time)
        var minOrder: AppCompatTextView = view.findViewById(R.id.min_order)
        var distance: AppCompatTextView = view.findViewById(R.id.distance)
        /**
         * Typed as a plain View; onBindViewHolder only toggles its visibility, together with
         * close_layout.
         */
        var closed_layout1: View = view.findViewById(R.id.closed_layout1)
        var brandLayout: LinearLayoutCompat = view.findViewById(R.id.brand_layout)
        var close_layout: LinearLayoutCompat = view.findViewById(R.id.closed_layout)
        var labeled:RelativeLayout= view.findViewById(R.id.labeled)
        var minLayout: LinearLayoutCompat = view.findViewById(R.id.min_order_layout)


    }


    override fun getItemCount(): Int {
        return mData.size

    }


    /**
     * All data comes from mData[i] on each call, and the holder is cast to this class's ViewHolder
     * because onCreateViewHolder only creates that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val mHolder: ViewHolder = holder as ViewHolder
        appPreferences = AppPreferences(cont)
          // Name, distance, preparation time and area are all nested under this check, so a record
          // without shopName sets none of those four views.
          if (mData[i].shopName != null) {
              val name = SplashActivityHelper.formatText(mData[i].shopName!!.capitalize())
              mHolder.productName.text = name
              // Selecting the TextView lets a marquee ellipsize run if the layout configures one.
              mHolder.productName.isSelected = true


              if (mData[i].shopDistance != null) {
                  // Lowercasing before capitalize leaves only the first character upper case, so
                  // "2.5 KM AWAY" becomes "2.5 km away" before formatText.
                  val distance = SplashActivityHelper.formatText(mData[i].shopDistance!!.lowercase().capitalize())
                  mHolder.distance.text = distance
              }

              if (mData[i].shopPreparationTime != null) {
                  // A preparation time of 25 is shown as "25 Mins".
                  val deliveryTime = mData[i].shopPreparationTime.toString() + " Mins"
                  mHolder.deliveryTime.text = deliveryTime
              }

              // area itself is asserted non-null with !!, so a record that has a shopName but a
              // null area throws here; only a non-empty areaName is shown.
              if (mData[i].area!!.areaName!=null&& mData[i].area!!.areaName !="" ) {
                   val city =SplashActivityHelper.formatText(mData[i].area!!.areaName!!.capitalize())
                  mHolder.cityName.text = city
              }

          }

          if (mData[i].shopDescription != null && mData[i].shopDescription != "") {
              if (mData[i].shopDescription!!.isNotEmpty()) {
                  // Capitalized, then newlines are removed with no separator, so "fresh\nfood" is
                  // shown as "Freshfood".
                  mHolder.productDescription.text =
                      mData[i].shopDescription!!.capitalize() .replace("\n", "")
                  mHolder.productDescription.visibility = View.VISIBLE
              } else {
                  mHolder.productDescription.visibility = View.GONE
              }

          } else {
              mHolder.productDescription.visibility = View.GONE
          }

          if (mData[i].shopRating != null) {
              // Concatenating to an empty string turns a rating such as 4.5 into the text "4.5".
              mHolder.hotelRating.text = ("" + mData[i].shopRating)
          }
          if (mData[i].shopExclusive != null) {
              // Only the value 1 shows the exclusive badge; null or any other number hides it.
              if (mData[i].shopExclusive == 1) {
                  mHolder.exclusive_layout.visibility = View.VISIBLE

              } else {
                  mHolder.exclusive_layout.visibility = View.GONE
              }
          } else {
              mHolder.exclusive_layout.visibility = View.GONE
          }
          if (mData[i].shopBrand != null) {
              // Any value other than 1 uses INVISIBLE, which keeps the badge's space; a null
              // shopBrand leaves the visibility unchanged.
              if (mData[i].shopBrand == 1) {
                  mHolder.brandLayout.visibility = View.VISIBLE
              } else {
                  mHolder.brandLayout.visibility = View.INVISIBLE
              }
          }
          if (mData[i].shopStatus != null) {
              // By 1 open and 0 means closed
              if (mData[i].shopStatus == 1) {
                  mHolder.close_layout.visibility = View.GONE
                  mHolder.closed_layout1.visibility = View.GONE
              } else {
                  mHolder.close_layout.visibility = View.VISIBLE
                  mHolder.closed_layout1.visibility = View.VISIBLE
              }
          }

          if (mData[i].shopStatus != null) {
              // By 1 open and 0 means closed
              if (mData[i].shopStatus == 0) {

                  if (mData[i].shopMessage != null && mData[i].shopMessage != "") {
                      mHolder.serviceTiming.visibility = View.VISIBLE
                      mHolder.serviceTiming.text = mData[i].shopMessage!!.capitalize()
                      mHolder.serviceTiming.setTextColor(cont.resources.getColor(R.color.red))
                  }

              } else if (mData[i].shopStatus == 1) {
                  mHolder.serviceTiming.visibility = View.GONE
              }
          }



          // minOrder receives the same "<n> Mins" string built from shopPreparationTime that
          // deliveryTime gets.
          if (mData[i].shopPreparationTime != null) {
              val deliveryTime = mData[i].shopPreparationTime.toString() + " Mins"
              mHolder.minOrder.text = deliveryTime
          }

          // image
          if (mData[i].shopImage != null && mData[i].shopImage != "") {
              if (mData[i].shopImage!!.contains("http://", ignoreCase = false) || mData[i].shopImage!!.contains("https://",
                      ignoreCase = false
                  )
              ) {
                  try {
                      // Glide loads in the background and shows banner_loading while loading and
                      // on failure; the catch blocks only see exceptions thrown while the request
                      // is built.
                      Glide.with(cont)
                          .load(mData[i].shopImage.toString())
                          .placeholder(R.drawable.banner_loading)
                          .error(R.drawable.banner_loading).into(mHolder.productImg)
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
                  mHolder.productImg.setImageResource(R.drawable.banner_loading)
              }
          } else {
              mHolder.productImg.setImageResource(R.drawable.banner_loading)
          }

          // The listener receives this adapter, the position captured at bind time, and the
          // constant 16.
          mHolder.labeled.setOnClickListener(SliderClickListener(this@DealShopAdapter, i, 16))

        if (mData[i].free_delivery_status != null) {
            // The free-delivery badge is visible only when the status is exactly 1.
            if (mData[i].free_delivery_status == 1) {
                mHolder.free_delivery.visibility = View.VISIBLE
            } else {
                mHolder.free_delivery.visibility = View.GONE
            }
        } else {
            mHolder.free_delivery.visibility = View.GONE
        }

        // Check Shop Coupon Code Exist Or Not
        val mList = mData[i].shopCoupon

        // Only the first coupon in shopCoupon is shown, and offer_layout stays hidden in both
        // branches.
        if (mList != null && !mData[i].shopCoupon!!.isEmpty()) {

            mHolder.offer_layout.visibility=View.GONE
            mHolder.offer.visibility = View.VISIBLE
            mHolder.offer1.visibility = View.VISIBLE

            // A non-zero percentage gives text such as "15% OFF"; a percentage of 0 switches to
            // the flat amount, giving "<amount_symbol> 50 OFF" for a flatAmount of 50.
            if(FlashShopAdapterHelper.couponAt(mData[i],  0).offerPercentage != 0){
                mHolder.offer.text = FlashShopAdapterHelper.couponAt(mData[i], 0).offerPercentage.toString() + "% OFF"
                // Both branches pass the same pieces for offer1, built from the first coupon's
                // minimumOrderingAmount.
                FlashShopAdapterHelper.setJoinedText(
                    "Above ",
                    cont.resources.getString(R.string.amount_symbol),
                    " ",
                    FlashShopAdapterHelper.couponAt(mData[i], 0).minimumOrderingAmount,
                    mHolder.offer1
                )

            }else{
                mHolder.offer.text =cont.resources.getString(R.string.amount_symbol)+ " "+FlashShopAdapterHelper.couponAt(mData[i], 0).flatAmount.toString() + " OFF"
                FlashShopAdapterHelper.setJoinedText(
                    "Above ",
                    cont.resources.getString(R.string.amount_symbol),
                    " ",
                    FlashShopAdapterHelper.couponAt(mData[i], 0).minimumOrderingAmount,
                    mHolder.offer1
                )

            }
            // The first coupon's description goes through the same formatText helper that the shop
            // name and distance use.
            mHolder.productOffer.text = SplashActivityHelper.formatText(FlashShopAdapterHelper.couponAt(mData[i], 0).offerCouponDescription)

        } else {
            // With no coupons, productOffer is cleared.
            mHolder.offer.visibility = View.GONE
            mHolder.productOffer.text = ""
            mHolder.offer_layout.visibility=View.GONE
            mHolder.offer1.visibility = View.GONE
        }

    }


    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val mView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_service_nearyby_new, parent, false)
        return ViewHolder(mView)



    }
}
