/*
 * Holds one cart row mostly as strings, plus a few public typed fields for a row built from a
 * shop-product search. The two constructors fill different sets of fields: the long one fills the
 * stored row fields, and the short one fills the search fields and a few shared ones. Being
 * Serializable, every field must stay serializable; String, Float and Integer all are, so a new
 * field of another type must be serializable too.
 */
package com.valvavia.onlinedelivery.model.all_products;

import java.io.Serializable;

/** A cart row of the local OrderAddons table. */
public class OrderProducts implements Serializable {
    /**
     * cartId is set by no constructor; it stays null until setCartId is called.
     */
    private String cartId;
    private String recipeId;
    private String categoryId;
    private String restaurantId;
    private String recipeName;
    private String recipePrice;
    private String recipeFixedPrice;
    /**
     * noQuantity holds the quantity as a string and is also what getSelectedQuantity returns.
     * orderQuantity below is a separate Integer that only the short constructor fills, and nothing
     * keeps the two in sync.
     */
    private String noQuantity;
    private String priceId;
    private String priceName;
    /**
     * serviceId is read by both getServiceId and getService_id, so setting it changes what both
     * return.
     */
    private String serviceId;
    private String preOrderId;
    private String isAddons;
    private String addonId;
    private String addonName;
    private String addonAmount;
    private String isCombo;
    // The price, quantity and charges of a row that the shop-products search builds before it is
    // written to the cart.
    public Float orderProductPrice;
    public Integer orderQuantity;
    public String VAT;
    /**
     * The short constructor copies VAT_type into both VAT_type and service_tax_type, so they start
     * equal, but since both are public they can later differ.
     */
    public String VAT_type;
    public String service_charge;
    public String service_tax_type;

    public OrderProducts() {
    }

    /**
     * Builds a row from search data. serviceId is turned into text by string concatenation: 7
     * becomes "7", and a null Integer becomes the text "null", not a null field. Fields not taken
     * here, such as categoryId, priceId and recipePrice, stay null.
     */
    public OrderProducts(Integer productId, Integer orderQuantity, String recipeName, String productImage, String VAT, String VAT_type, Integer serviceId, String service_charge, String restaurantId, String productKey, String recipeId) {
        this.recipeId = recipeId;
        this.orderQuantity = orderQuantity;
        this.recipeName = recipeName;
        this.VAT = VAT;
        this.VAT_type = VAT_type;
        this.serviceId = "" + serviceId;
        this.service_charge = service_charge;
        this.service_tax_type = VAT_type;
        this.restaurantId = restaurantId;
    }

    /**
     * Builds a row from stored string columns, setting every private field except cartId; the
     * public price, quantity and charge fields stay null.
     */
    public OrderProducts(String recipeId, String categoryId, String restaurantId, String recipeName, String recipePrice, String recipeFixedPrice, String noQuantity, String priceId, String priceName, String serviceId, String preOrderId, String isAddons, String addonId, String addonName, String addonAmount, String isCombo) {
        this.recipeId = recipeId;
        this.categoryId = categoryId;
        this.restaurantId = restaurantId;
        this.recipeName = recipeName;
        this.recipePrice = recipePrice;
        this.recipeFixedPrice = recipeFixedPrice;
        this.noQuantity = noQuantity;
        this.priceId = priceId;
        this.priceName = priceName;
        this.serviceId = serviceId;
        this.preOrderId = preOrderId;
        this.isAddons = isAddons;
        this.addonId = addonId;
        this.addonName = addonName;
        this.addonAmount = addonAmount;
        this.isCombo = isCombo;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecipePrice() {
        return recipePrice;
    }

    public void setRecipePrice(String recipePrice) {
        this.recipePrice = recipePrice;
    }

    public String getRecipeFixedPrice() {
        return recipeFixedPrice;
    }

    public void setRecipeFixedPrice(String recipeFixedPrice) {
        this.recipeFixedPrice = recipeFixedPrice;
    }

    public String getNoQuantity() {
        return noQuantity;
    }

    public void setNoQuantity(String noQuantity) {
        this.noQuantity = noQuantity;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(String preOrderId) {
        this.preOrderId = preOrderId;
    }

    public String getIsAddons() {
        return isAddons;
    }

    public void setIsAddons(String isAddons) {
        this.isAddons = isAddons;
    }

    public String getAddonId() {
        return addonId;
    }

    public void setAddonId(String addonId) {
        this.addonId = addonId;
    }

    public String getAddonName() {
        return addonName;
    }

    public void setAddonName(String addonName) {
        this.addonName = addonName;
    }

    public String getAddonAmount() {
        return addonAmount;
    }

    public void setAddonAmount(String addonAmount) {
        this.addonAmount = addonAmount;
    }

    public String getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(String isCombo) {
        this.isCombo = isCombo;
    }

    /**
     * Alias of getServiceId; both read the same field.
     */
    public String getService_id() {
        return serviceId;
    }

    /**
     * Returns noQuantity, not orderQuantity, so a row from the short constructor gives null here.
     */
    public String getSelectedQuantity() {
        return noQuantity;
    }
}
