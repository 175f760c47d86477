/*
 * Holds a text summary of one anchor's blind box: a level line from room updates and an optional
 * line for the last draw. Both update methods rebuild the shared info text. If the dialog is open,
 * they also replace its message in place. Otherwise the next onCreateDialog starts from the latest
 * text.
 */
package com.zalveren.miaolive.ui.fragment.blindbox;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.NewBlindStruct;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The anchor's blind box: its level and progress as the room reports them, and what was drawn.
 */
public class BlindBoxNewDF extends BaseDialogFragment {
    private final int anchorIdx;
    /**
     * Placeholder shown until the first matching level update arrives.
     */
    private String level = "盲盒准备中";
    private String drawn = "";
    private String info = level;

    public BlindBoxNewDF(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public void updateBlindInfo(NewBlindStruct struct) {
        if (struct.getAnchorIdx() == anchorIdx) {
            level = "盲盒 Lv." + struct.getLevel() + "　进度 " + struct.getProgress() + "/" + struct.getTotal();
            show();
        }
    }

    public void onDraw(BlindBoxDraw draw) {
        // A gift id not found in the gift manager falls back to the raw id in the text.
        Gift gift = GiftManager.getInstance().getGift(draw.getGiftId());
        drawn = "开出 " + (gift != null ? gift.getName() : String.valueOf(draw.getGiftId())) + " × " + draw.getCount();
        show();
    }

    /** The box's level, and under it what was drawn last. */
    private void show() {
        // Keeps info current even while closed, so a dialog built later starts from the latest
        // text; while shown, the message is swapped in place.
        info = drawn.isEmpty() ? level : level + "\n" + drawn;
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).setMessage(info);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("盲盒")
                .setMessage(info)
                .setPositiveButton("知道了", null)
                .create();
    }
}
