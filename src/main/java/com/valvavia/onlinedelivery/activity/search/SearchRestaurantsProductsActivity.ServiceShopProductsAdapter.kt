package com.valvavia.onlinedelivery.activity.search

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.AppPreferences

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

import java.io.IOException

    /**
     * Binds search results into rows and opens the add-to-cart dialog. Entries may be null in the
     * type, but every bind dereferences them with !!, so a null entry throws.
     */
    internal inner class ServiceShopProductsAdapter(
        adapterContext: Context,
        productArrayList: ArrayList<AllProductsDetails.AllProducts?>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val cont: Context
        val allProductsArrayList: ArrayList<AllProductsDetails.AllProducts?>
        var orderProductDatabase: DatabaseHandler? = null
        var appPreferences: AppPreferences? = null
        override fun getItemCount(): Int {
            return allProductsArrayList.size
        }

        /**
         * Holders are recycled, so each branch below must set visibility for both outcomes. Each
         * bind creates a fresh AppPreferences and DatabaseHandler over cont.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            appPreferences = AppPreferences(cont)
            // Shop details are hidden for every row in this list.
            viewHolder.shop_details.visibility = View.GONE

            /*Database Initialising*/
            orderProductDatabase = DatabaseHandler(cont)
            if (allProductsArrayList[position]!!.productName != null && allProductsArrayList[position]!!.productName != "") {
                viewHolder.productName.text =
                    allProductsArrayList[position]!!.productName!!.capitalize()
                        .formatText()
            }
            if (allProductsArrayList[position]!!.productDescription != null
                && allProductsArrayList[position]!!.productDescription != ""
            ) {
                viewHolder.productHotel.isSelected = true
                viewHolder.productHotel.visibility = View.VISIBLE
                viewHolder.productHotel.formatTextInto(
                    allProductsArrayList[position]!!.productDescription!!.capitalize()
                )
            } else {
                viewHolder.productHotel.visibility = View.GONE
            }
            viewHolder.bestSellerLayout.visibility = View.GONE
            // productType 0 shows the non-veg icon and 1 shows the veg icon. Null or any other
            // value leaves the icon as it was.
            if (allProductsArrayList[position]!!.productType != null) {
                if (allProductsArrayList[position]!!.productType == null
                    || allProductsArrayList[position]!!.productType == 0
                ) {
                    viewHolder.vegNonVeg.setImageResource(R.drawable.nonveg)
                } else if (allProductsArrayList[position]!!.productType == 1) {
                    viewHolder.vegNonVeg.setImageResource(R.drawable.veg)
                }
            }
            /*Cart Functionality*/
            val check: Boolean = orderProductDatabase!!.isCartEmpty
            val addToCart = viewHolder.addToBag
            val numberPicker = viewHolder.numberPicker
            var totalQuantity: Int
            // The picker-or-button choice is made only when the cart has items and the product has
            // variations. Otherwise both views keep their current visibility.
            if (!check) {
                if (allProductsArrayList[position]!!.priceVariation != null) {
                    if (!allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                        // A nonzero count means the cart already holds this product under the same
                        // productKey5, productKey1 and service id.
                        val num: Int = orderProductDatabase!!.recipePresent(
                            allProductsArrayList[position]!!.productKey5(),
                            allProductsArrayList[position]!!.productKey1(),
                            allProductsArrayList[position]!!.service!!.serviceId.toString()
                        )
                        if (num != 0) {
                            addToCart.visibility = View.GONE
                            val forCart = orderProductDatabase!!.cartProduct(
                                allProductsArrayList[position]!!.productId!!.toString()
                            )
                            // Every cart row for this product id is folded in through sumQuantity,
                            // starting from 0. The picker then reflects all rows, not only one
                            // variation.
                            totalQuantity = 0
                            for (i in forCart.indices) {
                                totalQuantity =
                                    forCart[i].sumQuantity(
                                        totalQuantity
                                    )
                            }
                            numberPicker.value = totalQuantity
                            numberPicker.visibility = View.VISIBLE
                        } else {
                            numberPicker.visibility = View.GONE
                            addToCart.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The list price always comes from the first variation. priceVariation is dereferenced
            // without a null check here.
            if (!allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                viewHolder.productAmount.text =
                    allProductsArrayList[position]!!.priceVariation[0]!!.productPrice
                        .formatText()
                // The demo price is shown struck through only when it is above zero. Zero or null
                // hides it and its symbol.
                if (allProductsArrayList[position]!!.priceVariation[0]!!.demoProductPrice != null) {
                    if (allProductsArrayList[position]!!.priceVariation[0]!!.demoProductPrice!! > 0) {
                        viewHolder.demoAmountSymbol.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.visibility = View.VISIBLE
                        viewHolder.demoProductAmount.text = "" + allProductsArrayList[position]!!
                            .priceVariation[0]!!.demoProductPrice
                        viewHolder.demoProductAmount.paintFlags =
                            viewHolder.demoProductAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        viewHolder.demoAmountSymbol.paintFlags =
                            viewHolder.demoAmountSymbol.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else if (allProductsArrayList[position]!!.priceVariation!![0]!!.demoProductPrice == 0) {
                        viewHolder.demoAmountSymbol.visibility = View.GONE
                        viewHolder.demoProductAmount.visibility = View.GONE
                    }
                } else {
                    viewHolder.demoAmountSymbol.visibility = View.GONE
                    viewHolder.demoProductAmount.visibility = View.GONE
                }
            }
            // The position is captured at bind time and used to index allProductsArrayList when
            // the dialog opens.
            addToCart.setOnClickListener { v: View? ->
                restaurantCategory_subCategoryWise(
                    position,
                    viewHolder
                )
            }
            // Only flash_sale_status 1 applies a limit. It stores flash_cart_maximum under
            // "Cart_Limit" and caps the picker, so flash_cart_maximum must be non-null then. Any
            // other status, or null, clears both.
            if (allProductsArrayList[position]!!.flash_sale_status != null) {
                if (allProductsArrayList[position]!!.flash_sale_status == 0 || allProductsArrayList[position]!!.flash_sale_status == null) {
                    clearCartLimit("Cart_Limit", appPreferences!!)
                    clearCartLimitPicker("Cart_Limit", numberPicker!!)
                } else if (allProductsArrayList[position]!!.flash_sale_status == 1) {
                    if (allProductsArrayList[position]!!.flash_sale_status == null
                        || allProductsArrayList[position]!!.flash_sale_status == 0
                    ) {
                        clearCartLimit("Cart_Limit", appPreferences!!)
                        clearCartLimitPicker("Cart_Limit", numberPicker!!)
                    } else {
                        appPreferences!!.setStr(
                            "Cart_Limit",
                            allProductsArrayList[position]!!.flash_cart_maximum!!.toString()
                        )
                        numberPicker!!.max = allProductsArrayList[position]!!.flash_cart_maximum!!
                    }
                } else {
                    clearCartLimit("Cart_Limit", appPreferences!!)
                    clearCartLimitPicker("Cart_Limit", numberPicker!!)
                }
            } else {
                clearCartLimit("Cart_Limit", appPreferences!!)
                clearCartLimitPicker("Cart_Limit", numberPicker!!)
            }
            // Each picker change writes the new value for this productId and productKey2 to the
            // database and hides the customizable label.
            numberPicker.setValueChangedListener { value, action ->
                orderProductDatabase!!.viewIsAvailable(
                    allProductsArrayList[position]!!.productId.toString(),
                    allProductsArrayList[position]!!.productKey2(),
                    value
                )!!
                viewHolder.customizable!!.visibility = View.INVISIBLE
            }
            // Status 1 shows the actions and hides the message. Status 0 hides the actions and
            // shows productMessage. Null or other values leave these views untouched.
            if (allProductsArrayList[position]!!.productStatus != null && allProductsArrayList[position]!!.productStatus == 1) {
                viewHolder.actionContainer.visibility = View.VISIBLE
                // The customizable label shows for more than one variation, or for a single
                // variation with add-ons. An empty variation list leaves it unchanged.
                if (allProductsArrayList[position]!!.priceVariation.size > 1) {
                    viewHolder.customizable.visibility = View.VISIBLE
                } else if (allProductsArrayList[position]!!.priceVariation.size == 1) {
                    if (allProductsArrayList[position]!!.addonContent.isNotEmpty()) {
                        viewHolder.customizable.visibility = View.VISIBLE
                    } else {
                        viewHolder.customizable.visibility = View.INVISIBLE
                    }
                }
                if (allProductsArrayList[position]!!.productImage != null && allProductsArrayList[position]!!.productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    // Image load errors are printed, not rethrown, so one bad row does not stop
                    // the bind.
                    try {
                        Glide.with(this@SearchRestaurantsProductsActivity)
                            .load(allProductsArrayList[position]!!.productImage)
                            .placeholder(null)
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
                viewHolder.product_message!!.visibility = View.GONE
            } else if (allProductsArrayList[position]!!.productStatus != null && allProductsArrayList[position]!!.productStatus == 0) {
                viewHolder.actionContainer.visibility = View.INVISIBLE
                if (allProductsArrayList[position]!!.productImage != null && allProductsArrayList[position]!!.productImage != "") {
                    viewHolder.productImg.visibility = View.VISIBLE
                    try {
                        Glide.with(this@SearchRestaurantsProductsActivity)
                            .load(allProductsArrayList[position]!!.productImage)
                            .placeholder(null)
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
                viewHolder.product_message!!.text =
                    allProductsArrayList[position]!!.productMessage
                viewHolder.product_message.visibility = View.VISIBLE
            }
        }

        /**
         * Each view is looked up once per inflated row and cached on the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_product, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.bestSellerLayout = view.findViewById(R.id.best_seller_layout)
            viewHolder.productImg = view.findViewById(R.id.product_img)
            viewHolder.vegNonVeg = view.findViewById(R.id.veg_non_veg)
            viewHolder.productName = view.findViewById(R.id.product_name)
            viewHolder.productHotel = view.findViewById(R.id.product_description)
            val search = view.findViewById<AppCompatTextView>(R.id.search_title)
            viewHolder.shop_details = view.findViewById(R.id.shop_details)
            viewHolder.productAmount = view.findViewById(R.id.product_amount)
            viewHolder.demoProductAmount = view.findViewById(R.id.demo_product_amount)
            val amount_symbol = view.findViewById<AppCompatTextView>(R.id.amount_symbol)
            viewHolder.demoAmountSymbol = view.findViewById(R.id.demo_amount_symbol)
            viewHolder.actionContainer = view.findViewById(R.id.action_container)
            viewHolder.addToBag = view.findViewById(R.id.add_to_bag)
            viewHolder.numberPicker = view.findViewById(R.id.number_picker)
            viewHolder.product_message = view.findViewById(R.id.product_message)
            viewHolder.customizable = view.findViewById(R.id.customizable)
            return viewHolder
        }

        /*
   *  Restaurant CategoryProductBase wise and SubCategory
   * */
        private fun restaurantCategory_subCategoryWise(position: Int, holder: ViewHolder) {
            // The dialog cannot be cancelled. Only the back arrow or a completed add dismisses it.
            val dialog2 = Dialog(this@SearchRestaurantsProductsActivity)
            dialog2.setCancelable(false)
            dialog2.setContentView(R.layout.list_item_search_filter)
            val layout_footer = dialog2.findViewById<LinearLayout>(R.id.progress_layout)
            val selectPrice = dialog2.findViewById<AppCompatTextView>(R.id.select_price)
            val addOnSelect = dialog2.findViewById<AppCompatTextView>(R.id.add_on_select)
            val productAddOn = dialog2.findViewById<RecyclerView>(R.id.product_addOn)
            val productAddOnList = dialog2.findViewById<RecyclerView>(R.id.product_addOn_list)
            val productVariation = dialog2.findViewById<RecyclerView>(R.id.product_variation)
            val addToCart = dialog2.findViewById<LinearLayout>(R.id.add_to_cart_variation)
            val tvPrice = dialog2.findViewById<AppCompatTextView>(R.id.tv_price)
            val tvDemoPrice = dialog2.findViewById<AppCompatTextView>(R.id.tv_demo_price)
            val left = dialog2.findViewById<ImageView>(R.id.left)
            val headerTitle = dialog2.findViewById<AppCompatTextView>(R.id.header_title)
            headerTitle.text = "Choose Variation and Add-On"
            val productName = dialog2.findViewById<AppCompatTextView>(R.id.product_name)
            productName.text =
                allProductsArrayList[position]!!.productName!!.capitalize().formatText()
            val productImage = dialog2.findViewById<ImageView>(R.id.product_img)
            productImage.imageLoad(cont, allProductsArrayList[position]!!.productImage)
            left.setOnClickListener { v: View? -> dialog2.dismiss() }
            // Any exception in this block, including cont not being an Activity, is printed. The
            // dialog then stays open.
            addToCart.setOnClickListener { v: View ->
                try {
                    val respectiveActivity =
                        cont as Activity
                    // Nothing is written once the activity is finishing.
                    if (!respectiveActivity.isFinishing) {
                        val productKey1 = allProductsArrayList[position]!!.productKey1()
                        val key5 = allProductsArrayList[position]!!.productKey5()
                        val productId = allProductsArrayList[position]!!.productId.toString()
                        // A single OrderProducts is built from the row picker's value and the tax
                        // and service fields of restaurantProducts.
                        val list = ArrayList<OrderProducts>()
                        list.add(
                            OrderProducts(
                                allProductsArrayList[position]!!.productId,
                                holder.numberPicker!!.value,
                                allProductsArrayList[position]!!.productName,
                                allProductsArrayList[position]!!.productImage,
                                "" + restaurantProducts!!.serviceTax,
                                "" + restaurantProducts!!.serviceTaxType,
                                restaurantProducts!!.serviceId,
                                restaurantProducts!!.service_charges,
                                productKey1,
                                key5,
                                productId
                            )
                        )
                        // The list returned from the database is read at the adapter position.
                        val statusProduct = orderProductDatabase!!.getAllProducts(list)
                        // The unit price is always reset to the first variation's price before
                        // quantity is applied.
                        statusProduct!![position]!!.orderProductPrice =
                            allProductsArrayList[position]!!.priceVariation[0]!!.productPrice
                                .toFloat()
                        // modifyFieldFloat runs orderQuantity + 1 times, feeding each result back
                        // in. For a quantity of 2 that is 3 calls.
                        repeat(
                            statusProduct!![position]!!.orderQuantity!! + 1
                        ) {
                            Log.v(
                                "AddFir",
                                "" + statusProduct[position]!!.orderProductPrice
                            )
                            modifyFieldFloat(
                                statusProduct[position]!!.orderProductPrice,
                                statusProduct[position]!!.orderQuantity!!,
                                false,
                                true
                            )
                                .also {
                                    statusProduct[position]!!.orderProductPrice =
                                        it
                                }
                        }
                        // totalVat and totalServiceTax are assigned, not added, on each pass.
                        // After the loop they hold the last row's values.
                        for (k in statusProduct.indices) {
                            restaurantBranchStatus!!.totalVat = calculateVAT(
                                statusProduct[k]!!.VAT,
                                statusProduct[k]!!.orderProductPrice,
                                statusProduct[k]!!.VAT_type,
                                statusProduct[k]!!.orderQuantity!!
                            )
                            restaurantBranchStatus!!.totalServiceTax =
                                calculateVAT(
                                    statusProduct[k]!!.service_charge,
                                    statusProduct[k]!!.orderProductPrice,
                                    statusProduct[k]!!.service_tax_type,
                                    statusProduct[k]!!.orderQuantity!!
                                )
                        }
                        // The cart is persisted before the row switches from the add button to a
                        // picker starting at 1.
                        orderProductDatabase!!.viewProductRecipe(statusProduct)
                        holder.addToBag.visibility = View.GONE
                        holder.numberPicker!!.value = 1
                        holder.numberPicker.visibility = View.VISIBLE
                        holder.customizable!!.visibility = View.INVISIBLE
                        dialog2.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The variation tab shows the add button and footer. The add-on tab hides them, so an
            // add can only start from the variation tab.
            selectPrice.setOnClickListener { v: View ->
                if (allProductsArrayList[position]!!.priceVariation != null
                    && !allProductsArrayList[position]!!.priceVariation.isEmpty()
                ) {
                    productVariation.visibility = View.VISIBLE
                }
                addToCart.visibility = View.VISIBLE
                layout_footer.visibility = View.VISIBLE
                productAddOn.visibility = View.GONE
                selectPrice.visibility = View.GONE
                addOnSelect.visibility = View.VISIBLE
            }
            addOnSelect.setOnClickListener { v: View ->
                if (allProductsArrayList[position]!!.addonContent != null
                    && !allProductsArrayList[position]!!.addonContent.isEmpty()
                ) {
                    productAddOn.visibility = View.VISIBLE
                }
                addToCart.visibility = View.GONE
                layout_footer.visibility = View.GONE
                productVariation.visibility = View.GONE
                selectPrice.visibility = View.VISIBLE
                addOnSelect.visibility = View.GONE
            }
            if (allProductsArrayList[position]!!.priceVariation != null && !allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                productVariation.visibility = View.VISIBLE
            }
            if (allProductsArrayList[position]!!.addonContent != null && !allProductsArrayList[position]!!.addonContent.isEmpty()) {
                productAddOn.visibility = View.VISIBLE
            }
            // Combined with the add-on branch below, the footer stays visible only when both
            // variations and add-ons exist.
            if ((allProductsArrayList[position]!!.priceVariation == null || allProductsArrayList[position]!!.priceVariation.isEmpty())
                && allProductsArrayList[position]!!.addonContent != null && !allProductsArrayList[position]!!.addonContent.isEmpty()
            ) {
                layout_footer.visibility = View.GONE
            } else {
                layout_footer.visibility = View.VISIBLE
            }
            //AddOn Section
            if (allProductsArrayList[position]!!.addonContent != null
                && !allProductsArrayList[position]!!.addonContent.isEmpty()
            ) {
                // The grid has two columns. Nested scrolling is off so the list scrolls with the
                // dialog.
                val layoutManagerA = GridLayoutManager(cont, 2)
                productAddOnList.animation = null
                productAddOnList.layoutManager = layoutManagerA
                productAddOnList.isNestedScrollingEnabled = false
                productAddOnList.itemAnimator = DefaultItemAnimator()
                val addOnSlotAdapter =
                    AddOnSlotsAdapter(cont, allProductsArrayList[position]!!.addonContent)
                productAddOnList.adapter = addOnSlotAdapter
                productAddOnList.visibility = View.VISIBLE
            } else {
                layout_footer.visibility = View.GONE
            }

            //Variation Section
            if (allProductsArrayList[position]!!.priceVariation != null && !allProductsArrayList[position]!!.priceVariation.isEmpty()) {
                val layoutManager = GridLayoutManager(cont, 2)
                productVariation.layoutManager = layoutManager
                productVariation.animation = null
                productVariation.isNestedScrollingEnabled = false
                productVariation.itemAnimator = DefaultItemAnimator()
                // quickView is read from the first variation only. When true, any selection hides
                // the demo price.
                val quickView = allProductsArrayList[position]!!.priceVariation[0]!!.isQuickView
                val variationSlotAdapter = VariationSlotAdapter(
                    cont,
                    allProductsArrayList[position]!!.priceVariation
                ) { view: View? ->
                    if (quickView) {
                        tvDemoPrice.visibility = View.GONE
                    }
                }
                productVariation.adapter = variationSlotAdapter
                productVariation.visibility = View.VISIBLE
                // The initial price follows the adapter's selectedPosition. demoProductPrice must
                // be non-null there because of the !!.
                val defaultPrice =
                    allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.productPrice
                tvPrice.text = defaultPrice.formatText()
                if (allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.demoProductPrice!! > 0) {
                    tvDemoPrice.visibility = View.VISIBLE
                    tvDemoPrice.text =
                        allProductsArrayList[position]!!.priceVariation[variationSlotAdapter.selectedPosition]!!.demoProductPrice.toString()
                    tvDemoPrice.paintFlags =
                        tvDemoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tvDemoPrice.visibility = View.GONE
                }
            }
            // The background is set after show(). The pre-Lollipop branch uses
            // Resources.getDrawable without a theme. Failures are printed and the dialog keeps its
            // default background.
            dialog2.show()
            val sdk = Build.VERSION.SDK_INT
            try {
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog2.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@SearchRestaurantsProductsActivity,
                            R.drawable.boniva_popup
                        )
                    )
                } else {
                    dialog2.window!!.setBackgroundDrawable(
                        this@SearchRestaurantsProductsActivity.resources.getDrawable(
                            R.drawable.boniva_popup
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The constructor arguments are stored as given. allProductsArrayList is the same list the
         * caller passed in.
         */
        init {
            cont = adapterContext
            allProductsArrayList = productArrayList
        }
    }
