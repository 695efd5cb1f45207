/*
 * Holds a success flag and two separate address lists, uAddress of UserAddressResult entries and
 * userAddressArrayList of SevaganGetUserAddress entries. Each list has its own getter and setter,
 * so setting one leaves the other untouched.
 */
package com.valvavia.onlinedelivery.model.user.address;

import java.util.ArrayList;

/** Reply of get_user_address.php. */
public class GetUserAddressDetails {
    /**
     * isSuccess is a boxed Boolean and null until set. In that case if (details.getIsSuccess())
     * throws NullPointerException, while Boolean.TRUE.equals(details.getIsSuccess()) treats it as
     * false.
     */
    private Boolean isSuccess;
    /**
     * Uses the fully qualified java.util.ArrayList while the next field uses the import, but both
     * are the same type.
     */
    private java.util.ArrayList<UserAddressResult> uAddress;
    private ArrayList<SevaganGetUserAddress> userAddressArrayList;

    public GetUserAddressDetails() {
    }

    public ArrayList<SevaganGetUserAddress> getUserAddressArrayList() {
        return userAddressArrayList;
    }

    public void setUserAddressArrayList(ArrayList<SevaganGetUserAddress> userAddressArrayList) {
        this.userAddressArrayList = userAddressArrayList;
    }

    /**
     * Static nested entry in which addressId is a boxed Integer while the name, address and
     * coordinates are strings.
     */
    public static class SevaganGetUserAddress {
        private Integer addressId;
        private String addressName;
        private String address;
        private String latitude;
        private String longitude;

        public SevaganGetUserAddress() {
        }

        public Integer getAddressId() {
            return addressId;
        }

        public void setAddressId(Integer addressId) {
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

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public java.util.ArrayList<UserAddressResult> getuAddress() {
        return uAddress;
    }

    public void setuAddress(java.util.ArrayList<UserAddressResult> uAddress) {
        this.uAddress = uAddress;
    }

}
