/*
 * Runs one home-screen action chosen by classId. It can reset the double-back flag, refresh the
 * address texts and schedule screen.mRunnable again, complete a downloaded app update, or show the
 * loading overlay and reload cities.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.LinearLayout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.json.ApiUtils

class HomeMainScreenRunnable(private val screen: HomeMainScreen, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                screen.doubleBackToExitPressedOnce = false
            }
            1 -> {
                // The address texts are refreshed only when online and logged in. The scheduling
                // below runs in every case.
                if (ApiUtils.hasNetwork(screen)) {
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        screen.addressText?.let {
                            SplashActivityHelper.setTextFromPreference(screen.appPreferences, "HOME_USER_ADDRESS1", it)
                        }
                        screen.address?.let {
                            SplashActivityHelper.setTextFromPreference(screen.appPreferences, "HOME_USER_ADDRESS2", it)
                        }
                    }
                }
                try {
                    // Posts mRunnable again 2000 ms later. If mRunnable is null, the !! throws and
                    // the catch only prints the error, so no further post happens.
                    screen.mHandler.postDelayed(screen.mRunnable!!, 2000) //start the handler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // HomeMainScreenUpdateHandler posts this case on the UI thread once an update's
            // install status is DOWNLOADED.
            2 -> {
                // Completes a downloaded app update
                screen.appUpdateManager!!.completeUpdate()
            }
            3 -> {
                screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE
                screen.loadCities()
            }
            else -> {
                screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE
                screen.loadCities()
            }
        }
    }

}
