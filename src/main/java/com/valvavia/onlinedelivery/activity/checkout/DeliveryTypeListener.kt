/*
 * Reacts to the delivery type radio group. The handler stores the choice as "Delivery_Type" in
 * preferences, shows or hides the delivery-only sections and then calls loadShopList, so the cart
 * reloads with the new type.
 */
package com.valvavia.onlinedelivery.activity.checkout

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.valvavia.onlinedelivery.R

/**
 * listener listens for selected delivery type.
 */
internal class DeliveryTypeListener(private val activity: CartListActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_button1 -> {
                // Option "0" shows the opt layout, the change button and the tips and delivery
                // sections.
                activity.appPreferences!!.setStr("Delivery_Type", "0")
                activity.findViewById<LinearLayout>(R.id. opt_layout).visibility = View.VISIBLE
                activity.changeBtn!!.visibility= View.VISIBLE
                activity.tipsOverallLayout!!.visibility= View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.tips_layout).visibility= View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility= View.VISIBLE
                // loadShopList runs after the preference is written, so the reload sees the new
                // type.
                activity.loadShopList()
            }
            R.id.radio_button2 -> {
                // Option "1" sets OPT to "0" and clears the delivery and tip charges, both in the
                // activity and in TIP_CHARGES. This happens before the reload, so no delivery or
                // tip amount carries over.
                activity.appPreferences!!.setStr("Delivery_Type", "1")
                activity.appPreferences!!.setStr("OPT", "0")
                activity.deliveryCharges = 0
                activity.tipCharges = 0
                activity.findViewById<LinearLayout>(R.id.opt_layout).visibility= View.GONE
                activity.tipsOverallLayout!!.visibility= View.GONE
                activity.appPreferences!!.setInt("TIP_CHARGES", 0)
                activity.changeBtn!!.visibility= View.GONE
                activity.findViewById<RelativeLayout>(R.id.tips_layout).visibility= View.GONE
                activity.findViewById<RelativeLayout>(R.id.delivery_layout).visibility= View.GONE
                activity.loadShopList()
            }
            else-> {
            }
        }
    }
}
