package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 1073: the notice of a voice room.
 */
public class VoiceRoomNotice {
    @Struct(index = 0, length = 64)
    private String title;
    @Struct(index = 1, length = 512)
    private String notice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
