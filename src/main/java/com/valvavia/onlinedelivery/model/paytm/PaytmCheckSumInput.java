/*
 * Gathers nine upper-case string values for one checksum request. The values are filled one by
 * one, either through setters or by direct assignment, after the no-argument constructor.
 */
package com.valvavia.onlinedelivery.model.paytm;

/** Body of paytm_checksum.php. */
public class PaytmCheckSumInput {
    /**
     * Every field is public, so code may assign it directly and skip the setter. The accessors add
     * no checks, so both paths store exactly the same value.
     */
    public String MID;
    public String MKEY;
    public String ORDER_ID;
    public String CHANNEL_ID;
    public String WEBSITE;
    public String INDUSTRY_TYPE_ID;
    public String CUST_ID;
    /**
     * TXN_AMOUNT is text, so the amount's format, such as its decimal places, is whatever the
     * caller writes.
     */
    public String TXN_AMOUNT;
    /**
     * CALLBACK_URL is stored as given; nothing here checks that it is a well-formed URL.
     */
    public String CALLBACK_URL;

    public PaytmCheckSumInput() {
    }

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getMKEY() {
        return MKEY;
    }

    public void setMKEY(String MKEY) {
        this.MKEY = MKEY;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public String getINDUSTRY_TYPE_ID() {
        return INDUSTRY_TYPE_ID;
    }

    public void setINDUSTRY_TYPE_ID(String INDUSTRY_TYPE_ID) {
        this.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }

    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }

    public void setTXN_AMOUNT(String TXN_AMOUNT) {
        this.TXN_AMOUNT = TXN_AMOUNT;
    }

    public String getCALLBACK_URL() {
        return CALLBACK_URL;
    }

    public void setCALLBACK_URL(String CALLBACK_URL) {
        this.CALLBACK_URL = CALLBACK_URL;
    }
}
