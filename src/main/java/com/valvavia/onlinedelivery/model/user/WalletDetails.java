package com.valvavia.onlinedelivery.model.user;

/** Reply of get_wallet_history.php. */
public class WalletDetails {
    public WalletDetails() {
    }
}
