/*
 * Sets a view's background to a processed copy of a head image. loadHeadBlur picks the source: the
 * launcher icon when the URL is empty, or otherwise a Glide bitmap load whose result arrives in
 * BlurTarget. Both paths end in applyBlur, which scales the bitmap with ImageSaver.scaleBitmap,
 * passes it to Blur.b and wraps it in a BitmapDrawable.
 */
package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zalveren.hz.paopao8.R
import net.qiujuer.genius.graphics.Blur

object HeadBlurLoader {
    private fun applyBlur(bitmap: Bitmap, view: View, scale: Double) {
        var bitmap = bitmap
        // The same scale factor is used for both axes, and the scaled bitmap, not the input, is
        // what is passed on and shown.
        bitmap = ImageSaver.scaleBitmap(bitmap, scale, scale)
        Blur.b(bitmap, 10)
        view.background = BitmapDrawable(view.context.resources, bitmap)
    }

    fun loadHeadBlur(headUrl: String, rootView: View, scale: Double) {
        // Returns early, leaving the background untouched, when the view has no context.
        if (rootView.context == null) return
        if (headUrl.isEmpty()) {
            val bitmap = BitmapFactory.decodeResource(
                rootView.context.resources,
                R.mipmap.ic_launcher
            )
            applyBlur(bitmap, rootView, scale)
        } else {
            Glide.with(rootView.context).asBitmap().apply {
                load(headUrl)
                apply(RequestOptions.overrideOf(scale.toInt(), scale.toInt()).d())
                    .into(BlurTarget(rootView, scale))
            }
        }
    }

    private class BlurTarget(private val targetView: View, private val scale: Double) :
        CustomViewTarget<View, Bitmap>(targetView) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            applyBlur(resource, targetView, scale)
        }

        /**
         * On a failed load or a cleared request, the background is left as it was.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {}
        override fun onResourceCleared(placeholder: Drawable?) {}
    }
}
