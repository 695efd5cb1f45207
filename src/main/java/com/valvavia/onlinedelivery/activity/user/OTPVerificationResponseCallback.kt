/*
 * Turns a user-details response into navigation for an OTPVerification activity, branching the
 * same way as the inline callback in that activity's debug path. A successful response sends the
 * referral code, name, mobile and email to OneSignal. If name and email are both set, it stores
 * the login flags and any non-empty subscription fields, then opens PermissionScreen or
 * CartListActivity. Otherwise it opens EditProfileScreen. Unsuccessful responses and network
 * failures also open EditProfileScreen, and every path finishes the activity.
 */
package com.valvavia.onlinedelivery.activity.user

import android.content.Intent
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity supplies activityName and appPreferences and starts the next screen. Its
 * appPreferences must already be set when a response arrives.
 */
class OTPVerificationResponseCallback(val activity: OTPVerification) : Callback<UserDetails> {
    /**
     * The body and its user are asserted non-null, so a successful response with no user throws
     * instead of routing.
     */
    override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
        if (response.isSuccessful) {
            if (response.body()!!.user!!.referral_code != null)
                OneSignal.setExternalUserId(response.body()!!.user!!.referral_code.toString())
            if (response.body()!!.user!!.name != null)
                OneSignal.sendTag("user_name", response.body()!!.user!!.name.toString())
            if (response.body()!!.user!!.mobileNumber != null)
                OneSignal.sendTag("user_mobile_number", response.body()!!.user!!.mobileNumber.toString())
            if (response.body()!!.user!!.email != null)
                OneSignal.sendTag("user_email", response.body()!!.user!!.email.toString())
            // Name and email must both be non-empty. For example, a set name with an empty email
            // goes to EditProfileScreen, and no flags are stored.
            if (response.body()!!.user!!.name != null && response.body()!!.user!!.name != "") {
                if (response.body()!!.user!!.email != null && response.body()!!.user!!.email != "") {
                    activity.appPreferences!!.setBool("New_OTP_Verify", true)
                    activity.appPreferences!!.setBool("New_AppFirst", true)

                    if (response.body()!!.user!!.subscription_id != null && response.body()!!.user!!.subscription_id != "")
                        activity.appPreferences!!.setStr("subscription_id", response.body()!!.user!!.subscription_id)
                    if (response.body()!!.user!!.subscription_name != null && response.body()!!.user!!.subscription_name != "")
                        activity.appPreferences!!.setStr("subscription_name", response.body()!!.user!!.subscription_name)
                    if (response.body()!!.user!!.subscription_free_delivery_count != null && response.body()!!.user!!.subscription_free_delivery_count != "")
                        activity.appPreferences!!.setStr("subscription_free_delivery_count", response.body()!!.user!!.subscription_free_delivery_count)
                    // cartActivity returns to the cart. HomeActivity and every other caller, null
                    // included, go to PermissionScreen.
                    if (activity.activityName == "HomeActivity") {
                        activity.startActivity(Intent(activity, PermissionScreen::class.java))
                        activity.finish()
                        activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                    } else if (activity.activityName == "cartActivity") {
                        activity.startActivity(Intent(activity, CartListActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                    } else {
                        activity.startActivity(Intent(activity, PermissionScreen::class.java))
                        activity.finish()
                        activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                    }
                } else {
                    activity.startActivity(Intent(activity, EditProfileScreen::class.java).putExtra("activity", activity.activityName))
                    activity.finish()
                    activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
                }
            } else {
                activity.startActivity(Intent(activity, EditProfileScreen::class.java).putExtra("activity", activity.activityName))
                activity.finish()
                activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        } else {
            activity.startActivity(Intent(activity, EditProfileScreen::class.java).putExtra("activity", activity.activityName))
            activity.finish()
            activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
        }
    }

    /**
     * A network failure is handled like an incomplete profile: the user goes to EditProfileScreen
     * and no flags are set.
     */
    override fun onFailure(call: Call<UserDetails>, t: Throwable) {
        activity.startActivity(Intent(activity, EditProfileScreen::class.java).putExtra("activity", activity.activityName))
        activity.finish()
        activity.overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
    }
}
