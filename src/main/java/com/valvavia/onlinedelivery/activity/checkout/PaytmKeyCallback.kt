/*
 * Handles the reply to a Retrofit call that returns a GetAPIKey, copying string settings from the
 * response's contentList into the appPreferences of the PaymentSelection passed in. onResponse
 * checks the HTTP status and the presence of contentList once, then walks a fixed list of fields,
 * storing each under its own preference key, which often differs from the field name. Most fields
 * are written only when non-null and non-empty, so a missing value leaves whatever was stored
 * before, while two fields instead reset or fall back to a default. onFailure changes nothing, so
 * the preferences keep their last successful values.
 */
package com.valvavia.onlinedelivery.activity.checkout

import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * selection is used only to reach its appPreferences, and every write goes through setStr with a
 * string key and value.
 */
class PaytmKeyCallback (private val selection: PaymentSelection) : Callback<GetAPIKey> {
    /**
     * Retrofit calls this for any HTTP reply, including error statuses, which is why isSuccessful
     * is checked before the body is read.
     */
    override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
        // Nothing is written unless the HTTP status is successful and the body carries a
        // contentList.
        if (response.isSuccessful && response.body()?.contentList != null) {
            // Every later body()!! and contentList!! relies on the outer check having found both
            // non-null. The stored key here is UPIPAYEE rather than the field name, so readers
            // must look up that string.
            if (response.body()!!.contentList!!.UPIKey != null) {
                if (response.body()!!.contentList!!.UPIKey != "") {
                    selection.appPreferences.setStr(
                            "UPIPAYEE",
                            response.body()!!.contentList!!.UPIKey
                    )
                }
            }
            // Unlike most fields, subscription_banner is overwritten with an empty string when the
            // server sends null or "", so an earlier banner value does not survive a response that
            // omits it.
            if (response.body()!!.contentList!!.subscription_banner != null) {
                if (response.body()!!.contentList!!.subscription_banner != "") {
                    selection.appPreferences.setStr(
                            "subscription_banner",
                            response.body()!!.contentList!!.subscription_banner
                    )
                } else {
                    selection.appPreferences.setStr("subscription_banner", "")
                }
            } else {
                selection.appPreferences.setStr("subscription_banner", "")
            }
            if (response.body()!!.contentList!!.join_as_delivery_man_link != null) {
                if (response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                    selection.appPreferences.setStr(
                            "join_as_delivery_man_link",
                            response.body()!!.contentList!!.join_as_delivery_man_link
                    )
                }
            }
            if (response.body()!!.contentList!!.open_store_link != null) {
                if (response.body()!!.contentList!!.open_store_link != "") {
                    selection.appPreferences.setStr(
                            "open_store_link",
                            response.body()!!.contentList!!.open_store_link
                    )
                }
            }
            // upiMerchant is stored under UPIPAYEECODE, alongside the UPIPAYEE value written from
            // UPIKey.
            if (response.body()!!.contentList!!.upiMerchant != null) {
                if (response.body()!!.contentList!!.upiMerchant != "") {
                    selection.appPreferences.setStr(
                            "UPIPAYEECODE",
                            response.body()!!.contentList!!.upiMerchant
                    )
                }
            }
            // mapKey, merchantID and merchantKey are stored under GoogleMapKey,
            // ProductionMerchantID and ProductionMerchantKey respectively.
            if (response.body()!!.contentList!!.mapKey != null) {
                if (response.body()!!.contentList!!.mapKey != "") {
                    selection.appPreferences.setStr(
                            "GoogleMapKey",
                            response.body()!!.contentList!!.mapKey
                    )
                }
            }
            if (response.body()!!.contentList!!.merchantID != null) {
                if (response.body()!!.contentList!!.merchantID != "") {
                    selection.appPreferences.setStr(
                            "ProductionMerchantID",
                            response.body()!!.contentList!!.merchantID
                    )
                }
            }
            if (response.body()!!.contentList!!.merchantKey != null) {
                if (response.body()!!.contentList!!.merchantKey != "") {
                    selection.appPreferences.setStr(
                            "ProductionMerchantKey",
                            response.body()!!.contentList!!.merchantKey
                    )
                }
            }
            // Cart_Limit is written on every successful response: it gets the server's cartCount
            // when that is present and non-empty, otherwise "25". For example, a response with
            // cartCount null stores "25", replacing any earlier limit.
            if (response.body()!!.contentList!!.cartCount != null) {
                if (response.body()!!.contentList!!.cartCount != "") {
                    selection.appPreferences.setStr(
                            "Cart_Limit",
                            response.body()!!.contentList!!.cartCount
                    )
                } else {
                    selection.appPreferences.setStr("Cart_Limit", "25")
                }
            } else {
                selection.appPreferences.setStr("Cart_Limit", "25")
            }
            if (response.body()!!.contentList!!.whatsapp != null) {
                if (response.body()!!.contentList!!.whatsapp != "") {
                    selection.appPreferences.setStr(
                            "WHATSAPP",
                            response.body()!!.contentList!!.whatsapp
                    )
                }
            }
            // The two wallet limits pass through toString() before being stored under WALLETLimit
            // and MAXWALLETLimit. As with the other fields, null or "" leaves the previous limit
            // in place.
            if (response.body()!!.contentList!!.minimum_wallet_order != null) {
                if (response.body()!!.contentList!!.minimum_wallet_order != "") {
                    selection.appPreferences.setStr(
                            "WALLETLimit",
                            response.body()!!.contentList!!.minimum_wallet_order.toString()
                    )
                }
            }
            if (response.body()!!.contentList!!.maximum_wallet_amount != null) {
                if (response.body()!!.contentList!!.maximum_wallet_amount != "") {
                    selection.appPreferences.setStr(
                            "MAXWALLETLimit",
                            response.body()!!.contentList!!.maximum_wallet_amount.toString()
                    )
                }
            }
            if (response.body()!!.contentList!!.facebook != null) {
                if (response.body()!!.contentList!!.facebook != "") {
                    selection.appPreferences.setStr(
                            "FACEBOOK",
                            response.body()!!.contentList!!.facebook
                    )
                }
            }
            if (response.body()!!.contentList!!.instagram != null) {
                if (response.body()!!.contentList!!.instagram != "") {
                    selection.appPreferences.setStr(
                            "INSTAGRAM",
                            response.body()!!.contentList!!.instagram
                    )
                }
            }
            // paytmid and paytmkey use their own field names, in lowercase, as preference keys,
            // unlike the payment values above.
            if (response.body()!!.contentList!!.paytmid != null) {
                if (response.body()!!.contentList!!.paytmid != "") {
                    selection.appPreferences.setStr(
                            "paytmid",
                            response.body()!!.contentList!!.paytmid
                    )
                }
            }
            if (response.body()!!.contentList!!.paytmkey != null) {
                if (response.body()!!.contentList!!.paytmkey != "") {
                    selection.appPreferences.setStr(
                            "paytmkey",
                            response.body()!!.contentList!!.paytmkey
                    )
                }
            }
            if (response.body()!!.contentList!!.preOrderImage != null) {
                if (response.body()!!.contentList!!.preOrderImage != "") {
                    selection.appPreferences.setStr(
                            "PreOrderImage",
                            response.body()!!.contentList!!.preOrderImage
                    )
                }
            }
            // dealOfTheDayBanner is stored as DEAL_DAY. Each key is written at most once per
            // response, so no later branch overrides an earlier one.
            if (response.body()!!.contentList!!.dealOfTheDayBanner != null) {
                if (response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                    selection.appPreferences.setStr(
                            "DEAL_DAY",
                            response.body()!!.contentList!!.dealOfTheDayBanner
                    )
                }
            }
        }
    }

    /**
     * Because nothing is written here, a failed fetch leaves Cart_Limit and subscription_banner as
     * they were, even though a successful response with empty values would have reset them.
     */
    override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
        // Failures are ignored; stored values stay unchanged.
    }
}
