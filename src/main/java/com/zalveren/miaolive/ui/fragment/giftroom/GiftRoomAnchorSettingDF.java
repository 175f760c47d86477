/*
 * Shows the anchor a one-button summary of the room's lock state, read from the activity-scoped
 * RoomViewModel, and runs an optional callback whenever the dialog goes away. The message is built
 * once in onCreateDialog. The button only closes the dialog, which then passes through onDismiss
 * and the callback.
 */
package com.zalveren.miaolive.ui.fragment.giftroom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The anchor's gift-room settings: the gift and count a viewer sends to watch, and how long the
 * room stays locked.
 */
public class GiftRoomAnchorSettingDF extends BaseDialogFragment {
    /**
     * Optional; when null, nothing extra runs on dismiss.
     */
    private Function0<Unit> onDismissCallback;

    public static GiftRoomAnchorSettingDF newInstance() {
        return new GiftRoomAnchorSettingDF();
    }

    public void setOnDismissCallback(Function0<Unit> callback) {
        onDismissCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view model comes from the activity's provider, so this reads the same lock state the
        // room screen holds, not a fresh instance.
        LockRoom lockRoom = new ViewModelProvider(requireActivity()).get(RoomViewModel.class).getLockRoom();
        // A missing lock and a duration of zero or less both give the "not open" text. Otherwise
        // gift 12, count 5 and duration 90 give "礼物 12 × 5，剩余 90 秒". The duration is shown as
        // stored and does not count down while the dialog is open.
        String state = lockRoom == null || lockRoom.getDuration() <= 0 ? "礼物房未开启"
                : "礼物 " + lockRoom.getGiftId() + " × " + lockRoom.getGiftNumber() + "，剩余 " + lockRoom.getDuration() + " 秒";
        return new AlertDialog.Builder(requireContext())
                .setTitle("礼物房设置")
                .setMessage(state)
                .setPositiveButton("知道了", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs before the callback, so the callback sees the fragment already
        // dismissed.
        super.onDismiss(dialog);
        if (onDismissCallback != null) {
            onDismissCallback.invoke();
        }
    }
}
