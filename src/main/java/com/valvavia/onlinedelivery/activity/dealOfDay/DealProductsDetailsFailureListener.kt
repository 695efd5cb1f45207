/*
 * Reloads the shop list for the STORE_ID kept in preferences, both when a Play services task fails
 * and when the switch is toggled. The exception and the checked state are ignored.
 */
package com.valvavia.onlinedelivery.activity.dealOfDay

import com.google.android.gms.tasks.OnFailureListener
import vn.luongvo.widget.iosswitchview.SwitchView

class DealProductsDetailsFailureListener(private val details: DealProductsDetails) :
    OnFailureListener, SwitchView.OnCheckedChangeListener {


    //---------------------- OnFailureListener ----------------------------------------------------

    override fun onFailure(e: Exception) { details.loadShopList(details.appPreferences!!.getInt("STORE_ID")) }


    //---------------------- OnCheckedChangeListener ----------------------------------------------

    override fun onCheckedChanged(b: Boolean) { details.loadShopList(details.appPreferences!!.getInt("STORE_ID")) }

}
