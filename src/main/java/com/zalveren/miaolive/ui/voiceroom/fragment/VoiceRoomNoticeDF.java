/*
 * Builds an OK-only dialog from the notice held in the activity's RoomViewModel. The notice is
 * read once at creation, so one that arrives while the dialog is open does not update it.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;

/**
 * 语音房公告弹框：房间最近一次广播的公告（1073），没有时说暂无公告。
 */
public class VoiceRoomNoticeDF extends BaseDialogFragment {

    public static VoiceRoomNoticeDF newInstance() {
        return new VoiceRoomNoticeDF();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so it reads the same RoomViewModel that the room screen fills.
        RoomViewModel roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        VoiceRoomNotice notice = roomViewModel.getVoiceNoticeLiveData().getValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.ok, null);
        // With no notice yet, the dialog shows the generic title and the empty-notice text instead
        // of a notice's own title and body.
        if (notice == null) {
            return builder.setTitle(R.string.voice_room_notice).setMessage(R.string.voice_room_notice_empty).create();
        }
        return builder.setTitle(notice.getTitle()).setMessage(notice.getNotice()).create();
    }
}
