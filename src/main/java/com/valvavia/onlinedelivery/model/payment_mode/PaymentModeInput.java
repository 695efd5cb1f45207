/*
 * Gathers a user id, a location and an order total into one request.
 */
package com.valvavia.onlinedelivery.model.payment_mode;

/** Body of get_payment_mode.php. */
public class PaymentModeInput {
    /**
     * Field and accessor names keep their underscores as they stand. user_id is a boxed Integer
     * while the other three fields are strings, so total_amount and the coordinates carry whatever
     * text the caller formats.
     */
    private Integer user_id;
    private String latitude;
    private String longitude;
    private String total_amount;

    public PaymentModeInput() {
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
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

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
