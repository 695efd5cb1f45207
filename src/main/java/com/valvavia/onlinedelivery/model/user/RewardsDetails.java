package com.valvavia.onlinedelivery.model.user;

import java.util.ArrayList;

/** Reply of get_reward_history.php. */
public class RewardsDetails {
    private Integer reward_points;
    private ArrayList<WalletDetails.History> rewardHistory;
    public RewardsDetails() {
    }

    public Integer getReward_points() {
        return reward_points;
    }

    public void setReward_points(Integer reward_points) {
        this.reward_points = reward_points;
    }

    public ArrayList<WalletDetails.History> getRewardHistory() {
        return rewardHistory;
    }

    public void setRewardHistory(ArrayList<WalletDetails.History> rewardHistory) {
        this.rewardHistory = rewardHistory;
    }

}
