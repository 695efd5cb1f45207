/*
 * Models the product list, where each product carries its identity, shop and service links,
 * flash-sale fields, a list of price variations and a list of add-ons. The outer holder is a plain
 * list wrapper and does not implement Serializable. The nested AllProducts and all of its nested
 * types do implement it, so one product can be serialized together with its category, service,
 * variations and add-ons. Every field is null until set. The only logic is in
 * ProductPriceVariation, where getVariationId reads the same field as getProductVariationId and
 * isQuickView turns a boxed flag into a boolean.
 */
package com.valvavia.onlinedelivery.model.all_products.products;

import java.io.Serializable;
import java.util.ArrayList;

/** Reply of the product-list endpoints. */
public class AllProductsDetails {
    /**
     * Null until set; iterate only after a null check. Pass entries or the list around rather than
     * this holder when Java serialization is needed.
     */
    private ArrayList<AllProducts> allProductsArrayList;

    public AllProductsDetails() {
    }

    public ArrayList<AllProducts> getAllProductsArrayList() {
        return allProductsArrayList;
    }

    public void setAllProductsArrayList(ArrayList<AllProducts> allProductsArrayList) {
        this.allProductsArrayList = allProductsArrayList;
    }

    /**
     * Java serialization of an entry works because every field type here (String, Integer,
     * ArrayList and the nested classes) is itself serializable. Adding a field of a
     * non-serializable type would make writing an entry fail with NotSerializableException.
     */
    public static class AllProducts implements Serializable {
        /**
         * productId, productName and productImage have separate counterparts id, name and image
         * below. Nothing copies values between the two sets, so filling one set leaves the other
         * null.
         */
        private Integer productId;
        private String productName;
        private String productDescription;
        private String productImage;
        /**
         * productType and productStatus are boxed, so a missing value stays null and unboxing it
         * throws.
         */
        private Integer productType;
        private Integer productStatus;
        private String productMessage;
        /**
         * Sale quantity is a String, unlike the Integer fields around it; parse it before
         * comparing.
         */
        private String productSaleQuantity;
        private Integer shopId;
        private String shopName;
        /**
         * categoryId and serviceId are stored here and again inside the Category and Service
         * objects below. The copies are independent fields and nothing keeps them in step.
         */
        private Integer categoryId;
        private Integer serviceId;
        /**
         * Held apart from shopId; nothing in this class relates the two values.
         */
        private Integer preorderShopId;
        private Integer id;
        private String name;
        private String image;
        /**
         * Flash-sale status and cart maximum are boxed Integers with no range check or default, so
         * callers must treat null as absent before comparing.
         */
        private Integer flash_sale_status;
        private Integer flash_cart_maximum;
        /**
         * Category and Service each wrap a single id, mirroring categoryId and serviceId above.
         */
        private Category category;
        private Service service;
        /**
         * One entry per price option of this product; null until set.
         */
        private ArrayList<ProductPriceVariation> priceVariation;
        /**
         * Add-on options; null until set, which is a different state from an empty list.
         */
        private ArrayList<AddonsPriceVariation> addonContent;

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

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public Integer getProductType() {
            return productType;
        }

        public void setProductType(Integer productType) {
            this.productType = productType;
        }

        public Integer getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(Integer productStatus) {
            this.productStatus = productStatus;
        }

        public String getProductMessage() {
            return productMessage;
        }

        public void setProductMessage(String productMessage) {
            this.productMessage = productMessage;
        }

        public String getProductSaleQuantity() {
            return productSaleQuantity;
        }

