// Part of the stand-in for the app's server (see BackendServer): its state, kept in memory and
// seeded from stubs/server/data.json.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/** Accounts, users, anchors' rooms, follows, families, guards, banners and third-party bindings. Not thread-safe. */
final class Store {
    static final class Account {
        String account;
        String password;
        int userid;
    }

    static final class Room {
        int roomid;
        boolean live;
        boolean recent;
        int online;
        /** The room's lottery, drawn in rounds (room family), or null. */
        Lottery lottery;
    }

    /** A live room's lottery: sending its gift to the anchor joins a round; a round draws its winners after its seconds. */
    static final class Lottery {
        int giftId;
        int winnerCount;
        int seconds;
    }

    static final class User {
        int userid;
        String nickname;
        int baseLevel;
        int consumptionLevel;
        String phone = "";
        String realId = "";
        String location = "";
        String sign = "";
        boolean angel;
        /** The coins of the room family's wallet. */
        long cash;
        Room room;
        transient String token;
        transient String pushToken;
        /** The user's hide settings (room family): not listed in rooms, no notice on coming in. */
        transient boolean roomHide;
        transient boolean enterHide;
        /** The master switch of the user's live notices (room family). */
        transient boolean pushAllOff;
    }

    static final class Banner {
        String title;
        String link;
        int isJump;
        String shareTitle;
        String shareDescription;
    }

    /** A voice-room expression (room family). */
    static final class Emoji {
        int id;
        String name;
        String icon;
        List<String> svga;
    }

    /** A coin package of the recharge screen (room family). */
    static final class Recharge {
        String channelStr;
        int cash;
        int coin;
    }

    /** A Google Play recharge order (room family): its user and package, and whether its coins were granted. */
    static final class Order {
        int userid;
        Recharge item;
        boolean paid;
    }

    /** A gift of the room's gift panel (room family). */
    static final class Gift {
        int giftId;
        String name;
        String unit;
        int price;
        int giftType;
        /** Only the anchor's fans group (his followers) may send it. */
        boolean fans;
        /** The gift's animation file, a path on this server; none for a plain gift. */
        String svga;
    }

    /**
     * A voice room, its owner and, when set, its password (room family); its type (5: the five-seat
     * room with a guard seat, else 2), notice and the top line its owner put up, if any.
     */
    static final class VoiceRoom {
        int roomid;
        int owner;
        String name;
        String password;
        int type = 2;
        String notice = "";
        String topLine = "";
    }

    /** A line of the voice rooms' place (chatType 3) or world (4) channel: text (msgType 0) or an expression. */
    static final class ChannelLine {
        int fromIdx;
        int level;
        int gradeLevel;
        int emoId;
        int chatType;
        int msgType;
        String fromNickName;
        String content;
        long time;
    }

    /** A chat room (room family): its owner and the settings the owner saves. */
    static final class ChatRoom {
        int roomid;
        int owner;
        String name;
        String notice;
        int countdown;
        String pic;
    }

    static final class Family {
        String name;
        List<Integer> members;
    }

    private static final class Seed {
        List<Account> accounts;
        List<User> users;
        Map<String, List<Integer>> follows;
        List<Banner> banners;
        Map<String, List<Integer>> guards;
        List<Emoji> emojis;
        List<Recharge> recharges;
        List<Gift> gifts;
        List<VoiceRoom> voiceRooms;
        List<Family> families;
        List<ChatRoom> chatRooms;
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    final List<Banner> banners;
    /** User → the users who guard them (room family). */
    final Map<Integer, List<Integer>> guards = new HashMap<>();
    final List<Emoji> emojis;
    final List<Recharge> recharges;
    /** User → the token the room server knows them by (room family). */
    final Map<Integer, String> roomTokens = new HashMap<>();
    int nextOrder = 1;
    final Map<Integer, Order> orders = new HashMap<>();
    final List<Gift> gifts;
    final List<VoiceRoom> voiceRooms;
    final List<ChatRoom> chatRooms;
    /** User → the anchors whose live notices the user turned off. */
    final Map<Integer, Set<Integer>> pushOff = new HashMap<>();
    /** Room → the album ids of its pictures, in the order they were added. */
    final Map<Integer, List<Integer>> roomPictures = new HashMap<>();
    int nextPicture = 1;
    /** The last lines of the voice rooms' place and world channels, oldest first. */
    final Deque<ChannelLine> channelLines = new ArrayDeque<>();
    /** Room → the line on its top line. */
    final Map<Integer, String> topLines = new HashMap<>();
    final List<Family> families;
    /** "platform:openid" of a third-party sign-in → the account made for it. */
    final Map<String, Account> bindings = new HashMap<>();
    /** Users signed in to the UDP lobby. */
    final Set<Integer> lobby = new HashSet<>();
    private final Random random = new Random();
    private int nextId;

