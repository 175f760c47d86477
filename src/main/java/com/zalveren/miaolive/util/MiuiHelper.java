package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * Xiaomi (MIUI) devices: recognising them and their own app-permission screen.
 */
public class MiuiHelper {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Intent getSettingsIntent(String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        return intent;
    }
}
