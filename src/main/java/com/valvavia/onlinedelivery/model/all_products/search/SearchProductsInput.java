/*
 * Models a search input made of a keyword, a location given as latitude and longitude, and a shop
 * id. All four are Strings that stay null until the caller sets them.
 */
package com.valvavia.onlinedelivery.model.all_products.search;

/** Body of the product searches. */
public class SearchProductsInput {
    private String keyword;
    /**
     * Coordinates are Strings, so numeric values must be turned into text before setting.
     */
    private String latitude;
    private String longitude;
    private String shopId;
    public SearchProductsInput() {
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

}
