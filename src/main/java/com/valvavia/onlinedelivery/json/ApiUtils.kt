/*
 * Holds the app's shared string keys and numeric constants, plus helpers for building the Retrofit
 * APIService, formatting the current date and time, drawing a pulsing circle on a Google map,
 * checking connectivity and styling the map. circleAnimation is the only path that keeps anything
 * alive after it returns. It draws a circle bitmap, adds it as a ground overlay at the camera
 * target, then lets a repeating ValueAnimator resize it through updateCircleOverlay until the map
 * view is detached from its window. The other helpers keep no state between calls, and each date
 * or time call formats a fresh Date.
 */
package com.valvavia.onlinedelivery.json

import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.interfaceapp.APIService

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Suppresses these lint checks for every member of the object, including the default-locale
 * warning that the SimpleDateFormat calls below would otherwise raise.
 */
@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
object ApiUtils {
    const val BASE_URL1 = "https://delivery.example/v3/api_v1/user/"

    /**
     * Most keys hold their own name as their value, but OpenMoney and CashOnDelivery contain
     * spaces, and PAYMENT_ORDER_ID, WALLET_STATUS and the New_ prefixed account keys differ from
     * their names, so stored data must be read and written through the constant rather than by
     * retyping its name.
     */
    const val paytmkey = "paytmkey"
    const val paytmid = "paytmid"
    const val PayU = "PayU"
    const val OpenMoney = "Open Money"
    const val Paytm = "Paytm"
    const val RazorPay = "RazorPay"
    const val Stripe = "Stripe"
    const val CashOnDelivery = "Cash On Delivery"
    const val WALLET_PAY = "Wallet_Pay"
    const val UPI = "UPI"
    const val UPIPAYEE = "UPIPAYEE"
    const val UPIPAYEECODE = "UPIPAYEECODE"
    const val Intime_Slot = "Intime_Slot"
    const val Outtime_Slot = "Outtime_Slot"
    const val Amount1 = "Amount1"
    const val Amount2 = "Amount2"
    const val Amount3 = "Amount3"
    const val Product_variation_id = "Product_variation_id"
    const val Product_variation_name = "Product_variation_name"
    const val Product_variation_amount = "Product_variation_amount"
    const val Cart_Limit = "Cart_Limit"
    const val Coupon_Applied = "Coupon_Applied"
    const val HashID = "HashID"
    const val STORE_ID = "STORE_ID"
    const val USERID = "USERID"
    const val USERNAME = "USERNAME"
    const val USEREMAIL = "USEREMAIL"
    const val USERMOBILE = "USERMOBILE"
    const val USER_LAT = "USER_LAT"
    const val USER_LONG = "USER_LONG"
    const val USER_ADDRESS1 = "USER_ADDRESS1"
    const val USER_ADDRESS2 = "USER_ADDRESS2"
    const val USERWALLET = "USERWALLET"
    const val WALLETLimit = "WALLETLimit"
    const val MAXWALLETLimit = "MAXWALLETLimit"
    const val USERREFERRALCODE = "USERREFERRALCODE"
    const val USERREWARDSPOINT = "USERREWARDSPOINT"
    const val PAYMENT_ORDER_ID = "RAZORPAY_ORDER_ID"
    const val PickNEats_ORDER_ID = "PickNEats_ORDER_ID"
    const val PickNEats_ORDER_STRING = "PickNEats_ORDER_STRING"
    const val OPT = "OPT"
    const val SERVICE_ID = "SERVICE_ID"
    const val SERVICE_NAME = "SERVICE_NAME"
    const val PRE_ORDER = "PRE_ORDER"
    const val WALLET_STATUS = "Wallet_Status"
    const val PreOrderImage = "PreOrderImage"
    const val ProductionMerchantID = "ProductionMerchantID"
    const val ProductionMerchantKey = "ProductionMerchantKey"
    const val GoogleMapKey = "GoogleMapKey"
    const val Selected_Popular_cat_position = "Selected_Popular_cat_position"
    const val Packing_Charges = "Packing_Charges"
    const val SELECT_COUPON = "SELECT_COUPON"
    const val SELECT_COUPON_ID = "SELECT_COUPON_ID"
    const val PRE_STORE_ID = "PRE_STORE_ID"
    const val MAP_GPS1 = "MAP_GPS1"
    const val MAP_GPS2 = "MAP_GPS2"
    const val DEFAULT_ADDRESS_ID = "DEFAULT_ADDRESS_ID"
    const val SELECT_ADDRESS_ID = "SELECT_ADDRESS_ID"
    const val CONTESTID = "CONTESTID"
    const val Change_Preorder_date = "Change_Preorder_date"
    const val Preorder_date = "Preorder_date"
    const val Preorder_status = "Preorder_status"
    const val Time_Slot = "Time_Slot"
    const val PRE_ORDER_Type = "PRE_ORDER_Type"
    const val OPT_Checked = "OPT_Checked"
    const val Vote_ID = "Vote_ID"
    const val Image_Upload = "Image_Upload"
    const val Delivery_Charges = "Delivery_Charges"
    const val PICKUP_CHARGES = "PICKUP_CHARGES"
    const val Delivery_Type = "Delivery_Type"
    const val SELECTFREEPRODUCTS = "SELECTFREEPRODUCTS"
    const val SELECTFREEPRODUCTSNAME = "SELECTFREEPRODUCTSNAME"
    const val SELECTFREEPRODUCTSIMAGE = "SELECTFREEPRODUCTSIMAGE"
    const val HOME_USER_LOCATION_SELECT = "HOME_USER_LOCATION_SELECT"
    const val HOME_USER_ADDRESS1 = "HOME_USER_ADDRESS1"
    const val HOME_USER_ADDRESS2 = "HOME_USER_ADDRESS2"
    const val HOME_USER_LAT = "HOME_USER_LAT"
    const val HOME_USER_LONG = "HOME_USER_LONG"
    const val NOTE = "NOTE"
    const val TAKE_AWAY = "TAKE_AWAY"
    const val FACEBOOK = "FACEBOOK"
    const val WHATSAPP = "WHATSAPP"
    const val INSTAGRAM = "INSTAGRAM"
    const val HUBBRANCHID = "HUBBRANCHID"
    const val BRANCHNAME = "BRANCHNAME"
    // The app version that the login screens also send.
    const val API_VERSION = "1.4.7.36"


