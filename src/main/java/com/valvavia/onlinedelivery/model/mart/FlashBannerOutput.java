/*
 * Holds one list of FlashBannerDetails; the getter returns the stored list, null until set, and
 * changes made to it show in this object.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of the flash banner endpoints. */
public class FlashBannerOutput {
    private ArrayList<FlashBannerDetails> bannerList;

    public FlashBannerOutput() {
    }

    public ArrayList<FlashBannerDetails> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<FlashBannerDetails> bannerList) {
        this.bannerList = bannerList;
    }
}
