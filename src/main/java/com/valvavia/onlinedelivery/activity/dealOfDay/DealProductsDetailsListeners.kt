package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.mart.GetPreorderDateList
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The shop sheet of Snackbar$$ExternalSyntheticLambda1 (classId 2) fills through NearByDetailsCallback. */
typealias DealProductsDetailsCallback = NearByDetailsCallback

/**
 * Shows the shop's pre-order dates. With none, or on failure, the date row is hidden and
 * Preorder_date is reset to Todaydate.
 */
class PreorderDateCallback(private val details: DealProductsDetails) : Callback<GetPreorderDateList> {
    override fun onResponse(call: Call<GetPreorderDateList>, response: Response<GetPreorderDateList>) {
        val datelist = response.body()?.datelist
        if (response.isSuccessful && !datelist.isNullOrEmpty()) {
            details.preorderLayout!!.visibility = View.VISIBLE
            details.preorderDateRecyclerview!!.layoutManager = LinearLayoutManager(details, LinearLayoutManager.HORIZONTAL, false)
            details.preorderDateRecyclerview!!.adapter = details.dateAdapter(datelist)
        } else onFailure(call, Throwable())
    }

    override fun onFailure(call: Call<GetPreorderDateList>, t: Throwable) {
        details.preorderLayout!!.visibility = View.GONE
        details.appPreferences!!.setStr("Preorder_date", details.Todaydate)
    }
}

/** The deal-day shop list's no-internet dialog: when the connection is back the list and cart bar reload. */
class DealDayShopConnectionCallback(private val activity: DealDayShopActivity, private val classId: Int) : ConnectionCallback {
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) {
            activity.getPopularBrandsDetails()
            activity.getOrderStatus()
        }
    }
}
