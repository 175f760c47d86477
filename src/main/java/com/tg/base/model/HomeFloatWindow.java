package com.tg.base.model;

import java.io.Serializable;

/**
 * The float window the home page shows for the signed-in user; type 0 or below means none.
 */
public class HomeFloatWindow implements Serializable {
    private int type;
    private String image;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
