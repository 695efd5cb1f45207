/*
 * Holds the cart, its price breakdown and the delivery choice as one mutable object that a caller
 * fills through setters before it is sent. Products and Combos are inner, non-static classes, so
 * each one is tied to an enclosing OrderCheckDetails and is built with outer.new Products(...) or
 * outer.new Combos(...). SelectedAddons sits one level deeper and needs a Products instance in the
 * same way. Every field is a wrapper or reference type, so anything not set stays null rather than
 * zero.
 */
package com.valvavia.onlinedelivery.model;

import java.util.List;

/** Body of generate_hash.php: the cart as the server checks it. */
public class OrderCheckDetails {
    /**
     * The user, shop and address ids are stored as given; the class checks none of them, so the
     * caller must set each one itself.
     */
    private Integer user_id;
    private Integer shop_id;
    private Integer address_id;
    /**
     * The products and combos lists are kept by reference: the setter stores the caller's list and
     * the getter returns that same list, so later changes to it show up in this object.
     */
    private List<Products> products;
    private List<Combos> combos;
    /**
     * All money amounts from here on are Integer, so they hold whole numbers only, and a
     * fractional price must be rounded or scaled by the caller before it is set. The class does
     * not compute order_total from the other parts, so keeping the parts and the total consistent
     * is up to the caller.
     */
    private Integer addon_total;
    private Integer product_total;
    private Integer order_total;
    private Integer coupon_id;
    private Integer coupon_discount;
    private Integer delivery_charge;
    private Integer packing_charge;
    private Integer platform_fees;
    private Integer tax_amount;
    private Integer tip_amount;
    private Integer peak_charge;
    /**
     * Delivery date and time are free strings; no format is checked here.
     */
    private String delivery_date;
    private String delivery_time;
    private Integer shop_free_product;
    /**
     * delivery_type is a plain Integer code with no range check in this class.
     */
    private Integer delivery_type;
    /**
     * wallet_amount is an Integer here, while DeliveryChargeInput carries a field of the same name
     * as a String, so a value moving between them needs a conversion.
     */
    private Integer wallet_amount;

    public OrderCheckDetails() {
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getShop_id() {
        return shop_id;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

    public Integer getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    public List<Products> getProducts() {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public List<Combos> getCombos() {
        return combos;
    }

    public void setCombos(List<Combos> combos) {
        this.combos = combos;
    }

    public Integer getAddon_total() {
        return addon_total;
    }

    public void setAddon_total(Integer addon_total) {
        this.addon_total = addon_total;
    }

    public Integer getProduct_total() {
        return product_total;
    }

    public void setProduct_total(Integer product_total) {
        this.product_total = product_total;
    }

    public Integer getOrder_total() {
        return order_total;
    }

    public void setOrder_total(Integer order_total) {
        this.order_total = order_total;
    }

    public Integer getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(Integer coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public Integer getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(Integer delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public Integer getPacking_charge() {
        return packing_charge;
    }

    public void setPacking_charge(Integer packing_charge) {
        this.packing_charge = packing_charge;
    }

    public Integer getPlatform_fees() {
        return platform_fees;
    }

    public void setPlatform_fees(Integer platform_fees) {
        this.platform_fees = platform_fees;
    }

    public Integer getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(Integer tax_amount) {
        this.tax_amount = tax_amount;
    }

    public Integer getTip_amount() {
        return tip_amount;
    }

    public void setTip_amount(Integer tip_amount) {
        this.tip_amount = tip_amount;
    }

    public Integer getPeak_charge() {
        return peak_charge;
    }

    public void setPeak_charge(Integer peak_charge) {
        this.peak_charge = peak_charge;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public Integer getShop_free_product() {
        return shop_free_product;
    }

    public void setShop_free_product(Integer shop_free_product) {
        this.shop_free_product = shop_free_product;
    }

    public Integer getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(Integer delivery_type) {
        this.delivery_type = delivery_type;
    }

    public Integer getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(Integer wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    /**
     * One product line of the cart. Because it is an inner class, creating one outside
     * OrderCheckDetails takes an outer instance, for example order.new Products(5, 2, addons, 3),
     * and each instance keeps a reference to that outer object.
     */
    public class Products {
        private Integer productId;
        private Integer priceId;
        private List<SelectedAddons> selectedAddons;
        /**
         * quantity is not checked, so zero or negative values pass through unchanged.
         */
        private Integer quantity;

        public Products() {
        }

        public Products(Integer productId, Integer priceId, List<SelectedAddons> selectedAddons, Integer quantity) {
            this.productId = productId;
            this.priceId = priceId;
            this.selectedAddons = selectedAddons;
            this.quantity = quantity;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public Integer getPriceId() {
            return priceId;
        }

        public void setPriceId(Integer priceId) {
            this.priceId = priceId;
        }

        public List<SelectedAddons> getSelectedAddons() {
            return selectedAddons;
        }

        public void setSelectedAddons(List<SelectedAddons> selectedAddons) {
            this.selectedAddons = selectedAddons;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        /**
         * One chosen add-on, identified only by its id. It is inner to Products, so it needs a
         * Products instance, which in turn needs an OrderCheckDetails, as in order.new
         * Products().new SelectedAddons(9).
         */
        public class SelectedAddons {
            private Integer addonId;

            public SelectedAddons() {
            }

            public SelectedAddons(Integer addonId) {
                this.addonId = addonId;
            }

            public Integer getAddonId() {
                return addonId;
            }

            public void setAddonId(Integer addonId) {
                this.addonId = addonId;
            }
        }
    }

    /**
     * A combo line with its id and count; like Products it is an inner class and needs an
     * enclosing OrderCheckDetails to be created.
     */
    public class Combos {
        private Integer comboId;
        private Integer quantity;

        public Combos() {
        }

        public Combos(Integer comboId, Integer quantity) {
            this.comboId = comboId;
            this.quantity = quantity;
        }

        public Integer getComboId() {
            return comboId;
        }

        public void setComboId(Integer comboId) {
            this.comboId = comboId;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }
}