    //PICKUP_DROP
    const val PICKUPID = "PICKUPID"
    const val PICKUPLATI = "PICKUPLATI"
    const val PICKUPSHOP = "PICKUPSHOP"
    const val PICKUPCATEGORY = "PICKUPCATEGORY"
    const val PICKUPITEMS = "PICKUPITEMS"
    const val PICKUPALONG = "PICKUPALONG"
    const val PICKUPADDRESS = "PICKUPADDRESS"
    const val PICKUPMOBILE = "PICKUPMOBILE"
    const val PICKUPDROPIMAGE = "PICKUPDROPIMAGE"
    const val DELIVERYMOBILE = "DELIVERYMOBILE"

    //DealOfDay
    const val DEAL_DAY = "DEAL_DAY"
    const val DEAL_SELECTED = "DEAL_SELECTED"
    const val TIP_CHARGES = "TIP_CHARGES"

    //PURCHASE (USER SUBSCRIPTION)
    const val subscription_id = "subscription_id"
    const val subscription_name = "subscription_name"
    const val subscription_free_delivery_count = "subscription_free_delivery_count"
    const val subscription_banner = "subscription_banner"

    const val platform_fees = "platform_fees"
    const val MAP_GPS ="MAP_GPS"
    const val Date_Slot = "Date_Slot"

    const val STORE_PREP_TIME ="STORE_PREP_TIME"
    const val STORE_ADDRESS1 ="STORE_ADDRESS1"
    const val STORE_ADDRESS2 ="STORE_ADDRESS2"


    //REWARDS POINTS IN PREFER
    const val minimum_points ="minimum_points"
    const val minimum_convertible_points ="minimum_convertible_points"
    const val join_as_delivery_man_link="join_as_delivery_man_link"
    const val open_store_link="open_store_link"
    const val earned_reward_points="earned_reward_points"
    const val delivery_content="delivery_content"

    //CREATE A NEW ACCOUNT
    const val AppFirst ="New_AppFirst"
    const val AppLogin ="New_AppLogin"
    const val OTP_Verify="New_OTP_Verify"
    /**
     * Log tag used by setMapStyle when the style cannot be loaded or parsed.
     */
    const val TAG = "Delivery App User"
    const val MY_PERMISSIONS_REQUEST_LOCATION = 99
    const val MY_PERMISSIONS_REQUEST_STORAGE = 101
    const val HOMEORDERLIMIT = 15
    const val HOMENearByLIMIT = 25
    const val HOMELIMIT = 10

    @JvmStatic
    fun apiService(context: Context): APIService {
        return RetrofitClient.getClient(context)!!.create(APIService::class.java)
    }

    fun getCurrentDateStamp(): String {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads; the pattern gives a zero-padded year-month-day string in the device's default
        // time zone.
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(Date())
    }

    fun getCurrentTimeStamp(): String {
        // hh is the 12-hour clock and a the AM/PM marker, so 14:05 becomes 02:05 PM; the marker
        // text follows the default locale.
        val df = SimpleDateFormat("hh:mm a")
        return df.format(Date())
    }

    fun getCurrentDate(): String = getCurrentDateStamp()

