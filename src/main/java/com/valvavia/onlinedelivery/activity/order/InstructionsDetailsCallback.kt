/*
 * This Retrofit callback fills TrackMap's delivery-instruction list. The layout is shown only when
 * the call succeeded and instructionlist is neither null nor empty. In every other case, including
 * a network failure, the layout is hidden. TrackMap's instructionRecyclerview and
 * instructionLayout must already be set when the callback runs, because both are dereferenced with
 * !!.
 */
package com.valvavia.onlinedelivery.activity.order

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.adapter.services.InstructionAdapter
import com.valvavia.onlinedelivery.model.all_products.delivery_instructions.InstructionsDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the delivery instructions list on the order status screen, or hides its layout when there
 * are none.
 */
class InstructionsDetailsCallback(private val trackMap: TrackMap) : Callback<InstructionsDetails> {
    override fun onResponse(call: Call<InstructionsDetails>, response: Response<InstructionsDetails>) {
        // body() is null for an error response, so list is null and the else branch hides the
        // layout.
        val list = response.body()?.instructionlist
        if (response.isSuccessful && !list.isNullOrEmpty()) {
            trackMap.instructionRecyclerview!!.layoutManager = LinearLayoutManager(trackMap, LinearLayoutManager.VERTICAL, false)
            trackMap.instructionRecyclerview!!.adapter = InstructionAdapter(trackMap, list)
            trackMap.instructionLayout!!.visibility = View.VISIBLE
        } else {
            trackMap.instructionLayout!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<InstructionsDetails>, t: Throwable) {
        trackMap.instructionLayout!!.visibility = View.GONE
    }
}
