/*
 * Describes one product together with its shop, its grouping ids, its sale flags and its price
 * options, held as nested objects and lists that are filled independently through setters. Prices
 * live in the priceVariation list, one entry per variation, and add-ons in addonContent, so a
 * product without either carries null or an empty list there. The class and each of its six nested
 * types implement Serializable, so a whole product graph, with its ArrayLists, String and Integer
 * values, can pass through Java serialization.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** A product of the single-shop (mart) endpoints. */
public class AllProducts implements java.io.Serializable {
    /**
     * Kept apart from the price entries; nothing here applies this percentage to productPrice, so
     * any reduced price has to be computed by the reader.
     */
    private Integer flash_sale_percentage;
    private Integer productId;
    private String productName;
    private String productDescription;
    private String productImage;
    private Integer productType;
    private Integer productStatus;
    private String productMessage;
    private Integer shopId;
    private String shopName;
    private Integer shopStatus;
    private String shopMessage;
    /**
     * categoryId, serviceId and sellerId are Strings here, while the nested Category and Service
     * hold their ids as Integers; convert one side before comparing, since String.equals against
     * an Integer is always false.
     */
    private String categoryId;
    private String serviceId;
    private String sellerId;
    private String serviceType;
    private Integer comboStatus;
    /**
     * These status fields are boxed Integers; an unset value is null, and an expression such as
     * getCart_status() == 1 unboxes it and throws NullPointerException.
     */
    private Integer cart_status;
    private Integer flash_sale_status;
    /**
     * Held as text although it names a maximum; a count needs parsing first, for example
     * Integer.parseInt("5") gives 5, while non-numeric text throws NumberFormatException.
     */
    private String flash_cart_maximum;
    /**
     * A single id kept beside the priceVariation list; nothing in this class checks that it equals
     * the productVariationId of any entry in that list.
     */
    private Integer priceVariationId;
    private Category category;
    private SubCategory sub_category;
    private Service service;
    private ProductQuantity productQuantity;
    /**
     * One entry per variation; the getter returns this very list, so sorting it or removing
     * entries from it changes the product itself.
     */
    private ArrayList<ProductPriceVariation> priceVariation;
    /**
     * Add-ons keep addonPrice as text while variation prices are Integers, so any total that mixes
     * the two needs parsing first.
     */
    private ArrayList<AddonsPriceVariation> addonContent;

    /**
     * The public no-argument constructor plus setters let a product be created empty and filled
     * field by field; every field starts as null.
     */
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

    public Integer getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getShopMessage() {
        return shopMessage;
    }

    public void setShopMessage(String shopMessage) {
        this.shopMessage = shopMessage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getComboStatus() {
        return comboStatus;
    }

    public void setComboStatus(Integer comboStatus) {
        this.comboStatus = comboStatus;
    }

    public Integer getCart_status() {
        return cart_status;
    }

    public void setCart_status(Integer cart_status) {
        this.cart_status = cart_status;
    }

    public Integer getFlash_sale_status() {
        return flash_sale_status;
    }

    public void setFlash_sale_status(Integer flash_sale_status) {
        this.flash_sale_status = flash_sale_status;
    }

    public String getFlash_cart_maximum() {
        return flash_cart_maximum;
    }

    public void setFlash_cart_maximum(String flash_cart_maximum) {
        this.flash_cart_maximum = flash_cart_maximum;
    }

    public Integer getPriceVariationId() {
        return priceVariationId;
    }

    public void setPriceVariationId(Integer priceVariationId) {
        this.priceVariationId = priceVariationId;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public SubCategory getSub_category() {
        return sub_category;
    }

    public void setSub_category(SubCategory sub_category) {
        this.sub_category = sub_category;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public ProductQuantity getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(ProductQuantity productQuantity) {
        this.productQuantity = productQuantity;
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
     * Reads the same productStatus field as getProductStatus(), so the two accessors always return
     * the same value.
     */
    public Integer getProductStatusOf() {
        return productStatus;
    }

    /**
     * Carries only the numeric category id; it must stay Serializable, or serializing a product
     * whose category is set throws NotSerializableException.
     */
    public static class Category implements java.io.Serializable {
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
     * Same single-id shape as Category, with its id under an underscored name.
     */
    public static class SubCategory implements java.io.Serializable {
        private Integer sub_category_id;

        public SubCategory() {
        }

        public Integer getSub_category_id() {
            return sub_category_id;
        }

        public void setSub_category_id(Integer sub_category_id) {
            this.sub_category_id = sub_category_id;
        }
    }

    public static class Service implements java.io.Serializable {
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
     * Holds two Integers, a record id and assignedQuantity; no bound is enforced, so zero,
     * negative or null quantities pass through unchanged.
     */
    public static class ProductQuantity implements java.io.Serializable {
        private Integer id;
        private Integer assignedQuantity;

        public ProductQuantity() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAssignedQuantity() {
            return assignedQuantity;
        }

        public void setAssignedQuantity(Integer assignedQuantity) {
            this.assignedQuantity = assignedQuantity;
        }
    }

    /**
     * productPrice and demoProductPrice are whole-number Integers, so no fraction of a unit can be
     * held and either may be null; for a variation with 80 and 100 they are simply stored side by
     * side, and any difference such as 20 is left for readers to compute.
     */
    public static class ProductPriceVariation implements java.io.Serializable {
        private Integer productVariationId;
        private String productVariationName;
        private String productVariationUnitName;
        private Integer productPrice;
        private Integer demoProductPrice;

        public ProductPriceVariation() {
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
    }

    /**
     * addonPrice is a String, so adding it to a variation price needs parsing, for example
     * Integer.parseInt("15") plus a productPrice of 80 gives 95, while text with a decimal point
     * such as "15.50" makes parseInt throw NumberFormatException.
     */
    public static class AddonsPriceVariation implements java.io.Serializable {
        private Integer addonId;
        private String addonName;
        private String addonPrice;

        public AddonsPriceVariation() {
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

    /**
     * This accessor pair sits after the nested classes but belongs to the outer product and reads
     * the flash_sale_percentage field declared first.
     */
    public Integer getFlash_sale_percentage() {
        return flash_sale_percentage;
    }

    public void setFlash_sale_percentage(Integer flash_sale_percentage) {
        this.flash_sale_percentage = flash_sale_percentage;
    }

}
