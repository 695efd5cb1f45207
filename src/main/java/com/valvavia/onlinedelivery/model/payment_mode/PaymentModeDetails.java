/*
 * Wraps a list of payment modes. The outer object only holds the list, and the nested static
 * PaymentMode holds each entry as an id paired with an integer status.
 */
package com.valvavia.onlinedelivery.model.payment_mode;

import java.util.ArrayList;

/** Reply of get_payment_mode.php. */
public class PaymentModeDetails {
    /**
     * Stays null until set, so readers must tell a missing list apart from an empty one.
     */
    private ArrayList<PaymentMode> paymentModeArrayList;

    public PaymentModeDetails() {
    }

    public ArrayList<PaymentMode> getPaymentModeArrayList() {
        return paymentModeArrayList;
    }

    public void setPaymentModeArrayList(ArrayList<PaymentMode> paymentModeArrayList) {
        this.paymentModeArrayList = paymentModeArrayList;
    }

    /**
     * Static, so entries can be created without an outer instance.
     */
    public static class PaymentMode {
        private Integer id;
        private Integer paymentStatus;

        public PaymentMode() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }
    }
}
