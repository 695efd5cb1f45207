/*
 * Builds one saved address from a name field and an address field and posts it through
 * addUserAddress, with the user id from USERID, the address id from the intent and a pair of
 * coordinates. In edit mode a getUserAddress request first loads every address of the user and
 * fills the fields from the one whose id matches. The latitude and longitude fields are shared by
 * that load and the submit listener. A save tapped before the load answers sends the coordinates
 * read from preferences. Both a successful save and the back button leave through onBackPressed,
 * which picks the next screen.
 */
package com.valvavia.onlinedelivery.activity.user.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.profile.UserProfileActivity
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.user.address.AddUserAddressInput
import com.valvavia.onlinedelivery.model.user.address.AddUserAddressStatus
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adds a saved address at the delivery location last confirmed (HOME_USER_LAT/LONG, the place
 * that the location confirmation keeps), or edits the one of "address_id" when "edit_mode" is
 * "yes", which keeps its own place. Saving returns to the address list when opened from it
 * ("activity" = "UserProfileActivity"), else to the screen below.
 */
class AddUserAddress : AppCompatActivity() {
    private lateinit var appPreferences: `WorkDatabase$1`
    private lateinit var addressName: AppCompatEditText
    private lateinit var address: AppCompatEditText
    /**
     * These start as the confirmed location and are replaced only by the edit-mode load; the
     * submit listener reads them at tap time, not at creation.
     */
    private var latitude: String? = null
    private var longitude: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        appPreferences = `WorkDatabase$1`(this, 6)
        addressName = findViewById(R.id.name)
        address = findViewById(R.id.address)
        // The address is prefilled in both modes; in edit mode the loaded entry overwrites it once
        // the list arrives.
        address.setText(appPreferences.getStr("HOME_USER_ADDRESS2"))
        latitude = appPreferences.getStr("HOME_USER_LAT")
        longitude = appPreferences.getStr("HOME_USER_LONG")
        // This is null when the extra is absent, and it is sent unchanged as input.addressId on
        // save.
        val addressId = intent.getStringExtra("address_id")
        if (intent.getStringExtra("edit_mode") == "yes") {
            ApiUtils.apiService(this).getUserAddress(GetUserAddressInput().also { it.userId = appPreferences.getInt("USERID").toString() })
                .enqueue(object : Callback<GetUserAddressDetails> {
                    override fun onResponse(call: Call<GetUserAddressDetails>, response: Response<GetUserAddressDetails>) {
                        // The match compares the id's string form with the extra, so an addressId
                        // of 12 matches "12". A null body or no match leaves the prefilled fields
                        // as they are, with no message.
                        response.body()?.userAddressArrayList?.find { it.addressId.toString() == addressId }?.let {
                            addressName.setText(it.addressName)
                            address.setText(it.address)
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }

                    // A failed load shows a toast and leaves the screen, so nothing is edited
                    // without the stored entry.
                    override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {
                        UserProfileActivity.showCustomToast(Toast(this@AddUserAddress), "Please check your Internet Connection", this@AddUserAddress)
                        onBackPressed()
                    }
                })
        }
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.submit_button).setOnClickListener {
            // Only the address is required; an empty name is sent as an empty string.
            if (address.text.toString().isEmpty()) {
                address.error = "Enter your address"
                return@setOnClickListener
            }
            val input = AddUserAddressInput()
            input.userId = appPreferences.getInt("USERID").toString()
            input.addressId = addressId
            input.addressName = addressName.text.toString()
            input.address = address.text.toString()
            input.latitude = latitude
            input.longitude = longitude
            ApiUtils.apiService(this).addUserAddress(input).enqueue(object : Callback<AddUserAddressStatus> {
                override fun onResponse(call: Call<AddUserAddressStatus>, response: Response<AddUserAddressStatus>) {
                    // On a non-success status the toast is shown and the screen stays open, so the
                    // user can tap save again.
                    if (response.isSuccessful) onBackPressed()
                    else UserProfileActivity.showCustomToast(Toast(this@AddUserAddress), "Address not saved", this@AddUserAddress)
                }

                override fun onFailure(call: Call<AddUserAddressStatus>, t: Throwable) {
                    UserProfileActivity.showCustomToast(Toast(this@AddUserAddress), "Please check your Internet Connection", this@AddUserAddress)
                }
            })
        }
    }

    override fun onBackPressed() {
        // Opened from the list, a new UserAddress screen is started before this one finishes;
        // otherwise finishing alone returns to the screen below.
        if (intent.getStringExtra("activity") == "UserProfileActivity") startActivity(Intent(this, UserAddress::class.java))
        finish()
        overridePendingTransition(anim.animate_slide_in_left, anim.animate_slide_out_right)
    }
}
