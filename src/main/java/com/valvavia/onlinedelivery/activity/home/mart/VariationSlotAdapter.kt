package com.valvavia.onlinedelivery.activity.home.mart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.util.AppPreferences

/**
 * Lists a product's price variations as radio rows. Which row is checked comes from
 * selectedPosition, not from each RadioButton's own state.
 */
class VariationSlotAdapter(
    private val context: SingleProductActivity,
    private val societyDetails: ArrayList<AllProducts.ProductPriceVariation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 leaves every row unchecked, because no adapter position equals it.
     */
    var selectedPosition = -1 // No row selected
    var appPreferences : AppPreferences?= null
    override fun getItemCount(): Int {
        return societyDetails.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_date_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val myHolder = holder as MyViewHolder
        appPreferences = AppPreferences(context)

        if (societyDetails[position].productVariationName != null) {
            myHolder.variation_name.setText(societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName)
        }
        if (societyDetails[position].productPrice != null) {
            myHolder.variation_amount.setText(context.resources.getString(R.string.amount_symbol)+" "+societyDetails[position].productPrice)
        }
        // Set on every bind because holders are recycled. Without it, a reused view would keep the
        // check state of the row it showed before.
        myHolder.button.isChecked = position == selectedPosition

        val radioButtonClickListener1: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                myHolder.button.isChecked = true
                // Stores the chosen variation's id, price and name as strings. A null field is
                // stored as the text "null", since Kotlin's toString on null returns that.
                appPreferences!!.setStr(KeysClass.VARIATION_ID, societyDetails[position].productVariationId.toString())
                appPreferences!!.setStr(KeysClass.VARIATION_SELECTED_PRICE, societyDetails[position].productPrice.toString())
                appPreferences!!.setStr(KeysClass.VARIATION_NAME, societyDetails[position].productVariationName.toString())
                // Rebinds every row through the activity's variationAdapter, so each row's check
                // state is reset from selectedPosition.
                context!!.variationAdapter!!.notifyDataSetChanged()
                context.refreshCounter()
            }
        }
        myHolder.layout.setOnClickListener(radioButtonClickListener1)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var variation_name: TextView
        var variation_amount: TextView
        var layout: LinearLayout
        var button: RadioButton

        init {
            variation_name = itemView.findViewById<View>(R.id.variation_name) as TextView
            variation_amount = itemView.findViewById<View>(R.id.variation_amount) as TextView
            button = itemView.findViewById<View>(R.id.radioVariation) as RadioButton
            layout = itemView.findViewById<View>(R.id.LayoutRadioVariation) as LinearLayout
        }
    }
}
