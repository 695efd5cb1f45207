/*
 * Carries a numeric status and a message, plus a user id, a hash id and a list of active orders.
 * Fields that are not set stay null, so readers must check them before unboxing or iterating.
 */
package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Plain status reply shared by many endpoints. */
public class StatusMessage {
    /**
     * status is an Integer; comparing it with == against another Integer compares references, so
     * use equals, or unbox after a null check.
     */
    private Integer status;
    private String message;
    private Integer user_id;
    private Integer hash_id;
    /**
     * Typed as ArrayList rather than List, so a caller of the setter must pass an ArrayList; it is
     * stored by reference.
     */
    private ArrayList<ActiveOrder> ordersArrayList;

    public StatusMessage() {
    }

    public Integer getHash_id() {
        return hash_id;
    }

    public void setHash_id(Integer hash_id) {
        this.hash_id = hash_id;
    }

    public ArrayList<ActiveOrder> getOrdersArrayList() {
        return ordersArrayList;
    }

    public void setOrdersArrayList(ArrayList<ActiveOrder> ordersArrayList) {
        this.ordersArrayList = ordersArrayList;
    }

    /**
     * ActiveOrder is static, so new StatusMessage.ActiveOrder() works without a StatusMessage
     * instance, unlike the inner classes of OrderCheckDetails.
     */
    public static class ActiveOrder {
        private String order_string;
        private String shop_name;
        private Integer order_id;

        public ActiveOrder() {
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
        }

        public String getOrder_string() {
            return order_string;
        }

        public void setOrder_string(String order_string) {
            this.order_string = order_string;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }



}
