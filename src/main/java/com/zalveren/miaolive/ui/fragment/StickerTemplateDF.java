/*
 * Offers face, gesture or no sticker and switches the parent's top layer to match the pick.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.live.TopLayerFragment;

/**
 * The anchor picks a sticker to show over his live picture, or takes them off.
 */
public class StickerTemplateDF extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("贴纸")
                .setItems(new String[]{"脸部贴纸", "手势贴纸", "取下贴纸"}, (dialog, which) -> {
                    // Works only when shown as a child of a MainDialogFragment, since the parent
                    // is required and cast to that type.
                    TopLayerFragment topLayer = ((MainDialogFragment) requireParentFragment()).getTopLayerFragment();
                    // Exactly one flag at most turns on per pick: row 0 shows face only, row 1
                    // gesture only, and row 2 clears both.
                    topLayer.setFaceStickerVisible(which == 0);
                    topLayer.setGestureStickerVisible(which == 1);
                })
                .create();
    }
}
