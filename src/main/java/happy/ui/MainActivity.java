/*
 * Runs the main screen, where a three-tab bottom bar switches among a home, a ranking and a
 * profile fragment while startup work runs around it. onCreate may hand off to the teenager screen
 * and stop there. Otherwise it subscribes to events, registers for push when the setting allows,
 * copies remote config into AppStatus, builds the tabs, and starts a background HandlerThread
 * whose message 1 logs in to the lobby over UDP with the saved account. The first gain of window
 * focus does the heavier one-time setup: the Cocos view, the screen size, a connectivity receiver
 * and the action config copy. A link recorded in preferences is handled on onStart, and onDestroy
 * takes down the handlers, the UDP client, the event subscription and the receiver in turn.
 */
package happy.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.BaseMainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalveren.hz.paopao8.R;
import com.umeng.analytics.MobclickAgent;

import happy.ActivityHallFragment;
import happy.LiveShowActivity;
import happy.LivingTransitActivity;
import happy.RealnameAuthentication;
import happy.WebViewActivity;
import happy.http.ApiClient;
import happy.http.DomainChecker;
import happy.http.JsonResponseHandler;
import happy.http.RoomInfoHandler;
import happy.application.AppStatus;
import happy.entity.AVConfig;
import happy.entity.BaseConfigBean;
import happy.entity.DataCenter;
import happy.entity.MessageEvent;
import happy.entity.UserDetailResponseBean;
import happy.udp.UdpLoginClient;
import happy.receiver.NetworkStateReceiver;
import happy.ui.chat.VideoPersonDetailActivity;
import happy.ui.hometab.HomePageFragmentBak;
import happy.ui.minetab.PersonInfoFragment;
import happy.ui.teenagers.TeenModeDialog;
import happy.ui.teenagers.TeenagersMainActivity;
import happy.tracker.EventTracker;
import happy.util.AdConfigHolder;
import happy.util.ConfigManager;
import happy.util.DateUtil;
import happy.util.FragmentSwitcher;
import happy.util.LogUtil;
import happy.util.NetworkUtil;
import happy.util.PreferenceUtil;
import happy.util.SettingsStore;
import happy.util.SpannableBuilder;
import happy.util.StringDefaultUtil;
import happy.util.ToastUtil;
import happy.util.UrlUtil;
import happy.util.WindowUtil;
import happy.util.account.AccountInfo;
import happy.view.ProtocolDialog;
import happy.view.bottombar.BottomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.cocos2dx.utils.Cocos2dxUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseMainActivity {

    public static final int REQUEST_CODE_OFFSET = 17;

    /**
     * Static handler on the main looper, shared by every instance and handed to each UDP client.
     * Its handleMessage is empty, so plain messages sent to it do nothing; only posted Runnables
     * would run.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private NetworkStateReceiver networkReceiver;
    private FragmentSwitcher fragmentSwitcher;
    private BottomView bottomView;
    /**
     * Set by startWorkThread and cleared in onDestroy; null means no work thread is running.
     */
    private WorkHandler workHandler;

    /**
     * Values of the intent extra "type" read in onCreate. A missing extra counts as TYPE_ALT,
     * which goes through the domain check before any teen-mode prompt.
     */
    public static int TYPE_MAIN = 1;
    public static int TYPE_ALT = 2;

    public int launchType;

    /**
     * Only permission results with this request code are handled in onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 91;
    /**
     * Public, and set in initFragments to the fragment at tab position 0.
     */
    public HomePageFragmentBak mainFragment = null;
    /**
     * Created and logged in by message 1 on the work thread, and closed by a Runnable posted to
     * that same thread in onDestroy, so the shown code reads and writes it only on that thread.
     */
    private UdpLoginClient udpClient = null;

    /**
     * Guards onWindowFocusChanged so its one-time setup runs on the first gain of focus only;
     * nothing resets it.
     */
    private boolean windowInitialized;//Window加载完毕标志

    /**
     * Runs on the work thread's looper and holds the activity only weakly, so a queued message
     * does not keep a destroyed activity alive. Once the activity has been collected, incoming
     * messages are ignored.
     */
    private static class WorkHandler extends Handler {

        private final WeakReference<MainActivity> activityRef;

        WorkHandler(Looper looper, MainActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Message 1 builds the UDP client with the static mainHandler, reads the saved name
            // and password from the USER preferences file (empty strings when absent), and logs in
            // to the lobby address that loadRemoteConfig stored. A false return from login is only
            // logged here.
            if (msg.what == 1) {
                activity.udpClient = new UdpLoginClient(activity.getApplication(), mainHandler);
                String username = PreferenceUtil.getFileString(activity.getApplicationContext(), "USER", "login_account", "");
                String password = PreferenceUtil.getFileString(activity.getApplicationContext(), "USER", "login_password", "");
                activity.udpClient.setAccount((int) AppStatus.userId, username, password);
                if (!activity.udpClient.login(AppStatus.lobbyIp, AppStatus.lobbyPort)) {
                    LogUtil.errorWithTag("sang", "UDP登录失败");
                }
            }
        }
    }

    /**
     * Starts true and is set false by loadRemoteConfig when the config's VideoWeb value is empty;
     * it stays true if the config read throws before that check.
     */
    private boolean videoWebEnabled = true;//配置中是否有VideoWeb
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Reports false to the base class for this screen.
     */
    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so the window settings are in place
        // before any content is added.
        WindowUtil.setupWindow(getWindow());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        launchType = getIntent().getIntExtra("type", TYPE_ALT);

        //已跳转到青少年模式时直接返回
        if (checkLaunchRestrictions()) return;

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeat call
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // screenWidth and screenHeight start at zero, meaning not measured yet.
        // onResume repeats this check, and the first focus gain always overwrites both.
        if (AppStatus.screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppStatus.screenWidth = dm.widthPixels; //用来判断屏幕的大小宽
            AppStatus.screenHeight = dm.heightPixels;
        }

        // The same request, 265, is sent again from onNewIntent.
        ApiClient.sendRequest(265);

        // Tags crash reports with the current user's id.
        CrashReport.setUserId(AppStatus.getCurrentUser().GetID());
        SharedPreferences sp = getSharedPreferences("Setting", Context.MODE_PRIVATE);
        // Push registration happens only while "liveAlert" in the Setting preferences is true,
        // which is also the default when it was never set. On success the returned object is cast
        // to String and sent to the server through the push-token URL; a failure is ignored.
        if (sp.getBoolean("liveAlert", true)) {
            XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    ApiClient.get(UrlUtil.getPushTokenUrl((String) o), new JsonResponseHandler());
                    LogUtil.errorWithTag(TAG, "信鸽注册成功 ---------Token=》" + o);
                }

                @Override
                public void onFail(Object o, int i, String s) {

                }
            });
        }

        // Order matters here. loadRemoteConfig sets AppStatus.lobbyIp and lobbyPort, which
        // message 1 reads. startWorkThread must run before workHandler is used just below.
        loadRemoteConfig();
        setupBottomTabs();
        startWorkThread();

        // UDP login is queued only when an address is known. If loadRemoteConfig threw before the
        // address was read, lobbyIp keeps its previous value.
        if (AppStatus.lobbyIp != null) {
            workHandler.obtainMessage(1).sendToTarget();
        }

        // Version name and code are read once per process, when versionName is still empty.
        if (TextUtils.isEmpty(AppStatus.versionName)) {
            // When the lookup throws, versionName stays empty, so the next onCreate tries again.
            try {
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                AppStatus.versionName = pinfo.versionName;
                AppStatus.versionCode = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        //显示用户隐私弹窗
        showProtocolDialog();

        // For TYPE_MAIN the daily prompt is shown here directly; other launch types show it from
        // the domain check callback instead.
        if (launchType == TYPE_MAIN) {
            showTeenModeDialogOncePerDay();
        }

    }

    //显示用户隐私弹窗
    private void showProtocolDialog() {
        // Agreeing stores true under SP_PROTOCOL_DIALOG_KEY, so once the user has agreed this
        // returns at once. Disagreeing stores false, so the dialog comes back on a later start.
        final boolean hasAgreedProtocolDialog = PreferenceUtil.getBoolean(this, "SP_PROTOCOL_DIALOG_KEY", false);
        LogUtil.errorWithTag("Leo" , "hasAgreedProtocolDialog" + hasAgreedProtocolDialog);
        if (hasAgreedProtocolDialog) {
            return;
        }

        final ProtocolDialog protocolDialog = new ProtocolDialog(this, false);
        // The body is five pieces in order: intro, privacy-policy link, joining text,
        // service-terms link, closing text. Each link piece gets the click colour, an underline
        // and a click span that calls protocolDialog.onLinkClick and then opens WebViewActivity
        // with the matching URL and title.
        final SpannableStringBuilder stringBuilder = SpannableBuilder.from(getString(R.string.string_content_protocol))
                .append(getString(R.string.string_policy_protocol))
                .setForegroundColor(ContextCompat.getColor(this, R.color.click_color))
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        protocolDialog.onLinkClick();
                        Intent webview = new Intent(MainActivity.this, WebViewActivity.class);
                        webview.putExtra("weburl", UrlUtil.getPrivacyPolicyUrl());
                        webview.putExtra("webtitle", getString(R.string.string_policy_protocol));
                        startActivity(webview);
                    }
                })
                .append(getString(R.string.string_and_protocol))
                .append(getString(R.string.string_service_term_protocol))
                .setForegroundColor(ContextCompat.getColor(this, R.color.click_color))
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        protocolDialog.onLinkClick();
                        Intent webview = new Intent(MainActivity.this, WebViewActivity.class);
                        webview.putExtra("weburl", UrlUtil.getServiceTermsUrl());
                        webview.putExtra("webtitle", getString(R.string.string_service_term_protocol));
                        startActivity(webview);
                    }
                })
                .append(getString(R.string.string_thanks_protocol))
                .create();

        protocolDialog.setContent(getString(R.string.string_title_protocol), stringBuilder,
                getString(R.string.string_app_disagrss), getString(R.string.string_app_agree));

        protocolDialog.enableLinks();
        protocolDialog.setListener(new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onDisagree() {
                // The dialog is not dismissed here. The false flag is stored before the user is
                // logged out.
                PreferenceUtil.put(MainActivity.this, "SP_PROTOCOL_DIALOG_KEY", false);

                AppStatus.logout(MainActivity.this);
            }

            @Override
            public void onAgree() {
                // With true stored, showProtocolDialog returns early from then on.
                PreferenceUtil.put(MainActivity.this, "SP_PROTOCOL_DIALOG_KEY", true);
                protocolDialog.dismiss();
            }
        });

        protocolDialog.show();
    }

    //启动检查
    private boolean checkLaunchRestrictions() {

        // Returns true only for TYPE_MAIN with teen mode on; by then the teenager screen has been
        // started and this activity finished, so onCreate stops. Every other launch type starts an
        // asynchronous domain check and returns false, so onCreate goes on, and the redirect or
        // daily prompt waits for the callback.
        if (launchType == TYPE_MAIN) {
            return redirectToTeenagersIfNeeded();
        } else {
            DomainChecker.check(this, AccountInfo.getAccountId(), AccountInfo.getAccountKey(), new DomainChecker.DomainCheckCallback() {
                @Override
                public void onCheckPassed() {
                    // The callback can arrive after this activity has begun to close, so
                    // isFinishing is checked first. The teen-mode redirect is then tried again
                    // before the daily prompt.
                    if (isFinishing() || redirectToTeenagersIfNeeded()) {
                        return;
                    }
                    showTeenModeDialogOncePerDay();
                }
            });
        }

        return false;
    }

    private boolean redirectToTeenagersIfNeeded() {
        // When teen mode is on, this starts the teenager home, finishes this activity and returns
        // true so callers stop their own work.
        if (AppStatus.teenMode) {
            startActivity(new Intent(this, TeenagersMainActivity.class));
            finish();
            return true;
        }
        return false;
    }

    private void showTeenModeDialogOncePerDay() {
        // The stored "OpenFistTime" string is compared with today's yyyy-MM-dd string. On a new
        // day, or on the first run when nothing is stored yet, today's date is saved before the
        // dialog opens, so a second call on the same day finds equal strings and shows nothing.
        String time = SettingsStore.getString("OpenFistTime", "");
        String date = DateUtil.getInstance().format("yyyy-MM-dd");
        Log.i(TAG, "showTeenMode: " + time + date);
        if (!time.equals(date)) {
            SettingsStore.putString("OpenFistTime", date);
            new TeenModeDialog(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the default display's metrics, the same source as onCreate and the first focus
        // gain.
        if (AppStatus.screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppStatus.screenWidth = dm.widthPixels; //用来判断屏幕的大小宽
            AppStatus.screenHeight = dm.heightPixels;
        }

    }

    /**
     * Listens for connectivity changes. It is called once, from the first focus gain, right after
     * networkReceiver is created there.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LogUtil.debug("registerReceiver mNetworkStateReceiver.");
        registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        LogUtil.debug("unregisterReceiver mNetworkStateReceiver.");
        // Unregistering a receiver that was never registered throws, so onDestroy wraps this call
        // in a catch.
        unregisterReceiver(networkReceiver);
    }

    private void initCocos() {
        // Setup is skipped whenever Cocos2dxUtils already has a context. Otherwise the Cocos view
        // is built with this activity and its frame is added as the last child of the content
        // root, which draws it above the earlier children. The resource base URL is then chosen: a
        // fixed address when AppStatus.soundEnabled is set, else the Cocos download URL from
        // remote config.
        if (Cocos2dxUtils.getContext() == null) {
            LogUtil.errorWithTag("cocos", "初始化cocos");
            Cocos2dxUtils.getInstance().initCocos2dxView(this);
            FrameLayout contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(Cocos2dxUtils.getInstance().getFrameOut());

            if (AppStatus.soundEnabled) {
                Cocos2dxUtils.getInstance().setCocosUrl("https://img.liveapp.example/cocoslua/");
            } else {
                Cocos2dxUtils.getInstance().setCocosUrl(ConfigManager.getInstance(getApplicationContext()).getConfig().getCocosDownloadUrl());
            }
        }
    }

    /**
     * Delivered on the main thread. Event 266 has the same id as the request startLiveIfVerified
     * sends when the head image is missing; it carries a user-detail response whose head image
     * opens the certification dialog, and a null payload shows a retry toast instead. Event 276
     * selects bottom tab 1, the ranking list. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public
    void onEvent(MessageEvent event) {
        int actionId = event.getActionId();

        if (actionId == 266) {//实名认证
            LogUtil.errorWithTag(TAG, "个人信息获取成功");
            UserDetailResponseBean userInfo = (UserDetailResponseBean) event.getArgs();
            if (userInfo != null) {
                showCertificationDialog(userInfo.getData().getHeadImg());
            } else {
                ToastUtil.show("请刷新重试");
            }
        } else if (actionId == 276) {
            if(bottomView != null){
                bottomView.selectTab(1);
            }
        }
    }

    //设置活动配置
    private void applyActionConfig() {
        // Copies each non-empty field of the config's action block into
        // AdConfigHolder.actionConfig. TextUtils.isEmpty treats null as empty, so a missing value
        // keeps whatever the holder already had. This runs once, on the first focus gain.
        BaseConfigBean.ConfigBean.ActionBean action = ConfigManager.getInstance(getApplicationContext()).getConfig().getAction();
        if (!TextUtils.isEmpty(action.getIsShow()))
            AdConfigHolder.actionConfig.isShow = action.getIsShow();
        if (!TextUtils.isEmpty(action.getInfo()))
            AdConfigHolder.actionConfig.info = action.getInfo();
        if (!TextUtils.isEmpty(action.getTitle()))
            AdConfigHolder.actionConfig.title = action.getTitle();
        if (!TextUtils.isEmpty(action.getUrl()))
            AdConfigHolder.actionConfig.url = action.getUrl();
    }

    /**
     * The first call starts the HandlerThread and binds workHandler to its looper; later calls
     * keep it. onDestroy ends it.
     */
    private void startWorkThread() {
        if (workHandler != null) return;
        // The HandlerThread itself is not stored. Later it is reached only through
        // workHandler.getLooper(), which onDestroy quits.
        final HandlerThread workThread = new HandlerThread("work_thread");
        workThread.start();
        workHandler = new WorkHandler(workThread.getLooper(), this);
    }


    private void setupBottomTabs() {

        // Positions 0, 1 and 2 follow the order of the list in initFragments, because
        // onTabSelected passes the position straight to fragmentSwitcher.switchTo.
        bottomView = findViewById(R.id.view_tab);
        bottomView.addTab(R.drawable.icon_tab_live, "直播")
                .addTab(R.drawable.icon_tab_rank, "排行榜")
                .addTab(R.drawable.icon_tab_mine, "我的");

        bottomView.setSelectedListener(new BottomView.TabSelectedListener() {
            @Override
            public boolean onTabSelected(int currentPosition, int lastPosition) {
                // fragmentSwitcher is built by initFragments below, before any tab selection can
                // come from the user.
                fragmentSwitcher.switchTo(currentPosition);
                return false;
            }

            @Override
            public void onTabReselected(int currentPosition) {

            }
        });

        initFragments();
        // Shows fragment 0, the home page, through the switcher at start.
        fragmentSwitcher.switchTo(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a link stored while the app was in the background is handled
        // when the app returns.
        handleBrowsableLink();
    }

    /**
     * The flag is cleared before handling, so one link is handled only once even though onStart
     * runs again. For "1v1" an empty id becomes 0. Other types go to fetchRoomInfo, which ignores
     * an empty id. A link with a non-numeric id is ignored.
     */
    private void handleBrowsableLink(){
        boolean isBrowsable = PreferenceUtil.getBoolean(this, "isBrowsable", false);
        String type = PreferenceUtil.getString(this, "type", "");
        if (isBrowsable) {//如果是根据app Link 后进入的app
            PreferenceUtil.put(this, "isBrowsable", false);
            String useridx = PreferenceUtil.getString(this, "useridx", "");
            try {
                if ("1v1".equals(type)) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric id, and the
                    // catch below handles it.
                    VideoPersonDetailActivity.start(this, Integer.valueOf(StringDefaultUtil.defaultIfEmpty(useridx,"0")));
                } else {
                    fetchRoomInfo(useridx);
                }
            } catch (NumberFormatException e) {
                LogUtil.printException(e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.infoWithTag(TAG, "onNewIntent");
        // Each new intent delivered to this running activity sends request 265 again, the same
        // request onCreate sends.
        ApiClient.sendRequest(265);
        Integer.valueOf(AppStatus.userInfo.GetID()).intValue();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 首次获得焦点时初始化
        if (!windowInitialized && hasFocus) {
            // Set first, so later focus changes never run this block again.
            windowInitialized = true;
            // Normally a no-op, since onCreate already started the thread unless it returned
            // early.
            startWorkThread();
            initCocos();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppStatus.screenWidth = dm.widthPixels; //用来判断屏幕的大小宽
            AppStatus.screenHeight = dm.heightPixels;

            // The receiver is created only here, so networkReceiver stays null if focus is never
            // gained.
            networkReceiver = new NetworkStateReceiver();
            registerNetworkReceiver();

            applyActionConfig();
        }

    }

    private void initFragments() {
        // Builds the three tab fragments in tab order (home, ranking, profile) and a switcher that
        // places them in R.id.content. An ActivityHallFragment is also created and has init()
        // called on it; it is not one of the tabs.
        mainFragment = new HomePageFragmentBak();
        new ActivityHallFragment().init();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mainFragment);
        fragments.add(new RankListFragment());
        fragments.add(new PersonInfoFragment());
        fragmentSwitcher = new FragmentSwitcher(this, R.id.content, fragments);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty results array, as when the request is cancelled, counts as a denial and shows
        // the failure toast; a grant opens LivingTransitActivity.
        if (requestCode == cameraRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, LivingTransitActivity.class));
            } else {
                ToastUtil.show("开启相机失败");
            }
        }
    }


    /**
     * 开播前检查实名认证
     */
    public void startLiveIfVerified() {
        // Verification is needed only when AppStatus.soundEnabled is false and the current user
        // lacks either a phone number or a real ID. In that case, if the head image is still
        // unknown, request 266 is sent and the dialog is left to the 266 event in onEvent;
        // otherwise the dialog opens at once. All other users go straight to
        // LivingTransitActivity.
        if (!AppStatus.soundEnabled && (TextUtils.isEmpty(DataCenter.getInstance().getCurLoginUser().getRealName1().getPhoneNum()) ||
                TextUtils.isEmpty(DataCenter.getInstance().getCurLoginUser().getRealName1().getRealID()))) {
            if (DataCenter.getInstance().getCurLoginUser().getHeadImg() == null)
                ApiClient.sendRequest(266);
            else
                showCertificationDialog(DataCenter.getInstance().getCurLoginUser().getHeadImg());
        } else {
            startActivity(new Intent(this, LivingTransitActivity.class));
        }
    }

    /**
     * 显示真实认证对话框
     */
    private void showCertificationDialog(String headImg) {
        // The single button routes by phone number: with one bound it opens
        // RealnameAuthentication, without one it opens the phone-binding web page. Either way the
        // dialog then closes, and it can also be cancelled with back.
        final Dialog dialog = new Dialog(this, R.style.Dialog_Tip);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_main_certification_1, null);
        loadHeadImage(view.findViewById(R.id.dialog_head_iv), headImg);
        TextView dialog_tv_ok = view.findViewById(R.id.dialog_tv_ok);
        dialog.setContentView(view);
        dialog_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//实名认证
                if (!TextUtils.isEmpty(DataCenter.getInstance().getCurLoginUser().getRealName1().getPhoneNum())) {
                    Intent in = new Intent(MainActivity.this, RealnameAuthentication.class);
                    startActivity(in);
                } else {
                    Intent i = new Intent(MainActivity.this, WebViewActivity.class);//绑定手机
                    i.putExtra("type", "phone");
                    i.putExtra("weburl", UrlUtil.getBindPhoneUrl());
                    i.putExtra("webtitle", "手机绑定");
                    MainActivity.this.startActivity(i);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 加载头像
     */
    private void loadHeadImage(SimpleDraweeView draweeView, String headImg) {
        draweeView.setImageURI(!headImg.startsWith("http") ? "https://" + headImg : headImg);
    }

    /**
     * 获取直播间信息
     */
    public void fetchRoomInfo(final String userIdx) {
        LogUtil.info("===u====" + userIdx);
        // A null or empty id returns without a request. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException to the caller, and handleBrowsableLink catches it. Both
        // callbacks read the host name and id from AVConfig's static fields, not from values
        // passed in.
        if (userIdx == null || "".equals(userIdx)) return;
        ApiClient.get(UrlUtil.getRoomInfoUrl(Integer.parseInt(userIdx)), new RoomInfoHandler() {
            @Override
            public void onLive(String userLocation) {
                showLiveInProgressDialog(AVConfig.NikeName, userLocation, AVConfig.peerid);
            }

            @Override
            public void onEnded() {
                showLiveEndedDialog(AVConfig.NikeName, AVConfig.peerid);
            }
        });
    }

    /**
     * 显示主播正在直播对话框
     */
    public void showLiveInProgressDialog(String name, String location, int idx) {
        // The message joins the name, idx and location. The positive button opens LiveShowActivity
        // and the negative button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(name + " (IDX:" + idx + ") 正在" + location + "直播拍拍拍");
        builder.setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent carries no extras. The room details exist only in the AVConfig fields
                // set by fetchRoomInfo's RoomInfoHandler.
                Intent intent = new Intent(MainActivity.this, LiveShowActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示主播结束直播对话框
     */
    public void showLiveEndedDialog(String name, int idx) {
        // The dialog's one button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(name + " (IDX:" + idx + ")直播已经结束咯！");
        builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 读取配置
     */
    private void loadRemoteConfig() {
        // Every step runs inside one try, so a failure stops at that step. For example, if the
        // port string is not numeric, lobbyIp has already been updated but lobbyPort keeps its old
        // value, the VideoWeb check is skipped and videoWebEnabled stays true. Any exception is
        // only logged.
        try {
            BaseConfigBean.ConfigBean configBean = ConfigManager.getInstance(getApplicationContext()).getConfig();
            LogUtil.errorWithTag(TAG, "天使列表==>" + configBean.getVideoWeb());
            LogUtil.errorWithTag(TAG, "登录信息==>" + configBean.getWebPhone());
            AppStatus.dnsHosts.add(configBean.getDNSInfoUrl());
            AppStatus.lobbyIp = configBean.getDaTing().getIp();
            AppStatus.lobbyPort = Integer.parseInt(configBean.getDaTing().getPort());
            if (TextUtils.isEmpty(configBean.getVideoWeb())) videoWebEnabled = false;
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    // 拦截Back 按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts (repeat count 0). Example: a press at 10000
        // ms shows the toast and stores 10000; a press at 11500 ms gives 1500, which is not over
        // 2000, so it tracks events 6 and 8, tells analytics the process is ending and exits the
        // app. A press at 12500 ms instead gives 2500 and shows the toast again. Back is consumed
        // either way, and other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            long currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 2000) {
                ToastUtil.show(getString(R.string.press_again));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                EventTracker.track(6);
                EventTracker.track(8);

                MobclickAgent.onKillProcess(this);

                AppStatus.exitApp(this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current login user is saved under "user_info" only when present; the user name is
        // always saved under "user_name".
        super.onSaveInstanceState(outState);
        if (DataCenter.getInstance().getCurLoginUser() != null) {
            LogUtil.error("user状态保存");
            outState.putSerializable("user_info", DataCenter.getInstance().getCurLoginUser());
        }
        outState.putString("user_name", AppStatus.userInfo.GetUserName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fragmentSwitcher != null) {
            // Only present if onCreate reached setupBottomTabs.
            fragmentSwitcher.release();
        }

        LogUtil.errorWithTag("wang", "==" + com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized());
        // mainHandler is shared by every instance (a relaunched screen hands it to its UDP client),
        // so it is kept.
        if (mainHandler != null) {
            // Passing null removes every pending message and Runnable on the handler, including
            // ones queued by another instance.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            // The UDP client is made on the work thread, so it is closed there, after a login still
            // running; then the thread ends.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (udpClient != null) {
                        udpClient.close();
                        udpClient = null;
                    }
                }
            });
            // quitSafely still runs messages already due, including the close Runnable just
            // posted, before the looper stops; a plain quit could drop it.
            workHandler.getLooper().quitSafely();
            // Clearing the field lets a later startWorkThread create a fresh thread.
            workHandler = null;
        }

        // Runs even when onCreate returned before registering.
        EventBus.getDefault().unregister(this);

        try {
            unregisterNetworkReceiver();
        } catch (Exception e) {
            LogUtil.infoWithTag(TAG, "stopNetWorkReceiver error.");
        }

        NetworkUtil.onActivityDestroyed(this);
    }
}
