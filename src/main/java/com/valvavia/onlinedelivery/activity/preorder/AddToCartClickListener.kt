/*
 * Handles taps that add a pre-order product to the local cart or update an existing cart row, and
 * runs one of three actions depending on which constructor built it. Each constructor stores its
 * arguments in the shared fields and sets classId to 0, 1 or 2. onClick casts those fields back to
 * the concrete types that constructor accepted. The variation and add-on choices are not passed
 * in. They are read at click time from the activity's preferences or from CartListActivity's
 * add-on arrays, so those must be filled before the tap.
 */
package com.valvavia.onlinedelivery.activity.preorder

import android.content.ContentValues
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity.CartProductsAdapter
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.products.AllProductsDetails
import com.travijuu.numberpicker.library.NumberPicker
import java.io.Serializable

class AddToCartClickListener : View.OnClickListener{

    /**
     * Selects the branch in onClick: 0 saves the selected variation, 1 adds without add-ons, and 2
     * rewrites a cart row's add-ons. The else branch runs for 2 and for any other value.
     */
    private var classId : Int
    private var dialog: BottomSheetDialog
    private var activity: AppCompatActivity
    /**
     * Holds an AllProducts for classId 0 and 1, and an OrderProducts for classId 2. onClick casts
     * it back by classId, so a mismatched pair throws ClassCastException.
     */
    private var item: Serializable
    private var picker : NumberPicker
    /**
     * Holds the add button's LinearLayout for classId 0 and 1, and the CartProductsAdapter for
     * classId 2.
     */
    private var extra : Any

    // Add To Cart Product Without Add Ons
    constructor(dialog: BottomSheetDialog,
                details : AllPreOrderProductDetails,
                item : AllProductsDetails.AllProducts,
                picker : NumberPicker,
                layout: LinearLayout){
        // The first two constructors take the same argument types in a different order. The
        // argument order alone decides whether classId becomes 1 or 0.
        this.classId = 1
        this.dialog = dialog
        this.activity = details
        this.item = item
        this.picker = picker
        this.extra = layout
    }

    // Add To Cart Product With Selected Variation
    constructor(details : AllPreOrderProductDetails,
                item : AllProductsDetails.AllProducts,
                picker : NumberPicker,
                layout: LinearLayout,
                dialog: BottomSheetDialog){
        this.classId = 0
        this.activity = details
        this.item = item
        this.picker = picker
        this.extra = layout
        this.dialog = dialog
    }

    // Update Cart Product Add Ons
    constructor(details : CartListActivity,
                dialog: BottomSheetDialog,
                item : OrderProducts,
                picker : NumberPicker,
                cartProductsAdapter: CartProductsAdapter){
        // The adapter kept in extra later supplies the cart database, the analytics bundle and the
        // context for this case.
        this.classId = 2
        this.activity = details
        this.dialog = dialog
        this.item = item
        this.picker = picker
        this.extra = cartProductsAdapter
    }

