package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.controller.ChatController;
import com.zalveren.miaolive.ui.controller.GiftComboController;
import com.zalveren.miaolive.ui.controller.GiftSendController;
import com.zalveren.miaolive.ui.controller.LiveInputController;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.AccountUtils2;

/**
 * Base of the live room's top layer: the overlay's views, controllers and room state that the
 * popup, handler and click layers above it share.
 */
public abstract class TopBaseFragment extends BaseFragment {
    /**
     * Where the share being shown was opened from; 6 is the live room's top layer, the only source
     * whose share result LiveBroadcastFragment reports to the room.
     */
    public static int shareFrom;

    protected RoomViewModel currentRoom;
    protected boolean destroyed;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected View rootView;
    protected View overlayLayout;
    protected LiveChatView chatLayout;
    protected LiveChatAdapter chatAdapter;
    protected TextView countView;
    protected View bottomBar;
    protected View menuLayout;
    protected View actionLayout;
    protected View inputLayout;
    protected EditText inputEdit;
    protected VoiceRoomSoftInputLayout inputView;
    protected boolean keyboardShown;
    protected View tipView;
    protected View stubView;
    protected View starLevelView;
    protected View starBadge;
    protected View followButton;
    protected CircleImageView guardHead;
    protected GiftChannelLayout giftContainer;
    protected int screenOffsetY;
    protected RoomUser selectedUser;
    protected PkInvite pkInvite;
    protected ChatController chatController;
    protected LiveInputController liveInputController;
    protected GiftComboController giftComboController;
    protected GiftSendController giftSendController;
    protected ShareBottomDialogFragment shareDialog;
    protected ShowMountsEnterView showFullEnterView;
    protected AudioRecordButton audioRecordButton;

    /**
     * The panel under the bottom bar that steps aside while a popup is open.
     */
    public interface BottomPanel {
        View getPanelView();

        void hidePanel();

        void onPopupShown(int state);

        void onPopupHidden();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentRoom = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The live room's top layer has no bottom panel; a layer that has one returns it.
     */
    protected BottomPanel getBottomPanel() {
        return null;
    }

    /**
     * The room's main dialog, which holds this layer.
     */
    protected MainDialogFragment getMainDialogFragment() {
        return (MainDialogFragment) getParentFragment();
    }

    /**
     * The keyboard goes down before a popup opens over the input.
     */
    protected void prepareShowPopup() {
        if (keyboardShown) {
            AccountUtils2.hideKeyboard(inputView);
        }
    }

    protected void openRecharge() {
        onRechargeRequested();
    }

    /**
     * Nothing to refresh in the live room when the task dialog closes.
     */
    protected void onTaskDialogDismiss() {
    }

    public abstract void onRechargeRequested();

    protected abstract void dismissGiftPanel(boolean keepPopupState);

    protected abstract void handleItemSelected(int position);
}
