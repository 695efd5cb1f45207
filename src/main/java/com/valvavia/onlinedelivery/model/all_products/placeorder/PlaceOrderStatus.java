/*
 * Returns the created order as a numeric orderId and a text orderString. Both start null and are
 * set independently, so either may be missing while the other is present.
 */
package com.valvavia.onlinedelivery.model.all_products.placeorder;

/** Reply of create_order.php, create_pickup_order.php and create_preorder.php. */
public class PlaceOrderStatus {
    private Integer orderId;
    private String orderString;

    public PlaceOrderStatus() {
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }
}
