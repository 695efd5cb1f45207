package com.valvavia.onlinedelivery.profile

import android.os.Looper
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.TestApp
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
    repeat(100) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue(check())
}

/** J23: a free-delivery plan is bought from the wallet, which then shows the lower balance and the payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletTest {
    @Test
    fun subscriptionIsPaidFromTheWallet() {
        TestApp.start()
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setInt("USERID", 1)
        val wallet = Robolectric.buildActivity(UserWalletActivity::class.java).setup().get()
        until { prefs.getStr("USERWALLET") != "" }
        val balance = prefs.getInt("USERWALLET")
        val plans = Robolectric.buildActivity(SubscriptionScreen::class.java).setup().get()
        until { plans.recyclerView.childCount == 2 }
        plans.recyclerView.getChildAt(0).performClick()
        until { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text == "Subscribed to Free Delivery Monthly" }

        wallet.load()
        until { wallet.recyclerView.getChildAt(0)?.findViewById<TextView>(R.id.primaryText)?.text == "Subscription Free Delivery Monthly" }
        assertEquals("₹ ${balance - 99}", wallet.amountText.text.toString())
    }
}
