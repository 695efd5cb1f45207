/*
 * Holds a location, a user id, a count and three optional ids for a request body. Every field
 * starts null, and the class enforces no combination of them.
 */
package com.valvavia.onlinedelivery.model.all_products.cusine;

/** Body of the shop-list calls keyed by place, cuisine, pre-order or flash sale. */
public class CuisineInput {
    /**
     * Coordinates are kept as strings, so parsing and precision are left to whoever reads them; no
     * range is checked.
     */
    private String latitude;
    private String longitude;
    private Integer cuisineId;
    private Integer userId;
    /**
     * count is typed String, unlike the Integer ids beside it, so a numeric value must be turned
     * into text first, for example 10 into "10".
     */
    private String count;
    private Integer preorderId;
    private Integer flash_sale_id;

    public CuisineInput() {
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

    public Integer getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(Integer cuisineId) {
        this.cuisineId = cuisineId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Integer getPreorderId() {
        return preorderId;
    }

    public void setPreorderId(Integer preorderId) {
        this.preorderId = preorderId;
    }

    public Integer getFlash_sale_id() {
        return flash_sale_id;
    }

    public void setFlash_sale_id(Integer flash_sale_id) {
        this.flash_sale_id = flash_sale_id;
    }
}
