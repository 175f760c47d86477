/*
 * Offers two choices in an AlertDialog list and passes the pick to the parent fragment as a show
 * or hide flag for the face sticker.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The anchor's beauty stickers: a face sticker over his picture, or none.
 */
public class BeautyStickerDF extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The first item (which 0) shows the sticker and the second hides it. The dialog must be a
        // child of a TopLayerFragment: requireParentFragment throws without a parent, and the cast
        // fails under any other parent.
        return new AlertDialog.Builder(requireContext())
                .setTitle("美颜贴纸")
                .setItems(new String[]{"戴上贴纸", "取下贴纸"}, (dialog, which) ->
                        ((TopLayerFragment) requireParentFragment()).setFaceStickerVisible(which == 0))
                .create();
    }
}
