package com.valvavia.onlinedelivery.activity.home.mart

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.CouponHelper
import com.valvavia.onlinedelivery.activity.checkout.CouponSeekBarListener
import com.valvavia.onlinedelivery.activity.home.VariationClickListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.util.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class ActivitySingleShopSubCategory {
    class VariationSlotAdapter(
        val mContext: ActivitySingleShopSubCategory,
        val societyDetails: ArrayList< AllProducts.ProductPriceVariation> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var appPreferences: AppPreferences? = null
        val context: ActivitySingleShopSubCategory = mContext
        /**
         * -1 matches no row, so no radio button starts checked.
         */
        var selectedPosition = -1 // Init to an invalid index

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rowView: View =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(rowView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var myViewHolder = holder as MyViewHolder
            appPreferences = AppPreferences(mContext)
            if (societyDetails[position].productVariationName != null) {
                val str1 = societyDetails[position].productVariationName.toString()
                val str2 = societyDetails[position].productVariationUnitName.toString()
                // Row label is the variation name and unit name joined by a space, for example
                // "500 g".
                val str = str1 + " " + str2
                myViewHolder.variation_name.text = str
            }
            if (societyDetails[position].productPrice != null) {
                val str =
                    context.resources.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice.toString()
                myViewHolder.variation_amount.text = str
            }

            // This is set on every bind so a recycled row never keeps the check from an earlier
            // position.
            myViewHolder.button.isChecked = position == selectedPosition

            // The listener captures this bind's position and holder.
            myViewHolder.layout.setOnClickListener(VariationClickListener(adapter = this, position = position, viewHolder = myViewHolder))

        }

        override fun getItemCount(): Int {
            return societyDetails.size
        }
    }
 /**
  * Checks one coupon against the subtotal. It updates the activity's coupon views and stores the
  * applied discount under the keys Coupon_Applied, SELECT_COUPON_ID and SELECT_COUPON.
  */
 class CouponValidityCheckCallback (private val subtotal: String? , private val category : ActivitySingleShopSubCategory )  : Callback<CouponCodeDetails> {
    /**
     * On a network failure the coupon panel is hidden rather than left showing stale values.
     */
    override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
       category !!. couponvalidityLayout !!.visibility = View.GONE

    }

    override fun onResponse(call: Call<CouponCodeDetails>, response: Response<CouponCodeDetails>) {
        if (response.isSuccessful) {
            // Only the first returned offer is checked. An empty list hides the panel.
            if (response.body()!!.couponOfferArrayList.isNotEmpty()) {
                val code = response.body()!!.couponOfferArrayList[0]
                // A zero subtotal hides the panel. The subtotal must parse as an Int, or toInt()
                // throws.
                if( subtotal!!.toInt()!=0) {
                    if (subtotal!!.toInt()  >= CouponHelper.getRequiredAmount(code)) {
                        category.extra_amount!!.text = "Hurray! You are eligible for this coupon"
                        CouponHelper.setLabeledText("Coupon Code : ", code.offerCoupon,category.coupon_code!!)
                        category.coupon_instructions !!.visibility = View.GONE


                        // Preferences are written only when free_delivery is 0 or 1. A null or
                        // other value changes the text but stores nothing.
                        if ( subtotal!!.toInt() != 0 && code.free_delivery != null) {
                            if (code.free_delivery == 0) {
                                // An offerPercentage of 0 marks a flat-amount coupon, so
                                // flatAmount is stored as the discount.
                                if (code.offerPercentage == 0) {
                                    if (subtotal!!.toInt() >= CouponHelper.getRequiredAmount(code)) {
                                        category.appPreferences!!.setInt(
                                            "Coupon_Applied",code.flatAmount !!)
                                        CouponHelper.saveCouponId(
                                            category.appPreferences, code,
                                            "SELECT_COUPON_ID")
                                        CouponHelper.saveCouponCode(
                                            category.appPreferences, code,
                                            "SELECT_COUPON")
                                    } else {
                                        category.appPreferences!!.setInt("Coupon_Applied", 0)
                                        category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        category.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                } else {
                                    if (subtotal!!.toInt() >= CouponHelper.getRequiredAmount(code)) {
                                        // Percent discount worked through: a subtotal of 450 with
                                        // offerPercentage 10 gives 4.5 * 10 = 45.0, which is
                                        // stored rounded as 45. If maximumDiscountAmount is 30,
                                        // the 30 is stored instead.
                                        val percentage = (subtotal!!.toInt()/100f).toDouble()
                                        val percentage_amount = percentage*code.offerPercentage!!
                                        Log.e("percentage_amount" , percentage_amount.toString())
                                        if( percentage_amount.toInt()<= code.maximumDiscountAmount !!){
                                            category.appPreferences!!.setInt(
                                            "Coupon_Applied",
                                                Math.round(percentage_amount).toInt())
                                            CouponHelper.saveCouponId(
                                                category.appPreferences, code,
                                                "SELECT_COUPON_ID")
                                            CouponHelper.saveCouponCode(
                                                category.appPreferences, code,
                                                "SELECT_COUPON")
                                        }else if( percentage_amount.toInt() > code.maximumDiscountAmount!!){
                                            category.appPreferences!!.setInt(
                                                "Coupon_Applied",code.maximumDiscountAmount !!)
                                            CouponHelper.saveCouponId(
                                                category.appPreferences, code,
                                                "SELECT_COUPON_ID")
                                            CouponHelper.saveCouponCode(
                                                category.appPreferences, code,
                                                "SELECT_COUPON")
                                        }

                                    } else {
                                        category.appPreferences!!.setInt("Coupon_Applied", 0)
                                        category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                        category.appPreferences!!.setStr("SELECT_COUPON", "")
                                    }
                                }

                            } else if (code.free_delivery == 1) {
                                if (subtotal!!.toInt()  >= CouponHelper.getRequiredAmount(code)) {
                                    category.appPreferences!!.setInt("Coupon_Applied", 0)
                                    category.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                                    category.appPreferences!!.setStr("SELECT_COUPON", "")
                                }
                            }
                        }

                    } else if ( subtotal!!.toInt() < CouponHelper.getRequiredAmount(code)) {
                        // Shortfall shown to the user: a minimum of 500 with a subtotal of 450
                        // shows the amount symbol followed by 50.
                        val amount = code.minimumOrderingAmount !!- subtotal!!.toInt()
                        category.extra_amount!!.text =
                            category.resources.getString(R.string.amount_symbol) + amount
                        category.coupon_instructions!!.text = "more for eligibility to this coupon"
                        CouponHelper.setLabeledText("Coupon Code : ",code.offerCoupon,category.coupon_code!!)
                        category.coupon_instructions !!.visibility = View.VISIBLE
                    }
                    category.couponvalidityLayout !!.visibility = View.VISIBLE
                    // The bar only shows progress toward the threshold. The user cannot drag it.
                    category.seekBar !!.isEnabled = false


                    // Float division keeps the fraction: a subtotal of 450 against a required
                    // amount of 500 gives 0.9, so a bar max of 100 shows progress 90. An eligible
                    // subtotal gives a ratio above 1, and SeekBar clamps progress to its max.
                    val progress =  subtotal!!.toInt().toFloat() / CouponHelper.getRequiredAmount(code)
                    category.seekBar !!.progress = (progress * category.seekBar !!.max).toInt()
                    category.seekBar !!.setOnSeekBarChangeListener(CouponSeekBarListener(2))
                }else{
                    category.couponvalidityLayout !!.visibility= View.GONE
                }

            }
            else {
                category.couponvalidityLayout !!.visibility = View.GONE
            }
        }
        else{
            category.couponvalidityLayout !!.visibility = View.GONE
        }
    }
}
}
