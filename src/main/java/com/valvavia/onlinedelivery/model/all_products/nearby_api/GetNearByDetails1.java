/*
 * Models a list of shops: the outer class wraps an ArrayList of GetNearBy entries, each a flat
 * bean of text and boxed numeric fields with one Area and a list of Coupon offers. Every class
 * only stores and returns values through getters and setters; nothing is validated, derived or
 * copied. Its nested classes reuse the simple names of those in GetNearByDetails yet are distinct
 * types. This Coupon carries percentage and amount fields where that one carries a code and terms,
 * so the two cannot be swapped for each other.
 */
package com.valvavia.onlinedelivery.model.all_products.nearby_api;

import java.util.ArrayList;

/** Reply of the shop-list endpoints. */
public class GetNearByDetails1 {
    /**
     * The getter returns the very list it stores, so adding to or removing from the returned list
     * changes this object; a null list and an empty one are kept apart.
     */
    private ArrayList<GetNearBy> getNearByArrayList;

    public GetNearByDetails1() {
    }

    public ArrayList<GetNearBy> getGetNearByArrayList() {
        return getNearByArrayList;
    }

    public void setGetNearByArrayList(ArrayList<GetNearBy> getNearByArrayList) {
        this.getNearByArrayList = getNearByArrayList;
    }

    /**
     * Static nested, built as new GetNearByDetails1.GetNearBy() with no outer instance.
     */
    public static class GetNearBy {
        private Integer shopId;
        /**
         * A second shop id beside shopId; the two are independent fields, and nothing here keeps
         * them equal.
         */
        private Integer preorderShopId;
        private String shopName;
        private String shopImage;
        private String shopDescription;
        private String shopDistance;
        private String shopPreparationTime;
        private String shopRating;
        /**
         * shopStatus, shopExclusive, shopBrand and free_delivery_status are boxed Integers, so an
         * unset one is null and unboxing it throws a NullPointerException.
         */
        private Integer shopStatus;
        private String shopMessage;
        private Integer shopExclusive;
        private Integer shopBrand;
        private Integer free_delivery_status;
        private String tagIn;
        /**
         * gstPercentage and gstStatus, like shopSchedule, shopScheduleTimingStatus,
         * shop_percentage_status and min_order_type below, are text, so any numeric use needs
         * parsing, which fails on null or non-numeric content.
         */
        private String gstPercentage;
        private String gstStatus;
        private String shopSchedule;
        private String shopScheduleTimingStatus;
        private String shop_percentage_status;
        private String min_order_type;
        /**
         * Area is a separate object, so the area name is read as getArea().getAreaName(), and
         * getArea() can return null.
         */
        private Area area;
        /**
         * Stored and returned by reference without a copy; null when no offers were set.
         */
        private ArrayList<Coupon> shopCoupon;

        public GetNearBy() {
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getPreorderShopId() {
            return preorderShopId;
        }

        public void setPreorderShopId(Integer preorderShopId) {
            this.preorderShopId = preorderShopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopImage() {
            return shopImage;
        }

        public void setShopImage(String shopImage) {
            this.shopImage = shopImage;
        }

        public String getShopDescription() {
            return shopDescription;
        }

        public void setShopDescription(String shopDescription) {
            this.shopDescription = shopDescription;
        }

        public String getShopDistance() {
            return shopDistance;
        }

        public void setShopDistance(String shopDistance) {
            this.shopDistance = shopDistance;
        }

        public String getShopPreparationTime() {
            return shopPreparationTime;
        }

        public void setShopPreparationTime(String shopPreparationTime) {
            this.shopPreparationTime = shopPreparationTime;
        }

        public String getShopRating() {
            return shopRating;
        }

        public void setShopRating(String shopRating) {
            this.shopRating = shopRating;
        }

        public Integer getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(Integer shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getShopMessage() {
            return shopMessage;
        }

        public void setShopMessage(String shopMessage) {
            this.shopMessage = shopMessage;
        }

        public Integer getShopExclusive() {
            return shopExclusive;
        }

        public void setShopExclusive(Integer shopExclusive) {
            this.shopExclusive = shopExclusive;
        }

        public Integer getShopBrand() {
            return shopBrand;
        }

        public void setShopBrand(Integer shopBrand) {
            this.shopBrand = shopBrand;
        }

        public Integer getFree_delivery_status() {
            return free_delivery_status;
        }

        public void setFree_delivery_status(Integer free_delivery_status) {
            this.free_delivery_status = free_delivery_status;
        }

        public String getTagIn() {
            return tagIn;
        }

        public void setTagIn(String tagIn) {
            this.tagIn = tagIn;
        }

        public String getGstPercentage() {
            return gstPercentage;
        }

        public void setGstPercentage(String gstPercentage) {
            this.gstPercentage = gstPercentage;
        }

        public String getGstStatus() {
            return gstStatus;
        }

        public void setGstStatus(String gstStatus) {
            this.gstStatus = gstStatus;
        }

        public String getShopSchedule() {
            return shopSchedule;
        }

        public void setShopSchedule(String shopSchedule) {
            this.shopSchedule = shopSchedule;
        }

        public String getShopScheduleTimingStatus() {
            return shopScheduleTimingStatus;
        }

        public void setShopScheduleTimingStatus(String shopScheduleTimingStatus) {
            this.shopScheduleTimingStatus = shopScheduleTimingStatus;
        }

        public String getShop_percentage_status() {
            return shop_percentage_status;
        }

        public void setShop_percentage_status(String shop_percentage_status) {
            this.shop_percentage_status = shop_percentage_status;
        }

        public String getMin_order_type() {
            return min_order_type;
        }

        public void setMin_order_type(String min_order_type) {
            this.min_order_type = min_order_type;
        }

        public Area getArea() {
            return area;
        }

        public void setArea(Area area) {
            this.area = area;
        }

        public ArrayList<Coupon> getShopCoupon() {
            return shopCoupon;
        }

        public void setShopCoupon(ArrayList<Coupon> shopCoupon) {
            this.shopCoupon = shopCoupon;
        }

        /**
         * Holds only the area name; it is a separate class from GetNearByDetails.GetNearBy.Area
         * even though the fields match.
         */
        public static class Area {
            private String areaName;

            public Area() {
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

        /**
         * One offer. offerPercentage is a whole-number Integer while flatAmount and
         * minimumOrderingAmount are strings, so comparing an order total against the minimum needs
         * the string parsed first.
         */
        public static class Coupon {
            private Integer offerPercentage;
            private String flatAmount;
            private String minimumOrderingAmount;
            private String offerCouponDescription;

            /**
             * All four offer fields start null.
             */
            public Coupon() {
            }

            public Integer getOfferPercentage() {
                return offerPercentage;
            }

            public void setOfferPercentage(Integer offerPercentage) {
                this.offerPercentage = offerPercentage;
            }

            public String getFlatAmount() {
                return flatAmount;
            }

            public void setFlatAmount(String flatAmount) {
                this.flatAmount = flatAmount;
            }

            public String getMinimumOrderingAmount() {
                return minimumOrderingAmount;
            }

            public void setMinimumOrderingAmount(String minimumOrderingAmount) {
                this.minimumOrderingAmount = minimumOrderingAmount;
            }

            public String getOfferCouponDescription() {
                return offerCouponDescription;
            }

            public void setOfferCouponDescription(String offerCouponDescription) {
                this.offerCouponDescription = offerCouponDescription;
            }
        }
    }
}
