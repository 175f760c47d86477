// Stand-in for ShareSDK's (Mob) sign-in platform; ShareSDK and the platforms' sign-in services are
// not to be had here. showUser signs in with a test identity that is stable per platform
// (openid "test-openid-<name>", token "test-token-<name>", nickname "test-nick-<name>", gender "m")
// and reports it to the listener on a worker thread, as the platform SDK does.
package cn.sharesdk.framework;


import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_SHOW_USER = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The user record the platform sends with showUser, built from the signed-in identity. */
    protected abstract HashMap<String, Object> userInfo(PlatformDb db);

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.fill(null, null, null, null);
    }

    /** Whether to skip the platform's own app; the stand-in signs in the same way either way. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        if (!isAuthValid()) {
            String name = getName();
            db.fill("test-openid-" + name, "test-token-" + name, "test-nick-" + name, "m");
        }
        final HashMap<String, Object> res = userInfo(db);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHOW_USER, res);
                }
            }
        }).start();
    }
}
