/*
 * Drives the payment step: placing the order, opening the Razorpay gateway and showing the final
 * status dialog. PlaceOrderCallback stores the new order id on PaymentSelection and in
 * preferences. It then either asks PaymentSelection to start a Razorpay payment or goes straight
 * to PaymentStatusCallback.show(). RazorPayOrderCallback saves the gateway order id and opens
 * Checkout with it. The status dialog attaches button listeners that depend on the activity's
 * type.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import com.razorpay.Checkout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.home.services.CouponOfferActivity
import com.valvavia.onlinedelivery.activity.pickupDrop.PaymentFailedClickListener
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropPaymentSelection
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlaceOrderStatus
import com.valvavia.onlinedelivery.model.razorpay.RazorPayDetails
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The placed order of the payment screen (create_order). Its id is stored for the payment
 * reports; RazorPay then opens the gateway, any other mode is placed unpaid (classId 14 online,
 * 13 cash on delivery).
 */
class PlaceOrderCallback(
    private val dialog: Dialog, private val selection: PaymentSelection, private val appPreferences: AppPreferences,
    private val paymentType: String?, private val classId: Int
) : Callback<PlaceOrderStatus> {
    /**
     * The loading dialog is dismissed first on every path, and a null body or null orderId counts
     * as failure; for example, classId 13 with "RazorPay" skips the gateway and shows the panel
     * with classId 5.
     */
    override fun onResponse(call: Call<PlaceOrderStatus>, response: Response<PlaceOrderStatus>) {
        if (dialog.isShowing) dialog.dismiss()
        val order = response.body()
        if (!response.isSuccessful || order?.orderId == null) return onFailure(call, Throwable())
        selection.orderId = order.orderId
        appPreferences.setInt("PickNEats_ORDER_ID", order.orderId!!)
        appPreferences.setStr("PickNEats_ORDER_STRING", order.orderString)
        if (classId == 14 && paymentType == "RazorPay") selection.startRazorPayPayment(order.orderId.toString(), selection.overallTotalAmount.toString())
        else PaymentStatusCallback(selection, 5).show()
    }

    override fun onFailure(call: Call<PlaceOrderStatus>, t: Throwable) {
        if (dialog.isShowing) dialog.dismiss()
        // The continue button is shown again so the user can submit the order once more.
        selection.continueButton.visibility = View.VISIBLE
        PaymentSelection.showCustomToast(Toast(selection), selection.getString(R.string.order_failure), selection)
    }
}

/**
 * Answer of a payment report (order_status.php): classId 5 and 25 follow a paid order and show
 * the success panel, which opens tracking; any other a failed payment, with retry, cash on
 * delivery and home.
 */
class PaymentStatusCallback(private val activity: Activity, private val classId: Int) : Callback<StatusMessage> {
    /**
     * Both outcomes call show(), so the panel shown depends only on classId and not on the server
     * reply.
     */
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) = show()
    override fun onFailure(call: Call<StatusMessage>, t: Throwable) = show()

    fun show() {
        // For example, classId 5 shows payment_success and hides payment_error, while classId 6
        // does the reverse.
        val success = classId == 5 || classId == 25
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_payment_status)
        // Back presses and outside taps can't close it, so the user has to use one of its buttons.
        dialog.setCancelable(false)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val done = dialog.findViewById<View>(R.id.payment_success)
        val retry = dialog.findViewById<View>(R.id.buttonRetry)
        val cod = dialog.findViewById<View>(R.id.buttonCOD)
        val home = dialog.findViewById<View>(R.id.backHome)
        done.visibility = if (success) View.VISIBLE else View.GONE
        dialog.findViewById<View>(R.id.payment_error).visibility = if (success) View.GONE else View.VISIBLE
        if (activity is PaymentSelection) {
            // Listener classId 3 falls into PaymentDoneClickListener's else branch, which clears
            // the order state and opens tracking with this screen's orderId.
            done.setOnClickListener(PaymentDoneClickListener(activity, dialog, activity.appPreferences, 3))
            retry.setOnClickListener(ProceedOrdersClickListener(activity, dialog))
            cod.setOnClickListener(ProceedOrdersClickListener(dialog, activity, 0))
            home.setOnClickListener(ProceedOrdersClickListener(dialog, activity, 3))
            // Cash on delivery is offered only when the screen's choice1layout is visible.
            cod.visibility = activity.choice1layout.visibility
        } else if (activity is PickupDropPaymentSelection) {
            done.setOnClickListener(PaymentFailedClickListener(dialog, activity, 3))
            retry.setOnClickListener(PaymentFailedClickListener(dialog, activity, 0))
            home.setOnClickListener(PaymentFailedClickListener(dialog, activity, 1))
            cod.visibility = View.GONE
        }
        // An exception from show() is only printed, and no dialog appears.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Opens Razorpay for the gateway order of the placed order; without one the payment failed.
class RazorPayOrderCallback(private val classId: Int, private val selection: PaymentSelection, private val amount: String?) : Callback<RazorPayDetails> {
    override fun onResponse(call: Call<RazorPayDetails>, response: Response<RazorPayDetails>) {
        val id = response.body()?.id
        // A missing or empty gateway order id goes to onFailure; otherwise the id is stored under
        // RAZORPAY_ORDER_ID before Checkout opens.
        if (!response.isSuccessful || id.isNullOrEmpty()) return onFailure(call, Throwable())
        selection.appPreferences.setStr("RAZORPAY_ORDER_ID", id)
        val checkout = Checkout()
        // The key id is read from the stored ProductionMerchantKey preference.
        checkout.setKeyID(selection.appPreferences.getStr("ProductionMerchantKey"))
        try {
            // The amount is sent in paise, so "250" becomes 25000. A null or non-integer amount
            // such as "250.50" throws inside the try, so the error is printed and Checkout does
            // not open.
            checkout.open(selection, JSONObject().put("name", selection.getString(R.string.app_name)).put("order_id", id)
                .put("currency", "INR").put("amount", amount!!.toInt() * 100))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network errors, unsuccessful replies and a missing id all report "Payment Failed" through
     * the payment screen.
     */
    override fun onFailure(call: Call<RazorPayDetails>, t: Throwable) = selection.paymentFailedUpdate("Payment Failed")
}

// Once the connection is back: classId 16 reloads the coupon list, any other submits the chosen payment.
class ReconnectCallback(private val activity: Activity, private val classId: Int) : ConnectionCallback {
    /**
     * The branch depends on the activity's type, not on classId. A CouponOfferActivity reloads its
     * coupons; any other activity is cast to PaymentSelection, so it must be one. classId is
     * passed only to PaymentSelectionRunnable.
     */
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (!hasActiveConnection) return
        if (activity is CouponOfferActivity) activity.runOnUiThread { activity.getCouponList() }
        else activity.runOnUiThread(PaymentSelectionRunnable(activity as PaymentSelection, classId))
    }
}
