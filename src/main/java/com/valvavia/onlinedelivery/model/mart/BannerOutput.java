/*
 * Keeps banners in two separate lists, top and middle, beside a numeric status. Each list holds
 * Banner items that carry two image strings and a category and sub-category id. Lists are returned
 * as stored, so either may be null when it was never set.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_shop_banners.php. */
public class BannerOutput {
    private Integer status;
    private ArrayList<Banner> topBanner;
    private ArrayList<Banner> middleBanner;

    public BannerOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<Banner> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(ArrayList<Banner> topBanner) {
        this.topBanner = topBanner;
    }

    public ArrayList<Banner> getMiddleBanner() {
        return middleBanner;
    }

    public void setMiddleBanner(ArrayList<Banner> middleBanner) {
        this.middleBanner = middleBanner;
    }

    public static class Banner {
        /**
         * banner_image and image are independent fields; nothing here picks one over the other, so
         * a reader must choose which to show and handle either being null.
         */
        private String banner_image;
        private String image;
        /**
         * Both ids are boxed, so a banner without them reads back null.
         */
        private Integer category_id;
        private Integer sub_category_id;

        public Banner() {
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public Integer getSub_category_id() {
            return sub_category_id;
        }

        public void setSub_category_id(Integer sub_category_id) {
            this.sub_category_id = sub_category_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }


    }
}
