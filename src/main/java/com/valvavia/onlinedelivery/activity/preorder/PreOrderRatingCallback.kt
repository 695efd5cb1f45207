/*
 * Handles the rating-list response for a bottom sheet on the pre-order product screen. A non-empty
 * list is shown in the given RecyclerView through a RatingAdapter, which also receives the dialog.
 * An empty or null list, an unsuccessful response or a network failure dismisses the sheet with
 * animation. The caller creates the activity, list view and dialog and passes them to the
 * constructor.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.adapter.product.RatingAdapter
import com.valvavia.onlinedelivery.model.all_products.products.RatingDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreOrderRatingCallback : Callback<RatingDetails> {

    private var details: AllPreOrderProductDetails
    private var ratingRecyclerview: RecyclerView
    private var dialog: BottomSheetDialog


    internal constructor(
        details: AllPreOrderProductDetails,
        ratingRecyclerview: RecyclerView,
        dialog: BottomSheetDialog
    ) {
        this.details = details
        this.ratingRecyclerview = ratingRecyclerview
        this.dialog = dialog
    }

    override fun onResponse(call: Call<RatingDetails>, response: Response<RatingDetails>) {
        if (response.isSuccessful) {
            val rating = response.body()
            val rating1 = rating!!.ratingArrayList
            if (rating1 != null) {
                // The activity's details section is shown whenever a list comes back, even an
                // empty one.
                details.servicesDetails!!.visibility = View.VISIBLE
                if (!rating1.isEmpty()) {
                    ratingRecyclerview.visibility = View.VISIBLE
                    // The adapter gets the dialog so that the list rows can work with the sheet
                    // they sit in.
                    val adapter =
                        RatingAdapter(
                            details,
                            rating1,
                            dialog
                        )
                    // The activity is the context, and the list scrolls vertically in normal
                    // order.
                    ratingRecyclerview.layoutManager =
                        LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                    ratingRecyclerview.adapter = adapter
                } else {
                    // There is nothing to show, so the list is hidden and the sheet is closed
                    // instead of being left empty.
                    ratingRecyclerview.visibility = View.GONE
                    dialog.setDismissWithAnimation(true)
                    dialog.dismiss()
                }
            } else {
                ratingRecyclerview.visibility = View.GONE
                dialog.setDismissWithAnimation(true)
                dialog.dismiss()
            }
        } else {
            // Non-2xx responses close the sheet without touching the list.
            dialog.setDismissWithAnimation(true)
            dialog.dismiss()
        }
    }

    /**
     * A failed call closes the sheet the same way, and no error is shown.
     */
    override fun onFailure(call: Call<RatingDetails>, t: Throwable) {
        dialog.setDismissWithAnimation(true)
        dialog.dismiss()
    }
}
