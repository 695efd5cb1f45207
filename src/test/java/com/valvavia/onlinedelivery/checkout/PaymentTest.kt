package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import org.junit.Assert.assertEquals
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
    /** J15: cash on delivery places the checked-out cart as an order, and the success panel opens its tracking. */
    @Test
    fun cashOnDeliveryPlacesTheOrder() {
        val payment = Robolectric.buildActivity(PaymentSelection::class.java, CheckoutFlow.checkout()).setup().get()
        await { payment.choice1layout.visibility == View.VISIBLE }
        payment.choice1layout.performClick()
        val done = await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_success)?.takeIf { it.isShown } }
        done.performClick()
        val track = await { shadowOf(payment).nextStartedActivity }
        assertEquals(TrackMap::class.java.name, track.component!!.className)
        assertEquals(payment.appPreferences.getInt("PickNEats_ORDER_ID"), track.getIntExtra("order_id", 0))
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
