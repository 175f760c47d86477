package com.zalveren.miaolive.third.share;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a screen's activity results on to the share SDKs that finish there (QQ): a completed QQ
 * share is posted as a successful EventShare, as QqShare does.
 */
public class ShareHelper {

    private static final IUiListener QQ_RESULT = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            EventShare eventShare = new EventShare();
            eventShare.setType(EventShare.ShareType.QQ_SESSION);
            eventShare.setSuccess();
            EventBus.getDefault().post(eventShare);
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onCancel() {
        }
    };

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QQ_RESULT);
    }
}
