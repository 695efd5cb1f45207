/*
 * Keeps three parallel string lists on the host screen in step with addon checkboxes. Ticking a
 * box appends the id, name and price of the addon at this row to the screen's addonsArray,
 * addonsNameArray and addonsAmountArray, and clearing it passes the same three strings to remove.
 * Each listener stores one row position plus the screen, adapter and view holder it was built for,
 * then downcasts them by a numeric code to the concrete nested adapter types. The lists belong to
 * the activity, so every listener made for that screen writes into the same three lists.
 */
package com.valvavia.onlinedelivery.activity.home

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.FlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.products.HomeScreenProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.PopularProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.SearchProductsActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.search.SearchRestaurantsProductsActivity

// Shared addon checkbox listener; classId selects which screen's activity and adapter are in use.
class AddonsCheckedChangeListener(val position : Int, private val classId : Int, private val activity : AppCompatActivity, private val adapter : RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder) : CompoundButton.OnCheckedChangeListener {
    /**
     * Works in three steps: copy isChecked onto the holder's addonCheck, read the addon at
     * adapter.mData[position], then add or remove its three strings. CompoundButton.setChecked
     * does nothing when the state is already the same, so when addonCheck is the button that
     * fired, the listener is not run again. The stored position is fixed when the listener is
     * built, so it indexes mData as the adapter holds it at click time. A position past the end of
     * mData throws.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Codes 0 to 12 each name one host screen and its nested AddonsAdapter, and any other
        // value, including a negative one, goes to the else branch. If the code does not match the
        // real activity, adapter or holder, the first cast in the branch throws ClassCastException
        // before any list is touched.
        when(classId){
            // Code 1 is the only pairing whose activity (CartListActivity) differs from the class
            // that owns the adapter and holder (DealProductsDetails), so the cart screen must host
            // that adapter type.
            1 -> {
                (holder as DealProductsDetails.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                // These locals shadow the constructor properties with their narrowed types. Every
                // branch below repeats this pattern for its own screen.
                val activity = (activity as CartListActivity)
                val adapter = (adapter as DealProductsDetails.AddonsAdapter)
                // Removal is by value, not by index, so the three lists stay matched only through
                // equal strings. Each lookup uses !!, so a null id, name or price throws. Because
                // the calls run in order, a null name leaves the id already removed while the name
                // and price lists keep their entries.
                if (!isChecked){
                        activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                    }else {
                        // add appends, so the list order follows the order of ticking, not row
                        // order. For example, ticking row 2 and then row 0 puts row 2's id, name
                        // and price at index 0 of each list.
                        activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                    }
            }
            // Code 2 is the deal details screen using its own adapter. The list handling is
            // identical to code 1, but the writes go to DealProductsDetails' lists instead of the
            // cart's.
            2 -> {
                (holder as DealProductsDetails.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as DealProductsDetails)
                val adapter = (adapter as DealProductsDetails.AddonsAdapter)

                    // The same add and remove rule as above, applied to this screen's three lists.
                    if (!isChecked){
                        activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                    }else {
                        activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                    }
            }
            // Code 3: HomeRecommendedProductsActivity is in this package, so it needs no import.
            3 -> {
                (holder as HomeRecommendedProductsActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as HomeRecommendedProductsActivity)
                val adapter = (adapter as HomeRecommendedProductsActivity.AddonsAdapter)

                    // The same three-list update, with the addon read from this screen's adapter
                    // data.
                    if (!isChecked){
                        activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                    }else {
                        activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                    }

            }
            // Code 4 is the single shop sub-category screen.
            4 -> {
                (holder as ActivitySingleShopSubCategory.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as ActivitySingleShopSubCategory)
                val adapter = (adapter as ActivitySingleShopSubCategory.AddonsAdapter)
                    // Unchecking removes and checking appends, with id, name and price handled in
                    // that order.
                    if (!isChecked){
                        activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                    }else {
                        activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                        activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                        activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                    }
            }
            // Code 5 spells out the full package path, but it names the same
            // InstaMartServicesActivity types that are imported above.
            5 -> {
                (holder as com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as InstaMartServicesActivity)
                val adapter = (adapter as com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity.AddonsAdapter)
                // The same rule applies: the three strings built with toString are either all
                // passed to remove or all appended.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 6 is the single product screen, where the adapter and holder are nested in
            // SingleProductActivity.
            6 -> {
                (holder as com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as SingleProductActivity)
                val adapter = (adapter as SingleProductActivity.AddonsAdapter)
                // The add or remove step runs after the checkbox state has already been copied
                // onto the holder.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 7 is the flash products details screen.
            7 -> {
                (holder as FlashProductsDetails.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as FlashProductsDetails)
                val adapter = (adapter as FlashProductsDetails.AddonsAdapter)
                // Any null field throws at its !! on this screen too, partway through the three
                // updates.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 8 is the home screen product list.
            8 -> {
                (holder as HomeScreenProductActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as HomeScreenProductActivity)
                val adapter = (adapter as HomeScreenProductActivity.AddonsAdapter)
                // Each row's listener writes into this single activity's lists, so ticks from
                // several rows build up there.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 9 is the popular products screen.
            9 -> {
                (holder as PopularProductActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as PopularProductActivity)
                val adapter = (adapter as PopularProductActivity.AddonsAdapter)
                // The same paired update keeps the three lists the same length when none of the
                // fields is null.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 10 is the product search screen, distinct from the restaurant search handled by
            // else.
            10 -> {
                (holder as SearchProductsActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as SearchProductsActivity)
                val adapter = (adapter as SearchProductsActivity.AddonsAdapter)
                // The add or remove step is unchanged; only the concrete activity and adapter
                // types differ.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 11 is the all-service product details screen.
            11 -> {
                (holder as AllServiceProductsDetails.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as AllServiceProductsDetails)
                val adapter = (adapter as AllServiceProductsDetails.AddonsAdapter)
                // The same rule applies: removal is by equal string value, read from the addon at
                // the stored position.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 12 is the multishop flash products screen.
            12 -> {
                (holder as MultishopFlashProductsDetails.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                val activity = (activity as MultishopFlashProductsDetails)
                val adapter = (adapter as MultishopFlashProductsDetails.AddonsAdapter)
                // Same three-list update as every other branch, against
                // MultishopFlashProductsDetails' lists.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            // Code 0 comes last among the numbered branches, which has no effect because each
            // constant matches only itself. This holder's addonCheck is declared nullable, hence
            // the extra !! that throws if it was never bound.
            0 -> {
                (holder as HomeMainScreen.AddonsAdapter.ViewHolder).addonCheck!!.setChecked(isChecked)
                val activity = (activity as HomeMainScreen)
                val adapter = (adapter as HomeMainScreen.AddonsAdapter)
                // The same add and remove rule, applied to HomeMainScreen's lists.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
            else -> {
                (holder as SearchRestaurantsProductsActivity.AddonsAdapter.ViewHolder).addonCheck.setChecked(isChecked)
                // This fallback handles every code not listed above, so a mistyped code reaches
                // here and fails the cast unless the screen really is
                // SearchRestaurantsProductsActivity.
                val activity = (activity as SearchRestaurantsProductsActivity)
                val adapter = (adapter as SearchRestaurantsProductsActivity.AddonsAdapter)
                // The final copy of the same update: remove on uncheck and append on check, for
                // id, name and price in that order.
                if (!isChecked){
                    activity.addonsArray.remove(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.remove(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.remove(adapter.mData[position].addonPrice!!.toString())
                }else {
                    activity.addonsArray.add(adapter.mData[position].addonId!!.toString())
                    activity.addonsNameArray.add(adapter.mData[position].addonName!!.toString())
                    activity.addonsAmountArray.add(adapter.mData[position].addonPrice!!.toString())
                }
            }
        }
    }
}
