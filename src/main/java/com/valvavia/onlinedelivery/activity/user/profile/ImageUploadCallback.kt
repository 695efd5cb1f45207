/*
 * Whatever the upload's outcome, the same details request follows, with the user id read from
 * USERID, so UploadImageReferralCallback handles the next step in every case.
 */
package com.valvavia.onlinedelivery.activity.user.profile

import android.widget.Toast
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.user.getDetails.UserDetailsInput
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** After the profile image upload, loads the saved profile, whose callback caches it and leaves. */
class ImageUploadCallback(private val screen: EditProfileScreen) : Callback<StatusMessage> {
    /**
     * Any answer, including an error status, goes straight on to the reload.
     */
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        val input = UserDetailsInput()
        input.userId = screen.appPreferences.getInt("USERID").toString()
        ApiUtils.apiService(screen).userDetailsAPI(input).enqueue(UploadImageReferralCallback(screen))
    }

    /**
     * A network failure adds a toast but still reloads the profile.
     */
    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        EditProfileScreen.showCustomToast(Toast(screen), "Please check your internet connection", screen)
        val input = UserDetailsInput()
        input.userId = screen.appPreferences.getInt("USERID").toString()
        ApiUtils.apiService(screen).userDetailsAPI(input).enqueue(UploadImageReferralCallback(screen))
    }
}
