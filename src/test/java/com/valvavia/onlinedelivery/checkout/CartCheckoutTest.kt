package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import com.valvavia.onlinedelivery.user.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J13: the cart bills its rows with the backend's charges and its first coupon, and proceeds to payment with that bill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class CartCheckoutTest {
    @Test
    fun billAndProceedToPayment() {
        val cart = CheckoutFlow.openCart(3)
        assertEquals("Open till 23:00", cart.serviceTiming!!.text.toString())
        await { cart.couponCost!!.text == "75" } // FLAT75 from 399; the lookup names no user, so it offers no once-per-user WELCOME50
        val payment = CheckoutFlow.checkout(cart)
        assertEquals(PaymentSelection::class.java.name, payment.component!!.className)
        assertEquals(480, payment.getIntExtra("recipe_total_amount", 0))
        assertEquals(cart.totalPay!!.text.toString(), payment.getIntExtra("overall_total_amount", 0).toString())
    }

    /** One Gulab Jamun (60) is below the shop's minimum order of 100: the cart says so and stays; its refund policy link opens that page. */
    @Test
    fun belowShopMinimum() {
        val cart = CheckoutFlow.openCart(1, "105", "Gulab Jamun", 60, "1051", "Two")
        CheckoutFlow.proceed(cart)
        await { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text == "Minimum order to place within ₹ 100" }
        assertNull(shadowOf(cart).nextStartedActivity)
        cart.findViewById<View>(R.id.refund_policy).performClick() // the refund policy of the backend's app control
        assertEquals("https://example.com/refund-policy", Session.page(shadowOf(cart).nextStartedActivity))
    }
}
