package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.pay.PayType;

/**
 * Event: the server issued an order of this pay type; the order is the channel's own model.
 */
public class EventOrder {
    private Object order;
    private PayType type;

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public PayType getType() {
        return type;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
