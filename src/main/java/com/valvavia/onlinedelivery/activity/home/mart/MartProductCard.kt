package com.valvavia.onlinedelivery.activity.home.mart

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.mart.AllProducts

/** Looks up the product card views of service_item_product into this holder. */
fun <T : TopSeliingProductViewHolder> T.findViews(): T = apply {
    productImg = itemView.findViewById(R.id.product_img)
    productName = itemView.findViewById(R.id.product_name)
    productDescp = itemView.findViewById(R.id.product_hotel)
    productAmount = itemView.findViewById(R.id.product_amount)
    demoProductAmount = itemView.findViewById(R.id.demo_product_amount)
    amountSymbol = itemView.findViewById(R.id.amount_symbol)
    demoAmountSymbol = itemView.findViewById(R.id.demo_amount_symbol)
    offer = itemView.findViewById(R.id.offer)
    actionContainer = itemView.findViewById(R.id.action_container)
    layout = itemView.findViewById(R.id.layout)
    addToBag = itemView.findViewById(R.id.add_to_bag)
    numberPicker = itemView.findViewById(R.id.number_picker)
    product_message = itemView.findViewById(R.id.product_message)
    customizable = itemView.findViewById(R.id.customizable)
}

/**
 * Binds a mart product into its card the way the store's product lists do: the first variation's
 * price and struck-out price, the saving label, the image, whether it can be added, and the picker
 * holding the quantity already in the cart in place of the add button.
 */
fun TopSeliingProductViewHolder.bindProduct(product: AllProducts, db: DatabaseHandler, activity: Activity) {
    productName.text = product.productName?.replaceFirstChar { it.uppercase() }
    val variation = product.priceVariation.firstOrNull()
    productAmount.text = variation?.productPrice?.toString() ?: ""
    productDescp.visibility = View.GONE
    val demoPrice = variation?.demoProductPrice ?: 0
    val shown = if (demoPrice > 0) View.VISIBLE else View.GONE
    demoProductAmount.visibility = shown
    demoAmountSymbol.visibility = shown
    demoProductAmount.text = demoPrice.toString()
    demoProductAmount.paintFlags = demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    val percent = (variation?.productPrice ?: 0) * 100f / demoPrice
    offer.visibility = if (percent > 0 && percent < 100) View.VISIBLE else View.GONE
    offer.text = Math.round(100 - percent).toString() + " % OFF"
    customizable.visibility = if (product.priceVariation.size > 1 || product.addonContent.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    actionContainer.visibility = if (product.productStatus == 1 && product.shopStatus == 1) View.VISIBLE else View.INVISIBLE
    product_message.text = product.productMessage
    product_message.visibility = if (product.productStatus == 0) View.VISIBLE else View.GONE
    Glide.with(activity).load(product.productImage).placeholder(R.drawable.banner_loading)
        .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(productImg)
    val inCart = db.getRecipeList(product.productId.toString(), product.service?.serviceId.toString())
        .sumOf { it.noQuantity!!.toInt() }
    numberPicker.value = inCart
    numberPicker.visibility = if (inCart > 0) View.VISIBLE else View.GONE
    addToBag.visibility = if (inCart > 0) View.GONE else View.VISIBLE
}

/**
 * Fills the cart bar (view_cart_dialog, no_of_items, recipe_price) from every cart row and returns
 * the cart's total: each row's price with its add-ons, times its units.
 */
fun Activity.showCartBar(): Int {
    val rows = DatabaseHandler(this, 2).allCartList()
    val items = rows.sumOf { it.noQuantity!!.toInt() }
    val total = rows.sumOf { row ->
        (row.recipeFixedPrice!!.toInt() + row.addonAmount.orEmpty().split(",").sumOf { it.toIntOrNull() ?: 0 }) * row.noQuantity!!.toInt()
    }
    findViewById<View>(R.id.view_cart_dialog).visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    findViewById<TextView>(R.id.no_of_items).text = "$items " + getString(if (items == 1) R.string.item_word else R.string.items_word)
    findViewById<TextView>(R.id.recipe_price).text = "$total"
    return total
}
