// Stand-in for ShareSDK's (Mob) Sina Weibo platform; ShareSDK is not served by the Maven registry.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class SinaWeibo extends Platform {
    @Override
    public String getName() {
        return "SinaWeibo";
    }

    @Override
    protected HashMap<String, Object> userInfo(PlatformDb db) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("screen_name", db.getUserName());
        res.put("gender", db.getUserGender());
        return res;
    }
}
