/*
 * Handles the home screen's bottom navigation and its swipe-to-refresh gesture. A selected item
 * starts the matching activity with an "activity" extra of "Home", finishes the home screen and
 * slides the new one in from the left. Search and account first need a network connection and
 * otherwise only show a toast. A refresh either reloads cities behind the loading overlay or, when
 * offline, fills a DialogPropertiesSignal and opens a NoInternetDialogSignal tied to the screen's
 * lifecycle.
 */
package com.valvavia.onlinedelivery.activity.home

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.HomeConnectionCallback as PaytmOrder
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import org.imaginativeworld.oopsnointernet.R.string
import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

/**
 * Holds only the screen it acts on and keeps no state of its own, so one instance can serve as
 * both listeners.
 */
class HomeMainScreenNavigationListener(private val screen: HomeMainScreen) :
    BottomNavigationView.OnNavigationItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener {


    /**
     * Always returns true, even for ids that match no branch, so the bottom navigation view treats
     * the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                val home = Intent(screen, HomeMainScreen::class.java).putExtra("activity", "Home")
                screen.startActivity(home)
                screen.finish()
                // The transition override comes right after finish so the slide-left animation
                // replaces the default one for this switch. Every branch that leaves the screen
                // keeps this order.
                screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            R.id.search -> {
                // Without a network connection the screen stays open and only the toast is shown;
                // no activity is started.
                if (ApiUtils.hasNetwork(screen)) {
                    val start_search = Intent(
                        screen, SearchRestaurantsProductsActivity::class.java
                    )
                        .putExtra("activity", "Home")
                        .putExtra("search_type", "0").putExtra("search_content", "")
                    screen.startActivity(start_search)
                    screen.finish()
                    screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
            }
            R.id.cart -> {
                val cart = Intent(screen, CartListActivity::class.java).putExtra("activity", "Home")
                screen.startActivity(cart)
                screen.finish()
                screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            R.id.account -> {
                if (ApiUtils.hasNetwork(screen)) {
                    // appPreferences must already be set, or the !! throws. The New_AppLogin flag
                    // decides between the profile screen and the login intro.
                    if (screen.appPreferences!!.getBool("New_AppLogin")) {
                        val profile = Intent(screen, UserProfileActivity::class.java).putExtra("activity", "Home")
                        screen.startActivity(profile)
                        screen.finish()
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    } else {
                        val profile = Intent(screen, LoginIntroScreen::class.java).putExtra("activity", "Home")
                        screen.startActivity(profile)
                        screen.finish()
                        screen.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                        // The toast is shown after finish, with the finishing screen as its
                        // context.
                        HomeMainScreen.showCustomToast(Toast(screen), "Please Login the account", screen)
                    }
                } else {
                    HomeMainScreen.showCustomToast(Toast(screen), "Please check your Internet Connection", screen)
                }
            }
        }
        return true
    }

    override fun onRefresh() {
        // The spinner is switched on in both branches, and this method never sets it back to
        // false.
        screen.refresh_page!!.isRefreshing = true
        if (ApiUtils.hasNetwork(screen)) {
            // Shows the loading overlay and reloads cities. HomeMainScreenRunnable does the same
            // for any classId other than 0, 1 or 2.
            screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.VISIBLE
            screen.loadCities()
        } else {
            val lifecycle = screen.lifecycle
            // Obtains the properties object that the dialog at the end receives. Each field is
            // assigned up to three times below, and only the last values are in effect when the
            // dialog is built.
            val signal: DialogPropertiesSignal = `BarcodeFormat$EnumUnboxingLocalUtility`.m(lifecycle, "lifecycle")
            signal.noInternetConnectionTitle = ""
            signal.noInternetConnectionMessage = ""
            signal.showInternetOnButtons = false
            signal.pleaseTurnOnText = ""
            signal.wifiOnButtonText = ""
            signal.mobileDataOnButtonText = ""

            signal.onAirplaneModeTitle = ""
            signal.onAirplaneModeMessage = ""
            signal.pleaseTurnOffText = ""
            signal.airplaneModeOffButtonText = ""
            signal.showAirplaneModeOffButtons = false

            // connectionCallback is cleared here, then replaced by the HomeConnectionCallback
            // built with the screen and 9 before the dialog is created.
            signal.connectionCallback = null

            // Default texts from the library's strings
            signal.noInternetConnectionTitle = screen.getString(string.default_title)
            signal.noInternetConnectionMessage = screen.getString(string.default_message)
            signal.showInternetOnButtons = true
            signal.pleaseTurnOnText = screen.getString(string.please_turn_on)
            signal.wifiOnButtonText = screen.getString(string.wifi)
            signal.mobileDataOnButtonText = screen.getString(string.mobile_data)

            signal.onAirplaneModeTitle = screen.getString(string.default_title)
            signal.onAirplaneModeMessage = screen.getString(string.default_airplane_mode_message)
            signal.pleaseTurnOffText = screen.getString(string.please_turn_off)
            screen.getString(string.airplane_mode)

            signal.connectionCallback = PaytmOrder(screen, 9)

            // Custom texts shown by the dialog
            signal.noInternetConnectionTitle = "No Internet"
            signal.noInternetConnectionMessage = "Check your Internet connection and try again"
            signal.showInternetOnButtons = true
            signal.pleaseTurnOnText = "Please turn on"
            signal.wifiOnButtonText = "Wifi"
            signal.mobileDataOnButtonText = "Mobile data"

            signal.onAirplaneModeTitle = "No Internet"
            signal.onAirplaneModeMessage = "You have turned on the airplane mode."
            signal.pleaseTurnOffText = "Please turn off"
            signal.airplaneModeOffButtonText = "Airplane mode"
            // Both showInternetOnButtons and showAirplaneModeOffButtons end up true, so the button
            // texts set just above are the ones in use.
            signal.showAirplaneModeOffButtons = true

            // The new dialog object is not stored. It is bound to the screen's lifecycle passed
            // in.
            NoInternetDialogSignal(screen, lifecycle, signal)
        }
    }
}
