/*
 * Turns one message body from the room server into the object its listeners expect. BaseSocket's
 * reader thread reads the int32 type, then passes the rest of the frame to decode and asks
 * isOwnEvent whether to post the result as it is or inside an EventRoomMessage. Single values and
 * pairs are read field by field inside the switch, and user lists go through users. Every other
 * type is looked up in RECORDS and filled by StructUtils.fromStruct, and a type with no entry
 * comes back as its leftover bytes. A body too short for what is read throws a RuntimeException,
 * which the reader catches, dropping that frame.
 */
package com.zalveren.miaolive.net;

import com.zalveren.miaolive.manager.CatHouseAction;
import com.zalveren.miaolive.manager.CatHouseStatus;
import com.zalveren.miaolive.model.AddLockTime;
import com.zalveren.miaolive.model.AnchorUpInfo;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.InviteInfo;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.model.NewYearAction;
import com.zalveren.miaolive.model.OperateViceOwner;
import com.zalveren.miaolive.model.PkForwardEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.TodayContributeMvp;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.util.StructUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one table of what each message of the room server decodes to: the object the room screens
 * cast its content to. A message not in the table stays raw
 * bytes.
 */
final class MessageDecoder {
    /**
     * Written only in the static block below and only read by decode after that. Several message
     * types can share one record class, for example 20007, 20013, 31006 and 31039 all decode to
     * Chat.
     */
    private static final Map<Integer, Class<?>> RECORDS = new HashMap<>();

    static {
        // live room
        RECORDS.put(20005, RoomUser.class);
        RECORDS.put(20007, Chat.class);
        RECORDS.put(20013, Chat.class);
        RECORDS.put(20010, AnchorUpInfo.class);
        RECORDS.put(20015, LeaveInfo.class);
        RECORDS.put(20017, InviteInfo.class);
        RECORDS.put(20065, OperateViceOwner.class);
        RECORDS.put(20600, PkInvite.class);
        RECORDS.put(20629, PkInvite.class);
        RECORDS.put(20613, PkInvite.class);
        RECORDS.put(20602, PkInvite.class);
        RECORDS.put(20608, PkTimeOut.class);
        RECORDS.put(20618, EndPk.class);
        RECORDS.put(20640, PkForwardEnd.class);
        RECORDS.put(20700, Gift.class);
        RECORDS.put(20951, Gift.class);
        RECORDS.put(20910, Emoji.class);
        RECORDS.put(20924, TodayContributeMvp.class);
        RECORDS.put(20980, LotteryDrawModel.class);
        RECORDS.put(20981, LotteryDrawModel.class);
        RECORDS.put(21000, LockRoom.class);
        RECORDS.put(21003, LockRoomUpStream.class);
        RECORDS.put(21004, AddLockTime.class);
        RECORDS.put(21005, LockRoomInfo.class);
        RECORDS.put(21006, CancelLockRoom.class);
        RECORDS.put(22000, CatHouseAction.class);
        RECORDS.put(22002, CatHouseStatus.class);
        // voice room
        RECORDS.put(31003, EnterRoomResult.class);
        RECORDS.put(31006, Chat.class);
        RECORDS.put(31039, Chat.class);
        RECORDS.put(31009, RoomUser.class);
        RECORDS.put(31021, RoomUser.class);
        RECORDS.put(31017, VoiceUpMic.class);
        RECORDS.put(31018, VoiceUpMic.class);
        RECORDS.put(31019, MrCancelUpPhone.class);
        RECORDS.put(31022, VoiceAdminInvite.class);
        RECORDS.put(31023, Gift.class);
        RECORDS.put(31030, VoiceGameInfo.class);
        RECORDS.put(31031, VoiceGameInfo.class);
        RECORDS.put(31035, TopLineStruct.class);
        RECORDS.put(20014, LuckyWin.class);
        RECORDS.put(20039, Barrage.class);
        RECORDS.put(20047, ExperienceInfo.class);
        RECORDS.put(20822, GameMxMessage.class);
        RECORDS.put(20902, FreeShotBarrage.class);
        RECORDS.put(20926, NewYearAction.class);
        RECORDS.put(1073, VoiceRoomNotice.class);
        RECORDS.put(1074, VrRoomSetting.class);
        RECORDS.put(1075, VideoChatOperateAdmin.class);
        RECORDS.put(1103, NewBlindStruct.class);
        RECORDS.put(1104, BlindBoxDraw.class);
        RECORDS.put(40000, FireworkTransfer.class);
        RECORDS.put(40002, FireworkFirecracker.class);
        RECORDS.put(40003, Firework.class);
        // Answer to saveChatRoomSetting's 1076 request. Because 1077 is also in OWN_EVENTS,
        // subscribers get the MrRoomSetting itself rather than an EventRoomMessage.
        RECORDS.put(1077, MrRoomSetting.class);
    }

