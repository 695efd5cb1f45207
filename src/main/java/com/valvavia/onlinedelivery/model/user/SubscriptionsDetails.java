package com.valvavia.onlinedelivery.model.user;

import java.util.ArrayList;

/** Reply of get_free_delivery_subscription.php. */
public class SubscriptionsDetails {
    private ArrayList<Subscription> subscriptionList;
    public SubscriptionsDetails() {
    }

    public ArrayList<Subscription> getSubscriptionList() {
        return subscriptionList;
    }

    public void setSubscriptionList(ArrayList<Subscription> subscriptionList) {
        this.subscriptionList = subscriptionList;
    }

    public static class Subscription {
        private Integer subscription_id;
        private String subscription_name;
        private String description;
        private Integer price;
        private Integer active;
        public Subscription() {
        }

        public Integer getSubscription_id() {
            return subscription_id;
        }

        public void setSubscription_id(Integer subscription_id) {
            this.subscription_id = subscription_id;
        }

        public String getSubscription_name() {
            return subscription_name;
        }

        public void setSubscription_name(String subscription_name) {
            this.subscription_name = subscription_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getActive() {
            return active;
        }

        public void setActive(Integer active) {
            this.active = active;
        }

    }
}
