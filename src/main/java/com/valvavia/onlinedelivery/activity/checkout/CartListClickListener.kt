/*
 * Handles each click on the cart screen by choosing a branch from the integer classId given at
 * construction, so one class serves many buttons, each with its own instance. The branches read
 * and write the activity's public fields and its appPreferences store. Each then refreshes the
 * cart, opens a dialog or image picker, or starts another screen, usually finishing the cart.
 * Several branches first call isOpenRecently() and do nothing when it returns true, and login
 * state is always read from the boolean "New_AppLogin" preference.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.github.dhaval2404.imagepicker.ImagePicker
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppDetails
import com.valvavia.onlinedelivery.activity.SplashActivityHelper
import com.valvavia.onlinedelivery.activity.home.HomeMainScreen
import com.valvavia.onlinedelivery.activity.home.services.CouponOfferActivity
import com.valvavia.onlinedelivery.activity.user.UserLogin

/**
 * The classId is fixed for the listener's lifetime. Values 0 to 16 pick a branch, and any other
 * value falls to the last branch, which opens the refund content page. A new button therefore
 * needs an unused id and a branch placed before the else.
 */
class CartListClickListener(
    private val classId: Int,
    private val activity: CartListActivity
) : View.OnClickListener {

    /**
     * The clicked view v is never read; only classId decides what happens, so sharing an instance
     * between buttons makes them behave the same.
     */
    override fun onClick(v: View) {
        when (classId) {
        // Each label is the currency symbol, a space and the stored preset, for example a stored
        // "20" shows as symbol + " 20". The !! throws if getStr returns null for a preset key.
        0 -> {
            //Show the preset tip amounts
            activity.ten!!.setText(
                activity.resources.getString(R.string.amount_symbol) + " " + activity.appPreferences!!.getStr(
                    "Amount1"
                )!!
            )
            activity.twenty!!.setText(
                activity.resources.getString(R.string.amount_symbol) + " " + activity.appPreferences!!.getStr(
                    "Amount2"
                )!!
            )
            activity.thirty!!.setText(
                activity.resources.getString(R.string.amount_symbol) + " " + activity.appPreferences!!.getStr(
                    "Amount3"
                )!!
            )
            // post queues the runnable on the view's message queue, so the scroll runs after this
            // click handler returns rather than inside it.
            activity.scrollView!!.post(CartScrollRunnable(0, activity))

        }
        1 -> {
            //Apply the custom tip amount
            if (!activity.isOpenRecently()) {
                var res_name : String
                // The emptiness check must come before toFloat, because toFloat on an empty string
                // throws NumberFormatException.
                if (activity.amount!!.text.toString().isNotEmpty()) {
                    activity.hideKeyboard()
                    // The limit is inclusive: 1000 is accepted and 1001 is refused. The check is
                    // done on the float value, then that value is stored as an Int.
                    if (activity.amount!!.text.toString().toFloat() <= 1000) {
                        // toInt drops the fraction, so an entry of 250.75 passes the limit check
                        // and is stored as 250, while 1000.5 is refused by the check above.
                        activity.tipCharges = activity.amount!!.text.toString().toFloat().toInt()
                        // The tip is saved in both the field and the TIP_CHARGES preference before
                        // loadShopList is called, so the reload runs with the new value already in
                        // place.
                        activity.appPreferences!!.setInt("TIP_CHARGES", activity.tipCharges)
                        activity.loadShopList()
                    } else {
                        res_name = "Please enter the Amount below than 1000"
                        SplashActivityHelper.showMessage(activity, res_name, activity)
                    }
                } else {
                    res_name = "Please enter the Amount"
                    SplashActivityHelper.showMessage(activity, res_name, activity)
                }
            }
        }
        // Resets the free product choice to id 0 with an empty name and image, then reloads the
        // cart.
        2 -> {

            //Clear the selected free product
            activity.appPreferences!!.setInt("SELECTFREEPRODUCTS", 0)
            activity.appPreferences!!.setStr("SELECTFREEPRODUCTSNAME","")
            activity.appPreferences!!.setStr("SELECTFREEPRODUCTSIMAGE","")
            activity.loadShopList()

        }
        // Opening the offers screen needs two things: a logged-in user and a nonzero
        // SELECT_ADDRESS_ID. Zero means no address has been chosen.
        3 -> {
            if (!activity.isOpenRecently()) {
                if (activity.appPreferences!!.getBool("New_AppLogin")) {
                    activity.appPreferences!!.getInt("SELECT_ADDRESS_ID")
                    if (SplashActivityHelper.readInt(activity.appPreferences, "SELECT_ADDRESS_ID") != 0) {
                        // The applied coupon value is reset to 0 before the offers screen opens.
                        // The subtotal and delivery charge are passed to it as strings through the
                        // extras below.
                        activity.appPreferences!!.setInt("Coupon_Applied", 0)
                        activity.startActivity(
                            Intent(activity, CouponOfferActivity::class.java).putExtra(
                                "sub_total_amount",
                                activity.subTotalAmount.toString()
                            ).putExtra(
                                "delivery_charge",
                                activity.deliveryCharges.toString()
                            )
                        )
                        // finish removes the cart from the back stack, and
                        // overridePendingTransition, called right after, sets the slide animation
                        // for this switch.
                        activity.finish()
                        activity.overridePendingTransition(
                            anim.animate_slide_left_enter,
                            anim.animate_slide_left_exit
                        )
                    } else {

                        //Alert message to select the delivery address
                        val res_name = "Please Select the Delivery Address"
                        SplashActivityHelper.showMessage(activity, res_name, activity)
                    }

                } else {

                    //Alert message to Login
                    CartListActivity.showCustomToast(Toast(activity),"Please Login to use this service",activity)
                    activity.startActivity(
                        Intent(
                            activity, UserLogin::class.java
                        ).putExtra("activity", "cartActivity")
                    )
                    activity.finish()
                    activity.overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            }
        }
        // Restarts a fresh cart screen with Coupon_Applied cleared. Unlike most branches, it has
        // no isOpenRecently check, and it does nothing when logged out.
        4 -> {
            if (activity.appPreferences!!.getBool("New_AppLogin")) {
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.startActivity(Intent(activity, CartListActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
        }
        5 -> {

            // This is the continue/checkout branch. Whether a product image is required depends on
            // imageStatus; after that, both paths run the same login, delivery type, address and
            // shop checks.
            if (!activity.isOpenRecently()) {
                activity.instructionsText = activity.deliveryInstructions!!.text.toString()
                // The note is saved only when the box has text, so an empty box leaves any earlier
                // NOTE value in place.
                if (activity.instructionsText.isNotEmpty()) {
                    activity.appPreferences!!.setStr("NOTE", activity.instructionsText)
                }
                // With imageStatus "1" an uploaded image is required, and a null ConvertImage
                // stops checkout with a message.
                if (activity.imageStatus == "1") {
                    if (activity.ConvertImage == null) {
                        val res_name="Please Upload Image"
                        SplashActivityHelper.showMessage(activity, res_name, activity)
                    } else {
                        if (activity.appPreferences!!.getBool("New_AppLogin")) {
                            // Delivery_Type must be non-null and non-empty to continue. After
                            // that, only "0" and "1" lead anywhere; any other value ends the click
                            // with no message.
                            if (activity.appPreferences!!.getStr("Delivery_Type") != null && !SplashActivityHelper.equalsPref(
                                    activity.appPreferences,
                                    "Delivery_Type",
                                    ""
                                )
                            ) {

                                // Delivery type "0" is the only case that needs an address. With
                                // an address it goes on to the shop check; without one, it opens
                                // the address details.
                                if (SplashActivityHelper.equalsPref(activity.appPreferences, "Delivery_Type", "0")) {
                                    if (SplashActivityHelper.readInt(activity.appPreferences, "SELECT_ADDRESS_ID") != 0) {
                                        // shopStatus is nullable, and only the value 1 counts as
                                        // open; null or any other number shows the closed message.
                                        if (activity.shopStatus != null && activity.shopStatus == 1) {
                                            activity.proceedCart()
                                        } else {

                                            val res_name="Shop is closed right now, Please try again later"
                                            SplashActivityHelper.showMessage(activity, res_name, activity)
                                        }
                                    } else if (SplashActivityHelper.readInt(
                                            activity.appPreferences,
                                            "SELECT_ADDRESS_ID"
                                        ) == 0
                                    ) {
                                        activity.loadAddressDetails()
                                    }
                                } else if (SplashActivityHelper.equalsPref(activity.appPreferences, "Delivery_Type", "1")) {
                                    if (activity.shopStatus != null && activity.shopStatus == 1) {
                                        activity.proceedCart()
                                    } else {

                                        val res_name="Shop is closed right now, Please try again later"
                                        SplashActivityHelper.showMessage(activity, res_name, activity)
                                    }
                                }

                            } else {

                                //Alert message to choose Delivery Type
                                val res_name="Please Select the Delivery Type"
                                SplashActivityHelper.showMessage(activity, res_name, activity)
                            }

                        } else {
                            //Alert message to Login
                            activity.buttonContinue!!.text = "Login"
                            CartListActivity.showCustomToast(Toast(activity),"Please Login to proceed",activity)
                            activity.startActivity(
                                Intent(
                                    activity,
                                    UserLogin::class.java
                                ).putExtra("activity", "cartActivity")
                            )
                            activity.finish()
                            activity.overridePendingTransition(
                                anim.animate_slide_left_enter,
                                anim.animate_slide_left_exit
                            )
                        }
                    }
                } else {
                    // When no image is required, the same checks run in the same order as in the
                    // image branch above.
                    if (activity.appPreferences!!.getBool("New_AppLogin")) {

                        if (activity.appPreferences!!.getStr("Delivery_Type") != null && !SplashActivityHelper.equalsPref(
                                activity.appPreferences,
                                "Delivery_Type",
                                ""
                            )
                        ) {

                            // As above, "0" needs an address first, "1" skips it, and other values
                            // do nothing.
                            if (SplashActivityHelper.equalsPref(activity.appPreferences, "Delivery_Type", "0")) {
                                if (SplashActivityHelper.readInt(
                                        activity.appPreferences,
                                        "SELECT_ADDRESS_ID"
                                    ) != 0
                                ) {
                                    if (activity.shopStatus != null && activity.shopStatus == 1) {
                                        activity.proceedCart()
                                    } else {

                                        val res_name="Shop is closed right now, Please try again later"
                                        SplashActivityHelper.showMessage(activity, res_name, activity)
                                    }
                                } else if (SplashActivityHelper.readInt(
                                        activity.appPreferences,
                                        "SELECT_ADDRESS_ID"
                                    ) == 0
                                ) {
                                    activity.loadAddressDetails()
                                }
                            } else if (SplashActivityHelper.equalsPref(activity.appPreferences, "Delivery_Type", "1")) {
                                if (activity.shopStatus != null && activity.shopStatus == 1) {
                                    activity.proceedCart()
                                } else {

                                    val res_name="Shop is closed right now, Please try again later"
                                    SplashActivityHelper.showMessage(activity, res_name, activity)
                                }
                            }

                        } else {

                            //Alert message to choose Delivery Type
                            val res_name="Please Select the Delivery Type"
                            SplashActivityHelper.showMessage(activity, res_name, activity)
                        }

                    } else {

                        //Alert message to Login
                        activity.buttonContinue!!.text = "Login"
                        CartListActivity.showCustomToast(Toast(activity),"Please Login to proceed",activity)
                        activity.startActivity(
                            Intent(
                                activity,
                                UserLogin::class.java
                            ).putExtra("activity", "cartActivity")
                        )
                        activity.finish()
                        activity.overridePendingTransition(
                            anim.animate_slide_left_enter,
                            anim.animate_slide_left_exit
                        )
                    }
                }
            }
        }
        6 -> {

            //Back button Click
            activity.onBackPressed()
        }
        7 -> {
            //Apply wallet amount
            if (activity.wallet_amount!!.text.toString() != "") {
                // The entered wallet amount is compared as a float with the WALLETLimit
                // preference. With a limit of "200", an entry of 150 reloads the wallet cart,
                // while 250 shows a toast naming the limit.
                if (activity.wallet_amount!!.text.toString().toFloat() <= activity.appPreferences!!.getStr(
                        "WALLETLimit").toString().toFloat()) {
                    activity.loadWalletCart()
                } else {
                    CartListActivity.showCustomToast(Toast(activity),("Maximum amount allowed for this order from wallet is " +
                            activity.resources.getString(R.string.amount_symbol) + activity.appPreferences!!.getStr("WALLETLimit")), activity)
                }
            } else {
                        //Alert message to enter any value
                        val res_name="Please enter any value in wallet amount"
                        SplashActivityHelper.showMessage(activity, res_name, activity)
             }
        }
        8 -> {
            // Any exception from building or showing the dialog is caught and printed, so the
            // click cannot crash the screen.
            try {
                activity.buildDialog().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Ids 8 and 9 behave identically, so either id gives a button the same dialog.
        9 -> {
            try {
                activity.buildDialog().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        10 -> {
            // The picker opens only when imageNumber is 1; any other value shows a toast instead.
            if (activity.imageNumber == 1) {
                // The picked image is cropped and compressed to about 1024 KB at most, and the
                // gallery shows only png, jpg and jpeg files. The interceptor only logs which
                // provider was chosen. The result returns to the activity under
                // GALLERY_IMAGE_REQ_CODE.
                ImagePicker.with(activity)
                    .crop()
                    .compress(1024)
                    .setImageProviderInterceptor { imageProvider ->
                        Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.name)
                    }
                    .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                    .start(activity.GALLERY_IMAGE_REQ_CODE)
            } else {
                val res_name="Only one product image can be upload to server"
                Toast.makeText(activity,res_name,Toast.LENGTH_SHORT).show()
            }
        }
        11 -> {
            // Unlike id 10, this branch checks a permission rather than imageNumber, and only
            // WRITE_EXTERNAL_STORAGE is checked before the picker opens.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                ImagePicker.with(activity)
                    .crop()
                    .compress(1024)
                    .setImageProviderInterceptor { imageProvider ->
                        Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.name)
                    }
                    .galleryMimeTypes(arrayOf("image/png", "image/jpg", "image/jpeg"))
                    .start(activity.GALLERY_IMAGE_REQ_CODE)
            } else {
                // If the permission is missing, it asks for both write and read storage with
                // request code 101, and the answer goes to the activity. This click does not open
                // the picker after asking.
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    101
                )
            }
        }
        // Switches the cart to pre-order: PRE_ORDER_Type becomes "1" and Delivery_Type is forced
        // to "0", so checkout through id 5 will then require an address. The delivery type choice
        // is hidden.
        12 -> {
            activity.cartTitle3!!.text = "Your Cart (pre-order)"
            activity.buttonContinue!!.text = "Proceed"
            activity.appPreferences!!.setStr("PRE_ORDER_Type", "1")
            activity.appPreferences!!.setStr("Delivery_Type", "0")
            activity.delivery_type_layout!!.visibility = View.GONE
            // Pre-order details are loaded only for a logged-in user; otherwise a message is
            // shown, but the pre-order settings above are already saved.
            if (activity.appPreferences!!.getBool("New_AppLogin")) {
                activity.getPreorderDetails()
            } else {
                val res_name ="Please Login the account"
                SplashActivityHelper.showMessage(activity, res_name, activity)
            }

            //clear coupon section
            if (activity.appPreferences!!.getStr("SELECT_COUPON") != null && !SplashActivityHelper.equalsPref(
                    activity.appPreferences,
                    "SELECT_COUPON",
                    ""
                )
            ) {
                            // Any selected coupon is removed, because it is treated as invalid
                            // when the order type changes. This means resetting the coupon image,
                            // id, name, price rows and text.
                            CartListActivity.showCustomToast(Toast(activity),"Offer invalid for the order",activity)
                            activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
                            activity.appPreferences!!.setInt("Coupon_Applied", 0)
                            activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                            activity.appPreferences!!.setStr("SELECT_COUPON", "")
            activity.couponPriceLayout!!.visibility = View.GONE
            activity.changeRedeemPoint!!.visibility = View.GONE
            activity.couponText!!.text = ""
                activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                // Coupon_Applied was just set to 0, so only the stored wallet payment is
                // subtracted. For example, subtotal 500 + delivery 40 + packing 10 + tip 20 +
                // platform 5 + peak 0 + round(24.6)=25, minus coupon 0 and Wallet_Pay "30", gives
                // 570. Wallet_Pay must hold an integer string, or toInt throws.
                activity.overallTotalAmount =
                    (activity.subTotalAmount + activity.deliveryCharges + activity.packingCharges + activity.tipCharges + activity.platformFees + activity.peakCharges + Math.round(
                        activity.taxPercentageAmount.toFloat()
                    ) - activity.appPreferences!!.getInt(
                        "Coupon_Applied"
                    ) - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt())
            }
        }
        // Switches back to a normal order: PRE_ORDER_Type becomes "0", Delivery_Type is reset to
        // "0" with the first radio button checked, and the delivery type choice is shown again.
        13 -> {
            activity.cartTitle3!!.text = "Your Cart"

            //Set the order types
            activity.appPreferences!!.setStr("PRE_ORDER_Type", "0")
            activity.appPreferences!!.setStr("Delivery_Type", "0")
            activity.radioButton1!!.isChecked = true
            activity.radioButton2!!.isChecked = false
            activity.buttonContinue!!.text = "Select Delivery Type"
            activity.delivery_type_layout!!.visibility = View.VISIBLE
            activity.TimeslotLayout!!.visibility = View.GONE
            activity.DateslotLayout!!.visibility = View.GONE
            // The time, date and pre-order date preferences are emptied, and their layouts are
            // hidden, so no pre-order slot stays stored after switching back.
            activity.appPreferences!!.setStr("Time_Slot", "")
            activity.appPreferences!!.setStr("Date_Slot", "")
            activity.appPreferences!!.setStr("Preorder_date", "")
            //clear coupon section
            if (activity.appPreferences!!.getStr("SELECT_COUPON") != null && !SplashActivityHelper.equalsPref(
                    activity.appPreferences,
                    "SELECT_COUPON",
                    ""
                )
            ) {
                // The coupon is cleared and the total recalculated exactly as in id 12, so
                // Coupon_Applied is again 0 in the formula below.
                CartListActivity.showCustomToast(Toast(activity),"Offer invalid for the order",activity)
                activity.findViewById<AppCompatImageView>(R.id.content_image).setImageResource(R.drawable.small_add)
                activity.appPreferences!!.setInt("Coupon_Applied", 0)
                activity.appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                activity.appPreferences!!.setStr("SELECT_COUPON", "")
                activity.couponPriceLayout!!.visibility = View.GONE
                activity.changeRedeemPoint!!.visibility = View.GONE
                activity.couponText!!.text = ""
                activity.findViewById<AppCompatTextView>(R.id.coupon_text1).visibility = View.GONE
                activity.findViewById<AppCompatTextView>(R.id.offer_text).visibility = View.GONE
                activity.overallTotalAmount =
                    (activity.subTotalAmount + activity.deliveryCharges + activity.packingCharges + activity.tipCharges + activity.platformFees + activity.peakCharges + Math.round(
                        activity.taxPercentageAmount.toFloat()
                    ) - activity.appPreferences!!.getInt(
                        "Coupon_Applied"
                    ) - activity.appPreferences!!.getStr("Wallet_Pay").toString().toInt())
            }
            // The restaurant name is fetched last, after the order type and coupon state have been
            // reset.
            activity.getRestaurantName()
        }
        14 -> {

            // Opens the address details for a logged-in user. When logged out it goes straight to
            // the login screen, without the toast that id 3 shows.
            if (!activity.isOpenRecently()) {
                if (activity.appPreferences!!.getBool("New_AppLogin")) {
                    activity.loadAddressDetails()

                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            UserLogin::class.java
                        ).putExtra("activity", "cartActivity")
                    )
                    activity.finish()
                    activity.overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            }
        }
        15 -> {

            //Go back to the home screen
            if (!activity.isOpenRecently()) {
                // The home screen is started and the cart finished, so the back button does not
                // return to the cart.
                activity.startActivity(Intent(activity, HomeMainScreen::class.java))
                activity.finish()
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )
            }
        }
        16 -> {
            if (!activity.isOpenRecently()) {

                // Same posting as id 0 but with mode 1, and guarded by isOpenRecently.
                activity.scrollView!!.post(CartScrollRunnable(1, activity))
            }
        }
        else -> {
            //Open the refund policy page
            if (!activity.isOpenRecently()) {

                // Opens the content page with "App_Content" = "refund". The cart is not finished,
                // so back returns to it.
                activity.startActivity(
                    Intent(
                        activity,
                        AppDetails::class.java
                    ).putExtra("App_Content", "refund")
                )
                activity.overridePendingTransition(
                    anim.animate_slide_left_enter,
                    anim.animate_slide_left_exit
                )

            }
        }

    }
}
}
