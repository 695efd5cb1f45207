/*
 * Places a pick-and-drop order for user 1 through Session.post and reads its rating back. place
 * first asks pickn_delivery_charge.php for the charges between fixed pickup and drop points, then
 * sends them with their sum to create_pickup_order.php; rating finds the order by id in
 * get_user_orders.php.
 */
package com.valvavia.onlinedelivery.order

import com.valvavia.onlinedelivery.user.Session.post

/** Orders of user 1 on the backend stand-in, placed as the pick-and-drop screen sends them. */
object Orders {
    fun place(delivered: Boolean = true): Int {
        val q = post("pickn_delivery_charge.php", """{"pickupLatitude":12.9719,"pickupLongitude":77.6412,"dropLatitude":12.9756,"dropLongitude":77.6066}""")
        // The three charges are passed on exactly as the server returned them, and totalAmount is
        // their sum: charges of 40, 5 and 0 send 45.
        val charge = q["deliveryCharge"].asInt; val fee = q["platform_fees"].asInt; val peak = q["peakCharge"].asInt
        val id = post("create_pickup_order.php", """{"userId":1,"deliveryType":2,"paymentMethod":1,"pickupLocation":{"latitude":"12.9719","longitude":"77.6412"},
            "deliveryLocation":{"name":"Work","address":"MG Road","latitude":"12.9756","longitude":"77.6066"},"deliveryCharge":$charge,"platform_fees":$fee,
            "peakCharges":$peak,"totalAmount":${charge + fee + peak}}""")["orderId"].asInt
        // With delivered left true, admin/advance_order is posted five times; the tests take five
        // steps as reaching delivered, and ProfileTest posts one step for accepted.
        if (delivered) repeat(5) { post("admin/advance_order", """{"orderid":$id}""") }
        return id
    }

    /**
     * first throws NoSuchElementException if no listed order has this id; the tests read a rating
     * of 0 as not rated.
     */
    fun rating(id: Int): Int = post("get_user_orders.php", """{"userId":1}""")["getOrders"].asJsonArray.map { it.asJsonObject }.first { it["orderId"].asInt == id }["rating"].asInt
}
