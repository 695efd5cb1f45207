/*
 * Holds a list of banners, each with a title, content text and an image string.
 */
package com.valvavia.onlinedelivery.model.splash;

/** Reply of get_splash_banner.php. */
public class SplashBannerDetails {
    private java.util.ArrayList<SplashBanner> bannerList;
    public SplashBannerDetails() {
    }

    public java.util.ArrayList<SplashBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(java.util.ArrayList<SplashBanner> bannerList) {
        this.bannerList = bannerList;
    }


    /**
     * Declares only getters and no constructor beyond the implicit one, so nothing in this class
     * assigns title, content or image. Each of them reads null until it is filled from outside the
     * class.
     */
    public static class SplashBanner {
        private String title;
        private String content;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
