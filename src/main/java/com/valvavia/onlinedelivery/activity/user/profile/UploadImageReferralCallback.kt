/*
 * Handles a user-details response for an EditProfileScreen. On a successful status it registers
 * OneSignal identity, copies the user record into the activity's appPreferences, updates the
 * referral views, sets the New_OTP_Verify and New_AppFirst flags, and then leaves for the screen
 * chosen by activityName. It reaches the activity through its non-private members appPreferences,
 * referral, referral_code_content and activityName, plus findViewById, startActivity, finish and
 * overridePendingTransition. A non-successful status does nothing.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.onesignal.OneSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Needs the live activity whose views are already bound, because the handler writes to those views
 * and finishes the activity.
 */
class UploadImageReferralCallback(private val mContext: EditProfileScreen) :
    Callback<UserDetails> {

    override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
        if (response.isSuccessful) {
            // Each value goes to OneSignal only when non-null; empty strings still go through.
            if (response.body()!!.user!!.referral_code != null) {
                OneSignal.setExternalUserId(response.body()!!.user!!
                    .referral_code.toString())
            }
            if (response.body()!!.user!!.name != null) {
                OneSignal.sendTag(
                    "user_name",
                    response.body()!!.user!!.name.toString()
                )
            }
            if (response.body()!!.user!!.mobileNumber != null) {
                OneSignal.sendTag(
                    "user_mobile_number",
                    response.body()!!.user!!.mobileNumber.toString()
                )
            }
            if (response.body()!!.user!!.email != null) {
                OneSignal.sendTag(
                    "user_email",
                    response.body()!!.user!!.email.toString()
                )
            }
            // USERNAME, USERMOBILE and USEREMAIL are written from the response without a null or
            // empty check.
            mContext.appPreferences.setStr("USERNAME", response.body()!!.user!!.name)
            if (response.body()!!.user!!.wallet != null) {
                mContext.appPreferences.setStr(
                    "USERWALLET",
                    response.body()!!.user!!.wallet.toString()
                )
            } else {
                mContext.appPreferences.setStr("USERWALLET", "0.0")
            }
            // A used referral locks the input, shows it with the code and hides the prompt; this
            // handler does not change isEnabled.
            if (response.body()!!.user!!.used_referral != null && response.body()!!.user!!.used_referral != "") {
                mContext.appPreferences.setStr(
                    "USERREFERRALCODE",
                    response.body()!!.user!!.used_referral
                )
                mContext.referral_code_content.visibility = View.GONE
                (mContext.findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                    View.VISIBLE
                mContext.referral.isClickable = false
                mContext.referral.isFocusable = false
                mContext.referral.setText(response.body()!!.user!!.used_referral.toString())
            } else {
                mContext.referral_code_content.visibility = View.VISIBLE
                (mContext.findViewById<View>(R.id.referral_layout) as LinearLayout).visibility =
                    View.GONE
            }
            mContext.appPreferences.setStr("USERMOBILE", response.body()!!.user!!.mobileNumber)

            // Subscription keys change only for non-empty values; otherwise earlier values stay.
            if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "") {
                mContext.appPreferences.setStr(
                    "subscription_id",
                    response.body()!!.user!!.subscription_id
                )
            }

            if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "") {
                mContext.appPreferences.setStr(
                    "subscription_name",
                    response.body()!!.user!!.subscription_name
                )
            }

            if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "") {
                mContext.appPreferences.setStr(
                    "subscription_free_delivery_count",
                    response.body()!!.user!!.subscription_free_delivery_count
                )
            }

            mContext.appPreferences.setStr("USEREMAIL", response.body()!!.user!!.email)
            // Both flags are set before navigating, on every successful response.
            mContext.appPreferences.setBool("New_OTP_Verify", true)
            mContext.appPreferences.setBool("New_AppFirst", true)

            // "HomeActivity" leads to PermissionScreen, "cartActivity" to CartListActivity, and
            // anything else, null included, to UserProfileActivity. Each exit finishes the
            // activity and uses the slide-left transition.
            if (mContext.activityName == "HomeActivity") {
                mContext.startActivity(
                    Intent(
                        mContext,
                        PermissionScreen::class.java
                    )
                )
                mContext.finish()
                mContext.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            } else if (mContext.activityName == "cartActivity") {
                mContext.startActivity(
                    Intent(
                        mContext,
                        CartListActivity::class.java
                    )
                )
                mContext.finish()
                mContext.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            } else {
                mContext.startActivity(
                    Intent(
                        mContext,
                        UserProfileActivity::class.java
                    )
                )
                mContext.finish()
                mContext.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
        }
    }

    /**
     * Failures show a short message and the screen stays open.
     */
    override fun onFailure(call: Call<UserDetails>, t: Throwable) {
        Toast.makeText(
            mContext,
            "Could not load profile details. Please try again.",
            Toast.LENGTH_SHORT
        ).show()
    }
}
