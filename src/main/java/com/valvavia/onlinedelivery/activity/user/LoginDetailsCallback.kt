package com.valvavia.onlinedelivery.activity.user

import android.widget.Toast
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the login.php answer: keeps the user id under USERID, then reads the app controls, whose
 * smsOption picks the OTP screen (LoginDetailsOtpCallback). A refused login shows a toast.
 */
class LoginDetailsCallback(private val login: UserLogin, private val mobileText: String) : Callback<StatusMessage> {
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        if (response.isSuccessful) {
            login.appPreferences.setInt("USERID", response.body()!!.user_id!!)
            ApiUtils.apiService(login).getAPIKey().enqueue(LoginDetailsOtpCallback(login, mobileText))
        } else {
            login.loginButton.isEnabled = true
            UserLogin.showCustomToast(Toast(login), "Login Failed", login)
        }
    }

    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        login.loginButton.isEnabled = true
    }
}
