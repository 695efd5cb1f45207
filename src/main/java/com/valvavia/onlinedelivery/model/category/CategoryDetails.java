/*
 * Models a list of categories, each holding an id and a name. The outer holder owns only the list,
 * which is null until set.
 */
package com.valvavia.onlinedelivery.model.category;

import java.util.ArrayList;

/** Reply of the category endpoints. */
public class CategoryDetails {
    /**
     * Check for null before iterating.
     */
    private ArrayList<Category> categoryArrayList;

    public CategoryDetails() {
    }

    public ArrayList<Category> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public static class Category {
        /**
         * Boxed id, so a missing category id stays null; unboxing it into an int throws
         * NullPointerException.
         */
        private Integer categoryId;
        private String categoryName;

        public Category() {
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