    /**
     * Copies the fields into locals, then branches on classId. Every branch dismisses the dialog.
     */
    override fun onClick(v: View?) {

        val itemParent = extra
        val viewNumberPicker = picker
        val products = item
        val itemDialog = dialog
        val itemActivity = activity

        when(classId){

            0 -> {
                val allPreOrderProductDetails = itemActivity as AllPreOrderProductDetails
                val allProducts = products as AllProductsDetails.AllProducts
                // Rows are keyed and written by product, shop and name, as the screen's other add
                // paths write them. A non-zero result means a row already exists for this product,
                // variation and pre-order shop. That row's quantity is raised by one; otherwise a new row is
                // inserted with quantity "1".
                val previousProductData = allPreOrderProductDetails.orderProductDatabase!!.getPreviousVariationFile(
                    allProducts.productId.toString(),
                    allProducts.shopId.toString(),
                    allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString(),
                    allProducts.preorderShopId.toString())

                if (previousProductData != 0){
                    allPreOrderProductDetails.appPreferences!!.getStr("Product_variation_name")
                    // The raised quantity comes from the first row that getCategoryTotalAddOnsFile
                    // returns for the product, variation and pre-order shop, so "2" becomes "3".
                    // The row to rewrite is chosen by the product id and variation id passed after
                    // the OrderProducts. Both price fields are set from
                    // "Product_variation_amount".
                    allPreOrderProductDetails.orderProductDatabase!!.updateToCartPriceFile(
                        OrderProducts(
                            allProducts.productId.toString(),
                            "0",
                            allProducts.shopId.toString(),
                            allProducts.productName.toString(),
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_amount").toString(),
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_amount").toString(),
                            (allPreOrderProductDetails.orderProductDatabase!!.getCategoryTotalAddOnsFile(
                                allProducts.productId.toString(),
                                allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString(),
                                allProducts.preorderShopId.toString())[0].noQuantity!!.toInt() + 1).toString(),
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString(),
                            allPreOrderProductDetails.appPreferences!!.getStr("Product_variation_name").toString(),
                            allProducts.serviceId.toString(),
                            allProducts.preorderShopId!!.toString(),
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        ),
                        allProducts.productId.toString(),
                        allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString())

                }else{
                    allPreOrderProductDetails.appPreferences!!.getStr("Product_variation_name")
                    // A new row gets the same fields as the update path, except the quantity
                    // starts at "1".
                    allPreOrderProductDetails.orderProductDatabase!!.addToCartFile(
                        OrderProducts(
                            allProducts.productId.toString(),
                            "0",
                            allProducts.shopId.toString(),
                            allProducts.productName.toString(),
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_amount").toString(),
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_amount").toString(),
                            "1",
                            allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString(),
                            allPreOrderProductDetails.appPreferences!!.getStr("Product_variation_name").toString(),
                            allProducts.serviceId.toString(),
                            allProducts.preorderShopId!!.toString(),
                            "0",
                            "",
                            "",
                            "",
                            "0"
                        )
                    )
                }

                // Sum the cart quantities of this product and variation
                var total = 0
                val addOnsTotal = allPreOrderProductDetails.orderProductDatabase!!.getCategoryTotalAddOnsFile(
                    allProducts.productId.toString(),
                    allPreOrderProductDetails.appPreferences!!.getInt("Product_variation_id").toString(),
                    allProducts.preorderShopId.toString())
                for (addOn in addOnsTotal){
                    total += addOn.noQuantity!!.toInt()
                }
                // The picker shows the sum over every matching row, so rows with quantities 3 and
                // 1 display 4. A null or non-numeric noQuantity throws before this line.
                viewNumberPicker.value = total
                allPreOrderProductDetails.getOrderStatus()
                // The quantity picker takes the place of the add button's layout once the item is
                // in the cart.
                viewNumberPicker.visibility = View.VISIBLE
                (itemParent as LinearLayout).visibility = View.GONE
                // Setting dismissWithAnimation before dismiss() makes the bottom sheet slide away
                // instead of vanishing.
                itemDialog.dismissWithAnimation = true
                itemDialog.dismiss()
            }


            1 -> {

                // The dialog closes first, and the whole add is then delegated to the activity
                // along with the picker and layout it should update.
                itemDialog.dismissWithAnimation = true
                itemDialog.dismiss()
                (itemActivity as AllPreOrderProductDetails).addProductWithoutAddons(products as AllProductsDetails.AllProducts, viewNumberPicker,itemParent as LinearLayout)
            }

            else -> {

                val cartAct = itemActivity as CartListActivity
                // The subtotal is reset here, and loadShopList runs at the end of this branch
                // after the database write.
                cartAct.subTotalAmount = 0

                itemDialog.dismiss()

                // The loop builds three parallel comma-joined strings from the add-on arrays,
                // leaving no comma after the last entry. For example, ids [4, 7] and names
                // [Cheese, Sauce] give "4,7" and "Cheese,Sauce". Empty arrays leave all three as
                // "". All three loops index by addonsArray, so the name and amount arrays must be
                // at least that long.
                var addonsQty = ""
                var addonsName = ""
                var addonsPrice = ""
                if (cartAct.addonsArray.isNotEmpty()){

                    for (i in cartAct.addonsArray.indices){

                        addonsName = if (i == cartAct.addonsArray.size - 1){
                            addonsName+cartAct.addonsNameArray[i]
                        }else{
                            addonsName+cartAct.addonsNameArray[i]+","
                        }

                        addonsQty = if (i == cartAct.addonsArray.size - 1){
                            addonsQty+cartAct.addonsArray[i]
                        }else{
                            addonsQty+cartAct.addonsArray[i]+","
                        }

                        addonsPrice = if (i == cartAct.addonsArray.size - 1){
                            addonsPrice+cartAct.addonsAmountArray[i]
                        }else{
                            addonsPrice+cartAct.addonsAmountArray[i]+","
                        }

                    }

                }


                val sCurrentLine = products as OrderProducts
                // These throw NullPointerException early if either price is missing. The fixed
                // price is parsed later for analytics.
                sCurrentLine.recipePrice!!
                sCurrentLine.recipeFixedPrice!!
                // The picker and the written quantity both come from the stored row, so this
                // branch changes only the add-ons and leaves the quantity as it was.
                viewNumberPicker.value = Integer.parseInt(sCurrentLine.noQuantity!!)

                val cartProductsAdapter = itemParent as CartProductsAdapter

                val orderProductDatabase = cartProductsAdapter.orderProductDatabase!!
                // Round-tripping through Int normalises a value like "03" to "3". A non-numeric
                // quantity throws here, before the transaction opens.
                val quantity = sCurrentLine.noQuantity!!.toInt().toString()
                val cartId = sCurrentLine.cartId!!
                val writableDatabase = orderProductDatabase.writableDatabase
                // The update is marked successful only if it completes without throwing. Otherwise
                // endTransaction rolls it back, and the catches below let the analytics and reload
                // still run.
                writableDatabase.beginTransaction()
                try {
                    val values = ContentValues()
                    values.put("product_quantity", quantity)
                    values.put("product_addons_id", addonsQty)
                    values.put("product_addons_name", addonsName)
                    values.put("product_addons_price", addonsPrice)
                    // Rewrites the OrderAddons row whose id equals the cart row's cartId. The
                    // add-on ids go into product_addons_id. If no row has that id, nothing changes
                    // and no error is raised.
                    writableDatabase.update("OrderAddons", values, "id= ? ", arrayOf(cartId))
                    writableDatabase.setTransactionSuccessful()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // endTransaction commits only when setTransactionSuccessful was reached.
                    // close() then releases the handle obtained from writableDatabase.
                    writableDatabase.endTransaction()
                    writableDatabase.close()
                }

                // The adapter's shared bundle is filled with the cart row's fields, overwriting
                // the keys from any earlier tap.
                cartProductsAdapter.bundle!!.putString(FirebaseAnalytics.Param.CURRENCY, cartProductsAdapter.mContext.resources.getString(R.string.amount_symbol))
                cartProductsAdapter.bundle!!.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, sCurrentLine.restaurantId)
                cartProductsAdapter.bundle!!.putString(FirebaseAnalytics.Param.ITEM_ID, sCurrentLine.recipeId!!)
                cartProductsAdapter.bundle!!.putString(FirebaseAnalytics.Param.ITEM_NAME, sCurrentLine.recipeName)
                cartProductsAdapter.bundle!!.putDouble(FirebaseAnalytics.Param.PRICE, java.lang.Double.parseDouble(sCurrentLine.recipeFixedPrice!!))
                cartProductsAdapter.bundle!!.putLong(FirebaseAnalytics.Param.QUANTITY, java.lang.Long.parseLong(sCurrentLine.noQuantity!!))
                // recipeFixedPrice may have decimals here, e.g. quantity "3" and price
                // "40" log a value of 120.0, and price "12.5" logs 37.5.
                cartProductsAdapter.bundle!!.putDouble(FirebaseAnalytics.Param.VALUE, java.lang.Double.parseDouble((Integer.parseInt(sCurrentLine.noQuantity!!) * java.lang.Double.parseDouble(sCurrentLine.recipeFixedPrice!!)).toString()))
                // The ADD_TO_CART event is logged after the database write, even when only the
                // add-ons changed.
                cartProductsAdapter.mFirebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, cartProductsAdapter.bundle)

                cartAct.loadShopList()

            }
        }
    }
}
