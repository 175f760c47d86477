/*
 * Holds two lists of recorded chat lines, one per channel, and the fields of a single line. Apart
 * from setChatType, VoiceChatLogBean has no setters, so its fields are filled only by code that
 * writes them directly.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * The recent lines of the two voice chat channels: jianghu (place) and world.
 */
public class VoiceChatChannelHistory implements Serializable {
    /**
     * The getters return the lists as stored, so a channel that was never set comes back null, not
     * as an empty list.
     */
    private List<VoiceChatLogBean> voice_chat_log_jianghu;
    private List<VoiceChatLogBean> voice_chat_log_world;

    public List<VoiceChatLogBean> getVoice_chat_log_jianghu() {
        return voice_chat_log_jianghu;
    }

    public void setVoice_chat_log_jianghu(List<VoiceChatLogBean> voice_chat_log_jianghu) {
        this.voice_chat_log_jianghu = voice_chat_log_jianghu;
    }

    public List<VoiceChatLogBean> getVoice_chat_log_world() {
        return voice_chat_log_world;
    }

    public void setVoice_chat_log_world(List<VoiceChatLogBean> voice_chat_log_world) {
        this.voice_chat_log_world = voice_chat_log_world;
    }

    /**
     * One recorded line: sender, levels, text and time (millis); chatType 3 place or 4 world, msgType 0 text
     * (anything else an expression emoId).
     */
    public static class VoiceChatLogBean implements Serializable {
        private int fromIdx;
        private int fromPlat;
        private int level;
        private int gradeLevel;
        private int sex;
        private int emoId;
        /**
         * chatType and msgType are Integer, so they can be null; unboxing one into an int then
         * throws NullPointerException.
         */
        private Integer chatType;
        private Integer msgType;
        private String fromNickName;
        private String content;
        /**
         * A long, because epoch milliseconds overflow an int.
         */
        private long time;

        public int getFromIdx() {
            return fromIdx;
        }

        public int getFromPlat() {
            return fromPlat;
        }

        public int getLevel() {
            return level;
        }

        public int getGradeLevel() {
            return gradeLevel;
        }

        public int getSex() {
            return sex;
        }

        public int getEmoId() {
            return emoId;
        }

        public Integer getChatType() {
            return chatType;
        }

        /**
         * The only setter on a line; it lets a caller tag a line with its channel after the line
         * was built.
         */
        public void setChatType(Integer chatType) {
            this.chatType = chatType;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }
}
