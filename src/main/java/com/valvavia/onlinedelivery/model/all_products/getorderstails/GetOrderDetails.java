/*
 * Models a list of a user's orders: the outer class wraps one ArrayList of the nested GetOrder
 * rows, and each row is a flat set of boxed values with getters and setters. Nothing is validated
 * or computed. A value the reply lacks stays null, and the list itself is null until it is set.
 */
package com.valvavia.onlinedelivery.model.all_products.getorderstails;

import java.util.ArrayList;

/** Reply of get_user_orders.php. */
public class GetOrderDetails {
    /**
     * The getter and setter pass the same list object in and out without copying, so a change made
     * through either is visible to every holder of that list.
     */
    private ArrayList<GetOrder> getOrders;

    public GetOrderDetails() {
    }

    public ArrayList<GetOrder> getGetOrders() {
        return getOrders;
    }

    public void setGetOrders(ArrayList<GetOrder> getOrders) {
        this.getOrders = getOrders;
    }

    /**
     * Static nested class, so a row can be built with new GetOrderDetails.GetOrder() without an
     * outer instance.
     */
    public static class GetOrder {
        private Integer orderId;
        private String orderString;
        private String orderDate;
        private String shopName;
        /**
         * totalAmount is an Integer, so only whole amounts fit; orderType, deliveryType and
         * orderStatus are plain numeric codes that this class neither checks nor maps.
         */
        private Integer totalAmount;
        private Integer rating;
        private Integer orderType;
        private Integer deliveryType;
        private Integer orderStatus;

        public GetOrder() {
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public Integer getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(Integer deliveryType) {
            this.deliveryType = deliveryType;
        }

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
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

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Integer getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

    }
}
