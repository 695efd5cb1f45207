package com.valvavia.onlinedelivery.model.location;

/** A place found by the place search. */
public class SearchLocation {
    private String placeId;

    public SearchLocation() {
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
