// Stand-in for the app's server and its UDP lobby ("DaTing"), which can't be had; also stands in
// for QQ's user API (graph.qq.com) that the QQ sign-in reads, and for the room family's server
// (Living: HTTP living/*, RoomSocketServer: the room socket). It answers only the requests the
// app's own code sends (happy.http.ApiClient, happy.util.UrlUtil, HttpUtil, UdpLoginClient,
// com.zalveren.miaolive.net.LiveApi, RequestUtils, BaseSocket),
// computing each answer from the request and the state in Store. HTTP and UDP listen on
// 127.0.0.1 only; the app reaches them through the settings happy.server / happy.qq.graph.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final int DEFAULT_PAGE_SIZE = 15;
    private static final int HALL_SIZE = 10;

    private final Store store;
    private final HttpServer http;
    private final RoomSocketServer rooms;
    private final DatagramSocket udp;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Function<Req, Reply>> routes = new HashMap<>();
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** One request: its query parameters and the address the app reached this server under. */
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        final String host;
        final String base;
        /** The body of a POST (an uploaded file), empty for a GET. */
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1" : h.replaceAll(":\\d+$", "");
            base = "http://" + (h == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h) + "/";
        }

        String get(String key) {
            return q.getOrDefault(key, "");
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer(Store store, int httpPort) throws IOException {
        this.store = store;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(new InetSocketAddress(loopback, 0));
        rooms = new RoomSocketServer(store, loopback, () -> "http://127.0.0.1:" + httpPort() + "/", requests::add);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
    }

    public static BackendServer start(int httpPort) throws IOException {
        BackendServer s = new BackendServer(new Store(Path.of("stubs/server/data.json")), httpPort);
        s.http.start();
        Thread lobby = new Thread(s::serveLobby, "lobby");
        lobby.setDaemon(true);
        lobby.start();
        s.rooms.start();
        return s;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    /** Every request received so far, as path and query; a room socket message as "room/TYPE". */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
        udp.close();
        rooms.stop();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http " + s.httpPort() + " udp " + s.udpPort());
    }

    private void routes() {
        routes.put("/Login/UserLogin.aspx", this::login);
        for (String platform : new String[]{"QQ", "Weixin", "Sina"}) {
            routes.put("/OAuth/" + platform + "AuthForPhone.aspx", r -> bind(platform, r));
        }
        routes.put("/Config/GetConfig.aspx", this::config);
        routes.put("/User/GetUserDetail.aspx", this::userDetail);
        routes.put("/Hall/GetHallList.aspx", this::hallList);
        routes.put("/Live/GetLiveList.aspx", this::liveList);
        routes.put("/Angel/GetAngelList.aspx", this::angelList);
        routes.put("/Search/SearchAnchor.aspx", this::search);
        routes.put("/Room/GetRoomInfo.aspx", this::roomInfo);
        routes.put("/Rank/GetRankList.aspx", this::rankList);
        routes.put("/Operating/GetOperating.aspx", this::banners);
        routes.put("/Push/SetPushToken.aspx", this::pushToken);
        routes.put("/ErrorReport.aspx", this::errorReport);
        routes.put("/oauth2.0/me", this::qqMe);
        routes.put("/user/get_simple_userinfo", this::qqUserInfo);
        routes.put("/Web/Agreement.aspx", r -> page("用户注册协议", "<p>注册即表示您同意遵守本平台的用户规范。</p>"));
        routes.put("/Web/Privacy.aspx", r -> page("隐私政策", "<p>我们只在提供服务所需的范围内使用您的信息。</p>"));
        routes.put("/Web/Terms.aspx", r -> page("服务条款", "<p>请文明直播，遵守法律法规。</p>"));
        routes.put("/Web/BindPhone.aspx", this::bindPhonePage);
        routes.put("/Web/RankList.aspx", this::rankPage);
        routes.put("/Web/BeAngel.aspx", r -> page("成为天使", "<p>用户 " + esc(r.get("uid")) + "：成为天使，陪大家视频聊天。</p>"));
        routes.put("/Web/Activity.aspx", this::activityPage);
        new Living(store, rooms).register(routes);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestURI().toString());
            Function<Req, Reply> route = routes.get(path);
            Reply reply;
            try {
                if (route != null) {
                    Req req = new Req(ex);
                    synchronized (store) {
                        reply = route.apply(req);
                    }
                } else if (path.startsWith("/img/")) {
                    reply = image(path);
                } else {
                    reply = new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                reply = new Reply(500, "text/plain; charset=utf-8", ("服务器错误: " + e).getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private void serveLobby() {
        byte[] buf = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                String answer;
                synchronized (store) {
                    answer = store.lobbyLogin(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                }
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- JSON answers ----

    private Reply login(Req r) {
        if (r.get("account").isEmpty() || r.get("pwd").isEmpty()) {
            return fail("0", "请输入账号和密码");
        }
        Store.User u = store.signIn(r.get("account"), r.get("pwd"));
        if (u == null) {
            return fail("9", "账号或密码错误");
        }
        JsonObject data = detail(u, r);
        data.addProperty("userid", String.valueOf(u.userid));
        data.addProperty("token", u.token);
        return ok("data", data);
    }

    private Reply bind(String platform, Req r) {
        if (r.get("openid").isEmpty()) {
            return fail("0", "授权信息不完整");
        }
        boolean[] isNew = new boolean[1];
        Store.Account a = store.bind(platform, r.get("openid"), r.get("nickname"), isNew);
        return ok("userid", a.account, "pwd", a.password, "isfirst", isNew[0] ? "1" : "0");
    }

    private Reply config(Req r) {
        JsonObject config = obj(
                "dnsInfoUrl", r.host,
                "daTing", obj("ip", r.host, "port", String.valueOf(udpPort())),
                "videoWeb", r.base + "Web/BeAngel.aspx",
                "webPhone", r.base + "Web/BindPhone.aspx",
                "cocosDownloadUrl", r.base + "cocos/",
                "action", obj("isShow", "1", "info", store.banners.get(0).title, "title", "活动",
                        "url", r.base + store.banners.get(0).link));
        return ok("config", config);
    }

    /** The details of the user named by useridx, or else of the signed-in user. */
    private Reply userDetail(Req r) {
        if (!r.get("useridx").isEmpty()) {
            Store.User u = store.users.get(r.num("useridx", 0));
            return u == null ? fail("0", "用户不存在") : ok("data", detail(u, r));
        }
        Store.User u = store.byToken(r.get("userid"), r.get("token"));
        return u == null ? fail("0", "登录已失效，请重新登录") : ok("data", detail(u, r));
    }

    private Reply hallList(Req r) {
        Store.User me = store.byToken(r.get("userid"), r.get("token"));
        List<Store.User> follow = me == null ? List.of() : Store.live(store.followed(me));
        JsonArray data = new JsonArray();
        for (List<Store.User> list : List.of(store.hot(), store.newest(), follow)) {
            JsonArray items = new JsonArray();
            for (Store.User u : Store.page(list, 1, HALL_SIZE)) {
                items.add(obj("userid", u.userid, "nickName", u.nickname, "headImg", head(u, r),
                        "onlineCount", u.room.online));
            }
            data.add(obj("datalist", items));
        }
        return ok("data", data);
    }

    private Reply liveList(Req r) {
        List<Store.User> list;
        switch (r.get("act")) {
            case "ListpageHot":
                list = store.hot();
                break;
            case "ListpageNew":
                list = store.newest();
                break;
            case "ListpageFollow":
                Store.User me = store.byToken(r.get("userid"), r.get("token"));
                if (me == null) {
                    return fail("0", "请先登录");
                }
                list = store.followed(me);
                break;
            default:
                return fail("0", "没有这个列表");
        }
        JsonArray data = new JsonArray();
        for (Store.User u : Store.page(list, r.num("page", 1), r.num("pagesize", DEFAULT_PAGE_SIZE))) {
            data.add(obj("userid", u.userid, "nickName", u.nickname, "headImg", head(u, r),
                    "onlineCount", u.room.online,
                    "isOnline", u.room.live, "recent_broadcasting", u.room.recent));
        }
        return ok("data", data);
    }

    private Reply angelList(Req r) {
        JsonArray data = new JsonArray();
        for (Store.User u : Store.page(store.angels(), r.num("page", 1), r.num("pagesize", DEFAULT_PAGE_SIZE))) {
            String state = u.room != null && u.room.live ? "2" : store.lobby.contains(u.userid) ? "1" : "0";
            data.add(obj("userid", u.userid, "nickname", u.nickname, "userTrueName", u.sign,
                    "headimg", head(u, r), "isState", state));
        }
        return ok("data", data);
    }

    private Reply search(Req r) {
        String key = r.get("key").trim();
        if (key.isEmpty()) {
            return fail("0", "请输入昵称或ID");
        }
        JsonArray data = new JsonArray();
        for (Store.User u : store.search(key)) {
            data.add(obj("userid", String.valueOf(u.userid), "nickName", u.nickname, "headImg", head(u, r)));
        }
        return ok("data", data);
    }

    private Reply roomInfo(Req r) {
        Store.User u = store.users.get(r.num("useridx", 0));
        if (u == null || u.room == null) {
            return fail("0", "房间不存在");
        }
        JsonObject data = obj("RoomId", u.room.roomid, "userid", u.userid, "headImg", head(u, r),
                "nickName", u.nickname, "GetWafer", u.room.online, "BaseLevel", u.baseLevel,
                "RoomName", u.nickname + "的直播间", "userLocation", u.location);
        if (u.room.live) {
            // This stand-in runs no media server; the room's address is the lobby's.
            data.add("liveRoomInfo", obj("RsIP", r.host, "RsPort", udpPort(), "WtRsIP", r.host,
                    "WtRsPort", udpPort(), "YdIp", r.host, "nPos", 0));
        }
        return ok("data", data);
    }

    /** Rank type 61: anchors by level; 62: users by wealth level; 63: families by their anchors' levels. */
    private Reply rankList(Req r) {
        List<Map.Entry<String, Integer>> rows = new java.util.ArrayList<>();
        switch (r.num("type", 0)) {
            case 61:
                store.anchors().forEach(u -> rows.add(Map.entry(u.nickname, u.baseLevel)));
                break;
            case 62:
                store.users.values().stream().filter(u -> u.consumptionLevel > 0)
                        .forEach(u -> rows.add(Map.entry(u.nickname, u.consumptionLevel)));
                break;
            case 63:
                store.families.forEach(f -> rows.add(Map.entry(f.name,
                        f.members.stream().mapToInt(id -> store.users.get(id).baseLevel).sum())));
                break;
            default:
                return fail("0", "没有这个榜单");
        }
        rows.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> row : Store.page(rows, 1, HALL_SIZE)) {
            data.add(obj("name", row.getKey(), "score", row.getValue()));
        }
        return ok("data", data);
    }

    private Reply banners(Req r) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < store.banners.size(); i++) {
            Store.Banner b = store.banners.get(i);
            data.add(obj("opimg", r.base + "img/banner/" + (i + 1) + ".png", "optitle", b.title,
                    "oplink", r.base + b.link, "isJump", b.isJump, "jumpLink", r.base + b.link,
                    "shareTitle", b.shareTitle, "shareDescription", b.shareDescription));
        }
        return ok("data", data);
    }

    private Reply pushToken(Req r) {
        Store.User u = store.byToken(r.get("userid"), r.get("token"));
        if (u == null) {
            return fail("0", "登录已失效，请重新登录");
        }
        u.pushToken = r.get("pushtoken");
        return ok();
    }

    private Reply errorReport(Req r) {
        System.out.println("error report " + r.get("type") + "/" + r.get("code") + " from user " + r.get("userid")
                + ": " + r.get("msg"));
        return ok();
    }

    private JsonObject detail(Store.User u, Req r) {
        return obj("nickName", u.nickname, "consumptionLevel", u.consumptionLevel, "baseLevel", u.baseLevel,
                "headImg", head(u, r), "is1V1", u.angel ? 1 : 0, "sign", u.sign,
                "realName1", obj("phoneNum", u.phone, "realID", u.realId));
    }

    // ---- QQ's user API ----

    private Reply qqMe(Req r) {
        String token = r.get("access_token");
        // This stub puts a unionid in every answer and derives the openid from the token alone;
        // graph.qq.com returns a unionid only when the request asks for it with unionid=1.
        JsonObject body = token.isEmpty()
                ? obj("error", 100016, "error_description", "access token check failed")
                : obj("client_id", "stand-in", "openid", "openid-" + hash(token), "unionid", "union-" + hash(token));
        return text("application/javascript", "callback( " + body + " );\n");
    }

    private Reply qqUserInfo(Req r) {
        String openid = r.get("openid");
        // This stub checks only access_token and openid; QQ's get_simple_userinfo also requires
        // oauth_consumer_key.
        if (r.get("access_token").isEmpty() || openid.isEmpty()) {
            return json(obj("ret", -1, "msg", "参数错误"));
        }
        return json(obj("ret", 0, "msg", "", "nickname", "QQ用户" + hash(openid), "gender", "男",
                "figureurl_qq_2", r.base + "img/qq/" + hash(openid) + ".png"));
    }

    // ---- web pages ----

    private Reply bindPhonePage(Req r) {
        Store.User u = store.byToken(r.get("userid"), r.get("token"));
        if (u == null) {
            return page("手机绑定", "<p>请先登录。</p>");
        }
        return page("手机绑定", u.phone.isEmpty()
                ? "<p>" + esc(u.nickname) + "，您还没有绑定手机。</p>"
                : "<p>" + esc(u.nickname) + "，已绑定手机 " + u.phone.substring(0, 3) + "****"
                + u.phone.substring(u.phone.length() - 4) + "。</p>");
    }

    private Reply rankPage(Req r) {
        StringBuilder sb = new StringBuilder("<ol>");
        for (Store.User u : Store.page(store.hot(), 1, HALL_SIZE)) {
            sb.append("<li>").append(esc(u.nickname)).append(" ").append(u.room.online).append("</li>");
        }
        return page("周月星榜", sb.append("</ol>").toString());
    }

    private Reply activityPage(Req r) {
        int id = r.num("id", 0);
        if (id < 1 || id > store.banners.size()) {
            return page("活动", "<p>活动已结束。</p>");
        }
        Store.Banner b = store.banners.get(id - 1);
        return page(b.title, "<p>" + esc(b.shareDescription == null ? b.title : b.shareDescription) + "</p>");
    }

    // ---- helpers ----

    /** A plain square in a colour of its own for each image path. */
    private static Reply image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    static String head(Store.User u, Req r) {
        return r.base + "img/head/" + u.userid + ".png";
    }

    private static String hash(String s) {
        return Integer.toHexString(s.hashCode());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static Reply ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", "1");
        o.addProperty("msg", "");
        return json(o);
    }

    static Reply fail(String code, String msg) {
        return json(obj("code", code, "msg", msg));
    }

    private static Reply json(JsonObject o) {
        return text("application/json; charset=utf-8", o.toString());
    }

    static Reply page(String title, String body) {
        return text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private static Reply text(String type, String body) {
        return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
