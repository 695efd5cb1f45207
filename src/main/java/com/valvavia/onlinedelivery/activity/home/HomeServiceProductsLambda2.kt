/*
 * Hands each value change of a search row's picker straight to the search screen, so the row
 * itself keeps no quantity or cart state.
 */
package com.valvavia.onlinedelivery.activity.home

import androidx.recyclerview.widget.RecyclerView
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity

// The quantity picker of a search product row: the new quantity goes to the search screen's cart update
class HomeServiceProductsLambda2(
    private val adapter: SearchRestaurantsProductsActivity.ServiceProductsAdapter, private val position: Int,
    private val activity: SearchRestaurantsProductsActivity, private val holder: RecyclerView.ViewHolder, private val classId: Int
) : ValueChangedListener {
    /**
     * The product is read from the adapter's list by the stored position at the moment of the
     * change, and the picker and add_to_bag views are found again in the holder's row each time.
     */
    override fun valueChanged(value: Int, action: ActionEnum) = activity.updateProductWithoutAddons(adapter.allProductsArrayList[position],
        holder.itemView.findViewById(R.id.number_picker), holder.itemView.findViewById(R.id.add_to_bag), value, action)
}
