package com.valvavia.onlinedelivery.activity.home.shop

import com.valvavia.onlinedelivery.fragment.HomeFragment
import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback

/**
 * The no-internet dialog of a shop list: once the connection is back the screen loads what it
 * skipped offline. classId 20 is the cuisine's shops with the cart bar, any other value the
 * service's shops.
 */
class ShopListConnectionCallback(private val activity: Any, private val classId: Int) : ConnectionCallback {
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        if (!hasActiveConnection) return
        when (classId) {
            20 -> (activity as CuisineActivity).apply {
                getTopBrandsDetails(id)
                getOrderStatus()
            }
            else -> (activity as ServicesActivity).apply {
                updateLocation()
                loadFragment(HomeFragment())
            }
        }
    }
}
