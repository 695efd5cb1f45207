/*
 * Routes item clicks from many list and slider adapters to a screen, dialog or selection change,
 * chosen by the integer classId that each adapter passes when it builds the listener. onClick
 * casts target to the adapter type for that classId and hands it, with the stored position, to one
 * private handler. Most handlers first check ApiUtils.hasNetwork; when online they read the
 * clicked item from the adapter's current list, write ids such as STORE_ID, SERVICE_ID or address
 * fields into the adapter's appPreferences and then start an activity with a slide-left
 * transition, and when offline they show a custom toast near the bottom. In each handler that both
 * writes preferences and starts an activity, the writes come first, so the values are stored
 * before the next screen is launched. A few handlers instead move a selection and redraw the list,
 * open a coupon bottom sheet, or queue a coupon check request.
 */
package com.valvavia.onlinedelivery.adapter.banner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.onlinedelivery.utils.`WorkDatabase$1`

import com.blogspot.atifsoftwares.animatoolib.R.anim
import com.facebook.login.`LoginFragment$1`
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.checkout.CartListActivity.PreorderTimesoltAdapter
import com.valvavia.onlinedelivery.activity.dealOfDay.DealProductsDetails
import com.valvavia.onlinedelivery.activity.home.mart.ActivitySingleShopSubCategory
import com.valvavia.onlinedelivery.activity.home.mart.InstaMartServicesActivity
import com.valvavia.onlinedelivery.activity.home.productDetails.AllServiceProductsDetails
import com.valvavia.onlinedelivery.activity.home.services.CouponShopActivity
import com.valvavia.onlinedelivery.activity.home.shop.CuisineActivity
import com.valvavia.onlinedelivery.activity.home.shop.MultishopFlashProductsDetails
import com.valvavia.onlinedelivery.activity.home.shop.PopularBrandActivity.PopularBrandsAdapter
import com.valvavia.onlinedelivery.activity.home.shop.ServicesActivity
import com.valvavia.onlinedelivery.activity.home.shop.TopBrandActivity.TopBrandsAdapter
import com.valvavia.onlinedelivery.activity.location.LocationConfirmScreen
import com.valvavia.onlinedelivery.activity.notification.NotificationWebView
import com.valvavia.onlinedelivery.activity.order.TrackMap
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen
import com.valvavia.onlinedelivery.activity.pickupDrop.PickupDropScreen.AddressAdapter
import com.valvavia.onlinedelivery.activity.preorder.AllPreOrderProductDetails
import com.valvavia.onlinedelivery.activity.preorder.PreOrderShopActivity
import com.valvavia.onlinedelivery.adapter.insta.FlashShopAdapter
import com.valvavia.onlinedelivery.adapter.insta.HomeCouponAdapter
import com.valvavia.onlinedelivery.adapter.insta.HomeCouponClickListener
import com.valvavia.onlinedelivery.adapter.insta.SinglShopCategoryAdapter
import com.valvavia.onlinedelivery.adapter.insta.TopBannerAdapter
import com.valvavia.onlinedelivery.adapter.location.SavedAddressAdapter
import com.valvavia.onlinedelivery.adapter.notification.NotificationAdapter
import com.valvavia.onlinedelivery.adapter.order.HomeActiveOrdersAdapter
import com.valvavia.onlinedelivery.adapter.product.CouponCheckCallback
import com.valvavia.onlinedelivery.adapter.product.CouponOfferAdapter
import com.valvavia.onlinedelivery.adapter.product.ResCouponOfferAdapter
import com.valvavia.onlinedelivery.adapter.services.DealShopAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeComboAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeCouponOfferAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeCuisineAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeExclusiveShopAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeNearByNewAdapter
import com.valvavia.onlinedelivery.adapter.services.HomePopularBrandAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeServicesAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeServicesAdapter1
import com.valvavia.onlinedelivery.adapter.services.HomeTopBrandsAdapter
import com.valvavia.onlinedelivery.adapter.services.PreOrderShopAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput

/**
 * All three constructor values are fixed for the listener's lifetime, but the item itself is
 * looked up in the adapter's list only when the click happens. A listener built for position 3
 * therefore reads whatever sits at index 3 at click time, and if the list has shrunk to two items
 * the lookup throws IndexOutOfBoundsException, which only some handlers catch.
 */
