package com.valvavia.onlinedelivery.activity.home

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.zzm
import com.google.android.play.core.appupdate.zzr
import com.google.android.play.core.review.ReviewException
import com.google.gson.internal.`ConstructorConstructor$8`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.json.ApiUtils

/**
 * One Runnable serves several actions, chosen by classId. Values 3 and above all reload the
 * cities.
 */
class HomeMainScreenRunnable(private val screen: HomeMainScreen, private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                // This resets the double-back flag, so exiting again needs two back presses.
                screen.doubleBackToExitPressedOnce = false
            }
            1 -> {
                if (ApiUtils.hasNetwork(screen)) {
                    // Address views are refreshed from preferences only when online and logged in.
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
                    // This reschedules mRunnable every 2000 ms. If mRunnable is null, the
                    // NullPointerException is caught and rescheduling stops.
                    screen.mHandler.postDelayed(screen.mRunnable!!, 2000) //start the handler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // Completes a downloaded app update
                val appUpdateManager = screen.appUpdateManager!!
                val packageName: String = appUpdateManager.zzc.getPackageName()
                val updateService: zzr = appUpdateManager.zza

                val connectionManager = updateService.zza

                // With no connection, the call fails with code -9, which is logged at level 6
                // (Log.ERROR).
                if (connectionManager == null) {
                    val logger = zzr.zzb
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            `ConstructorConstructor$8`.zzf(logger.`val$exceptionMessage`, "onError(%d)", arrayOf<Any?>(-9))
                        )
                    }
                    Tasks.forException<Any>(ReviewException(-9))
                } else {
                    zzr.zzb.zzd("completeUpdate(%s)", arrayOf<Any?>(packageName))

                    val completionSource: TaskCompletionSource<Any> = TaskCompletionSource<Any>()

                    val updateCall: zzm = zzm(updateService, completionSource, completionSource, packageName, 1)

                    // updateCall is wrapped in postedCall, and only postedCall goes to the
                    // connection's handler.
                    val postedCall: zzm = zzm(connectionManager, completionSource, completionSource, updateCall, 2)

                    connectionManager.zzc().post(postedCall)

                    completionSource.getTask()
                }
            }
            // Case 3 and the default branch are identical: they show the loading view and reload
            // cities.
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