        public void setProductSaleQuantity(String productSaleQuantity) {
            this.productSaleQuantity = productSaleQuantity;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public Integer getServiceId() {
            return serviceId;
        }

        public void setServiceId(Integer serviceId) {
            this.serviceId = serviceId;
        }

        public Integer getPreorderShopId() {
            return preorderShopId;
        }

        public void setPreorderShopId(Integer preorderShopId) {
            this.preorderShopId = preorderShopId;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getFlash_sale_status() {
            return flash_sale_status;
        }

        public void setFlash_sale_status(Integer flash_sale_status) {
            this.flash_sale_status = flash_sale_status;
        }

        public Integer getFlash_cart_maximum() {
            return flash_cart_maximum;
        }

        public void setFlash_cart_maximum(Integer flash_cart_maximum) {
            this.flash_cart_maximum = flash_cart_maximum;
        }

        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public Service getService() {
            return service;
        }

        public void setService(Service service) {
            this.service = service;
        }

        public ArrayList<ProductPriceVariation> getPriceVariation() {
            return priceVariation;
        }

        public void setPriceVariation(ArrayList<ProductPriceVariation> priceVariation) {
            this.priceVariation = priceVariation;
        }

        public ArrayList<AddonsPriceVariation> getAddonContent() {
            return addonContent;
        }

        public void setAddonContent(ArrayList<AddonsPriceVariation> addonContent) {
            this.addonContent = addonContent;
        }

        /**
         * Serializable so it can be written inside a serialized AllProducts; holds only a category
         * id.
         */
        public static class Category implements Serializable {
            private Integer categoryId;

            public Category() {
            }

            public Integer getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }
        }

        /**
         * Same shape as Category but holds the service id, and is Serializable for the same
         * reason.
         */
        public static class Service implements Serializable {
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

        /**
         * One price option of a product: a variation id and name, a quantity with its unit, and
         * two Integer prices. Its own productId field repeats the parent's id inside each entry.
         */
        public static class ProductPriceVariation implements Serializable {
            /**
             * id and productVariationId are separate fields; getVariationId below returns
             * productVariationId, not id.
             */
            private Integer id;
            private Integer productId;
            private Integer productVariationId;
            private String productVariationName;
            /**
             * Quantity is a String and is paired with both a unit id and a unit name; no unit
             * conversion happens here.
             */
            private String productVariationQuantity;
            private Integer productVariationUnitId;
            private String productVariationUnitName;
            /**
             * Prices are whole Integers, unlike the String prices of add-ons and combos.
             * demoProductPrice is a second price stored beside productPrice, and nothing here
             * compares the two.
             */
            private Integer productPrice;
            private Integer demoProductPrice;
            /**
             * Has no setter or plain getter; it is read only through isQuickView(), which converts
             * it to a boolean.
             */
            private Integer isQuickView;

            public ProductPriceVariation() {
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getProductId() {
                return productId;
            }

            public void setProductId(Integer productId) {
                this.productId = productId;
            }

            public Integer getProductVariationId() {
                return productVariationId;
            }

            public void setProductVariationId(Integer productVariationId) {
                this.productVariationId = productVariationId;
            }

            public String getProductVariationName() {
                return productVariationName;
            }

            public void setProductVariationName(String productVariationName) {
                this.productVariationName = productVariationName;
            }

            public String getProductVariationQuantity() {
                return productVariationQuantity;
            }

            public void setProductVariationQuantity(String productVariationQuantity) {
                this.productVariationQuantity = productVariationQuantity;
            }

            public Integer getProductVariationUnitId() {
                return productVariationUnitId;
            }

            public void setProductVariationUnitId(Integer productVariationUnitId) {
                this.productVariationUnitId = productVariationUnitId;
            }

            public String getProductVariationUnitName() {
                return productVariationUnitName;
            }

            public void setProductVariationUnitName(String productVariationUnitName) {
                this.productVariationUnitName = productVariationUnitName;
            }

            public Integer getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(Integer productPrice) {
                this.productPrice = productPrice;
            }

            public Integer getDemoProductPrice() {
                return demoProductPrice;
            }

            public void setDemoProductPrice(Integer demoProductPrice) {
                this.demoProductPrice = demoProductPrice;
            }

            /**
             * Alias of getProductVariationId: both return productVariationId, so either name gives
             * the same value.
             */
            public Integer getVariationId() {
                return productVariationId;
            }

            // The server sends 1 for a quick-view variation.
            public boolean isQuickView() {
                // The null check comes first because isQuickView == 1 unboxes the Integer, and
                // unboxing null throws NullPointerException. Traced: null gives false, 0 gives
                // false, 1 gives true and 2 gives false.
                return isQuickView != null && isQuickView == 1;
            }
        }

        /**
         * One add-on option with two ids, a name and a price; Serializable so it can be written as
         * part of a product's addonContent list.
         */
        public static class AddonsPriceVariation implements Serializable {
            /**
             * addonId and id are separate fields with separate accessors; nothing sets one from
             * the other.
             */
            private Integer addonId;
            private Integer id;
            private String addonName;
            /**
             * Price is a String, unlike the Integer productPrice of variations, so adding add-ons
             * to a variation price needs parsing first. For example, "20" parses to 20, and added
             * to a productPrice of 150 it gives 170.
             */
            private String addonPrice;

            public AddonsPriceVariation() {
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getAddonName() {
                return addonName;
            }

            public void setAddonName(String addonName) {
                this.addonName = addonName;
            }

            public String getAddonPrice() {
                return addonPrice;
            }

            public void setAddonPrice(String addonPrice) {
                this.addonPrice = addonPrice;
            }

            public Integer getAddonId() {
                return addonId;
            }

            public void setAddonId(Integer addonId) {
                this.addonId = addonId;
            }

        }
    }
}
