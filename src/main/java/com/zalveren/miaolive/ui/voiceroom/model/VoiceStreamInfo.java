package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Socket record 31004: the users on a voice room's mic seats (nIndex is the seat).
 */
public class VoiceStreamInfo {
    public List<RoomUser> anchorList = new ArrayList<>();
}
