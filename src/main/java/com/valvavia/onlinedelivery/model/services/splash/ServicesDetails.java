/*
 * Models the reply as a tree. ServicesDetails holds one ServicesData, which holds three lists
 * (services, banners and top-pick shops) plus a deal-of-the-day string. Each TopPicks shop in turn
 * holds an Area and a list of Coupon offers. Every level is a plain holder with getters and
 * setters and no defaults, so code walking from the root down to an item must check for null at
 * each step.
 */
package com.valvavia.onlinedelivery.model.services.splash;

import java.util.ArrayList;

/** Reply of get_home_top_contents.php. */
public class ServicesDetails {
    /**
     * Root of the tree and null until set, so callers reaching into it need a null check first.
     */
    private ServicesData services;

    public ServicesDetails() {
    }

    public ServicesData getServices() {
        return services;
    }

    public void setServices(ServicesData services) {
        this.services = services;
    }

    /**
     * Static, so it can be created without a ServicesDetails instance. It groups the four parts of
     * the reply.
     */
    public static class ServicesData {
        /**
         * The three lists have no initialiser, so each reads null, not empty, until its setter
         * runs. The getters return the stored list itself, so changes made through a returned list
         * show up here.
         */
        private ArrayList<Services> service;
        private ArrayList<Banner> banner;
        private ArrayList<TopPicks> topPicks;
        /**
         * dealOfTheDay is a single string rather than a list or an object, so any structure inside
         * it is left to the reader.
         */
        private String dealOfTheDay;

        public ServicesData() {
        }

        public ArrayList<Services> getService() {
            return service;
        }

        public void setService(ArrayList<Services> service) {
            this.service = service;
        }

        public ArrayList<Banner> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<Banner> banner) {
            this.banner = banner;
        }

        public ArrayList<TopPicks> getTopPicks() {
            return topPicks;
        }

        public void setTopPicks(ArrayList<TopPicks> topPicks) {
            this.topPicks = topPicks;
        }

        public String getDealOfTheDay() {
            return dealOfTheDay;
        }

