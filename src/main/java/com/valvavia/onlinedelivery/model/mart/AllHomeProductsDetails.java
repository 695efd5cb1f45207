/*
 * Holds one list of AllProducts, the same product type the other product replies use; the getter
 * returns the stored list itself, which is null until the setter is called.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_home_screen_products.php. */
public class AllHomeProductsDetails {
    private ArrayList<AllProducts> allProductsArrayList;

    public AllHomeProductsDetails() {
    }

    public ArrayList<AllProducts> getAllProductsArrayList() {
        return allProductsArrayList;
    }

    public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
        this.allProductsArrayList = allProductsArrayList;
    }
}
