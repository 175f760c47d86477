/*
 * Explains a denied permission in a dialog whose positive button opens this app's settings screen.
 * The settings intent is vendor-specific on MIUI and Huawei devices and the standard application
 * details screen elsewhere. show resolves an Activity from the given object only to build the
 * dialog. openAppSettings launches through the original object, which must be an Activity or a
 * Fragment.
 */
package com.zalveren.miaolive.permission;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.util.HuaweiHelper;
import com.zalveren.miaolive.util.MiuiHelper;

public class PermissionDialog {

    public static void show(Object object, @StringRes int message, @StringRes int positive, @StringRes int negative,
                                         DialogInterface.OnClickListener negativeListener) {
        Activity activity = ActivityUtils.getActivity(object);
        // Nothing is shown, and neither listener can run, when no Activity resolves or it is
        // already finishing.
        if (activity == null) return;
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> PermissionDialog.openAppSettings(object))
                .setNegativeButton(negative, negativeListener)
                .create()
                .show();
    }

    /**
     * 将 object 映射为 Activity 来调用 startActivity()
     *
     * @throws IllegalArgumentException object 参数类型仅支持 {@link Activity/Fragment}
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void startActivitySafely(Object object, Intent intent) {
        // Any other type, including null, falls to the IllegalArgumentException branch.
        if (object instanceof Activity) {
            ((Activity) object).startActivity(intent);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivity(intent);
        } else {
            throw new IllegalArgumentException("object 必须为Activity/Fragment");
        }
    }

    /**
     * 启动应用的设置，【需要用到打开app的设置】
     *
     * @throws IllegalArgumentException object 参数类型仅支持 {@link Activity/Fragment}
     */
    public static void openAppSettings(Object object) {
        // The package name is fixed rather than read from the context, so it has to match the
        // installed application id for the right settings page to open.
        String packageName = "com.zalveren.hz.paopao8";

        Intent intent;

        // MIUI is checked before Huawei, so a device matching both gets the MIUI intent.
        if (MiuiHelper.isMiui()) {
            intent = MiuiHelper.getSettingsIntent(packageName);

        } else if (HuaweiHelper.isHuawei()) {
            intent = HuaweiHelper.getSettingsIntent(packageName);
        } else {
            intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package:<name> URI that tells the details screen which app to show.
            intent.setData(Uri.fromParts("package", packageName, null));
        }

        startActivitySafely(object, intent);
    }


}
