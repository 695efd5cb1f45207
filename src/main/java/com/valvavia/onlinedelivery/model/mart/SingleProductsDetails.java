/*
 * Holds a list of AllProducts; a reader wanting one product takes get(0), which throws
 * IndexOutOfBoundsException on an empty list, while a null list throws NullPointerException.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_single_product.php. */
public class SingleProductsDetails {
    private ArrayList<AllProducts> allProductsArrayList;

    public SingleProductsDetails() {
    }

    public ArrayList<AllProducts> getAllProductsArrayList() {
        return allProductsArrayList;
    }

    public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
        this.allProductsArrayList = allProductsArrayList;
    }
}
