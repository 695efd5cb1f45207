package com.valvavia.onlinedelivery.activity.home

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.services.HomeNewsAdapter
import com.valvavia.onlinedelivery.model.all_products.cusine.NewsDetails
import me.relex.circleindicator.CircleIndicator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * Shows the news pager and starts its automatic page advance. The section stays hidden on failure
 * or an empty list.
 */
class NewsListCallback(private val screen: HomeMainScreen) : Callback<NewsDetails> {
    companion object {
        private var newsTimer: Timer? = null
    }

    override fun onResponse(call: Call<NewsDetails>, response: Response<NewsDetails>) {
        // A reload replaces the pager's advance of the earlier load.
        newsTimer?.cancel()
        newsTimer = null
        if (response.isSuccessful) {
            val newsDetails = response.body() as NewsDetails
            screen.findViewById<LinearLayout>(R.id.news_layout)!!.visibility = View.VISIBLE
            val newsArrayList = newsDetails.newslist
            if (newsArrayList != null && newsArrayList.isNotEmpty()) {
                try {
                    val homePromoNewsAdapter = HomeNewsAdapter(screen, newsArrayList)
                    screen.newsRecyclerview!!.adapter = homePromoNewsAdapter
                    val pagerIndicator = screen.findViewById<CircleIndicator>(R.id.pagerindicator)
                    pagerIndicator.setViewPager(screen.newsRecyclerview)
                    homePromoNewsAdapter.registerDataSetObserver(pagerIndicator.dataSetObserver)
                    var currentPage = 0
                    val handler = Handler()
                    // Moves the news pager to the next page, wrapping around at the end
                    val update = Runnable {
                        // Pages advance one per tick and wrap after the last page. With 3
                        // items the sequence is 1, 2, 0, 1.
                        if (currentPage >= newsArrayList.size - 1) {
                            currentPage = 0
                            screen.newsRecyclerview?.setCurrentItem(currentPage, true)
                        } else {
                            currentPage++
                            screen.newsRecyclerview?.setCurrentItem(currentPage, true)
                        }
                    }
                    // TimerTask runs on the timer's own thread, so each tick is posted to the
                    // handler bound to the thread that ran this callback. The first page stays
                    // for 60 seconds, as every page does.
                    val timer = Timer()
                    newsTimer = timer
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            handler.post(update)
                        }
                    }, 60000, 60000)
                    screen.stopSliderAtDestroy(timer, handler, update)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                screen.findViewById<LinearLayout>(R.id.news_layout)!!.visibility = View.GONE
            }
        } else {
            screen.findViewById<LinearLayout>(R.id.news_layout)!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<NewsDetails>, t: Throwable) {
        screen.findViewById<LinearLayout>(R.id.news_layout)!!.visibility = View.GONE
    }
}
