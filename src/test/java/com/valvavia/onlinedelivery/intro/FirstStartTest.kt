/*
 * Follows the app's start screen by screen. Each screen is built from the intent the previous one
 * started, which next reads through that screen's shadow and checks. The second test removes the
 * network before the splash opens, then restores it with a connectivity broadcast, and checks that
 * the splash waits and then moves on. There is no @Config application here, so the manifest's own
 * application class runs.
 */
package com.valvavia.onlinedelivery.intro

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.intro.IntroSliderActivity
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.location.LoadingLocationScreen
import com.valvavia.onlinedelivery.utils.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * J1: the manifest's launcher, under the app's own Application, starts the splash; a first start
 * shows the backend's intro slides, then the login choice, then the permission and location steps.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    /**
     * A getter, so each use reads the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Asserts the class of the started screen and returns its intent, so the caller builds that
     * screen with the same extras. If nothing was started, this fails with a NullPointerException.
     */
    private fun next(from: android.app.Activity, expected: Class<*>): Intent =
        shadowOf(from).nextStartedActivity.also { assertEquals(expected.name, it.component!!.className) }

    @Test
    fun firstStartFromLauncher() {
        TestApp.start()
        assertTrue(app is MyApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the main looper by one second of clock time, so whatever the splash posted
        // within that second runs before its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, next(splash, IntroSliderActivity::class.java)).setup().get()
        // The slides load off the main thread. Up to 100 rounds of 50 ms wait for the pager's
        // adapter to be set.
        for (i in 0 until 100) {
            if (intro.pager.adapter != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, intro.pager.adapter!!.count)
        assertEquals("Order from nearby shops", intro.findViewById<TextView>(R.id.heading).text.toString())
        // There are two slides, so two taps on next pass the last slide and start the login
        // choice.
        repeat(2) { intro.findViewById<View>(R.id.next_button).performClick() }
        val login = Robolectric.buildActivity(LoginIntroScreen::class.java, next(intro, LoginIntroScreen::class.java)).setup().get()
        login.findViewById<View>(R.id.skip_button).performClick()
        val permission = Robolectric.buildActivity(PermissionScreen::class.java, next(login, PermissionScreen::class.java)).setup().get()
        assertEquals("Location Permission Need to Enable", permission.name.text.toString())
        // The default given here is true, so reading false shows the screen put gps = false into
        // the intent itself.
        assertEquals(false, next(permission, LoadingLocationScreen::class.java).getBooleanExtra("gps", true))
    }

    @Test
    fun offlineSplashWaitsForTheConnection() {
        TestApp.start()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A null active network makes the device look offline.
        connectivity.setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two seconds offline, the splash has started nothing and shows its "No Internet"
        // alert.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals("No Internet", shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).title)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The broadcast announces the restored connection. After it and two more seconds, the
        // splash must have started the intro slider.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        next(splash, IntroSliderActivity::class.java)
    }
}
