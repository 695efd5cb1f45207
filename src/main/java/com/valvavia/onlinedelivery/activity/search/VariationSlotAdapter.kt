package com.valvavia.onlinedelivery.activity.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

/**
 * Lists the price variations of one product as single-choice rows; only one row is checked at a
 * time.
 */
class VariationSlotAdapter(
    val mContext: SearchRestaurantsProductsActivity,
    val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    val context: SearchRestaurantsProductsActivity
    var appPreferences: `WorkDatabase$1`? = null
    /**
     * -1 means no variation is chosen yet, so every row starts unchecked.
     */
    var selectedPosition = -1

    init {
        context = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val view: View =
            layoutInflater.inflate(R.layout.item_date_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int)
    {
        var viewHolder = holder as MyViewHolder
        appPreferences = `WorkDatabase$1`(mContext, 6)

        if(societyDetails[i].productVariationName!=null)
        {
            // The name and the unit name are joined with a space, e.g. "500" and "g" give "500 g".
            var varationName = societyDetails[i].productVariationName+" "+societyDetails[i].productVariationUnitName
            viewHolder.variation_name.setText(varationName)
        }
        if(societyDetails[i].productPrice!=null)
        {
            // The price is shown after the amount_symbol string and a space.
            viewHolder.variation_amount.setText(context.getResources().getString(R.string.amount_symbol)+" "+societyDetails[i].productPrice)
        }

        holder!!.button.isChecked = i == selectedPosition
        holder.layout.setOnClickListener(View.OnClickListener {
            // Rebinding the old row unchecks it and rebinding the new row checks it, so only these
            // two rows are redrawn.
            notifyItemChanged(selectedPosition)
            selectedPosition = i
            notifyItemChanged(selectedPosition)
        })
    }

    override fun getItemCount(): Int {
        var societyList = 0
        societyList = societyDetails.size
        return societyList
    }
}
