// Stand-in for the SVGA player's replaceable parts of an animation (the SVGA player is not served by
// the Maven registry): it keeps the texts and images given for each key; SVGADrawable shows the texts.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.LinkedHashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, String> texts = new LinkedHashMap<>();
    final Map<String, Object> images = new LinkedHashMap<>();

    public void setDynamicText(String text, TextPaint paint, String key) {
        texts.put(key, text);
    }

    public void setDynamicImage(String url, String key) {
        images.put(key, url);
    }

    public void setDynamicImage(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }
}
