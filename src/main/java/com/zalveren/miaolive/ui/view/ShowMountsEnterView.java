package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The "X entered the room" banner: it slides in from the right, stays two seconds and slides out;
 * users entering meanwhile wait their turn.
 */
public class ShowMountsEnterView extends FrameLayout {
    private final Queue<String> pending = new ArrayDeque<>();
    private final TextView enterText;
    private boolean showing;

    public ShowMountsEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_mounts_enter_content, this);
        enterText = findViewById(R.id.tv_mounts_enter);
        enterText.setVisibility(GONE);
    }

    /**
     * @param anchorIdx the room anchor's idx; the anchor is announced as such
     */
    public void show(RoomUser user, int anchorIdx) {
        pending.add(getContext().getString(user.getIdx() == anchorIdx ? R.string.mounts_enter_anchor
                : R.string.mounts_enter, user.getNickname()));
        if (!showing) {
            showNext();
        }
    }

    /**
     * Whether a banner is on its way across now.
     */
    public boolean isShowFull() {
        return showing;
    }

    /**
     * Goes on with the users still waiting, if no banner is running.
     */
    public void showFullEnter() {
        if (!showing) {
            showNext();
        }
    }

    public void destroy() {
        pending.clear();
        enterText.animate().cancel();
        showing = false;
    }

    private void showNext() {
        String text = pending.poll();
        if (text == null) {
            showing = false;
            enterText.setVisibility(GONE);
            return;
        }
        showing = true;
        enterText.setText(text);
        enterText.setVisibility(VISIBLE);
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        enterText.setTranslationX(width);
        enterText.animate().translationX(0).setDuration(500).withEndAction(() ->
                enterText.animate().translationX(-width).setStartDelay(2000).setDuration(500)
                        .withEndAction(() -> {
                            enterText.animate().setStartDelay(0);
                            showNext();
                        }).start()).start();
    }
}
