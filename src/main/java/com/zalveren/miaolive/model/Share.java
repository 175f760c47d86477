/*
 * Holds four strings that a room share shows, all null until set; being Serializable, it can be
 * put into a Bundle or Intent extra whole.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Share content of a room: the link and what to show (user name, description, picture).
 */
public class Share implements Serializable {
    /**
     * The address the share points to; user, desc and photo only describe it.
     */
    private String linkURL;
    private String user;
    private String desc;
    private String photo;

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
