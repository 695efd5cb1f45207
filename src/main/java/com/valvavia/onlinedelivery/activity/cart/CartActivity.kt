package com.valvavia.onlinedelivery.activity.cart

// The view-cart bars open the cart screen under this name.
typealias CartActivity = com.valvavia.onlinedelivery.activity.checkout.CartListActivity
