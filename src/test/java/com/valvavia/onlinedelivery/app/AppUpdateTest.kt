/*
 * Builds the home and profile screens under Robolectric with a signed-in session and checks what
 * each one launches. On the home screen that is the Play Store's immediate update flow. On the
 * profile's help dialog it is a social page, opened in that network's app.
 */
package com.valvavia.onlinedelivery.app

import android.view.View
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowPlayStore
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J27: the home screen starts the update that the Play Store offers; the profile's help links to the shop's social pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateTest {
    @Test
    @Config(shadows = [ShadowPlayStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun homeStartsOfferedUpdate() {
        Session.start()
        // The property is JVM-wide, so it is set before the home screen is built and cleared
        // before the assertion so that it cannot reach later tests.
        System.setProperty("app.update.version", "2") // the Play Store offers version 2
        Robolectric.buildActivity(HomeMainScreen::class.java).setup()
        Session.idle()
        System.clearProperty("app.update.version")
        // The flag is read from the shadow's store rather than from the activity.
        assertTrue(ShadowPlayStore.store.isImmediateFlowVisible)
    }

    @Test
    fun helpOpensSocialPage() {
        Session.start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Session.idle()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.help_layout).performClick()
        // The help dialog opened by the previous click is the latest dialog, and its facebook
        // button starts the page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.facebook).performClick()
        // Robolectric keeps one queue of started activities, so reading it through the application
        // also sees the intent the dialog started.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Comparing pairs lets one assertion check both the URL and the app package the intent
        // targets.
        assertEquals("https://www.facebook.com/standin.delivery" to "com.facebook.katana", page.dataString to page.`package`)
    }
}
