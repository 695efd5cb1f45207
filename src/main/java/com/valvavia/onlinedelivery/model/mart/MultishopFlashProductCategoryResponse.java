/*
 * Holds a list of Poster items, each carrying only one flash sale image string; the class exposes
 * nothing beyond these images.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of the multi-shop flash offers as the flash screen reads it. */
public class MultishopFlashProductCategoryResponse {
    private ArrayList<Poster> posters;

    public MultishopFlashProductCategoryResponse() {
    }

    public ArrayList<Poster> getPosters() {
        return posters;
    }

    public void setPosters(ArrayList<Poster> posters) {
        this.posters = posters;
    }

    /**
     * Repeats the flash_sale_image field of FlashBannerDetails but without its id, so a poster
     * cannot be matched to a flash sale by id.
     */
    public static class Poster {
        private String flash_sale_image;

        public Poster() {
        }

        public String getFlash_sale_image() {
            return flash_sale_image;
        }

        public void setFlash_sale_image(String flash_sale_image) {
            this.flash_sale_image = flash_sale_image;
        }
    }
}
