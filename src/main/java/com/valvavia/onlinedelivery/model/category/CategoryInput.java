/*
 * Models a shared request input whose fields are filled selectively: a shop id, combo id, total
 * amount, preorder shop id, a limit and a location. Unset fields stay null, so each call sets only
 * the ones it needs.
 */
package com.valvavia.onlinedelivery.model.category;

/** Body of the product, combo, rating and recommendation calls. */
public class CategoryInput {
    private Integer shopId;
    private Integer comboId;
    /**
     * The total amount is a whole Integer, so any fractional part must be dropped or rounded
     * before setting.
     */
    private Integer totalAmount;
    private Integer preorderShopId;
    /**
     * limit is a String, so a count such as 10 is set as "10".
     */
    private String limit;
    private String latitude;
    private String longitude;

    public CategoryInput() {
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getComboId() {
        return comboId;
    }

    public void setComboId(Integer comboId) {
        this.comboId = comboId;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getPreorderShopId() {
        return preorderShopId;
    }

    public void setPreorderShopId(Integer preorderShopId) {
        this.preorderShopId = preorderShopId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
