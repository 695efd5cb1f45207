/*
 * Stores one flash sale's numeric id and two image strings, flash_sale_image and
 * flash_inner_banner, each set and read independently.
 */
package com.valvavia.onlinedelivery.model.mart;

/** One flash sale banner. */
public class FlashBannerDetails {
    private String flash_sale_image;
    /**
     * The id is a boxed Integer; compare two ids with equals, since == on Integers outside the
     * cached range -128 to 127 compares references and not values.
     */
    private Integer flash_sale_id;
    private String flash_inner_banner;

    public FlashBannerDetails() {
    }

    public Integer getFlash_sale_id() {
        return flash_sale_id;
    }

    public void setFlash_sale_id(Integer flash_sale_id) {
        this.flash_sale_id = flash_sale_id;
    }

    public String getFlash_inner_banner() {
        return flash_inner_banner;
    }

    public void setFlash_inner_banner(String flash_inner_banner) {
        this.flash_inner_banner = flash_inner_banner;
    }

    public String getFlash_sale_image() {
        return flash_sale_image;
    }

    public void setFlash_sale_image(String flash_sale_image) {
        this.flash_sale_image = flash_sale_image;
    }

}
