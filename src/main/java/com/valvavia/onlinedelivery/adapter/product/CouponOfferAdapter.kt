package com.valvavia.onlinedelivery.adapter.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.couponoffer.SingleCouponCodeDetails
import com.valvavia.onlinedelivery.utils.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The coupons of the coupon screen. A tap checks the coupon (SliderAdapterClickListener 14) for
 * the cart subtotal recipeAmount; CouponCheckCallback applies it.
 */
class CouponOfferAdapter(val cont: Context, val mData: ArrayList<CouponCodeDetails.CouponCode>, val recipeAmount: String, val delivery_charge: String) :
    RecyclerView.Adapter<TextRowHolder>() {
    override fun getItemCount() = mData.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)
    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        holder.bind(mData[position].offerCoupon, mData[position].offerCouponDescription)
        holder.itemView.setOnClickListener(SliderAdapterClickListener(this, position, 14))
    }

    companion object {
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text).text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }
    }
}

/**
 * Applies a checked coupon as the coupon screen's apply button does: a percentage (capped at the
 * maximum discount), a flat amount or the delivery charge goes to Coupon_Applied with the coupon's
 * id and code, and the cart opens again. Below the minimum amount, or when the check fails, the
 * coupon applied before stays, so the cart shows what is sent.
 */
class CouponCheckCallback(private val adapter: CouponOfferAdapter, private val appPreferences: AppPreferences) : Callback<SingleCouponCodeDetails> {
    override fun onResponse(call: Call<SingleCouponCodeDetails>, response: Response<SingleCouponCodeDetails>) {
        val coupon = response.body()?.couponOfferArrayList
        val activity = adapter.cont as Activity
        val amount = adapter.recipeAmount.toInt()
        if (!response.isSuccessful || coupon == null) {
            refuse(activity.getString(R.string.offer_invaild))
        } else if (amount < coupon.minimumOrderingAmount!!) {
            refuse("Coupon Not Available to cart,The minimum amount should be above " + activity.getString(R.string.amount_symbol) + " " + coupon.minimumOrderingAmount)
        } else {
            appPreferences.setInt("Coupon_Applied", when {
                coupon.free_delivery == 1 -> adapter.delivery_charge.toInt()
                coupon.offerPercentage != 0 -> minOf(Math.round(amount / 100.0f * coupon.offerPercentage!!), coupon.maximumDiscountAmount!!)
                else -> coupon.flatAmount!!
            })
            appPreferences.setInt("SELECT_COUPON_ID", coupon.offerId!!)
            appPreferences.setStr("SELECT_COUPON", coupon.offerCoupon)
            activity.startActivity(Intent(activity, CartListActivity::class.java).putExtra("activity", "CouponActivity"))
            activity.finish()
        }
    }

    override fun onFailure(call: Call<SingleCouponCodeDetails>, t: Throwable) = refuse("Could not check the coupon, please try again")

    private fun refuse(message: String) = CouponOfferAdapter.showCustomToast(Toast(adapter.cont), message, adapter.cont as Activity)
}
