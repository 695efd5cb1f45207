/*
 * Walks the contest screens for user 2: the contest list, one contest's contestants, registration
 * with a picked photo, and voting. TestApp.start and the USERID preference are the only setup,
 * without Session.start. Lists fill later, so each read waits through until for the expected row
 * count or condition, and rows are then read through Session.rows. Toast text and the newest
 * dialog show whether a vote was taken or refused. One contest intent is reused to build
 * VotingActivity twice, so the second build loads the list again.
 */
package com.valvavia.onlinedelivery.voting

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.ContestRegestrationActivity
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.home.VotingActivity
import com.valvavia.onlinedelivery.activity.home.VotingBannerActivity
import com.valvavia.onlinedelivery.profile.until
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J24: the open contest is picked from the contest list; a user registers in it, a vote for its first contestant is counted and a second one refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VotingTest {
    /**
     * Null when no toast has been shown or it has no text view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text

    /**
     * Waits for the adapter to hold count items before laying out, so that the names read are the
     * whole list.
     */
    private fun names(voting: VotingActivity, count: Int): List<String> {
        until { voting.activityVotingBinding.recyclerView.adapter?.itemCount == count }
        return Session.rows(voting.activityVotingBinding.recyclerView).map { it.findViewById<TextView>(R.id.name).text.toString() }
    }

    @Test
    fun registerAndVote() {
        TestApp.start()
        AppPreferences(RuntimeEnvironment.getApplication()).setInt("USERID", 2)
        val contests = Robolectric.buildActivity(VotingBannerActivity::class.java).setup().get()
        val list = contests.activityVotingBinding.recyclerView
        until { list.childCount == 2 }
        assertEquals("Festival Rangoli", list.getChildAt(0).findViewById<TextView>(R.id.name).text)
        list.getChildAt(0).performClick()
        // Kept so that VotingActivity can be built from it twice.
        val contest = shadowOf(contests).nextStartedActivity

        var voting = Robolectric.buildActivity(VotingActivity::class.java, contest).setup().get()
        assertEquals(listOf("Meera", "Farah"), names(voting, 2))
        voting.activityVotingBinding.register.performClick()
        val form = Robolectric.buildActivity(ContestRegestrationActivity::class.java, shadowOf(voting).nextStartedActivity).setup().get()
        form.findViewById<TextView>(R.id.name).text = "Anu"
        // Starts a picker for a result. The next step answers it with a temporary PNG of three
        // bytes, as if the gallery had returned it.
        form.findViewById<View>(R.id.pick_gallery).performClick()
        val photo = File.createTempFile("anu", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setDataAndType(Uri.fromFile(photo), "image/png"))
        form.findViewById<View>(R.id.update).performClick()
        // The form finishes after a successful registration, and its toast is read only after
        // that.
        until { form.isFinishing }
        assertEquals("Registered", toast())

        // A fresh screen from the same contest intent, which must now list Anu last.
        voting = Robolectric.buildActivity(VotingActivity::class.java, contest).setup().get()
        assertEquals(listOf("Meera", "Farah", "Anu"), names(voting, 3))
        // The adapter is captured so that the wait below ends only once the list has been replaced
        // after the vote.
        val before = voting.activityVotingBinding.recyclerView.adapter
        voting.activityVotingBinding.recyclerView.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.yes_btn).performClick()
        until { toast() == "Thank you for voting for Meera" && voting.activityVotingBinding.recyclerView.adapter !== before }

        // the reloaded list knows the vote: the app refuses a second one
        ShadowDialog.reset()
        // Farah, the second row; any vote after the first is refused.
        Session.rows(voting.activityVotingBinding.recyclerView)[1].performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Voting process already completed", toast())
    }

    /** A closed contest lists its winner first and takes no vote. */
    @Test
    fun closedContestTakesNoVote() {
        TestApp.start()
        // The contest comes from the Vote_ID preference, not from an intent; the activity is built
        // with none.
        AppPreferences(RuntimeEnvironment.getApplication()).apply { setInt("USERID", 2); setStr("Vote_ID", "2") }
        val voting = Robolectric.buildActivity(VotingActivity::class.java).setup().get()
        assertEquals(listOf("Divya", "Joseph"), names(voting, 2))
        voting.activityVotingBinding.recyclerView.getChildAt(0).performClick()
        // A closed contest opens no confirm dialog; only the toast appears.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Voting process already completed", toast())
    }
}
