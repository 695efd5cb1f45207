/*
 * Handles the reply to the active-orders request on the home screen. When a successful body has
 * orders, it shows the order panel and binds the orders to a pager with a circle indicator; when
 * there are two or more orders, it also starts a timer that slides the pager on its own.
 * Otherwise, and on failure, it hides the panel. The companion timer is cancelled on every
 * response, so only the newest reply drives the slider. stopSliderAtDestroy cancels that timer and
 * removes any posted tick when the home screen is destroyed.
 */
package com.valvavia.onlinedelivery.activity.home

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.order.HomeActiveOrdersAdapter
import com.valvavia.onlinedelivery.model.StatusMessage
import com.valvavia.onlinedelivery.receiver.DynamicHeightViewPager
import me.relex.circleindicator.CircleIndicator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/** Stops a home-screen slider when the screen ends: its timer, and a tick still posted. */
fun HomeMainScreen.stopSliderAtDestroy(timer: Timer, handler: Handler, tick: Runnable) =
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                timer.cancel()
                handler.removeCallbacks(tick)
                // The observer unregisters itself, because ON_DESTROY is the only event it acts
                // on.
                source.lifecycle.removeObserver(this)
            }
        }
    })

class OrderDetailsCallback(
    private val orderProcessingLayout: RelativeLayout,
    private val homeScreen: HomeMainScreen,
    private val activeOrdersPager: DynamicHeightViewPager
) : Callback<StatusMessage> {
    companion object {
        /**
         * The timer is shared by every instance, so a later response can stop the slider that an
         * earlier one started.
         */
        private var sliderTimer: Timer? = null
    }

    override fun onResponse(call: Call<StatusMessage>, response: Response<StatusMessage>) {
        val activity: AppCompatActivity = homeScreen
        val viewPager: ViewPager = activeOrdersPager
        // The old timer is cancelled before any branch runs. This way a reply that hides the panel
        // or has one order also stops a slider from a previous reply.
        sliderTimer?.cancel()
        sliderTimer = null
        if (response.isSuccessful) {
            orderProcessingLayout.visibility = View.VISIBLE
            val ordersArrayList: ArrayList<StatusMessage.ActiveOrder>? = response.body()!!.getOrdersArrayList()
            if (ordersArrayList != null && !ordersArrayList.isEmpty()) {
                try {
                    orderProcessingLayout.visibility = View.VISIBLE
                    val adapter = HomeActiveOrdersAdapter(homeScreen, ordersArrayList)
                    viewPager.adapter = adapter
                    val indicator = activity.findViewById<CircleIndicator>(R.id.pagerindicator1)
                    indicator.setViewPager(viewPager)
                    adapter.registerDataSetObserver(indicator.dataSetObserver)
                    // A single order gets no slider, since there is nowhere to slide to.
                    if (ordersArrayList.size > 1) {
                        var currentPage = 0
                        val handler = Handler()
                        // Advances the pager to the next active order, wrapping around at the end
                        val slideRunnable = Runnable {
                            // With 3 orders, currentPage runs 0, 1, 2. The tick after that finds
                            // 3, resets it to 0 and shows page 0. The first tick also shows page
                            // 0, the page already on screen.
                            if (currentPage == ordersArrayList.size) {
                                currentPage = 0
                            }
                            viewPager.setCurrentItem(currentPage++, true)
                        }
                        val timer = Timer()
                        sliderTimer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on a background thread, so each tick is posted to
                                // a Handler made in this callback and the pager is changed on that
                                // handler's thread.
                                handler.post(slideRunnable)
                            }
                        }, 5000L, 30000L)
                        homeScreen.stopSliderAtDestroy(timer, handler, slideRunnable)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                orderProcessingLayout.visibility = View.GONE
            }
        } else {
            orderProcessingLayout.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<StatusMessage>, t: Throwable) {
        // A network failure hides the panel, and any earlier slider keeps running.
        orderProcessingLayout.visibility = View.GONE
    }
}
