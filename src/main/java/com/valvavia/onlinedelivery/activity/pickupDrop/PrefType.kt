package com.valvavia.onlinedelivery.activity.pickupDrop

/**
 * Preference keys of the pickup-and-drop screens.
 */
object PrefType {
    const val TOTAL_CART_COUNT = "TOTAL_CART_COUNT"
}
