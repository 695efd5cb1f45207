package com.valvavia.onlinedelivery.model.paytm;

/** Reply of paytm_checksum.php. */
public class PaytmCheckSumDetails {
    public PaytmCheckSumDetails() {
    }
}
