/*
 * Fills the header and menu list of the AllComboProductDetails screen once the single-combo
 * request returns. The caller passes in the views to fill, the bottom-sheet dialog and a shared
 * BooleanRef. After a successful response with combo data, the callback loads the combo image and
 * writes the name and price. When the combo has at least one product, it also sets up the vertical
 * menu list and sets loadStatus to true so the caller can read it later.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.products.AllSingleComboProductsDetails

import kotlin.jvm.internal.Ref

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllComboProductDetailsLoadSingleComboCallback(
    val details: AllComboProductDetails,
    val shopImage: GifImageView?,
    val shopName: AppCompatTextView?,
    val comboPrice: AppCompatTextView?,
    val loadStatus: Ref.BooleanRef,
    val menuRecyclerview: RecyclerView?,
    val dialog: BottomSheetDialog
) : Callback<AllSingleComboProductsDetails> {

    override fun onResponse(call: Call<AllSingleComboProductsDetails>, response: Response<AllSingleComboProductsDetails>)
    {
        if (response.isSuccessful)
        {
            // The body is assumed non-null on success; a null body throws here, outside both try
            // blocks.
            val singleComboproducts = response.body()!!
            val comboProducts = singleComboproducts.comboProducts
            if (comboProducts != null) {
                try {
                    val allProductsArrayList = comboProducts.allProductsArrayList

                    try {
                        // The image load has its own try, so a failed load (including a null
                        // shopImage) is printed and the name, price and menu are still bound.
                        Glide.with(details)
                            .load(comboProducts.comboImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(shopImage!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A null or empty name leaves the view's previous text in place.
                    if (comboProducts.comboName != null && comboProducts.comboName != "") {
                        shopName!!.text = "" + comboProducts.comboName
                    }

                    if (comboProducts.comboPrice != null) {
                        // The empty-string prefix turns the price into its text form, so a price
                        // of 250 shows as "250".
                        comboPrice!!.text = "" + comboProducts.comboPrice
                    }


                    // With an empty product list, loadStatus keeps its prior value and no adapter
                    // is attached.
                    if (allProductsArrayList.isNotEmpty()) {
                        loadStatus.element = true
                        val layoutManager = LinearLayoutManager(details, RecyclerView.VERTICAL, false)
                        menuRecyclerview!!.layoutManager = layoutManager
                        menuRecyclerview.adapter = AllComboProductDetails.ComboMenuAdapter(details, details, allProductsArrayList, dialog)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onFailure(call: Call<AllSingleComboProductsDetails>, t: Throwable){

    }



}
