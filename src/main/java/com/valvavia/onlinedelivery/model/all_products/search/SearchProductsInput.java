package com.valvavia.onlinedelivery.model.all_products.search;

/** Body of the product searches. */
public class SearchProductsInput {
    public SearchProductsInput() {
    }
}
