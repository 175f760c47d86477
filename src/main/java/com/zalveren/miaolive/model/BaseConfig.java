package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One switch of the app configuration: its name and value.
 */
public class BaseConfig implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
