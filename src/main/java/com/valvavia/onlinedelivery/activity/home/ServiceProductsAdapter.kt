package com.valvavia.onlinedelivery.activity.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

import java.io.IOException

/**
 * Binds home product rows. Price, discount and the cart lookup all read only the first entry of
 * priceVariation.
 */
class ServiceProductsAdapter(private val screen: HomeMainScreen, val cont: Context, val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var appPreferences: AppPreferences? = null
    var orderProductDatabase: DatabaseHandler? = null


    override fun getItemCount(): Int {
        return allProductsArrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as ViewHolder?
        val layoutInflater = cont
        // These are recreated on every bind, so the fields hold the instances made for the most
        // recently bound row.
        appPreferences = AppPreferences(layoutInflater, 6)
        orderProductDatabase = DatabaseHandler(layoutInflater, 2)

        holder!!.productName.text = allProductsArrayList[i].productName!!.capitalize().format()
        holder.productName.isSelected = true

        // INVISIBLE rather than GONE keeps the shop line's space, so rows without a shop keep the
        // same height.
        if (allProductsArrayList[i].shopName == null || allProductsArrayList[i].shopName == "") {
            holder.productHotel.visibility = View.INVISIBLE
        } else {
            holder.productHotel.isSelected = true
            holder.productHotel.visibility = View.VISIBLE
            holder.productHotel.text = allProductsArrayList[i].shopName!!.capitalize().format()
        }

        holder.view_more.visibility = View.GONE

        holder.view_more.setOnClickListener(AppDetailsClickListener(holder, 8))

        holder.bestSellerLayout.visibility = View.GONE

        // Only 0 and 1 set an icon. Null or any other value leaves the image the holder already
        // showed.
        if (allProductsArrayList[i].productType != null && allProductsArrayList[i].productType == 0) {
            holder.vegNonVeg.setImageResource(R.drawable.nonveg)
        } else if (allProductsArrayList[i].productType != null && allProductsArrayList[i].productType == 1) {
            holder.vegNonVeg.setImageResource(R.drawable.veg)
        }

        val isEmpty = orderProductDatabase!!.isDatabaseEmpty
        val addToBag = holder.addToBag
        val numberPicker = holder.numberPicker

        // The cart match uses the first variation's id, but the count shown sums every cart row
        // for the product id. For example, cart rows with quantities 2 and 3 show 5.
        if (!isEmpty && allProductsArrayList[i].priceVariation != null && !allProductsArrayList[i].priceVariation!!.isEmpty()) {

            var getCount = orderProductDatabase!!.recipePresent(allProductsArrayList[i].productId.toString() + "", allProductsArrayList[i].priceVariation!![0].variationId.toString() + "", allProductsArrayList[i].service!!.serviceId.toString() + "")
            if (getCount != 0) {
                addToBag.visibility = View.GONE
                val orderProductsArrayList = orderProductDatabase!!.cartProduct(allProductsArrayList[i].productId!!.toString())
                getCount = 0
                for (index in orderProductsArrayList.indices) {
                    getCount += orderProductsArrayList[index].selectedQuantity!!.toInt()
                }
                numberPicker.value = getCount
                numberPicker.visibility = View.VISIBLE
            } else {
                numberPicker.visibility = View.GONE
                addToBag.visibility = View.VISIBLE
            }
        }

        if (!allProductsArrayList[i].priceVariation!!.isEmpty()) {

            // Example: price 80 and demo price 100 give diff 0.8, a = 80 and d1 = 20, shown as "20
            // % OFF".
            val diff = allProductsArrayList[i].priceVariation!![0].productPrice!!.toFloat() / allProductsArrayList[i].priceVariation!![0].demoProductPrice!!.toFloat()
            val d = 100f
            val a = d * diff

            // A price at or above the demo price makes a ≥ 100, so no offer is shown. A percentage
            // that rounds to 0 (a = 99.7) is hidden too.
            if (a > 0f && a < 100f) {
                val d1 = d - a
                if (Math.round(d1) != 0) {
                    holder.offer.visibility = View.VISIBLE
                    holder.offer.text = Math.round(d1).toString() + " % OFF"
                } else {
                    holder.offer.visibility = View.GONE
                }
            } else {
                holder.offer.visibility = View.GONE
            }
        } else {
            holder.offer.visibility = View.GONE
        }

        if (allProductsArrayList[i].priceVariation!!.isNotEmpty()) {
            holder.productAmount.text = allProductsArrayList[i].priceVariation!![0].productPrice.toString().format()
            val demoAmount = allProductsArrayList[i].priceVariation!![0].demoProductPrice
            if (demoAmount != null && demoAmount > 0) {
                holder.demoAmountSymbol.visibility = View.VISIBLE
                holder.demoProductAmount.visibility = View.VISIBLE
                holder.demoProductAmount.text = "" + allProductsArrayList[i].priceVariation!![0].demoProductPrice!!
                // The strike-through flag is OR-ed in and never cleared here. The other branches
                // hide these views, so a recycled holder does not show it.
                holder.demoProductAmount.paintFlags = holder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.demoAmountSymbol.paintFlags = holder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else if (demoAmount != null && demoAmount == 0) {
                holder.demoAmountSymbol.visibility = View.GONE
                holder.demoProductAmount.visibility = View.GONE
            } else if (demoAmount == null) {
                holder.demoAmountSymbol.visibility = View.GONE
                holder.demoProductAmount.visibility = View.GONE
            }
        }

        // Listeners are set again on every bind, so a recycled holder acts on the position it now
        // shows.
        holder.addToBag.setOnClickListener(BagClickListener(this, i, screen, holder, 7))
        // Flash-sale products cap the quantity at their own maximum
        if (allProductsArrayList[i].flash_sale_status != null && (allProductsArrayList[i].flash_sale_status == 1)) {
            if (allProductsArrayList[i].flash_sale_status == null || allProductsArrayList[i].flash_sale_status == 0) {
                appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
                // "Cart_Limit" must hold a numeric string, or toInt() throws
                // NumberFormatException.
                numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
            } else {
                // The flash maximum is written into the shared "Cart_Limit" preference. Rows bound
                // later that take the non-flash path read this value as their limit.
                appPreferences!!.setStr("Cart_Limit", allProductsArrayList[i].flash_cart_maximum!!.toString())
                numberPicker.max = allProductsArrayList[i].flash_cart_maximum!!
            }
        } else {
            appPreferences!!.setStr("Cart_Limit", appPreferences!!.getStr("Cart_Limit"))
            numberPicker.max = appPreferences!!.getStr("Cart_Limit").toInt()
        }

        numberPicker.setValueChangedListener(ValueChangedListener(this, i, screen, holder, 0))

        // Only status 1 and 0 are handled. Status 1 shows the product as orderable, and status 0
        // hides the actions and shows productMessage.
        if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 1) {
            // More than one variation always marks the row customizable. With exactly one, addons
            // decide. An empty list leaves the previous state.
            if (allProductsArrayList[i].priceVariation!!.size > 1) {
                holder.customizable.visibility = View.VISIBLE
            } else {
                if (allProductsArrayList[i].priceVariation!!.size == 1) {
                    holder.customizable.visibility = if (allProductsArrayList[i].addonContent!!.isNotEmpty())
                        View.VISIBLE
                    else
                        View.INVISIBLE
                }
            }

            // With status 1 a missing image shows a placeholder drawable, while status 0 hides the
            // image view instead.
            if ((allProductsArrayList[i].productImage == null) || (allProductsArrayList[i].productImage == "")) {
                holder.productImg.setImageResource(R.drawable.loading_sliding)
            } else {
                holder.productImg.visibility = View.VISIBLE
                try {
                    // Glide.with(screen) ties the request to the screen's lifecycle, so loads stop
                    // when it is destroyed.
                    Glide.with(screen)
                            .load(allProductsArrayList[i].productImage)
                            .placeholder()
                            .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.productImg)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } catch (ex: IndexOutOfBoundsException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            holder.product_message.visibility = View.GONE

        } else if (allProductsArrayList[i].productStatus != null && allProductsArrayList[i].productStatus == 0) {

            // INVISIBLE keeps the action area's space, so unavailable rows line up with orderable
            // ones.
            holder.actionContainer.visibility = View.INVISIBLE
            val productImage = allProductsArrayList[i].productImage
            if ((productImage == null) || (productImage == "")) {
                holder.productImg.visibility = View.GONE
            } else {
                holder.productImg.visibility = View.VISIBLE
                try {
                    Glide.with(screen)
                            .load(allProductsArrayList[i].productImage)
                            .placeholder()
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(holder.productImg)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } catch (ex: IndexOutOfBoundsException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            holder.product_message.text = allProductsArrayList[i].productMessage
            holder.product_message.visibility = View.VISIBLE
        }
    }

    /**
     * Views are looked up once per holder here, so binds do not repeat findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_home_rec_product, parent, false)
        val holder = ViewHolder(view)
        holder.bestSellerLayout = view.findViewById(R.id.best_seller_layout)
        holder.productImg = view.findViewById(R.id.product_img)
        holder.vegNonVeg = view.findViewById(R.id.veg_non_veg)
        holder.offer = view.findViewById(R.id.offer)
        holder.productName = view.findViewById(R.id.product_name)
        holder.productHotel = view.findViewById(R.id.product_description)
        holder.view_more = view.findViewById(R.id.view_more)
        holder.productAmount = view.findViewById(R.id.product_amount)
        holder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
        val amountSymbol: AppCompatTextView = view.findViewById(R.id.amount_symbol)
        holder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
        holder.actionContainer = view.findViewById(R.id.action_container)
        holder.addToBag = view.findViewById(R.id.add_to_bag)
        holder.numberPicker = view.findViewById(R.id.number_picker)
        holder.product_message = view.findViewById(R.id.product_message)
        holder.customizable = view.findViewById(R.id.customizable)
        return holder
    }
}
