/*
 * Handles Retrofit responses for the cart screen, with the constructor's kind choosing the branch.
 * Kind 0 reads the body as DeliveryCharges and handles it the same way as ProceedCartCallback1. It
 * sets imageStatus and the upload views' visibility, then shows the address confirmation dialog or
 * opens UserLogin. Any other kind reads the body as GetPreorderDateList and shows a horizontal
 * list of preorder dates when there are any. When there are none, it hides the date slot and
 * stores Todaydate as Preorder_date. An unsuccessful response or a network failure on that call
 * takes the same fallback.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.model.mart.GetPreorderDateList
import com.valvavia.onlinedelivery.model.mart.PreorderDateList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.blogspot.atifsoftwares.animatoolib.R as AnimatooR

/**
 * Callback used while proceeding with the cart: [kind] 0 handles the delivery charges check,
 * any other value handles the list of preorder dates.
 */
class ProceedCartCallback2<T>(private val kind: Int, private val activity: CartListActivity):Callback<T> {
    /**
     * The body casts are unchecked against T. A null body or a body of another type throws at the
     * first cast.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                if(response.isSuccessful)
                {
                    // A null or empty status hides the upload views and leaves imageStatus as it
                    // was. Otherwise the value is stored, and only "1" shows the views.
                    if((response.body() as DeliveryCharges).image_upload_status!=null && (response.body() as DeliveryCharges).image_upload_status!="") {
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

                    // User address confirmation dialog
                    if(activity.appPreferences!!.getBool("New_AppLogin")) {
                        var dialog= Dialog(activity)
                        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.setContentView(R.layout.dialog_exit_screen)
                        dialog.setCancelable(false)
                        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        var addressCancelBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)
                        var addressConfirmBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                        var dialogTitleName = dialog.findViewById<AppCompatTextView>(R.id.question1)
                        var dialogMSg = dialog.findViewById<AppCompatTextView>(R.id.question2)
                        dialogMSg.visibility=View.VISIBLE
                        dialogTitleName.text="Address Confirmation"
                        addressConfirmBtn.text="Ok"
                        addressCancelBtn.text="Cancel"
                        dialogMSg.text="Selected Address as \n\n"+activity.appPreferences!!.getStr("USER_ADDRESS1")+"\n\n"+activity.appPreferences!!.getStr("USER_ADDRESS2")+"\n\nPlease click OK to proceed order"
                        // The OK listener gets this response as Response<DeliveryCharges>, so it
                        // can read the charges. Cancel only dismisses the dialog.
                        addressConfirmBtn.setOnClickListener(CartListProceedCartClickListener(dialog, activity, response as Response<DeliveryCharges>, 0))
                        addressCancelBtn.setOnClickListener { dialog.dismiss()}
                        try {
                            dialog.show()
                        }catch (e:Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                    else {
                        // The cart activity is finished once the login screen is started, with the
                        // extra "activity" set to "cartActivity".
                        activity.startActivity(Intent(activity, UserLogin::class.java).putExtra("activity","cartActivity"))
                        activity.finish()
                        activity.overridePendingTransition(AnimatooR.anim.animate_slide_left_enter, AnimatooR.anim.animate_slide_left_exit)
                    }
                }
                else
                {
                    // Any unsuccessful status on the delivery charges call gets this single
                    // message.
                    val t1 = Toast(activity)
                    CartListActivity.showCustomToast(t1, "Shop doesn't deliver to this location",activity)
                }
            }
            else -> {
                if(response.isSuccessful)
                {
                    // The cast accepts a null datelist or an ArrayList. Any other list type throws
                    // before the emptiness check runs.
                    val datelist = (response.body() as GetPreorderDateList).datelist as ArrayList<PreorderDateList>?
                    if (!datelist.isNullOrEmpty())
                    {
                        // The date slot is shown only when at least one date came back. The list
                        // scrolls horizontally, left to right.
                        activity.DateslotLayout!!.visibility=View.VISIBLE
                        activity.preorderDateRecyclerview!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        activity.appPreferences!!.getInt("STORE_ID")
                        // The activity is passed twice, and the adapter receives the non-empty
                        // list.
                        var preorderDateAdapter=CartListActivity.PreorderDateAdapter(
                            activity,
                            activity,
                            datelist
                        )
                        activity.preorderDateRecyclerview!!.adapter = preorderDateAdapter
                        activity.preorderDateRecyclerview!!.isNestedScrollingEnabled = false
                    }
                    else
                    {
                        activity.DateslotLayout!!.visibility=View.GONE
                        // With no dates to choose from, the stored preorder date becomes today's
                        // date held by the activity.
                        activity.appPreferences!!.setStr("Preorder_date",activity.Todaydate)
                    }
                }
                else
                {
                    // An unsuccessful date request falls back the same way as an empty list.
                    activity.DateslotLayout!!.visibility=View.GONE
                    activity.appPreferences!!.setStr("Preorder_date",activity.Todaydate)
                }
            }
        }

    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Only the preorder-date call recovers from a network failure. A failed kind 0 call
        // changes nothing on screen.
        if (kind != 0) {
            activity.DateslotLayout!!.visibility=View.GONE
            activity.appPreferences!!.setStr("Preorder_date",activity.Todaydate)
        }
    }
}
