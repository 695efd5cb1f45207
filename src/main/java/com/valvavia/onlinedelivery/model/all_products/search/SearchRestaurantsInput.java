package com.valvavia.onlinedelivery.model.all_products.search;

/** Body of search_shop.php. */
public class SearchRestaurantsInput {
    public SearchRestaurantsInput() {
    }
}
