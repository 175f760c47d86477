/*
 * Builds the anchor's pre-live dialog in code: a radio group of share targets, a location
 * checkbox, and start, beauty and leave buttons. Start and leave report through LiveCallback.
 * Beauty asks LiveBroadcastFragment, found in the same fragment manager, to show its beauty
 * dialog. While that dialog is up, hideContent hides this one. When it closes, onDismiss shows
 * this one again without rebuilding it, so the choices made are kept.
 */
package com.zalveren.miaolive.live;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tg.base.model.Anchor;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.base.PopupEventListener;
import com.zalveren.miaolive.listener.LiveCallback;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;

/**
 * The anchor's setup before going live: where to share the start, whether to show his location,
 * beauty; start or leave. It steps aside while the beauty dialog is open.
 */
public class LiveDialogFragment extends BaseDialogFragment implements PopupEventListener {
    /**
     * Share targets as ShareHelper numbers them: 0 none, 1 WeChat, 2 moments, 3 QQ, 4 QZone, 5 Weibo.
     */
    private static final int[] SHARE_TEXTS = {R.string.live_share_none, R.string.live_share_wechat,
            R.string.live_share_moments, R.string.live_share_qq, R.string.live_share_qzone, R.string.live_share_weibo};
    /**
     * May stay null. Both buttons then close the dialog without reporting anything.
     */
    private LiveCallback liveCallback;

    public void setLiveCallback(LiveCallback callback) {
        liveCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back and outside taps cannot close it, so the anchor has to press start or leave.
        setCancelable(false);
        // Read from the "anchor" argument. requireArguments throws if no arguments were set. A
        // missing anchor only changes the title to the default string.
        Anchor anchor = requireArguments().getParcelable("anchor");
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        RadioGroup share = new RadioGroup(requireContext());
        for (int i = 0; i < SHARE_TEXTS.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            // Ids run from 1 to 6 in SHARE_TEXTS order; onStartLive subtracts 1 to get the share
            // number. Example: the Weibo button, index 5, gets id 6 and sends 5.
            button.setId(i + 1);
            button.setText(SHARE_TEXTS[i]);
            share.addView(button);
        }
        // Id 1 is the first entry, "none", so the default share number is 0.
        share.check(1);
        CheckBox location = new CheckBox(requireContext());
        location.setText(R.string.live_show_location);
        content.addView(share);
        content.addView(location);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(anchor != null ? anchor.getAnchorName() : getString(R.string.live_start_title))
                .setView(content)
                .setPositiveButton(R.string.live_start, (d, which) -> {
                    if (liveCallback != null) {
                        liveCallback.onStartLive(share.getCheckedRadioButtonId() - 1, location.isChecked());
                    }
                })
                .setNeutralButton(R.string.live_beauty, null)
                .setNegativeButton(R.string.live_leave, (d, which) -> {
                    if (liveCallback != null) {
                        liveCallback.onCloseRoom();
                    }
                })
                .create();
        // The beauty button keeps the setup open (hidden while the beauty dialog shows).
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
            // Found by the tag of its simple class name. If no such fragment is in the parent
            // manager, the tap does nothing.
            LiveBroadcastFragment live = (LiveBroadcastFragment) getParentFragmentManager()
                    .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
            if (live != null) {
                live.showBeautyDialog();
            }
        }));
        return dialog;
    }

    /**
     * hide keeps the dialog and its views alive, unlike dismiss, so show can bring back the same
     * choices.
     */
    public void hideContent() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * The beauty dialog closed: the setup comes back.
     */
    @Override
    public void onDismiss(String tag) {
        // The tag is not checked: any popup reported as closed brings the setup back. Once the
        // dialog is gone, getDialog is null and nothing happens.
        if (getDialog() != null) {
            getDialog().show();
        }
    }
}
