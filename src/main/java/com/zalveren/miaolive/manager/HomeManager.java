package com.zalveren.miaolive.manager;

import com.tg.base.model.AdInfo;
import com.tg.base.model.HomeFloatWindow;
import com.zalveren.miaolive.net.LiveApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's banner ads (loaded from the server once, when first asked for) and its float
 * window: the one to show, and whether it shows.
 */
public class HomeManager {
    private static HomeManager instance;

    private final List<AdInfo> adList = new ArrayList<>();
    private Observable<List<AdInfo>> adListLoaded;
    private HomeFloatWindow floatWindow;
    private boolean floatWindowShown;

    public static synchronized HomeManager getInstance() {
        if (instance == null) {
            instance = new HomeManager();
            instance.adListLoaded = LiveApi.getAdList().doOnNext(instance::setAdList).cache();
            instance.adListLoaded.subscribe(ads -> {
            }, throwable -> {
            });
        }
        return instance;
    }

    private synchronized void setAdList(List<AdInfo> ads) {
        adList.clear();
        adList.addAll(ads);
    }

    public synchronized List<AdInfo> getAdList() {
        return new ArrayList<>(adList);
    }

    /** Ends once the server's answer is in getAdList(). */
    public Observable<List<AdInfo>> adListLoaded() {
        return adListLoaded;
    }

    public void showHomeFloatWindow(boolean show, HomeFloatWindow window) {
        floatWindowShown = show;
        floatWindow = window;
    }

    public HomeFloatWindow getFloatWindow() {
        return floatWindowShown ? floatWindow : null;
    }
}
