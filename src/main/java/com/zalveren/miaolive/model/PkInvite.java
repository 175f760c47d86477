/*
 * Thirteen fields tagged @Struct at indexes 0 to 12: the sender's user, room and server ids, the
 * receiver's three, flag, resetPk, orderId, then the two nicknames and two portraits. Each getter
 * and setter stores or returns the value unchanged and keeps the n prefix of the field name, as in
 * getnFromUserIdx.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;
import java.io.Serializable;

/**
 * Socket records 20600/20613/20629: a PK invite between two anchors (each side's user, room, server, name, picture); flag 1 is a repeated invite.
 */
public class PkInvite implements Serializable {
    /**
     * The from fields at indexes 0 to 2 and the to fields at 3 to 5 run in the same order (user,
     * room, server), so each from field has its to counterpart exactly three indexes later.
     */
    @Struct(index = 0)
    private int nFromUserIdx;
    @Struct(index = 1)
    private int nFromRoomId;
    @Struct(index = 2)
    private int nFromServerId;
    @Struct(index = 3)
    private int nToUserIdx;
    @Struct(index = 4)
    private int nToRoomId;
    @Struct(index = 5)
    private int nToServerId;
    /**
     * flag and resetPk are plain ints; the class checks neither and gives no meaning to any value
     * of resetPk.
     */
    @Struct(index = 6)
    private int flag;
    @Struct(index = 7)
    private int resetPk;
    /**
     * orderId is the only long, placed between the int block and the Strings.
     */
    @Struct(index = 8)
    private long orderId;
    /**
     * The nicknames carry tag length 32 and the portraits 128, matching nickname and photo in
     * RoomUser; the setters do not trim to these lengths.
     */
    @Struct(index = 9, length = 32)
    private String nFromNickName;
    @Struct(index = 10, length = 32)
    private String nToNickName;
    @Struct(index = 11, length = 128)
    private String nFromPortrait;
    @Struct(index = 12, length = 128)
    private String nToPortrait;

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public void setnFromUserIdx(int nFromUserIdx) {
        this.nFromUserIdx = nFromUserIdx;
    }

    public int getnFromRoomId() {
        return nFromRoomId;
    }

    public void setnFromRoomId(int nFromRoomId) {
        this.nFromRoomId = nFromRoomId;
    }

    public int getnFromServerId() {
        return nFromServerId;
    }

    public void setnFromServerId(int nFromServerId) {
        this.nFromServerId = nFromServerId;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public void setnToUserIdx(int nToUserIdx) {
        this.nToUserIdx = nToUserIdx;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public void setnToRoomId(int nToRoomId) {
        this.nToRoomId = nToRoomId;
    }

    public int getnToServerId() {
        return nToServerId;
    }

    public void setnToServerId(int nToServerId) {
        this.nToServerId = nToServerId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getResetPk() {
        return resetPk;
    }

    public void setResetPk(int resetPk) {
        this.resetPk = resetPk;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getnFromNickName() {
        return nFromNickName;
    }

    public void setnFromNickName(String nFromNickName) {
        this.nFromNickName = nFromNickName;
    }

    public String getnToNickName() {
        return nToNickName;
    }

    public void setnToNickName(String nToNickName) {
        this.nToNickName = nToNickName;
    }

    public String getnFromPortrait() {
        return nFromPortrait;
    }

    public void setnFromPortrait(String nFromPortrait) {
        this.nFromPortrait = nFromPortrait;
    }

    public String getnToPortrait() {
        return nToPortrait;
    }

    public void setnToPortrait(String nToPortrait) {
        this.nToPortrait = nToPortrait;
    }
}
