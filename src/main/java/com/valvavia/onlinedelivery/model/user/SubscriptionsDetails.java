/*
 * Holds a list of subscription plans, each with an id, name, description, price and active flag,
 * and every field has a getter only.
 */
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

    /**
     * Static nested type with no declared constructor or setter, so its fields read null until
     * filled from outside. price and active are boxed Integers, so unboxing an unset one throws
     * NullPointerException.
     */
    public static class Subscription {
        private Integer subscription_id;
        private String subscription_name;
        private String description;
        private Integer price;
        private Integer active;

        public Integer getSubscription_id() {
            return subscription_id;
        }

        public String getSubscription_name() {
            return subscription_name;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getActive() {
            return active;
        }
    }
}