    fun getCurrentTime(): String = getCurrentTimeStamp()

    /**
     * Writes the current date and time into params under the caller's keys, overwriting any values
     * already stored under them.
     */
    fun putDateTimeStamps(params: Bundle, dateKey: String, timeKey: String) {
        params.putString(dateKey, getCurrentDateStamp())
        params.putString(timeKey, getCurrentTimeStamp())
    }

    /**
     * Needs the camera already positioned, because the overlay is placed once at the camera target
     * and does not follow later camera moves; each call adds another overlay and animator, and
     * mapView is used only to stop that animator when it is detached.
     */
    fun circleAnimation(mMap: GoogleMap, mapView: View){
        // Create an arbitrary drawable: circle
        val circle = GradientDrawable()
        circle.shape = GradientDrawable.OVAL
        // setSize gives the drawable an intrinsic size of 100 by 100 px, which the bitmap below
        // takes as its dimensions; the 0x55 alpha makes the black fill translucent.
        circle.setSize(100, 100)
        circle.setColor(0x55000000)
        circle.setStroke(1, Color.GRAY)

        // Create a bitmap copy of that drawable
        val bitmapConfig = Bitmap.Config.ARGB_8888
        var bitmap = Bitmap.createBitmap(
            circle.intrinsicWidth,
            circle.intrinsicHeight,
            bitmapConfig
        )
        val canvas = Canvas(bitmap)
        // Stretching the bounds over the whole canvas makes the oval fill the bitmap edge to edge.
        circle.setBounds(0, 0, canvas.width, canvas.height)
        circle.draw(canvas)

        // Starting width in meters on the ground; the animator later replaces it, growing from 0
        // back up to the same 30 meters in each cycle.
        val width = 30f
        val bearing = 0f
        val anchorU = 0.5f
        val anchorV = 0.5f
        val clickable = false
        val options = GroundOverlayOptions()
        options.visible(true)
        // With bearing 0 this stays 0.
        options.bearing(bearing)
        // Anchoring at the center puts the middle of the circle, not its corner, on the target
        // position.
        options.anchor(anchorU, anchorV)
        options.clickable(clickable)

        // Center the overlay on the current camera target. The height follows from the image's
        // aspect ratio.
        val target = mMap.cameraPosition.target
        options.position(target, width)

        // Use the described circle bitmap as our new ground image
        options.image(BitmapDescriptorFactory.fromBitmap(bitmap))

        // Add the overlay to the map
        val groundOverlay: GroundOverlay? = mMap.addGroundOverlay(options)
        // Perform animation
        val vAnimator = ValueAnimator()
        vAnimator.repeatCount = -1 // Loop until the map view leaves its window
        vAnimator.repeatMode = ValueAnimator.RESTART
        // updateCircleOverlay reads only the animation fraction, so this 0 to 15 range does not
        // set the size; the interpolator eases the growth at both ends of each 2 second cycle.
        vAnimator.setIntValues(0, 15)
        vAnimator.duration = 2000
        vAnimator.setEvaluator(IntEvaluator())
        vAnimator.interpolator = AccelerateDecelerateInterpolator()
        vAnimator.addUpdateListener { animation ->
            updateCircleOverlay(groundOverlay, 15, animation)
        }
        vAnimator.start()
        // The map's sheet closing, or its screen ending, takes the view out of its window.
        mapView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Cancelling stops further size updates, but the overlay stays on the map at its last
            // width.
            override fun onViewDetachedFromWindow(v: View) = vAnimator.cancel()
        })
    }

    /**
     * Sets the overlay width to animatedFraction × outlineWidth × 2 meters, so a fraction of 0.5
     * with a width of 15 gives 15 meters; the bitmap is square, so the height matches.
     * groundOverlay must be non-null, or the !! throws on the first frame.
     */
    private fun updateCircleOverlay(groundOverlay: GroundOverlay?, outlineWidth: Int, valueAnimator: ValueAnimator){
        val animationFraction = valueAnimator.animatedFraction
        val overlay = groundOverlay!!
        val dimension = animationFraction * outlineWidth * 2
        overlay.setDimensions(dimension)

    }

    /**
     * Returns true only when the system reports an active network and that network is connected;
     * with no active network it returns false.
     */
    fun hasNetwork(context: Context): Boolean {
        var isConnected = false // Initial Value
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected)
            isConnected = true
        return isConnected
    }

    /**
     * Loads R.raw.map_style and applies it; a missing resource, a style the map rejects
     * (setMapStyle returns false) or any other exception is only logged under TAG, so the map
     * keeps its current style and the caller never sees an error.
     */
    fun setMapStyle(googleMap: GoogleMap, context: Context) {
        try {
            val success =
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
            if (!success) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        } catch (e: Exception) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }
    }

}
