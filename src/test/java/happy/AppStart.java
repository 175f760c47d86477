package happy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.majia.grape.GrapeHostActivity;
import com.zalveren.miaolive.googleRecharge.PlayStandIn;
import com.zalveren.miaolive.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import happy.ui.LoginActivity;
import happy.ui.StartActivity;

/**
 * The start command (see README), not a test: boots the app as a phone would, from the launcher
 * entry of the manifest, with the backend stand-in on this machine, and prints each screen it
 * reaches with its texts, saving a picture of it under target/screens/. With -Dlogin=ACCOUNT/PASSWORD
 * it logs in on the login screen and goes on to the home screen; -Dstart=grape then shows the grape
 * screen (the room family's start); -Dtap=STEP,STEP… then taps on.
 * -Dscreen=NAME opens one of the room family's screens by its short name instead (RoomScreens);
 * -Dscreen=CLASS opens that screen after the launcher's screens; the taps go on from either.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PlayStandIn.Services.class, PlayStandIn.Billing.class})
public class AppStart {
    private static Toast shownToast;

    @Test
    public void start() throws Exception {
        Screens.startBackend();
        Screens.grantStartPermissions();
        if (System.getProperty("screen") != null && !System.getProperty("screen").contains(".")) {
            Intent named = RoomScreens.intent(System.getProperty("screen"));
            Activity shown = Screens.show(Class.forName(named.getComponent().getClassName()).asSubclass(Activity.class), named);
            waitNext();
            report(shown);
            tapOn(shown);
            return;
        }
        Intent launcher = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Activity screen = Screens.show(StartActivity.class, launcher);
        report(screen);
        for (int i = 0; i < 5; i++) {
            Intent next = waitNext();
            if (next == null) {
                break;
            }
            screen = Screens.show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            report(screen);
            if (screen instanceof LoginActivity && System.getProperty("login") != null) {
                logIn(screen, System.getProperty("login").split("/"));
            }
        }
        if ("grape".equals(System.getProperty("start"))) {
            screen = grape();
        }
        String named = System.getProperty("screen");
        if (named != null) {
            // A screen that another screen starts, for the room user restored as its host does.
            LoginManager.restore();
            screen = Screens.show(Class.forName(named).asSubclass(Activity.class), new Intent().setClassName(Screens.app(), named));
            waitNext();
            report(screen);
        }
        tapOn(screen);
    }

    /** -Dtap: the steps, from the given screen on. */
    private static void tapOn(Activity screen) throws Exception {
        for (String step : System.getProperty("tap", "").split(",")) {
            if (!step.isEmpty()) {
                screen = tap(screen, step);
            }
        }
    }

    /**
     * -Dstart=grape: the grape screen, the room family's start, once its banner and hot anchors
     * are in.
     */
    private static Activity grape() throws Exception {
        Activity home = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        RecyclerView hot = home.findViewById(R.id.rv_hot_anchor);
        View banner = home.findViewById(R.id.ad_banner_view_page2);
        Screens.await(() -> hot.getAdapter().getItemCount() > 0 && banner.getVisibility() == View.VISIBLE);
        waitNext();
        report(home);
        ViewPager2 pages = (ViewPager2) ((ViewGroup) banner).getChildAt(0);
        System.out.println("(banner: " + pages.getAdapter().getItemCount() + " pages)");
        return home;
    }

    /**
     * One step of -Dtap: "text" taps what shows that text, "id=text" types into the field of that id;
     * then prints the screen the step leads to, once its answers are in.
     */
    private static Activity tap(Activity screen, String step) throws Exception {
        String[] typed = step.split("=", 2);
        if (typed.length == 2) {
            ((EditText) screen.findViewById(screen.getResources().getIdentifier(typed[0], "id", screen.getPackageName())))
                    .setText(typed[1]);
            return screen;
        }
        View view = find(top(screen), step);
        if (view == null) {
            view = find(screen.getWindow().getDecorView(), step);
        }
        while (!view.isClickable()) {
            view = under(view);
        }
        view.performClick();
        System.out.println("(tapped " + step + ")");
        Intent next = waitNext();
        if (next != null) {
            screen = Screens.show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            waitNext();
        }
        report(screen);
        return screen;
    }

    /** A word laid over an icon: the clickable view under it takes the tap; else the word's parent. */
    private static View under(View word) {
        ViewGroup parent = (ViewGroup) word.getParent();
        for (int i = 0; i < parent.getChildCount() && word.getWidth() > 0; i++) {
            View icon = parent.getChildAt(i);
            if (icon != word && icon.isClickable() && icon.getLeft() <= word.getLeft() && icon.getTop() <= word.getTop()
                    && icon.getRight() >= word.getRight() && icon.getBottom() >= word.getBottom()) {
                return icon;
            }
        }
        return parent;
    }

    /** What shows on top of the screen: its latest popup or dialog while it shows, else the screen. */
    private static View top(Activity screen) {
        PopupWindow popup = shadowOf(Screens.app()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && of(popup.getContentView().getContext()) == screen) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && of(dialog.getContext()) == screen) {
            return dialog.getWindow().getDecorView();
        }
        return screen.getWindow().getDecorView();
    }

    /** The activity a window's context belongs to. */
    private static Context of(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent waitNext() throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            Intent next = Screens.nextStarted();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Types the given account and password, as a user would, after agreeing to the privacy protocol.
     */
    private static void logIn(Activity login, String[] account) {
        Dialog protocol = ShadowDialog.getLatestDialog();
        if (protocol != null && protocol.isShowing()) {
            protocol.findViewById(R.id.protocol_agree).performClick();
        }
        ((EditText) login.findViewById(R.id.et_account)).setText(account[0]);
        ((EditText) login.findViewById(R.id.et_password)).setText(account[1]);
        login.findViewById(R.id.iv_loginButton).performClick();
        System.out.println("(logging in as " + account[0] + ")");
    }

    /**
     * Plays the system's part for the services the app started: each one runs its start command.
     */
    static void runStartedServices() throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(Screens.app()).getNextStartedService()) != null) {
            System.out.println("(service started: " + service.getComponent().getClassName() + ")");
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
    }

    private static void report(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getName());
        System.out.print(Screens.texts(root));
        View top = top(screen);
        if (top != root) {
            System.out.print("(on top:)\n" + Screens.texts(top));
        }
        if (ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
