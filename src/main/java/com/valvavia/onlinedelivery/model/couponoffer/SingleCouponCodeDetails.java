/*
 * Wraps one CouponCode, held in a field whose type is a single object and not a list, so callers
 * read its terms straight from getCouponOfferArrayList() without indexing. CouponCode keeps the
 * coupon's text and six numeric terms side by side. No discount is computed anywhere in this
 * class; any arithmetic on the minimum amount, percentage, cap or flat amount is left to whoever
 * reads it.
 */
package com.valvavia.onlinedelivery.model.couponoffer;

/** Reply of coupon_check.php: one coupon. */
public class SingleCouponCodeDetails {
    private CouponCode couponOfferArrayList;

    public SingleCouponCodeDetails() {
    }

    public CouponCode getCouponOfferArrayList() {
        return couponOfferArrayList;
    }

    public void setCouponOfferArrayList(CouponCode couponOfferArrayList) {
        this.couponOfferArrayList = couponOfferArrayList;
    }

    /**
     * Every numeric term is a boxed Integer, so a term that is never set stays null; check before
     * unboxing, since comparing or adding a null Integer throws NullPointerException.
     */
    public static class CouponCode {
        private Integer offerId;
        private String offerCoupon;
        private Integer minimumOrderingAmount;
        /**
         * Held as an Integer rather than a boolean, so callers must compare it against a number,
         * and null is a third possible state.
         */
        private Integer free_delivery;
        private Integer offerPercentage;
        private Integer maximumDiscountAmount;
        private Integer flatAmount;

        public CouponCode() {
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
