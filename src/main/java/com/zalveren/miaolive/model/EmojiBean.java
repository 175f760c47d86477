/*
 * A plain holder for one expression entry, filled through setters and read through getters with no
 * checks on id, name or icon.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * One voice room expression: its id and its animations (one per count for dice-like emojis).
 */
public class EmojiBean implements Serializable {
    private int id;
    private String name;
    private String icon;
    /**
     * This is the animation list for the expression. The getter returns the same list object that
     * was set, so changes made through either reference are shared.
     */
    private List<String> svga;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getSvga() {
        return svga;
    }

    public void setSvga(List<String> svga) {
        this.svga = svga;
    }
}
