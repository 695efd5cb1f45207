/*
 * Turns the deal screen into a shop's menu by overriding its hooks. onCreate relabels the title,
 * shows view_all and sets the info button's listener. The overrides supply the product request and
 * this screen's adapter types. addComboProductWithoutAddonsService writes one combo row to the
 * cart database, then reads back that combo's total quantity for the picker. The nested adapters
 * pass the numbers 5, 11, 20 and 4 to the deal screen's constructors and return their own holder
 * types.
 */
package com.valvavia.onlinedelivery.activity.home.productDetails

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.travijuu.numberpicker.library.NumberPicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllComboProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.valvavia.onlinedelivery.model.mart.PreorderDateList

/**
 * A shop's menu (STORE_ID): the deal screen's shop header, coupons, pre-order dates, cart bar and
 * add-to-cart sheets over all the shop's products (get_category_products.php); "view all" opens
 * the shop's combos. Its lists use the menu's own classIds in the shared click listeners.
 */
class AllServiceProductsDetails : DealProductsDetails() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the deal screen's title with "Menu".
        findViewById<AppCompatTextView>(R.id.title123).text = "Menu"
        // view_all is made visible only on this screen.
        findViewById<View>(R.id.view_all).visibility = View.VISIBLE
        findViewById<View>(R.id.info_button).setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(12, this, savedInstanceState))
    }

    override val repeatIds = 10 to 13
    /**
     * Loads the shop's products through getProductApi.
     */
    override fun productsCall(input: CategoryInput) = ApiUtils.apiService(this).getProductApi(input)
    override fun productsAdapter(list: ArrayList<AllProductsDetails.AllProducts>) = ServiceProductsAdapter(this, list)
    override fun addonsAdapter(list: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>) = AddonsAdapter(this, list)
    override fun variationAdapter(list: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>) = VariationSlotAdapter(this, list)
    /**
     * The date adapter gets the STORE_ID value as its hotelId.
     */
    override fun dateAdapter(list: ArrayList<PreorderDateList>) = PreorderDateAdapter(this, list, appPreferences!!.getInt("STORE_ID"))

    /** Adds one combo (isCombo "1") to the cart and shows its cart quantity in the picker. */
    fun addComboProductWithoutAddonsService(combo: AllComboProductsDetails.ComboProducts, picker: NumberPicker, layout: LinearLayout) {
        // The list must hold at least one product: products[0] supplies the shop id and, with !!,
        // the service id.
        val products = combo.allProductsArrayList
        // The row carries the combo id and name, its price twice and quantity "1". Product ids and
        // names are joined with commas and end with a period, e.g. ids 4 and 9 give "4,9." and
        // names Tea and Bun give "Tea,Bun.". The last field, "1", is the isCombo flag.
        orderProductDatabase!!.addToCartFile(OrderProducts(combo.comboId.toString(), "", products[0].shopId.toString(), combo.comboName,
            combo.comboPrice, combo.comboPrice, "1", products.joinToString(",", postfix = ".") { it.productId.toString() },
            products.joinToString(",", postfix = ".") { it.productName.toString() }, products[0].service!!.serviceId.toString(), "0", "0", "", "", "", "1"))
        // Adds up noQuantity over every cart row of this combo. For example, rows with 1 and 2
        // show 3 in the picker.
        picker.value = orderProductDatabase!!.cartComboProduct(combo.comboId.toString()).sumOf { it.noQuantity!!.toInt() }
        // Refreshes the cart bar after the write.
        getOrderStatus()
        // The picker replaces the add layout once the combo is in the cart.
        picker.visibility = View.VISIBLE
        layout.visibility = View.GONE
    }

    class ServiceProductsAdapter(details: AllServiceProductsDetails, list: ArrayList<AllProductsDetails.AllProducts>) :
        DealProductsDetails.ServiceProductsAdapter(details, details, list, 5) {
        class ViewHolder(view: View) : DealProductsDetails.ServiceProductsAdapter.ViewHolder(view)
        override fun holder(view: View) = ViewHolder(view)
    }

    class AddonsAdapter(details: AllServiceProductsDetails, list: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>) :
        DealProductsDetails.AddonsAdapter(details, details, list, 11) {
        class ViewHolder(view: View) : DealProductsDetails.AddonsAdapter.ViewHolder(view)
        override fun holder(view: View) = ViewHolder(view)
    }

    class VariationSlotAdapter(details: AllServiceProductsDetails, list: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>) :
        DealProductsDetails.VariationSlotAdapter(details, list, 20) {
        class MyViewHolder(view: View) : DealProductsDetails.VariationSlotAdapter.MyViewHolder(view)
        override fun holder(view: View) = MyViewHolder(view)
    }

    class PreorderDateAdapter(details: AllServiceProductsDetails, list: ArrayList<PreorderDateList>, hotelId: Int) :
        DealProductsDetails.PreorderDateAdapter(details, details, list, hotelId, 4) {
        class ViewHolder(view: View) : DealProductsDetails.PreorderDateAdapter.ViewHolder(view)
        override fun holder(view: View) = ViewHolder(view)
    }

    companion object {
        /**
         * Lets Java callers use AllServiceProductsDetails.capitalize as a static method; it calls
         * the deal screen's version.
         */
        @JvmStatic
        fun capitalize(s: String) = DealProductsDetails.capitalize(s)
    }
}
