package com.valvavia.onlinedelivery.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.ShadowMapView
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.services.CouponOfferActivity
import com.valvavia.onlinedelivery.checkout.CheckoutFlow.await
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.user.Session
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J14: a code typed on the cart's coupon screen is checked by the backend against the cart's subtotal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class CouponTest {
    private fun apply(qty: Int, code: String, price: Int = 160): CouponOfferActivity {
        val cart = CheckoutFlow.openCart(qty, price = price)
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.coupon_layout).performClick()
        val screen = Robolectric.buildActivity(CouponOfferActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.coupon_text).setText(code)
        screen.findViewById<View>(R.id.apply_button).performClick()
        return screen
    }

    /** FLAT75 (shop 1, from 399) on three Paneer Tikka (480): 75 off, and the cart reopens. */
    @Test
    fun applyCode() {
        val screen = apply(3, "FLAT75")
        assertEquals(CartListActivity::class.java.name, await { shadowOf(screen).nextStartedActivity }.component!!.className)
        val prefs = AppPreferences(screen)
        assertEquals(75, prefs.getInt("Coupon_Applied"))
        assertEquals("FLAT75", prefs.getStr("SELECT_COUPON"))
    }

    /** WELCOME50 (50 % off, at most 100) on one Paneer Tikka at 202: half is 101, so 100 off, and the cart reopens. */
    @Test
    fun percentageCouponKeepsToItsCap() {
        val screen = apply(1, "WELCOME50", price = 202)
        assertEquals(CartListActivity::class.java.name, await { shadowOf(screen).nextStartedActivity }.component!!.className)
        assertEquals(100, AppPreferences(screen).getInt("Coupon_Applied"))
    }

    /** FLAT75 on two (320), below its minimum: refused, and no coupon stays applied. */
    @Test
    fun belowCouponMinimum() {
        val screen = apply(2, "FLAT75")
        val field = screen.findViewById<EditText>(R.id.coupon_text)
        assertEquals("Coupon Not Available to cart,The minimum amount should be above ₹ 399", await { field.error }.toString())
        assertEquals(0, AppPreferences(screen).getInt("Coupon_Applied"))
    }

    /** In the cart's coupon list (320): WELCOME50 is taken (100 off); FLAT75 (from 399) is refused and WELCOME50 stays applied. */
    @Test
    fun refusedPickKeepsTheAppliedCoupon() {
        val cart = CheckoutFlow.openCart()
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.apply_coupon_redeem).performClick()
        val rows = Session.rows(await { cart.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.adapter != null } })
        val prefs = AppPreferences(cart)
        rows[0].performClick()
        await { shadowOf(cart).nextStartedActivity } // taken: the cart opens again
        assertEquals(100, prefs.getInt("Coupon_Applied"))
        rows[1].performClick()
        assertEquals("Coupon Not Available to cart,The minimum amount should be above ₹ 399",
            await { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString() })
        assertEquals(100, prefs.getInt("Coupon_Applied"))
        assertEquals("WELCOME50", prefs.getStr("SELECT_COUPON"))
    }

    /** WELCOME50 (from 199) on two Rava Dosa and a Masala Dosa (310) takes 100 off; with the Rava Dosa removed (90) it is withdrawn, and its discount leaves the bill. */
    @Test
    fun withdrawnCouponLeavesTheBill() {
        val first = CheckoutFlow.openCart(2, "302", "Rava Dosa", 110, "3021", "Regular", shop = "3")
        CheckoutFlow.oneSecond()
        first.findViewById<View>(R.id.apply_coupon_redeem).performClick()
        Session.rows(await { first.findViewById<RecyclerView>(R.id.coupon_list)?.takeIf { it.adapter != null } })[0].performClick()
        DatabaseHandler(first, 2).addToCartFile(OrderProducts("301", "1", "3", "Masala Dosa", "90", "90", "1", "3011", "Regular", "1", "0", "0", "", "", "", "0"))
        val cart = Robolectric.buildActivity(CartListActivity::class.java, await { shadowOf(first).nextStartedActivity }).setup().get()
        await { cart.couponCost!!.takeIf { it.isShown }?.text == "100" }
        CheckoutFlow.oneSecond()
        Session.rows(cart.cartList!!)[0].findViewById<View>(R.id.remove).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.yes_btn)?.takeIf { it.isShown } }.performClick()
        await { cart.subTotal!!.text == "90" && cart.appPreferences!!.getInt("Coupon_Applied") == 0 && cart.totalPay!!.text == "${cart.overallTotalAmount}" }
        assertFalse(cart.couponCost!!.isShown)
        assertEquals(90 + cart.deliveryCharges + cart.packingCharges + cart.platformFees + cart.taxPercentageAmount, cart.overallTotalAmount)
    }
}
