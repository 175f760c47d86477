/*
 * Runs the launch screen: it asks for the required permissions, fills device and app values in
 * AppStatus, and then either logs in with saved credentials or sends the user to the login page.
 * onCreate registers with EventBus and calls initStartup. initStartup requests permissions, posts
 * an ongoing notification and starts InitDownloadService with action id 257, and onEventState
 * handles the MessageEvent objects that carry the same id. A full grant leads to initAppConfig and
 * checkSavedLogin, which opens MainActivity once DomainChecker passes. Failures show a blocking
 * dialog, and onDestroy unregisters from the bus, stops location updates and dismisses that
 * dialog.
 */
package happy.ui;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.BaseActivity;
import com.tencent.bugly.Bugly;
import com.zalveren.hz.paopao8.R;
import com.umeng.analytics.MobclickAgent;

import happy.application.AppConfig;
import happy.application.AppStatus;
import happy.db.UserDatabase;
import happy.entity.MessageEvent;
import happy.entity.NotificationConfig;
import happy.entity.User;
import happy.http.DomainChecker;
import happy.service.InitDownloadService;
import happy.tracker.EventTracker;
import happy.util.AppInfoUtil;
import happy.util.CryptoUtil;
import happy.util.DeviceIdProvider;
import happy.util.EmptyUtil;
import happy.util.LogUtil;
import happy.util.NetworkUtil;
import happy.util.NotificationUtil;
import happy.util.PermissionHelper;
import happy.util.PreferenceUtil;
import happy.util.SessionInitializer;
import happy.util.ToastUtil;
import happy.util.UrlUtil;
import happy.util.account.AccountInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends BaseActivity {
    /**
     * Reused by showServiceError, so repeated errors update one dialog instead of stacking
     * several.
     */
    AlertDialog alertDialog;
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    /**
     * Assigned in initAppConfig, so it stays null until permissions are granted.
     */
    private UserDatabase userStore = null;
    private String account;
    /**
     * Filled from saved preferences in checkSavedLogin when still null.
     */
    private User user;
    private TextView statusText;
    private ProgressBar progressBar;
    private PermissionHelper permissionHelper;
    /**
     * Passed to PermissionHelper so the result forwarded in onRequestPermissionsResult can be
     * matched to this request.
     */
    private final int permissionRequestCode = 90;

    @Override
    public int getThemeResId() {
        return R.style.startTheme;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by isRegistered, mirroring the guard used when registering in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Location updates are stopped only for a started client, and the listener is removed
        // first.
        if (locationClient != null && locationClient.isStarted()) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();

        }

        // Dismissing here keeps a visible dialog from outliving its window when the activity is
        // destroyed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppStatus.debugMode = true;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.startpage);


        // Registered before initStartup starts the service, because EventBus does not keep
        // ordinary events posted while no subscriber is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        statusText = findViewById(R.id.textView1);
        progressBar = findViewById(R.id.pb_start);
        statusText.setText(getString(R.string.startpage_loading));
        initStartup();
    }

    private void initStartup() {
        // The steps below do not depend on the grant result; config and the login check run only
        // in the permission callback.
        requestStartPermissions();

        showForegroundNotification();

        MobclickAgent.onEvent(mContext, "start", AppConfig.recommendId);

        //启动InitDownloadService服务
        Intent intent = new Intent(this, InitDownloadService.class);
        // Action id 257 matches the filter in onEventState, which ignores events with any other
        // id.
        intent.putExtra("action_id", 257);
        startService(intent);

        //获取应用屏幕信息
        if (AppStatus.screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppStatus.screenWidth = dm.widthPixels; //屏幕宽度
            AppStatus.screenHeight = dm.heightPixels; //屏幕高度
        }
    }

    /**
     * Chooses the next screen from saved credentials. No saved account opens login, and so does an
     * empty saved password or account. Otherwise the session globals are set and, when a network
     * is available, DomainChecker must pass before MainActivity opens.
     */
    private void checkSavedLogin() {
        String savedAccount = PreferenceUtil.getString(mContext, "USER", "login_account", "");
        LogUtil.debug("login_account ====>" + savedAccount);

        if (!TextUtils.isEmpty(savedAccount)) {
            // An existing user object is kept, so its fields are not re-read from preferences.
            if (user == null) {
                user = new User();
                user.login_account = PreferenceUtil.getString(mContext, "USER", "login_account", "");
                user.password = PreferenceUtil.getString(mContext, "USER", "login_password", "");

                if (TextUtils.isEmpty(user.password) || TextUtils.isEmpty(user.login_account)) {
                    openLoginPage();
                    return;
                }

            }

            statusText.setText(getString(R.string.start_logging));
            // The numeric user id comes from AccountInfo, not from the saved account name, and
            // parseInt needs it to be all digits.
            AppStatus.userId = Integer.parseInt(AccountInfo.getUserId());
            AppStatus.startTime = System.currentTimeMillis();
            AppStatus.userInfo.SetID(AccountInfo.getUserId());
            AppStatus.userInfo.SetUserName(user.login_account);
            AppStatus.userInfo.SetPassword(user.password);
            AppStatus.token = AccountInfo.getToken();

            // Without a network the service error dialog is shown instead of running the check.
            if (NetworkUtil.isNetworkAvailable(this)) {
                DomainChecker.check(this, user.login_account, user.password, new DomainChecker.DomainCheckCallback() {
                    @Override
                    public void onCheckPassed() {
                        String bugUserId = AppStatus.userInfo.GetID();
                        if (bugUserId != null) {
                            LogUtil.debug("启动界面", "资料显示 id" + bugUserId);
                            Bugly.setUserId(StartActivity.this, bugUserId);
                        }
                        (new SessionInitializer(mContext)).init();
                        openMainPage();
                    }
                });
            } else {
                showServiceError("网络异常");
            }


        } else {
            openLoginPage();
        }
    }

    private void openLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("recommend_id", AppConfig.recommendId);
        startActivity(intent);
        finish();
    }

    private void openMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the TYPE_ALT extra; the event code 1 path starts MainActivity without any extra.
        intent.putExtra("type", MainActivity.TYPE_ALT);


        startActivity(intent);
        LogUtil.debug("Base_Url=======>" + UrlUtil.BASE_URL);
        finishPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventState(MessageEvent event) {
        // Events with other action ids are ignored, so other senders on the bus do not affect this
        // screen.
        if (event.getActionId() != 257) {
            return;
        }
        String msg = event.getMessage();
        int code = event.getCode();
        LogUtil.debug(tag, "收到的code========" + code);
        // Code 1 opens the main page, 9 shows the login error dialog, -3 only updates the status
        // text, -2 shows the error dialog and the text, and -1 shows the dialog alone. Other codes
        // do nothing, and so do the last three when the message is null.
        switch (code) {
            case 1: {
                String id = AppStatus.userInfo.GetID();
                if (id != null) {
                    LogUtil.debug("启动界面", "资料显示 id" + id);
                    Bugly.setUserId(StartActivity.this, id);
                }
                (new SessionInitializer(mContext)).init();
                startActivity(new Intent(this, MainActivity.class));
                LogUtil.debug("Base_Url=======>" + UrlUtil.BASE_URL);
                finishPage();
            }
            break;

            case 9: {
                LogUtil.error(tag, "收到密码错误提示");
                showLoginErrorDialog();
            }
            break;

            case -3: {
                if (msg != null) {
                    statusText.setText(msg);
                }
            }
            break;

            case -2: {
                if (msg != null) {
                    showServiceError(msg);
                    statusText.setText(msg);
                }
            }
            break;

            case -1: {
                if (msg != null) {
                    showServiceError(msg);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private boolean restoreSavedUser() {
        try {
            synchronized (AppStatus.lock) {
                userStore.open();
                userStore.beginTransaction();
                User user = userStore.getUser();

                if (user != null) {
                    PreferenceUtil.putString(mContext, "USER", "login_account", user.login_account);
                    PreferenceUtil.putString(mContext, "USER", "login_password", user.password);
                    userStore.deleteUser();
                }

                return (user != null && user.login_account != null && user.password != null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            userStore.endTransaction();
            userStore.close();
        }
        return false;
    }

    private void showForegroundNotification() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions; the intent
        // relaunches this activity as the launcher entry with the launcher task flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // String ids are looked up by name at runtime; a name missing from the resources yields 0,
        // which getString rejects with an exception.
        int appNameResourceId = getResources().getIdentifier("app_name", "string", mContext.getPackageName());
        int tempResourceId = getResources().getIdentifier("app_notification_temp", "string", mContext.getPackageName());

        NotificationUtil.show(NotificationUtil.build(this,
                NotificationConfig.getDefaultOnGoing(this, pendingIntent, getString(appNameResourceId), getString(tempResourceId)),
                "happy_no_alert"));
    }

    private void showServiceError(String message) {

        // An existing dialog is dismissed, given the new message and shown again, so only one
        // service error dialog exists at a time.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog.setMessage(message);
        } else {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("服务异常")
                    .setMessage(message)
                    .setCancelable(false)
                    .setIcon(R.drawable.icon)
                    .setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel ends the whole process, not only this activity.
                            System.exit(0);
                        }
                    })
                    .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // OK opens Wi-Fi settings and finishes this screen, so coming back
                            // from settings does not return to the dialog.
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .create();
        }
        alertDialog.show();
    }

    private void showLoginErrorDialog() {
        // Built fresh on each call, unlike the service error dialog. It cannot be cancelled, so
        // OK, which opens the login page with the recommend id, is the only way out.
        new AlertDialog.Builder(StartActivity.this)
                .setMessage("账户信息错误或密码错误，请重新选择登录方式")
                .setTitle("出错啦")
                .setIcon(R.drawable.icon)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        intent.putExtra("recommend_id", AppConfig.recommendId);
                        dialog.dismiss();
                        startActivity(intent);
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Fills AppStatus with device and app values and runs only from onGrand, after permissions are
     * granted. The MAC address has its colons stripped before encoding, so aa:bb:cc becomes aabbcc
     * first.
     */
    private void initAppConfig() {
        userStore = UserDatabase.getInstance(mContext);
        // App id and key are read only while the protocol preference is true; otherwise AppStatus
        // keeps whatever values it had.
        if (PreferenceUtil.getBoolean(this, "SP_PROTOCOL_DIALOG_KEY", false)) {

            AppStatus.appId = AppInfoUtil.getAppId(mContext);
            AppStatus.appKey = AppInfoUtil.getAppKey(mContext);

        }

        //这个是获取mac地址
        AppStatus.macAddress = CryptoUtil.encode(NetworkUtil.getMacAddress(mContext).replaceAll(":", ""));
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(mContext);
        // An empty device id leaves the previous AppStatus.deviceId in place.
        if (!TextUtils.isEmpty(deviceIdProvider.getDeviceId())) {
            AppStatus.deviceId = deviceIdProvider.getDeviceId();
        }
        AppStatus.connectionType = NetworkUtil.getNetworkType(mContext);
        AppStatus.versionName = AppInfoUtil.getVersionName(mContext);
        AppStatus.versionCode = AppInfoUtil.getVersionCode(mContext);
    }


    private void requestStartPermissions() {
        // The helper is created once and reused, while the callback is replaced on each call.
        if (EmptyUtil.isNull(permissionHelper)) {
            permissionHelper = new PermissionHelper(this, permissionRequestCode);
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGrand() {
                // Only a grant reaches config, event tracking and the saved-login check.
                initAppConfig();
                EventTracker.track(1);

                //判断是否已经登录
                checkSavedLogin();
            }

            @Override
            public void onNoGrand() {
                ToastUtil.show("请手动开启权限并重启APP");

                // The user is sent to system settings and this screen closes, so startup ends
                // here.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNoGrand(List<String> deniedPermission) {
                deniedPermission.contains("android.permission.READ_PHONE_STATE");
            }
        });

        permissionHelper.requestPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!EmptyUtil.isNull(permissionHelper)) {
            // Results are forwarded so the helper can invoke the callback set in
            // requestStartPermissions; before the helper exists, nothing happens.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 百度地图
     */
    private void startLocation() {
        locationClient = new LocationClient(mContext);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    //=================================================百度坐标======================================
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {

                return;
            }
            AppStatus.city = location.getCity();

            if (locationClient != null && locationClient.isStarted()) {
                if (locationListener != null) {
                    locationClient.unRegisterLocationListener(locationListener);
                }
                locationClient.stop();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume of this screen to the analytics SDK, so its session timing
        // stays paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
