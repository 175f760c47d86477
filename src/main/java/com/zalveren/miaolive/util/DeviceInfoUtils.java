package com.zalveren.miaolive.util;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;

/**
 * Facts about the installed app.
 */
public class DeviceInfoUtils {

    /** The main app is the one installed under the app's own package name. */
    public static boolean isMainApp() {
        return R.class.getPackage().getName().equals(AppHolder.getInstance().getPackageName());
    }
}
