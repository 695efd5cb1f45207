/*
 * Carries the outcome of a payment for one order: the order and user ids, a numeric status, a
 * failure message and two gateway identifiers.
 */
package com.valvavia.onlinedelivery.model.payment;

/** Body of order_status.php. */
public class PaymentStatusInput {
    /**
     * The ids and the status are boxed Integer, so each stays null until set rather than
     * defaulting to 0.
     */
    private Integer orderid;
    private Integer userId;
    private Integer status;
    private String failedMsg;
    /**
     * razorpayOrderId and razorPayId differ only in spelling and case, and each accessor follows
     * its own field's spelling. Mixing the two up assigns the wrong identifier without any error.
     */
    private String razorpayOrderId;
    private String razorPayId;

    public PaymentStatusInput() {
    }

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public String getRazorpayOrderId() {
        return razorpayOrderId;
    }

    public void setRazorpayOrderId(String razorpayOrderId) {
        this.razorpayOrderId = razorpayOrderId;
    }

    public String getRazorPayId() {
        return razorPayId;
    }

    public void setRazorPayId(String razorPayId) {
        this.razorPayId = razorPayId;
    }
}
