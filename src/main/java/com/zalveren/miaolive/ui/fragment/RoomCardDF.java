package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's card: its name and its guards; tapping a guard hands him to the listener.
 */
public class RoomCardDF extends BaseDialogFragment {

    public interface OnUserClickListener {
        void onUserClick(GuardBean bean);
    }

    private OnUserClickListener onUserClickListener;
    private final List<GuardBean> guards = new ArrayList<>();

    public static RoomCardDF newInstance() {
        return new RoomCardDF();
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        RoomViewModel room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(room.getRoomName())
                .setItems(new String[0], null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (onUserClickListener != null) {
                onUserClickListener.onUserClick(guards.get(position));
            }
            dismiss();
        });
        LiveApi.getGuardListInfo(room.getWatchAnchorId(), 3)
                .to(RxLife.toMain(this))
                .subscribe(info -> {
                    guards.clear();
                    if (info.getResult() != null) {
                        guards.addAll(info.getResult());
                    }
                    List<String> names = new ArrayList<>();
                    for (GuardBean guard : guards) {
                        names.add(guard.getNickname());
                    }
                    dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(requireContext(),
                            android.R.layout.simple_list_item_1, names));
                }, throwable -> {
                });
        return dialog;
    }
}
