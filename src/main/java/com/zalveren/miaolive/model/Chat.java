/*
 * Models a chat line that comes either from socket decoding, which covers the twelve
 * Struct-indexed fields at indexes 0 to 11, or from the app itself, which builds it from a type, a
 * passed-on firework or a played gift. The fields without Struct annotations carry display extras
 * and are set through setters or constructors. equals and hashCode use the same five fields, so a
 * Chat works as a key in hash sets and maps. Changing any of those five fields after insertion
 * makes later lookups miss the entry.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.struct.Struct;
import java.io.Serializable;
import java.util.Objects;

/**
 * One line of a room's chat (socket records 20007/20013 and the lines the room makes itself).
 * type tells how it shows: 272 a user's text, 273 private, 274 system/link, 276 love, 278 reward, 280 follow, 281 red packet,
 * 288 guard reminder, 289 notice, 290 emoji, 291 firework, 297 place channel, 304 world channel, 306 all channel.
 * Two lines are equal when type, sender, receiver, content and time match (lists use contains to avoid repeats).
 */
public class Chat implements Serializable {
    /**
     * This is the display kind. The int constructor sets only this field, the firework constructor
     * fixes it at 291, and the gift constructor leaves it at 0.
     */
    @Struct(index = 0)
    private int type;
    @Struct(index = 1)
    private int fromUserIdx;
    @Struct(index = 2)
    private int toUserIdx;
    @Struct(index = 3)
    private int fromLevel;
    @Struct(index = 4)
    private int fromGrandLevel;
    @Struct(index = 5)
    private int fromSex;
    @Struct(index = 6)
    private int fromPlat;
    @Struct(index = 7)
    private int nChannelType;
    @Struct(index = 8, length = 32)
    private String fromUserName;
    @Struct(index = 9, length = 32)
    private String toUserName;
    @Struct(index = 10, length = 128)
    private String fromHead;
    /**
     * The message text has a declared length of 512 in the record, and the two app-side
     * constructors write their own text here.
     */
    @Struct(index = 11, length = 512)
    private String content;
    /**
     * From here on the fields have no Struct annotation, so setters or the constructors below fill
     * them.
     */
    private int potential;
    private int starLevel;
    private int guardLevel;
    private int isNewUser;
    private int fansStatus;
    private int flag;
    private String groupName;
    /**
     * The time text is not in the record but is part of equality. Two lines with the same sender,
     * receiver, type and text stay distinct when their times differ, and both compare equal when
     * both times are null.
     */
    private String time;
    private int giftCount;
    private int redPacketIndex;
    private String linkUrl;
    private int roomId;
    private int serverId;
    private int userIdx;
    private String nickname;
    private boolean itemChanged;
    private boolean isSingleChannel;
    private Emoji emoji;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public int getFromSex() {
        return fromSex;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public int getFromPlat() {
        return fromPlat;
    }

    public void setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
    }

    public int getnChannelType() {
        return nChannelType;
    }

    public void setnChannelType(int nChannelType) {
        this.nChannelType = nChannelType;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getRedPacketIndex() {
        return redPacketIndex;
    }

    public void setRedPacketIndex(int redPacketIndex) {
        this.redPacketIndex = redPacketIndex;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isItemChanged() {
        return itemChanged;
    }

    public void setItemChanged(boolean itemChanged) {
        this.itemChanged = itemChanged;
    }

    public boolean isSingleChannel() {
        return isSingleChannel;
    }

    public void setIsSingleChannel(boolean isSingleChannel) {
        this.isSingleChannel = isSingleChannel;
    }

    public Emoji getEmoji() {
        return emoji;
    }

    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    /**
     * The no-argument constructor leaves every int at 0, every boolean false and every reference
     * null.
     */
    public Chat() {
    }

    public Chat(int type) {
        this.type = type;
    }

    /** The line a passed-on firework leaves in the chat. */
    public Chat(FireworkTransfer transfer) {
        // A firework line gets type 291 and no fromHead, toUserName or time. Two passes between
        // the same two users therefore compare equal, and contains treats the second one as a
        // repeat.
        this.type = 291;
        this.fromUserIdx = transfer.getFromIdx();
        this.fromUserName = transfer.getFromName();
        this.toUserIdx = transfer.getToIdx();
        this.content = "点燃了烟花";
    }

    /** The line a gift played as an animation leaves in the chat. */
    public Chat(SVGAGift gift) {
        // The gift constructor sets no type, so the line keeps type 0 unless the caller calls
        // setType afterwards.
        this.fromUserIdx = gift.getFromIdx();
        this.fromUserName = gift.getFromName();
        this.fromHead = gift.getFromHead();
        this.toUserIdx = gift.getToIdx();
        this.toUserName = gift.getToName();
        this.giftCount = gift.getCount();
        // The content is built from the gift's name and count; for example, name Rose and count 3
        // give the text ending in "Rose x3". A null gift name shows up as the word null through
        // string concatenation.
        this.content = "送出 " + gift.getGiftName() + " x" + gift.getCount();
    }

    @Override
    public boolean equals(Object o) {
        // The identity check first skips the field comparison when the same object is passed.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass instance compare equal to a Chat
        // with the same five fields.
        if (!(o instanceof Chat)) {
            return false;
        }
        Chat chat = (Chat) o;
        // Objects.equals treats two null contents or two null times as equal, so lines built
        // without a time still match each other.
        return type == chat.type && fromUserIdx == chat.fromUserIdx && toUserIdx == chat.toUserIdx
                && Objects.equals(content, chat.content) && Objects.equals(time, chat.time);
    }

    @Override
    public int hashCode() {
        // This hashes exactly the five fields that equals compares, so equal lines always give
        // equal hash codes.
        return Objects.hash(type, fromUserIdx, toUserIdx, content, time);
    }
}
