/*
 * Runs one of three actions against a LoadingLocationScreen, picked by the integer passed to the
 * constructor. Case 0 checks the network first: online, it fills in a default address when the
 * screen has no location; offline, it shows a no-internet dialog instead. Case 1 clears
 * HOME_USER_LOCATION_SELECT, asks the screen to load services and then sets MAP_GPS. Every other
 * value runs the default-address step with no network check. The steps share the screen's
 * appPreferences flags; setting MAP_GPS to true early means later runs skip the fallback unless a
 * failure clears it again.
 */
package com.valvavia.onlinedelivery.activity.location

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import org.imaginativeworld.oopsnointernet.R as NoInternetR
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import java.io.IOException

// Runs one of the location screen's deferred actions, chosen by classId.
class LoadingLocationScreenRunnable(
    private val screen: LoadingLocationScreen,
    private val classId: Int
) : Runnable {

    /**
     * The screen's fields are read when run executes, not when the object is built. Because it
     * changes views, it must run on the thread that owns the screen's view hierarchy, as Android
     * requires.
     */
    override fun run() {
        when (classId) {
            0 -> {
                // Connectivity decides the whole of case 0: offline, no preference is touched and
                // only the dialog is built.
                if (ApiUtils.hasNetwork(screen)) {

                    // With a known current location, an online case 0 does nothing at all.
                    if (screen.currentLocation == null) {
                        // A true MAP_GPS ends the step here, so the fallback is applied at most
                        // once unless the flag is cleared, as the catch blocks below do.
                        if (!screen.appPreferences!!.getBool("MAP_GPS")) {
                            if (screen.appPreferences!!.getBool("New_AppLogin")) {
                                // For a New_AppLogin user, the coordinates 0.0, 0.0 go to the
                                // screen's helper and MAP_GPS stays false, so a later run enters
                                // this branch again.
                                screen.loadAddressFromHelper(0.0, 0.0)
                            }
                            else {
                                // No location yet: fall back to the default address
                                screen.appPreferences!!.setBool("MAP_GPS", true)
                                // The flag and coordinates are written before the guarded block,
                                // so they stay set even if that block fails.
                                screen.appPreferences!!.setBool(
                                    "HOME_USER_LOCATION_SELECT",
                                    true
                                )
                                // The default coordinates come from string resources and are
                                // stored as strings, not parsed numbers.
                                screen.appPreferences!!.setStr(
                                    "HOME_USER_LAT",
                                    screen.getResources().getString(R.string.default_latitude)
                                )
                                screen.appPreferences!!.setStr(
                                    "HOME_USER_LONG",
                                    screen.getResources().getString(R.string.default_longitude)
                                )
                                // Only this block is guarded. If it fails, MAP_GPS is cleared
                                // again so a later run retries; the other flags and coordinates
                                // above stay written. Each caught exception is also printed, and a
                                // failure here can leave ADDRESS2 unset and loadServices not called.
                                try {
                                    screen.appPreferences!!.setStr(
                                        "HOME_USER_ADDRESS1",
                                        "Marthandam"
                                    )
                                    screen.appPreferences!!.setStr(
                                        "HOME_USER_ADDRESS2",
                                        screen.getResources().getString(R.string.default_address)
                                    )
                                    // Both view fields use !!, so a null view throws a
                                    // NullPointerException that the generic catch below handles by
                                    // clearing MAP_GPS.
                                    screen.addressLayout1!!.setVisibility(View.VISIBLE)
                                    // The loading indicator is hidden only after the address
                                    // layout is shown.
                                    screen.locationLoading!!.setVisibility(View.GONE)
                                    (screen.findViewById<View?>(R.id.primaryText) as AppCompatTextView).text =
                                        screen.appPreferences!!.getStr("HOME_USER_ADDRESS1")
                                    (screen.findViewById<View?>(R.id.secondaryText) as AppCompatTextView).text =
                                        screen.appPreferences!!.getStr("HOME_USER_ADDRESS2")
                                    // Reached only when every earlier step in the try succeeded,
                                    // so services load with the default address already stored and
                                    // shown.
                                    screen.loadServices(true)
                                } catch (e: IOException) {
                                    // Kotlin tries catch clauses in order. The general Exception
                                    // clause has to stay last, or the narrower clauses above it
                                    // could never match. All three clauses behave the same way.
                                    e.printStackTrace()
                                    screen.appPreferences!!.setBool("MAP_GPS", false)
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                    screen.appPreferences!!.setBool("MAP_GPS", false)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    screen.appPreferences!!.setBool("MAP_GPS", false)
                                }
                            }
                        }
                    }
                } else {
                    // The screen's lifecycle is passed to the dialog together with the properties.
                    val lifecycle = screen.lifecycle
                    // The constructor gets blank texts and false flags because every field is
                    // assigned again below.
                    val dialogProperties = DialogPropertiesSignal(
                        noInternetConnectionTitle = "",
                        noInternetConnectionMessage = "",
                        showInternetOnButtons = false,
                        pleaseTurnOnText = "",
                        wifiOnButtonText = "",
                        mobileDataOnButtonText = "",
                        onAirplaneModeTitle = "",
                        onAirplaneModeMessage = "",
                        pleaseTurnOffText = "",
                        airplaneModeOffButtonText = "",
                        showAirplaneModeOffButtons = false,
                        connectionCallback = null
                    )
                    // These resource strings are written first and then overwritten by the
                    // literals further down, so they never reach the dialog.
                    dialogProperties.noInternetConnectionTitle =
                        screen.getString(NoInternetR.string.default_title)
                    dialogProperties.noInternetConnectionMessage =
                        screen.getString(NoInternetR.string.default_message)
                    dialogProperties.showInternetOnButtons = true
                    dialogProperties.pleaseTurnOnText = screen.getString(NoInternetR.string.please_turn_on)
                    dialogProperties.wifiOnButtonText = screen.getString(NoInternetR.string.wifi)
                    dialogProperties.mobileDataOnButtonText =
                        screen.getString(NoInternetR.string.mobile_data)
                    dialogProperties.onAirplaneModeTitle =
                        screen.getString(NoInternetR.string.default_title)
                    dialogProperties.onAirplaneModeMessage =
                        screen.getString(NoInternetR.string.default_airplane_mode_message)
                    dialogProperties.pleaseTurnOffText = screen.getString(NoInternetR.string.please_turn_off)
                    dialogProperties.airplaneModeOffButtonText =
                        screen.getString(NoInternetR.string.airplane_mode)
                    // The callback is built around this screen, so connection changes are reported
                    // back to it.
                    dialogProperties.connectionCallback = LocationScreenCallback(screen)
                    // From here the fields get literal English texts. Being the last writes, these
                    // are the values the dialog receives.
                    dialogProperties.noInternetConnectionTitle =
                        "No Internet"
                    dialogProperties.noInternetConnectionMessage =
                        "Check your Internet connection and try again"
                    dialogProperties.showInternetOnButtons = true
                    dialogProperties.pleaseTurnOnText = "Please turn on"
                    dialogProperties.wifiOnButtonText = "Wifi"
                    dialogProperties.mobileDataOnButtonText = "Mobile data"
                    dialogProperties.onAirplaneModeTitle = "No Internet"
                    dialogProperties.onAirplaneModeMessage =
                        "You have turned on the airplane mode."
                    dialogProperties.pleaseTurnOffText =
                        "Please turn off"
                    dialogProperties.airplaneModeOffButtonText =
                        "Airplane mode"
                    // This is the only place the airplane-mode buttons are switched on.
                    dialogProperties.showAirplaneModeOffButtons = true
                    // Building the dialog is the whole step: the object is not stored or used
                    // again.
                    NoInternetDialogSignal(screen, lifecycle, dialogProperties)
                }
            }
            1-> {
                try {
                    // Order matters here. The selection flag is cleared before
                    // loadServices(false), and MAP_GPS is set only if that call returns without
                    // throwing. On an exception MAP_GPS keeps its old value and only the stack
                    // trace is printed.
                    screen.appPreferences!!.setBool("HOME_USER_LOCATION_SELECT", false)
                    screen.loadServices(false)
                    screen.appPreferences!!.setBool("MAP_GPS", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any classId other than 0 or 1, for example 2 or -1, comes here. It runs the same
                // default-address step as case 0 but without the network check or the offline
                // dialog.
                if (screen.currentLocation == null) {
                    if (!screen.appPreferences!!.getBool("MAP_GPS")) {
                        if (screen.appPreferences!!.getBool("New_AppLogin")) {
                            screen.loadAddressFromHelper(0.0, 0.0)
                        }
                        else {
                            // No location yet: fall back to the default address
                            screen.appPreferences!!.setBool("MAP_GPS", true)
                            // The order matches case 0: MAP_GPS and the selection flag are set
                            // before the coordinates.
                            screen.appPreferences!!.setBool(
                                "HOME_USER_LOCATION_SELECT",
                                true
                            )
                            screen.appPreferences!!.setStr(
                                "HOME_USER_LAT",
                                screen.getResources().getString(R.string.default_latitude)
                            )
                            screen.appPreferences!!.setStr(
                                "HOME_USER_LONG",
                                screen.getResources().getString(R.string.default_longitude)
                            )
                            // This is the same guarded block as in case 0. On failure, MAP_GPS is
                            // set back to false, while the flags and coordinates written above
                            // remain.
                            try {
                                screen.appPreferences!!.setStr(
                                    "HOME_USER_ADDRESS1",
                                    "Marthandam"
                                )
                                screen.appPreferences!!.setStr(
                                    "HOME_USER_ADDRESS2",
                                    screen.getResources().getString(R.string.default_address)
                                )
                                // A null addressLayout1 or locationLoading throws here and is
                                // caught by the last clause.
                                screen.addressLayout1!!.setVisibility(View.VISIBLE)
                                screen.locationLoading!!.setVisibility(View.GONE)
                                (screen.findViewById<View?>(R.id.primaryText) as AppCompatTextView).text =
                                    screen.appPreferences!!.getStr("HOME_USER_ADDRESS1")
                                (screen.findViewById<View?>(R.id.secondaryText) as AppCompatTextView).text =
                                    screen.appPreferences!!.getStr("HOME_USER_ADDRESS2")
                                // This runs only if the stored address and both text views were
                                // set without an exception.
                                screen.loadServices(true)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // Clearing MAP_GPS lets a later run with no current location try
                                // the fallback again.
                                screen.appPreferences!!.setBool("MAP_GPS", false)
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                                screen.appPreferences!!.setBool("MAP_GPS", false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                screen.appPreferences!!.setBool("MAP_GPS", false)
                            }
                        }
                    }
                }
            }
        }
    }
}
