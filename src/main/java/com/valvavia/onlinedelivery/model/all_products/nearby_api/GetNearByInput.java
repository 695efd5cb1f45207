/*
 * Carries a service id, a user id and a position, as text latitude and longitude, for a request
 * body; any field left unset stays null.
 */
package com.valvavia.onlinedelivery.model.all_products.nearby_api;

/** Body of the shop-list, pre-order and location-update calls. */
public class GetNearByInput {
    private Integer serviceId;
    /**
     * Coordinates are stored exactly as the setter receives them, with no parsing or range check.
     */
    private String latitude;
    private String longitude;
    private Integer userId;

    public GetNearByInput() {
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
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

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
