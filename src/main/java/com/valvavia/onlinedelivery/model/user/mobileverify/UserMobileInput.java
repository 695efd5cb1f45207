/*
 * Holds seven string values that two requests share. Each caller fills only the values its request
 * needs, and the others stay null. The accessors only read and write fields.
 */
package com.valvavia.onlinedelivery.model.user.mobileverify;

/** Body of verify.php and of the resend-OTP call. */
public class UserMobileInput {
    private String userId;
    /**
     * The OTP is kept as text, so any leading zeros survive.
     */
    private String otp;
    private String mobileNumber;
    private String firebaseToken;
    private String os;
    /**
     * resend is a string, not a boolean. The caller and the server decide what value marks a
     * resend, not this class.
     */
    private String resend;
    private String version;

    public UserMobileInput() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getResend() {
        return resend;
    }

    public void setResend(String resend) {
        this.resend = resend;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
