package com.valvavia.onlinedelivery.activity.preorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.SplashActivityUtils
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.util.AppPreferences
import com.travijuu.numberpicker.library.NumberPicker
import java.io.IOException
import pl.droidsonroids.gif.GifImageView

class AllPreOrderProductDetails {

    /**
     * Inner so it can reach the outer orderProductDatabase and pass this@AllPreOrderProductDetails
     * to its listeners. Every element of mData is cast to AllProductsDetails.AllProducts, so any
     * other type throws ClassCastException on bind.
     */
    inner class RestaurantsComboAdapter(context: Context, val mData: ArrayList<*>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

        val cont = context
        private val appPreferences: AppPreferences = AppPreferences(cont, 6)

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemRowHolder: RestaurantsComboAdapter.ViewHolder = holder as ViewHolder

            // A null or empty name leaves the text view unchanged from whatever it last held.
            if ((mData[position] as AllProductsDetails.AllProducts).productName != null) {
                if ((mData[position] as AllProductsDetails.AllProducts).productName != "") {
                    itemRowHolder.product_name.text =
                        (mData[position] as AllProductsDetails.AllProducts).productName!!.capitalize()
                }
            }

            if ((mData[position] as AllProductsDetails.AllProducts).productType != null) {
                val productType = (mData[position] as AllProductsDetails.AllProducts).productType
                // 0 maps to the nonveg icon and 1 to veg. Any other value leaves the icon
                // unchanged.
                if (productType == 0) {
                    itemRowHolder.veg_non_veg.setImageResource(R.drawable.nonveg)
                } else if ((mData[position] as AllProductsDetails.AllProducts).productType == 1) {
                    itemRowHolder.veg_non_veg.setImageResource(R.drawable.veg)
                }
            }

            // Only the first price variation's price is shown.
            if (!(mData[position] as AllProductsDetails.AllProducts).priceVariation.isEmpty()) {
                itemRowHolder.product_amount.text = SplashActivityUtils.integerToString(
                    (mData[position] as AllProductsDetails.AllProducts).priceVariation[0].productPrice
                )
            }

            // Always hidden in this list.
            itemRowHolder.customizable.visibility = View.GONE

            if ((mData[position] as AllProductsDetails.AllProducts).productImage != null) {

                if ((mData[position] as AllProductsDetails.AllProducts).productImage != "") {
                    if ((mData[position] as AllProductsDetails.AllProducts).productImage
                            .toString().contains("http://") ||
                        (mData[position] as AllProductsDetails.AllProducts).productImage
                            .toString().contains("https://")
                    ) {

                        // Load failures are printed and swallowed, so the row still binds with
                        // whatever image the view held.
                        try {

                            Glide.with(this@AllPreOrderProductDetails)
                                .load((mData[position] as AllProductsDetails.AllProducts).productImage)
                                .placeholder()
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(itemRowHolder.offer_image)

                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        itemRowHolder.offer_image.setImageResource(R.drawable.banner_loading)
                    }
                } else {
                    itemRowHolder.offer_image.setImageResource(R.drawable.banner_loading)
                }
            } else {
                itemRowHolder.offer_image.setImageResource(R.drawable.banner_loading)
            }

            // The trailing 0 here and 1 on addToBag let one listener class tell an image tap from
            // an add tap.
            itemRowHolder.offer_image.setOnClickListener(
                ComboProductClickListener(
                    this,
                    position,
                    this@AllPreOrderProductDetails,
                    itemRowHolder,
                    0
                )
            )

            itemRowHolder.container.visibility = View.VISIBLE

            // Cart state is only applied when the database exists and the product has variations.
            // Otherwise picker and addToBag keep their layout or previous-binding visibility.
            if (DealDayShopActivityUtils.isDatabaseMissing(orderProductDatabase) == false) {
                if ((mData[position] as AllProductsDetails.AllProducts).priceVariation != null) {
                    if ((mData[position] as AllProductsDetails.AllProducts).priceVariation.isNotEmpty()
                    ) {
                        // Keyed on slot key, variant key and service id, and a nonzero result
                        // shows the picker instead of addToBag. service and serviceId are forced
                        // with !!, so a listed product without them throws here.
                        if (orderProductDatabase!!.recipePresent(
                                DealDayShopActivityUtils.getSlotKey(mData[position] as AllProductsDetails.AllProducts),
                                DealDayShopActivityUtils.getVariantKey(mData[position] as AllProductsDetails.AllProducts),
                                (mData[position] as AllProductsDetails.AllProducts).service!!.serviceId!!.toString()
                            ) != 0
                        ) {
                            itemRowHolder.addToBag.visibility = View.GONE

                            val findProduct = orderProductDatabase!!.cartProduct(
                                (mData[position] as AllProductsDetails.AllProducts).productId!!.toString()
                            )
                            // Starts at 0 and folds in every cart row for this productId through
                            // addQuantity. If the cart has no rows, the picker shows 0.
                            var quantity = 0
                            for (index in 0 until findProduct.size) {
                                quantity = SplashActivityUtils.addQuantity(findProduct[index] as OrderProducts, quantity)
                            }
                            itemRowHolder.numberPicker.value = quantity
                            itemRowHolder.numberPicker.visibility = View.VISIBLE
                        } else {
                            itemRowHolder.numberPicker.visibility = View.GONE
                            itemRowHolder.addToBag.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Listeners are replaced on each bind because they capture position and the holder,
            // which change when rows are recycled.
            itemRowHolder.numberPicker.setValueChangedListener(
                ComboQuantityChangeListener(
                    this,
                    position,
                    this@AllPreOrderProductDetails,
                    itemRowHolder
                )
            )

            itemRowHolder.addToBag.setOnClickListener(
                ComboProductClickListener(
                    this,
                    position,
                    this@AllPreOrderProductDetails,
                    itemRowHolder, 1
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_combo_product, parent, false)

            val viewHolder = ViewHolder(inflate)

            viewHolder.offer_image = inflate.findViewById(R.id.product_img)
            viewHolder.product_name = inflate.findViewById(R.id.product_name)
            viewHolder.veg_non_veg = inflate.findViewById(R.id.veg_non_veg)
            viewHolder.product_amount = inflate.findViewById(R.id.product_amount)
            viewHolder.container = inflate.findViewById(R.id.container)
            viewHolder.addToBag = inflate.findViewById(R.id.add_to_bag)
            viewHolder.numberPicker = inflate.findViewById(R.id.number_picker)
            viewHolder.customizable = inflate.findViewById(R.id.customizable)

            return viewHolder
        }

        /**
         * These fields are assigned in onCreateViewHolder. Reading one before that throws
         * UninitializedPropertyAccessException.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            lateinit var offer_image: GifImageView
            lateinit var product_name: AppCompatTextView
            lateinit var veg_non_veg: ImageView
            lateinit var product_amount: AppCompatTextView
            lateinit var addToBag: LinearLayout
            lateinit var container: RelativeLayout
            lateinit var numberPicker: NumberPicker
            lateinit var customizable: AppCompatTextView
        }
    }

    /**
     * Nested rather than inner, so the outer instance arrives through mContext. Every element of
     * societyDetails must be a ProductPriceVariation.
     */
    class VariationSlotAdapter(
        private val mContext: AllPreOrderProductDetails,
        private val societyDetails: ArrayList<*>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

        val context = mContext
        /**
         * -1 matches no position, so no radio button starts checked.
         */
        var selectedPosition = -1
        private lateinit var appPreferences: AppPreferences

        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val button: RadioButton = view.findViewById(R.id.button)
            val variation_name: AppCompatTextView = view.findViewById(R.id.variation_name)
            val variation_amount: AppCompatTextView = view.findViewById(R.id.variation_amount)
            val layout: RelativeLayout = view.findViewById(R.id.layout)
        }

        override fun getItemCount(): Int {
            return societyDetails.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val myViewHolder = holder as MyViewHolder

            appPreferences = AppPreferences(mContext, 6)

            if ((societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName != null) {

                // The unit name follows a space. A null unit name is concatenated as the text
                // "null".
                myViewHolder.variation_name.text =
                    (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName +
                        " " +
                        (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName
            }


            if ((societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice != null) {
                // The price is prefixed with the amount_symbol string and a space, and only when
                // it is non-null.
                myViewHolder.variation_amount.text =
                    context.resources.getString(R.string.amount_symbol) + " " + (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice
            }


            // Set on every bind so a recycled row never keeps another position's check.
            myViewHolder.button.isChecked = position == selectedPosition

            myViewHolder.layout.setOnClickListener(
                VariationSlotClickListener(
                    this@VariationSlotAdapter,
                    position,
                    myViewHolder
                )
            )

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }
    }
}
