package com.valvavia.onlinedelivery.model.all_products.getorderstails;

import java.util.ArrayList;

/** Reply of get_user_orders.php. */
public class GetOrderDetails {
    private ArrayList<GetOrder> getOrders;

    public GetOrderDetails() {
    }

    public ArrayList<GetOrder> getGetOrders() {
        return getOrders;
    }

    public void setGetOrders(ArrayList<GetOrder> getOrders) {
        this.getOrders = getOrders;
    }

    public static class GetOrder {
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
    }
}
