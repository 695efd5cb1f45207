package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Plain status reply shared by many endpoints. */
public class StatusMessage {
    private String message;
    private Integer user_id;
    private Integer hash_id;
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

    public static class ActiveOrder {
        private Integer order_id;

        public ActiveOrder() {
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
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


}
