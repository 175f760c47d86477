package happy.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import happy.application.AppConfig;
import happy.application.AppStatus;
import happy.entity.DataCenter;
import happy.entity.GetAngelListRst;
import happy.entity.GetHallListResult;
import happy.entity.LiveResult;
import happy.entity.MessageEvent;
import happy.entity.UserDetailBean;
import happy.entity.UserDetailResponseBean;
import happy.exception.NetAPIException;
import happy.util.HttpUtil;
import happy.util.LogUtil;
import happy.util.PreferenceUtil;
import happy.util.UrlUtil;
import happy.util.account.AccountInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests to the app's server. They run on a small worker pool; a JsonResponseHandler hears the
 * answer on the main thread, and the requests named by an action id answer with a MessageEvent of
 * that id on the default EventBus. Every answer is JSON with a string "code", "1" meaning success,
 * and a "msg" for the user otherwise.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final Gson GSON = new Gson();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "api");
            t.setDaemon(true);
            return t;
        }
    });

    static void runInBackground(Runnable task) {
        POOL.execute(task);
    }

    static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void get(String url, JsonResponseHandler handler) {
        request(null, url, handler);
    }

    public static void request(final String tag, final String url, final JsonResponseHandler handler) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = HttpUtil.get(url);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(body);
                        }
                    });
                } catch (final NetAPIException e) {
                    LogUtil.e(TAG, tag + " " + url + " " + e.getErrorMSG());
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (e.getStatusCode() == -1) {
                                handler.onNetworkError();
                            }
                            handler.onFailure(e.getErrorMSG());
                        }
                    });
                }
            }
        });
    }

    /** Loads the hall lists: event 267, code 1 with the lists (hot, new, follow), else -1. */
    public static void init() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    List<GetHallListResult.DataBean> data =
                            fetch(UrlUtil.getHallListUrl(1), GetHallListResult.class).getData();
                    if (data == null || data.size() < 3) {
                        throw new NetAPIException(HttpURLConnection.HTTP_OK, "大厅列表获取失败");
                    }
                    post(new MessageEvent(267, 1, null, data));
                } catch (NetAPIException e) {
                    post(new MessageEvent(267, -1, e.getErrorMSG(), null));
                }
            }
        });
    }

    /**
     * The signed-in user's details: 265 answers with the UserDetailBean (nothing on failure, as
     * its only listener reads the bean unchecked), 266 with the whole UserDetailResponseBean, or
     * with null args on failure.
     */
    public static void sendRequest(final int actionId) {
        sendRequest(actionId, 0);
    }

    /**
     * The details of user useridx, answered as above; 0 asks for the signed-in user's, which
     * then become DataCenter's.
     */
    public static void sendRequest(final int actionId, final int useridx) {
        final String url = UrlUtil.buildUrl(UrlUtil.BASE_URL + "User/GetUserDetail.aspx"
                + (useridx == 0 ? "" : "?useridx=" + useridx));
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    UserDetailResponseBean res = fetch(url, UserDetailResponseBean.class);
                    if (useridx == 0) {
                        DataCenter.getInstance().setCurLoginUser(res.getData());
                    }
                    MessageEvent event = new MessageEvent(actionId, 1, null, actionId == 265 ? res.getData() : res);
                    if (actionId == 265) {
                        // Sent before the home tab exists; its sticky listener takes it on registering.
                        EventBus.getDefault().postSticky(event);
                    } else {
                        post(event);
                    }
                } catch (NetAPIException e) {
                    if (actionId != 265) {
                        post(new MessageEvent(actionId, -2, e.getErrorMSG(), null));
                    }
                }
            }
        });
    }

    /** A page of one live list ("ListpageHot", "ListpageNew", "ListpageFollow"). */
    public static void requestAnchorList(String act, int page, String userId, int actionId) {
        loadLivePage("act=" + act + "&page=" + page + "&useridx=" + userId, actionId);
    }

    public static void getLiveList(String act, int page, String commonParam, int actionId) {
        loadLivePage("act=" + act + "&page=" + page + "&" + commonParam, actionId);
    }

    /** Answers with code 1 and an ArrayList of LiveResult.DataBean (empty past the end), or -2. */
    private static void loadLivePage(String query, final int actionId) {
        final String url = UrlUtil.buildUrl(UrlUtil.BASE_URL + "Live/GetLiveList.aspx?" + query);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    List<LiveResult.DataBean> data = fetch(url, LiveResult.class).getData();
                    post(new MessageEvent(actionId, 1, null,
                            data == null ? new ArrayList<LiveResult.DataBean>() : new ArrayList<>(data)));
                } catch (NetAPIException e) {
                    post(new MessageEvent(actionId, -2, e.getErrorMSG(), null));
                }
            }
        });
    }

    /** A page of the angel list: code 1 and an ArrayList of GetAngelListRst.DataBean, or -2. */
    public static void sendPageRequest(int page, final int actionId, int pageSize) {
        final String url = UrlUtil.buildUrl(UrlUtil.BASE_URL + "Angel/GetAngelList.aspx?page=" + page
                + "&pagesize=" + pageSize);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    List<GetAngelListRst.DataBean> data = fetch(url, GetAngelListRst.class).getData();
                    post(new MessageEvent(actionId, 1, null,
                            data == null ? new ArrayList<GetAngelListRst.DataBean>() : new ArrayList<>(data)));
                } catch (NetAPIException e) {
                    post(new MessageEvent(actionId, -2, e.getErrorMSG(), null));
                }
            }
        });
    }

    /** Signs in on the calling thread and posts the outcome (see signIn) under actionId. */
    public static void login(Context context, String account, String password, String appId,
                             String commonParam, int actionId) {
        post(signIn(context, account, password, appId, commonParam, actionId));
    }

    /**
     * Signs in with the account, blocking, and on success saves it as the signed-in account. The
     * event's code is 1 on success, 9 for a wrong account or password, -1 without a connection
     * and -2 when the server refused otherwise; its message says why.
     */
    static MessageEvent signIn(Context context, String account, String password, String appId,
                               String commonParam, int actionId) {
        try {
            JsonObject res = fetchJson(UrlUtil.BASE_URL + "Login/UserLogin.aspx?account=" + encode(account)
                    + "&pwd=" + encode(password) + "&appid=" + appId + "&" + commonParam);
            if ("9".equals(string(res, "code"))) {
                return new MessageEvent(actionId, 9, string(res, "msg"), null);
            }
            JsonObject data = checked(res).getAsJsonObject("data");
            saveAccount(context, string(data, "userid"), string(data, "token"), account, password,
                    GSON.fromJson(data, UserDetailBean.class));
            return new MessageEvent(actionId, 1, null, null);
        } catch (NetAPIException e) {
            return new MessageEvent(actionId, e.getStatusCode() == -1 ? -1 : -2, e.getErrorMSG(), null);
        } catch (RuntimeException e) {
            return new MessageEvent(actionId, -2, "登录数据错误", null);
        }
    }

    private static void saveAccount(Context context, String userId, String token, String account,
                                    String password, UserDetailBean detail) {
        PreferenceUtil.putString(context, "USER", "login_account", account);
        PreferenceUtil.putString(context, "USER", "login_password", password);
        AccountInfo.save(userId, token, account, password);
        AppStatus.userInfo.SetID(userId);
        AppStatus.userInfo.SetUserName(account);
        AppStatus.userInfo.SetPassword(password);
        AppStatus.token = token;
        AppStatus.userId = Long.parseLong(userId);
        AppConfig.userId = userId;
        DataCenter.getInstance().setCurLoginUser(detail);
    }

    /** The answer of url parsed as type; an answer whose code is not "1" throws with its msg. */
    private static <T> T fetch(String url, Class<T> type) throws NetAPIException {
        JsonObject res = checked(fetchJson(url));
        try {
            return GSON.fromJson(res, type);
        } catch (JsonParseException e) {
            throw new NetAPIException(HttpURLConnection.HTTP_OK, "数据错误");
        }
    }

    private static JsonObject fetchJson(String url) throws NetAPIException {
        String body = HttpUtil.get(url);
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new NetAPIException(HttpURLConnection.HTTP_OK, "数据错误");
        }
    }

    private static JsonObject checked(JsonObject res) throws NetAPIException {
        if (!"1".equals(string(res, "code"))) {
            String msg = string(res, "msg");
            throw new NetAPIException(HttpURLConnection.HTTP_OK, msg == null ? "服务器错误" : msg);
        }
        return res;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
