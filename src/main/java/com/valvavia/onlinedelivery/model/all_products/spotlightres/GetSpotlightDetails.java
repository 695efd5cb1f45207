/*
 * Models home-screen content grouped in one Spotlight object: lists of popular brands, popular
 * cuisines, coupons and combos. Data nests two levels: the outer holder owns a Spotlight, and
 * Spotlight owns four independent lists. Their element types are sibling static classes of the
 * outer class, not of Spotlight. Every field is null until set, so a reader must check the
 * Spotlight and then each list before iterating. Nothing here computes or validates values.
 */
package com.valvavia.onlinedelivery.model.all_products.spotlightres;

import java.util.ArrayList;

/** Reply of get_home_bottom_contents.php. */
public class GetSpotlightDetails {
    /**
     * While this is null, none of the four lists can be reached, so check it first.
     */
    private Spotlight spotlight;

    public GetSpotlightDetails() {
    }

    public Spotlight getSpotlight() {
        return spotlight;
    }

    public void setSpotlight(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

    /**
     * Groups the four lists, each of which can be null or empty independently of the others.
     */
    public static class Spotlight {
        /**
         * Each list stays null until its setter runs, so reading one without a check risks a
         * NullPointerException.
         */
        private ArrayList<PopularBrands> popularBrands;
        private ArrayList<PopularCuisines> popularCuisines;
        private ArrayList<Coupons> coupons;
        private ArrayList<Combos> combos;

        public Spotlight() {
        }

        public ArrayList<PopularBrands> getPopularBrands() {
            return popularBrands;
        }

        public void setPopularBrands(ArrayList<PopularBrands> popularBrands) {
            this.popularBrands = popularBrands;
        }

        public ArrayList<PopularCuisines> getPopularCuisines() {
            return popularCuisines;
        }

        public void setPopularCuisines(ArrayList<PopularCuisines> popularCuisines) {
            this.popularCuisines = popularCuisines;
        }

        public ArrayList<Coupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(ArrayList<Coupons> coupons) {
            this.coupons = coupons;
        }

        public ArrayList<Combos> getCombos() {
            return combos;
        }

        public void setCombos(ArrayList<Combos> combos) {
            this.combos = combos;
        }
    }

    /**
     * Both shopId and shopStatus are boxed and can be null, so compare shopStatus only after a
     * null check, because unboxing null throws.
     */
    public static class PopularBrands {
        private String shopName;
        private String shopImage;
        private String shopDescription;
        private Integer shopId;
        private Integer shopStatus;

        public PopularBrands() {
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(Integer shopStatus) {
            this.shopStatus = shopStatus;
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

    }

    /**
     * A cuisine entry with a boxed id and two Strings; nothing here links a cuisine to a shop.
     */
    public static class PopularCuisines {
        private String cuisineImage;
        private Integer cuisineId;
        private String cuisineName;

        public PopularCuisines() {
        }

        public Integer getCuisineId() {
            return cuisineId;
        }

        public void setCuisineId(Integer cuisineId) {
            this.cuisineId = cuisineId;
        }

        public String getCuisineName() {
            return cuisineName;
        }

        public void setCuisineName(String cuisineName) {
            this.cuisineName = cuisineName;
        }

        public String getCuisineImage() {
            return cuisineImage;
        }

        public void setCuisineImage(String cuisineImage) {
            this.cuisineImage = cuisineImage;
        }

    }

    /**
     * Carries only an id and an image; the discount fields held by CouponCodeDetails.CouponCode
     * are not part of this entry.
     */
    public static class Coupons {
        private Integer couponId;
        private String couponImage;

        public Coupons() {
        }

        public Integer getCouponId() {
            return couponId;
        }

        public void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }

        public String getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(String couponImage) {
            this.couponImage = couponImage;
        }
    }

    /**
     * Holds names and an image plus the shop id and name. It has no combo id, unlike
     * AllComboProductsDetails.ComboProducts, so it identifies its shop rather than a specific
     * combo.
     */
    public static class Combos {
        private String comboName;
        private String comboImage;
        private String shopName;
        /**
         * Boxed shop id; null stays null, and unboxing it into an int throws NullPointerException.
         */
        private Integer shopId;

        public Combos() {
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getComboImage() {
            return comboImage;
        }

        public void setComboImage(String comboImage) {
            this.comboImage = comboImage;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

    }
}
