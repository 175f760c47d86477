/*
 * Asks the viewer to follow the anchor whose id is stored in the arguments. The positive button
 * reuses AutoFollowDF.follow with this fragment as owner.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * Nudges a new viewer to follow the anchor he has watched for a minute.
 */
public class PokeAnchorDF extends BaseDialogFragment {

    public static PokeAnchorDF newInstance(int anchorIdx) {
        PokeAnchorDF fragment = new PokeAnchorDF();
        Bundle args = new Bundle();
        args.putInt("anchorIdx", anchorIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read once when the dialog is built and captured by the lambda. The id survives
        // recreation because it is kept in the arguments.
        int anchorIdx = requireArguments().getInt("anchorIdx");
        return new AlertDialog.Builder(requireContext())
                .setMessage("主播戳了你一下，关注主播不错过每一场直播吧")
                .setPositiveButton("关注", (dialog, which) -> AutoFollowDF.follow(this, anchorIdx, true))
                .setNegativeButton("以后再说", null)
                .create();
    }
}
