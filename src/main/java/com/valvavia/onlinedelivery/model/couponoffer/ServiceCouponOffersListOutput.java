package com.valvavia.onlinedelivery.model.couponoffer;

/** Reply of get_all_coupon_code.php as the single-shop screen reads it. */
public class ServiceCouponOffersListOutput {
    private Integer status;

    public ServiceCouponOffersListOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
