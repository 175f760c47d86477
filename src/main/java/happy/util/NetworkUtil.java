package happy.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import java.net.URLEncoder;

import happy.application.AppStatus;
import happy.http.ApiClient;
import happy.http.JsonResponseHandler;

/**
 * The connection the app is on, and the carrier it goes through.
 */
public class NetworkUtil {
    /**
     * 11 Wi-Fi, 22 mobile, 0 offline; -1 until the first connectivity broadcast.
     */
    public static int networkType = -1;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The type of the active connection (ConnectivityManager.TYPE_*), or -1 with none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * The carrier of the SIM: 1 telecom, 2 unicom, 3 mobile, 0 unknown.
     */
    public static int getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46003":
            case "46005":
            case "46011":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46000":
            case "46002":
            case "46007":
            case "46008":
                return 3;
            default:
                return 0;
        }
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "02:00:00:00:00:00" : mac;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Sends an error report of the given kind and code to the server; the answer is not awaited.
     */
    public static void reportError(int type, String code, String message) {
        try {
            ApiClient.get(UrlUtil.buildUrl(UrlUtil.BASE_URL + "ErrorReport.aspx?type=" + type + "&code=" + code
                    + "&msg=" + URLEncoder.encode(message, "UTF-8")), new JsonResponseHandler());
        } catch (java.io.UnsupportedEncodingException e) {
            LogUtil.printException(e);
        }
    }

    /**
     * Once the privacy protocol is agreed, the device facts that it covers may be read.
     */
    public static void onProtocolAgreed(Context context) {
        AppStatus.deviceId = new DeviceIdProvider(context).getDeviceId();
        AppStatus.macAddress = CryptoUtil.encode(getMacAddress(context).replaceAll(":", ""));
    }

    /**
     * The home screen is gone: the host names it asked to resolve are forgotten.
     */
    public static void onActivityDestroyed(Activity activity) {
        AppStatus.dnsHosts.clear();
        AppStatus.dnsCache.clear();
    }
}
