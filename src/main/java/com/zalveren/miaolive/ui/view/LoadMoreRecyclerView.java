package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks for more rows when it is scrolled to its end while not already loading; the
 * caller ends loading with setLoading(false).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        /**
         * @return true when a load started (the list then counts as loading)
         */
        boolean onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !loading && loadMoreListener != null && !canScrollVertically(1)) {
            loading = loadMoreListener.onLoadMore();
        }
    }
}
