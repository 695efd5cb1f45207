/*
 * Carries the shop id, the caller's position, a user id and a device string for a request body,
 * all stored as given with no checks.
 */
package com.valvavia.onlinedelivery.model.all_products.nearby_api;

/** Body of get_shop.php. */
public class GetServicesInput {
    private Integer shopId;
    private String latitude;
    private String longitude;
    /**
     * userId is a String here, while GetNearByInput and GetOrderInput keep it as an Integer, so an
     * int id has to be converted, for example with String.valueOf, before setUserId.
     */
    private String userId;
    private String device;

    public GetServicesInput() {
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
