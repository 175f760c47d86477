/*
 * Robolectric tests for the login screen against the local backend started by
 * Screens.startBackend. Every test opens its own LoginActivity through open, which records the
 * controller so tearDown destroys each one and resets the QQ graph URL that qqGraph may have
 * pointed at a local server. Password, QQ and Weibo sign-ins are checked by the toasts shown, the
 * MainActivity intent started, the saved account and the requests the backend logged. Failure
 * paths check that the progress bar hides and all four sign-in buttons are clickable again.
 */
package happy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalveren.hz.paopao8.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import happy.Screens;
import happy.util.PreferenceUtil;
import happy.util.UrlUtil;
import happy.view.ProtocolDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Controllers of every screen a test opened, destroyed in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::destroy);
        // Resets the URL to the system property's value, undoing any change made by qqGraph.
        UrlUtil.QQ_GRAPH_URL = System.getProperty("happy.qq.graph");
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        // The first open shows the protocol dialog; disagreeing finishes the screen.
        LoginActivity login = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).startsWith("用户协议与隐私政策"));
        dialog.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(login.isFinishing());

        open();
        dialog = ShadowDialog.getLatestDialog();
        // Agreeing hides the dialog and stores the agreement flag, so the next open shows no
        // dialog and the latest one stays the same instance.
        dialog.findViewById(R.id.protocol_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtil.getBoolean(Screens.app(), "SP_PROTOCOL_DIALOG_KEY", false));
        open();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyOrTooLongInputIsRefused() {
        LoginActivity login = open();
        // An account of only spaces counts as empty.
        type(login, "  ", "123456");
        assertEquals(login.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
        // A 21-character account is refused with the login-failed text, and the button stays
        // usable for another try.
        type(login, "100011000110001100011", "123456");
        assertEquals(login.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.iv_loginButton).isClickable());
    }

    @Test
    public void wrongPasswordIsToldThenRightOneOpensMainAndIsSaved() {
        LoginActivity login = open();
        View button = login.findViewById(R.id.iv_loginButton);
        ((EditText) login.findViewById(R.id.et_account)).setText("10002");
        ((EditText) login.findViewById(R.id.et_password)).setText("000000");
        // The button is disabled while the request runs and enabled again when the reply arrives,
        // so waiting for clickable waits for the answer.
        button.performClick();
        assertFalse(button.isClickable());
        Screens.await(button::isClickable);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        // The right password starts MainActivity in main mode, finishes the login screen and saves
        // both fields under the "USER" preferences.
        type(login, "10002", "654321");
        assertEquals(MainActivity.TYPE_MAIN, startedMain().getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        assertEquals("10002", PreferenceUtil.getString(login, "USER", "login_account", ""));
        assertEquals("654321", PreferenceUtil.getString(login, "USER", "login_password", ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        LoginActivity login = open();
        // The first back press only warns.
        back(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the screen reads the wall clock
        // More than two seconds after the warning, a press counts as a first press again and only
        // the next one finishes.
        back(login);
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqSignInBindsAnAccountThatLogsIn() {
        // The QQ flow asks for the openid, then the profile, then the bind, then logs in with the
        // account the bind issued; the trailing "&" makes the account match the whole parameter,
        // not a prefix.
        String account = signIn(R.id.qq_login_linear);
        assertRequested("/oauth2.0/me?access_token=test-token-qq");
        assertRequested("/user/get_simple_userinfo?access_token=test-token-qq");
        assertRequested("/OAuth/QQAuthForPhone.aspx?unionid=union-", "openid=test-openid-qq");
        assertRequested("/Login/UserLogin.aspx?account=" + account + "&");
    }

    @Test
    public void weiboSignInBindsAnAccountThatLogsIn() {
        String account = signIn(R.id.sina_login_linear);
        // The bind carries the Weibo openid and the gender, URL-encoded.
        assertRequested("/OAuth/SinaAuthForPhone.aspx?", "openid=test-openid-SinaWeibo", "gender=%E7%94%B7");
        assertRequested("/Login/UserLogin.aspx?account=" + account + "&");
    }

    /** The WeChat SDK counts WeChat as installed only with Tencent's own signing certificate. */
    @Test
    public void weChatClickWithoutWeChatSaysItIsMissing() {
        LoginActivity login = open();
        View weChat = login.findViewById(R.id.weixin_login_linear);
        weChat.performClick();
        // Idling runs the posted toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装微信，无法进行此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isClickable());
        // No screen was started.
        assertNull(Screens.nextStarted());
    }

    /** The QQ and Weibo SDKs' error and cancel reports, driven as the SDKs would, give the buttons back. */
    @Test
    public void signInErrorOrCancelGivesTheButtonsBack() {
        LoginActivity qq = open();
        qq.findViewById(R.id.qq_login_linear).performClick();
        ((IUiListener) ReflectionHelpers.getField(qq, "qqListener")).onError(new UiError());
        assertReady(qq);
        startedMain(); // the stand-in's own sign-in, already under way, ends before the next case
        LoginActivity weibo = open();
        weibo.findViewById(R.id.sina_login_linear).performClick();
        // The Weibo cancel callback is called directly on the activity.
        weibo.onCancel(new SinaWeibo(), 8);
        assertReady(weibo);
        startedMain();
    }

    /** A bind the server refuses, reported on the SDK's worker thread, is told and gives the buttons back. */
    @Test
    public void refusedBindOnTheSdkThreadIsToldAndGivesTheButtonsBack() {
        LoginActivity login = open();
        login.findViewById(R.id.sina_login_linear).performClick();
        // A Weibo platform whose stored user has an empty id and gender "m".
        SinaWeibo noOpenId = new SinaWeibo() {
            @Override
            public PlatformDb getDb() {
                return new PlatformDb() {
                    @Override
                    public String getUserId() {
                        return "";
                    }

                    @Override
                    public String getUserGender() {
                        return "m";
                    }
                };
            }
        };
        // Reporting completion from a new thread checks that the screen moves the toast and button
        // reset onto the main thread.
        new Thread(() -> login.onComplete(noOpenId, 8, new HashMap<>())).start();
        Screens.await(() -> "绑定帐号有误，请核对...".equals(ShadowToast.getTextOfLatestToast()));
        Screens.await(login.findViewById(R.id.sina_login_linear)::isClickable);
        startedMain(); // the stand-in's own sign-in, already under way
    }

    /** QQ profile answers that end the attempt (an error code, no ret, an empty body) give the buttons back. */
    @Test
    public void qqProfileFailuresGiveTheButtonsBack() throws IOException {
        // Three profile answers, one per click in turn: an error code, a body without ret, and an
        // empty body.
        HttpServer graph = qqGraph(new AtomicInteger(), "{\"ret\":1002,\"msg\":\"请重新登录\"}", "{}", "");
        try {
            LoginActivity login = open();
            // Each expected toast lines up with one answer; null skips the toast check for the
            // answer without ret.
            for (String told : new String[]{"请重新登录", null, "获取QQ用户信息失败"}) {
                login.findViewById(R.id.qq_login_linear).performClick();
                // The QQ button is disabled while the attempt runs and enabled when it ends.
                assertFalse(login.findViewById(R.id.qq_login_linear).isClickable());
                Screens.await(login.findViewById(R.id.qq_login_linear)::isClickable);
                assertReady(login);
                if (told != null) assertEquals(told, ShadowToast.getTextOfLatestToast());
            }
        } finally {
            graph.stop(0);
        }
    }

    /** QQ asks to authorize again: the profile is fetched once more, and the account bound once with its whole nickname. */
    @Test
    public void qqReAuthorizationBindsOnceWithTheWholeNickname() throws IOException {
        AtomicInteger profiles = new AtomicInteger();
        // The first profile answer asks to authorize again and the second succeeds with a nickname
        // holding "&", "#" and a space.
        HttpServer graph = qqGraph(profiles, "{\"ret\":100030,\"msg\":\"请重新授权\"}",
                "{\"ret\":0,\"msg\":\"\",\"nickname\":\"甜&心 #1\",\"gender\":\"女\",\"figureurl_qq_2\":\"\"}");
        try {
            signIn(R.id.qq_login_linear);
            // Two profile requests: the one answered with re-authorize and the one that succeeded.
            assertEquals(2, profiles.get());
            // The nickname must arrive URL-encoded and followed by "&", so it was sent whole
            // rather than cut at its own "&".
            assertRequested("/OAuth/QQAuthForPhone.aspx?", "nickname=" + URLEncoder.encode("甜&心 #1", StandardCharsets.UTF_8) + "&");
        } finally {
            graph.stop(0);
        }
    }

    /** QQ's user API for one test: its me answer as QQ gives it, and the profile answers in turn (the last repeats). */
    private static HttpServer qqGraph(AtomicInteger profiles, String... answers) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer graph = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        graph.createContext("/", ex -> {
            // The me path always gets a JSONP-style callback body; every other path takes the next
            // answer, clamped to the last, so with two answers calls 0, 1, 2 get answers 0, 1, 1.
            byte[] body = (ex.getRequestURI().getPath().equals("/oauth2.0/me")
                    ? "callback( {\"openid\":\"test-openid-qq\",\"unionid\":\"union-qq\"} );\n"
                    : answers[Math.min(profiles.getAndIncrement(), answers.length - 1)]).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which an empty answer needs
            // since 0 would mean a chunked body.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        graph.start();
        // Points the app's QQ calls at this server; tearDown resets it.
        UrlUtil.QQ_GRAPH_URL = "http://127.0.0.1:" + graph.getAddress().getPort() + "/";
        return graph;
    }

    private static void assertReady(LoginActivity login) {
        // Ready means the progress bar is hidden and all four sign-in buttons accept clicks.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.pb_login).getVisibility());
        for (int id : new int[]{R.id.iv_loginButton, R.id.qq_login_linear, R.id.weixin_login_linear, R.id.sina_login_linear}) {
            assertTrue(login.findViewById(id).isClickable());
        }
    }

    private LoginActivity open() {
        // setup drives the activity through create, start and resume; idling then runs work it
        // posted, such as the protocol dialog.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.iv_loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(LoginActivity login) {
        // Calls the screen's key handler directly, then idles so its toast or finish takes effect.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with a third-party button; returns the account the app was issued and saved. */
    private String signIn(int button) {
        LoginActivity login = open();
        login.findViewById(button).performClick();
        // A third-party sign-in ends like a password one: main mode started, login finished, and a
        // non-empty account saved.
        assertEquals(MainActivity.TYPE_MAIN, startedMain().getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        String account = PreferenceUtil.getString(login, "USER", "login_account", "");
        assertFalse(account.isEmpty());
        return account;
    }

    private static Intent startedMain() {
        // A one-slot array lets the polled lambda keep the intent it found.
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Passes only if a single logged request contains every part; the failure message lists the
     * parts.
     */
    private static void assertRequested(String... parts) {
        assertTrue(String.join(" ", parts), Screens.backendRequests().stream()
                .anyMatch(r -> Arrays.stream(parts).allMatch(r::contains)));
    }
}
