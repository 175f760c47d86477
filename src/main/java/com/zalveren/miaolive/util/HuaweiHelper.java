package com.zalveren.miaolive.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * Huawei devices: recognising them and their own permission manager screen.
 */
public class HuaweiHelper {

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getSettingsIntent(String packageName) {
        Intent intent = new Intent();
        intent.putExtra("packageName", packageName);
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        return intent;
    }
}
