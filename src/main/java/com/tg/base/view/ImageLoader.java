package com.tg.base.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalveren.hz.paopao8.R;

/**
 * Loads pictures by URL into image views through Glide, with the app's default placeholder.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * The default head picture is shown while loading and when the URL fails.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head);
    }

    public static void load(String url, ImageView view, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view, defaultOptions());
    }
}
