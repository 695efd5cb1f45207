/*
 * A generic adapter turns each item into four values through line and writes them into an
 * item_order_product row. The two subclasses supply line for products and combos.
 */
package com.valvavia.onlinedelivery.adapter.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.GetSingleOrderDetails

/** One line per ordered item of an order: name, details, quantity and line total. */
open class OrderLinesAdapter<T>(private val context: Context, private val items: List<T>, private val line: (T) -> List<Any?>) :
    RecyclerView.Adapter<OrderLinesAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The order of these views matches the order of the values line returns.
         */
        val texts = listOf<AppCompatTextView>(v.findViewById(R.id.product_name), v.findViewById(R.id.variation_name), v.findViewById(R.id.items), v.findViewById(R.id.product_amount))
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Destructuring a list takes its first four elements, so line must return at least four.
        val (name, details, quantity, total) = line(items[position])
        // A null name prints as "null".
        holder.texts[0].text = name.toString()
        // A null second value, as combos give, leaves the details line empty.
        holder.texts[1].text = details?.toString() ?: ""
        // A quantity of 2 shows as "x 2".
        holder.texts[2].text = "x $quantity"
        holder.texts[3].text = context.getString(R.string.amount_symbol) + " " + total
    }
}

/** The products of an order, with their variation and add-ons. */
class GetSingleOrderRecipesAdapter(context: Context, products: List<GetSingleOrderDetails.SingleGetOrder.Product>) :
    OrderLinesAdapter<GetSingleOrderDetails.SingleGetOrder.Product>(context, products, {
        /**
         * Details join the variation name and any add-ons; for example, Large with add-ons Cheese
         * and Olives gives "Large, Cheese, Olives".
         */
        listOf(it.product_name, listOf(it.variation_name).plus(it.addons ?: emptyList()).joinToString(", "), it.quantity, it.total)
    })

/** The combos of an order. */
class GetSingleComboOrderRecipesAdapter(context: Context, combos: List<GetSingleOrderDetails.SingleGetOrder.Combo>) :
    OrderLinesAdapter<GetSingleOrderDetails.SingleGetOrder.Combo>(context, combos, { listOf(it.combo_name, null, it.quantity, it.total) })
