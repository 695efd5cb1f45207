/*
 * Turns the nearby-shop details response for the cart screen into on-screen state. A failed call,
 * or an HTTP response that is not successful, swaps the cart for the empty-cart layout. A
 * successful body with a shop record runs in this order: shop fields are saved to
 * `appPreferences`, then the header, the preorder, self-pickup and free-delivery options, the
 * product list, the checkout button and the delivery address or map are filled in. After that the
 * cart subtotal is summed into `activity.subTotalAmount` while one add-to-cart analytics event is
 * logged per line. Finally the follow-up requests are started, which depend on the stored store id
 * and on that subtotal.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.all_products.OrderProducts
import com.valvavia.onlinedelivery.model.all_products.nearby_api.GetNearByDetails
import com.valvavia.onlinedelivery.model.couponoffer.ServiceCouponOfferInput

import java.io.IOException
import java.util.ArrayList

import pl.droidsonroids.gif.GifImageView

import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that writes straight into the activity's public views, fields and preferences.
 * It keeps the cart lines that were sent with the request and the image view that receives the
 * shop picture.
 */
class CartListActivityRestaurantNameCallback(private val activity: CartListActivity, private val orderProductsArrayList: ArrayList<OrderProducts>, private val shopImage: GifImageView) : Callback<GetNearByDetails> {

    /**
     * Runs on a network error or a conversion exception. It shows the same empty-cart state as the
     * unsuccessful-response branch at the end of `onResponse`.
     */
    override fun onFailure(call: retrofit2.Call<GetNearByDetails>, t: Throwable) {


        // Every `!!` on an activity view here needs that view to be bound before the response
        // arrives, otherwise a `NullPointerException` is thrown.
        activity.cartLoading!!.visibility = View.GONE
        activity.addToCartItemLayout!!.visibility = View.GONE
        (activity.findViewById<View>(R.id.no_cart_layout) as RelativeLayout).visibility = View.VISIBLE
        activity.container!!.visibility = View.GONE
        (activity.findViewById<View>(R.id.bottom_container) as LinearLayout).visibility = View.VISIBLE
        (activity.findViewById<View>(R.id.loading_screen) as LinearLayout).visibility = View.GONE
    }

