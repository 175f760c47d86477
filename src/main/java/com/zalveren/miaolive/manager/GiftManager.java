package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The gift list of the rooms, loaded from the server when first asked for or after a refresh was
 * asked, and the gifts the viewer has set to intercept.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();

    private final List<Gift> giftList = new ArrayList<>();
    private final Set<Integer> interceptGifts = new HashSet<>();
    private boolean refresh = true;
    private boolean loading;

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    /** The list known now; an empty or stale list starts a load whose result replaces it. */
    public synchronized List<Gift> getGiftList() {
        if (refresh && !loading) {
            loading = true;
            LiveApi.getGiftList().subscribe(this::setGiftList, throwable -> {
                synchronized (this) {
                    loading = false;
                }
            });
        }
        return giftList;
    }

    private synchronized void setGiftList(List<Gift> gifts) {
        giftList.clear();
        giftList.addAll(gifts);
        refresh = false;
        loading = false;
    }

    public synchronized Gift getGift(int giftId) {
        for (Gift gift : getGiftList()) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    /** An unknown gift is not shown in a PK. */
    public boolean isShowInPk(int giftId) {
        Gift gift = getGift(giftId);
        return gift != null && gift.isShowInPk();
    }

    /** A refresh asked for (as on entering a room) loads the list at once, ready for the gift panel. */
    public synchronized void setRefresh(boolean refresh) {
        this.refresh = refresh;
        if (refresh) {
            getGiftList();
        }
    }

    public boolean hasInterceptGift() {
        return !interceptGifts.isEmpty();
    }

    public void addInterceptGift(int giftId) {
        interceptGifts.add(giftId);
    }

    public void removeInterceptGift(int giftId) {
        interceptGifts.remove(giftId);
    }

    public void clearInterceptGift() {
        interceptGifts.clear();
    }
}
