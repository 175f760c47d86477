package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a list: pulling down while the given list is at its top fetches page 1
 * again.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnFetchData {
        void onFetchData(int page);
    }

    private RecyclerView recyclerView;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list whose top position decides whether a pull refreshes (it need not be the direct child).
     */
    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnFetchData(OnFetchData fetchData) {
        setOnRefreshListener(() -> fetchData.onFetchData(1));
    }

    @Override
    public boolean canChildScrollUp() {
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
