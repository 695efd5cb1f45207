/*
 * Stores one date as three strings, date, day and full_date, each set independently, so nothing
 * keeps them consistent or parses them; callers that need a real date value must parse one of them
 * themselves.
 */
package com.valvavia.onlinedelivery.model.mart;

/** One pre-order date. */
public class PreorderDateList {
    private String date;
    private String day;
    private String full_date;

    public PreorderDateList() {
    }

    public String getFull_date() {
        return full_date;
    }

    public void setFull_date(String full_date) {
        this.full_date = full_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
