/*
 * Walks the pick-and-drop flow from address choice to payment and checks the backend with
 * Session.post. toGateway picks both addresses from a bottom sheet, names the items, and adds a
 * tip and takes it back. It then chooses Razorpay and waits until the gateway's order id is
 * stored. Each test then calls the payment screen's callbacks directly, because no gateway runs
 * here, and checks the resulting orders. The last test starts a session for user 2 and adds an
 * address from the sheet instead.
 */
package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropCartListActivity
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropPaymentSelection
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.activity.user.address.AddUserAddress
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.user.Session.post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J17: pickup at Work, drop at Home; the backend prices the trip, the order is placed and paid online, and tracking opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class PickupDropTest {
    /** From the pick-and-drop screen to the Razorpay page of the placed order. */
    private fun toGateway(): PickupDropPaymentSelection {
        // the delivery location picked on the location screen: an address id without the drop address keys
        CheckoutFlow.loggedIn().apply { for (k in listOf("USER_ADDRESS1", "USER_ADDRESS2", "USER_LAT", "USER_LONG")) setStr(k, "") }
        // The screen is built after the drop keys are emptied, so its drop field shows the
        // placeholder text.
        val screen = Robolectric.buildActivity(PickupDropScreen::class.java).setup().get()
        assertEquals("Select the drop address", screen.findViewById<TextView>(R.id.drop_address).text.toString())
        // Pickup takes row 1 and drop takes row 0. For each one the sheet is opened, awaited until
        // showing, the row's button tapped, and the choice confirmed with select_address.
        for ((field, row) in listOf(R.id.pickup_address to 1, R.id.drop_address to 0)) {
            screen.findViewById<View>(field).performClick()
            val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            // findViewHolderForAdapterPosition returns null until the list has laid out that row,
            // and await treats null as not ready yet.
            await { sheet.findViewById<RecyclerView>(R.id.address_list)!!.findViewHolderForAdapterPosition(row) }.itemView.findViewById<View>(R.id.button).performClick()
            sheet.findViewById<View>(R.id.select_address)!!.performClick()
        }
        screen.findViewById<EditText>(R.id.items).setText("Laptop bag")
        screen.findViewById<View>(R.id.continue_button).performClick()
        // The drop point equals the HOME_USER coordinates that loggedIn stores. The expected price
        // comes from the backend's own answer rather than fixed numbers.
        val trip = post("pickn_delivery_charge.php", """{"pickupLatitude":12.9756,"pickupLongitude":77.6066,"dropLatitude":12.9719,"dropLongitude":77.6412}""")
        // The tip is left out because it is taken back before Continue.
        val total = trip["deliveryCharge"].asInt + trip["platform_fees"].asInt + trip["peakCharge"].asInt

        val cart = Robolectric.buildActivity(PickupDropCartListActivity::class.java, await { shadowOf(screen).nextStartedActivity }).setup().get()
        // A second tap on other_pay withdraws the tip. The pauses are there because the buttons
        // ignore taps during a screen's first second.
        cart.findViewById<View>(R.id.other_pay).performClick() // a custom tip of 50, applied and then taken back
        cart.findViewById<EditText>(R.id.amount).setText("50")
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.amount_button).performClick()
        cart.findViewById<View>(R.id.other_pay).performClick()
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.buttonContinue1).performClick()
        // This is read without await, so the cart must start the payment screen within the click.
        val next = shadowOf(cart).nextStartedActivity
        assertEquals(total, next.getIntExtra("overall_total_amount", 0))
        val pay = Robolectric.buildActivity(PickupDropPaymentSelection::class.java, next).setup().get()
        // await returns once the option is visible, and only then is it tapped.
        await { pay.choice3layout!!.visibility == View.VISIBLE }.let { pay.choice3layout!!.performClick() } // RazorPay
        pay.continueButton!!.performClick()
        // A stored gateway order id shows that the order was placed and the gateway opened.
        await { pay.appPreferences.getStr("RAZORPAY_ORDER_ID").isNotEmpty() }
        return pay
    }

    @Test
    fun pickupAndDrop() {
        val pay = toGateway()
        pay.onPaymentSuccess("pay_test", null) // the gateway's answer, as the payment screen gets it back
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_success)?.takeIf { it.isShown } }.performClick()
        val track = await { shadowOf(pay).nextStartedActivity }
        assertEquals(TrackMap::class.java.name, track.component!!.className)
        // The order is fetched by the id the payment screen stored. The items typed earlier must
        // appear in it as a quoted string.
        val order = post("get_single_order.php", """{"orderId":${pay.appPreferences.getInt("PickNEats_ORDER_ID")}}""")["getOrders"].asJsonObject
        assertTrue(order.toString(), order.toString().contains("\"Laptop bag\""))
    }

    /** A payment ended with a code outside the mapped ones (5, back and Cancel Payment): the failure panel shows, and the one order is on hold. */
    @Test
    fun cancelledPayment() {
        val pay = toGateway()
        pay.onPaymentError(5, "cancelled", null)
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.payment_error)?.takeIf { it.isShown } }
        val orders = post("get_user_orders.php", """{"userId":1}""")["getOrders"].asJsonArray
        // Exactly one order means the failed payment did not create a second one, and status 1 is
        // the hold.
        assertEquals(1, orders.size())
        assertEquals(1, orders[0].asJsonObject["orderStatus"].asInt)
    }

    /** User 2 has no saved address: the pickup sheet offers Add address, and the address saved there is listed on it. */
    @Test
    fun addressAddedFromTheSheet() {
        // User 2 is started without loggedIn, so no address preferences are set.
        Session.start(2)
        val screen = Robolectric.buildActivity(PickupDropScreen::class.java).setup().get()
        screen.findViewById<View>(R.id.pickup_address).performClick()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.add_address)!!.performClick()
        val add = Robolectric.buildActivity(AddUserAddress::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.name).setText("Gym")
        add.findViewById<View>(R.id.submit_button).performClick()
        // The add screen finishes only after its save, so the sheet is reopened after that to
        // reload its list.
        await { add.isFinishing }
        screen.findViewById<View>(R.id.pickup_address).performClick()
        val list = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<RecyclerView>(R.id.address_list)!!
        // Only the name is typed. The second line is the address the add screen filled in itself.
        assertEquals("Gym\nMG Road, Bengaluru", await { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.button).text.toString())
    }
}
