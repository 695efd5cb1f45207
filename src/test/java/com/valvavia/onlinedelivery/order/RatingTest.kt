/*
 * Rates orders in RatingScreen under Robolectric and checks the result against the server's order
 * list. Each test places a delivered order, opens the screen with its id as the order_id extra,
 * sets stars and a comment, taps submit and drains pending work before asserting.
 */
package com.valvavia.onlinedelivery.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.order.RatingScreen
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19: the rating given to a delivered order reaches the server and shows in the order list's answer; a dialog thanks for it and goes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingTest {
    /**
     * Session.start is called with no argument before each test; the orders are then placed and
     * read as userId 1.
     */
    @Before
    fun login() {
        Session.start()
    }

    private fun rate(id: Int, stars: Float): RatingScreen {
        // setup runs the activity through create, start and resume, so its views exist before they
        // are filled in.
        val screen = Robolectric.buildActivity(RatingScreen::class.java, Intent().putExtra("order_id", id)).setup().get()
        screen.findViewById<RatingBar>(R.id.shop_ratingbar).rating = stars
        screen.findViewById<EditText>(R.id.comment).setText("Hot and fresh")
        screen.findViewById<View>(R.id.submit_button).performClick()
        // idle lets the submit request and its callbacks finish; without it the server could be
        // read before they run.
        idle()
        return screen
    }

    @Test
    fun ratesOrder() {
        val id = Orders.place()
        val screen = rate(id, 4f)
        assertEquals(4, Orders.rating(id))
        // The close button of the thank-you dialog is what finishes the screen, so isFinishing is
        // checked only after that tap.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close).performClick()
        assertTrue(screen.isFinishing)
    }

    /** No star given: the screen asks for one and sends nothing. */
    @Test
    fun zeroStarsAsked() {
        val id = Orders.place()
        rate(id, 0f)
        // The message is read through the toast's own view and its R.id.text; view!! fails the
        // test if the toast has no custom view.
        assertEquals("Please rate the restaurant experience", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertEquals(0, Orders.rating(id))
    }
}
