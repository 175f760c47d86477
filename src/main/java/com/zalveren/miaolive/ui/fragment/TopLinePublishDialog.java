/*
 * Shows a text box, titled with the next top line price when known. On publish, it sends the text
 * with the user's idx and the room id to the server. A failure shows its message as a toast; a
 * success changes nothing on screen.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Publishes the user's own top line in the room at the current price.
 */
public class TopLinePublishDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Null when the arguments hold no "topLineData" entry; the title then leaves off the
        // price.
        TopLineStruct topLine = (TopLineStruct) requireArguments().getSerializable("topLineData");
        EditText content = new EditText(requireContext());
        content.setHint("写下你的头条");
        // The room id is read once, from the activity-scoped room model, when the dialog is built.
        int roomId = new ViewModelProvider(requireActivity()).get(RoomViewModel.class).getRoomId();
        return new AlertDialog.Builder(requireContext())
                .setTitle("上头条" + (topLine != null ? "（" + topLine.getNextCost() + " 喵币）" : ""))
                .setView(content)
                .setPositiveButton("发布", (dialog, which) -> {
                    String text = content.getText().toString();
                    // Empty text sends nothing, but the dialog still closes as a positive button
                    // does.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // Bound to the activity rather than this fragment, because the dialog closes
                    // as soon as the button is tapped; results arrive on the main thread.
                    LiveApi.publishTopLine(User.get().getIdx(), roomId, text)
                            .to(RxLife.toMain(requireActivity()))
                            .subscribe(result -> {
                            }, throwable -> ToastUtils.showToast(throwable.getMessage()));
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
