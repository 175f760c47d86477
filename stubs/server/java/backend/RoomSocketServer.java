// Part of the stand-in for the app's server (see BackendServer): the room server the room family's
// BaseSocket talks to over TCP. Frames are int32 length, int32 message type, body, little-endian
// (see BaseSocket). It keeps who is in which anchor's, chat or voice room, the room's
// last chat lines and a voice room's mic seats, answers entering with the room's state, refuses an
// unknown room, and passes chat lines, gifts and seat changes to everyone in the room; it keeps a
// chat room's settings and a user's hide and live-notice settings. A gift costs its sender coins; a
// room with a lottery draws it in rounds, which its gift joins. It runs an anchor going up and down,
// shares and PKs between two live anchors.
package backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

final class RoomSocketServer {
    static final int ENTER = 20001;
    static final int ERROR = 20002;
    static final int ENTER_ANSWER = 20003;
    static final int USER_LIST = 20004;
    static final int USER_IN = 20005;
    static final int USER_OUT = 20006;
    static final int CHAT = 20007;
    static final int EXIT = 20008;
    static final int ANCHOR_LIST = 20016;
    static final int GIFT = 20951;
    // an anchor's own live, shares and PK between two live anchors
    static final int UP_PHONE = 20009;
    static final int ANCHOR_UP = 20010;
    static final int DOWN_PHONE = 20011;
    static final int ANCHOR_LEFT = 20015;
    static final int UP_PHONE_INVITE = 20017;
    static final int SHARED = 20052;
    static final int PK_INVITE = 20600;
    static final int PK_ANSWER = 20601;
    static final int PK_SWITCH = 20602;
    static final int PK_START = 20613;
    static final int PK_END_ASK = 20617;
    static final int PK_END = 20618;
    static final int PK_REINVITE = 20628;
    static final int PK_REINVITED = 20629;
    static final int PK_REANSWER = 20630;
    static final int PK_END_ASKED = 20640;
    static final int PK_END_REFUSED = 20642;
    static final int SAVE_CHAT_ROOM = 1076;
    static final int CHAT_ROOM_SAVED = 1077;
    /** A lottery round runs / was drawn: LotteryDrawModel (id, anchor, gift, winners, end time). */
    static final int LOTTERY = 20980;
    static final int LOTTERY_DRAWN = 20981;
    /** Errors that lead the app on: not enough coins (recharge), not in the fans group (join it). */
    static final int NO_COINS = 102;
    static final int NOT_FAN = 211;
    static final int HIDE_SETTING = 1081;
    static final int NOTIFY_LIVE = 1082;
    // voice rooms
    static final int VOICE_ENTER_ANSWER = 31003;
    static final int VOICE_SEATS = 31004;
    static final int VOICE_USER_IN = 31009;
    static final int VOICE_TOTAL = 31010;
    static final int VOICE_UP_MIC = 31017;
    static final int VOICE_DOWN_MIC = 31018;
    static final int VOICE_QUEUE_LEAVE = 31019;
    static final int VOICE_QUEUE = 31020;
    static final int VOICE_APPLY = 31021;
    static final int VOICE_USER_OUT = 31026;
    static final int VOICE_USER_LIST = 31005000;
    static final int VOICE_NOTICE = 1073;
    static final int VOICE_AUDIO = 31013;
    static final int VOICE_CHANNEL_CHAT = 31006;
    static final int EMOJI = 20910;
    static final int VOICE_GIFT = 31023;
    static final int BLIND_BOX_INFO = 1103;
    static final int BLIND_BOX_DRAW = 1104;
    static final int FIREWORK_TRANSFER = 40000;
    static final int FIREWORK_SHOW = 40003;
    static final int FIREWORK_GONE = 40006;
    static final int FIREWORK_CLAIM = 40007;
    /** The voice room's blind box gift and firework gift. */
    static final int BLIND_BOX = 1500;
    static final int FIREWORK = 10107;
    private static final int CHANNEL_LINES = 20;
    static final int KICK = 20021;
    static final int VOICE_TOP_LINE = 31035;
    private static final int SEATS = 8;
    /** Refusal code: the room does not exist, or the user is not who the token says. */
    static final int REFUSED = 1000;
    private static final int RECENT_CHATS = 10;

