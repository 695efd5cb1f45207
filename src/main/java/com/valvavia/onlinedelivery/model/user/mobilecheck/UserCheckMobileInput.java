/*
 * Holds the three strings a login body carries: the mobile number, a push token and a device
 * value. Unset fields stay null, and nothing here checks their format.
 */
package com.valvavia.onlinedelivery.model.user.mobilecheck;

/** Body of login.php. */
public class UserCheckMobileInput {
    private String mobileNumber;
    private String fcmToken;
    private String device;

    public UserCheckMobileInput() {
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
