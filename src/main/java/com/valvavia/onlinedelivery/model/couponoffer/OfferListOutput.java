/*
 * Pairs a numeric status with a list of OfferList items; the getter hands back the stored list
 * itself, so changes made through it show in this object.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

import java.util.ArrayList;

/** Reply of get_single_shop_offers.php as the single-shop screen reads it. */
public class OfferListOutput {
    private Integer status;
    private ArrayList<OfferList> offerList;

    public OfferListOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<OfferList> getOfferList() {
        return offerList;
    }

    public void setOfferList(ArrayList<OfferList> offerList) {
        this.offerList = offerList;
    }
}
