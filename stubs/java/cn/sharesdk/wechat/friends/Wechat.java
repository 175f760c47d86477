// Stand-in for ShareSDK's (Mob) WeChat platform; ShareSDK is not served by the Maven registry.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class Wechat extends Platform {
    @Override
    public String getName() {
        return "Wechat";
    }

    @Override
    protected HashMap<String, Object> userInfo(PlatformDb db) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", db.getUserId());
        res.put("unionid", "test-unionid-" + getName());
        res.put("nickname", db.getUserName());
        res.put("sex", "m".equals(db.getUserGender()) ? 1 : 2);
        return res;
    }
}
