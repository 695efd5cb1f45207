/*
 * Holds a list of SubCategoryDetails, returned as stored, so it is null until set, and iterating
 * it without a null check throws NullPointerException.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_single_shop_sub_category.php. */
public class SubCategoryOutput {
    private ArrayList<SubCategoryDetails> apiArrayList;

    public SubCategoryOutput() {
    }

    public ArrayList<SubCategoryDetails> getApiArrayList() {
        return apiArrayList;
    }

    public void setApiArrayList(ArrayList<SubCategoryDetails> apiArrayList) {
        this.apiArrayList = apiArrayList;
    }
}
