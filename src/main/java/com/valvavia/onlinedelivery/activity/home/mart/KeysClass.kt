package com.valvavia.onlinedelivery.activity.home.mart

/**
 * Preference keys of the chosen variation: the ones SingleProductActivity's cart code reads.
 */
object KeysClass {
    const val VARIATION_ID = "Product_variation_id"
    const val VARIATION_SELECTED_PRICE = "Product_variation_amount"
    const val VARIATION_NAME = "Product_variation_name"
}