    private final Store store;
    private final ServerSocket server;
    private final Supplier<String> httpBase;
    /** Told "room/TYPE" of each message once it is handled. */
    private final Consumer<String> log;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** Room id → the last chat lines, as sent. */
    private final Map<Integer, Deque<byte[]>> recent = new HashMap<>();
    /** Receiver → blind boxes opened for him. */
    private final Map<Integer, Integer> blindBoxes = new HashMap<>();
    /** Firework index → its room, box position and sender, until its box is claimed. */
    private final Map<Integer, int[]> fireworks = new HashMap<>();
    private int nextFirework = 1;
    /** Voice room id → who sits on its mic seats and who waits for one. */
    private final Map<Integer, Mics> mics = new HashMap<>();
    /** Room id → its lottery round that runs now. */
    private final Map<Integer, Round> rounds = new HashMap<>();
    private final ScheduledExecutorService draws = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "room-lottery");
        t.setDaemon(true);
        return t;
    });
    private int nextLottery = 1;

    /** A lottery round: its id, when it is drawn, and who joined it, in order. */
    private static final class Round {
        int id;
        long endTime;
        final Set<Integer> joiners = new LinkedHashSet<>();
    }

    /** Anchor id → the PK he is invited to or in. */
    private final Map<Integer, Pk> pks = new HashMap<>();
    private long lastOrder;

    /** A PK: the inviting (major) and the invited (minor) anchor, under its order id. */
    private static final class Pk {
        long orderId;
        int major;
        int minor;
        boolean started;
    }

    /** The mic seats of a voice room (user id or 0) and its queue. */
    private static final class Mics {
        final int[] seats = new int[SEATS];
        final boolean[] muted = new boolean[SEATS];
        final List<Integer> queue = new ArrayList<>();
    }

    /** One app's connection and the room it is in (0: none). */
    private static final class Conn {
        final Socket socket;
        int userid;
        int roomid;
        /** 0 an anchor's live room, 1 a chat room, 2 a voice room. */
        int roomType;

        Conn(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int type, byte[] body) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(4 + body.length).putInt(type).array());
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // The reader of this connection sees it closed and takes the user out.
            }
        }
    }

    RoomSocketServer(Store store, InetAddress loopback, Supplier<String> httpBase, Consumer<String> log) throws IOException {
        this.store = store;
        this.httpBase = httpBase;
        this.log = log;
        server = new ServerSocket();
        server.bind(new InetSocketAddress(loopback, 0));
    }

    int port() {
        return server.getLocalPort();
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    Thread t = new Thread(() -> serve(c), "room-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "room-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        draws.shutdownNow();
        try {
            server.close();
            for (Conn c : conns) {
                c.socket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    private void serve(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] frame = new byte[ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(frame);
                ByteBuffer body = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
                int type = body.getInt();
                synchronized (store) {
                    handle(c, type, body);
                    log.accept("room/" + type);
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (store) {
                leave(c);
            }
            conns.remove(c);
            try {
                c.socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void handle(Conn c, int type, ByteBuffer body) {
        switch (type) {
            case ENTER:
                int roomid = body.getInt();
                int userid = body.getInt();
                int roomType = body.getInt();
                String token = text(body, 32);
                if (roomType == 2) {
                    enterVoice(c, roomid, userid, token, text(body, 32));
                } else {
                    enter(c, roomid, userid, token, roomType);
                }
                break;
            case CHAT:
                chat(c, body.getInt(), text(body, 512));
                break;
            case EXIT:
                leave(c);
                break;
            case GIFT:
                gift(c, body.getInt(), body.getInt(), body.getInt(), body.getInt());
                break;
            case SAVE_CHAT_ROOM:
                saveChatRoom(c, store.chatRoom(body.getInt()), body.getInt(), body);
                break;
            case HIDE_SETTING: // int useridx, int roomHide, int enterHide
                Store.User hiding = store.users.get(body.getInt());
                if (hiding != null) {
                    hiding.roomHide = body.getInt() != 0;
                    hiding.enterHide = body.getInt() != 0;
                }
                break;
            case NOTIFY_LIVE: // int useridx, boolean on
                Store.User notified = store.users.get(body.getInt());
                if (notified != null) {
                    notified.pushAllOff = body.get() == 0;
                }
                break;
            case VOICE_APPLY:
                apply(c);
                break;
            case VOICE_UP_MIC:
            case VOICE_DOWN_MIC:
                mic(c, type, body.getInt(), body.getInt(), body.getInt());
                break;
            case VOICE_QUEUE_LEAVE:
                leaveQueue(c);
                break;
            case UP_PHONE:
                upPhone(c, body.getInt(), body.getInt());
                break;
            case DOWN_PHONE:
                endLive(c);
                break;
            case SHARED:
                toRoom(c.roomid, SHARED, new Body().i(body.getInt()).i(c.userid).bytes());
                break;
            case PK_INVITE:
            case PK_REINVITE:
                pkInvite(c, body.getInt(), type == PK_REINVITE ? 1 : 0);
                break;
            case PK_ANSWER:
            case PK_REANSWER:
                pkAnswer(c, type, body);
                break;
            case PK_END_ASK:
                pkEnd(c, body);
                break;
            case PK_END_REFUSED:
                // toIdx, fromIdx (who asked), his room, order id: back to who asked
                body.getInt();
                Conn asker = anchorConn(body.getInt());
                if (asker != null) {
                    asker.send(PK_END_REFUSED, new Body().i(c.userid).bytes());
                }
                break;
            case VOICE_CHANNEL_CHAT:
                channelChat(c, body.getInt(), text(body, 512));
                break;
            case EMOJI:
                emoji(c, body);
                break;
            case FIREWORK_CLAIM:
                int index = body.getInt();
                byte[] sign = new byte[body.getInt()];
                body.get(sign);
                claimFirework(c, index, new String(sign, StandardCharsets.UTF_8));
                break;
            case VOICE_AUDIO:
                audio(c, body.getInt(), body.getInt(), body.getInt());
                break;
            case KICK:
                kick(c, body.getInt());
                break;
            default:
                // Other requests of the app (mic, gifts, …) change nothing here.
                break;
        }
    }

    /** An anchor's live room (type 0) or a chat room (type 1), always open, whose owner is its anchor. */
    private void enter(Conn c, int roomid, int userid, String token, int roomType) {
        leave(c);
        if (!token.equals(store.roomTokens.get(userid))) {
            c.send(ERROR, error(REFUSED, "登录已失效，请重新进入"));
            return;
        }
        Store.ChatRoom chatRoom = roomType == 1 ? store.chatRoom(roomid) : null;
        Store.User owner = roomType != 1 ? store.roomOwner(roomid) : chatRoom == null ? null : store.userOrGuest(chatRoom.owner);
        if (owner == null) {
            c.send(ERROR, error(REFUSED, "房间不存在或已关闭"));
            return;
        }
        // The anchor in his own room is on its anchor list, live or not (he asks to go up from it).
        boolean own = owner.userid == userid;
        c.userid = userid;
        c.roomid = roomid;
        c.roomType = roomType;
        Store.User user = store.userOrGuest(userid);
        boolean open = chatRoom != null || owner.room.live;
        c.send(ENTER_ANSWER, new Body().i(open ? 1 : 2).bytes());
        if (open || own) {
            c.send(ANCHOR_LIST, new Body().i(1).add(roomUser(owner, true)).bytes());
        }
        List<Conn> room = members(roomid);
        // A live anchor is in his room, though no app of his is connected here.
        boolean anchorAway = chatRoom == null && owner.room.live && room.stream().noneMatch(m -> m.userid == owner.userid);
        Body users = new Body().i(room.size() + (anchorAway ? 1 : 0));
        if (anchorAway) {
            users.add(roomUser(owner, true));
        }
        for (Conn m : room) {
            users.add(roomUser(store.userOrGuest(m.userid), m.userid == owner.userid));
        }
        c.send(USER_LIST, users.bytes());
        for (byte[] line : recent.getOrDefault(roomid, new ArrayDeque<>())) {
            c.send(CHAT, line);
        }
        String place = chatRoom != null ? chatRoom.name : owner.nickname + "的直播间";
        c.send(CHAT, chat(274, 0, userid, "", 0, 0, "欢迎来到" + place + "，请文明聊天"));
        if (chatRoom == null && owner.room.live && owner.room.lottery != null) {
            // A new round is told to the whole room, one that runs to the user who came in.
            Round round = rounds.get(roomid);
            List<Conn> told = round == null ? room : List.of(c);
            if (round == null) {
                round = startRound(owner);
            }
            for (Conn m : told) {
                m.send(LOTTERY, lottery(owner, round));
            }
        }
        byte[] in = roomUser(user, userid == owner.userid);
        for (Conn m : room) {
            if (m != c) {
                m.send(USER_IN, in);
            }
        }
    }

    /** A chat line of a user in a room goes to everyone in the room, the sender too. */
    private void chat(Conn c, int toIdx, String content) {
        if (c.roomid == 0 || content.trim().isEmpty()) {
            return;
        }
        Store.User from = store.userOrGuest(c.userid);
        byte[] line = chat(272, from.userid, toIdx, from.nickname, from.consumptionLevel, from.baseLevel, content);
        Deque<byte[]> lines = recent.computeIfAbsent(c.roomid, id -> new ArrayDeque<>());
        lines.addLast(line);
        if (lines.size() > RECENT_CHATS) {
            lines.removeFirst();
        }
        for (Conn m : members(c.roomid)) {
            m.send(CHAT, line);
        }
    }

    /**
     * A gift of the gift list, paid with the sender's coins, goes to everyone in the room as the gift
     * record; the anchor's fans gift only from his followers. The lottery's gift to the anchor joins
     * the round.
     */
    private void gift(Conn c, int toIdx, int giftId, int count, int giftType) {
        Store.Gift gift = store.gifts.stream().filter(g -> g.giftId == giftId).findFirst().orElse(null);
        if (c.roomid == 0 || gift == null || count <= 0) {
            return;
        }
        Store.User from = store.users.get(c.userid);
        Store.User owner = store.roomOwner(c.roomid);
        if (gift.fans && owner != null && !store.follows.getOrDefault(c.userid, Set.of()).contains(owner.userid)) {
            c.send(ERROR, error(NOT_FAN, "{\"toIdx\":" + owner.userid + "}"));
            return;
        }
        long cost = (long) gift.price * count;
        if (from == null || from.cash < cost) {
            c.send(ERROR, error(NO_COINS, "余额不足，请先充值"));
            return;
        }
        from.cash -= cost;
        Round round = rounds.get(c.roomid);
        if (round != null && owner != null && toIdx == owner.userid && giftId == owner.room.lottery.giftId) {
            round.joiners.add(c.userid);
        }
        byte[] record = new Body().i(giftId).i(c.userid).i(toIdx).i(count).i(giftType).i(1).b(false)
                .s(httpBase.get() + "img/gift/" + giftId + ".png", 128).bytes();
        for (Conn m : members(c.roomid)) {
            m.send(c.roomType == 2 ? VOICE_GIFT : GIFT, record);
        }
        if (c.roomType == 2) {
            voiceGift(c, toIdx, giftId, count);
        }
    }

    /**
     * In a voice room a blind box opens one of the other gifts, each in turn, and counts toward the
     * receiver's box level; a firework lights up the room and leaves a reward box to claim.
     */
    private void voiceGift(Conn c, int toIdx, int giftId, int count) {
        if (giftId == BLIND_BOX) {
            List<Store.Gift> prizes = new ArrayList<>();
            for (Store.Gift g : store.gifts) {
                if (g.giftId != BLIND_BOX && g.giftId != FIREWORK) {
                    prizes.add(g);
                }
            }
            int opened = blindBoxes.merge(toIdx, count, Integer::sum);
            c.send(BLIND_BOX_DRAW, new Body().i(c.userid).i(prizes.get((opened - 1) % prizes.size()).giftId).i(count).bytes());
            toVoiceRoom(c.roomid, BLIND_BOX_INFO, new Body().i(toIdx).i(1 + opened / 10).i(opened % 10).i(10).bytes());
        } else if (giftId == FIREWORK) {
            int index = nextFirework++;
            String from = store.userOrGuest(c.userid).nickname;
            fireworks.put(index, new int[]{c.roomid, index, c.userid});
            toVoiceRoom(c.roomid, FIREWORK_TRANSFER, new Body().i(c.userid).i(toIdx).i(0).s(from, 32).bytes());
            toVoiceRoom(c.roomid, FIREWORK_SHOW, new Body().i(index).i(index).i(c.userid).i(giftId).i(0).s(from, 32).bytes());
        }
    }

    /** The first in the room to claim a firework's box, signed as the app signs it, takes it from everyone. */
    private void claimFirework(Conn c, int index, String sign) {
        int[] f = fireworks.get(index);
        if (f == null || f[0] != c.roomid
                || !sign.equals(md5(String.format(Locale.ENGLISH, "P:%dU:%dR:%dSIGN_SALT_PLACEHOLDER", f[1], f[2], f[0])))) {
            return;
        }
        fireworks.remove(index);
        toVoiceRoom(c.roomid, FIREWORK_GONE, new byte[0]);
        toVoiceRoom(c.roomid, CHAT, chat(274, 0, 0, "", 0, 0, store.userOrGuest(c.userid).nickname + "抢到了烟花宝箱"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new round of the anchor's lottery, drawn when its seconds are over. */
    private Round startRound(Store.User owner) {
        Round round = new Round();
        round.id = nextLottery++;
        round.endTime = System.currentTimeMillis() + owner.room.lottery.seconds * 1000L;
        rounds.put(owner.room.roomid, round);
        draws.schedule(() -> {
            synchronized (store) {
                draw(owner, round);
            }
        }, owner.room.lottery.seconds, TimeUnit.SECONDS);
        return round;
    }

    /** The first joiners win, up to the lottery's number; the room hears the draw and who won. */
    private void draw(Store.User owner, Round round) {
        int roomid = owner.room.roomid;
        rounds.remove(roomid, round);
        List<String> lines = new ArrayList<>();
        for (int id : round.joiners) {
            if (lines.size() < owner.room.lottery.winnerCount) {
                lines.add("恭喜" + store.userOrGuest(id).nickname + "在" + owner.nickname + "的抽奖中中奖");
            }
        }
        if (lines.isEmpty()) {
            lines.add("本轮抽奖无人参与");
        }
        for (Conn m : members(roomid)) {
            m.send(LOTTERY_DRAWN, lottery(owner, round));
            for (String line : lines) {
                m.send(CHAT, chat(274, 0, m.userid, "", 0, 0, line));
            }
        }
    }

    private static byte[] lottery(Store.User owner, Round round) {
        return new Body().i(round.id).i(owner.userid).i(owner.room.lottery.giftId)
                .i(owner.room.lottery.winnerCount).l(round.endTime).bytes();
    }

    /** The owner's new name, notice, countdown and picture of a chat room (nRet 1); anyone else's is refused (0). */
    private void saveChatRoom(Conn c, Store.ChatRoom room, int useridx, ByteBuffer body) {
        String name = text(body, 64).trim();
        String notice = text(body, 256);
        int countdown = body.getInt();
        String pic = text(body, 128);
        boolean saved = room != null && room.owner == useridx && !name.isEmpty();
        if (saved) {
            room.name = name;
            room.notice = notice;
            room.countdown = countdown;
            room.pic = pic;
        }
        c.send(CHAT_ROOM_SAVED, new Body().i(useridx).i(saved ? 1 : 0).bytes());
    }

    private void leave(Conn c) {
        int roomid = c.roomid;
        if (roomid == 0) {
            return;
        }
        c.roomid = 0;
        if (c.roomType == 2) {
            leaveVoice(c, roomid);
            return;
        }
        byte[] out = new Body().i(c.userid).bytes();
        for (Conn m : members(roomid)) {
            m.send(USER_OUT, out);
        }
    }

    // ---- voice rooms ----

    /** ret 1 entered, 2 no such room, 3 the password is missing or wrong. */
    private void enterVoice(Conn c, int roomid, int userid, String token, String password) {
        leave(c);
        Store.VoiceRoom room = store.voiceRoom(roomid);
        String error = !token.equals(store.roomTokens.get(userid)) ? "登录已失效，请重新进入"
                : room == null ? "房间不存在或已关闭" : "";
        if (!error.isEmpty()) {
            c.send(VOICE_ENTER_ANSWER, new Body().i(2).i(2).s(error, 128).bytes());
            return;
        }
        if (!room.password.isEmpty() && !room.password.equals(password)) {
            c.send(VOICE_ENTER_ANSWER, new Body().i(3).i(2).s("请输入房间密码", 128).bytes());
            return;
        }
        c.userid = userid;
        c.roomid = roomid;
        c.roomType = 2;
        List<Conn> inRoom = members(roomid);
        Body users = new Body().i(inRoom.size());
        for (Conn m : inRoom) {
            users.add(voiceUser(room, m.userid, -1));
        }
        // The user list comes first: the room reads the user's own role from it when it hears the answer.
        c.send(VOICE_USER_LIST, users.bytes());
        c.send(VOICE_ENTER_ANSWER, new Body().i(1).i(room.type).s("", 128).bytes());
        c.send(VOICE_SEATS, seats(room));
        c.send(VOICE_QUEUE, queue(room));
        if (!room.notice.isEmpty()) {
            c.send(VOICE_NOTICE, new Body().s(room.name, 64).s(room.notice, 512).bytes());
        }
        // The top line is open to publish; the owner's line shows when there is one.
        c.send(VOICE_TOP_LINE, new Body().i(roomid).i(room.owner).i(0).i(0).i(0).i(1).s(room.topLine, 256)
                .s(httpBase.get() + "img/head/" + room.owner + ".png", 128).bytes());
        byte[] in = voiceUser(room, userid, -1);
        byte[] total = new Body().i(inRoom.size()).bytes();
        for (Conn m : inRoom) {
            if (m != c) {
                m.send(VOICE_USER_IN, in);
            }
            m.send(VOICE_TOTAL, total);
        }
    }

    private void leaveVoice(Conn c, int roomid) {
        Store.VoiceRoom room = store.voiceRoom(roomid);
        Mics m = mics(roomid);
        boolean seated = false;
        for (int i = 0; i < SEATS; i++) {
            if (m.seats[i] == c.userid) {
                m.seats[i] = 0;
                seated = true;
            }
        }
        boolean queued = m.queue.remove(Integer.valueOf(c.userid));
        byte[] out = new Body().i(c.userid).bytes();
        byte[] total = new Body().i(members(roomid).size()).bytes();
        for (Conn other : members(roomid)) {
            other.send(VOICE_USER_OUT, out);
            other.send(VOICE_TOTAL, total);
            if (seated) {
                other.send(VOICE_SEATS, seats(room));
            }
            if (queued) {
                other.send(VOICE_QUEUE, queue(room));
            }
        }
    }

    /** Asking for a seat puts the user in the queue. */
    private void apply(Conn c) {
        Mics m = mics(c.roomid);
        if (c.roomType != 2 || m.queue.contains(c.userid) || seatOf(m, c.userid) >= 0) {
            return;
        }
        m.queue.add(c.userid);
        Store.VoiceRoom room = store.voiceRoom(c.roomid);
        toVoiceRoom(c.roomid, VOICE_APPLY, voiceUser(room, c.userid, -1));
        toVoiceRoom(c.roomid, VOICE_QUEUE, queue(room));
    }

    /** The owner seats a queued user (seat -1: the first free one) or takes one down; anyone may step down. */
    private void mic(Conn c, int type, int fromIdx, int toIdx, int seat) {
        Store.VoiceRoom room = store.voiceRoom(c.roomid);
        if (c.roomType != 2 || room == null || fromIdx != c.userid) {
            return;
        }
        boolean owner = room.owner == c.userid;
        Mics m = mics(c.roomid);
        if (type == VOICE_UP_MIC) {
            if (!owner || !m.queue.contains(toIdx) || seatOf(m, toIdx) >= 0) {
                return;
            }
            seat = seat >= 0 && seat < SEATS && m.seats[seat] == 0 ? seat : seatOf(m, 0);
            if (seat < 0) {
                return;
            }
            m.queue.remove(Integer.valueOf(toIdx));
            m.seats[seat] = toIdx;
            m.muted[seat] = false;
        } else {
            seat = seatOf(m, toIdx);
            if (seat < 0 || !(owner || toIdx == c.userid)) {
                return;
            }
            m.seats[seat] = 0;
        }
        toVoiceRoom(c.roomid, type, new Body().i(fromIdx).i(toIdx).i(seat).bytes());
        toVoiceRoom(c.roomid, VOICE_SEATS, seats(room));
        if (type == VOICE_UP_MIC) {
            toVoiceRoom(c.roomid, VOICE_QUEUE, queue(room));
        }
    }

    /** A line of the place (1) or world (2) channel goes to everyone in a voice room, and into the channel's history. */
    private void channelChat(Conn c, int channel, String content) {
        if (c.roomType != 2 || c.roomid == 0 || (channel != 1 && channel != 2) || content.trim().isEmpty()) {
            return;
        }
        Store.User from = store.userOrGuest(c.userid);
        log(from, channel, 0, content);
        toVoiceRooms(VOICE_CHANNEL_CHAT, new Body().i(channel == 1 ? 297 : 304).i(from.userid).i(0).i(from.consumptionLevel)
                .i(from.baseLevel).i(0).i(1).i(channel).s(from.nickname, 32).s("", 32).s("", 128).s(content, 512).bytes());
    }

    /** An expression, as its sender's: to the room (channel 0), or to every voice room (place 1, world 2). */
    private void emoji(Conn c, ByteBuffer body) {
        int emoId = body.getInt();
        int type = body.getInt();
        body.getInt();
        int toIdx = body.getInt();
        int channel = body.getInt();
        if (c.roomid == 0 || store.emojis.stream().noneMatch(e -> e.id == emoId)) {
            return;
        }
        byte[] record = new Body().i(emoId).i(type).i(c.userid).i(toIdx).i(channel).i(0).i(0).s("", 32).bytes();
        if (c.roomType == 2 && (channel == 1 || channel == 2)) {
            log(store.userOrGuest(c.userid), channel, emoId, "");
            toVoiceRooms(EMOJI, record);
        } else {
            toVoiceRoom(c.roomid, EMOJI, record);
        }
    }

    private void log(Store.User from, int channel, int emoId, String content) {
        Store.ChannelLine line = new Store.ChannelLine();
        line.fromIdx = from.userid;
        line.level = from.consumptionLevel;
        line.gradeLevel = from.baseLevel;
        line.emoId = emoId;
        line.msgType = emoId == 0 ? 0 : 1;
        line.chatType = channel + 2;
        line.fromNickName = from.nickname;
        line.content = content;
        line.time = System.currentTimeMillis();
        store.channelLines.addLast(line);
        if (store.channelLines.size() > CHANNEL_LINES) {
            store.channelLines.removeFirst();
        }
    }

    private void toVoiceRooms(int type, byte[] body) {
        for (Conn m : conns) {
            if (m.roomType == 2 && m.roomid != 0) {
                m.send(type, body);
            }
        }
    }

    /** A seated user switches his own mic, or the owner another's (status 1 on, 0 off). */
    private void audio(Conn c, int status, int seat, int userid) {
        Store.VoiceRoom room = store.voiceRoom(c.roomid);
        if (c.roomType != 2 || room == null || seat < 0 || seat >= SEATS || mics(c.roomid).seats[seat] != userid
                || !(userid == c.userid || room.owner == c.userid)) {
            return;
        }
        mics(c.roomid).muted[seat] = status == 0;
        toVoiceRoom(c.roomid, VOICE_SEATS, seats(room));
    }

    /** The voice room's owner sends a user out: told by the enter answer 4, he is out of the room. */
    private void kick(Conn c, int userid) {
        Store.VoiceRoom room = store.voiceRoom(c.roomid);
        if (c.roomType != 2 || room == null || room.owner != c.userid || userid == c.userid) {
            return;
        }
        for (Conn m : members(c.roomid)) {
            if (m.userid == userid) {
                m.send(VOICE_ENTER_ANSWER, new Body().i(4).i(room.type).s("你已被房主请出房间", 128).bytes());
                leave(m);
            }
        }
    }

    private void leaveQueue(Conn c) {
        if (c.roomType != 2 || !mics(c.roomid).queue.remove(Integer.valueOf(c.userid))) {
            return;
        }
        toVoiceRoom(c.roomid, VOICE_QUEUE_LEAVE, new Body().i(c.userid).bytes());
        toVoiceRoom(c.roomid, VOICE_QUEUE, queue(store.voiceRoom(c.roomid)));
    }

    private Mics mics(int roomid) {
        return mics.computeIfAbsent(roomid, id -> new Mics());
    }

    private static int seatOf(Mics m, int userid) {
        for (int i = 0; i < SEATS; i++) {
            if (m.seats[i] == userid) {
                return i;
            }
        }
        return -1;
    }

    private void toVoiceRoom(int roomid, int type, byte[] body) {
        for (Conn m : members(roomid)) {
            m.send(type, body);
        }
    }

    /** The users on the seats, each with its seat as nIndex. */
    private byte[] seats(Store.VoiceRoom room) {
        Mics m = mics(room.roomid);
        Body body = new Body();
        int count = 0;
        for (int i = 0; i < SEATS; i++) {
            if (m.seats[i] != 0) {
                count++;
            }
        }
        body.i(count);
        for (int i = 0; i < SEATS; i++) {
            if (m.seats[i] != 0) {
                body.add(voiceUser(room, m.seats[i], i));
            }
        }
        return body.bytes();
    }

    private byte[] queue(Store.VoiceRoom room) {
        Mics m = mics(room.roomid);
        Body body = new Body().i(m.queue.size());
        for (int id : m.queue) {
            body.add(voiceUser(room, id, -1));
        }
        return body.bytes();
    }

    /** A voice room's user; its owner has led 50 (may manage the seats). */
    private byte[] voiceUser(Store.VoiceRoom room, int userid, int seat) {
        Store.User u = store.userOrGuest(userid);
        boolean owner = room.owner == userid;
        return new Body().i(u.userid).s(u.nickname, 32).s(httpBase.get() + "img/head/" + u.userid + ".png", 128)
                .i(0).i(u.consumptionLevel).i(u.baseLevel).i(0).i(0).i(0).i(0).i(1).i(0)
                .i(owner ? 50 : 0).i(1).i(seat).b(seat >= 0 && !mics(room.roomid).muted[seat]).b(false).s("", 128).l(0).i(0).bytes();
    }

    private List<Conn> members(int roomid) {
        List<Conn> list = new ArrayList<>();
        for (Conn m : conns) {
            if (m.roomid == roomid) {
                list.add(m);
            }
        }
        return list;
    }

    // ---- an anchor's live and PK ----

    /**
     * Going up in one's own room starts its live: everyone there is told where it plays. The owner
     * naming another user in the room invites him up (result 2: he has a room of his own).
     */
    private void upPhone(Conn c, int idx, int isPublic) {
        Store.User owner = store.roomOwner(c.roomid);
        if (owner == null || owner.userid != c.userid) {
            return;
        }
        if (idx != c.userid) {
            for (Conn m : members(c.roomid)) {
                if (m.userid == idx) {
                    m.send(UP_PHONE_INVITE, new Body().i(c.userid).i(idx).i(isPublic)
                            .i(store.userOrGuest(idx).room != null ? 2 : 1).bytes());
                }
            }
            return;
        }
        owner.room.live = true;
        toRoom(c.roomid, ANCHOR_UP, new Body().i(idx).i(idx).i(1).b(true)
                .s(httpBase.get() + "live/" + c.roomid + ".flv", 128).bytes());
    }

    /** The owner going down ends his room's live (and his PK). */
    private void endLive(Conn c) {
        Store.User owner = store.roomOwner(c.roomid);
        if (owner == null || owner.userid != c.userid || !owner.room.live) {
            return;
        }
        owner.room.live = false;
        Pk pk = pks.get(c.userid);
        if (pk != null && pk.started) {
            endPk(pk);
        }
        toRoom(c.roomid, ANCHOR_LEFT, new Body().i(owner.userid).i(c.userid).bytes());
    }

    /** A live anchor invites another one (flag 1: once more after a PK). */
    private void pkInvite(Conn c, int toIdx, int flag) {
        Store.User from = store.users.get(c.userid);
        Store.User to = store.users.get(toIdx);
        Conn target = anchorConn(toIdx);
        if (from == null || from.room == null || !from.room.live || anchorConn(c.userid) != c || target == null
                || to == from || !to.room.live || pks.containsKey(toIdx) && pks.get(toIdx).started) {
            return;
        }
        Pk pk = new Pk();
        pk.orderId = ++lastOrder;
        pk.major = from.userid;
        pk.minor = toIdx;
        pks.put(pk.major, pk);
        pks.put(pk.minor, pk);
        target.send(flag == 1 ? PK_REINVITED : PK_INVITE, pkRecord(pk, flag));
    }

    /** The invited anchor answers (1 accept): the inviter hears it; accepted, both rooms go into PK. */
    private void pkAnswer(Conn c, int type, ByteBuffer body) {
        int inviter = body.getInt();
        body.getInt();
        int reply = body.getInt();
        body.position(body.position() + 32 * 3 + 128);
        long orderId = body.getLong();
        Pk pk = pks.get(c.userid);
        if (pk == null || pk.started || pk.orderId != orderId || pk.minor != c.userid || pk.major != inviter) {
            return;
        }
        Conn major = anchorConn(inviter);
        if (major != null) {
            major.send(type, new Body().i(c.userid).i(reply).l(orderId).bytes());
        }
        if (reply != 1) {
            pks.remove(pk.major);
            pks.remove(pk.minor);
            return;
        }
        pk.started = true;
        byte[] record = pkRecord(pk, 0);
        for (int idx : new int[]{pk.major, pk.minor}) {
            Conn anchor = anchorConn(idx);
            if (anchor != null) {
                anchor.send(PK_SWITCH, record);
            }
            toRoom(store.users.get(idx).room.roomid, PK_START, record);
        }
    }

    /** idx, the other anchor, his room, kind (0: ask him to end early, 1: end), order id. */
    private void pkEnd(Conn c, ByteBuffer body) {
        body.position(body.position() + 12);
        int kind = body.getInt();
        long orderId = body.getLong();
        Pk pk = pks.get(c.userid);
        if (pk == null || !pk.started || pk.orderId != orderId) {
            return;
        }
        if (kind == 1) {
            endPk(pk);
            return;
        }
        int other = pk.major == c.userid ? pk.minor : pk.major;
        Conn asked = anchorConn(other);
        if (asked != null) {
            asked.send(PK_END_ASKED, new Body().i(c.userid).i(other).i(store.users.get(other).room.roomid)
                    .l(orderId).bytes());
        }
    }

    private void endPk(Pk pk) {
        pks.remove(pk.major);
        pks.remove(pk.minor);
        byte[] end = new Body().l(pk.orderId).i(pk.major).i(pk.minor).bytes();
        toRoom(store.users.get(pk.major).room.roomid, PK_END, end);
        toRoom(store.users.get(pk.minor).room.roomid, PK_END, end);
    }

    /** The connection of an anchor in his own room, or null. */
    private Conn anchorConn(int idx) {
        Store.User u = store.users.get(idx);
        for (Conn m : u == null || u.room == null ? List.<Conn>of() : members(u.room.roomid)) {
            if (m.userid == idx) {
                return m;
            }
        }
        return null;
    }

    private void toRoom(int roomid, int type, byte[] body) {
        for (Conn m : members(roomid)) {
            m.send(type, body);
        }
    }

    /** In the field order of the app's PkInvite. */
    private byte[] pkRecord(Pk pk, int flag) {
        Store.User from = store.users.get(pk.major);
        Store.User to = store.users.get(pk.minor);
        String base = httpBase.get();
        return new Body().i(from.userid).i(from.room.roomid).i(1).i(to.userid).i(to.room.roomid).i(1).i(flag).i(0)
                .l(pk.orderId).s(from.nickname, 32).s(to.nickname, 32).s(base + "img/head/" + from.userid + ".png", 128)
                .s(base + "img/head/" + to.userid + ".png", 128).bytes();
    }

    // ---- records, in the field order of the app's RoomUser and Chat ----

    private byte[] roomUser(Store.User u, boolean anchor) {
        boolean live = anchor && u.room != null && u.room.live;
        String base = httpBase.get();
        return new Body().i(u.userid).s(u.nickname, 32).s(base + "img/head/" + u.userid + ".png", 128)
                .i(0).i(u.consumptionLevel).i(u.baseLevel).i(0).i(anchor ? 1 : 0).i(0).i(0).i(1)
                .i((u.roomHide ? 4 : 0) | (u.enterHide ? 8 : 0)) // invisible: hidden in all rooms' lists, all entrances
                .i(anchor ? 50 : 0).i(live ? 1 : 0).i(0).b(anchor).b(anchor)
                .s(live ? base + "live/" + u.room.roomid + ".flv" : "", 128).l(0).i(0).bytes();
    }

    private static byte[] chat(int type, int from, int to, String fromName, int level, int grandLevel, String content) {
        return new Body().i(type).i(from).i(to).i(level).i(grandLevel).i(0).i(1).i(0)
                .s(fromName, 32).s("", 32).s("", 128).s(content, 512).bytes();
    }

    private static byte[] error(int code, String text) {
        return new Body().i(code).s(text, 128).bytes();
    }

    /** A fixed-length text: the bytes up to the first zero, as UTF-8. */
    private static String text(ByteBuffer in, int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        int end = 0;
        while (end < length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** A little-endian body being written. */
    private static final class Body {
        private final ByteBuffer b = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);

        Body i(int v) {
            b.putInt(v);
            return this;
        }

        Body l(long v) {
            b.putLong(v);
            return this;
        }

        Body b(boolean v) {
            b.put((byte) (v ? 1 : 0));
            return this;
        }

        /** Text in a fixed number of bytes, zero padded, cut at a whole character. */
        Body s(String v, int length) {
            byte[] utf8 = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
            int n = Math.min(utf8.length, length);
            while (n > 0 && n < utf8.length && (utf8[n] & 0xC0) == 0x80) {
                n--;
            }
            b.put(utf8, 0, n).put(new byte[length - n]);
            return this;
        }

        Body add(byte[] record) {
            b.put(record);
            return this;
        }

        byte[] bytes() {
            byte[] out = new byte[b.position()];
            b.flip();
            b.get(out);
            return out;
        }
    }
}
