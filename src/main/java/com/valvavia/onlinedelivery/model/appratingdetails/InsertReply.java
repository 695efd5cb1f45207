package com.valvavia.onlinedelivery.model.appratingdetails;

/** Reply of order_rating.php as the rating screen reads it. */
public class InsertReply {
    public InsertReply() {
    }
}
