/*
 * Checks the wallet and reward screens for user 1 against network answers, waiting with until
 * instead of idle. until alternates a check with 100 ms of main-looper time and a 20 ms real sleep
 * so that background replies can arrive, and asserts the check after the last round. Each test
 * starts TestApp, saves USERID 1, then reads the balances the screens write to AppPreferences.
 */
package com.valvavia.onlinedelivery.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
import com.valvavia.onlinedelivery.activity.home.RewardsActivity
import com.valvavia.onlinedelivery.activity.user.profile.SubscriptionScreen
import com.valvavia.onlinedelivery.activity.user.profile.UserWalletActivity
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Lets the main looper run (network answers, posts) until [check] holds, for at most about 12 s. */
fun until(check: () -> Boolean) {
    // Each of the 100 rounds advances the looper 100 ms and sleeps 20 ms, so at most 10 s of
    // looper time and 2 s of real time pass before the final check.
    repeat(100) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The real sleep gives network threads time to reply; advancing the looper alone does not
        // run them.
        Thread.sleep(20)
    }
    // A final check after every round has passed turns a timeout into a test failure instead of a
    // silent return.
    assertTrue(check())
}

/** J23: a free-delivery plan is bought from the wallet, which then shows the lower balance and the payment; reward points move to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletTest {
    @Test
    fun subscriptionIsPaidFromTheWallet() {
        TestApp.start()
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setInt("USERID", 1)
        val wallet = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        // The wallet screen writes the balance under USERWALLET, and the wait ends once that
        // string is no longer empty.
        until { prefs.getStr("USERWALLET") != "" }
        // The balance before buying is kept so the 99 deducted later can be checked.
        val balance = prefs.getInt("USERWALLET")
        val plans = Robolectric.buildActivity(SubscriptionScreen::class.java).setup().get()
        // Waiting for two children ensures both plans are laid out before the first is tapped.
        until { plans.recyclerView.childCount == 2 }
        plans.recyclerView.getChildAt(0).performClick()
        until { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text == "Subscribed to Free Delivery Monthly" }

        // load is called again so the wallet fetches anew after the purchase, and its first row
        // should then be the subscription payment.
        wallet.load()
        until { wallet.recyclerView.getChildAt(0)?.findViewById<TextView>(R.id.primaryText)?.text == "Subscription Free Delivery Monthly" }
        // A balance of 500, for example, is expected to show ₹ 401.
        assertEquals("₹ ${balance - 99}", wallet.amountText.text.toString())
    }

    /** Points move only from minimum_convertible_points up and in whole minimum_points steps (as the splash screen keeps them). */
    @Test
    fun rewardPointsMoveInWholeStepsOnly() {
        TestApp.start()
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setInt("USERID", 1)
        // Both limits are set here, at least 50 points and steps of 10, so the checks do not
        // depend on what the splash screen stored.
        prefs.setStr("minimum_convertible_points", "50")
        prefs.setStr("minimum_points", "10")
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        until { prefs.getStr("USERREWARDSPOINT") != "" }
        val points = prefs.getInt("USERREWARDSPOINT")
        // 40 is below the minimum of 50; 55 is above it but 55 % 10 = 5, so each entry fails a
        // different rule and sets its own error on the field.
        for ((entry, error) in listOf("40" to "Please enter point above the 50 points", "55" to "Please round the points to the nearest multiple of 10")) {
            rewards.inputMoney.setText(entry)
            rewards.findViewById<View>(R.id.transfer).performClick()
            assertEquals(error, rewards.inputMoney.error)
        }
        // 60 passes both rules (60 ≥ 50 and 60 % 10 = 0), so it is sent and the shown points drop
        // by 60.
        rewards.inputMoney.setText("60")
        rewards.findViewById<View>(R.id.transfer).performClick()
        until { rewards.amountText.text.toString() == "${points - 60} points" }
    }
}
