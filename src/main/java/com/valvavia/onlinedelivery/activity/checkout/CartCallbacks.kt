/*
 * Fills parts of CartListActivity from server replies and connectivity events, writing straight
 * into its nullable view fields with !!, so those views must exist before any request is enqueued.
 * Most onResponse methods check isSuccessful and a non-empty payload, and otherwise call their own
 * onFailure with a fresh Throwable. That makes onFailure the one place that hides a section or
 * reports an error. The address callbacks then hand control back to the activity: one calls
 * getRestaurantName() and the other calls loadShopList() when its sheet closes.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.adapter.services.InstructionAdapter
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.model.all_products.delivery_instructions.InstructionsDetails
import com.valvavia.onlinedelivery.model.mart.GetPreorderTimeList
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Lists the time slots of the chosen pre-order date; with none, the no-slot note shows.
class PreorderTimeslotCallback(private val activity: CartListActivity) : Callback<GetPreorderTimeList> {
    /**
     * TimeslotLayout is shown before the check, so the container is visible on every reply and
     * only its contents switch between the slot row and the no-slot note.
     */
    override fun onResponse(call: Call<GetPreorderTimeList>, response: Response<GetPreorderTimeList>) {
        val slots = response.body()?.timelist
        activity.TimeslotLayout!!.visibility = View.VISIBLE
        if (!response.isSuccessful || slots.isNullOrEmpty()) return onFailure(call, Throwable())
        activity.noTimeslotLayout!!.visibility = View.GONE
        activity.preorderTimeRecyclerview!!.visibility = View.VISIBLE
        // A new horizontal layout manager and adapter are set on each reply, replacing the slots
        // shown for an earlier date.
        activity.preorderTimeRecyclerview!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        activity.preorderTimeRecyclerview!!.adapter = CartListActivity.PreorderTimesoltAdapter(activity, slots)
    }

    /**
     * Also reached from onResponse for an unsuccessful or empty reply; TimeslotLayout is not
     * touched here, so after a network error it keeps its earlier visibility.
     */
    override fun onFailure(call: Call<GetPreorderTimeList>, t: Throwable) {
        activity.preorderTimeRecyclerview!!.visibility = View.GONE
        activity.noTimeslotLayout!!.visibility = View.VISIBLE
    }
}

// Shows the reward points this order earns; an empty message hides the line.
class RewardPointsMessageCallback(private val rewardText: AppCompatTextView) : Callback<StatusMessage> {
    /**
     * The text is assigned before the visibility test, so an unsuccessful reply may set a null
     * text, but the view is then hidden; a successful reply with an empty message is hidden too.
     */
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        val message = response.body()?.message
        rewardText.text = message
        rewardText.visibility = if (response.isSuccessful && !message.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        rewardText.visibility = View.GONE
    }
}

// Shows the chosen delivery address, then loads the cart whatever the answer.
class UserAddressCallback(private val activity: CartListActivity) : Callback<GetUserAddressDetails> {
    /**
     * Every reply, successful or not, takes the onFailure path, so the address shown comes only
     * from stored preferences and never from the response body.
     */
    override fun onResponse(call: Call<GetUserAddressDetails>, response: Response<GetUserAddressDetails>) = onFailure(call, Throwable())

    override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {
        val prefs = activity.appPreferences!!
        // The row shows only for Delivery_Type "0" with a stored SELECT_ADDRESS_ID other than 0;
        // for example, type "1", or type "0" with id 0, hides it.
        activity.addressLayout1!!.visibility =
            if (prefs.getStr("Delivery_Type") == "0" && prefs.getInt("SELECT_ADDRESS_ID") != 0) View.VISIBLE else View.GONE
        // The two stored address lines are joined by a newline, and the text is set even when the
        // row is hidden.
        activity.secondaryText1!!.text = prefs.getStr("USER_ADDRESS1") + "\n" + prefs.getStr("USER_ADDRESS2")
        // Runs on every path, after the address views are updated.
        activity.getRestaurantName()
    }
}

