/*
 * Wraps a single boxed user id as a request body; it stays null until setUserId is called.
 */
package com.valvavia.onlinedelivery.model.all_products.getorderstails;

/** Body of get_user_orders.php and active_order_status.php. */
public class GetOrderDetailsInput {
    private Integer userId;

    public GetOrderDetailsInput() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
