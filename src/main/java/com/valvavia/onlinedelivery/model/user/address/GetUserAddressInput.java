/*
 * Carries a single user id as a string, the only value this request body sends.
 */
package com.valvavia.onlinedelivery.model.user.address;

/** Body of get_user_address.php. */
public class GetUserAddressInput {
    private String userId;

    public GetUserAddressInput() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
