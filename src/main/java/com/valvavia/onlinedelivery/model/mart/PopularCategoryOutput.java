package com.valvavia.onlinedelivery.model.mart;

/** Reply of get_popular_category.php as the single-shop screen reads it. */
public class PopularCategoryOutput {
    private Integer status;

    public PopularCategoryOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
