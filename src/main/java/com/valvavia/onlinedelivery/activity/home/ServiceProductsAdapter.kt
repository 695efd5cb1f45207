/*
 * Binds a list of products to rows that show name, shop, description, veg icon, first-variation
 * price, struck-through demo price, image and availability. On each bind the adapter reads the
 * local cart database, which decides whether the row shows an add button or a quantity picker. The
 * picker is preset to the summed cart quantity and capped by a shared preference or by the
 * product's flash-sale maximum. Taps and picker changes are handed to the hosting activity, which
 * adds, updates or opens addons for the product. onCreateViewHolder finds the views once, and
 * onBindViewHolder fills them for each position.
 */
package com.valvavia.onlinedelivery.activity.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.travijuu.numberpicker.library.NumberPicker

import java.io.IOException

import pl.droidsonroids.gif.GifImageView

/**
 * The activity receives every cart action, and cont builds the preferences and the database. The
 * list is read by index, so a change in its contents must be reported to the RecyclerView before
 * rows bind again.
 */
class ServiceProductsAdapter(
        private val activity: HomeRecommendedProductsActivity,
        val cont: Context,
        val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both fields are rebuilt from cont at the start of every bind and only keep the latest
     * instances. Being lateinit, they can be read only after the first onBindViewHolder.
     */
    internal lateinit var appPreferences: AppPreferences
    private lateinit var orderProductDatabase: DatabaseHandler

    override fun getItemCount(): Int {
        return allProductsArrayList.size
    }

    /**
     * Rows are recycled, so most branches set both the shown and the hidden state of a view, and
     * each listener is replaced on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder always returns this adapter's own ViewHolder.
        val viewHolder = holder as ViewHolder
        val cont = this.cont
        appPreferences = AppPreferences(cont)
        orderProductDatabase = DatabaseHandler(cont, 2)
        val allData = allProductsArrayList
        // capitalize() upper-cases only the first character, so "paneer tikka" shows as "Paneer
        // tikka".
        if (allData[position].productName != null && allData[position].productName != "") {
            val productName = allData[position].productName!!.capitalize()
            viewHolder.productName.text = productName
        }
        if (allData[position].shopName != null && allData[position].shopName != "") {
            val shop_name = allData[position].shopName!!.capitalize()
            viewHolder.search_title.text = shop_name

            // A tap on the shop name opens that shop's menu.
            viewHolder.search_title.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, activity, 6))
        } else {
            // Removing the listener keeps a recycled row with no shop name from opening the shop
            // of the row it showed before.
            viewHolder.search_title.text = ""
            viewHolder.search_title.setOnClickListener(null)
        }

        if (allData[position].productDescription != null && allData[position].productDescription != "") {
            // Selecting the text view is what lets a marquee scroll when the layout uses marquee
            // ellipsizing.
            viewHolder.productHotel.isSelected = true
            viewHolder.productHotel.visibility = View.VISIBLE
            val product_description = allData[position].productDescription!!.capitalize()
            viewHolder.productHotel.text = product_description
        } else {
            viewHolder.productHotel.visibility = View.GONE
        }

        // The best-seller strip is hidden for every row in this list.
        viewHolder.bestSellerLayout.visibility = View.GONE


        // Only 0 and 1 set an icon. Null or any other value clears the image.
        viewHolder.vegNonVeg.setImageDrawable(null)
        if (allData[position].productType != null) {
            if (allData[position].productType == 0) {
                viewHolder.vegNonVeg.setImageResource(R.drawable.nonveg)
            } else if (allData[position].productType == 1) {
                viewHolder.vegNonVeg.setImageResource(R.drawable.veg)

            }

        }


        // number picker
        if (!orderProductDatabase.isCartEmpty() && allData[position].priceVariation != null
                && allData[position].priceVariation!!.isNotEmpty()) {
            // A result of 0 from recipePresent means no cart row matches this product, shop and
            // service, so the add button shows; any non-zero result switches to the picker.
            // service must be non-null here, or "!!" throws. An empty cart or a product without
            // price variations skips the query and shows the add button.
            val showAddToBag = !(orderProductDatabase.recipePresent(
                allData[position].productId.toString(),
                allData[position].shopId.toString(), allData[position].service!!.serviceId.toString()
            ) != 0)

            if (showAddToBag) {
                viewHolder.numberPicker.visibility = View.GONE
                viewHolder.addToBag.visibility = View.VISIBLE
            } else {
                viewHolder.addToBag.visibility = View.GONE
                // Cart rows are matched on product id alone and their quantities are summed, so
                // two variations held as 2 and 1 set the picker to 3. Each noQuantity must be
                // non-null and convert with toInt().
                val orderProducts = orderProductDatabase.cartProduct(allData[position].productId!!.toString())
                var total = 0
                for (i in orderProducts.indices) {
                    val order = orderProducts[i]
                    total += order.noQuantity!!.toInt()
                }
                viewHolder.numberPicker.setValue(total)
                viewHolder.numberPicker.visibility = View.VISIBLE
            }
        } else {
            viewHolder.numberPicker.visibility = View.GONE
            viewHolder.addToBag.visibility = View.VISIBLE
        }

        // number picker

        when {
            // "Cart_Limit" is one shared preference, which a flash-sale row leaves as it is. It
            // must hold an integer string, or "!!" or toInt() throws.
            allData[position].flash_sale_status == null -> {
                appPreferences.setStr("Cart_Limit", appPreferences.getStr("Cart_Limit"))
                viewHolder.numberPicker.setMax(appPreferences.getStr("Cart_Limit")!!.toInt())
            }
            allData[position].flash_sale_status == 0 -> {
                appPreferences.setStr("Cart_Limit", appPreferences.getStr("Cart_Limit"))
                viewHolder.numberPicker.setMax(appPreferences.getStr("Cart_Limit")!!.toInt())
            }
            allData[position].flash_sale_status == 1 -> {
                if (allData[position].flash_sale_status == null || allData[position].flash_sale_status == 0) {
                    appPreferences.setStr("Cart_Limit", appPreferences.getStr("Cart_Limit"))
                    viewHolder.numberPicker.setMax(appPreferences.getStr("Cart_Limit")!!.toInt())
                } else {
                    // With flash_sale_status 1, flash_cart_maximum becomes the picker maximum, and
                    // a null maximum throws.
                    viewHolder.numberPicker.setMax(allData[position].flash_cart_maximum!!.toInt())
                }
            }
            else -> {
                // Any flash_sale_status other than null, 0 or 1 falls back to the shared cart
                // limit.
                appPreferences.setStr("Cart_Limit", appPreferences.getStr("Cart_Limit"))
                viewHolder.numberPicker.setMax(appPreferences.getStr("Cart_Limit")!!.toInt())
            }
        }

        // Only the first variation's price is shown.
        if (allData[position].priceVariation?.isNotEmpty() == true) {
            viewHolder.productAmount.text = allData[position].priceVariation!![0].productPrice.toString()

            // demo price
            val demo_price = allData[position].priceVariation!![0].demoProductPrice

            val amount_symbol = viewHolder.demoAmountSymbol
            val demo_amount = viewHolder.demoProductAmount
            if (demo_price != null) {
                if (allData[position].priceVariation!![0].demoProductPrice!! > 0) {

                    amount_symbol.visibility = View.VISIBLE
                    demo_amount.visibility = View.VISIBLE

                    demo_amount.text = (allData[position].priceVariation!![0].demoProductPrice).toString()
                    // OR adds the strike-through flag while keeping the view's other paint flags.
                    demo_amount.paintFlags = demo_amount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    amount_symbol.paintFlags = amount_symbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                } else if (allData[position].priceVariation!![0].demoProductPrice == 0) {
                    amount_symbol.visibility = View.GONE
                    demo_amount.visibility = View.GONE
                }
            } else {
                amount_symbol.visibility = View.GONE
                demo_amount.visibility = View.GONE
            }
            //demo price
        }

        // Products with addons open the addon sheet; the others go into the cart, after asking when
        // the cart holds another shop's products.
        viewHolder.addToBag.setOnClickListener {
            // The position captured at bind time is used when the tap happens, so the tap acts on
            // whatever item sits at that index at that moment.
            if (allData[position].addonContent.isNotEmpty()) {
                activity.LoadAddonsProducts(allData[position], viewHolder.numberPicker, viewHolder.addToBag)
            } else if (!askOtherShop(activity, allData[position], "0", { HomeMainScreenServiceProductsAdapterCancelListener(it, viewHolder, 1) },
                    { HomeMainScreenServiceProductsAdapterProceedListener(this, it, activity, allData[position], viewHolder, 2) })) {
                // This line runs only when askOtherShop returns false; a true result leaves the
                // add to the proceed listener built above, which gets code 2, or to the cancel
                // listener, which gets code 1.
                activity.addProductWithoutAddons(allData[position], viewHolder.numberPicker, viewHolder.addToBag)
            }
        }

        // Each change of the picker goes to the activity with the new value and the action, so the
        // activity can update the cart quantity for this product.
        viewHolder.numberPicker.setValueChangedListener { value, action ->
            activity.updateProductWithoutAddons(allData[position], viewHolder.numberPicker, viewHolder.addToBag, value, action)
        }
        when {

            // Status 1 shows the add and picker controls and hides the message. Status 0 makes the
            // controls INVISIBLE, which keeps their space, and shows the product's message
            // instead. Any other status leaves these views as the previous bind set them.
            allData[position].productStatus == 1 -> {
                viewHolder.actionContainer.visibility = View.VISIBLE

                // customizable visibility

                if ((allData[position].priceVariation?.size ?: 0) > 1) {
                    viewHolder.customizable.visibility = View.VISIBLE

                } else if (allData[position].priceVariation?.size == 1) {
                    if (allData[position].addonContent.isNotEmpty()) {
                        viewHolder.customizable.visibility = View.VISIBLE

                    } else {
                        viewHolder.customizable.visibility = View.INVISIBLE

                    }
                }

                // customizable visibility

                if (allData[position].productImage != null && !allData[position].productImage.equals("", ignoreCase = true)) {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {

                        // Glide.with(activity) ties the load to the activity's lifecycle, and
                        // DiskCacheStrategy.DATA caches the fetched source data. The loading
                        // banner serves as both placeholder and error image.
                        Glide.with(this.activity)
                                .load(allData[position].productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(viewHolder.productImg)

                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    } catch (exception: IndexOutOfBoundsException) {
                        exception.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {

                    viewHolder.productImg.visibility = View.GONE
                }
                viewHolder.product_message.visibility = View.GONE


            }
            allData[position].productStatus == 0 -> {

                // INVISIBLE rather than GONE keeps the row's height and the positions of the other
                // views unchanged.
                viewHolder.actionContainer.visibility = View.INVISIBLE

                if (allData[position].productImage != null && !allData[position].productImage.equals("", ignoreCase = true)) {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {

                        Glide.with(this.activity)
                                .load(allData[position].productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(viewHolder.productImg)

                    } catch (exception: IOException) {

                        exception.printStackTrace()
                    } catch (exception: IndexOutOfBoundsException) {

                        exception.printStackTrace()
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }

                } else {

                    viewHolder.productImg.visibility = View.GONE
                }
                // A null productMessage sets empty text, because TextView shows null as an empty
                // string.
                viewHolder.product_message.text = allData[position].productMessage
                viewHolder.product_message.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Inflates item_search_product with attachToRoot false, since the RecyclerView attaches the
     * row itself. Every view is looked up here once, so binds only read the holder's fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_product, parent, false)
        val viewHolder = ViewHolder(itemView)

        viewHolder.bestSellerLayout = itemView.findViewById<View>(R.id.best_seller_layout) as LinearLayout
        viewHolder.productImg = itemView.findViewById<View>(R.id.product_img) as GifImageView
        viewHolder.vegNonVeg = itemView.findViewById(R.id.veg_non_veg) as ImageView
        viewHolder.productName = itemView.findViewById<View>(R.id.product_name) as AppCompatTextView
        viewHolder.productHotel = itemView.findViewById<View>(R.id.product_description) as AppCompatTextView
        viewHolder.search_title = itemView.findViewById<View>(R.id.search_title) as AppCompatTextView
        viewHolder.productAmount = itemView.findViewById<View>(R.id.product_amount) as AppCompatTextView
        viewHolder.demoProductAmount = itemView.findViewById<View>(R.id.demo_product_amount) as AppCompatTextView

        val amount_symbol = itemView.findViewById<View>(R.id.amount_symbol) as AppCompatTextView
        viewHolder.demoAmountSymbol = itemView.findViewById<View>(R.id.demo_amount_symbol) as AppCompatTextView
        viewHolder.actionContainer = itemView.findViewById<View>(R.id.action_container) as LinearLayout
        viewHolder.addToBag = itemView.findViewById<View>(R.id.add_to_bag) as LinearLayout
        viewHolder.numberPicker = itemView.findViewById<View>(R.id.number_picker) as NumberPicker
        viewHolder.product_message = itemView.findViewById<View>(R.id.product_message) as AppCompatTextView
        viewHolder.customizable = itemView.findViewById<View>(R.id.customizable) as AppCompatTextView



        return viewHolder
    }

    // The row's views, found once in onCreateViewHolder
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reading any of these lateinit fields before onCreateViewHolder assigns it throws, so a
         * holder built anywhere else must set all of them first.
         */
        lateinit var bestSellerLayout: LinearLayout
        lateinit var productImg: GifImageView
        lateinit var vegNonVeg: ImageView
        lateinit var productName: AppCompatTextView
        lateinit var productHotel: AppCompatTextView
        lateinit var search_title: AppCompatTextView
        lateinit var productAmount: AppCompatTextView
        lateinit var demoProductAmount: AppCompatTextView
        lateinit var demoAmountSymbol: AppCompatTextView
        lateinit var actionContainer: LinearLayout
        lateinit var addToBag: LinearLayout
        lateinit var numberPicker: NumberPicker
        lateinit var product_message: AppCompatTextView
        lateinit var customizable: AppCompatTextView
    }
}
