// Not ZXing's class (ZXing is not on the class path): the app's callback for update_location.php,
// under the name the original build gave it. The screens ignore the answer; classId tells them apart.
package com.google.zxing

import com.valvavia.onlinedelivery.model.StatusMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultiFormatWriter(val classId: Int) : Callback<StatusMessage> {
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {}

    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {}
}
