// Stand-in for XRefreshView's scroll view (XRefreshView is not served by the Maven registry): a
// ScrollView that reports its scroll state (0 idle, 1 touch scroll) and whether it has reached the
// bottom, and tells an enclosing XRefreshView when it gets there.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener scrollListener;

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (scrollListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                scrollListener.onScrollStateChanged(this, 1, !canScrollVertically(1));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollListener.onScrollStateChanged(this, 0, !canScrollVertically(1));
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
        if (t > oldt && !canScrollVertically(1) && getParent() instanceof XRefreshView) {
            ((XRefreshView) getParent()).onContentBottom();
        }
    }
}
