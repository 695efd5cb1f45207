package com.valvavia.onlinedelivery.checkout

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.razorpay.Checkout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import com.valvavia.onlinedelivery.user.Session.post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class PaymentTest {
    /** J15: Continue without an option asks for one; cash on delivery, with the change to bring, places the checked-out cart as an order with the cart's delivery instructions, and the success panel opens its tracking, which shows them and counts down to its delivery once the shop accepts it. */
    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val cart = CheckoutFlow.openCart().apply { findViewById<EditText>(R.id.delivery_instructions).setText("Ring the bell twice") }
        val payment = Robolectric.buildActivity(PaymentSelection::class.java, CheckoutFlow.checkout(cart)).setup().get()
        await { payment.choice1layout.visibility == View.VISIBLE }
        assertFalse(payment.findViewById<View>(R.id.loading_screen).isShown)
        payment.continueButton.performClick() // nothing selected yet
        assertEquals("Please select Payment Type", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        payment.continueButton.performClick() // a second tap within the second is let go
        assertFalse(payment.findViewById<View>(R.id.loading_screen).isShown)
        payment.choice1layout.performClick() // selects it and asks for change
        payment.findViewById<EditText>(R.id.amount_change).apply { assertTrue(isShown) }.setText("500")
        CheckoutFlow.oneSecond() // Continue takes one tap a second
        payment.continueButton.performClick()
        val done = await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_success)?.takeIf { it.isShown } }
        done.performClick()
        val track = await { shadowOf(payment).nextStartedActivity }
        assertEquals(TrackMap::class.java.name, track.component!!.className)
        assertEquals(payment.appPreferences.getInt("PickNEats_ORDER_ID"), track.getIntExtra("order_id", 0))
        post("admin/advance_order", """{"orderid":${track.getIntExtra("order_id", 0)}}""")
        val tracking = Robolectric.buildActivity(TrackMap::class.java, track).setup().get()
        val left = await { tracking.findViewById<TextView>(R.id.delivery_timer).text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(left, left.matches(Regex("00:[0-5]\\d:\\d\\d"))) // the shop's delivery time, under an hour
        assertEquals("Ring the bell twice", tracking.findViewById<EditText>(R.id.delivery_instructions).text.toString())
    }

    /** A cancelled Razorpay payment puts the order on hold, as its tracking says; Cash on delivery on the failure panel places it, its tracking follows, and the order list shows it so. */
    @Test
    fun cashOnDeliveryAfterFailedPayment() {
        val payment = Robolectric.buildActivity(PaymentSelection::class.java, CheckoutFlow.checkout()).setup().get()
        await { payment.choice3layout.visibility == View.VISIBLE }
        payment.choice3layout.performClick()
        payment.continueButton.performClick() // RazorPay: the order is placed and the gateway opens
        await { payment.appPreferences.getStr("RAZORPAY_ORDER_ID").isNotEmpty() }
        payment.onPaymentError(Checkout.PAYMENT_CANCELED, "cancelled", null) // the gateway's answer
        val held = Robolectric.buildActivity(TrackMap::class.java, Intent().putExtra("order_id", payment.appPreferences.getInt("PickNEats_ORDER_ID"))).setup().get()
        val placed = held.findViewById<TextView>(R.id.placed_text)
        await { placed.text == "Your order has been hold" }
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonCOD)?.takeIf { it.isShown } }.performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_success)?.takeIf { it.isShown } }
        val orders = post("get_user_orders.php", """{"userId":1}""")["getOrders"].asJsonArray
        assertEquals(1, orders.size())
        assertEquals(2, orders[0].asJsonObject["orderStatus"].asInt)
        assertEquals("Cash On Delivery", orders[0].asJsonObject["paymentMode"].asString)
        await { placed.text == "Placed" } // its tracking, polled again, no longer says so
    }

    /** The wallet pays at most the per-order limit (100, kept at login): 120 is refused and the wallet stays unused. */
    @Test
    fun walletAboveOrderLimit() {
        val cart = CheckoutFlow.openCart()
        cart.appPreferences!!.apply { setStr("USERWALLET", "150"); setStr("WALLETLimit", "100") }
        cart.findViewById<CheckBox>(R.id.wallet_checkbox).performClick()
        cart.findViewById<EditText>(R.id.wallet_amount).setText("120")
        cart.findViewById<View>(R.id.submit_wallet).performClick()
        assertEquals("Maximum amount allowed for this order from wallet is ₹100",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertEquals("0", cart.appPreferences!!.getStr("Wallet_Status"))
    }
}
