package com.valvavia.onlinedelivery.activity.home.mart

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.mart.AllProducts

/**
 * Lists the add-on price variations of one product; checking or unchecking a row reports that
 * row's position to the activity.
 */
class AddonsAdapter(
    private val activity: InstaMartServicesActivity, act: InstaMartServicesActivity, data: ArrayList<AllProducts.AddonsPriceVariation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val mData: ArrayList<AllProducts.AddonsPriceVariation> = data

    /**
     * An empty list yields zero rows.
     */
    override fun getItemCount(): Int {
        return if (mData.isNotEmpty()) {
            mData.size
        } else 0
    }




    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds because onCreateViewHolder only creates AddonsAdapterViewHolder.
        val mainHolder = holder as AddonsAdapterViewHolder
        val addonsData=mData[position]
        val addonName=addonsData.addonName.toString()
        mainHolder.addonCheck.text = addonName
        val addonPrice=addonsData.addonPrice.toString()
        mainHolder.productAmount.text=addonPrice

        // The listener is reset on every bind. Checked rows turn grey_60, unchecked rows white.
        mainHolder.addonCheck.setOnCheckedChangeListener{
          compoundButton, isChecked ->
            if(isChecked){
                // The activity receives the index into mData, not the add-on itself.
                activity.addAddonsProductItems(position)
                mainHolder.addonCheck.setBackgroundResource(R.color.grey_60)

            }else{
                activity.RemoveAddonsProductItems(position)
                mainHolder.addonCheck.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Only addon_check and product_amount are kept on the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addons, parent, false)
        val viewHolder = AddonsAdapterViewHolder(view)
        val primaryText: AppCompatTextView = view.findViewById(R.id.primaryText)
        viewHolder.addonCheck=view.findViewById(R.id.addon_check)
        val addonLayout: RelativeLayout = view.findViewById(R.id.addon_layout)
        viewHolder.productAmount=view.findViewById(R.id.product_amount)

        return viewHolder
    }

}