    override fun onResponse(call: retrofit2.Call<GetNearByDetails>, response: Response<GetNearByDetails>) {

        // Only a successful HTTP status enters this branch; any other status falls through to the
        // empty-cart handling at the bottom.
        if (response.isSuccessful) {

            val getNearByDetails = response.body()
            // A successful response with no body throws at `!!`. The object returned here is read
            // below as a single shop record.
            val getNearByArrayList = getNearByDetails!!.getGetNearByArrayList()
            // When the record is null, no view is changed, so whatever loading state the screen
            // already had stays as it is.
            if (getNearByArrayList != null) {
                // Stuff that updates the UI
                activity.servicesDetails!!.visibility = View.VISIBLE

                // The service id comes from the first cart line only. An empty list throws
                // `IndexOutOfBoundsException` here, before any view is updated.
                if (orderProductsArrayList[0].serviceId != null) {
                    activity.appPreferences!!.setInt("SERVICE_ID", orderProductsArrayList[0].serviceId!!.toInt())
                }

                // A preorder status of 1 turns the option on only for a logged-in user
                // (`New_AppLogin` true). A guest with status 1 gets no change at all. Any other
                // status, or null, clears the saved preorder date, time slot and status and hides
                // the radio button.
                if (getNearByArrayList.pre_order_status != null) {
                    if (getNearByArrayList.pre_order_status == 1) {

                        if (activity.appPreferences!!.getBool("New_AppLogin")) {
                            activity.appPreferences!!.setInt("Preorder_status", 1)
                            activity.preorderRadioButton!!.visibility = View.VISIBLE
                        }

                    } else {

                        activity.appPreferences!!.setStr("Preorder_date", "")
                        activity.appPreferences!!.setStr("Time_Slot", "")
                        activity.appPreferences!!.setInt("Preorder_status", 0)
                        activity.preorderRadioButton!!.visibility = View.GONE
                    }
                } else {
                    activity.appPreferences!!.setStr("Preorder_date", "")
                    activity.appPreferences!!.setStr("Time_Slot", "")
                    activity.appPreferences!!.setInt("Preorder_status", 0)
                    activity.preorderRadioButton!!.visibility = View.GONE
                }

                if (getNearByArrayList.shopId != null) {
                    activity.appPreferences!!.setInt("STORE_ID", getNearByArrayList.shopId?.toInt()!!)
                }
                if (getNearByArrayList.shopName != null) {
                    activity.appPreferences!!.setStr("STORE_ADDRESS1", getNearByArrayList.shopName?.toString()!!)
                }
                if (getNearByArrayList.shopAddress != null) {
                    activity.appPreferences!!.setStr("STORE_ADDRESS2", getNearByArrayList.shopAddress?.toString()!!)
                }
                if (getNearByArrayList.shopPreparationTime != null) {
                    activity.appPreferences!!.setStr("STORE_PREP_TIME", getNearByArrayList.shopPreparationTime?.toString()!!)
                }

                if (getNearByArrayList.shopImage != null) {
                    // Glide starts the load asynchronously. The catches only see exceptions thrown
                    // while the request is being set up; a failed download instead shows the
                    // `banner_loading` drawable. `DiskCacheStrategy.DATA` caches the fetched
                    // source data on disk.
                    try {
                        Glide.with(activity)
                                .load(getNearByArrayList.shopImage)
                                .placeholder(null)
                                .error(R.drawable.banner_loading)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(shopImage)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                val free_dilivery = activity.findViewById<AppCompatTextView>(R.id.free_delivery)
                if (getNearByArrayList.getFree_delivery_status() != null) {
                    if (getNearByArrayList.getFree_delivery_status() == 1) {


                        free_dilivery!!.visibility = View.VISIBLE

                        if ((getNearByArrayList.getFree_delivery_message() != null) && getNearByArrayList.getFree_delivery_message() != "") {
                            free_dilivery.text = getNearByArrayList.getFree_delivery_message()
                        } else {
                            free_dilivery.visibility = View.GONE
                        }
                    } else {
                        free_dilivery!!.visibility = View.GONE
                    }
                } else {
                    free_dilivery!!.visibility = View.GONE
                }

                // Self-pickup (`radioButton2`) is offered only when `PRE_ORDER_Type` is "0" and
                // the pickup status is 1. A status of 0 or null hides it. Any other status number
                // leaves the visibility as it was.
                if (activity.appPreferences!!.getStr("PRE_ORDER_Type") == "0") {
                    if (activity.appPreferences!!.getStr("PRE_ORDER_Type") == "0") {

                        if (getNearByArrayList.getSelfPickupStatus() != null) {

                            if (getNearByArrayList.getSelfPickupStatus() == 0) {

                                activity.radioButton2!!.visibility = View.GONE

                            } else if (getNearByArrayList.getSelfPickupStatus() == 1) {

                                activity.radioButton2!!.visibility = View.VISIBLE
                            }
                        } else {
                            activity.radioButton2!!.visibility = View.GONE
                        }
                    }
                } else {
                    activity.radioButton2!!.visibility = View.GONE
                }

                if (activity.appPreferences!!.getStr("PRE_ORDER") == "0") {
                    if (activity.appPreferences!!.getStr("PRE_ORDER") == "0") {

                        if (getNearByArrayList.getSelfPickupStatus() != null) {

                            if (getNearByArrayList.getSelfPickupStatus() == 0) {

                                activity.radioButton2!!.visibility = View.GONE

                            } else if (getNearByArrayList.getSelfPickupStatus() == 1) {

                                activity.radioButton2!!.visibility = View.VISIBLE
                            }
                        } else {
                            activity.radioButton2!!.visibility = View.GONE
                        }
                    }
                } else {
                    activity.radioButton2!!.visibility = View.GONE
                }

                // The title is set even when `shopName` is null; `TextView` then shows empty text.
                activity.findViewById<AppCompatTextView>(R.id.search_title).text = getNearByArrayList.shopName

                if (getNearByArrayList.shopName != null && getNearByArrayList.shopName != "") {
                    activity.serviceName!!.text = getNearByArrayList.shopName
                }
                if (getNearByArrayList.shopDescription != null && getNearByArrayList.shopDescription != "") {
                    activity.serviceSpecial!!.visibility = View.VISIBLE
                    activity.serviceSpecial!!.text = getNearByArrayList.shopDescription
                } else {
                    activity.serviceSpecial!!.visibility = View.GONE
                }
                // `area` must be present, otherwise `!!` throws. Only `areaName` is checked for
                // null or empty.
                if (getNearByArrayList.area!!.areaName != null &&
                        getNearByArrayList.area!!.areaName != "") {
                    activity.cityName!!.text = getNearByArrayList.area!!.areaName
                }
                if (getNearByArrayList.shopRating != null) {
                    // Concatenating with "" turns the rating into text, e.g. 4.5 becomes "4.5".
                    activity.hotelRating!!.text = "" + getNearByArrayList.shopRating
                }
                if (getNearByArrayList.shopForTwo != null) {
                    // For example, a `shopForTwo` of "300" is shown as "300 for two".
                    activity.findViewById<AppCompatTextView>(R.id.fortwo).text = getNearByArrayList.shopForTwo + " for two"
                }
                if (getNearByArrayList.shopPreparationTime != null) {
                    activity.deliveryTime!!.text = getNearByArrayList.shopPreparationTime.toString() + " mins"
                }
                if (getNearByArrayList.shopDistance != null && getNearByArrayList.shopDistance != "") {
                    activity.findViewById<AppCompatTextView>(R.id.distance).text = getNearByArrayList.shopDistance
                }

                // The timing line is hidden first, so a null shop status, or one other than 0 or
                // 1, leaves it hidden. The status is also copied onto the activity.
                activity.serviceTiming!!.visibility = View.GONE

                activity.shopStatus = getNearByArrayList.shopStatus
                if (getNearByArrayList.shopStatus != null) {
                    // Status 0 and status 1 both show the shop message, in `colorPrimary` and
                    // `colorAccent` respectively. An empty message uses the fixed fallback text. A
                    // null message keeps whatever text the view already had.
                    if (getNearByArrayList.shopStatus == 0) {
                        activity.serviceTiming!!.visibility = View.VISIBLE

                        if (getNearByArrayList.shopMessage != null) {
                            if (getNearByArrayList.shopMessage.toString() != "") {
                                activity.serviceTiming!!.text = getNearByArrayList.shopMessage
                            } else {
                                activity.serviceTiming!!.text = "Shop is closed right now"

                            }
                        }
                        activity.serviceTiming!!.setTextColor(activity.resources.getColor(R.color.colorPrimary))

                    } else if (getNearByArrayList.shopStatus == 1) {
                        activity.serviceTiming!!.visibility = View.VISIBLE
                        if (getNearByArrayList.shopMessage != null) {
                            if (getNearByArrayList.shopMessage.toString() != "") {
                                activity.serviceTiming!!.text = getNearByArrayList.shopMessage
                            } else {
                                activity.serviceTiming!!.text = "Shop is closed right now"

                            }
                        }
                        activity.serviceTiming!!.setTextColor(activity.resources.getColor(R.color.colorAccent))

                    }
                }


                // With the header filled in, the cart becomes visible and the empty and loading
                // layouts are hidden. The adapter is built over the same list the callback
                // received.
                activity.addToCartItemLayout!!.visibility = View.VISIBLE
                (activity.findViewById<View>(R.id.no_cart_layout) as RelativeLayout).visibility = View.GONE
                (activity.findViewById<View>(R.id.loading_screen) as LinearLayout).visibility = View.GONE
                activity.cartList!!.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
                val productsAdapter = CartListActivity.CartProductsAdapter(activity, activity, orderProductsArrayList)
                activity.cartList!!.adapter = productsAdapter

                // Sets the checkout button label. A guest gets "Login". A logged-in user with
                // `Delivery_Type` "0" gets "Proceed" if an address id is saved (non-zero), else
                // "Select Address to Continue". Any other non-empty type gets "Proceed". An empty
                // or null type leaves the label unchanged.
                if (activity.appPreferences!!.getBool("New_AppLogin")) {

                    if (activity.appPreferences!!.getStr("Delivery_Type") != null && activity.appPreferences!!.getStr("Delivery_Type") != "") {

                        if (activity.appPreferences!!.getStr("Delivery_Type") == "0") {

                            if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0) {

                                activity.buttonContinue!!.text = "Proceed"

                            } else if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID") == 0) {
                                activity.buttonContinue!!.text = "Select Address to Continue"

                            }
                        } else {
                            activity.buttonContinue!!.text = "Proceed"

                        }
                    }
                } else {
                    activity.buttonContinue!!.text = "Login"

                }


                // This check does not depend on login. `Delivery_Type` "0" shows the user's saved
                // address and map. Any other value, including null, shows the store address stored
                // above.
                if (activity.appPreferences!!.getStr("Delivery_Type") == "0") {

                    if (activity.appPreferences!!.getInt("SELECT_ADDRESS_ID") != 0) {

                        activity.addressLayout1!!.visibility = View.VISIBLE

                        // The secondary address line is preferred, with `USER_ADDRESS1` as the
                        // fallback. The view is made visible either way.
                        if (activity.appPreferences!!.getStr("USER_ADDRESS2") != null && activity.appPreferences!!.getStr("USER_ADDRESS2") != "") {
                            activity.secondaryText1!!.visibility = View.VISIBLE
                            activity.secondaryText1!!.text = activity.appPreferences!!.getStr("USER_ADDRESS2")
                        } else {

                            activity.secondaryText1!!.visibility = View.VISIBLE
                            activity.secondaryText1!!.text = activity.appPreferences!!.getStr("USER_ADDRESS1")
                        }

                        // The map is shown only when both saved coordinates are non-empty strings.
                        if (activity.appPreferences!!.getStr("USER_LAT") != null && activity.appPreferences!!.getStr("USER_LAT") != "" && activity.appPreferences!!.getStr("USER_LONG") != null && activity.appPreferences!!.getStr("USER_LONG") != "") {

                            activity.mapLayout!!.visibility = View.VISIBLE

                            activity.userLat = activity.appPreferences!!.getStr("USER_LAT")
                            activity.userLong = activity.appPreferences!!.getStr("USER_LONG")

                            // Every comma is removed before parsing, e.g. "77.5946," parses as
                            // 77.5946. Other non-numeric text makes `parseDouble` throw here,
                            // outside any try, so the exception leaves `onResponse`.
                            val sydney = LatLng(java.lang.Double.parseDouble(activity.userLat!!.replace(",", "")), java.lang.Double.parseDouble(activity.userLong!!.replace(",", "")))

                            activity.userMarker = MarkerOptions()
                            activity.userMarker!!.position(sydney)

                            // below line is use to set icon to our marker.
                            val locationPin = BitmapFactory.decodeResource(activity.resources,
                                    activity.resources.getIdentifier("ic_location_pin", "drawable", activity.packageName))
                            // The pin drawable is looked up by name and scaled to 90×90 pixels
                            // without filtering. If the drawable is missing, `scaledPin` is null
                            // and the `!!` on the next line throws.
                            val scaledPin = if (locationPin != null) Bitmap.createScaledBitmap(locationPin, 90, 90, false) else null
                            activity.userMarker!!.icon(BitmapDescriptorFactory.fromBitmap(scaledPin!!))
                            // below line is use to set title for our marker.
                            activity.userMarker!!.title("Delivery Location")
                            // If the map is not ready yet, no marker is added. An existing marker
                            // is removed first, so at most one delivery marker is on the map.
                            // `UserMarker` holds the added `Marker`, while `userMarker` holds the
                            // options.
                            if (activity.mMap != null) {
                                activity.UserMarker = if (activity.UserMarker != null) {
                                    activity.UserMarker!!.remove()
                                    activity.mMap!!.addMarker(activity.userMarker!!)
                                } else {
                                    activity.mMap!!.addMarker(activity.userMarker!!)
                                }

                            }
                            // The options are rebuilt without the icon and the camera is centred
                            // on the point at zoom 20. Afterwards `activity.userMarker` holds
                            // these icon-less options. A null `mMap` or a parse error is caught
                            // and printed, so the loading screen is then not hidden here.
                            try {
                                val sydney = LatLng(java.lang.Double.parseDouble(activity.userLat!!.replace(",", "")), java.lang.Double.parseDouble(activity.userLong!!.replace(",", "")))

                                activity.userMarker = MarkerOptions()
                                activity.userMarker!!.position(sydney)

                                // below line is use to set title for our marker.
                                activity.userMarker!!.title("Delivery Location")

                                val cameraPosition = CameraPosition.Builder().target(sydney).zoom(20f).bearing(0f).tilt(0f).build()
                                activity.mMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                                activity.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        } else {
                            activity.mapLayout!!.visibility = View.GONE

                        }


                    } else {
                        activity.addressLayout1!!.visibility = View.GONE


                    }
                } else {
                    // Used for any delivery type other than "0": the address row shows the store
                    // address instead of the user's.
                    activity.addressLayout1!!.visibility = View.VISIBLE

                    activity.secondaryText1!!.text = activity.appPreferences!!.getStr("STORE_ADDRESS2")


                }


                // The subtotal is reset before summing, so a repeated response does not add onto
                // the previous total.
                activity.subTotalAmount = 0
                if (!orderProductsArrayList.isEmpty()) {
                    val arrarySize = orderProductsArrayList.size
                    for (i in 0 until arrarySize) {
                        // One `ADDED_TO_CART` event is logged for each cart line. Its params carry
                        // the line's recipe data, the stored service id and name, the currency
                        // code "INR", and the current date and time stamps.
                        val logger = AppEventsLogger.newLogger(activity)

                        val params = Bundle()
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, orderProductsArrayList[i].recipeName)
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, orderProductsArrayList[i].recipeId)
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, orderProductsArrayList[i].restaurantId)
                        params.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, orderProductsArrayList[i].noQuantity)
                        params.putString("fb_mobile_params_value", orderProductsArrayList[i].recipeFixedPrice)
                        params.putString("fb_service_id", activity.appPreferences!!.getInt("SERVICE_ID").toString())
                        params.putString("fb_service_name", activity.appPreferences!!.getStr("SERVICE_NAME").toString())
                        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR")
                        params.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())


                        // The analytics value is quantity times base price without add-ons, e.g. 2
                        // x 150 = 300. An empty or non-numeric string counts as 0, as this runs
                        // before the emptiness checks below.
                        val valueToSum = (orderProductsArrayList[i].noQuantity?.toDoubleOrNull() ?: 0.0) * (orderProductsArrayList[i].recipeFixedPrice?.toDoubleOrNull() ?: 0.0)


                        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, valueToSum.toDouble(), params)


