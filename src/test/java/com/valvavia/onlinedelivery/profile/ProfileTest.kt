/*
 * Exercises the profile screens of the session's user against the server: editing details, a
 * refused referral code, the active-order list and the content links. Each test starts a session
 * and builds UserProfileActivity; later screens are built from the intents it starts, and the
 * server's state is checked directly with get_user.php. Network results are awaited with idle
 * before any assertion.
 */
package com.valvavia.onlinedelivery.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.order.Orders
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import com.valvavia.onlinedelivery.user.Session.page
import com.valvavia.onlinedelivery.user.Session.post
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J21: the profile shows the user's details; the edit screen saves a new name and a picked photo, and the profile shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileTest {
    @Test
    fun editProfileWithPhoto() {
        Session.start()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        idle()
        assertEquals("+919876543210", profile.findViewById<TextView>(R.id.mobile_number).text.toString())
        profile.findViewById<View>(R.id.edit_profile_button).performClick()
        // The edit screen is built from the intent the edit button started, so it gets whatever
        // extras the profile put in it.
        val edit = Robolectric.buildActivity(EditProfileScreen::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        idle()
        assertEquals("asha@example.com", edit.findViewById<EditText>(R.id.email).text.toString())
        edit.findViewById<EditText>(R.id.name).setText("Asha Rao Kumar")
        // Tapping the photo area starts an activity for result, which the test answers below in
        // place of a picker.
        edit.findViewById<View>(R.id.profile_img_layout).performClick()
        // The file holds three bytes; only the stored image path is checked later, not the
        // content.
        val photo = File.createTempFile("face", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult delivers RESULT_OK and the file's Uri to the screen as the answer to the
        // request it just started.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        edit.findViewById<View>(R.id.buttonContinue).performClick()
        idle()
        // A successful save starts UserProfileActivity again, and that intent builds the profile
        // checked below.
        val back = shadowOf(edit).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, back.component!!.className)
        // A stored image path containing uploads/ shows that the photo reached the server, not
        // just the screen.
        assertTrue(post("get_user.php", """{"userId":1}""")["user"].asJsonObject["image"].asString.contains("uploads/"))
        // Built from the intent the save started, so the name shown is the one loaded after the
        // save.
        val shown = Robolectric.buildActivity(UserProfileActivity::class.java, back).setup().get()
        idle()
        assertEquals("Asha Rao Kumar", shown.findViewById<TextView>(R.id.name).text.toString())
    }

    /** J21: a save with a referral code the server refuses stays on the edit screen, says so, and keeps the old name. */
    @Test
    fun refusedReferralKeepsTheProfile() {
        Session.start()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        idle()
        profile.findViewById<View>(R.id.edit_profile_button).performClick()
        val edit = Robolectric.buildActivity(EditProfileScreen::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        idle()
        edit.findViewById<EditText>(R.id.name).setText("Asha Rao Kumar")
        edit.findViewById<View>(R.id.referral_code_content).performClick()
        edit.findViewById<EditText>(R.id.referral).setText("NOSUCHCODE")
        edit.findViewById<View>(R.id.buttonContinue).performClick()
        idle()
        // A null next intent means the screen stayed where it was.
        assertNull(shadowOf(edit).nextStartedActivity)
        assertEquals("Unable to update profile, please try again", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        // The server still has the earlier name, so a refused referral code blocks the whole
        // update, name included.
        assertEquals("Asha Rao", post("get_user.php", """{"userId":1}""")["user"].asJsonObject["name"].asString)
    }

    /** J21: the profile lists an accepted order as active; shown again once the order is delivered, it lists none. */
    @Test
    fun deliveredOrderLeavesActiveOrders() {
        Session.start()
        val id = Orders.place(delivered = false)
        post("admin/advance_order", """{"orderid":$id}""") // accepted
        // The controller is kept rather than only the activity, so the same screen can be paused
        // and resumed later.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup()
        idle()
        val list = profile.get().findViewById<RecyclerView>(R.id.active_order_list)
        assertTrue(list.isShown)
        // Exactly one row: the accepted order.
        assertEquals(1, list.adapter!!.itemCount)
        repeat(4) { post("admin/advance_order", """{"orderid":$id}""") } // delivered
        // The test relies on pause and resume to reload the active orders into the same list view
        // checked above.
        profile.pause().resume()
        idle()
        assertFalse(list.isShown)
    }

    /** J21: each content page of the profile loads its own link of the app control. */
    @Test
    fun contentPagesLoadTheirOwnLinks() {
        Session.start()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        // Each pair is a profile row and the path its page should open; all rows are tapped on one
        // screen, and nextStartedActivity returns each started intent in turn.
        for ((row, link) in listOf(R.id.contact_layout to "contact-us", R.id.about_layout to "about-us", R.id.privacy_layout to "privacy", R.id.terms_layout to "terms")) {
            profile.findViewById<View>(row).performClick()
            // Session.page reads the address from the intent the row started.
            assertEquals("https://example.com/$link", page(shadowOf(profile).nextStartedActivity))
        }
    }
}
