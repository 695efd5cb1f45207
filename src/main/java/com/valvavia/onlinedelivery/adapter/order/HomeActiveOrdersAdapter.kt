package com.valvavia.onlinedelivery.adapter.order

import android.content.Context
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.HomeSliderAdapter
import com.valvavia.onlinedelivery.model.StatusMessage

/**
 * The home screen's pager of orders in progress: each page names the shop and the order, and a tap
 * opens its tracking.
 */
class HomeActiveOrdersAdapter(val context: Context, val banners: ArrayList<StatusMessage.ActiveOrder>) :
    HomeSliderAdapter<StatusMessage.ActiveOrder>(context, banners, 13, R.layout.item_home_shop, { null }, { it.shop_name }, { "Order " + it.order_string })
