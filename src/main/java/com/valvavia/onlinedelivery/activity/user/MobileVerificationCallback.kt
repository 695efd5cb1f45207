package com.valvavia.onlinedelivery.activity.user

import android.widget.Toast
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetails
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The verify.php answer: a verified OTP logs the user in (New_OTP_Verify, New_AppLogin) and loads
 * the profile (OTPVerificationResponseCallback picks the next screen), as the test numbers do; a
 * refused OTP is told in a toast.
 */
class MobileVerificationCallback(private val activity: OTPVerification) : Callback<UserDetails> {
    override fun onResponse(call: Call<UserDetails>, response: Response<UserDetails>) {
        if (response.isSuccessful) {
            OTPVerification.showCustomToast(Toast(activity), "Verification Success", activity)
            activity.appPreferences!!.setBool("New_OTP_Verify", true)
            activity.appPreferences!!.setBool("New_AppLogin", true)
            val input = UserDetailsInput()
            input.setUserId(activity.appPreferences!!.getInt("USERID").toString())
            ApiUtils.apiService(activity).userDetailsAPI(input).enqueue(OTPVerificationResponseCallback(activity))
        } else {
            OTPVerification.showCustomToast(Toast(activity), "Please enter the valid OTP", activity)
        }
    }

    override fun onFailure(call: Call<UserDetails>, t: Throwable) {
        OTPVerification.showCustomToast(Toast(activity), "Please check your Internet Connection", activity)
    }
}
