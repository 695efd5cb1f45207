/*
 * Copies configuration values from an API response into the app preferences of the
 * LoadingLocationScreen passed in, under fixed string keys. Retrofit calls onResponse, which
 * writes only when the response succeeded and its body holds a non-null contentList. Most fields
 * are written only when non-null and non-empty, so an absent field keeps whatever value was stored
 * before. The subscription banner and cart limit are the exceptions: they are cleared or reset to
 * a default instead. The screen's appPreferences must already be set when a response arrives,
 * since every write goes through it with !!.
 */
package com.valvavia.onlinedelivery.activity.location

import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Stores the keys and links returned by the API key request in the app preferences.
internal class AppUpdateCallback(private val currentObject: LoadingLocationScreen) :
    Callback<GetAPIKey?> {
    /**
     * The field checks are independent, so a missing field never stops the ones after it from
     * being written.
     */
    override fun onResponse(call: Call<GetAPIKey?>, response: Response<GetAPIKey?>) {
        // Only a successful response writes anything; one with a null body or null contentList is
        // skipped.
        if (response.isSuccessful && response.body()?.contentList != null) {
            // Preference keys do not always match field names: UPIKey is stored under "UPIPAYEE",
            // and readers must use that key.
            if (response.body()!!.contentList!!.UPIKey != null && response.body()!!.contentList!!.UPIKey != "") {
                currentObject.appPreferences!!.setStr(
                    "UPIPAYEE",
                    response.body()!!.contentList!!.UPIKey
                )
            }

            // Unlike most fields, a null or empty banner overwrites the stored value with "", so a
            // banner saved by an earlier response is not kept once the server stops sending it.
            if (response.body()!!.contentList!!.subscription_banner != null && response.body()!!.contentList!!.subscription_banner != "") {
                currentObject.appPreferences!!.setStr(
                    "subscription_banner",
                    response.body()!!.contentList!!.subscription_banner
                )
            } else {
                currentObject.appPreferences!!.setStr("subscription_banner", "")
            }
            if (response.body()!!.contentList!!.join_as_delivery_man_link != null && response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                currentObject.appPreferences!!.setStr(
                    "join_as_delivery_man_link",
                    response.body()!!.contentList!!.join_as_delivery_man_link
                )
            }

            if (response.body()!!.contentList!!.open_store_link != null && response.body()!!.contentList!!.open_store_link != "") {
                currentObject.appPreferences!!.setStr(
                    "open_store_link",
                    response.body()!!.contentList!!.open_store_link
                )
            }
            // upiMerchant is stored under "UPIPAYEECODE", next to the "UPIPAYEE" value written
            // above.
            if (response.body()!!.contentList!!.upiMerchant != null && response.body()!!.contentList!!.upiMerchant != "") {
                currentObject.appPreferences!!.setStr(
                    "UPIPAYEECODE",
                    response.body()!!.contentList!!.upiMerchant
                )
            }

            // mapKey is stored under "GoogleMapKey", and merchantID and merchantKey below are
            // stored under the "Production…" keys.
            if (response.body()!!.contentList!!.mapKey != null && response.body()!!.contentList!!.mapKey != "") {
                currentObject.appPreferences!!.setStr(
                    "GoogleMapKey",
                    response.body()!!.contentList!!.mapKey
                )
            }

            if (response.body()!!.contentList!!.merchantID != null && response.body()!!.contentList!!.merchantID != "") {
                currentObject.appPreferences!!.setStr(
                    "ProductionMerchantID",
                    response.body()!!.contentList!!.merchantID
                )
            }

            if (response.body()!!.contentList!!.merchantKey != null && response.body()!!.contentList!!.merchantKey != "") {
                currentObject.appPreferences!!.setStr(
                    "ProductionMerchantKey",
                    response.body()!!.contentList!!.merchantKey
                )
            }
            // Cart_Limit always gets a value after a successful response. For example, cartCount
            // "10" stores "10", while null or "" stores "25".
            if (response.body()!!.contentList!!.cartCount != null && response.body()!!.contentList!!.cartCount != "") {
                currentObject.appPreferences!!.setStr(
                    "Cart_Limit",
                    response.body()!!.contentList!!.cartCount
                )
            } else {
                currentObject.appPreferences!!.setStr("Cart_Limit", "25")
            }

            // This field is compared with "", so it is a String and toString() stores the same
            // text under "WALLETLimit". The same applies to maximum_wallet_amount under
            // "MAXWALLETLimit".
            if (response.body()!!.contentList!!.minimum_wallet_order != null && response.body()!!.contentList!!.minimum_wallet_order != "") {
                currentObject.appPreferences!!.setStr(
                    "WALLETLimit",
                    response.body()!!.contentList!!.minimum_wallet_order.toString()
                )
            }
            if (response.body()!!.contentList!!.maximum_wallet_amount != null && response.body()!!.contentList!!.maximum_wallet_amount != "") {
                currentObject.appPreferences!!.setStr(
                    "MAXWALLETLimit",
                    response.body()!!.contentList!!.maximum_wallet_amount.toString()
                )
            }

            // The social links are stored under upper-case keys: WHATSAPP, FACEBOOK and INSTAGRAM.
            // Each keeps its old value when absent.
            if (response.body()!!.contentList!!.whatsapp != null && response.body()!!.contentList!!.whatsapp != "") {
                currentObject.appPreferences!!.setStr(
                    "WHATSAPP",
                    response.body()!!.contentList!!.whatsapp
                )
            }

            if (response.body()!!.contentList!!.facebook != null && response.body()!!.contentList!!.facebook != "") {
                currentObject.appPreferences!!.setStr(
                    "FACEBOOK",
                    response.body()!!.contentList!!.facebook
                )
            }
            if (response.body()!!.contentList!!.instagram != null && response.body()!!.contentList!!.instagram != "") {
                currentObject.appPreferences!!.setStr(
                    "INSTAGRAM",
                    response.body()!!.contentList!!.instagram
                )
            }
            // paytmid and paytmkey are stored under their own field names.
            if (response.body()!!.contentList!!.paytmid != null && response.body()!!.contentList!!.paytmid != "") {
                currentObject.appPreferences!!.setStr(
                    "paytmid",
                    response.body()!!.contentList!!.paytmid
                )
            }
            if (response.body()!!.contentList!!.paytmkey != null && response.body()!!.contentList!!.paytmkey != "") {
                currentObject.appPreferences!!.setStr(
                    "paytmkey",
                    response.body()!!.contentList!!.paytmkey
                )
            }
            // The pre-order image and the deal-of-the-day banner ("DEAL_DAY") follow the
            // keep-when-absent rule, unlike subscription_banner.
            if (response.body()!!.contentList!!.preOrderImage != null && response.body()!!.contentList!!.preOrderImage != "") {
                currentObject.appPreferences!!.setStr(
                    "PreOrderImage",
                    response.body()!!.contentList!!.preOrderImage
                )

            }
            if (response.body()!!.contentList!!.dealOfTheDayBanner != null && response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                currentObject.appPreferences!!.setStr(
                    "DEAL_DAY",
                    response.body()!!.contentList!!.dealOfTheDayBanner
                )

            }

        }
    }

    /**
     * On a network failure nothing is written. Earlier values stay as they were, and fallbacks
     * such as the "25" cart limit are not applied.
     */
    override fun onFailure(call: Call<GetAPIKey?>, t: Throwable) {

    }
}
