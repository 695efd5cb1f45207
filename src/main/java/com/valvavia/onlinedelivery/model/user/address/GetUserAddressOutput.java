/*
 * Holds a success flag and a list of saved addresses, and both are reference types, so either
 * reads null when the reply leaves it out.
 */
package com.valvavia.onlinedelivery.model.user.address;

import java.util.ArrayList;

/** Reply of get_user_address.php as the loading screen reads it. */
public class GetUserAddressOutput {
    /**
     * This is a boxed Boolean, so callers must check for null before unboxing.
     */
    private Boolean isSuccess;
    private ArrayList<UserAddressResult> uAddress;

    public GetUserAddressOutput() {
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ArrayList<UserAddressResult> getuAddress() {
        return uAddress;
    }

    public void setuAddress(ArrayList<UserAddressResult> uAddress) {
        this.uAddress = uAddress;
    }
}
