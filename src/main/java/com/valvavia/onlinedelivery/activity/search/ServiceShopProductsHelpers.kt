package com.valvavia.onlinedelivery.activity.search

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityUtils
import com.valvavia.onlinedelivery.activity.dealOfDay.productIdValue
import com.valvavia.onlinedelivery.activity.dealOfDay.shopIdText
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails.AllProducts

// The helpers of the shop-products search rows, in the receiver form the rows call them in.
fun Any?.formatText() = SplashActivityUtils.formatText(this)
fun AppCompatTextView.formatTextInto(value: String) { text = value }
fun OrderProducts.sumQuantity(count: Int) = SplashActivityUtils.sumQuantity(this, count)
// The cart keys of a product: its id and its shop.
fun AllProducts.productIdKey() = productIdValue(this)
fun AllProducts.shopIdKey() = shopIdText(this)

fun ImageView.imageLoad(context: Context, url: String?) {
    Glide.with(context).load(url).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).into(this)
}
