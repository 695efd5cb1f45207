package com.valvavia.onlinedelivery.model.splash;

/** Reply of get_splash_banner.php. */
public class SplashBannerDetails {
    public SplashBannerDetails() {
    }
}
