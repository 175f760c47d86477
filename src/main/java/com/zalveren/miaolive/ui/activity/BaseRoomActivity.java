package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the room screen: the room's model and fragments, the room socket's messages handed
 * to the room that shows, room changes asked for by other screens, and leaving the room.
 */
public abstract class BaseRoomActivity extends BaseActivity {
    public RoomViewModel liveRoom;
    public ArrayList<Anchor> anchorList = new ArrayList<>();
    public RoomSlideLayout roomSlideLayout;
    public LiveBroadcastFragment liveBroadcastFragment;
    public VoiceRoomFragment voiceFragment;
    public ChatRoomFragment chatRoomFragment;
    /**
     * True from a room change until the socket enter for the new room has gone out.
     */
    public boolean isTransfering;
    /**
     * The user a wormhole travel goes to once the live room is entered; 0 for none.
     */
    public int transferUserIdx;
    public AlertDialog rechargeDialog;
    private int roomType;

    public abstract void switchRoom(int currentType, Anchor anchor);

    public abstract void handleErrorMessage(Parameter parameter);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBusRegister();
    }

    /**
     * A viewer's first live room is entered here, once the subclass has set it up; rooms of
     * other types and later rooms are entered where they are built.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Anchor anchor = liveRoom == null ? null : liveRoom.getAnchor();
        if (roomType == 0 && anchor != null && !liveRoom.isLive()) {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        }
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void removeFragment(Class<? extends Fragment> fragmentClass) {
        removeFragment(getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()));
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Out of a room the user is online in the hall again, until the next room answers the enter.
     */
    public void online() {
        AppHolder.getInstance().setEnterRoom(false);
    }

    public void closeRoom() {
        closeRoom(true);
    }

    /**
     * Leaves the room and closes the screen; false leaves the socket alone (the server has
     * already put the user out).
     */
    public void closeRoom(boolean exitRoom) {
        if (exitRoom) {
            if (roomType == 0) {
                BaseSocket.getInstance().exitRoom();
            } else {
                BaseSocket.getInstance().exitRoom(roomType);
            }
        }
        online();
        finish();
    }

    /**
     * Hands a server notice that changes the room's view to the live room's overlay or to the
     * voice room.
     */
    public void handlerUpdateRoomUI(int what, String data) {
        if (liveBroadcastFragment != null && liveBroadcastFragment.getMainDialogFragment() != null) {
            liveBroadcastFragment.getMainDialogFragment().handleMessage(what, data);
        } else if (voiceFragment != null && voiceFragment.isAdded()) {
            voiceFragment.onMessage(what, data);
        }
    }

    public void JumpToTouristBindPage() {
        TouristBindDialogFragment.showDialog(this, true);
    }

    /**
     * Plays a big gift's animation over the room; one player queues the gifts that come while it
     * plays.
     */
    public void showSVGAGift(Gift gift) {
        String tag = SVGAAnimFragment.class.getSimpleName();
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        if (shown instanceof SVGAAnimFragment && shown.isAdded()) {
            ((SVGAAnimFragment) shown).addGift(gift);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, SVGAAnimFragment.newInstance(gift), tag)
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom event) {
        isTransfering = true;
        switchRoom(roomType, event.getAnchor());
    }

    /**
     * An error message goes to handleErrorMessage; every other message to the room that shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage message) {
        if (message.getMsgType() == 20002) {
            handleErrorMessage((Parameter) message.getMsgContent());
        } else if (liveBroadcastFragment != null && liveBroadcastFragment.isAdded()) {
            liveBroadcastFragment.onRoomMessage(message);
        } else if (chatRoomFragment != null && chatRoomFragment.isAdded()) {
            chatRoomFragment.onRoomMessage(message);
        } else if (voiceFragment != null && voiceFragment.isAdded()) {
            voiceFragment.onMessage(message.getMsgType(), message.getMsgContent());
        }
    }
}
