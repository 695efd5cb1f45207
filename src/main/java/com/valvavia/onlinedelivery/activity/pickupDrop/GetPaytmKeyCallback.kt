/*
 * Retrofit callback that copies the settings in a GetAPIKey response into the preferences held by
 * the PickupDropPaymentSelection it was built with. On a successful response with a contentList,
 * each field is checked in a fixed order and written with setStr under its own preference name,
 * which often differs from the field name. Most fields are written only when they are neither null
 * nor empty, so an earlier stored value survives a missing one. subscription_banner and Cart_Limit
 * are instead reset to a default. The selection's appPreferences must be set before a response
 * arrives, or the !! dereferences throw NullPointerException.
 */
package com.valvavia.onlinedelivery.activity.pickupDrop

import com.valvavia.onlinedelivery.model.GetAPIKey
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Stores the payment keys, links and limits returned by the API key request in the app preferences.
class GetPaytmKeyCallback(private val selection: PickupDropPaymentSelection) : Callback<GetAPIKey> {
    /**
     * Every branch below reads response.body() again; Retrofit's Response keeps the converted
     * body, so each call returns the same object that the guard above checked.
     */
    override fun onResponse(call: Call<GetAPIKey>, response: Response<GetAPIKey>) {
        // isSuccessful is true only for HTTP 200-299; any other status writes nothing, so every
        // key keeps whatever was stored before, as it does without a body or contentList.
        if (response.isSuccessful && response.body()?.contentList != null) {
            // The null test and the empty-string test are nested, so only a present, non-empty
            // UPIKey overwrites UPIPAYEE; otherwise the previous value stays.
            if (response.body()!!.contentList!!.UPIKey != null) {
                if (response.body()!!.contentList!!.UPIKey != "") {
                    val contentList = response.body()!!.contentList!!
                    var UPIPAYEE = contentList!!.UPIKey
                    selection.appPreferences!!.setStr("UPIPAYEE", UPIPAYEE)
                }
            }
            // Unlike most fields, a null or empty subscription_banner writes "" rather than
            // leaving the key alone, so a banner saved from an earlier response is cleared.
            if (response.body()!!.contentList!!.subscription_banner != null) {
                if (response.body()!!.contentList!!.subscription_banner != "") {
                    val contentList = response.body()!!.contentList!!
                    var subscription_banner = contentList!!.subscription_banner
                    selection.appPreferences!!.setStr("subscription_banner", subscription_banner)
                } else {
                    selection.appPreferences!!.setStr("subscription_banner", "")
                }
            } else {
                selection.appPreferences!!.setStr("subscription_banner", "")
            }
            // join_as_delivery_man_link and open_store_link follow the keep-previous rule: an
            // empty or absent link does not erase a stored one.
            if (response.body()!!.contentList!!.join_as_delivery_man_link != null) {
                if (response.body()!!.contentList!!.join_as_delivery_man_link != "") {
                    val contentList = response.body()!!.contentList!!
                    var join_as_delivery_man_link = contentList!!.join_as_delivery_man_link
                    selection.appPreferences!!.setStr("join_as_delivery_man_link", join_as_delivery_man_link)
                }
            }
            if (response.body()!!.contentList!!.open_store_link != null) {
                if (response.body()!!.contentList!!.open_store_link != "") {
                    val contentList = response.body()!!.contentList!!
                    var open_store_link = contentList!!.open_store_link
                    selection.appPreferences!!.setStr("open_store_link", open_store_link)
                }
            }
            // upiMerchant is stored under UPIPAYEECODE, beside UPIKey's UPIPAYEE; code reading it
            // must use the preference name, not the field name.
            if (response.body()!!.contentList!!.upiMerchant != null) {
                if (response.body()!!.contentList!!.upiMerchant != "") {
                    val contentList = response.body()!!.contentList!!
                    var UPIPAYEECODE = contentList!!.upiMerchant
                    selection.appPreferences!!.setStr("UPIPAYEECODE", UPIPAYEECODE)
                }
            }
            // mapKey is saved as GoogleMapKey.
            if (response.body()!!.contentList!!.mapKey != null) {
                if (response.body()!!.contentList!!.mapKey != "") {
                    val contentList = response.body()!!.contentList!!
                    var mapKey = contentList!!.mapKey
                    selection.appPreferences!!.setStr("GoogleMapKey", mapKey)
                }
            }
            // merchantID and merchantKey are saved under the names ProductionMerchantID and
            // ProductionMerchantKey.
            if (response.body()!!.contentList!!.merchantID != null) {
                if (response.body()!!.contentList!!.merchantID != "") {
                    val contentList = response.body()!!.contentList!!
                    var merchantID = contentList!!.merchantID
                    selection.appPreferences!!.setStr("ProductionMerchantID", merchantID)
                }
            }
            if (response.body()!!.contentList!!.merchantKey != null) {
                if (response.body()!!.contentList!!.merchantKey != "") {
                    val contentList = response.body()!!.contentList!!
                    var merchantKey = contentList!!.merchantKey
                    selection.appPreferences!!.setStr("ProductionMerchantKey", merchantKey)
                }
            }
            // Cart_Limit always gets a value here. A cartCount of "40" stores "40", while null or
            // "" stores "25". The text is stored as is, without checking that it is a number.
            if (response.body()!!.contentList!!.cartCount != null) {
                if (response.body()!!.contentList!!.cartCount != "") {
                    val contentList = response.body()!!.contentList!!
                    var cartCount = contentList!!.cartCount
                    selection.appPreferences!!.setStr("Cart_Limit", cartCount)
                } else {
                    selection.appPreferences!!.setStr("Cart_Limit", "25")
                }
            } else {
                selection.appPreferences!!.setStr("Cart_Limit", "25")
            }
            // whatsapp, facebook and instagram are stored under upper-case keys and are only
            // overwritten by non-empty values.
            if (response.body()!!.contentList!!.whatsapp != null) {
                if (response.body()!!.contentList!!.whatsapp != "") {
                    val contentList = response.body()!!.contentList!!
                    var whatsapp = contentList!!.whatsapp
                    selection.appPreferences!!.setStr("WHATSAPP", whatsapp)
                }
            }
            // minimum_wallet_order is kept as text under WALLETLimit through toString(); an empty
            // or absent value leaves the earlier limit in place.
            if (response.body()!!.contentList!!.minimum_wallet_order != null) {
                if (response.body()!!.contentList!!.minimum_wallet_order != "") {
                    val contentList = response.body()!!.contentList!!
                    var walletLimit = contentList!!.minimum_wallet_order
                    selection.appPreferences!!.setStr("WALLETLimit", walletLimit.toString())
                }
            }
            // maximum_wallet_amount goes to MAXWALLETLimit with the same keep-previous rule as the
            // minimum above.
            if (response.body()!!.contentList!!.maximum_wallet_amount != null) {
                if (response.body()!!.contentList!!.maximum_wallet_amount != "") {
                    val contentList = response.body()!!.contentList!!
                    var maxwalletLimit = contentList!!.maximum_wallet_amount
                    selection.appPreferences!!.setStr("MAXWALLETLimit", maxwalletLimit.toString())
                }
            }
            if (response.body()!!.contentList!!.facebook != null) {
                if (response.body()!!.contentList!!.facebook != "") {
                    val contentList = response.body()!!.contentList!!
                    var facebook = contentList!!.facebook
                    selection.appPreferences!!.setStr("FACEBOOK", facebook)
                }
            }
            if (response.body()!!.contentList!!.instagram != null) {
                if (response.body()!!.contentList!!.instagram != "") {
                    val contentList = response.body()!!.contentList!!
                    var instagram = contentList!!.instagram
                    selection.appPreferences!!.setStr("INSTAGRAM", instagram)
                }
            }
            // paytmid and paytmkey are stored under keys with the same names as the fields.
            if (response.body()!!.contentList!!.paytmid != null) {
                if (response.body()!!.contentList!!.paytmid != "") {
                    val contentList = response.body()!!.contentList!!
                    var paytmid = contentList!!.paytmid
                    selection.appPreferences!!.setStr("paytmid", paytmid)
                }
            }
            if (response.body()!!.contentList!!.paytmkey != null) {
                if (response.body()!!.contentList!!.paytmkey != "") {
                    val contentList = response.body()!!.contentList!!
                    var paytmkey = contentList!!.paytmkey
                    selection.appPreferences!!.setStr("paytmkey", paytmkey)
                }
            }
            // preOrderImage is saved as PreOrderImage and dealOfTheDayBanner as DEAL_DAY. Neither
            // is cleared when the response omits it.
            if (response.body()!!.contentList!!.preOrderImage != null) {
                if (response.body()!!.contentList!!.preOrderImage != "") {
                    val contentList = response.body()!!.contentList!!
                    var preOrderImage = contentList!!.preOrderImage
                    selection.appPreferences!!.setStr("PreOrderImage", preOrderImage)
                }
            }
            if (response.body()!!.contentList!!.dealOfTheDayBanner != null) {
                if (response.body()!!.contentList!!.dealOfTheDayBanner != "") {
                    val contentList = response.body()!!.contentList!!
                    var dealOfTheDay = contentList!!.dealOfTheDayBanner
                    selection.appPreferences!!.setStr("DEAL_DAY", dealOfTheDay)
                }
            }
        }
    }

    /**
     * Retrofit calls this on a network error or when the body cannot be converted. It does
     * nothing, so every preference keeps its earlier value and no retry is made.
     */
    override fun onFailure(call: Call<GetAPIKey>, t: Throwable) {
    }
}
