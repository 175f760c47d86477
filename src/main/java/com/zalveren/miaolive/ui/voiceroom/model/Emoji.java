/*
 * Holds one expression record read from the room socket, plus three fields that the record does
 * not carry. The fields marked @Struct carry the indexes 0 to 7. nums, toUserName and emojiSvga
 * have none and are filled only through their setters or the one-argument constructor. Because it
 * is Serializable, an Emoji can be passed in a Bundle or an Intent.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket record 20910: an expression sent in a room (which one, from whom to whom, in which channel).
 * nums holds the rolled counts of dice-like expressions (one roll of 0 unless set); emojiSvga is the animation picked for it.
 */
public class Emoji implements Serializable {
    @Struct(index = 0)
    private int emoId;
    @Struct(index = 1)
    private int type;
    @Struct(index = 2)
    private int fromIdx;
    @Struct(index = 3)
    private int toUserIdx;
    @Struct(index = 4)
    private int nChannelType;
    @Struct(index = 5)
    private int fansStatus;
    @Struct(index = 6)
    private int flag;
    /**
     * Declared between index 6 and index 7 but carries no index, so it is not among the indexed
     * fields; it starts as a one-element array holding 0.
     */
    private int[] nums = new int[]{0};
    /**
     * Length 32 sets the fixed size of this string field in the record.
     */
    @Struct(index = 7, length = 32)
    private String groupName;
    private String toUserName;
    private String emojiSvga;

    public int getEmoId() {
        return emoId;
    }

    public void setEmoId(int emoId) {
        this.emoId = emoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getNChannelType() {
        return nChannelType;
    }

    public void setNChannelType(int nChannelType) {
        this.nChannelType = nChannelType;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public void setFansStatus(int fansStatus) {
        this.fansStatus = fansStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns the held array itself, so writes into it change this Emoji.
     */
    public int[] getNums() {
        return nums;
    }

    public void setNums(int[] nums) {
        this.nums = nums;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getEmojiSvga() {
        return emojiSvga;
    }

    public void setEmojiSvga(String emojiSvga) {
        this.emojiSvga = emojiSvga;
    }

    public Emoji() {
    }

    /**
     * For an Emoji that carries only an animation: every indexed field stays 0 or null, and nums
     * stays {0}.
     */
    public Emoji(String emojiSvga) {
        this.emojiSvga = emojiSvga;
    }
}
