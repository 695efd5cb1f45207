/*
 * Handles the reply to placing a pickup-and-drop order. A failed call or a non-2xx status shows
 * the continue button again and reports the failure. A successful reply stores the returned order
 * id and order string. If an image was chosen, it is uploaded next and PickupDropRazorPayCallback
 * starts payment once the upload succeeds; otherwise the payment launcher matching deliveryType is
 * called here. The dialog passed in is dismissed on a successful reply or a failure, while
 * selection supplies the views, the order state and the payment launchers.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.utils.AppHelper as FragmentAnim
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.facebook.login.`LoginFragment$1`
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.placeorder.PlaceOrderStatus

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * deliveryType is compared against "RazorPay", "UPI" and "Paytm" to pick the payment launcher, and
 * is also sent as the analytics payment value.
 */
class PickupDropProceedOrdersCallback(
    private val dialog: Dialog,
    private val selection: PickupDropPaymentSelection,
    private val appPreferences: `WorkDatabase$1`,
    private val deliveryType: String
) : Callback<PlaceOrderStatus> {
    /**
     * The order was not placed, so the continue button is shown again to let the user retry.
     */
    override fun onFailure(call: Call<PlaceOrderStatus>, t: Throwable) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        selection.continueButton!!.visibility = View.VISIBLE
        Toast.makeText(selection, selection.resources.getString(R.string.order_failure), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<PlaceOrderStatus>, response: Response<PlaceOrderStatus>) {
        // Only 2xx statuses reach this branch; any other status falls through to the full-screen
        // error dialog below.
        if (response.isSuccessful) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            selection.continueButton!!.visibility = View.VISIBLE
            // orderId is kept on the activity because the image upload and every payment launcher
            // below read it from selection.
            selection.orderId = (response.body() as PlaceOrderStatus).orderId!!
            // The order string saved under this key is read back by PickupDropRazorPayCallback for
            // the checkout description and notes.
            appPreferences.setStr(
                "PickNEats_ORDER_STRING",
                (response.body() as PlaceOrderStatus).orderString!!.toString()
            )
            appPreferences.setInt("PickNEats_ORDER_ID", selection.orderId!!)
            // A null or empty image skips the upload and goes straight to payment.
            if (selection.image != null && selection.image != "") {
                val uri = Uri.parse(selection.image!!.toString())
                val file = FragmentAnim.getFile(selection, uri)
                val requestFile: RequestBody = file.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )
                // The file goes in a multipart part named "image", using the file's own name as
                // the filename.
                val body =
                    MultipartBody.Part.createFormData("image", file.name, requestFile)
                val orderID = selection.orderId.toString().toRequestBody(
                    "text/*".toMediaTypeOrNull()
                )
                val req = ApiUtils.apiService(selection)
                val call1 = req.uploadImageServer(orderID, body)
                // Payment is deferred until the upload finishes; passing deliveryType first
                // selects that callback's upload-result mode.
                call1!!.enqueue(PickupDropRazorPayCallback(deliveryType, selection))
            } else if (deliveryType == "RazorPay") selection.startRazorPayPayment(
                selection.orderId.toString(),
                selection.overallTotalAmount.toString()
            ) else if (deliveryType == "UPI") selection.startPaytmPayment(
                selection.orderId.toString(),
                selection.overallTotalAmount.toString()
            ) else if (deliveryType == "Paytm") selection.startUPIPayment(
                selection.orderId.toString(),
                selection.overallTotalAmount.toString()
            )
            // Analytics are logged for every successful order reply, whichever branch above ran.
            selection.mFirebaseAnalytics!!.logEvent("CHECKOUT_PROGRESS", null)
            val logger = `LoginFragment$1`.newLogger(selection)
            val params = `NetworkType$EnumUnboxingLocalUtility`.m("fb_mobile_payment", deliveryType)
            `BarcodeFormat$EnumUnboxingLocalUtility`.m(ApiUtils, params, "fb_mobile_date", "fb_mobile_time")
            params.putString("fb_mobile_order_id", selection.orderId.toString())
            // A username or mobile missing from the "Prefs" file is sent as an empty string.
            params.putString(
                "fb_mobile_user",
                selection.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getString("USERNAME", "")
            )
            params.putString(
                "fb_mobile_user_mobile",
                selection.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                    .getString("USERMOBILE", "")
            )
            logger.logEvent("fb_mobile_completed_checkout", params)
        } else {
            // A non-successful status shows a full-screen failure dialog in place of a toast, with
            // only the close action visible.
            selection.continueButton!!.visibility = View.VISIBLE
            val dialogS = Dialog(selection)
            dialogS.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogS.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogS.setContentView(R.layout.dialog_payment_status)
            dialogS.setCancelable(false)
            dialogS.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val success = dialogS.findViewById<RelativeLayout>(R.id.payment_success)
            val error = dialogS.findViewById<RelativeLayout>(R.id.payment_error)
            val retry = dialogS.findViewById<AppCompatTextView>(R.id.buttonRetry)
            val message = dialogS.findViewById<AppCompatTextView>(R.id.failure_message)
            success.visibility = View.GONE
            error.visibility = View.VISIBLE
            message.text = selection.resources.getString(R.string.order_failure)
            retry.text = "Close Cart"
            val home = dialogS.findViewById<AppCompatTextView>(R.id.backHome)
            home.visibility = View.GONE
            // Closing the dialog also resets the stored cart count to 0.
            retry.setOnClickListener {
                dialogS.dismiss()
                appPreferences.setInt(PrefType.TOTAL_CART_COUNT, 0)
            }
            dialogS.findViewById<View>(R.id.buttonCOD).visibility = View.GONE
            // show() can throw if the activity's window is no longer valid; the exception is only
            // logged.
            try {
                dialogS.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
