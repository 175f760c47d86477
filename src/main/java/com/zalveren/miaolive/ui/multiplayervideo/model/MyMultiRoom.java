/*
 * Carries one managed chat room between screens: its ids, the user's lead value, the countdown,
 * the name, the picture and a nested Notice. Flat fields go through the Parcel as ints and
 * strings. The notice travels as its own parcelable, with its own CREATOR.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The chat room the user manages, as its settings screen shows it: room, the user's lead (100 owner), name, notice, picture and countdown minutes.
 */
public class MyMultiRoom implements Parcelable {
    private int roomid;
    private int serverid;
    private int lead;
    /**
     * Countdown is in minutes. ChatRoomSetTimeDF marks a choice only when the value is one of 0,
     * 15, 30, 60 or 120.
     */
    private int countdown;
    private String roomName;
    private String roomPic;
    /**
     * The notice is a nested object, not a plain string, so code that reads its text has to handle
     * a null Notice as well as null content.
     */
    private Notice roomNotice;

    public MyMultiRoom() {
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public int getLead() {
        return lead;
    }

    public void setLead(int lead) {
        this.lead = lead;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public Notice getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(Notice roomNotice) {
        this.roomNotice = roomNotice;
    }

    /** A room notice: its text. */
    public static class Notice implements Parcelable {
        /**
         * The text of the notice. It can be null, and writeString and readString carry a null
         * through the Parcel unchanged.
         */
        private String content;

        public Notice() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        protected Notice(Parcel in) {
            // content is the only field, so this read matches the single write in writeToParcel.
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };
    }

    protected MyMultiRoom(Parcel in) {
        // The four ints are read first, then the two strings, then the notice, in the same order
        // writeToParcel writes them. Reading a string where an int was written would corrupt every
        // field after it.
        roomid = in.readInt();
        serverid = in.readInt();
        lead = in.readInt();
        countdown = in.readInt();
        roomName = in.readString();
        roomPic = in.readString();
        // The Notice class loader lets readParcelable find Notice.CREATOR. A notice written as
        // null comes back as null.
        roomNotice = in.readParcelable(Notice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomid);
        dest.writeInt(serverid);
        dest.writeInt(lead);
        dest.writeInt(countdown);
        dest.writeString(roomName);
        dest.writeString(roomPic);
        // writeParcelable stores the Notice's class name ahead of its data, and that name is how
        // readParcelable finds Notice.CREATOR on the way back.
        dest.writeParcelable(roomNotice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyMultiRoom> CREATOR = new Creator<MyMultiRoom>() {
        @Override
        public MyMultiRoom createFromParcel(Parcel in) {
            return new MyMultiRoom(in);
        }

        @Override
        public MyMultiRoom[] newArray(int size) {
            return new MyMultiRoom[size];
        }
    };
}
