/*
 * Reads the app's own manifest meta-data and package info through PackageManager. The two private
 * helpers swallow a missing-package error, so the public getters return a fallback instead of
 * throwing.
 */
package happy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts of the installed app: the keys in its manifest and its version.
 */
public class AppInfoUtil {

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // With no meta-data at all the result is "". A missing key gives the text "null", and
            // a number in the manifest comes back as its decimal text.
            return data == null ? "" : String.valueOf(data.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This blank PackageInfo makes the getters below yield a null version name and a
            // version code of 0.
            return new PackageInfo();
        }
    }

    public static String getAppId(Context context) {
        return metaData(context, "APP_ID");
    }

    public static String getAppKey(Context context) {
        return metaData(context, "APP_KEY");
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }
}
