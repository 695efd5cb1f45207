package com.valvavia.onlinedelivery.model.user.address;

/** Body of add_user_address.php. */
public class AddUserAddressInput {
    public AddUserAddressInput() {
    }
}
