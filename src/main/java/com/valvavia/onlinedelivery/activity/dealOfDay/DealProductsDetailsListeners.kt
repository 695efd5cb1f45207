package com.valvavia.onlinedelivery.activity.dealOfDay

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.mart.GetPreorderDateList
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

/** Proceed on "Multiple customized products added to your cart": closes and recomputes the cart bar. */
class DealProceedListener(private val dialog: Dialog, private val details: DealProductsDetails, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        details.getOrderStatus()
    }
}

/** Cancel on "Do you want to add the other shop products in your cart?". */
class DealProductsDetailsServiceProductsAdapterCancelListener(private val dialog: Dialog, private val holder: Any?, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/**
 * Proceed on "Do you want to add the other shop products in your cart?": the cart, tip and coupon
 * are cleared and the product is added to the empty cart. holder is the row's ViewHolder.
 */
class DealProductsDetailsServiceProductsAdapterProceedListener(
    private val adapter: DealProductsDetails.ServiceProductsAdapter,
    private val dialog: Dialog,
    private val details: DealProductsDetails?,
    private val product: AllProductsDetails.AllProducts,
    private val holder: Any?,
    private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        adapter.orderProductDatabase.deleteAll()
        details!!.appPreferences!!.setInt("TIP_CHARGES", 0)
        details.appPreferences!!.setInt("Coupon_Applied", 0)
        details.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        details.appPreferences!!.setStr("SELECT_COUPON", "")
        val h = holder as DealProductsDetails.ServiceProductsAdapter.ViewHolder
        details.addProductWithoutAddons(product, h.numberPicker, h.addToBag)
    }
}
