/*
 * Every overload and alias ends in show(Context, String). That method drops empty text, uses the
 * application context, and shows the toast at once on the main thread or posts it there from any
 * other thread. The int forms look the text up through AppHolder's getString first, so an unknown
 * id throws Resources.NotFoundException before anything is shown.
 */
package com.tg.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalveren.miaolive.AppHolder;

/**
 * Short toasts of a text or a string resource, from any thread (they show on the main thread). An
 * empty text shows nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        show(AppHolder.getInstance(), text);
    }

    public static void show(int resId) {
        show(AppHolder.getInstance().getString(resId));
    }

    public static void show(Context context, String text) {
        // TextUtils.isEmpty is true for both null and "", so neither shows anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A null context falls back to AppHolder. The application context lets a toast posted from
        // a background thread hold no reference to an activity.
        Context app = (context == null ? AppHolder.getInstance() : context).getApplicationContext();
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows right away. From any other thread it is posted to the
        // main looper and shows once the main thread reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showWithContext(Context context, String text) {
        show(context, text);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    /** Shows the error text; returns true: the error is handled (see OnError). */
    public static boolean showError(int resId) {
        // A resource id that doesn't exist throws here before the true can be returned.
        show(resId);
        return true;
    }
}
