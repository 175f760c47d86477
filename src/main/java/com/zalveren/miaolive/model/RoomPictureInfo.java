package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One picture of a room album: its album id and URL; editModel and selected are the screen's edit state.
 */
public class RoomPictureInfo implements Serializable {
    private int albumid;
    private String url;
    private transient boolean editModel;
    private transient boolean selected;

    public int getAlbumid() {
        return albumid;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
