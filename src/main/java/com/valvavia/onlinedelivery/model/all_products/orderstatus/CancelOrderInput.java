/*
 * Declares no fields, so every instance carries no data and all instances are alike.
 */
package com.valvavia.onlinedelivery.model.all_products.orderstatus;

/** Body of cancel_order.php. */
public class CancelOrderInput {
    public CancelOrderInput() {
    }
}
