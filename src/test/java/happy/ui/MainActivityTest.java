/*
 * Robolectric tests for the app's main screen against the local backend: tabs, protocol and
 * teen-mode dialogs, back to exit, deep links, going live, lobby login, push token and network
 * watching. The static helpers signIn, show and home are shared with other tests, which use home
 * to reach a signed-in main screen. One test registers this class on EventBus so onEvent records
 * action ids in events; tearDown unregisters it and resets the teen-mode flag and network type.
 */
package happy.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.hz.paopao8.R;

import org.cocos2dx.utils.Cocos2dxUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import happy.LiveShowActivity;
import happy.LivingTransitActivity;
import happy.RealnameAuthentication;
import happy.Screens;
import happy.WebViewActivity;
import happy.application.AppStatus;
import happy.entity.MessageEvent;
import happy.http.DomainChecker;
import happy.service.InitDownloadService;
import happy.ui.chat.VideoPersonDetailActivity;
import happy.ui.hometab.HomePageFragmentBak;
import happy.ui.minetab.PersonInfoFragment;
import happy.ui.teenagers.TeenModeDialog;
import happy.ui.teenagers.TeenagersMainActivity;
import happy.util.ConfigManager;
import happy.util.NetworkUtil;
import happy.util.PreferenceUtil;
import happy.util.SettingsStore;
import happy.util.account.AccountInfo;
import happy.view.ProtocolDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Action ids of every MessageEvent received while this test object is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    @After
    public void tearDown() {
        // These statics outlive the test, so they go back to their starting values for the next
        // one.
        AppStatus.teenMode = false;
        NetworkUtil.networkType = -1;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getActionId());
    }

    /** Signs the account in as the login screen does. */
    public static void signIn(String account, String password) {
        // A one-slot array so the callback can set a flag the polled lambda reads; a failed login
        // leaves it false and the await does not succeed.
        boolean[] done = {false};
        DomainChecker.login(1, Screens.app(), account, password, new DomainChecker.LoginCallback() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure() {
            }
        });
        Screens.await(() -> done[0]);
    }

    public static MainActivity show(int type) {
        // The "type" extra selects the mode MainActivity opens in, such as TYPE_MAIN or TYPE_ALT.
        return Screens.show(MainActivity.class, new Intent(Screens.app(), MainActivity.class).putExtra("type", type));
    }

    public static MainActivity home(String account, String password) {
        signIn(account, password);
        return show(MainActivity.TYPE_MAIN);
    }

    /**
     * ShadowDialog keeps every dialog shown in the test, so counts and indexes here span all home
     * screens opened so far.
     */
    private static <T> List<T> shown(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) out.add(type.cast(d));
        }
        return out;
    }

    @Test
    public void bottomTabsSwitchFragments() {
        MainActivity main = home("10001", "123456");
        ViewGroup tabs = main.findViewById(R.id.view_tab);
        // Fragments are tagged by tab index: "0" is the live home tab, "1" ranking and "2" the
        // personal page.
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(live instanceof HomePageFragmentBak && live.isVisible());
        tabs.getChildAt(1).performClick();
        Screens.await(() -> true);
        Fragment rank = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(rank instanceof RankListFragment && rank.isVisible() && live.isHidden());
        assertEquals(3, ((TabLayout) rank.getView().findViewById(R.id.tab_layout)).getTabCount());
        tabs.getChildAt(2).performClick();
        Screens.await(() -> true);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(mine instanceof PersonInfoFragment && rank.isHidden());
        assertTrue(Screens.texts(mine.getView()).contains("IDX:10001"));
        // Posting action 276 switches back to the ranking tab.
        EventBus.getDefault().post(new MessageEvent(276));
        Screens.await(() -> rank.isVisible() && mine.isHidden());
        // Logging out finishes the screen, clears the stored account key and opens the login
        // screen.
        mine.getView().findViewById(R.id.person_logout).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", AccountInfo.getAccountKey());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        home("10001", "123456");
        shown(ProtocolDialog.class).get(0).findViewById(R.id.protocol_disagree).performClick();
        // Disagreeing stores false and sends the user to login.
        assertFalse(PreferenceUtil.getBoolean(Screens.app(), "SP_PROTOCOL_DIALOG_KEY", true));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        home("10001", "123456");
        // Index 1 is the second home screen's dialog, since the first stays in the shown list.
        Dialog again = shown(ProtocolDialog.class).get(1);
        again.findViewById(R.id.protocol_agree).performClick();
        assertFalse(again.isShowing());
        assertTrue(PreferenceUtil.getBoolean(Screens.app(), "SP_PROTOCOL_DIALOG_KEY", false));
        home("10001", "123456");
        // After agreeing, the third home screen adds no dialog, so the count stays 2.
        assertEquals(2, shown(ProtocolDialog.class).size());
    }

    @Test
    public void teenModeDialogOncePerDay() {
        signIn("10002", "654321");
        // The alternate mode shows the teen-mode dialog and stores the first-open time, so a
        // main-mode launch later that day shows no second dialog.
        show(MainActivity.TYPE_ALT);
        Screens.await(() -> shown(TeenModeDialog.class).size() == 1);
        assertFalse(SettingsStore.getString("OpenFistTime", "").isEmpty());
        show(MainActivity.TYPE_MAIN);
        assertEquals(1, shown(TeenModeDialog.class).size());
        // Accepting turns teen mode on and opens the teenagers' main screen.
        shown(TeenModeDialog.class).get(0).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> AppStatus.teenMode);
        assertNotNull(Screens.follow(TeenagersMainActivity.class));
        // With teen mode on, a new main screen finishes at once and opens the teenagers' screen
        // again.
        MainActivity main = show(MainActivity.TYPE_MAIN);
        assertTrue(main.isFinishing());
        assertNotNull(Screens.follow(TeenagersMainActivity.class));
    }

    @Test
    public void backPressedTwiceExits() {
        MainActivity main = home("10001", "123456");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit warning.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Screens.await(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The second press finishes the screen and also kills the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void deepLinkShowsRoomState() {
        signIn("10001", "123456");
        Context app = Screens.app();
        // These preferences are what the screen reads as a pending deep link to a user.
        PreferenceUtil.put(app, "isBrowsable", true);
        PreferenceUtil.put(app, "useridx", "20001");
        show(MainActivity.TYPE_MAIN);
        Screens.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .equals("甜心小鹿 (IDX:20001) 正在杭州直播拍拍拍"));
        // The flag is cleared once handled, so the link acts only once.
        assertFalse(PreferenceUtil.getBoolean(app, "isBrowsable", true));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.texts(Screens.follow(LiveShowActivity.class).getWindow().getDecorView()).contains("房间号:620001"));
        PreferenceUtil.put(app, "isBrowsable", true);
        PreferenceUtil.put(app, "useridx", "20004");
        // A user whose live show has ended gets its own message.
        show(MainActivity.TYPE_MAIN);
        Screens.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .equals("小鱼干 (IDX:20004)直播已经结束咯！"));
        PreferenceUtil.put(app, "isBrowsable", true);
        PreferenceUtil.put(app, "useridx", "99999");
        show(MainActivity.TYPE_MAIN);
        // An unknown user id only shows a toast.
        Screens.await(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        PreferenceUtil.put(app, "isBrowsable", true);
        // With type "1v1" and the id still 99999 from the case above, the video chat page opens
        // and says the user does not exist.
        PreferenceUtil.put(app, "type", "1v1");
        show(MainActivity.TYPE_MAIN);
        VideoPersonDetailActivity unknown = Screens.follow(VideoPersonDetailActivity.class);
        Screens.await(() -> Screens.texts(unknown.getWindow().getDecorView()).contains("视频聊天\n用户不存在"));
        PreferenceUtil.put(app, "isBrowsable", true);
        // A non-numeric id starts nothing and leaves the main screen open.
        PreferenceUtil.put(app, "useridx", "abc");
        assertFalse(show(MainActivity.TYPE_MAIN).isFinishing());
        assertNull(Screens.nextStarted());
        PreferenceUtil.put(app, "isBrowsable", true);
        PreferenceUtil.put(app, "useridx", "20002");
        // A known user under "1v1" fills the video chat page with name, id, level and signature.
        show(MainActivity.TYPE_MAIN);
        VideoPersonDetailActivity angel = Screens.follow(VideoPersonDetailActivity.class);
        Screens.await(() -> Screens.texts(angel.getWindow().getDecorView())
                .contains("视频聊天\n月亮不睡我不睡\nIDX:20002\n等级:23  可视频聊天\n今晚聊聊天"));
    }

    @Test
    public void goingLiveNeedsRealName() {
        // Three accounts take three paths: 10001 confirms into real-name authentication, 10003
        // confirms into a web page of type "phone", and 10002 goes straight to the live transit
        // screen without a dialog.
        home("10001", "123456").findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        assertNotNull(Screens.follow(RealnameAuthentication.class));
        home("10003", "888888").findViewById(R.id.img_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        assertEquals("phone", Screens.follow(WebViewActivity.class).getIntent().getStringExtra("type"));
        home("10002", "654321").findViewById(R.id.img_right).performClick();
        assertNotNull(Screens.follow(LivingTransitActivity.class));
    }

    @Test
    public void userDetailShowsStealthForHighLevel() {
        MainActivity main = home("10001", "123456");
        // Account 10001's detail makes the stealth icon visible.
        Screens.await(() -> main.findViewById(R.id.sdv_strealth).isShown());
    }

    @Test
    public void lobbyLoginUsesRemoteConfig() {
        Object[] reply = new Object[2];
        // Replaces the static handler so messages meant for the lobby login are caught: what, and
        // the second string of obj.
        MainActivity.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = msg.what;
                reply[1] = ((String[]) msg.obj)[1];
            }
        };
        home("10001", "123456");
        // Before the remote config is downloaded there is no lobby address.
        assertNull(AppStatus.lobbyIp);
        // Running the download service fetches the config; the wait ends once the lobby entry has
        // an IP.
        Robolectric.buildService(InitDownloadService.class, new Intent()).create().startCommand(0, 1);
        Screens.await(() -> ConfigManager.getInstance(Screens.app()).getConfig().getDaTing().getIp() != null);
        // Built directly so its controller can be destroyed before the relaunch below.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
                new Intent(Screens.app(), MainActivity.class).putExtra("type", MainActivity.TYPE_MAIN)).setup();
        assertEquals("127.0.0.1", AppStatus.lobbyIp);
        Screens.await(() -> reply[0] != null);
        // A successful lobby login reports what 1 with the account.
        assertArrayEquals(new Object[]{1, "10001"}, reply);
        first.destroy(); // the next home screen is a relaunch
        // A wrong saved password makes the relaunched screen's lobby login report what 2 with the
        // error text.
        PreferenceUtil.putString(Screens.app(), "USER", "login_password", "000000");
        reply[0] = null;
        show(MainActivity.TYPE_MAIN);
        Screens.await(() -> reply[0] != null);
        assertArrayEquals(new Object[]{2, "账号或密码错误"}, reply);
    }

    @Test
    public void pushTokenReachesServer() {
        // Only requests logged after this point count, so an earlier test's push token cannot
        // satisfy the check.
        int before = Screens.backendRequests().size();
        home("10002", "654321");
        Screens.await(() -> Screens.backendRequests().subList(before, Screens.backendRequests().size()).stream()
                .anyMatch(r -> r.startsWith("/Push/SetPushToken.aspx?pushtoken=") && r.contains("userid=10002")));
    }

    @Test
    public void firstFocusStartsCocosAndNetworkWatch() {
        // Clearing the singleton makes getInstance below return the one created for this activity.
        ReflectionHelpers.setStaticField(Cocos2dxUtils.class, "instance", null);
        MainActivity main = home("10001", "123456");
        // The first focus attaches the Cocos frame as the last child of the content view.
        main.onWindowFocusChanged(true);
        ViewGroup content = main.findViewById(android.R.id.content);
        assertSame(Cocos2dxUtils.getInstance().getFrameOut(), content.getChildAt(content.getChildCount() - 1));
        EventBus.getDefault().register(this);
        Context app = Screens.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no Wi-Fi info, a connectivity broadcast yields event 1026 and network type 22.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null); // a phone without Wi-Fi
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.await(() -> events.contains(1026));
        assertEquals(22, NetworkUtil.networkType);
        // A disconnected mobile network yields event 1025 and network type 0.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.await(() -> events.contains(1025));
        assertEquals(0, NetworkUtil.networkType);
        // On Wi-Fi a name whose lookup failed before (stored null) takes the address found now.
        AppStatus.dnsCache.put("localhost", null);
        AppStatus.dnsHosts.add("localhost");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // On Wi-Fi the type becomes 11 and the cached entry gets its address.
        Screens.await(() -> NetworkUtil.networkType == 11 && AppStatus.dnsCache.get("localhost") != null);
    }
}
