// Stand-in for the XRefreshView pull-to-refresh layout (not served by the Maven registry). It wraps
// one content view given in the layout: pulling down from the top refreshes, pulling up at the
// bottom (or reaching the bottom of an XScrollView, with auto load-more) loads more, until the
// caller stops them; setLoadComplete(true) ends loading more until it is set back to false.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends LinearLayout {
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private View header;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadMore;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loadingMore;
    private float downX;
    private float downY;
    private int drag = DRAG_NONE;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, lp);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Horizontal drags are always left to the content here, so there is nothing to switch. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loadingMore = false;
        }
    }

    public void stopRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void setOnAbsListViewScrollListener(final AbsListView.OnScrollListener scrollListener) {
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(scrollListener);
        } else if (content instanceof RecyclerView) {
            // RecyclerView's scroll states (idle 0, dragging 1, settling 2) match AbsListView's.
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrollListener.onScrollStateChanged(null, newState);
                }
            });
        }
    }

    public void setOnScrollViewScrollListener(XScrollView.OnScrollListener scrollListener) {
        if (content instanceof XScrollView) {
            ((XScrollView) content).setScrollListener(scrollListener);
        }
    }

    void onContentBottom() {
        if (autoLoadMore) {
            loadMore(true);
        }
    }

    private void refresh() {
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    private void loadMore(boolean silence) {
        if (loadingMore || loadComplete || refreshing) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(silence);
        }
    }

    /** Starts a drag once a vertical move passes the slop where the content can scroll no further. */
    private void trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            drag = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == DRAG_NONE && content != null) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
                return;
            }
            if (dy > 0 && !refreshing && !content.canScrollVertically(-1)) {
                drag = DRAG_DOWN;
            } else if (dy < 0 && pullLoadEnable && !loadingMore && !loadComplete
                    && !content.canScrollVertically(1)) {
                drag = DRAG_UP;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (drag != DRAG_NONE) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE) {
                    content.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && drag == DRAG_DOWN && dy >= pullDistance) {
                        refresh();
                    } else if (released && drag == DRAG_UP && -dy >= pullDistance) {
                        loadMore(false);
                    }
                }
                drag = DRAG_NONE;
                break;
        }
        return true;
    }
}
