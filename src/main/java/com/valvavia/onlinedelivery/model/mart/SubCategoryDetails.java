package com.valvavia.onlinedelivery.model.mart;

/** One sub-category of a shop. */
public class SubCategoryDetails {
    private Integer sub_category_id;

    public SubCategoryDetails() {
    }

    public Integer getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(Integer sub_category_id) {
        this.sub_category_id = sub_category_id;
    }
}
