/*
 * Lets the user choose a delivery date and time slot for a pre-order. Dates are fetched for the
 * shop saved under STORE_ID, then slots are fetched for the first date. Both lists are horizontal
 * rows whose taps go to one shared click listener, told apart by a role number. Continue proceeds
 * only when Date_Slot and Time_Slot are both non-empty, and the screen empties both keys when it
 * is created. On success it copies the date to Preorder_date, sets PRE_ORDER_Type to "1" and
 * returns to the cart.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.mart.GetPreorderDateList
import com.valvavia.onlinedelivery.model.mart.GetPreorderTimeList
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.utils.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Delivery date and time slot of a pre-order shop's cart, with its bill total. The choice becomes
 * the cart's pre-order date and slot, and the cart reopens to place the order as a pre-order.
 */
class PreOrderPaymentSelection : AppCompatActivity() {
    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preorder_payment)
        appPreferences = AppPreferences(this)
        // Emptying both keys first stops a choice left from an earlier visit from passing the
        // check in the continue button.
        appPreferences.setStr("Date_Slot", "")
        appPreferences.setStr("Time_Slot", "")
        // The total is the Int extra overall_total_amount, 0 when absent. For example, 450 shows
        // as the amount symbol, a space and 450.
        findViewById<AppCompatTextView>(R.id.total).text =
            getString(R.string.amount_symbol) + " " + intent.getIntExtra("overall_total_amount", 0)
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }
        val dates = findViewById<RecyclerView>(R.id.date_list)
        val times = findViewById<RecyclerView>(R.id.time_list)
        dates.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        times.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val shop = ShopInput()
        // The shop id is stored as an Int and sent as text.
        shop.shop_id = appPreferences.getInt("STORE_ID").toString()
        ApiUtils.apiService(this).getPreorderDate(shop).enqueue(object : Callback<GetPreorderDateList> {
            override fun onResponse(call: Call<GetPreorderDateList>, response: Response<GetPreorderDateList>) {
                // A missing body or date list ends the callback with no adapter and no message. An
                // empty list sets an empty adapter and stops before the slot request.
                val list = response.body()?.datelist?.map { it.full_date } ?: return
                dates.adapter = DateAdapter(this@PreOrderPaymentSelection, ArrayList(list))
                if (list.isEmpty()) return
                // Slots are the same every day, so the first date's list serves all dates.
                val day = ShopInput()
                day.date = list[0]
                // The slot request is sent only after the dates arrive, so the time list always
                // fills after the date list.
                ApiUtils.apiService(this@PreOrderPaymentSelection).getPreorderTimeslot(day).enqueue(object : Callback<GetPreorderTimeList> {
                    override fun onResponse(call: Call<GetPreorderTimeList>, response: Response<GetPreorderTimeList>) {
                        val slots = response.body()?.timelist ?: return
                        // Each slot is intime and outtime joined by " - ", e.g. 10:00 and 11:00
                        // give "10:00 - 11:00".
                        times.adapter = TimeAdapter(this@PreOrderPaymentSelection, ArrayList(slots.map { it.intime + " - " + it.outtime }))
                    }

                    override fun onFailure(call: Call<GetPreorderTimeList>, t: Throwable) {
                        CartListActivity.showCustomToast(Toast(this@PreOrderPaymentSelection), "Unable to load time slots, please try again", this@PreOrderPaymentSelection)
                    }
                })
            }

            // A failure only shows a toast; nothing retries, and the date list stays without an
            // adapter.
            override fun onFailure(call: Call<GetPreorderDateList>, t: Throwable) {
                CartListActivity.showCustomToast(Toast(this@PreOrderPaymentSelection), "Unable to load delivery dates, please try again", this@PreOrderPaymentSelection)
            }
        })
        findViewById<View>(R.id.continue_button).setOnClickListener {
            if (appPreferences.getStr("Date_Slot") == "" || appPreferences.getStr("Time_Slot") == "") {
                CartListActivity.showCustomToast(Toast(this), "Please select delivery date and timeslot to continue", this)
            } else {
                // Only the date is copied; the slot stays under Time_Slot.
                appPreferences.setStr("Preorder_date", appPreferences.getStr("Date_Slot"))
                appPreferences.setStr("PRE_ORDER_Type", "1")
                // CLEAR_TOP brings back an existing CartListActivity and closes the screens above
                // it, and finish also removes this one.
                startActivity(Intent(this, CartListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
                overridePendingTransition(AnimR.anim.animate_slide_left_enter, AnimR.anim.animate_slide_left_exit)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-out animation is set after the default back handling has finished the
        // activity.
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    // The dates; a tap stores Date_Slot (VotingActivityGetWalletAdapterClickListener role 26).
    open class DateAdapter(val cont: PreOrderPaymentSelection, val societyDetails: ArrayList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var appPreferences: AppPreferences? = AppPreferences(cont)
        /**
         * Binding checks only the row whose position equals selectedPosition, so -1 starts with
         * every row unchecked.
         */
        var selectedPosition = -1
        /**
         * The value is read at bind time rather than in the constructor, so TimeAdapter's override
         * applies to its rows.
         */
        open val classId = 26

        open class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: AppCompatRadioButton = view.findViewById(R.id.button)
        }

        /**
         * onCreateViewHolder calls this for each new row, so TimeAdapter can supply its own holder
         * type.
         */
        open fun holder(view: View) = MyViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            holder(LayoutInflater.from(cont).inflate(R.layout.item_date_list, parent, false))

        override fun getItemCount() = societyDetails.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder as MyViewHolder
            row.button.text = societyDetails[position]
            row.button.isChecked = position == selectedPosition
            // The listener gets the adapter, position, holder and role, so one listener class
            // serves both lists.
            row.button.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, row, classId))
        }
    }

    // The time slots; a tap stores Time_Slot (role 27).
    class TimeAdapter(cont: PreOrderPaymentSelection, slots: ArrayList<String>) : DateAdapter(cont, slots) {
        /**
         * Only the role differs; the layout, binding and selection state come from DateAdapter.
         */
        override val classId = 27

        /**
         * The subclass adds no views and still passes the cast to DateAdapter.MyViewHolder in
         * onBindViewHolder.
         */
        class MyViewHolder(view: View) : DateAdapter.MyViewHolder(view)

        override fun holder(view: View) = MyViewHolder(view)
    }
}
