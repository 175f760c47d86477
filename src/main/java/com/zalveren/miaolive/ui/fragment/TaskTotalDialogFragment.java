/*
 * Lists five fixed tasks and turns the tapped row into one call on the task listener, each leading
 * to the place where that task is done. Nothing is checked about whether a task is already
 * finished; the list is the same every time.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.listener.TaskTotalListener;

/**
 * The user's tasks; picking one goes where it is done.
 */
public class TaskTotalDialogFragment extends BaseDialogFragment {
    private TaskTotalListener taskListener;

    public void setTaskListener(TaskTotalListener listener) {
        taskListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("我的任务")
                .setItems(new String[]{"完善资料", "绑定手机", "送出一个礼物", "实名认证", "首次充值"}, (dialog, which) -> {
                    // With no listener set, a tap only closes the dialog.
                    if (taskListener == null) {
                        return;
                    }
                    // Rows map in order: 0 edit profile, 1 bind phone, 2 send gift, 3 real name.
                    switch (which) {
                        case 0:
                            taskListener.toEditProfile();
                            break;
                        case 1:
                            taskListener.toBindPhone();
                            break;
                        case 2:
                            taskListener.toSendGift();
                            break;
                        case 3:
                            taskListener.toRealName();
                            break;
                        // The last row, index 4 (first recharge), lands here.
                        default:
                            taskListener.toRecharge();
                            break;
                    }
                })
                .create();
    }
}
