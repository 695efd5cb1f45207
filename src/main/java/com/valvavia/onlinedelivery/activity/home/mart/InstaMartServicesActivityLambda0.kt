/*
 * Runs one of two jobs on the activity, picked by classId. With classId 0 it refreshes the address
 * and order status, then reschedules the activity's mRunnable on mHandler. Any other classId shows
 * the loading screen and starts the banner, services and coupon loads. Case 1 and the else branch
 * run the same steps, so every non-zero classId behaves alike.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.view.View
import android.widget.LinearLayout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils

class InstaMartServicesActivityLambda0(
    val activity: InstaMartServicesActivity,
    val classId: Int
) : Runnable {

    override fun run() {
        val instaMartServicesActivity = activity
        when (classId) {
            0 -> {
                // Refresh the address and order status while logged in, then poll again in two seconds
                if (ApiUtils.hasNetwork(instaMartServicesActivity) && instaMartServicesActivity.appPreferences!!.getBool("New_AppLogin")) {
                    val appCompatTextView = instaMartServicesActivity.address
                    // The address view may be null; the order status is fetched only when the view
                    // exists.
                    if (appCompatTextView != null) {
                        appCompatTextView.setText(instaMartServicesActivity.appPreferences!!.getStr("HOME_USER_ADDRESS2"))
                        instaMartServicesActivity.getOrderStatus()
                    }
                }
                // The repost sits outside the network and login check, so it is scheduled even
                // while offline or logged out. If mRunnable is null, the !! throws, and that
                // exception is caught here and printed.
                try {
                    instaMartServicesActivity.mHandler.postDelayed(instaMartServicesActivity.mRunnable!!, 2000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // The loading screen is shown before the three loads start.
                instaMartServicesActivity.findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.VISIBLE)
                instaMartServicesActivity.loadBanner()
                instaMartServicesActivity.getServicesList()
                instaMartServicesActivity.couponList()
            }
            else -> {
                instaMartServicesActivity.findViewById<LinearLayout>(R.id.loading_screen)!!.setVisibility(View.VISIBLE)
                instaMartServicesActivity.loadBanner()
                instaMartServicesActivity.getServicesList()
                instaMartServicesActivity.couponList()
            }
        }
    }
}
