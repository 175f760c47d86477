/*
 * Shares text, an image or a web page to Weibo through the Weibo share SDK. share checks the
 * installed Weibo client's API level. Level 10351 or higher goes through sendMultiMessage, which
 * can combine objects in one WeiboMultiMessage; a lower level goes through sendSingleMessage,
 * which sends only one object. Web page shares load imageUrl with Glide at 100x100 and send once
 * the bitmap arrives, and the multi path falls back to the launcher icon. The constructor may
 * preload imageUrl into thumbnail, which the image object later reads.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tg.base.util.ToastUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;

public class WeiboShare {

    private Activity activity;
    private IWeiboShareAPI api;

    /**
     * Read by createImageObject. The bitmap constructor sets it directly; otherwise
     * preloadThumbnail fills it asynchronously, so it stays null until that load finishes.
     */
    private Bitmap thumbnail;
    private String url;
    private String text;
    private String imageUrl;


    public WeiboShare(Activity activity, String url, String text, String imageUrl) {
        this.activity = activity;
        this.url = url;
        this.text = text;
        this.imageUrl = imageUrl;

        api = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        api.registerApp();

        // Any non-null imageUrl starts the preload, including the empty string the bitmap
        // constructor passes.
        if (imageUrl != null) {
            preloadThumbnail();
        }
    }

    public WeiboShare(Activity activity, Bitmap bitmap) {
        // thumbnail is assigned only after the delegated constructor has run, including its
        // preload call.
        this(activity, "", "", "");
        thumbnail = bitmap;

    }


    /**
     * 创建多媒体（图片）消息对象。
     *
     * @return 多媒体（图片）消息对象。
     */
    private ImageObject createImageObject() {
        ImageObject imageObject = new ImageObject();
        // With no thumbnail yet, an ImageObject with no image set is returned.
        if (thumbnail != null) {
            imageObject.setImageObject(thumbnail);
        }
        return imageObject;
    }

    /**
     * 创建多媒体（文本）消息对象。
     *
     * @return 多媒体（文本）消息对象。
     */
    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject createWebpageObject(Bitmap bitmap) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each web page object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = text;

        // 设置 Bitmap 类型的缩略图到网页对象里
        mediaObject.setThumbImage(bitmap);
        // url becomes actionUrl, while text fills both description and defaultText and the title
        // stays empty.
        mediaObject.actionUrl = url;
        mediaObject.defaultText = text;
        return mediaObject;
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @param message
     */
    private void sendSingleWithThumb(WeiboMessage message) {

        // Unlike sendMultiWithThumb, only a successful load sends the request in this
        // single-message path.
        RequestBuilder<Bitmap> builder = Glide
                .with(activity)
                .asBitmap();
        builder.load(imageUrl);
        builder.placeholder(R.drawable.head_default).into(new CustomTarget<Bitmap>(100, 100) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                // The loaded bitmap becomes the web page thumbnail, and the request is sent from
                // inside the callback.
                message.mediaObject = createWebpageObject(bitmap);
                sendSingleRequest(message);

            }
        });

    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @param multiMessage
     */
    private void sendMultiWithThumb(WeiboMultiMessage multiMessage) {
        // A null imageUrl skips loading and uses the launcher icon as the thumbnail straight away.
        if (imageUrl != null) {
            RequestBuilder<Bitmap> builder = Glide
                    .with(activity)
                    .asBitmap();
            builder.load(imageUrl);
            builder.placeholder(R.drawable.head_default).into(new CustomTarget<Bitmap>(100, 100) {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load falls back to the launcher icon, so this path sends the
                    // request whether or not the load succeeds.
                    Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    multiMessage.mediaObject = createWebpageObject(icon);
                    sendMultiRequest(multiMessage);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                    // Any textObject and imageObject set by sendMultiMessage stay in the message
                    // alongside the web page.
                    multiMessage.mediaObject = createWebpageObject(bitmap);
                    sendMultiRequest(multiMessage);

                }
            });
        } else {
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
            multiMessage.mediaObject = createWebpageObject(icon);
            sendMultiRequest(multiMessage);

        }
    }

    /**
     * 将一张网络图片装载到bitmap中
     */
    private void preloadThumbnail() {
        RequestBuilder<Bitmap> builder = Glide
                .with(activity)
                .asBitmap();
        builder.load(imageUrl);
        builder.placeholder(R.drawable.head_default).into(new CustomTarget<Bitmap>(100, 100) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is only stored here; nothing is sent from this callback.
                thumbnail = bitmap;
            }
        });
    }


    /**
     * 组装多条消息（文本、图片、网页）并分享到微博
     *
     * @param hasText   分享到微博的文本信息
     * @param hasImage  分享到微博的图片信息
     * @param hasWebPag 分享到微博的网页信息
     * @param hasMusic  分享到微博的音乐信息
     * @param hasVideo  分享到微博的视频信息
     * @param hasUltimat 分享到微博的超级话题信息
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebPag, boolean hasMusic,
                                  boolean hasVideo, boolean hasUltimat) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Text and image objects are attached first, so they go along with the web page when
        // sendMultiWithThumb sends the message.
        if (hasText) {
            weiboMessage.textObject = createTextObject();
        }
        if (hasImage) {
            weiboMessage.imageObject = createImageObject();
        }

        // The web page case returns after handing off to the asynchronous loader, which sends the
        // message.
        if (hasWebPag) {

            sendMultiWithThumb(weiboMessage);
            return;
        }

    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。 注意：当
     * {@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
     * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
     *
     * @param multiMessage
     */
    private void sendMultiRequest(WeiboMultiMessage multiMessage) {

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;
        api.sendRequest(activity, request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。 注意：当
     * {@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
     * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
     *
     * @param message
     */
    private void sendSingleRequest(WeiboMessage message) {

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;

        api.sendRequest(activity, request);
    }


    /**
     * 只分享单条消息（文本、图片、网页中的一种）到微博
     *
     * @param hasText   分享到微博的文本信息
     * @param hasImage  分享到微博的图片信息
     * @param hasWebPag 分享到微博的网页信息
     * @param hasMusic  分享到微博的音乐信息
     * @param hasVideo  分享到微博的视频信息
     */
    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebPag, boolean hasMusic, boolean hasVideo) {
        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页中的一种
        WeiboMessage weiboMessage = new WeiboMessage();
        // Only the first true flag is used: text beats image and image beats web page. For
        // example, hasText and hasWebPag both true sends just the text.
        if (hasText) {
            weiboMessage.mediaObject = createTextObject();
            sendSingleRequest(weiboMessage);
            return;
        } else
        if (hasImage) {
            // The image object reads thumbnail, which may still be null if the preload has not
            // finished.
            weiboMessage.mediaObject = createImageObject();
            sendSingleRequest(weiboMessage);
            return;
        }

        if (hasWebPag) {
            sendSingleWithThumb(weiboMessage);
            return;
        }


    }

    public void share(boolean hasText, boolean hasImage, boolean hasWebPag, boolean hasMusic, boolean hasVideo, boolean hasUltimat) {

        // Without Weibo API support nothing is sent and a toast is shown instead.
        if (api.isWeiboAppSupportAPI()) {
            if (api.getWeiboAppSupportAPI() >= 10351) {
                sendMultiMessage(hasText, hasImage, hasWebPag, hasMusic, hasVideo,hasUltimat);
            } else {
                sendSingleMessage(hasText, hasImage, hasWebPag, hasMusic,hasVideo);
            }
        } else {
            ToastUtils.show(R.string.weibo_not_support_api);
            // Only a WeiboShareActivity host is finished, so any other screen stays open after the
            // toast.
            if ((activity) instanceof WeiboShareActivity)
                activity.finish();

        }
    }

}
