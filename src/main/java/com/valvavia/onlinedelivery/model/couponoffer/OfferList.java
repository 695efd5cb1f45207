/*
 * Holds three text values for one offer, a code, a description and its terms, each set and read as
 * given with no conversion or check.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

/** One offer of get_single_shop_offers.php. */
public class OfferList {
    /**
     * Any of the three may stay null when never set, so a reader should not assume text is
     * present.
     */
    private String coupon_code;
    private String offer_coupon_description;
    private String terms;

    public OfferList() {
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getOffer_coupon_description() {
        return offer_coupon_description;
    }

    public void setOffer_coupon_description(String offer_coupon_description) {
        this.offer_coupon_description = offer_coupon_description;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }
}
