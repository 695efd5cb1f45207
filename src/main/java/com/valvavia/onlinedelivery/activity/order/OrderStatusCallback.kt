/*
 * Fills the order-tracking screen of the `TrackMap` activity from one order's details returned by
 * a Retrofit request. `onResponse` acts only on a successful HTTP response. It hides the loading
 * screen, starts a second request for the instructions list, and then works through the order one
 * section at a time. Each section shows and fills its row when the field has a value, and hides
 * the row when the field is null, empty or zero. Fixed fields are written to views passed in
 * through the constructor. Other views are looked up on `trackMap` as they are needed. The code
 * also writes back to `trackMap` (`instructionLayout`, `instructionRecyclerview`, `image`) and
 * calls its `runCountdownTimer` and `difftime`. `onFailure` only logs.
 */
package com.valvavia.onlinedelivery.activity.order

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.activity.TextHelper
import com.valvavia.onlinedelivery.adapter.order.GetSingleComboOrderRecipesAdapter
import com.valvavia.onlinedelivery.adapter.order.GetSingleOrderRecipesAdapter
import com.valvavia.onlinedelivery.json.ApiUtils
import com.valvavia.onlinedelivery.model.GetSingleOrderDetails

import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds `trackMap` and the views it writes into, so one instance serves one enqueued order-details
 * call. Only the two `RecyclerView`s are nullable. Each one is dereferenced only when its list has
 * at least one entry, so a null list view works as long as that list stays empty.
 */
