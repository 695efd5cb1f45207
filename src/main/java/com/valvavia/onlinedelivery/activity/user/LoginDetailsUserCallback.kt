/*
 * Handles the user-details reply after login. It registers the user with OneSignal, then either
 * completes onboarding or sends the user to profile editing. A successful response pushes the
 * referral code and any non-null name, mobile and email to OneSignal. If both name and email are
 * non-empty, it marks the OTP and first-run flags in appPreferences, saves subscription data and
 * routes by the login screen's activityName. Otherwise it opens EditProfileScreen. Every
 * onResponse path finishes the login screen with a slide transition, while onFailure does nothing.
 */
package com.valvavia.onlinedelivery.activity.user

import android.content.Intent
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.intro.PermissionScreen
import com.valvavia.onlinedelivery.activity.user.profile.EditProfileScreen
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDetailsUserCallback(private val login: UserLogin) : Callback<UserDetails> {

    override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
        if (response.isSuccessful) {
            // A successful response must contain both a body and a user object, or this line
            // throws before any OneSignal or navigation step.
            val userDetails = response.body()!!.user!!
            // Set external user ID if referral code is available
            if (userDetails.referral_code != null) {
                // The referral code, not the mobile number, becomes the OneSignal external user
                // ID, and only when it is non-null.
                OneSignal.setExternalUserId(userDetails.referral_code.toString())
            }

            // Set OneSignal tags for user data
            if (userDetails.name != null) {
                // Each tag is sent only for a non-null value, so an empty name or email still
                // produces a tag holding "".
                OneSignal.sendTag("user_name", userDetails.name.toString())
            }
            if (userDetails.mobileNumber != null) {
                OneSignal.sendTag("user_mobile_number", userDetails.mobileNumber.toString())
            }
            if (userDetails.email != null) {
                OneSignal.sendTag("user_email", userDetails.email.toString())
            }

            // Check if required user details are available
            if (userDetails.name != null && userDetails.name != "" &&
                userDetails.email != null && userDetails.email != "") {

                // Update app preferences for successful verification
                login.appPreferences.setBool("New_OTP_Verify", true)
                // This runs only when both name and email are non-null and non-empty. Both flags
                // are set to true before any navigation, so the next screen already sees them.
                login.appPreferences.setBool("New_AppFirst", true)

                // Local alias for the same preferences object that the two setBool calls above
                // used.
                val appPreferences = login.appPreferences
                // Each subscription value is saved only when non-empty, so a blank field keeps
                // whatever was stored before.
                if (userDetails.subscription_id != null && userDetails.subscription_id != "") {
                    appPreferences.setStr("subscription_id", userDetails.subscription_id)
                }
                if (userDetails.subscription_name != null && userDetails.subscription_name != "") {
                    appPreferences.setStr("subscription_name", userDetails.subscription_name)
                }
                if (userDetails.subscription_free_delivery_count != null &&
                    userDetails.subscription_free_delivery_count != "") {
                    appPreferences.setStr("subscription_free_delivery_count", userDetails.subscription_free_delivery_count)
                }
                // Navigate based on activity name
                val intent = when (login.activityName) {
                    "HomeActivity" -> Intent(login, PermissionScreen::class.java)
                    "cartActivity" -> Intent(login, CartListActivity::class.java)
                    else -> Intent(login, PermissionScreen::class.java)
                }
                // "cartActivity" opens CartListActivity. "HomeActivity", null and any other name
                // open PermissionScreen.
                login.startActivity(intent)
            } else {
                // Navigate to edit profile if user details are incomplete
                val intent = Intent(login, EditProfileScreen::class.java)
                // activityName is forwarded under the same "activity" key that UserLogin reads in
                // onCreate.
                intent.putExtra("activity", login.activityName)
                login.startActivity(intent)
            }
        } else {
            // Handle failed response
            val intent = Intent(login, EditProfileScreen::class.java)
            // An unsuccessful HTTP status also leads to EditProfileScreen, the same as a profile
            // missing its name or email.
            intent.putExtra("activity", login.activityName)
            login.startActivity(intent)
        }

        // Finish current activity and apply transition
        login.finish()
        // finish and the transition run after any onResponse branch, so the login screen always
        // closes once a reply arrives.
        login.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
    }

    /**
     * A transport failure takes no action, so the login screen stays open.
     */
    override fun onFailure(call: Call<UserDetails>, t: Throwable) {
    }
}
