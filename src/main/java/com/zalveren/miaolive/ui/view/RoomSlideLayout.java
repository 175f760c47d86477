package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tg.base.model.Anchor;

import java.util.ArrayList;
import java.util.List;

/**
 * The room screen's root: a vertical swipe moves to the next (up) or previous (down) room of the
 * anchors it holds. The content follows the finger; a swipe longer than a quarter of the height
 * that the listener allows changes the index and tells the listener, anything else springs back.
 */
public class RoomSlideLayout extends FrameLayout {

    public interface OnSlideListener {
        /**
         * Asked when a swipe starts; false keeps the room in place.
         */
        boolean canSlide();

        /**
         * The swipe moved to the anchor at this index.
         */
        void onSlide(int index);
    }

    private final List<Anchor> anchors = new ArrayList<>();
    private final int touchSlop;
    private int anchorIndex;
    private OnSlideListener listener;
    private float downY;
    private boolean dragging;

    public RoomSlideLayout(Context context) {
        this(context, null);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnchors(List<Anchor> anchors) {
        this.anchors.clear();
        if (anchors != null) {
            this.anchors.addAll(anchors);
        }
    }

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the content back in place and drops a swipe in progress (e.g. when a dialog takes over).
     */
    public void restore() {
        dragging = false;
        setContentOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsSwipe(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsSwipe(ev);
                }
                if (dragging) {
                    setContentOffset(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean swiped = dragging && Math.abs(dy) > getHeight() / 4f;
                int target = dy < 0 ? anchorIndex + 1 : anchorIndex - 1;
                restore();
                if (swiped && target >= 0 && target < anchors.size()) {
                    anchorIndex = target;
                    listener.onSlide(target);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                restore();
                break;
        }
        return true;
    }

    private boolean startsSwipe(MotionEvent ev) {
        return Math.abs(ev.getY() - downY) > touchSlop && anchors.size() > 1
                && listener != null && listener.canSlide();
    }

    private void setContentOffset(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(dy);
        }
    }
}