// Lets the user pick the delivery address in a sheet; closing it reloads the cart with it.
class UserAddressLoadCallback(private val activity: CartListActivity) : Callback<GetUserAddressDetails> {
    /**
     * A new bottom sheet is built for each reply, and the "2" given to the address adapter is
     * passed on unchanged.
     */
    override fun onResponse(call: Call<GetUserAddressDetails>, response: Response<GetUserAddressDetails>) {
        val addresses = response.body()?.userAddressArrayList
        if (!response.isSuccessful || addresses.isNullOrEmpty()) return onFailure(call, Throwable())
        val sheet = BottomSheetDialog(activity)
        sheet.setContentView(R.layout.dialog_address_list)
        val list = sheet.findViewById<RecyclerView>(R.id.address_list)!!
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = PickupDropScreen.AddressAdapter(activity, addresses, "2")
        sheet.findViewById<View>(R.id.select_address)!!.setOnClickListener { sheet.dismiss() }
        // The listener is on the sheet itself, so loadShopList runs whether the sheet closes
        // through this button, the back key or a tap outside.
        sheet.setOnDismissListener { activity.loadShopList() }
        sheet.show()
    }

    /**
     * Network errors, unsuccessful replies and an empty address list all land here; no sheet opens
     * and loadShopList is not called.
     */
    override fun onFailure(call: Call<GetUserAddressDetails>, t: Throwable) {
        CartListActivity.showCustomToast(Toast(activity), "Please add a delivery address", activity)
    }
}

// Reloads the cart once the connection is back.
class NoInternetConnectionCallback(private val activity: CartListActivity) : ConnectionCallback {
    /**
     * A false value is ignored, so only a regained connection reloads the cart.
     */
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (hasActiveConnection) activity.loadCart()
    }
}

// Lists the delivery instructions; an empty list or an error hides the section.
class InstructionsDetailsCallback(private val activity: CartListActivity) : Callback<InstructionsDetails> {
    override fun onResponse(call: Call<InstructionsDetails>, response: Response<InstructionsDetails>) {
        val instructions = response.body()?.instructionlist
        // A null or empty instruction list is handled like an error, so the section shows only
        // with at least one instruction.
        if (!response.isSuccessful || instructions.isNullOrEmpty()) return onFailure(call, Throwable())
        activity.instructionLayout!!.visibility = View.VISIBLE
        activity.instructionRecyclerview!!.layoutManager = LinearLayoutManager(activity)
        activity.instructionRecyclerview!!.adapter = InstructionAdapter(activity, instructions)
    }

    override fun onFailure(call: Call<InstructionsDetails>, t: Throwable) {
        activity.instructionLayout!!.visibility = View.GONE
    }
}

// After the order image is uploaded, payment opens with the same extras as without an image.
class UpdatePhotoCallback(private val activity: CartListActivity) : Callback<StatusMessage> {
    /**
     * Only the HTTP status is checked and the body is not read; on success the payment screen gets
     * the activity's current totals, and both image fields are passed as strings via toString().
     */
    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        if (!response.isSuccessful) return onFailure(call, Throwable())
        activity.startActivity(Intent(activity, PaymentSelection::class.java)
            .putExtra("delivery_charges", activity.deliveryCharges)
            .putExtra("packing_charges", activity.packingCharges)
            .putExtra("platform_fees", activity.platformFees)
            .putExtra("tip_charges", activity.tipCharges)
            .putExtra("peak_charge", activity.peakCharges)
            .putExtra("recipe_total_amount", activity.subTotalAmount)
            .putExtra("tax_amount", activity.taxPercentageAmount)
            .putExtra("overall_total_amount", activity.overallTotalAmount)
            .putExtra("image_file", activity.ConvertImage.toString())
            .putExtra("image_status", activity.imageStatus.toString()))
        // Set right after startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
    }

    /**
     * On a failed upload the payment screen does not open and the user stays on the cart.
     */
    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        CartListActivity.showCustomToast(Toast(activity), "Image Upload server error", activity)
    }
}

// The coupon progress bars only show progress; classId names the screen.
class CouponSeekBarListener(private val classId: Int) : SeekBar.OnSeekBarChangeListener {
    /**
     * All three callbacks are empty, so moving a bar runs no code here.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
