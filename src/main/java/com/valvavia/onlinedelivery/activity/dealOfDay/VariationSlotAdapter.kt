/*
 * Lists a product's price variations as single-choice rows. When a row is tapped, it records that
 * variation as the chosen one and updates the deal screen's bottom bar. selectedPosition holds the
 * tapped row, and each bind checks the radio button of that row only. As a result, a tap followed
 * by notifyDataSetChanged moves the check mark to the new row. The tapped variation's name, price,
 * unit and id are written to the `WorkDatabase$1` object. The screen then reads the text and the
 * price back from that same object.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import java.util.ArrayList

class VariationSlotAdapter(
    val mContext: DealProductsDetails,
    val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: DealProductsDetails
    var appPreferences: `WorkDatabase$1`? = null
    /**
     * The value -1 matches no row, so no radio button is checked until the user taps one.
     */
    var selectedPosition = -1

    init {
        this.context = mContext
    }

    override fun getItemCount(): Int {
        return societyDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val categoryHolder = holder as MyViewHolder
        // A new preferences object is created on every bind and replaces the one already held in
        // the field.
        appPreferences = `WorkDatabase$1`(mContext, 6)
        // A null name or a null price leaves that text view as it was.
        if (societyDetails[pos].productVariationName != null) {
            categoryHolder.variation_name.text =
                societyDetails[pos].productVariationName + " " + societyDetails[pos].productVariationUnitName

        }
        if (societyDetails[pos].productPrice != null) {
            categoryHolder.variation_amount.text =
                (context.resources.getString(R.string.amount_symbol) + " " + societyDetails[pos].productPrice)
        }
        categoryHolder.button.isChecked = (pos == selectedPosition)
        categoryHolder.layout.setOnClickListener {
            selectedPosition = pos
            // Rebinds every row, so the button that was checked before is cleared.
            notifyDataSetChanged()
            // Calling toString on a null name or price stores the text "null".
            appPreferences!!.setVariationText(societyDetails[pos].productVariationName.toString())
            appPreferences!!.setVariationPrice(societyDetails[pos].productPrice.toString())
            appPreferences!!.setVariationName(societyDetails[pos].productVariationName.toString())
            appPreferences!!.setStr(
                "Variation_NAME",
                societyDetails[pos].productVariationName.toString()
            )
            appPreferences!!.setStr(
                "VARIATION_UNIT",
                societyDetails[pos].productVariationUnitName.toString()
            )
            appPreferences!!.setProductId(societyDetails[pos].id)
            // Choosing a variation resets the stored order quantity to one.
            appPreferences!!.setStr("orderQuantity", "1")
            context.binding.variationNameTv.text = appPreferences!!.variationText
            context.binding.bottomProductPrice.text =
                context.resources.getString(R.string.amount_symbol) + " " + appPreferences!!.variationPrice
            // After a choice, the variation picker and the quantity-decrease control are hidden,
            // and the cart button reads View Cart.
            context.binding.variationLayout.visibility = View.GONE
            context.binding.productVariation.visibility = View.GONE
            context.binding.reduceQty.visibility = View.GONE
            context.binding.cart.text = "View Cart"

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Rows reuse the item_date_list layout, where timeText holds the variation name and
        // MrpText holds the price.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
        return MyViewHolder(view)
    }

    private class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var variation_name: AppCompatTextView = view.findViewById(R.id.timeText)
        var variation_amount: AppCompatTextView = view.findViewById(R.id.MrpText)
        var layout: LinearLayout = view.findViewById(R.id.layout)
        var button: AppCompatRadioButton = view.findViewById(R.id.button)

    }
}
