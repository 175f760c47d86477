/*
 * Works as a pass-through screen: onCreate hands the extras to WeiboShare and starts the share,
 * and onResponse, called with the client's answer, turns its error code into a success or failure
 * event and finishes.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.WeiboShare;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a room's page to Weibo (extras weibo_url, weibo_desc, weibo_photo); the Weibo client's
 * answer is posted as an EventShare and the screen closes.
 */
public class WeiboShareActivity extends BaseActivity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String photo = intent.getStringExtra("weibo_photo");
        // The second share argument is true only when a photo extra is present.
        new WeiboShare(this, intent.getStringExtra("weibo_url"), intent.getStringExtra("weibo_desc"), photo)
                .share(true, photo != null, true, false, false, false);
    }

    @Override
    public void onResponse(BaseResponse response) {
        EventShare share = new EventShare();
        share.setType(EventShare.ShareType.WEIBO);
        // Any code other than ERR_OK is reported as a failure.
        if (response.errCode == BaseResponse.ERR_OK) {
            share.setSuccess();
        } else {
            share.setFail();
        }
        EventBus.getDefault().post(share);
        finish();
    }
}
