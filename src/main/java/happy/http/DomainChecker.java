package happy.http;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import happy.application.AppConfig;
import happy.application.AppStatus;
import happy.entity.MessageEvent;
import happy.util.ToastUtil;

/**
 * Signs an account in to the server on a worker thread (see ApiClient.signIn) and reports back on
 * the main thread.
 */
public class DomainChecker {

    public interface DomainCheckCallback {
        void onCheckPassed();
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }

    /** Signs in with a saved account; a failure is posted as MessageEvent 257 (code 9, -1 or -2). */
    public static void check(final Context context, final String account, final String password,
                             final DomainCheckCallback callback) {
        final Context app = context.getApplicationContext();
        ApiClient.runInBackground(new Runnable() {
            @Override
            public void run() {
                MessageEvent result = ApiClient.signIn(app, account, password, AppStatus.appId,
                        AppConfig.commonParam, 257);
                if (result.getCode() != 1) {
                    EventBus.getDefault().post(result);
                    return;
                }
                ApiClient.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCheckPassed();
                    }
                });
            }
        });
    }

    /** Signs in with the account typed or issued by a third-party bind; a failure is toasted. */
    public static void login(int type, final Context context, final String account, final String password,
                             final LoginCallback callback) {
        final Context app = context.getApplicationContext();
        ApiClient.runInBackground(new Runnable() {
            @Override
            public void run() {
                final MessageEvent result = ApiClient.signIn(app, account, password, AppStatus.appId,
                        AppConfig.commonParam, 258);
                if (result.getCode() != 1) {
                    ToastUtil.show(result.getMessage());
                }
                ApiClient.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 1) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }
}
