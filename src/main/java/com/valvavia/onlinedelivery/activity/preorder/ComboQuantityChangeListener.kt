/*
 * Each change looks the product up again in the adapter's data at the position fixed when the
 * listener was built. It hands the product to updateProductWithoutAddons with the row's picker and
 * add button, plus the new value and the action.
 */
package com.valvavia.onlinedelivery.activity.preorder

import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails

// A pre-order product row's picker: each new quantity goes to the cart.
class ComboQuantityChangeListener(
    private val adapter: AllPreOrderProductDetails.RestaurantsComboAdapter,
    private val position: Int,
    private val details: AllPreOrderProductDetails,
    private val holder: AllPreOrderProductDetails.RestaurantsComboAdapter.ViewHolder
) : ValueChangedListener {
    override fun valueChanged(value: Int, action: ActionEnum) {
        // The cast expects an AllProducts at that position; any other entry throws.
        details.updateProductWithoutAddons(adapter.mData[position] as AllProductsDetails.AllProducts, holder.numberPicker, holder.addToBag, value, action)
    }
}
