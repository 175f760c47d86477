package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.GiftSelectListener;
import com.zalveren.miaolive.model.Gift;

/**
 * First-time explanation of 拦截礼物; confirming selects the gift.
 */
public class InterceptGiftTipDF extends BaseDialogFragment {
    private Gift gift;
    private GiftSelectListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        InterceptGiftTipDF fragment = new InterceptGiftTipDF();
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
                .setTitle("拦截礼物")
                .setMessage("其他人给主播送出这个礼物时，你会自动送出一个更大的礼物拦截")
                .setPositiveButton("知道了", (dialog, which) -> {
                    if (listener != null && gift != null) {
                        listener.selectGift(gift);
                    }
                })
                .create();
    }
}
