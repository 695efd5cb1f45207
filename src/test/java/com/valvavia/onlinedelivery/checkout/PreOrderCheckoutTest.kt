/*
 * Checks the pre-order path of checkout. A cart row carrying a pre-order value shows date and slot
 * lists once the pre-order option is chosen. pick taps each list's first row and returns its
 * label, and the test then finds those same labels on the placed order fetched from the backend.
 * The second test opens the pre-order payment screen with nothing chosen and checks that Continue
 * stays put with a message.
 */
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
import com.valvavia.onlinedelivery.user.Session.post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J16: a pre-order cart lists its dates and slots, the ones picked become the order's, and the order is placed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class PreOrderCheckoutTest {
    /** Taps the first row of the cart's [list] once it is there; returns its text. */
    private fun pick(cart: CartListActivity, list: Int) = await { cart.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0) }
        .itemView.findViewById<RadioButton>(R.id.button).apply { performClick() }.text.toString()

    @Test
    fun chooseDateAndSlot() {
        // The only difference from a normal cart row is preOrder "11", which makes the cart offer
        // pre-order.
        val cart = CheckoutFlow.openCart(2, "104", "Dal Makhani", 180, "1041", "Regular", preOrder = "11")
        // The date list is only filled once this option is picked.
        cart.findViewById<View>(R.id.preorder_radio_button).performClick()
        val date = pick(cart, R.id.preorderDateRecyclerview)
        // Proceed without a slot: the cart asks for one and goes no further
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.buttonContinue1).performClick()
        // The slot is checked on Proceed even though a date is already chosen.
        assertEquals("Please select delivery timeslot to continue", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        val slot = pick(cart, R.id.preorderTimeRecyclerview)

        // checkout confirms the address dialog and returns the intent that opens payment, which is
        // built here from that intent.
        val payment = Robolectric.buildActivity(PaymentSelection::class.java, CheckoutFlow.checkout(cart)).setup().get()
        await { payment.choice1layout.visibility == View.VISIBLE }
        // Cash on delivery, here without any change amount.
        payment.choice1layout.performClick()
        payment.continueButton.performClick()
        // await treats false as not yet, so this waits until the success panel is actually shown.
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_success)?.isShown }
        val id = payment.appPreferences.getInt("PickNEats_ORDER_ID")
        val order = post("get_single_order.php", """{"userId":1,"orderid":$id}""")["getOrders"].asJsonObject
        // The backend must store exactly the labels of the tapped rows as the delivery date and
        // time.
        assertEquals(listOf(date, slot), listOf(order["delivery_date"].asString, order["delivery_time"].asString))
        // The new order must also head the user's order list.
        assertEquals(id, post("get_user_orders.php", """{"userId":1}""")["getOrders"].asJsonArray[0].asJsonObject["orderId"].asInt)
    }

    /** Without a date and slot the pre-order does not go on. */
    @Test
    fun dateAndSlotNeeded() {
        CheckoutFlow.loggedIn()
        // Built with no intent extras, so no date or slot is set.
        val screen = Robolectric.buildActivity(PreOrderPaymentSelection::class.java).setup().get()
        screen.findViewById<View>(R.id.continue_button).performClick()
        assertEquals("Please select delivery date and timeslot to continue",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        // A null next intent means Continue started nothing.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
