/*
 * Robolectric tests of the launcher screen StartActivity, with the test backend started before
 * each test. The launch helper builds the activity from the package's launch intent, keeps its
 * controller so tearDown destroys it, and idles the main looper. The tests cover the ongoing
 * notification and the config download service, denied and granted permissions, starting with a
 * saved account whose password is right or wrong, and the status text and dialogs driven by
 * EventBus MessageEvents with id 257. The started helper waits for the next started activity and
 * checks its class.
 */
package happy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import happy.Screens;
import happy.entity.MessageEvent;
import happy.http.DomainChecker;
import happy.service.InitDownloadService;
import happy.util.ConfigManager;
import happy.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Holds a controller for every activity launched in a test, including both launches of the
     * permissions test, so that none outlives its test.
     */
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
    public void launchPostsNotificationLoadsConfigAndOpensLoginWithoutAccount() {
        // Permissions are granted before launch, so the start goes on without waiting on a
        // permission request.
        Screens.grantStartPermissions();
        StartActivity start = launch();
        assertEquals(start.getString(R.string.startpage_loading), status(start));
        Notification note = shadowOf((NotificationManager) start.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's content intent must carry FLAG_IMMUTABLE.
        assertTrue((shadowOf(note.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        Intent service = shadowOf(Screens.app()).getNextStartedService();
        // Robolectric only records started services, so the test reads the captured intent, checks
        // its action id 257, and runs InitDownloadService itself with that intent.
        assertEquals(257, service.getIntExtra("action_id", 0));
        Robolectric.buildService(InitDownloadService.class, service).create().startCommand(0, 1);
        Screens.await(() -> ConfigManager.getInstance(start).getConfig().getDaTing().getIp() != null);
        assertEquals("127.0.0.1", ConfigManager.getInstance(start).getConfig().getDaTing().getIp());

        started(LoginActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void deniedPermissionsSendToSettingsGrantedOnesGoOn() {
        StartActivity start = launch();
        ShadowActivity.PermissionsRequest ask = shadowOf(start).getLastRequestedPermission();
        // A new int array is zero-filled and PERMISSION_GRANTED is 0, so only the first permission
        // is reported as denied.
        int[] results = new int[ask.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        start.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        // Lets work queued on the main looper by the result handler run before the toast and the
        // next intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请手动开启权限并重启APP", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_SETTINGS, Screens.nextStarted().getAction());
        assertTrue(start.isFinishing());

        start = launch();
        ask = shadowOf(start).getLastRequestedPermission();
        // A fresh all-zero array reports every requested permission as granted, so this start goes
        // on to LoginActivity.
        start.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[results.length]);
        started(LoginActivity.class);
    }

    @Test
    public void savedAccountSignsInAndOpensMain() {
        saveAccount();
        Screens.grantStartPermissions();
        StartActivity start = launch();
        assertEquals(start.getString(R.string.start_logging), status(start));
        // With a saved account the screen signs in by itself and opens MainActivity with type
        // TYPE_ALT, skipping the login screen.
        assertEquals(MainActivity.TYPE_ALT, started(MainActivity.class).getIntExtra("type", 0));
        assertTrue(start.isFinishing());
    }

    @Test
    public void savedAccountWithWrongPasswordAsksToLogInAgain() {
        saveAccount();
        // changed since: the server now refuses the saved password
        PreferenceUtil.putString(Screens.app(), "USER", "login_password", "000000");
        // The saved password is overwritten in the "USER" preferences before launch, so sign-in at
        // start reads the refused one.
        Screens.grantStartPermissions();
        StartActivity start = launch();
        // Sign-in runs asynchronously, so the test waits until the error dialog exists.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户信息错误或密码错误，请重新选择登录方式", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(LoginActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void startPageShowsWhatTheStartEventsReport() {
        StartActivity start = launch(); // no permission yet: the page waits
        // Code -3 only sets the status text.
        post(-3, "正在获取配置…");
        assertEquals("正在获取配置…", status(start));
        // Code -1 opens a "服务异常" dialog with the message and leaves the status text as it was.
        post(-1, "无法连接服务器");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务异常", shadowOf(dialog).getTitle().toString());
        assertEquals("无法连接服务器", shadowOf(dialog).getMessage().toString());
        assertEquals("正在获取配置…", status(start));
        dialog.dismiss();
        // Code -2 sets the status text and shows the dialog dismissed above again, which is why
        // isShowing is true.
        post(-2, "服务器维护中");
        assertEquals("服务器维护中", status(start));
        assertTrue(dialog.isShowing());
        // Code 1 with no message opens MainActivity and finishes the start screen.
        post(1, null);
        started(MainActivity.class);
        assertTrue(start.isFinishing());
    }

    private StartActivity launch() {
        Intent launcher = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        opened.add(controller);
        // Work the activity posts during setup runs before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String status(StartActivity start) {
        return ((TextView) start.findViewById(R.id.textView1)).getText().toString();
    }

    private static void post(int code, String message) {
        // The event id 257 is the same as the service's action_id; the last argument is null
        // because these events carry no list.
        EventBus.getDefault().post(new MessageEvent(257, code, message, null));
    }

    /** Signs in as the app does, which saves the account for the next start. */
    private static void saveAccount() {
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read; onFailure throws an AssertionError.
        boolean[] done = new boolean[1];
        DomainChecker.login(1, Screens.app(), "10001", "123456", new DomainChecker.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                throw new AssertionError("login refused");
            }
        });
        Screens.await(() -> done[0]);
    }

    private static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // The intent that ends the wait is kept in next[0], so it is checked and returned without
        // asking for another started intent.
        Screens.await(() -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
