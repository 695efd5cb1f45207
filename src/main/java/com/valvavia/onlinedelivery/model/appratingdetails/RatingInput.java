/*
 * Models a rating submission that ties an order id and a user id to a comment and a rating value.
 * All four fields are null until set.
 */
package com.valvavia.onlinedelivery.model.appratingdetails;

/** Body of order_rating.php. */
public class RatingInput {
    private Integer orderId;
    private Integer userId;
    private String comment;
    /**
     * The rating value is a String, unlike the Integer rating in RatingDetails, so a number must
     * be converted to text before setting.
     */
    private String ratingValue;

    public RatingInput() {
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(String ratingValue) {
        this.ratingValue = ratingValue;
    }
}
