// Stand-in for the old Weibo share SDK (its api.share API is in no served version): helpers of the SDK.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /** A new unique id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
