/*
 * Shows a title and message with one button that hands the stored gift to the GiftSelectListener.
 * The package-private constructor lets a subclass supply its own texts, as InterceptGiftTipDF
 * does. The public no-argument constructor uses the follow-gift texts.
 */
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
    /**
     * Package-private so the subclass factory can set it. It is not saved in the arguments, so
     * after recreation gift is null and the button only closes the dialog.
     */
    Gift gift;
    private GiftSelectListener listener;
    private final String title;
    private final String message;

    public FollowGiftTipDF() {
        this("跟送礼物", "关注的主播收到这个礼物时，你会自动跟送一个");
    }

    FollowGiftTipDF(String title, String message) {
        this.title = title;
        this.message = message;
    }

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
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了", (dialog, which) -> {
                    if (listener != null && gift != null) {
                        listener.selectGift(gift);
                    }
                })
                .create();
    }
}
