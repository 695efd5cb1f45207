// Stand-in for Oops! No Internet (which no registry serves): a plain AlertDialog shown while offline; the callback hears the connection state when known and on each change.
package org.imaginativeworld.oopsnointernet.dialogs.signal

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Starting the lifecycle registers a receiver for connectivity and airplane-mode broadcasts. On
 * each broadcast, any shown dialog is dismissed and a new one is shown only while offline, with
 * either the airplane-mode or the no-connection texts. Stopping unregisters the receiver and
 * dismisses the dialog but keeps the last reported state, so after a restart the callback fires
 * only if that state differs.
 */
class NoInternetDialogSignal(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val dialogProperties: DialogPropertiesSignal
) : LifecycleEventObserver {
    private var dialog: AlertDialog? = null
    private var connected: Boolean? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update()
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                activity.registerReceiver(receiver, filter)
                update()
            }
            Lifecycle.Event.ON_STOP -> {
                activity.unregisterReceiver(receiver)
                dialog?.dismiss()
            }
            Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
            else -> {}
        }
    }

    private fun update() {
        val network = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        val online = network != null && network.isConnected
        dialog?.dismiss()
        dialog = if (online) null else buildDialog().show()
        if (online != connected) {
            connected = online
            dialogProperties.connectionCallback?.hasActiveConnection(online)
        }
    }

    private fun buildDialog(): AlertDialog.Builder = with(dialogProperties) {
        val builder = AlertDialog.Builder(activity).setCancelable(false)
        if (Settings.Global.getInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            builder.setTitle(onAirplaneModeTitle).setMessage(onAirplaneModeMessage)
            if (showAirplaneModeOffButtons) {
                builder.setMessage("$onAirplaneModeMessage\n\n$pleaseTurnOffText")
                    .setPositiveButton(airplaneModeOffButtonText) { _, _ -> open(Settings.ACTION_AIRPLANE_MODE_SETTINGS) }
            }
        } else {
            builder.setTitle(noInternetConnectionTitle).setMessage(noInternetConnectionMessage)
            if (showInternetOnButtons) {
                builder.setMessage("$noInternetConnectionMessage\n\n$pleaseTurnOnText")
                    .setPositiveButton(wifiOnButtonText) { _, _ -> open(Settings.ACTION_WIFI_SETTINGS) }
                    .setNegativeButton(mobileDataOnButtonText) { _, _ -> open(Settings.ACTION_DATA_ROAMING_SETTINGS) }
            }
        }
        builder
    }

    private fun open(action: String) = activity.startActivity(Intent(action))

    class Builder(private val activity: Activity, private val lifecycle: Lifecycle) {
        val dialogProperties = DialogPropertiesSignal()

        fun build() = NoInternetDialogSignal(activity, lifecycle, dialogProperties)
    }
}
