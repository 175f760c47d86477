/*
 * Answers whether a package is installed by asking the package manager for its info and treating a
 * not-found error as absent.
 */
package com.zalveren.miaolive.platform.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app is installed on the device.
 */
public class PackageChecker {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
