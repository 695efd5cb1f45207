/*
 * Pairs a user id with an address id, both strings. Nothing in this class requires either value,
 * so a request that needs only the user id can leave addressId null.
 */
package com.valvavia.onlinedelivery.model.user.address;

/** Body of delete_user_address.php, get_free_delivery_subscription.php and get_wallet_history.php. */
public class DeleteUserAddressInput {
    private String userId;
    private String addressId;
    public DeleteUserAddressInput() {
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

}
