package com.valvavia.onlinedelivery.checkout

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection
import com.valvavia.onlinedelivery.activity.preorder.PreOrderPaymentSelection
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import com.valvavia.onlinedelivery.order.ShadowMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16: a pre-order cart asks for a date and slot, which become the order's, and then goes on to payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class PreOrderCheckoutTest {
    @Test
    fun chooseDateAndSlot() {
        val slots = CheckoutFlow.checkout(CheckoutFlow.openCart(2, "104", "Dal Makhani", 180, "1041", "Regular", preOrder = "1"))
        assertEquals(PreOrderPaymentSelection::class.java.name, slots.component!!.className)
        val screen = Robolectric.buildActivity(PreOrderPaymentSelection::class.java, slots).setup().get()
        val picked = listOf(R.id.date_list, R.id.time_list).map { list ->
            await { screen.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0) }.itemView.findViewById<RadioButton>(R.id.button).apply { performClick() }.text.toString()
        }
        screen.findViewById<android.view.View>(R.id.continue_button).performClick()
        assertEquals(listOf(picked[0], picked[1]), listOf(screen.appPreferences.getStr("Preorder_date"), screen.appPreferences.getStr("Time_Slot")))

        val next = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(CartListActivity::class.java.name, next.component!!.className)
        val cart = Robolectric.buildActivity(CartListActivity::class.java, next).setup().get()
        await { cart.subTotal!!.text == "360" }
        assertEquals(PaymentSelection::class.java.name, CheckoutFlow.checkout(cart).component!!.className)
    }
}
