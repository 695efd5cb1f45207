package com.valvavia.onlinedelivery.model.all_products.deliverycharges;

/** Body of pickn_delivery_charge.php. */
public class PickDeliveryChargeInput {
    public PickDeliveryChargeInput() {
    }
}
