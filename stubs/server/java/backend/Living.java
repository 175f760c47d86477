// Part of the stand-in for the app's server (see BackendServer): the room family's HTTP requests
// (com.zalveren.miaolive.net.LiveApi and the pages its screens ask with RequestUtils/HttpUtils).
// Answers are {"code":1,"msg":"","data":…}, computed from the request and the state in Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.BackendServer.fail;
import static backend.BackendServer.head;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class Living {
    /** The one room server: every server id the app names is this one. */
    private static final int SERVER_ID = 1;

    private final Store store;
    private final RoomSocketServer rooms;

    Living(Store store, RoomSocketServer rooms) {
        this.store = store;
        this.rooms = rooms;
    }

    void register(Map<String, Function<BackendServer.Req, BackendServer.Reply>> routes) {
        routes.put("/living/RoomServer", this::roomServer);
        routes.put("/living/AdList", this::adList);
        routes.put("/living/HotAnchor", this::hotAnchor);
        routes.put("/living/CheckRoom", this::checkRoom);
        routes.put("/living/FansGroupJoin", r -> fansGroup(r, store.users.get(r.num("anchoridx", 0))));
        routes.put("/living/FansGroupVoice", r -> fansGroup(r, store.users.get(voiceOwner(r.num("roomid", 0)))));
        routes.put("/living/ShareInfo", this::shareInfo);
        routes.put("/living/GuardList", this::guardList);
        routes.put("/living/MyWardList", r -> ok("data", guards(r, r.num("useridx", 0), "smallPic")));
        routes.put("/living/Following", this::following);
        routes.put("/living/UserCenter", this::userCenter);
        routes.put("/living/VoiceExpression", this::voiceExpression);
        routes.put("/living/VoiceChatLog", r -> ok("data", obj("voice_chat_log_jianghu", channelLines(3),
                "voice_chat_log_world", channelLines(4))));
        routes.put("/living/Active", this::active);
        routes.put("/living/RequestOrder", this::requestOrder);
        routes.put("/living/CreateGooglePayOrder", this::createGooglePayOrder);
        routes.put("/living/NotifyGooglePay", this::notifyGooglePay);
        // No subscription can be checked here: the billing stand-in answers unpaid.
        routes.put("/living/GooglePaySubToken", r -> fail("0", "支付未完成"));
        routes.put("/living/UserInfo", this::userInfo);
        routes.put("/H5/web_recharge", this::rechargePage);
        routes.put("/Pay/Index", this::payIndex);
        routes.put("/living/FollowPushList", this::followPushList);
        routes.put("/living/ChangePushSwitch", this::changePushSwitch);
        routes.put("/living/RoomPictures", this::roomPictures);
        routes.put("/living/DeleteRoomPictures", this::deleteRoomPictures);
        routes.put("/living/UploadRoomPicture", this::uploadRoomPicture);
        routes.put("/living/UploadRoomPic", this::uploadRoomPic);
        routes.put("/living/PublishTopLine", this::publishTopLine);
        routes.put("/living/GiftList", this::giftList);
        routes.put("/living/RoomFollowInfo", this::roomFollowInfo);
        // The room game switch is on; its value is the half-screen game's page.
        routes.put("/living/Switches", r -> ok("data", obj("GAME_MIAO_FUN", obj("name", "1", "value", r.base + "Web/MiaoGame.aspx"))));
        routes.put("/Web/MiaoGame.aspx", r -> BackendServer.page("妙玩游戏", "<p>房间 " + r.num("roomid", 0) + " 的小游戏</p>"
                + "<button onclick=\"android.closeGame()\">关闭游戏</button>"));
    }

    /** The anchors the user follows, each with its live notice on (pushFlag 1) or off; allSwitch: all notices on. */
    private BackendServer.Reply followPushList(BackendServer.Req r) {
        int userid = r.num("useridx", 0);
        if (store.users.get(userid) == null) {
            return fail("0", "请先登录");
        }
        Set<Integer> off = store.pushOff.getOrDefault(userid, Set.of());
        List<Store.User> followed = store.followed(store.users.get(userid));
        int size = Math.max(1, r.num("pagesize", 20));
        int page = Math.max(1, r.num("page", 1));
        JsonArray result = new JsonArray();
        for (Store.User u : Store.page(followed, page, size)) {
            result.add(obj("useridx", u.userid, "nickname", u.nickname, "photo", head(u, r),
                    "pushFlag", off.contains(u.userid) ? 0 : 1));
        }
        return ok("data", obj("allSwitch", store.users.get(userid).pushAllOff ? 0 : 1, "page", page, "pageSize", size,
                "totalNum", followed.size(), "result", result));
    }

    private BackendServer.Reply changePushSwitch(BackendServer.Req r) {
        int userid = r.num("useridx", 0);
        Store.User anchor = store.users.get(r.num("anchoridx", 0));
        if (store.users.get(userid) == null || anchor == null) {
            return fail("0", "设置失败");
        }
        Set<Integer> off = store.pushOff.computeIfAbsent(userid, id -> new LinkedHashSet<>());
        if (r.num("flag", 1) == 1) {
            off.remove(anchor.userid);
        } else {
            off.add(anchor.userid);
        }
        return ok("data", "");
    }

    private BackendServer.Reply roomPictures(BackendServer.Req r) {
        int roomid = r.num("roomid", 0);
        JsonArray data = new JsonArray();
        for (int albumid : store.roomPictures.getOrDefault(roomid, List.of())) {
            data.add(picture(r, roomid, albumid));
        }
        return ok("data", data);
    }

    private BackendServer.Reply deleteRoomPictures(BackendServer.Req r) {
        List<Integer> pictures = store.roomPictures.get(r.num("roomid", 0));
        if (pictures == null) {
            return fail("0", "没有可删除的图片");
        }
        for (String id : r.get("ids").split(",")) {
            pictures.remove(Integer.valueOf(id.trim().isEmpty() ? "0" : id.trim()));
        }
        return ok("data", "");
    }

    private BackendServer.Reply uploadRoomPicture(BackendServer.Req r) {
        if (r.body.length == 0) {
            return fail("0", "图片为空");
        }
        int roomid = r.num("roomid", 0);
        int albumid = store.nextPicture++;
        store.roomPictures.computeIfAbsent(roomid, id -> new ArrayList<>()).add(albumid);
        return ok("data", picture(r, roomid, albumid));
    }

    /** A chat room's new logo; the stand-in keeps no image, only answers where it is. */
    private BackendServer.Reply uploadRoomPic(BackendServer.Req r) {
        if (r.body.length == 0) {
            return fail("0", "图片为空");
        }
        return ok("data", r.base + "img/roompic/" + r.num("roomid", 0) + "/" + store.nextPicture++ + ".png");
    }

    private BackendServer.Reply publishTopLine(BackendServer.Req r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("0", "请输入内容");
        }
        store.topLines.put(r.num("roomid", 0), content);
        return ok("data", "");
    }

    private BackendServer.Reply giftList(BackendServer.Req r) {
        JsonArray data = new JsonArray();
        for (Store.Gift g : store.gifts) {
            String icon = r.base + "img/gift/" + g.giftId + ".png";
            // A gift of type 1 plays its animation over the room.
            data.add(obj("giftId", g.giftId, "name", g.name, "unit", g.unit, "price", g.price, "giftType", g.giftType,
                    "icon", icon, "hotIcon", icon, "giftCartoon", g.svga == null ? "" : r.base + g.svga));
        }
        return ok("data", data);
    }

    /** A voice room's owner and whether the user follows them (followState 1). */
    private BackendServer.Reply roomFollowInfo(BackendServer.Req r) {
        Store.VoiceRoom room = store.voiceRoom(r.num("roomid", 0));
        if (room == null) {
            return fail("0", "房间不存在");
        }
        Store.User owner = store.userOrGuest(room.owner);
        return ok("data", obj("useridx", room.owner, "followState", follows(r.num("useridx", 0)).contains(room.owner) ? 1 : 0,
                "roomName", room.name, "roomPic", head(owner, r)));
    }

    private static JsonObject picture(BackendServer.Req r, int roomid, int albumid) {
        return obj("albumid", albumid, "url", r.base + "img/room/" + roomid + "/" + albumid + ".png");
    }

    private BackendServer.Reply roomServer(BackendServer.Req r) {
        int userid = r.num("useridx", 0);
        // Server id 0 (no room yet): the user's own server, the one room server too.
        if (r.num("serverid", -1) != SERVER_ID && r.num("serverid", -1) != 0) {
            return fail("0", "房间服务器不存在");
        }
        // The room server handed out is always the loopback address and the port of the local
        // RoomSocketServer, whatever server the app asks for, in place of a separate room host.
        return ok("data", obj("ip", "127.0.0.1", "port", rooms.port(), "token", store.roomToken(userid)));
    }

    /** The banners, and first the most watched live room. */
    private BackendServer.Reply adList(BackendServer.Req r) {
        JsonArray data = new JsonArray();
        List<Store.User> hot = store.hot();
        if (!hot.isEmpty()) {
            Store.User u = hot.get(0);
            data.add(obj("title", u.nickname + "正在直播", "pic", head(u, r), "link", "", "type", 0, "isNewPeople", false,
                    "roomId", u.room.roomid, "serverId", SERVER_ID, "userIdx", u.userid));
        }
        for (int i = 0; i < store.banners.size(); i++) {
            Store.Banner b = store.banners.get(i);
            data.add(obj("title", b.title, "pic", r.base + "img/banner/" + (i + 1) + ".png", "link", r.base + b.link,
                    "type", 0, "isNewPeople", false, "roomId", 0, "serverId", 0, "userIdx", 0));
        }
        return ok("data", data);
    }

    private BackendServer.Reply hotAnchor(BackendServer.Req r) {
        List<Store.User> hot = store.hot();
        int size = Math.max(1, r.num("pagesize", 20));
        int page = Math.max(1, r.num("page", 1));
        JsonArray list = new JsonArray();
        for (Store.User u : Store.page(hot, page, size)) {
            list.add(anchor(u, r));
        }
        return ok("data", obj("list", list, "page", page, "totalPage", (hot.size() + size - 1) / size));
    }

    private BackendServer.Reply checkRoom(BackendServer.Req r) {
        Store.User u = store.users.get(r.num("useridx", 0));
        if (u == null || u.room == null) {
            return fail("0", "您还没有直播间");
        }
        return ok("data", obj("id", SERVER_ID, "roomId", u.room.roomid, "lianMaiStatus", 0, "pwd", false));
    }

    /** flagtype 1 when the user follows the anchor or voice room owner (is in the fans group). */
    private BackendServer.Reply fansGroup(BackendServer.Req r, Store.User anchor) {
        if (anchor == null) {
            return fail("0", "主播不存在");
        }
        boolean joined = follows(r.num("useridx", 0)).contains(anchor.userid);
        return ok("data", obj("anchoridx", anchor.userid, "flagtype", joined ? 1 : 0, "nickname", anchor.nickname + "的粉丝团"));
    }

    private BackendServer.Reply shareInfo(BackendServer.Req r) {
        Store.User anchor = store.roomOwner(r.num("roomid", 0));
        Store.VoiceRoom voice = store.voiceRoom(r.num("roomid", 0));
        if (anchor == null && voice != null) {
            Store.User owner = store.userOrGuest(voice.owner);
            return ok("data", obj("linkURL", r.base + "Web/Share.aspx", "user", voice.name,
                    "desc", "我在" + voice.name + "聊天，快来一起吧", "photo", head(owner, r)));
        }
        if (anchor == null) {
            return fail("0", "房间不存在");
        }
        return ok("data", obj("linkURL", r.base + "Web/Share.aspx", "user", anchor.nickname,
                "desc", "我正在看" + anchor.nickname + "的直播，快来一起看吧", "photo", head(anchor, r)));
    }

    /** The anchor's guards; an anchor nobody guards answers 106. */
    private BackendServer.Reply guardList(BackendServer.Req r) {
        JsonArray list = guards(r, r.num("anchoridx", 0), "smallpic");
        return list.size() == 0 ? fail("106", "该主播还没有守护") : ok("data", obj("result", list));
    }

    private JsonArray guards(BackendServer.Req r, int userid, String picKey) {
        JsonArray list = new JsonArray();
        for (int id : store.guards.getOrDefault(userid, List.of())) {
            Store.User g = store.userOrGuest(id);
            list.add(obj("useridx", g.userid, "nickname", g.nickname, picKey, head(g, r)));
        }
        return list;
    }

    private BackendServer.Reply following(BackendServer.Req r) {
        int userid = r.num("useridx", 0);
        Store.User anchor = store.users.get(r.num("anchoridx", 0));
        if (userid == 0 || anchor == null) {
            return fail("0", "关注失败");
        }
        Set<Integer> set = store.follows.computeIfAbsent(userid, id -> new LinkedHashSet<>());
        if (r.num("op", 1) == 1) {
            set.add(anchor.userid);
        } else {
            set.remove(anchor.userid);
        }
        return ok("data", set.contains(anchor.userid) ? 1 : 0);
    }

    private BackendServer.Reply userCenter(BackendServer.Req r) {
        Store.User u = store.users.get(r.num("useridx", 0));
        if (u == null && r.num("useridx", 0) == 0) {
            // A tourist (id 0) has a plain user center: no titles, no VIP.
            return ok("data", obj("userLabel", "", "userOther", obj("starLevel", 0, "isSign", 0, "firstPayState", false,
                    "vipExpirationDate", 0, "anchorLevel", 0)));
        }
        if (u == null) {
            return fail("0", "请先登录");
        }
        JsonObject other = obj("starLevel", u.room != null ? 1 : 0, "isSign", 0, "firstPayState", u.consumptionLevel == 0,
                "vipExpirationDate", 0, "anchorLevel", u.baseLevel / 10);
        return ok("data", obj("userLabel", u.sign, "userOther", other));
    }

    private BackendServer.Reply voiceExpression(BackendServer.Req r) {
        JsonArray data = new JsonArray();
        for (Store.Emoji e : store.emojis) {
            List<String> svga = new ArrayList<>();
            for (String path : e.svga) {
                svga.add(r.base + path);
            }
            data.add(obj("id", e.id, "name", e.name, "icon", r.base + e.icon, "svga", svga));
        }
        return ok("data", data);
    }

    /** The banners' activities, one page of them. */
    private BackendServer.Reply active(BackendServer.Req r) {
        int size = 10;
        int page = Math.max(1, r.num("page", 1));
        JsonArray list = new JsonArray();
        List<Store.Banner> banners = Store.page(store.banners, page, size);
        for (int i = 0; i < banners.size(); i++) {
            Store.Banner b = banners.get(i);
            int id = (page - 1) * size + i + 1;
            list.add(obj("id", id, "title", b.title, "activePic", r.base + "img/active/" + id + ".png", "activeURL", r.base + b.link));
        }
        return ok("data", obj("list", list, "page", page, "totalPage", (store.banners.size() + size - 1) / size));
    }

    /** An unpaid order of the payment channel; the channel's SDK stand-in takes it from there. */
    private BackendServer.Reply requestOrder(BackendServer.Req r) {
        if (store.users.get(r.num("useridx", 0)) == null) {
            return fail("0", "请先登录");
        }
        Store.Recharge item = recharge(r.num("productId", 0));
        if (item == null) {
            return fail("0", "商品不存在");
        }
        String orderId = String.valueOf(store.nextOrder++);
        String price = String.valueOf(item.cash * Math.max(1, r.num("productNum", 1)));
        if ("WEIXIN".equals(r.get("payType"))) {
            return ok("data", obj("mchId", "stand-in", "payId", orderId, "nonceStr", orderId, "timeStamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        }
        return ok("data", obj("orderId", orderId, "subject", item.coin + "喵币", "body", item.coin + "喵币", "price", price,
                "partner", "stand-in", "seller_id", "stand-in", "sign", "", "notify_url", r.base + "Pay/Notify"));
    }

    /** An open order of the user for the package of that store product (channel). */
    private BackendServer.Reply createGooglePayOrder(BackendServer.Req r) {
        if (store.users.get(r.num("useridx", 0)) == null) {
            return fail("0", "请先登录");
        }
        Store.Order order = new Store.Order();
        order.userid = r.num("useridx", 0);
        for (Store.Recharge item : store.recharges) {
            if (item.channelStr.equals(r.get("channel"))) {
                order.item = item;
            }
        }
        if (order.item == null) {
            return fail("110", "商品不存在");
        }
        store.orders.put(store.nextOrder, order);
        return ok("data", obj("orderId", String.valueOf(store.nextOrder++)));
    }

    /**
     * A purchase the app reports for its order: the stand-in can't ask Google Play about the token,
     * so it grants the coins of an open order of that user and product once; an order already
     * granted answers 130.
     */
    private BackendServer.Reply notifyGooglePay(BackendServer.Req r) {
        Store.Order order = store.orders.get(r.num("orderId", 0));
        if (order == null || order.userid != r.num("useridx", 0) || !order.item.channelStr.equals(r.get("sku"))) {
            return fail("0", "订单不存在");
        }
        if (order.paid) {
            return fail("130", "订单已处理");
        }
        order.paid = true;
        store.users.get(order.userid).cash += order.item.coin;
        return ok("data", "");
    }

    /**
     * The room family's record of a user: profile, levels, coins, fans and follows (and whom), a
     * bound phone, and new (has never paid). A tourist (id 0) is offered the coins of signing up.
     */
    private BackendServer.Reply userInfo(BackendServer.Req r) {
        Store.User u = store.users.get(r.num("useridx", 0));
        if (u == null && r.num("useridx", -1) == 0) {
            return ok("data", obj("idx", 0, "nickname", "游客", "registerCoin", 100, "newUser", true, "follows", List.of()));
        }
        if (u == null) {
            return fail("0", "用户不存在");
        }
        int fans = 0;
        for (Set<Integer> followed : store.follows.values()) {
            fans += followed.contains(u.userid) ? 1 : 0;
        }
        JsonObject user = obj("idx", u.userid, "nickname", u.nickname, "photo", head(u, r), "sign", u.sign,
                "level", u.consumptionLevel, "gradeLevel", u.baseLevel, "cash", u.cash, "fansNum", fans,
                "followNum", follows(u.userid).size(), "bindPhone", !u.phone.isEmpty(), "newUser", u.consumptionLevel == 0,
                "follows", follows(u.userid));
        // Real name checked (status 2) once the user's id card is known; an anchor pushes his live to
        // his room's address, the token of each live in place of %s.
        user.add("realNameAuth", obj("status", u.realId.isEmpty() ? 0 : 2));
        if (u.room != null) {
            user.addProperty("liveId", u.room.roomid);
            user.addProperty("liveUrl", r.base.replaceFirst("^http", "rtmp") + "live/" + u.room.roomid + "?token=%s");
        }
        return ok("data", user);
    }

    /** The H5 recharge page: each package paid with Alipay or WeChat through the screen's "android" object. */
    private BackendServer.Reply rechargePage(BackendServer.Req r) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < store.recharges.size(); i++) {
            Store.Recharge item = store.recharges.get(i);
            body.append("<p>").append(item.coin).append("喵币 ¥").append(item.cash)
                    .append(" <button onclick=\"android.pay('ALIPAY',").append(i + 1).append(",1)\">支付宝</button>")
                    .append(" <button onclick=\"android.pay('WEIXIN',").append(i + 1).append(",1)\">微信</button></p>");
        }
        return BackendServer.page("充值", body.toString());
    }

    private BackendServer.Reply payIndex(BackendServer.Req r) {
        JsonArray data = new JsonArray();
        for (Store.Recharge item : store.recharges) {
            data.add(obj("channelStr", item.channelStr, "cash", item.cash, "coin", item.coin,
                    "cashView", "¥" + item.cash, "virtualCashView", item.coin + "喵币"));
        }
        return ok("data", data);
    }

    /** Product ids count from 1 in the order of the recharge list. */
    private Store.Recharge recharge(int productId) {
        return productId >= 1 && productId <= store.recharges.size() ? store.recharges.get(productId - 1) : null;
    }

    private List<Store.ChannelLine> channelLines(int chatType) {
        List<Store.ChannelLine> lines = new ArrayList<>();
        for (Store.ChannelLine line : store.channelLines) {
            if (line.chatType == chatType) {
                lines.add(line);
            }
        }
        return lines;
    }

    private int voiceOwner(int roomid) {
        Store.VoiceRoom room = store.voiceRoom(roomid);
        return room == null ? 0 : room.owner;
    }

    private Set<Integer> follows(int userid) {
        return store.follows.getOrDefault(userid, Set.of());
    }

    static JsonObject anchor(Store.User u, BackendServer.Req r) {
        return obj("userIdx", u.userid, "roomId", u.room.roomid, "serverId", SERVER_ID, "anchorName", u.nickname,
                "smallPic", head(u, r), "bigPic", head(u, r), "flv", r.base + "live/" + u.room.roomid + ".flv",
                "starLevel", 1, "online", u.room.online);
    }
}
