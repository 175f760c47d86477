/*
 * Lists an anchor's guards fetched through LiveApi and lets the user tap one. onCreateDialog reads
 * the anchor idx from the "useridx" argument and passes two callbacks to guardList. A tap opens
 * that guard's user card through the RoomPopupListener. The loaded list hands the first guard's
 * small picture to the ImageListener. guardList is public and static and takes its owner
 * DialogFragment, so it builds the same list for any owner with its own title and callbacks.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The guard seat: the anchor's (argument "useridx") guards; the top guard's picture goes to the
 * image listener for the seat, and tapping a guard opens his card.
 */
public class GuardSeatDialogFragment extends BaseDialogFragment {

    /**
     * Receives the small picture URL of the first guard in the loaded list.
     */
    public interface ImageListener {
        void onImage(String url);
    }

    /**
     * Both listeners are optional; when one is null, the tap or the load does nothing through it.
     */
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
        // getInt returns 0 when "useridx" is absent.
        return guardList(this, "守护席位", requireArguments().getInt("useridx"), guard -> {
            if (listener != null) {
                listener.showUserCard(guard.getUseridx());
            }
        }, guards -> {
            // An empty list leaves the seat's image as it was.
            if (!guards.isEmpty() && imageListener != null) {
                imageListener.onImage(guards.get(0).getSmallpic());
            }
        });
    }

    /**
     * A dialog of the owner's with this title, listing the anchor's guards by name once they load
     * (onLoad gets them then); a tapped guard goes to onTap and the dialog closes.
     */
    public static AlertDialog guardList(DialogFragment owner, String title, int anchorIdx,
                                        Consumer<GuardBean> onTap, Consumer<List<GuardBean>> onLoad) {
        // Shared by the click listener and the subscription. A click position indexes into this
        // list, so it must hold the guards in the same order as the adapter's names.
        List<GuardBean> guards = new ArrayList<>();
        // An empty, non-null item array still makes the AlertDialog set up its ListView, which
        // getListView needs below. The real names arrive later through a new adapter.
        AlertDialog dialog = new AlertDialog.Builder(owner.requireContext())
                .setTitle(title)
                .setItems(new String[0], null)
                .create();
        // This replaces the dialog's own item handling, so the dialog does not close by itself.
        // owner.dismiss closes it after onTap has run.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            onTap.accept(guards.get(position));
            owner.dismiss();
        });
        // RxLife.toMain delivers the result on the main thread, tied to the owner's lifecycle, so
        // the callback can touch the list view.
        LiveApi.getGuardListInfo(anchorIdx, 3)
                .to(RxLife.toMain(owner))
                .subscribe(info -> {
                    // Clearing first keeps a repeated delivery from doubling the list.
                    guards.clear();
                    // A null result leaves the list empty, and onLoad still runs with it.
                    if (info.getResult() != null) {
                        guards.addAll(info.getResult());
                    }
                    List<String> names = new ArrayList<>();
                    for (GuardBean guard : guards) {
                        names.add(guard.getNickname());
                    }
                    dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(owner.requireContext(),
                            android.R.layout.simple_list_item_1, names));
                    onLoad.accept(guards);
                }, throwable -> {
                });
        // Returned before the request finishes, so the list starts out empty.
        return dialog;
    }
}
