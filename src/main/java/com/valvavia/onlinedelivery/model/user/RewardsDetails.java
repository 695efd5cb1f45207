package com.valvavia.onlinedelivery.model.user;

/** Reply of get_reward_history.php. */
public class RewardsDetails {
    public RewardsDetails() {
    }
}
