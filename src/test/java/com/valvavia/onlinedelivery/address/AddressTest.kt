/*
 * Runs the saved-address flow through real screens: the list, the add form, an edit that renames,
 * then a delete. list builds the address list, either plain or from the intent the previous screen
 * started. save builds the form from the intent the list started, fills in the name and submits,
 * then follows on to the list the form started. idle is called after every build and click before
 * any view is read.
 */
package com.valvavia.onlinedelivery.address

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.address.AddUserAddress
import com.valvavia.onlinedelivery.activity.user.address.UserAddress
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.rows
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22: a saved address is added at the delivery location, renamed (keeping its place) and deleted from the address list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressTest {
    private fun list(from: Activity? = null): UserAddress {
        // nextStartedActivity takes the started intent off the queue, so each started screen can
        // be read only once.
        val screen = Robolectric.buildActivity(UserAddress::class.java, from?.let { shadowOf(it).nextStartedActivity }).setup().get()
        idle()
        return screen
    }

    /**
     * Names come in row order, so an index in names picks the matching row in rows.
     */
    private fun names(screen: UserAddress) = rows(screen.addressList).map { it.findViewById<TextView>(R.id.name).text.toString() }

    /** Opens the add or edit screen that [from] started, names the address [name] and saves it; returns the list it goes back to. */
    private fun save(from: Activity, name: String): UserAddress {
        val form = Robolectric.buildActivity(AddUserAddress::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle()
        form.findViewById<EditText>(R.id.name).setText(name)
        form.findViewById<View>(R.id.submit_button).performClick()
        idle()
        return list(form)
    }

    @Test
    fun addRenameDelete() {
        Session.start()
        var screen = list()
        assertTrue(names(screen).containsAll(listOf("Home", "Work")))
        screen.addAddressButton.performClick()
        screen = save(screen, "Gym")
        val gym = rows(screen.addressList)[names(screen).indexOf("Gym")]
        assertEquals("MG Road, Bengaluru", gym.findViewById<TextView>(R.id.address).text.toString())
        // another place confirmed as the delivery location; the renamed address keeps its own place
        AppPreferences(screen).apply { setStr("HOME_USER_LAT", "13.0827"); setStr("HOME_USER_LONG", "80.2707") }
        gym.findViewById<View>(R.id.change_btn).performClick()
        screen = save(screen, "Pool")
        assertTrue("Pool" in names(screen) && "Gym" !in names(screen))
        // This reads the backend's copy and expects the point the address was first saved at, not
        // the one just put in preferences.
        val pool = Session.post("get_user_address.php", """{"userId":"1"}""")["userAddressArrayList"].asJsonArray.map { it.asJsonObject }.first { it["addressName"].asString == "Pool" }
        assertEquals("12.9716 77.5946", pool["latitude"].asString + " " + pool["longitude"].asString)
        // The row's remove_product view deletes that address.
        rows(screen.addressList)[names(screen).indexOf("Pool")].findViewById<View>(R.id.remove_product).performClick()
        idle()
        assertTrue("Pool" !in names(screen) && "Home" in names(screen))
    }
}
