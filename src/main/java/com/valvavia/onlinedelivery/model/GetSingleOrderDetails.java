/*
 * Holds the full detail of one order, filled from matching keys when Gson reads the reply.
 * GetSingleOrderDetails wraps one SingleGetOrder. That object carries the order's own fields and
 * its charges, nested objects for the offer, payment mode, shop, user, delivery partner, pickup
 * and delivery locations, and lists of products and combos. Charges are Integers while the total
 * is a String, so the two are read differently. Any key the reply lacks leaves its field or nested
 * object null. Setters serve code that builds an order; Gson writes the fields directly.
 */
package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Reply of get_single_order.php. */
public class GetSingleOrderDetails {
    /**
     * A single object: if the reply held an array under "getOrders", Gson would stop with a
     * JsonSyntaxException instead of filling it.
     */
    private SingleGetOrder getOrders;

    public GetSingleOrderDetails() {
    }

    /**
     * Returns the stored object itself, so changes made through it show in this reply.
     */
    public SingleGetOrder getGetOrders() {
        return getOrders;
    }

    public void setGetOrders(SingleGetOrder getOrders) {
        this.getOrders = getOrders;
    }

    public static class SingleGetOrder {
        private String order_string;
        private String order_date;
        /**
         * An Integer although order_date is text. A whole number, or a quoted one such as "12", is
         * accepted, but a value like "14:30" cannot be read as an int and fails the whole parse.
         */
        private Integer order_time;
        private String order_type;
        /**
         * order_status and delivery_type are Integer codes that this class does not interpret;
         * each is null when absent.
         */
        private Integer order_status;
        private Integer delivery_type;
        /**
         * Delivery date, time and timer are all text, passed on in whatever format the server
         * sends.
         */
        private String delivery_date;
        private String delivery_time;
        private String delivery_timer;
        private String instructions;
        /**
         * The key is spelled no_contact_deliery, exactly as the field; a reply key spelled any
         * other way leaves it null.
         */
        private Integer no_contact_deliery;
        /**
         * A single text value, separate from the product and combo lists below.
         */
        private String items;
        private String image;
        private String order_image;
        /**
         * Unlike order_status, this status is a String, so a caller compares it as text, for
         * example "1".equals(status), not as a number.
         */
        private String shop_reached_status;
        private String shop_reached_message;
        /**
         * All four free-product values are Strings, the price included, and each is null when its
         * key is absent.
         */
        private String free_product_id;
        private String free_product_name;
        private String free_product_price;
        private String free_product_image;
        /**
         * Text, so a points value of 25 arrives as "25".
         */
        private String earned_reward_points;
        /**
         * The charges are Integers: a JSON 30 or "30" is read as 30, but 30.5 has no int value and
         * makes Gson throw a JsonSyntaxException for the whole reply.
         */
        private Integer product_total;
        private Integer delivery_charge;
        private Integer packing_charge;
        private Integer platform_fees;
        private Integer tax_amount;
        private Integer tip_amount;
        private Integer peak_charge;
        /**
         * The total is a String, so a value like 250.5 is kept as "250.5", which the Integer
         * charges above could not hold.
         */
        private String total_amount;
        /**
         * Each nested object below is null when its key is missing, so a caller checks, for
         * example, offer before reading offer_amount.
         */
        private Offer offer;
        private PaymentMode payment_mode;
        private Shop shop;
        private User user;
        private DeliveryPartner delivery_partner;
        /**
         * Pickup and delivery share the Location type, each with its own name and address.
         */
        private Location pickup_location;
        private Location delivery_location;
        /**
         * Null, not empty, when the key is missing. The getters return these same lists, so
         * editing them edits the order.
         */
        private ArrayList<Product> product;
        private ArrayList<Combo> combo;

        /**
         * Gson can create the object through this no-argument constructor and then set the fields;
         * nothing gets a default other than null.
         */
        public SingleGetOrder() {
        }

        public String getOrder_string() {
            return order_string;
        }

