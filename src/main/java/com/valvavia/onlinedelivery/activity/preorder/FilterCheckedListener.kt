package com.valvavia.onlinedelivery.activity.preorder

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * The dynamic-link task's outcome and any toggle of the (hidden) filter switch all load the shop
 * saved under STORE_ID. Neither the link data nor the switch state is used.
 */
class FilterCheckedListener(private val details: AllPreOrderProductDetails) :
    OnSuccessListener<PendingDynamicLinkData?>, OnFailureListener, SwitchView.OnCheckedChangeListener {

    override fun onSuccess(data: PendingDynamicLinkData?) { details.loadShopList(details.appPreferences!!.getInt("STORE_ID")) }

    override fun onFailure(e: Exception) { details.loadShopList(details.appPreferences!!.getInt("STORE_ID")) }

    override fun onCheckedChanged(isChecked: Boolean) { details.loadShopList(details.appPreferences!!.getInt("STORE_ID")) }
}
