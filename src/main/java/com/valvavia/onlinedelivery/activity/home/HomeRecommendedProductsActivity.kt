/*
 * Lists recommended products near the user's saved location and lets the user add them to a local
 * cart, with bottom sheets for choosing a price variation and add-ons. onCreate binds the views,
 * opens the cart database and preferences, draws the cart bar with getOrderStatus, and then
 * getSearchProductsList sends the request whose ProductsCallback fills the list. Cart writes run
 * through addProductWithoutAddons, LoadAddonsProducts and addProductWithAddons, and
 * updateProductWithoutAddons handles changes made with the picker. The chosen variation travels
 * between these steps through the Product_variation_id, Product_variation_name and
 * Product_variation_amount preference keys, and the chosen add-ons travel through the three addons
 * lists. orderProductDatabase, appPreferences and the view fields are dereferenced with !!, so
 * onCreate must set them before any other method runs.
 */
package com.valvavia.onlinedelivery.activity.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.AppPreferences
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails.AllProducts
import com.valvavia.onlinedelivery.model.category.CategoryInput
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker

import java.io.IOException

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen activity. Besides its own lifecycle methods, it serves as the shared host that the row
 * adapters and click listeners call back into for cart changes and cart-bar refreshes.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class HomeRecommendedProductsActivity : AppCompatActivity() {
    /**
     * Text view that shows the cart total. getOrderStatus has a local variable with the same name,
     * so it writes to this field through this.recipePrice.
     */
    private var recipePrice: AppCompatTextView? = null
    private var loadingScreen: LinearLayout? = null
    private var noItemStatus: RelativeLayout? = null
    /**
     * Cart bar at the bottom of the screen. getOrderStatus shows it only while the cart database
     * returns at least one row.
     */
    private var viewCartDialog: RelativeLayout? = null
    private var viewCartIcon: LinearLayout? = null
    private var listRadio: RecyclerView? = null
    private var noOfItems: AppCompatTextView? = null
    /**
     * Cart database opened in onCreate. It is null before that, and every method that uses it
     * dereferences it with !!.
     */
    var orderProductDatabase: DatabaseHandler? = null
    /**
     * Holds the user's home latitude and longitude for the request, and also the
     * Product_variation_* keys that carry the chosen variation from the sheets to
     * addProductWithAddons.
     */
    private var appPreferences: AppPreferences? = null
    private var no: AppCompatTextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Snapshot of every cart row. getOrderStatus clears and reloads it on each call, so it
     * reflects the database only as of the most recent refresh.
     */
    private val orderProducts = ArrayList<OrderProducts>()
    private var mLastClickTime: Long = 0
    private var searchKeyword: SearchView? = null
    /**
     * Chosen add-on ids. This list and the two below are joined separately into comma-separated
     * strings, so entry i of each list must describe the same add-on. LoadAddonsProducts clears
     * all three each time it opens a sheet.
     */
    val addonsArray = arrayListOf<String>()
    val addonsNameArray = arrayListOf<String>()
    val addonsAmountArray = arrayListOf<String>()

// <------------------------------------------ VariationSlotAdapter ------------------------------------------ >

    class VariationSlotAdapter(
        private val mContext: HomeRecommendedProductsActivity,
        val societyDetails: ArrayList<AllProductsDetails.AllProducts.ProductPriceVariation>
    ) : Adapter<ViewHolder>() {
        var appPreferences: `WorkDatabase$1`? = null
        internal var context: HomeRecommendedProductsActivity = mContext
        // -1 means no row is chosen yet. addProductWithoutAddons reads this value and will not
        // confirm its sheet while it is still -1.
        var selectedPosition = -1 // no selection by default

        // Each variation row is inflated from item_date_list without being attached to the parent,
        // and the RecyclerView attaches it.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val listItem = LayoutInflater.from(context)
                .inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(
                listItem
            )
        }

        // Fills one variation row with its name, unit and price, and checks the radio button only
        // on the selected row.
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val myViewHolder = holder as MyViewHolder
            appPreferences = `WorkDatabase$1`(mContext, 6)
            // The name and unit are joined with a space, so a name "500" with unit "g" shows "500
            // g". When the name is null, the text set on this view earlier is left as it was.
            if (societyDetails[position].productVariationName != null) {
                myViewHolder.variation_name.text =
                    societyDetails[position].productVariationName + " " + societyDetails[position].productVariationUnitName
            }

            if (societyDetails[position].productPrice != null) {
                // The price is prefixed with the amount_symbol string and a space.
                myViewHolder.variation_amount.text = context.resources.getString(R.string.amount_symbol) + " " + societyDetails[position].productPrice
            }


            // At most one row is checked at a time, the one whose position equals
            // selectedPosition. While that value is -1, no row is checked.
            val isSelected = position == selectedPosition
            myViewHolder.button.isChecked = isSelected

            // The shared adapter listener (7) also keeps the picked variation under the Product_variation_* keys the cart steps read.
            myViewHolder.layout.setOnClickListener(VotingActivityGetWalletAdapterClickListener(this, position, myViewHolder, 7))

        }

        // One row for each price variation of the product.
        override fun getItemCount(): Int {
            return societyDetails.size
        }

        // Click listener that records the tapped position as the selection.
        internal inner class VariationClickListener(
            private val adapter: VariationSlotAdapter,
            private val pos: Int,
            private val holder: MyViewHolder
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                adapter.selectedPosition = pos
                // Rebinds every row, not just the tapped one, so the row that was checked before
                // is redrawn unchecked.
                notifyItemRangeChanged(0, adapter.itemCount)
            }
        }

    }

    // Offers to repeat the product already in the cart with its addons, or to choose again.
    fun RepeatCartDialog(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int) {
        // The repeat sheet is inflated with no parent, and BottomSheetDialog supplies the
        // container.
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
        val alert = BottomSheetDialog(this@HomeRecommendedProductsActivity)
        alert.setContentView(view)
        alert.setCancelable(true)
        try {
            // Any exception thrown while showing the sheet is printed and ignored, and the views
            // are still filled afterwards.
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
        // productType 0 shows the non-veg mark and 1 shows the veg mark. Any other value leaves
        // the layout's default image.
        if (all_products.productType != null) {
            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                veg.setImageResource(R.drawable.nonveg)
            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                veg.setImageResource(R.drawable.veg)
            }
        }
        // Only the first character is upper-cased, so "paneer roll" shows as "Paneer roll".
        if (all_products.productName != null && all_products.productName != "") {
            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
        }
        // The description line is hidden when the description is null or empty, so no blank gap is
        // left in the sheet.
        if (all_products.productDescription != null && all_products.productDescription != "") {
            food_description.visibility = View.VISIBLE
            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
        } else {
            food_description.visibility = View.GONE
        }
        // The same drawable is used for both the placeholder and the error image.
        // DiskCacheStrategy.DATA stores the original downloaded bytes on disk, not the resized
        // result.
        if (all_products.productImage != null && all_products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this@HomeRecommendedProductsActivity)
                    .load(all_products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }
        val noBtn: AppCompatTextView = view.findViewById(R.id.no_btn)
        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
        // question1 states that the product is already in the cart. question2 lists what is in the
        // cart.
        val question1: AppCompatTextView = view.findViewById(R.id.question1)
        val question2: AppCompatTextView = view.findViewById(R.id.question2)
        question1.text = "You already added this product in cart."
        question2.visibility = View.VISIBLE
        // The lookups are keyed by product and shop, as the cart rows are written.
        // service is dereferenced with !!, so a product without a service throws here.
        val addonsProduct = orderProductDatabase!!.getRecipeAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString())
        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
        // The cart's price names are joined with commas and the last one ends with a period, so
        // ["Half", "Full"] gives "Half,Full.".
        var priceNames = ""
        for (index in cartItems.indices) {
            priceNames += if (index == cartItems.size - 1) cartItems[index].priceName + "." else cartItems[index].priceName + ","
        }
        // The joined price names are followed by the add-on names stored for this product.
        question2.text = priceNames + " Addons - " + addonsProduct.addonName
        yesBtn.text = "Repeat"
        noBtn.text = "I'll Choose"
        noBtn.setOnClickListener {
            alert.dismiss()
            LoadAddonsProducts(all_products, product_quantity_picker, recipeAdd)
        }
        // Repeat sets the product's cart row to the picker's new value
        yesBtn.setOnClickListener(CartAddClickListener(alert, this, all_products, quantity, product_quantity_picker, recipeAdd, 2))
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Applies a quantity change from the picker to a product that has no addons.
    fun updateProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, quantity: Int, actionEnum: ActionEnum) {
        // Acts only when the product already has a cart row for this shop and service. Otherwise
        // control falls to the end, which shows the Add button and hides the picker.
        if (orderProductDatabase!!.recipePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
            // A quantity of 0 means the picker was stepped down to nothing, so the row is removed
            // rather than updated.
            if (quantity == 0) {
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    // A product with a single variation has at most one plain row for that
                    // variation, so that row is deleted and the Add button comes back.
                    if (all_products.priceVariation!!.size == 1) {
                        if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                            orderProductDatabase!!.deleteRecipePriceSelected(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                            getOrderStatus()
                            product_quantity_picker.visibility = View.GONE
                            recipeAdd.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, a single cart row can be deleted directly. Two
                        // or more rows could each be a different combination, so the user is sent
                        // to the cart to choose which one to edit.
                        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
                        if (cartItems.isNotEmpty()) {
                            if (cartItems.size == 1) {
                                orderProductDatabase!!.deleteCart(cartItems[0].cartId!!)
                                getOrderStatus()
                                product_quantity_picker.visibility = View.GONE
                                recipeAdd.visibility = View.VISIBLE
                                return
                            }
                            val dialog = Dialog(this@HomeRecommendedProductsActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.setContentView(R.layout.dialog_ques_screen)
                            // The question dialog cannot be cancelled with back or an outside tap,
                            // so only its two buttons close it.
                            dialog.setCancelable(false)
                            // The dialog is stretched to the full screen width and sized to its
                            // content height. The transparent window background lets the layout's
                            // own background show through.
                            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val noBtn: AppCompatTextView = dialog.findViewById(R.id.no_btn)
                            val yesBtn: AppCompatTextView = dialog.findViewById(R.id.yes_btn)
                            val question1: AppCompatTextView = dialog.findViewById(R.id.question1)
                            val question2: AppCompatTextView = dialog.findViewById(R.id.question2)
                            question2.visibility = View.VISIBLE
                            question1.text = "Multiple customized products added to your cart"
                            question2.text = "Do you want edit this product in cart?"
                            yesBtn.text = "Proceed"
                            noBtn.text = "Cancel"
                            noBtn.setOnClickListener { dialog.dismiss() }
                            yesBtn.setOnClickListener {
                                dialog.dismiss()
                                startActivity(Intent(this, CartListActivity::class.java))
                            }
                            try {
                                dialog.show()
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        }
                    }
                }
            } else {
                // Any nonzero picker value is written as the new quantity string, for example 3
                // becomes "3".
                val recipeQuantity = quantity.toString()
                if (!all_products.priceVariation.isNullOrEmpty()) {
                    var priceNames = ""
                    if (all_products.priceVariation!!.size == 1) {
                        // When the variation name, unit or product name is missing, the fallback
                        // is priceNames, which is still "" at this point.
                        val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else priceNames
                        // Overwrites the existing row of this product and variation with the
                        // picker's value. Add-on fields are left empty and the two price fields
                        // both carry the variation price.
                        orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), recipeQuantity, all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                        var count = 0
                        // The picker is then set to the sum over every row of this variation, so
                        // rows with quantities 2 and 3 set it to 5 even though only one row was
                        // changed.
                        val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                        for (args in orderProductsList) {
                            count += args.noQuantity!!.toInt()
                        }
                        product_quantity_picker.value = count
                        getOrderStatus()
                        product_quantity_picker.visibility = View.VISIBLE
                        recipeAdd.visibility = View.GONE
                    } else {
                        // With several variations, the user is asked whether to repeat what is
                        // already in the cart or to choose again, instead of the method guessing
                        // which row to change.
                        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.dialog_repeat_screen, null)
                        val alert = BottomSheetDialog(this@HomeRecommendedProductsActivity)
                        alert.setContentView(view)
                        alert.setCancelable(true)
                        try {
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
                        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
                        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
                        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
                        if (all_products.productType != null) {
                            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                                veg.setImageResource(R.drawable.nonveg)
                            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                                veg.setImageResource(R.drawable.veg)
                            }
                        }
                        if (all_products.productName != null && all_products.productName != "") {
                            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
                        }
                        if (all_products.productDescription != null && all_products.productDescription != "") {
                            food_description.visibility = View.VISIBLE
                            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
                        } else {
                            food_description.visibility = View.GONE
                        }
                        if (all_products.productImage != null && all_products.productImage != "") {
                            shopImage.visibility = View.VISIBLE
                            try {
                                Glide.with(this@HomeRecommendedProductsActivity)
                                    .load(all_products.productImage)
                                    .placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(shopImage)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            shopImage.visibility = View.GONE
                        }
                        val noBtn: AppCompatTextView = view.findViewById(R.id.no_btn)
                        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
                        val question1: AppCompatTextView = view.findViewById(R.id.question1)
                        val question2: AppCompatTextView = view.findViewById(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartItems = orderProductDatabase!!.getCartItemsForProduct(all_products.productId!!.toString(), all_products.service!!.serviceId.toString())
                        for (index in cartItems.indices) {
                            // The same comma-and-period join as in RepeatCartDialog, for example
                            // "Half,Full.".
                            priceNames += if (index == cartItems.size - 1) cartItems[index].priceName + "." else cartItems[index].priceName + ","
                        }
                        question2.text = priceNames
                        // The yes label depends on the direction the picker moved: Continue after
                        // a decrement and Repeat after an increment. Both directions use the same
                        // yes listener.
                        if (actionEnum == ActionEnum.DECREMENT) {
                            yesBtn.text = "Continue"
                            noBtn.text = "I'll Choose"
                        } else if (actionEnum == ActionEnum.INCREMENT) {
                            yesBtn.text = "Repeat"
                            noBtn.text = "I'll Choose"
                        }
                        noBtn.setOnClickListener {
                            alert.dismiss()
                            addProductWithoutAddons(all_products, product_quantity_picker, recipeAdd)
                        }
                        // Yes sets the product's cart row to the picker's new value
                        yesBtn.setOnClickListener(HomeMainContinueClickListener(alert, this, all_products, recipeQuantity, product_quantity_picker, recipeAdd, 2))
                        try {
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // After a nonzero quantity the picker stays visible. When quantity was 0 and no
                // removal branch returned, control reaches the return below and the views keep
                // their current state.
                recipeAdd.visibility = View.GONE
                product_quantity_picker.visibility = View.VISIBLE
            }
            return
        }
        // No cart row exists for this product, so the row falls back to showing its Add button.
        recipeAdd.visibility = View.VISIBLE
        product_quantity_picker.visibility = View.GONE
    }

    /**
     * Opens the sheet for choosing a variation and add-ons. When the sheet is confirmed, the
     * product is added through addProductWithAddons, or the answer is handed to the other-shop
     * listeners when askOtherShop handles it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun LoadAddonsProducts(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        // The picks from an earlier sheet must not carry over into this product's joined strings.
        addonsArray.clear()
        addonsNameArray.clear()
        addonsAmountArray.clear()
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_addon_layout, null)
        val alert = BottomSheetDialog(this@HomeRecommendedProductsActivity)
        alert.setContentView(view)
        alert.setCancelable(true)
        val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
        val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
        val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
        val variation_layout: LinearLayout = view.findViewById(R.id.variation_layout)
        val variation_recyclerview: RecyclerView = view.findViewById(R.id.variation_recyclerview)
        val addons_layout: LinearLayout = view.findViewById(R.id.addons_layout)
        val addons_recyclerview: RecyclerView = view.findViewById(R.id.addons_recyclerview)
        val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
        val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
        if (all_products.productType != null) {
            if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                veg.setImageResource(R.drawable.nonveg)
            } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                veg.setImageResource(R.drawable.veg)
            }
        }
        if (all_products.productName != null && all_products.productName != "") {
            food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
        }
        if (all_products.productDescription != null && all_products.productDescription != "") {
            food_description.visibility = View.VISIBLE
            food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
        } else {
            food_description.visibility = View.GONE
        }
        if (all_products.productImage != null && all_products.productImage != "") {
            shopImage.visibility = View.VISIBLE
            try {
                Glide.with(this@HomeRecommendedProductsActivity)
                    .load(all_products.productImage)
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(shopImage)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            shopImage.visibility = View.GONE
        }

        try {
            // A null priceVariation or addonContent throws here and is caught below. The sheet
            // still opens with whatever was set before the throw.
            if (all_products.priceVariation!!.isNotEmpty()) {
                if (all_products.priceVariation!!.size == 1) {
                    variation_layout.visibility = View.GONE
                    // A single variation needs no choice, so it is written straight to the
                    // preference keys that addProductWithAddons reads. For example, name "1" and
                    // unit "kg" are stored as "1 kg".
                    appPreferences!!.setInt("Product_variation_id", all_products.priceVariation!![0].productVariationId!!)
                    appPreferences!!.setStr("Product_variation_name", all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName)
                    appPreferences!!.setInt("Product_variation_amount", all_products.priceVariation!![0].productPrice!!)
                } else {
                    // With several variations, the list is shown and the choice reaches the
                    // preference keys only when the user taps a row.
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(this@HomeRecommendedProductsActivity, LinearLayoutManager.VERTICAL, false)
                    variation_recyclerview.adapter = VariationSlotAdapter(this@HomeRecommendedProductsActivity, all_products.priceVariation!!)
                }
            } else {
                variation_layout.visibility = View.GONE
            }
            // The add-on list is shown only when the product has add-ons. Its check boxes fill the
            // three addons lists.
            if (all_products.addonContent!!.isNotEmpty()) {
                addons_layout.visibility = View.VISIBLE
                addons_recyclerview.layoutManager = LinearLayoutManager(this@HomeRecommendedProductsActivity, LinearLayoutManager.VERTICAL, false)
                addons_recyclerview.adapter = AddonsAdapter(this@HomeRecommendedProductsActivity, this@HomeRecommendedProductsActivity, all_products.addonContent!!)
            } else {
                addons_layout.visibility = View.GONE
            }
        } catch (ae: ArrayIndexOutOfBoundsException) {
            ae.printStackTrace()
        } catch (ne: NegativeArraySizeException) {
            ne.printStackTrace()
        } catch (ase: ArrayStoreException) {
            ase.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        yesBtn.setOnClickListener {
            // The lists are joined in their current order, e.g. ids ["3", "7"] become "3,7". With
            // nothing chosen, each argument is "". Another shop's cart is replaced only when asked.
            val (ids, amounts, names) = listOf(addonsArray, addonsAmountArray, addonsNameArray).map { it.joinToString(",") }
            // When askOtherShop returns false, this sheet closes and the product is added straight
            // away. Otherwise the two listeners built here handle the user's answer.
            if (!askOtherShop(this, all_products, "0", { HomeMainScreenSheetClickListener(it, product_quantity_picker, recipeAdd, alert, 1) },
                    { HomeMainScreenProceedClickListener(this, it, all_products, product_quantity_picker, recipeAdd, ids, names, amounts, alert, 3) })) {
                alert.dismiss()
                // The joined names go into the last parameter, addonSettings, and the joined
                // amounts go into addonsAmount.
                addProductWithAddons(all_products, product_quantity_picker, recipeAdd, ids, amounts, names)
            }
        }
        try {
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one unit of the variation stored in preferences with the given add-on ids. If a row
     * with the same product, shop, variation, add-ons and service exists, its quantity goes up by
     * one. Otherwise a new row is inserted with quantity 1. Either way, the picker then shows the
     * total over all rows of that variation.
     */
    @SuppressLint("Range")
    fun addProductWithAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout, addonId: String, addonsAmount: String, addonSettings: String) {
        // This method uses its own DatabaseHandler instance rather than orderProductDatabase.
        val db = DatabaseHandler(this@HomeRecommendedProductsActivity, 2)
        // The Add button is shown while the write runs, and the branches below switch back to the
        // picker once the count is known.
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        // A nonzero result means a row already exists for exactly this add-on combination. The
        // add-on id string is compared as one value, so "3,7" and "7,3" would count as different
        // combinations.
        val addonsPri = db.recipePriceAddonsPresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId, all_products.service!!.serviceId.toString())
        if (addonsPri != 0) {
            appPreferences!!.getStr("Product_variation_name")
            val recipeVaritionName: String = appPreferences!!.getStr("Product_variation_name").toString()
            val id_ = all_products.productId!!.toString()
            val shopId = all_products.shopId!!.toString()
            val productId = all_products.productId!!.toString()
            val categoryId = all_products.categoryId!!.toString()
            // Both price fields take the variation amount. Add-on prices are stored on their own
            // in addonsAmount, and getOrderStatus adds them per unit.
            val recipeKey = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipePrice = appPreferences!!.getInt("Product_variation_amount").toString()
            val productIdKey = all_products.productId!!.toString()
            val productKey = all_products.shopId!!.toString()
            val serviceKey = all_products.service!!.serviceId.toString()
            // The existing quantity string is incremented, so "2" becomes "3". A row with a null
            // quantity would throw on the !!.
            val quantity = db.getRecipeQuantity(productIdKey, productKey, addonId, serviceKey).noQuantity!!
            val recipeQuantity = (quantity.toInt() + 1).toString()
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            // The update is matched on product, variation and add-on ids, so only the row for this
            // exact combination changes.
            db.updateToCartPriceFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonSettings, addonsAmount, "0"), all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), addonId)
            var count = 0

            // The picker shows the sum over every add-on combination of this variation, not just
            // the row written above. For example, rows of 1 and 3 show 4.
            val orderProductsList = db.getCartItemsForVariation(all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), all_products.service!!.serviceId.toString())
            for (args in orderProductsList) {
                count += args.noQuantity!!.toInt()
            }
            product_quantity_picker.value = count
            getOrderStatus()

            product_quantity_picker.visibility = View.VISIBLE
            recipeAdd.visibility = View.GONE
        } else {
            appPreferences!!.getStr("Product_variation_name")
            val recipeVaritionName: String = appPreferences!!.getStr("Product_variation_name").toString()
            val id_ = all_products.productId!!.toString()
            val shopId = all_products.shopId!!.toString()
            val productId = all_products.productId!!.toString()
            val categoryId = all_products.categoryId!!.toString()
            val recipeKey = appPreferences!!.getInt("Product_variation_amount").toString()
            val recipePrice = appPreferences!!.getInt("Product_variation_amount").toString()
            // A combination that is not yet in the cart always starts at one unit.
            val recipeQuantity = "1"
            val recipeVariationId = appPreferences!!.getInt("Product_variation_id").toString()
            val productType = all_products.service!!.serviceId.toString()
            // The new row is written with the add-on ids, joined names and joined amounts that the
            // sheet passed in.
            db.addToCartFile(OrderProducts(id_, categoryId, shopId, all_products.productName.toString(), recipeKey, recipePrice, recipeQuantity, recipeVariationId, recipeVaritionName, productType, "0", "1", addonId, addonSettings, addonsAmount, "0"))
            var count = 0

            val orderProductsList = db.getCartItemsForVariation(all_products.productId!!.toString(), appPreferences!!.getInt("Product_variation_id").toString(), all_products.service!!.serviceId.toString())
            for (args in orderProductsList) {
                count += args.noQuantity!!.toInt()
            }
            product_quantity_picker.value = count
            getOrderStatus()

            product_quantity_picker.visibility = View.VISIBLE
            recipeAdd.visibility = View.GONE
        }
    }

    /**
     * Adds one unit of a product without add-ons. A single variation is written directly, and
     * several variations first require a choice in a sheet.
     */
    fun addProductWithoutAddons(all_products: AllProducts, product_quantity_picker: NumberPicker, recipeAdd: LinearLayout) {
        product_quantity_picker.visibility = View.GONE
        recipeAdd.visibility = View.VISIBLE
        if (!all_products.priceVariation.isNullOrEmpty()) {
            if (all_products.priceVariation!!.size == 1) {
                // If this variation already has a row, its quantity is raised by one. Otherwise a
                // new row is inserted with quantity "1".
                if (orderProductDatabase!!.recipePricePresent(all_products.productId!!.toString(), all_products.shopId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString()) != 0) {
                    // When any of the name parts is missing, the stored variation name falls back
                    // to "".
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    // The new quantity is the stored quantity plus one, for example "4" becomes
                    // "5". The add-on fields are written empty.
                    orderProductDatabase!!.updateToCartPriceFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), (orderProductDatabase!!.getRecipeQuantity(all_products.productId!!.toString(), all_products.service!!.serviceId.toString(), all_products.shopId!!.toString()).noQuantity!!.toInt() + 1).toString(), all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"), all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString())
                } else {
                    val recipeVaritionName = if (all_products.priceVariation!![0].productVariationName != null && all_products.priceVariation!![0].productVariationUnitName != null && all_products.productName != null) all_products.priceVariation!![0].productVariationName + " " + all_products.priceVariation!![0].productVariationUnitName else ""
                    orderProductDatabase!!.addToCartFile(OrderProducts(all_products.productId!!.toString(), all_products.categoryId!!.toString(), all_products.shopId!!.toString(), all_products.productName.toString(), all_products.priceVariation!![0].productPrice!!.toString(), all_products.priceVariation!![0].productPrice!!.toString(), "1", all_products.priceVariation!![0].productVariationId!!.toString(), recipeVaritionName, all_products.service!!.serviceId.toString(), "0", "0", "", "", "", "0"))
                }
                var count = 0

                // As in the other add paths, the picker is set to the summed quantity of every row
                // of this variation.
                val orderProductsList = orderProductDatabase!!.getCartItemsForVariation(all_products.productId!!.toString(), all_products.priceVariation!![0].productVariationId!!.toString(), all_products.service!!.serviceId.toString())
                for (args in orderProductsList) {
                    count += args.noQuantity!!.toInt()
                }
                product_quantity_picker.value = count
                getOrderStatus()

                product_quantity_picker.visibility = View.VISIBLE
                recipeAdd.visibility = View.GONE
            } else {
                // Several variations: the add-on sheet layout is reused with its add-on section
                // hidden, so only the variation list is shown.
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialog_addon_layout, null)
                val alert = BottomSheetDialog(this@HomeRecommendedProductsActivity)
                alert.setContentView(view)
                alert.setCancelable(true)
                try {
                    alert.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val veg: AppCompatImageView = view.findViewById(R.id.veg_non)
                val food_name: AppCompatTextView = view.findViewById(R.id.product_name)
                val food_description: AppCompatTextView = view.findViewById(R.id.product_description)
                val variation_layout: LinearLayout = view.findViewById(R.id.variation_layout)
                val variation_recyclerview: RecyclerView = view.findViewById(R.id.variation_recyclerview)
                val addons_layout: LinearLayout = view.findViewById(R.id.addons_layout)
                val addons_recyclerview: RecyclerView = view.findViewById(R.id.addons_recyclerview)
                val yesBtn: AppCompatTextView = view.findViewById(R.id.yes_btn)
                // Both the add-on container and its list are hidden, so no add-on can be picked
                // from this sheet.
                addons_layout.visibility = View.GONE
                addons_recyclerview.visibility = View.GONE
                val shopImage = view.findViewById<GifImageView>(R.id.shop_image)
                if (all_products.productType != null) {
                    if (all_products.productType != null && all_products.productType!!.toInt() == 0) {
                        veg.setImageResource(R.drawable.nonveg)
                    } else if (all_products.productType != null && all_products.productType!!.toInt() == 1) {
                        veg.setImageResource(R.drawable.veg)
                    }
                }
                if (all_products.productName != null && all_products.productName != "") {
                    food_name.text = all_products.productName!!.replaceFirstChar { it.uppercase() }
                }
                if (all_products.productDescription != null && all_products.productDescription != "") {
                    food_description.visibility = View.VISIBLE
                    food_description.text = all_products.productDescription!!.replaceFirstChar { it.uppercase() }
                } else {
                    food_description.visibility = View.GONE
                }
                if (all_products.productImage != null && all_products.productImage != "") {
                    shopImage.visibility = View.VISIBLE
                    try {
                        Glide.with(this@HomeRecommendedProductsActivity)
                                .load(all_products.productImage)
                                .placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(shopImage)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    shopImage.visibility = View.GONE
                }
                // This branch is reached only when there is more than one variation, so the
                // variation list is always shown here.
                if (all_products.priceVariation!!.isNotEmpty()) {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(this@HomeRecommendedProductsActivity, LinearLayoutManager.VERTICAL, false)
                    variation_recyclerview.adapter = VariationSlotAdapter(this@HomeRecommendedProductsActivity, all_products.priceVariation!!)
                } else {
                    variation_layout.visibility = View.GONE
                }
                yesBtn.setOnClickListener {
                    // Tapping confirm with nothing chosen does nothing and leaves the sheet open.
                    if ((variation_recyclerview.adapter as VariationSlotAdapter).selectedPosition == -1) return@setOnClickListener
                    alert.dismiss()
                    // Empty add-on strings keep this row apart from rows that carry add-ons. The
                    // variation is read from the preference keys that the row click stored.
                    addProductWithAddons(all_products, product_quantity_picker, recipeAdd, "", "", "")
                }
            }
        }
    }

    /**
     * Reloads the whole cart and redraws the cart bar with the unit count and the total price, or
     * hides the bar when the cart is empty.
     */
    @SuppressLint("SetTextI18n")
    fun getOrderStatus() {
        var itemCount = 0
        var recipePrice = 0
        Log.e("Demo Kitchen User", "Cart List Check")
        // The cart bar is shown only while the cart, reloaded into orderProducts, holds entries.
        orderProducts.clear()
        orderProducts.addAll(orderProductDatabase!!.allCartList())
        if (orderProducts.isNotEmpty()) {
            viewCartDialog!!.visibility = View.VISIBLE
            if (orderProducts.isNotEmpty()) {
                var count = 0
                var recipePricee = 0
                // For each row, the unit count grows by its quantity and the total grows by (fixed
                // price + the sum of its add-on amounts) × quantity. For example, price 100 with
                // add-ons "20,30" and quantity 2 adds 2 units and 300.
                for (args in orderProducts.indices) {
                    // Rows with an empty quantity or an empty fixed price add nothing to either
                    // sum.
                    if (orderProducts[args].noQuantity != "" && orderProducts[args].recipeFixedPrice != "") {
                        if (orderProducts[args].addonAmount != "") {
                            val addonsStr = orderProducts[args].addonAmount
                            // If any add-on amount is not a whole number, the exception is caught
                            // before the row's quantity is added, so that row is left out of both
                            // the count and the total.
                            try {
                                val addons = addonsStr!!.split(",")
                                var addonsSum = 0
                                if (addons.isNotEmpty()) {
                                    for (value in addons) {
                                        Log.e("ADDONS1", addons.toString())
                                        addonsSum += value.toInt()
                                    }
                                    Log.e("ADDONS", addonsSum.toString())
                                }
                                count += orderProducts[args].noQuantity!!.toInt()
                                recipePricee += (orderProducts[args].recipeFixedPrice!!.toInt() + addonsSum) * orderProducts[args].noQuantity!!.toInt()


                            } catch (e: Exception) {
                                Log.e("exception ::: ", e.toString())
                            }
                        } else {
                            // Rows without add-ons add only price × quantity, for example 80 × 3 =
                            // 240.
                            count += orderProducts[args].noQuantity!!.toInt()
                            recipePricee += orderProducts[args].recipeFixedPrice!!.toInt() * orderProducts[args].noQuantity!!.toInt()
                        }
                    }
                }
                itemCount = count
                recipePrice = recipePricee
            }

            // A count of exactly 1 uses the singular word. Any other count, including 0 from rows
            // that were all skipped, uses the plural.
            if (itemCount == 1) {
                noOfItems!!.text = itemCount.toString() + " " + getString(R.string.item_word)
            } else {
                noOfItems!!.text = itemCount.toString() + " " + getString(R.string.items_word)
            }
            // The total is shown as a plain integer, with no currency symbol.
            this.recipePrice!!.text = "" + recipePrice

        } else {
            viewCartDialog!!.visibility = View.GONE
        }
    }

    /**
     * Sends the request for recommended products. The list is made visible before the response
     * arrives, and ProductsCallback then fills it or swaps in the empty message.
     */
    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    fun getSearchProductsList() {
        loadingScreen!!.visibility = View.GONE
        listRadio!!.visibility = View.VISIBLE
        val input = CategoryInput()
        // Requests at most 50 products, near the home latitude and longitude stored as strings in
        // preferences.
        input.limit = "50"
        input.latitude = appPreferences!!.getStr("HOME_USER_LAT").toString()
        input.longitude = appPreferences!!.getStr("HOME_USER_LONG").toString()
        // enqueue runs the call off the main thread and delivers the result to ProductsCallback on
        // the main thread.
        ApiUtils.apiService(this@HomeRecommendedProductsActivity).getRecProductsHomescreen(input).enqueue(ProductsCallback(this))
    }

    /**
     * Going back always opens HomeMainScreen and closes this screen, with a slide-in-from-left
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@HomeRecommendedProductsActivity, HomeMainScreen::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_in_left, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_slide_out_right)
    }

    companion object {
        /**
         * Shows the message in the custom_toast layout, 250 pixels above the bottom edge, for the
         * short duration.
         */
        fun showCustomToast(toast: Toast, message: String, activity: Activity) {
            val layout = activity.layoutInflater.inflate(R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))

            layout.findViewById<AppCompatTextView>(R.id.text).text = message
            toast.apply {
                setGravity(Gravity.BOTTOM, 0, 250)
                duration = Toast.LENGTH_SHORT
                view = layout
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Passing true makes the content fit inside the system bars again after enableEdgeToEdge.
        // The insets listener below still pads the root view.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val insetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        // false asks for light status bar icons, which stay readable on the colorPrimaryDark
        // status bar.
        insetsControllerCompat.isAppearanceLightStatusBars = false
        window.navigationBarColor = this.getColor(R.color.white)
        window.statusBarColor = this.getColor(R.color.colorPrimaryDark)
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.activity_service_search_layout)
        intent.getStringExtra("activity")

        // The root view is padded by the system bar heights at the top and bottom and by 2 pixels
        // at the sides. Returning CONSUMED stops the insets from reaching the child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(2, systemBars.top, 2, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // The database must be open before getOrderStatus runs below, because it is dereferenced
        // with !!.
        orderProductDatabase = DatabaseHandler(this@HomeRecommendedProductsActivity, 2)
        val restaurant_view = findViewById<AppCompatTextView>(R.id.restaurant_view)
        val product_view = findViewById<AppCompatTextView>(R.id.product_view)
        loadingScreen = findViewById(R.id.loading_screen)
        val result_screen = findViewById<RelativeLayout>(R.id.result_screen)
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)
        val back_button = findViewById<ImageView>(R.id.back_button)
        back_button!!.setOnClickListener { onBackPressed() }
        searchKeyword = findViewById(R.id.search_keyword)
        listRadio = findViewById(R.id.list_radio)
        noItemStatus = findViewById(R.id.no_item_status)
        no = findViewById(R.id.no)
        // Preferences must be set before getSearchProductsList reads the home location from them.
        appPreferences = AppPreferences(this@HomeRecommendedProductsActivity)
        // The screen starts with the search box, list and loading view hidden and the empty
        // message showing, until the response replaces it.
        searchKeyword!!.visibility = View.GONE
        listRadio!!.visibility = View.GONE
        loadingScreen!!.visibility = View.GONE
        noItemStatus!!.visibility = View.VISIBLE
        no!!.setText(R.string.no_resturants)

        // The cart bar is drawn from the stored cart right away, before any products load.
        getOrderStatus()
        if (ApiUtils.hasNetwork(this@HomeRecommendedProductsActivity)) {
            if (intent.extras != null) {
                intent.getStringExtra("search_type")
                intent.getStringExtra("search_content")
            }
            if (ApiUtils.hasNetwork(this@HomeRecommendedProductsActivity)) {
                getSearchProductsList()
            } else {
                // The no-internet dialog is tied to the activity lifecycle. Its callback reloads
                // the list once a connection becomes active.
                NoInternetDialogSignal.Builder(this, lifecycle).apply {
                    dialogProperties.apply {
                        connectionCallback = NoInternetConnectionCallback(this@HomeRecommendedProductsActivity)
                        noInternetConnectionTitle = "No Internet"
                        noInternetConnectionMessage = "Check your Internet connection and try again"
                        showInternetOnButtons = true
                        pleaseTurnOnText = "Please turn on"
                        wifiOnButtonText = "Wifi"
                        mobileDataOnButtonText = "Mobile data"
                        onAirplaneModeTitle = "No Internet"
                        onAirplaneModeMessage = "You have turned on the airplane mode."
                        pleaseTurnOffText = "Please turn off"
                        airplaneModeOffButtonText = "Airplane mode"
                        showAirplaneModeOffButtons = true
                    }
                }.build()
            }

        } else {
            // When there is no network at start, only the toast is shown and no request is sent,
            // so the empty message stays on screen.
            showCustomToast(Toast(this@HomeRecommendedProductsActivity), "Please check your Internet Connection", this@HomeRecommendedProductsActivity)
        }
        // The cart icon opens the cart screen, and this screen stays in the back stack.
        viewCartIcon!!.setOnClickListener {
            startActivity(Intent(this, CartListActivity::class.java))
        }
    }

    // The adapter rows refresh the cart bar through this after each cart change.
    fun updateWishCartCount() = getOrderStatus()

    /** Fills the list with the recommended products, available ones (status 1) first, or shows the empty message. */
    class ProductsCallback(private val activity: HomeRecommendedProductsActivity) : Callback<AllProductsDetails> {
        // sortedBy is stable, so the list keeps the server's order within each group. For example,
        // statuses [0 A, 1 B, 1 C] become B, C, A.
        override fun onResponse(call: Call<AllProductsDetails>, response: Response<AllProductsDetails>) {
            val products = response.body()?.allProductsArrayList.orEmpty().sortedBy { if (it.productStatus == 1) 0 else 1 }
            // An unsuccessful response, a missing body or an empty list are all passed to
            // onFailure with an empty Throwable, so each shows the same message.
            if (response.isSuccessful && products.isNotEmpty()) {
                // A new layout manager and adapter are created on every response, replacing any
                // earlier list.
                activity.mLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                activity.listRadio!!.layoutManager = activity.mLayoutManager
                // The sorted list is copied into a new ArrayList before it is handed to the
                // adapter.
                activity.listRadio!!.adapter = ServiceProductsAdapter(activity, activity, ArrayList(products))
                activity.listRadio!!.visibility = View.VISIBLE
                activity.noItemStatus!!.visibility = View.GONE
            } else onFailure(call, Throwable())
        }

        // Network errors and empty results end the same way: the list is hidden and the empty
        // message is shown.
        override fun onFailure(call: Call<AllProductsDetails>, t: Throwable) {
            activity.listRadio!!.visibility = View.GONE
            activity.noItemStatus!!.visibility = View.VISIBLE
            activity.no!!.text = "No Products Available"
        }
    }

    /** Loads the list once the connection is back. */
    class NoInternetConnectionCallback(private val activity: HomeRecommendedProductsActivity) : ConnectionCallback {
        /**
         * Only a connection that becomes active triggers a reload. A false value is ignored.
         */
        override fun hasActiveConnection(hasActiveConnection: Boolean) {
            if (hasActiveConnection) activity.getSearchProductsList()
        }
    }

    /** The add-ons of a product as check boxes, for the add-on sheet. */
    class AddonsAdapter(
        private val activity: HomeRecommendedProductsActivity,
        private val context: HomeRecommendedProductsActivity,
        val mData: ArrayList<AllProductsDetails.AllProducts.AddonsPriceVariation>
    ) : Adapter<AddonsAdapter.ViewHolder>() {
        /**
         * Row view holder with the add-on's check box and its price text.
         */
        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val addonCheck: CheckBox = v.findViewById(R.id.addon_check)
            val productAmount: AppCompatTextView = v.findViewById(R.id.product_amount)
        }

        /**
         * One row for each add-on of the product.
         */
        override fun getItemCount() = mData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_addons, parent, false))

        /**
         * Each bind sets a new checked-change listener that carries this row's position, so a
         * recycled row reports its current add-on.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.addonCheck.text = mData[position].addonName
            // The price is shown as its raw value, with no currency symbol.
            holder.productAmount.text = mData[position].addonPrice.toString()
            holder.addonCheck.setOnCheckedChangeListener(AddonsCheckedChangeListener(position, 3, activity, this, holder))
        }
    }
}
