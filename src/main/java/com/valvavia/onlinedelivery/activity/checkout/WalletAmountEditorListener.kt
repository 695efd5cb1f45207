/*
 * Handles the Done key on the wallet amount field. When the "WALLETLimit" preference holds text,
 * the entered amount is parsed and compared with it. loadWalletCart runs when the amount is within
 * the limit; otherwise a toast states the maximum.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.valvavia.onlinedelivery.R

internal class WalletAmountEditorListener(private val activity: CartListActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Done returns true, which consumes the key even when nothing else happens. Any other
        // action returns false so the default handling runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (activity.appPreferences!!.getStr("WALLETLimit") != null &&
                activity.appPreferences!!.getStr("WALLETLimit") != ""
            ) {
                // Empty or non-numeric input ends here, consuming the key silently.
                val currentAmount = activity.wallet_amount!!.text.toString().toFloatOrNull() ?: return true
                // toFloat throws if the stored limit is not numeric.
                val startAmount = activity.appPreferences!!.getStr("WALLETLimit").toString().toFloat()
                // Example: a limit of "150" with an entry of "150" reloads the wallet cart, while
                // an entry of "150.5" shows the toast.
                if (currentAmount <= startAmount) {
                    activity.loadWalletCart()
                } else {
                    CartListActivity.showCustomToast(
                        Toast(activity),
                        "Maximum amount allowed for this order from wallet is " + activity.resources.getString(R.string.amount_symbol) + activity.appPreferences!!.getStr(
                            "WALLETLimit"
                        ), activity
                    )
                }
            }
            true
        } else {
            false
        }
    }
}
