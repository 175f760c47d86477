/*
 * Shares to QQ or Qzone through the Tencent SDK, either as a card built from the constructor's
 * title, summary, link and image URL, or as a local image saved from a Bitmap. share picks the
 * request by shareTo. 0 sends a card to QQ and 1 sends one to Qzone. 3 saves the bitmap and sends
 * it to QQ as an image, and 4 saves it and publishes it to Qzone. Every request reports to one
 * static listener, which posts an EventShare only on completion.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.util.ImageSaver;
import com.zalveren.miaolive.util.StorageUtils;
import com.zalveren.miaolive.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class QqShare {

    private Activity activity;
    private Tencent tencent;

    /**
     * Set only by the bitmap constructor; shareTo 3 and 4 write it to a file before sending.
     */
    private Bitmap shareBitmap;

    private String imageUrl;
    private String title;
    private String targetUrl;
    private String summary;

    public QqShare(Activity activity, String title, String imageUrl,
                   String targetUrl, String summary) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.summary = summary;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    public QqShare(Activity activity, Bitmap bitmap) {
        // The empty strings leave imageUrl non-null, so the shareType 1 guard in share does not
        // stop bitmap shares.
        this(activity, "", "", "", "");
        shareBitmap = bitmap;
    }

    public boolean share(int shareTo, int shareType) {
        // shareType 1 needs an image URL, so a null one returns false before any request is made.
        if (imageUrl == null && shareType == 1) {
            return false;
        }
        if (tencent == null) {
            return false;
        }

        // For shareType 2, a null or empty URL is replaced by the default head image URL from
        // UrlBuilder.
        if (shareType == 2) {
            imageUrl = TextUtils.isEmpty(imageUrl) ? UrlBuilder.build("/Content/Images/head_200.png") : imageUrl;
        }
        // These three keys are filled on every call, but only the card branches 0 and 1 send this
        // bundle.
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);

        if (shareTo == 0) {
            params.putString("imageUrl", imageUrl);
            tencent.shareToQQ(activity, params, listener);
        } else if (shareTo == 1) {
            ArrayList<String> imageUrls = new ArrayList<>();
            // Qzone takes imageUrl as a list, while the QQ card above takes a single string.
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            tencent.shareToQzone(activity, params, listener);
        } else if (shareTo == 3) {

            // The current time in milliseconds names the file, so repeated shares write separate
            // files.
            String name = System.currentTimeMillis() + ".png";
            String dirPath = StorageUtils.getSavePath(activity, StorageUtils.TYPE_IMAGE);
            File file = ImageSaver.save(shareBitmap, dirPath + "/" + name);

            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 5);
            bundle.putString("imageLocalUrl", file.getPath());
            // This request carries only the saved file's path, without the title, link or summary.
            tencent.shareToQQ(activity, bundle, listener);
        } else if (shareTo == 4) {
            //分享到空间

            String name = System.currentTimeMillis() + ".png";
            String dirPath = StorageUtils.getSavePath(activity, StorageUtils.TYPE_IMAGE);
            File file = ImageSaver.save(shareBitmap, dirPath + "/" + name);

            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(file.getPath());
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 3);
            bundle.putStringArrayList("imageUrl", imageUrls);
            tencent.publishToQzone(activity, bundle, listener);

        }
        // true means a branch was tried; a shareTo outside 0, 1, 3 and 4 also returns true without
        // sending anything.
        return true;
    }

    /**
     * Static, so all instances share it and it holds no instance reference. Every completed share
     * is reported as QQ_SESSION, even one sent to Qzone.
     */
    static final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {

            EventShare eventShare = new EventShare();
            eventShare.setType(EventShare.ShareType.QQ_SESSION);
            eventShare.setSuccess();
            EventBus.getDefault().post(eventShare);
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {

        }
    };


}
