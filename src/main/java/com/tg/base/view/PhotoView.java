package com.tg.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that shows a picture given by URL, or an animated (webp) drawable resource.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        ImageLoader.loadImage(url, this);
    }

    /**
     * Glide plays an animated webp resource; a still one is just shown.
     */
    public void setWebpAnim(@DrawableRes int resId) {
        Glide.with(this).load(resId).into(this);
    }
}
