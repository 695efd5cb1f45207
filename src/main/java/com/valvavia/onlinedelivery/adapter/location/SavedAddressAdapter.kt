package com.valvavia.onlinedelivery.adapter.location

import android.content.Context
import com.valvavia.onlinedelivery.adapter.banner.SliderAdapterClickListener
import com.valvavia.onlinedelivery.model.user.address.GetUserAddressDetails.SevaganGetUserAddress
import com.valvavia.onlinedelivery.utils.AppPreferences

// The user's saved addresses on the location picker; a tap makes one the delivery location.
class SavedAddressAdapter(val mContext: Context, mData: List<SevaganGetUserAddress>) : TwoLineAdapter<SevaganGetUserAddress>(mData) {
    var appPreferences: AppPreferences? = AppPreferences(mContext)

    override fun lines(item: SevaganGetUserAddress) = item.addressName to item.address
    override fun listener(position: Int) = SliderAdapterClickListener(this, position, 11)
}
