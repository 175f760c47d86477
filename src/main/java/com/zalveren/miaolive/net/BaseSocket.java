package com.zalveren.miaolive.net;

import com.google.gson.JsonObject;
import com.tg.base.utils.RequestUtils;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.util.UrlBuilder;
import com.zalveren.struct.PacketEncoder;
import com.zalveren.struct.StringPacket;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one connection to the room server. Packets go out in call order on one worker thread: int32
 * length, int32 message type, body, all little-endian. A
 * reader thread decodes each message the server sends (MessageDecoder) and posts it on the
 * EventBus as an EventRoomMessage (a few records are posted as they are).
 */
public class BaseSocket {
    private static final int ENTER_ROOM = 20001;
    private static final int ERROR = 20002;
    private static final int EXIT_ROOM = 20008;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private static final BaseSocket INSTANCE = new BaseSocket();

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "room-socket");
        t.setDaemon(true);
        return t;
    });
    private Socket socket;
    /** The address asked for the connection that is open: server setting, server id and the user it is for. */
    private String server;
    /** The room server of the last connection; 0 before any room: the user's own server. */
    private int serverId;
    private int roomId;
    private volatile String token = "";

    public static BaseSocket getInstance() {
        return INSTANCE;
    }

    /** The room server's token for this user, handed out with the server's address. */
    public String getToken() {
        return token;
    }

    public void enterRoom(int roomId, int serverId) {
        enterRoom(roomId, serverId, 0, "");
    }

    /** type 0 live, 1 multiplay chat, 2 voice; password is the room's password, if any. */
    public void enterRoom(int roomId, int serverId, int type, String password) {
        sender.execute(() -> {
            try {
                connect(serverId);
                this.roomId = roomId;
                write(ENTER_ROOM, PacketEncoder.encodeArgs(roomId, User.get().getIdx(), type,
                        new StringPacket(token, 32), new StringPacket(password, 32)));
            } catch (IOException e) {
                close();
                EventBus.getDefault().post(new EventRoomMessage(ERROR, new Parameter(-1, "无法连接房间服务器")));
            }
        });
    }

    public void exitRoom() {
        exitRoom(0);
    }

    public void exitRoom(int type) {
        sender.execute(() -> {
            if (socket != null) {
                send(EXIT_ROOM, PacketEncoder.encodeArgs(roomId, type));
            }
            roomId = 0;
        });
    }

    /** A packet of this type whose body is the values one after the other (see PacketEncoder). */
    public void sendMsg(int type, Object... args) {
        byte[] body = PacketEncoder.encodeArgs(args);
        sender.execute(() -> send(type, body));
    }

    public void changeNotifyLiveStatus(boolean on) {
        sendMsg(1082, User.get().getIdx(), on);
    }

    public void downPhone() {
        sendMsg(20011, User.get().getIdx());
    }

    public void inviteUpPhone(int idx, int isPublic, int liveId, byte[] token) {
        sendMsg(20009, idx, isPublic, liveId, token);
    }

    public void replyUpPhone(int fromIdx, int inviteType, int reply, int liveId, byte[] token) {
        sendMsg(20018, fromIdx, inviteType, reply, liveId, token);
    }

    public void changeLiveLine(int liveId, byte[] token) {
        sendMsg(20012, liveId, token);
    }

    public void sendRTMPInfo(int superIdx, byte[] content) {
        sendMsg(20053, superIdx, content);
    }

    public void setUserPosition(double longitude, double latitude) {
        sendMsg(20019, User.get().getIdx(), longitude, latitude);
    }

    public void changeAudioStatus(boolean on) {
        sendMsg(20030, User.get().getIdx(), on);
    }

    public void showEnterLiveRoom(int flag, int anchorIdx) {
        sendMsg(20024, flag, anchorIdx);
    }

    public void travelWormhole(int toIdx) {
        sendMsg(20960, User.get().getIdx(), toIdx);
    }

    public void kickOutUser(int idx) {
        sendMsg(20021, idx);
    }

    public void operateViceOwner(int idx, int op) {
        sendMsg(20065, User.get().getIdx(), idx, op);
    }

    public void followHotGift(int idx, int giftId, int count, int giftType) {
        sendMsg(20703, idx, giftId, count, giftType);
    }

    public void interceptHotGift(int idx, int giftId, int count, int giftType) {
        sendMsg(20704, idx, giftId, count, giftType);
    }

    public void getRedPackageResult(int index) {
        sendMsg(20041, index);
    }

    public void getFireworkReward(int index, byte[] sign) {
        sendMsg(40007, index, sign);
    }

    public void updateCash4Charge() {
        sendMsg(20042, User.get().getIdx());
    }

    public void pkInviteRespond(int toIdx, int toRoomId, int reply, String nickName, String text1, String text2,
                                String portrait, long orderId, int serverId) {
        sendMsg(20601, toIdx, toRoomId, reply, new StringPacket(nickName, 32), new StringPacket(text1, 32),
                new StringPacket(text2, 32), new StringPacket(portrait, 128), orderId, serverId);
    }

    public void pkRepeatInviteRespond(int toIdx, int toRoomId, int reply, String nickName, String text1, String text2,
                                      String portrait, long orderId, int serverId) {
        sendMsg(20630, toIdx, toRoomId, reply, new StringPacket(nickName, 32), new StringPacket(text1, 32),
                new StringPacket(text2, 32), new StringPacket(portrait, 128), orderId, serverId);
    }

    public void pkRepeatInvite(int toIdx, int toRoomId, String nickName, String text1, String text2, String portrait,
                               int serverId) {
        sendMsg(20628, toIdx, toRoomId, new StringPacket(nickName, 32), new StringPacket(text1, 32),
                new StringPacket(text2, 32), new StringPacket(portrait, 128), serverId);
    }

    public void endPk(int idx, int dstIdx, int roomId, int type, long orderId) {
        sendMsg(20617, idx, dstIdx, roomId, type, orderId);
    }

    /** Saves a chat room's settings; the server answers MrRoomSetting (nRet 1 saved). */
    public void saveChatRoomSetting(int roomId, String name, String notice, int countdown, String pic) {
        sendMsg(1076, roomId, User.get().getIdx(), new StringPacket(name, 64), new StringPacket(notice, 256), countdown,
                new StringPacket(pic, 128));
    }

    /** Asks the server for the room server's address once per server id and user, then connects to it. */
    private void connect(int serverId) throws IOException {
        String request = UrlBuilder.buildUrl("/living/RoomServer") + "#" + serverId + "#" + User.get().getIdx();
        if (socket != null && request.equals(server)) {
            return;
        }
        close();
        JsonObject answer;
        try {
            answer = RequestUtils.create(UrlBuilder.buildUrl("/living/RoomServer"))
                    .add("serverid", serverId)
                    .add("useridx", User.get().getIdx())
                    .asClass(JsonObject.class)
                    .blockingFirst();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(answer.get("ip").getAsString(), answer.get("port").getAsInt()), CONNECT_TIMEOUT_MS);
        token = answer.get("token").getAsString();
        socket = s;
        server = request;
        this.serverId = serverId;
        Thread reader = new Thread(() -> read(s), "room-socket-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** A message sent out of any room (settings screens) connects first. */
    private void send(int type, byte[] body) {
        try {
            connect(serverId);
            write(type, body);
        } catch (IOException e) {
            close();
        }
    }

    private void write(int type, byte[] body) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(4 + body.length).putInt(type).put(body);
        OutputStream out = socket.getOutputStream();
        out.write(frame.array());
        out.flush();
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] frame = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(frame);
                ByteBuffer body = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
                int type = body.getInt();
                Object content;
                try {
                    content = MessageDecoder.decode(type, body);
                } catch (RuntimeException e) {
                    // A body shorter than its record is dropped; the next frame is read as usual.
                    continue;
                }
                EventBus.getDefault().post(MessageDecoder.isOwnEvent(type) ? content : new EventRoomMessage(type, content));
            }
        } catch (IOException e) {
            // The server closed the connection or it was closed here; the next enter connects again.
            sender.execute(() -> {
                if (socket == s) {
                    close();
                }
            });
        }
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        socket = null;
        server = null;
    }
}
