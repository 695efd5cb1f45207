/*
 * Shows the pre-order categories of a GetPreOrder response in an auto-cycling image slider on the
 * home screen. It hides the pre-order layout when the call is unsuccessful or the category list is
 * null or empty.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.RelativeLayout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.PreOrderSliderAdapter
import com.valvavia.onlinedelivery.model.GetPreOrder
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreOrderDetailsCallback(private val screen: HomeMainScreen) : Callback<GetPreOrder> {

    override fun onResponse(call: Call<GetPreOrder>, response: Response<GetPreOrder>) {
        if (response.isSuccessful) {
            val getPreOrder = response.body() as GetPreOrder
            val getPickCategory = getPreOrder.getPickCategory
            if (getPickCategory != null && getPickCategory.isNotEmpty()) {
                try {
                    // The layout is made visible before the slider is set up, so the catch below
                    // must hide it again if any step fails.
                    screen.findViewById<RelativeLayout>(R.id.pre_order_layout).visibility = View.VISIBLE
                    val adapter = PreOrderSliderAdapter(screen, getPickCategory)
                    screen.findViewById<SliderView>(R.id.preorder_imageSlider).run {
                        setSliderAdapter(adapter)
                        setIndicatorEnabled(true)
                        setIndicatorAnimation(IndicatorAnimationType.WORM)
                        setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                        // Cycling starts only after the adapter, indicator and transition are
                        // configured.
                        startAutoCycle()
                    }
                } catch (e: Exception) {
                    // Any exception while configuring the slider hides the whole section instead
                    // of leaving a half-built slider showing.
                    screen.findViewById<RelativeLayout>(R.id.pre_order_layout).visibility = View.GONE
                }
            } else {
                screen.findViewById<RelativeLayout>(R.id.pre_order_layout).visibility = View.GONE
            }
        } else {
            screen.findViewById<RelativeLayout>(R.id.pre_order_layout).visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<GetPreOrder>, t: Throwable) {
    }
}
