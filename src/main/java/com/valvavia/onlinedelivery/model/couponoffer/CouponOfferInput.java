/*
 * Carries a user, a coupon and a position as four independent fields that a caller fills through
 * setters before the object is sent; nothing here is checked, derived or tied together.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

/** Body of get_coupon_shop_list.php and get_offer_shop_list.php. */
public class CouponOfferInput {
    private Integer couponId;
    private Integer userId;
    /**
     * Latitude and longitude are kept as text, so no number format or coordinate range is enforced
     * here.
     */
    private String latitude;
    private String longitude;

    public CouponOfferInput() {
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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
