/*
 * Models a list of combos, where each combo has its own list of member products and each product
 * has a nested service reference. Data nests three levels deep: the outer holder owns the combo
 * list, a ComboProducts entry owns its product list, and an AllProducts entry owns a Service.
 * Nothing here computes or validates. Every field is null until its setter runs, so each level
 * needs a null check before the next one is read.
 */
package com.valvavia.onlinedelivery.model.all_products.products;

import java.util.ArrayList;

/** Reply of get_shop_combo.php. */
public class AllComboProductsDetails {
    /**
     * Null until set; callers iterating it must check for null first.
     */
    private ArrayList<ComboProducts> comboProducts;

    public AllComboProductsDetails() {
    }

    public ArrayList<ComboProducts> getComboProducts() {
        return comboProducts;
    }

    public void setComboProducts(ArrayList<ComboProducts> comboProducts) {
        this.comboProducts = comboProducts;
    }

    public static class ComboProducts {
        private Integer comboId;
        private String comboName;
        /**
         * Price is held as a String, so any arithmetic on it needs parsing by the caller first.
         */
        private String comboPrice;
        private String comboImage;
        /**
         * Member products of this combo, typed by the AllProducts nested below, which is a
         * different class from AllProductsDetails.AllProducts.
         */
        private ArrayList<AllProducts> allProductsArrayList;

        public ComboProducts() {
        }

        public Integer getComboId() {
            return comboId;
        }

        public void setComboId(Integer comboId) {
            this.comboId = comboId;
        }

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getComboPrice() {
            return comboPrice;
        }

        public void setComboPrice(String comboPrice) {
            this.comboPrice = comboPrice;
        }

        public String getComboImage() {
            return comboImage;
        }

        public void setComboImage(String comboImage) {
            this.comboImage = comboImage;
        }

        public ArrayList<AllProducts> getAllProductsArrayList() {
            return allProductsArrayList;
        }

        public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
            this.allProductsArrayList = allProductsArrayList;
        }

        public static class AllProducts {
            private Integer productId;
            private String productName;
            /**
             * Boxed Integer: a missing shop id stays null, and unboxing it into an int throws
             * NullPointerException.
             */
            private Integer shopId;
            private Service service;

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

            public Integer getShopId() {
                return shopId;
            }

            public void setShopId(Integer shopId) {
                this.shopId = shopId;
            }

            public Service getService() {
                return service;
            }

            public void setService(Service service) {
                this.service = service;
            }

            /**
             * Wraps only a service id, which is reached as getService().getServiceId(); the
             * Service itself needs a null check first.
             */
            public static class Service {
                private Integer serviceId;

                public Service() {
                }

                public Integer getServiceId() {
                    return serviceId;
                }

                public void setServiceId(Integer serviceId) {
                    this.serviceId = serviceId;
                }
            }
        }
    }
}
