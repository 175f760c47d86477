package com.zalveren.miaolive.ui.controller;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.utils.RequestUtils;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.LinkTracker;
import com.zalveren.miaolive.util.UrlBuilder;

/**
 * The room's entry to the newest activity: the first activity of the list, shown as its picture from the
 * stub; a tap opens the activity's page.
 */
public class NewActivityHelper {
    private final ViewStub stub;
    private final FragmentActivity activity;

    public NewActivityHelper(ViewStub stub, RoomViewModel roomViewModel, FragmentActivity activity, boolean isLive) {
        this.stub = stub;
        this.activity = activity;
    }

    /** Shows nothing when there is no activity or the request fails. */
    public void show() {
        if (stub == null) {
            return;
        }
        RequestUtils.create(UrlBuilder.buildUrl("/living/Active"))
                .add("page", 1)
                .asPage(ActiveData.class)
                .to(RxLife.toMain(activity))
                .subscribe(page -> {
                    if (page.getList().isEmpty() || stub.getParent() == null) {
                        return;
                    }
                    ActiveData active = page.getList().get(0);
                    PhotoView entry = (PhotoView) stub.inflate();
                    entry.setImage(active.getActivePic());
                    entry.setVisibility(View.VISIBLE);
                    entry.setOnClickListener(v -> LinkTracker.open(activity, active.getActiveURL()));
                }, throwable -> {
                });
    }
}
