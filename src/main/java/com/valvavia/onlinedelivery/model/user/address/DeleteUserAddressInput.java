package com.valvavia.onlinedelivery.model.user.address;

/** Body of delete_user_address.php, get_free_delivery_subscription.php and get_wallet_history.php. */
public class DeleteUserAddressInput {
    public DeleteUserAddressInput() {
    }
}
