/*
 * Collects a pick-and-drop request and prices it. Both addresses live in AppPreferences, under the
 * PICKUP keys for pickup and the USER_ keys for drop. chooseAddress loads the saved addresses into
 * a bottom sheet whose rows are handled by SliderAdapterClickListener. Closing the sheet redraws
 * both lines through showAddresses. proceed checks login, both addresses and the items text, and
 * stores the items and phone numbers. It then posts both coordinate pairs to getPickDeliverCharges
 * and opens PickupDropCartListActivity with each charge and their total.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.user.UserLogin
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.DeliveryCharges
import com.valvavia.onlinedelivery.model.all_products.deliverycharges.PickDeliveryChargeInput
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressInput
import com.valvavia.onlinedelivery.utils.AppPreferences
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pick-and-drop entry: the pickup and the drop address come from the user's saved addresses, with
 * a contact number each and the items to carry. Continue prices the trip and opens its cart.
 */
class PickupDropScreen : AppCompatActivity() {
    lateinit var appPreferences: AppPreferences
    private lateinit var pickupAddress: AppCompatTextView
    private lateinit var dropAddress: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pickup_drop)
        appPreferences = AppPreferences(this)
        pickupAddress = findViewById(R.id.pickup_address)
        dropAddress = findViewById(R.id.drop_address)
        // Called before the listeners are set, so an address chosen on an earlier visit shows at
        // once.
        showAddresses()
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        pickupAddress.setOnClickListener { chooseAddress("1") }
        dropAddress.setOnClickListener { chooseAddress("2") }
        findViewById<View>(R.id.continue_button).setOnClickListener { proceed() }
    }

    private fun showAddresses() {
        // A pickup counts as chosen when PICKUPID is non-zero. A drop counts as chosen when
        // USER_LAT is not the empty string. proceed applies the same two tests, so what is shown
        // and what is validated agree. Each line is the name or first part, a newline, then the
        // address.
        if (appPreferences.getInt("PICKUPID") != 0) pickupAddress.text = appPreferences.getStr("PICKUPSHOP") + "\n" + appPreferences.getStr("PICKUPADDRESS")
        if (appPreferences.getStr("USER_LAT") != "") dropAddress.text = appPreferences.getStr("USER_ADDRESS1") + "\n" + appPreferences.getStr("USER_ADDRESS2")
    }

    /**
     * This screen is not finished, so coming back from UserLogin lands here again and the user can
     * retry.
     */
    private fun login() {
        PickupDropPaymentSelection.showCustomToast(Toast(this), "Please Login to proceed", this)
        startActivity(Intent(this, UserLogin::class.java).putExtra("activity", "cartActivity"))
        overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
    }

    // type "1" picks the pickup address, "2" the drop address.
    private fun chooseAddress(type: String) {
        // login() returns Unit, so this return ends the method before any request is made.
        if (!appPreferences.getBool("New_AppLogin")) return login()
        val input = GetUserAddressInput()
        input.userId = appPreferences.getInt("USERID").toString()
        ApiUtils.apiService(this).getUserAddress(input).enqueue(object : Callback<GetUserAddressDetails> {
            override fun onResponse(call: Call<GetUserAddressDetails>, response: Response<GetUserAddressDetails>) {
                val addresses = response.body()?.userAddressArrayList
                // An unsuccessful response and a missing list both go to onFailure, so they show
                // the same add-an-address toast.
                if (!response.isSuccessful || addresses == null) return onFailure(call, Throwable())
                val sheet = BottomSheetDialog(this@PickupDropScreen)
                sheet.setContentView(R.layout.dialog_address_list)
                val list = sheet.findViewById<RecyclerView>(R.id.address_list)!!
                list.layoutManager = LinearLayoutManager(this@PickupDropScreen)
                // type is passed to the adapter, which tells a pickup choice from a drop choice.
                list.adapter = AddressAdapter(this@PickupDropScreen, addresses, type)
                // Add address opens AddUserAddress (Snackbar role 23, or 24 on an empty sheet).
                val addAddress = sheet.findViewById<View>(R.id.add_address)!!
                addAddress.visibility = View.VISIBLE
                addAddress.setOnClickListener(if (addresses.isEmpty()) `Snackbar$$ExternalSyntheticLambda1`(24, sheet, this@PickupDropScreen)
                    else `Snackbar$$ExternalSyntheticLambda1`(23, this@PickupDropScreen, sheet))
                sheet.findViewById<View>(R.id.select_address)!!.setOnClickListener { sheet.dismiss() }
                // Every dismissal redraws both address lines from preferences, whether from the
                // select button, back or a tap outside.
                sheet.setOnDismissListener { showAddresses() }
                sheet.show()
            }

            override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {
                PickupDropPaymentSelection.showCustomToast(Toast(this@PickupDropScreen), "Please add an address in your profile", this@PickupDropScreen)
            }
        })
    }

    private fun proceed() {
        if (!appPreferences.getBool("New_AppLogin")) return login()
        val items = findViewById<AppCompatEditText>(R.id.items).text.toString().trim()
        // The checks run in order and only the first failing one is reported. For example, with no
        // pickup chosen and no items, only the pickup message shows.
        val message = when {
            appPreferences.getInt("PICKUPID") == 0 -> "Please select the pickup address"
            appPreferences.getStr("USER_LAT") == "" -> "Please select the drop address"
            items.isEmpty() -> "Please enter the items to pick up"
            else -> null
        }
        if (message != null) return PickupDropPaymentSelection.showCustomToast(Toast(this), message, this)
        // Items and both phone numbers are stored before pricing, whether or not the request
        // succeeds. The phone numbers are stored as typed and may be empty.
        appPreferences.setStr("PICKUPITEMS", items)
        appPreferences.setStr("PICKUPMOBILE", findViewById<AppCompatEditText>(R.id.pickup_mobile).text.toString())
        appPreferences.setStr("DELIVERYMOBILE", findViewById<AppCompatEditText>(R.id.drop_mobile).text.toString())
        val input = PickDeliveryChargeInput()
        input.user_id = appPreferences.getInt("USERID")
        // The pickup coordinates come from the PICKUPLATI and PICKUPALONG keys and the drop
        // coordinates from USER_LAT and USER_LONG.
        input.pickupLatitude = appPreferences.getStr("PICKUPLATI")
        input.pickupLongitude = appPreferences.getStr("PICKUPALONG")
        input.dropLatitude = appPreferences.getStr("USER_LAT")
        input.dropLongitude = appPreferences.getStr("USER_LONG")
        ApiUtils.apiService(this).getPickDeliverCharges(input).enqueue(object : Callback<DeliveryCharges> {
            override fun onResponse(call: Call<DeliveryCharges>, response: Response<DeliveryCharges>) {
                val charges = response.body()
                if (!response.isSuccessful || charges == null) {
                    // On an error response the server's JSON message is shown. A missing error
                    // body, non-JSON text or a missing message field falls back to the fixed text.
                    val error = try { JSONObject(response.errorBody()!!.string()).getString("message") } catch (e: Exception) { "Pick and drop is not available for these addresses" }
                    return PickupDropPaymentSelection.showCustomToast(Toast(this@PickupDropScreen), error, this@PickupDropScreen)
                }
                // Each missing part counts as 0, and the platform fee counts only when
                // platform_fees_status is "1". For example, delivery 40, a fee of 5 with status
                // "1" and peak 10 give an overall_total_amount of 55. With status "0" the total is
                // 50.
                val delivery = charges.deliveryCharge?.toInt() ?: 0
                val platform = if (charges.platform_fees_status == "1") charges.platform_fees?.toInt() ?: 0 else 0
                val peak = charges.peakCharge ?: 0
                // The image_file extra is always empty from this screen, and activity names the
                // caller for the cart.
                startActivity(Intent(this@PickupDropScreen, PickupDropCartListActivity::class.java)
                    .putExtra("activity", "PickupDropScreen")
                    .putExtra("delivery_charges", delivery)
                    .putExtra("platform_fees", platform)
                    .putExtra("peak_charges", peak)
                    .putExtra("peak_comment", charges.peakCommend)
                    .putExtra("overall_total_amount", delivery + platform + peak)
                    .putExtra("image_file", ""))
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }

            // Only a network-level failure reaches here. Error responses are handled in
            // onResponse.
            override fun onFailure(call: Call<DeliveryCharges>, t: Throwable) {
                PickupDropPaymentSelection.showCustomToast(Toast(this@PickupDropScreen), "Please check your Internet Connection", this@PickupDropScreen)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    /**
     * The saved addresses in a sheet. type "1" fills the pickup keys and "2" the delivery
     * address (SliderAdapterClickListener role 4).
     */
    class AddressAdapter(val cont: AppCompatActivity, val mData: ArrayList<GetUserAddressDetails.SevaganGetUserAddress>, val type: String) :
        RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
        /**
         * AppPreferences is built from the activity context passed in, so rows read and write the
         * same preferences as the screen.
         */
        var appPreferences: AppPreferences? = AppPreferences(cont)
        /**
         * Starts at -1, so no radio button is checked until this index changes. Binding checks
         * only the row at this index.
         */
        var selected_position = -1

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: AppCompatRadioButton = view.findViewById(R.id.button)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(cont).inflate(R.layout.item_date_list, parent, false))

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The address name and the address are joined by a newline into the button's two
            // lines.
            holder.button.text = mData[position].addressName + "\n" + mData[position].address
            holder.button.isChecked = position == selected_position
            // Each bind sets a new listener that carries this adapter, the current position and
            // role 4.
            holder.button.setOnClickListener(SliderAdapterClickListener(this, position, 4))
        }
    }
}
