/*
 * Collects request values for shop calls: shop, category, sub-category, product and flash sale
 * ids, a date, a position and a page. Each is settable on its own, so a caller fills only the
 * fields a given call uses and leaves the rest null.
 */
package com.valvavia.onlinedelivery.model.mart;

/** Body of the single-shop (mart) and pre-order calls. */
public class ShopInput {
    /**
     * All ids are Strings here, while AllProducts and its nested types hold several ids as
     * Integers; convert with String.valueOf before setting, for example Integer 12 becomes "12".
     */
    private String shop_id;
    private String category_id;
    private String sub_category_id;
    private String product_id;
    private String flash_sale_id;
    private String date;
    private String latitude;
    private String longitude;
    /**
     * page is the only numeric field; no range is enforced, so zero or negative values pass
     * through unchanged.
     */
    private Integer page;

    public ShopInput() {
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFlash_sale_id() {
        return flash_sale_id;
    }

    public void setFlash_sale_id(String flash_sale_id) {
        this.flash_sale_id = flash_sale_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
