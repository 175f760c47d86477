package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.model.Gift;

/**
 * First-time explanation of 跟送礼物; confirming selects the gift.
 */
public class FollowGiftTipDF extends BaseDialogFragment {
    private Gift gift;
    private GiftSelectListener listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        FollowGiftTipDF fragment = new FollowGiftTipDF();
        fragment.gift = gift;
        return fragment;
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("跟送礼物")
                .setMessage("关注的主播收到这个礼物时，你会自动跟送一个")
                .setPositiveButton("知道了", (dialog, which) -> {
                    if (listener != null && gift != null) {
                        listener.selectGift(gift);
                    }
                })
                .create();
    }
}
