/*
 * Dispatches a view click to one of the actions for classId 0 through 25, plus a fallback for
 * every other id, casting first and second to the objects that action needs. A mismatched type
 * fails at the cast with ClassCastException. Many branches are cart buttons on list screens, and
 * they share one pattern: a one-second debounce on the host's mLastClickTime, then STORE_ID and
 * SERVICE_ID written from the first cart row, then a switch to CartListActivity. Four branches
 * open the same shop-details bottom sheet and send a store request whose callback fills the sheet
 * later. The rest handle reward-point conversion, the add-to-bag decision, dialog dismissal,
 * dialing and address navigation.
 */
package com.google.android.material.snackbar

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.valvavia.onlinedelivery.appevents.FlushStatistics
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.AppMapView
import com.valvavia.onlinedelivery.activity.DialogUtils
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.CartUtils
import com.valvavia.onlinedelivery.activity.dealOfDay.DealDayShopActivity
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails.PreorderDateAdapter
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetailsCallback
import com.valvavia.onlinedelivery.activity.home.AllServicesActivity
import com.valvavia.onlinedelivery.activity.home.RewardsActivity
import com.valvavia.onlinedelivery.activity.home.mart.AllCategoryActivity
import com.valvavia.onlinedelivery.activity.home.mart.SingleProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.ProductCartListener
import com.valvavia.onlinedelivery.activity.home.mart.ProductDialogListener
import com.valvavia.onlinedelivery.activity.home.mart.products.HomeScreenProductActivity
import com.valvavia.onlinedelivery.activity.home.mart.products.PopularProductActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllComboProductDetailsCallback
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetailsCallback
import com.valvavia.onlinedelivery.activity.home.services.CouponShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.ExclusiveShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.FlashShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.NearAllActivity
import com.valvavia.onlinedelivery.activity.home.shop.PopularBrandActivity
import com.valvavia.onlinedelivery.activity.home.shop.TopBrandActivity
import com.valvavia.onlinedelivery.activity.notification.NotificationActivity
import com.valvavia.onlinedelivery.activity.order.RatingScreen
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.activity.pickupDrop.DismissListener
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetailsCallback
import com.valvavia.onlinedelivery.activity.preorder.PreOrderShopActivity
import com.valvavia.onlinedelivery.activity.user.address.AddUserAddress
import com.valvavia.onlinedelivery.adapter.insta.ProductUtils
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetSingleOrderDetails
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetServicesInput
import com.valvavia.onlinedelivery.model.mart.AllProducts
import com.valvavia.onlinedelivery.model.razorpay.RazorPayInput
import com.onesignal.`AlertDialogPrepromptForAndroidSettings$$ExternalSyntheticLambda0`

import kotlin.jvm.internal.Ref
import com.valvavia.onlinedelivery.activity.home.RewardTransferCallback as NotNullVar

import pl.droidsonroids.gif.GifImageView

/**
 * A [View.OnClickListener] companion handler to execute actions.
 *
 * @param classId selects which click action runs
 * @param first first contextual parameter (activity/dialog/snackbar/view/order)
 * @param second second contextual parameter (adapter/listener/bundle/preferences)
 */
