/*
 * Holds one stored notification as seven strings: title, message text, link, image, a formatted
 * date, an order status and a type. It is filled either through the no-argument constructor and
 * setters or all at once through the seven-argument constructor, and no value is checked or
 * converted on the way in.
 */
package com.valvavia.onlinedelivery.model.notification;

/** A push message kept in the local notification table. */
public class News {
    private String title;
    private String messages;
    private String orderStatus;
    private String image;
    private String dateformat;
    private String type;
    private String link;

    public News() {
    }

    /**
     * Parameters run title, messages, link, image, dateformat, orderStatus, type, which is not the
     * field order. Passing values in field order would store the order status in link, the type in
     * orderStatus and the link in type.
     */
    public News(String title, String messages, String link, String image, String dateformat, String orderStatus, String type) {
        this.title = title;
        this.messages = messages;
        this.link = link;
        this.image = image;
        this.dateformat = dateformat;
        this.orderStatus = orderStatus;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
