package com.valvavia.onlinedelivery.model.user;

/** Body of apply_free_delivery_subscription.php. */
public class AddSubscription {
    public AddSubscription() {
    }
}
