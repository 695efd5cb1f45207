/*
 * Carries only a list of offers, reusing OfferList from the couponoffer package by its full name;
 * unlike OfferListOutput it has no status field.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_single_shop_offers.php. */
public class GetOffersList {
    private ArrayList<com.valvavia.onlinedelivery.model.couponoffer.OfferList> offerList;

    public GetOffersList() {
    }

    public ArrayList<com.valvavia.onlinedelivery.model.couponoffer.OfferList> getOfferList() {
        return offerList;
    }

    public void setOfferList(ArrayList<com.valvavia.onlinedelivery.model.couponoffer.OfferList> offerList) {
        this.offerList = offerList;
    }
}
