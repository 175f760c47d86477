/*
 * Runs one login request per intent on the IntentService worker thread. It takes the "user" extra
 * and an action id that defaults to 257, and passes the account, password, app id and shared
 * parameters to ApiClient.login. onDestroy logs the time from the latest start.
 */
package happy.service;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import happy.http.ApiClient;
import happy.application.AppConfig;
import happy.application.AppStatus;
import happy.entity.User;
import happy.util.LogUtil;

/**
 * 登录服务
 */
public class LoginService extends IntentService {

    long startTime;

    public LoginService(String name) {
        super(name);
    }

    public LoginService() {
        super(LoginService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent must carry a "user" extra; without one, user is null and reading its fields
        // throws.
        User user = (User) intent.getSerializableExtra("user");
        int action_id = intent.getIntExtra("action_id", 257);
        ApiClient.login(this, user.login_account, user.password, AppStatus.appId, AppConfig.commonParam, action_id);
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        LogUtil.e("loginService===>服务结束存活时间" + (System.currentTimeMillis() - startTime));
        super.onDestroy();
    }
}
