/*
 * Assembles a pickup-and-drop order request from top-level charge amounts, item and image text,
 * delivery and payment codes, and two Location objects for where the goods are collected and where
 * they go. Values are stored as set, and no method adds the charges or checks totalAmount against
 * them. Location is an inner class, not a static one, so each instance is created through an
 * existing PlacePickupOrder, as in order.new Location().
 */
package com.valvavia.onlinedelivery.model.all_products.placeorder;

/** Body of create_pickup_order.php. */
public class PlacePickupOrder {
    private Integer userId;
    private Integer categoryId;
    private Integer from;
    /**
     * The charges are whole-number Integers, unlike the String amounts in DeliveryCharges, so
     * values taken from that reply need parsing before they fit here; an unset charge is null.
     */
    private Integer peakCharges;
    private Integer deliveryTip;
    private Integer platform_fees;
    private Integer deliveryCharge;
    /**
     * Stored as given. For example, setting peak 10, tip 20, platform fee 5 and delivery 40 still
     * leaves totalAmount null until setTotalAmount is called, since no method sums them.
     */
    private Integer totalAmount;
    /**
     * Items and images are single strings, so several entries have to be joined into one string
     * before setItems or setImages.
     */
    private String items;
    private String images;
    private String instructions;
    private Integer noContactDelivery;
    private Integer deliveryType;
    private Integer paymentMethod;
    /**
     * Two separate Location references. Either may be null, and because nothing copies them, one
     * Location object could be set as both.
     */
    private Location pickupLocation;
    private Location deliveryLocation;

    public PlacePickupOrder() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public Integer getPeakCharges() {
        return peakCharges;
    }

    public void setPeakCharges(Integer peakCharges) {
        this.peakCharges = peakCharges;
    }

    public Integer getDeliveryTip() {
        return deliveryTip;
    }

    public void setDeliveryTip(Integer deliveryTip) {
        this.deliveryTip = deliveryTip;
    }

    public Integer getPlatform_fees() {
        return platform_fees;
    }

    public void setPlatform_fees(Integer platform_fees) {
        this.platform_fees = platform_fees;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public Integer getNoContactDelivery() {
        return noContactDelivery;
    }

    public void setNoContactDelivery(Integer noContactDelivery) {
        this.noContactDelivery = noContactDelivery;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Location getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(Location pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public Location getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(Location deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    /**
     * Inner, non-static class: every Location holds a hidden reference to the PlacePickupOrder
     * that created it, and code outside an instance cannot build one with plain new Location(). An
     * order's two location fields may hold Locations that a different order created.
     */
    public class Location {
        private Integer id;
        private String name;
        private String address;
        /**
         * The phone number and coordinates are text, kept exactly as set with no format or range
         * check.
         */
        private String mobileNumber;
        private String latitude;
        private String longitude;

        public Location() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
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
}
