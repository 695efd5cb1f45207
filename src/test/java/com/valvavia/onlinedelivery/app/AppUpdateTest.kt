package com.valvavia.onlinedelivery.app

import android.content.Context
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.order.ShadowMapView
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The device's part for app updates: the Play Store, here offering a newer version. */
@Implements(AppUpdateManagerFactory::class)
object ShadowPlayStore {
    lateinit var store: FakeAppUpdateManager

    @JvmStatic
    @Implementation
    fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).also { store = it; it.setUpdateAvailable(2) }
}

/** J27: the home screen starts the update that the Play Store offers; the profile's help links to the shop's social pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateTest {
    @Test
    @Config(shadows = [ShadowPlayStore::class, ShadowMapView::class], instrumentedPackages = ["com.google.android.play.core.appupdate", "com.google.android.gms.maps"])
    fun homeStartsOfferedUpdate() {
        Session.start()
        ShadowMapView.install()
        Robolectric.buildActivity(HomeMainScreen::class.java).setup()
        Session.idle()
        assertTrue(ShadowPlayStore.store.isImmediateFlowVisible)
    }

    @Test
    fun helpOpensSocialPage() {
        Session.start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Session.idle()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.help_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.facebook).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://www.facebook.com/standin.delivery" to "com.facebook.katana", page.dataString to page.`package`)
    }
}
