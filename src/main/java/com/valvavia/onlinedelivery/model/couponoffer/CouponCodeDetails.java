/*
 * Models a list of coupon offers. Each offer combines its ids, display text and terms, a minimum
 * order, and several discount fields: a percentage with a cap, a flat amount and a free-delivery
 * flag. The outer holder owns only the list, and every field is null until set. Nothing here
 * decides which discount applies or computes one.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

import java.util.ArrayList;

/** Reply of get_all_coupon_code.php. */
public class CouponCodeDetails {
    /**
     * Null until set; check before iterating.
     */
    private ArrayList<CouponCode> couponOfferArrayList;

    public CouponCodeDetails() {
    }

    public ArrayList<CouponCode> getCouponOfferArrayList() {
        return couponOfferArrayList;
    }

    public void setCouponOfferArrayList(ArrayList<CouponCode> couponOfferArrayList) {
        this.couponOfferArrayList = couponOfferArrayList;
    }

    public static class CouponCode {
        /**
         * id and offerId are separate fields, and nothing here links them.
         */
        private Integer id;
        private Integer offerId;
        private String offerCoupon;
        private String offerCouponDescription;
        private String terms;
        /**
         * Amounts here are whole Integers; a missing value is null, and unboxing it throws
         * NullPointerException.
         */
        private Integer minimumOrderingAmount;
        /**
         * A boxed flag with no default, so null is a different state from 0.
         */
        private Integer free_delivery;
        /**
         * Percentage and maximum discount are stored side by side with no logic joining them. If a
         * caller applies the cap to the percentage, a 10 percent offer on 500 gives 50, and a cap
         * of 40 brings it down to 40.
         */
        private Integer offerPercentage;
        private Integer maximumDiscountAmount;
        /**
         * The flat amount sits beside the percentage, and this class enforces no rule on which of
         * them is set.
         */
        private Integer flatAmount;

        public CouponCode() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public String getOfferCoupon() {
            return offerCoupon;
        }

        public void setOfferCoupon(String offerCoupon) {
            this.offerCoupon = offerCoupon;
        }

        public String getOfferCouponDescription() {
            return offerCouponDescription;
        }

        public void setOfferCouponDescription(String offerCouponDescription) {
            this.offerCouponDescription = offerCouponDescription;
        }

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public Integer getMinimumOrderingAmount() {
            return minimumOrderingAmount;
        }

        public void setMinimumOrderingAmount(Integer minimumOrderingAmount) {
            this.minimumOrderingAmount = minimumOrderingAmount;
        }

        public Integer getFree_delivery() {
            return free_delivery;
        }

        public void setFree_delivery(Integer free_delivery) {
            this.free_delivery = free_delivery;
        }

        public Integer getOfferPercentage() {
            return offerPercentage;
        }

        public void setOfferPercentage(Integer offerPercentage) {
            this.offerPercentage = offerPercentage;
        }

        public Integer getMaximumDiscountAmount() {
            return maximumDiscountAmount;
        }

        public void setMaximumDiscountAmount(Integer maximumDiscountAmount) {
            this.maximumDiscountAmount = maximumDiscountAmount;
        }

        public Integer getFlatAmount() {
            return flatAmount;
        }

        public void setFlatAmount(Integer flatAmount) {
            this.flatAmount = flatAmount;
        }
    }
}
