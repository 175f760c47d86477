package com.zalveren.miaolive.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ShareHelper;

/**
 * The room's share sheet: one button per platform (WeChat, Moments, QQ, QZone, Weibo, Facebook,
 * LINE); a tap fetches the room's share card and shares its link there. It also shows the share
 * task's progress.
 */
public class ShareBottomDialogFragment extends BaseDialogFragment {
    private static final int[] PLATFORM_BUTTONS = {R.id.share_wechat, R.id.share_moments, R.id.share_qq,
            R.id.share_qzone, R.id.share_weibo, R.id.share_facebook, R.id.share_line};
    private final int type;
    private final int id;
    private TextView taskText;

    /**
     * Sharing the live room being watched (the anchor's room is the app's current anchor).
     */
    public ShareBottomDialogFragment(int anchorId) {
        this(0, anchorId);
    }

    /**
     * @param type the room kind (0 live, 7 voice)
     * @param id   the voice room's id; for the live room the watched anchor's idx
     */
    public ShareBottomDialogFragment(int type, int id) {
        this.type = type;
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_bottom_dialog, container, false);
        taskText = view.findViewById(R.id.tv_share_task);
        for (int i = 0; i < PLATFORM_BUTTONS.length; i++) {
            final int platform = i + 1;
            view.findViewById(PLATFORM_BUTTONS[i]).setOnClickListener(v -> share(platform));
        }
        view.findViewById(R.id.btn_share_cancel).setOnClickListener(v -> dismiss());
        refresh();
        return view;
    }

    /**
     * Shows the share task's progress again ("x/y"), or hides it when there is no task.
     */
    public void refresh() {
        if (taskText == null) {
            return;
        }
        ShareTask task = ShareTaskManager.getInstance().getShareTask();
        if (task == null) {
            taskText.setVisibility(View.GONE);
        } else {
            taskText.setText(getString(R.string.share_task_progress, task.getSharedCount(), task.getTotalCount()));
            taskText.setVisibility(View.VISIBLE);
        }
    }

    private void share(int platform) {
        int userIdx = User.get().getIdx();
        // The live link names the anchor's room and server as the live room's own share does; the
        // voice link names the room kind instead.
        Anchor anchor = type == 0 ? AppHolder.getInstance().getCurrentAnchor() : null;
        int roomId = anchor != null ? anchor.getRoomId() : id;
        String tail = anchor != null ? "&serverid=" + anchor.getServerId() : "&type=" + type;
        LiveApi.getShareInfo(roomId, userIdx).to(RxLife.toMain(this)).subscribe(share -> {
            String url = share.getLinkURL() + "?Idx=" + roomId + "&UserIdx=" + userIdx
                    + "&shareuseridx=" + userIdx + tail;
            ShareHelper.INSTANCE.share(requireActivity(), platform, share, url);
            dismiss();
        }, Throwable::printStackTrace);
    }
}
