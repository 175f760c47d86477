/*
 * Builds a one-button notice from the LockRoomInfo handed to newInstance.
 */
package com.zalveren.miaolive.ui.fragment.giftroom;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * Tells a viewer the room is a gift room: which gift, how many, to go on watching.
 */
public class GiftRoomUserDF extends BaseDialogFragment {
    private LockRoomInfo info;

    public static GiftRoomUserDF newInstance(LockRoomInfo info, String anchorPhoto) {
        GiftRoomUserDF fragment = new GiftRoomUserDF();
        // The info is kept only in this field, not in the arguments bundle, and onCreateDialog
        // needs it to be non-null.
        fragment.info = info;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Gift id 7 and count 3 give "送出礼物 7 × 3 即可继续观看". The raw gift id is shown, not a gift
        // name.
        return new AlertDialog.Builder(requireContext())
                .setTitle("礼物房")
                .setMessage("送出礼物 " + info.getGiftId() + " × " + info.getGiftNumber() + " 即可继续观看")
                .setPositiveButton("知道了", null)
                .create();
    }
}