class SliderAdapterClickListener(
    val target: Any, val position: Int, val classId: Int
) : View.OnClickListener {

    // classId selects the adapter whose item click this listener handles
    override fun onClick(v: View) {
        // classId must match the runtime type of target, because each branch casts with as. A
        // mismatched pair, such as classId 3 with a SliderAdapter, throws ClassCastException
        // before any handler runs.
        when (classId) {
            // Codes 0 through 25 each map to exactly one handler. Any other value, negative or
            // above 25, falls through to the else branch and is handled as a PreOrderShopAdapter
            // click.
            0 -> onSliderAdapterClick(
                target as SliderAdapter,
                position
            )

            1 -> onPreorderTimesoltAdapterClick(
                target as PreorderTimesoltAdapter,
                position
            )

            2 -> onPopularBrandsAdapterClick(target as PopularBrandsAdapter, position)
            3 -> onTopBrandsAdapterClick(target as TopBrandsAdapter, position)
            4 -> onAddressAdapterClick(target as AddressAdapter, position)
            5 -> onMiddleSliderAdapterClick(
                target as MiddleSliderAdapter,
                position
            )

            6 -> onPreOrderSliderAdapterClick(
                target as PreOrderSliderAdapter,
                position
            )

            7 -> onFlashShopAdapterClick(target as FlashShopAdapter, position)
            8 -> onHomeCouponAdapterClick(target as HomeCouponAdapter, position)
            9 -> onSinglShopCategoryAdapterClick(
                target as SinglShopCategoryAdapter,
                position
            )

            10 -> onTopBannerAdapterClick(target as TopBannerAdapter, position)
            // Codes 11, 12, 14 and 17 to 25 pass the clicked view instead of the adapter. Those
            // handlers cast this.target and read this.position themselves, so they rely on the
            // same constructor values as the other branches.
            11 -> onSavedAddressClick(v)
            12 -> onNotificationClick(v)
            13 -> onHomeActiveOrdersAdapterClick(
                target as HomeActiveOrdersAdapter,
                position
            )

            14 -> onCouponOfferClick(v)
            15 -> onResCouponOfferAdapterClick(target as ResCouponOfferAdapter, position)
            16 -> onDealShopAdapterClick(target as DealShopAdapter, position)
            17 -> onHomeComboClick(v)
            18 -> onHomeCouponOfferClick(v)
            19 -> onHomeCuisineClick(v)
            20 -> onHomeExclusiveShopClick(v)
            21 -> onHomeNearByNewClick(v)
            22 -> onHomePopularBrandClick(v)
            23 -> onHomeServicesClick(v)
            24 -> onHomeServicesAdapter1Click(v)
            25 -> onHomeTopBrandsClick(v)
            else -> onPreOrderShopAdapterClick(target as PreOrderShopAdapter, position)
        }
    }

    /**
     * Opens the product screen for the shop behind a top slider banner. The shop id must be
     * non-null and non-zero: for shop id 42 the event carries fb_restaurant "42", STORE_ID becomes
     * 42 and the product screen opens, while a null or 0 id makes the click do nothing at all, not
     * even log the event.
     */
    private fun onSliderAdapterClick(adapter: SliderAdapter, position: Int) {
        // Without a network the click only shows the toast in the else branch; no preference is
        // written and no event is logged.
        if (ApiUtils.hasNetwork(adapter.mContext)) {
            // mSliderItems is indexed without a try block here, so a position beyond the list
            // throws straight out of onClick.
            if (adapter.mSliderItems[position].getShopId() != null && adapter.mSliderItems[position].getShopId()!! != 0) {
                // The event is logged before the preferences are written and the activity is
                // started, so it is recorded even if the later steps throw.
                val mFacebookEventLogger = `LoginFragment$1`.newLogger(adapter.mContext)
                val parameters = Bundle()
                parameters.putString(
                    "fb_restaurant", adapter.mSliderItems[position].getShopId().toString()
                )
                parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                // appPreferences is dereferenced with !!, so it must be set on the adapter before
                // any banner is clicked, or this line throws NullPointerException.
                parameters.putString("fb_mobile_user", adapter.appPreferences!!.getStr("USERNAME"))
                parameters.putString(
                    "fb_mobile_user_mobile",
                    adapter.appPreferences!!.getStr("USERMOBILE")
                )
                mFacebookEventLogger.logEvent("fb_mobile_top_banner_click", parameters)
                if (adapter.mSliderItems[position].getShopId() != null) {
                    // DEAL_SELECTED is reset to "0" next to STORE_ID, as several other shop
                    // handlers here do; the middle slider, flash, deal, pre-order and combo
                    // handlers write STORE_ID without touching DEAL_SELECTED.
                    adapter.appPreferences!!.setStr("DEAL_SELECTED", "0")
                    adapter.appPreferences!!.setInt(
                        "STORE_ID", adapter.mSliderItems[position].getShopId()!!
                    )
                    // mContext is used both to start the activity and, cast to Activity, for the
                    // transition, so it has to be an Activity and not an application context.
                    adapter.mContext.startActivity(
                        Intent(
                            adapter.mContext, AllServiceProductsDetails::class.java
                        )
                    )
                    (adapter.mContext as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            }
        } else {
            // Offline toast, repeated in most handlers: custom_toast is inflated with the
            // activity's custom_toast_layout_id view as parent, its text view gets the message,
            // and the toast is placed at the bottom.
            val toast = Toast(adapter.mContext)
            // The cast to Activity is needed for layoutInflater and findViewById; a non-Activity
            // context throws ClassCastException here instead of showing the message.
            val view: View = (adapter.mContext as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.mContext as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            // The offsets of setGravity are in pixels, so the toast sits 250 pixels above the
            // bottom edge whatever the screen density.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Marks a pre-order time slot as chosen. Nothing is checked against the network; the slot is
     * written to preferences as a combined label and as its two ends, then the list is redrawn.
     */
    private fun onPreorderTimesoltAdapterClick(adapter: PreorderTimesoltAdapter, position: Int) {

        // selectedPosition is set before notifyDataSetChanged, so the rebinding rows already see
        // the new selection.
        adapter.selectedPosition = position
        val appPreferences = adapter.appPreferences!!
        // Time_Slot holds the two ends joined by " - ": a slot from 10:00 to 11:00 is stored as
        // "10:00 - 11:00", with "10:00" in Intime_Slot and "11:00" in Outtime_Slot.
        appPreferences.setStr(
            "Time_Slot",
            adapter.mData[position].getIntime() + " - " + adapter.mData[position].getOuttime()
        )
        appPreferences.setStr(
            "Intime_Slot",
            adapter.mData[position].getIntime()
        )
        appPreferences.setStr(
            "Outtime_Slot",
            adapter.mData[position].getOuttime()
        )

        // The whole list is rebound, not just the two rows whose selection changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the product screen for a popular brand's shop. Unlike the slider handlers, only a null
     * shop id is rejected; a shop id of 0 is stored and the screen still opens.
     */
    private fun onPopularBrandsAdapterClick(adapter: PopularBrandsAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.cont)) {
            val brands = adapter.mData[position]
            try {
                // A null shop id is only written to the debug log, so the user sees no response to
                // the click.
                if (brands.getShopId() == null) {
                    Log.d("Sample Eats User", "Restaurant id missing")
                } else {
                    // DEAL_SELECTED is reset to "0" together with STORE_ID before the product
                    // screen starts.
                    adapter.appPreferences!!.setStr("DEAL_SELECTED", "0")
                    adapter.appPreferences!!.setInt(
                        "STORE_ID",
                        brands.getShopId()!!
                    )
                    adapter.cont.startActivity(
                        Intent(
                            adapter.cont,
                            AllServiceProductsDetails::class.java
                        )
                    )
                    // The transition is applied through outerActivity, while the activity is
                    // started from cont; both must refer to the screen that hosts the list for the
                    // slide to show.
                    adapter.outerActivity.overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                // Any exception from the preference writes or startActivity is printed and
                // swallowed, so a failed click leaves the user on the current screen without a
                // message.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.cont)
            val view: View = (adapter.cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }


    /**
     * Same flow as the popular brands handler, reading the shop id through getShop_id(): null is
     * logged and ignored, and any other value, 0 included, becomes STORE_ID before the product
     * screen opens.
     */
    private fun onTopBrandsAdapterClick(adapter: TopBrandsAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.cont)) {
            val picks = adapter.mData[position]
            try {
                // The null check is inside the try, but the item was already fetched above it, so
                // an out-of-range position is thrown by that earlier line.
                if (picks.getShop_id() == null) {
                    Log.d("Sample Eats User", "Restaurant id missing")
                } else {
                    adapter.appPreferences!!.setStr("DEAL_SELECTED", "0")
                    adapter.appPreferences!!.setInt(
                        "STORE_ID",
                        picks.getShop_id()!!
                    )
                    adapter.cont.startActivity(
                        Intent(
                            adapter.cont,
                            AllServiceProductsDetails::class.java
                        )
                    )
                    // As with popular brands, outerActivity carries the transition while cont
                    // starts the activity.
                    adapter.outerActivity.overridePendingTransition(
                        anim.animate_slide_left_enter,
                        anim.animate_slide_left_exit
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.cont)
            val view: View = (adapter.cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Stores the chosen address for the pickup and drop flow. adapter.type picks which set of
     * preference keys is filled; any type other than "1" or "2" only moves the selection and
     * redraws.
     */
    private fun onAddressAdapterClick(
        adapter: AddressAdapter,
        position: Int
    ) {
        // The selection moves before the type check, so the row is highlighted even when no
        // preference is written.
        adapter.selected_position = position
        // Type "1" fills the PICKUP keys: id, shop name, address text, latitude and longitude.
        if (adapter.type == "1") {
            // getAddressId()!! throws NullPointerException for an address without an id, before
            // any of the other pickup keys are written.
            adapter.appPreferences!!.setInt(
                "PICKUPID", adapter.mData[position].getAddressId()!!
            )
            adapter.appPreferences!!.setStr("PICKUPSHOP", adapter.mData[position].getAddressName())
            adapter.appPreferences!!.setStr("PICKUPADDRESS", adapter.mData[position].getAddress())
            adapter.appPreferences!!.setStr("PICKUPLATI", adapter.mData[position].getLatitude())
            adapter.appPreferences!!.setStr("PICKUPALONG", adapter.mData[position].getLongitude())
        } else if (adapter.type == "2") {
            // Type "2" overwrites the user's current address keys instead of the pickup ones.
            adapter.appPreferences!!.setStr("USER_ADDRESS1", adapter.mData[position].getAddressName())
            adapter.appPreferences!!.setStr("USER_ADDRESS2", adapter.mData[position].getAddress())
            adapter.appPreferences!!.setStr("USER_LAT", adapter.mData[position].getLatitude())
            adapter.appPreferences!!.setStr("USER_LONG", adapter.mData[position].getLongitude())
            // The same id is stored twice, as an Int under SELECT_ADDRESS_ID and as a String under
            // DEFAULT_ADDRESS_ID: id 17 becomes 17 and "17".
            adapter.appPreferences!!.setInt(
                "SELECT_ADDRESS_ID", adapter.mData[position].getAddressId()!!
            )
            adapter.appPreferences!!.setStr(
                "DEFAULT_ADDRESS_ID", adapter.mData[position].getAddressId()!!.toString()
            )
        }
        // The redraw follows the preference writes, so rows bound here already see the stored
        // values.
        adapter.notifyDataSetChanged()
    }

    /**
     * Same flow as the top slider: a non-null, non-zero shop id logs the banner event under the
     * same event name and opens the product screen. The difference is that DEAL_SELECTED is not
     * reset here, so it keeps whatever value it had before.
     */
    private fun onMiddleSliderAdapterClick(adapter: MiddleSliderAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.mContext)) {
            // A null or 0 shop id skips both the event and the navigation, and no message is
            // shown.
            if (adapter.mSliderItems[position].getShopId() != null && adapter.mSliderItems[position].getShopId()!! != 0) {
                val mFacebookEventLogger = `LoginFragment$1`.newLogger(adapter.mContext)
                val parameters = Bundle()
                parameters.putString(
                    "fb_restaurant", adapter.mSliderItems[position].getShopId()!!.toString()
                )
                parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                parameters.putString("fb_mobile_user", adapter.appPreferences!!.getStr("USERNAME"))
                parameters.putString(
                    "fb_mobile_user_mobile",
                    adapter.appPreferences!!.getStr("USERMOBILE")
                )
                mFacebookEventLogger.logEvent("fb_mobile_top_banner_click", parameters)
                if (adapter.mSliderItems[position].getShopId() != null) {
                    // STORE_ID is written only after the event has been logged, so a throw in
                    // logging leaves STORE_ID at its old value.
                    adapter.appPreferences!!.setInt(
                        "STORE_ID", adapter.mSliderItems[position].getShopId()!!
                    )
                    adapter.mContext.startActivity(
                        Intent(
                            adapter.mContext, AllServiceProductsDetails::class.java
                        )
                    )
                    (adapter.mContext as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            }
        } else {
            val toast = Toast(adapter.mContext)
            val view: View = (adapter.mContext as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.mContext as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens a pre-order shop list. Unlike most handlers, the ids travel as intent extras and no
     * preference is written.
     */
    private fun onPreOrderSliderAdapterClick(adapter: PreOrderSliderAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.mContext)) {
            // All four conditions must hold: preorder id 5 with service id 2 opens the screen,
            // while a 0 or null in either id makes the click do nothing.
            if (adapter.mSliderItems[position].getPreorder_id() != null
                && adapter.mSliderItems[position].getPreorder_id()!! != 0
                && adapter.mSliderItems[position].getService_id() != null
                && adapter.mSliderItems[position].getService_id()!! != 0
            ) {
                val intent = Intent(adapter.mContext, PreOrderShopActivity::class.java)
                // The extra keys pre_order_id and service_id must match the keys the receiving
                // screen reads.
                intent.putExtra("pre_order_id", adapter.mSliderItems[position].getPreorder_id())
                intent.putExtra("service_id", adapter.mSliderItems[position].getService_id())
                adapter.mContext.startActivity(intent)
                (adapter.mContext as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            }
        } else {
            val toast = Toast(adapter.mContext)
            val view: View = (adapter.mContext as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.mContext as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens a flash-sale product screen for the clicked shop, taking the sale id and image from
     * the adapter rather than from the item.
     */
    private fun onFlashShopAdapterClick(adapter: FlashShopAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.cont)) {
            val mShopList = adapter.mData[position]
            try {
                // A null shop id makes the click do nothing, and unlike the brand handlers it is
                // not logged.
                if (mShopList.getShopId() != null) {
                    adapter.appPreferences!!.setInt(
                        "STORE_ID", mShopList.getShopId()!!
                    )
                    // Both sale values are passed as strings through toString(), whatever their
                    // declared types in the adapter.
                    adapter.cont.startActivity(
                        Intent(
                            adapter.cont, MultishopFlashProductsDetails::class.java
                        ).putExtra(
                            "flash_sale_id", adapter.flash_sale_id.toString()
                        ).putExtra("flash_sale_image", adapter.flash_sale_image.toString())
                    )
                    (adapter.cont as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                // Only IndexOutOfBoundsException is caught here; any other exception from the
                // preference write or startActivity escapes onClick.
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.cont)
            val view: View = (adapter.cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Shows a bottom sheet with a coupon's code, description and terms. It works offline, because
     * no network check is made and nothing is sent.
     */
    private fun onHomeCouponAdapterClick(adapter: HomeCouponAdapter, position: Int) {
        // The layout is inflated with a null parent, so the root's own layout parameters from the
        // XML are not applied; the dialog's container decides its size.
        val view = (adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_coupon_screen, null)
        val dialog = BottomSheetDialog(adapter.context)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        try {
            // show() is wrapped in try so that an exception while showing, for example when the
            // host window is gone, is printed instead of crashing; the fields below are still
            // filled.
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The views are filled after show(). This works because the dialog displays the same view
        // object, so the later text changes still appear.
        val productOffer = view.findViewById<AppCompatTextView>(R.id.product_offer)
        val productOfferDetails = view.findViewById<AppCompatTextView>(R.id.product_offer_details)
        val descriptionLayout = view.findViewById<LinearLayout>(R.id.description_layout)
        val productOfferDescription = view.findViewById<AppCompatTextView>(R.id.product_offer_description)
        val copyClipboard = view.findViewById<AppCompatTextView>(R.id.copy_clipboard)
        // A null code leaves the text that the layout already defines; there is no else branch to
        // clear it.
        if (adapter.banners[position].getCoupon_code() != null) {
            productOffer.text = adapter.banners[position].getCoupon_code()
        }
        // A null or empty description also leaves the layout's own text in place.
        if (adapter.banners[position].getOffer_coupon_description() != null
            && adapter.banners[position].getOffer_coupon_description() != ""
        ) {
            productOfferDetails.text = adapter.banners[position].getOffer_coupon_description()
        }
        // Terms decide whether the whole description block is shown: non-empty terms make it
        // visible with their text, and null or empty terms hide it with GONE so it takes no space.
        if (adapter.banners[position].getTerms() != null && adapter.banners[position].getTerms() != "") {
            descriptionLayout.visibility = View.VISIBLE
            productOfferDescription.text = adapter.banners[position].getTerms()
        } else {
            descriptionLayout.visibility = View.GONE
        }
        // The copy action gets the adapter, row, dialog and 0 as its last argument; the restaurant
        // coupon dialog passes 3 there for its own adapter type.
        copyClipboard.setOnClickListener(HomeCouponClickListener(adapter, position, dialog, 0))
    }

    /**
     * Opens the sub-category screen for a single shop category, passing the category id and name
     * as string extras.
     */
    private fun onSinglShopCategoryAdapterClick(adapter: SinglShopCategoryAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.mContext)) {
            try {
                // The list lookup sits inside the try, so an out-of-range position is caught and
                // printed, and the click does nothing.
                adapter.mContext.startActivity(
                    Intent(
                        adapter.mContext, ActivitySingleShopSubCategory::class.java
                    ).putExtra(
                        "cat_id", adapter.mData[position].getCategoryId().toString()
                    ).putExtra("cat_name", adapter.mData[position].getCategoryName().toString())
                )
                (adapter.mContext as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            } catch (e: IndexOutOfBoundsException) {
                // Exceptions are printed and swallowed here, so a failed launch gives the user no
                // feedback.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.mContext)
            val view: View = (adapter.mContext as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.mContext as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the sub-category screen from a top banner. No network check is made, and the banner
     * must carry both a category id and a sub-category id.
     */
    private fun onTopBannerAdapterClick(adapter: TopBannerAdapter, position: Int) {
        // NearByArrayList!! and the element !! below throw NullPointerException if the list or the
        // clicked element is null; no try block catches them.
        val list = adapter.NearByArrayList!!
        // A 0 or null in either id makes the click do nothing: ids 4 and 9 open the screen, while
        // 4 and 0 do not.
        if (list[position]!!.getCategory_id() != null
            && list[position]!!.getCategory_id() != 0
            && list[position]!!.getSub_category_id() != null
            && list[position]!!.getSub_category_id() != 0
        ) {
            // Both ids are sent as strings through toString(); the receiving screen gets cat_id
            // "4" for category 4.
            adapter.cont.startActivity(
                Intent(
                    adapter.cont, ActivitySingleShopSubCategory::class.java
                ).putExtra(
                    "cat_id", list[position]!!.getCategory_id().toString()
                ).putExtra("cat_name", list[position]!!.getSub_category_id().toString())
            )
            (adapter.cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        }
    }

    /**
     * Opens the tracking map for an active order. There is no network check, and no id is
     * validated: the order id is passed as it is.
     */
    private fun onHomeActiveOrdersAdapterClick(adapter: HomeActiveOrdersAdapter, position: Int) {
        // timer is sent empty and activity is "Home"; the notification handler opens the same
        // screen with activity "NotificationScreen", so that extra tells the tracking screen which
        // caller it came from.
        adapter.context.startActivity(
            Intent(
                adapter.context, TrackMap::class.java
            ).putExtra(
                "order_id", adapter.banners[position].getOrder_id()
            ).putExtra("timer", "").putExtra("activity", "Home")
        )
        (adapter.context as Activity).overridePendingTransition(
            anim.animate_slide_left_enter, anim.animate_slide_left_exit
        )
    }

    /**
     * Same bottom sheet as the home coupon handler, but it reads the restaurant coupon fields
     * getOfferCoupon and getOfferCouponDescription instead of getCoupon_code and
     * getOffer_coupon_description.
     */
    private fun onResCouponOfferAdapterClick(adapter: ResCouponOfferAdapter, position: Int) {
        val view = (adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_coupon_screen, null)
        val dialog = BottomSheetDialog(adapter.context)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val productOffer = view.findViewById<AppCompatTextView>(R.id.product_offer)
        val productOfferDetails = view.findViewById<AppCompatTextView>(R.id.product_offer_details)
        val descriptionLayout = view.findViewById<LinearLayout>(R.id.description_layout)
        val productOfferDescription = view.findViewById<AppCompatTextView>(R.id.product_offer_description)
        val copyClipboard = view.findViewById<AppCompatTextView>(R.id.copy_clipboard)
        // As above, a null code keeps the layout's text, and a null or empty description is
        // skipped.
        if (adapter.banners[position].getOfferCoupon() != null) {
            productOffer.text = adapter.banners[position].getOfferCoupon()
        }
        if (adapter.banners[position].getOfferCouponDescription() != null
            && adapter.banners[position].getOfferCouponDescription() != ""
        ) {
            productOfferDetails.text = adapter.banners[position].getOfferCouponDescription()
        }
        if (adapter.banners[position].getTerms() != null && adapter.banners[position].getTerms() != "") {
            descriptionLayout.visibility = View.VISIBLE
            productOfferDescription.text = adapter.banners[position].getTerms()
        } else {
            descriptionLayout.visibility = View.GONE
        }
        // The last argument 3 is passed to HomeCouponClickListener together with this adapter,
        // where the home coupon dialog passes 0.
        copyClipboard.setOnClickListener(HomeCouponClickListener(adapter, position, dialog, 3))
    }

    /**
     * Opens the deal products screen for the clicked shop. STORE_ID is written but DEAL_SELECTED
     * is not, so any earlier value of DEAL_SELECTED is left as it was.
     */
    private fun onDealShopAdapterClick(adapter: DealShopAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.cont)) {
            val mShopList = adapter.mData[position]
            try {
                // A null shop id ends the click silently; 0 is accepted and stored.
                if (mShopList.getShopId() != null) {
                    adapter.appPreferences!!.setInt(
                        "STORE_ID", mShopList.getShopId()!!
                    )
                    adapter.cont.startActivity(
                        Intent(
                            adapter.cont, DealProductsDetails::class.java
                        )
                    )
                    (adapter.cont as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                // Only an out-of-range index is caught; other failures leave onClick.
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.cont)
            val view: View = (adapter.cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the pre-order product screen. Both the pre-order shop id and the shop id are needed,
     * and they are stored under separate keys.
     */
    private fun onPreOrderShopAdapterClick(adapter: PreOrderShopAdapter, position: Int) {
        if (ApiUtils.hasNetwork(adapter.cont)) {
            val mShopList = adapter.mData[position]
            try {
                // A missing pre-order shop id is logged under the same "Restaurant id missing"
                // message the brand handlers use.
                if (mShopList.getPreorderShopId() != null) {
                    // A present pre-order shop id with a null shop id does nothing, without a log
                    // line.
                    if (mShopList.getShopId() != null) {
                        adapter.appPreferences!!.setInt(
                            "STORE_ID", mShopList.getShopId()!!
                        )
                        // For shop 12 with pre-order shop 30, STORE_ID becomes 12 and PRE_STORE_ID
                        // becomes 30 before the screen opens.
                        adapter.appPreferences!!.setInt(
                            "PRE_STORE_ID", mShopList.getPreorderShopId()!!
                        )
                        adapter.cont.startActivity(
                            Intent(
                                adapter.cont, AllPreOrderProductDetails::class.java
                            )
                        )
                        (adapter.cont as Activity).overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                    }
                } else {
                    Log.d("Sample Eats User", "Restaurant id missing")
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(adapter.cont)
            val view: View = (adapter.cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (adapter.cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Confirms a saved address as the current home location, then replaces this screen with the
     * location confirm screen.
     */
    private fun onSavedAddressClick(v: View) {
        // The local target shadows the field with the cast adapter; the handler reads position
        // from the listener itself.
        val target = this.target as SavedAddressAdapter
        if (ApiUtils.hasNetwork(target.mContext)) {


            try {
                // MAP_GPS and HOME_USER_LOCATION_SELECT are both set to true before any address
                // field is checked, so they are stored even when the later lookups throw.
                target.appPreferences!!.setBool("MAP_GPS", true)
                target. appPreferences!!.setBool(
                    "HOME_USER_LOCATION_SELECT", true
                )
                // getAddressId()!! throws NullPointerException for an address without an id. The
                // catch below handles only IndexOutOfBoundsException, so that exception leaves
                // onClick after the two flags have already been stored.
                target .appPreferences!!.setInt(
                    "SELECT_ADDRESS_ID",
                    target .mData[position].getAddressId()!!
                )
                // The same id is also kept as a string: id 17 gives SELECT_ADDRESS_ID 17 and
                // DEFAULT_ADDRESS_ID "17".
                target. appPreferences!!.setStr(
                    "DEFAULT_ADDRESS_ID",
                    target. mData[position].getAddressId()!!.toString()
                )
                // Each of the four address fields is stored only when non-null and non-empty, so a
                // blank field keeps the earlier HOME_USER value instead of erasing it.
                if ((target .mData[position].getLatitude() != null) && (target .mData[position].getLatitude() != "")) {
                    target .appPreferences!!.setStr(
                        "HOME_USER_LAT", target .mData[position].getLatitude()
                    )
                }
                if ((target .mData[position].getLongitude() != null) && (target .mData[position].getLongitude() != "")) {
                    target .appPreferences!!.setStr(
                        "HOME_USER_LONG", target .mData[position].getLongitude()
                    )
                }
                if ((target .mData[position].getAddressName() != null) && (target .mData[position].getAddressName() != "")) {
                    target .appPreferences!!.setStr(
                        "HOME_USER_ADDRESS1", target .mData[position].getAddressName()
                    )
                }
                if ((target .mData[position].getAddress() != null) && (target .mData[position].getAddress() != "")) {
                    target .appPreferences!!.setStr(
                        "HOME_USER_ADDRESS2", target .mData[position].getAddress()
                    )
                }
                // The extras take the raw item values, without the blank checks used for
                // preferences, so the next screen can receive empty or null strings.
                target .mContext.startActivity(
                    Intent(
                        target .mContext, LocationConfirmScreen::class.java
                    ).putExtra(
                        "primaryText",
                        target .mData[position].getAddressName()
                    ).putExtra(
                        "secondaryText",
                        target .mData[position].getAddress()
                    ).putExtra(
                        "latitude",
                        target .mData[position].getLatitude()
                    ).putExtra("longitude", target .mData[position].getLongitude())
                )
                (target .mContext as Activity).finish()
                (target .mContext as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            } catch (e: IndexOutOfBoundsException) {
                // Only an out-of-range index is caught; the activity is then neither replaced nor
                // finished.
                e.printStackTrace()
            }
        } else {
            val toast = Toast(target .mContext)
            val view: View = (target .mContext as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .mContext as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Handles a tapped notification. It marks the notification as seen, possibly deletes it, then
     * acts on its type. Most branches finish the notification screen; "promotional" opens a shop
     * without finishing it.
     */
    private fun onNotificationClick(v: View) {
        // cont is used as an Activity directly below, so the adapter must hold the hosting
        // activity.
        val target = this.target as NotificationAdapter
        if (ApiUtils.hasNetwork(target.cont)) {

            try {
                // setSeen runs first and for every type, so a notification is marked as seen even
                // if its branch later returns early or throws.
                target.databaseHandler!!.setSeen(target .mData[position].getTitle())
                // Deletion happens only for type "1" and only when NotificationPresent finds a
                // stored row for this title and link, that is, when it returns a non-zero value.
                if (target .databaseHandler!!.NotificationPresent(
                        target .mData[position].getTitle(),
                        target .mData[position].getLink()
                    ) != 0 && (target .mData[position].getType() == "1")
                ) {
                    target .databaseHandler!!.deleteNotificationSelected(
                        target .mData[position].getTitle(),
                        target .mData[position].getLink()
                    )
                }
                // The type string picks the action. Types other than the four listed here fall
                // through to the finish after the when block.
                when (target .mData[position].getType()) {
                    "promotional" -> {
                        // A promotional notification opens a shop's product screen. The link field
                        // holds the shop id and is stored under STORE_ID with setStr.
                        target .appPreferences.setBool(
                            "HOME_USER_LOCATION_SELECT", true
                        )
                        target .appPreferences.setStr(
                            "STORE_ID", target .mData[position].getLink()
                        )
                        target .cont.startActivity(
                            Intent(
                                target .cont, AllServiceProductsDetails::class.java
                            )
                        )
                        target .cont.overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                        // Returning here skips the finish below, so the notification screen stays
                        // in the back stack behind the shop.
                        return
                    }

                    "news" -> {
                        if (!target .mData[position].getLink()!!
                                .startsWith("https://") && !target .mData[position].getLink()!!.startsWith(
                                "http://"
                            )
                        ) {
                            return
                        }
                        target .cont.startActivity(
                            Intent(
                                target .cont, NotificationWebView::class.java
                            ).putExtra(
                                "linkUrl",
                                target .mData[position].getLink()
                            ).putExtra(
                                "App_Content", "NotificationScreen"
                            )
                        )
                        // The notification screen is finished right after the web view starts, so
                        // going back does not return to it.
                        target .cont.finish()
                        target .cont.overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                        return
                    }

                    "1" -> {
                        // An empty link ends the click without opening the map or finishing the
                        // screen.
                        if (target .mData[position].getLink()
                                .equals("")
                        ) return
                        // The link must be numeric: "1503" becomes order id 1503. A non-numeric
                        // link throws NumberFormatException, which the IndexOutOfBoundsException
                        // catch does not handle.
                        target .cont.startActivity(
                            Intent(
                                target .cont, TrackMap::class.java
                            ).putExtra(
                                "order_id",
                                target .mData[position].getLink()!!.toInt()
                            ).putExtra(
                                "timer", ""
                            ).putExtra("activity", "NotificationScreen")
                        )
                        target .cont.finish()
                        target .cont.overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                        return
                    }

                    "app" -> {
                        // Type "app" only closes the notification screen, which returns the user
                        // to the previous screen.
                        target .cont.finish()
                        target .cont.overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                        return
                    }

                    else -> {}
                }
                (target .cont as Activity).finish()
                (target .cont as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Logs a coupon check and, when the adapter's recipe amount is non-zero, queues a request that
     * asks the server about this coupon for the current user and shop.
     */
    private fun onCouponOfferClick(v: View) {
        val target = this.target as CouponOfferAdapter
        if (ApiUtils.hasNetwork(target.cont)) {

            try {
                // The user data and location values below are read from this `WorkDatabase$1`
                // object rather than from an appPreferences field on the adapter.
                val mSharedPreference = `WorkDatabase$1`(target.cont, 6)

                // The event is logged for every online click, before the amount check, so it is
                // recorded even when no request follows.
                val mFacebookEventLogger =
                    `LoginFragment$1`.newLogger(target .cont)
                val parameters = Bundle()
                // toString() turns a null coupon code into the text "null" rather than failing, so
                // the event and the request both carry that text.
                parameters.putString(
                    "fb_coupon_code", target .mData[position].getOfferCoupon().toString()
                )
                parameters.putString(
                    "fb_coupon_code_details",
                    target .mData[position].getOfferCouponDescription().toString()
                )
                parameters.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                parameters.putString("fb_mobile_user", mSharedPreference.getStr("USERNAME"))
                parameters.putString(
                    "fb_mobile_user_mobile",
                    mSharedPreference.getStr("USERMOBILE")
                )
                parameters.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                mFacebookEventLogger.logEvent(
                    "fb_mobile_coupon_check", parameters
                )
                // An amount that converts to 0 skips the request. In that case the event is logged
                // and nothing else happens, and the list is not redrawn.
                if (target .recipeAmount.toInt() != 0) {
                    val serviceCouponOfferInput = ServiceCouponOfferInput()
                    // USERID and STORE_ID come from stored preferences, so STORE_ID must already
                    // hold the shop being ordered from.
                    serviceCouponOfferInput.setUserId(mSharedPreference.getInt("USERID"))
                    serviceCouponOfferInput.setShopId(mSharedPreference.getInt("STORE_ID"))
                    serviceCouponOfferInput.setCouponCode(
                        target .mData[position].getOfferCoupon().toString()
                    )
                    // USER_LAT and USER_LONG are read with !!, so a missing stored location throws
                    // NullPointerException here, before the request is queued.
                    serviceCouponOfferInput.setLatitude(mSharedPreference.getStr("USER_LAT")!!)
                    serviceCouponOfferInput.setLongitude(mSharedPreference.getStr("USER_LONG")!!)
                    // enqueue returns at once; the server's answer arrives later in
                    // CouponCheckCallback, which receives the adapter and the same preference
                    // object.
                    ApiUtils.apiService(target .cont)
                        .getCouponCheckDetails(serviceCouponOfferInput)
                        .enqueue(CouponCheckCallback(target , mSharedPreference))

                    // The redraw runs right after queuing, before the coupon result arrives, so
                    // rows redrawn here cannot yet reflect that result.
                    target .notifyDataSetChanged()
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            // This handler uses the adapter's showCustomToast helper instead of building the toast
            // inline like the others.
            CouponOfferAdapter.showCustomToast(
                Toast(target .cont),
                "Please check your Internet Connection",
                target .cont as Activity
            )
        }
    }

    /**
     * Opens the product screen for a combo's shop when the shop id is non-null and non-zero; a 0
     * or null id ends the click silently. DEAL_SELECTED is not reset here.
     */
    private fun onHomeComboClick(v: View) {
        val target = this.target as HomeComboAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            if ((target .mData[position].getShopId() != null) && (target .mData[position].getShopId() != 0)) {
                target .appPreferences!!.setInt(
                    "STORE_ID", target .mData[position].getShopId()!!
                )
                target .cont.startActivity(
                    Intent(
                        target .cont, AllServiceProductsDetails::class.java
                    )
                )
                (target .cont as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            }
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the coupon shop list with the coupon id as an extra. No preference is written and the
     * id is not validated, so a null id is passed on as it is.
     */
    private fun onHomeCouponOfferClick(v: View) {
        val target = this.target as HomeCouponOfferAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            target .cont.startActivity(
                Intent(
                    target .cont, CouponShopActivity::class.java
                ).putExtra(
                    "coupon_id",
                    target .mData[position].getCouponId()
                )
            )
            (target .cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the cuisine screen. The extra keys are spelled cusine_id and cusine_name, and the
     * receiving screen must read exactly those keys.
     */
    private fun onHomeCuisineClick(v: View) {
        val target = this.target as HomeCuisineAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            target .cont.startActivity(
                Intent(
                    target .cont, CuisineActivity::class.java
                ).putExtra(
                    "cusine_id",
                    target .mData[position].getCuisineId()
                ).putExtra("cusine_name", target .mData[position].getCuisineName())
            )
            (target .cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the product screen for an exclusive shop. getShopId()!! has no null check, so an item
     * without a shop id throws NullPointerException after DEAL_SELECTED has already been reset.
     */
    private fun onHomeExclusiveShopClick(v: View) {
        val target = this.target as HomeExclusiveShopAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            target .appPreferences!!.setStr("DEAL_SELECTED", "0")
            target .appPreferences!!.setInt(
                "STORE_ID", target .mData[position].getShopId()!!
            )
            target .cont.startActivity(
                Intent(
                    target .cont, AllServiceProductsDetails::class.java
                )
            )
            (target .cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens a nearby shop's product screen. A null shop id is logged and ignored, while 0 is
     * accepted.
     */
    private fun onHomeNearByNewClick(v: View) {
        val target = this.target as HomeNearByNewAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            val mShopList = target .mData[position]
            try {
                // DEAL_SELECTED and STORE_ID are written only after the null check passes, so a
                // rejected click leaves both unchanged.
                if (mShopList.getShopId() != null) {
                    target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                    target .appPreferences!!.setInt(
                        "STORE_ID", mShopList.getShopId()!!
                    )
                    target .cont.startActivity(
                        Intent(
                            target .cont, AllServiceProductsDetails::class.java
                        )
                    )
                    (target .cont as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                } else {
                    // Same debug message as the brand handlers, so log lines alone do not tell
                    // which list produced them.
                    Log.d("Sample Eats User", "Restaurant id missing")
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Same flow as the exclusive shop handler: DEAL_SELECTED is reset and then getShopId()!!
     * throws NullPointerException for a missing shop id.
     */
    private fun onHomePopularBrandClick(v: View) {
        val target = this.target as HomePopularBrandAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            target .appPreferences!!.setStr("DEAL_SELECTED", "0")
            target .appPreferences!!.setInt(
                "STORE_ID", target .mData[position].getShopId()!!
            )
            target .cont.startActivity(
                Intent(
                    target .cont, AllServiceProductsDetails::class.java
                )
            )
            (target .cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens a service category. The service id and single_shop_status decide between the services
     * screen, the single-shop services screen and the pickup and drop flow.
     */
    private fun onHomeServicesClick(v: View) {
        val target = this.target as HomeServicesAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            // A service id of 0 goes to the pickup/drop flow in the else branch. A null id is only
            // logged. Any other value goes on to the service screens.
            if (target .mData[position].getServiceId() == null) {
                Log.d("Sample Eats User", "Service id missing")
            } else if (target .mData[position].getServiceId() != 0
            ) {
                // A null status goes to the services screen. "0" also goes there, "1" goes to
                // InstaMartServicesActivity, and any other status such as "2" does nothing.
                if (target .mData[position].getSingle_shop_status() != null) {
                    // Comparing through toString() matches both a number 0 and the text "0",
                    // whatever type the status field has.
                    if (target .mData[position].getSingle_shop_status()
                            .toString() == "0"
                    ) {
                        target .appPreferences!!.setInt(
                            "SERVICE_ID", target .mData[position].getServiceId()!!
                        )
                        target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                        target .appPreferences!!.setStr(
                            "SERVICE_NAME", target .mData[position].getServiceName()
                        )
                        target .cont.startActivity(
                            Intent(
                                target .cont, ServicesActivity::class.java
                            ).putExtra("popular", false)
                        )
                        (target .cont as Activity).overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                    } else if (target .mData[position].getSingle_shop_status()
                            .toString() == "1"
                    ) {
                        // These writes repeat the "0" branch, so SERVICE_ID, DEAL_SELECTED and
                        // SERVICE_NAME hold the same values on either screen.
                        target .appPreferences!!.setInt(
                            "SERVICE_ID", target .mData[position].getServiceId()!!
                        )
                        target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                        target .appPreferences!!.setStr(
                            "SERVICE_NAME", target .mData[position].getServiceName()
                        )
                        target .cont.startActivity(
                            Intent(
                                target .cont, InstaMartServicesActivity::class.java
                            ).putExtra("popular", false)
                        )
                        (target .cont as Activity).overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                    }
                } else {
                    // A missing status is treated like "0" and opens ServicesActivity with popular
                    // set to false.
                    target .appPreferences!!.setInt(
                        "SERVICE_ID", target .mData[position].getServiceId()!!
                    )
                    target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                    target .appPreferences!!.setStr(
                        "SERVICE_NAME", target .mData[position].getServiceName()
                    )
                    target .cont.startActivity(
                        Intent(
                            target .cont, ServicesActivity::class.java
                        ).putExtra("popular", false)
                    )
                    (target .cont as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            } else {
                // Before the pickup and drop flow starts, the coupon state is cleared: the applied
                // flag, the coupon id and the coupon code are reset to 0, 0 and empty.
                target .appPreferences!!.setInt("Coupon_Applied", 0)
                target .appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                target .appPreferences!!.setStr("SELECT_COUPON", "")
                target .cont.startActivity(
                    Intent(
                        target .cont, PickupDropScreen::class.java
                    )
                )
                (target .cont as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            }
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Repeats the HomeServicesAdapter routing for a second adapter type: a null service id is
     * logged, 0 opens pickup and drop, and other ids go by single_shop_status.
     */
    private fun onHomeServicesAdapter1Click(v: View) {
        val target = this.target as HomeServicesAdapter1
        if (ApiUtils.hasNetwork(target.cont)) {
            // Null is tested before 0, so a null id never reaches the pickup and drop branch.
            if (target .mData[position].getServiceId() == null) {
                Log.d("Sample Eats User", "Service id missing")
            } else if (target .mData[position].getServiceId() != 0
            ) {
                if (target .mData[position].getSingle_shop_status() != null) {
                    if (target .mData[position].getSingle_shop_status()
                            .toString() == "0"
                    ) {
                        target .appPreferences!!.setInt(
                            "SERVICE_ID", target .mData[position].getServiceId()!!
                        )
                        target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                        target .appPreferences!!.setStr(
                            "SERVICE_NAME", target .mData[position].getServiceName()
                        )
                        target .cont.startActivity(
                            Intent(
                                target .cont, ServicesActivity::class.java
                            ).putExtra("popular", false)
                        )
                        (target .cont as Activity).overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                    } else if (target .mData[position].getSingle_shop_status()
                            .toString() == "1"
                    ) {
                        target .appPreferences!!.setInt(
                            "SERVICE_ID", target .mData[position].getServiceId()!!
                        )
                        target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                        target .appPreferences!!.setStr(
                            "SERVICE_NAME", target .mData[position].getServiceName()
                        )
                        target .cont.startActivity(
                            Intent(
                                target .cont, InstaMartServicesActivity::class.java
                            ).putExtra("popular", false)
                        )
                        (target .cont as Activity).overridePendingTransition(
                            anim.animate_slide_left_enter, anim.animate_slide_left_exit
                        )
                    }
                } else {
                    target .appPreferences!!.setInt(
                        "SERVICE_ID", target .mData[position].getServiceId()!!
                    )
                    target .appPreferences!!.setStr("DEAL_SELECTED", "0")
                    target .appPreferences!!.setStr(
                        "SERVICE_NAME", target .mData[position].getServiceName()
                    )
                    target .cont.startActivity(
                        Intent(
                            target .cont, ServicesActivity::class.java
                        ).putExtra("popular", false)
                    )
                    (target .cont as Activity).overridePendingTransition(
                        anim.animate_slide_left_enter, anim.animate_slide_left_exit
                    )
                }
            } else {
                // As in the first services handler, the coupon preferences are cleared before
                // PickupDropScreen starts.
                target .appPreferences!!.setInt("Coupon_Applied", 0)
                target .appPreferences!!.setInt("SELECT_COUPON_ID", 0)
                target .appPreferences!!.setStr("SELECT_COUPON", "")
                target .cont.startActivity(
                    Intent(
                        target .cont, PickupDropScreen::class.java
                    )
                )
                (target .cont as Activity).overridePendingTransition(
                    anim.animate_slide_left_enter, anim.animate_slide_left_exit
                )
            }
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

    /**
     * Opens the product screen for a home top brand. There is no null check, so getShop_id()!!
     * throws NullPointerException for a missing id.
     */
    private fun onHomeTopBrandsClick(v: View) {
        val target = this.target as HomeTopBrandsAdapter
        if (ApiUtils.hasNetwork(target.cont)) {
            // DEAL_SELECTED is reset before the shop id is read, so it is changed even when the
            // next line throws.
            target .appPreferences!!.setStr("DEAL_SELECTED", "0")
            target .appPreferences!!.setInt(
                "STORE_ID",
                target .mData[position].getShop_id()!!
            )
            target .cont.startActivity(
                Intent(
                    target .cont, AllServiceProductsDetails::class.java
                )
            )
            (target .cont as Activity).overridePendingTransition(
                anim.animate_slide_left_enter, anim.animate_slide_left_exit
            )
        } else {
            val toast = Toast(target .cont)
            val view: View = (target .cont as Activity).layoutInflater.inflate(
                R.layout.custom_toast,
                (target .cont as Activity).findViewById(R.id.custom_toast_layout_id)
            )
            (view.findViewById<View?>(R.id.text) as AppCompatTextView).text =
                "Please check your Internet Connection"
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            toast.show()
        }
    }

}
