/*
 * Holds an order's tracking state: three boxed numeric codes, plus three Position objects for the
 * shop, the user and the delivery partner, each a pair of text coordinates. It only stores and
 * returns values. Each Position may be null on its own, so code that reads a location must check
 * each one before calling getLatitude or getLongitude.
 */
package com.valvavia.onlinedelivery.model.all_products.orderstatus;

/** Reply of track_order.php. */
public class OrderStatus {
    /**
     * Boxed codes that this class does not map; an absent code is null, and unboxing it throws a
     * NullPointerException.
     */
    private Integer orderStatus;
    private Integer deliveryType;
    private Integer orderType;
    private Position shop;
    private Position user;
    private Position deliveryPartner;

    public OrderStatus() {
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Position getShop() {
        return shop;
    }

    public void setShop(Position shop) {
        this.shop = shop;
    }

    public Position getUser() {
        return user;
    }

    public void setUser(Position user) {
        this.user = user;
    }

    public Position getDeliveryPartner() {
        return deliveryPartner;
    }

    public void setDeliveryPartner(Position deliveryPartner) {
        this.deliveryPartner = deliveryPartner;
    }

    /**
     * Static nested and shared by all three locations. Coordinates stay as text, so
     * Double.parseDouble throws on null or malformed input.
     */
    public static class Position {
        private String latitude;
        private String longitude;

        public Position() {
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
