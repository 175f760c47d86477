/*
 * Builds a plain confirm dialog whose positive button opens FansGuardActivity with the anchor id
 * as the "anchorIdx" extra; the negative button only closes it. The id comes from the fragment
 * arguments, or else from the activity's shared RoomViewModel.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Invites the user into an anchor's fans group (the watched anchor when none is given) and leads
 * to the fans-group page.
 */
public class JoinFansGroupDF extends BaseDialogFragment {

    public static JoinFansGroupDF newInstance() {
        return new JoinFansGroupDF();
    }

    /**
     * Keeping the id in the arguments lets it survive the fragment being recreated.
     */
    public static JoinFansGroupDF newInstance(int anchorIdx) {
        JoinFansGroupDF fragment = new JoinFansGroupDF();
        Bundle args = new Bundle();
        args.putInt("anchorIdx", anchorIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the factory that takes an id sets arguments. The no-argument factory falls back to
        // the watched anchor, so the hosting activity must provide a RoomViewModel. An id of 0
        // passes an extra that FansGuardActivity ignores.
        int anchorIdx = getArguments() != null ? getArguments().getInt("anchorIdx")
                : new ViewModelProvider(requireActivity()).get(RoomViewModel.class).getWatchAnchorId();
        return new AlertDialog.Builder(requireContext())
                .setMessage("加入主播的粉丝团，点亮专属粉丝勋章")
                .setPositiveButton("去加入", (dialog, which) ->
                        startActivity(new Intent(requireActivity(), FansGuardActivity.class).putExtra("anchorIdx", anchorIdx)))
                .setNegativeButton("取消", null)
                .create();
    }
}