class `Snackbar$$ExternalSyntheticLambda1`(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {

    /**
     * Service-preorder info sheet; the first parameter is the host activity.
     */
    private fun showPreOrderInfoDialog(view: View) {
        // The cast sets the contract for classId 25: first must be an AllPreOrderProductDetails,
        // and second is read below as the map's Bundle, which may be null.
        val serviceActivity = first as AllPreOrderProductDetails
        // The inflater comes from the activity, so the sheet is built with that activity's
        // context. Because the root is null, the layout's own root parameters wait until
        // setContentView attaches the view.
        val inflater = serviceActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView = inflater.inflate(R.layout.dialog_info_screen, null)
        val bottomSheetDialog = BottomSheetDialog(serviceActivity)
        // The content is set before show(). Every later lookup runs on sheetView, which holds all
        // its children after inflation, so the lookups work even if show() fails.
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.setCancelable(true)
        // show() is wrapped in try, so a failure while displaying is only printed and the request
        // below is still sent.
        try {
            bottomSheetDialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // These references go to the callback so it can fill the sheet once the store details
        // arrive; this method only locates them.
        val shopLogo = sheetView.findViewById<GifImageView>(R.id.shop_image)
        val shopNameTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_name)
        val shopAddressTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_description)
        val shopRatingTxt = sheetView.findViewById<AppCompatTextView>(R.id.hotel_rating)
        val shopServiceTxt = sheetView.findViewById<AppCompatTextView>(R.id.service_timing)
        val shopAddTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_address)
        val workHrsLayout = sheetView.findViewById<LinearLayout>(R.id.working_hrs_layout)
        val workHrsRecyclerView = sheetView.findViewById<RecyclerView>(R.id.working_hrs_recyclerview)
        // An empty holder passed to the callback, which can keep the response in it; nothing in
        // this method reads it.
        val storeDetailResponse = Ref.ObjectRef<Any?>()
        val mapView = sheetView.findViewById<AppMapView>(R.id.mapView)
        // The map gets onCreate with the Bundle from second (null allowed by the cast) and then
        // onResume; onCreate has to come first.
        mapView.onCreate(second as Bundle?)
        mapView.onResume()
        // Build constants give the device description that is logged and, for signed-in users,
        // sent with the request.
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val brand = Build.BRAND
        val androidVersion = Build.VERSION.RELEASE
        // The model, brand and OS release are joined: model "X1", brand "acme" and release "14"
        // give "X1 acme (14)".
        val modelName = "$model $brand ($androidVersion)"
        // startsWith is case-sensitive. With manufacturer "acme" and modelName "X1 acme (14)", the
        // else branch runs and yields capitalize("acme") + " X1 acme (14)"; only a model string
        // that already begins with the manufacturer is used alone.
        val deviceName = if (modelName.startsWith(manufacturer)) {
            AllPreOrderProductDetails.capitalize(modelName)
        } else {
            AllPreOrderProductDetails.capitalize(manufacturer) + " " + modelName
        }
        // The device name is written to the error log under this tag on every tap, whether or not
        // it is sent.
        Log.e("Example Store User", deviceName)
        // The request carries STORE_ID and the home coordinates from preferences. Each getStr
        // result passes through toString(), so a missing stored value arrives as the text "null"
        // rather than failing here.
        val getServicesInput = GetServicesInput()
        // A null appPreferences throws at !! before any request is made.
        getServicesInput.shopId = serviceActivity.appPreferences!!.getInt("STORE_ID")
        getServicesInput.latitude = serviceActivity.appPreferences!!.getStr("HOME_USER_LAT").toString()
        getServicesInput.longitude = serviceActivity.appPreferences!!.getStr("HOME_USER_LONG").toString()
        // userId and device are filled only when New_AppLogin is true; otherwise they keep the
        // defaults of GetServicesInput.
        if (serviceActivity.appPreferences!!.getBool("New_AppLogin")) {
            getServicesInput.userId = serviceActivity.appPreferences!!.getInt("USERID").toString()
            getServicesInput.device = "$deviceName (version - 1.4.7.36)"
        }
        // enqueue returns at once: the sheet is already showing and is filled later by
        // AllPreOrderProductDetailsCallback. That callback takes sheetView third, unlike the other
        // shop-sheet callbacks in this class.
        val apiService = ApiUtils.apiService(serviceActivity)
        val callback = apiService.getSingleStoreDetails(getServicesInput)
        callback.enqueue(
            AllPreOrderProductDetailsCallback(
                serviceActivity, shopLogo, sheetView, shopNameTxt, shopAddressTxt,
                shopRatingTxt, shopAddTxt, workHrsLayout, workHrsRecyclerView,
                shopServiceTxt, mapView, storeDetailResponse
            )
        )
    }

    /**
     * Chooses the action from classId on each click. The view is forwarded only in case 0 and to
     * showPreOrderInfoDialog; every other branch works from first and second alone.
     */
    override fun onClick(view: View) {
        when (classId) {
            // Case 0 wraps a Snackbar action: the caller's listener in second runs first with the
            // same view, then dispatchDismiss(1) is called. If the listener throws, the dismiss is
            // not reached.
            0 -> {
                val host = first as Snackbar
                (second as View.OnClickListener).onClick(view)
                host.dispatchDismiss(1)
            }
            // Case 1 is the cart button of DealDayShopActivity. Debounce example: with the last
            // accepted tap at 5000 ms, a tap at 5600 gives 600 < 1000 and returns, while a tap at
            // 6200 gives 1200 and proceeds. Rejected taps leave mLastClickTime unchanged, so the
            // window counts from the last accepted tap.
            1 -> {
                val shopActivity = first as DealDayShopActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - shopActivity.mLastClickTime < 1000) {
                    return
                }
                // The time is recorded before the database read and navigation, so any following
                // tap is measured from this one.
                shopActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // Only the first cart entry picks the store. Its restaurantId, parsed with toInt,
                // becomes STORE_ID and its service_id becomes SERVICE_ID. A null restaurantId
                // throws at !!, and non-numeric text throws at toInt.
                val list = shopActivity.orderProductDatabase!!.allCartList()
                // With an empty cart, the stored ids keep their previous values and second is
                // never cast, so its type matters only when the cart has items.
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                // The cart screen gets the extra "activity" = "SearchActivity" whichever screen
                // launched it. This activity then finishes, so going back from the cart does not
                // return here.
                shopActivity.startActivity(Intent(shopActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                shopActivity.finish()
                // overridePendingTransition applies only when called right after startActivity or
                // finish, which is why it comes last.
                shopActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            2 -> {
                // Shop details sheet, as in showPreOrderInfoDialog, for deal-day shops
                val dealActivity = first as DealProductsDetails
                val inflater = dealActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val sheetView = inflater.inflate(R.layout.dialog_info_screen, null)
                val bottomSheetDialog = BottomSheetDialog(dealActivity)
                bottomSheetDialog.setContentView(sheetView)
                bottomSheetDialog.setCancelable(true)
                try {
                    // A failed show() is printed and the request is still sent.
                    bottomSheetDialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val shopLogo = sheetView.findViewById<GifImageView>(R.id.shop_image)
                val shopNameTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_name)
                val shopAddressTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_description)
                val shopRatingTxt = sheetView.findViewById<AppCompatTextView>(R.id.hotel_rating)
                val shopServiceTxt = sheetView.findViewById<AppCompatTextView>(R.id.service_timing)
                val shopAddTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_address)
                val workHrsLayout = sheetView.findViewById<LinearLayout>(R.id.working_hrs_layout)
                val workHrsRecyclerView = sheetView.findViewById<RecyclerView>(R.id.working_hrs_recyclerview)
                // Holder for the response, shared with DealProductsDetailsCallback only.
                val storeDetailResponse = Ref.ObjectRef<Any?>()
                val mapView = sheetView.findViewById<AppMapView>(R.id.mapView)
                // As in the preorder sheet, onCreate with the saved state must come before
                // onResume.
                mapView.onCreate(second as Bundle?)
                mapView.onResume()
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val brand = Build.BRAND
                val androidVersion = Build.VERSION.RELEASE
                val modelName = "$model $brand ($androidVersion)"
                // Same device-name rule as the preorder sheet, using
                // DealProductsDetails.capitalize.
                val deviceName = if (modelName.startsWith(manufacturer)) {
                    DealProductsDetails.capitalize(modelName)
                } else {
                    DealProductsDetails.capitalize(manufacturer) + " " + modelName
                }
                Log.e("Example Store User", deviceName)
                val getServicesInput = GetServicesInput()
                getServicesInput.shopId = dealActivity.appPreferences!!.getInt("STORE_ID")
                getServicesInput.latitude = dealActivity.appPreferences!!.getStr("HOME_USER_LAT").toString()
                getServicesInput.longitude = dealActivity.appPreferences!!.getStr("HOME_USER_LONG").toString()
                // userId and device are set only for a signed-in user (New_AppLogin true).
                if (dealActivity.appPreferences!!.getBool("New_AppLogin")) {
                    getServicesInput.userId = dealActivity.appPreferences!!.getInt("USERID").toString()
                    getServicesInput.device = "$deviceName (version - 1.4.7.36)"
                }
                val apiService = ApiUtils.apiService(dealActivity)
                val callback = apiService.getSingleStoreDetails(getServicesInput)
                // DealProductsDetailsCallback takes sheetView fifth, after the name and
                // description views. Argument orders differ between the shop-sheet callbacks, so
                // keep each call's order when editing.
                callback.enqueue(
                    DealProductsDetailsCallback(
                        dealActivity, shopLogo, shopNameTxt, shopAddressTxt, sheetView,
                        shopRatingTxt, shopAddTxt, workHrsLayout, workHrsRecyclerView,
                        shopServiceTxt, mapView, storeDetailResponse
                    )
                )
            }
            // Case 3 closes the preorder-date dialog. dismiss() runs only while the dialog is
            // showing, but Change_Preorder_date is set to an empty string either way. second must
            // be the PreorderDateAdapter, with a non-null appPreferences.
            3 -> {
                val dialog = first as Dialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                (second as PreorderDateAdapter).appPreferences!!.setStr("Change_Preorder_date", "")
            }
            // Case 4 is the same cart hand-off as case 1, with AllServicesActivity as host. Each
            // activity has its own mLastClickTime, so the one-second window is per screen.
            4 -> {
                val allServicesActivity = first as AllServicesActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - allServicesActivity.mLastClickTime < 1000) {
                    return
                }
                allServicesActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // Only the first cart row is read; the rest of the cart does not affect STORE_ID
                // or SERVICE_ID.
                val list = allServicesActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                // Navigation happens whether or not the cart is empty.
                allServicesActivity.startActivity(Intent(allServicesActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                allServicesActivity.finish()
                allServicesActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            5 -> {
                // Reward points transfer
                val inputMoney = first as AppCompatEditText
                val rewardsActivity = second as RewardsActivity
                // Blank text fails here. Any other text must be a plain integer, because toInt
                // below throws NumberFormatException on text such as "12a" or "1.5".
                if (inputMoney.text != null && !inputMoney.text.toString().equals("")) {
                    // The minimum is inclusive: with minimum_convertible_points "100", 100 passes
                    // and 99 fails. That preference must also hold integer text for toInt.
                    if (inputMoney.text.toString().toInt() >= rewardsActivity.appPreferences!!.getStr("minimum_convertible_points").toString().toInt()) {
                        // The balance comes from USERREWARDSPOINT through DialogUtils.readIntPref,
                        // and entering exactly the balance is allowed.
                        if (DialogUtils.readIntPref(rewardsActivity.appPreferences, "USERREWARDSPOINT") >= inputMoney.text.toString().toInt()) {
                            val enteredPoints = inputMoney.text.toString().toInt()
                            val minimumPoints = rewardsActivity.appPreferences!!.getStr("minimum_points")!!.toDouble()
                            val convertedPoints = enteredPoints / minimumPoints
                            // The remainder % 1 is zero only for whole quotients: 500 points with
                            // step 50 gives 10.0 and is sent, while 520 gives 10.4 and is refused.
                            if (convertedPoints % 1 == 0.0) {
                                val input = RazorPayInput()
                                // The request gets the typed text, not the parsed number, so
                                // "0500" passes the checks as 500 but is sent as "0500".
                                input.reward_points = inputMoney.text.toString()
                                input.user_id = rewardsActivity.appPreferences!!.getInt("USERID").toString()

                                val apiService = ApiUtils.apiService(rewardsActivity)
                                val callback = apiService.createRewardTransfer(input)
                                // The returned call is nullable and forced with !!; the response
                                // goes to NotNullVar, built with rewardsActivity and 7.
                                callback!!.enqueue(NotNullVar(rewardsActivity, 7))
                            } else {
                                // The field error and the toast carry the same message, quoting
                                // the stored minimum_points string as it is.
                                inputMoney.error = ("Please round the points to the nearest multiple of " + rewardsActivity.appPreferences!!.getStr("minimum_points"))
                                RewardsActivity.showCustomToast(Toast(rewardsActivity), "Please round the points to the nearest multiple of " + rewardsActivity.appPreferences!!.getStr("minimum_points"), rewardsActivity)
                            }
                        } else {
                            // The message reads USERREWARDSPOINT with getStr, while the check
                            // above read the same key through readIntPref.
                            inputMoney.error = ("Insufficient points, Your available points is " + rewardsActivity.appPreferences!!.getStr("USERREWARDSPOINT") + " points")
                            RewardsActivity.showCustomToast(Toast(rewardsActivity), "Insufficient points, Your available points is " + rewardsActivity.appPreferences!!.getStr("USERREWARDSPOINT") + " points", rewardsActivity)
                        }
                    } else {
                        // Reached when the entry is below minimum_convertible_points; the message
                        // quotes that stored value.
                        inputMoney.error = ("Please enter point above the " + rewardsActivity.appPreferences!!.getStr("minimum_convertible_points") + " points")
                        RewardsActivity.showCustomToast(Toast(rewardsActivity), "Please enter point above the " + rewardsActivity.appPreferences!!.getStr("minimum_convertible_points") + " points", rewardsActivity)
                    }
                } else {
                    // The field error and the toast word the empty-input message slightly
                    // differently.
                    inputMoney.error = ("Please enter points")
                    RewardsActivity.showCustomToast(Toast(rewardsActivity), "Please enter the points", rewardsActivity)
                }
            }
            // Case 6 is the cart button of AllCategoryActivity, with the same debounce, preference
            // update and navigation as case 1.
            6 -> {
                val allCategoryActivity = first as AllCategoryActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - allCategoryActivity.mLastClickTime < 1000) {
                    return
                }
                allCategoryActivity.mLastClickTime = SystemClock.elapsedRealtime()
                // A null orderProductDatabase throws at !! before anything is written.
                val list = allCategoryActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                // The current screen finishes after launching the cart, so it leaves the back
                // stack.
                allCategoryActivity.startActivity(Intent(allCategoryActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                allCategoryActivity.finish()
                allCategoryActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 7 is the cart button of SingleProductActivity, following the case 1 steps.
            7 -> {
                val itemActivity = first as SingleProductActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - itemActivity.mLastClickTime < 1000) {
                    return
                }
                itemActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // STORE_ID and SERVICE_ID are overwritten only when a cart row exists.
                val list = itemActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                itemActivity.startActivity(Intent(itemActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                itemActivity.finish()
                itemActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 8 is the add-to-bag button of SingleProductActivity. It uses the same
            // mLastClickTime as case 7 on the same activity, so a tap on either button starts the
            // one-second window for both.
            8 -> {
                val itemActivity = first as SingleProductActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - itemActivity.mLastClickTime < 1000) {
                    return
                }
                itemActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // second is the product the tap refers to.
                val productParams = second as AllProducts

                // A comboStatus of 1 opens a choice dialog instead of adding. A null comboStatus
                // or any other value takes the normal add path below.
                if (productParams.comboStatus != null && productParams.comboStatus == 1) {
                    val myDialog = Dialog(itemActivity)
                    // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the dialog
                    // window spans the width and wraps its content height.
                    DialogUtils.applyDialogLayout(0, DialogUtils.dialogWindowOf(myDialog, 1), myDialog, R.layout.dialog_exit_screen, false).setLayout(-1, -2)
                    val myDialog_NO_btn = myDialog.findViewById<AppCompatTextView>(R.id.no_btn)
                    val myDialog_YES_btn = myDialog.findViewById<AppCompatTextView>(R.id.yes_btn)
                    val myDialog_TITLE_TV = myDialog.findViewById<AppCompatTextView>(R.id.question1)
                    val question2 = myDialog.findViewById<AppCompatTextView>(R.id.question2)
                    // Sets the title text and visibility through DialogUtils, then the two button
                    // labels, before the question text is set directly.
                    DialogUtils.setTextAndVisibility(question2, 0, myDialog_TITLE_TV, "Combo Available", myDialog_YES_btn)
                    DialogUtils.setTwoTexts(myDialog_YES_btn, "View List", myDialog_NO_btn, "Add into cart")
                    question2.text = "This product has combo product,Do you want to view the list of combo products?"
                    // "View List" goes to ProductDialogListener with code 5, and "Add into cart"
                    // goes to ProductCartListener with the product; both receive the dialog.
                    myDialog_YES_btn.setOnClickListener(ProductDialogListener(myDialog, itemActivity, 5))
                    myDialog_NO_btn.setOnClickListener(ProductCartListener(myDialog, productParams, itemActivity))
                    // Display failures are printed and the tap ends.
                    try {
                        myDialog.show()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {

                    // productStatus must be 1 to add; any other status shows productMessage in a
                    // toast. When addonContent is null, this tap does nothing at all.
                    if (ProductUtils.productStatus(productParams) == 1) {
                        if (productParams.addonContent != null) {

                            // An empty add-on list means the product can be added directly; a
                            // non-empty list goes to LoadAddonsProducts instead.
                            if (productParams.addonContent.size == 0) {
                                // An empty cart cannot conflict with another shop, so the product
                                // is added at once with the screen's number picker and bag button.
                                if (CartUtils.isCartEmpty(itemActivity.orderProductDatabase)) {
                                    itemActivity.addProductWithoutAddons(productParams, itemActivity.number_picker!!, itemActivity.add_to_bag!!)
                                } else {
                                    // A non-zero result from isShopPresent lets the add go ahead.
                                    // Zero opens a dialog asking whether to add products from
                                    // another shop to the cart.
                                    if (ProductUtils.isShopPresent(itemActivity.orderProductDatabase, productParams, "0") != 0) {
                                        itemActivity.addProductWithoutAddons(productParams, itemActivity.number_picker!!, itemActivity.add_to_bag!!)
                                    } else {
                                        val dialog = Dialog(itemActivity)
                                        // This dialog uses dialog_ques_screen and calls
                                        // applyDialogLayout without the trailing false used for
                                        // the combo dialog.
                                        DialogUtils.applyDialogLayout(0, DialogUtils.dialogWindowOf(dialog, 1), dialog, R.layout.dialog_ques_screen).setLayout(-1, -2)

                                        // The No button is found through
                                        // DialogUtils.findDialogView, and the others through plain
                                        // findViewById with a cast.
                                        val myDialog_NO_btn = DialogUtils.findDialogView(dialog, false, R.id.no_btn, "findViewById(...)") as AppCompatTextView
                                        val myDialog_YES_btn = dialog.findViewById<View>(R.id.yes_btn) as AppCompatTextView
                                        val myDialog_TITLE_TV = dialog.findViewById<View>(R.id.question1) as AppCompatTextView
                                        myDialog_TITLE_TV.text = "Do you want to add the other shop products in your cart?"
                                        myDialog_YES_btn.text = "Proceed"
                                        myDialog_NO_btn.text = "Cancel"

                                        // Cancel uses ProductDialogListener with code 6, and
                                        // Proceed uses ProductCartListener with code 2. Its
                                        // argument order here differs from the combo case.
                                        myDialog_NO_btn.setOnClickListener(ProductDialogListener(dialog, itemActivity, 6))
                                        myDialog_YES_btn.setOnClickListener(ProductCartListener(itemActivity, dialog, productParams, 2))
                                        try {
                                            dialog.show()
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                }
                            } else {
                                // Products with add-ons go to the add-on flow, with the same
                                // picker and bag button views.
                                itemActivity.LoadAddonsProducts(productParams, itemActivity.number_picker!!, itemActivity.add_to_bag!!)
                            }
                        }
                    } else {
                        // Prefixing "" turns productMessage into a String, so a null message
                        // appears as the text "null".
                        itemActivity.showCustomToast(Toast(itemActivity), "" + productParams.productMessage, itemActivity)
                    }
                }
            }
            // Case 9 is the cart button of HomeScreenProductActivity, with the case 1 steps.
            9 -> {
                val homeProductActivity = first as HomeScreenProductActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - homeProductActivity.mLastClickTime < 1000) {
                    return
                }
                homeProductActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // Preferences must be written before CartListActivity starts, since they name the
                // store whose cart is opened.
                val list = homeProductActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                homeProductActivity.startActivity(Intent(homeProductActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                homeProductActivity.finish()
                homeProductActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 10 is the cart button of PopularProductActivity, with the case 1 steps.
            10 -> {
                val popularActivity = first as PopularProductActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - popularActivity.mLastClickTime < 1000) {
                    return
                }
                popularActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // The second argument is cast only inside the non-empty branch.
                val list = popularActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                popularActivity.startActivity(Intent(popularActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                popularActivity.finish()
                popularActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 11 opens the shop sheet from AllComboProductDetails; second is the map's Bundle
            // or null.
            11 -> {
                // Shop details sheet, as in showPreOrderInfoDialog, for combo shops
                val comboActivity = first as AllComboProductDetails
                val inflater = comboActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val sheetView = inflater.inflate(R.layout.dialog_info_screen, null)
                val bottomSheetDialog = BottomSheetDialog(comboActivity)
                bottomSheetDialog.setContentView(sheetView)
                bottomSheetDialog.setCancelable(true)
                try {
                    // Errors from show() are printed and the request is still made.
                    bottomSheetDialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val shopLogo = sheetView.findViewById<GifImageView>(R.id.shop_image)
                val shopNameTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_name)
                val shopAddressTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_description)
                val shopRatingTxt = sheetView.findViewById<AppCompatTextView>(R.id.hotel_rating)
                val shopServiceTxt = sheetView.findViewById<AppCompatTextView>(R.id.service_timing)
                val shopAddTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_address)
                val workHrsLayout = sheetView.findViewById<LinearLayout>(R.id.working_hrs_layout)
                val workHrsRecyclerView = sheetView.findViewById<RecyclerView>(R.id.working_hrs_recyclerview)
                val storeDetailResponse = Ref.ObjectRef<Any?>()
                val mapView = sheetView.findViewById<AppMapView>(R.id.mapView)
                // The map lifecycle calls must keep this order: onCreate, then onResume.
                mapView.onCreate(second as Bundle?)
                mapView.onResume()
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val brand = Build.BRAND
                val androidVersion = Build.VERSION.RELEASE
                val modelName = "$model $brand ($androidVersion)"
                // Same device-name rule as the preorder sheet, using
                // AllComboProductDetails.capitalize.
                val deviceName = if (modelName.startsWith(manufacturer)) {
                    AllComboProductDetails.capitalize(modelName)
                } else {
                    AllComboProductDetails.capitalize(manufacturer) + " " + modelName
                }
                Log.e("Example Store User", deviceName)
                val getServicesInput = GetServicesInput()
                getServicesInput.shopId = comboActivity.appPreferences!!.getInt("STORE_ID")
                getServicesInput.latitude = comboActivity.appPreferences!!.getStr("HOME_USER_LAT").toString()
                getServicesInput.longitude = comboActivity.appPreferences!!.getStr("HOME_USER_LONG").toString()
                // A user who is not signed in gets no userId or device in the request.
                if (comboActivity.appPreferences!!.getBool("New_AppLogin")) {
                    getServicesInput.userId = comboActivity.appPreferences!!.getInt("USERID").toString()
                    getServicesInput.device = "$deviceName (version - 1.4.7.36)"
                }
                val apiService = ApiUtils.apiService(comboActivity)
                val callback = apiService.getSingleStoreDetails(getServicesInput)
                // AllComboProductDetailsCallback takes sheetView seventh, after shopAddTxt.
                callback.enqueue(
                    AllComboProductDetailsCallback(
                        comboActivity, shopLogo, shopNameTxt, shopAddressTxt, shopRatingTxt,
                        shopAddTxt, sheetView, workHrsLayout, workHrsRecyclerView,
                        shopServiceTxt, mapView, storeDetailResponse
                    )
                )
            }
            // Case 12 opens the shop sheet from AllServiceProductsDetails, with the same steps as
            // cases 2 and 11.
            12 -> {
                // Shop details sheet, as in showPreOrderInfoDialog, for service shops
                val servicesActivity = first as AllServiceProductsDetails
                val inflater = servicesActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val sheetView = inflater.inflate(R.layout.dialog_info_screen, null)
                val bottomSheetDialog = BottomSheetDialog(servicesActivity)
                bottomSheetDialog.setContentView(sheetView)
                bottomSheetDialog.setCancelable(true)
                try {
                    bottomSheetDialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val shopLogo = sheetView.findViewById<GifImageView>(R.id.shop_image)
                val shopNameTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_name)
                val shopAddressTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_description)
                val shopRatingTxt = sheetView.findViewById<AppCompatTextView>(R.id.hotel_rating)
                val shopServiceTxt = sheetView.findViewById<AppCompatTextView>(R.id.service_timing)
                val shopAddTxt = sheetView.findViewById<AppCompatTextView>(R.id.shop_address)
                val workHrsLayout = sheetView.findViewById<LinearLayout>(R.id.working_hrs_layout)
                val workHrsRecyclerView = sheetView.findViewById<RecyclerView>(R.id.working_hrs_recyclerview)
                val storeDetailResponse = Ref.ObjectRef<Any?>()
                val mapView = sheetView.findViewById<AppMapView>(R.id.mapView)
                // The Bundle comes from second; null is accepted by the cast.
                mapView.onCreate(second as Bundle?)
                mapView.onResume()
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                val brand = Build.BRAND
                val androidVersion = Build.VERSION.RELEASE
                val modelName = "$model $brand ($androidVersion)"
                val deviceName = if (modelName.startsWith(manufacturer)) {
                    AllServiceProductsDetails.capitalize(modelName)
                } else {
                    AllServiceProductsDetails.capitalize(manufacturer) + " " + modelName
                }
                // Logged on every tap, like the other sheets.
                Log.e("Example Store User", deviceName)
                val getServicesInput = GetServicesInput()
                getServicesInput.shopId = servicesActivity.appPreferences!!.getInt("STORE_ID")
                getServicesInput.latitude = servicesActivity.appPreferences!!.getStr("HOME_USER_LAT").toString()
                getServicesInput.longitude = servicesActivity.appPreferences!!.getStr("HOME_USER_LONG").toString()
                if (servicesActivity.appPreferences!!.getBool("New_AppLogin")) {
                    getServicesInput.userId = servicesActivity.appPreferences!!.getInt("USERID").toString()
                    getServicesInput.device = "$deviceName (version - 1.4.7.36)"
                }
                val apiService = ApiUtils.apiService(servicesActivity)
                val callback = apiService.getSingleStoreDetails(getServicesInput)
                // AllServiceProductsDetailsCallback takes its arguments in the same order as the
                // combo callback, with sheetView seventh.
                callback.enqueue(
                    AllServiceProductsDetailsCallback(
                        servicesActivity, shopLogo, shopNameTxt, shopAddressTxt, shopRatingTxt,
                        shopAddTxt, sheetView, workHrsLayout, workHrsRecyclerView,
                        shopServiceTxt, mapView, storeDetailResponse
                    )
                )
            }
            // Case 13 does the same as case 3: it dismisses the dialog only if showing, then
            // always writes an empty Change_Preorder_date through the adapter's preferences.
            13 -> {
                val dialog = first as Dialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                (second as PreorderDateAdapter).appPreferences!!.setStr("Change_Preorder_date", "")
            }
            // Case 14 is the cart button of CouponShopActivity, with the case 1 steps.
            14 -> {
                val couponActivity = first as CouponShopActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - couponActivity.mLastClickTime < 1000) {
                    return
                }
                couponActivity.mLastClickTime = SystemClock.elapsedRealtime()

                val list = couponActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                couponActivity.startActivity(Intent(couponActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                couponActivity.finish()
                couponActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 15 is the cart button of ExclusiveShopActivity, with the case 1 steps.
            15 -> {
                val exclusiveActivity = first as ExclusiveShopActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - exclusiveActivity.mLastClickTime < 1000) {
                    return
                }
                exclusiveActivity.mLastClickTime = SystemClock.elapsedRealtime()

                val list = exclusiveActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                exclusiveActivity.startActivity(Intent(exclusiveActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                exclusiveActivity.finish()
                exclusiveActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 16 is the cart button of FlashShopActivity, with the case 1 steps.
            16 -> {
                val flashActivity = first as FlashShopActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - flashActivity.mLastClickTime < 1000) {
                    return
                }
                flashActivity.mLastClickTime = SystemClock.elapsedRealtime()

                val list = flashActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                flashActivity.startActivity(Intent(flashActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                flashActivity.finish()
                flashActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 17 is the cart button of NearAllActivity, with the case 1 steps.
            17 -> {
                val nearbyActivity = first as NearAllActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - nearbyActivity.mLastClickTime < 1000) {
                    return
                }
                nearbyActivity.mLastClickTime = SystemClock.elapsedRealtime()

                val list = nearbyActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                nearbyActivity.startActivity(Intent(nearbyActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                nearbyActivity.finish()
                nearbyActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 18 is the cart button of PopularBrandActivity, with the case 1 steps.
            18 -> {
                val popularActivity = first as PopularBrandActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - popularActivity.mLastClickTime < 1000) {
                    return
                }
                popularActivity.mLastClickTime = SystemClock.elapsedRealtime()

                val list = popularActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                popularActivity.startActivity(Intent(popularActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                popularActivity.finish()
                popularActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 19 is the cart button of TopBrandActivity, with the case 1 steps.
            19 -> {
                val topActivity = first as TopBrandActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - topActivity.mLastClickTime < 1000) {
                    return
                }
                topActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // The cart list is read from the host's orderProductDatabase, which must be
                // non-null.
                val list = topActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                topActivity.startActivity(Intent(topActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                topActivity.finish()
                topActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 20 asks before removing notifications. It is debounced like the cart buttons,
            // and the time is recorded even when the list turns out empty.
            20 -> {
                val notificationActivity = first as NotificationActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - notificationActivity.mLastClickTime < 1000) {
                    return
                }
                notificationActivity.mLastClickTime = SystemClock.elapsedRealtime()
                // second is the notification list. An empty list makes the tap do nothing further,
                // and a value that is not an ArrayList fails at the cast.
                if (!(second as ArrayList<*>).isEmpty()) {
                    try {
                        // The builder is taken from FlushStatistics(notificationActivity).result,
                        // and the same FlushStatistics object creates and shows the dialog at the
                        // end.
                        val alertDialog: FlushStatistics = FlushStatistics(notificationActivity)
                        val builder = alertDialog.result as AlertDialog.Builder
                        builder.setTitle(R.string.notification_remove_alert)
                        // The dialog cannot be cancelled, so the user must choose. Yes goes to the
                        // listener built with notificationActivity and code 2; No goes to
                        // DismissListener(1).
                        builder.setCancelable(false)
                        val listener = `AlertDialogPrepromptForAndroidSettings$$ExternalSyntheticLambda0`(notificationActivity, 2)
                        builder.setPositiveButton(R.string.yes, listener)
                        val listener1 = DismissListener(1)
                        builder.setNegativeButton(R.string.no_btn, listener1)
                        alertDialog.create().show()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            // Case 21 dismisses the dialog if it is showing, then calls onBackPressed on the
            // RatingScreen in second, so the screen's back handling runs after the dialog is
            // closed.
            21 -> {
                val dialog = first as Dialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                (second as RatingScreen).onBackPressed()
            }
            // Case 22 dials the delivery partner. A null partner, null phone or empty phone skips
            // everything, including the cast of second.
            22 -> {
                val singleGetOrder = first as GetSingleOrderDetails.SingleGetOrder
                if (singleGetOrder.delivery_partner?.phone != null) {
                    if (singleGetOrder.delivery_partner!!.phone != "") {
                        // ACTION_DIAL only pre-fills the dialer and does not place the call.
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        // The URI is "tel:" followed by the raw phone string: phone "12345" gives
                        // tel:12345.
                        dialIntent.data = Uri.parse("tel:" + singleGetOrder.delivery_partner!!.phone)
                        val trackActivity = second as TrackMap
                        trackActivity.startActivity(dialIntent)
                        trackActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                    }
                }
            }
            // Case 23 opens AddUserAddress with edit_mode "no" and empty address_id and activity
            // extras. The bottom sheet in second is dismissed after the new screen is started.
            23 -> {
                val pickupActivity = first as PickupDropScreen
                pickupActivity.startActivity(Intent(pickupActivity, AddUserAddress::class.java).putExtra("edit_mode", "no").putExtra("address_id", "").putExtra("activity", ""))
                pickupActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
                (second as BottomSheetDialog).dismiss()
            }
            // Case 24 makes the same navigation from a plain Dialog: the dialog is dismissed
            // first, and the PickupDropScreen comes from second.
            24 -> {
                val dialog = first as Dialog
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val pickupActivity = second as PickupDropScreen
                pickupActivity.startActivity(Intent(pickupActivity, AddUserAddress::class.java).putExtra("edit_mode", "no").putExtra("address_id", "").putExtra("activity", ""))
                pickupActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
            // Case 25 shows the preorder shop sheet; the view is passed on, but the sheet is built
            // from first and second.
            25 -> showPreOrderInfoDialog(view)
            else -> {
                // Every classId not listed above, including negative values, ends here and is
                // handled as the PreOrderShopActivity cart button, so first must be that activity.
                val preOrderActivity = first as PreOrderShopActivity
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - preOrderActivity.mLastClickTime < 1000) {
                    return
                }
                preOrderActivity.mLastClickTime = SystemClock.elapsedRealtime()

                // As in case 1, the first cart row decides STORE_ID and SERVICE_ID.
                val list = preOrderActivity.orderProductDatabase!!.allCartList()
                if (list.isNotEmpty()) {
                    val serviceId: Int = list[0].restaurantId!!.toInt()
                    val appPrefs = second as `WorkDatabase$1`
                    appPrefs.setInt("STORE_ID", serviceId)
                    appPrefs.setStr("SERVICE_ID", list[0].service_id)
                }
                // After launching the cart, the preorder screen finishes and the slide-left
                // transition is applied.
                preOrderActivity.startActivity(Intent(preOrderActivity, CartListActivity::class.java).putExtra("activity", "SearchActivity"))
                preOrderActivity.finish()
                preOrderActivity.overridePendingTransition(anim.animate_slide_left_enter, anim.animate_slide_left_exit)
            }
        }
    }
}
