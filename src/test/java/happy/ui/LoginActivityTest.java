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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import happy.Screens;
import happy.util.PreferenceUtil;
import happy.view.ProtocolDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::destroy);
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        LoginActivity login = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).startsWith("用户协议与隐私政策"));
        dialog.findViewById(R.id.protocol_disagree).performClick();
        assertTrue(login.isFinishing());

        open();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.protocol_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtil.getBoolean(Screens.app(), "SP_PROTOCOL_DIALOG_KEY", false));
        open();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyOrTooLongInputIsRefused() {
        LoginActivity login = open();
        type(login, "  ", "123456");
        assertEquals(login.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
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
        button.performClick();
        assertFalse(button.isClickable());
        Screens.await(button::isClickable);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(login, "10002", "654321");
        assertEquals(MainActivity.TYPE_MAIN, startedMain().getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        assertEquals("10002", PreferenceUtil.getString(login, "USER", "login_account", ""));
        assertEquals("654321", PreferenceUtil.getString(login, "USER", "login_password", ""));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        LoginActivity login = open();
        back(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the screen reads the wall clock
        back(login);
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqSignInBindsAnAccountThatLogsIn() {
        String account = signIn(R.id.qq_login_linear);
        assertRequested("/oauth2.0/me?access_token=test-token-qq");
        assertRequested("/user/get_simple_userinfo?access_token=test-token-qq");
        assertRequested("/OAuth/QQAuthForPhone.aspx?unionid=union-", "openid=test-openid-qq");
        assertRequested("/Login/UserLogin.aspx?account=" + account + "&");
    }

    @Test
    public void weiboSignInBindsAnAccountThatLogsIn() {
        String account = signIn(R.id.sina_login_linear);
        assertRequested("/OAuth/SinaAuthForPhone.aspx?", "openid=test-openid-SinaWeibo", "gender=%E7%94%B7");
        assertRequested("/Login/UserLogin.aspx?account=" + account + "&");
    }

    /** The WeChat SDK counts WeChat as installed only with Tencent's own signing certificate. */
    @Test
    public void weChatClickWithoutWeChatSaysItIsMissing() {
        LoginActivity login = open();
        View weChat = login.findViewById(R.id.weixin_login_linear);
        weChat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装微信，无法进行此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(weChat.isClickable());
        assertNull(Screens.nextStarted());
    }

    private LoginActivity open() {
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
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with a third-party button; returns the account the app was issued and saved. */
    private String signIn(int button) {
        LoginActivity login = open();
        login.findViewById(button).performClick();
        assertEquals(MainActivity.TYPE_MAIN, startedMain().getIntExtra("type", 0));
        assertTrue(login.isFinishing());
        String account = PreferenceUtil.getString(login, "USER", "login_account", "");
        assertFalse(account.isEmpty());
        return account;
    }

    private static Intent startedMain() {
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void assertRequested(String... parts) {
        assertTrue(String.join(" ", parts), Screens.backendRequests().stream()
                .anyMatch(r -> Arrays.stream(parts).allMatch(r::contains)));
    }
}
