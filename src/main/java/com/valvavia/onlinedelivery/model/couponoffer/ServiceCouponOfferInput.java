/*
 * Request holder for a user, a shop, a typed coupon code and a position; each value is set
 * separately, and nothing ties them together or checks them.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

/** Body of get_all_coupon_code.php and coupon_check.php. */
public class ServiceCouponOfferInput {
    /**
     * The ids are boxed Integers, so an unset id reads back as null, and unboxing it to an int
     * throws NullPointerException.
     */
    private Integer userId;
    private Integer shopId;
    private String couponCode;
    private String latitude;
    private String longitude;

    public ServiceCouponOfferInput() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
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
