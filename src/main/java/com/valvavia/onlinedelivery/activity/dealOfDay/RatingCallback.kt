/*
 * Shows a list of ratings in a bottom sheet, or closes the sheet when there is nothing to show.
 * The sheet is dismissed with animation when the list is empty or null, when the HTTP status is
 * not successful, or when the call fails. Any reply that carries a list, even an empty one, first
 * makes the activity's servicesDetails view visible.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.adapter.product.RatingAdapter
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RatingCallback(private val details: DealProductsDetails, private val ratingRecyclerview: RecyclerView, private val bottomSheet: BottomSheetDialog) : Callback<RatingDetails> {
    override fun onResponse(call: Call<RatingDetails>, response: Response<RatingDetails>) {
        if (response.isSuccessful) {
            // A successful response must carry a body, because a null body throws
            // NullPointerException at this assertion.
            val uploadDetails = response.body()!!
            val ratingArrayList = uploadDetails.ratingArrayList
            if (ratingArrayList != null) {
                details.servicesDetails!!.visibility = View.VISIBLE
                if (!ratingArrayList.isEmpty()) {
                    ratingRecyclerview.visibility = View.VISIBLE
                    // A new vertical layout manager and adapter are set on each non-empty reply,
                    // so a repeated request replaces the previous list instead of adding to it.
                    ratingRecyclerview.layoutManager = LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                    ratingRecyclerview.adapter = RatingAdapter(details, ratingArrayList,bottomSheet)
                } else {
                    ratingRecyclerview.visibility = View.GONE
                    bottomSheet.setDismissWithAnimation(true)
                    bottomSheet.dismiss()
                }
            } else {
                ratingRecyclerview.visibility = View.GONE
                bottomSheet.setDismissWithAnimation(true)
                bottomSheet.dismiss()
            }
        } else {
            bottomSheet.setDismissWithAnimation(true)
            bottomSheet.dismiss()
        }
    }

    /**
     * Network errors and unreadable bodies end the same way as an empty reply: the sheet closes
     * and nothing is shown.
     */
    override fun onFailure(call: Call<RatingDetails>, t: Throwable) {
        bottomSheet.setDismissWithAnimation(true)
        bottomSheet.dismiss()
    }

}
