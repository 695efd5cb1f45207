/*
 * A Retrofit callback that handles two different replies, chosen by the constructor that built it
 * and recorded in classId. In mode 0 it takes a RazorPay order-details reply, saves the returned
 * id, and opens RazorPay Checkout using stored user and order data; in this mode txnAmount is a
 * whole-rupee amount. In mode 1 it follows the image upload enqueued by
 * PickupDropProceedOrdersCallback and, once the upload succeeds, starts the payment flow named by
 * txnAmount. Both modes read and write state on the shared PickupDropPaymentSelection activity.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.util.Log
import android.widget.Toast

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.razorpay.RazorPayDetails
import com.razorpay.Checkout

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * In mode 0 the body is cast to RazorPayDetails; in mode 1 the body is ignored.
 */
class PickupDropRazorPayCallback<T> : Callback<T> {

    private val selection: PickupDropPaymentSelection
    /**
     * This holds the amount in mode 0 and a payment method name in mode 1.
     */
    private val txnAmount: String?
    private val classId: Int

    /**
     * The (name, activity) argument order builds mode 1.
     */
    constructor(str: String?, activity: PickupDropPaymentSelection) {
        this.txnAmount = str
        this.selection = activity
        this.classId = 1
    }

    /**
     * The swapped (activity, amount) argument order builds mode 0; argument order is the only
     * thing that tells the two constructors apart.
     */
    constructor(activity: PickupDropPaymentSelection, str: String?) {
        this.classId = 0
        this.selection = activity
        this.txnAmount = str
    }


    /**
     * In mode 0 a failed call is ignored, so checkout never opens and the user sees nothing; mode
     * 1 only logs the error.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (classId) {
            0 -> {}
            1 ->                 // Log error here since request failed
                Log.e("Harbor Meals User", t.toString())
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (classId) {
            0 -> {
                // In mode 0 a non-2xx reply does nothing.
                if (response.isSuccessful) {
                    val amount: String = (response.body() as RazorPayDetails).id.toString()
                    // An empty id is treated as a failed payment and reported through
                    // paymentFailedUpdate.
                    if (amount != "") {
                        selection.appPreferences!!.setStr("RAZORPAY_ORDER_ID", amount)
                        val checkout = Checkout()
                        checkout.setImage(R.mipmap.ic_launcher_round)
                        // The merchant key is read from preferences instead of being fixed in the
                        // code.
                        val publicKey = selection.appPreferences!!.getStr(
                            "ProductionMerchantKey"
                        )
                        checkout.setKeyID(publicKey)
                        checkout.setFullScreenDisable(false)
                        try {
                            val options = JSONObject()
                            options.put("name", selection.resources.getString(R.string.app_name))
                            options.put("order_id", amount)
                            options.put(
                                "description",
                                "Order id. " + selection.appPreferences!!.getStr(
                                    "PickNEats_ORDER_STRING"
                                )
                            )
                            options.put("currency", "INR")
                            options.put(
                                "amount",
                                (txnAmount?.toInt()!! * 100) //pass amount in currency subunits
                            )
                            val notes = JSONObject()
                            notes.put(
                                "order_id",
                                "" + selection.appPreferences!!.getStr("PickNEats_ORDER_STRING")
                            )
                            options.put("notes", notes)
                            val prefill = JSONObject()
                            prefill.put(
                                "name",
                                selection.appPreferences!!.getStr("USERNAME")
                            )
                            prefill.put(
                                "email", selection.appPreferences!!.getStr(
                                    "USEREMAIL"
                                )
                            )
                            // A "+91" prefix followed by ten digits leaves just the ten digits;
                            // replace removes every "+91" it finds, not only a leading one.
                            prefill.put(
                                "contact", selection.appPreferences!!.getStr(
                                    "USERMOBILE"
                                )!!.replace("+91", "")
                            )
                            options.put("prefill", prefill)
                            val theme = JSONObject()
                            theme.put("color", "#FF8B00")
                            theme.put("backdrop_color", "#FF8B00")
                            theme.put("hide_topbar", false)
                            options.put("theme", theme)
                            val retry = JSONObject()
                            retry.put("enabled", true)
                            retry.put("max_count", 4)
                            options.put("retry", retry)
                            options.put("timeout", 1000) //in seconds
                            options.put("send_sms_hash", true)
                            options.put("allow_rotation", true)
                            val external = JSONObject()
                            external.put("language", "en")
                            options.put("config", external)
                            val modal = JSONObject()
                            modal.put("animation", true)
                            modal.put("confirm_close", true)
                            options.put("modal", modal)
                            // Opens the checkout screen over selection; any exception from
                            // building the options or opening checkout is only logged.
                            checkout.open(selection, options)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        selection.paymentFailedUpdate("Payment Failed")
                    }
                }
            }

            // Only a successful upload moves on to payment. The amount comes from the activity's
            // orderId and overallTotalAmount, not from the upload reply, and a method name that
            // matches none of the three cases starts nothing.
            1 -> if (response.isSuccessful) {
                when (txnAmount) {
                    "RazorPay" -> selection.startRazorPayPayment(
                        selection.orderId.toString(),
                        selection.overallTotalAmount.toString()
                    )

                    "UPI" -> selection.startPaytmPayment(
                        selection.orderId.toString(),
                        selection.overallTotalAmount.toString()
                    )

                    "Paytm" -> selection.startUPIPayment(
                        selection.orderId.toString(),
                        selection.overallTotalAmount.toString()
                    )
                }
            } else {
                // A failed upload shows this toast and starts no payment.
                PickupDropPaymentSelection.showCustomToast(Toast(selection), "Image Upload server error", selection)
            }
        }
    }
}
