package com.valvavia.onlinedelivery.model.user;

/** Body of apply_free_delivery_subscription.php. */
public class AddSubscription {
    private String user_id;
    private String subscription_id;
    public AddSubscription() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

}
