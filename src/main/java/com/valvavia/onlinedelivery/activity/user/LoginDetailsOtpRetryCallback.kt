package com.valvavia.onlinedelivery.activity.user

import android.content.Intent
import android.widget.Toast
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the same flow as LoginDetailsOtpCallback for a GetAPIKey reply: it stores the delivery-man
 * and store links when they are non-empty, opens the OTP screen chosen by smsOption with the
 * mobile text and activityName, then finishes the login screen. The empty-string checks here use
 * isNotEmpty, which gives the same result as comparing with "". An unsuccessful response shows a
 * "Login Failed" toast, and a transport failure re-enables the login button.
 */
class LoginDetailsOtpRetryCallback(private val login: UserLogin, private val mobileText: String) : Callback<GetAPIKey> {

    override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
        if (response.isSuccessful) {
            // Both assertions require a successful body with a contentList, and a null in either
            // throws before any navigation.
            val contentList = response.body()!!.contentList!!
            // Update app preferences for delivery man and store links if available
            contentList.join_as_delivery_man_link?.takeIf { it.isNotEmpty() }?.let {
                login.appPreferences.setStr("join_as_delivery_man_link", it)
            }
            contentList.open_store_link?.takeIf { it.isNotEmpty() }?.let {
                login.appPreferences.setStr("open_store_link", it)
            }

            // Handle SMS option for OTP verification method
            when (contentList.smsOption) {
                // The null, "0" and fallback branches are identical and open OTPVerification. Only
                // "1" routes to OTPVerification_Firebase.
                null -> {
                    // Every branch re-enables the button before leaving, so the button is usable
                    // again if the user comes back to a new login screen instance.
                    login.loginButton.isEnabled = true
                    login.startActivity(
                        Intent(login, OTPVerification::class.java)
                            .putExtra("USERMOBILE", mobileText)
                            .putExtra("activity", login.activityName)
                    )
                }
                "0" -> {
                    login.loginButton.isEnabled = true
                    login.startActivity(
                        Intent(login, OTPVerification::class.java)
                            .putExtra("USERMOBILE", mobileText)
                            .putExtra("activity", login.activityName)
                    )
                }
                "1" -> {
                    login.loginButton.isEnabled = true
                    login.startActivity(
                        Intent(login, OTPVerification_Firebase::class.java)
                            .putExtra("USERMOBILE", mobileText)
                            .putExtra("activity", login.activityName)
                    )
                }
                else -> {
                    login.loginButton.isEnabled = true
                    login.startActivity(
                        Intent(login, OTPVerification::class.java)
                            .putExtra("USERMOBILE", mobileText)
                            .putExtra("activity", login.activityName)
                    )
                }
            }
            // Finishing after the start keeps the login screen off the back stack, and the
            // transition call must follow immediately to animate this change.
            login.finish()
            login.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        } else {
            // Handle unsuccessful response
            val toast = Toast(login)
            // The error toast uses the shared helper, so it shares the layout and bottom placement
            // of the login screen's other messages.
            UserLogin.showCustomToast(toast, "Login Failed", login)
        }
    }

    override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
        // A network or parsing failure only restores the button so the user can tap login again.
        login.loginButton.isEnabled = true
    }
}
