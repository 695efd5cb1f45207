package com.valvavia.onlinedelivery.activity.home

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails

/**
 * Sets a loaded composition on the countdown animation view of the target
 * selected by [classId] and starts playing it.
 */
class HomeFlashBannerListener(
    private val target: Any,
    private val classId: Int
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        // The classId decides which type target is cast to. A mismatched pair throws
        // ClassCastException. 0 is the home banner holder, 1 the same holder in the mart, 2
        // FlashProductsDetails, and any other value MultishopFlashProductsDetails.
        when(classId) {
            0 -> {
                val holder = target as HomeMainScreen.HomeFlashBannerAdapter.ViewHolder
                // The composition is set before playAnimation, so the loaded animation is the one
                // that plays.
                holder.countdownLottieView!!.setComposition(composition)
                holder.countdownLottieView!!.playAnimation()
            }
            1 -> {
                val holder = target as HomeMainScreen.HomeFlashBannerAdapter.ViewHolder
                holder.countdownLottieView!!.setComposition(composition)
                holder.countdownLottieView!!.playAnimation()
            }
            2 -> {
                val act = target as FlashProductsDetails
                act.countdownLottieView!!.setComposition(composition)
                act.countdownLottieView!!.playAnimation()
            }
            else -> {
                val holder = target as MultishopFlashProductsDetails
                holder.countdownLottieView!!.setComposition(composition)
                holder.countdownLottieView!!.playAnimation()
            }
        }
    }
}
