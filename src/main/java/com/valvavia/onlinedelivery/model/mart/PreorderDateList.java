package com.valvavia.onlinedelivery.model.mart;

/** One pre-order date. */
public class PreorderDateList {
    private String full_date;

    public PreorderDateList() {
    }

    public String getFull_date() {
        return full_date;
    }

    public void setFull_date(String full_date) {
        this.full_date = full_date;
    }
}
