/*
 * Lists the coupons offered for the current user, shop and home location. The request is built
 * from the cart's preferences, and the answer fills a list through an adapter given the cart's
 * subtotal and delivery charges. Any bad answer shows a no-coupon placeholder instead, and close
 * pops the cart's fragment back stack.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.product.CouponOfferAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.couponoffer.CouponCodeDetails
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The shop's coupons over the cart; a tap checks the coupon against the cart's subtotal.
class AvailableCouponFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_available_coupon, container, false)
        // The host must be CartListActivity, because the preferences, totals and back stack all
        // come from it.
        val cart = requireActivity() as CartListActivity
        val list = view.findViewById<RecyclerView>(R.id.coupon_list)
        val noCoupon = view.findViewById<View>(R.id.no_coupon)
        view.findViewById<View>(R.id.close).setOnClickListener { cart.supportFragmentManager.popBackStack() }
        val input = ServiceCouponOfferInput()
        // appPreferences must already be set on the cart; each !! throws when it is null.
        input.userId = cart.appPreferences!!.getInt("USERID")
        input.shopId = cart.appPreferences!!.getInt("STORE_ID")
        input.latitude = cart.appPreferences!!.getStr("HOME_USER_LAT")
        input.longitude = cart.appPreferences!!.getStr("HOME_USER_LONG")
        ApiUtils.apiService(cart).getServiceCouponDetails(input).enqueue(object : Callback<CouponCodeDetails> {
            override fun onResponse(call: Call<CouponCodeDetails>, response: Response<CouponCodeDetails>) {
                val coupons = response.body()?.couponOfferArrayList
                // A failed HTTP code, a missing body and a null or empty list all take the failure
                // path with a bare Throwable. The placeholder therefore looks the same as after a
                // network error.
                if (!response.isSuccessful || coupons.isNullOrEmpty()) return onFailure(call, Throwable())
                list.layoutManager = LinearLayoutManager(cart)
                // The totals go in as strings taken at the moment the answer arrives.
                list.adapter = CouponOfferAdapter(cart, coupons, cart.subTotalAmount.toString(), cart.deliveryCharges.toString())
            }

            override fun onFailure(call: Call<CouponCodeDetails>, t: Throwable) {
                // The list is left without an adapter, and only the placeholder is shown.
                noCoupon.visibility = View.VISIBLE
            }
        })
        return view
    }
}
