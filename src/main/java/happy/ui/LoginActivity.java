/*
 * Runs the login screen, which accepts an account and password or a QQ, WeChat or Sina Weibo
 * sign-in, and opens MainActivity once a login succeeds. Third-party sign-ins end in
 * bindThirdPartyAccount, which trades the platform's openid, token and profile for a server user
 * id and password; those credentials then go to loginAccount, the same call that
 * account-and-password login makes. The QQ flow goes QqAuthListener, then ProfileFetchTask on a
 * worker thread, then fetchQqUserInfo, passing the token, openid and unionId through fields of
 * this activity. Failures end in resetLoginButtons or in a MessageEvent with action 258, which
 * onEvent handles. On first launch, a protocol dialog must be accepted before the app continues.
 */
package happy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.base.BaseActivity;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalveren.hz.paopao8.R;
import com.umeng.analytics.MobclickAgent;

import happy.WebViewActivity;
import happy.application.AppStatus;
import happy.entity.MessageEvent;
import happy.entity.User;
import happy.exception.NetAPIException;
import happy.http.DomainChecker;
import happy.tracker.EventTracker;
import happy.util.AppInfoUtil;
import happy.util.CryptoUtil;
import happy.util.HttpUtil;
import happy.util.LogUtil;
import happy.util.NetworkUtil;
import happy.util.PreferenceUtil;
import happy.util.SessionInitializer;
import happy.util.SpannableBuilder;
import happy.util.ToastUtil;
import happy.util.UrlUtil;
import happy.view.ProtocolDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Sent as the platid query parameter on every bind request.
     */
    private static final String PLATFORM_ID = "03";

    private static final String BASE_URL = UrlUtil.BASE_URL;
    /**
     * Starts empty and is filled by a WeChat profile or by the QQ oauth2.0/me response.
     * bindThirdPartyAccount appends it to the QQ and WeChat bind URLs. It is not cleared between
     * attempts, so a missing value leaves the previous one in place.
     */
    private String unionId = "";
    private LinearLayout qqLoginLayout;
    private LinearLayout weixinLoginLayout;
    private LinearLayout sinaLoginLayout;
    private EditText accountInput;
    private EditText passwordInput;
    private ImageView loginButton;

    private ProgressBar pb;
    private User user;
    /**
     * Holds 0 until the first Back press, so the first press always differs by more than 2000 ms
     * and only shows the hint toast.
     */
    private long lastBackTime = 0;

    private TextView agreementView;

    /**
     * Created anew on each QQ click. It stays non-null afterwards, which is what lets
     * onActivityResult forward results to the QQ SDK.
     */
    private Tencent tencent;
    /**
     * Cleared and then set by QqAuthListener.handleAuthResult. ProfileFetchTask reads these on its
     * worker thread.
     */
    private String qqAccessToken = null;
    private String qqOpenId = null;
    private String avatarUrl = null;
    private String isFirstLogin = null;
    /**
     * Holds the listener of the latest login call, so onActivityResult can hand the QQ SDK's
     * result back to it.
     */
    private QqAuthListener qqListener = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        pb = findViewById(R.id.pb_login);

        loginButton = findViewById(R.id.iv_loginButton);
        loginButton.setOnClickListener(this);

        qqLoginLayout = findViewById(R.id.qq_login_linear);
        qqLoginLayout.setOnClickListener(this);

        weixinLoginLayout = findViewById(R.id.weixin_login_linear);
        weixinLoginLayout.setOnClickListener(this);

        sinaLoginLayout = findViewById(R.id.sina_login_linear);
        sinaLoginLayout.setOnClickListener(this);

        agreementView = findViewById(R.id.agreement);
        agreementView.setOnClickListener(this);
        SpannableString spannableString = new SpannableString(getString(R.string.agreement));
        // Makes the agreement text bold from index 8 to the end. For a 20-character string,
        // characters 8 to 19 become bold. The string must be longer than 8 characters, or setSpan
        // rejects the range.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementView.setText(spannableString);


        // Returns at once if the user has already agreed. Otherwise the dialog appears over the
        // login views built above.
        showProtocolDialog();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Logs out of the QQ session and drops the listener, so no SDK callback can reach this
        // activity after it is destroyed.
        if (tencent != null) {
            tencent.logout(this);
            tencent = null;
            qqListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        String gender;
        final String nickName;
        String openId;
        // Token, user id and user name come from ShareSDK's stored authorization for the platform.
        // Avatar, gender and unionid come from the profile map in the callback.
        String token = platform.getDb().getToken();
        openId = platform.getDb().getUserId();
        nickName = platform.getDb().getUserName();


        String platName = platform.getName();
        try {
            if (platName.equals("SinaWeibo")) {
                if (hashMap.get("profile_image_url") != null) {
                    avatarUrl = hashMap.get("profile_image_url").toString();//用户头像
                }
                gender = platform.getDb().getUserGender();
                // Any Weibo gender other than "m" maps to 女.
                gender = gender.equals("m") ? "男" : "女";
            } else if (platName.equals("Wechat")) {
                if (hashMap.get("headimgurl") != null) {
                    avatarUrl = hashMap.get("headimgurl").toString();//用户头像
                }
                unionId = String.valueOf(hashMap.get("unionid"));
                if (hashMap.get("sex") != null) {
                    // A sex of 0 maps to 女. Any other number, such as 1 or 2, maps to 男. A value
                    // that is not a number throws, and the catch below re-enables the buttons.
                    int sexType = Integer.valueOf(hashMap.get("sex").toString());
                    gender = (sexType == 0 ? "女" : "男");
                } else {
                    gender = "";// 微信用户性别
                }
            } else {
                gender = "";
            }
            // The bind request runs on the callback's thread. A NetAPIException it throws lands in
            // the catch below, which re-enables the login buttons.
            bindThirdPartyAccount(platName, gender, nickName, token, String.valueOf(openId));
            // The listener is detached only after the bind call returns without throwing. The
            // catch path leaves it attached.
            platform.setPlatformActionListener(null);
        } catch (Exception e) {
            e.printStackTrace();
            resetLoginButtons();
        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        platform.setPlatformActionListener(null);
        resetLoginButtons();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // 取消授权
        platform.setPlatformActionListener(null);
        resetLoginButtons();
    }

    // 退出APP
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. Example: a press at 10000 ms
        // shows the toast and stores 10000, and a second press at 11500 ms is within 2000 ms, so
        // the app exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackTime > 2 * 1000) {
                ToastUtil.show("再按一次退出程序");
                lastBackTime = currentTime;
            } else {
                EventTracker.track(6);
                AppStatus.exitApp(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_loginButton:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                String account = accountInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // The length limit is checked before emptiness, so input longer than 20 characters
                // gets the login_fail toast even if the other field is empty.
                if (account.length() > 20 || password.length() > 20) {
                    ToastUtil.show(this.getString(R.string.login_fail));
                    return;
                }
                if (TextUtils.isEmpty(passwordInput.getText().toString().trim())
                        || TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    ToastUtil.show(getString(R.string.login_input_empty));
                    return;
                }
                // Disables the button and shows progress until loginAccount calls back. onFailure
                // restores both through resetLoginButtons.
                loginButton.setClickable(false);
                pb.setVisibility(View.VISIBLE);
                // Reuses the existing User and overwrites its credentials, since loginAccount
                // reads them from this field.
                if (user == null) {
                    user = new User();
                }
                user.login_account = account;
                user.password = password;
                loginAccount();
                break;
            case R.id.agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", "login");
                intent.putExtra("weburl", UrlUtil.getAgreementUrl());
                intent.putExtra("webtitle", "欢乐直播注册协议");
                startActivity(intent);
                break;
            case R.id.qq_login_linear:
                qqLoginLayout.setClickable(false);
                pb.setVisibility(View.VISIBLE);
                // A fresh Tencent instance is made per click and stored in the field. loginWithQq
                // and the QQ listeners depend on it.
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
                loginWithQq();
                break;
            case R.id.weixin_login_linear:
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                // Returns before any buttons are disabled, detaching the API object that was only
                // created for this check.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您未安装微信，无法进行此操作");
                    wxApi.detach();
                    return;
                }
                weixinLoginLayout.setClickable(false);
                pb.setVisibility(View.VISIBLE);
                Wechat wechat = new Wechat();
                authorizeWithPlatform(wechat);
                break;
            case R.id.sina_login_linear:
                sinaLoginLayout.setClickable(false);
                pb.setVisibility(View.VISIBLE);
                SinaWeibo sw = new SinaWeibo();
                // Weibo and WeChat both report through this activity's PlatformActionListener
                // methods: onComplete, onError and onCancel.
                authorizeWithPlatform(sw);
                break;
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forwards the result to the QQ SDK, which passes it to qqListener. This is how QQ login
        // results arrive after the QQ app or web page returns.
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = "";
        int type = event.getCode();
        switch (event.getActionId()) {
            // Action 258 carries a login outcome. Code 1 runs the same success steps as
            // loginAccount's onSuccess, without the "type" extra. Any other code shows the message
            // and re-enables the buttons.
            case 258:
                msg = event.getMessage();
                if (type == 1) {
                    recordFirstLogin();
                    pb.setVisibility(View.VISIBLE);
                    String uid = AppStatus.userInfo.GetID();
                    if (uid != null) {
                        LogUtil.e("启动界面", "资料显示 id" + uid);
                        Bugly.setUserId(this, uid);
                    }

                    new SessionInitializer(this.getApplicationContext()).init();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    closePage();
                } else {
                    ToastUtil.show(msg);
                    resetLoginButtons();
                }
                break;
        }
    }

    private void recordFirstLogin() {
        // Guarded by a preference flag, so the first_login analytics event is sent once per
        // install. The flag is set even if sending the event throws.
        if (!PreferenceUtil.getBoolean(this.getApplicationContext(), "happy88Properties", "firstlogin", false)) {
            try {
                MobclickAgent.onEvent(this, "first_login");
            } catch (Exception e) {
                LogUtil.e(TAG, "友盟统计失败");
            }
            PreferenceUtil.put(this.getApplicationContext(), "happy88Properties", "firstlogin", true);
        }
    }

    private void authorizeWithPlatform(Platform platform) {
        if (platform == null) {
            return;
        }
        // Removing a cached authorization forces the user to authorize again, rather than reusing
        // a previous account.
        if (platform.isAuthValid()) { // 已经授权成功过
            platform.removeAccount(true);
        }
        // Routes the result of showUser to this activity's onComplete, onError or onCancel. Each
        // of those methods clears the listener again.
        platform.setPlatformActionListener(this);
        boolean ssoSetting = false;
        platform.SSOSetting(ssoSetting);
        // 获取用户资料
        platform.showUser(null);
    }


    private void loginWithQq() {
        // An already valid session is logged out first, and a fresh login starts.
        if (!tencent.isSessionValid()) {
            qqListener = new QqAuthListener(this);
            tencent.login(this, "get_user_info,get_simple_userinfo", qqListener);
        } else {
            tencent.logout(this);
            // After logout, the recursive call is expected to see an invalid session and take the
            // login branch.
            loginWithQq();
        }
    }


    // 获取qq用户的资料
    private void fetchQqUserInfo(final String qqAccessToken, final String qqOpenId) throws NetAPIException {
        String urlTokenUid = UrlUtil.QQ_GRAPH_URL + "oauth2.0/me?access_token=" + qqAccessToken
                + "&unionid=1";
        String urlUserInfo = UrlUtil.QQ_GRAPH_URL + "user/get_simple_userinfo?access_token="
                + qqAccessToken + "&oauth_consumer_key=" + "YOUR_QQ_APP_ID"
                + "&openid=" + qqOpenId;
        String url = urlUserInfo.replaceAll(" ", "%20");
        LogUtil.d("qq api url === " + url.replaceAll("access_token=[^&]*", "access_token=***"));

        try {
            String token_res = HttpUtil.get(urlTokenUid);
            // 去掉返回内容外层的回调包装
            token_res = token_res.substring(9, token_res.length() - 3);
            JSONObject jsonObject = new JSONObject(token_res);

            // The unionid must be stored before bindThirdPartyAccount runs, because the QQ and
            // WeChat bind URLs read this field. When it is absent, only the error code (if any) is
            // logged and the earlier unionId value is kept.
            if (jsonObject.has("unionid")) {
                unionId = String.valueOf(jsonObject.get("unionid"));
            } else {
                String errorCode = String.valueOf(jsonObject.opt("error"));
                LogUtil.e(TAG, "QQ返回unionid 错误码 =>" + errorCode);
            }

            final String res = HttpUtil.get(url);
            LogUtil.e(TAG, "用户信息res============>" + res);
            // An empty user-info response is reported in encrypted form and ends the attempt
            // without binding; onEvent shows the message and re-enables the buttons.
            if (TextUtils.isEmpty(res)) {
                String msg = "{\"requestType\": \"android\",\"memo:\"QQ登录验证成功后，获取QQ用户信息失败\",\"net\": \""
                        + AppStatus.carrier + "\"  }";
                NetworkUtil.reportError(3, "0", new String(CryptoUtil.encode(msg)));
                EventBus.getDefault().post(new MessageEvent(258, 0, "获取QQ用户信息失败", null));
                return;
            }
            JSONObject jObj = new JSONObject(res);
            // A response without ret ends the attempt with the buttons re-enabled, no bind and no
            // toast.
            if (!jObj.isNull("ret")) {
                int ret = jObj.getInt("ret");
                // Asks the user to authorize again on the UI thread with a new listener. Its
                // result goes back through handleAuthResult and starts a new fetch, and the
                // buttons stay disabled meanwhile.
                if (ret == 100030) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 重新授权
                            tencent.reAuth(LoginActivity.this, "get_user_info,get_simple_userinfo",
                                    new QqAuthListener(LoginActivity.this));
                        }
                    });
                } else if (ret == 0) {
                    //获取qq用户的其它信息
                    String gender = jObj.getString("gender");
                    final String nickName = jObj.getString("nickname");
                    // The avatar URL goes into a field, not into the bind call. Gender is passed
                    // on exactly as the QQ API returns it.
                    avatarUrl = jObj.getString("figureurl_qq_2");
                    LogUtil.e(TAG, "bind account");
                    // Runs the bind on this same worker thread. Its NetAPIException reaches the
                    // catch below and is rethrown to ProfileFetchTask.
                    bindThirdPartyAccount("qq", gender, nickName, qqAccessToken, qqOpenId);

                } else {
                    String errMsg = "{\"requestType\": \"android\",\"memo:\"QQ登录验证成功后，获取QQ用户信息失败\",\"net\": \""
                            + AppStatus.carrier + "\"  }";
                    NetworkUtil.reportError(3, "0", errMsg);
                    ToastUtil.show(jObj.getString("msg"));
                    resetLoginButtons();
                }
            } else {
                resetLoginButtons();
            }
        } catch (NetAPIException e) {
            e.printStackTrace();
            // Rethrows with the same status code and message. Every other failure, such as bad
            // JSON, becomes a no-argument NetAPIException. ProfileFetchTask turns either one into
            // a 258 event.
            throw new NetAPIException(e.getStatusCode(), e.getErrorMSG());
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetAPIException();
        }
    }

    /**
     * Restores all four login entry points and hides the progress bar; every failure path ends
     * here. Callers on the sign-in worker threads reach the views on the main thread.
     */
    private void resetLoginButtons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pb.getVisibility() != View.INVISIBLE) {
                    pb.setVisibility(View.INVISIBLE);
                }
                if (!loginButton.isClickable()) {
                    loginButton.setClickable(true);
                }
                if (!qqLoginLayout.isClickable()) {
                    qqLoginLayout.setClickable(true);
                }
                if (!sinaLoginLayout.isClickable()) {
                    sinaLoginLayout.setClickable(true);
                }
                if (!weixinLoginLayout.isClickable()) {
                    weixinLoginLayout.setClickable(true);
                }
            }
        });
    }

    // QQ授权成功后处理结果
    private static class QqAuthListener implements IUiListener {
        /**
         * A weak reference, so a listener still held by the QQ SDK does not keep a destroyed
         * activity alive. handleAuthResult returns early once the activity is gone.
         */
        private WeakReference<LoginActivity> activityRef;

        QqAuthListener(LoginActivity activity) {
            activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void onComplete(Object response) {
            LogUtil.e("obi========> do complete");
            handleAuthResult(response);
        }

        void handleAuthResult(Object response) {
            if (activityRef.get() == null) {
                return;
            }
            LogUtil.d("QQ登录验证 ,返回json =======> " + response.toString()
                    .replaceAll("\"(access_token|pay_token)\"\\s*:\\s*\"[^\"]*\"", "\"$1\":\"***\""));
            // Stays -1 if the response has no ret or parsing fails, so only an explicit ret of 0
            // counts as success.
            int qqRet = -1;
            // Clears the previous attempt's token and openid before parsing, so stale values
            // cannot reach fetchQqUserInfo.
            activityRef.get().qqAccessToken = null;
            activityRef.get().qqOpenId = null;

            JSONObject jsonObject = (JSONObject) response;
            //先验证是否获得授权
            try {
                if (!jsonObject.isNull("ret")) {
                    qqRet = jsonObject.getInt("ret");
                }
                if (qqRet == 0) {
                    // 验证成功
                    activityRef.get().qqAccessToken = jsonObject.getString("access_token");
                    activityRef.get().qqOpenId = jsonObject.getString("openid");
                    String expires = jsonObject.getString("expires_in");
                    // Stores the new credentials in the Tencent instance, so later SDK calls such
                    // as reAuth use this session.
                    activityRef.get().tencent.setOpenId(activityRef.get().qqOpenId);
                    activityRef.get().tencent.setAccessToken(activityRef.get().qqAccessToken, expires);
                }
            } catch (Exception e) {
                MessageEvent event = new MessageEvent();
                event.setActionId(258);
                event.setMessage("解析失败");
                EventBus.getDefault().post(event);
            }
            if (qqRet == 0) {// 验证成功
                // The profile requests block, so they run on a new thread, not on the callback
                // thread.
                new Thread(new ProfileFetchTask(activityRef.get())).start();
            } else {
                String msg = "{\"requestType\": \"android\",\"memo:\"QQ登录验证异常\",\"net\": \""
                        + AppStatus.carrier + "\"  }";
                NetworkUtil.reportError(3, "0", msg);
                ToastUtil.show("登录验证异常，请核对...");
                activityRef.get().resetLoginButtons();
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.d("onError : code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            activityRef.get().resetLoginButtons();
        }

        @Override
        public void onCancel() {
            activityRef.get().resetLoginButtons();
        }
    }

    /**
     * Calls fetchQqUserInfo off the main thread using the token and openid that handleAuthResult
     * stored. A NetAPIException becomes a 258 event with a network-error message, which onEvent
     * shows before re-enabling the buttons.
     */
    private static class ProfileFetchTask implements Runnable {
        private WeakReference<LoginActivity> activityRef;

        ProfileFetchTask(LoginActivity activity) {
            activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void run() {
            try {
                //获取qq用户信息
                activityRef.get().fetchQqUserInfo(activityRef.get().qqAccessToken, activityRef.get().qqOpenId);
            } catch (NetAPIException e) {
                MessageEvent event = new MessageEvent();
                event.setActionId(258);
                event.setMessage("网络错误，获取QQ用户信息失败");
                EventBus.getDefault().post(event);
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定第三方账号
     *
     * @param platform 第三方
     * @param gender   性别
     * @param nickName 昵称
     * @param token    第三方登录返回的token
     * @param openId   第三方登录返回的唯一身份Id
     * @throws NetAPIException
     */
    public void bindThirdPartyAccount(String platform, String gender, String nickName,
                                      String token, String openId) throws NetAPIException {
        String url = "";
        // Accepts the names "qq", "Wechat" and "SinaWeibo". QQ and WeChat also append unionId, so
        // for WeChat with unionId "u1" the URL starts with BASE_URL +
        // "OAuth/WeixinAuthForPhone.aspx?unionid=u1&platid=03&openid=". Any other name leaves the
        // URL prefix empty.
        switch (platform) {
            case "qq":// qq登录
                url = BASE_URL + "OAuth/QQAuthForPhone.aspx?unionid=" + unionId + "&";
                break;
            case "Wechat":// 微信登录
                url = BASE_URL + "OAuth/WeixinAuthForPhone.aspx?unionid=" + unionId + "&";
                break;
            case "SinaWeibo":// 微博登录
                url = BASE_URL + "OAuth/SinaAuthForPhone.aspx?";
                break;
        }
        String urlStr;
        try {
            // Each third-party value is URL-encoded (UTF-8), so '&', '#', '=' or Chinese in a
            // nickname or token stay in that value.
            urlStr = url + "platid=" + PLATFORM_ID + "&openid=" + URLEncoder.encode(openId, "UTF-8")
                    + "&token=" + URLEncoder.encode(String.valueOf(token), "UTF-8")
                    + "&nickname=" + URLEncoder.encode(String.valueOf(nickName), "UTF-8")
                    + "&gender=" + URLEncoder.encode(gender, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Spaces left in the URL are replaced with %20 before it goes to UrlUtil.buildUrl.
        urlStr = urlStr.replaceAll(" ", "%20");
        urlStr = UrlUtil.buildUrl(urlStr);
        try {
            String res = HttpUtil.get(urlStr);
            LogUtil.d("绑定帐号res::::::" + String.valueOf(res)
                    .replaceAll("\"pwd\"\\s*:\\s*\"[^\"]*\"", "\"pwd\":\"***\""));
            // An empty response shows a toast, re-enables the buttons and returns without
            // throwing, so the caller's catch is not reached.
            if (TextUtils.isEmpty(res)) {
                String msg = "{\"requestType\": \"android\",\"memo:\"获取" + platform + "用户信息后，绑定账号失败\",\"net\": \""
                        + AppStatus.carrier + "\"  }";
                ToastUtil.show("绑定账号失败");
                resetLoginButtons();
                NetworkUtil.reportError(3, "0", msg);
                return;
            }
            JSONObject jObj = new JSONObject(res);
            // A response with userid must also have pwd and isfirst. A missing key makes getString
            // throw, and the catch re-enables the buttons and throws NetAPIException.
            if (!jObj.isNull("userid")) {
                String userId = jObj.getString("userid").trim();
                String pwd = jObj.getString("pwd").trim();
                isFirstLogin = jObj.getString("isfirst").trim();
                // Replaces user with the server-issued id and password. loginAccount then signs in
                // with them as if they had been typed in.
                user = new User();
                user.password = pwd;
                user.login_account = userId;
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(getString(R.string.login_input_empty));
                    resetLoginButtons();
                    return;
                }
                AppStatus.vibrateEnabled = false;
                loginAccount();
            } else {
                String errMsg = "{\"requestType\": \"android\",\"memo:\"获取" + platform + "用户信息后，绑定账号失败\",\"net\": \""
                        + AppStatus.carrier + "\"  }";
                NetworkUtil.reportError(3, "0", errMsg);
                resetLoginButtons();
                ToastUtil.show("绑定帐号有误，请核对...");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetLoginButtons();
            throw new NetAPIException();
        }
    }

    /**
     * 登录账号
     */
    private void loginAccount() {
        // Both account-and-password login and third-party binds finish here, reading credentials
        // from the user field. The user field must be set before this call.
        DomainChecker.login(1, this, user.login_account,
                user.password, new DomainChecker.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        recordFirstLogin();

                        pb.setVisibility(View.VISIBLE);
                        // The user id is set for Bugly only when AppStatus already holds one.
                        String uid = AppStatus.userInfo.GetID();
                        if (uid != null) {
                            LogUtil.e("启动界面", "资料显示 id" + uid);
                            Bugly.setUserId(LoginActivity.this, uid);
                        }

                        new SessionInitializer(LoginActivity.this.getApplicationContext()).init();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // Unlike the success path in onEvent, this one tells MainActivity to open
                        // with TYPE_MAIN.
                        intent.putExtra("type", MainActivity.TYPE_MAIN);
                        startActivity(intent);
                        // The login screen closes once MainActivity has been started.
                        closePage();

                    }

                    @Override
                    public void onFailure() {
                        resetLoginButtons();
                    }
                });

    }

    private void showProtocolDialog() {
        // A stored true skips the dialog on every later launch. Disagreeing stores false and
        // exits, so the dialog shows again on the next launch.
        boolean hasAgreed = PreferenceUtil.getBoolean(this, "SP_PROTOCOL_DIALOG_KEY", false);
        LogUtil.e("Nia", "hasAgreedProtocolDialog==" + hasAgreed);
        if (hasAgreed) {
            return;
        }
        final ProtocolDialog protocolDialog = new ProtocolDialog(this, false);

        // Builds the body as plain text with two bold, colored, clickable links, one to the
        // privacy policy and one to the service terms. Each link opens WebViewActivity with its
        // URL and title.
        SpannableStringBuilder ssb = SpannableBuilder.from(getString(R.string.string_content_protocol))
                .append(getString(R.string.string_policy_protocol))
                .setForegroundColor(ContextCompat.getColor(this, R.color.click_color))
                .setBold()
                .setClickSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        protocolDialog.onLinkClick();
                        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                        intent.putExtra("weburl", UrlUtil.getPrivacyPolicyUrl());
                        intent.putExtra("webtitle", getString(R.string.string_policy_protocol));
                        startActivity(intent);
                    }
                })
                .append(getString(R.string.string_and_protocol))
                .append(getString(R.string.string_service_term_protocol))
                .setForegroundColor(ContextCompat.getColor(this, R.color.click_color))
                .setBold()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        protocolDialog.onLinkClick();

                        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                        intent.putExtra("weburl", UrlUtil.getServiceTermsUrl());
                        intent.putExtra("webtitle", getString(R.string.string_service_term_protocol));
                        startActivity(intent);
                    }
                })
                .append(getString(R.string.string_thanks_protocol))
                .create();

        protocolDialog.setContent(getString(R.string.string_title_protocol), ssb,
                getString(R.string.string_app_disagrss), getString(R.string.string_app_agree));
        protocolDialog.enableLinks();
        protocolDialog.setListener(new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onDisagree() {
                PreferenceUtil.put(LoginActivity.this, "SP_PROTOCOL_DIALOG_KEY", false);
                AppStatus.exitApp(LoginActivity.this);
            }

            @Override
            public void onAgree() {
                // The flag is saved before the agreement-dependent setup runs. Even if that setup
                // throws, the dialog will not show on the next launch.
                PreferenceUtil.put(LoginActivity.this, "SP_PROTOCOL_DIALOG_KEY", true);
                NetworkUtil.onProtocolAgreed(AppStatus.instance);
                setGlobalInfo();
                protocolDialog.dismiss();
            }
        });

        protocolDialog.show();

    }

    // 初始化参数
    private void setGlobalInfo() {
        // Reads the app id and key into AppStatus. In this class it runs only after the protocol
        // is accepted.
        AppStatus.appId = AppInfoUtil.getAppId(context);
        AppStatus.appKey = AppInfoUtil.getAppKey(context);
        LogUtil.d(TAG, "setGlobalInfo: " + AppStatus.appId + "  " + AppStatus.appKey);
    }

}
