/*
 * Ties the wallet switch to its input layout. Switching off hides the layout, resets "Wallet_Pay"
 * and "Wallet_Status" to "0", reloads the shop list and hides the keyboard.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

internal class WalletSwitchListener(private val layout: RelativeLayout, private val activity: CartListActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
            // The preferences are reset before loadShopList, so the reload no longer sees a wallet
            // payment.
            activity.appPreferences!!.setStr("Wallet_Pay", "0")
            activity.appPreferences!!.setStr("Wallet_Status", "0")
            activity.loadShopList()
            activity.hideKeyboard()
        }
    }
}
