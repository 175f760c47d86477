package happy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import happy.http.ApiClient;
import happy.util.PermissionHelper;

/**
 * What the tests share: the backend stand-in on this machine, and driving screens as a user would.
 */
public final class Screens {
    private static BackendServer server;

    private Screens() {
    }

    /**
     * Starts the backend once per run and points the app's server setting at it; then lets the
     * requests an earlier test left running answer, so that they reach only that test's screens.
     */
    public static synchronized void startBackend() {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(ApiClient.class, "POOL");
        await(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        // A fresh event bus, as in a fresh process: an earlier test's screens are no longer
        // subscribed, and its main-thread delivery that the looper reset dropped holds up no one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        if (System.getProperty("happy.server") == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Tests of another Robolectric configuration run in another class loader; they find the
            // requests here.
            System.getProperties().put("happy.backend.requests", server.requests());
            String base = "http://127.0.0.1:" + server.httpPort() + "/";
            System.setProperty("happy.server", base);
            System.setProperty("happy.qq.graph", base);
        }
    }

    /** The requests the backend stand-in has received. */
    @SuppressWarnings("unchecked")
    public static java.util.List<String> backendRequests() {
        return (java.util.List<String>) System.getProperties().get("happy.backend.requests");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
    }

    /**
     * Runs the main looper until the condition holds, letting the app's network threads answer.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next screen the app asked for, or null.
     */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Waits for the app to ask for a screen of this class, then shows it.
     */
    public static <T extends Activity> T follow(Class<T> screen) {
        final Intent[] next = new Intent[1];
        await(() -> {
            Intent intent = nextStarted();
            while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
                intent = nextStarted();
            }
            next[0] = intent;
            return intent != null;
        });
        return show(screen, next[0]);
    }

    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The texts on screen, in layout order.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

}
