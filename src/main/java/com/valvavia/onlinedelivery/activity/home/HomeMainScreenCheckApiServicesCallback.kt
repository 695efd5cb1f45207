/*
 * Handles the home screen's settings response by copying each string field of the body's
 * contentList into the screen's appPreferences under fixed keys. When a field is null or empty,
 * some keys are reset to a default: "0" for minimum_convertible_points, "25" for Cart_Limit, and
 * "" for subscription_banner and minimum_points. The other keys are left alone, so a value saved
 * by an earlier response stays. Two fields also change the screen directly: delivery_content shows
 * or hides the deliveryContent text, and pickupDropImage is loaded into pickup_drop_img with
 * Glide. A non-successful response or a network failure writes nothing.
 */
package com.valvavia.onlinedelivery.activity.home

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R
import com.valvavia.onlinedelivery.model.GetAPIKey
import pl.droidsonroids.gif.GifImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback keeps the HomeMainScreen it was built with and reaches into its appPreferences and
 * views. The screen's appPreferences must already be set when a successful response arrives, or
 * the !! access throws a NullPointerException.
 */
class HomeMainScreenCheckApiServicesCallback(private val mainScreen: HomeMainScreen) : Callback<GetAPIKey> {
    override fun onResponse(call: Call<GetAPIKey?>, response: Response<GetAPIKey?>) {
        // Only a successful HTTP status goes on. The body is re-read with !! for every field, so a
        // successful response with a null body throws instead of being skipped.
        if (response.isSuccessful) {
            // Every field follows this null-then-empty check. Here a failed check writes nothing,
            // so an earlier UPIPAYEE value survives a response that omits UPIKey.
            if (response.body()!!.contentList.UPIKey != null) {
                if (response.body()!!.contentList.UPIKey != "") {
                    mainScreen.appPreferences!!.setStr("UPIPAYEE", response.body()!!.contentList.UPIKey)
                }
            }
            // subscription_banner is always written: a null or "" field stores "", so a banner the
            // server stops sending is also cleared locally.
            if (response.body()!!.contentList.subscription_banner != null) {
                if (response.body()!!.contentList.subscription_banner != "") {
                    mainScreen.appPreferences!!.setStr("subscription_banner", response.body()!!.contentList.subscription_banner)
                } else {
                    mainScreen.appPreferences!!.setStr("subscription_banner", "")
                }
            } else {
                mainScreen.appPreferences!!.setStr("subscription_banner", "")
            }
            // A missing minimum_convertible_points stores "0" rather than "". For example, a null
            // field leaves "0" in preferences, so later readers still get a number string.
            if (response.body()!!.contentList.minimum_convertible_points != null) {
                if (response.body()!!.contentList.minimum_convertible_points != "") {
                    mainScreen.appPreferences!!.setStr("minimum_convertible_points", response.body()!!.contentList.minimum_convertible_points)
                } else {
                    mainScreen.appPreferences!!.setStr("minimum_convertible_points", "0")
                }
            } else {
                mainScreen.appPreferences!!.setStr("minimum_convertible_points", "0")
            }
            // minimum_points has no numeric default: null and "" both store an empty string.
            if (response.body()!!.contentList.minimum_points != null) {
                if (response.body()!!.contentList.minimum_points != "") {
                    mainScreen.appPreferences!!.setStr("minimum_points", response.body()!!.contentList.minimum_points)
                } else {
                    mainScreen.appPreferences!!.setStr("minimum_points", "")
                }
            } else {
                mainScreen.appPreferences!!.setStr("minimum_points", "")
            }
            // The links, UPIPAYEECODE, map key and merchant values below use the keep-old-value
            // pattern. They are written only when present and not empty.
            if (response.body()!!.contentList.join_as_delivery_man_link != null) {
                if (response.body()!!.contentList.join_as_delivery_man_link != "") {
                    mainScreen.appPreferences!!.setStr("join_as_delivery_man_link", response.body()!!.contentList.join_as_delivery_man_link)
                }
            }
            if (response.body()!!.contentList.open_store_link != null) {
                if (response.body()!!.contentList.open_store_link != "") {
                    mainScreen.appPreferences!!.setStr("open_store_link", response.body()!!.contentList.open_store_link)
                }
            }
            if (response.body()!!.contentList.upiMerchant != null) {
                if (response.body()!!.contentList.upiMerchant != "") {
                    mainScreen.appPreferences!!.setStr("UPIPAYEECODE", response.body()!!.contentList.upiMerchant)
                }
            }
            // Visibility is recomputed on each response. A non-empty value is stored first and
            // then read back from preferences into the TextView. A null or "" value hides the view
            // but leaves the previously stored delivery_content in place.
            if (response.body()!!.contentList.delivery_content != null) {
                if (response.body()!!.contentList.delivery_content != "") {
                    mainScreen.appPreferences!!.setStr("delivery_content", response.body()!!.contentList.delivery_content)
                    (mainScreen.findViewById<View>(R.id.deliveryContent) as TextView).visibility = View.VISIBLE
                    (mainScreen.findViewById<View>(R.id.deliveryContent) as TextView).text = mainScreen.appPreferences!!.getStr("delivery_content").toString()
                } else {
                    (mainScreen.findViewById<View>(R.id.deliveryContent) as TextView).visibility = View.GONE
                }
            } else {
                (mainScreen.findViewById<View>(R.id.deliveryContent) as TextView).visibility = View.GONE
            }
            if (response.body()!!.contentList.mapKey != null) {
                if (response.body()!!.contentList.mapKey != "") {
                    mainScreen.appPreferences!!.setStr("GoogleMapKey", response.body()!!.contentList.mapKey)
                }
            }
            if (response.body()!!.contentList.merchantID != null) {
                if (response.body()!!.contentList.merchantID != "") {
                    mainScreen.appPreferences!!.setStr("ProductionMerchantID", response.body()!!.contentList.merchantID)
                }
            }
            if (response.body()!!.contentList.merchantKey != null) {
                if (response.body()!!.contentList.merchantKey != "") {
                    mainScreen.appPreferences!!.setStr("ProductionMerchantKey", response.body()!!.contentList.merchantKey)
                }
            }
            // Cart_Limit always ends up set after a successful response. A server value is stored
            // as given; null or "" falls back to "25".
            if (response.body()!!.contentList.cartCount != null) {
                if (response.body()!!.contentList.cartCount != "") {
                    mainScreen.appPreferences!!.setStr("Cart_Limit", response.body()!!.contentList.cartCount)
                } else {
                    mainScreen.appPreferences!!.setStr("Cart_Limit", "25")
                }
            } else {
                mainScreen.appPreferences!!.setStr("Cart_Limit", "25")
            }
            // The two wallet limits go through toString() before being stored under WALLETLimit
            // and MAXWALLETLimit, and only when present and not empty.
            if (response.body()!!.contentList.minimum_wallet_order != null) {
                if (response.body()!!.contentList.minimum_wallet_order != "") {
                    mainScreen.appPreferences!!.setStr("WALLETLimit", response.body()!!.contentList.minimum_wallet_order.toString())
                }
            }
            if (response.body()!!.contentList.maximum_wallet_amount != null) {
                if (response.body()!!.contentList.maximum_wallet_amount != "") {
                    mainScreen.appPreferences!!.setStr("MAXWALLETLimit", response.body()!!.contentList.maximum_wallet_amount.toString())
                }
            }
            // The WHATSAPP, FACEBOOK and INSTAGRAM values, then paytmid and paytmkey, are stored
            // only when non-empty. An omitted field keeps the earlier stored value.
            if (response.body()!!.contentList.whatsapp != null) {
                if (response.body()!!.contentList.whatsapp != "") {
                    mainScreen.appPreferences!!.setStr("WHATSAPP", response.body()!!.contentList.whatsapp)
                }
            }
            if (response.body()!!.contentList.facebook != null) {
                if (response.body()!!.contentList.facebook != "") {
                    mainScreen.appPreferences!!.setStr("FACEBOOK", response.body()!!.contentList.facebook)
                }
            }
            if (response.body()!!.contentList.instagram != null) {
                if (response.body()!!.contentList.instagram != "") {
                    mainScreen.appPreferences!!.setStr("INSTAGRAM", response.body()!!.contentList.instagram)
                }
            }
            if (response.body()!!.contentList.paytmid != null) {
                if (response.body()!!.contentList.paytmid != "") {
                    mainScreen.appPreferences!!.setStr("paytmid", response.body()!!.contentList.paytmid)
                }
            }
            if (response.body()!!.contentList.paytmkey != null) {
                if (response.body()!!.contentList.paytmkey != "") {
                    mainScreen.appPreferences!!.setStr("paytmkey", response.body()!!.contentList.paytmkey)
                }
            }
            // PreOrderImage and DEAL_DAY only record the values in preferences. Unlike
            // pickupDropImage, nothing here loads them into a view.
            if (response.body()!!.contentList.preOrderImage != null) {
                if (response.body()!!.contentList.preOrderImage != "") {
                    mainScreen.appPreferences!!.setStr("PreOrderImage", response.body()!!.contentList.preOrderImage)
                }
            }
            if (response.body()!!.contentList.dealOfTheDayBanner != null) {
                if (response.body()!!.contentList.dealOfTheDayBanner != "") {
                    mainScreen.appPreferences!!.setStr("DEAL_DAY", response.body()!!.contentList.dealOfTheDayBanner)
                }
            }
            // pickupDropImage is both saved under PICKUPDROPIMAGE and displayed right away. A null
            // or empty value leaves the view showing whatever it already had.
            if (response.body()!!.contentList.pickupDropImage != null) {
                if (response.body()!!.contentList.pickupDropImage != "") {
                    mainScreen.appPreferences!!.setStr("PICKUPDROPIMAGE", response.body()!!.contentList.pickupDropImage)
                    val pickupDropView = mainScreen.findViewById<View>(R.id.pickup_drop_img) as GifImageView
                    // Glide.with rejects an activity that is already destroyed, which can happen
                    // if the response arrives after the screen closes. Such errors are only
                    // printed. Because this is the last step, a failure here cannot skip any other
                    // preference writes.
                    try {
                        // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so a
                        // later load of the same value can come from the cache.
                        Glide.with(mainScreen).load(response.body()!!.contentList.pickupDropImage).diskCacheStrategy(DiskCacheStrategy.DATA).into(pickupDropView)
                    } catch (e: IllegalArgumentException) {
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
            }
        }
    }

    /**
     * Network or conversion failures are ignored. Preferences keep the values from the last
     * successful response, and the views keep their current state.
     */
    override fun onFailure(call: Call<GetAPIKey?>, t: Throwable) {}
}
