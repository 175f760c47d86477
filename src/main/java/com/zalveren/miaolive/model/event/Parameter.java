package com.zalveren.miaolive.model.event;

/**
 * A pair of values a socket message carries (for example a user id and a flag).
 */
public class Parameter {
    private final Object first;
    private final Object second;

    public Parameter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
