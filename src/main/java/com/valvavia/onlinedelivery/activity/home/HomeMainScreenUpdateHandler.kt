package com.valvavia.onlinedelivery.activity.home

import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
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
                if (result != null && result.zzc == UpdateAvailability.UPDATE_AVAILABLE) { // check is update available
                    // Validation of the update options; all required properties are set
                    val optionFlags: Byte = (0 or 1 or 2).toByte()
                    if (optionFlags.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((optionFlags.toInt() and 1) == 0) {
                            missing.append(" appUpdateType")
                        }
                        if ((2 and optionFlags.toInt()) == 0) {
                            missing.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + missing.toString())
                    }

                    // The flow is launched only when an update intent is present. appUpdateManager
                    // must be non-null, or checkNotNull throws.
                    if (result.zzk != null) {
                        checkNotNull(screen.appUpdateManager)
                        val launchFlags: Byte = (0 or 1 or 2).toByte()
                        if (launchFlags.toInt() != 3) {
                            val missing = StringBuilder()
                            if ((launchFlags.toInt() and 1) == 0) {
                                missing.append(" appUpdateType")
                            }
                            if ((2 and launchFlags.toInt()) == 0) {
                                missing.append(" allowAssetPackDeletion")
                            }
                            throw IllegalStateException("Missing required properties:" + missing.toString())
                        }
                        screen.activityResultLauncher?.let { launcher ->
                            val updateIntent = result.zzk
                            // Launch the update flow only once per update info
                            if (!result.zzp && updateIntent != null) {
                                // The flag is set before launching, so a repeated callback with
                                // the same info does not launch the flow again.
                                result.zzp = true
                                launcher.launch(IntentSenderRequest.Builder(updateIntent).build())
                            }
                        }
                    }
                }
            }
            else -> {
                //to check whether app is updated to latest version or not after installing the update
                if (result!!.zzd == InstallStatus.DOWNLOADED) {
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
