/*
 * Reads the room's running game from the activity-scoped RoomViewModel. With no game, it shows a
 * one-button notice. Otherwise "加入" marks the game as a half-screen voice game, wraps it with the
 * room id in an OpenGame, and hands that to RoomActivity.openGame.
 */
package com.zalveren.miaolive.ui.fragment.roomGame;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.model.NewVoiceGame;
import com.zalveren.miaolive.model.event.OpenGame;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * The voice room's game: the one running in the room, to join as a player.
 */
public class VoiceGameListDF extends BaseDialogFragment {

    public static VoiceGameListDF newInstance(boolean asPlayer) {
        return new VoiceGameListDF();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        RoomViewModel room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        // Read once, when the dialog is created; a game that starts later is not seen by an open
        // dialog.
        NewVoiceGame game = room.getRoomRunningGame();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle("房间游戏");
        if (game == null) {
            return builder.setMessage("房间里还没有进行中的游戏").setPositiveButton("知道了", null).create();
        }
        return builder.setMessage(game.getGame_name())
                .setPositiveButton("加入", (dialog, which) -> {
                    // This changes the game object the view model holds, so the type stays set on
                    // it after joining.
                    game.setGameType(GameFragment.GameType.VOICE_HALF_GAME);
                    OpenGame openGame = new OpenGame(0);
                    openGame.setGame(game);
                    // The join path needs the host activity to be a RoomActivity, which is cast
                    // just below.
                    openGame.setRoomId(room.getRoomId());
                    ((RoomActivity) requireActivity()).openGame(openGame);
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
