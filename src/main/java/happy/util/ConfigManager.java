package happy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import happy.entity.BaseConfigBean;

/**
 * The remote config that InitDownloadService downloads, kept as JSON in the app's preferences.
 * Before the first download the config is empty, with an empty lobby address and action.
 */
public class ConfigManager {
    private static final String EMPTY_CONFIG = "{\"daTing\":{},\"action\":{}}";

    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance(Context context) {
        return new ConfigManager(context.getApplicationContext());
    }

    public BaseConfigBean.ConfigBean getConfig() {
        return new Gson().fromJson(prefs.getString("config", EMPTY_CONFIG), BaseConfigBean.ConfigBean.class);
    }

    public void save(String configJson) {
        prefs.edit().putString("config", configJson).apply();
    }
}
