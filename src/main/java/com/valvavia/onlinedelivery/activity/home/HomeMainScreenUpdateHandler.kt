package com.valvavia.onlinedelivery.activity.home

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

// Handles app update info: starts the update flow or completes a downloaded update
class HomeMainScreenUpdateHandler(private val screen: HomeMainScreen, private val classId: Int) : (AppUpdateInfo?) -> Unit {
    /**
     * With classId 0, an update is checked for and launched. Any other classId treats result as
     * install state and requires it to be non-null.
     */
    override fun invoke(result: AppUpdateInfo?) {
        when (classId) {
            0 -> {
                // check for update
                if (result != null && result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) { // check is update available
                    // The immediate flow is launched only when Play offers it for this update, and
                    // only once per update info.
                    screen.appUpdateManager!!.startUpdateFlowForResult(result, screen.activityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                }
            }
            else -> {
                //to check whether app is updated to latest version or not after installing the update
                if (result!!.installStatus() == InstallStatus.DOWNLOADED) {
                    try {
                        // Completing the update runs on the UI thread via case 2. Exceptions are
                        // printed, not rethrown.
                        screen.runOnUiThread(HomeMainScreenRunnable(screen, 2))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
