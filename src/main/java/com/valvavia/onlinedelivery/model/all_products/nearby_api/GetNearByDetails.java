/*
 * Describes one shop in full: the outer class wraps a single GetNearBy, which holds flat text and
 * numeric fields plus an Area, a list of Coupon offers and a list of TimeList day-and-time
 * entries. Every type is a mutable bean with getters and setters only; nothing is validated,
 * computed or copied, so any part the reply leaves out stays null. The nested types share their
 * simple names with those in GetNearByDetails1 but are separate classes with different fields, so
 * code that uses both must qualify them.
 */
package com.valvavia.onlinedelivery.model.all_products.nearby_api;

import java.util.ArrayList;

/** Reply of get_shop.php: one shop, under the key getNearByArrayList. */
public class GetNearByDetails {
    /**
     * Holds one GetNearBy object, not a list, even though the accessors are named
     * getGetNearByArrayList and setGetNearByArrayList; GetNearByDetails1 keeps a list behind the
     * same names.
     */
    private GetNearBy getNearByArrayList;

    public GetNearByDetails() {
    }

    public GetNearBy getGetNearByArrayList() {
        return getNearByArrayList;
    }

    public void setGetNearByArrayList(GetNearBy getNearByArrayList) {
        this.getNearByArrayList = getNearByArrayList;
    }

    /**
     * Static nested, so it is created without an outer GetNearByDetails instance and is referred
     * to as GetNearByDetails.GetNearBy.
     */
    public static class GetNearBy {
        private Integer shopId;
        private String shopName;
        private String shopAddress;
        private String shopDescription;
        private String shopImage;
        /**
         * Rating, cost for two, preparation time and distance are all text, so sorting or
         * comparing them as numbers needs parsing, which fails on null or non-numeric values.
         */
        private String shopRating;
        private String shopForTwo;
        private String shopPreparationTime;
        private String shopDistance;
        private String shopLicense;
        private String shopMessage;
        /**
         * The status flags are boxed Integers: an absent flag is null, so comparing it with == 1
         * auto-unboxes it and throws a NullPointerException instead of reading as false.
         */
        private Integer shopStatus;
        private Integer pre_order_status;
        private Integer selfPickupStatus;
        private Integer free_delivery_status;
        private String free_delivery_message;
        private String news_feed;
        /**
         * Shop coordinates are stored as text with no range check.
         */
        private String shopLatitude;
        private String shopLongitude;
        /**
         * A nested object rather than a plain string, so the area name is read as
         * getArea().getAreaName(), and getArea() returns null when no area was set.
         */
        private Area area;
        /**
         * Both lists are stored and returned by reference without copying; either may be null, and
         * an empty list stays empty rather than becoming null.
         */
        private ArrayList<Coupon> shopCoupon;
        private ArrayList<TimeList> timing_array;

        /**
         * Leaves all fields null, including the nested object and both lists.
         */
        public GetNearBy() {
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopDescription() {
            return shopDescription;
        }

        public void setShopDescription(String shopDescription) {
            this.shopDescription = shopDescription;
        }

        public String getShopImage() {
            return shopImage;
        }

        public void setShopImage(String shopImage) {
            this.shopImage = shopImage;
        }

        public String getShopRating() {
            return shopRating;
        }

        public void setShopRating(String shopRating) {
            this.shopRating = shopRating;
        }

        public String getShopForTwo() {
            return shopForTwo;
        }

        public void setShopForTwo(String shopForTwo) {
            this.shopForTwo = shopForTwo;
        }

        public String getShopPreparationTime() {
            return shopPreparationTime;
        }

        public void setShopPreparationTime(String shopPreparationTime) {
            this.shopPreparationTime = shopPreparationTime;
        }

        public String getShopDistance() {
            return shopDistance;
        }

        public void setShopDistance(String shopDistance) {
            this.shopDistance = shopDistance;
        }

        public String getShopLicense() {
            return shopLicense;
        }

        public void setShopLicense(String shopLicense) {
            this.shopLicense = shopLicense;
        }

        public String getShopMessage() {
            return shopMessage;
        }

        public void setShopMessage(String shopMessage) {
            this.shopMessage = shopMessage;
        }

        public Integer getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(Integer shopStatus) {
            this.shopStatus = shopStatus;
        }

        public Integer getPre_order_status() {
            return pre_order_status;
        }

        public void setPre_order_status(Integer pre_order_status) {
            this.pre_order_status = pre_order_status;
        }

        public Integer getSelfPickupStatus() {
            return selfPickupStatus;
        }

        public void setSelfPickupStatus(Integer selfPickupStatus) {
            this.selfPickupStatus = selfPickupStatus;
        }

        public Integer getFree_delivery_status() {
            return free_delivery_status;
        }

        public void setFree_delivery_status(Integer free_delivery_status) {
            this.free_delivery_status = free_delivery_status;
        }

        public String getFree_delivery_message() {
            return free_delivery_message;
        }

        public void setFree_delivery_message(String free_delivery_message) {
            this.free_delivery_message = free_delivery_message;
        }

        public String getNews_feed() {
            return news_feed;
        }

        public void setNews_feed(String news_feed) {
            this.news_feed = news_feed;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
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

        public ArrayList<TimeList> getTiming_array() {
            return timing_array;
        }

        public void setTiming_array(ArrayList<TimeList> timing_array) {
            this.timing_array = timing_array;
        }

        /**
         * Wraps just the area name, so the shop's area is reached through one extra getter.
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
         * One offer entry holding a code, its description and its terms, all free text; the class
         * enforces no link between them.
         */
        public static class Coupon {
            private String offerCoupon;
            private String offerCouponDescription;
            private String terms;

            public Coupon() {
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
        }

        /**
         * One opening-hours entry pairing a day label with a time string; entries keep whatever
         * order the list holds.
         */
        public static class TimeList {
            private String day;
            private String time;
            public TimeList() {
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }
    }
}
