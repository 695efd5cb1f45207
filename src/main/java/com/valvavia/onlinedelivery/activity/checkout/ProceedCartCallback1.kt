/*
 * Handles Retrofit responses for two checkout steps of CartListActivity, and the constructor's
 * kind picks which branch of onResponse runs. For kind 0 the body is read as DeliveryCharges. Its
 * image_upload_status is stored in activity.imageStatus and sets whether the image upload views
 * show. After that, the address confirmation dialog opens when the New_AppLogin preference is
 * true, and otherwise UserLogin opens. For any other kind the body is read as StatusMessage and
 * its hash_id is saved. The imageStatus written earlier by the kind 0 branch then picks between
 * uploading the chosen image and opening PaymentSelection. Failed responses end in a custom toast,
 * or in a dialog for 401.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.utils.AppHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.blogspot.atifsoftwares.animatoolib.R as AnimatooR

/**
 * Callback used while proceeding with the cart: [kind] 0 handles the delivery charges check,
 * any other value handles the result of placing the order.
 */
class ProceedCartCallback1<T>(private val kind: Int, val activity: CartListActivity):Callback<T> {
    /**
     * Every cast of response.body() here is unchecked against T. A body of another type, or a null
     * body, throws a ClassCastException or NullPointerException on the first cast.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                // Any unsuccessful response in this branch is reported as the shop not delivering
                // to the location, whatever its status code.
                if(response.isSuccessful)
                {
                    // A null or empty status goes to the final else and hides the upload views
                    // without touching imageStatus. Any other value is stored, but only the exact
                    // string "1" shows the views. For example, "0" is stored as imageStatus and
                    // the three views are set to GONE.
                    if((response.body() as DeliveryCharges).image_upload_status!=null && (response.body() as DeliveryCharges).image_upload_status!="") {
                        // The order-placement branch below compares this stored value with "1" to
                        // decide whether to upload an image, so it must be set before that
                        // response is handled.
                        activity.imageStatus=(response.body() as DeliveryCharges).image_upload_status.toString()
                        if((response.body() as DeliveryCharges).image_upload_status.toString()=="1") {
                            activity.upload_profile!!.visibility=View.VISIBLE
                            activity.profileTitle!!.visibility=View.VISIBLE
                            activity.image_view_line!!.visibility=View.VISIBLE
                        }
                        else {
                            activity.upload_profile!!.visibility=View.GONE
                            activity.profileTitle!!.visibility=View.GONE
                            activity.image_view_line!!.visibility=View.GONE
                        }
                    }
                    else {
                        activity.upload_profile!!.visibility=View.GONE
                        activity.profileTitle!!.visibility=View.GONE
                        activity.image_view_line!!.visibility=View.GONE
                    }


                    ///User Address Confirmation Dialog Box
                    if(activity.appPreferences!!.getBool("New_AppLogin")) {
                        var dialog= Dialog(activity)
                        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.setContentView(R.layout.dialog_exit_screen)
                        // Back presses and outside touches do not close the dialog, so its buttons
                        // are the only way out.
                        dialog.setCancelable(false)
                        // The size is applied after setContentView so the dialog spans the screen
                        // width and is only as tall as its content.
                        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        var addressCancelBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                        var addressConfirmBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                        var dialogTitleName = dialog.findViewById<AppCompatTextView>(R.id.question1)
                        var dialogMSg = dialog.findViewById<AppCompatTextView>(R.id.question2)
                        dialogMSg.visibility=View.VISIBLE
                        dialogTitleName.text="Address Confirmation"
                        addressConfirmBtn.text="Ok"
                        addressCancelBtn.text="Cancel"
                        // The message joins the USER_ADDRESS1 and USER_ADDRESS2 preference strings
                        // with blank lines between them.
                        dialogMSg.text="Selected Address as \n\n"+activity.appPreferences!!.getStr("USER_ADDRESS1")+"\n\n"+activity.appPreferences!!.getStr("USER_ADDRESS2")+"\n\nPlease click OK to proceed order"
                        // The response is cast to Response<DeliveryCharges> so the OK listener
                        // gets the charges from this call. Cancel only dismisses the dialog and
                        // places no order.
                        addressConfirmBtn.setOnClickListener(CartListProceedCartClickListener(dialog, activity, response as Response<DeliveryCharges>, 0))
                        addressCancelBtn.setOnClickListener { dialog.dismiss()}
                        // If showing the dialog throws, the error is only logged and the user sees
                        // no confirmation.
                        try {
                            dialog.show()
                        }catch (e:Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                    else {
                        // The cart activity is finished after starting the login screen. The extra
                        // carries "cartActivity" under the key "activity".
                        activity.startActivity(Intent(activity, com.valvavia.onlinedelivery.activity.user.UserLogin::class.java).putExtra("activity","cartActivity"))
                        activity.finish()
                        activity.overridePendingTransition(AnimatooR.anim.animate_slide_left_enter, AnimatooR.anim.animate_slide_left_exit)
                    }
                }
                else
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Shop doesn't deliver to this location",activity)
                }
            }
            else -> {
                // Placing the order. Every non-successful status code is matched to its own
                // message further down.
                if(response.isSuccessful)
                {
                    // The non-null assertion throws if a successful body has no hash_id. Its value
                    // is stored under HashID before either follow-up step runs.
                    val hashId = (response.body() as StatusMessage).hash_id!!
                    activity.appPreferences!!.setInt("HashID", hashId)
                    // With status "1" this callback does not open PaymentSelection. The upload's
                    // result goes to UpdatePhotoCallback instead.
                    if (activity.imageStatus == "1") {
                        // The hash id is turned into its decimal string so it can be sent as a
                        // text part next to the image.
                        val hashId=(response.body() as StatusMessage).hash_id!!.toInt().toString()
                        // The upload runs only when ConvertImage holds a value. Its string form is
                        // parsed back into a Uri, and AppHelper resolves that Uri to a file.
                        if(activity.ConvertImage!=null)
                        {
                            // Example: a content Uri stored in ConvertImage becomes a File, goes
                            // out as the "image" part under the file's own name, and the hash id
                            // goes out as a text part.
                            val uri = activity.ConvertImage.toString()

                            // Parsing the String uri to Uri object
                            val fileUri = Uri.parse(uri)
                            // getting the actual file using the file Uri
                            val file = AppHelper.getFile(activity, fileUri)

                            // creating request body from the file that we got
                            val requestBodyFile = file.asRequestBody("image/*".toMediaTypeOrNull())

                            //creating the image part that we will use to send the file
                            //along with the key we pass the fileName
                            val body = MultipartBody.Part.createFormData("image",file.name, requestBodyFile)

                            // creating request body for img_hash_id
                            val img_hash_id=hashId.toRequestBody("text/*".toMediaTypeOrNull())

                            //calling the api method uploadImage to perform the network request
                            ApiUtils.apiService(activity).uploadImage(img_hash_id, body)!!.enqueue(UpdatePhotoCallback(activity))
                        }
                    } else {
                        // Every charge and total the activity holds is passed by name, together
                        // with the image Uri string and the image status.
                        activity.startActivity(Intent(activity, PaymentSelection::class.java)
                            .putExtra("delivery_charges", activity.deliveryCharges)
                            .putExtra("packing_charges", activity.packingCharges)
                            .putExtra("platform_fees", activity.platformFees)
                            .putExtra("tip_charges", activity.tipCharges)
                            .putExtra("peak_charge", activity.peakCharges)
                            .putExtra("recipe_total_amount", activity.subTotalAmount)
                            .putExtra("tax_amount", activity.taxPercentageAmount)
                            .putExtra("overall_total_amount", activity.overallTotalAmount)
                            .putExtra("image_file", activity.ConvertImage.toString())
                            .putExtra("image_status", activity.imageStatus.toString()))
                        // The slide transition is applied right after startActivity so it animates
                        // this change of screen.
                        activity.overridePendingTransition(AnimatooR.anim.animate_slide_left_enter, AnimatooR.anim.animate_slide_left_exit)
                    }
                }
                else if(response.code()==400)
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Bad request,Please try again later",activity)
                }
                else if(response.code()==401)
                {
                    // If building the dialog throws, the outer catch shows an "Authorization
                    // failed" toast instead.
                    try {
                        val dialog = Dialog(activity)
                        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.setContentView(R.layout.dialog_ques_screen)
                        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialog.setCancelable(false)
                        val closeBtn: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                        val okayBtn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                        val dialogTitle: AppCompatTextView = dialog.findViewById(R.id.question1)
                        val dialogMsg: AppCompatTextView = dialog.findViewById(R.id.question2)
                        try {
                            // The error body is parsed as JSON. A null body, malformed JSON or a
                            // missing "message" key throws, and the catch below keeps the layout's
                            // default title.
                            val errorJson = JSONObject(response.errorBody()!!.string())
                            if (errorJson.getString("message") != null && errorJson.getString("message") != "") {
                                // token errors keep the layout's default title
                                if (!errorJson.getString("message").contains("Token", false)) {
                                    dialogTitle.text = errorJson.getString("message").toString()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Only the Okay button stays visible, and both buttons just dismiss the
                        // dialog.
                        dialogMsg.visibility = View.GONE
                        okayBtn.text = "Okay"
                        closeBtn.visibility = View.GONE
                        closeBtn.text = "Close"
                        closeBtn.setOnClickListener { dialog.dismiss() }
                        okayBtn.setOnClickListener { dialog.dismiss() }
                        try {
                            dialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        val t1 = Toast(activity)
                        CartListActivity.showCustomToast(t1, "Authorization failed",activity)
                    }
                }
                else if(response.code()==403)
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Invalid Total Amount,Please try again later",activity)
                }
                else if(response.code()==404)
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Service not Available for this location,Please try again later",activity)
                }
                else if(response.code()==500)
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Internal Server Error,Please try again later",activity)
                }
                else
                {
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Technical error from server,Please try again later",activity)
                }
            }
        }

    }

    override fun onFailure(call: Call<T>, t: Throwable) {

    }
}
