/*
 * Collects the order-creation request as a flat bean: the user id, the from code, instructions,
 * flags, the payment choice, a wallet amount, hashId and a cash delivery charge. Each value is
 * stored exactly as set, with no defaults or checks.
 */
package com.valvavia.onlinedelivery.model.all_products.placeorder;

/** Body of create_order.php. */
public class PlaceOrder {
    private Integer userId;
    /**
     * from, noContactDelivery and paymentMethod are boxed numeric codes that this class neither
     * limits nor maps, so any Integer, or null, is accepted.
     */
    private Integer from;
    private String instructions;
    private Integer noContactDelivery;
    private Integer paymentMethod;
    /**
     * wallet_amount is a whole-number Integer while deliveryCashCharge is a String, so the two
     * amounts use different types and need conversion before they can be combined.
     */
    private Integer wallet_amount;
    private Integer hashId;
    private String deliveryCashCharge;

    public PlaceOrder() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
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

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(Integer wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public Integer getHashId() {
        return hashId;
    }

    public void setHashId(Integer hashId) {
        this.hashId = hashId;
    }

    public String getDeliveryCashCharge() {
        return deliveryCashCharge;
    }

    public void setDeliveryCashCharge(String deliveryCashCharge) {
        this.deliveryCashCharge = deliveryCashCharge;
    }
}
