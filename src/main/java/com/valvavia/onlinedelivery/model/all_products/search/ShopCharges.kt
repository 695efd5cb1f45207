package com.valvavia.onlinedelivery.model.all_products.search

/**
 * The charges of the shop searched in (service id, tax and service charge with their types) and
 * the tax totals of the rows added from it.
 */
class ShopCharges {
    var serviceId: Int? = null
    var serviceTax: String? = null
    var serviceTaxType: String? = null
    var service_charges: String? = null
    var totalVat: Float = 0f
    var totalServiceTax: Float = 0f
}
