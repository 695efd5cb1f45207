/*
 * Handles the reply to a Retrofit request for a GetAPIKey body on behalf of a UserLogin screen,
 * and carries the entered mobile text forward. On a successful response it saves the two non-empty
 * link values into the screen's appPreferences. It then picks an OTP screen from smsOption, passes
 * the mobile text and the screen's activityName as extras, and closes the login screen with a
 * slide animation. An unsuccessful response shows a custom toast, and a transport failure only
 * re-enables the login button.
 */
package com.valvavia.onlinedelivery.activity.user

import android.content.Intent
import android.widget.Toast
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * login is the live activity whose button, preferences and navigation this callback drives, and
 * mobileText is handed on unchanged under the "USERMOBILE" extra.
 */
class LoginDetailsOtpCallback(private val login: UserLogin, private val mobileText: String) : Callback<GetAPIKey> {

    override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
        if (response.isSuccessful) {
            // Update app preferences with delivery man and store link details
            val contentList = response.body()!!.contentList!!
            // An empty string is skipped, so a blank server value never overwrites a link already
            // stored under the same key.
            contentList.join_as_delivery_man_link?.takeIf { it != "" }?.let {
                login.appPreferences.setStr("join_as_delivery_man_link", it)
            }
            contentList.open_store_link?.takeIf { it != "" }?.let {
                login.appPreferences.setStr("open_store_link", it)
            }

            // Handle SMS option for OTP verification
            when (contentList.smsOption) {
                // Only "1" selects OTPVerification_Firebase. Null, "0" and any other value, for
                // example "2", all open OTPVerification with the same two extras.
                null -> {
                    // Neither option is set, default to OTPVerification
                    login.loginButton.isEnabled = true
                    val intent = Intent(login, OTPVerification::class.java)
                        .putExtra("USERMOBILE", mobileText)
                        .putExtra("activity", login.activityName)
                    login.startActivity(intent)
                }
                "0" -> {
                    // OTP Verification path for option 0
                    login.loginButton.isEnabled = true
                    val intent = Intent(login, OTPVerification::class.java)
                        .putExtra("USERMOBILE", mobileText)
                        .putExtra("activity", login.activityName)
                    login.startActivity(intent)
                }
                "1" -> {
                    // Firebase Verification path for option 1
                    login.loginButton.isEnabled = true
                    val intent = Intent(login, OTPVerification_Firebase::class.java)
                        .putExtra("USERMOBILE", mobileText)
                        .putExtra("activity", login.activityName)
                    login.startActivity(intent)
                }
                else -> {
                    // Default OTPVerification for any other case
                    login.loginButton.isEnabled = true
                    val intent = Intent(login, OTPVerification::class.java)
                        .putExtra("USERMOBILE", mobileText)
                        .putExtra("activity", login.activityName)
                    login.startActivity(intent)
                }
            }
            // finish runs after startActivity in every successful branch, so the login screen
            // leaves the back stack. overridePendingTransition is called straight after finish so
            // the slide applies to this switch.
            login.finish()
            // Apply transition
            login.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        } else {
            // Show error message if response fails
            val toast = Toast(login)
            // A new Toast is created for each failure and handed to the shared custom layout
            // helper on UserLogin.
            UserLogin.showCustomToast(toast, "Login Failed", login)
        }
    }

    override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
        // Enable login button in case of failure
        login.loginButton.isEnabled = true
    }
}
