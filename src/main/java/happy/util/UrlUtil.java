package happy.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import happy.application.AppConfig;
import happy.application.AppStatus;

/**
 * Addresses of the app's server. The server comes from the setting "happy.server" and QQ's user
 * API from "happy.qq.graph" (system properties), so a run can point both at this machine.
 */
public class UrlUtil {
    public static String BASE_URL = System.getProperty("happy.server", "https://auth.example/");
    public static String QQ_GRAPH_URL = System.getProperty("happy.qq.graph", "https://graph.qq.com/");

    /** Appends the parameters every request carries: platform, signed-in user and token. */
    public static String buildUrl(String url) {
        String sep = !url.contains("?") ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        String id = AppStatus.userInfo.GetID();
        return url + sep + AppConfig.commonParam + "&userid=" + (id == null ? "" : id)
                + "&token=" + (AppStatus.token == null ? "" : AppStatus.token);
    }

    /** A server path, or a link the server sent, as a full address with the common parameters. */
    public static String formatUrl(String url) {
        return buildUrl(url.startsWith("http") ? url : BASE_URL + url);
    }

    public static String getImageUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String getAgreementUrl() {
        return BASE_URL + "Web/Agreement.aspx";
    }

    public static String getPrivacyPolicyUrl() {
        return BASE_URL + "Web/Privacy.aspx";
    }

    public static String getServiceTermsUrl() {
        return BASE_URL + "Web/Terms.aspx";
    }

    public static String getBindPhoneUrl() {
        return buildUrl(BASE_URL + "Web/BindPhone.aspx");
    }

    public static String getBeAngelUrl() {
        return BASE_URL + "Web/BeAngel.aspx";
    }

    public static String getRankListUrl() {
        return buildUrl(BASE_URL + "Web/RankList.aspx");
    }

    /** One ranking, by the rank types of RankListFragment. */
    public static String getRankDataUrl(int rankType) {
        return buildUrl(BASE_URL + "Rank/GetRankList.aspx?type=" + rankType);
    }

    public static String getRoomInfoUrl(long useridx) {
        return buildUrl(BASE_URL + "Room/GetRoomInfo.aspx?useridx=" + useridx);
    }

    public static String getBannerUrl(String userId, String packageName) {
        return buildUrl(BASE_URL + "Operating/GetOperating.aspx?useridx=" + userId + "&pkg=" + packageName);
    }

    public static String getHallListUrl(int type) {
        return buildUrl(BASE_URL + "Hall/GetHallList.aspx?type=" + type);
    }

    public static String getPushTokenUrl(String pushToken) {
        return buildUrl(BASE_URL + "Push/SetPushToken.aspx?pushtoken=" + pushToken);
    }

    public static String getSearchUrl(String key) {
        try {
            return buildUrl(BASE_URL + "Search/SearchAnchor.aspx?key=" + URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
