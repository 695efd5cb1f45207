package com.valvavia.onlinedelivery.utils

/**
 * Preference keys of the home screen's variation picker; like the keys in ApiUtils, each is stored
 * under its own name.
 */
object AppConstants {
    const val SLECTED_PRODUCT_PRICE = "SLECTED_PRODUCT_PRICE"
    const val SELECT_VARIATION_QUANITY = "SELECT_VARIATION_QUANITY"
    const val SELECT_VARIATION_ID = "SELECT_VARIATION_ID"
    const val SELECT_VARIATION_UNIT_ID = "SELECT_VARIATION_UNIT_ID"
    const val SELECT_VARIATION_NAME = "SELECT_VARIATION_NAME"
    const val SELECT_VARIATION_UNIT_NAME = "SELECT_VARIATION_UNIT_NAME"
    const val SELECT_VARIATION_PRICE = "SELECT_VARIATION_PRICE"
}
