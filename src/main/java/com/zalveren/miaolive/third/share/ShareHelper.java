package com.zalveren.miaolive.third.share;

import android.content.Intent;

import com.tencent.tauth.Tencent;

/**
 * Hands a screen's activity results on to the share SDKs that finish there (QQ): a QQ share's result
 * goes to QqShare's listener, as when QqShare shares.
 */
public class ShareHelper {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QqShare.listener);
    }
}
