/*
 * Waits for a connectivity report and, once a connection is active, starts a product search for
 * the stored keyword on the activity's UI thread.
 */
package com.valvavia.onlinedelivery.activity.search

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback

class LoadProductListCallback(private val activity: SearchRestaurantsProductsActivity,
                              private val searchKeyword: String,
                              private val classId: Int
) :
    ConnectionCallback {
    // classId 0 searches all products, any other value searches the shop's products
    override fun hasActiveConnection(hasActiveConnection: Boolean) {
        // With no connection nothing is searched, and this callback does not retry.
        if (!hasActiveConnection) return
        when (classId) {
            0 -> {
                // The search is started through runOnUiThread, so it runs on the main thread no
                // matter which thread delivers the connection report.
                activity.runOnUiThread {
                    activity.getSearchProductsList(searchKeyword)
                }
            }
            else -> {
                activity.runOnUiThread {
                    activity.getSearchShopProductsList(searchKeyword)
                }
            }
        }
    }
}
