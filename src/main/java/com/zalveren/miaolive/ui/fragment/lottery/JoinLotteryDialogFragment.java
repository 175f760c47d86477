/*
 * Shows the lotteries from the "data" argument as single-choice rows. Each row is labelled with
 * its gift's name from GiftManager (or the raw gift id when the gift is unknown) and its winner
 * count. "参与" looks up the picked lottery's gift and passes it with count 1 to onLotterySent. "分享"
 * calls onLotteryShare.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The room's lotteries (argument "data", by id; "tab" is the one to start on): joining one sends
 * its gift to the anchor; the lottery can also be shared.
 */
public class JoinLotteryDialogFragment extends BaseDialogFragment {

    /**
     * Callbacks to the host; this dialog's buttons reach only onLotterySent and onLotteryShare.
     */
    public interface LotteryListener {
        void onLotterySent(Gift gift, int count);

        void onLotteryRecharge(long deficit);

        void onLotteryWon(Gift gift, int anchorIdx);

        void onLotteryMessage(String content);

        void onLotteryReceived(Gift gift, int anchorIdx);

        void onLotteryShare();
    }

    private LotteryListener lotteryListener;

    public void setLotteryListener(LotteryListener listener) {
        lotteryListener = listener;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Requires "data" to be present: a missing argument ends in a NullPointerException at
        // data.values().
        HashMap<Integer, LotteryDrawModel> data = (HashMap<Integer, LotteryDrawModel>) requireArguments().getSerializable("data");
        // "tab" may be absent; null keeps the first row checked.
        Integer tab = (Integer) requireArguments().getSerializable("tab");
        // The row order follows the HashMap's iteration. tab is compared with this row position,
        // not with a lottery id, so tab 2 checks the third row.
        List<LotteryDrawModel> lotteries = new ArrayList<>(data.values());
        String[] items = new String[lotteries.size()];
        int checked = 0;
        for (int i = 0; i < items.length; i++) {
            LotteryDrawModel lottery = lotteries.get(i);
            Gift gift = GiftManager.getInstance().getGift(lottery.getGiftId());
            items[i] = "送 " + (gift != null ? gift.getName() : lottery.getGiftId()) + " 参与，" + lottery.getWinnerCount() + " 人中奖";
            // A tab outside the rows, for example 5 with three rows, matches no i and leaves the
            // first row checked.
            if (tab != null && i == tab) {
                checked = i;
            }
        }
        // A one-element array lets the choice lambda update the pick. It starts at the pre-checked
        // row, so "参与" without a tap uses that row.
        int[] picked = {checked};
        return new AlertDialog.Builder(requireContext())
                .setTitle("抽奖")
                .setSingleChoiceItems(items, checked, (dialog, which) -> picked[0] = which)
                .setPositiveButton("参与", (dialog, which) -> {
                    // An empty list, or a gift GiftManager does not know, sends nothing. The count
                    // sent is always 1.
                    Gift gift = lotteries.isEmpty() ? null : GiftManager.getInstance().getGift(lotteries.get(picked[0]).getGiftId());
                    if (gift != null && lotteryListener != null) {
                        lotteryListener.onLotterySent(gift, 1);
                    }
                })
                .setNeutralButton("分享", (dialog, which) -> {
                    if (lotteryListener != null) {
                        lotteryListener.onLotteryShare();
                    }
                })
                .create();
    }
}
