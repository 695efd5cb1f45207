/*
 * Collects a user id, an address id, a label, the address text and coordinates as six strings for
 * one request.
 */
package com.valvavia.onlinedelivery.model.user.address;

/** Body of add_user_address.php. */
public class AddUserAddressInput {
    private String userId;
    /**
     * addressId is a String here but an Integer in GetUserAddressDetails.SevaganGetUserAddress, so
     * reusing a fetched address id means converting it, for example with String.valueOf(12).
     */
    private String addressId;
    private String addressName;
    private String address;
    /**
     * Latitude and longitude are stored as text exactly as set; nothing here parses them or checks
     * their range.
     */
    private String latitude;
    private String longitude;
    public AddUserAddressInput() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
