/*
 * Decides whether the ratings bottom sheet stays open. A successful response with a non-empty
 * rating list is shown as a vertical list in the sheet, and the adapter receives the dialog. Every
 * other outcome dismisses the sheet with animation: an HTTP error, a null list, an empty list or a
 * network failure.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.adapter.product.RatingAdapter
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllComboProductDetailsOnCreateRatingCallback(
    val details: AllComboProductDetails,
    val ratingRecyclerview: RecyclerView?,
    val dialog: BottomSheetDialog
) : Callback<RatingDetails> {

    override fun onResponse(call: Call<RatingDetails>, response: Response<RatingDetails>) {
        if (response.isSuccessful)
        {
            // A null body on a successful response throws here.
            val ratingData = response.body()!!
            val ratingArrayList = ratingData.ratingArrayList
            if (ratingArrayList!=null) {
                val servicesDetails = details.servicesDetails
                // servicesDetails is revealed whenever the list is non-null, even if it turns out
                // to be empty.
                servicesDetails!!.setVisibility(View.VISIBLE)

                if (!ratingArrayList.isEmpty()) {
                    ratingRecyclerview!!.setVisibility(View.VISIBLE)
                    val layoutManager = LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                    ratingRecyclerview.setLayoutManager(layoutManager)
                    ratingRecyclerview.setAdapter(RatingAdapter(details, ratingArrayList, dialog))
                } else {
                    // With no ratings to show, the list is hidden and the sheet is closed rather
                    // than left open empty.
                    ratingRecyclerview!!.setVisibility(View.GONE)
                    dialog.dismissWithAnimation = true
                    dialog.dismiss()
                }
            } else {
                ratingRecyclerview!!.setVisibility(View.GONE)
                dialog.dismissWithAnimation = true
                dialog.dismiss()
            }

        } else {
            // dismissWithAnimation is set before dismiss so the sheet closes with its animation.
            dialog.dismissWithAnimation = true
            dialog.dismiss()
        }


    }

    override fun onFailure(call: Call<RatingDetails>, t: Throwable) {
        // A network or conversion failure is handled like an unsuccessful response and closes the
        // sheet.
        dialog.dismissWithAnimation = true
        dialog.dismiss()
    }


}
