/*
 * Models a list of ratings, each holding a reviewer name, a numeric rating, comment text and a
 * date. The outer holder owns only the list, and every field is null until its setter runs.
 */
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
        private String name;
        /**
         * Boxed Integer with no range check here; unboxing a null rating into an int throws
         * NullPointerException.
         */
        private Integer rating;
        private String comment;
        /**
         * The date is kept as a String, with no parsing or format check.
         */
        private String date;
        public Rating() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }
}
