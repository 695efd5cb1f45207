package com.valvavia.onlinedelivery.intro

import android.os.Looper
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.SplashActivity
import com.valvavia.onlinedelivery.activity.intro.IntroSliderActivity
import com.valvavia.onlinedelivery.activity.intro.LoginIntroScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J1: a first start goes from the splash to the intro slides, which come from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirstStartTest {
    @Test
    fun firstStart() {
        TestApp.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(IntroSliderActivity::class.java.name, next.component!!.className)
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, next).setup().get()
        for (i in 0 until 100) {
            if (intro.pager.adapter != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, intro.pager.adapter!!.count)
        assertEquals("Order from nearby shops", intro.findViewById<TextView>(R.id.heading).text.toString())
        intro.findViewById<android.view.View>(R.id.next_button).performClick()
        intro.findViewById<android.view.View>(R.id.next_button).performClick()
        assertEquals(LoginIntroScreen::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }
}
