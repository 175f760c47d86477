/*
 * Runs on the IntentService worker thread: it posts a -3 status event, fetches the config JSON
 * with a blocking GET, and stores the "config" member's JSON text through ConfigManager when
 * "code" is "1" and "config" is present. Each failure path posts one -2 event under the same
 * action id and ends, so a subscriber filtering on that id sees the status and then at most one
 * error.
 */
package happy.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import happy.entity.MessageEvent;
import happy.exception.NetAPIException;
import happy.util.ConfigManager;
import happy.util.HttpUtil;
import happy.util.UrlUtil;

/**
 * Downloads the remote config into ConfigManager at start. While it works it posts
 * MessageEvent(action_id, -3, status text); when the server can't be reached or refuses, -2 with
 * the reason; nothing on success.
 */
public class InitDownloadService extends IntentService {

    public InitDownloadService() {
        super("InitDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no intent, or no "action_id" extra, events go out under 257.
        int actionId = intent == null ? 257 : intent.getIntExtra("action_id", 257);
        EventBus.getDefault().post(new MessageEvent(actionId, -3, "正在获取配置…", null));
        try {
            JsonObject res = JsonParser.parseString(
                    HttpUtil.get(UrlUtil.buildUrl(UrlUtil.BASE_URL + "Config/GetConfig.aspx"))).getAsJsonObject();
            // A body without "code" throws a NullPointerException here, which ends in the
            // RuntimeException branch below.
            if (!"1".equals(res.get("code").getAsString()) || !res.has("config")) {
                String msg = res.has("msg") ? res.get("msg").getAsString() : "获取配置失败";
                EventBus.getDefault().post(new MessageEvent(actionId, -2, msg, null));
                return;
            }
            ConfigManager.getInstance(this).save(res.get("config").toString());
        } catch (NetAPIException e) {
            EventBus.getDefault().post(new MessageEvent(actionId, -2, e.getErrorMSG(), null));
        } catch (RuntimeException e) {
            // Malformed JSON, a body that is not an object, or a missing member all end here as a
            // data error.
            EventBus.getDefault().post(new MessageEvent(actionId, -2, "配置数据错误", null));
        }
    }
}
