package com.valvavia.onlinedelivery.model.user;

/** Reply of get_free_delivery_subscription.php. */
public class SubscriptionsDetails {
    public SubscriptionsDetails() {
    }
}
