/*
 * A host Activity that shares a link to Facebook. The caller starts it with a share_url extra and
 * a type extra, and for link types it opens the Facebook ShareDialog. The dialog's outcome comes
 * back through onActivityResult, which forwards it to the CallbackManager so the registered
 * callback can post success, cancel or error as an EventShare, and then finishes this Activity.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

public class FacebookShare extends Activity {

    private CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding runs before finish so the registered callback fires and posts its event.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing type extra defaults to 1, one of the link cases below, so the share still
        // proceeds.
        int shareType = intent.getIntExtra("type", 1);
        String url = intent.getStringExtra("share_url");
        // The manager is created before the null-URL return, so onActivityResult always has one to
        // forward to.
        callbackManager = CallbackManager.Factory.create();

        // Without a URL, onCreate returns without finishing, so this Activity stays open.
        if (url == null) return;
        switch (shareType) {

            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
                showLink2Facebook(this, url);
                break;
            // Unsupported types close the Activity at once without posting any event.
            default:
                finish();
                break;
        }
    }

    public void showLink2Facebook(Activity activity, String shareUrl) {

        // An empty URL returns without posting an event or finishing.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        // One event object is shared by all three callbacks; each one sets its state on it and
        // posts it.
        final EventShare shareEvent = new EventShare();
        shareEvent.setType(EventShare.ShareType.FACEBOOK);
        ShareDialog shareDialog = new ShareDialog(activity);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                shareEvent.setSuccess();
                EventBus.getDefault().post(shareEvent);
            }

            @Override
            public void onCancel() {
                shareEvent.setCancel();
                EventBus.getDefault().post(shareEvent);
            }

            @Override
            public void onError(@NonNull FacebookException e) {
                shareEvent.setFail();
                EventBus.getDefault().post(shareEvent);
            }
        });

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .build();

        // AUTOMATIC lets the SDK choose how the dialog is presented.
        shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
    }

}
