/*
 * Pairs one sub-category's name string with its numeric id; the id here is an Integer while
 * ShopInput holds sub_category_id as a String, so convert before comparing or sending.
 */
package com.valvavia.onlinedelivery.model.mart;

/** One sub-category of a shop. */
public class SubCategoryDetails {
    private String sub_category_name;
    private Integer sub_category_id;

    public SubCategoryDetails() {
    }

    public Integer getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(Integer sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

}