                        // The line total is quantity × (fixed price + sum of add-on amounts). For
                        // example, quantity 2, price 150 and add-ons "20,30" add 2 × (150 + 50) =
                        // 400. Only empty strings are skipped here; null values pass these checks.
                        if (orderProductsArrayList[i].noQuantity != "") {
                            if (orderProductsArrayList!![i].recipeFixedPrice != "") {

                                if (orderProductsArrayList!![i].addonAmount != "") {

                                    // Any failure inside this try, such as a null add-on string or
                                    // an empty piece from "20,,30", is logged and that whole line
                                    // adds nothing to the subtotal.
                                    try {
                                        var addons_sum = 0
                                        // The amounts are split on commas and each piece must
                                        // parse as an integer; decimals like "12.5" throw and are
                                        // caught below.
                                        val enteredData: List<String> = orderProductsArrayList[i].addonAmount!!.split(",")
                                        if (!enteredData.isEmpty()) {
                                            for (ii in enteredData.indices) {
                                                Log.e("ADDONS1", enteredData.toString())
                                                addons_sum += enteredData[ii].toInt()
                                            }
                                            Log.e("ADDONS", addons_sum.toString())
                                        }
                                        activity.subTotalAmount += orderProductsArrayList[i].noQuantity!!.toInt() * (orderProductsArrayList[i].recipeFixedPrice!!.toInt() + addons_sum)

                                    } catch (e: Exception) {
                                        Log.e("exception ::: ","$e")
                                    }
                                } else {


                                    // This branch has no try, so a non-numeric or null quantity or
                                    // price throws out of `onResponse`.
                                    activity.subTotalAmount += orderProductsArrayList[i].noQuantity!!.toInt() * orderProductsArrayList[i].recipeFixedPrice!!.toInt()
                                }

                            }
                        }
                    }
                }

                // Follow-up requests need a non-zero subtotal. A subtotal of 0, whether from an
                // empty cart or from every line being skipped, hides the coupon and recommendation
                // sections instead.
                if (activity.subTotalAmount != 0) {

                    activity.getDeliveryCharges(activity.subTotalAmount)
                    activity.getCartRecommended(activity.subTotalAmount)
                    val sub_total_amount = activity.subTotalAmount.toString()
                    val hashMap = ServiceCouponOfferInput()
                    // The coupon request uses the `STORE_ID` saved above and the home coordinates.
                    // Those coordinates must be non-null, or `!!` throws before the call is made.
                    hashMap.setShopId(activity.appPreferences!!.getInt("STORE_ID"))
                    hashMap.setLatitude(activity.appPreferences!!.getStr("HOME_USER_LAT")!!)
                    hashMap.setLongitude(activity.appPreferences!!.getStr("HOME_USER_LONG")!!)
                    val apiService = ApiUtils.apiService(activity)
                    val call = apiService.getServiceCouponDetails(hashMap)
                    // The subtotal is passed as text to the coupon callback, which receives the
                    // coupon response.
                    call.enqueue(CouponValidityCheckCallback(activity, sub_total_amount))
                } else {
                    activity.couponvalidityLayout!!.visibility = View.GONE
                    activity.recommended_layout!!.visibility = View.GONE

                }

                // The instructions list is requested for every successful response with a shop
                // record, whatever the subtotal.
                val dealApiService = ApiUtils.apiService(activity)
                val dealCall = dealApiService.getInstructionsList()
                dealCall.enqueue(InstructionsDetailsCallback(activity))


            }
        } else {
            // An unsuccessful HTTP status gets the same empty-cart screen as `onFailure`.
            activity.cartLoading!!.visibility = View.GONE
            activity.addToCartItemLayout!!.visibility = View.GONE
            (activity.findViewById<View>(R.id.no_cart_layout) as RelativeLayout).visibility = View.VISIBLE
            activity.container!!.visibility = View.GONE
            (activity.findViewById<View>(R.id.bottom_container) as LinearLayout).visibility = View.VISIBLE
            (activity.findViewById<View>(R.id.loading_screen) as LinearLayout).visibility = View.GONE
        }

    }

}
