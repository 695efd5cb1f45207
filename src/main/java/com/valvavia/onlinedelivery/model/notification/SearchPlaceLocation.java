/*
 * Carries a place's name, address, id and coordinates, all as strings that the setters fill one at
 * a time after the no-argument constructor.
 */
package com.valvavia.onlinedelivery.model.notification;

/** A searched place kept in the local table. */
public class SearchPlaceLocation {
    private String placeName;
    private String placeAddress;
    private String placeId;
    /**
     * Latitude and longitude are text, so any numeric parsing or range check is left to the code
     * that reads them. An unparsable value is stored exactly as given.
     */
    private String placeLat;
    private String placeLong;

    public SearchPlaceLocation() {
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceLat() {
        return placeLat;
    }

    public void setPlaceLat(String placeLat) {
        this.placeLat = placeLat;
    }

    public String getPlaceLong() {
        return placeLong;
    }

    public void setPlaceLong(String placeLong) {
        this.placeLong = placeLong;
    }
}