    /** Messages whose record is posted on the EventBus as it is, for screens that subscribe to it. */
    private static final Set<Integer> OWN_EVENTS = Set.of(1077, 1104);

    private MessageDecoder() {
    }

    /**
     * True only for 1077 and 1104. Both have RECORDS entries, so what gets posted unwrapped is
     * always a decoded record, never raw bytes.
     */
    static boolean isOwnEvent(int msgType) {
        return OWN_EVENTS.contains(msgType);
    }

    /** int32 count, then that many RoomUser records. */
    private static List<RoomUser> users(ByteBuffer body) {
        // The count is taken from the body as sent. If it is bigger than the number of records
        // actually present, fromStruct runs past the end and throws. A negative count makes the
        // ArrayList constructor throw. Either way the reader drops the frame. Example: count 2
        // followed by two RoomUser records gives a list of size 2.
        int count = body.getInt();
        List<RoomUser> users = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            users.add(StructUtils.fromStruct(body, RoomUser.class));
        }
        return users;
    }

    /**
     * Reads from the buffer's current position, just after the type, in the buffer's byte order,
     * which is little-endian as BaseSocket wraps it. The explicit cases are decided before the
     * RECORDS lookup is ever reached.
     */
    static Object decode(int msgType, ByteBuffer body) {
        switch (msgType) {
            case 20002: // refusal or error: code and text
                // An int code, then a 128-byte text field. BaseSocket reports its own connection
                // failure as Parameter(-1, text) under the same type, so listeners of 20002 always
                // get a Parameter.
                return new Parameter(body.getInt(), StructUtils.readString(body, 128));
            case 20003: // enter answer
            case 20006: // a user left
            case 20026:
            case 20036:
            case 31010:
            case 31026:
                return body.getInt();
            case 20045: // an anchor id as decimal text
                return StructUtils.readString(body, 16);
            case 20029:
            case 20031:
            case 20033:
            case 20035:
            case 20052:
                return new Parameter(body.getInt(), body.getInt());
            case 20030: // anchor, audio on
                // Reads one byte, and any nonzero value counts as on.
                return new Parameter(body.getInt(), body.get() != 0);
            case 20032: // anchor, cash count
                // An int32 followed by an int64, so 12 bytes are consumed in total.
                return new Parameter(body.getInt(), body.getLong());
            case 20004: // user list
            case 20016: // anchor list
            case 31020: // voice room mic queue
            case 31005000: // voice room user list
                return users(body);
            case 31004: // voice room seats
                // Only anchorList is filled, and the object's other fields keep the values its
                // constructor gives them.
                VoiceStreamInfo seats = new VoiceStreamInfo();
                seats.anchorList = users(body);
                return seats;
            default:
                Class<?> type = RECORDS.get(msgType);
                if (type != null) {
                    return StructUtils.fromStruct(body, type);
                }
                // Copies whatever follows the type. Example: a 10-byte frame loses 4 bytes to the
                // type, leaving a byte[6]. A body with nothing after the type gives an empty
                // array.
                byte[] raw = new byte[body.remaining()];
                body.get(raw);
                return raw;
        }
    }
}
