/*
 * Holds one string id, null until set, which is the whole payload of both replies.
 */
package com.valvavia.onlinedelivery.model.razorpay;

/** Reply of razorpay_key.php and razorpay_wallet_transfer.php. */
public class RazorPayDetails {
    private String id;

    public RazorPayDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