    Store(Path dataFile) throws IOException {
        Seed seed = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Seed.class);
        for (Account a : seed.accounts) {
            accounts.put(a.account, a);
        }
        for (User u : seed.users) {
            users.put(u.userid, u);
            nextId = Math.max(nextId, u.userid + 1);
        }
        seed.follows.forEach((id, list) -> follows.put(Integer.valueOf(id), new LinkedHashSet<>(list)));
        banners = seed.banners;
        seed.guards.forEach((id, list) -> guards.put(Integer.valueOf(id), list));
        emojis = seed.emojis;
        recharges = seed.recharges;
        gifts = seed.gifts;
        voiceRooms = seed.voiceRooms;
        chatRooms = seed.chatRooms;
        families = seed.families;
    }

    /** The user of a right account and password, with a token that stays the same across logins. */
    User signIn(String account, String password) {
        Account a = accounts.get(account);
        if (a == null || !a.password.equals(password)) {
            return null;
        }
        User u = users.get(a.userid);
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
        }
        return u;
    }

    /** The signed-in user that a request names by user id and token, or null. */
    User byToken(String userid, String token) {
        try {
            User u = users.get(Integer.valueOf(userid));
            return u != null && u.token != null && u.token.equals(token) ? u : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The account bound to a third-party sign-in, made on its first use; isNew tells which. */
    Account bind(String platform, String openid, String nickname, boolean[] isNew) {
        String key = platform + ":" + openid;
        Account a = bindings.get(key);
        isNew[0] = a == null;
        if (a == null) {
            User u = new User();
            u.userid = nextId++;
            u.nickname = nickname == null || nickname.isEmpty() ? "用户" + u.userid : nickname;
            users.put(u.userid, u);
            a = new Account();
            a.userid = u.userid;
            a.account = String.valueOf(u.userid);
            a.password = String.format("%06d", random.nextInt(1000000));
            accounts.put(a.account, a);
            bindings.put(key, a);
        }
        return a;
    }

    /** The anchor whose room this is, or null. */
    User roomOwner(int roomid) {
        for (User u : anchors()) {
            if (u.room.roomid == roomid) {
                return u;
            }
        }
        return null;
    }

    VoiceRoom voiceRoom(int roomid) {
        for (VoiceRoom v : voiceRooms) {
            if (v.roomid == roomid) {
                return v;
            }
        }
        return null;
    }

    ChatRoom chatRoom(int roomid) {
        for (ChatRoom r : chatRooms) {
            if (r.roomid == roomid) {
                return r;
            }
        }
        return null;
    }

    /** A known user, or a guest made up for an id the data does not hold (not kept). */
    User userOrGuest(int userid) {
        User u = users.get(userid);
        if (u == null) {
            u = new User();
            u.userid = userid;
            u.nickname = "游客" + userid;
        }
        return u;
    }

    /** The room server's token of a user, the same on every ask. */
    String roomToken(int userid) {
        return roomTokens.computeIfAbsent(userid, id -> UUID.randomUUID().toString().replace("-", ""));
    }

    List<User> anchors() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.room != null) {
                list.add(u);
            }
        }
        return list;
    }

    /** Live anchors, most watched first. */
    List<User> hot() {
        List<User> list = live(anchors());
        list.sort(Comparator.comparingInt((User u) -> u.room.online).reversed());
        return list;
    }

    /** Live anchors, newest first. */
    List<User> newest() {
        List<User> list = live(anchors());
        list.sort(Comparator.comparingInt((User u) -> u.userid).reversed());
        return list;
    }

    /** The anchors a user follows, live ones first. */
    List<User> followed(User user) {
        List<User> list = new ArrayList<>();
        for (int id : follows.getOrDefault(user.userid, Set.of())) {
            User u = users.get(id);
            if (u != null && u.room != null) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparing((User u) -> !u.room.live));
        return list;
    }

    static List<User> live(List<User> anchors) {
        List<User> list = new ArrayList<>();
        for (User u : anchors) {
            if (u.room.live) {
                list.add(u);
            }
        }
        return list;
    }

    /** Anchors whose nickname holds the key or whose id does. */
    List<User> search(String key) {
        List<User> list = new ArrayList<>();
        for (User u : anchors()) {
            if (u.nickname.contains(key) || String.valueOf(u.userid).contains(key)) {
                list.add(u);
            }
        }
        return list;
    }

    List<User> angels() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.angel) {
                list.add(u);
            }
        }
        return list;
    }

    /** The lobby's answer to one login datagram: "LOGIN\nuserid\naccount\npassword\n". */
    String lobbyLogin(String request) {
        String[] f = request.split("\n");
        if (f.length < 4 || !"LOGIN".equals(f[0])) {
            return "FAIL\n格式错误\n";
        }
        Account a = accounts.get(f[2]);
        if (a == null || !a.password.equals(f[3]) || !String.valueOf(a.userid).equals(f[1])) {
            return "FAIL\n账号或密码错误\n";
        }
        lobby.add(a.userid);
        return "OK\n" + a.userid + "\n" + lobby.size() + "\n";
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }
}
