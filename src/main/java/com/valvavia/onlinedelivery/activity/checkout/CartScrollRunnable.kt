package com.valvavia.onlinedelivery.activity.checkout

import android.view.View

/**
 * Scrolls the cart screen to the tips section or to the bottom, or reloads the cart.
 */
internal class CartScrollRunnable(private val classId : Int, private val activity: CartListActivity) : Runnable {
    /**
     * classId 0 scrolls to the tips section, 1 scrolls to the bottom, and any other value reloads
     * the cart.
     */
    override fun run() {
        when (classId) {
            0 -> {
                // The layout's y position within its parent is used as the vertical scroll offset.
                activity.scrollView!!.scrollTo(0, activity.tipsOverallLayout!!.y.toInt())
            }
            1 -> {
                activity.scrollView!!.fullScroll(View.FOCUS_DOWN)
            }
            else-> {
                activity.loadCart()
            }
        }
    }
}
