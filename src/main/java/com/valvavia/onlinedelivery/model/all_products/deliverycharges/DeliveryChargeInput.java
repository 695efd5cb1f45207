/*
 * Holds the inputs for a delivery-charge request: delivery type, shop, user, the user's
 * coordinates, the order total, a pre-order value and a wallet amount. Ids are Integer while every
 * other field is a String, so amounts and coordinates must be formatted as text before they are
 * set.
 */
package com.valvavia.onlinedelivery.model.all_products.deliverycharges;

/** Body of get_delivery_charge.php. */
public class DeliveryChargeInput {
    private String deliveryType;
    private Integer shopId;
    private Integer user_id;
    private String userLatitude;
    private String userLongitude;
    /**
     * total and wallet_amount are text, so 125.5 must be passed as "125.5"; the class does no
     * parsing or checking, and a null passes through as it is.
     */
    private String total;
    private String preOrder;
    private String wallet_amount;

    public DeliveryChargeInput() {
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(String preOrder) {
        this.preOrder = preOrder;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }
}
