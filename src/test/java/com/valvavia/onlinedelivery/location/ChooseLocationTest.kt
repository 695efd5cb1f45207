/*
 * Walks the location screens, building each one from the intent its predecessor started, read from
 * that activity's shadow. Session.idle follows each step whose list loads. The first test checks
 * the preferences the confirm button writes. The other two open the picker from the home screen's
 * address row and check the back press and a typed search, whose places come from ShadowPlaces.
 */
package com.valvavia.onlinedelivery.location

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowPlaces
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.location.LoadingLocationScreen
import com.valvavia.onlinedelivery.activity.location.LocationConfirmScreen
import com.valvavia.onlinedelivery.activity.location.SelectLocation
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J2: with no location permission the start goes to the location picker, which lists the served
 * cities; a picked city, confirmed, becomes the home location and the home screen opens. Opened
 * from the home screen, which closes, the picker goes back to it; with the app control's map key
 * its search finds places by the words typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowPlaces::class])
class ChooseLocationTest {
    @Test
    fun pickedCityBecomesHome() {
        Session.start(0)
        val app = RuntimeEnvironment.getApplication()
        val permission = Robolectric.buildActivity(PermissionScreen::class.java).setup().get()
        // The permission screen starts the loading screen during setup, and the loading screen
        // starts the picker the same way, so neither step needs a tap.
        val loading = Robolectric.buildActivity(LoadingLocationScreen::class.java, shadowOf(permission).nextStartedActivity).setup().get()
        val picker = Robolectric.buildActivity(SelectLocation::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        Session.idle()
        val cities = Session.rows(picker.findViewById(R.id.city_recyclerview))
        // The cities appear in the order the picker lists them; the first, Bengaluru, is tapped
        // next.
        assertEquals(listOf("Bengaluru", "Chennai", "Mysuru"), cities.map { it.findViewById<TextView>(R.id.primaryText).text.toString() })
        cities[0].performClick()
        val confirm = Robolectric.buildActivity(LocationConfirmScreen::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        assertEquals("Bengaluru", confirm.findViewById<TextView>(R.id.primaryText).text.toString())
        confirm.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(HomeMainScreen::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        val prefs = AppPreferences(app)
        // All four values are read as strings, so the location-selected flag compares as "true".
        // The coordinates are those of the tapped city.
        assertEquals(listOf("Bengaluru", "12.9716", "77.5946", "true"),
            listOf("HOME_USER_ADDRESS1", "HOME_USER_LAT", "HOME_USER_LONG", "HOME_USER_LOCATION_SELECT").map { prefs.getStr(it) })
    }

    @Test
    fun pickerOpenedAtHomeGoesBackHome() {
        Session.start(0)
        val home = Robolectric.buildActivity(HomeMainScreen::class.java).setup().get()
        home.findViewById<View>(R.id.address_layout).performClick()
        val picker = Robolectric.buildActivity(SelectLocation::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Back from a picker opened at home starts HomeMainScreen again rather than leaving
        // nothing started.
        picker.onBackPressed()
        assertEquals(HomeMainScreen::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
    }

    @Test
    fun placeFoundByTypingIsPicked() {
        Session.start(0)
        val home = Robolectric.buildActivity(HomeMainScreen::class.java).setup().get()
        // Lets the home screen finish its start-up work before the address row is tapped.
        Session.idle()
        home.findViewById<View>(R.id.address_layout).performClick()
        val picker = Robolectric.buildActivity(SelectLocation::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Typing starts the search. The idle that follows lets its results fill
        // search_recyclerview.
        picker.findViewById<EditText>(R.id.search_location).setText("marina")
        Session.idle()
        val found = Session.rows(picker.findViewById(R.id.search_recyclerview))
        assertEquals(listOf("Marina Beach"), found.map { it.findViewById<TextView>(R.id.primaryText).text.toString() })
        found[0].performClick()
        // Idled before the started intent is read, so the confirm screen is looked for only once
        // the tap's queued work has run.
        Session.idle()
        val confirm = Robolectric.buildActivity(LocationConfirmScreen::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        assertEquals("Marina Beach", confirm.findViewById<TextView>(R.id.primaryText).text.toString())
    }
}
