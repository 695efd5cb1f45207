package com.valvavia.onlinedelivery.activity.home.mart

import com.travijuu.numberpicker.library.Enums.ActionEnum

/** A related product's quantity picker: the new value goes to the cart through the activity. */
class ValueChangedListener(
    private val adapter: SingleProductActivity.TopSeliingProductAdapter,
    private val position: Int,
    private val activity: SingleProductActivity,
    private val holder: TopSeliingProductViewHolder
) : com.travijuu.numberpicker.library.Interface.ValueChangedListener {
    override fun valueChanged(value: Int, action: ActionEnum) =
        activity.updateProductWithoutAddons(adapter.allProductsArrayList!![position], holder.numberPicker, holder.addToBag, value, action)
}
