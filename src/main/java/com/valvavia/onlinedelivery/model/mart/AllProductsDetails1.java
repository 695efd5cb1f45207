/*
 * Holds a single list of AllProducts and nothing else; the getter returns the stored list
 * reference, which stays null until the setter is called.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of the single-shop product lists. */
public class AllProductsDetails1 {
    private ArrayList<AllProducts> allProductsArrayList;

    public AllProductsDetails1() {
    }

    public ArrayList<AllProducts> getAllProductsArrayList() {
        return allProductsArrayList;
    }

    public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
        this.allProductsArrayList = allProductsArrayList;
    }
}
