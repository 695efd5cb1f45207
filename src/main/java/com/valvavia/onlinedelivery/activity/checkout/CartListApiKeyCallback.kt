/*
 * Handles the Retrofit response carrying the app's configuration and copies each non-empty
 * contentList field into the CartListActivity's appPreferences under a fixed key. Each field is
 * checked on its own, so one response can update some keys and leave others as they were. On a
 * response that is successful and has a contentList, subscription_banner and Cart_Limit are always
 * written. When their fields are null or empty, subscription_banner is cleared to an empty string
 * and Cart_Limit falls back to "25". The activity's appPreferences must be set before this
 * callback runs.
 */
package com.valvavia.onlinedelivery.activity.checkout

import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Stores the non-empty configuration values from the API key response in the app preferences.
class CartListApiKeyCallback(private val activity: CartListActivity) : Callback<GetAPIKey> {
    /**
     * Only a successful response updates preferences; on an error status every stored value stays
     * as it was, and so does a successful response without a body or contentList.
     */
    override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
        if (response.isSuccessful && response.body()?.contentList != null) {
            // A field is stored only if it is neither null nor empty, so a blank field never
            // overwrites a value saved earlier; UPIKey is saved under UPIPAYEE.
            if (response.body()!!.contentList!!.UPIKey != null && response.body()!!.contentList!!.UPIKey != "") {
                activity.appPreferences!!.setStr(
                    "UPIPAYEE",
                    response.body()!!.contentList!!.UPIKey
                )
            }

            // Unlike most fields, an absent banner clears the stored one, so a banner saved
            // earlier does not outlive its removal from the response.
            if (response.body()!!.contentList!!.subscription_banner != null && response.body()!!.contentList!!.subscription_banner != "") {
                activity.appPreferences!!.setStr(
                    "subscription_banner",
                    response.body()!!.contentList!!.subscription_banner
                )
            } else {
                activity.appPreferences!!.setStr("subscription_banner", "")
            }

            if (response.body()!!.contentList!!.join_as_delivery_man_link != null && response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                activity.appPreferences!!.setStr(
                    "join_as_delivery_man_link",
                    response.body()!!.contentList!!.join_as_delivery_man_link
                )
            }

            if (response.body()!!.contentList!!.open_store_link != null && response.body()!!.contentList!!.open_store_link != "") {
                activity.appPreferences!!.setStr(
                    "open_store_link",
                    response.body()!!.contentList!!.open_store_link
                )
            }

            // upiMerchant is stored under UPIPAYEECODE, alongside the UPIPAYEE value taken from
            // UPIKey.
            if (response.body()!!.contentList!!.upiMerchant != null && response.body()!!.contentList!!.upiMerchant != "") {
                activity.appPreferences!!.setStr(
                    "UPIPAYEECODE",
                    response.body()!!.contentList!!.upiMerchant
                )
            }

            // Stored key names differ from field names here: mapKey goes to GoogleMapKey,
            // merchantID and merchantKey to ProductionMerchantID and ProductionMerchantKey.
            if (response.body()!!.contentList!!.mapKey != null && response.body()!!.contentList!!.mapKey != "") {
                activity.appPreferences!!.setStr(
                    "GoogleMapKey",
                    response.body()!!.contentList!!.mapKey
                )
            }

            if (response.body()!!.contentList!!.merchantID != null && response.body()!!.contentList!!.merchantID != "") {
                activity.appPreferences!!.setStr(
                    "ProductionMerchantID",
                    response.body()!!.contentList!!.merchantID
                )
            }

            if (response.body()!!.contentList!!.merchantKey != null && response.body()!!.contentList!!.merchantKey != "") {
                activity.appPreferences!!.setStr(
                    "ProductionMerchantKey",
                    response.body()!!.contentList!!.merchantKey
                )
            }

            // cartCount is kept as text; for example, a cartCount of "10" stores "10", while null
            // or "" stores the default "25".
            if (response.body()!!.contentList!!.cartCount != null && response.body()!!.contentList!!.cartCount != "") {
                activity.appPreferences!!.setStr(
                    "Cart_Limit",
                    response.body()!!.contentList!!.cartCount
                )
            } else {
                activity.appPreferences!!.setStr("Cart_Limit", "25")
            }

            // The wallet limits are converted with toString before storing, so the preference
            // holds their text form.
            if (response.body()!!.contentList!!.minimum_wallet_order != null && response.body()!!.contentList!!.minimum_wallet_order != "") {
                activity.appPreferences!!.setStr(
                    "WALLETLimit",
                    response.body()!!.contentList!!.minimum_wallet_order.toString()
                )
            }

            if (response.body()!!.contentList!!.maximum_wallet_amount != null && response.body()!!.contentList!!.maximum_wallet_amount != "") {
                activity.appPreferences!!.setStr(
                    "MAXWALLETLimit",
                    response.body()!!.contentList!!.maximum_wallet_amount.toString()
                )
            }

            // WHATSAPP, FACEBOOK and INSTAGRAM follow the keep-previous-on-empty rule, like most
            // keys.
            if (response.body()!!.contentList!!.whatsapp != null && response.body()!!.contentList!!.whatsapp != "") {
                activity.appPreferences!!.setStr("WHATSAPP", response.body()!!.contentList!!.whatsapp)
            }

            if (response.body()!!.contentList!!.facebook != null && response.body()!!.contentList!!.facebook != "") {
                activity.appPreferences!!.setStr("FACEBOOK", response.body()!!.contentList!!.facebook)
            }

            if (response.body()!!.contentList!!.instagram != null && response.body()!!.contentList!!.instagram != "") {
                activity.appPreferences!!.setStr(
                    "INSTAGRAM",
                    response.body()!!.contentList!!.instagram
                )
            }


            // paytmid and paytmkey are stored under keys with the same names as their fields.
            if (response.body()!!.contentList!!.paytmid != null && response.body()!!.contentList!!.paytmid != "") {
                activity.appPreferences!!.setStr("paytmid", response.body()!!.contentList!!.paytmid)
            }


            if (response.body()!!.contentList!!.paytmkey != null && response.body()!!.contentList!!.paytmkey != "") {
                activity.appPreferences!!.setStr("paytmkey", response.body()!!.contentList!!.paytmkey)
            }


            if (response.body()!!.contentList!!.preOrderImage != null && response.body()!!.contentList!!.preOrderImage != "") {
                activity.appPreferences!!.setStr(
                    "PreOrderImage",
                    response.body()!!.contentList!!.preOrderImage
                )
            }
            // dealOfTheDayBanner goes to DEAL_DAY; unlike subscription_banner, an empty value here
            // keeps the previously stored banner.
            if (response.body()!!.contentList!!.dealOfTheDayBanner != null && response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                activity.appPreferences!!.setStr(
                    "DEAL_DAY",
                    response.body()!!.contentList!!.dealOfTheDayBanner
                )
            }

        }
    }

    /**
     * Network or parsing failures leave every stored preference unchanged and report nothing to
     * the activity.
     */
    override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {

    }

}
