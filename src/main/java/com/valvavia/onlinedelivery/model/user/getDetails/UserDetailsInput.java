/*
 * Holds up to six string values for a request body. A caller sets only the ones its request needs,
 * and the rest stay null.
 */
package com.valvavia.onlinedelivery.model.user.getDetails;

/** Body of get_user.php and update_user.php. */
public class UserDetailsInput {
    private String userId;
    private String name;
    /**
     * mobile_number and used_referral keep underscores while userId does not, so their accessor
     * names differ in style. Code, and any name-based mapping, must use each name as written.
     */
    private String mobile_number;
    private String email;
    private String used_referral;
    private String token;

    public UserDetailsInput() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsed_referral() {
        return used_referral;
    }

    public void setUsed_referral(String used_referral) {
        this.used_referral = used_referral;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
