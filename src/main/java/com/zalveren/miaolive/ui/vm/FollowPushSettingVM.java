package com.zalveren.miaolive.ui.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.model.PageFollowPushList;
import com.zalveren.miaolive.net.LiveApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The live-notice settings of the followed anchors: their pages (null after a failed load) and
 * each anchor's switch.
 */
public class FollowPushSettingVM extends ViewModel {
    private final MutableLiveData<PageFollowPushList> followPushList = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<PageFollowPushList> getMutableFollowPushListLiveData() {
        return followPushList;
    }

    public void loadFollowPushList(int page) {
        disposables.add(LiveApi.getFollowPushList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followPushList::setValue, throwable -> followPushList.setValue(null)));
    }

    /**
     * flag 1 turns the anchor's live notice on, 0 off; a refusal is shown.
     */
    public void changePushSwitch(int useridx, int flag) {
        disposables.add(LiveApi.changePushSwitch(useridx, flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> ToastUtils.show(throwable.getMessage())));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