class OrderStatusCallback(
    private val trackMap: TrackMap,
    private val orderId: androidx.appcompat.widget.AppCompatTextView,
    private val bookingDateTime: androidx.appcompat.widget.AppCompatTextView,
    private val shopName: androidx.appcompat.widget.AppCompatTextView,
    private val shopAddress: androidx.appcompat.widget.AppCompatTextView,
    private val secondaryAddressTextView: androidx.appcompat.widget.AppCompatTextView,
    private val orderListView: RecyclerView?,
    private val comboOrderListView: RecyclerView?,
    private val subTotal: androidx.appcompat.widget.AppCompatTextView,
    private val delivery: androidx.appcompat.widget.AppCompatTextView,
    private val packing: androidx.appcompat.widget.AppCompatTextView,
    private val peakCharge: androidx.appcompat.widget.AppCompatTextView,
    private val platformFees: androidx.appcompat.widget.AppCompatTextView,
    private val tax: androidx.appcompat.widget.AppCompatTextView,
    private val earnedRewardsPointTextView: AppCompatTextView,
    private val couponCode: androidx.appcompat.widget.AppCompatTextView,
    private val deliveryTips: androidx.appcompat.widget.AppCompatTextView,
    private val totalAmount: androidx.appcompat.widget.AppCompatTextView,
    private val modePayment: androidx.appcompat.widget.AppCompatTextView
) : Callback<GetSingleOrderDetails> {

    /**
     * Does nothing unless the status code is 2xx. In that case `response.body()` and its
     * `getOrders` are expected to be non-null, because both are dereferenced with `!!` before any
     * view is updated.
     */
    override fun onResponse(call: Call<GetSingleOrderDetails>, response: Response<GetSingleOrderDetails>) {
        if (response.isSuccessful) {
            // The loading overlay is hidden before anything else, so it disappears even if a later
            // section throws part-way through.
            val linearLayout: LinearLayout = trackMap.findViewById(R.id.loading_screen)
            linearLayout.visibility = View.GONE
            val body = response.body()!!
            val categoryList = body.getOrders!!
            // These two `trackMap` fields are assigned before the instructions request is
            // enqueued, so they are already set by the time `InstructionsDetailsCallback` receives
            // `trackMap` and its response arrives.
            trackMap.instructionLayout = trackMap.findViewById(R.id.instruction_layout)
            trackMap.instructionRecyclerview = trackMap.findViewById(R.id.instruction_recyclerview)
            ApiUtils.apiService(trackMap).getInstructionsList().enqueue(
                InstructionsDetailsCallback(
                    trackMap
                )
            )
            // `shop_reached_status` has three outcomes. Null or empty hides the row with a grey
            // "prepared" icon, and `"1"` shows it green with the "placed" icon. Any other value,
            // for example `"0"`, gets the same hidden grey state as the empty case.
            if (categoryList.shop_reached_status == null || categoryList.shop_reached_status == "") {
                val shopReachedLayout = trackMap.shop_reached_layout
                shopReachedLayout!!.visibility = View.GONE
                val orderShopReached = trackMap.order_shop_reached
                orderShopReached!!.setImageResource(R.drawable.ic_status_prepared)
                val shopReachedText = trackMap.shop_reached_text
                shopReachedText!!.setTextColor(trackMap.resources.getColor(R.color.grey_color))
            } else if (categoryList.shop_reached_status == "1") {
                val shopReachedLayout2 = trackMap.shop_reached_layout
                shopReachedLayout2!!.visibility = View.VISIBLE
                // The server message replaces the label only when it is non-empty. Otherwise the
                // label keeps the text it already had.
                if (!(categoryList.shop_reached_message == null || categoryList.shop_reached_message == "")) {
                    val shopReachedText2 = trackMap.shop_reached_text
                    shopReachedText2!!.text = categoryList.shop_reached_message
                }
                val orderShopReached2 = trackMap.order_shop_reached
                orderShopReached2!!.setImageResource(R.drawable.ic_placed)
                val shopReachedText3 = trackMap.shop_reached_text
                shopReachedText3!!.setTextColor(trackMap.resources.getColor(R.color.green))
            } else {
                val shopReachedLayout3 = trackMap.shop_reached_layout
                shopReachedLayout3!!.visibility = View.GONE
                val orderShopReached3 = trackMap.order_shop_reached
                orderShopReached3!!.setImageResource(R.drawable.ic_status_prepared)
                val shopReachedText4 = trackMap.shop_reached_text
                shopReachedText4!!.setTextColor(trackMap.resources.getColor(R.color.grey_color))
            }
            // A free product is signalled by `free_product_id` alone. The name, price and image
            // are filled only when `free_product_image` is non-empty. With an id but no image, the
            // layout becomes visible with whatever content it already shows.
            if (categoryList.free_product_id == null || categoryList.free_product_id == "") {
                val freeLayout = trackMap.free_layout
                freeLayout!!.visibility = View.GONE
            } else {
                val freeLayout2 = trackMap.free_layout
                freeLayout2!!.visibility = View.VISIBLE
                if (categoryList.free_product_image != null && categoryList.free_product_image!! != "") {
                    if (!(categoryList.free_product_name == null || categoryList.free_product_name == "")) {
                        val freeName = trackMap.free_name
                        freeName!!.text = categoryList.free_product_name.toString()
                    }
                    if (!(categoryList.free_product_price == null || categoryList.free_product_price == "")) {
                        val freePrice = trackMap.free_price
                        freePrice!!.text = categoryList.free_product_price.toString()
                    }
                    // Glide loads the image asynchronously. These catches cover only exceptions
                    // thrown while building the request, such as a null `free_image` reaching
                    // `!!`, which falls to the last clause. The placeholder and the error image
                    // are the same drawable, and `DATA` caches the fetched source bytes on disk.
                    try {
                        Glide.with(trackMap)
                            .load(categoryList.free_product_image.toString()).placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(trackMap.free_image!!)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e2: IndexOutOfBoundsException) {
                        e2.printStackTrace()
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }
            // The image URL is stored on `trackMap.image` so the activity can use it after this
            // callback returns. The `viewImage` row is shown only when a URL exists.
            if (categoryList.order_image == null || categoryList.order_image == "") {
                val viewImage: LinearLayout = trackMap.findViewById(R.id.viewImage)
                viewImage.visibility = View.GONE
            } else {
                trackMap.image = categoryList.order_image.toString()
                val viewImage2: LinearLayout = trackMap.findViewById(R.id.viewImage)
                viewImage2.visibility = View.VISIBLE
            }
            // `order_status` is required to be non-null here. The delivery-partner card needs both
            // status 4 or higher and a partner whose id is not 0. For example, status 3 hides
            // `call_layout` even when a partner is assigned.
            if (categoryList.order_status!! >= 4) {
                if (!(categoryList.delivery_partner == null || categoryList.delivery_partner!!.delivery_partner_id == 0)) {
                    val relativeLayout: RelativeLayout = trackMap.findViewById(R.id.call_layout)
                    relativeLayout.visibility = View.VISIBLE
                    val deliveryImage: GifImageView? = trackMap.findViewById(R.id.delivery_img)
                    val deliveryName: TextView = trackMap.findViewById(R.id.dalivery_name)
                    val deliveryPhone: TextView = trackMap.findViewById(R.id.dalivery_phone)
                    val call: AppCompatImageView = trackMap.findViewById(R.id.call)
                    // The partner's photo is loaded into a `GifImageView` using the same Glide
                    // setup and catch chain as the free product image.
                    if (!(categoryList.delivery_partner!!.image == null || categoryList.delivery_partner!!.image == "")) {
                        try {
                            Glide.with(trackMap)
                                .load(categoryList.delivery_partner!!.image.toString()).placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(deliveryImage!!)
                        } catch (e4: IOException) {
                            e4.printStackTrace()
                        } catch (e5: IndexOutOfBoundsException) {
                            e5.printStackTrace()
                        } catch (e6: Exception) {
                            e6.printStackTrace()
                        }
                    }
                    if (!(categoryList.delivery_partner!!.name == null || categoryList.delivery_partner!!.name == "")) {
                        // `capitalize` upper-cases only the first character, using the device
                        // locale, so `"abc"` becomes `"Abc"`.
                        deliveryName.text =
                            categoryList.delivery_partner!!.name!!.capitalize(Locale.getDefault())
                    }
                    if (!(categoryList.delivery_partner!!.phone == null || categoryList.delivery_partner!!.phone == "")) {
                        deliveryPhone.text = categoryList.delivery_partner!!.phone.toString()
                    }
                    // Opens the dialer with the delivery partner's number
                    call.setOnClickListener {
                        // The listener reads the phone number when the button is tapped, not when
                        // it is attached. `ACTION_DIAL` with a `tel` URI only opens the dialer
                        // with the number filled in, so no call-phone permission is involved.
                        if (categoryList.delivery_partner!!.phone != null) {
                            val callIntent =
                                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", categoryList.delivery_partner!!.phone.toString(), null))
                            trackMap.startActivity(callIntent)
                        }
                    }
                } else {
                    val relativeLayout2: RelativeLayout = trackMap.findViewById(R.id.call_layout)
                    relativeLayout2.visibility = View.GONE
                }
            } else {
                val relativeLayout3: RelativeLayout = trackMap.findViewById(R.id.call_layout)
                relativeLayout3.visibility = View.GONE
            }
            if (!(categoryList.order_string == null || categoryList.order_string == "")) {
                orderId.text = TextHelper.toText(categoryList.order_string)
            }
            if (!(categoryList.order_date == null || categoryList.order_time == null)) {
                // `order_time` is in seconds. Multiplying by `1000L` gives Long milliseconds for
                // `Date`. `hh:mm a` formats in the default time zone on a 12-hour clock, so 14:05
                // shows as "02:05 PM" after `order_date` and a space.
                bookingDateTime.text = categoryList.order_date + " " + SimpleDateFormat("hh:mm a").format(
                    Date(categoryList.order_time!! * 1000L)
                )
            }
            val timerLayout: LinearLayout = trackMap.findViewById(R.id.timer_layout)
            val deliveryTimerLayout2: LinearLayout = trackMap.findViewById(R.id.delivery_timer_layout)
            // Only `order_type` `"0"` can show a delivery timer. Every other type, including null,
            // hides both timer layouts.
            if (categoryList.order_type == "0") {
                // The delivery countdown is only shown for statuses 3 to 6
                if ((categoryList.order_status == null || categoryList.order_status != 3) && (categoryList.order_status == null || categoryList.order_status != 4) && (categoryList.order_status == null || categoryList.order_status != 5) && (categoryList.order_status == null || categoryList.order_status != 6)
                ) {
                    timerLayout.visibility = View.GONE
                    deliveryTimerLayout2.visibility = View.GONE
                } else if (categoryList.delivery_timer == null || categoryList.delivery_timer == "") {
                    deliveryTimerLayout2.visibility = View.GONE
                } else {
                    val templeTime = categoryList.delivery_timer
                        .toString()
                    val deliveryTimer: TextView = trackMap.findViewById(R.id.delivery_timer)
                    val deliveryTimerLayout: LinearLayout = trackMap.findViewById(R.id.delivery_timer_layout)
                    // Both strings go through the same UTC `HH:mm:ss` parser, so both land on the
                    // same epoch day and their difference is the time-of-day gap alone. The
                    // current time comes from `LocalTime.now()` in the device zone. It is
                    // reformatted to the pattern `delivery_timer` is expected to use, so the two
                    // strings can be parsed alike.
                    val sdf = SimpleDateFormat("HH:mm:ss")
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val currentTime = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                    val endDate = sdf.parse(templeTime)
                    val startDate = sdf.parse(currentTime)
                    // Only a target later than the current time starts the countdown. A timer
                    // equal to or earlier than the current time takes the fixed-message branch.
                    if (endDate!!.after(startDate)) {
                        // The millisecond gap is split into whole hours, then the minutes and
                        // seconds left over. For a timer of 18:30:00 at 17:05:20, the gap is
                        // 5,080,000 ms, which gives hours 1, minutes 84 % 60 = 24 and seconds 5080
                        // % 60 = 40.
                        val diff = endDate.time - startDate!!.time
                        val hours: Int = (diff / (60 * 60 * 1000)).toInt()
                        val minutes: Int = (diff / (60 * 1000) % 60).toInt()
                        val seconds: Int = ((diff / 1000) % 60).toInt()
                        try {
                            // Any exception thrown while the activity starts its countdown is
                            // printed, and filling the rest of the screen continues.
                            trackMap.runCountdownTimer(hours, minutes, seconds)
                        } catch (e7: Exception) {
                            e7.printStackTrace()
                        }
                    } else {
                        // The `println` goes to standard output. The user sees the fixed text in
                        // `delivery_timer` instead of a countdown.
                        println("End time has already passed.")
                        deliveryTimerLayout.visibility = View.VISIBLE
                        deliveryTimer.text = "Your Order Will Deliver In Few Minutes"
                    }
                }
            } else {
                timerLayout.visibility = View.GONE
                deliveryTimerLayout2.visibility = View.GONE
            }
            // For types other than `"1"`, the shop's name and address are written only when both
            // are non-empty, and otherwise both views are left untouched. Type `"1"` takes the
            // name and address from `pickup_location`, which must then be non-null.
            if (categoryList.order_type != null) {
                if (categoryList.order_type != "1") {
                    if (!(categoryList.shop == null || categoryList.shop!!.shop_name == null || categoryList.shop!!.shop_name == "" || categoryList.shop!!.shop_address == null || categoryList.shop!!.shop_address == "")) {
                        shopName.text = "" + categoryList.shop!!.shop_name
                        TextHelper.setTextTo(categoryList.shop!!.shop_address, shopAddress)
                    }
                } else {
                    shopName.text = "" + categoryList.pickup_location!!.name
                    TextHelper.setTextTo(categoryList.pickup_location!!.address, shopAddress)
                }
            }
            // The cancel option needs a known status other than 0 and an `order_time`. The order
            // moment is rebuilt as `order_date` plus `HH:mm:ss` and compared with now, formatted
            // as `dd-MM-yyyy HH:mm:ss`. This assumes `order_date` arrives as `dd-MM-yyyy`, so both
            // strings have the same shape for `difftime`.
            if (categoryList.order_status != null) {
                if (categoryList.order_status != 0 && categoryList.order_time != null) {
                    val format1 = SimpleDateFormat("HH:mm:ss")
                    val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    val currentDate = Date()
                    val orderDate = Date(categoryList.order_time!! * 1000L)
                    val currentTime1s: String = categoryList.order_date + " " + format1.format(orderDate)
                    val currentTime1: String = formatter.format(currentDate)
                    // The result decides visibility, in whatever unit `difftime` returns. A
                    // negative value hides the option, 45 shows it, and 75 hides it again.
                    val result = trackMap.difftime(currentTime1s, currentTime1)
                    // Cancelling is offered only within 60 of the order time
                    if (result < 0) {
                        val linearLayout32: LinearLayout = trackMap.findViewById(R.id.cancel_order_layout)
                        linearLayout32.visibility = View.GONE
                    } else if (trackMap.difftime(
                            categoryList.order_date + " " + format1.format(orderDate),
                            formatter.format(currentDate)
                        ) <= 60
                    ) {
                        val cancelOrderLayout: LinearLayout = trackMap.findViewById(R.id.cancel_order_layout)
                        cancelOrderLayout.visibility = View.VISIBLE
                    } else {
                        val cancelOrderLayout2: LinearLayout = trackMap.findViewById(R.id.cancel_order_layout)
                        cancelOrderLayout2.visibility = View.GONE
                    }
                } else {
                    val cancelOrderLayout3: LinearLayout = trackMap.findViewById(R.id.cancel_order_layout)
                    cancelOrderLayout3.visibility = View.GONE
                }
            }
            // The scheduled date and time rows are independent. An order can show a date slot
            // without a time slot, or the reverse.
            if (categoryList.delivery_date == null || categoryList.delivery_date == "") {
                val dateSlotLayout2: LinearLayout = trackMap.findViewById(R.id.date_slot_layout)
                dateSlotLayout2.visibility = View.GONE
            } else {
                val dateSlotLayout: LinearLayout = trackMap.findViewById(R.id.date_slot_layout)
                dateSlotLayout.visibility = View.VISIBLE
                val deliveryDate: AppCompatTextView = trackMap.findViewById(R.id.delivery_date)
                deliveryDate.text = categoryList.delivery_date
            }
            if (categoryList.delivery_time == null || categoryList.delivery_time == "") {
                val timeSlotLayout2: LinearLayout = trackMap.findViewById(R.id.time_slot_layout)
                timeSlotLayout2.visibility = View.GONE
            } else {
                val timeSlotLayout: LinearLayout = trackMap.findViewById(R.id.time_slot_layout)
                timeSlotLayout.visibility = View.VISIBLE
                val deliveryTime: AppCompatTextView = trackMap.findViewById(R.id.time_slot)
                // The time slot goes through `TextHelper.setTextTo`, while the date above is
                // assigned directly as a string.
                TextHelper.setTextTo(categoryList.delivery_time, deliveryTime)
            }
            // Only pickup-and-drop orders (`order_type` `"1"`) show the list of items. The
            // optional photo is shown when `image` converts to a non-empty string, and hidden
            // otherwise.
            if (categoryList.order_type != null) {
                if (categoryList.order_type == "1") {
                    val pickupList1: LinearLayout = trackMap.findViewById(R.id.pickup_list)
                    pickupList1.visibility = View.VISIBLE
                    val items: AppCompatTextView = trackMap.findViewById(R.id.items)
                    items.text = categoryList.items
                    val imageSelect: AppCompatImageView = trackMap.findViewById(R.id.image_select)
                    if (categoryList.image.toString() != "") {
                        imageSelect.visibility = View.VISIBLE
                        try {
                            Glide.with(trackMap)
                                .load(categoryList.image.toString()).placeholder(R.drawable.banner_loading)
                                .error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(imageSelect)
                        } catch (e8: IOException) {
                            e8.printStackTrace()
                        } catch (e9: IndexOutOfBoundsException) {
                            e9.printStackTrace()
                        } catch (e10: Exception) {
                            e10.printStackTrace()
                        }
                    } else {
                        imageSelect.visibility = View.GONE
                    }
                } else {
                    val pickupList: LinearLayout = trackMap.findViewById(R.id.pickup_list)
                    pickupList.visibility = View.GONE
                }
            }
            // The toolbar title and the secondary address depend first on `order_type`, then on
            // `delivery_type`. Type `"1"` shows the drop location's name and address, separated by
            // a blank line. Otherwise, `delivery_type` 0 is a normal delivery to the user's
            // address, 1 is self pickup from the shop, and 2 is a pre-order to the user's address.
            if (categoryList.order_type != null) {
                if (categoryList.order_type == "1") {
                    val toolbarTitle: AppCompatTextView = trackMap.findViewById(R.id.toolbar_title)
                    toolbarTitle.setText("Order Status (Pickup & Drop)")
                    TextHelper.setTextTo(
                        categoryList.delivery_location!!.name, "\n\n", categoryList.delivery_location!!.address,
                        secondaryAddressTextView
                    )
                } else if (categoryList.delivery_type != null) {
                    // A `delivery_type` of null, or any value other than 0, 1 or 2, leaves the
                    // title and the secondary address as they already were.
                    if (categoryList.delivery_type != 0) {
                        if (categoryList.delivery_type != 1) {
                            if (categoryList.delivery_type == 2) {
                                val toolbarTitle26: AppCompatTextView = trackMap.findViewById(R.id.toolbar_title)
                                toolbarTitle26.setText("Order Status (Pre Order)")
                                val title26: AppCompatTextView = trackMap.findViewById(R.id.showTitle)
                                title26.setText("Deliver To")
                                if (!(categoryList.user == null || categoryList.user!!.user_address_details == null || categoryList.user!!.user_address_details == "")) {
                                    TextHelper.setTextTo(
                                        categoryList.user!!.user_address_details,
                                        secondaryAddressTextView
                                    )
                                }
                            }
                        } else {
                            val toolbarTitle2: AppCompatTextView = trackMap.findViewById(R.id.toolbar_title)
                            toolbarTitle2.setText("Order Status (Self Pickup)")
                            val title2: AppCompatTextView = trackMap.findViewById(R.id.showTitle)
                            title2.setText("Pickup From")
                            // Self pickup dereferences `shop` with `!!`, unlike the shop-name
                            // section above, which checks `shop` for null first.
                            if (!(categoryList.shop!!.shop_address == null || categoryList.shop!!.shop_address == "")) {
                                TextHelper.setTextTo(categoryList.shop!!.shop_address, secondaryAddressTextView)
                            }
                        }
                    } else {
                        val toolbarTitle3: AppCompatTextView = trackMap.findViewById(R.id.toolbar_title)
                        toolbarTitle3.setText("Order Status")
                        val title3: AppCompatTextView = trackMap.findViewById(R.id.showTitle)
                        title3.setText("Deliver To")
                        if (!(categoryList.user == null || categoryList.user!!.user_address_details == null || categoryList.user!!.user_address_details == "")) {
                            TextHelper.setTextTo(
                                categoryList.user!!.user_address_details,
                                secondaryAddressTextView
                            )
                        }
                    }
                }
            }
            // `run` executes its block at once, so this is an ordinary if/else. A non-empty
            // product list gets a vertical `LinearLayoutManager` and a fresh adapter on every
            // response, which replaces any adapter set earlier.
            if (categoryList.product != null && !categoryList.product!!.isEmpty()) run {
                var productList: LinearLayout = trackMap.findViewById(R.id.product_list)
                productList.visibility = View.VISIBLE
                orderListView!!.layoutManager = LinearLayoutManager(trackMap, LinearLayoutManager.VERTICAL, false)
                val orderStatusProductAdapter = GetSingleOrderRecipesAdapter(
                    trackMap, categoryList.product!!
                )
                orderListView.adapter = orderStatusProductAdapter
            } else {
                val productListView: LinearLayout = trackMap.findViewById(R.id.product_list)
                productListView.visibility = View.GONE
            }

            // Combo items follow the same pattern in their own list, so an order can show
            // products, combos, both or neither.
            if (categoryList.combo != null && !categoryList.combo!!.isEmpty()) run {
                var productList: LinearLayout = trackMap.findViewById(R.id.combo_product_list)
                productList.visibility = View.VISIBLE
                comboOrderListView!!.layoutManager = LinearLayoutManager(trackMap, LinearLayoutManager.VERTICAL, false)
                val orderStatusComboProductAdapter = GetSingleComboOrderRecipesAdapter(
                    trackMap, categoryList.combo!!
                )
                comboOrderListView.adapter = orderStatusComboProductAdapter
            } else {
                val productListView: LinearLayout = trackMap.findViewById(R.id.combo_product_list)
                productListView.visibility = View.GONE
            }
            // Each charge row below follows one rule: null or 0 hides the row, and any other value
            // shows it with the amount formatted by `TextHelper.toText`. A zero charge therefore
            // never appears as a "0" line.
            if (categoryList.product_total == null || categoryList.product_total == 0) {
                val subTotalLayout: RelativeLayout = trackMap.findViewById(R.id.sub_total_layout1)
                subTotalLayout.visibility = View.GONE
            } else {
                val subTotalLayout2: RelativeLayout = trackMap.findViewById(R.id.sub_total_layout1)
                subTotalLayout2.visibility = View.VISIBLE
                subTotal.text = TextHelper.toText(categoryList.product_total)
            }
            if (categoryList.delivery_charge == null || categoryList.delivery_charge == 0) {
                val deliveryLayout1: RelativeLayout = trackMap.findViewById(R.id.delivery_layout)
                deliveryLayout1.visibility = View.GONE
            } else {
                val deliveryLayout: RelativeLayout = trackMap.findViewById(R.id.delivery_layout)
                deliveryLayout.visibility = View.VISIBLE
                delivery.text = TextHelper.toText(categoryList.delivery_charge)
            }
            if (categoryList.packing_charge == null || categoryList.packing_charge == 0) {
                val packingLayout: RelativeLayout = trackMap.findViewById(R.id.packing_layout)
                packingLayout.visibility = View.GONE
            } else {
                val packingLayout2: RelativeLayout = trackMap.findViewById(R.id.packing_layout)
                packingLayout2.visibility = View.VISIBLE
                packing.text = TextHelper.toText(categoryList.packing_charge)
            }

            // The peak charge row is hidden for 0 just like the others, so a peak-time surcharge
            // appears only when it is non-zero.
            if (categoryList.peak_charge == null || categoryList.peak_charge == 0) {
                val peakLayout: RelativeLayout = trackMap.findViewById(R.id.peak_charge_layout)
                peakLayout.visibility = View.GONE
            } else {
                val peakLayout2: RelativeLayout = trackMap.findViewById(R.id.peak_charge_layout)
                peakLayout2.visibility = View.VISIBLE
                peakCharge.text = TextHelper.toText(categoryList.peak_charge)
            }
            if (categoryList.platform_fees == null || categoryList.platform_fees == 0) {
                val platformFeesLayout: RelativeLayout = trackMap.findViewById(R.id.platformFeesLayout)
                platformFeesLayout.visibility = View.GONE
            } else {
                val platformFeesLayout2: RelativeLayout = trackMap.findViewById(R.id.platformFeesLayout)
                platformFeesLayout2.visibility = View.VISIBLE
                platformFees.text = TextHelper.toText(categoryList.platform_fees)
            }
            if (categoryList.tax_amount == null || categoryList.tax_amount == 0) {
                val taxLayout1: RelativeLayout = trackMap.findViewById(R.id.tax_layout)
                taxLayout1.visibility = View.GONE
            } else {
                val taxLayout: RelativeLayout = trackMap.findViewById(R.id.tax_layout)
                taxLayout.visibility = View.VISIBLE
                tax.text = TextHelper.toText(categoryList.tax_amount)
            }
            // The reward points are a string field. Null and empty both hide the `TextView`
            // itself, because there is no separate container row for it.
            if (categoryList.earned_reward_points != null) {
                if (categoryList.earned_reward_points != "") {
                    earnedRewardsPointTextView.visibility = View.VISIBLE
                    earnedRewardsPointTextView.text  = categoryList.earned_reward_points.toString()
                } else {
                    earnedRewardsPointTextView.visibility = View.GONE
                }
            } else {
                earnedRewardsPointTextView.visibility = View.GONE
            }
            // A coupon needs an `offer` with a non-zero amount. The title includes the code, so
            // code `"SAVE10"` shows "Coupon Fee : (SAVE10)". A null code is inserted as it
            // converts to a string.
            if (categoryList.offer == null || categoryList.offer!!.offer_amount == null || categoryList.offer!!.offer_amount == 0) {
                val couponLayout2: RelativeLayout = trackMap.findViewById(R.id.coupon_layout)
                couponLayout2.visibility = View.GONE
            } else {
                val couponLayout: RelativeLayout = trackMap.findViewById(R.id.coupon_layout)
                couponLayout.visibility = View.VISIBLE
                couponCode.text = TextHelper.toText(categoryList.offer!!.offer_amount)
                val couponTextTitle: AppCompatTextView = trackMap.findViewById(R.id.coupon_text_title)
                couponTextTitle.text = "Coupon Fee : (" + categoryList.offer!!.offer_coupon_code + ")"
            }
            if (categoryList.tip_amount == null || categoryList.tip_amount == 0) {
                val deliveryTipsLayout2: RelativeLayout = trackMap.findViewById(R.id.delivery_tips_layout)
                deliveryTipsLayout2.visibility = View.GONE
            } else {
                val deliveryTipsLayout: RelativeLayout = trackMap.findViewById(R.id.delivery_tips_layout)
                deliveryTipsLayout.visibility = View.VISIBLE
                deliveryTips.text = TextHelper.toText(categoryList.tip_amount)
            }
            // The delivery instructions go into an `AppCompatEditText` through `setText`, and `""
            // +` turns the nullable value into a `String` first.
            if (categoryList.instructions == null || categoryList.instructions == "") {
                val deliveryInstructionsLayout2: LinearLayout = trackMap.findViewById(R.id.delivery_instructions_layout)
                deliveryInstructionsLayout2.visibility = View.GONE
            } else {
                val deliveryInstructionsLayout: LinearLayout = trackMap.findViewById(R.id.delivery_instructions_layout)
                deliveryInstructionsLayout.visibility = View.VISIBLE
                val deliveryInstructions: AppCompatEditText = trackMap.findViewById(R.id.delivery_instructions)
                deliveryInstructions.setText("" + categoryList.instructions)
            }
            // `no_contact_deliery` is 1 for no-contact delivery: the box is shown checked, with
            // the doorbell note. A value of 0 hides the box, unchecks it and sets the
            // call-to-confirm note. Any other non-null value changes nothing, and null hides the
            // box.
            if (categoryList.no_contact_deliery != null) {
                if (categoryList.no_contact_deliery == null || categoryList.no_contact_deliery != 1) {
                    if (categoryList.no_contact_deliery != null && categoryList.no_contact_deliery == 0) {
                        val checkboxLayout: LinearLayout = trackMap.findViewById(R.id.checkbox)
                        checkboxLayout.visibility = View.GONE
                        val optCheckbox1: CheckBox = trackMap.findViewById(R.id.opt_checkbox)
                        optCheckbox1.isChecked = false
                        val optText2: AppCompatTextView = trackMap.findViewById(R.id.opt_text)
                        optText2.text =
                            "Our delivery partner will call to confirm.Please ensure that your address has all the required details"
                    }
                } else {
                    val checkboxLayout2: LinearLayout = trackMap.findViewById(R.id.checkbox)
                    checkboxLayout2.visibility = View.VISIBLE
                    val optCheckbox: CheckBox = trackMap.findViewById(R.id.opt_checkbox)
                    optCheckbox.isChecked = true
                    val optText: AppCompatTextView = trackMap.findViewById(R.id.opt_text)
                    optText.setText(
                        "Our delivery person will call you (or ring your doorbell) once the order is placed at your door. (Not applicable for COD)"
                    )
                }
            } else {
                val checkboxLayout3: LinearLayout = trackMap.findViewById(R.id.checkbox)
                checkboxLayout3.visibility = View.GONE
            }
            // With no `total_amount` the total view is not cleared and keeps its previous text.
            if (categoryList.total_amount != null) {
                totalAmount.text = TextHelper.toText(categoryList.total_amount)
            }
            // `payment_mode` must be non-null. Only its name decides whether the payment row is
            // shown.
            if (categoryList.payment_mode!!.payment_mode_name == null || categoryList.payment_mode!!.payment_mode_name == "") {
                val modePaymentLayout2: LinearLayout = trackMap.findViewById(R.id.mode_payment_layout)
                modePaymentLayout2.visibility = View.GONE
            } else {
                val modePaymentLayout: LinearLayout = trackMap.findViewById(R.id.mode_payment_layout)
                modePaymentLayout.visibility = View.VISIBLE
                modePayment.text = TextHelper.toText(categoryList.payment_mode!!.payment_mode_name)
            }
        }
    }

    /**
     * Connection and conversion failures are only logged under the tag "Tag". The loading screen
     * is hidden only in `onResponse`, so after a failure it stays visible.
     */
    override fun onFailure(call: Call<GetSingleOrderDetails>, t: Throwable) {
        Log.e("Tag", t.message.toString())
    }
}
