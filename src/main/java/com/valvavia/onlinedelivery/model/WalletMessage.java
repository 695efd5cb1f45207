package com.valvavia.onlinedelivery.model;

/** Reply of create_wallet_transfer.php. */
public class WalletMessage {
    public WalletMessage() {
    }
}
