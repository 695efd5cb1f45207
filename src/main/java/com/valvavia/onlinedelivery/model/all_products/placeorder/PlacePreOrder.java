/*
 * Carries no fields or methods beyond its empty no-argument constructor.
 */
package com.valvavia.onlinedelivery.model.all_products.placeorder;

/** Body of create_preorder.php. */
public class PlacePreOrder {
    public PlacePreOrder() {
    }
}