        public void setOrder_string(String order_string) {
            this.order_string = order_string;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        /**
         * Returns an Integer; assigning it to an int in a caller throws when the key was absent.
         */
        public Integer getOrder_time() {
            return order_time;
        }

        public void setOrder_time(Integer order_time) {
            this.order_time = order_time;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public Integer getOrder_status() {
            return order_status;
        }

        public void setOrder_status(Integer order_status) {
            this.order_status = order_status;
        }

        public Integer getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(Integer delivery_type) {
            this.delivery_type = delivery_type;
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

        public String getDelivery_timer() {
            return delivery_timer;
        }

        public void setDelivery_timer(String delivery_timer) {
            this.delivery_timer = delivery_timer;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public Integer getNo_contact_deliery() {
            return no_contact_deliery;
        }

        public void setNo_contact_deliery(Integer no_contact_deliery) {
            this.no_contact_deliery = no_contact_deliery;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOrder_image() {
            return order_image;
        }

        public void setOrder_image(String order_image) {
            this.order_image = order_image;
        }

        public String getShop_reached_status() {
            return shop_reached_status;
        }

        public void setShop_reached_status(String shop_reached_status) {
            this.shop_reached_status = shop_reached_status;
        }

        public String getShop_reached_message() {
            return shop_reached_message;
        }

        public void setShop_reached_message(String shop_reached_message) {
            this.shop_reached_message = shop_reached_message;
        }

        public String getFree_product_id() {
            return free_product_id;
        }

        public void setFree_product_id(String free_product_id) {
            this.free_product_id = free_product_id;
        }

        public String getFree_product_name() {
            return free_product_name;
        }

        public void setFree_product_name(String free_product_name) {
            this.free_product_name = free_product_name;
        }

        public String getFree_product_price() {
            return free_product_price;
        }

        public void setFree_product_price(String free_product_price) {
            this.free_product_price = free_product_price;
        }

        public String getFree_product_image() {
            return free_product_image;
        }

        public void setFree_product_image(String free_product_image) {
            this.free_product_image = free_product_image;
        }

        public String getEarned_reward_points() {
            return earned_reward_points;
        }

        public void setEarned_reward_points(String earned_reward_points) {
            this.earned_reward_points = earned_reward_points;
        }

        public Integer getProduct_total() {
            return product_total;
        }

        public void setProduct_total(Integer product_total) {
            this.product_total = product_total;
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

        /**
         * Returned as the server's text; turning it into a number is left to the caller, for
         * example Double.parseDouble("250.5") gives 250.5.
         */
        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public Offer getOffer() {
            return offer;
        }

        public void setOffer(Offer offer) {
            this.offer = offer;
        }

        public PaymentMode getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(PaymentMode payment_mode) {
            this.payment_mode = payment_mode;
        }

        public Shop getShop() {
            return shop;
        }

        public void setShop(Shop shop) {
            this.shop = shop;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public DeliveryPartner getDelivery_partner() {
            return delivery_partner;
        }

        public void setDelivery_partner(DeliveryPartner delivery_partner) {
            this.delivery_partner = delivery_partner;
        }

        /**
         * The two location getters can return null independently, for example for a reply with a
         * delivery location but no pickup one.
         */
        public Location getPickup_location() {
            return pickup_location;
        }

        public void setPickup_location(Location pickup_location) {
            this.pickup_location = pickup_location;
        }

        public Location getDelivery_location() {
            return delivery_location;
        }

        public void setDelivery_location(Location delivery_location) {
            this.delivery_location = delivery_location;
        }

        public ArrayList<Product> getProduct() {
            return product;
        }

        public void setProduct(ArrayList<Product> product) {
            this.product = product;
        }

        public ArrayList<Combo> getCombo() {
            return combo;
        }

        public void setCombo(ArrayList<Combo> combo) {
            this.combo = combo;
        }

        /**
         * The discount and its coupon code. The amount is an Integer and follows the same
         * whole-number rule as the charges.
         */
        public static class Offer {
            private Integer offer_amount;
            private String offer_coupon_code;

            public Offer() {
            }

            public Integer getOffer_amount() {
                return offer_amount;
            }

            public void setOffer_amount(Integer offer_amount) {
                this.offer_amount = offer_amount;
            }

            public String getOffer_coupon_code() {
                return offer_coupon_code;
            }

            public void setOffer_coupon_code(String offer_coupon_code) {
                this.offer_coupon_code = offer_coupon_code;
            }
        }

        /**
         * Wraps one name, so the JSON must give an object holding payment_mode_name, not a bare
         * string; a bare string fails the parse.
         */
        public static class PaymentMode {
            private String payment_mode_name;

            public PaymentMode() {
            }

            public String getPayment_mode_name() {
                return payment_mode_name;
            }

            public void setPayment_mode_name(String payment_mode_name) {
                this.payment_mode_name = payment_mode_name;
            }
        }

        /**
         * Only the name and address are mapped; Gson ignores any other keys in the reply's shop
         * object.
         */
        public static class Shop {
            private String shop_name;
            private String shop_address;

            public Shop() {
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }
        }

        /**
         * The user's address comes as one text value rather than as a Location.
         */
        public static class User {
            private String user_address_details;

            public User() {
            }

            public String getUser_address_details() {
                return user_address_details;
            }

            public void setUser_address_details(String user_address_details) {
                this.user_address_details = user_address_details;
            }
        }

        /**
         * The partner's id is an Integer and the phone a String, so leading zeros or a plus sign
         * in the phone are kept.
         */
        public static class DeliveryPartner {
            private Integer delivery_partner_id;
            private String name;
            private String image;
            private String phone;

            public DeliveryPartner() {
            }

            public Integer getDelivery_partner_id() {
                return delivery_partner_id;
            }

            public void setDelivery_partner_id(Integer delivery_partner_id) {
                this.delivery_partner_id = delivery_partner_id;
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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * Holds text only; no coordinates are mapped here.
         */
        public static class Location {
            private String name;
            private String address;

            public Location() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * A product entry: quantity and total are Integers under the whole-number rule, and the
         * variation is a String that may be null.
         */
        public static class Product {
            private String product_name;
            private String variation_name;
            private Integer quantity;
            private Integer total;
            /**
             * Add-ons come as a list of plain strings, null when the key is absent and empty when
             * the reply sends [].
             */
            private java.util.ArrayList<String> addons;
            public Product() {
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getVariation_name() {
                return variation_name;
            }

            public void setVariation_name(String variation_name) {
                this.variation_name = variation_name;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            public java.util.ArrayList<String> getAddons() {
                return addons;
            }

            /**
             * Stores the given list itself, not a copy.
             */
            public void setAddons(java.util.ArrayList<String> addons) {
                this.addons = addons;
            }

        }

        /**
         * A combo entry with a name, quantity and total, mapped like a product but without a
         * variation or add-ons.
         */
        public static class Combo {
            private String combo_name;
            private Integer quantity;
            private Integer total;
            public Combo() {
            }

            public String getCombo_name() {
                return combo_name;
            }

            public void setCombo_name(String combo_name) {
                this.combo_name = combo_name;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

        }
    }
}
