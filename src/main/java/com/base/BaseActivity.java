package com.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the happy screens: the screen's context and log tag, its theme, and how it closes.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Context context;
    protected String tag;
    protected String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A screen that overrides getThemeResId gets that theme before it is built.
        if (getThemeResId() != 0) {
            setTheme(getThemeResId());
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        tag = getClass().getSimpleName();
        TAG = tag;
    }

    public void finishPage() {
        finish();
    }

    public void closePage() {
        finishPage();
    }
}
