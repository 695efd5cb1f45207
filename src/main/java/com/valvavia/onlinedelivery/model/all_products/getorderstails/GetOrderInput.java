/*
 * Pairs a user id with an order id for a request body. Both are boxed Integers left null until
 * set, and the order-id accessors keep the lowercase spelling getOrderid and setOrderid.
 */
package com.valvavia.onlinedelivery.model.all_products.getorderstails;

/** Body of get_single_order.php and track_order.php. */
public class GetOrderInput {
    private Integer userId;
    private Integer orderid;

    public GetOrderInput() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }
}
