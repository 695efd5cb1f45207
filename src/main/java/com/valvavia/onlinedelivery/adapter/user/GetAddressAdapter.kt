/*
 * Shows each saved address in an item_address row with edit and delete controls. Edit opens
 * AddUserAddress in edit mode for that address and closes the list screen. Delete sends the user
 * and address ids to the server and, on an HTTP success, asks the activity to load the list again,
 * which is how a deleted row disappears.
 */
package com.valvavia.onlinedelivery.adapter.user

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.address.AddUserAddress
import com.valvavia.onlinedelivery.activity.user.address.UserAddress
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.user.address.DeleteUserAddressInput
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The saved addresses, each with its name and text, to edit or delete. */
class GetAddressAdapter(private val activity: UserAddress, private val addresses: ArrayList<GetUserAddressDetails.SevaganGetUserAddress>) :
    RecyclerView.Adapter<GetAddressAdapter.ViewHolder>() {

    /**
     * Looks the four views up once per inflated row, so binding only sets text and listeners.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: AppCompatTextView = v.findViewById(R.id.name)
        val address: AppCompatTextView = v.findViewById(R.id.address)
        val edit: View = v.findViewById(R.id.change_btn)
        val delete: View = v.findViewById(R.id.remove_product)
    }

    override fun getItemCount() = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = addresses[position]
        holder.name.text = item.addressName
        holder.address.text = item.address
        holder.edit.setOnClickListener {
            // All extras are strings: edit_mode is "yes" and address_id is the id's text, so an id
            // of 7 is sent as "7".
            activity.startActivity(Intent(activity, AddUserAddress::class.java).putExtra("edit_mode", "yes")
                .putExtra("address_id", item.addressId.toString()).putExtra("activity", "UserProfileActivity"))
            activity.finish()
            // Called after startActivity and finish so that the slide animation applies to this
            // screen switch.
            activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
        holder.delete.setOnClickListener {
            val input = DeleteUserAddressInput()
            input.userId = activity.appPreferences.getInt("USERID").toString()
            input.addressId = item.addressId.toString()
            ApiUtils.apiService(activity).deleteUserAddress(input).enqueue(object : Callback<StatusMessage> {
                override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
                    // Only the HTTP status is checked: any 2xx reply reloads the list whatever the
                    // StatusMessage says, and a non-2xx reply does nothing visible.
                    if (response.isSuccessful) activity.getUserAddressDetails()
                }

                // Runs on a network or parse failure; the list is left as it was.
                override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
                    Toast.makeText(activity, "Could not delete the address. Please try again.", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
