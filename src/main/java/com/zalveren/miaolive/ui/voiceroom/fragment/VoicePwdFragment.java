/*
 * Shows a password form and, on OK, asks the hosting RoomActivity to enter the room again with
 * that password. The room and server ids come from the activity-scoped RoomViewModel. The fragment
 * casts its activity, so it works only inside RoomActivity.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * 语音房密码输入：房间要密码时（31003 结果 3）盖在房间上，带着密码重新进房，取消就离开房间。
 */
public class VoicePwdFragment extends Fragment {

    public static VoicePwdFragment newInstance() {
        return new VoicePwdFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_voice_pwd, container, false);
        EditText pwdInput = view.findViewById(R.id.et_voice_pwd);
        view.findViewById(R.id.btn_voice_pwd_ok).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, and a blank entry is ignored without any message.
            String pwd = pwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            RoomViewModel roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
            ((RoomActivity) requireActivity()).enterRoom(roomViewModel.getRoomId(), roomViewModel.getServerId(), 2, pwd);
        });
        // Cancel finishes the whole activity rather than just removing the fragment.
        view.findViewById(R.id.btn_voice_pwd_cancel).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
