package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.model.User;

/**
 * Congratulates the user on his new level; type 1 is shown in a room as he levels up, 0 when he
 * opens it himself.
 */
public class UpLevelRewardDf extends BaseDialogFragment {

    public void showWithType(FragmentManager manager, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        showDialog(manager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        boolean levelUp = requireArguments().getInt("type") == 1;
        return new AlertDialog.Builder(requireContext())
                .setTitle(levelUp ? "恭喜升级" : "等级奖励")
                .setMessage("当前等级 " + User.get().getLevel() + "，升级奖励已发放到背包")
                .setPositiveButton("知道了", null)
                .create();
    }
}
