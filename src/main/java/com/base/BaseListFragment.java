/*
 * Drives a paged list that the subclass fills in. onCreateView inflates getLayoutId().
 * onViewCreated then runs initView, which wires up the recycler_view, and after it doLogicFunc,
 * which handles EventBus, load-more and the first request. requestData reads page, and the
 * subclass must answer through onLoadSuccess or onLoadFailed. Those two keep page and the
 * adapter's load-more state in step.
 */
package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.zalveren.hz.paopao8.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * A paged list screen: the subclass names its layout (with a recycler_view), layout manager,
 * adapter and request; each answer goes to onLoadSuccess or onLoadFailed, and reaching the end
 * of the list asks for the next page.
 */
public abstract class BaseListFragment extends BaseFragment {
    protected View rootView;
    protected BaseQuickAdapter listAdapter;
    /**
     * Counts from 1; page 1 replaces the list contents, and any higher page appends to them.
     */
    protected int page = 1;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Must follow initView, because doLogicFunc reaches into listAdapter, which initView
        // creates.
        doLogicFunc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only when the fragment is destroyed, not when its view is, so
        // subscribers stay registered while the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void initView() {
        // The layout from getLayoutId must contain R.id.recycler_view, or the next line fails on a
        // null view.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        listAdapter = initAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    protected void doLogicFunc() {
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (enableLoadMore()) {
            listAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request so requestData asks for the next page;
                    // onLoadFailed steps it back.
                    page++;
                    requestData();
                }
            });
        }
        // The first request goes out with page as it stands, which is 1 on a fresh fragment.
        requestData();
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean enableLoadMore() {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A page arrived; null or empty means there is no more.
     */
    protected void onLoadSuccess(ArrayList data) {
        if (page == 1) {
            // Page 1 replaces the list with whatever came, so a refresh drops the old rows.
            listAdapter.setNewData(data);
        } else if (data != null) {
            listAdapter.addData(data);
        }
        if (enableLoadMore()) {
            if (data == null || data.isEmpty()) {
                // An empty or null page ends load-more. For example, page 4 returning [] stops
                // further onLoadMore calls while page stays 4.
                listAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                listAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    protected void onLoadFailed() {
        // If loading page 3 fails, page goes back to 2, so the next load-more asks for page 3
        // again; a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        if (enableLoadMore()) {
            listAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseQuickAdapter initAdapter();

    protected abstract int getLayoutId();

    /**
     * Must read page and report back through onLoadSuccess or onLoadFailed; otherwise the
     * load-more footer is left in its loading state.
     */
    protected abstract void requestData();
}
