/*
 * Builds a one-button notice from the "data" argument.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.io.Serializable;

/**
 * The anchor's lottery being drawn (argument "data"): how many win.
 */
public class DrawLotteryDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Serializable data = requireArguments().getSerializable("data");
        // The instanceof check covers a missing argument as well as another type; both fall back
        // to the general "anchor is drawing" text. A winner count of 3 gives "开奖啦，本轮 3 人中奖".
        String message = data instanceof LotteryDrawModel
                ? "开奖啦，本轮 " + ((LotteryDrawModel) data).getWinnerCount() + " 人中奖" : "主播正在开奖";
        return new AlertDialog.Builder(requireContext())
                .setTitle("抽奖")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .create();
    }
}
