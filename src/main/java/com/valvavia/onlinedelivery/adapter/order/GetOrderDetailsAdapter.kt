/*
 * Binds each order to an item_order row and routes taps to other screens. The row opens TrackMap.
 * The rating button, shown only for delivered unrated orders, opens RatingScreen. Both pass the
 * order id and play the left-slide transition.
 */
package com.valvavia.onlinedelivery.adapter.order

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.order.RatingScreen
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.model.all_products.getorderstails.GetOrderDetails

/**
 * The user's orders: shop, order number, date, amount and status. A tap opens the order's status
 * and tracking; a delivered order without a rating offers the rating screen.
 */
class GetOrderDetailsAdapter(private val activity: Activity, private val orders: List<GetOrderDetails.GetOrder>) :
    RecyclerView.Adapter<GetOrderDetailsAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val shopName: AppCompatTextView = v.findViewById(R.id.shop_name)
        val orderId: AppCompatTextView = v.findViewById(R.id.order_id)
        val date: AppCompatTextView = v.findViewById(R.id.booking_date_time)
        val amount: AppCompatTextView = v.findViewById(R.id.total_amount)
        val status: AppCompatTextView = v.findViewById(R.id.order_status)
        val rate: AppCompatTextView = v.findViewById(R.id.rating_button)
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        holder.shopName.text = order.shopName
        holder.orderId.text = order.orderString
        holder.date.text = order.orderDate
        holder.amount.text = activity.getString(R.string.amount_symbol) + " " + order.totalAmount
        // orderStatus indexes the order_status string array, so it must be non-null and inside
        // that array's bounds.
        holder.status.text = activity.resources.getStringArray(R.array.order_status)[order.orderStatus!!]
        // A self pickup is done at status 5, every other order at 7.
        val delivered = order.orderStatus == if (order.orderType == 0 && order.deliveryType == 1) 5 else 7
        // For example, orderType 0, deliveryType 1 and status 5 count as delivered, while
        // orderType 1 at status 5 does not. A rating of 0 means not yet rated.
        holder.rate.visibility = if (delivered && order.rating == 0) View.VISIBLE else View.GONE
        // The listener is set on every row but only matters when the button is visible.
        holder.rate.setOnClickListener {
            activity.startActivity(Intent(activity, RatingScreen::class.java).putExtra("order_id", order.orderId))
            // The transition is set right after startActivity so it applies to this launch.
            activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
        holder.itemView.setOnClickListener {
            // TrackMap gets an empty timer and "OrderStatus" as the calling activity alongside the
            // order id.
            activity.startActivity(Intent(activity, TrackMap::class.java).putExtra("order_id", order.orderId).putExtra("timer", "").putExtra("activity", "OrderStatus"))
            activity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
        }
    }
}
