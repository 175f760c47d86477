/*
 * Eight String fields, each with a getter and setter that store and return the value unchanged;
 * there are no @Struct tags and no constructor beyond the implicit one.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * An Alipay order issued by the server.
 */
public class OrderAlipay implements Serializable {
    /**
     * sign is kept as one opaque string; this class neither builds nor checks it.
     */
    private String sign;
    private String partner;
    /**
     * seller_id and notify_url keep their underscore spellings, and so do their accessors
     * getSeller_id and getNotify_url.
     */
    private String seller_id;
    private String orderId;
    private String subject;
    private String body;
    /**
     * price is a String rather than a number, so no parsing, rounding or currency handling happens
     * here.
     */
    private String price;
    private String notify_url;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
