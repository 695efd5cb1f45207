package com.valvavia.onlinedelivery.location

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.location.LocationConfirmScreen
import com.valvavia.onlinedelivery.activity.location.SelectLocation
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J2: the location picker lists the served cities; a picked city becomes the home location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChooseLocationTest {
    @Test
    fun pickCity() {
        TestApp.start()
        val picker = Robolectric.buildActivity(SelectLocation::class.java).setup().get()
        val cities = picker.findViewById<RecyclerView>(R.id.city_recyclerview)
        for (i in 0 until 100) {
            if (cities.adapter != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, cities.adapter!!.itemCount)
        cities.measure(0, 0)
        cities.layout(0, 0, 1000, 2000)
        cities.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val confirm = Robolectric.buildActivity(LocationConfirmScreen::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        confirm.findViewById<android.view.View>(R.id.confirm_button).performClick()
        assertEquals(HomeMainScreen::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals("Bengaluru", prefs.getStr("HOME_USER_ADDRESS1"))
        assertEquals("12.9716", prefs.getStr("HOME_USER_LAT"))
    }
}
