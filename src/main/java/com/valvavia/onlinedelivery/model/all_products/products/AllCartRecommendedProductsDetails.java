/*
 * Models a list of products cut down to id, name and image, wrapped in one outer holder. The outer
 * class owns only the list. Each nested AllProducts entry is a plain bean whose getters and
 * setters read and write its field directly, with no checks or defaults.
 */
package com.valvavia.onlinedelivery.model.all_products.products;

import java.util.ArrayList;

/** Reply of get_shop_free_product.php. */
public class AllCartRecommendedProductsDetails {
    /**
     * Starts as null, not empty, until the setter runs, so callers must check for null before
     * iterating.
     */
    private ArrayList<AllProducts> allProductsArrayList;

    public AllCartRecommendedProductsDetails() {
    }

    public ArrayList<AllProducts> getAllProductsArrayList() {
        return allProductsArrayList;
    }

    public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
        this.allProductsArrayList = allProductsArrayList;
    }

    /**
     * Not the same type as the AllProducts classes nested in the other product holders, despite
     * the shared name; refer to it through its outer class.
     */
    public static class AllProducts {
        private Integer productId;
        private String productName;
        private String productImage;

        public AllProducts() {
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }
    }
}
