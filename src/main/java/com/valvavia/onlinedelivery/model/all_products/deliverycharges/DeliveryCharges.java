/*
 * Holds the delivery-charges reply as a plain bean. Each private field is read and written only
 * through its matching getter and setter, with no checks and no derived values. Most amounts
 * arrive as text, while peakCharge and min are boxed Integers, so any field the reply omits stays
 * null rather than zero.
 */
package com.valvavia.onlinedelivery.model.all_products.deliverycharges;

/** Reply of get_delivery_charge.php and pickn_delivery_charge.php. */
public class DeliveryCharges {
    /**
     * The amount is kept as a String, so adding it to other charges needs parsing first, and
     * Integer.parseInt or Double.parseDouble throw on a null or non-numeric value.
     */
    private String deliveryCharge;
    private String packagingCharge;
    private String platform_fees;
    private String platform_fees_status;
    private String tax;
    /**
     * Integer rather than int, so unboxing it when no value was set throws a NullPointerException
     * instead of giving zero.
     */
    private Integer peakCharge;
    private String peakCommend;
    private Integer min;
    private String wallet;
    private String image_upload_status;

    /**
     * Leaves every field null until a setter runs.
     */
    public DeliveryCharges() {
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getPackagingCharge() {
        return packagingCharge;
    }

    public void setPackagingCharge(String packagingCharge) {
        this.packagingCharge = packagingCharge;
    }

    public String getPlatform_fees() {
        return platform_fees;
    }

    public void setPlatform_fees(String platform_fees) {
        this.platform_fees = platform_fees;
    }

    public String getPlatform_fees_status() {
        return platform_fees_status;
    }

    public void setPlatform_fees_status(String platform_fees_status) {
        this.platform_fees_status = platform_fees_status;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public Integer getPeakCharge() {
        return peakCharge;
    }

    public void setPeakCharge(Integer peakCharge) {
        this.peakCharge = peakCharge;
    }

    public String getPeakCommend() {
        return peakCommend;
    }

    public void setPeakCommend(String peakCommend) {
        this.peakCommend = peakCommend;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getImage_upload_status() {
        return image_upload_status;
    }

    public void setImage_upload_status(String image_upload_status) {
        this.image_upload_status = image_upload_status;
    }
}
