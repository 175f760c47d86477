package com.zalveren.miaolive.ui.fragment.guard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The guard seat: the anchor's (argument "useridx") guards; the top guard's picture goes to the
 * image listener for the seat, and tapping a guard opens his card.
 */
public class GuardSeatDialogFragment extends BaseDialogFragment {

    public interface ImageListener {
        void onImage(String url);
    }

    private final List<GuardBean> guards = new ArrayList<>();
    private LiveInputController.RoomPopupListener listener;
    private ImageListener imageListener;

    public static GuardSeatDialogFragment newInstance(Bundle args) {
        GuardSeatDialogFragment fragment = new GuardSeatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(LiveInputController.RoomPopupListener listener) {
        this.listener = listener;
    }

    public void setImageListener(ImageListener listener) {
        imageListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("守护席位")
                .setItems(new String[0], null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.showUserCard(guards.get(position).getUseridx());
            }
            dismiss();
        });
        LiveApi.getGuardListInfo(requireArguments().getInt("useridx"), 3)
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
                    if (!guards.isEmpty() && imageListener != null) {
                        imageListener.onImage(guards.get(0).getSmallpic());
                    }
                }, throwable -> {
                });
        return dialog;
    }
}
