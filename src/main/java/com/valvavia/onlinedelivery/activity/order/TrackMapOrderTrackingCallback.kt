/*
 * Turns one order-status reply into the tracking screen's state. On success it first styles the
 * step rows of the TrackMap activity, chosen by order type, then delivery type, then status. It
 * then places the store, delivery-partner and user markers on the map and fits the camera around
 * them. The rows are drawn through TrackMap's styleAcceptedStep, styleProcessingStep and
 * styleDeliveredStep helpers. Coordinates go through six Ref.ObjectRef boxes received at
 * construction, so values written here stay for later replies and for anyone else holding the
 * boxes. TrackMap's map must be ready before a reply with coordinates arrives.
 */
package com.valvavia.onlinedelivery.activity.order

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.all_products.orderstatus.OrderStatus

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity, the map container and six Ref.ObjectRef<String?> boxes, one per coordinate
 * of the store, the delivery partner and the user. The boxes are mutable holders, so a value
 * written into one during a reply stays there for the next reply and is seen by any other code
 * holding the same box. The camera fit at the end treats a null element as an unknown coordinate
 * and skips that point.
 */
public class TrackMapOrderTrackingCallback(
    private val trackMap: TrackMap,
    private val mapLayout: RelativeLayout,
    private val branchLatRef: Ref.ObjectRef<String?>,
    private val branchLongRef: Ref.ObjectRef<String?>,
    private val deliveryLatRef: Ref.ObjectRef<String?>,
    private val deliveryLongRef: Ref.ObjectRef<String?>,
    private val userLatRef: Ref.ObjectRef<String?>,
    private val userLongRef: Ref.ObjectRef<String?>
) : Callback<OrderStatus?> {

    /**
     * Runs when the request could not be completed or the reply could not be processed. It only
     * logs, so the screen keeps whatever it already showed and the loading screen is not hidden.
     */
    override fun onFailure(call: Call<OrderStatus?>, t: Throwable) {
        // localizedMessage may be null for some throwables, so the elvis falls back to toString(),
        // which always yields at least the class name.
        Log.e("Tag", t.localizedMessage ?: t.toString())
    }

    /**
     * Builds the screen in two independent passes: first the step rows, then the three map markers
     * and the camera fit. Retrofit on Android calls this on the main thread by default, which is
     * what lets it touch views directly. No branch resets the rows before styling them; each sets
     * visibility and colours explicitly, so anything a branch leaves untouched keeps its state
     * from the previous reply.
     */
    override fun onResponse(call: Call<OrderStatus?>, response: Response<OrderStatus?>) {
        // A non-2xx reply takes no branch at all: nothing is logged, no view changes and the
        // loading screen stays up.
        if (response.isSuccessful) {
            // The !! on each body() call means a successful reply without a body throws a
            // NullPointerException here, before any view is changed.
            val status = response.body()!!.orderStatus
            val deliveryType = response.body()!!.deliveryType
            val orderType = response.body()!!.orderType
            // The first row's label, which the on-hold branches replace with the hold message.
            trackMap.placed_text!!.text = "Placed"
            // With a null orderType the whole step pass is skipped, but the label reset above has
            // already run and the marker pass below still runs.
            if (orderType != null) {
                // Only orderType 0 and 1 are handled; any other value leaves the rows as they
                // were. The orderType 1 branch further down repeats the status table of the
                // deliveryType 0 and 2 branch. The only differences are that it first hides two
                // rows and relabels the processing row.
                when (orderType) {
                    0 -> {
                        // deliveryType 0 and 2 share one table with eight statuses; deliveryType 1
                        // uses a shorter one with six. Any other delivery type, null included,
                        // matches no branch and changes no row.
                        when (deliveryType) {
                            0, 2 -> {
                                // A null status leaves every row untouched, as does any status
                                // outside 0 to 7.
                                if (status != null) {
                                    // Each status styles the same three rows, placed, dispatcher
                                    // and on-the-way. From status 2 upward the green moves one
                                    // half-step per status: first a row's colour argument turns
                                    // green, then its label. So 2 gives the first row a green
                                    // colour and a grey label, 3 makes that label green, 4 and 5
                                    // do the same for the second row, and 6 and 7 do it for the
                                    // third. The same blocks reappear in the orderType 1 branch,
                                    // so a change here normally has to be copied there.
                                    when (status) {
                                        // Cancelled: the call, map and cancel-order areas are
                                        // hidden and the cancelled row is shown. The three step
                                        // rows are drawn exactly as in status 2: first row green
                                        // with a grey label, the rest grey.
                                        0 -> {
                                            // Order Cancelled
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            // Hiding the map container does not stop the marker
                                            // pass below, which still adds markers and moves the
                                            // camera on the hidden map.
                                            mapLayout.visibility = View.GONE
                                            // The cancel-order area is only ever hidden, here and
                                            // in the other two status-0 branches. No status in
                                            // this callback makes it visible again, so other
                                            // statuses leave it as it was.
                                            trackMap.findViewById<LinearLayout>(R.id.cancel_order_layout).visibility =
                                                View.GONE
                                            // The cancelled row is shown only in the three
                                            // status-0 branches; every other handled status hides
                                            // it explicitly.
                                            trackMap.cancelled_layout!!.visibility = View.VISIBLE
                                            trackMap.order_cancelled!!.setImageResource(
                                                R.drawable.ic_success_1
                                            )
                                            trackMap.cancelled_text!!.setTextColor(
                                                trackMap.resources.getColor(R.color.colorPrimary)
                                            )
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // The value returned by styleAcceptedStep gets the
                                            // label colour. Here that colour is grey, so the row's
                                            // colour argument is green while its label stays grey.
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_status_restaurant
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            // The processing row is left fully grey: grey colour
                                            // argument and a grey label on the value
                                            // styleProcessingStep returns.
                                            trackMap.styleProcessingStep(
                                                R.color.grey_color,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_status_prepared
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            // tintMapText is applied to whatever
                                            // styleDeliveredStep returns, here with grey. The
                                            // other two rows use setTextColor instead.
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // On hold: call, map and cancelled areas are all hidden.
                                        // Only the first row differs from status 0, taking the
                                        // success icon, the hold message and colorPrimary.
                                        1 -> {
                                            //Order on hold
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.GONE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // The placed icon here is the one the cancelled row
                                            // uses, not ic_placed as in every other status.
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_success_1)
                                            // Written before styleAcceptedStep receives
                                            // placed_text, so the helper gets the row with the
                                            // hold message already in it. The reset at the top of
                                            // the next reply puts "Placed" back.
                                            trackMap.placed_text!!.text = "Your order has been hold"
                                            // colorPrimary is passed here where every other status
                                            // passes green for this row.
                                            trackMap.styleAcceptedStep(
                                                R.color.colorPrimary,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_status_restaurant
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            // The second and third rows stay grey exactly as in
                                            // the cancelled screen.
                                            trackMap.styleProcessingStep(
                                                R.color.grey_color,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_status_prepared
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 2 is the first status that shows the map; the
                                        // call area stays hidden until status 4.
                                        2 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // First half-step: green colour argument but a grey
                                            // label, with the restaurant drawable.
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_status_restaurant
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleProcessingStep(
                                                R.color.grey_color,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_status_prepared
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 3 differs from status 2 only in the first row:
                                        // its drawable argument becomes ic_placed and its label
                                        // turns green.
                                        3 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            // Second row still fully grey at this status.
                                            trackMap.styleProcessingStep(
                                                R.color.grey_color,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_status_prepared
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 4 reveals the call area and starts on the second
                                        // row. The dispatcher icon becomes ic_placed and the
                                        // colour argument turns green, while the label stays grey.
                                        4 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.VISIBLE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                            // Green colour with the prepared drawable and a grey
                                            // label: the half-step look for the processing row.
                                            trackMap.styleProcessingStep(
                                                R.color.green,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_status_prepared
                                            ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 5 completes the second row with ic_placed as its
                                        // drawable and a green label. The third row is still grey.
                                        5 ->{
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.VISIBLE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                            // Both colour and label are green now, so this row
                                            // matches the first.
                                            trackMap.styleProcessingStep(
                                                R.color.green,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 6 starts the third row: its icon becomes
                                        // ic_placed and its colour argument green, but tintMapText
                                        // still gets grey.
                                        6 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.VISIBLE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleProcessingStep(
                                                R.color.green,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_placed)
                                            // Green colour with the delivered drawable, but grey
                                            // tint: the third row's half-step.
                                            trackMap.styleDeliveredStep(
                                                R.color.green,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 7 is the last handled value. Every row is fully
                                        // green, and the call and map areas are hidden again, as
                                        // in the cancelled and on-hold screens.
                                        7 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.GONE
                                            trackMap.cancelled_layout!!.visibility = View.GONE

                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleAcceptedStep(
                                                R.color.green,
                                                trackMap.placed_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order Dispatcher

                                            trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                            trackMap.styleProcessingStep(
                                                R.color.green,
                                                trackMap.dispatcher_text!!,
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Order on the way
                                            trackMap.order_ontheway!!.setImageResource(R.drawable.ic_placed)
                                            // Only in status 7 does the third row get ic_placed as
                                            // its drawable and a green tint.
                                            trackMap.styleDeliveredStep(
                                                R.color.green,
                                                trackMap.ontheway_text!!,
                                                R.drawable.ic_placed
                                            ).tintMapText(R.color.green)
                                        }
                                    }
                                }
                            }
                            // deliveryType 1 drops two rows and relabels the processing row before
                            // looking at status. These three changes happen even when status is
                            // null or unhandled.
                            1 -> {
                                // Nothing in this callback makes these two rows visible again.
                                // Once hidden they stay hidden for later replies on the same
                                // screen, whatever type those replies carry.
                                trackMap.dispatcher_layout!!.visibility = View.GONE
                                trackMap.pickup_layout!!.visibility = View.GONE
                                // The processing row's label is only set in the two branches that
                                // hide the rows above. The deliveryType 0 and 2 branch leaves
                                // whatever label it had.
                                trackMap.processing_text!!.text = "Order Ready"
                                // A null status stops here, after the rows are hidden and
                                // relabelled.
                                if (status != null) {
                                    // Only statuses 0 to 5 are handled here; 6 and 7 change no
                                    // row. The rows are styled by nesting the helpers instead of
                                    // naming dispatcher_text and ontheway_text. order_dispatcher
                                    // and order_ontheway never get an icon in this table.
                                    when (status) {
                                        // Cancelled, with the same visibility changes as the other
                                        // tables, but the step rows come from the nested chain.
                                        // The innermost call runs first on placed_text, and each
                                        // result is passed outward as the text the next helper
                                        // styles.
                                        0 -> {
                                            // Order Cancelled

                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.GONE
                                            trackMap.findViewById<LinearLayout>(R.id.cancel_order_layout).visibility =
                                                View.GONE
                                            trackMap.cancelled_layout!!.visibility = View.VISIBLE
                                            trackMap.order_cancelled!!.setImageResource(
                                                R.drawable.ic_success_1
                                            )
                                            trackMap.cancelled_text!!.setTextColor(
                                                trackMap.resources.getColor(R.color.colorPrimary)
                                            )
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // Each step styles the text it receives and hands on the next step's text
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.styleProcessingStep(
                                                    R.color.grey_color,
                                                    trackMap.styleAcceptedStep(
                                                        R.color.green,
                                                        trackMap.placed_text!!,
                                                        R.drawable.ic_status_restaurant
                                                    ),
                                                    R.drawable.ic_status_prepared
                                                ),
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // On hold: same visibility as the other hold branches,
                                        // with the chain starting from colorPrimary on the first
                                        // row.
                                        1 -> {
                                            //Order on hold
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            mapLayout.visibility = View.GONE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Same success icon as the cancelled row, as in the
                                            // other hold branches.
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_success_1)
                                            // Set before the chain runs, so the innermost helper
                                            // receives the row already showing the hold message.
                                            trackMap.placed_text!!.text = "Your order has been hold"
                                            // Only the innermost helper differs from the cancelled
                                            // chain; the outer two stay grey.
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.styleProcessingStep(
                                                    R.color.grey_color,
                                                    trackMap.styleAcceptedStep(
                                                        R.color.colorPrimary,
                                                        trackMap.placed_text!!,
                                                        R.drawable.ic_status_restaurant
                                                    ),
                                                    R.drawable.ic_status_prepared
                                                ),
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }

                                        // Status 2: the map appears and only the innermost helper
                                        // gets green.
                                        2 ->{
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            // The call area stays hidden at this status in the
                                            // pickup table too.
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // Same chain as in the cancelled screen, with only the
                                            // visibility changed.
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.styleProcessingStep(
                                                    R.color.grey_color,
                                                    trackMap.styleAcceptedStep(
                                                        R.color.green,
                                                        trackMap.placed_text!!,
                                                        R.drawable.ic_status_restaurant
                                                    ),
                                                    R.drawable.ic_status_prepared
                                                ),
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 3 already shows the call area, one status earlier
                                        // than in the delivery table, and passes green to the
                                        // inner two helpers.
                                        3 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.VISIBLE
                                            mapLayout.visibility = View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // The first row's drawable becomes ic_placed while the
                                            // processing row keeps the prepared drawable.
                                            trackMap.styleDeliveredStep(
                                                R.color.grey_color,
                                                trackMap.styleProcessingStep(
                                                    R.color.green,
                                                    trackMap.styleAcceptedStep(
                                                        R.color.green,
                                                        trackMap.placed_text!!,
                                                        R.drawable.ic_placed
                                                    ),
                                                    R.drawable.ic_status_prepared
                                                ),
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 4 passes green to all three helpers and ic_placed
                                        // to the inner two, with the final tint still grey.
                                        4 -> {
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.VISIBLE
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            mapLayout.visibility = View.VISIBLE
                                            // Order Placed
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // The outermost helper keeps ic_status_delivered even
                                            // though its colour is green.
                                            trackMap.styleDeliveredStep(
                                                R.color.green,
                                                trackMap.styleProcessingStep(
                                                    R.color.green,
                                                    trackMap.styleAcceptedStep(
                                                        R.color.green,
                                                        trackMap.placed_text!!,
                                                        R.drawable.ic_placed
                                                    ),
                                                    R.drawable.ic_placed
                                                ),
                                                R.drawable.ic_status_delivered
                                            ).tintMapText(R.color.grey_color)
                                        }
                                        // Status 5 is the last handled pickup status and the only
                                        // one that styles order_delivered and delivered_text
                                        // directly. The map and call areas are hidden.
                                        // styleDeliveredStep is not called, so the value the
                                        // nested styleProcessingStep returns gets a green label
                                        // instead.
                                        5 -> {
                                            // This branch sets no visibility on the cancel-order
                                            // area, like every status above 0.
                                            trackMap.cancelled_layout!!.visibility = View.GONE
                                            mapLayout.visibility = View.GONE
                                            trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                            // Two helpers only; the returned value gets
                                            // setTextColor green rather than tintMapText.
                                            trackMap.styleProcessingStep(
                                                R.color.green,
                                                trackMap.styleAcceptedStep(
                                                    R.color.green,
                                                    trackMap.placed_text!!,
                                                    R.drawable.ic_placed
                                                ),
                                                R.drawable.ic_placed
                                            ).setTextColor(trackMap.resources.getColor(R.color.green))

                                            // Hidden after the styling rather than with the other
                                            // visibility changes. The order makes no visible
                                            // difference, because the whole pass runs before the
                                            // screen is next drawn.
                                            trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                                View.GONE
                                            // The delivered row is set straight from trackMap's
                                            // fields, with ic_placed as its icon.
                                            trackMap.order_delivered!!.setImageResource(R.drawable.ic_placed)
                                            // Green tint for the delivered label, matching the
                                            // fully green rows of the delivery table's status 7.
                                            trackMap.delivered_text!!.tintMapText(R.color.green)
                                        }
                                    }
                                }

                            }
                        }

                    }
                    // orderType 1 hides the same two rows as deliveryType 1 and labels the
                    // processing row "Order Pickup" instead of "Order Ready". It then ignores
                    // deliveryType entirely.
                    1 -> {
                        // As in the deliveryType 1 branch, no code here shows these rows again.
                        trackMap.dispatcher_layout!!.visibility = View.GONE
                        trackMap.pickup_layout!!.visibility = View.GONE
                        trackMap.processing_text!!.text = "Order Pickup"
                        // A null status stops here, after the rows are hidden and relabelled.
                        if (status != null) {
                            // Eight statuses with the same visibility and colours as the
                            // deliveryType 0 and 2 table, block for block. Only the label and the
                            // hidden rows set just before differ.
                            when (status) {
                                // Cancelled: identical to the delivery table's status 0.
                                0 -> {
                                    // Order Cancelled
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.GONE
                                    mapLayout.visibility = View.GONE
                                    trackMap.findViewById<LinearLayout>(R.id.cancel_order_layout).visibility =
                                        View.GONE
                                    trackMap.cancelled_layout!!.visibility = View.VISIBLE
                                    trackMap.order_cancelled!!.setImageResource(
                                        R.drawable.ic_success_1
                                    )
                                    trackMap.cancelled_text!!.setTextColor(
                                        trackMap.resources.getColor(R.color.colorPrimary)
                                    )
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_status_restaurant
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleProcessingStep(
                                        R.color.grey_color,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_status_prepared
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // On hold: the hold message replaces the first row's label, with
                                // colorPrimary as its colour.
                                1 -> {
                                    //Order on hold
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.GONE
                                    mapLayout.visibility = View.GONE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_success_1)
                                    // Written before styleAcceptedStep reads placed_text, as in
                                    // the other hold branches.
                                    trackMap.placed_text!!.text = "Your order has been hold"
                                    trackMap.styleAcceptedStep(
                                        R.color.colorPrimary,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_status_restaurant
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleProcessingStep(
                                        R.color.grey_color,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_status_prepared
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // Map shown, call area hidden, first row green with a grey label.
                                2 -> {
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.GONE
                                    mapLayout.visibility = View.VISIBLE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_status_restaurant
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleProcessingStep(
                                        R.color.grey_color,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_status_prepared
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // First row fully green, with ic_placed as its drawable.
                                3 -> {
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.GONE
                                    mapLayout.visibility = View.VISIBLE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleProcessingStep(
                                        R.color.grey_color,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_status_prepared
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // Call area shown; second row green with a grey label.
                                4 -> {
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.VISIBLE
                                    mapLayout.visibility = View.VISIBLE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleProcessingStep(
                                        R.color.green,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_status_prepared
                                    ).setTextColor(trackMap.resources.getColor(R.color.grey_color))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // Second row fully green.
                                5 ->{
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.VISIBLE
                                    mapLayout.visibility = View.VISIBLE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleProcessingStep(
                                        R.color.green,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_status_out_for_delivery)
                                    trackMap.styleDeliveredStep(
                                        R.color.grey_color,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // Third row green with a grey tint.
                                6 -> {
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.VISIBLE
                                    mapLayout.visibility = View.VISIBLE
                                    trackMap.cancelled_layout!!.visibility = View.GONE
                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleProcessingStep(
                                        R.color.green,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleDeliveredStep(
                                        R.color.green,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_status_delivered
                                    ).tintMapText(R.color.grey_color)
                                }
                                // Every row fully green; call and map areas hidden again.
                                7 -> {
                                    trackMap.findViewById<RelativeLayout>(R.id.call_layout).visibility =
                                        View.GONE
                                    mapLayout.visibility = View.GONE
                                    trackMap.cancelled_layout!!.visibility = View.GONE

                                    // Order Placed
                                    trackMap.order_placed!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleAcceptedStep(
                                        R.color.green,
                                        trackMap.placed_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order Dispatcher

                                    trackMap.order_dispatcher!!.setImageResource(R.drawable.ic_placed)
                                    trackMap.styleProcessingStep(
                                        R.color.green,
                                        trackMap.dispatcher_text!!,
                                        R.drawable.ic_placed
                                    ).setTextColor(trackMap.resources.getColor(R.color.green))

                                    // Order on the way
                                    trackMap.order_ontheway!!.setImageResource(R.drawable.ic_placed)
                                    // Same fully green third row as the delivery table's status 7.
                                    trackMap.styleDeliveredStep(
                                        R.color.green,
                                        trackMap.ontheway_text!!,
                                        R.drawable.ic_placed
                                    ).tintMapText(R.color.green)
                                }
                            }
                        }

                    }
                }
            }

            // The marker pass runs for every successful reply, whatever order type, delivery type
            // or status it carried, and even when a branch above has just hidden mapLayout.
            val shop = response.body()!!.shop
            // The store marker is only touched when shop, latitude and longitude are all present.
            // Otherwise the refs keep their earlier values and any existing store marker stays
            // where it was.
            if ((shop != null) && (shop.latitude != null) && (shop.longitude != null)) {
                // Coordinates are kept as strings in the shared boxes so the camera fit below, and
                // anyone else holding the boxes, can read them later.
                branchLatRef.element = shop.latitude.toString()
                branchLongRef.element = shop.longitude.toString()
                val lat: Double = (branchLatRef.element!!.replace(",", "")).toDouble()
                val lng: Double = (branchLongRef.element!!.replace(",", "")).toDouble()
                val storeCoordinates = LatLng(lat, lng)
                // A fresh MarkerOptions replaces the previous one on every reply. branchMarker
                // only describes the marker; BranchMarker below is the marker placed on the map.
                trackMap.branchMarker = MarkerOptions()
                trackMap.branchMarker!!.position(storeCoordinates)
                // resizeMapIcons gets 90 and the drawable name for the store and user pins, and 70
                // for the vehicle.
                trackMap.branchMarker!!.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        trackMap.resizeMapIcons(
                            90,
                            "pin_store"
                        )
                    )
                )
                trackMap.branchMarker!!.title("Store Location")
                // The previous marker is removed before the new one is added, which keeps a single
                // store marker on the map. Without the removal, each reply would leave another pin
                // behind.
                trackMap.BranchMarker =
                    if (trackMap.BranchMarker != null) {
                        trackMap.BranchMarker!!.remove()
                        // mMap must already be set when a reply with store coordinates arrives,
                        // otherwise the !! throws.
                        trackMap.mMap!!.addMarker(trackMap.branchMarker!!)
                    } else {
                        trackMap.mMap!!.addMarker(trackMap.branchMarker!!)
                    }
            }

            // The delivery-partner marker follows the same steps as the store marker, with its own
            // refs and fields.
            val deliveryPartner = response.body()!!.deliveryPartner
            if ((deliveryPartner != null) && (deliveryPartner.latitude != null) && (deliveryPartner.longitude != null)) {
                // Stored as strings like the store's coordinates, so the camera fit sees the
                // partner's latest known position.
                deliveryLatRef.element = deliveryPartner.latitude.toString()
                deliveryLongRef.element = deliveryPartner.longitude.toString()
                // Same comma stripping and the same NumberFormatException on a string that is not
                // a number.
                val lat1: Double = (deliveryLatRef.element!!.replace(",", "")).toDouble()
                val lng2: Double = (deliveryLongRef.element!!.replace(",", "")).toDouble()
                val myCoordinates = LatLng(lat1, lng2)
                // vehicleCoordinates copies myCoordinates' latitude and longitude unchanged, so
                // both hold the same point.
                val vehicleCoordinates = LatLng(myCoordinates.latitude, myCoordinates.longitude)
                trackMap.driverMarker = MarkerOptions()
                trackMap.driverMarker!!.position(vehicleCoordinates)
                // The vehicle icon gets 70 where the two pins get 90.
                trackMap.driverMarker!!.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        trackMap.resizeMapIcons(
                            70,
                            "map_vehicle"
                        )
                    )
                )
                trackMap.driverMarker!!.title("Delivery Partner Location")
                // DriverMaker is the placed marker for the partner and is swapped the same way as
                // the store's, so only one vehicle marker stays on the map.
                trackMap.DriverMaker =
                    if (trackMap.DriverMaker != null) {
                        trackMap.DriverMaker!!.remove()
                        trackMap.mMap!!.addMarker(trackMap.driverMarker!!)
                    } else {
                        trackMap.mMap!!.addMarker(trackMap.driverMarker!!)
                    }

            }

            // Same steps again for the user's location, with the pin_target drawable and the user
            // refs.
            val user = response.body()!!.user
            if ((user != null) && (user.latitude != null) && (user.longitude != null)) {
                userLatRef.element = user.latitude.toString()
                userLongRef.element = user.longitude.toString()
                // Same comma stripping and parse rules as the two markers above.
                val lat2: Double = (userLatRef.element!!.replace(",", "")).toDouble()
                val lng3: Double = (userLongRef.element!!.replace(",", "")).toDouble()
                val userCoordinates = LatLng(lat2, lng3)
                trackMap.userMarker = MarkerOptions()
                trackMap.userMarker!!.position(userCoordinates)
                trackMap.userMarker!!.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        trackMap.resizeMapIcons(
                            90,
                            "pin_target"
                        )
                    )
                )
                trackMap.userMarker!!.title("My Current Location")
                // UserMarker is swapped like the other two, and mMap must be ready here as well.
                trackMap.UserMarker =
                    if (trackMap.UserMarker != null) {
                        trackMap.UserMarker!!.remove()
                        trackMap.mMap!!.addMarker(trackMap.userMarker!!)
                    } else {
                        trackMap.mMap!!.addMarker(trackMap.userMarker!!)
                    }
            }

            //Checking if the locations are available
            val list: ArrayList<LatLng> = ArrayList<LatLng>()
            // The point list is built from the shared boxes, not from this reply. A location
            // missing from this reply but stored by an earlier one, or set by another holder of
            // the box, is still fitted into view.
            if ((branchLatRef.element != null) && (branchLongRef.element != null)) {
                // Parsed again from the stored strings, with the same comma stripping and the same
                // NumberFormatException if a string is not a number.
                val lat1 = (branchLatRef.element!!.replace(",", "")).toDouble()
                val long1 = (branchLongRef.element!!.replace(",", "")).toDouble()
                list.add(LatLng(lat1, long1))
            }
            // The partner's point joins only when both of its boxes hold a value; a box holding
            // only latitude is skipped.
            if ((deliveryLatRef.element != null) && (deliveryLongRef.element != null)) {
                val lat1 = (deliveryLatRef.element!!.replace(",", "")).toDouble()
                val long1 = (deliveryLongRef.element!!.replace(",", "")).toDouble()
                list.add(LatLng(lat1, long1))
            }
            // The user's point follows the same rule, so the list holds zero to three points.
            if ((userLatRef.element != null) && (userLongRef.element != null)) {
                val lat1 = (userLatRef.element!!.replace(",", "")).toDouble()
                val long1 = (userLongRef.element!!.replace(",", "")).toDouble()
                list.add(LatLng(lat1, long1))
            }
            // LatLngBounds.Builder.build() throws IllegalStateException when no point has been
            // included. With no known location the camera is therefore left alone.
            if (list.isNotEmpty()) {
                val builder = LatLngBounds.Builder()
                for (i in list)
                    builder.include(i)
                // The bounds are the smallest box around every point. For example, a store at
                // (10.0, 76.0) and a user at (10.2, 76.3) give south-west (10.0, 76.0) and
                // north-east (10.2, 76.3). A single point gives a box of zero size around it.
                val bounds = builder.build()
                // Padding in pixels kept clear between the bounds and the map's edges, so pins at
                // the extremes are not drawn on the border.
                val width = (50)
                // This two-argument form needs the map view to be laid out already; applying it
                // before layout makes the camera update throw.
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, width)
                // Each reply with a known location starts a new animation toward the current
                // bounds.
                trackMap.mMap!!.animateCamera(cu)
                // The loading screen is hidden only here. A failed reply, a non-2xx reply or a
                // reply with no known location leaves it covering the screen.
                val progressBar: LinearLayout = trackMap.findViewById(R.id.loading_screen)
                progressBar.visibility = View.GONE
            }


        }

    }
}
