/*
 * Turns a Barrage into a type-305 Chat that carries the sender's id, name and photo and the text,
 * and gives it to the room view model. The PublicMessageHelper draws it only if the view model
 * accepts it. The enabled flag gates show, and only the toggle changes it.
 */
package com.zalveren.miaolive.ui.controller;

import android.view.ViewStub;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.voiceroom.fragment.BaseMainRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The room's barrages (paid floating chat lines): shown as chat lines while the barrage switch
 * (inflated from its stub, on at first) is on; switching it tells the listener.
 */
public class BarrageController {
    /** Chat type of a barrage line. */
    private static final int TYPE_BARRAGE = 305;

    private final RoomViewModel roomViewModel;
    private Runnable onBarrageChangeListener;
    /**
     * Starts true to match the toggle, which the constructor checks. With no stub it never
     * changes.
     */
    private boolean enabled = true;

    public BarrageController(FragmentActivity activity, BaseMainRoomFragment fragment, ViewStub stub, RoomViewModel roomViewModel) {
        this.roomViewModel = roomViewModel;
        if (stub != null) {
            // A ViewStub can be inflated only once, so this controller takes the stub for itself.
            CompoundButton toggle = (CompoundButton) stub.inflate();
            toggle.setChecked(true);
            toggle.setOnCheckedChangeListener((button, isChecked) -> {
                enabled = isChecked;
                if (onBarrageChangeListener != null) {
                    // The listener is given no value, only the fact that the switch changed.
                    onBarrageChangeListener.run();
                }
            });
        }
    }

    public void setOnBarrageChangeListener(Runnable listener) {
        this.onBarrageChangeListener = listener;
    }

    public void show(Barrage barrage, PublicMessageHelper messageHelper) {
        if (!enabled || barrage == null) {
            return;
        }
        Chat chat = new Chat();
        chat.setType(TYPE_BARRAGE);
        chat.setFromUserIdx(barrage.getFromIdx());
        chat.setFromUserName(barrage.getFromName());
        chat.setFromHead(barrage.getPhoto());
        chat.setContent(barrage.getContent());
        // With a null helper the chat still goes into the view model but is not drawn here.
        if (roomViewModel.addChat(chat) && messageHelper != null) {
            messageHelper.addChat(chat);
        }
    }
}
