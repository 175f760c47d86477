package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.User;

/**
 * Keyboard and session helpers of the room screens.
 */
public class AccountUtils2 {

    /** Opens the keyboard for the view after delayMillis, once it can take focus. */
    public static void showKeyboard(View view, int delayMillis) {
        if (view == null) {
            return;
        }
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, delayMillis);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A screen about to close takes its keyboard down first. */
    public static void beforeFinish(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    /** Ends the room session (no user signed in) and sends the user to sign in again. */
    public static void logout(Activity activity) {
        User.get().setIdx(0);
        if (activity != null) {
            LoginManager.getInstance(activity).login();
        }
    }
}
