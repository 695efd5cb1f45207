package com.valvavia.onlinedelivery.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The checkout tests' start: user 1 signed in at its Home address; for the cart, two Paneer Tikka (Half) of shop 1. */
object CheckoutFlow {
    /** Lets network answers and posted work arrive until [value] gives something, for at most [seconds]. */
    fun <T> await(seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    fun loggedIn(): AppPreferences {
        Session.start()
        ShadowMapView.install()
        return AppPreferences(RuntimeEnvironment.getApplication()).apply {
            setInt("SELECT_ADDRESS_ID", 1); setStr("USER_ADDRESS1", "Home"); setStr("USER_ADDRESS2", "12, 4th Cross, Indiranagar")
            for (k in listOf("USER", "HOME_USER")) { setStr(k + "_LAT", "12.9719"); setStr(k + "_LONG", "77.6412") }
        }
    }

    /** The cart with [qty] of one product row of a shop (shop 1's Paneer Tikka Half unless said otherwise), billed. */
    fun openCart(qty: Int = 2, product: String = "101", name: String = "Paneer Tikka", price: Int = 160, priceId: String = "1011", size: String = "Half", preOrder: String = "0", shop: String = "1"): CartListActivity {
        loggedIn().setStr("Delivery_Type", "0")
        DatabaseHandler(RuntimeEnvironment.getApplication(), 2).addToCartFile(
            OrderProducts(product, "1", shop, name, "$price", "$price", "$qty", priceId, size, "1", preOrder, "0", "", "", "", "0"))
        val cart = Robolectric.buildActivity(CartListActivity::class.java).setup().get()
        await { cart.subTotal!!.text == "${qty * price}" && cart.totalPay!!.text.isNotEmpty() }
        return cart
    }

    /** A user's pause of a second: answers still on the way arrive, and the cart screens' buttons take taps (none in a screen's first second). */
    fun oneSecond() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** Proceeds and confirms the delivery address. */
    fun proceed(cart: CartListActivity) {
        oneSecond()
        cart.findViewById<View>(R.id.buttonContinue1).performClick()
        await { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<View>(R.id.yes_btn)?.takeIf { b -> b.isShown } } }.performClick()
    }

    /** Proceeds from the cart: the intent that opens payment. */
    fun checkout(cart: CartListActivity = openCart()): Intent {
        proceed(cart)
        return await { shadowOf(cart).nextStartedActivity }
    }
}
