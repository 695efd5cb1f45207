/*
 * Fills the home screen's sections from one services response delivered by Retrofit. A successful
 * response drives, in order, the service row, the upper and lower banner sliders, the top-picks
 * grid, the deal-of-the-day image and the subscription banner. Every change goes through the
 * HomeMainScreen passed in, touching its view fields and its appPreferences. Those fields are
 * force-unwrapped, so they must be set before this callback runs. An unsuccessful response or a
 * failed call hides the loading screen and shows the no-service layout instead.
 */
package com.valvavia.onlinedelivery.activity.home

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.adapter.banner.MiddleSliderAdapter
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeServicesAdapter
import com.valvavia.onlinedelivery.adapter.services.HomeTopBrandsAdapter
import com.valvavia.onlinedelivery.model.services.splash.ServicesDetails
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import java.io.IOException

import pl.droidsonroids.gif.GifImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds only the screen; all state it reads or changes lives on that activity, and Retrofit on
 * Android runs these callbacks on the main thread, so views can be touched directly.
 */
class ServicesListCallback(private val screen: HomeMainScreen) : Callback<ServicesDetails> {
    override fun onResponse(call: Call<ServicesDetails>, response: Response<ServicesDetails>) {
        if (response.isSuccessful) {
            // The body, its services and the service list are all force-unwrapped, so a successful
            // response missing any of them throws NullPointerException here, before any section is
            // set up.
            val bodyService = response.body()!!

            val data = bodyService.services!!

            val listOfServices = data.service!!
            val servicesList = ArrayList<ServicesDetails.Services>()
            // Copying into a mutable ArrayList lets the extra entry below be appended without
            // touching the response's own list.
            for (l in listOfServices) {
                servicesList.add(l)
            }

            // The "Pick & Drop" entry is always appended after the server's services
            val myService = ServicesDetails().Services(
                0,
                "Pick & Drop",
                screen.appPreferences!!.getString("PICKUPDROPIMAGE"),
                1
            )

            servicesList.add(myService)

            // Span count 1 with HORIZONTAL orientation lays the services out as a single row that
            // scrolls sideways.
            if (servicesList.isNotEmpty()) {
                screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
                screen.servicesRecyclerview!!.layoutManager =
                    GridLayoutManager(screen, 1, GridLayoutManager.HORIZONTAL, false)
                val serviceAdapter = HomeServicesAdapter(screen, servicesList)
                screen.servicesRecyclerview!!.adapter = serviceAdapter
            } else {
                screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
                screen.noServiceLayout!!.visibility = View.VISIBLE
                screen.appStoreLayout!!.visibility = View.GONE
            }

            val listOfBanners = data.banner!!
            val upperBanner = ArrayList<ServicesDetails.Banner>()
            val lowerBanner = ArrayList<ServicesDetails.Banner>()
            if (listOfBanners.isNotEmpty()) {
                for (bannerDetails in listOfBanners) {
                    // Location "0" feeds the top slider and "1" the lower one; any other value,
                    // including null, is dropped, so locations ["0","1","2"] give one upper
                    // banner, one lower banner and one ignored.
                    when (bannerDetails.bannerLocation) {
                        "0" -> upperBanner.add(bannerDetails)
                        "1" -> lowerBanner.add(bannerDetails)
                    }
                }
                if (upperBanner.isNotEmpty()) {
                    // Any exception while wiring the slider hides the upper banner layout instead
                    // of letting the screen crash.
                    try {
                        screen.bannerLayout!!.visibility = View.VISIBLE
                        val bannerAdapter = SliderAdapter(screen, upperBanner)
                        val sliderView = screen.findViewById<SliderView>(R.id.imageSlider)
                        sliderView.sliderAdapter = bannerAdapter
                        sliderView.run {
                            isIndicatorEnabled = true
                            setIndicatorAnimation(IndicatorAnimationType.WORM)
                            setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                        }
                        sliderView.startAutoCycle()
                    } catch (ex: Exception) {
                        screen.bannerLayout!!.visibility = View.GONE
                    }
                } else {
                    screen.bannerLayout!!.visibility = View.GONE
                }

                // Lower banners go into the second slider under the pickDeliver layout, using
                // MiddleSliderAdapter instead of SliderAdapter.
                if (lowerBanner.isNotEmpty()) {
                    try {
                        screen.pickDeliver!!.visibility = View.VISIBLE
                        val bannerAdapter = MiddleSliderAdapter(screen, lowerBanner)
                        val sliderView = screen.findViewById<SliderView>(R.id.imageSlider1)
                        sliderView.sliderAdapter = bannerAdapter
                        sliderView.run {
                            isIndicatorEnabled = true
                            setIndicatorAnimation(IndicatorAnimationType.WORM)
                            setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                        }
                        sliderView.startAutoCycle()
                    } catch (ex: Exception) {
                        screen.pickDeliver!!.visibility = View.GONE
                    }
                } else {
                    screen.pickDeliver!!.visibility = View.GONE
                }
            } else {
                screen.bannerLayout!!.visibility = View.GONE
                screen.pickDeliver!!.visibility = View.GONE
            }

            // Open shops first, then the closed ones
            val topPicksDetails = data.topPicks!!
            val openDetails = ArrayList<ServicesDetails.TopPicks>()
            val closeDetails = ArrayList<ServicesDetails.TopPicks>()
            // Entries with a null shopStatus are skipped entirely; status 1 counts as open and
            // every other number as closed.
            for (picks in topPicksDetails) {
                if (picks.shopStatus != null) {
                    when (picks.shopStatus) {
                        1 -> openDetails.add(picks)
                        else -> closeDetails.add(picks)
                    }
                }
            }
            // Appending the closed list keeps the server's order inside each group.
            openDetails.addAll(closeDetails)

            val stores = ArrayList<ServicesDetails.TopPicks>()
            if (openDetails.isNotEmpty()) {
                // The check index <= 10 keeps indices 0 through 10, so a list of 14 yields 11
                // stores, while a list of 10 or fewer is taken whole.
                if (openDetails.size > 10) {
                    for ((index, restaurant) in openDetails.withIndex()) {
                        if (index <= 10) {
                            stores.add(openDetails[index])
                        }
                    }
                } else {
                    stores.addAll(openDetails)
                }
                if (stores.isNotEmpty()) {
                    screen.layoutTitle2!!.visibility = View.VISIBLE
                    // Five or more stores are split across two horizontal rows; for example 4
                    // stores use a single row.
                    if (stores.isEmpty() || stores.size >= 5) {
                        screen.brandsRecyclerview!!.layoutManager =
                            GridLayoutManager(screen, 2, GridLayoutManager.HORIZONTAL, false)
                    } else {
                        screen.brandsRecyclerview!!.layoutManager =
                            GridLayoutManager(screen, 1, GridLayoutManager.HORIZONTAL, false)
                    }
                    // Adapter construction errors are only logged, leaving the title visible with
                    // whatever adapter the list already had.
                    try {
                        val brandsAdapter = HomeTopBrandsAdapter(screen, stores)
                        screen.brandsRecyclerview!!.adapter = brandsAdapter
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: NegativeArraySizeException) {
                        e.printStackTrace()
                    } catch (e: ArrayStoreException) {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    screen.layoutTitle2!!.visibility = View.GONE
                }
            } else {
                screen.layoutTitle2!!.visibility = View.GONE
            }

            // A non-null deal value is converted to a string and loaded only when it contains an
            // http or https scheme; otherwise the deal and bottom layouts are hidden again.
            val odList = data.dealOfTheDay
            if (odList != null) {

                var images_DOD: GifImageView? = null
                images_DOD = screen.findViewById(R.id.imageSlider2)
                screen.dealLayout!!.visibility = View.VISIBLE
                screen.bottomLayout!!.visibility = View.VISIBLE
                if (odList.toString().contains("http://") || odList.toString()
                        .contains("https://")
                ) {
                    try {
                        // Glide loads asynchronously, so a failed download shows the
                        // banner_loading error drawable rather than reaching these catch blocks,
                        // which only see errors thrown while building the request;
                        // DiskCacheStrategy.DATA caches the fetched source data.
                        Glide.with(screen).load(odList.toString())
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(images_DOD)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    screen.bottomLayout!!.visibility = View.GONE
                    screen.dealLayout!!.visibility = View.GONE
                }

                // The click listener is attached whether or not the image was loaded, and a tap
                // calls dealOfDayRedirection on the screen.
                images_DOD.setOnClickListener {
                    screen.dealOfDayRedirection()
                }
            } else {
                screen.bottomLayout!!.visibility = View.GONE
                screen.dealLayout!!.visibility = View.GONE
            }

            // The subscription banner URL comes from preferences rather than the response, and the
            // force-unwrap below throws if the key yields null.
            val catUrl = screen.appPreferences!!.getString("subscription_banner")
            val img = screen.findViewById<GifImageView>(R.id.subscription_image)


            val login = screen.appPreferences!!.getBool("New_AppLogin")

            // A true New_AppLogin flag shows the subscription layout; false or any other value
            // hides it.
            if(login!! == true) {
                screen.findViewById<RelativeLayout>(R.id.subscription_layout).visibility = View.VISIBLE
            } else {
                screen.findViewById<RelativeLayout>(R.id.subscription_layout).visibility = View.GONE
            }

            // A URL without an http or https scheme hides the layout even after the login flag
            // showed it, so the banner is visible only when both conditions hold.
            if (catUrl!!.contains("http://") || catUrl.contains("https://")
            ) {
                try {
                    Glide.with(screen).load(catUrl)
                        .placeholder(R.drawable.banner_loading)
                        .error(R.drawable.banner_loading)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(img)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                screen.findViewById<RelativeLayout>(R.id.subscription_layout).visibility = View.GONE
            }

            // The services "view all" link opens all services; the subscription image opens
            // SubscriptionRequiredScreen.
            val servicesView = screen.findViewById<View>(R.id.services_view_all)

            // The screen and the code 15 are handed to HomeMainScreenNavClickListener, which
            // decides what the tap does.
            servicesView.setOnClickListener(HomeMainScreenNavClickListener(screen, 15))

            img.setOnClickListener {
                screen.startActivity(
                    Intent(
                        screen,
                        SubscriptionRequiredScreen::class.java
                    )
                )
            }
        } else {
            // A non-2xx response first asks the screen to update its location, then swaps the
            // loading screen for the no-service layout.
            screen.updateLocation()
            screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
            screen.noServiceLayout!!.visibility = View.VISIBLE
            screen.appStoreLayout!!.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<ServicesDetails>, t: Throwable) {
        // On failure the loading screen is hidden and the no-service layout is shown instead
        // of the sections.
        screen.findViewById<LinearLayout>(R.id.loading_screen).visibility = View.GONE
        screen.noServiceLayout!!.visibility = View.VISIBLE
        screen.appStoreLayout!!.visibility = View.GONE
    }
}
