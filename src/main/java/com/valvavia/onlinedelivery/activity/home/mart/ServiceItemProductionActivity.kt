package com.valvavia.onlinedelivery.activity.home.mart

import android.os.Bundle

/** A store product opened from the home product list: the product screen, for its product id. */
class ServiceItemProductionActivity : SingleProductActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("product_id", intent.getIntExtra("product_quity_id", 0).toString())
        super.onCreate(savedInstanceState)
    }
}

/** After adding from the product screen: the store's home. */
typealias MartGridActivity = InstaMartServicesActivity

/** A running store order from the product screen: the cart. */
typealias FlashShopPlaceOrder = com.valvavia.onlinedelivery.activity.checkout.CartListActivity

/** A product's add-ons, from the sub-category list: the product screen. */
typealias AddOnsProductView = SingleProductActivity
