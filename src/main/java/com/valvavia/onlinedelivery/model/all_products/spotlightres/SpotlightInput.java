/*
 * Models the home-content request as just a latitude and a longitude. Both are Strings that stay
 * null until set, so numeric coordinates must be converted to text first.
 */
package com.valvavia.onlinedelivery.model.all_products.spotlightres;

/** Body of get_home_bottom_contents.php. */
public class SpotlightInput {
    private String latitude;
    private String longitude;

    public SpotlightInput() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
