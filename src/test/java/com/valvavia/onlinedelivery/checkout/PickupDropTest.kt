package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropCartListActivity
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valvavia.onlinedelivery.order.ShadowMapView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class PickupDropTest {
    /** J17: pickup at Work, drop at Home, the backend prices the trip and the pick-and-drop cart opens with it. */
    @Test
    fun priceTheTrip() {
        CheckoutFlow.loggedIn()
        val screen = Robolectric.buildActivity(PickupDropScreen::class.java).setup().get()
        for ((field, row) in listOf(R.id.pickup_address to 1, R.id.drop_address to 0)) {
            screen.findViewById<View>(field).performClick()
            val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            await { sheet.findViewById<RecyclerView>(R.id.address_list)!!.findViewHolderForAdapterPosition(row) }.itemView.findViewById<View>(R.id.button).performClick()
            sheet.findViewById<View>(R.id.select_address)!!.performClick()
        }
        screen.findViewById<EditText>(R.id.items).setText("Laptop bag")
        screen.findViewById<View>(R.id.continue_button).performClick()
        val cart = await { shadowOf(screen).nextStartedActivity }
        assertEquals(PickupDropCartListActivity::class.java.name, cart.component!!.className)
        assertTrue(cart.getIntExtra("delivery_charges", 0) > 0)
        assertEquals("Laptop bag", screen.appPreferences.getStr("PICKUPITEMS"))
    }
}
