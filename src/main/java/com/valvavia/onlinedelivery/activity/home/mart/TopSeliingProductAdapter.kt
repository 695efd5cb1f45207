package com.valvavia.onlinedelivery.activity.home.mart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.AppPreferences
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.mart.AllProducts
import java.io.IOException

/**
 * Binds the mart product cards. The list is nullable, but getItemCount and onBindViewHolder assert
 * it is non-null, so a null list throws on first use.
 */
class TopSeliingProductAdapter(
    private val activity: SingleProductActivity,
    context: Context,
    val allProductsArrayList: ArrayList<AllProducts>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val cont = context
    var mLastClickTime: Long = 0
    var appPreferences: AppPreferences? = null
    var orderProductDatabase: DatabaseHandler? = null


    override fun getItemCount(): Int {
        return allProductsArrayList!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as TopSeliingProductViewHolder
        // Both helpers are rebuilt on every bind, so these fields only ever hold the ones from the
        // most recent bind.
        appPreferences = AppPreferences(cont)
        orderProductDatabase = DatabaseHandler(cont)
        if (allProductsArrayList!![i].productName != null && allProductsArrayList[i].productName != "") {
            val itemName = allProductsArrayList[i].productName!!.capitalize()
            viewHolder.productName.text = itemName
            viewHolder.productName.isSelected = true
        }
        viewHolder.layout.setOnClickListener(LayoutClickListener(this, i, activity))
        if (allProductsArrayList[i].priceVariation.isNotEmpty() && allProductsArrayList[i].priceVariation[0].demoProductPrice != null) {
            // Both prices must be set when a variation exists. A null productPrice throws here.
            val productPrice = allProductsArrayList[i].priceVariation[0].productPrice!!.toFloat()
            val itemDiscountPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice!!.toFloat()
            // This is the sale price as a share of the old price. For example, 80 / 100 * 100 =
            // 80, which shows "20 % OFF". A zero demo price gives Infinity or NaN, which fails the
            // range check and hides the badge, as does a price at or above the old one.
            val offerInpercentage = (productPrice / itemDiscountPrice) * 100
            if (offerInpercentage > 0 && offerInpercentage < 100) {
                viewHolder.offer.visibility = View.VISIBLE
                viewHolder.offer.text = "${Math.round(100 - offerInpercentage)} % OFF"
            } else {
                viewHolder.offer.visibility = View.GONE
            }
        } else {
            viewHolder.offer.visibility = View.GONE
        }
        // The picker and add button are only switched when the cart holds something.
        if (!orderProductDatabase!!.isCartEmpty() && allProductsArrayList[i].priceVariation != null) {
            if (allProductsArrayList[i].priceVariation.isNotEmpty()) {
                // A match needs the product id, the first variation's id and the service id. A
                // null service throws.
                if (orderProductDatabase!!.recipePresent(
                        allProductsArrayList[i].productId.toString(),
                        allProductsArrayList[i].priceVariation[0].productVariationId.toString(),
                        allProductsArrayList[i].service!!.serviceId.toString()
                    ) != 0
                ) {
                    viewHolder.addToBag.visibility = View.GONE
                    // This sums every cart row for the product id across all variations. For
                    // example, 2 of one size plus 3 of another shows 5.
                    var totalQuantity = 0
                    val orderProducts =
                        orderProductDatabase!!.cartItemsFor(allProductsArrayList[i].productId.toString())
                    for (j in orderProducts.indices)
                        totalQuantity += orderProducts[j].quantity!!
                    viewHolder.numberPicker.value = totalQuantity
                    viewHolder.numberPicker.visibility = View.VISIBLE
                } else {
                    viewHolder.numberPicker.visibility = View.GONE
                    viewHolder.addToBag.visibility = View.VISIBLE
                }
            }

        }
        if (allProductsArrayList[i].priceVariation.isNotEmpty()) {
            viewHolder.productAmount.text = "" + allProductsArrayList[i].priceVariation[0].productPrice
            // The variation text is filled in but kept hidden.
            viewHolder.productDescp.visibility = View.GONE
            viewHolder.productDescp.text =
                "${allProductsArrayList[i].priceVariation[0].productVariationName} ${allProductsArrayList[i].priceVariation[0].productVariationUnitName}"
            val demoItemPrice = allProductsArrayList[i].priceVariation[0].demoProductPrice
            if (demoItemPrice != null) {
                // A negative demo price leaves the struck-through old price as it was.
                if (demoItemPrice > 0) {
                    viewHolder.demoAmountSymbol.visibility = View.VISIBLE
                    viewHolder.demoProductAmount.visibility = View.VISIBLE
                    viewHolder.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation[0].demoProductPrice
                    viewHolder.demoProductAmount.paintFlags =
                        viewHolder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    viewHolder.demoAmountSymbol.paintFlags =
                        viewHolder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else if (allProductsArrayList[i].priceVariation[0].demoProductPrice != null && allProductsArrayList[i].priceVariation[0].demoProductPrice == 0) {
                    viewHolder.demoAmountSymbol.visibility = View.GONE
                    viewHolder.demoProductAmount.visibility = View.GONE
                }
            } else {
                viewHolder.demoAmountSymbol.visibility = View.GONE
                viewHolder.demoProductAmount.visibility = View.GONE
            }
        }
        // The last argument tells the listener which view was tapped: 0 for the add button, 1 for
        // the image.
        viewHolder.addToBag.setOnClickListener(
            ProductClickListener(
                this,
                i,
                activity,
                viewHolder,
                0
            )

        )
        // A running flash sale caps the cart at the product's flash maximum
        if (allProductsArrayList[i].flash_sale_status != null && (allProductsArrayList[i].flash_sale_status == 0 || allProductsArrayList[i].flash_sale_status == 1)) {
            if (allProductsArrayList[i].flash_sale_status == 1) {
                if (allProductsArrayList[i].flash_sale_status != null && allProductsArrayList[i].flash_sale_status != 0) {
                    // "Cart_Limit" is a shared preference, not a per-product value. A flash
                    // product overwrites it here.
                    appPreferences!!.setStr("Cart_Limit", allProductsArrayList[i].flash_cart_maximum!!.toString())
                    viewHolder.numberPicker.max = allProductsArrayList[i].flash_cart_maximum!!
                } else {
                    // Writing back the value just read changes nothing. The picker maximum becomes
                    // whatever was stored last, which may be a flash maximum left by another
                    // product. A non-numeric stored value throws in toInt.
                    appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                    viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
                }
            } else {
                appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
            }

        } else {
            appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
            viewHolder.numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
        }
        viewHolder.numberPicker.setValueChangedListener(
            ValueChangedListener(
                this,
                i,
                activity,
                viewHolder
            )
        )
        // Status 1 shows an orderable card and status 0 shows an unavailable one with its message.
        // With a null status the action, image and message views are left as they were.
        if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
            if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 1) {
                viewHolder.actionContainer.visibility = View.VISIBLE
            } else if (allProductsArrayList[i].shopStatus != null && allProductsArrayList[i].shopStatus == 0) {
                // INVISIBLE keeps the action area's space so the card layout does not shift
                // between open and closed shops.
                viewHolder.actionContainer.visibility = View.INVISIBLE
            }
            // The card is marked customizable when there is more than one variation, or a single
            // variation with add-ons. With no variations the marker is left unchanged.
            if (allProductsArrayList[i].priceVariation.size > 1) {
                viewHolder.customizable.visibility = View.VISIBLE
            } else if (allProductsArrayList[i].priceVariation.size == 1) {
                if (allProductsArrayList[i].addonContent.isNotEmpty()) {
                    viewHolder.customizable.visibility = View.VISIBLE
                } else {
                    viewHolder.customizable.visibility = View.INVISIBLE
                }
            }
            if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
                viewHolder.productImg.visibility = View.VISIBLE
                try {
                    // A failed download shows banner_loading through error(). The catch blocks
                    // only cover exceptions thrown while the request is being set up.
                    Glide.with(activity)
                        .load(allProductsArrayList[i].productImage)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(viewHolder.productImg)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                viewHolder.productImg.visibility = View.GONE
            }
            viewHolder.product_message.visibility = View.GONE
        } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {
            viewHolder.actionContainer.visibility = View.INVISIBLE
            if (allProductsArrayList[i].productImage != null && allProductsArrayList[i].productImage != "") {
                viewHolder.productImg.visibility = View.VISIBLE
                try {
                    Glide.with(activity)
                        .load(allProductsArrayList[i].productImage)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(viewHolder.productImg)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                viewHolder.productImg.visibility = View.GONE
            }
            viewHolder.product_message.text = allProductsArrayList[i].productMessage
            viewHolder.product_message.visibility = View.VISIBLE
        }
        viewHolder.productImg
            .setOnClickListener(ProductClickListener(this, i, activity, viewHolder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached here, because the RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_item_product, parent, false)
        val viewHolder = TopSeliingProductViewHolder(view)
        viewHolder.productImg = view.findViewById(R.id.product_img)
        viewHolder.productName = view.findViewById(R.id.product_name)
        viewHolder.productDescp = view.findViewById(R.id.product_hotel)
        viewHolder.productAmount = view.findViewById(R.id.product_amount)
        viewHolder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
        viewHolder.amountSymbol = view.findViewById(R.id.amount_symbol)
        viewHolder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
        viewHolder.offer = view.findViewById(R.id.offer)
        viewHolder.actionContainer = view.findViewById(R.id.action_container)
        viewHolder.layout = view.findViewById(R.id.layout)
        viewHolder.addToBag = view.findViewById(R.id.add_to_bag)
        viewHolder.numberPicker = view.findViewById(R.id.number_picker)
        viewHolder.product_message = view.findViewById(R.id.product_message)
        viewHolder.customizable = view.findViewById(R.id.customizable)
        return viewHolder
    }
}
