package com.valvavia.onlinedelivery.model.all_products.products;

import java.util.ArrayList;

/** Reply of get_rating.php. */
public class RatingDetails {
    private ArrayList<Rating> ratingArrayList;

    public RatingDetails() {
    }

    public ArrayList<Rating> getRatingArrayList() {
        return ratingArrayList;
    }

    public void setRatingArrayList(ArrayList<Rating> ratingArrayList) {
        this.ratingArrayList = ratingArrayList;
    }

    public static class Rating {
        public Rating() {
        }
    }
}
