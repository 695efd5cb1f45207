package com.valvavia.onlinedelivery.activity.home

// The cart screen under the name the list screens of this package open it by
typealias CartActivity = com.valvavia.onlinedelivery.activity.checkout.CartListActivity
