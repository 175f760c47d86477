package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.rxjava.rxlife.RxLife;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the fragments that play SVGA gift animations: one parser, and the two head pictures a
 * two-person animation shows.
 */
public abstract class SVGABaseAniFragment extends Fragment {
    private SVGAParser svgaParser;

    protected SVGAParser getSvgaParser() {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(requireContext());
        }
        return svgaParser;
    }

    /**
     * Loads both pictures off the main thread and hands them on in order; one that fails to load
     * is an empty picture.
     */
    protected void loadBitmaps(String url1, String url2, Function1<List<Bitmap>, Unit> onLoaded) {
        Observable.fromCallable(() -> Arrays.asList(loadBitmap(url1), loadBitmap(url2)))
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(onLoaded::invoke);
    }

    private Bitmap loadBitmap(String url) {
        try {
            return Glide.with(requireContext().getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * The two pictures go into the animation's "head1" and "head2" slots.
     */
    protected SVGADynamicEntity createDynamicEntity(Bitmap first, Bitmap second) {
        SVGADynamicEntity entity = new SVGADynamicEntity();
        entity.setDynamicImage(first, "head1");
        entity.setDynamicImage(second, "head2");
        return entity;
    }
}