        public void setDealOfTheDay(String dealOfTheDay) {
            this.dealOfTheDay = dealOfTheDay;
        }
    }

    /**
     * Unlike the other nested types, this one is an inner, non-static class, so every instance is
     * tied to an enclosing ServicesDetails. Outside code must create it as outer.new Services()
     * rather than new ServicesDetails.Services().
     */
    public class Services {
        private Integer serviceId;
        private String serviceName;
        private String serviceImage;
        /**
         * single_shop_status is a boxed Integer in snake case while the other fields are camel
         * case. Null here means it was never set, which is distinct from 0.
         */
        private Integer single_shop_status;

        public Services() {
        }

        /**
         * Takes the four values in field order and stores them unchanged. Like the no-argument
         * form, it still needs an enclosing instance.
         */
        public Services(Integer serviceId, String serviceName, String serviceImage, Integer single_shop_status) {
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.serviceImage = serviceImage;
            this.single_shop_status = single_shop_status;
        }

        public Integer getServiceId() {
            return serviceId;
        }

        public void setServiceId(Integer serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceImage() {
            return serviceImage;
        }

        public void setServiceImage(String serviceImage) {
            this.serviceImage = serviceImage;
        }

        public Integer getSingle_shop_status() {
            return single_shop_status;
        }

        public void setSingle_shop_status(Integer single_shop_status) {
            this.single_shop_status = single_shop_status;
        }
    }

    /**
     * Static, so banners can be built on their own. Each one pairs an image and a location string
     * with a shop id.
     */
    public static class Banner {
        private String bannerImage;
        private String bannerLocation;
        /**
         * shopId is a boxed Integer, so it reads null until set instead of 0, and unboxing it into
         * an int then throws NullPointerException.
         */
        private Integer shopId;

        public Banner() {
        }

        public String getBannerLocation() {
            return bannerLocation;
        }

        public void setBannerLocation(String bannerLocation) {
            this.bannerLocation = bannerLocation;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

    }

    /**
     * Static holder for one top-pick shop. Its fields from shop_id through free_delivery_status
     * are snake case and those from shopStatus onward are camel case, and each accessor copies its
     * field's name, so the getters are getShop_name but getShopAddress.
     */
    public static class TopPicks {
        private Integer shop_id;
        private String shop_name;
        private String shop_image;
        private String shop_description;
        /**
         * Distance, preparation time and rating are strings, so any sorting or comparison must
         * parse them first. Compared as text, "10" sorts before "9".
         */
        private String shop_distance;
        private String shop_preparation_time;
        private String shop_rating;
        private String shop_message;
        /**
         * The four Integer flags are boxed, so an unset flag is null, and code that unboxes them
         * to test on or off must handle null first.
         */
        private Integer shop_exclusive;
        private Integer shop_brand;
        private Integer free_delivery_status;
        private Integer shopStatus;
        /**
         * Opening and closing times are plain strings; nothing here parses them or checks that the
         * opening time comes before the closing time.
         */
        private String shopOpenedAt;
        private String shopClosedAt;
        private String shopAddress;
        /**
         * The two charges and the minimum order are also text, so adding shipping and packaging
         * charges into a total needs a numeric parse of each.
         */
        private String shopShippingCharge;
        private String shopPackagingCharge;
        private String shopMinimumOrdering;
        /**
         * The coordinates are strings, so any distance calculation must parse them first.
         */
        private String shopLatitude;
        private String shopLongitude;
        private String shopPaymentMethod;
        /**
         * area holds an Area object rather than a bare name, so the name sits one step deeper at
         * getArea().getArea_name(), which throws if area is null.
         */
        private Area area;
        /**
         * Null until set, and an empty list and a missing list are different states.
         */
        private ArrayList<Coupon> shopCoupon;

        public TopPicks() {
        }

        public Integer getShop_id() {
            return shop_id;
        }

        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_image() {
            return shop_image;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public String getShop_description() {
            return shop_description;
        }

        public void setShop_description(String shop_description) {
            this.shop_description = shop_description;
        }

        public String getShop_distance() {
            return shop_distance;
        }

        public void setShop_distance(String shop_distance) {
            this.shop_distance = shop_distance;
        }

        public String getShop_preparation_time() {
            return shop_preparation_time;
        }

        public void setShop_preparation_time(String shop_preparation_time) {
            this.shop_preparation_time = shop_preparation_time;
        }

        public String getShop_rating() {
            return shop_rating;
        }

        public void setShop_rating(String shop_rating) {
            this.shop_rating = shop_rating;
        }

        public String getShop_message() {
            return shop_message;
        }

        public void setShop_message(String shop_message) {
            this.shop_message = shop_message;
        }

        public Integer getShop_exclusive() {
            return shop_exclusive;
        }

        public void setShop_exclusive(Integer shop_exclusive) {
            this.shop_exclusive = shop_exclusive;
        }

        public Integer getShop_brand() {
            return shop_brand;
        }

        public void setShop_brand(Integer shop_brand) {
            this.shop_brand = shop_brand;
        }

        public Integer getFree_delivery_status() {
            return free_delivery_status;
        }

        public void setFree_delivery_status(Integer free_delivery_status) {
            this.free_delivery_status = free_delivery_status;
        }

        public Integer getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(Integer shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getShopOpenedAt() {
            return shopOpenedAt;
        }

        public void setShopOpenedAt(String shopOpenedAt) {
            this.shopOpenedAt = shopOpenedAt;
        }

        public String getShopClosedAt() {
            return shopClosedAt;
        }

        public void setShopClosedAt(String shopClosedAt) {
            this.shopClosedAt = shopClosedAt;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopShippingCharge() {
            return shopShippingCharge;
        }

        public void setShopShippingCharge(String shopShippingCharge) {
            this.shopShippingCharge = shopShippingCharge;
        }

        public String getShopPackagingCharge() {
            return shopPackagingCharge;
        }

        public void setShopPackagingCharge(String shopPackagingCharge) {
            this.shopPackagingCharge = shopPackagingCharge;
        }

        public String getShopMinimumOrdering() {
            return shopMinimumOrdering;
        }

        public void setShopMinimumOrdering(String shopMinimumOrdering) {
            this.shopMinimumOrdering = shopMinimumOrdering;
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

        public String getShopPaymentMethod() {
            return shopPaymentMethod;
        }

        public void setShopPaymentMethod(String shopPaymentMethod) {
            this.shopPaymentMethod = shopPaymentMethod;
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
         * Static and nested inside TopPicks, so outside code refers to it as
         * ServicesDetails.TopPicks.Area.
         */
        public static class Area {
            private String area_name;

            public Area() {
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }
        }

        /**
         * Holds both offerPercentage and flatAmount with no rule tying them together, so the
         * reader must decide which one applies when both are set.
         */
        public static class Coupon {
            /**
             * offerPercentage is a boxed Integer while the amounts are strings. For example, a 20
             * percent offer on an order of 250 comes to 50 only after the reader parses 250 and
             * computes 250 * 20 / 100.
             */
            private Integer offerPercentage;
            private String flatAmount;
            private String minimumOrderingAmount;
            private String offerCouponDescription;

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
