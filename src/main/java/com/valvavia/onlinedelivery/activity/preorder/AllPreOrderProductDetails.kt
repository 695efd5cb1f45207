/*
 * Shows a single pre-order shop page and keeps a bottom cart bar in step with a local cart store.
 * onCreate binds the views and clears any stored coupon choice. It then either resolves a dynamic
 * link from the intent extras, or loads store details for the stored STORE_ID through
 * loadShopList, which waits for a connection before calling loadServices. Add and quantity
 * controls call addProductWithoutAddons and updateProductWithoutAddons, which write rows through
 * orderProductDatabase and then call getOrderStatus after their direct writes. getOrderStatus
 * totals every cart row, fills the bar and requests coupon details for that total. onResume also
 * calls getOrderStatus, so the bar reflects cart changes made while the activity was in the
 * background.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import cn.iwgang.countdownview.Utils

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.clans.fab.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.`Snackbar$$ExternalSyntheticLambda1`
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.dealOfDay.ProductCartHelper
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.SplashActivityUtils
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivityUtils
import com.valvavia.onlinedelivery.activity.home.ProceedClickListener
import com.valvavia.onlinedelivery.activity.home.VotingActivityGetWalletAdapterClickListener
import com.valvavia.onlinedelivery.activity.order.TrackMapInsetsListener
import com.valvavia.onlinedelivery.activity.order.TrackMapClickListener
import com.valvavia.onlinedelivery.database.DatabaseHandler
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import com.valvavia.onlinedelivery.util.AppPreferences
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker

import java.io.IOException

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal

import pl.droidsonroids.gif.GifImageView

import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * The suppressions cover hard-coded display text, layouts inflated with a null parent for bottom
 * sheets, full adapter refreshes, and adapters that hand the bind position to their click
 * listeners.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class AllPreOrderProductDetails : AppCompatActivity() {

    var serviceName: AppCompatTextView? = null
    var noServiceLayout: LinearLayout? = null
    var hotelRating: AppCompatTextView? = null
    var deliveryTime: AppCompatTextView? = null
    var recipePrice: AppCompatTextView? = null
    var extra_amount: AppCompatTextView? = null
    /**
     * Bound in loadServices rather than in onCreate, so it stays null until the first store
     * request is built.
     */
    var shopImage: GifImageView? = null
    var serviceSpecial: AppCompatTextView? = null
    var serviceSpecial1: AppCompatTextView? = null
    var serviceTiming: AppCompatTextView? = null
    /**
     * Written only by getOrderStatus, which appends the singular or plural item word to the summed
     * quantity.
     */
    var noOfItems: AppCompatTextView? = null
    var labeledSwitch: SwitchView? = null
    var licenceNumber: AppCompatTextView? = null
    var licenceLayout: RelativeLayout? = null
    var cityName: AppCompatTextView? = null
    var slidingTabs: TabLayout? = null
    var backButton: ImageView? = null
    var servicesDetails: RelativeLayout? = null
    var couponLayout: LinearLayout? = null
    /**
     * Hidden by getOrderStatus when the cart has no rows at all.
     */
    var couponvalidityLayout: LinearLayout? = null
    var couponRecyclerview: DynamicHeightViewPager? = null
    var coupon_code: AppCompatTextView? = null
    var coupon_instructions: AppCompatTextView? = null
    var seekBar: SeekBar? = null
    var combo_layout: LinearLayout? = null
    var combo_recyclerview: RecyclerView? = null
    /**
     * Assigned in onCreate. Both cart methods and the combo adapter dereference it with !!, so
     * none of them may run before onCreate has set it.
     */
    var orderProductDatabase: DatabaseHandler? = null
    var viewCartIcon: LinearLayout? = null
    /**
     * getOrderStatus shows this bar for a non-empty cart and hides it for an empty one. It is
     * dereferenced with !!, which is one reason onResume's call is wrapped in a try.
     */
    var viewCartDialog: RelativeLayout? = null
    /**
     * Created in onCreate before the coupon reset and before the first store load. It supplies
     * STORE_ID, USERID and the home latitude and longitude that the coupon and store requests
     * send.
     */
    var appPreferences: `WorkDatabase$1`? = null

    /**
     * Handles a quantity change from a product's NumberPicker. If recipePresent returns zero for
     * this product, the method only shows the add control and hides the picker. A quantity of zero
     * removes the row or asks which row to change. Any other quantity overwrites the row for a
     * single variation, or opens the repeat sheet when there are several. The deprecation
     * suppression covers the String.capitalize call used for the description.
     */
    @Suppress("DEPRECATION")
    fun updateProductWithoutAddons(
        allproducts: AllProductsDetails.AllProducts,
        recipe_qty: NumberPicker,
        varitaion_slot_no_toast: LinearLayout,
        quantity: Int,
        action: ActionEnum
    ) {
        val productDatabase = orderProductDatabase
        val recipeStoreName = ProductCartHelper.productCartKey(productDatabase, allproducts)
        val recipeShopKey = ProductCartHelper.shopKey(allproducts)
        // The service must be non-null here, or the !! throws before any cart lookup.
        val service = allproducts.service!!
        // Presence is checked with the cart key, shop key and service id. A non-zero result takes
        // the update path, and that path always ends at the return below. Zero skips to the
        // closing lines of the method.
        if (productDatabase!!.recipePresent(
                recipeStoreName,
                recipeShopKey,
                service.serviceId.toString()
            ) != 0
        ) {
            // Zero means the picker was stepped down to nothing. If the product has a null or
            // empty variation list, nothing is written and the views are left unchanged.
            if (quantity == 0) {
                if (allproducts.priceVariation != null && allproducts.priceVariation!!.isNotEmpty()) {
                    // With exactly one variation, only the row for the first variation is
                    // relevant. If countCartMatches finds none, nothing is deleted and the picker
                    // stays visible.
                    if (ProductCartHelper.variationCount(allproducts) == 1) {
                        if (ProductCartHelper.countCartMatches(
                                allproducts,
                                orderProductDatabase,
                                ProductCartHelper.productCartKey(orderProductDatabase, allproducts),
                                ProductCartHelper.shopKey(allproducts),
                                ProductCartHelper.variationKey(allproducts.priceVariation!![0])
                            ) != 0
                        ) {
                            val deleteStoreName =
                                ProductCartHelper.productCartKey(orderProductDatabase, allproducts)
                            val deleteVariationKey =
                                ProductCartHelper.variationKey(allproducts.priceVariation!![0])
                            val deleteService = allproducts.service!!
                            // The row is removed by cart key, variation key and service id. The
                            // bar is refreshed before the picker is swapped back for the add
                            // control.
                            orderProductDatabase!!.deleteRecipePriceSelected(
                                deleteStoreName,
                                deleteVariationKey,
                                deleteService.serviceId.toString()
                            )
                            getOrderStatus()
                            recipe_qty.visibility = View.GONE
                            varitaion_slot_no_toast.visibility = View.VISIBLE
                            return
                        }
                    } else {
                        // With several variations, every cart row of this product is fetched. An
                        // empty list changes nothing.
                        val cartProducts =
                            ProductCartHelper.productCartList(orderProductDatabase, allproducts)
                        if (cartProducts.isNotEmpty()) {
                            // A single row can be removed by its cartId without asking, which
                            // requires that cartId is non-null.
                            if (cartProducts.size == 1) {
                                orderProductDatabase!!.deleteCart(cartProducts[0].cartId!!)
                                getOrderStatus()
                                recipe_qty.visibility = View.GONE
                                varitaion_slot_no_toast.visibility = View.VISIBLE
                                return
                            }
                            // With more than one customized row, no row is deleted here. A
                            // no-title dialog with a transparent window at full width asks first.
                            // Cancel gets TrackMapClickListener and Proceed gets
                            // OpenCartClickListener, both holding this dialog.
                            val questionDialog = Dialog(this)
                            SplashActivityHelper.prepareDialogWindow(
                                Color.TRANSPARENT,
                                SplashActivityHelper.requestDialogFeature(questionDialog, Window.FEATURE_NO_TITLE),
                                questionDialog,
                                R.layout.dialog_ques_screen,
                                true
                            ).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val no_btn: AppCompatTextView = questionDialog.findViewById(R.id.no_btn)
                            val yes_btn: AppCompatTextView = questionDialog.findViewById(R.id.yes_btn)
                            val question1: AppCompatTextView = questionDialog.findViewById(R.id.question1)
                            val question2: AppCompatTextView = questionDialog.findViewById(R.id.question2)
                            ProductCartHelper.setDialogQuestions(
                                question2,
                                View.VISIBLE,
                                "Multiple customized products added to your cart",
                                question1,
                                "Do you want edit this product in cart?"
                            )
                            yes_btn.text = "Proceed"
                            no_btn.text = "Cancel"
                            no_btn.setOnClickListener(TrackMapClickListener(questionDialog, 21))
                            yes_btn.setOnClickListener(OpenCartClickListener(questionDialog, this, 0))
                            // A failure to show the dialog, for example when the activity window
                            // is gone, is only printed, and the method still returns without
                            // touching the picker.
                            try {
                                questionDialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                }
            } else {
                // The new quantity is stored as text in the cart row, and the repeat sheet's
                // Proceed listener also receives it in this form.
                val temp_quantity = quantity.toString()
                if (allproducts.priceVariation != null && allproducts.priceVariation!!.isNotEmpty()) {
                    val row = ProductCartHelper.variationCount(allproducts)
                    // Serves as the empty fallback name for a single variation. In the
                    // several-variation branch it collects the names of the rows already in the
                    // cart.
                    var priceNames = ""
                    if (row == 1) {
                        // The display name is "name unit" only when the variation name, unit name
                        // and product name are all non-null. For example, "500" and "g" give "500
                        // g". Otherwise it is empty.
                        val recipeName: String = if (allproducts.priceVariation!![0]
                                .productVariationName != null && allproducts.priceVariation!![0]
                                .productVariationUnitName != null && allproducts.productName != null
                        ) {
                            "${allproducts.priceVariation!![0].productVariationName} ${allproducts.priceVariation!![0].productVariationUnitName}"
                        } else {
                            priceNames
                        }
                        // Overwrites the row with the new quantity. The row is chosen by product
                        // code and the first variation's id, so both preorderShopId and
                        // productVariationId must be non-null or the !! throws.
                        orderProductDatabase!!.updateToCartPriceFile(
                            OrderProducts(
                                ProductCartHelper.productCode(allproducts),
                                "0",
                                ProductCartHelper.shopKey(allproducts),
                                ProductCartHelper.productName(allproducts),
                                ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                                ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                                temp_quantity,
                                ProductCartHelper.variationKey(allproducts.priceVariation!![0]),
                                recipeName,
                                ProductCartHelper.serviceKey(allproducts),
                                allproducts.preorderShopId!!.toString(),
                                "0",
                                "",
                                "",
                                "",
                                "0"
                            ),
                            ProductCartHelper.productCode(allproducts),
                            allproducts.priceVariation!![0].productVariationId!!.toString()
                        )
                        // After writing, the picker is set from the stored entries for this
                        // variation, folded with addQuantity starting from 0, rather than from the
                        // requested number. The picker therefore shows what the cart holds.
                        val slotQuantity = ProductCartHelper.cartEntries(
                            allproducts,
                            orderProductDatabase,
                            ProductCartHelper.productCartKey(orderProductDatabase, allproducts),
                            ProductCartHelper.variationKey(allproducts.priceVariation!![0])
                        )
                        var slotsCount = 0
                        for (index in slotQuantity.indices) {
                            slotsCount = SplashActivityHelper.addQuantity(slotQuantity[index], slotsCount)
                        }
                        recipe_qty.value = slotsCount
                        getOrderStatus()
                        recipe_qty.visibility = View.VISIBLE
                        varitaion_slot_no_toast.visibility = View.GONE
                    } else {
                        // With several variations, a changed quantity is not written here. A
                        // bottom sheet names the variations already in the cart, and its two
                        // buttons decide what happens next.
                        val repeatDialogView: View =
                            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                .inflate(R.layout.dialog_repeat_screen, null)

                        val repeatDialog = BottomSheetDialog(this)
                        repeatDialog.setContentView(repeatDialogView)
                        repeatDialog.setCancelable(true)
                        try {
                            repeatDialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val product_image = repeatDialogView.findViewById<GifImageView>(R.id.shop_image)
                        val veg_non = repeatDialogView.findViewById<AppCompatImageView>(R.id.veg_non)
                        val product_name =
                            repeatDialogView.findViewById<AppCompatTextView>(R.id.product_name)
                        val product_description =
                            repeatDialogView.findViewById<AppCompatTextView>(R.id.product_description)
                        // A productType of 0 picks the non-veg icon and 1 picks the veg icon. Any
                        // other value leaves the icon from the layout.
                        if (allproducts.productType != null && (allproducts.productType?.toInt() == 0)) {
                            veg_non.setImageResource(R.drawable.nonveg)
                        } else if (allproducts.productType != null && (allproducts.productType?.toInt() == 1)) {
                            veg_non.setImageResource(R.drawable.veg)
                        }
                        if (allproducts.productName != null && allproducts.productName != "") {
                            ProductCartHelper.setProductTitle(allproducts, product_name)
                        }

                        if (allproducts.productDescription != null && allproducts.productDescription != "") {
                            product_description.visibility = View.VISIBLE
                            // capitalize uppercases only the first character of the stored
                            // description.
                            product_description.text = allproducts.productDescription!!.capitalize()
                        } else {
                            product_description.visibility = View.GONE
                        }

                        if (allproducts.productImage != null && allproducts.productImage != "") {
                            product_image.visibility = View.VISIBLE
                            // banner_loading is shown while the image loads and again if it fails.
                            // The DATA strategy keeps the fetched source on disk. Any exception
                            // from the request is printed and leaves the view visible.
                            try {
                                Glide.with(this).load(allproducts.productImage)
                                    .placeholder(R.drawable.banner_loading)
                                    .error(R.drawable.banner_loading)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(product_image)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            product_image.visibility = View.GONE
                        }

                        val no_btn = repeatDialogView.findViewById<AppCompatTextView>(R.id.no_btn)
                        val yes_btn = repeatDialogView.findViewById<AppCompatTextView>(R.id.yes_btn)
                        val question1: TextView = repeatDialogView.findViewById<AppCompatTextView>(R.id.question1)
                        val question2 = repeatDialogView.findViewById<AppCompatTextView>(R.id.question2)
                        question1.text = "You already added this product in cart."
                        question2.visibility = View.VISIBLE
                        val cartProducts =
                            ProductCartHelper.productCartList(orderProductDatabase, allproducts)
                        // Lists the price variations already in the cart, comma separated and ending with a period
                        for (index in cartProducts.indices) {
                            // For example, rows named "Small" and "Large" give "Small,Large.",
                            // with no space after the comma.
                            priceNames += if (index == cartProducts.size - 1) {
                                "${cartProducts[index].priceName}."
                            } else {
                                "${cartProducts[index].priceName},"
                            }
                        }
                        question2.text = priceNames
                        // The button text depends on the picker action: DECREMENT shows Continue
                        // and INCREMENT shows Repeat. Any other action keeps the texts from the
                        // layout.
                        if (action == ActionEnum.DECREMENT) {
                            yes_btn.text = "Continue"
                            no_btn.text = "I'll Choose"
                        } else if (action == ActionEnum.INCREMENT) {
                            yes_btn.text = "Repeat"
                            no_btn.text = "I'll Choose"
                        }
                        no_btn.setOnClickListener(
                            AddToCartClickListener(
                                repeatDialog,
                                this,
                                allproducts,
                                recipe_qty,
                                varitaion_slot_no_toast
                            )
                        )
                        yes_btn.setOnClickListener(
                            ProceedClickListener(
                                repeatDialog,
                                this,
                                allproducts,
                                temp_quantity,
                                recipe_qty,
                                varitaion_slot_no_toast,
                                16
                            )
                        )
                        try {
                            repeatDialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs as soon as the sheet is shown, before either button is pressed, and also
                // when the product has no variations. The picker therefore stays visible for any
                // non-zero quantity.
                varitaion_slot_no_toast.visibility = View.GONE
                recipe_qty.visibility = View.VISIBLE
            }
            // Keeps the closing lines, which swap back to the add control, for products that
            // recipePresent did not find.
            return
        }
        // Reached only when recipePresent returned zero for this product.
        varitaion_slot_no_toast.visibility = View.VISIBLE
        recipe_qty.visibility = View.GONE
    }

    /**
     * Handles the add control for a product without add-ons. With one variation, it increments
     * that variation's row or inserts it with quantity "1", then syncs the picker from the stored
     * entries. With several variations, it opens a bottom sheet listing them. A null or empty
     * variation list leaves only the visibility reset below.
     */
    fun addProductWithoutAddons(
        allproducts: AllProductsDetails.AllProducts,
        recipe_qty: NumberPicker,
        varitaion_slot_no_toast: LinearLayout
    ) {
        // Starts from the add-control state, so if nothing is added the picker stays hidden.
        recipe_qty.visibility = View.GONE
        varitaion_slot_no_toast.visibility = View.VISIBLE
        if (allproducts.priceVariation != null && allproducts.priceVariation!!
                .isNotEmpty()
        ) {
            val row = ProductCartHelper.variationCount(allproducts)
            if (row == 1) {
                val checkProductCartExist: Int
                val index_in_cart: String
                var existCurrentQuantity: Int

                val recipeProductStoreNameGet = ProductCartHelper.productCartKey(
                    orderProductDatabase,
                    allproducts
                )
                val recipeShopKey = ProductCartHelper.shopKey(allproducts)
                val recipeProductVariationId =
                    ProductCartHelper.variationKey(allproducts.priceVariation!![0])
                // A non-zero count of matching rows for this cart key, shop key and
                // first-variation key means an existing row is incremented. Zero means a new row
                // is inserted.
                checkProductCartExist = ProductCartHelper.countCartMatches(
                    allproducts,
                    orderProductDatabase,
                    recipeProductStoreNameGet,
                    recipeShopKey,
                    recipeProductVariationId
                )
                // Uses the same naming rule as the single-variation update: "name unit" when all
                // three parts are non-null, otherwise empty.
                var temp_quantity: String?
                val recipeName: String = if (allproducts.priceVariation!![0]
                        .productVariationName != null && allproducts.priceVariation!![0]
                        .productVariationUnitName != null && allproducts.productName != null
                ) {
                    "${allproducts.priceVariation!![0].productVariationName} ${allproducts.priceVariation!![0].productVariationUnitName}"
                } else {
                    ""
                }
                if (checkProductCartExist != 0) {
                    val recipeStoreName = ProductCartHelper.productCartKey(
                        orderProductDatabase,
                        allproducts
                    )
                    val recipeServiceKey = ProductCartHelper.serviceKey(allproducts)
                    // The quantity lookup uses shopId, while the stored row carries
                    // preorderShopId. Both must be non-null where they are used.
                    val recipeShopId = allproducts.shopId!!.toString()
                    // The stored quantity is read by cart key, service id and shopId. The result and its
                    // noQuantity must be non-null and numeric, or parseInt throws.
                    val recipeQuantity =
                        orderProductDatabase!!.getRecipeQuantity(
                            recipeStoreName,
                            recipeServiceKey,
                            recipeShopId
                        ).noQuantity
                    // For example, a stored "2" becomes 3 and is written back as "3".
                    existCurrentQuantity = Integer.parseInt(recipeQuantity!!)
                    existCurrentQuantity += 1
                    // The product code and the first variation's id together select the row that
                    // updateToCartPriceFile overwrites.
                    index_in_cart = ProductCartHelper.productCode(allproducts)
                    temp_quantity = existCurrentQuantity.toString()
                    orderProductDatabase!!.updateToCartPriceFile(
                        OrderProducts(
                            ProductCartHelper.productCode(allproducts),
                            "0",
                            ProductCartHelper.shopKey(allproducts),
                            ProductCartHelper.productName(allproducts),
                            ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                            ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                            temp_quantity,
                            ProductCartHelper.variationKey(allproducts.priceVariation!![0]),
                            recipeName,
                            ProductCartHelper.serviceKey(allproducts),
                            allproducts.preorderShopId!!.toString(),
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        ),
                        index_in_cart,
                        allproducts.priceVariation!![0].productVariationId!!.toString()
                    )
                } else {
                    // A new row always starts at quantity "1", with the same fields the update
                    // path writes.
                    temp_quantity = "1"
                    orderProductDatabase!!.addToCartFile(
                        OrderProducts(
                            ProductCartHelper.productCode(allproducts),
                            "0",
                            ProductCartHelper.shopKey(allproducts),
                            ProductCartHelper.productName(allproducts),
                            ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                            ProductCartHelper.variationPrice(allproducts.priceVariation!![0]),
                            temp_quantity,
                            ProductCartHelper.variationKey(allproducts.priceVariation!![0]),
                            recipeName,
                            ProductCartHelper.serviceKey(allproducts),
                            allproducts.preorderShopId!!.toString(),
                            "0",
                            "", "", "", "0"
                        )
                    )
                }

                // As in the update method, the picker value is re-read from storage after the
                // write, and the bar is refreshed before the picker replaces the add control.
                val recipeStoreName = ProductCartHelper.productCartKey(
                    orderProductDatabase,
                    allproducts
                )
                val recipeOffer = ProductCartHelper.variationKey(allproducts.priceVariation!![0])
                val slotQuantity = ProductCartHelper.cartEntries(
                    allproducts,
                    orderProductDatabase,
                    recipeStoreName,
                    recipeOffer
                )

                var slotsCount = 0
                for (index in slotQuantity.indices) {
                    slotsCount = SplashActivityHelper.addQuantity(slotQuantity[index], slotsCount)
                }
                recipe_qty.value = slotsCount
                getOrderStatus()
                recipe_qty.visibility = View.VISIBLE
                varitaion_slot_no_toast.visibility = View.GONE
            } else {
                // For several variations, a bottom sheet is built from dialog_addon_layout. The
                // cart is not written here, and the picker stays hidden until the sheet's button
                // handler acts.
                val deleteDialogView: View =
                    (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.dialog_addon_layout, null)

                val webSettingsAlertDialog: BottomSheetDialog = BottomSheetDialog(this)
                webSettingsAlertDialog.setContentView(deleteDialogView)
                webSettingsAlertDialog.setCancelable(true)
                try {
                    webSettingsAlertDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val veg_non = deleteDialogView.findViewById<AppCompatImageView>(R.id.veg_non)
                val product_name =
                    deleteDialogView.findViewById<AppCompatTextView>(R.id.product_name)
                val product_description =
                    deleteDialogView.findViewById<AppCompatTextView>(R.id.product_description)
                val variation_layout =
                    deleteDialogView.findViewById<LinearLayout>(R.id.variation_layout)
                val variation_recyclerview =
                    deleteDialogView.findViewById<RecyclerView>(R.id.variation_recyclerview)
                val addons_layout = deleteDialogView.findViewById<LinearLayout>(R.id.addons_layout)
                val addons_recyclerview =
                    deleteDialogView.findViewById<RecyclerView>(R.id.addons_recyclerview)
                val yes_btn = deleteDialogView.findViewById<AppCompatTextView>(R.id.yes_btn)

                // This path serves products without add-ons, so the add-on section of the shared
                // layout is hidden.
                addons_layout.visibility = View.GONE
                addons_recyclerview.visibility = View.GONE

                val product_image = deleteDialogView.findViewById<GifImageView>(R.id.shop_image)
                if (allproducts.productType != null && (allproducts.productType?.toInt() == 0)) {
                    veg_non.setImageResource(R.drawable.nonveg)
                } else if (allproducts.productType != null && (allproducts.productType?.toInt() == 1)) {
                    veg_non.setImageResource(R.drawable.veg)
                }
                if (allproducts.productName != null && allproducts.productName != "") {
                    ProductCartHelper.setProductTitle(allproducts, product_name)
                }

                if (allproducts.productDescription != null && allproducts.productDescription != "") {
                    product_description.visibility = View.VISIBLE
                    // Unlike the repeat sheet, the description is shown as stored, without
                    // capitalizing.
                    product_description.text = allproducts.productDescription
                } else {
                    product_description.visibility = View.GONE
                }

                if (allproducts.productImage != null && allproducts.productImage != "") {
                    product_image.visibility = View.VISIBLE
                    try {
                        Glide.with(this).load(allproducts.productImage)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(product_image)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    product_image.visibility = View.GONE
                }

                // The outer check has already required a non-empty list. The full list goes to
                // VariationSlotAdapter in a vertical list, with this activity as its context.
                if (allproducts.priceVariation!!.isNotEmpty()) {
                    variation_layout.visibility = View.VISIBLE
                    variation_recyclerview.layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL, false
                    )
                    variation_recyclerview
                        .adapter = VariationSlotAdapter(this, allproducts.priceVariation)
                } else {
                    variation_layout.visibility = View.GONE
                }

                // The add button gets AddToCartClickListener with this activity, the product, both
                // views and the sheet. Its arguments are in a different order from the listener
                // built in the repeat sheet.
                yes_btn.setOnClickListener(
                    AddToCartClickListener(
                        this,
                        allproducts,
                        recipe_qty,
                        varitaion_slot_no_toast,
                        webSettingsAlertDialog
                    )
                )
            }
        }
    }

    /**
     * Recomputes the cart bar from every stored row. For an empty cart it hides the bar and the
     * coupon-validity row. Otherwise it writes the item count and total, then asks the server for
     * coupon details, passing the total as text to CouponValidityCallback. It reads through its
     * own DatabaseHandler, built with the same arguments as orderProductDatabase.
     */
    fun getOrderStatus() {
        Log.e("Kumari Foodie User", "Cart List Check")
        val allProductHandler = DatabaseHandler(this, 2)
        val allCartList: MutableList<OrderProducts> = allProductHandler.allCartList()

        if (!allCartList.isEmpty()) {

            var priceProduct = 0
            var totalPrice = 0
            // When setVisibilityAndCheckEmpty returns true the loop is skipped, and the bar shows zero items and a
            // total of 0.
            if (!ProductCartHelper.setVisibilityAndCheckEmpty(viewCartDialog!!, View.VISIBLE, allCartList)) {
                run {
                    var i = 0
                    while (i < allCartList.size) {
                        // A row whose quantity or fixed price is an empty string adds nothing to
                        // either sum.
                        if (!allCartList[i].noQuantity.equals("")) {
                            if (!allCartList[i].recipeFixedPrice.equals("")) {
                                // A non-empty addonAmount is a comma-separated list of integers
                                // added to the unit price. For example, "10,20" with a fixed price
                                // "100" and quantity "2" adds 2 items and (100 + 30) × 2 = 260 to
                                // the total.
                                if (allCartList[i].addonAmount != "") {
                                    val extras = allCartList[i].addonAmount
                                    var addonTotalPrice = 0
                                    try {
                                        // A null addonAmount fails at the !! inside the try. A
                                        // field that does not parse, such as " 20" with a space,
                                        // fails at toInt. In either case the exception is logged
                                        // and the whole row is left out of both sums.
                                        val fields = extras!!.split(",")
                                        if (fields.isNotEmpty()) {
                                            for (j in fields.indices) {
                                                Log.e("ADDONS1", fields.toString())
                                                addonTotalPrice += fields[j].toInt()
                                            }
                                            Log.e("ADDONS", addonTotalPrice.toString())
                                        }
                                        // Quantity and price are added only after every add-on
                                        // field has parsed, so the count and the total stay
                                        // consistent for each row.
                                        priceProduct += allCartList[i].noQuantity!!.toInt()
                                        totalPrice += (allCartList[i].recipeFixedPrice!!
                                            .toInt() + addonTotalPrice) * allCartList[i].noQuantity!!
                                            .toInt()
                                    } catch (e: Exception) {
                                        SplashActivityHelper.logException(e, "exception ::: ")
                                    }
                                } else {
                                    // Rows without add-ons are folded through the
                                    // SplashActivityHelper quantity, price and amount helpers
                                    // instead of being parsed here.
                                    priceProduct = SplashActivityHelper.addQuantity(
                                        allCartList[i],
                                        priceProduct
                                    )
                                    val recipeAmount = SplashActivityHelper.priceOf(allCartList[i])
                                    totalPrice = SplashActivityHelper.addAmount(
                                        allCartList[i],
                                        recipeAmount,
                                        totalPrice
                                    )
                                }
                            }
                        }
                        i++
                    }
                }
            }
            // Exactly one item takes the singular word; zero or several take the plural.
            if (priceProduct == 1) {
                ProductCartHelper.setItemCountText(
                    priceProduct,
                    " ",
                    getString(R.string.item_word),
                    noOfItems!!
                )
            } else {
                ProductCartHelper.setItemCountText(
                    priceProduct,
                    " ",
                    getString(R.string.items_word),
                    noOfItems!!
                )
            }
            // The total is shown as a plain integer with no currency symbol.
            recipePrice!!.text = totalPrice.toString() + ""
            val store_order_amt = totalPrice.toString()


            // The coupon request uses the stored store id and home coordinates. A missing
            // coordinate throws at the !!, which onResume catches when it is the caller.
            val soq = ServiceCouponOfferInput()
            soq.shopId = appPreferences!!.getInt("STORE_ID")
            soq.latitude = appPreferences!!.getStr("HOME_USER_LAT")!!
            soq.longitude = appPreferences!!.getStr("HOME_USER_LONG")!!
            // The request is asynchronous. The bar has already been updated, and the callback only
            // deals with coupon validity for the given amount.
            ApiUtils.apiService(this)
                .getServiceCouponDetails(soq)
                .enqueue(CouponValidityCallback(store_order_amt, this))
        } else {
            couponvalidityLayout!!.visibility = View.GONE
            viewCartDialog!!.visibility = View.GONE
        }
    }

    /**
     * Builds a store-details request for the given id. When the New_AppLogin flag is set, it
     * attaches the user id and a device description. The response is handled asynchronously by
     * AllPreOrderProductDetailsServicesCallback.
     */
    fun loadServices(cityId: Int) {
        val appVersionCode = "1.4.7.36"
        val manufacturer = Build.MANUFACTURER
        // For example, manufacturer "acme", model "X1", brand "acme" and release "13" give "X1
        // acme (13)". That text does not start with "acme", so the description becomes "Acme X1
        // acme (13)".
        val model = Build.MODEL + " " + Build.BRAND + " (" + Build.VERSION.RELEASE + ")"
        var convertAppVersionName: String
        if (model.startsWith(manufacturer)) {
            convertAppVersionName = capitalize(model)
            Log.e("Kumari Foodie User", convertAppVersionName)
        } else {
            convertAppVersionName = capitalize(manufacturer) + " " + model
            Log.e("Kumari Foodie User", convertAppVersionName)
        }
        shopImage = findViewById(R.id.shop_image)
        val serviceInput = GetServicesInput()
        // The cityId argument is sent as the shop id. onCreate passes the stored STORE_ID here
        // through loadShopList.
        serviceInput.shopId = cityId
        serviceInput.latitude = appPreferences!!.getStr("HOME_USER_LAT")
        serviceInput.longitude = appPreferences!!.getStr("HOME_USER_LONG")

        // User id and device text are sent only for a New_AppLogin session. A missing USERID then
        // throws at the !!.
        if (appPreferences!!.getBool("New_AppLogin")) {
            serviceInput.userId = appPreferences!!.getInt("USERID")!!.toString()
            serviceInput.device = "$convertAppVersionName (version - $appVersionCode)"
        }

        ApiUtils.apiService(this)
            .getSingleStoreDetails(serviceInput)
            .enqueue(AllPreOrderProductDetailsServicesCallback(this))
    }

    /**
     * Loads the store at once when ApiUtils.hasNetwork reports a network. Otherwise it builds a
     * lifecycle-bound no-internet dialog whose callback calls this method again when a connection
     * returns, which re-checks the network before loading.
     */
    fun loadShopList(cityId: Int) {
        if (ApiUtils.hasNetwork(this)) {
            loadServices(cityId)
        } else {
            NoInternetDialogSignal.Builder(this, lifecycle).apply {
                dialogProperties.apply {
                    connectionCallback = object : ConnectionCallback {
                        override fun hasActiveConnection(hasActiveConnection: Boolean) {
                            if (hasActiveConnection) {
                                // Code after Internet is available
                                loadShopList(cityId)
                            }
                        }
                    }
                    // Texts and buttons for the no-connection state. The airplane-mode group below
                    // is used when that mode is on.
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
    }

    /////////////////////////////////////////OnCreate method ///////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window setup runs before setContentView. Android requires requestFeature to come
        // before any content is added and throws otherwise.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Utils.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        window.navigationBarColor = getColor(R.color.white)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setContentView(R.layout.single_shop_page)
        val mainLayout: View = findViewById(R.id.main)
        // The inset handling on the root layout is delegated to TrackMapInsetsListener with code
        // 18.
        ViewCompat.setOnApplyWindowInsetsListener(
            mainLayout,
            TrackMapInsetsListener(18)
        )

        couponvalidityLayout = findViewById(R.id.couponValidityCheckLayout)
        extra_amount = findViewById(R.id.extra_amount)
        coupon_code = findViewById(R.id.coupon_code)
        coupon_instructions = findViewById(R.id.coupon_instructions)
        seekBar = findViewById(R.id.seekBar)


        val title = findViewById<AppCompatTextView>(R.id.title123)
        title.text = "PreOrder Product List"

        findViewById<View>(R.id.line).visibility = View.GONE
        // Preferences must exist before the coupon reset below and before loadShopList reads
        // STORE_ID.
        appPreferences = `WorkDatabase$1`(this, 6)

        // reset any previously applied coupon
        appPreferences!!.setInt("Coupon_Applied", 0)
        // All three stored coupon values are cleared together, so a later screen sees no coupon id
        // or code left over from an earlier visit.
        appPreferences!!.setInt("SELECT_COUPON_ID", 0)
        appPreferences!!.setStr("SELECT_COUPON", "")

        slidingTabs = findViewById(R.id.sliding_tabs)

        val mRecyclerView: RecyclerView = findViewById(R.id.products_recyclerview)
        // The product list in this layout stays hidden on this page.
        mRecyclerView.visibility = View.GONE


        serviceTiming = findViewById(R.id.service_timing)
        licenceLayout = findViewById(R.id.licence_layout)

        combo_layout = findViewById(R.id.combo_layout)
        combo_recyclerview = findViewById(R.id.combo_recyclerview)

        couponLayout = findViewById(R.id.coupon_layout)
        couponRecyclerview = findViewById(R.id.coupon_recyclerview)


        serviceSpecial1 = findViewById(R.id.service_special1)
        FirebaseAnalytics.getInstance(this)
        val firebaseTitle = Bundle()


        val serviceText = findViewById<AppCompatTextView>(R.id.serviceText)


        noServiceLayout = findViewById(R.id.no_service_layout)
        val toolbar_title = findViewById<AppCompatTextView>(R.id.toolbar_title)
        licenceNumber = findViewById(R.id.licence_number)
        backButton = findViewById(R.id.back_button)
        serviceName = findViewById(R.id.service_name)
        hotelRating = findViewById(R.id.hotel_rating)
        deliveryTime = findViewById(R.id.delivery_time)
        val resImage = findViewById<GifImageView>(R.id.res_img)
        serviceSpecial = findViewById(R.id.service_special)
        cityName = findViewById(R.id.city_name)

        servicesDetails = findViewById(R.id.services_details)
        // The store details block starts hidden.
        servicesDetails!!.visibility = View.GONE
        noOfItems = findViewById(R.id.no_of_items)
        recipePrice = findViewById(R.id.recipe_price)
        viewCartIcon = findViewById(R.id.view_cart_icon)
        viewCartDialog = findViewById(R.id.view_cart_dialog)


        // One listener class serves several controls, told apart by the integer passed with this
        // activity: 3 here, then 4, 1, 0 and 2 below.
        backButton!!.setOnClickListener(AllPreOrderProductDetailsClickListener(this, 3))
        // Must be set before any cart method or combo bind runs, since they use it with !!.
        orderProductDatabase = DatabaseHandler(this, 2)
        slidingTabs!!.visibility = View.GONE
        FirebaseAnalytics.getInstance(this)
        // With extras, the intent is resolved as a dynamic link, and FilterCheckedListener handles
        // both success and failure. Without extras, the store in STORE_ID is loaded directly.
        if (intent.extras != null) {
            Util
                .getDynamicLinks()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, FilterCheckedListener(this))
                .addOnFailureListener(FilterCheckedListener(this))
                .addOnCompleteListener(TrackMapInsetsListener(19))
        } else if (intent.extras == null) {
            loadShopList(appPreferences!!.getInt("STORE_ID")!!)
        }
        // The filter switch is hidden, but its listener is attached anyway.
        labeledSwitch = findViewById(R.id.filter)
        labeledSwitch!!.visibility = View.GONE
        labeledSwitch!!.setOnCheckedChangeListener(FilterCheckedListener(this))

        val mBrowseMenu = findViewById<AppCompatTextView>(R.id.browse_menu)
        mBrowseMenu.visibility = View.GONE
        val viewAll = findViewById<LinearLayout>(R.id.view_all)
        viewAll.visibility = View.GONE


        val restaurantFollows = findViewById<AppCompatButton>(R.id.restaurant_follows)
        restaurantFollows!!.setOnClickListener(AllPreOrderProductDetailsClickListener(this, 4))
        val ratingButton = findViewById<AppCompatTextView>(R.id.rating_button)
        // OR-ing in the underline flag keeps the paint flags the view already had.
        ratingButton.paintFlags = ratingButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ratingButton.setOnClickListener(AllPreOrderProductDetailsClickListener(this, 1))

        // The info button's listener receives this activity and the saved state bundle, with
        // selector 25.
        findViewById<AppCompatImageView>(R.id.info_button)
            .setOnClickListener(`Snackbar$$ExternalSyntheticLambda1`(25, this, savedInstanceState))

        findViewById<View>(R.id.change_home_button)
            .setOnClickListener(AllPreOrderProductDetailsClickListener(this, 0))


        viewCartIcon!!.setOnClickListener(AllPreOrderProductDetailsClickListener(this, 2))
    }
    /**
     * Runs after onCreate and on every return to the screen, so the bar picks up cart changes made
     * elsewhere. Any exception from the !! dereferences in getOrderStatus is printed instead of
     * crashing the screen.
     */
    override fun onResume() {
        super.onResume()
        try {
            getOrderStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity finishes without calling super, then plays a slide-in-left and slide-out-right
     * transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimR.anim.animate_slide_in_left, AnimR.anim.animate_slide_out_right)
    }

    /**
     * Shows msg in the custom_toast layout, placed at the bottom with a 250-pixel vertical offset
     * for the short duration. The deprecation suppression covers Toast.setView.
     */
    @Suppress("DEPRECATION")
    fun showCustomToast(toast: Toast, msg: String?, activity: Activity) {
        val layout = activity.layoutInflater.inflate(
            R.layout.custom_toast,
            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
        )
        val text = layout.findViewById<AppCompatTextView>(R.id.text)
        text.text = msg
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }


    /**
     * Binds combo products. As an inner class it reads the activity's orderProductDatabase. Every
     * item in mData is cast to AllProducts, so any other element type throws ClassCastException
     * during binding.
     */
    inner class RestaurantsComboAdapter(context: Context, val mData: ArrayList<*>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

        val cont = context
        /**
         * This field shadows the activity's appPreferences inside the adapter.
         */
        private val appPreferences: AppPreferences = AppPreferences(cont, 6)

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemRowHolder: RestaurantsComboAdapter.ViewHolder = holder as ViewHolder

            // The name is set, capitalized, only when it is non-null and non-empty.
            if ((mData[position] as AllProductsDetails.AllProducts).productName != null) {
                if ((mData[position] as AllProductsDetails.AllProducts).productName != "") {
                    itemRowHolder.product_name.text =
                        (mData[position] as AllProductsDetails.AllProducts).productName!!.capitalize()
                }
            }

            // productType 0 shows the non-veg icon and 1 shows the veg icon. Other values leave
            // the image unchanged.
            if ((mData[position] as AllProductsDetails.AllProducts).productType != null) {
                val productType = (mData[position] as AllProductsDetails.AllProducts).productType
                if (productType == 0) {
                    itemRowHolder.veg_non_veg.setImageResource(R.drawable.nonveg)
                } else if ((mData[position] as AllProductsDetails.AllProducts).productType == 1) {
                    itemRowHolder.veg_non_veg.setImageResource(R.drawable.veg)
                }
            }

            // The price comes from the first variation only.
            if ((mData[position] as AllProductsDetails.AllProducts).priceVariation != null &&
                !(mData[position] as AllProductsDetails.AllProducts).priceVariation.isEmpty()) {
                itemRowHolder.product_amount.text = SplashActivityUtils.integerToString(
                    (mData[position] as AllProductsDetails.AllProducts).priceVariation[0].productPrice
                )
            }

            itemRowHolder.customizable.visibility = View.GONE

            if ((mData[position] as AllProductsDetails.AllProducts).productImage != null) {

                if ((mData[position] as AllProductsDetails.AllProducts).productImage != "") {
                    if ((mData[position] as AllProductsDetails.AllProducts).productImage
                            .toString().contains("http://") ||
                        (mData[position] as AllProductsDetails.AllProducts).productImage
                            .toString().contains("https://")
                    ) {

                        try {

                            Glide.with(this@AllPreOrderProductDetails)
                                .load((mData[position] as AllProductsDetails.AllProducts).productImage)
                                .placeholder(null)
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

            // Both the image and the add-to-bag button use ComboProductClickListener with the
            // adapter, position, activity and holder. The final argument is 0 for the image and 1
            // for the button.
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

            // Visibility is updated only when DealDayShopActivityUtils.isCartEmpty returns false.
            // Otherwise the bag and picker keep whatever state the layout or an earlier bind gave
            // them.
            if (DealDayShopActivityUtils.isCartEmpty(orderProductDatabase) == false) {
                if ((mData[position] as AllProductsDetails.AllProducts).priceVariation != null) {
                    if ((mData[position] as AllProductsDetails.AllProducts).priceVariation.isNotEmpty()
                    ) {
                        // The presence check needs service and serviceId to be non-null, or the !!
                        // throws during binding.
                        if (orderProductDatabase!!.recipePresent(
                                DealDayShopActivityUtils.getProductId(mData[position] as AllProductsDetails.AllProducts),
                                DealDayShopActivityUtils.getShopId(mData[position] as AllProductsDetails.AllProducts),
                                (mData[position] as AllProductsDetails.AllProducts).service!!.serviceId!!.toString()
                            ) != 0
                        ) {
                            itemRowHolder.addToBag.visibility = View.GONE

                            // The picker shows the quantity summed over every cart row for this
                            // productId, across all of its variations.
                            val findProduct = orderProductDatabase!!.cartProduct(
                                (mData[position] as AllProductsDetails.AllProducts).productId!!.toString()
                            )
                            var quantity = 0
                            for (index in 0 until findProduct.size) {
                                quantity = SplashActivityUtils.addQuantity(findProduct[index], quantity)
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

        /**
         * Every lateinit field of the holder is assigned here. onBindViewHolder reads them all, so
         * a missing assignment would throw UninitializedPropertyAccessException on bind.
         */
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

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
     * Lists price variations as radio rows inside the add sheet. It is a nested class, so it gets
     * the activity explicitly. The list is typed ArrayList<*>, and each element is cast to
     * ProductPriceVariation when bound.
     */
    class VariationSlotAdapter(
        private val mContext: AllPreOrderProductDetails,
        val societyDetails: ArrayList<*>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

        val context = mContext
        /**
         * -1 means no row is checked. The click listener receives this adapter, the position and
         * the holder, with code 25.
         */
        var selectedPosition = -1
        lateinit var appPreferences: AppPreferences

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

            // A fresh preferences object is created on every bind.
            appPreferences = AppPreferences(mContext, 6)

            // The label is the variation name, a space and the unit name, set only when the name
            // is non-null.
            if ((societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName != null) {

                myViewHolder.variation_name.text =
                    (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationName +
                        " " +
                        (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productVariationUnitName
            }


            if ((societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice != null) {
                // The amount is the currency symbol string, a space and the stored price.
                myViewHolder.variation_amount.text =
                    context.resources.getString(R.string.amount_symbol) + " " + (societyDetails[position] as AllProductsDetails.AllProducts.ProductPriceVariation).productPrice
            }


            // Only the row whose position equals selectedPosition is checked, so at most one radio
            // button is on at a time.
            myViewHolder.button.isChecked = position == selectedPosition

            myViewHolder.layout.setOnClickListener(
                VotingActivityGetWalletAdapterClickListener(
                    this@VariationSlotAdapter,
                    position,
                    myViewHolder,
                    25
                )
            )

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false)
            return MyViewHolder(view)
        }
    }

    companion object {
        /**
         * Uppercases the first character and leaves the rest unchanged. An empty string returns
         * "", and a string that already starts in uppercase is returned unchanged. For example,
         * "acme" becomes "Acme".
         */
        fun capitalize(str: String): String {
            if (str.isEmpty()) return ""

            val firstChar = str[0]
            return if (Character.isUpperCase(firstChar)) {
                str
            } else {
                Character.toUpperCase(firstChar) + str.substring(1)
            }
        }
    }

}
