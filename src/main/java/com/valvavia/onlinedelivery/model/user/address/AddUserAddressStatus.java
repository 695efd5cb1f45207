/*
 * Declares no fields, so it carries no data beyond its type.
 */
package com.valvavia.onlinedelivery.model.user.address;

/** Reply of add_user_address.php. */
public class AddUserAddressStatus {
    public AddUserAddressStatus() {
    }
}
