package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.checkout.PaymentSelection
import com.valvavia.onlinedelivery.activity.preorder.PreOrderPaymentSelection
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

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
        screen.findViewById<View>(R.id.continue_button).performClick()
        assertEquals(listOf(picked[0], picked[1]), listOf(screen.appPreferences.getStr("Preorder_date"), screen.appPreferences.getStr("Time_Slot")))

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CartListActivity::class.java.name, next.component!!.className)
        val cart = Robolectric.buildActivity(CartListActivity::class.java, next).setup().get()
        await { cart.subTotal!!.text == "360" }
        assertEquals(PaymentSelection::class.java.name, CheckoutFlow.checkout(cart).component!!.className)
    }

    /** Without a date and slot the pre-order does not go on. */
    @Test
    fun dateAndSlotNeeded() {
        CheckoutFlow.loggedIn()
        val screen = Robolectric.buildActivity(PreOrderPaymentSelection::class.java).setup().get()
        screen.findViewById<View>(R.id.continue_button).performClick()
        assertEquals("Please select delivery date and timeslot to continue",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
