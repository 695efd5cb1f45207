/*
 * Models a search input holding only a keyword and a location. It matches SearchProductsInput
 * without the shop id, and every field is a String that stays null until set.
 */
package com.valvavia.onlinedelivery.model.all_products.search;

/** Body of search_shop.php. */
public class SearchRestaurantsInput {
    private String keyword;
    private String latitude;
    private String longitude;
    public SearchRestaurantsInput() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
