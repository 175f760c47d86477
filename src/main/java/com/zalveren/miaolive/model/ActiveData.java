/*
 * A plain serializable holder for one discovery activity. Every field starts as null or 0 and is
 * set only through its setter, with no checks.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One activity of the discovery page: its title, picture and the page it opens.
 */
public class ActiveData implements Serializable {
    private int id;
    private String title;
    private String activePic;
    private String activeURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivePic() {
        return activePic;
    }

    public void setActivePic(String activePic) {
        this.activePic = activePic;
    }

    /**
     * Returned as stored, so it is null when it was never set.
     */
    public String getActiveURL() {
        return activeURL;
    }

    public void setActiveURL(String activeURL) {
        this.activeURL = activeURL;
    }
}
