/*
 * Application subclass that starts Fresco and holds process-wide static state the screens share:
 * device, network and session values, the current User, and DNS host data. These statics last only
 * as long as the process. logout resets the user and the saved account; exitApp ends the process.
 */
package happy.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalveren.miaolive.AppHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import happy.entity.User;
import happy.ui.LoginActivity;
import happy.util.PreferenceUtil;
import happy.util.account.AccountInfo;

/**
 * The application, and the state the screens share while the process lives.
 */
public class AppStatus extends AppHolder {
    public static AppStatus instance;
    public static final Object lock = new Object();

    public static boolean debugMode;
    public static boolean soundEnabled;
    public static boolean vibrateEnabled = true;
    public static boolean teenMode;
    public static int screenWidth;
    public static int screenHeight;
    public static long userId;
    public static long startTime;
    public static int connectionType;
    public static int versionCode;
    public static int carrier;
    public static int lobbyPort;
    public static String token;
    public static String appId;
    public static String appKey;
    public static String macAddress;
    public static String deviceId;
    public static String versionName;
    public static String city;
    public static String lobbyIp;
    public static User userInfo = new User();
    /**
     * The list and the map are ordinary collections and are not synchronized.
     */
    public static final List<String> dnsHosts = new ArrayList<>();
    public static final Map<String, String> dnsCache = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set in onCreate, so it stays null until the application has been created.
        instance = this;
        Fresco.initialize(this, null, null, false);
    }

    public static User getCurrentUser() {
        return userInfo;
    }

    /**
     * Forgets the saved account and returns to the login screen.
     */
    public static void logout(Context context) {
        PreferenceUtil.putString(context, "USER", "login_password", "");
        AccountInfo.save("", "", "", "");
        // Assigning a new User instead of clearing the old one means code that kept the old
        // reference still sees the old values.
        userInfo = new User();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TASK removes the
        // old screens, so Back can't return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes every screen of the task and ends the process.
     */
    public static void exitApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        // The process is killed even when the context is not an Activity; screens are then not
        // finished first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
