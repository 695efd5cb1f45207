/*
 * Wraps a single combo by reusing the nested ComboProducts type of AllComboProductsDetails, so it
 * carries the same fields and nested product list.
 */
package com.valvavia.onlinedelivery.model.all_products.products;

/** Reply of get_single_combo.php: one combo. */
public class AllSingleComboProductsDetails {
    private AllComboProductsDetails.ComboProducts comboProducts;

    public AllSingleComboProductsDetails() {
    }

    public AllComboProductsDetails.ComboProducts getComboProducts() {
        return comboProducts;
    }

    public void setComboProducts(AllComboProductsDetails.ComboProducts comboProducts) {
        this.comboProducts = comboProducts;
    }
}
