/*
 * Carries a user id and two coordinate pairs, pickup and drop, as a request body built through
 * setters; nothing ties the pairs together or checks their range.
 */
package com.valvavia.onlinedelivery.model.all_products.deliverycharges;

/** Body of pickn_delivery_charge.php. */
public class PickDeliveryChargeInput {
    private Integer user_id;
    /**
     * Coordinates are kept as text, so whatever string a setter receives, including null or a
     * non-numeric value, is stored and sent unchanged.
     */
    private String pickupLatitude;
    private String pickupLongitude;
    private String dropLatitude;
    private String dropLongitude;
    /**
     * Starts with all five fields null.
     */
    public PickDeliveryChargeInput() {
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getPickupLatitude() {
        return pickupLatitude;
    }

    public void setPickupLatitude(String pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public String getPickupLongitude() {
        return pickupLongitude;
    }

    public void setPickupLongitude(String pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public String getDropLatitude() {
        return dropLatitude;
    }

    public void setDropLatitude(String dropLatitude) {
        this.dropLatitude = dropLatitude;
    }

    public String getDropLongitude() {
        return dropLongitude;
    }

    public void setDropLongitude(String dropLongitude) {
        this.dropLongitude = dropLongitude;
    }

}
