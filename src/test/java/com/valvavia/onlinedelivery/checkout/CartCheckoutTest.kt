package com.valvavia.onlinedelivery.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J13: the cart bills its rows with the backend's charges and its first coupon, and proceeds to payment with that bill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
class CartCheckoutTest {
    @Test
    fun billAndProceedToPayment() {
        val cart = CheckoutFlow.openCart(3)
        assertEquals("Open till 23:00", cart.serviceTiming!!.text.toString())
        await { cart.couponCost!!.text == "75" } // FLAT75 from 399; the lookup names no user, so it offers no once-per-user WELCOME50
        fun couponDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.coupon)?.text == "FLAT75" }
        assertEquals(1, couponDialogs()) // the first time the coupon is applied, its dialog shows
        cart.findViewById<View>(R.id.other_pay).performClick() // a tip of 20: the cart bills again, with the coupon
        cart.findViewById<EditText>(R.id.amount).setText("20")
        cart.findViewById<View>(R.id.amount_button).performClick()
        await { cart.tipCharges == 20 && cart.couponCost!!.text == "75" && cart.totalPay!!.text == "${cart.overallTotalAmount}" }
        assertEquals(1, couponDialogs())
        val payment = CheckoutFlow.checkout(cart)
        assertEquals(PaymentSelection::class.java.name, payment.component!!.className)
        assertEquals(480, payment.getIntExtra("recipe_total_amount", 0))
        assertEquals(cart.totalPay!!.text.toString(), payment.getIntExtra("overall_total_amount", 0).toString())
    }

    /** Self pickup after a tip: the cart bills neither the tip nor delivery, and its OK goes on to payment with that bill. */
    @Test
    fun selfPickupDropsTheTip() {
        val cart = CheckoutFlow.openCart()
        val bill = cart.overallTotalAmount
        cart.findViewById<View>(R.id.ten).performClick()
        await { cart.tipCharges > 0 && cart.totalPay!!.text == "${bill + cart.tipCharges}" }
        val withoutTip = bill - cart.deliveryCharges
        cart.findViewById<View>(R.id.radio_button2).performClick()
        await { cart.totalPay!!.text == "$withoutTip" }
        val payment = CheckoutFlow.checkout(cart) // the Self Pickup question's OK
        assertEquals(listOf(0, withoutTip), listOf(payment.getIntExtra("tip_charges", -1), payment.getIntExtra("overall_total_amount", 0)))
    }

    /** Bake House wants a photo with the order: Proceed without one says so and stays; with one picked, the order goes on to payment. */
    @Test
    fun photoBeforePayment() {
        val cart = CheckoutFlow.openCart(1, "401", "Black Forest Cake", 450, "4011", "0.5", shop = "4")
        CheckoutFlow.oneSecond()
        cart.findViewById<View>(R.id.buttonContinue1).performClick()
        assertEquals("Please Upload Image", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
        assertNull(shadowOf(cart).nextStartedActivity)
        shadowOf(cart.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        cart.findViewById<View>(R.id.upload_profile).performClick()
        val photo = File.createTempFile("cake", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(cart).receiveResult(shadowOf(cart).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val payment = CheckoutFlow.checkout(cart)
        assertEquals(PaymentSelection::class.java.name, payment.component!!.className)
        assertEquals("1", payment.getStringExtra("image_status"))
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

    /** A second tip preset replaces the first, which unticks and leaves the bill; a wallet entry that is no number is refused with a message. */
    @Test
    fun secondTipPresetAndWalletEntry() {
        val cart = CheckoutFlow.openCart()
        val bill = cart.overallTotalAmount
        cart.findViewById<View>(R.id.ten).performClick()
        await { cart.totalPay!!.text == "${bill + 15}" } // the presets are 15 and 25
        cart.findViewById<View>(R.id.twenty).performClick()
        await { cart.totalPay!!.text == "${bill + 25}" }
        assertEquals(listOf(false, true, 25), listOf(cart.ten!!.isChecked, cart.twenty!!.isChecked, cart.tipCharges))
        await { cart.walletSection!!.isShown } // user 1 has 150 in the wallet
        cart.findViewById<View>(R.id.wallet_checkbox).performClick()
        cart.findViewById<EditText>(R.id.wallet_amount).setText(".")
        val toasts = ShadowToast.shownToastCount()
        cart.findViewById<View>(R.id.submit_wallet).performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("Minimum amount should be less than or equal to Rs.150", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text)
    }
}
