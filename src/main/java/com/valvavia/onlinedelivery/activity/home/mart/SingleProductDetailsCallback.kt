/*
 * Fills the product detail screen of SingleProductActivity from the first product in a
 * single-product response, then asks for more products from the same category. onResponse writes
 * the name, image, description, price lines, flash-sale badge, cart controls and stock state
 * straight into the activity's views, then sends a getSingleShopProducts request that
 * ProductsListCallback handles. Some views are written more than once, so the later writes decide
 * what is shown. Failed calls and unsuccessful responses leave every view as it was.
 */
package com.valvavia.onlinedelivery.activity.home.mart

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.util.Base64
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.mart.AllProductsDetails1
import com.valvavia.onlinedelivery.model.mart.ShopInput
import com.valvavia.onlinedelivery.model.mart.SingleProductsDetails
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.firebase.tracing.`ComponentMonitor$$ExternalSyntheticLambda0`

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity so the callback can read its views, orderProductDatabase and appPreferences
 * when the response arrives.
 */
class SingleProductDetailsCallback(private val activity: SingleProductActivity) :
    Callback<SingleProductsDetails?> {
    /**
     * Only a successful response changes anything here.
     */
    override fun onResponse(
        call: Call<SingleProductsDetails?>,
        response: Response<SingleProductsDetails?>
    ) {
        if (response.isSuccessful) {
            // Only the first product is used. The body and its list must be non-null and
            // non-empty, or the !! or the index access throws.
            val AllProducts = response.body()!!.allProductsArrayList!![0]
            if (AllProducts.productName != null && AllProducts.productName != "") {
                activity.product_name!!.text = AllProducts.productName.toString()
            }
            if (AllProducts.productImage != null && AllProducts.productImage != "") {
                // Web URLs are loaded by Glide, inline data URIs are decoded here, and any other
                // text shows the loading banner.
                if (AllProducts.productImage!!.startsWith("https://") || AllProducts.productImage!!.startsWith(
                        "http://"
                    )
                ) {
                    try {
                        Glide.with((activity))
                            .load(AllProducts.productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(activity.product_img!!)
                    } catch (e: Exception) {
                        // A Glide setup error is only logged, so the rest of the screen is still
                        // filled.
                        e.printStackTrace()
                    }
                } else if (AllProducts.productImage!!.startsWith("data:image")) {
                    // Decodes only the part after the first comma. If there is no comma, indexOf
                    // gives -1, so the start index is 0 and the whole string is decoded.
                    val base64Image = AllProducts.productImage!!.substring(
                        AllProducts.productImage!!.indexOf(",") + 1
                    )
                    val decodedString = Base64.decode(base64Image, Base64.DEFAULT)
                    // BitmapFactory returns null for bytes it cannot read as an image, which
                    // leaves the image view empty.
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0, decodedString.size
                    )
                    activity.product_img!!.setImageBitmap(decodedByte)
                } else {
                    activity.product_img!!.setImageResource(R.drawable.banner_loading)
                }
            } else {
                activity.product_img!!.setImageResource(R.drawable.banner_loading)
            }
            if (AllProducts.productDescription != null && AllProducts.productDescription != "") {
                activity.product_description!!.text = AllProducts.productDescription.toString()
            } else {
                // With no description, the product name is shown in its place.
                activity.product_description!!.text = AllProducts.productName.toString()
            }
            if (AllProducts.priceVariation.isNotEmpty() && AllProducts.priceVariation[0].productPrice.toString() != "") {
                activity.product_amount!!.text =
                    AllProducts.priceVariation[0].productPrice.toString()
            } else {
                activity.product_amount!!.text = "0"
            }
            if (AllProducts.priceVariation.isNotEmpty() && AllProducts.priceVariation[0].demoProductPrice.toString() != "") {
                activity.demo_product_amount!!.text =
                    AllProducts.priceVariation[0].demoProductPrice.toString()
            } else {
                activity.demo_product_amount!!.text = "0"
            }
            if (AllProducts.priceVariation.isNotEmpty() && AllProducts.priceVariation[0].productVariationName.toString() != "") {
                // This replaces the price text set above with the variation name and unit. The
                // block at 123 then writes the price over it again.
                activity.product_amount!!.text =
                    AllProducts.priceVariation[0].productVariationName + " " + AllProducts.priceVariation[0].productVariationUnitName

            }
            if (AllProducts.flash_sale_status != null && AllProducts.flash_sale_status != 0) {
                // The badge shows only when both the status and the percentage are non-null and
                // non-zero. For example, a percentage of 15 gives "15% OFF".
                if (AllProducts.flash_sale_percentage != null && AllProducts.flash_sale_percentage != 0) {
                    activity.offer!!.visibility = View.VISIBLE
                    activity.offer!!.text =
                        AllProducts.flash_sale_percentage.toString() + "% OFF"
                } else {
                    activity.offer!!.visibility = View.GONE
                }
            } else {
                activity.offer!!.visibility = View.GONE
            }
            // The cart state is read only when isDatabaseNull reports false and the product has at
            // least one price variation.
            if (!isDatabaseNull(activity.orderProductDatabase)) {
                if (AllProducts.priceVariation != null && !AllProducts.priceVariation.isEmpty()) {
                    // The lookup key is the product id, the shop id and the service id as a
                    // string, so service must be non-null.
                    val quantity = activity.orderProductDatabase!!.recipePresent(
                        activity.orderProductDatabase!!.productIdKey(AllProducts),
                        activity.orderProductDatabase!!.shopIdText(AllProducts), AllProducts
                            .service!!
                            .serviceId.toString()
                    )
                    // A non-zero result swaps the add button for the number picker.
                    if (quantity != 0) {
                        activity.add_to_bag!!.visibility = View.GONE
                        val orderProducts = activity.orderProductDatabase!!.cartProducts(AllProducts)
                        // This quantity shadows the outer one and sums every cart entry for the
                        // product. For example, entries of 2 and 3 set the picker to 5.
                        var quantity = 0
                        for (i in orderProducts.indices) {
                            quantity += orderProducts[i].noQuantity!!.toInt()
                        }
                        activity.number_picker!!.value = quantity
                        activity.number_picker!!.visibility = View.VISIBLE
                    } else {
                        activity.number_picker!!.visibility = View.GONE
                        activity.add_to_bag!!.visibility = View.VISIBLE
                    }
                }
            }

            // These are the final price and variation texts whenever a variation exists, because
            // they come after the earlier writes.
            if (AllProducts.priceVariation.isNotEmpty()) {

                activity.product_amount!!.text =
                    AllProducts.priceVariation.get(0).productPrice.toString() + ""
                activity.variation_name!!.text =
                    AllProducts.priceVariation!![0].productVariationName + " " + AllProducts.priceVariation[0].productVariationUnitName

                if (AllProducts.priceVariation.get(0).demoProductPrice != null) {
                    // A positive old price is shown struck through beside the current one. For
                    // example, an old price of 120 appears as crossed-out 120.
                    if (AllProducts.priceVariation.get(0).demoProductPrice!! > 0) {
                        activity.demo_symbol!!.visibility = View.VISIBLE
                        activity.demo_product_amount!!.visibility = View.VISIBLE
                        activity.demo_product_amount!!.text =
                            "" + AllProducts.priceVariation.get(0).demoProductPrice
                        activity.demo_product_amount!!.paintFlags =
                            activity.demo_product_amount!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        activity.demo_symbol!!.paintFlags =
                            activity.demo_symbol!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else if (AllProducts.priceVariation.get(0).demoProductPrice == 0) {
                        activity.demo_symbol!!.visibility = View.GONE
                        activity.demo_product_amount!!.visibility = View.GONE
                    }
                } else {
                    activity.demo_symbol!!.visibility = View.GONE
                    activity.demo_product_amount!!.visibility = View.GONE
                }
            }
            // Add asks for a size, the combos or another shop's cart as needed, and stays here.
            activity.add_to_bag!!.setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(8, activity, AllProducts))

            // A quantity change is checked against the shop, the cart limit and the cart's shop.
            activity.number_picker!!.setValueChangedListener(`ComponentMonitor$$ExternalSyntheticLambda0`(10, AllProducts, activity))
            // Only status 1 or 0 is handled. Any other value leaves the action row and the stock
            // label unchanged.
            if (AllProducts.productStatus == 1) {
                if (AllProducts.shopStatus == 1) {
                    activity.action_container!!.visibility = View.VISIBLE

                } else if (AllProducts.shopStatus == 0) {
                    // INVISIBLE keeps the row's space in the layout while hiding it.
                    activity.action_container!!.visibility = View.INVISIBLE

                }
                // The customise label shows for several variations, or for one variation that has
                // add-ons. With no variations, the label is left as it was.
                if (AllProducts.priceVariation.size > 1) {
                    activity.customizable!!.visibility = View.VISIBLE
                } else if (AllProducts.priceVariation.size == 1) {
                    if (AllProducts.addonContent.isNotEmpty()) {
                        activity.customizable!!.visibility = View.VISIBLE
                    } else {
                        activity.customizable!!.visibility = View.INVISIBLE
                    }
                }
                activity.out_of_stock!!.visibility = View.GONE
            } else if (AllProducts.productStatus == 0) {
                activity.action_container!!.visibility = View.INVISIBLE
                // When out of stock, the server's message replaces the label text.
                activity.out_of_stock!!.text = AllProducts.productMessage
                activity.out_of_stock!!.visibility = View.VISIBLE
            }
            /**
             * Product Collection
             *
             */
            val categoryId = FlashShopAdapter.categoryIdText(AllProducts)
            // The sub-category id is stored under the name shopId and sent as the sub-category
            // filter. sub_category must be non-null.
            val shopId =
                AllProducts.sub_category!!.sub_category_id.toString()
            val productId = AllProducts.productId.toString()
            val shopInput = ShopInput()
            if (shopId != "") {
                shopInput.setSub_category_id(shopId)
            } else {
                shopInput.setSub_category_id("")
            }
            shopInput.setCategory_id(categoryId)
            // The shop filter comes from the saved STORE_ID preference, not from the product.
            shopInput.setShop_id(activity.appPreferences!!.getInt("STORE_ID").toString())
            // The category, sub-category and product ids go to ProductsListCallback along with the
            // request.
            ApiUtils.apiService(activity).getSingleShopProducts(shopInput)
                .enqueue(ProductsListCallback(categoryId, shopId, productId, activity) as Callback<AllProductsDetails1>)
        }
    }

    /**
     * A network failure is ignored, so the screen keeps whatever state it already shows.
     */
    override fun onFailure(call: Call<SingleProductsDetails?>, t: Throwable) {}

}
