/*
 * Shares to WeChat chat or Moments through the WeChat SDK. share picks the payload by shareType. 3
 * sends the held Bitmap as an image and 2 sends a web page link without a thumbnail. Any other
 * type first loads imageUrl with Glide at 100x100 and sends the link with that thumbnail once it
 * arrives. sendMessage then sets the title and description by scene and shareType and sends the
 * request.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.hz.paopao8.R;

public class WeChatShare {

    private Activity activity;
    private IWXAPI api;

    private String title, targetUrl, description, imageUrl;
    private Bitmap thumbnail;

    public WeChatShare(Activity activity, String targetUrl, String title, String description, String imageUrl) {

        this(activity, targetUrl, title, description, imageUrl, null);
    }

    public WeChatShare(Activity activity, String targetUrl, String title, String description, String imageUrl, Bitmap bitmap) {

        this.activity = activity;
        this.description = description;
        this.targetUrl = targetUrl;
        this.title = title;
        this.imageUrl = imageUrl;
        // Only the six-argument constructor sets this; the five-argument one leaves it null.
        thumbnail = bitmap;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    private void sendMessage(WXMediaMessage message, int type, int scene) {

        // Create a request to share
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags each request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;

        // scene 1 goes to Moments, where only the title is set. Type 1 uses the description, type
        // 2 the title, and type 4 both, e.g. title "Live" and description "Join me" give
        // "Live(Join me)". Other types get no title.
        if (scene == 1) {
            if (type == 1) {
                message.title = description;
            } else if (type == 2) {
                message.title = title;
            } else if (type == 4) {
                message.title = title + "(" + description + ")";
            }
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (scene == 0) {
            message.description = description;
            message.title = title;
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
    }

    public boolean share(int scene, int shareType) {
        // When WeChat is not installed, a toast is shown and false is returned before any message
        // is built.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(R.string.register_weixin_fail);
            return false;
        }
        // shareType 3 sends thumbnail itself as the image, with a 100x100 copy as its thumbnail,
        // so it must be non-null here.
        if (shareType == 3) {
            WXImageObject imageObject = new WXImageObject(thumbnail);
            WXMediaMessage message = new WXMediaMessage(imageObject);
            // The fixed 100x100 size ignores the aspect ratio, so a non-square image is stretched
            // in the thumbnail.
            message.setThumbImage(Bitmap.createScaledBitmap(thumbnail, 100, 100, true));
            sendMessage(message, shareType, scene);
        } else if (shareType == 2) {
            WXWebpageObject msgObj = new WXWebpageObject();
            msgObj.webpageUrl = targetUrl;
            WXMediaMessage msg = new WXMediaMessage(msgObj);
            sendMessage(msg, shareType, scene);
        } else {
            // Glide loads asynchronously, so share returns true before this message is sent, and
            // only onResourceReady sends it.
            RequestBuilder<Bitmap> builder = Glide
                    .with(activity)
                    .asBitmap()
                    .placeholder(R.drawable.head_default);
            // The 100x100 target size asks Glide for a thumbnail-sized bitmap.
            builder.load(imageUrl).into(new CustomTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(
                        @NonNull Bitmap bitmap,
                        @Nullable Transition<? super Bitmap> transition) {
                    WXWebpageObject msgObj = new WXWebpageObject();
                    msgObj.webpageUrl = targetUrl;
                    WXMediaMessage msg = new WXMediaMessage(msgObj);
                    msg.setThumbImage(bitmap);
                    sendMessage(msg, shareType, scene);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
        return true;
    }
}
